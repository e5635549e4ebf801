/*
 * Binds the app to a remote service in another package over AIDL, wraps the ISppControl calls
 * behind plain Java methods, and fans the service's callbacks out to local listener lists.
 * connectToService saves the application context, starts the service and calls bindSppService,
 * which checks the caller's permission or metadata before binding. ServiceConnectionImpl then
 * stores mService, registers extEventControl and mMessenger, reports the kit version and runs
 * certification. Callbacks arrive on binder threads in IExtEventControlImpl, are posted to the
 * main looper, and reach listeners through the handle methods. Several register methods switch a
 * stream on in the service when their first listener arrives and off when the last leaves. A
 * broadcast receiver and an optional 5 second timer re-run checkBindState to rebind after the
 * binder dies.
 */
package jp.selvedex.toyota.aamkit.main;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.selvedex.toyota.aamkit.ExtDeviceServiceIF;
import jp.selvedex.toyota.aamkit.IExtAppFocusListener;
import jp.selvedex.toyota.aamkit.IExtAuthenListener;
import jp.selvedex.toyota.aamkit.IExtHDMIListener;
import jp.selvedex.toyota.aamkit.IExtMediaInfoReqListener;
import jp.selvedex.toyota.aamkit.IExtRequestListener;
import jp.selvedex.toyota.aamkit.IExtSpecificDataListener;
import jp.selvedex.toyota.aamkit.IExtTouchCoordinates;
import jp.selvedex.toyota.aamkit.IExtVRStateListener;
import jp.selvedex.toyota.aamkit.ISPPStatusListener;
import jp.selvedex.toyota.aamkit.IToyotaExtLocationListener;
import jp.selvedex.toyota.aamkit.IToyotaExtRemoteCtrlListener;
import jp.selvedex.toyota.aamkit.IToyotaExtRequiredListener;
import jp.selvedex.toyota.aamkit.ToyotaExtCertifiedInfo;
import jp.selvedex.toyota.aamkit.ToyotaExtDeviceSpecInfo;
import jp.selvedex.toyota.aamkit.ToyotaExtLocation;
import jp.selvedex.toyota.aamkit.common.ExtScreenHelper;
import jp.selvedex.toyota.aamkit.common.aidl.ExtDeviceSpecInfoIner;
import jp.selvedex.toyota.aamkit.common.aidl.ExtLocationInfo;
import jp.selvedex.toyota.aamkit.common.aidl.ExtParkingInfo;
import jp.selvedex.toyota.aamkit.common.aidl.IExtEventControl;
import jp.selvedex.toyota.aamkit.common.aidl.ISppControl;
import jp.selvedex.toyota.aamkit.common.event.EventDeliver;
import jp.selvedex.toyota.aamkit.common.event.EventProcessManager;
import jp.selvedex.toyota.aamkit.replydata.DataFormatModel;

public class ExtScreenServiceManager
{
    /**
     * Suffix that generate appends to its input before hashing.
     */
    final String mPioneerKit = "PionnerKit";
    /**
     * Created lazily by Instance and cleared by releaseInstance; getInstance only reads it and
     * never creates it.
     */
    private static ExtScreenServiceManager sInstance;
    
    /**
     * Action set on each of the three intents that start or bind the service: in connectToService,
     * checkBindState and bindSppService.
     */
    private static String SPP_SERVICE_NAME = "toyota.aamservice.extscreen";

    /**
     * bindSppService lets a caller bind if checkAppModePermission finds either this permission
     * granted or this metadata flag set to true in the caller's manifest.
     */
    public static final String AppMode_ADVANCEDMODE_PERMISSION = "pioneer.permission.AAM_T";
    public static final String AppMode_ADVANCEDMODE_METADATA = "pioneer_supported_aam_T";

    /**
     * Package name that bindSppService lets bind even when it has neither the permission nor the
     * metadata flag.
     */
    private static final String CarKeyboard = "jp.selvedex.tea.global.carkeyboard";

    /**
     * Reported to the service in onServiceConnected through getToyotaAdvancedAppModeKitVersion.
     */
    private static final String mToyotaAdvancedAppModeKitVer = "1.1.1.1";

    /**
     * True from the moment Context.bindService accepts a request until unBindSppService finishes.
     * This differs from bindService, which is set only in onServiceConnected. requestParkingInfo,
     * isToyotaAdvancedAppMode, isParkingSwitch and pIsAvAppControlMode return false while it is
     * false, even if mService is still set. unBindSppService checks both flags.
     */
    private boolean mBooleanCallBindService = false;
    /**
     * Synchronized on the class, so two threads racing here get one instance. The constructor
     * builds a Messenger on EventProcessManager's handler, so that manager must be usable the
     * first time this runs.
     */
    public static synchronized ExtScreenServiceManager Instance()
    {
        if ( sInstance == null )
        {
            sInstance = new ExtScreenServiceManager();
            ExtScreenHelper.ExtLog_Debug("ExtScreenServiceManager created " + sInstance.toString());
        }
        return sInstance;
    }

    /**
     * Returns null before the first Instance call and after releaseInstance, so callers must check
     * the result.
     */
    public static synchronized ExtScreenServiceManager getInstance()
    {
        return sInstance;
    }

    /**
     * destroy nulls serviceConnection, and unBindSppService passes serviceConnection to
     * unbindService. Any disconnect must therefore run before this method, while the connection
     * object still exists.
     */
    public static synchronized void releaseInstance()
    {
        if ( sInstance != null )
        {
            sInstance.destroy();
        }

        sInstance = null;
    }

    /**
     * Application context saved by connectToService. checkApkExist, checkBindState,
     * checkAppModePermission and the rebind in onServiceDisconnected all do nothing, or return
     * false, while it is null.
     */
    private Context mContext = null;

    /**
     * One connection object is used for every bind and unbind. Android matches unbindService to
     * the same ServiceConnection instance that was bound.
     */
    private ServiceConnectionImpl serviceConnection;
    
    /**
     * Each listener list is kept free of duplicates by its register method and walked by a
     * matching handle method. Those handle methods run on the main looper once
     * IExtEventControlImpl has posted them.
     */
    private ArrayList<ISPPStatusListener> mSppListeners;
    
    private ArrayList<IToyotaExtLocationListener> mLocListeners;
    
    private ArrayList<IToyotaExtRequiredListener> mRequiredListeners;
    
    private ArrayList<IExtRequestListener> mRequestListeners;
    
    private ArrayList<IExtHDMIListener> mHDMIListeners;
    
    private ArrayList<IExtAuthenListener> mAuthenListeners;
    
    private ArrayList<IToyotaExtRemoteCtrlListener> mRemoteCtrlListeners;
    
    private ArrayList<IExtTouchCoordinates> mTouchCoordinatesListeners;
    
    private ArrayList<IExtMediaInfoReqListener> mMediaInfoReqListeners;
    
    private ArrayList<IExtAppFocusListener> mAppFocusListeners;
    
    private ArrayList<IExtVRStateListener> mVRStateListeners;
    private ArrayList<IExtSpecificDataListener> mSpecificDataListeners;
    
    /**
     * Names this client to the service in registerCallback, the register and unregister callback
     * calls, and the status setters. bindSppService sets it: to the simple class name for a
     * Service context, or to getPackageName for an Activity or Application. It stays null before
     * that, and then the calls that need it pass null or are skipped.
     */
    private String packageName = null;
    
    /**
     * Last authentication state that onReceiveAuthenInfo delivered, stored even when no listener
     * is registered. It is 0 until the first callback.
     */
    private int  AuthenState = 0;
    /**
     * Binder stub handed to registerCallback, registerRemoteCallBack and registerAppFocusCallBack,
     * so the service calls back into this process through it.
     */
    protected IExtEventControlImpl extEventControl;

    /**
     * Filled only by onStartToyotaAdvancedAppMode. While it is null, registerRemoteCtrlListener
     * and registerLocationListener both refuse to register.
     */
    ToyotaExtDeviceSpecInfo m_deviceSpecInfo = null;
    
    /**
     * Its binder goes to the service through registerMessanger in onServiceConnected and is
     * withdrawn in unBindSppService. Messages from the service land on EventProcessManager's event
     * handler.
     */
    protected Messenger mMessenger;
    
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Every wrapper below tests it
     * for null before calling through.
     */
    protected ISppControl mService;

    /**
     * Builds every listener list up front, so the register and handle methods never see a null
     * list while this instance is alive.
     */
    public ExtScreenServiceManager()
    {
        ExtScreenHelper.ExtLog_Debug("ExtScreenServiceManager created");
        
        serviceConnection = new ServiceConnectionImpl();

        extEventControl = new IExtEventControlImpl();
       
        mMessenger = new Messenger(EventProcessManager.Instance().getEventHandler());

        mSppListeners = new ArrayList<ISPPStatusListener>();
        
        mLocListeners = new ArrayList<IToyotaExtLocationListener>();
        
        mRequiredListeners =  new ArrayList<IToyotaExtRequiredListener>();
        
        mRequestListeners =  new ArrayList<IExtRequestListener>();
        
        mHDMIListeners =  new ArrayList<IExtHDMIListener>();
        
        mAuthenListeners =  new ArrayList<IExtAuthenListener>();
        
        mRemoteCtrlListeners =new ArrayList<IToyotaExtRemoteCtrlListener>();
        
        mTouchCoordinatesListeners = new ArrayList<IExtTouchCoordinates>();
        
        mMediaInfoReqListeners = new ArrayList<IExtMediaInfoReqListener>();
        
        mAppFocusListeners = new ArrayList<IExtAppFocusListener>();
        
        mVRStateListeners = new ArrayList<IExtVRStateListener>();
        mSpecificDataListeners = new ArrayList<IExtSpecificDataListener>();
    }

    /**
     * A broadcast must carry both this action and mBindFilterCategory to match mBindFilter and
     * trigger checkBindState.
     */
    private static final String mBindFilterAction = "jp.selvedex.toyota.AppMenu.BindFilter";

    private static final String mBindFilterCategory = "android.intent.category.BindFilter";
    
    private IntentFilter mBindFilter;

    private BroadcastReceiver mBindReceiver;

    /**
     * Static, so its value is shared by every instance of this class. This includes an instance
     * created after releaseInstance.
     */
    private static boolean mbisRegisterBind = false;
    
    /**
     * Delay in milliseconds before the first check and between later checks, so 5000 ms gives one
     * checkBindState call every 5 seconds while the timer runs.
     */
    private final static int BIND_TIMER = 5 * 1000;
    
    /**
     * Background thread whose looper runs mTryBindRunnable. checkBindState is therefore called off
     * the main thread when the timer drives it.
     */
    private HandlerThread mTryBindThread = null;
    
    private Handler mTryBindHandler = null;
    
    /**
     * Checked at the start of each run, so a run that was already dequeued when stopBindTimer set
     * it neither checks nor reschedules.
     */
    private boolean misTimerStop = false;
    
    /**
     * Reschedules itself after each check. The result is one checkBindState call every BIND_TIMER
     * ms until misTimerStop is set or the handler is cleared.
     */
    private Runnable mTryBindRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if ( !misTimerStop )
            {
                checkBindState();
                // Read once: stopBindTimer may clear the field while checkBindState runs.
                Handler handler = mTryBindHandler;
                if (handler != null)
                {
                    handler.postDelayed(mTryBindRunnable, BIND_TIMER);
                }
            }
        }
    };
    
    /**
     * Returns true only when PackageManager knows the package. A null mContext or a
     * NameNotFoundException both leave packageInfo null, so the result is false.
     */
    public boolean checkApkExist(String packageName)
    {
        boolean bret = false;
        PackageInfo packageInfo = null;
        try
        {
            if (mContext != null)
            {
                packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        if (packageInfo != null)
        {
            bret = true;
        }

        return bret;
    }
    
    public static final String toyotaAdvancedAppModePackageName = "jp.selvedex.toyota.AppMenu";
    /**
     * Returns at once if the service package is missing, or if this app is itself that package.
     * With a live mService whose binder no longer answers pingBinder, it binds directly. This
     * direct bind skips the bindService flag and the permission check in bindSppService. With
     * mService null it goes through bindSppService, which does nothing while bindService is still
     * true.
     */
    public void checkBindState()
    {
        String pkg = toyotaAdvancedAppModePackageName;
        boolean existPkg = checkApkExist(pkg); 
        boolean isItself = false;
        if(mContext != null && mContext.getPackageName().contentEquals(pkg))
        {
            isItself = true;
        }
        
        if(existPkg == false || isItself)
        {
            return;
        }
        if (mService != null)
        {
            if (!mService.asBinder().pingBinder() && mContext != null)
            {
                // Same component and action as connectToService and bindSppService. The intent
                // must match so the same ServiceConnection reconnects to the same service.
                ComponentName component = new ComponentName(pkg,
                    "jp.selvedex.toyota.aamservice.app.ExtScreenService");
                Intent intent = new Intent();
                intent.setComponent(component);
                intent.setAction(SPP_SERVICE_NAME);
                mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
        else
        {
            if (mContext != null)
            {
                bindSppService(mContext);
            }
        }
    }

    /**
     * The thread is created once and reused after stopBindTimer, because stopBindTimer never quits
     * it. The handler and the first post are created only when mTryBindHandler is null, so calling
     * this twice while running queues one runnable, not two.
     */
    public void startBindTimer()
    {
        if (mTryBindThread == null)
        {
            mTryBindThread = new HandlerThread("TryBindService");
            mTryBindThread.start();
        }
        if (mTryBindHandler == null)
        {
            mTryBindHandler = new Handler(mTryBindThread.getLooper());
            mTryBindHandler.postDelayed(mTryBindRunnable, BIND_TIMER);
        }
        misTimerStop = false;
    }
    
    /**
     * The flag is set before the callbacks are removed, so a run executing on the timer thread at
     * this moment will not post itself again. Clearing the handler lets the next startBindTimer
     * post afresh.
     */
    public void stopBindTimer()
    {
        misTimerStop = true;
        if (mTryBindHandler != null)
        {
            mTryBindHandler.removeCallbacks(mTryBindRunnable);
            mTryBindHandler = null;
        }
    }
        
    /**
     * Registers at most once while mbisRegisterBind is true. If context is null, the receiver
     * object is built but not registered and the flag stays false, so a later call tries again.
     * Both bindSppService and onServiceConnected call this, which is why the guard is needed.
     */
    public void registerBindReceive(Context context)
    {
        if (!mbisRegisterBind)
        {
            mBindFilter = new IntentFilter();
            mBindFilter.addAction(mBindFilterAction);
            mBindFilter.addCategory(mBindFilterCategory);

            mBindReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    checkBindState();
                }
            };
            if (context != null)
            {
                // The filter holds both an action and a category, so an incoming intent must match
                // the action and carry this category.
                context.registerReceiver(mBindReceiver, mBindFilter);
                mbisRegisterBind = true;
            }
        }
    }
    
    /**
     * Must receive a context that can unregister mBindReceiver. An IllegalArgumentException from
     * unregisterReceiver, raised for an unknown receiver, is caught by the surrounding try in
     * unBindSppService.
     */
    public void unRegisterBindReceive(Context context)
    {
        if (mbisRegisterBind && context != null)
        {
            context.unregisterReceiver(mBindReceiver);
            mbisRegisterBind = false;
        }
    }

    /**
     * Clears only the SPP listener list and drops the connection and callback objects. The other
     * listener lists are left as they are.
     */
    private void destroy()
    {
        mSppListeners.clear();        
        serviceConnection = null;
        extEventControl = null;
    }

    /**
     * Uses the application context, so the binding is not tied to an Activity's lifetime.
     * startService runs before the bind so the service is also started, which keeps it running
     * independently of this binding. The return value is bindSppService's result; a null context
     * gives false.
     */
    public boolean connectToService(Context contextin)
    {
        if ( contextin == null )
        {
            return false;
        }
        Context context = contextin.getApplicationContext();
       
         mContext = context;
        ComponentName component = new ComponentName(toyotaAdvancedAppModePackageName,
            "jp.selvedex.toyota.aamservice.app.ExtScreenService");

        Intent intent = new Intent();
        intent.setComponent(component);
        intent.setAction(SPP_SERVICE_NAME);
        context.startService(intent);
        return bindSppService(context);
    }
    public void disConnectFromService(Context context)
    {
       
        if ( context != null )
        {
             // Unbinds through the application context, matching the context that connectToService
             // bound with.
             unBindSppService(context.getApplicationContext());
        }
    }
    /**
     * Returns false for null or for a listener already present. No service call is made here;
     * states reach these listeners through valueChanged on the callback that onServiceConnected
     * registered.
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
    
    /**
     * Returns true only if the listener was present and removed. Null or an empty list gives false
     * without searching.
     */
    public boolean unregisterSPPListener(ISPPStatusListener listener)
    {
    	boolean bret = false;
        if ( ( listener != null ) && !mSppListeners.isEmpty() )
        {
        	boolean ret = mSppListeners.remove(listener);
        	if (ret)
        	{
        		bret = true;
        	}
        }

        return bret;
    }
    
    
    
    /**
     * Refused until onStartToyotaAdvancedAppMode has delivered device spec info. The service
     * callback is registered only while the list is empty, so it is made once for the first
     * listener. For example, registering listener A sends registerRemoteCallBack and returns true;
     * registering A again skips the service and returns false. A RemoteException is logged and the
     * listener is still added.
     */
    public boolean registerRemoteCtrlListener(
        IToyotaExtRemoteCtrlListener listener)
    {
    	boolean bret = true;
        if ( ( m_deviceSpecInfo == null )
            || ( listener == null ) )
        {
        	bret = false;
        }
        else
        {
            if ( mRemoteCtrlListeners.isEmpty() )
            {
                try
                {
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
     * Removing the last listener tells the service to stop remote-control callbacks for
     * packageName. If other listeners remain, no service call is made.
     */
    public boolean unregisterRemoteCtrlListener(
        IToyotaExtRemoteCtrlListener listener)
    {
    	boolean bret = false;

        if ( ( listener != null ) && !mRemoteCtrlListeners.isEmpty() )
        {
            boolean ret = mRemoteCtrlListeners.remove(listener);

            if ( ret )
            {
            	bret = true;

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
        }
        
        return bret;
    }

    
    /**
     * Same first-listener pattern as registerRemoteCtrlListener, but it does not require device
     * spec info. A null listener returns false without any service call.
     */
    public boolean registerAppFocusListener(
        IExtAppFocusListener listener)
    {
    	boolean bret = true;
        
    	if(listener != null )
    	{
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
    
    /**
     * The service callback is dropped only when this removal empties the list.
     */
    public boolean unregisterAppFocusListener(
        IExtAppFocusListener listener)
    {
    	boolean bret = false;

        if ( ( listener != null ) && !mAppFocusListeners.isEmpty() )
        {
            boolean ret = mAppFocusListeners.remove(listener);

            if ( ret )
            {
            	bret = true;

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
        }
        return bret;
    }

    /**
     * Local only: adding a listener makes no service call, while removing the last one turns
     * delivery off through setTouchcoordinatesCall(false).
     */
    public boolean registerTouchCoordinateslListener(
        IExtTouchCoordinates listener)
    {
        boolean bret = true;
        

        if ( ( listener == null ) || mTouchCoordinatesListeners.contains(listener) )
        {
            bret = false;
        }
        else
        {
            mTouchCoordinatesListeners.add(listener);
        }
        
        return bret;
    }

    public boolean unregisterTouchCoordinatesListener(
        IExtTouchCoordinates listener)
    {
        boolean bret = false;

        if ( ( listener != null ) && !mTouchCoordinatesListeners.isEmpty() )
        {
            boolean ret = mTouchCoordinatesListeners.remove(listener);

            if ( ret )
            {
                bret = true;

                if ( mTouchCoordinatesListeners.isEmpty() )
                {
                    try
                    {
                        if (mService != null)
                        {
                            mService.setTouchcoordinatesCall(false);
                        }
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return bret;
    }

    /**
     * Reports metadata support to the service only when the list is empty and both mService and
     * packageName are set. In practice that means after bindSppService has run, when packageName
     * exists.
     */
    public boolean registerMediaInfoReqListener(
    		IExtMediaInfoReqListener listener)
    {
        boolean bret = true;
        

        if (listener != null)
        {
            if ( mMediaInfoReqListeners.isEmpty() )
            {
                try
                {
                    if (mService != null && packageName != null)
                    {
                        mService.setMetaDataSurpportSts(packageName,true);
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

    /**
     * Clears the metadata support flag in the service only after the last listener is removed.
     */
    public boolean unregisterMediaInfoReqListener(
    		IExtMediaInfoReqListener listener)
    {
        boolean bret = false;

        if ( ( listener != null ) && !mMediaInfoReqListeners.isEmpty() )
        {
            boolean ret = mMediaInfoReqListeners.remove(listener);

            if ( ret )
            {
                bret = true;

                if ( mMediaInfoReqListeners.isEmpty() )
                {
                    try
                    {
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
        }
        
        return bret;
    }

    /**
     * Local only. These listeners receive the raw byte arrays that arrive through onReceiveInfo.
     */
    public boolean registerNormalRequestListener(
    		IExtRequestListener listener)
    {
        boolean bret = false;
        
        if ( ( listener != null ) && !mRequestListeners.contains(listener) )
        {
        	mRequestListeners.add(listener);
            bret = true;
        }
        
        return bret;
    }

    public boolean unregisterNormalRequestListener(
    		IExtRequestListener listener)
    {
    	boolean bret = false;

        if ( ( listener != null ) && !mRequestListeners.isEmpty() )
        {
        	boolean ret = mRequestListeners.remove(listener);
        	
            if ( ret )
            {
                bret = true;
            }
        }
        
        return bret;
    }

    /**
     * Local only. The state is also cached in AuthenState, so getAuthenState serves callers that
     * register later.
     */
    public boolean registerAuthenListener(
    		IExtAuthenListener listener)
    {
        boolean bret = false;
        
        if ( ( listener != null ) && !mAuthenListeners.contains(listener) )
        {
        	mAuthenListeners.add(listener);
            bret = true;
        }
        
        return bret;
    }

    public boolean unregisterAuthenListener(
    		IExtAuthenListener listener)
    {
        boolean bret = false;

        if ( ( listener != null ) && !mAuthenListeners.isEmpty() )
        {
            boolean ret = mAuthenListeners.remove(listener);
            if ( ret )
            {
                bret = true;
            }
        }
        
        return bret;
    }

    /**
     * Returns the service's answer, or false when unbound or when the call throws.
     */
    public boolean requestHDMIInfo()
    {
        boolean bHDMIInfo = false;
        if (mService != null)
        {
            try
            {
                if (mService != null)
                {
                    bHDMIInfo = mService.requestHDMIInfo();
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return bHDMIInfo;
    }

    /**
     * Returns null when unbound or on RemoteException, so callers must handle null as well as an
     * empty list.
     */
    public List<String> getLogcatBuffer()
    {
        if (mService != null)
        {
            try
            {
                if (mService != null)
                {
                    return mService.getLogBuffer();
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setHdmiMatchingCancel(boolean matchingCancel)
    {
        if (mService != null)
        {
            try
            {
                if (mService != null)
                {
                    mService.setHdmiMatchingCancel(matchingCancel);
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void notifyHDMICertified(boolean status)
    {
        if (mService != null)
        {
            try
            {
                mService.notifyHDMICertifiedStatus(status);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setHDMIMatchingStatus(boolean status)
    {
        if (mService != null)
        {
            try
            {
                mService.setHDMIMatchingStatus(status);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void delServiceCMKStatus()
    {
        if (mService != null)
        {
            try
            {
                mService.delServiceCmkStatus();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setNotHandleKey(boolean notHandleKey)
    {
        if (mService != null)
        {
            try
            {
                mService.setNotHandleKey(notHandleKey);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean registerHDMIListener(
    		IExtHDMIListener listener)
    {
        boolean bret = false;
        
        if ( ( listener != null ) && !mHDMIListeners.contains(listener) )
        {
            mHDMIListeners.add(listener);
        	bret = true;
        }
        
        return bret;
    }

    public boolean unregisterHDMIListener(
    		IExtHDMIListener listener)
    {
        boolean bret = false;

        if ( ( listener != null ) && !mHDMIListeners.isEmpty() )
        {
            boolean ret = mHDMIListeners.remove(listener);
            if ( ret )
            {
                bret = true;
            }
        }
        
        return bret;
    }
    

	public boolean registerVRStateListener(
			IExtVRStateListener listener)
	{
		boolean bret = false;
		
		if ((listener != null) && !mVRStateListeners.contains(listener))
		{
			mVRStateListeners.add(listener);
			bret = true;
		}
		
		return bret;
	}

	public boolean unregisterVRStateListener(
			IExtVRStateListener listener)
	{
		boolean bret = false;
		
		if ((listener != null) && !mVRStateListeners.isEmpty())
		{
			boolean ret = mVRStateListeners.remove(listener);
			if (ret)
			{
				bret = true;
			}
		}
		
		return bret;
	}
	

    /**
     * Asks the service to start sending specific data only for the first listener. A duplicate
     * returns false but does not repeat the request.
     */
    public boolean registerSpecificDataListener(
            IExtSpecificDataListener listener)
    {
    	boolean bret = true;
    	
        if ((listener != null))
        {
            if (mSpecificDataListeners.isEmpty())
            {
                try
                {
                    if (mService != null)
                    {
                    	mService.requestSpecificData(true);
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }

            if (mSpecificDataListeners.contains(listener))
            {
                bret = false;
            }
            else
            {
            	mSpecificDataListeners.add(listener);
            }
        }
        else
        {
        	bret = false;
        }
        
        return bret;
    }

    /**
     * requestSpecificData(false) is sent only when this removal empties the list. The method
     * returns true for any successful removal.
     */
    public boolean unregisterSpecificDataListener(
            IExtSpecificDataListener listener)
    {
    	boolean bret = false;

        if ((listener != null) && !mSpecificDataListeners.isEmpty())
        {
            boolean ret = mSpecificDataListeners.remove(listener);

            if (ret)
            {
                if (mSpecificDataListeners.isEmpty())
                {
                    try
                    {
                        if (mService != null)
                        {
                            mService.requestSpecificData(false);
                        }
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }

                bret = true;
            }
        }
        
        return bret;
    }
    
	
	/**
	 * Falls back to SPP_STATE_NONE, the reset state, when unbound or when the call throws. Callers
	 * therefore cannot tell "no service" from a real reset.
	 */
	public int getSppState()
	{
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
		
		// reset state
		return ExtDeviceServiceIF.SPP_STATE_NONE;
	}
	
	/**
	 * Null means unbound, a RemoteException, or whatever the service itself returns.
	 */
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
		
		return null;
 	}
	
	/**
	 * Returns the service's result for starting to accept SPP connections, or false when unbound.
	 */
	public boolean startSpp()
	{
		if (mService != null)
		{
			try
			{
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




    public void setCertifiedPriority(String certifiedString, String secretKey)
    {
    }
    
    
	public void setServiceAutoBoot(boolean bAuto)
	{
		if (mService != null)
		{
			try
			{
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
	 * -1 marks "no answer": unbound or a RemoteException.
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
	
    public void sendSourceChange(int source)
    {
        if (mService != null)
        {
            try
            {
            	mService.sendSourceChange(source);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void sendKeyboardChange(int action)
    {
        if (mService != null)
        {
            try
            {
            	mService.sendKeyboardChange(action);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Returns false before bindSppService has succeeded, even if mService was set by a direct
	 * rebind in checkBindState.
	 */
	public boolean requestParkingInfo()
	{
	    boolean bret = false;
	    if (!mBooleanCallBindService)
        {
            return bret;
        }
        if (mService != null)
		{
			try
			{
				bret = mService.requestParkingInfo();
			}
			catch (RemoteException e)
			{
                e.printStackTrace();
			}
		}
         return bret;
	}

	/**
	 * Forwards a log line to the service. Nothing is sent while unbound.
	 */
	public void deubgLogcat(final String type,final String Tag,final String log)
	{
		if(mService != null)
		{
			try 
			{
				mService.debugLog(type, Tag, log);
			} 
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

    /**
     * Required listeners are asked for certification in onServiceConnected, so one must be
     * registered before connectToService to take part in that step. They also receive the start
     * and stop of advanced app mode, drive stopping and parking brake changes.
     */
    public boolean registerRequiredListener(IToyotaExtRequiredListener listener)
    {
    	boolean bret = false;
        if ( ( listener != null ) && !mRequiredListeners.contains(listener) )
        {
        	mRequiredListeners.add(listener);
        	bret = true;
        }
        
        return bret;
    }
    
    /**
     * Unlike the other unregister methods, the result reflects only whether the listener was
     * non-null, not whether it was present in the list.
     */
    public boolean unregisterRequiredListener(IToyotaExtRequiredListener listener)
    {
        boolean bret = false;

        if(listener != null)
        {
        	bret = true;
        	mRequiredListeners.remove(listener);
        }
        
        return bret;
    }
    
    public void requestLocationInfo()
    {
        if (mService != null)
        {
            try
            {
                mService.requestLocationInfo();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Refused until device spec info exists and reports a location device other than 0. The first
	 * listener turns on setLocationNeedStatus(true). A duplicate returns false without repeating
	 * the service call.
	 */
	public boolean registerLocationListener(IToyotaExtLocationListener listener)
	{
        boolean bret = false;

        if ((m_deviceSpecInfo == null)
                || (m_deviceSpecInfo.getLocationDevice() == 0))
        {
            return bret;
        }
        if (listener == null)
        {
            return bret;
        }
        
        bret = true;
        
        if (mLocListeners.isEmpty())
        {
            try
            {
                if (mService != null)
                {
                     mService.setLocationNeedStatus(true);
                }
                
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        if (mLocListeners.contains(listener))
        {
            bret = false;
        }
        else
        {
            mLocListeners.add(listener);
        }
        
        return bret;
	}

	/**
	 * Passes the byte array to the service without copying or checking it. Nothing is sent while
	 * unbound.
	 */
	public void sendCustomRequest(byte []requestBody)
	{
	    if (mService != null)
	    {
	        try 
	        {
                mService.sendCustomRequest(requestBody);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
	    }
	}
	
    /**
     * setLocationNeedStatus(false) is sent only when this removal leaves the list empty.
     */
    public boolean unregisterLocationListener(
        IToyotaExtLocationListener listener)
    {
    	boolean bret = false;

        if ( ( listener != null ) && !mLocListeners.isEmpty() )
        {
            boolean ret = mLocListeners.remove(listener);

            if ( ret )
            {
            	bret = true;

                if ( mLocListeners.isEmpty() )
                {
                    try
                    {
                        if (mService != null)
                        {
                            mService.setLocationNeedStatus(false);
                        }
                        
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return bret;
    }
   
   /**
    * Returns the service's result for the given package and class, or false when unbound or on
    * RemoteException.
    */
   public boolean start3rdApl(String packageName , String className)
   {
       if(mService != null)
       {
           try
           {
               return mService.start3rdApl(packageName,className);
           }
           catch(RemoteException e)
           {     
              e.printStackTrace();
           }
       }
       return false;
   }

   public int getAuthenState()
   {
       return AuthenState;
   }
   
   public void backHomeOnExtDevice()
   {
       if(mService != null)
       {
           try
           {
               mService.backHomeOnExtDevice();
           }
           catch(RemoteException e)
           {
               e.printStackTrace();
           }
       }
   }

   public void setBTLogSwitch(boolean shift)
   {
       if(mService != null)
       {
           try
           {
               mService.setBTLogSwitch(shift);
           }
           catch(RemoteException e)
           {
               e.printStackTrace();
           }
       }
   }
   
   /**
    * A granted permission returns true at once. Otherwise the manifest metadata flag decides, and
    * a missing key reads as false through Bundle.getBoolean. An unknown package logs
    * NameNotFoundException and returns false. A null mContext also gives false.
    */
   public boolean checkAppModePermission(final String packageName, String permission, String metadataname)
   {
       
       if (mContext == null)
       {
         return false;
       }

       boolean bret = false;

       PackageManager pm = mContext.getPackageManager();
       if (pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED)
       {
           return true;
       }
       
       ApplicationInfo applicationInfo = null;
        try
        {
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }
       if(applicationInfo != null && applicationInfo.metaData != null)
       {
           bret = applicationInfo.metaData.getBoolean(metadataname);
       }
      
       return bret;
   }

   private boolean isKeyboardApp(String pkgName)
   {
       // Exact, case-sensitive match against CarKeyboard.
       return pkgName.contentEquals(CarKeyboard);
   }
    /**
     * True between onServiceConnected and the next disconnect or unbind. While it is true,
     * bindSppService returns true without binding again.
     */
    private boolean bindService = false;
    /**
     * Registers the bind receiver, derives packageName from the context type, then requires the
     * permission, the metadata flag or the keyboard package. A caller lacking all three gets false
     * and no bind. A context that is not a Service, Activity or Application leaves packageName as
     * it was; if it is still null, the check is skipped and the bind proceeds.
     */
    protected boolean bindSppService(Context context)
    {
        boolean bret = true;

        if ( !bindService )
        {
            registerBindReceive(context);
            
            if ( context instanceof Service )
            {
                packageName = context.getClass()
                    .getSimpleName();
            }
            else if ( ( context instanceof Activity ) || ( context instanceof Application ) )
            {
                packageName = context.getPackageName();
            }
            
            if (packageName != null && !checkAppModePermission(packageName, AppMode_ADVANCEDMODE_PERMISSION, AppMode_ADVANCEDMODE_METADATA))
            {
                if( !isKeyboardApp(packageName) )
				{
                    bret = false;
                    return bret;
				}
            }

            ComponentName component = new ComponentName(toyotaAdvancedAppModePackageName,
                "jp.selvedex.toyota.aamservice.app.ExtScreenService");
            
            Intent intent = new Intent();
            intent.setAction(SPP_SERVICE_NAME);
            intent.setComponent(component);
            
            // bindService returns false when Android cannot find or may not bind the service.
            // mBooleanCallBindService is set only when the request is accepted, before
            // onServiceConnected arrives.
            if ( !context.bindService(intent, serviceConnection, 
                    Context.BIND_AUTO_CREATE) )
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
     * Does nothing unless a bind was accepted or onServiceConnected has run since the last unbind.
     * The callback and messenger are withdrawn first, while the binder can still take calls. A
     * deliberate unbind does not trigger onServiceDisconnected, so the automatic rebind there does
     * not run.
     */
    protected void unBindSppService(Context context)
    {   
        if (bindService || mBooleanCallBindService)
        {
           if (mService != null)
           {
               try
              {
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
             // Cleared before unbindService, so the flag is false even if unbindService throws.
             bindService = false;
             context.getApplicationContext().unbindService(serviceConnection);
             unRegisterBindReceive(context);
                                          
           }
           catch (Exception e)
           {
             e.printStackTrace();
           }
           // Cleared after the try, so an exception from unbinding or unregistering still ends the
           // bound state for the gated methods.
           mBooleanCallBindService = false;
        }
    }

    /**
     * The service calls these methods on a binder thread. Each forwarding method captures its
     * arguments as finals and posts the matching handle method to the main looper, so listeners
     * and their lists are touched on the main thread.
     */
    class IExtEventControlImpl extends IExtEventControl.Stub
    {
        @Override
        public void valueChanged(final int value) throws RemoteException
        {
            // A new Handler on the main looper per call. Posts made from the same thread run in
            // the order they were posted.
            new Handler(Looper.getMainLooper()).post(new Runnable()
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

        @Override
        @Deprecated
        public void onReceiveParkingInfo(ExtParkingInfo info) throws RemoteException
        {
        }

        @Override
        public void onReceiveLocationInfo(final ExtLocationInfo locationInfo) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveLocationInfo(locationInfo);
                }
            });
        }

        @Override
        public void onBooleanReceiveParkingInfo(final boolean parkingState) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveParkingInfo(parkingState);
                }
            });
        }

        @Override
        public void onReceiveAuthenInfo(final int state) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveAuthenInfo(state);
                }
            });
        }

        @Override
        public void onBooleanReceiveHDMIInfo(final boolean bHDMIState) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveHDMIInfo(bHDMIState);
                }
            });
        }

        @Override
        public void onReceiveRemoteCtrl(final int info) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleRemoteCtrl(info);
                }
            });
        }

        @Override
        public void onReceiveInfo(final byte[] receiveBody) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveInfo(receiveBody);
                }
            });
        }

        /**
         * A null info re-announces the cached spec, which is still null if none has arrived yet.
         * Otherwise the fields are copied into one reused ToyotaExtDeviceSpecInfo, so listeners
         * that kept the earlier object see the new values. Setting this spec is what lets
         * registerRemoteCtrlListener and registerLocationListener succeed.
         */
        @Override
        public void onStartToyotaAdvancedAppMode(final ExtDeviceSpecInfoIner info) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (info == null)
                    {
                        handleStartAdvancedApp(m_deviceSpecInfo);
                    }
                    else
                    {
                        if (m_deviceSpecInfo == null)
                        {
                            m_deviceSpecInfo = new ToyotaExtDeviceSpecInfo();
                        }
                        m_deviceSpecInfo.setExtDeviceID(info.getExtDeviceID());
                        m_deviceSpecInfo.setLocationDevice(info.getLocationDevice());
                        m_deviceSpecInfo.setPointerNum(info.getPointerNum());
                        m_deviceSpecInfo.setRemoteController(info.getRemoteController());
                        m_deviceSpecInfo.setConnectedMode(info.getConnectedMode());
                        m_deviceSpecInfo.setCanBusController(info.getCanBusController());
                        handleStartAdvancedApp(m_deviceSpecInfo);
                    }
                }
            });
        }

        @Override
        public void onStopToyotaAdvancedAppMode() throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleStopAdvancedApp();
                }
            });
        }

        @Override
        public void onTouchCoordinates(final MotionEvent event) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleTouchCoordinates(event);
                }
            });
        }

        @Override
        public void onReceiveAppNameRequest() throws RemoteException
        {
        }

        @Override
        public void onReceiveTrackInfoSettingRequest(byte[] requestData) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveTrackInfoSettingReq();
                }
            });
        }

        @Override
        public void onReceiveTrackInfoRequest(final byte type, byte[] requestData) throws RemoteException
        {
            // The request bytes are turned into a long on the binder thread before posting, so
            // only the resulting number crosses to the main thread.
            final long token = DataFormatModel.formatTrackInfoRequestData(requestData);
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveTrackInfoReq(type, token);
                }
            });
        }

        @Override
        public void onStartFocus() throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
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
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleParkingBrakeInfo(bParkingBrake);
                }
            });
        }

        @Override
        public void onReceiveSpecificData(final byte[] receiveBody) throws RemoteException
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    handleReceiveSpecificData(receiveBody);
                }
            });
        }
    }

    /**
     * onServiceConnected does the setup that the rest of the class depends on;
     * onServiceDisconnected undoes it and tries to bind again.
     */
    class ServiceConnectionImpl implements ServiceConnection
    {
        public void onServiceConnected( ComponentName name, IBinder service )
        {
            // Set even when service is null, so bindSppService will not try to bind again until a
            // disconnect or unbind clears it.
            bindService = true;
            if ( service != null )
            {
                // Wraps the binder as ISppControl; from here on, every wrapper method can call
                // through.
                mService = ISppControl.Stub.asInterface(service);
                
                try
                {
                    ExtScreenHelper.ExtLog_Debug("onServiceConnected " + name + "," + packageName);
                    // Callback and messenger are registered before the version and certification
                    // calls, so the service can already reach this client when it handles them. A
                    // RemoteException partway through skips the remaining steps.
                    mService.registerCallback(extEventControl, packageName);
                    mService.registerMessanger(mMessenger.getBinder(),packageName);

                    mService.setToyotaAdvancedAppModeKitVersion(packageName, getToyotaAdvancedAppModeKitVersion());
                    
                    // Runs synchronously on the thread that delivered onServiceConnected, asking
                    // each required listener registered so far for its certification info.
                    handleRequireCertification();
                    
                    if( mContext != null)
                    {
                        // No-op if the receiver is already registered. Otherwise it registers it
                        // now that mContext is known.
                        registerBindReceive(mContext);
                    }
                    
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }

        public void onServiceDisconnected( ComponentName name )
        {
            // Clearing both makes every wrapper fall back to its default result, and lets the
            // bindSppService call below bind again instead of returning early.
            bindService = false;
            mService = null;
            ExtScreenHelper.ExtLog_Debug("onServiceDisconnected " + name + "," + packageName);
            // Called directly, not posted, so required listeners hear of the stop on whatever
            // thread delivers this callback.
            handleStopAdvancedApp();
            if (mContext != null)
            {
            bindSppService(mContext);
            }
        }
    }

    // SPP states: 65280 reset, 65281 accept, 65282 connecting, 65283 connected, 65284 exception
    protected void handleSppStateChanged( int state )
    {
    	if (mSppListeners == null || mSppListeners.size() == 0)
    	{
    	    return;
    	}

    	Iterator<ISPPStatusListener> it = mSppListeners.iterator();
    	switch ( state )
        {
            case ExtDeviceServiceIF.SPP_STATE_NONE:
                while (it.hasNext())
                {
                	it.next().handleReset();
                }
        		
                break;

            case ExtDeviceServiceIF.SPP_STATE_ACCEPT:
                while (it.hasNext())
                {
                	it.next().handleAccept();
                }
                break;

            case ExtDeviceServiceIF.SPP_STATE_CONNECTING:
                while (it.hasNext())
                {
                	it.next().handleConnecting();
                }
                break;

            case ExtDeviceServiceIF.SPP_STATE_CONNECTED:                
                while (it.hasNext())
                {
                	it.next().handleConnected();
                }
                break;

            case ExtDeviceServiceIF.SPP_STATE_EXCEPTION:                
                while (it.hasNext())
                {
                	it.next().handleException();
                }
                break;

            default:
                break;
        }
    	
    }
    
    protected void handleReceiveAuthenInfo( int state )
    {
        // Stored before the empty check, so getAuthenState stays current even with no listeners.
        AuthenState = state;
        
        if (mAuthenListeners == null || mAuthenListeners.size() == 0)
        {
            return ;
        }
    	Iterator<IExtAuthenListener> it = mAuthenListeners.iterator();
    	
    	while (it.hasNext())
    	{
    		it.next().onReceiveAuthenInfo(state);
    	}
    }
    
    protected void handleReceiveParkingInfo( boolean parkingState )
    {
    }

    /**
     * Delivers drive-stopping changes to required listeners in registration order.
     */
    protected void handleDriveStoppingInfo( boolean driveStopping )
    {
        if (mRequiredListeners == null || mRequiredListeners.size() == 0)
        {
            return ;
        }
        
        Iterator<IToyotaExtRequiredListener> it = mRequiredListeners.iterator();

        while (it.hasNext())
        {
            it.next().onToyotaReceiveDriveStopping(driveStopping);
        }
    }

    /**
     * Delivers parking-brake switch changes to required listeners, in the same way as
     * handleDriveStoppingInfo.
     */
    protected void handleParkingBrakeInfo( boolean parkingBrake )
    {
        if (mRequiredListeners == null || mRequiredListeners.size() == 0)
        {
            return ;
        }
        
        Iterator<IToyotaExtRequiredListener> it = mRequiredListeners.iterator();

        while (it.hasNext())
        {
            it.next().onToyotaReceiveParkingSwitch(parkingBrake);
        }
    }
    
    /**
     * Called for each HDMI state callback. Listeners are notified in registration order.
     */
    protected void handleReceiveHDMIInfo( boolean bHDMIState )
    {
        if (mHDMIListeners == null || mHDMIListeners.size() == 0)
        {
            return ;
        }
    	Iterator<IExtHDMIListener> it = mHDMIListeners.iterator();
    	
    	while (it.hasNext())
    	{
    		it.next().onReceiveHDMIInfo(bHDMIState);
    	}
    }

	/**
	 * The state, reply and terminate handlers all share mVRStateListeners, so one registration
	 * receives all three kinds of event.
	 */
	protected void handleReceiveVRStateInfo(boolean bState)
	{
		if (mVRStateListeners == null || mVRStateListeners.size() == 0)
		{
			return;
		}
		Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
		
		while (it.hasNext())
		{
			IExtVRStateListener listen = it.next();
			listen.onReceiveVRStateInfo(bState);
		}
	}

	protected void handleReceiveVRReply(int cmd, int result)
	{
		if (mVRStateListeners == null || mVRStateListeners.size() == 0)
		{
			return;
		}
		Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
		
		while (it.hasNext())
		{
			IExtVRStateListener listen = it.next();
			listen.onReceiveVRReply(cmd, result);
		}
	}
	

	protected void handleReceiveVRTerminate()
	{
		if (mVRStateListeners == null || mVRStateListeners.size() == 0)
		{
			return;
		}
		Iterator<IExtVRStateListener> it = mVRStateListeners.iterator();
		
		while (it.hasNext())
		{
			IExtVRStateListener listen = it.next();
			listen.onReceiveVRTerminate();
		}
	}
	
	
    /**
     * Passes the same byte array to every listener, so a listener that changes it affects the ones
     * after it.
     */
    private void handleReceiveSpecificData(byte[] receiveBody)
    {
        if (mSpecificDataListeners == null || mSpecificDataListeners.size() == 0)
        {
            return ;
        }      

        Iterator<IExtSpecificDataListener> it = mSpecificDataListeners.iterator();

        while (it.hasNext())
        {
            it.next().onReceiveSpecificData(receiveBody);
        }
    }
    
	/**
	 * Called with no arguments; the request bytes the service sent are not passed on.
	 */
	protected void handleReceiveTrackInfoSettingReq()
	{
		if (mMediaInfoReqListeners == null || mMediaInfoReqListeners.size() == 0)
		{
			return ;
		}
		Iterator<IExtMediaInfoReqListener> it = mMediaInfoReqListeners.iterator();
		while (it.hasNext())
		{

			IExtMediaInfoReqListener listen = it.next();
			listen.onReceiveTrackInfoSettingRequest();
		}
		return;
	}

	/**
	 * requestData here is the long that onReceiveTrackInfoRequest computed on the binder thread,
	 * not the raw bytes.
	 */
	protected void handleReceiveTrackInfoReq(byte type, long requestData)
	{
		if(mMediaInfoReqListeners == null || mMediaInfoReqListeners.size() == 0)
		{
			return ;
		}
		Iterator<IExtMediaInfoReqListener> it = mMediaInfoReqListeners.iterator();
		while (it.hasNext())
		{

			IExtMediaInfoReqListener listen = it.next();
			listen.onReceiveTrackInfoRequest(type, requestData);
		}
		return ;
	}

	/**
	 * Start and stop focus go to the same listener list in registration order.
	 */
	protected void handleStartFocusReq()
	{
		if(mAppFocusListeners == null || mAppFocusListeners.size() == 0)
		{
			return;
		}
		Iterator<IExtAppFocusListener> it = mAppFocusListeners.iterator();
		while(it.hasNext())
		{
			IExtAppFocusListener listen = it.next();
			listen.onStartFocus();
		}	
		
		return;
	}

	protected void handleStopFocusReq()
	{
		if(mAppFocusListeners == null || mAppFocusListeners.size() == 0)
		{
			return;
		}
		Iterator<IExtAppFocusListener> it = mAppFocusListeners.iterator();
		while(it.hasNext())
		{
			IExtAppFocusListener listen = it.next();
			listen.onStopFocus();
		}	
		
		return;
	}
    
    /**
     * Every required listener receives the same info object, which may be null when
     * onStartToyotaAdvancedAppMode arrived with null before any spec was cached.
     */
    private void handleStartAdvancedApp( ToyotaExtDeviceSpecInfo info )
    {
    	if (mRequiredListeners == null || mRequiredListeners.size() == 0)
    	{
    	    return;
    	}
    	
    	Iterator<IToyotaExtRequiredListener> it = mRequiredListeners.iterator();
        
    	while (it.hasNext())
    	{
    		it.next().onToyotaStartAdvancedAppMode(info);
    	}
    }

    /**
     * Reached from the service callback and from onServiceDisconnected, so listeners hear a stop
     * when the binding is lost as well.
     */
    private void handleStopAdvancedApp()
    {
    	if (mRequiredListeners == null || mRequiredListeners.size() == 0)
    	{
            return;
    	}
    	
    	Iterator<IToyotaExtRequiredListener> it = mRequiredListeners.iterator();
        
    	while (it.hasNext())
    	{
            it.next().onToyotaStopAdvancedAppMode();
    	}
    }
    

    /**
     * Fans raw byte arrays from onReceiveInfo out to the normal request listeners.
     */
    private void handleReceiveInfo(byte[] receiveBody)
    {
        if (mRequestListeners == null || mRequestListeners.size() == 0)
        {
            return ;
        }
        
        Iterator<IExtRequestListener> it = mRequestListeners.iterator();
        
        while (it.hasNext())
        {
            it.next().onReceiveInfo(receiveBody);
        }
    }


    /**
     * Returns null for an empty input; otherwise it appends mPioneerKit and hashes twice, feeding
     * the hex text of the first digest into the second. A failure inside MD5 yields an empty
     * string for that round.
     */
    private String generate(String s)
    {
        if (s.equals(""))
        {
            return null;
        }

        String rett = s + mPioneerKit;
        String rtt = ExtScreenServiceManager.MD5(rett);
        return ExtScreenServiceManager.MD5(rtt);
    }

    /**
     * Returns the digest as 32 lowercase hex characters, two per byte, or an empty string if
     * MessageDigest cannot supply the algorithm.
     */
    private static String MD5(final String str)
    {
        MessageDigest md5 = null;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }

        char[] c = str.toCharArray();
        byte[] b = new byte[c.length];
        for (int i = 0; i < c.length; i++)
        {
            // The cast keeps only the low 8 bits of each char. For example, 'A' (65) stays 65,
            // while a char of 0x0141 becomes 0x41, so different strings can hash alike.
            b[i] = (byte) c[i];
        }

        byte[] digest = md5.digest(b);

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < digest.length; i++)
        {
            // Masking turns the signed byte into 0 to 255. A byte of -1 becomes 255 and prints
            // "ff"; a byte of 10 is below 0x10, gets a leading "0" and prints "0a".
            int u = digest[i] & 0xFF;
            if (u < 0x10)
            {
                buf.append("0");
            }
            buf.append(Integer.toHexString(u));
        }

        return buf.toString();
    }

	/**
	 * For each required listener: null info certifies packageName with empty company and key. Info
	 * whose package equals packageName is certified with its own values. Any other package is
	 * reported as uncertified, and isOk stays false. The listener then receives the result, which
	 * is false when mService is null. A RemoteException skips that listener's result but the loop
	 * goes on.
	 */
	private void handleRequireCertification()
	{
		if (mRequiredListeners == null || mRequiredListeners.size() == 0)
		{
		    return;
		}
		
		Iterator<IToyotaExtRequiredListener> its = mRequiredListeners.iterator();
		while(its.hasNext())
		{
			IToyotaExtRequiredListener reqListener = its.next();
			ToyotaExtCertifiedInfo sInfo = reqListener.onToyotaRequireCertification();
			try
			{
				boolean isOk = false;
				ExtScreenHelper.ExtLog_Debug("handleRequireCertification ");
				if(mService !=  null)
				{
					if(sInfo ==  null)
					{
						ExtScreenHelper.ExtLog_Debug("handleRequireCertification " + packageName +"none");
						String companyName = "";
						String secretKey = "";
						isOk = mService.setCertifiedPriority(packageName, companyName, 
								secretKey);
					}
					else
					{
						ExtScreenHelper.ExtLog_Debug("handleRequireCertification "+sInfo.getPackageName()+sInfo.getCompanyName());
						// contentEquals on packageName throws if packageName is still null, which
						// happens when no bindSppService call has set it.
						if(packageName.contentEquals(sInfo.getPackageName()))
						{
							isOk = mService.setCertifiedPriority(sInfo.getPackageName(), sInfo.getCompanyName(), 
									sInfo.getSecretKey()) ;
						}
						else
						{
							mService.setUnCertifiedPriority(packageName, sInfo.getCompanyName(), 
									sInfo.getSecretKey()) ;
								
						}
						
					}	
				}
				reqListener.onToyotaCertifiedResult(isOk);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Builds one ToyotaExtLocation and hands the same object to every listener. An empty list
	 * returns before info is read at all.
	 */
	protected void handleReceiveLocationInfo(ExtLocationInfo info)
	{
	    if (mLocListeners == null || mLocListeners.size() == 0)
	    {
	        return ;
	    }
	    
	    ToyotaExtLocation alocation = new ToyotaExtLocation ();
        alocation.setAltitude(info.getAltitude());
        alocation.setBearing(info.getBearing());
        alocation.setLatitude(info.getLatitude());
        alocation.setLongitude(info.getLongitude());
        alocation.setSpeed(info.getSpeed());
        alocation.setTime(info.getmGpsTime());
        alocation.setAccuracy(info.getAccuracy());
        // Any nonzero value means real GPS time. For example, 1 or 2 gives true, and only 0 gives
        // false.
        alocation.setRealGpsTime(info.isRealGpsTime() == 0 ? false : true);
        Iterator<IToyotaExtLocationListener> it = mLocListeners.iterator();
        while (it.hasNext())
        {
            it.next().onToyotaReceiveLocationInfo(alocation);
        }
	}

	/**
	 * Passes the remote-control code to each listener unchanged.
	 */
	private void handleRemoteCtrl(int info)
	{
	    if (mRemoteCtrlListeners == null || mRemoteCtrlListeners.size() == 0)
	    {
	        return ;
	    }
	    
	    Iterator<IToyotaExtRemoteCtrlListener> it = mRemoteCtrlListeners.iterator();
	    
	    while (it.hasNext())
	    {
	        it.next().onToyotaReceiveRemoteCtrl(info);
	    }
	}
	/**
	 * Hands the same MotionEvent to every listener, in registration order.
	 */
	private void handleTouchCoordinates(MotionEvent event)
	{
	    if (mTouchCoordinatesListeners == null || mTouchCoordinatesListeners.size() == 0)
        {
            return ;
        }
	    
        Iterator<IExtTouchCoordinates> it = mTouchCoordinatesListeners.iterator();
        
        while (it.hasNext())
        {
            it.next().onReceiveTouchCoordinates(event);
        }
	}

   /**
    * The three inject methods forward to InjectPEventInputManager's shared instance, passing the
    * sync flag through unchanged.
    */
   protected void injectPointerEvent(MotionEvent ev, boolean sync)
   {
   	InjectPEventInputManager.Instance().injectPointerEvent(ev, sync);
   }
   
   protected void injectKeyEvent(KeyEvent ev, boolean sync)
   {
   	InjectPEventInputManager.Instance().injectKeyEvent(ev, sync);
   }
   
   protected void injectTrackballEvent(MotionEvent ev, boolean sync)
   {
   	InjectPEventInputManager.Instance().injectTrackballEvent(ev, sync);
   }
   
   /**
    * Sets a static flag on EventDeliver, so the setting applies process-wide rather than to this
    * instance.
    */
   public void setTouchDeliver(boolean touchDeliver)
   {
   	EventDeliver.setTouchDeliver(touchDeliver);
   }
   
   /**
    * False before bindSppService succeeds, when unbound, or on RemoteException. Otherwise it is
    * the service's answer for packageName.
    */
   public boolean isToyotaAdvancedAppMode()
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
               bRet = mService.isToyotaAdvancedAppModeByPackageName(packageName);
           }
           catch (RemoteException e) 
           {
            e.printStackTrace();
           }
       }
       return bRet;
   }
   
   public boolean isVRStateAvailable()
   {
       boolean bVRState = false;
       if (mService != null)
       {
           try
           {
        	   bVRState = mService.isVRStateAvailable();
           }
           catch (RemoteException e)
           {
                e.printStackTrace();
           }
       }
        
       return bVRState;
   }

   /**
    * Gated on mBooleanCallBindService like requestParkingInfo. It gives false while not bound
    * through bindSppService.
    */
   public boolean isParkingSwitch() 
   {
      boolean bParkingBrakeInfo = false; 
      if (!mBooleanCallBindService)
       {
           return bParkingBrakeInfo;
       }
      if(mService != null)
      {
          try 
          {
              bParkingBrakeInfo = mService.isParkingSwitch();          
          } 
          catch (RemoteException e) 
          {
              e.printStackTrace();
          }
      }
      return bParkingBrakeInfo;
    }
   
    
    /**
     * The constant sent to the service in onServiceConnected, exposed to callers too.
     */
    public String getToyotaAdvancedAppModeKitVersion()
    {
        return mToyotaAdvancedAppModeKitVer;
    }
    
    /**
     * Tells the service a pointer injection has ended, with its timestamp and result. Every
     * exception is swallowed, so the caller gets no sign of failure.
     */
    public void onInjectPEventEnd(long timestamp, boolean rlt)
    {
 		try 
        {
        	if(mService!= null)
        	{
        		mService.onInjectPEventEnd(timestamp, rlt);
        	}
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Key-event counterpart of onInjectPEventEnd, with the same swallowing of exceptions.
     */
    public void onInjectKEventEnd(long timestamp, boolean rlt)
    {
 		try 
        {
        	if(mService!= null)
        	{
        		mService.onInjectKEventEnd(timestamp, rlt);
        	}
        }
        catch(Exception e)
        {
        }
    }


    
    
    /**
     * True means the call reached the service without throwing, not that the service accepted the
     * name. Any exception, not only RemoteException, yields false.
     */
    public boolean pSendAppName(String appName)
    {
    	boolean bret = false;
 		try 
        {
        	if(mService != null)
        	{
        		mService.sendAppName(appName);
        		bret = true;
        	}
        	else
        	{
        		bret = false;
        	}
        }
        catch(Exception e)
        {
        	bret = false;
        }
 		
 		return bret;
    }
    
    
    /**
     * Same pattern as pSendAppName: true only when mService was set and sendTrackInfoSetting did
     * not throw.
     */
    public boolean pSendTrackInfoSetting(byte[] sendData)
    {
    	boolean bret = false;
 		try 
        {
        	if(mService!= null)
        	{
        		mService.sendTrackInfoSetting(sendData);
        		bret = true;
        	}
        	else
        	{
        		bret = false;
        	}
        }
        catch(Exception e)
        {
        	bret = false;
        }
 		
 		return bret;
    } 

    
    /**
     * Sends the type and bytes unchanged; the result again only reports that the call went
     * through.
     */
    public boolean pSendTrackInfo(byte type,byte[] sendData)
    {
    	boolean bret = false;
 		try 
        { 
        	if(mService!= null)
        	{
        		mService.sendTrackInfo(type,sendData);
        		bret = true;
        	}
        	else
        	{
        		bret = false;
        	}
        }
        catch(Exception e)
        {
        	bret = false;
        }
 		
 		return bret;
    }
    
    /**
     * Tags the status with packageName, so a null packageName, before bindSppService, is passed
     * through as is.
     */
    public boolean pSetMediaPlayerStatus(int status)
    {
    	boolean bret = false;
 		try 
        {
        	if(mService != null)
        	{
        		mService.setMediaPlayerStatus(packageName, status);
        		bret = true;
        	}
        	else
        	{
        		bret = false;
        	}
        }
        catch(Exception e)
        {
        	bret = false;
        }
 		
 		return bret;
    }
    
    
    /**
     * Gated on mBooleanCallBindService. The service's answer for packageName is returned, and any
     * exception leaves false.
     */
    public boolean pIsAvAppControlMode()
    {
    	boolean bret = false;
    	if (!mBooleanCallBindService)
        {
            return bret;
        }
 		try 
        {
        	if(mService != null)
        	{
        		bret = mService.getAvAppControlMode(packageName);
        	}
        	else
        	{
        		bret = false;
        	}
        }
        catch(Exception e)
        {

        }
 		return bret;
    }
    
    
    /**
     * Fire-and-forget; nothing is reported back and every exception is dropped.
     */
    public void pRefreshServiceDeviceInfoXMLFile()
    {
 		try 
        {
        	if(mService != null)
        	{
        		mService.refreshServiceDeviceInfoXMLFile();
        	}
        }
        catch(Exception e)
        {
        }
    }


    /**
     * Returns the service's result for the command, or false when unbound or on any exception.
     */
    public boolean requestVoiceRecognition(int cmd)
    {
        boolean bret = false;
        try
        {
            if (mService != null)
            {
                bret = mService.startVRRecognition(cmd);
            }
            else
            {
                bret = false;
            }
        }
        catch (Exception e)
        {

        }
        return bret;
    }


    /**
     * Passes result to the service and returns its answer; unbound or any exception gives false.
     */
    public boolean sendVRTerminateReplyByResult(int result)
    {
        boolean bret = false;
        try
        {
            if (mService != null)
            {
                bret = mService.sendVRTerminateReply(result);
            }
            else
            {
                bret = false;
            }
        }
        catch (Exception e)
        {

        }
        return bret;
    }

    public void SetGoogleVRXmlSupport(boolean googleVRXmlSupport)
    {
        
        try
        {
            if (mService != null)
            {
                mService.SetGoogleVRXmlSupport(googleVRXmlSupport);
            }
        }
        catch (Exception e)
        {

        }
    }
    

    /**
     * Reports the flag stored through SetGoogleVRXmlSupport as the service returns it; false when
     * unbound or on any exception.
     */
    public boolean isVRSupportedDevice()
    {
        try
        {
            if (mService != null)
            {
                return mService.isGoogleVRXmlSupport();
            }
        }
        catch (Exception e)
        {

        }
        return false;
    }
    

    public void SetGoogleVRTestMode(boolean googleVRTestMode)
    {
            try
            {
                    if (mService != null)
                    {
                            mService.SetGoogleVRTestMode(googleVRTestMode);
                    }
            }
            catch (Exception e)
            {

            }
    }

    /**
     * Reads back the test-mode flag from the service, with false as the fallback.
     */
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
    /**
     * Needs both mService and packageName, so it is false before bindSppService has set the
     * package name.
     */
    public boolean isFocused()
    {
    	boolean isfocus = false;
        try
        {
            if (mService != null && packageName != null)
            {
            	isfocus = mService.isFocused(packageName);
            }
        }
        catch (Exception e)
        {
        }
        
        return isfocus;
    }
    /**
     * Null means unbound or any exception, so callers must check for null before iterating.
     */
    public List<String>  getBindedAppList()
    {
       try
       {
           if (mService != null)
           {
               return  mService.getBindedAppList();
           }
       }
       catch (Exception e)
       {
          
       }
       return null;
    }
    /**
     * Asks the service for the version string a bound app reported; null when unbound or on any
     * exception.
     */
    public String getBindedAppSDKVersion(String pkgName)
    {
        try
        {
            if (mService != null)
            {
                return mService.getBindedAppSDKVersion(pkgName);
            }
        }
        catch (Exception e)
        {
            
        }
        return null;

    }
    /**
     * Only switches local logging through ExtScreenHelper; nothing is sent to the service.
     */
    public void SetIsSaveLogBufferStatus(boolean flag)
    {
        ExtScreenHelper.ExtLog_SetEnable(flag);
    }
}
