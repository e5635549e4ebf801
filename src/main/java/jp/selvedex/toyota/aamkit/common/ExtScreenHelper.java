/*
 * Provides static logging helpers that send messages to the Android log and append timestamped
 * lines to a log file on external storage, plus a lookup of the activity that resolves an intent.
 * Every level check reads the shared s_logEnable bits, which ExtLog_SetEnable turns fully on or
 * fully off. The file path comes from checkFilePath, which also picks logFileName once, so
 * WriteSDFileLog depends on it running first on each call.
 */
package jp.selvedex.toyota.aamkit.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExtScreenHelper {

    /**
     * All bits are set, so ExtLog_SetEnable(true) passes every private mask below; for example
     * 0xFFFFFFFF & 0x00000100 is nonzero, so debug output reaches Log.d.
     */
    public static final int ALL_ENABLE       = 0xFFFFFFFF;
    public final static int INFO_ENABLE      = 0x00000001;
    public final static int VERBOSE_ENABLE   = 0x00000002;
    public final static int DEBUG_ENABLE     = 0x00000004;
    public final static int WARN_ENBALE      = 0x00000008;
    public final static int ERROR_ENABLE     = 0x00000010;

    public static final int SOLUTION_2 = 0;
    public static final int SOLUTION_3 = 1;

    public static final String TYPE_VERBOSE  = "V";
    public static final String TYPE_DEBUG    = "D";
    public static final String TYPE_INFO     = "I"; 
    public static final String TYPE_WARNING  = "W";
    public static final String TYPE_ERROR    = "E"; 
    
    /**
     * Public and mutable; every ExtLog_* call reads it at call time, so changing it retags all
     * later Android log lines.
     */
    public static String TAG = "ExtScreenService";

    // Bits of s_logEnable that enable each log level
    private final static int INFO_ENABLE_MASK       = 0x00000001;   // Output for Log.i()
    private final static int VERBOSE_ENABLE_MASK    = 0x00000010;   // Output for Log.v()
    private final static int DEBUG_ENABLE_MASK      = 0x00000100;   // Output for Log.d()
    private final static int WARN_ENBALE_MASK       = 0x00001000;   // Output for Log.w()
    private final static int ERROR_ENABLE_MASK      = 0x00010000;   // Output for Log.e()
    
    /**
     * Starts at 0, so nothing is written to the Android log or the file log until
     * ExtLog_SetEnable(true) is called.
     */
    private static int s_logEnable = 0;
    /**
     * Set by checkFilePath only while still null, then kept for the life of the process, so all
     * file log lines go to one file.
     */
    public static String logFileName = null;

    public static void ExtLog_SetEnable(boolean isEnable) {
        if (isEnable) {
            s_logEnable = ALL_ENABLE;
        }
        else {
            s_logEnable = 0;
        }
    }

    /**
     * Each ExtLog_* method calls debugLogOutput whatever s_logEnable holds, then writes to the
     * Android log only if its own level bit is set.
     */
    public static void ExtLog_Debug(String msg) {
        debugLogOutput(TYPE_DEBUG, TAG, msg);
        if ((s_logEnable & DEBUG_ENABLE_MASK)  != 0)
            Log.d(TAG, msg);
    }

    public static void ExtLog_Error(String msg) {
        debugLogOutput(TYPE_ERROR, TAG, msg);
        if ((s_logEnable & ERROR_ENABLE_MASK)  != 0)
            Log.e(TAG, msg);
    }

    /**
     * The exception's toString is joined to the text passed to debugLogOutput, while Log.e gets it
     * separately so a stack trace is printed.
     */
    public static void ExtLog_Error(String msg, Exception e) {
        debugLogOutput(TYPE_ERROR, TAG, msg + e);
        if ((s_logEnable & ERROR_ENABLE_MASK)  != 0)
            Log.e(TAG, msg, e);
    }

    public static void ExtLog_Info(String msg) {
        debugLogOutput(TYPE_INFO, TAG, msg);
        if ((s_logEnable & INFO_ENABLE_MASK)  != 0)
            Log.i(TAG, msg);
    }
    
    public static void ExtLog_Warning(String msg) {
        debugLogOutput(TYPE_WARNING, TAG, msg);
        if ((s_logEnable & WARN_ENBALE_MASK)  != 0)
            Log.w(TAG, msg);
    }
    
    public static void ExtLog_Verbose(String msg) {
        debugLogOutput(TYPE_VERBOSE, TAG, msg);
        if ((s_logEnable & VERBOSE_ENABLE_MASK)  != 0)
            Log.v(TAG, msg);
    }
    
    // Does nothing.
    public static void debugLogOutput(String type, String Tag, String log ) { 
    }
    
    /**
     * Returns activityInfo.name of the first entry PackageManager resolves for the intent, which
     * is an activity class name rather than a package name; returns null if either argument is
     * null or nothing matches.
     */
    public static String getTargetActivity(Context context, Intent it) {
        String pkgName = null;
        if (context != null && it != null) {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(it, PackageManager.GET_INTENT_FILTERS);
            if(list != null && list.size() > 0) {
                pkgName = list.get(0).activityInfo.name;
            }
        } 
        return pkgName;
    }

    /**
     * Returns the log directory path ending in a slash, ready to have logFileName appended, or
     * null when external storage is not mounted or the directory cannot be made.
     */
    public static String checkFilePath() {
        String filepath = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            filepath = Environment.getExternalStorageDirectory().getPath();
            filepath = filepath + "/" + "ToyotaAdvancedAppModeLog" + "/";
            File myFilePath = new File(filepath);
            if (!myFilePath.exists()) {
                // mkdir makes only the final directory level; on failure the path becomes null,
                // which also skips choosing a file name below.
                if (!myFilePath.mkdir()) {
                    filepath = null;
                }
            }

            if (logFileName == null && filepath != null) {
                Calendar caldr = Calendar.getInstance();
                Date curTime = caldr.getTime();
                SimpleDateFormat simpleDateFormat = null;
                // Gives a 14-digit local time stamp, so the file is named in the form
                // yyyyMMddHHmmss.txt and a fresh process gets a new file.
                simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String DateTimes = simpleDateFormat.format(curTime);
                logFileName = DateTimes + ".txt";
            }
        }
        return filepath;
    }
    
    /**
     * File logging shares the debug bit 0x00000100 with ExtLog_Debug, so it is on exactly when
     * debug logging is on.
     */
    public static void ExtLog_WriteFileLog(String msg) {
        if ((s_logEnable & DEBUG_ENABLE_MASK)  != 0) {
            WriteSDFileLog(msg);
        }
    }    

    
    /**
     * Opens, appends to and closes the file on every call, so no handle is held between calls; any
     * exception is printed, not thrown.
     */
    public static void WriteSDFileLog(String logdata) {
       int bWriteLog = 1;
        FileWriter mWriter=null;
        String filepath = null;

        try {
            filepath = checkFilePath();
            if (filepath != null) {
                String filename = filepath + logFileName;
                Calendar caldr = Calendar.getInstance();
                Date curTime = caldr.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS  ");
                String DateTimes = simpleDateFormat.format(curTime);
                // Each line gets a month-day time stamp to the millisecond followed by two spaces,
                // and ends with CRLF.
                logdata = DateTimes + logdata + "\r\n";
                // The true argument opens in append mode, so earlier lines in the same file are
                // kept.
                mWriter = new FileWriter(filename, true);
                mWriter.append(logdata);
                mWriter.flush();
            }
            else {
                bWriteLog =0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // bWriteLog is 0 only when no path was found, and then no writer was opened.
            if (bWriteLog != 0) {
                if (mWriter != null) {
                    try
                    {
                        mWriter.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
