package jp.selvedex.toyota.aamkit.common.event;

import android.os.Handler;

/**
 * Owns the one EventProcessThread of this kit. Its handler receives the events the head unit
 * sends through the manager's Messenger and hands them to EventDeliver.
 */
public class EventProcessManager {

    private static EventProcessManager sInstance = null;

    private EventProcessThread mEventThread;

    /**
     * The thread is started on first use and then kept for the life of the process.
     */
    public static synchronized EventProcessManager Instance() {
        if (sInstance == null) {
            sInstance = new EventProcessManager();
        }
        return sInstance;
    }

    private EventProcessManager() {
        mEventThread = new EventProcessThread("EventProcessThread");
        mEventThread.start();
    }

    public Handler getEventHandler() {
        return mEventThread.getHandler();
    }
}
