/*
 * Packs an object into a Message and takes it back out, choosing the route by SDK level: below
 * FROYO only a Parcelable is carried, in a Bundle under the key "Object", while later levels put
 * any object in Message.obj.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

public class MessageCreator {

    private static final int s_sdkver = Build.VERSION.SDK_INT;


    public static Message obtainMessage(int what, Object obj) 
    {
        Message msg = Message.obtain();
        msg.what = what;
        if (s_sdkver < Build.VERSION_CODES.FROYO) {
            // On those older levels a null or non-Parcelable object is dropped, so the receiver
            // gets null.
            if (obj != null && obj instanceof Parcelable) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Object", (Parcelable)obj);
                msg.setData(bundle);
            }
        }
        else {
            msg.obj = obj;            
        }
        return msg;
    }
    
    public static Object getObjectFromMessage(Message msg) 
    {
        // A non-null obj is returned at any SDK level; the Bundle is read only when obj is null on
        // an older level.
        if (msg.obj == null && s_sdkver < Build.VERSION_CODES.FROYO) {
            Bundle bundle = msg.peekData();
            if (bundle != null) {
                return bundle.getParcelable("Object");
            }
        }
        else {
            if (msg.obj != null) {
                return msg.obj;
            }

        }
        return null;
    }

}
