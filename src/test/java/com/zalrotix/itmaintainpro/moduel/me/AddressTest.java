package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Db;

/** M5 my addresses (list, default, delete), M6 add an address through the region dialogs, M7 edit one. */
public class AddressTest extends MeTestBase {
    private MyAddressListActivity addresses(String account) throws Exception {
        SettingActivity s = open(me(account), R.id.area_setting, SettingActivity.class);
        MyAddressListActivity a = open(s, R.id.area_addr, MyAddressListActivity.class);
        waitFor(() -> rows(list(a)) > 0);
        return a;
    }

    private static ListView list(MyAddressListActivity a) {
        return a.findViewById(R.id.address_listview);
    }

    @Test
    public void setDefaultAndDelete() throws Exception {
        MyAddressListActivity a = addresses("teacher");
        ListView lv = list(a);
        assertEquals(2, rows(lv));
        assertEquals("默认地址", text(row(lv, 0), R.id.tv_default));
        click(row(lv, 1).findViewById(R.id.tv_default));
        waitFor(() -> "默认地址".equals(text(row(lv, 1), R.id.tv_default)));
        assertEquals("设为默认", text(row(lv, 0), R.id.tv_default));
        click(row(lv, 1).findViewById(R.id.tv_delete));
        dialog(-1);
        waitFor(() -> rows(lv) == 1);
        assertEquals("北京市北京市东城区和平里街道1号", text(row(lv, 0), R.id.tv_address));
        assertEquals("默认地址", text(row(lv, 0), R.id.tv_default));
    }

    @Test
    public void addAnAddressThroughProvinceCityAndCounty() throws Exception {
        MyAddressListActivity a = addresses("engineer");
        AddressAddActivity add = open(a, R.id.bottom_bar, AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.name_value)).setText("张工");
        ((EditText) add.findViewById(R.id.number_value)).setText("13800000002");
        ((EditText) add.findViewById(R.id.address_detail_value)).setText("天河路8号");
        click(add.findViewById(R.id.btn_commit));
        toast("请输入省市区");
        click(add.findViewById(R.id.ll_area));
        dialog(2);
        dialog(0);
        dialog(1);
        assertEquals("广东省", text(add, R.id.tv_province));
        assertEquals("广州市", text(add, R.id.tv_city));
        assertEquals("天河区", text(add, R.id.tv_county));
        click(add.findViewById(R.id.btn_commit));
        waitFor(add::isFinishing);
        toast("新增成功！");
        a.onResume();
        waitFor(() -> rows(list(a)) == 2);
        assertEquals("广东省广州市天河区天河路8号", text(row(list(a), 1), R.id.tv_address));
        assertEquals("1", Db.s(row("meAddresses", "address", "天河路8号"), "isDefault"));
    }

    @Test
    public void editAnAddress() throws Exception {
        MyAddressListActivity a = addresses("engineer");
        click(row(list(a), 0).findViewById(R.id.tv_edit));
        AddressEditActivity edit = next(a, AddressEditActivity.class);
        assertEquals("徐汇区", text(edit, R.id.tv_county));
        ((EditText) edit.findViewById(R.id.address_detail_value)).setText("漕溪北路9号");
        // a new province, then the city dialog is closed: the old city and county no longer go with it
        click(edit.findViewById(R.id.ll_area));
        dialog(2);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        click(edit.findViewById(R.id.btn_commit));
        toast("请输入省市区");
        assertEquals("上海市", Db.s(row("meAddresses", "recId", "3"), "province"));
        click(edit.findViewById(R.id.ll_area));
        dialog(1);
        dialog(0);
        dialog(4);
        click(edit.findViewById(R.id.btn_commit));
        waitFor(edit::isFinishing);
        toast("修改成功！");
        assertEquals("浦东新区", Db.s(row("meAddresses", "recId", "3"), "area"));
        assertEquals("漕溪北路9号", Db.s(row("meAddresses", "recId", "3"), "address"));
    }
}
