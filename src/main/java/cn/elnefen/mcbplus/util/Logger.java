/*
 * Static logging front end over android.util.Log, where every method is silent unless debugEnabled
 * is true, and nothing in this class sets that flag. Each level method takes a fresh stack trace,
 * stores the caller's file, method and line in static fields, and uses them for the tag and the
 * message prefix. Those fields are static and unsynchronised, so they hold whichever call ran
 * last. logStart and logElapsed share timerStart to log lap times.
 */
package cn.elnefen.mcbplus.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/***
 * 记录一般日志（info,debug,warn,error）的工具类
 */
public class Logger {

    public final static int MODE_0 = 0;
    public final static int MODE_1 = 1;
    public final static int MODE_2 = 2;
    public final static int MODE_4 = 4;
    public final static int MODE_5 = 5;
    public final static int MODE_3 = 3;
    private static String logTag = "MCB_wd";
    private static boolean debugEnabled = false;

    /**
     * Location of the last caller seen by recordCaller. The throwable methods below read
     * callerFile without refreshing it, so their tag names the file of the previous level call, or
     * null if there was none.
     */
    static String callerMethod;
    static String callerFile;
    static int callerLine;

    public static void logVerbose(String log) {
        if (debugEnabled) {
            // Frame 0 of the new Throwable is this method and frame 1 is its caller, which is why
            // recordCaller reads index 1. Calling recordCaller from one level deeper would record
            // the wrong frame.
            recordCaller(new Throwable().getStackTrace());
            Log.v(logTag + " | " + callerFile, formatMessage(log));
        }
    }

    public static void logDebug(String log) {
        if (debugEnabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.d(logTag + " | " + callerFile, formatMessage(log));
        }
    }

    public static void logInfo(String log) {
        if (debugEnabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.i(logTag + " | " + callerFile, formatMessage(log));
        }
    }

    public static void logWarn(String log) {
        if (debugEnabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.w(logTag + " | " + callerFile, formatMessage(log));
        }
    }

    public static void logError(String log) {
    	if (debugEnabled) {
            recordCaller(new Throwable().getStackTrace());
            Log.e(logTag + " | " + callerFile, formatMessage(log));
        }
    }

    public static void warnThrowable(Throwable t) {
        if (debugEnabled) {
            Log.w(logTag + " | " + callerFile, "", t);
        }
    }

    public static void warnWithThrowable(String log, Throwable t) {
        if (debugEnabled && log != null) {
            Log.w(logTag + callerFile, log, t);
        }
    }

    public static void errorThrowable(Throwable t) {
        if (debugEnabled) {
            Log.e(logTag + callerFile, "", t);
        }
    }

    public static void errorWithThrowable(String log, Throwable t) {
        if (debugEnabled) {
            Log.e(logTag + callerFile, log, t);
        }
    }

    private static final Object lock = new Object();

    public static void writeRecord(String tag, String log) {
        writeRecord(tag, log, true);
    }

    public static void writeRecord(String tag, String log, boolean recordTime) {
        synchronized (lock) {
        }
    }

    private static long timerStart = 0L;

    /**
     * 记录计时开始时间
     */
    public static void logStart(String msg) {
        // Resets the shared start time. The message is logged at error level only when it is
        // non-empty.
        timerStart = System.currentTimeMillis();
        if (!TextUtils.isEmpty(msg)) logError("[Started："+timerStart+"]" + msg);
    }

    /**
     * 记录计时结束时间
     */
    public static void logElapsed(String msg) {
        long timeEnd   = System.currentTimeMillis();
        // Measures from the previous logStart or logElapsed, then moves the start to now, so
        // successive calls log lap times. For example, logStart at t=1000 followed by logElapsed
        // at 1300 and 1500 logs 300 and then 200. Before any logStart, timerStart is 0, so the
        // first value is the full epoch time in milliseconds.
        long timeTaken = timeEnd - timerStart;
        timerStart = timeEnd;
        logError("[Elapsed："+timeTaken+"]" + msg);
    }

    public static <T> void logList(List<T> list) {
        // Null or empty lists log nothing, not even the begin and end markers. Entries go out at
        // info level prefixed with their index, e.g. "0:foo".
        if(list==null || list.size()<1) return;
        int len = list.size();
        logInfo("---begin---");
        for (int i = 0; i < len; i++) {
            // A null element is logged as "null".
            logInfo(i+":"+String.valueOf(list.get(i)));
        }
        logInfo("---end---");
    }
    public static <T> void logArray(T[] list) {
        if(list==null || list.length<1) return;
        int len = list.length;
        logInfo("---begin---");
        for (int i = 0; i < len; i++) {
            logInfo(i+":"+String.valueOf(list[i]));
        }
        logInfo("---end---");
    }

    private static String formatMessage(String message) {
        // Produces text like "  [ onCreate:42 ]  msg" from the fields set by recordCaller, so it
        // must run after recordCaller in the same call.
        return new StringBuffer().append("  [ ").append(callerMethod)
                .append(":").append(callerLine).append(" ]  ").append(message)
                .toString();
    }

    private static void recordCaller(StackTraceElement[] ste) {
        callerFile = ste[1].getFileName();
        callerMethod = ste[1].getMethodName();
        callerLine = ste[1].getLineNumber();
    }
}
