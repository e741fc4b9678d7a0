/*
 * Checks DataUtils against Robolectric's Android environment: dataOperate turns JSON into beans,
 * saveData and readData store and fetch a bean under a key, LetterUtils orders contacts, and
 * getResultCode pulls resCode and errorMsg out of a reply. The first test also checks that
 * SharedPreferencesUtil.delete empties what saveData wrote.
 */
package com.zalrotix.itmaintainpro.utils;

import static org.junit.Assert.*;

import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner gives DataUtils and SharedPreferencesUtil an Android application to run
 * against.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    /** The login keeps the user under "User"; logout's SharedPreferencesUtil.delete("User") clears it. */
    @Test
    public void savedUserReadsBackUntilDeleted() {
        LoginBean login = DataUtils.dataOperate(LoginBean.class,
                "{\"data\":{\"user\":{\"token\":\"t-1\",\"roleName\":\"老师\"}}}");
        DataUtils.saveData("User", login.getData().getUser());
        // readData returns Object, so the cast holds only if saveData keeps the bean's type
        // through the round trip.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        assertEquals("t-1", user.getToken());
        assertEquals("老师", user.getRoleName());
        SharedPreferencesUtil.delete("User");
        // Once the key is deleted, reading it gives null rather than the old bean.
        assertNull(DataUtils.readData("User"));
    }

    /** The friend list sorts contacts by first letter; names without one go last, in the order they came. */
    @Test
    public void contactsSortByFirstLetterNonLettersLastInTheirOrder() {
        List<FriendBean.DataBean.ContactsListBean> list = DataUtils.dataOperate(FriendBean.class, "{\"data\":{\"contactsList\":"
                + "[{\"friendName\":\"1号\"},{\"friendName\":\"张三\"},{\"friendName\":\"2号\"}]}}").getData().getContactsList();
        // Collections.sort is stable, so names that LetterUtils ranks equal keep their input
        // order: here 1号 stays ahead of 2号 behind 张三.
        Collections.sort(list, new LetterUtils());
        StringBuilder names = new StringBuilder();
        for (FriendBean.DataBean.ContactsListBean c : list) names.append(c.getFriendName()).append(' ');
        assertEquals("张三 1号 2号 ", names.toString());
    }

    @Test
    public void resultCodeOfErrorEnvelopeAndOfBrokenReply() {
        Map<String, String> map = DataUtils.getResultCode("{\"resCode\":\"1\",\"errorMsg\":\"密码错误\",\"data\":null}");
        // resCode comes back as a string, "1" for this error reply, and errorMsg is passed through
        // unchanged.
        assertEquals(1, Integer.parseInt(map.get("resCode")));
        assertEquals("密码错误", map.get("errorMsg"));
        // A reply that is not JSON at all yields resCode "-1" instead of an exception.
        assertEquals("-1", DataUtils.getResultCode("<html>502</html>").get("resCode"));
    }
}
