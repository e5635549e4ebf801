package jp.selvedex.toyota.aamkit;

import android.content.Context;

import java.util.List;

import jp.selvedex.toyota.aamkit.common.event.EventDeliver;
import jp.selvedex.toyota.aamkit.common.event.EventProcessManager;
import jp.selvedex.toyota.aamkit.main.ExtScreenServiceManager;
import jp.selvedex.toyota.aamkit.main.InjectPEventInputManager;
import jp.selvedex.toyota.aamkit.replydata.DataFormatModel;
import jp.selvedex.toyota.aamkit.replydata.TrackInfoReplyDataBase;
import jp.selvedex.toyota.aamkit.replydata.TrackSettingInfoReplyData;

/**
 * Static entry points over the ExtScreenServiceManager singleton. tStartToyotaAdvancedAppModeKit
 * sets up event delivery and connects, and tStopToyotaAdvancedAppModeKit undoes part of that;
 * every other method forwards a single call.
 */
public class ToyotaAdvancedAppModeKit {
	
	/**invalid location type*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_INVALID = 0;
	
	/**gps location info*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_GPS=1;
	
	/***gps gyro sensor location info*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_GPS_SENSOR = 2;
	
	/**gps gyro sensor pulse location info*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_GPS_SENSOR_PULSE = 3;

	/**accurate location coordinate longitude and latitude resolution 10*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_ACCURACY_FINE=10;

	/**rough location coordinate longitude and latitude resolution 100*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_ACCURACY_COARSE=100;
	
	/**invalid location accuracy*/
	static public final int TOYOTA_EXT_DEVICE_LOCATION_ACCURACY_INVALID=-1;
	
	/**device location pointer 1*/
	static public final int TOYOTA_EXT_DEVICE_SPEC_POINTER_1=1;
	/**device location pointer 2*/
	static public final int TOYOTA_EXT_DEVICE_SPEC_POINTER_2=2;
	/**device location pointer 3*/
	static public final int TOYOTA_EXT_DEVICE_SPEC_POINTER_3=3;
	/**
	 * 0 marks no pointer; valid pointers are 1 to 3.
	 */
	static public final int TOYOTA_EXT_DEVICE_SPEC_POINTER_INVALID=0;


	
	/**AV_CMD_TOGGLE*/
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_TOGGLE=  0x00;
	/**AV_CMD_PLAY */
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_PLAY		=0x01;
	/**AV_CMD_PAUSE*/
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_PAUSE	=0x02;
	/**AV_CMD_TRACKUP */
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_TRACKUP	=0x03;
	/**AV_CMD_TRACKDOWN*/
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_TRACKDOWN=0x04;
	/**AV_CMD_FF*/
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_FF=0x05;
	/**AV_CMD_RW*/
	static public final int TOYOTA_EXT_REMOTE_CTRL_AV_CMD_RW		=0x06;

	
	/**RemoteCtrl Invalid*/
	static public final int TOYOTA_EXT_DEVICE_REMOTE_CONTROLLER_INVALID			=0x0000;
	/**AV remote control*/
	static public final int TOYOTA_EXT_DEVICE_REMOTE_CONTROLLER_AV_REMOTE_CONTROL	=0x0001;

	public static final long INVALID_TOKEN =-1L;
	
	/**
	 * Aliases of the ExtDeviceServiceIF values, so both facades always agree on 0 for off and 1
	 * for on.
	 */
	public static final int SPP_NOTIFICATION_OFF = ExtDeviceServiceIF.SPP_NOTIFICATION_OFF;
	/**notification switch on*/
	public static final int SPP_NOTIFICATION_ON = ExtDeviceServiceIF.SPP_NOTIFICATION_ON;
	
	/**advanced app mode*/
	public static final int TOYOTA_ADVANCED_APP_MODE=0;
	
	/**
	 * Needs both a context and a listener. With either one null it returns false and touches
	 * nothing.
	 */
	public static boolean tStartToyotaAdvancedAppModeKit(Context context,IToyotaExtRequiredListener l)
	{	
		if(context!= null && l != null){
			// Same order as ExtDeviceServiceIF.init: the event processing singleton is created
			// first and its return value dropped, then EventDeliver gets the input manager.
			EventProcessManager.Instance();
	        EventDeliver.setPEventInputManager(InjectPEventInputManager.Instance(context));
			// The listener is registered before connectToService, so the manager already holds it
			// when the connection starts.
			ExtScreenServiceManager.Instance().registerRequiredListener(l);
			// If connecting fails, the listener stays registered; a later stop call with the same
			// listener removes it.
			return ExtScreenServiceManager.Instance().connectToService(context);
		}else{
			return false;
		}

	}
	
	
	/**
	 * Returns false and does nothing when either argument is null. Otherwise it always returns
	 * true, whatever the individual unregister calls return.
	 */
	public static boolean tStopToyotaAdvancedAppModeKit(Context context,IToyotaExtRequiredListener l)
	{
		if(context != null && l != null){
		// These checks are independent, so a listener that implements several of these interfaces
		// is removed from each matching list. Listeners added through the HDMI, authen, VR state,
		// specific data, custom request or touch coordinate registrations are not removed here and
		// must be unregistered separately.
		if(l instanceof IToyotaExtLocationListener)
		{
			ExtScreenServiceManager.Instance().unregisterLocationListener((IToyotaExtLocationListener)l);
		}
		if(l instanceof IToyotaExtRemoteCtrlListener)
		{
			ExtScreenServiceManager.Instance().unregisterRemoteCtrlListener((IToyotaExtRemoteCtrlListener)l);
		}
		if(l instanceof IExtMediaInfoReqListener)
		{
			ExtScreenServiceManager.Instance().unregisterMediaInfoReqListener((IExtMediaInfoReqListener)l);
		}
		if(l instanceof IExtAppFocusListener)
		{
			ExtScreenServiceManager.Instance().unregisterAppFocusListener((IExtAppFocusListener)l);
		}
		// Removed after the typed lists and before disconnecting, the reverse of the start order.
		ExtScreenServiceManager.Instance().unregisterRequiredListener(l);
		ExtScreenServiceManager.Instance().disConnectFromService(context);
		return true;
		}else{
			return false;
		}
	}

	/** start other App*/
	public static boolean tStart3rdApl(String aplID)
	{
		// The second argument is always null from this entry point.
		return ExtScreenServiceManager.Instance().start3rdApl(aplID, null);
	}
	public static void tSetSppNotification(int notification)
	{
		ExtScreenServiceManager.Instance().setSppNotification(notification);
	}
	/**set service start automatically startup when device power on, true auto, false manual*/
	public static void tSetServiceAutoBoot(boolean auto)
	{
		ExtScreenServiceManager.Instance().setServiceAutoBoot(auto);
	}
	/**register location listener*/
	public static boolean tRegisterLocationListener(IToyotaExtLocationListener l)
	{
		return ExtScreenServiceManager.Instance().registerLocationListener(l);
	}
	/**unregister location listener*/
	public static boolean tUnregisterLocationListener(IToyotaExtLocationListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterLocationListener(l);
	}
	/**register remote controller listener*/
	public static boolean tRegisterRemoteCtrlListener(IToyotaExtRemoteCtrlListener l)
	{
		return ExtScreenServiceManager.Instance().registerRemoteCtrlListener(l);
	}
	/**unregister remote controller listener*/
	public static boolean tUnregisterRemoteCtrlListener(IToyotaExtRemoteCtrlListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterRemoteCtrlListener(l);
	}
	
	/**judge vehicle is running or not*/
	public static boolean tIsDriveStopping()
	{
		// Passes on the result of requestParkingInfo unchanged.
		return ExtScreenServiceManager.Instance().requestParkingInfo();
	}
	/**is parking status for phone, parking return true*/
	public static boolean tIsParkingSwitch()
	{
		return ExtScreenServiceManager.Instance().isParkingSwitch();
	}
	
	/**register custom request listener*/
	public static boolean tRegisterCustomRequestListener(IExtRequestListener l)
	{
		return ExtScreenServiceManager.Instance().registerNormalRequestListener(l);
	}
	/**unregister custom request listener*/
	public static boolean tUnregisterCustomRequestListener(IExtRequestListener l)	
	{
		return ExtScreenServiceManager.Instance().unregisterNormalRequestListener(l);
	}
	
	
	public static void tSendCustomRequest(byte[] sendDataBuff)
	{
		// The buffer goes to the manager as given, with no null or length check here.
		ExtScreenServiceManager.Instance().sendCustomRequest(sendDataBuff);
	}

	/**
	 * Compare the result with the AUTHEN_STATE values below.
	 */
	public static int tRequestAuthenState()
	{
		return ExtScreenServiceManager.Instance().getAuthenState();
	}

	/**
	 * These match the low byte of the ExtDeviceServiceIF SPP_STATE values (0xFF02 gives 2). There
	 * is no entry for 1, the value SPP uses for ACCEPT.
	 */
	public static final int AUTHEN_STATE_NONE = 0;

	public static final int AUTHEN_STATE_CONNECTING = 2;

	public static final int AUTHEN_STATE_CONNECTED = 3;

	public static final int AUTHEN_STATE_EXCEPTION = 4;

	public static boolean tRegisterAuthenListener(IExtAuthenListener l)
	{
		return ExtScreenServiceManager.Instance().registerAuthenListener(l);
	}

	public static boolean tUnregisterAuthenListener(IExtAuthenListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterAuthenListener(l);
	}

	public static boolean tRequestHDMIInfo()
	{
		return ExtScreenServiceManager.Instance().requestHDMIInfo();
	}

	public static boolean tRegisterHDMIListener(IExtHDMIListener l)
	{
		return ExtScreenServiceManager.Instance().registerHDMIListener(l);
	}

	public static boolean tUnregisterHDMIListener(IExtHDMIListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterHDMIListener(l);
	}

	public static void tBackHomeOnExtDevice()
	{
		ExtScreenServiceManager.Instance().backHomeOnExtDevice();
	}

	public static void tSetBTLogSwitch(boolean iSOpenBTSwitch)
	{
		ExtScreenServiceManager.Instance().setBTLogSwitch(iSOpenBTSwitch);
	}

	public static void tRegisterTouchCoordinates(IExtTouchCoordinates l){
		ExtScreenServiceManager.Instance().registerTouchCoordinateslListener(l);
	}

	public static void tUnregisterTouchCoordinates(IExtTouchCoordinates l){
		ExtScreenServiceManager.Instance().unregisterTouchCoordinatesListener(l);
	}

	public static final int MEDIA_PLAYSTATUS_PAUSE = 0;

	public static final int MEDIA_PLAYSTATUS_PLAY = 1;

	/**register media info request listener*/
	public static boolean tRegisterMediaInfoReqListener(IExtMediaInfoReqListener l)
	{
		return ExtScreenServiceManager.Instance().registerMediaInfoReqListener(l);
	}

	/**unregister media info request listener*/
	public static boolean tUnregisterMediaInfoReqListener(IExtMediaInfoReqListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterMediaInfoReqListener(l);
	}

	/**notify HDMI authorization passed or not*/
	public static void tNotifyHDMICertified(boolean iAuthorised)
	{
		ExtScreenServiceManager.Instance().notifyHDMICertified(iAuthorised);
	}

	/**set HDMI paired status*/
	public static void tsetHDMIMatchingStatus(boolean matchingStatus) {
		ExtScreenServiceManager.Instance().setHDMIMatchingStatus(matchingStatus);
	}

	/**clear HDMI paired status*/
	public static void tdelServiceCMKStatus() {
		ExtScreenServiceManager.Instance().delServiceCMKStatus();
	}

	/**enable or disable touch delivery*/
	public static void tTouchDeliver(boolean openTouchDeliver)
	{
		ExtScreenServiceManager.Instance().setTouchDeliver(openTouchDeliver);
	}

	/**get the SDK version*/
	public static String tgetPioneerKitVersion()
	{
		return  ExtScreenServiceManager.Instance().getToyotaAdvancedAppModeKitVersion();
	}

	/**get the logcat buffer*/
	public static List<String> tgetLogcat()
	{
		return  ExtScreenServiceManager.Instance().getLogcatBuffer();
	}

	/**hdmi matching cancel*/
	public static void tsetHdmiMatchingCancel(boolean matchingCancel){
		ExtScreenServiceManager.Instance().setHdmiMatchingCancel(matchingCancel);
	}

	/**setNotHandleKey*/
	public static void tsetNotHandleKey(boolean notHandleKey){
		ExtScreenServiceManager.Instance().setNotHandleKey(notHandleKey);
	}

	/***
	 * get mobile app current connect mode<br>
	 *
	 * @return true:advance app mode,false Normal APP mode
	 */
	public static boolean tIsToyotaAdvancedAppMode() {

		return ExtScreenServiceManager.Instance().isToyotaAdvancedAppMode();
	}

	/**request basic track info reply*/
	public static boolean tSendTrackInfoSetting(TrackSettingInfoReplyData replyData)
	{
		// Formatting comes first. A null result from the formatter returns false and nothing
		// reaches the manager.
		byte sendDataByte [] = DataFormatModel.formatTrackSettingInfoReplyData(replyData);
		if(sendDataByte == null)
			return false;
		return  ExtScreenServiceManager.Instance().pSendTrackInfoSetting(sendDataByte);
	}

	/**request specific track info reply*/
	public static boolean tSendTrackInfo(int type, TrackInfoReplyDataBase replyData)
	{
		// The formatter receives the full int type.
		byte sendDataByte [] = DataFormatModel.formatTrackInfoReplyData(type, replyData);
		if(sendDataByte == null)
			return false;
		// Only the low 8 bits of type are sent, so 0x102 would go out as 0x02. The TYPE_ values
		// 0x01 to 0x06 fit in a byte unchanged.
		return ExtScreenServiceManager.Instance().pSendTrackInfo((byte)type, sendDataByte);
	}

	/**basic track info reply type*/
	public static final int TYPE_TRACK_SETTING_INFO = 0x01;

	/**specific track info reply type*/
	public static final int TYPE_TRACK_INFO = 0x02;

	/**track title reply type*/
	public static final int TYPE_TRACK_TITLE = 0x03;

	/**track artist reply type*/
	public static final int TYPE_TRACK_ARTIST = 0x04;

	/**track album reply type*/
	public static final int TYPE_TRACK_ALBUM = 0x05;

	/**get track elapsed time reply type*/
	public static final int TYPE_TRACK_ELAPSED_TIME = 0x06;

	/**set link player status*/
	public static boolean tSetMediaPlayerStatus(int playerStatus) {
		return ExtScreenServiceManager.Instance().pSetMediaPlayerStatus(playerStatus);
	}

	/**register toyota application focus listener*/
	public static boolean tRegisterAppFocusListener(IExtAppFocusListener l) {
		return ExtScreenServiceManager.Instance().registerAppFocusListener(l);
	}

	/**unregister toyota application focus listener*/
	public static boolean tUnregisterAppFocusListener(IExtAppFocusListener l) {
		return ExtScreenServiceManager.Instance().unregisterAppFocusListener(l);
	}

	/**refresh device info xml*/
	public static void tRefreshServiceDeviceInfoXMLFile() {
		ExtScreenServiceManager.Instance().pRefreshServiceDeviceInfoXMLFile();
	}


	/*================================ VR =================================*/

	/**register VR state listener, for request VR state*/
	public static boolean tRegisterVRStateListener(IExtVRStateListener l){
		return ExtScreenServiceManager.Instance().registerVRStateListener(l);
	}

	/**unregister VR state listener*/
	public static boolean tUnregisterVRStateListener(IExtVRStateListener l){
		return ExtScreenServiceManager.Instance().unregisterVRStateListener(l);
	}

	/**is VR state Available*/
	public static boolean tIsVRStateAvailable(){
		return ExtScreenServiceManager.Instance().isVRStateAvailable();
	}

	/*request voice recognition, start VR includes*/
	public static boolean tRequestVoiceRecognition(int requestInfo){
		return ExtScreenServiceManager.Instance().requestVoiceRecognition(requestInfo);
	}

	/*send VR terminate reply with the given result*/
	public static boolean tSendVRTerminateReply(int result){
		return ExtScreenServiceManager.Instance().sendVRTerminateReplyByResult(result);
	}

	/**register specific data listener*/
	public static boolean tRegisterSpecificDataListener(IExtSpecificDataListener l){
		return ExtScreenServiceManager.Instance().registerSpecificDataListener(l);
	}

	/**unregister specific data listener*/
	public static boolean tUnregisterSpecificDataListener(IExtSpecificDataListener l){
		return ExtScreenServiceManager.Instance().unregisterSpecificDataListener(l);
	}

	/*send specific data to device*/
	public static void tSendSpecificData(byte[] sendBody){
		// Same manager call as tSendCustomRequest, so specific data and custom requests leave
		// through one path.
		ExtScreenServiceManager.Instance().sendCustomRequest(sendBody);
	}

	public static boolean tIsVRSupportedDevice(){
		return ExtScreenServiceManager.Instance().isVRSupportedDevice();
	}

	/**
	 * CANBUS and VR codes reuse 0 and 1. NONE, both NG values and VR_END are all 0, while CANBUS,
	 * both OK values and VR_START are all 1. A bare value therefore means nothing without knowing
	 * which message carries it.
	 */
	public static final int EXT_DEVICE_CANBUS_NONE = 0;
	public static final int EXT_DEVICE_CANBUS = 1;
	public static final int EXT_DEVICE_CANBUS_REPLY_NG = 0;
	public static final int EXT_DEVICE_CANBUS_REPLY_OK = 1;

	public static final int EXT_DEVICE_TYPE_VR_START = 1;
	public static final int EXT_DEVICE_TYPE_VR_END = 0;
	public static final int EXT_DEVICE_VR_REPLY_NG = 0;
	public static final int EXT_DEVICE_VR_REPLY_OK = 1;
	

	/**set GoogleVRXmlSupport */
	public static void tSetGoogleVRXmlSupport(boolean isGoogleVRXmlSupport){
		ExtScreenServiceManager.Instance().SetGoogleVRXmlSupport(isGoogleVRXmlSupport);
	}

	/**is Google VR TestMode*/
	public static boolean tIsGoogleVRTestMode(){
		return ExtScreenServiceManager.Instance().isGoogleVRTestMode();
	}

	/**set GoogleVRTestMode Run in Background */
	public static void tSetGoogleVRTestMode(boolean isGoogleVRTestMode){
		ExtScreenServiceManager.Instance().SetGoogleVRTestMode(isGoogleVRTestMode);
	}

	/**is the application focused*/
	public static boolean tIsFocused(){
		return ExtScreenServiceManager.Instance().isFocused();
	}

	/**get the Bind Packagename*/
	public static List<String> tGetBindedAppList(){
		return ExtScreenServiceManager.Instance().getBindedAppList();
	}

	/**getBindedAppSDKVersion*/
	public static String tGetBindedAppSDKVersion(String bindedAppName){
		return ExtScreenServiceManager.Instance().getBindedAppSDKVersion(bindedAppName);
	}
	
	/**setIsSaveLogBufferStatus*/
	public static void tSetIsSaveLogBufferStatus(boolean SaveLogBufferStatus){
		 ExtScreenServiceManager.Instance().SetIsSaveLogBufferStatus(SaveLogBufferStatus);
	}
}
