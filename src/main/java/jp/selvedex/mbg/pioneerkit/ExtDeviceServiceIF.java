/*
 * Static facade over the external device service. init() touches the event-processing singleton
 * and gives the event deliverer an input manager built from the caller's Context. Every non-empty
 * method then forwards to the ExtScreenServiceManager singleton, fetched afresh on each call, and
 * passes its result back unchanged. The public int constants name source, SPP state, notification
 * and keyboard values for callers of this API.
 */
package jp.selvedex.mbg.pioneerkit;

import android.content.Context;

import jp.selvedex.mbg.pioneerkit.common.event.EventDeliver;
import jp.selvedex.mbg.pioneerkit.common.event.EventProcessManager;
import jp.selvedex.mbg.pioneerkit.main.ExtScreenServiceManager;
import jp.selvedex.mbg.pioneerkit.main.InjectPEventInputManager;

public class ExtDeviceServiceIF {
    /**
     * Source ids run from 0 to 5, with 0 as the invalid entry.
     */
    public static final int SPP_SOURCE_INVALID      = 0;
    public static final int SPP_SOURCE_TUNER        = 1;
    public static final int SPP_SOURCE_REARCAMERA   = 2;
    public static final int SPP_SOURCE_PHONE        = 3;
    public static final int SPP_SOURCE_SETTING      = 4;
    public static final int SPP_SOURCE_IPOD			= 5;

    // state
    public static final int SPP_STATE_NONE              = 0xFF00;
    public static final int SPP_STATE_ACCEPT            = 0xFF01;
    public static final int SPP_STATE_CONNECTING        = 0xFF02;
    public static final int SPP_STATE_CONNECTED         = 0xFF03;
    public static final int SPP_STATE_EXCEPTION         = 0xFF04;

    // notification
    public static final int SPP_NOTIFICATION_OFF        = 0;
    public static final int SPP_NOTIFICATION_ON         = 1;

    // keyboard
    public static final int SPP_KEYBOARD_CLOSE      = 0;
    public static final int SPP_KEYBOARD_OPEN       = 1;

    /**
     * The value returned by EventProcessManager.Instance() is discarded, so that call is made only
     * for whatever Instance() does when it is accessed. The same Context is then used to get the
     * InjectPEventInputManager that EventDeliver will hold.
     */
    public static void init(Context context) {
        EventProcessManager.Instance();
        EventDeliver.setPEventInputManager(InjectPEventInputManager.Instance(context));
    }

    /**
     * Returns the manager's boolean as is; this class adds no state or checks of its own.
     */
    public static boolean connectToService(Context context) {
        return ExtScreenServiceManager.Instance().connectToService(context);
    }

    public static void disConnectFromService(Context context) {
        ExtScreenServiceManager.Instance().disConnectFromService(context);
    }

    public static void registerSPPListener(ISPPStatusListener listener) {
        ExtScreenServiceManager.Instance().registerSPPListener(listener);
    }

    public static void unregisterSPPListener(ISPPStatusListener listener) {
        ExtScreenServiceManager.Instance().unregisterSPPListener(listener);
    }

    public static int getSppState() {
        return ExtScreenServiceManager.Instance().getSppState();
    }

    public static String getSppConnectedDevice() {
        return ExtScreenServiceManager.Instance().getSppConnectedDevice();
    }

    public static boolean startSpp() {
        return ExtScreenServiceManager.Instance().startSpp();
    }

    public static void stopSpp() {
        ExtScreenServiceManager.Instance().stopSpp();
    }

    /**
     * Stores nothing here; the auto-boot flag read back by isServiceAutoBoot() lives in the
     * manager.
     */
    public static void setServiceAutoBoot(boolean bAuto) {
        ExtScreenServiceManager.Instance().setServiceAutoBoot(bAuto);
    }

    public static boolean isServiceAutoBoot() {
        return ExtScreenServiceManager.Instance().isServiceAutoBoot();
    }

    public static void setSppNotification(int notify) {
        ExtScreenServiceManager.Instance().setSppNotification(notify);
    }

    public static int getSppNotification() {
        return ExtScreenServiceManager.Instance().getSppNotification();
    }

    public static void sendSourceChange(int  source) {
    }

    public static void sendKeyboardChange(int action) {
    }

    public static void requestParkingInfo() {
    }

    public static void registerParikingListener(IExtParkingListener listener) {
    }

    public static void unregisterParikingListener(IExtParkingListener listener) {
    }

    public static void requestLocationInfo() {
    }

    public static void registerLocationListener(IExtLocationListener listener) {
    }

    public static void unregisterLocationListener(IExtLocationListener listener) {
    }

    public static void registerLocMailDataListener(IExtLocMailDataListener listener) {
    }

    public static void unregisterLocMailDataListener(IExtLocMailDataListener listener) {
    }

    /**
     * Forwards only the package name and passes null as the manager's second argument.
     */
    public static boolean start3rdApl(String packageName) {
        return ExtScreenServiceManager.Instance().start3rdApl(packageName, null);
    }

}
