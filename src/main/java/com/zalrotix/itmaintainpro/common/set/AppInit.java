package com.zalrotix.itmaintainpro.common.set;

import android.content.Context;

import com.zalrotix.itmaintainpro.WriteLog;

/**
 * 运行环境初始化。在 ITApplication.instance 赋值之前调用，不能使用 SharedPreferencesUtil。
 */
public class AppInit {

    /**
     * @param showLog 是否打印日志
     * @param saveLog 是否把未捕获的异常写入日志文件（见 WriteLog）
     */
    public static void initEnvironment(Context context, boolean showLog, boolean saveLog) {
        Log.show = showLog;
        WriteLog.save = saveLog;
    }
}
