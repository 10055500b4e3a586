package com.talvador.edu.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 打印日志,对于写入文本也可以配置
 * 日志级别：ERROR 1；WARN 2；INFO 3；DEBUG 4；VERBOSE 5；
 */
public class LogUtils {
    private static final String LOG_DIR = "/sdcard/studyapp/";
    private static final String LOG_FILE_NAME = "studyapp.txt";

    private static boolean debugEnabled;
    private static boolean writeToFile;
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final int LEVEL_VERBOSE = 5;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 1;


    /**
     * Send a DEBUG log message.
     *
     * @param tag instance tag
     * @param msg message
     */
    public static void debug(String tag, String msg) {
        // debugEnabled only gates logcat. File output depends on writeToFile alone, and both flags
        // start false.
        if (debugEnabled) {
            Log.d(tag, msg);
        }
        if (writeToFile) {
            appendToFile(tag, msg);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param tag instance tag
     * @param msg message
     */
    public static void warn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
        if (writeToFile) {
            appendToFile(tag, msg);
        }

    }

    /**
     * Send a INFO log message.
     *
     * @param tag instance tag
     * @param msg message
     */
    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
        if (writeToFile) {
            appendToFile(tag, msg);
        }
    }

    /**
     * 异常信息-转为 String 信息
     */
    private static String stackTraceToString(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        // Closing the PrintWriter flushes it, so the whole trace is in the StringWriter before it
        // is read.
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Send a log message.
     *
     * @param tag   instance tag
     * @param msg   message
     * @param level LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARN or LEVEL_ERROR
     */
    public static void log(String tag, String msg, int level) {
        // Level values outside 1–5 are silently dropped. LEVEL_ERROR reaches logcat at error
        // priority.
        switch (level) {
            case LEVEL_VERBOSE:
                verbose(tag, msg);
                break;
            case LEVEL_DEBUG:
                debug(tag, msg);
                break;
            case LEVEL_INFO:
                info(tag, msg);
                break;
            case LEVEL_WARN:
                warning(tag, msg);
                break;
            case LEVEL_ERROR:
                if (debugEnabled) {
                    Log.e(tag, msg);
                }
                if (writeToFile) {
                    appendToFile(tag, msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * tr must not be null; printStackTrace on null throws NullPointerException.
     */
    public static void logThrowable(String tag, Throwable tr, int level) {
        log(tag, stackTraceToString(tr), level);
    }

    /**
     * 设置日志debug开启还是关闭
     *
     * @param isDeBug 是否开启debug
     */
    public static void setDebugEnabled(boolean isDeBug) {
        debugEnabled = isDeBug;
    }

    /**
     * 设置日志是否写文本
     *
     * @param isWrite 是否写文本
     */
    public static void setWriteToFile(boolean isWrite) {
        writeToFile = isWrite;
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tag instance tag
     * @param msg message
     */
    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
        if (writeToFile) {
            appendToFile(tag, msg);
        }
    }

    /**
     * Send a WARN log message.
     */
    public static void warning(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
        if (writeToFile) {
            appendToFile(tag, msg);
        }
    }

    /**
     * 追加日志到文件
     *
     * @param tag 实例
     * @param msg 内容
     */
    public static void appendToFile(String tag, String msg) {
        final String filePath = FileUtils.join(LOG_DIR, LOG_FILE_NAME);
        // If the joined path is empty, nothing is written and no error is reported.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String textSplit = "\n=================================分割线=================================";
        // Each entry is the "yyyy-MM-dd HH:mm:ss" timestamp followed directly by the tag with no
        // separator, then "========>>", the message, and a divider on a new line. The final true
        // argument is passed to FileUtils.write.
        FileUtils.write(filePath, DateFormat.format(DATE_PATTERN, System.currentTimeMillis()) + tag + "========>>" + msg + textSplit, true);
    }

    /**
     * 将异常堆栈写入日志文件
     */
    public static void logException(Throwable ex) {
        // Writes to the file even when writeToFile is false, and uses an empty tag.
        appendToFile("", stackTraceToString(ex));
    }
}
