package jp.selvedex.mbg.pioneerkit;

/**
 * The head unit's spec, handed to required listeners at advanced-mode start. The manager keeps one
 * object and updates it in place on every start.
 */
public class ExtDeviceSpecInfo {

	private int mExtDeviceID;
	private int mPointerNum;
	private int mLocationDevice;
	private int mRemoteController;
	private int mConnectedMode;
	private int mCanBusController;

	public int getExtDeviceID() {
		return mExtDeviceID;
	}
	public void setExtDeviceID(int extDeviceID) {
		mExtDeviceID = extDeviceID;
	}
	public int getPointerNum() {
		return mPointerNum;
	}
	public void setPointerNum(int pointerNum) {
		mPointerNum = pointerNum;
	}
	public int getLocationDevice() {
		return mLocationDevice;
	}
	public void setLocationDevice(int locationDevice) {
		mLocationDevice = locationDevice;
	}
	public int getRemoteController() {
		return mRemoteController;
	}
	public void setRemoteController(int remoteController) {
		mRemoteController = remoteController;
	}
	/** 0 lets VoiceRecognitionTools use the head unit's voice recognition */
	public int getConnectedMode() {
		return mConnectedMode;
	}
	public void setConnectedMode(int connectedMode) {
		mConnectedMode = connectedMode;
	}
	public int getCanBusController() {
		return mCanBusController;
	}
	public void setCanBusController(int canBusController) {
		mCanBusController = canBusController;
	}
}
