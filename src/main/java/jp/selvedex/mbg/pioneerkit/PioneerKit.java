package jp.selvedex.mbg.pioneerkit;

import android.content.Context;

import jp.selvedex.mbg.pioneerkit.main.ExtScreenServiceManager;
import jp.selvedex.mbg.pioneerkit.replydata.DataFormatModel;
import jp.selvedex.mbg.pioneerkit.replydata.TrackInfoReplyDataBase;
import jp.selvedex.mbg.pioneerkit.replydata.TrackSettingInfoReplyData;

/**
 * Static entry points over the ExtScreenServiceManager singleton. pStartPioneerKit sets up event
 * delivery and connects, pStopPioneerKit unregisters and disconnects; every other method forwards
 * a single call.
 */
public class PioneerKit {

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

	/**
	 * Needs both a context and a listener. With either one null it returns false and touches
	 * nothing.
	 */
	public static boolean pStartPioneerKit(Context context, IExtRequiredListener l)
	{
		if(context != null && l != null){
			ExtDeviceServiceIF.init(context);
			ExtScreenServiceManager.Instance().registerRequiredListener(l);
			return ExtScreenServiceManager.Instance().connectToService(context);
		}else{
			return false;
		}
	}

	/**
	 * Removes the listener from the remote-control, media-info and focus lists, then unbinds.
	 * Returns false and does nothing when either argument is null.
	 */
	public static boolean pStopPioneerKit(Context context, IExtRequiredListener l)
	{
		if(context != null && l != null){
			if(l instanceof IExtRemoteCtrlListener)
			{
				ExtScreenServiceManager.Instance().unregisterRemoteCtrlListener((IExtRemoteCtrlListener)l);
			}
			if(l instanceof IExtMediaInfoReqListener)
			{
				ExtScreenServiceManager.Instance().unregisterMediaInfoReqListener((IExtMediaInfoReqListener)l);
			}
			if(l instanceof IExtAppFocusListener)
			{
				ExtScreenServiceManager.Instance().unregisterAppFocusListener((IExtAppFocusListener)l);
			}
			ExtScreenServiceManager.Instance().unregisterRequiredListener(l);
			ExtScreenServiceManager.Instance().disConnectFromService(context);
			return true;
		}else{
			return false;
		}
	}

	/**true while the head unit runs this app in advanced app mode*/
	public static boolean pIsAdvancedAppMode()
	{
		return ExtScreenServiceManager.Instance().isAdvancedAppMode();
	}

	/**judge vehicle is stopping or not*/
	public static boolean pIsDriveStopping()
	{
		return ExtScreenServiceManager.Instance().isDriveStopping();
	}

	/**enable or disable touch delivery*/
	public static void pTouchDeliver(boolean openTouchDeliver)
	{
		ExtScreenServiceManager.Instance().setTouchDeliver(openTouchDeliver);
	}

	/**register remote controller listener*/
	public static boolean pRegisterRemoteCtrlListener(IExtRemoteCtrlListener l)
	{
		return ExtScreenServiceManager.Instance().registerRemoteCtrlListener(l);
	}

	/**unregister remote controller listener*/
	public static boolean pUnregisterRemoteCtrlListener(IExtRemoteCtrlListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterRemoteCtrlListener(l);
	}

	/**register media info request listener*/
	public static boolean pRegisterMediaInfoReqListener(IExtMediaInfoReqListener l)
	{
		return ExtScreenServiceManager.Instance().registerMediaInfoReqListener(l);
	}

	/**unregister media info request listener*/
	public static boolean pUnregisterMediaInfoReqListener(IExtMediaInfoReqListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterMediaInfoReqListener(l);
	}

	/**register application focus listener*/
	public static boolean pRegisterAppFocusListener(IExtAppFocusListener l)
	{
		return ExtScreenServiceManager.Instance().registerAppFocusListener(l);
	}

	/**unregister application focus listener*/
	public static boolean pUnregisterAppFocusListener(IExtAppFocusListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterAppFocusListener(l);
	}

	/**
	 * A null result from the formatter returns false and nothing reaches the manager.
	 */
	public static boolean pSendTrackInfoSetting(TrackSettingInfoReplyData replyData)
	{
		byte sendDataByte [] = DataFormatModel.formatTrackSettingInfoReplyData(replyData);
		if(sendDataByte == null)
			return false;
		return ExtScreenServiceManager.Instance().pSendTrackInfoSetting(sendDataByte);
	}

	/**
	 * type is one of the TYPE_ values 2 to 6 and must match the class of replyData.
	 */
	public static boolean pSendTrackInfo(int type, TrackInfoReplyDataBase replyData)
	{
		byte sendDataByte [] = DataFormatModel.formatTrackInfoReplyData(type, replyData);
		if(sendDataByte == null)
			return false;
		return ExtScreenServiceManager.Instance().pSendTrackInfo((byte)type, sendDataByte);
	}

	/**report the player status to the head unit: 0 paused, 1 playing*/
	public static boolean pSetMediaPlayerStatus(int playerStatus)
	{
		return ExtScreenServiceManager.Instance().pSetMediaPlayerStatus(playerStatus);
	}

	/*================================ VR =================================*/

	/**register VR state listener*/
	public static boolean pRegisterVRStateListener(IExtVRStateListener l)
	{
		return ExtScreenServiceManager.Instance().registerVRStateListener(l);
	}

	/**unregister VR state listener*/
	public static boolean pUnregisterVRStateListener(IExtVRStateListener l)
	{
		return ExtScreenServiceManager.Instance().unregisterVRStateListener(l);
	}

	/**is VR state available*/
	public static boolean pIsVRStateAvailable()
	{
		return ExtScreenServiceManager.Instance().isVRStateAvailable();
	}

	/**request voice recognition: 1 starts it, 0 ends it*/
	public static boolean pRequestVoiceRecognition(int requestInfo)
	{
		return ExtScreenServiceManager.Instance().requestVoiceRecognition(requestInfo);
	}

	/**send VR terminate reply with the given result*/
	public static boolean pSendVRTerminateReply(int result)
	{
		return ExtScreenServiceManager.Instance().sendVRTerminateReplyByResult(result);
	}

	/**is the head unit a VR supported device*/
	public static boolean pIsVRSupportedDevice()
	{
		return ExtScreenServiceManager.Instance().isVRSupportedDevice();
	}

	/**is Google VR test mode*/
	public static boolean pIsGoogleVRTestMode()
	{
		return ExtScreenServiceManager.Instance().isGoogleVRTestMode();
	}
}
