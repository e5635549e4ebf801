/*
 * Connects an app to the head unit's companion service over binder and fans the service's
 * callbacks out to app listeners. connectToService starts and binds the service, and
 * ServiceConnectionImpl then registers the IExtEventControlImpl callback and the event Messenger,
 * sends the kit version and runs certification. Callbacks from the service are reposted to the
 * main looper and dispatched by the handle methods over six listener lists. Several registrations
 * subscribe or unsubscribe at the service only when a list turns from empty to non-empty or back.
 * Outgoing calls go through mService, which is null while unbound, and each then returns a fixed
 * fallback.
 */
package jp.selvedex.mbg.pioneerkit.main;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import jp.selvedex.mbg.pioneerkit.ExtCertifiedInfo;
import jp.selvedex.mbg.pioneerkit.ExtDeviceServiceIF;
import jp.selvedex.mbg.pioneerkit.ExtDeviceSpecInfo;
import jp.selvedex.mbg.pioneerkit.IExtAppFocusListener;
import jp.selvedex.mbg.pioneerkit.IExtMediaInfoReqListener;
import jp.selvedex.mbg.pioneerkit.IExtRemoteCtrlListener;
import jp.selvedex.mbg.pioneerkit.IExtRequiredListener;
import jp.selvedex.mbg.pioneerkit.IExtVRStateListener;
import jp.selvedex.mbg.pioneerkit.ISPPStatusListener;
import jp.selvedex.mbg.pioneerkit.common.ExtScreenHelper;
import jp.selvedex.mbg.pioneerkit.common.aidl.ExtDeviceSpecInfoIner;
import jp.selvedex.mbg.pioneerkit.common.aidl.ExtLocationInfo;
import jp.selvedex.mbg.pioneerkit.common.aidl.ExtParkingInfo;
import jp.selvedex.mbg.pioneerkit.common.aidl.IExtEventControl;
import jp.selvedex.mbg.pioneerkit.common.aidl.ISppControl;
import jp.selvedex.mbg.pioneerkit.common.event.EventDeliver;
import jp.selvedex.mbg.pioneerkit.common.event.EventProcessManager;
import jp.selvedex.mbg.pioneerkit.replydata.DataFormatModel;

/**
 * Holds the binding to the head unit's companion service and every listener list of this kit.
 * Calls from the service arrive on binder threads and are relayed to the listeners on the main
 * thread.
 */
public class ExtScreenServiceManager
{
    /**
     * Instance hands out this one object, so the listener lists, the binding and the event
     * Messenger are shared by every caller that goes through it.
     */
    private static ExtScreenServiceManager sInstance;

    /**
     * The companion service: its package, class and the action sent with the explicit component.
     */
    public static final String SERVICE_PACKAGE_NAME = "jp.selvedex.mbg.AppMenu";
    public static final String SERVICE_CLASS_NAME = "jp.selvedex.mbg.extscreenservice.app.ExtScreenService";
    private static final String SPP_SERVICE_NAME = "pioneer.extscreenservice.extscreen";

    /**
     * Checked against this client's packageName before every bind in bindSppService; the grant or
     * the meta-data flag has to be present or the bind is refused.
     */
    public static final String AppMode_ADVANCEDMODE_PERMISSION = "pioneer.permission.AAM";
    public static final String AppMode_ADVANCEDMODE_METADATA = "pioneer_supported_aam";

    /**
     * Sent to the service with setPioneerKitVersion right after each connection, so a rebind after
     * the service restarts reports it again.
     */
    private static final String mPioneerKitVer = "1.1.1.1";

    /**
     * True from an accepted bindService request until unBindSppService. The advanced-mode and
     * drive-stopping queries return false while it is unset.
     */
    private boolean mBooleanCallBindService = false;

    /**
     * True between onServiceConnected and the next disconnect or unbind. While set, bindSppService
     * does not bind again.
     */
    private boolean bindService = false;

    /**
     * Synchronized so two threads calling at once cannot each build an instance; the first call
     * also starts the event thread through the constructor.
     */
    public static synchronized ExtScreenServiceManager Instance()
    {
        if ( sInstance == null )
        {
            sInstance = new ExtScreenServiceManager();
        }
        return sInstance;
    }

    /**
     * Set by connectToService and kept after a disconnect. While it is null,
     * checkAppModePermission returns false and onServiceDisconnected does not rebind.
     */
    private Context mContext = null;

    /**
     * One connection object serves every bind and unbind; unbindService has to receive the same
     * instance that bindService was given.
     */
    private ServiceConnectionImpl serviceConnection;

    /**
     * Each of the six lists holds a listener at most once, because every register method rejects
     * null and an already registered listener.
     */
    private ArrayList<ISPPStatusListener> mSppListeners;

    private ArrayList<IExtRequiredListener> mRequiredListeners;

    private ArrayList<IExtRemoteCtrlListener> mRemoteCtrlListeners;

    private ArrayList<IExtMediaInfoReqListener> mMediaInfoReqListeners;

    private ArrayList<IExtAppFocusListener> mAppFocusListeners;

    private ArrayList<IExtVRStateListener> mVRStateListeners;

    /**
     * The identity string sent with most service calls. It is set in bindSppService from the
     * context type, is null until a bind with a Service, Activity or Application context, and
     * keeps its last value across reconnects.
     */
    private String packageName = null;

    /**
     * Lives as long as the manager, so the unregister calls at unbind name the same binder that
     * the register calls sent on connect.
     */
    protected IExtEventControlImpl extEventControl;

    /**
     * Null until the service sends a device spec. Remote-control registration depends on it.
     */
    ExtDeviceSpecInfo m_deviceSpecInfo = null;

    protected Messenger mMessenger;

    /**
     * The service proxy. onServiceConnected sets it and onServiceDisconnected clears it; every
     * outgoing call checks it for null first.
     */
    protected ISppControl mService;

    /**
     * The Messenger wraps the handler of EventProcessManager; its binder is given to the service
     * on connect and withdrawn on unbind.
     */
    public ExtScreenServiceManager()
    {
        serviceConnection = new ServiceConnectionImpl();
        extEventControl = new IExtEventControlImpl();
        // Calling Instance here starts the event thread if it is not yet running, so the handler
        // already exists when the Messenger's binder is handed to the service.
        mMessenger = new Messenger(EventProcessManager.Instance().getEventHandler());

        mSppListeners = new ArrayList<ISPPStatusListener>();
        mRequiredListeners = new ArrayList<IExtRequiredListener>();
        mRemoteCtrlListeners = new ArrayList<IExtRemoteCtrlListener>();
        mMediaInfoReqListeners = new ArrayList<IExtMediaInfoReqListener>();
        mAppFocusListeners = new ArrayList<IExtAppFocusListener>();
        mVRStateListeners = new ArrayList<IExtVRStateListener>();
    }

    /**
     * Only the application context is kept. The service is started before binding, so it stays
     * running after this client unbinds. Returns false for a null context, when the permission
     * check refuses the caller, or when bindService is rejected.
     */
    public boolean connectToService(Context contextin)
    {
        if ( contextin == null )
        {
            return false;
        }
        // The application context is what unBindSppService unbinds with and what
        // onServiceDisconnected rebinds with.
        Context context = contextin.getApplicationContext();
        mContext = context;
        context.startService(serviceIntent());
        // The result covers only the bind request; startService above has already gone out even
        // when this returns false.
        return bindSppService(context);
    }

    private static Intent serviceIntent()
    {
        // The intent carries both the action and the explicit component, so it resolves only to
        // the companion service class.
        Intent intent = new Intent(SPP_SERVICE_NAME);
        intent.setComponent(new ComponentName(SERVICE_PACKAGE_NAME, SERVICE_CLASS_NAME));
        return intent;
    }

    public void disConnectFromService(Context context)
    {
        if ( context != null )
        {
            // Unbinding through the application context matches the context connectToService bound
            // with.
            unBindSppService(context.getApplicationContext());
        }
    }

    /**
     * Nothing is sent to the service; SPP state changes reach every listener in this list through
     * the callback registered on connect.
     */
    public boolean registerSPPListener(ISPPStatusListener listener)
    {
        boolean bret = true;
        if ( ( listener == null ) || mSppListeners.contains(listener) )
        {
            bret = false;
        }
        else
        {
            mSppListeners.add(listener);
        }
        return bret;
    }

    public boolean unregisterSPPListener(ISPPStatusListener listener)
    {
        // remove returns false when the listener was not in the list, so the result tells whether
        // anything was removed.
        return ( listener != null ) && mSppListeners.remove(listener);
    }

    /**
     * Certification is asked only on connect, so a listener added later waits until the next
     * connection.
     */
    public boolean registerRequiredListener(IExtRequiredListener listener)
    {
        boolean bret = false;
        if ( ( listener != null ) && !mRequiredListeners.contains(listener) )
        {
            mRequiredListeners.add(listener);
            bret = true;
        }
        return bret;
    }

    public boolean unregisterRequiredListener(IExtRequiredListener listener)
    {
        boolean bret = false;
        if ( listener != null )
        {
            // True for any non-null listener, whether or not it was in the list.
            bret = true;
            mRequiredListeners.remove(listener);
        }
        return bret;
    }

    /**
     * Refused until the service has sent device spec info. The service callback is registered
     * when the list goes from empty to non-empty.
     */
    public boolean registerRemoteCtrlListener(IExtRemoteCtrlListener listener)
    {
        boolean bret = true;
        // Example: called before onStartAdvancedAppMode has run, m_deviceSpecInfo is still null
        // and the call returns false without touching the list or the service.
        if ( ( m_deviceSpecInfo == null ) || ( listener == null ) )
        {
            bret = false;
        }
        else
        {
            // The subscription is made while the list is still empty, before the add below; a
            // second listener finds the list non-empty and skips this step.
            if ( mRemoteCtrlListeners.isEmpty() )
            {
                try
                {
                    // With no bound service nothing is sent here, and the listener is still added
                    // below.
                    if (mService != null)
                    {
                        mService.registerRemoteCallBack(extEventControl, packageName);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }

            // This check comes after the subscription step, which is harmless: an empty list never
            // contains the listener.
            if ( mRemoteCtrlListeners.contains(listener) )
            {
                bret = false;
            }
            else
            {
                mRemoteCtrlListeners.add(listener);
            }
        }
        return bret;
    }

    /**
     * The remote callback is withdrawn only when the last listener has been removed.
     */
    public boolean unregisterRemoteCtrlListener(IExtRemoteCtrlListener listener)
    {
        boolean bret = false;
        if ( ( listener != null ) && mRemoteCtrlListeners.remove(listener) )
        {
            bret = true;
            // Example: with two listeners, removing one keeps the subscription; removing the
            // second empties the list and unregisters it at the service.
            if ( mRemoteCtrlListeners.isEmpty() )
            {
                try
                {
                    if (mService != null)
                    {
                        mService.unregisterRemoteCallBack(packageName);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bret;
    }

    /**
     * Same empty-to-non-empty subscription rule as remote control, without the spec info.
     */
    public boolean registerAppFocusListener(IExtAppFocusListener listener)
    {
        boolean bret = true;
        if ( listener != null )
        {
            // Same rule as remote control: only the first listener into an empty list triggers the
            // service call.
            if ( mAppFocusListeners.isEmpty() )
            {
                try
                {
                    if (mService != null)
                    {
                        mService.registerAppFocusCallBack(extEventControl, packageName);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }

            if ( mAppFocusListeners.contains(listener) )
            {
                bret = false;
            }
            else
            {
                mAppFocusListeners.add(listener);
            }
        }
        else
        {
            bret = false;
        }
        return bret;
    }

    public boolean unregisterAppFocusListener(IExtAppFocusListener listener)
    {
        boolean bret = false;
        if ( ( listener != null ) && mAppFocusListeners.remove(listener) )
        {
            bret = true;
            // The app-focus subscription ends only when the last listener goes; removing a
            // listener that was never added changes nothing and returns false.
            if ( mAppFocusListeners.isEmpty() )
            {
                try
                {
                    if (mService != null)
                    {
                        mService.unregisterAppFocusCallBack(packageName);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bret;
    }

    /**
     * The service is told this client supports media metadata when the first listener is added,
     * and told it no longer does when the last one is removed.
     */
    public boolean registerMediaInfoReqListener(IExtMediaInfoReqListener listener)
    {
        boolean bret = true;
        if ( listener != null )
        {
            if ( mMediaInfoReqListeners.isEmpty() )
            {
                try
                {
                    // Unlike the other subscriptions this also needs packageName, since the
                    // support flag is set for that name; with it null, nothing is sent but the
                    // listener is still added.
                    if (mService != null && packageName != null)
                    {
                        mService.setMetaDataSurpportSts(packageName, true);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }

            if ( mMediaInfoReqListeners.contains(listener) )
            {
                bret = false;
            }
            else
            {
                mMediaInfoReqListeners.add(listener);
            }
        }
        else
        {
            bret = false;
        }
        return bret;
    }

    public boolean unregisterMediaInfoReqListener(IExtMediaInfoReqListener listener)
    {
        boolean bret = false;
        if ( ( listener != null ) && mMediaInfoReqListeners.remove(listener) )
        {
            bret = true;
            if ( mMediaInfoReqListeners.isEmpty() )
            {
                try
                {
                    // Same packageName condition as on registration, so the flag is cleared only
                    // for a name the service knows.
                    if (mService != null && packageName != null)
                    {
                        mService.setMetaDataSurpportSts(packageName, false);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bret;
    }

    public boolean registerVRStateListener(IExtVRStateListener listener)
    {
        boolean bret = false;
        // Nothing is sent to the service here; VR state, reply and terminate events reach these
        // listeners through IExtEventControlImpl.
        if ( ( listener != null ) && !mVRStateListeners.contains(listener) )
        {
            mVRStateListeners.add(listener);
            bret = true;
        }
        return bret;
    }

    public boolean unregisterVRStateListener(IExtVRStateListener listener)
    {
        return ( listener != null ) && mVRStateListeners.remove(listener);
    }

    /**
     * 0xFF00 (SPP_STATE_NONE) when unbound or when the call fails.
     */
    public int getSppState()
    {
        // The service wrappers below share one pattern: use mService if bound, log any
        // RemoteException, and fall back to a fixed value.
        if (mService != null)
        {
            try
            {
                return mService.getSppState();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return ExtDeviceServiceIF.SPP_STATE_NONE;
    }

    public String getSppConnectedDevice()
    {
        if (mService != null)
        {
            try
            {
                return mService.getConnectedDevice();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        // A null result can come from being unbound, from a failed call, or from the service
        // itself.
        return null;
    }

    public boolean startSpp()
    {
        if (mService != null)
        {
            try
            {
                // True only when the service accepts; false also when unbound or the call failed.
                return mService.startSppAccept();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void stopSpp()
    {
        if (mService != null)
        {
            try
            {
                mService.stopSppAccept();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setServiceAutoBoot(boolean bAuto)
    {
        if (mService != null)
        {
            try
            {
                // Nothing is stored here, so a call made while unbound has no effect and is not
                // replayed on the next connection.
                mService.setServiceAutoBoot(bAuto);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean isServiceAutoBoot()
    {
        if (mService != null)
        {
            try
            {
                return mService.isServiceAutoBoot();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setSppNotification(int notify)
    {
        if (mService != null)
        {
            try
            {
                mService.setServiceNotification(notify);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 when unbound or when the call fails.
     */
    public int getSppNotification()
    {
        if (mService != null)
        {
            try
            {
                return mService.getServiceNotification();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The packageName parameter names the app to start and hides the field.
     */
    public boolean start3rdApl(String packageName, String className)
    {
        if (mService != null)
        {
            try
            {
                return mService.start3rdApl(packageName, className);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The permission grant alone is enough. Otherwise the app's boolean meta-data entry decides,
     * and a missing entry reads as false.
     */
    public boolean checkAppModePermission(final String packageName, String permission, String metadataname)
    {
        if (mContext == null)
        {
            return false;
        }

        // The check is on the package named by the argument, not on the app running this code;
        // both the permission and the meta-data are read for that package.
        PackageManager pm = mContext.getPackageManager();
        if (pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }

        ApplicationInfo applicationInfo = null;
        try
        {
            // A missing package throws NameNotFoundException, which is logged and leaves
            // applicationInfo null, so the result is false.
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Example: with no permission grant and meta-data pioneer_supported_aam set to true the
        // result is true; with the entry absent, getBoolean falls back to false.
        return applicationInfo != null && applicationInfo.metaData != null
            && applicationInfo.metaData.getBoolean(metadataname);
    }

    /**
     * Returns true and does nothing while bound. A true result means the bind request was
     * accepted, not that the service is connected yet.
     */
    protected boolean bindSppService(Context context)
    {
        boolean bret = true;

        // This flag turns true only in onServiceConnected, so a second call made after an accepted
        // request but before the connection arrives still reaches the bind below.
        if ( !bindService )
        {
            // packageName is the identity this client uses in every later service call.
            if ( context instanceof Service )
            {
                // A Service context yields its class's simple name rather than its package name.
                packageName = context.getClass().getSimpleName();
            }
            else if ( ( context instanceof Activity ) || ( context instanceof Application ) )
            {
                packageName = context.getPackageName();
            }

            // With packageName still null the permission check is skipped and binding goes ahead.
            if ( packageName != null && !checkAppModePermission(packageName, AppMode_ADVANCEDMODE_PERMISSION, AppMode_ADVANCEDMODE_METADATA) )
            {
                // Returning here leaves mBooleanCallBindService as it was and sends no bind
                // request.
                return false;
            }

            // BIND_AUTO_CREATE creates the service if needed; false means the system could not
            // find or bind to it.
            if ( !context.bindService(serviceIntent(), serviceConnection, Context.BIND_AUTO_CREATE) )
            {
                bret = false;
            }
            else
            {
                ExtScreenHelper.ExtLog_Debug("bindSppService ");
                mBooleanCallBindService = true;
            }
        }

        return bret;
    }

    /**
     * Does nothing unless connected or a bind request is pending. The callback and messenger are
     * withdrawn first, while the binder can still take calls.
     */
    protected void unBindSppService(Context context)
    {
        // The pending-request flag lets an unbind cancel a bind whose onServiceConnected has not
        // run yet.
        if (bindService || mBooleanCallBindService)
        {
            if (mService != null)
            {
                try
                {
                    // If the first call throws, the second is skipped; either way the exception is
                    // logged and the unbind below still runs.
                    mService.unregisterCallback(extEventControl, packageName);
                    mService.unregisterMessanger(mMessenger.getBinder());
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
            ExtScreenHelper.ExtLog_Debug("unBindSppService ");
            try
            {
                // Cleared here because a deliberate unbind does not lead to onServiceDisconnected,
                // which is the only other place it is reset.
                bindService = false;
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound; the catch keeps that from escaping, and the flag below is still cleared.
                context.getApplicationContext().unbindService(serviceConnection);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mBooleanCallBindService = false;
        }
    }

    /**
     * The binder object the service calls back into. Each call is reposted to the main looper, so
     * the listener lists are only iterated on the main thread. Pointer and key events come through
     * the Messenger instead, and location, HDMI, authentication and custom data have no listener
     * in this kit.
     */
    class IExtEventControlImpl extends IExtEventControl.Stub
    {
        private void post(Runnable r)
        {
            // Runnables posted here run in order on the main thread, after the binder call has
            // already returned to the service.
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void valueChanged(final int value) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleSppStateChanged(value);
                }
            });
        }

        @Override
        public void deliverMotionEvent(MotionEvent ev, boolean sync) throws RemoteException
        {
        }

        @Override
        public void deliverKeyEvent(KeyEvent ev, boolean sync) throws RemoteException
        {
        }

        @Override
        public void deliverTrackBallEvent(MotionEvent ev, boolean sync) throws RemoteException
        {
        }

        /**
         * Only the boolean parking form below is forwarded; this form is dropped.
         */
        @Override
        public void onReceiveParkingInfo(ExtParkingInfo parkingInfo) throws RemoteException
        {
        }

        @Override
        public void onBooleanReceiveParkingInfo(final boolean parkingState) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveParkingInfo(parkingState);
                }
            });
        }

        @Override
        public void onReceiveLocationInfo(ExtLocationInfo locationInfo) throws RemoteException
        {
        }

        @Override
        public void onReceiveAuthenInfo(int state) throws RemoteException
        {
        }

        @Override
        public void onBooleanReceiveHDMIInfo(boolean bHDMIState) throws RemoteException
        {
        }

        @Override
        public void onStartAdvancedAppMode(final ExtDeviceSpecInfoIner info) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    // A null spec announces the last stored spec again. The stored object is
                    // created once and then updated in place.
                    if (info != null)
                    {
                        if (m_deviceSpecInfo == null)
                        {
                            m_deviceSpecInfo = new ExtDeviceSpecInfo();
                        }
                        m_deviceSpecInfo.setExtDeviceID(info.getExtDeviceID());
                        m_deviceSpecInfo.setPointerNum(info.getPointerNum());
                        m_deviceSpecInfo.setLocationDevice(info.getLocationDevice());
                        m_deviceSpecInfo.setRemoteController(info.getRemoteController());
                        m_deviceSpecInfo.setConnectedMode(info.getConnectedMode());
                        m_deviceSpecInfo.setCanBusController(info.getCanBusController());
                    }
                    // With no spec received yet and a null info, listeners are handed null.
                    handleStartAdvancedApp(m_deviceSpecInfo);
                }
            });
        }

        @Override
        public void onStopAdvancedAppMode() throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleStopAdvancedApp();
                }
            });
        }

        @Override
        public void onReceiveRemoteCtrl(final int info) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleRemoteCtrl(info);
                }
            });
        }

        @Override
        public void onReceiveInfo(byte[] info) throws RemoteException
        {
        }

        @Override
        public void onTouchCoordinates(MotionEvent event) throws RemoteException
        {
        }

        @Override
        public void onReceiveAppNameRequest() throws RemoteException
        {
        }

        @Override
        public void onReceiveTrackInfoSettingRequest(byte[] request) throws RemoteException
        {
            // The request bytes are not passed on; listeners only learn that a setting request
            // arrived.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveTrackInfoSettingReq();
                }
            });
        }

        @Override
        public void onReceiveTrackInfoRequest(final byte reqType, byte[] request) throws RemoteException
        {
            // Parsed on the binder thread before posting, so only the long result is carried to
            // the main thread and the byte array is not read afterwards.
            final long token = DataFormatModel.formatTrackInfoRequestData(request);
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveTrackInfoReq(reqType, token);
                }
            });
        }

        @Override
        public void onStartFocus() throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleStartFocusReq();
                }
            });
        }

        @Override
        public void onStopFocus() throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleStopFocusReq();
                }
            });
        }

        @Override
        public void onBooleanReceiveVRStateInfo(final boolean bVRState) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveVRStateInfo(bVRState);
                }
            });
        }

        @Override
        public void onReceiveVRReply(final int cmd, final int result) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveVRReply(cmd, result);
                }
            });
        }

        @Override
        public void onReceiveVRTerminate() throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveVRTerminate();
                }
            });
        }

        @Override
        public void onReceiveDriveStopping(final boolean bDriveStopping) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleDriveStoppingInfo(bDriveStopping);
                }
            });
        }

        @Override
        public void onReceiveParkingSwitch(final boolean bParkingBrake) throws RemoteException
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleParkingBrakeInfo(bParkingBrake);
                }
            });
        }

        @Override
        public void onReceiveSpecificData(byte[] receiveBody) throws RemoteException
        {
        }
    }

    /**
     * Android delivers these callbacks on the main thread, so the listener calls made in them run
     * on the same thread as the reposted service callbacks.
     */
    class ServiceConnectionImpl implements ServiceConnection
    {
        /**
         * The callback and messenger are registered before the kit version and certification, so
         * the service can already reach this client when those calls arrive.
         */
        public void onServiceConnected( ComponentName name, IBinder service )
        {
            // Set even when the binder is null, which still stops bindSppService from binding
            // again.
            bindService = true;
            // A null binder leaves mService null, so every outgoing call keeps returning its
            // fallback.
            if ( service != null )
            {
                mService = ISppControl.Stub.asInterface(service);
                try
                {
                    ExtScreenHelper.ExtLog_Debug("onServiceConnected " + name + "," + packageName);
                    mService.registerCallback(extEventControl, packageName);
                    mService.registerMessanger(mMessenger.getBinder(), packageName);
                    mService.setPioneerKitVersion(packageName, mPioneerKitVer);
                    // Runs synchronously on this thread and calls each required listener in turn;
                    // a RemoteException from any earlier call here skips it.
                    handleRequireCertification();
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called when the service process goes away, not after a deliberate unbind. Required
         * listeners are told the mode stopped, then the service is bound again.
         */
        public void onServiceDisconnected( ComponentName name )
        {
            // Cleared so the rebind below is not skipped by bindSppService's guard.
            bindService = false;
            mService = null;
            ExtScreenHelper.ExtLog_Debug("onServiceDisconnected " + name + "," + packageName);
            // Required listeners are told the mode stopped even if it never started.
            handleStopAdvancedApp();
            if (mContext != null)
            {
                // The result is ignored; a refused bind leaves the manager unbound until
                // connectToService is called again.
                bindSppService(mContext);
            }
        }
    }

    // SPP states: 0xFF00 reset, 0xFF01 accept, 0xFF02 connecting, 0xFF03 connected, 0xFF04 exception
    protected void handleSppStateChanged( int state )
    {
        Iterator<ISPPStatusListener> it = mSppListeners.iterator();
        while (it.hasNext())
        {
            ISPPStatusListener listener = it.next();
            // Each listener gets exactly one handler call for a known state; an unknown value
            // calls nothing on any listener.
            switch ( state )
            {
                case ExtDeviceServiceIF.SPP_STATE_NONE:
                    listener.handleReset();
                    break;
                case ExtDeviceServiceIF.SPP_STATE_ACCEPT:
                    listener.handleAccept();
                    break;
                case ExtDeviceServiceIF.SPP_STATE_CONNECTING:
                    listener.handleConnecting();
                    break;
                case ExtDeviceServiceIF.SPP_STATE_CONNECTED:
                    listener.handleConnected();
                    break;
                case ExtDeviceServiceIF.SPP_STATE_EXCEPTION:
                    listener.handleException();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks each required listener in turn for its certification info and reports each result back
     * to that listener. Only info naming this client exactly is sent as certified.
     */
    private void handleRequireCertification()
    {
        Iterator<IExtRequiredListener> its = mRequiredListeners.iterator();
        while (its.hasNext())
        {
            IExtRequiredListener reqListener = its.next();
            ExtCertifiedInfo sInfo = reqListener.onRequireCertification();
            try
            {
                boolean isOk = false;
                if (mService != null)
                {
                    // A listener that returns null is still reported to the service, with empty
                    // company and key strings.
                    if (sInfo == null)
                    {
                        isOk = mService.setCertifiedPriority(packageName, "", "");
                    }
                    else if (packageName.contentEquals(sInfo.getPackageName()))
                    {
                        // The match is against packageName as set in bindSppService, which for a
                        // Service context is the class's simple name.
                        isOk = mService.setCertifiedPriority(sInfo.getPackageName(), sInfo.getCompanyName(),
                                sInfo.getSecretKey());
                    }
                    else
                    {
                        // This call returns nothing, so isOk stays false and the listener is told
                        // certification failed.
                        mService.setUnCertifiedPriority(packageName, sInfo.getCompanyName(),
                                sInfo.getSecretKey());
                    }
                }
                // Also reached with isOk false while unbound; a RemoteException above skips this
                // for that listener only, and the loop goes on.
                reqListener.onCertifiedResult(isOk);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void handleStartAdvancedApp( ExtDeviceSpecInfo info )
    {
        Iterator<IExtRequiredListener> it = mRequiredListeners.iterator();
        while (it.hasNext())
        {
            // Every listener gets the same stored object, so one that keeps it sees later updates
            // in place.
            it.next().onStartAdvancedAppMode(info);
        }
    }

    private void handleStopAdvancedApp()
    {
        Iterator<IExtRequiredListener> it = mRequiredListeners.iterator();
        while (it.hasNext())
        {
            it.next().onStopAdvancedAppMode();
        }
    }

    /**
     * Parking state, drive stopping and the parking brake all go to the required listeners rather
     * than to a list of their own.
     */
    protected void handleReceiveParkingInfo( boolean parkingState )
    {
        Iterator<IExtRequiredListener> it = mRequiredListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveParkingInfo(parkingState);
        }
    }

    protected void handleDriveStoppingInfo( boolean driveStopping )
    {
        Iterator<IExtRequiredListener> it = mRequiredListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveDriveStopping(driveStopping);
        }
    }

    protected void handleParkingBrakeInfo( boolean parkingBrake )
    {
        Iterator<IExtRequiredListener> it = mRequiredListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveParkingSwitch(parkingBrake);
        }
    }

    private void handleRemoteCtrl( int info )
    {
        // With an empty list the remote-control value is dropped, and nothing holds it for
        // listeners added later.
        Iterator<IExtRemoteCtrlListener> it = mRemoteCtrlListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveRemoteCtrl(info);
        }
    }

    protected void handleReceiveTrackInfoSettingReq()
    {
        Iterator<IExtMediaInfoReqListener> it = mMediaInfoReqListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveTrackInfoSettingRequest();
        }
    }

    protected void handleReceiveTrackInfoReq( byte type, long requestData )
    {
        // requestData is the long that DataFormatModel produced on the binder thread from the raw
        // request bytes.
        Iterator<IExtMediaInfoReqListener> it = mMediaInfoReqListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveTrackInfoRequest(type, requestData);
        }
    }

    protected void handleStartFocusReq()
    {
        // Only listeners present when the posted runnable runs are called; focus changes are not
        // stored for listeners added later.
        Iterator<IExtAppFocusListener> it = mAppFocusListeners.iterator();
        while (it.hasNext())
        {
            it.next().onStartFocus();
        }
    }

    protected void handleStopFocusReq()
    {
        Iterator<IExtAppFocusListener> it = mAppFocusListeners.iterator();
        while (it.hasNext())
        {
            it.next().onStopFocus();
        }
    }

    protected void handleReceiveVRStateInfo( boolean bState )
    {
        // The three VR handlers share one list, so each listener receives state, reply and
        // terminate events alike.
        Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveVRStateInfo(bState);
        }
    }

    protected void handleReceiveVRReply( int cmd, int result )
    {
        Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveVRReply(cmd, result);
        }
    }

    protected void handleReceiveVRTerminate()
    {
        Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
        while (it.hasNext())
        {
            it.next().onReceiveVRTerminate();
        }
    }

    /**
     * A static setter, so it affects the whole process, not just this instance.
     */
    public void setTouchDeliver(boolean touchDeliver)
    {
        EventDeliver.setTouchDeliver(touchDeliver);
    }

    /**
     * False before an accepted bind and after an unbind. The service is asked about this client's
     * own identity string.
     */
    public boolean isAdvancedAppMode()
    {
        boolean bRet = false;
        if (!mBooleanCallBindService)
        {
            return bRet;
        }
        if (mService != null)
        {
            try
            {
                // The service is asked with packageName as set by the last bind; a failed call
                // leaves the result false.
                bRet = mService.isAdvancedAppModeByPackageName(packageName);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * Same gate as isAdvancedAppMode.
     */
    public boolean isDriveStopping()
    {
        boolean bRet = false;
        if (!mBooleanCallBindService)
        {
            return bRet;
        }
        if (mService != null)
        {
            try
            {
                bRet = mService.isDriveStopping();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * Every exception is swallowed, so injection goes on whether or not the report arrives.
     */
    public void onInjectPEventEnd(long timestamp, boolean rlt)
    {
        try
        {
            if (mService != null)
            {
                mService.onInjectPEventEnd(timestamp, rlt);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Same rule as onInjectPEventEnd, for key events.
     */
    public void onInjectKEventEnd(long timestamp, boolean rlt)
    {
        try
        {
            if (mService != null)
            {
                mService.onInjectKEventEnd(timestamp, rlt);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * True means the call reached the service without throwing. False while unbound.
     */
    public boolean pSendTrackInfoSetting(byte[] sendData)
    {
        try
        {
            if (mService != null)
            {
                mService.sendTrackInfoSetting(sendData);
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * Same rule as pSendTrackInfoSetting: true means only that the call went through without an
     * exception.
     */
    public boolean pSendTrackInfo(byte type, byte[] sendData)
    {
        try
        {
            if (mService != null)
            {
                mService.sendTrackInfo(type, sendData);
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public boolean pSetMediaPlayerStatus(int status)
    {
        try
        {
            if (mService != null)
            {
                // The status is reported under this client's packageName; true means only that the
                // call went through.
                mService.setMediaPlayerStatus(packageName, status);
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * From here on, every Exception is caught silently, not only RemoteException, and the result
     * is false.
     */
    public boolean isVRStateAvailable()
    {
        try
        {
            if (mService != null)
            {
                return mService.isVRStateAvailable();
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * False both when unbound and when the call fails, the same as a refusal from the service.
     */
    public boolean requestVoiceRecognition(int cmd)
    {
        try
        {
            if (mService != null)
            {
                return mService.startVRRecognition(cmd);
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public boolean sendVRTerminateReplyByResult(int result)
    {
        try
        {
            if (mService != null)
            {
                return mService.sendVRTerminateReply(result);
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public boolean isVRSupportedDevice()
    {
        try
        {
            if (mService != null)
            {
                // False while unbound or when the call throws, so callers cannot tell those cases
                // from a negative answer.
                return mService.isGoogleVRXmlSupport();
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public boolean isGoogleVRTestMode()
    {
        try
        {
            if (mService != null)
            {
                return mService.isGoogleVRTestMode();
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }
}
