/*
 * Process-wide crash recorder used as a singleton: init installs it as the default
 * uncaught-exception handler and remembers the previous one. On a crash it appends a timestamp,
 * the thread name and the stack trace to crash.log under the app's files directory, then passes
 * the crash on to the remembered handler.
 */
package com.zalrotix.itmaintainpro;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把未捕获的异常追加到 files/log/crash.log，再交给原来的处理器。
 */
public class WriteLog implements Thread.UncaughtExceptionHandler {
    public static boolean save = true;
    private static final WriteLog instance = new WriteLog();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static WriteLog getInstance() {
        return instance;
    }

    public void init() {
        // Installs only when saving is enabled (AppInit sets save) and no earlier handler has been
        // captured yet.
        if (save && defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File dir = new File(ITApplication.getInstance().getFilesDir(), "log");
        dir.mkdirs();
        // The writer opens in append mode, so every crash adds to the same file; write errors are
        // swallowed so logging never hides the original crash.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash.log"), true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + t.getName());
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
        // Delegating lets the handler that existed before init still see the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
