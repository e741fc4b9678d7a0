/*
 * Keeps one eagerly created shared instance whose method clears locally saved account data.
 */
package com.zalrotix.itmaintainpro.moduel.login.bean;

import android.content.Context;

import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

/**
 * 当前账号在本机保存的信息
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 删除本机保存的账号信息：个人资料与今天的令牌（"User" 由调用方删除）
     */
    public void deleteAccountInfo(Context context) {
        SharedPreferencesUtil.delete("personalInfo");
        // The token's key is today's date from DataUtils.getCurrentDate, so a token saved under
        // another day's key stays.
        SharedPreferencesUtil.delete(DataUtils.getCurrentDate());
    }
}
