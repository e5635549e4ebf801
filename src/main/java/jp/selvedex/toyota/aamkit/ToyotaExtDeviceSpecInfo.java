package jp.selvedex.toyota.aamkit;

/**
 * The head unit's spec, handed to required listeners at advanced-mode start. The manager keeps one
 * object and updates it in place on every start.
 */
public class ToyotaExtDeviceSpecInfo {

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
	/** TOYOTA_EXT_DEVICE_SPEC_POINTER_ value */
	public int getPointerNum() {
		return mPointerNum;
	}
	public void setPointerNum(int pointerNum) {
		mPointerNum = pointerNum;
	}
	/** TOYOTA_EXT_DEVICE_LOCATION_ value; 0 refuses location listeners */
	public int getLocationDevice() {
		return mLocationDevice;
	}
	public void setLocationDevice(int locationDevice) {
		mLocationDevice = locationDevice;
	}
	/** TOYOTA_EXT_DEVICE_REMOTE_CONTROLLER_ value */
	public int getRemoteController() {
		return mRemoteController;
	}
	public void setRemoteController(int remoteController) {
		mRemoteController = remoteController;
	}
	public int getConnectedMode() {
		return mConnectedMode;
	}
	public void setConnectedMode(int connectedMode) {
		mConnectedMode = connectedMode;
	}
	/** EXT_DEVICE_CANBUS_NONE or EXT_DEVICE_CANBUS */
	public int getCanBusController() {
		return mCanBusController;
	}
	public void setCanBusController(int canBusController) {
		mCanBusController = canBusController;
	}
}
