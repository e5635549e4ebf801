/*
 * Static helpers for gated Android logging, file logging to external storage, and resolving which
 * activity an intent would start. Each ExtLog_* call first passes the message to debugLogOutput,
 * then writes to logcat only when its bit in s_logEnable is set. s_logEnable is shared state: it
 * is zero at class load and is only changed through ExtLog_SetEnable. File logging goes through
 * ExtLog_WriteFileLog, which uses WriteSDFileLog, which uses checkFilePath to find the directory
 * and the log file name.
 */
package jp.selvedex.mbg.pioneerkit.common;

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
	public static String TAG = "ExtScreenService";

	public final static int SOLUTION_2 = 0;
	public final static int SOLUTION_3 = 1;
	public static final int INFO_ENABLE = 1;
	public static final int VERBOSE_ENABLE = 2;
	public static final int DEBUG_ENABLE = 4;
	public static final int ERROR_ENABLE = 16;
	public static final int WARN_ENBALE = 8;
	public static final int ALL_ENABLE = 0xffffffff;

	/**
	 * Bit set tested against the private *_MASK constants; it is either 0 (all output off) or all
	 * bits set (all output on).
	 */
	private static int s_logEnable;
	static {
		s_logEnable = 0;
	}

	/**
	 * Switches every level on or off together; levels cannot be chosen one at a time through this
	 * method.
	 */
	public static void ExtLog_SetEnable(boolean isEnable) {
		if(isEnable) {
            s_logEnable = ALL_ENABLE;
		} else {
			s_logEnable = 0;
		}
	}

	public static void ExtLog_Debug(String msg) {
		debugLogOutput(TYPE_DEBUG, TAG, msg);
		if((s_logEnable & DEBUG_ENABLE_MASK) != 0)
			Log.d(TAG, msg);
	}

	public static void ExtLog_Error(String msg) {
		debugLogOutput(TYPE_ERROR, TAG, msg);
		if((s_logEnable & ERROR_ENABLE_MASK) != 0)
			Log.e(TAG, msg);
	}

	/**
	 * The file-log text is the message joined to the exception's toString(), while logcat also
	 * receives the stack trace.
	 */
	public static void ExtLog_Error(String msg, Exception e) {
		debugLogOutput(TYPE_ERROR, TAG, msg+e);
		if((s_logEnable & ERROR_ENABLE_MASK) != 0)
			Log.e(TAG, msg, e);
	}

	public static void ExtLog_Info(String msg) {
		debugLogOutput(TYPE_INFO, TAG, msg);
		if((s_logEnable & INFO_ENABLE_MASK) != 0)
			Log.i(TAG, msg);
	}

	public static void ExtLog_Warning(String msg) {
		debugLogOutput(TYPE_WARNING, TAG, msg);
		if((s_logEnable & WARN_ENBALE_MASK) != 0)
			Log.w(TAG, msg);
	}

	public static void ExtLog_Verbose(String msg) {
		debugLogOutput(TYPE_VERBOSE, TAG, msg);
		if((s_logEnable & VERBOSE_ENABLE_MASK) != 0)
			Log.v(TAG, msg);
	}

    public static final String TYPE_DEBUG	 = "D";
    public static final String TYPE_INFO 	 = "I";
    public static final String TYPE_VERBOSE	 = "V";
    public static final String TYPE_ERROR	 = "E";
    public static final String TYPE_WARNING	 = "W";

    /**
     * These masks, not the public *_ENABLE values, are the bits the log methods actually test
     * against s_logEnable.
     */
    private static final int	DEBUG_ENABLE_MASK = 0x100;
    private static final int	INFO_ENABLE_MASK = 0x1;
    private static final int	VERBOSE_ENABLE_MASK = 0x10;
    private static final int	ERROR_ENABLE_MASK = 0x10000;
    private static final int	WARN_ENBALE_MASK = 0x1000;

    /**
     * Set once by checkFilePath and then reused, so every write in one process goes to the same
     * file until this field is reset to null.
     */
    public static String logFileName = null;

    /**
     * Returns the class name of the first activity that PackageManager resolves for the intent.
     * Returns null if either argument is null or nothing matches.
     */
    public static String getTargetActivity(Context context, Intent it) {
    	String targetActivityName = null;
    	if(context != null && it != null) {
    		 PackageManager packageManager = context.getPackageManager();
             List<ResolveInfo> actives = packageManager.queryIntentActivities(it, PackageManager.GET_INTENT_FILTERS);
             if(actives != null)
             {
             	if(actives.size() > 0){
             		targetActivityName = actives.get(0).activityInfo.name;
             	}
             }
    	}
    	return targetActivityName;
    }

    public static void debugLogOutput(String type, String Tag, String log) {
    }
    
    /**
     * Returns the log directory path with a trailing slash, or null when external storage is not
     * mounted or the directory cannot be created. mkdir creates only the last directory level, so
     * the storage root must already exist.
     */
    public static String checkFilePath()
    {
    	String retPath = null;
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
		{
			String sdcardPath = Environment.getExternalStorageDirectory().getPath();
			
			String path = sdcardPath + "/AppRadioLog/";
			
			File myFilePath = new File(path);
			
			// exist check
			if(!myFilePath.exists()){
				if(!myFilePath.mkdir())
					return null;
			}
			retPath = path;

			// The file name comes from the time of the first successful call, as yyyyMMddHHmmss
			// plus ".txt", giving fourteen digits and the extension.
			if(logFileName == null)
			{
				Calendar caldr = Calendar.getInstance();
		    	Date time1 = caldr.getTime();
		    	
		    	String curDateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(time1);
				logFileName =  curDateStr+".txt";
			}
		}
    	
    	return retPath;
    }
    
    /**
     * File logging shares the debug bit with ExtLog_Debug, so it is on only after
     * ExtLog_SetEnable(true).
     */
    public static void ExtLog_WriteFileLog(String msg) {
    	if((s_logEnable & DEBUG_ENABLE_MASK) != 0)
    		ExtScreenHelper.WriteSDFileLog(msg);
    }
    
    /**
     * Appends one line: a month-day time stamp with milliseconds, two spaces, the data, then CRLF.
     * Any exception is printed and swallowed, so callers never see a failure.
     */
    public static void WriteSDFileLog(String logdata)
    {
    	FileWriter fWrite = null;
    	
    	try
    	{
	    	String logpath = checkFilePath();
	    	if(logpath == null)   	
	    		return;
	    			
			 String filename = logpath + logFileName;
			 
			 Calendar caldr = Calendar.getInstance();
		     Date curTime = caldr.getTime();
		     
			 String curDate = new SimpleDateFormat("MM-dd HH:mm:ss.SSS  ").format(curTime);
			 String logContent = curDate + logdata +"\r\n";
			 
			 // The true flag opens the file in append mode, so earlier lines are kept and the file
			 // is created if absent.
			 fWrite = new FileWriter(filename,true);
		     fWrite.append(logContent);
		     fWrite.flush();
		    
    	} catch (Exception e) {
        	e.printStackTrace();
        } finally { 
	    	// Closing in finally releases the file handle even when append or flush throws.
	    	try {
				 if (fWrite != null) fWrite.close();
			 } catch (IOException e) {
				 e.printStackTrace();
			 }
        }
    }
}
