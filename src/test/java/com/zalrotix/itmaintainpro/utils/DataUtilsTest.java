package com.zalrotix.itmaintainpro.utils;

import static org.junit.Assert.*;

import com.zalrotix.itmaintainpro.entity.LoginBean;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    /** The login keeps the user under "User"; logout's SharedPreferencesUtil.delete("User") clears it. */
    @Test
    public void savedUserReadsBackUntilDeleted() {
        LoginBean login = DataUtils.dataOperate(LoginBean.class,
                "{\"data\":{\"user\":{\"token\":\"t-1\",\"roleName\":\"老师\"}}}");
        DataUtils.saveData("User", login.getData().getUser());
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        assertEquals("t-1", user.getToken());
        assertEquals("老师", user.getRoleName());
        SharedPreferencesUtil.delete("User");
        assertNull(DataUtils.readData("User"));
    }

    @Test
    public void resultCodeOfErrorEnvelopeAndOfBrokenReply() {
        Map<String, String> map = DataUtils.getResultCode("{\"resCode\":\"1\",\"errorMsg\":\"密码错误\",\"data\":null}");
        assertEquals(1, Integer.parseInt(map.get("resCode")));
        assertEquals("密码错误", map.get("errorMsg"));
        assertEquals("-1", DataUtils.getResultCode("<html>502</html>").get("resCode"));
    }
}
