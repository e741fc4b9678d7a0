package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressTest extends AppTestBase {
    @Test
    public void list() throws Exception {
        loginAs("teacher");
        MyAddressListActivity a = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.address_listview);
        waitFor(() -> lv.getAdapter().getCount() == 2);
    }
}
