/*
 * Debug-only logger that writes each message to logcat and stores it as a row in the log database,
 * then can export or remove stored rows. init must run first: it creates the DBManager and reads
 * the debuggable flag, and until then isDebug stays false, so d, e and i do nothing. All state is
 * static, so every RLog instance behaves the same.
 */
package com.lorlebex.rinfon_annotations.uitls;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.lorlebex.rinfon_annotations.uitls.model.LogModel;

import java.util.ArrayList;

/**
 * Description:RLog 日志类
 */
public class RLog {

    private static RLog log;

    private static DBManager dbManager;
    private static boolean isDebug;

    public static RLog getLog(){
        if (log!=null){
            return log;
        }
        // Lazily made here; a later init replaces it with a new instance.
        log = new RLog();
        return log;
    }

    public static void init(Context context){
        dbManager = new DBManager(context);
        // True only when the installed app is marked debuggable.
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        log = new RLog();
    }

    public  void d(String tag, String msg) {
        // isDebug is set by init for a debuggable app; otherwise these methods return early.
        if (!isDebug) {
            return;
        }else{
            if (msg == null) {
                return;
            }
            Log.d(tag, msg);
            // writeLog also logs at info level, so in debug each message appears twice in logcat.
            writeLog(msg);
        }
    }

    public  void e(String tag, String msg) {
        if (!isDebug) {
            return;
        }else{
            if (msg == null) {
                return;
            }
            Log.e(tag, msg);
            writeLog(msg);
        }
    }

    public  void i(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        else{
            if (msg == null) {
                return;
            }
            Log.i(tag, msg);
            writeLog(msg);
        }
    }

    /**
     * 将log写到本地
     */
    public  void writeLog(String log) {
        if (isDebug) {
            Log.i(RLog.class.getSimpleName(),log);
        }
        // Stores the message even when isDebug is false if writeLog is called directly.
        insertLog(log);
    }

    /**
     * 数据库插入
     */
    public  void insertLog(final String logStr) {
        LogModel model = new LogModel();
        model.msg = logStr;
        // Before init there is no manager, and the message is not stored.
        if (dbManager != null) {
            dbManager.add(model);
        }
    }


    /**
     * 从数据库中导出日志
     */
    public  String getLogPointFile(int size) {

        StringBuilder stringBuilder = new StringBuilder();
        // Requires init: dbManager is used here without a null check.
        ArrayList<LogModel> logLit = dbManager.query(size);
        for (int i = 0; i < logLit.size(); i++) {
            // Each message is followed by a blank line.
            stringBuilder.append(logLit.get(i).getMsg()).append("\n\n");
        }
        return stringBuilder.toString();
    }

    /**
     * 清除日志数据库中的日志
     */
    public  void detLogPoint(int size) {
        ArrayList<LogModel> logLit = dbManager.query(size);
        // Removes the rows just read by their ids, so a size of 50 deletes at most 50 rows.
        dbManager.delete(logLit);
    }


}
