/*
 * Receives callbacks from the Pioneer and Toyota in-car kits through one shared instance and
 * relays them. Connection, location, remote-control and drive events go to every object added with
 * reg. Media-info and focus events go to the single service set by regService, and
 * voice-recognition events go to the one search-list screen set by regMediaSearchListActivity.
 * Device spec info from the latest start event is kept in static fields that SDKStateManager
 * reads. Starting or stopping advanced app mode also subscribes or unsubscribes this object for
 * further kit callbacks, but only while at least one listener is registered.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaSearchList;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.ExtCertifiedInfo;
import jp.selvedex.mbg.pioneerkit.ExtDeviceSpecInfo;
import jp.selvedex.mbg.pioneerkit.ExtLocation;
import jp.selvedex.mbg.pioneerkit.IExtAppFocusListener;
import jp.selvedex.mbg.pioneerkit.IExtMediaInfoReqListener;
import jp.selvedex.mbg.pioneerkit.IExtVRStateListener;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;
import jp.selvedex.toyota.aamkit.ToyotaExtCertifiedInfo;
import jp.selvedex.toyota.aamkit.ToyotaExtDeviceSpecInfo;

/**
 * Implements the same combined interface it fans out to, so most callbacks are passed on
 * unchanged. The exceptions are the two Toyota parking and drive callbacks, which pass a derived
 * parked flag instead of the raw value.
 */
public class ExtRequiredListener implements IExtServiceListener, IExtMediaInfoReqListener, IExtAppFocusListener, IExtVRStateListener {

	/**
	 * Status codes sent to PioneerKit.pSetMediaPlayerStatus when the head unit gives this app
	 * focus.
	 */
	public final static int MEDIA_PLAYSTATUS_PAUSE = 0;
	public final static int MEDIA_PLAYSTATUS_PLAY = 1;
	/**
	 * Read only through the static getters, which return null until the matching start event has
	 * arrived. The has-flags are never cleared in this class, so the last info stays visible after
	 * a stop.
	 */
	private static ExtDeviceSpecInfo mDeviceSpecinfo;
	private static ToyotaExtDeviceSpecInfo mToyotaDeviceSpecinfo;
	private static boolean hasspecinfo = false;
	private static boolean hasToyotaspecinfo = false;
	private MediaPlaybackService mService = null;
	/**
	 * True until onStartFocus runs, then follows focus start and stop.
	 */
	private boolean mIsMediaPlayerInBackGround = true;
	/**
	 * Duplicates are not checked, so an object added twice is called twice, and each unreg removes
	 * only one entry.
	 */
	ArrayList<IExtServiceListener> mActivity = new ArrayList<IExtServiceListener>(); 
	private static ExtRequiredListener instance;
	/**
	 * Last combined Toyota parked state sent to listeners. It starts true, so a first event that
	 * also works out to true is not forwarded.
	 */
	private boolean mToyotaParking = true; 

	/**
	 * Creates the single shared instance on the first call.
	 */
	public static ExtRequiredListener Instance() {
		if ( null == instance )
			instance = new ExtRequiredListener();
		return instance;
	}
	public static ExtDeviceSpecInfo getmDeviceSpecinfo(){
		return hasspecinfo==false?null:mDeviceSpecinfo;
	}
	public static ToyotaExtDeviceSpecInfo getmToyotaDeviceSpecinfo(){
		return hasToyotaspecinfo==false?null:mToyotaDeviceSpecinfo;
	}
	public void reg(IExtServiceListener activity){
		if ( mActivity != null )
			mActivity.add(activity);
	}
	public void unreg(IExtServiceListener activity){
		if ( mActivity != null )
			mActivity.remove(activity);
	}

	@Override
	public void onReceiveParkingInfo(boolean parkinginfo) {
	}

	@Override
	public void onStartAdvancedAppMode(ExtDeviceSpecInfo deviceSpecInfo) {
		// Stores the spec info before notifying, so listeners that call the static getters during
		// the callback already see it.
		mDeviceSpecinfo = deviceSpecInfo;
		hasspecinfo = true;
		// With no listeners the method returns here, and the Pioneer kit subscriptions below are
		// skipped.
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onStartAdvancedAppMode(deviceSpecInfo);
			}
		}else
			return;

		PioneerKit.pRegisterRemoteCtrlListener(this);
		PioneerKit.pRegisterMediaInfoReqListener(this);
		PioneerKit.pRegisterAppFocusListener(this);
	}

	@Override
	public void onStopAdvancedAppMode() {
		// Mirrors the start path: the unsubscriptions below are skipped when no listeners are
		// registered.
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onStopAdvancedAppMode();
			}
		}else
			return;
		PioneerKit.pUnregisterRemoteCtrlListener(this);
		PioneerKit.pUnregisterMediaInfoReqListener(this);
		PioneerKit.pUnregisterAppFocusListener(this);
	}

	@Override
	public void onReceiveLocationInfo(ExtLocation location) {
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onReceiveLocationInfo(location);
			}
		}else
			return;
	}

	@Override
	public void onReceiveRemoteCtrl(int remoteCtrlInfo) {
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onReceiveRemoteCtrl(remoteCtrlInfo);
			}
		}else
			return;
	}

	@Override
	public ExtCertifiedInfo onRequireCertification() {
		// Answering this request also sets MediaUtils.bIsStart, which finishAll clears.
		ExtCertifiedInfo sInfo=new ExtCertifiedInfo("pioneer",
				"jp.selvedex.mbg.appradio.mediaplayerapp", "YOUR_CERTIFICATION_KEY");
		MediaUtils.bIsStart=true;
		return sInfo;
	}

	@Override
	public void onCertifiedResult(boolean authenticated) {
	}

	/**
	 * Finds the first registered MediaPlaybackService, then finishes every registered Activity. If
	 * that service exists and is not playing, it stops the service and ends the process with
	 * System.exit(0). During playback the service and the process keep running.
	 */
	public void finishAll(){
		// Cleared even when nothing is registered.
		MediaUtils.bIsStart=false;
		if(mActivity==null||mActivity.size()==0)return;
		MediaPlaybackService mediaService = null;
		Iterator<IExtServiceListener> it = mActivity.iterator();
		while ( it.hasNext() ){
			IExtServiceListener act = it.next();
			if(act instanceof MediaPlaybackService){
				mediaService = (MediaPlaybackService) act;
				break;
			}
		}
		it = mActivity.iterator();
		while ( it.hasNext() ){
			IExtServiceListener act = it.next();
			if ( act instanceof Activity ){
				((Activity)act).finish();
			}
		}
		if(mediaService != null){
			if(!mediaService.isPlaying()){
				mediaService.stopSelf();
				System.exit(0);
			}
		}
	}

	/**
	 * A null argument is ignored and keeps the current service; unregService is the only way to
	 * clear it.
	 */
	public void regService(MediaPlaybackService service) {
		if ( service != null ){
			this.mService = service;
		}
	}

	public void unregService() {
		this.mService = null;
	}

	@Override
	public void onReceiveTrackInfoSettingRequest() {
		// Media info requests are dropped while no service is registered.
		if (mService != null) {
			mService.onReceiveTrackInfoSettingRequest();
		}
	}

	@Override
	public void onReceiveTrackInfoRequest(int type, long id) {
		if (mService != null) {
			mService.onReceiveTrackInfoRequest(type, id);
		}
	}

	@Override
	public void onStartFocus() {
		// Set before the service check, so the flag changes even when no service is registered.
		mIsMediaPlayerInBackGround = false;

		if (mService != null) {
			// Reports the current state as MEDIA_PLAYSTATUS_PLAY (1) or MEDIA_PLAYSTATUS_PAUSE
			// (0).
			if (mService.isPlaying()) {
				PioneerKit.pSetMediaPlayerStatus(MEDIA_PLAYSTATUS_PLAY);
			} else {
				PioneerKit.pSetMediaPlayerStatus(MEDIA_PLAYSTATUS_PAUSE);
			}
		}
	}

	@Override
	public void onStopFocus() {
		mIsMediaPlayerInBackGround = true;

		if (mService != null) {
			// Losing focus pauses playback, and onStartFocus does not resume it.
			if(mService.isPlaying()) {
				mService.pause();
			}
		}
	}

	public boolean isMediaPlayerBackground(){
		return mIsMediaPlayerInBackGround;
	}
	@Override
	public void onReceiveParkingSwitch(boolean stateOfParkingSwitch) {
	}
	@Override
	public void onReceiveDriveStopping(boolean stateOfDriveStopping) {
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onReceiveDriveStopping(stateOfDriveStopping);
			}
		}else
			return;
	}

	MediaSearchList mMediaSearchListActivity;
	/**
	 * Holds one search-list screen at a time, so a second registration replaces the first.
	 * Registering also subscribes this object to the Pioneer kit's voice-recognition callbacks.
	 */
	public void regMediaSearchListActivity(MediaSearchList activity){
		mMediaSearchListActivity = activity;
		PioneerKit.pRegisterVRStateListener(this);
	}
	public void unregMediaSearchListActivity(){
		mMediaSearchListActivity = null;
		PioneerKit.pUnregisterVRStateListener(this);
	}

	@Override
	public void onReceiveVRStateInfo(boolean vrStateInfo) {
		// Voice-recognition events are dropped when no screen is registered.
		if ( mMediaSearchListActivity != null )
			mMediaSearchListActivity.onReceiveVRStateInfo(vrStateInfo);
	}
	@Override
	public void onReceiveVRReply(int cmd, int result) {
		if ( mMediaSearchListActivity != null )
			mMediaSearchListActivity.onReceiveVRReply(cmd, result);
	}
	@Override
	public void onReceiveVRTerminate() {
		if ( mMediaSearchListActivity != null )
			mMediaSearchListActivity.onReceiveVRTerminate();
	}
	@Override
	public void onToyotaStartAdvancedAppMode(ToyotaExtDeviceSpecInfo deviceSpecInfo) {
		// Same order as the Pioneer start: the info is stored first, and the Toyota subscription
		// is made only if listeners exist.
		mToyotaDeviceSpecinfo = deviceSpecInfo;
		hasToyotaspecinfo = true;
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onToyotaStartAdvancedAppMode(deviceSpecInfo);
			}
		}else
			return;

		// Only the remote-control listener is registered with the Toyota kit.
		ToyotaAdvancedAppModeKit.tRegisterRemoteCtrlListener(this);
	}
	@Override
	public void onToyotaStopAdvancedAppMode() {
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onToyotaStopAdvancedAppMode();
			}
		}else
			return;
		ToyotaAdvancedAppModeKit.tUnregisterRemoteCtrlListener(this);

	}
	@Override
	public void onToyotaReceiveParkingSwitch(boolean stateOfParkingSwitch) {
		// Parked only when the parking switch is on and the vehicle is stopped
		boolean naviparking = false;
		if(stateOfParkingSwitch && ToyotaAdvancedAppModeKit.tIsDriveStopping()){
			naviparking = true;
		}
		// Listeners hear only changes. With mToyotaParking true, switch on and tIsDriveStopping
		// true gives true, so nothing is sent. Switch off gives false, which is stored and
		// forwarded.
		if(naviparking != mToyotaParking){
			mToyotaParking = naviparking;
			if ( mActivity != null && mActivity.size() != 0 ){
				Iterator<IExtServiceListener> it = mActivity.iterator();
				while ( it.hasNext() ){
					IExtServiceListener act = it.next();
					act.onToyotaReceiveParkingSwitch(mToyotaParking);
				}
			}
		}
	}
	@Override
	public void onToyotaReceiveDriveStopping(boolean stateOfDriveStopping) {
		// The same rule with the roles swapped: the event supplies the stopping state and the kit
		// supplies the switch. Both handlers share mToyotaParking, so whichever one sees a change
		// forwards it under its own callback name.
		boolean naviparking = false;
		if(stateOfDriveStopping && ToyotaAdvancedAppModeKit.tIsParkingSwitch()){
			naviparking = true;
		}
		if(naviparking != mToyotaParking){
			mToyotaParking = naviparking;
			if ( mActivity != null && mActivity.size() != 0 ){
				Iterator<IExtServiceListener> it = mActivity.iterator();
				while ( it.hasNext() ){
					IExtServiceListener act = it.next();
					act.onToyotaReceiveDriveStopping(mToyotaParking);
				}
			}
		}
	}
	@Override
	public ToyotaExtCertifiedInfo onToyotaRequireCertification() {
		// Same certification values and start flag as onRequireCertification, in the Toyota kit's
		// type.
		ToyotaExtCertifiedInfo sInfo=new ToyotaExtCertifiedInfo("pioneer",
				"jp.selvedex.mbg.appradio.mediaplayerapp", "YOUR_CERTIFICATION_KEY");
		MediaUtils.bIsStart=true;
		return sInfo;
	}
	@Override
	public void onToyotaCertifiedResult(boolean authenticated) {

	}
	@Override
	public void onToyotaReceiveRemoteCtrl(int remoteCtrlInfo) {
		// Toyota remote-control codes are relayed to every listener as received.
		if ( mActivity != null && mActivity.size() != 0 ){
			Iterator<IExtServiceListener> it = mActivity.iterator();
			while ( it.hasNext() ){
				IExtServiceListener act = it.next();
				act.onToyotaReceiveRemoteCtrl(remoteCtrlInfo);
			}
		}else
			return;

	}
}
