/*
 * Answers state queries from whichever kit is in advanced app mode, checking the Pioneer kit
 * before the Toyota kit. Voice-recognition calls use only the Pioneer kit and return false outside
 * its advanced app mode. The device-spec getters read info cached by ExtRequiredListener and
 * return 0 until some has arrived.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

public class SDKStateManager {

	public static boolean pIsAdvancedAppMode(){
		if(PioneerKit.pIsAdvancedAppMode()||ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode())
			return true;
		else
			return false;
	}
	/**
	 * The Toyota branch reports stopped only when the vehicle is stopped and the parking switch is
	 * on. This is the same rule ExtRequiredListener uses for its Toyota parked flag.
	 */
	public static boolean pIsDriveStopping(){
		if(PioneerKit.pIsAdvancedAppMode()){
			//Pioneer SDK接続中なら、Pioneer SDKの状態を返す
			return PioneerKit.pIsDriveStopping();
		}else if(ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode()){
			//Toyota SDK接続中なら、Toyota SDKの状態を返す
			if(ToyotaAdvancedAppModeKit.tIsDriveStopping()&&ToyotaAdvancedAppModeKit.tIsParkingSwitch())return true;
			else
				return false;
		}else{
			//接続されていないなら、Pioneer SDKの状態を返す
			return PioneerKit.pIsDriveStopping();
		}
	}
	public static int getExtDeviceID(){
		int deviceid = 0;
		// Only the Pioneer spec info is read, so a Toyota connection alone yields 0 here and in
		// the two getters below.
		if(ExtRequiredListener.getmDeviceSpecinfo()!=null)deviceid = ExtRequiredListener.getmDeviceSpecinfo().getExtDeviceID();
		return deviceid;
	}
	public static int getConnectedMode(){
		int connectedmode = 0;
		if(ExtRequiredListener.getmDeviceSpecinfo()!=null)connectedmode = ExtRequiredListener.getmDeviceSpecinfo().getConnectedMode();
		return connectedmode;
	}
	public static int getLocationDevice(){
		int locationdevice = 0;
		if(ExtRequiredListener.getmDeviceSpecinfo()!=null)locationdevice = ExtRequiredListener.getmDeviceSpecinfo().getLocationDevice();
		return locationdevice;
	}
	public static boolean pIsVRStateAvailable(){
		boolean isVRAvail = false;
		if(PioneerKit.pIsAdvancedAppMode()){
			isVRAvail = PioneerKit.pIsVRStateAvailable();
		}
		return isVRAvail;
	}
	public static boolean pIsGoogleVRTestMode(){
		boolean isGoogleVRTestMode = false;
		if(PioneerKit.pIsAdvancedAppMode()){
			isGoogleVRTestMode = PioneerKit.pIsGoogleVRTestMode();
		}
		return isGoogleVRTestMode;
	}
	public static boolean pIsVRSupportedDevice(){
		boolean isVRSurppoetd = false;
		if(PioneerKit.pIsAdvancedAppMode()){
			isVRSurppoetd = PioneerKit.pIsVRSupportedDevice();
		}
		return isVRSurppoetd;
	}
	public static boolean pSendVRTerminateReply(int result){
		boolean ret = false;
		if(PioneerKit.pIsAdvancedAppMode()){
			ret = PioneerKit.pSendVRTerminateReply(result);
		}
		return ret;
	}
	/**
	 * Falls back to the Pioneer kit when neither kit is in advanced app mode, as pIsDriveStopping
	 * does.
	 */
	public static void pTouchDeliver(boolean value){
		if(PioneerKit.pIsAdvancedAppMode()){
			PioneerKit.pTouchDeliver(value);
		}else if(ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode()){
			ToyotaAdvancedAppModeKit.tTouchDeliver(value);
		} else {
			PioneerKit.pTouchDeliver(value);
		}
	}
}
