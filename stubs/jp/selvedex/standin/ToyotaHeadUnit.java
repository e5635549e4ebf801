// Stand-in for the Toyota head unit and its companion service on the phone (package
// jp.selvedex.toyota.AppMenu, service jp.selvedex.toyota.aamservice.app.ExtScreenService): the
// ISppControl end that the Toyota kit binds to. It keeps the service's state, always refuses
// certification, records what the app sends, and has methods a test or run calls to act as the
// head unit. Events reach the app through the callbacks and Messenger the app registered.
package jp.selvedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.InputEvent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.selvedex.toyota.aamkit.ExtDeviceServiceIF;
import jp.selvedex.toyota.aamkit.common.aidl.ExtDeviceSpecInfoIner;
import jp.selvedex.toyota.aamkit.common.aidl.IExtEventControl;
import jp.selvedex.toyota.aamkit.common.aidl.ISppControl;
import jp.selvedex.toyota.aamkit.common.aidl.MessageCreator;
import jp.selvedex.toyota.aamkit.common.event.EventProcessThread;

public class ToyotaHeadUnit extends ISppControl.Stub {
	public static final String PACKAGE = "jp.selvedex.toyota.AppMenu";
	public static final String SERVICE = "jp.selvedex.toyota.aamservice.app.ExtScreenService";

	private Application mApp;

	// service state
	private int mSppState = ExtDeviceServiceIF.SPP_STATE_NONE;
	private String mConnectedDevice = null;
	private boolean mAutoBoot = false;
	private int mNotification = ExtDeviceServiceIF.SPP_NOTIFICATION_OFF;
	private final Map<String, IExtEventControl> mCallbacks = new LinkedHashMap<String, IExtEventControl>();
	private final Map<String, IExtEventControl> mRemoteCallbacks = new LinkedHashMap<String, IExtEventControl>();
	private final Map<String, IExtEventControl> mFocusCallbacks = new LinkedHashMap<String, IExtEventControl>();
	private final Map<String, String> mKitVersions = new LinkedHashMap<String, String>();
	private final List<String> mMetaDataApps = new ArrayList<String>();
	private Messenger mMessenger = null;
	private String mFocusedApp = null;
	private final List<String> mLog = new ArrayList<String>();
	private boolean mGoogleVRXmlSupport = false;
	private boolean mGoogleVRTestMode = false;

	// head-unit state
	private ExtDeviceSpecInfoIner mSpec = null;
	private boolean mDriveStopping = true;
	private boolean mParkingSwitch = true;
	private boolean mVRAvailable = false;

	// what the app sent
	private final List<String> mCertificationRequests = new ArrayList<String>();
	private final List<byte[]> mTrackInfoSettings = new ArrayList<byte[]>();
	private final List<byte[]> mTrackInfos = new ArrayList<byte[]>();
	private final Map<String, Integer> mMediaStatus = new LinkedHashMap<String, Integer>();
	private final List<Integer> mVRRequests = new ArrayList<Integer>();
	private final List<Integer> mVRTerminateReplies = new ArrayList<Integer>();
	private final List<Boolean> mInjectResults = new ArrayList<Boolean>();

	/** Registers a new head unit as the companion service that bindService finds, and returns it. */
	public static ToyotaHeadUnit install(Application app) {
		ToyotaHeadUnit unit = new ToyotaHeadUnit();
		unit.mApp = app;
		// only for the kit's bind intent: Robolectric's default binding answers every other bindService too
		ComponentName service = new ComponentName(PACKAGE, SERVICE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("toyota.aamservice.extscreen").setComponent(service), service, unit);
		// unbindService does not call onServiceDisconnected on a phone
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		return unit;
	}

	/* ======================== acting as the head unit ======================== */

	/** Starts advanced app mode with this spec on every app that registered a callback. */
	public void startAdvancedMode(ExtDeviceSpecInfoIner spec) throws RemoteException {
		mSpec = spec;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onStartToyotaAdvancedAppMode(spec);
		}
	}

	/** Builds a spec: device id, pointers, location device, remote controller. */
	public static ExtDeviceSpecInfoIner spec(int extDeviceId, int pointerNum, int locationDevice, int remoteController) {
		ExtDeviceSpecInfoIner spec = new ExtDeviceSpecInfoIner();
		spec.setExtDeviceID(extDeviceId);
		spec.setPointerNum(pointerNum);
		spec.setLocationDevice(locationDevice);
		spec.setRemoteController(remoteController);
		return spec;
	}

	/** Ends advanced app mode. */
	public void stopAdvancedMode() throws RemoteException {
		mSpec = null;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onStopToyotaAdvancedAppMode();
		}
	}

	/** The car stops (true) or moves (false). */
	public void setDriveStopping(boolean stopping) throws RemoteException {
		mDriveStopping = stopping;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onReceiveDriveStopping(stopping);
		}
	}

	/** The parking switch goes on (true) or off (false). */
	public void setParkingSwitch(boolean on) throws RemoteException {
		mParkingSwitch = on;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onReceiveParkingSwitch(on);
		}
	}

	/** A remote-control key (TOYOTA_EXT_REMOTE_CTRL_AV_CMD_ value) to the apps that asked for them. */
	public void sendRemoteCode(int code) throws RemoteException {
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mRemoteCallbacks.values())) {
			cb.onReceiveRemoteCtrl(code);
		}
	}

	/** Gives the focus to this app; false if it registered no focus callback. */
	public boolean startFocus(String packageName) throws RemoteException {
		IExtEventControl cb = mFocusCallbacks.get(packageName);
		if (cb == null) {
			return false;
		}
		mFocusedApp = packageName;
		cb.onStartFocus();
		return true;
	}

	/** Takes the focus away from the focused app. */
	public void stopFocus() throws RemoteException {
		IExtEventControl cb = mFocusedApp == null ? null : mFocusCallbacks.get(mFocusedApp);
		mFocusedApp = null;
		if (cb != null) {
			cb.onStopFocus();
		}
	}

	/** Asks every app that supports media metadata for its track-info settings. */
	public void requestTrackInfoSetting() throws RemoteException {
		for (IExtEventControl cb : metaDataCallbacks()) {
			cb.onReceiveTrackInfoSettingRequest(new byte[0]);
		}
	}

	/** Asks for one kind of track info (TYPE_ value) of the track with this token (8 bytes, big-endian). */
	public void requestTrackInfo(int type, long token) throws RemoteException {
		byte[] request = ByteBuffer.allocate(8).putLong(token).array();
		for (IExtEventControl cb : metaDataCallbacks()) {
			cb.onReceiveTrackInfoRequest((byte) type, request);
		}
	}

	/** The head unit's voice recognition becomes available or not. */
	public void setVRAvailable(boolean available) throws RemoteException {
		mVRAvailable = available;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onBooleanReceiveVRStateInfo(available);
		}
	}

	/** Answers a voice recognition request. */
	public void replyVR(int cmd, int result) throws RemoteException {
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onReceiveVRReply(cmd, result);
		}
	}

	/** Ends voice recognition from the head unit's side. */
	public void terminateVR() throws RemoteException {
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.onReceiveVRTerminate();
		}
	}

	/** Changes the SPP state (ExtDeviceServiceIF.SPP_STATE_ value) and connected device address. */
	public void setSppState(int state, String device) throws RemoteException {
		mSppState = state;
		mConnectedDevice = device;
		for (IExtEventControl cb : new ArrayList<IExtEventControl>(mCallbacks.values())) {
			cb.valueChanged(state);
		}
	}

	/** Sends a MotionEvent or KeyEvent through the registered Messenger; false if none is registered. */
	public boolean sendInputEvent(InputEvent event) throws RemoteException {
		if (mMessenger == null) {
			return false;
		}
		mMessenger.send(MessageCreator.obtainMessage(EventProcessThread.MSG_DELIVER_EVENT, event));
		return true;
	}

	/* ======================== what the app sent ======================== */

	/** Package names that asked for certification, in order. */
	public List<String> getCertificationRequests() {
		return mCertificationRequests;
	}

	/** Track-info setting replies, as sent. */
	public List<byte[]> getTrackInfoSettings() {
		return mTrackInfoSettings;
	}

	/** Track-info replies, as sent (the first byte is the type). */
	public List<byte[]> getTrackInfos() {
		return mTrackInfos;
	}

	/** Last media status the app reported (MEDIA_PLAYSTATUS_ value), or null. */
	public Integer getMediaPlayerStatus(String packageName) {
		return mMediaStatus.get(packageName);
	}

	/** Voice recognition requests, in order. */
	public List<Integer> getVRRequests() {
		return mVRRequests;
	}

	/** Results the app sent as VR terminate replies. */
	public List<Integer> getVRTerminateReplies() {
		return mVRTerminateReplies;
	}

	/** Results the app reported for each injected event. */
	public List<Boolean> getInjectResults() {
		return mInjectResults;
	}

	/** True while this app has a callback registered. */
	public boolean isRegistered(String packageName) {
		return mCallbacks.containsKey(packageName);
	}

	/** True while a Messenger is registered. */
	public boolean hasMessenger() {
		return mMessenger != null;
	}

	private List<IExtEventControl> metaDataCallbacks() {
		List<IExtEventControl> list = new ArrayList<IExtEventControl>();
		for (String pkg : mMetaDataApps) {
			if (mCallbacks.containsKey(pkg)) {
				list.add(mCallbacks.get(pkg));
			}
		}
		return list;
	}

	/* ======================== ISppControl ======================== */

	@Override
	public void registerCallback(IExtEventControl cb, String packageName) {
		mCallbacks.put(packageName, cb);
	}

	@Override
	public void unregisterCallback(IExtEventControl cb, String packageName) {
		mCallbacks.remove(packageName);
	}

	@Override
	public void registerMessanger(IBinder messanger, String packageName) {
		mMessenger = new Messenger(messanger);
	}

	@Override
	public void unregisterMessanger(IBinder messanger) {
		if (mMessenger != null && mMessenger.getBinder() == messanger) {
			mMessenger = null;
		}
	}

	/** Launches the app's launcher screen; false when it has none. */
	@Override
	public boolean start3rdApl(String packageName, String className) {
		if (mApp == null || packageName == null) {
			return false;
		}
		Intent intent;
		if (className != null) {
			intent = new Intent().setClassName(packageName, className);
		} else {
			intent = mApp.getPackageManager().getLaunchIntentForPackage(packageName);
		}
		if (intent == null) {
			return false;
		}
		mApp.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}

	@Override
	public boolean startSppAccept() throws RemoteException {
		setSppState(ExtDeviceServiceIF.SPP_STATE_ACCEPT, null);
		return true;
	}

	@Override
	public void stopSppAccept() throws RemoteException {
		setSppState(ExtDeviceServiceIF.SPP_STATE_NONE, null);
	}

	@Override
	public String getConnectedDevice() {
		return mConnectedDevice;
	}

	@Override
	public int getSppState() {
		return mSppState;
	}

	@Override
	public void setServiceAutoBoot(boolean bAuto) {
		mAutoBoot = bAuto;
	}

	@Override
	public boolean isServiceAutoBoot() {
		return mAutoBoot;
	}

	@Override
	public void setServiceNotification(int notify) {
		mNotification = notify;
	}

	@Override
	public int getServiceNotification() {
		return mNotification;
	}

	@Override
	public void sendSourceChange(int source) {
	}

	@Override
	public void sendKeyboardChange(int state) {
	}

	/** The kit reads this as "the car is stopped". */
	@Override
	public boolean requestParkingInfo() {
		return mDriveStopping;
	}

	/** This head unit has no location device. */
	@Override
	public void requestLocationInfo() {
	}

	/** This head unit has no HDMI link. */
	@Override
	public boolean requestHDMIInfo() {
		return false;
	}

	/** Certification is always refused. */
	@Override
	public boolean setCertifiedPriority(String aplName, String companyName, String secretKey) {
		mCertificationRequests.add(aplName);
		return false;
	}

	@Override
	public boolean setUnCertifiedPriority(String aplName, String companyName, String secretKey) {
		mCertificationRequests.add(aplName);
		return false;
	}

	@Override
	public void backHomeOnExtDevice() {
	}

	@Override
	public void sendCustomRequest(byte[] requestBody) {
	}

	@Override
	public void setBTLogSwitch(boolean bshift) {
	}

	@Override
	public void notifyHDMICertifiedStatus(boolean bStatus) {
	}

	@Override
	public void setLocationNeedStatus(boolean bStatus) {
	}

	@Override
	public void setTouchcoordinatesCall(boolean bNeed) {
	}

	@Override
	public void setHDMIMatchingStatus(boolean bstatus) {
	}

	@Override
	public void delServiceCmkStatus() {
	}

	@Override
	public void registerRemoteCallBack(IExtEventControl cb, String packageName) {
		mRemoteCallbacks.put(packageName, cb);
	}

	@Override
	public void unregisterRemoteCallBack(String packageName) {
		mRemoteCallbacks.remove(packageName);
	}

	@Override
	public void debugLog(String type, String Tag, String log) {
		mLog.add(type + "/" + Tag + ": " + log);
	}

	@Override
	public List<String> getLogBuffer() {
		return new ArrayList<String>(mLog);
	}

	@Override
	public void setHdmiMatchingCancel(boolean matchingCancel) {
	}

	@Override
	public void setNotHandleKey(boolean notHandleKey) {
	}

	@Override
	public boolean isToyotaAdvancedAppModeByPackageName(String packageName) {
		return mSpec != null && mCallbacks.containsKey(packageName);
	}

	@Override
	public void onInjectPEventEnd(long time, boolean rlt) {
		mInjectResults.add(rlt);
	}

	@Override
	public void onInjectKEventEnd(long time, boolean rlt) {
		mInjectResults.add(rlt);
	}

	@Override
	public void sendAppName(String appName) {
	}

	@Override
	public void sendTrackInfoSetting(byte[] sendData) {
		mTrackInfoSettings.add(sendData);
	}

	@Override
	public void sendTrackInfo(byte type, byte[] sendData) {
		mTrackInfos.add(sendData);
	}

	@Override
	public void setMediaPlayerStatus(String packageName, int status) {
		mMediaStatus.put(packageName, status);
	}

	/** The focused app controls the head unit's AV keys. */
	@Override
	public boolean getAvAppControlMode(String packageName) {
		return packageName != null && packageName.equals(mFocusedApp);
	}

	@Override
	public void registerAppFocusCallBack(IExtEventControl cb, String packageName) {
		mFocusCallbacks.put(packageName, cb);
	}

	@Override
	public void unregisterAppFocusCallBack(String packageName) {
		mFocusCallbacks.remove(packageName);
	}

	@Override
	public boolean isVRStateAvailable() {
		return mVRAvailable;
	}

	/** Accepted while voice recognition is available. */
	@Override
	public boolean startVRRecognition(int cmdRequest) {
		mVRRequests.add(cmdRequest);
		return mVRAvailable;
	}

	@Override
	public boolean sendVRTerminateReply(int result) {
		mVRTerminateReplies.add(result);
		return true;
	}

	@Override
	public boolean isParkingSwitch() {
		return mParkingSwitch;
	}

	@Override
	public void refreshServiceDeviceInfoXMLFile() {
	}

	/** This head unit sends no specific data. */
	@Override
	public boolean requestSpecificData(boolean isNeed) {
		return false;
	}

	@Override
	public boolean setToyotaAdvancedAppModeKitVersion(String pkgName, String sdkVersion) {
		mKitVersions.put(pkgName, sdkVersion);
		return true;
	}

	@Override
	public boolean isGoogleVRXmlSupport() {
		return mGoogleVRXmlSupport;
	}

	@Override
	public void SetGoogleVRXmlSupport(boolean GoogleVRXmlSupport) {
		mGoogleVRXmlSupport = GoogleVRXmlSupport;
	}

	@Override
	public boolean isGoogleVRTestMode() {
		return mGoogleVRTestMode;
	}

	@Override
	public void SetGoogleVRTestMode(boolean GoogleVRTestMode) {
		mGoogleVRTestMode = GoogleVRTestMode;
	}

	@Override
	public boolean isFocused(String packageName) {
		return packageName != null && packageName.equals(mFocusedApp);
	}

	/** Apps that told their kit version, in order. */
	@Override
	public List<String> getBindedAppList() {
		return new ArrayList<String>(mKitVersions.keySet());
	}

	@Override
	public String getBindedAppSDKVersion(String pkgName) {
		return mKitVersions.get(pkgName);
	}

	@Override
	public void setMetaDataSurpportSts(String pkgName, boolean isMetaSurpport) {
		mMetaDataApps.remove(pkgName);
		if (isMetaSurpport) {
			mMetaDataApps.add(pkgName);
		}
	}
}
