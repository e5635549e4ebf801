package jp.selvedex.toyota.aamkit;

import android.content.Context;

import jp.selvedex.toyota.aamkit.common.event.EventDeliver;
import jp.selvedex.toyota.aamkit.common.event.EventProcessManager;
import jp.selvedex.toyota.aamkit.main.ExtScreenServiceManager;
import jp.selvedex.toyota.aamkit.main.InjectPEventInputManager;

/**
 * Static facade over the ExtScreenServiceManager singleton. It keeps no state, so each call reads
 * or changes whatever the manager holds at that moment.
 */
public class ExtDeviceServiceIF {
	/***notify SPP connect status*/
	public static final int SPP_STATE_NONE 						= 0xFF00;
	/**
	 * State codes sit at 0xFF00–0xFF04, away from the small source, keyboard and notification
	 * codes, so a state value cannot be taken for one of those.
	 */
	public static final int SPP_STATE_ACCEPT 					= 0xFF01;
	public static final int SPP_STATE_CONNECTING				= 0xFF02;
	public static final int SPP_STATE_CONNECTED					= 0xFF03;
	public static final int SPP_STATE_EXCEPTION					= 0XFF04;

	/**
	 * Source codes 0x00–0x05 follow the table on sendSourceChange; 0x06–0xFF are reserved.
	 */
	public static final int SPP_SOURCE_INVALID 		= 0;
	public static final int SPP_SOURCE_TUNER 		= 1;
	public static final int SPP_SOURCE_REARCAMERA 	= 2;
	public static final int SPP_SOURCE_PHONE 		= 3;
	public static final int SPP_SOURCE_SETTING 		= 4;
	public static final int SPP_SOURCE_IPOD 		= 5;
	
	/** keyboard close*/
	public static final int SPP_KEYBOARD_CLOSE 	= 0x00;
	/** keyboard open*/
	public static final int SPP_KEYBOARD_OPEN  	= 0X01;
	
	/**notification switch off*/	
	public static final int SPP_NOTIFICATION_OFF = 0;
	/**notification switch on*/
	public static final int SPP_NOTIFICATION_ON = 1;

	
	/** init spp service
	 *  called first when 3rd party boot
	 * 
	 *  @param context 3rd party Application Context
	 */
	public static void init(Context context)
	{
		// The return value is dropped. The call only makes sure the event processing singleton
		// exists before EventDeliver gets its input manager on the next line.
		EventProcessManager.Instance();
        // tStartToyotaAdvancedAppModeKit runs these same two steps, then registers a listener and
        // connects; init neither registers nor connects.
        EventDeliver.setPEventInputManager(InjectPEventInputManager.Instance(context));
	}
	
	/**
	 *  connect to toyotaservice
	 *
	 *  @param context Application Context
	 *  @return boolean true connect service successful, false connect failed
	 */
	public static boolean connectToService(Context context)
	{
		// Call init first so the event path is set up; this method only connects.
		return ExtScreenServiceManager.Instance().connectToService(context);
	}
	
	/** disconnect toyotaservice
	 *  @param context Application Context
	 */
	public static void disConnectFromService(Context context)
	{
		ExtScreenServiceManager.Instance().disConnectFromService(context);
	}
	
	/** register spp status listener
	 *
	 *  @param listener spp mode related listener
	 */
	public static void registerSPPListener(ISPPStatusListener listener)
	{
		ExtScreenServiceManager.Instance().registerSPPListener(listener);
	}
	
	/** unregister spp mode related listener
	 *
	 *  @param listener spp mode related listener
	 */
	public static void unregisterSPPListener(ISPPStatusListener listener)
	{
		ExtScreenServiceManager.Instance().unregisterSPPListener(listener);
	}
	
	/** get spp mode current state
	 *
	 *  @return int spp mode current state
	 *  	    SPP_STATE_CONNECTING = Service try to connect BT Spp connecter
	 *  	    SPP_STATE_CONNECTED = spp channel has been established 
	 */
	public static int getSppState()
	{
		return ExtScreenServiceManager.Instance().getSppState();
	}
	
	/** get spp current connected device bt address
	 *
	 *  @return String spp current connected device bt address
	 */
	public static String getSppConnectedDevice()
	{
		return ExtScreenServiceManager.Instance().getSppConnectedDevice();
	}
	
	/** start spp function
	 *  
	 *  @return boolean true start spp successful, false start failed
	 */
	public static boolean startSpp()
	{
		return ExtScreenServiceManager.Instance().startSpp();
	}
	
	/** stop spp function
	 */
	public static void stopSpp()
	{	
		ExtScreenServiceManager.Instance().stopSpp();
	}
	
	/**set service start automatically startup when device power on, true auto, false manual*/
	public static void setServiceAutoBoot(boolean bAuto)
	{
		ExtScreenServiceManager.Instance().setServiceAutoBoot(bAuto);
	}

	/**judge service is auto startup auto or not*/
	public static boolean isServiceAutoBoot()
	{
		return ExtScreenServiceManager.Instance().isServiceAutoBoot();
	}
	
	/**set if connected device can receive the notification or not
	 * 
	 * @param notification : SPP_NOTIFICATION_ON or SPP_NOTIFICATION_OFF 
	 *
	 * Notification: notification switch type (ON / OFF)
	 * 
	 * value         Notification Switch
	 * 0x00      OFF
	 * 0x01      ON
	 * 0x02-0xFF Reserved
	 */
	public static void setSppNotification(int notification)
	{
		// No range check here: OFF (0), ON (1) and the reserved values 0x02–0xFF are all passed on
		// unchanged.
		ExtScreenServiceManager.Instance().setSppNotification(notification);
	}
	
	/** get notification switch type (ON /OFF)
	 * @return notification:notification switch type (ON /OFF)
	 *  
	 *  0x00  OFF
	 *  0x01  ON
	 *  0x02-0xFF  Reserved
	 * @see ExtDeviceServiceIF#setSppNotification(int)
	 */
	public static int getSppNotification()
	{
		return ExtScreenServiceManager.Instance().getSppNotification();
	}
	
	/**notify Current Source To Connected Device, does nothing
	 * @param source
	 * 0x00 : Invalid
	 * 0x01 : TUNER
	 * 0x02 : REARCAMERA
	 * 0x03 : PHONE
	 * 0x04 : SETTING
	 * 0x05 : IPOD
	 * 0x06-0xFF : Reserved
	 */
	public static void sendSourceChange(int source)
	{
		
	}
	
	/**notify software keyboard active status change, does nothing
	 * 
	 * @param keyboard
	 * 0x00 : Keyboard Close
	 * 0x01 : Keyboard Open
	 * 0x02-0xFF : Reserved
	 */
	public static void sendKeyboardChange(int keyboard)
	{
		
	}
	
	/**request drive keep parking condition or not state, does nothing
	 * 
	 */
	public static void requestParkingInfo()
	{
		
	}
	
	/**register listener to get drive parking condition status information, does nothing
	 * 
	 */
	public static void registerParikingListener(IExtParkingListener l)
	{
		
	}
	
	/**unregister listener to get drive parking condition status information, does nothing
	 * 
	 */
	public static void unregisterParikingListener(IExtParkingListener l)
	{
		
	}
	
	/**get current location infomation, does nothing
	 * 
	 */
	public static void requestLocationInfo()
	{
		
	}
	
	/** does nothing*/
	public static void registerLocationListener(IToyotaExtLocationListener l)
	{
		
	}
	
	/** does nothing*/
	public static void unregisterLocationListener(IToyotaExtLocationListener l)
	{
		
	}

	
	/** does nothing*/
	public static void registerLocMailDataListener(IExtLocMailDataListener l)
	{
		
	}
	
	/** does nothing*/
	public static void unregisterLocMailDataListener(IExtLocMailDataListener l)
	{
		
	}

	/** start other App*/
	public static boolean start3rdApl(String aplID)
	{
		// The second argument is always null from this entry point; aplID is forwarded as given.
		return ExtScreenServiceManager.Instance().start3rdApl(aplID, null);
	}
}
