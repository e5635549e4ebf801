/*
 * Wraps and unwraps Message payloads so the same call works on every platform level. Before FROYO
 * (API 8), only a Parcelable object is carried, inside a Bundle under the key "Object"; other
 * objects are not attached. From API 8 on, the object goes directly into msg.obj.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

public class MessageCreator {

	private static final int s_sdkver	= Build.VERSION.SDK_INT;
	
	public static Message obtainMessage(int what, Object obj)
	{
		Message msg = Message.obtain();
		msg.what = what;
		
		if(s_sdkver < Build.VERSION_CODES.FROYO)
		{
			// for compatible with api level 7
			if(obj != null && obj instanceof Parcelable)
			{
		    	Bundle bdl = new Bundle();
		    	bdl.putParcelable("Object", (Parcelable) obj);
		    	msg.setData(bdl);
			}
		}
		else
		{
			msg.obj = obj;
		}
		
		return msg;
	}
	
	/**
	 * A direct obj takes precedence; the Bundle is checked only when obj is null on pre-FROYO
	 * devices. Returns null when there is no payload.
	 */
	public static Object getObjectFromMessage(Message msg)
	{
		if(msg.obj == null && s_sdkver < Build.VERSION_CODES.FROYO)
		{
			Bundle bdl = msg.peekData();
			if(bdl != null)
			{
				return bdl.getParcelable("Object");
			}
		}
		else if(msg.obj != null)
		{
			return msg.obj;
		}
		
		return null;
	}
}
