/*
 * Runs a looper thread on which a lazily made handler takes event messages and passes their
 * unwrapped payloads to EventDeliver. Callers must start the thread before asking for the handler,
 * then post MSG_DELIVER_EVENT messages built with MessageCreator.
 */
package jp.selvedex.toyota.aamkit.common.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import jp.selvedex.toyota.aamkit.common.aidl.MessageCreator;

public class EventProcessThread extends HandlerThread {

    public static final int MSG_SEND_EVENT    = 0xF000;
    public static final int MSG_DELIVER_EVENT = 0xFF08;
    
    private EventProcessHandler mHandler = null;
    
    public EventProcessThread(String threadName) {
        super(threadName, android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
    }

    @Override
    protected void onLooperPrepared() {
        // Runs after HandlerThread has applied the constructor's Android priority, then sets the
        // Java thread priority to 4 on its 1 to 10 scale.
        super.setPriority(4);        
    }

    /**
     * getLooper waits until the started thread has prepared its looper; the thread must be started
     * first.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new EventProcessHandler(getLooper());
        }
        return mHandler;
    }

    class EventProcessHandler extends Handler {
        public EventProcessHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // MSG_SEND_EVENT is accepted but does nothing, and other codes are ignored too.
            case MSG_SEND_EVENT:
                break;
            case MSG_DELIVER_EVENT:
                Object event = MessageCreator.getObjectFromMessage(msg);
                EventDeliver.deliverEvent(event);
                break;
            }
        }
        
    }
    
}
