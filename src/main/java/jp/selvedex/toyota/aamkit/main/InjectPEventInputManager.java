package jp.selvedex.toyota.aamkit.main;

import android.app.Instrumentation;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jp.selvedex.toyota.aamkit.common.event.PEventInputManager;

/**
 * Injects the head unit's pointer, trackball and key events into this app's own windows through
 * Instrumentation, and reports each end to the service. Must be called off the main thread, as
 * the event thread does.
 */
public class InjectPEventInputManager extends PEventInputManager {

    private static InjectPEventInputManager sInstance = null;

    private Instrumentation mInstrumentation = null;

    /**
     * Creates the single instance if needed and initialises it with the context.
     */
    public static synchronized InjectPEventInputManager Instance(Context context) {
        InjectPEventInputManager manager = Instance();
        if (!manager.bInited) {
            manager.init(context);
        }
        return manager;
    }

    /**
     * Injecting throws IllegalStateException until Instance(Context) has run.
     */
    public static synchronized InjectPEventInputManager Instance() {
        if (sInstance == null) {
            sInstance = new InjectPEventInputManager();
        }
        return sInstance;
    }

    @Override
    public boolean init(Context context) {
        if (context != null) {
            mInstrumentation = new Instrumentation();
            bInited = true;
        }
        return bInited;
    }

    @Override
    public boolean injectPointerEvent(MotionEvent event, boolean immediateSync) {
        checkState();
        boolean rlt = true;
        try {
            mInstrumentation.sendPointerSync(event);
        } catch (RuntimeException e) {
            rlt = false;
        }
        ExtScreenServiceManager.Instance().onInjectPEventEnd(event.getEventTime(), rlt);
        return rlt;
    }

    @Override
    public boolean injectTrackballEvent(MotionEvent event, boolean immediateSync) {
        checkState();
        boolean rlt = true;
        try {
            mInstrumentation.sendTrackballEventSync(event);
        } catch (RuntimeException e) {
            rlt = false;
        }
        ExtScreenServiceManager.Instance().onInjectPEventEnd(event.getEventTime(), rlt);
        return rlt;
    }

    @Override
    public boolean injectKeyEvent(KeyEvent event, boolean immediateSync) {
        checkState();
        boolean rlt = true;
        try {
            mInstrumentation.sendKeySync(event);
        } catch (RuntimeException e) {
            rlt = false;
        }
        ExtScreenServiceManager.Instance().onInjectKEventEnd(event.getEventTime(), rlt);
        return rlt;
    }
}
