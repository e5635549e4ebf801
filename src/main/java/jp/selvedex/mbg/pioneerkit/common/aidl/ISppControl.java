/*
 * Defines a cross-process control interface over Android Binder. Callers turn an IBinder into an
 * ISppControl with Stub.asInterface, which returns the local object when the service runs in the
 * same process and otherwise wraps the binder in Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel, sends them under a fixed transaction code, then reads
 * back an exception marker and any return value. Stub.onTransact does the mirror steps on the
 * service side: it checks the token, reads the arguments in the same order, calls the abstract
 * method an implementation supplies and writes the result. The descriptor string, the codes and
 * the argument order form the contract both processes must share.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Each method has a numbered code in Stub, a matching case in Stub.onTransact and a method in
 * Stub.Proxy. Adding a method means adding all three with the same argument order; otherwise the
 * two processes read each other's bytes wrongly. Every method declares RemoteException because a
 * Proxy call can fail in transport.
 */
public interface ISppControl extends IInterface{
	/**
	 * Through Proxy, the callback crosses as its binder and the package name as a string, in that
	 * order. A null callback is sent as a null binder instead of failing locally.
	 */
	void registerCallback(IExtEventControl cb, String packageName) throws RemoteException;

	void unregisterCallback(IExtEventControl cb, String packageName) throws RemoteException;

	/**
	 * Unlike registerCallback, the messenger is a plain IBinder, so neither Proxy nor Stub
	 * converts it; it is written and read back as a binder object exactly as given.
	 */
	void registerMessanger(IBinder messanger, String packageName) throws RemoteException;

	/**
	 * Only the binder identifies what to remove here; no package name travels with this call, so
	 * the receiving side has just that binder to match against.
	 */
	void unregisterMessanger(IBinder messanger) throws RemoteException;

	/**
	 * Returns a boolean that crosses the process boundary as an int, 1 for true and 0 for false,
	 * which Proxy turns back into a boolean.
	 */
	boolean start3rdApl(String packageName, String className) throws RemoteException;

	/**
	 * The start call reports a boolean outcome, while stopSppAccept returns nothing, so only the
	 * start can tell the caller whether it worked through its return value.
	 */
	boolean startSppAccept() throws RemoteException;

	void stopSppAccept() throws RemoteException;

	/**
	 * The string result is read with readString, so a null returned by the service reaches the
	 * caller as null.
	 */
	String getConnectedDevice() throws RemoteException;

	/**
	 * The int state is passed through unchanged in both directions; nothing in this interface
	 * gives its values a meaning or checks their range.
	 */
	int getSppState() throws RemoteException;

	void setServiceAutoBoot(boolean bAuto) throws RemoteException;

	boolean isServiceAutoBoot() throws RemoteException;

	void setServiceNotification(int notify) throws RemoteException;

	int getServiceNotification() throws RemoteException;

	void sendSourceChange(int source) throws RemoteException;

	void sendKeyboardChange(int state) throws RemoteException;

	boolean requestParkingInfo() throws RemoteException;

	void requestLocationInfo() throws RemoteException;

	boolean requestHDMIInfo() throws RemoteException;

	/**
	 * The three strings are written and read in the order aplName, companyName, secretKey.
	 * setUnCertifiedPriority has the same shape under its own transaction code, so only the code
	 * tells the service which of the two was called.
	 */
	boolean setCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException;

	boolean setUnCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException;

	void backHomeOnExtDevice() throws RemoteException;

	void sendGuideSound(boolean shift) throws RemoteException;

	/**
	 * The byte array crosses as a length-prefixed block. A null array is sent with a length of -1
	 * and comes out of createByteArray as null, while an empty array stays empty.
	 */
	void sendCustomRequest(byte[] requestBody) throws RemoteException;

	void setBTLogSwitch(boolean bshift) throws RemoteException;

	void notifyHDMICertifiedStatus(boolean bStatus) throws RemoteException;

	void setLocationNeedStatus(boolean bStatus) throws RemoteException;

	void setTouchcoordinatesCall(boolean bNeed) throws RemoteException;

	void setHDMIMatchingStatus(boolean bstatus) throws RemoteException;

	void delServiceCmkStatus() throws RemoteException;

	/**
	 * Same argument shape as registerCallback and registerAppFocusCallBack: a callback binder,
	 * then a package name. Only the transaction code tells the service which of the three was
	 * called.
	 */
	void registerRemoteCallBack(IExtEventControl cb, String packageName) throws RemoteException;

	/**
	 * Removal here takes only the package name, while registerRemoteCallBack also takes a
	 * callback, so the package name is the sole key the service receives.
	 */
	void unregisterRemoteCallBack(String packageName) throws RemoteException;

	/**
	 * Three strings are sent in the order type, Tag, log. Any of them may be null, since
	 * writeString and readString carry null as its own marker.
	 */
	void debugLog(String type, String Tag, String log) throws RemoteException;

	/**
	 * The list comes back through createStringArrayList, so a null list from the service arrives
	 * as null and an empty one as an empty ArrayList.
	 */
	List<String> getLogBuffer() throws RemoteException;

	void setHdmiMatchingCancel(boolean matchingCancel) throws RemoteException;

	void setNotHandleKey(boolean notHandleKey) throws RemoteException;

	boolean isAdvancedAppMode() throws RemoteException;

	boolean isAdvancedAppModeByPackageName(String packageName) throws RemoteException;

	/**
	 * The long time is written before the boolean result, and the Stub must read them in that same
	 * order. onInjectKEventEnd uses the identical layout under a different code.
	 */
	void onInjectPEventEnd(long time, boolean rlt) throws RemoteException;

	void onInjectKEventEnd(long time, boolean rlt) throws RemoteException;

	void sendAppName(String appName) throws RemoteException;

	void sendTrackInfoSetting(byte[] sendData) throws RemoteException;

	/**
	 * The single type byte goes first and the array second; a null array is allowed and arrives as
	 * null.
	 */
	void sendTrackInfo(byte type, byte[] sendData) throws RemoteException;

	void setMediaPlayerStatus(String packageName, int status) throws RemoteException;

	boolean getAvAppControlMode(String packageName) throws RemoteException;

	void registerAppFocusCallBack(IExtEventControl cb, String packageName) throws RemoteException;

	void unregisterAppFocusCallBack(String packageName) throws RemoteException;

	boolean isVRStateAvailable() throws RemoteException;

	/**
	 * The int command goes to the service unchanged, and a boolean comes back encoded as 1 or 0.
	 */
	boolean startVRRecognition(int cmdRequest) throws RemoteException;

	boolean sendVRTerminateReply(int result) throws RemoteException;

	boolean isDriveStopping() throws RemoteException;

	boolean isParkingSwitch() throws RemoteException;

	void refreshServiceDeviceInfoXMLFile() throws RemoteException;

	boolean requestSpecificData(boolean isNeed) throws RemoteException;

	/**
	 * Two strings, the package name then the version text, with a boolean reply carried as an int.
	 */
	boolean setPioneerKitVersion(String pkgName, String sdkVersion) throws RemoteException;

	boolean isGoogleVRXmlSupport() throws RemoteException;

	void SetGoogleVRXmlSupport(boolean GoogleVRXmlSupport) throws RemoteException;

	boolean isGoogleVRTestMode() throws RemoteException;

	void SetGoogleVRTestMode(boolean GoogleVRTestMode) throws RemoteException;

	boolean isFocused(String packageName) throws RemoteException;

	/**
	 * The list of package names comes back through createStringArrayList; a null from the service
	 * stays null for the caller.
	 */
	List<String> getBindedAppList() throws RemoteException;

	String getBindedAppSDKVersion(String pkgName) throws RemoteException;

	void setMetaDataSurpportSts(String pkgName, boolean isMetaSurpport) throws RemoteException;

	/**
	 * Service-side base class. An implementation extends Stub, supplies the interface methods and
	 * hands the Stub out as its binder; onTransact turns each incoming parcel into a call on those
	 * methods.
	 */
	public static abstract class Stub extends Binder implements ISppControl {

		/**
		 * The token written first into every request and checked by enforceInterface. It must be
		 * identical in both processes, and it is also the key that attachInterface and
		 * queryLocalInterface use.
		 */
		private static final String DESCRIPTOR = "jp.selvedex.mbg.pioneerkit.common.aidl.ISppControl";

		/**
		 * Codes run contiguously from FIRST_CALL_TRANSACTION, which is 1, so registerCallback is
		 * code 1. Both processes must share this numbering, because inserting or reordering a
		 * constant shifts every later method onto the wrong code.
		 */
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_registerMessanger = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_unregisterMessanger = (IBinder.FIRST_CALL_TRANSACTION + 3);

		static final int TRANSACTION_start3rdApl = (IBinder.FIRST_CALL_TRANSACTION + 4);

		static final int TRANSACTION_startSppAccept = (IBinder.FIRST_CALL_TRANSACTION + 5);

		static final int TRANSACTION_stopSppAccept = (IBinder.FIRST_CALL_TRANSACTION + 6);

		static final int TRANSACTION_getConnectedDevice = (IBinder.FIRST_CALL_TRANSACTION + 7);

		static final int TRANSACTION_getSppState = (IBinder.FIRST_CALL_TRANSACTION + 8);

		static final int TRANSACTION_setServiceAutoBoot = (IBinder.FIRST_CALL_TRANSACTION + 9);

		static final int TRANSACTION_isServiceAutoBoot = (IBinder.FIRST_CALL_TRANSACTION + 10);

		static final int TRANSACTION_setServiceNotification = (IBinder.FIRST_CALL_TRANSACTION + 11);

		static final int TRANSACTION_getServiceNotification = (IBinder.FIRST_CALL_TRANSACTION + 12);

		static final int TRANSACTION_sendSourceChange = (IBinder.FIRST_CALL_TRANSACTION + 13);

		static final int TRANSACTION_sendKeyboardChange = (IBinder.FIRST_CALL_TRANSACTION + 14);

		static final int TRANSACTION_requestParkingInfo = (IBinder.FIRST_CALL_TRANSACTION + 15);

		static final int TRANSACTION_requestLocationInfo = (IBinder.FIRST_CALL_TRANSACTION + 16);

		static final int TRANSACTION_requestHDMIInfo = (IBinder.FIRST_CALL_TRANSACTION + 17);

		static final int TRANSACTION_setCertifiedPriority = (IBinder.FIRST_CALL_TRANSACTION + 18);

		static final int TRANSACTION_setUnCertifiedPriority = (IBinder.FIRST_CALL_TRANSACTION + 19);

		static final int TRANSACTION_backHomeOnExtDevice = (IBinder.FIRST_CALL_TRANSACTION + 20);

		static final int TRANSACTION_sendGuideSound = (IBinder.FIRST_CALL_TRANSACTION + 21);

		static final int TRANSACTION_sendCustomRequest = (IBinder.FIRST_CALL_TRANSACTION + 22);

		static final int TRANSACTION_setBTLogSwitch = (IBinder.FIRST_CALL_TRANSACTION + 23);

		static final int TRANSACTION_notifyHDMICertifiedStatus = (IBinder.FIRST_CALL_TRANSACTION + 24);

		static final int TRANSACTION_setLocationNeedStatus = (IBinder.FIRST_CALL_TRANSACTION + 25);

		static final int TRANSACTION_setTouchcoordinatesCall = (IBinder.FIRST_CALL_TRANSACTION + 26);

		static final int TRANSACTION_setHDMIMatchingStatus = (IBinder.FIRST_CALL_TRANSACTION + 27);

		static final int TRANSACTION_delServiceCmkStatus = (IBinder.FIRST_CALL_TRANSACTION + 28);

		static final int TRANSACTION_registerRemoteCallBack = (IBinder.FIRST_CALL_TRANSACTION + 29);

		static final int TRANSACTION_unregisterRemoteCallBack = (IBinder.FIRST_CALL_TRANSACTION + 30);

		static final int TRANSACTION_debugLog = (IBinder.FIRST_CALL_TRANSACTION + 31);

		static final int TRANSACTION_getLogBuffer = (IBinder.FIRST_CALL_TRANSACTION + 32);

		static final int TRANSACTION_setHdmiMatchingCancel = (IBinder.FIRST_CALL_TRANSACTION + 33);

		static final int TRANSACTION_setNotHandleKey = (IBinder.FIRST_CALL_TRANSACTION + 34);
		
		static final int TRANSACTION_isAdvancedAppMode = (IBinder.FIRST_CALL_TRANSACTION + 35);
		
		static final int TRANSACTION_isAdvancedAppModeByPackageName = (IBinder.FIRST_CALL_TRANSACTION + 36);
		
		static final int TRANSACTION_onInjectPEventEnd = (IBinder.FIRST_CALL_TRANSACTION + 37);
		
		static final int TRANSACTION_onInjectKEventEnd = (IBinder.FIRST_CALL_TRANSACTION + 38);
		
		static final int TRANSACTION_sendAppName = (IBinder.FIRST_CALL_TRANSACTION + 39);
		
		static final int TRANSACTION_sendTrackInfoSetting = (IBinder.FIRST_CALL_TRANSACTION + 40);
		
		static final int TRANSACTION_sendTrackInfo = (IBinder.FIRST_CALL_TRANSACTION + 41);


		static final int TRANSACTION_setMediaPlayerStatus = (IBinder.FIRST_CALL_TRANSACTION + 42);

		static final int TRANSACTION_getAvAppControlMode = (IBinder.FIRST_CALL_TRANSACTION + 43);

		static final int TRANSACTION_registerAppFocusCallBack = (IBinder.FIRST_CALL_TRANSACTION + 44);

		static final int TRANSACTION_unregisterAppFocusCallBack = (IBinder.FIRST_CALL_TRANSACTION + 45);

		static final int TRANSACTION_isVRStateAvailable = (IBinder.FIRST_CALL_TRANSACTION + 46);

		static final int TRANSACTION_startVRRecognition = (IBinder.FIRST_CALL_TRANSACTION + 47);

		static final int TRANSACTION_sendVRTerminateReply = (IBinder.FIRST_CALL_TRANSACTION + 48);

		static final int TRANSACTION_isDriveStopping = (IBinder.FIRST_CALL_TRANSACTION + 49);

		static final int TRANSACTION_isParkingSwitch = (IBinder.FIRST_CALL_TRANSACTION + 50);

		static final int TRANSACTION_refreshServiceDeviceInfoXMLFile = (IBinder.FIRST_CALL_TRANSACTION + 51);

		static final int TRANSACTION_requestSpecificData = (IBinder.FIRST_CALL_TRANSACTION + 52);

		static final int TRANSACTION_setPioneerKitVersion = (IBinder.FIRST_CALL_TRANSACTION + 53);

		static final int TRANSACTION_isGoogleVRXmlSupport = (IBinder.FIRST_CALL_TRANSACTION + 54);

		static final int TRANSACTION_SetGoogleVRXmlSupport = (IBinder.FIRST_CALL_TRANSACTION + 55);

		static final int TRANSACTION_isGoogleVRTestMode = (IBinder.FIRST_CALL_TRANSACTION + 56);

		static final int TRANSACTION_SetGoogleVRTestMode = (IBinder.FIRST_CALL_TRANSACTION + 57);		
		static final int TRANSACTION_isFocused = (IBinder.FIRST_CALL_TRANSACTION + 58);

		static final int TRANSACTION_getBindedAppList = (IBinder.FIRST_CALL_TRANSACTION + 59);

		static final int TRANSACTION_getBindedAppSDKVersion = (IBinder.FIRST_CALL_TRANSACTION + 60);

		/**
		 * The highest code in use is 1 + 61 = 62. A new method would take offset 62, that is code
		 * 63, and every existing code stays unchanged.
		 */
		static final int TRANSACTION_setMetaDataSurpportSts = (IBinder.FIRST_CALL_TRANSACTION + 61);

		/**
		 * Registering this object under DESCRIPTOR lets asInterface, when called in the same
		 * process, find it through queryLocalInterface and skip parceling.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Turns a binder into an ISppControl: a same-process binder yields the Stub itself, and a
		 * remote one yields a new Proxy.
		 */
		public static ISppControl asInterface(IBinder obj) {
			ISppControl sppControl = null;
			// A null binder yields null rather than a Proxy wrapped around nothing.
			if (obj == null) {
				sppControl = null;
			} else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				// queryLocalInterface returns an object only when a local Stub attached this
				// descriptor. The instanceof test guards the cast in case some other object was
				// attached under the same string.
				if ((iin != null) && (iin instanceof ISppControl)) {
					sppControl = ((ISppControl) iin);
				} else {
					// Each call builds a fresh Proxy and nothing is cached, so two calls on one
					// binder give two distinct wrappers that share the same remote.
					sppControl = new Proxy(obj);
				}
			}
			return sppControl;
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Dispatches one incoming call by its code. result stays true for every code handled here;
		 * for any other code it comes from Binder's own handling.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean result = true;
			switch (code) {
			// Answers the descriptor query a remote caller makes when it asks for the interface
			// name. This request carries no token, so enforceInterface is not called here.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				result = true;
				break;
			}
			case TRANSACTION_registerCallback: {
				// Checks the token Proxy wrote first; a caller using a different descriptor is
				// rejected with an exception before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				// The callback arrives as a raw binder and is wrapped as an IExtEventControl
				// before it is handed to the implementation.
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerCallback(cb, packageName);
				// The no-exception marker is written before any result, so that Proxy's
				// readException, which runs first on the reply, finds it at the start.
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				unregisterCallback(cb, packageName);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_registerMessanger: {
				data.enforceInterface(DESCRIPTOR);
				// Read as a plain binder and passed on unwrapped, matching Proxy, which writes the
				// messenger without conversion.
				IBinder messanger = data.readStrongBinder();
				String packageName = data.readString();
				registerMessanger(messanger, packageName);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_unregisterMessanger: {
				data.enforceInterface(DESCRIPTOR);
				IBinder messanger = data.readStrongBinder();
				unregisterMessanger(messanger);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_start3rdApl: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				String className = data.readString();
				// Strings are read in the order Proxy wrote them: the package name, then the class
				// name.
				boolean returnValue = start3rdApl(packageName,className);
				reply.writeNoException();
				// The boolean result is sent as 1 or 0, and Proxy maps any nonzero value back to
				// true.
				reply.writeInt(returnValue ? 1 : 0);
				result = true;
				break;
			}
			case TRANSACTION_startSppAccept: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = startSppAccept();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_stopSppAccept: {
				data.enforceInterface(DESCRIPTOR);
				stopSppAccept();
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_getConnectedDevice: {
				data.enforceInterface(DESCRIPTOR);
				String returnValue = getConnectedDevice();
				reply.writeNoException();
				// writeString accepts null, so a null device string from the implementation
				// reaches the caller as null.
				reply.writeString(returnValue);
				result = true;
				break;
			}
			case TRANSACTION_getSppState: {
				data.enforceInterface(DESCRIPTOR);
				int returnValue = getSppState();
				reply.writeNoException();
				reply.writeInt(returnValue);
				result = true;
				break;
			}
			case TRANSACTION_setServiceAutoBoot: {
				data.enforceInterface(DESCRIPTOR);
				boolean bAuto;
				// Any nonzero int counts as true. Proxy only writes 1 or 0, but a sender writing 2
				// would also get true here.
				if(data.readInt() != 0)
				{
					bAuto = true;
				}
				else
				{
					bAuto = false;
				}
				setServiceAutoBoot(bAuto);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_isServiceAutoBoot: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isServiceAutoBoot();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_setServiceNotification: {
				data.enforceInterface(DESCRIPTOR);
				// The int is passed on unchanged; no range check happens at this layer.
				int notify = data.readInt();
				setServiceNotification(notify);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_getServiceNotification: {
				data.enforceInterface(DESCRIPTOR);
				int returnValue = getServiceNotification();
				reply.writeNoException();
				reply.writeInt(returnValue);
				result = true;
				break;
			}
			case TRANSACTION_sendSourceChange: {
				data.enforceInterface(DESCRIPTOR);
				int source = data.readInt();
				sendSourceChange(source);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendKeyboardChange: {
				data.enforceInterface(DESCRIPTOR);
				int state = data.readInt();
				sendKeyboardChange(state);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_requestParkingInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = requestParkingInfo();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_requestLocationInfo: {
				data.enforceInterface(DESCRIPTOR);
				requestLocationInfo();
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_requestHDMIInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = requestHDMIInfo();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_setCertifiedPriority: {
				data.enforceInterface(DESCRIPTOR);
				String aplName = data.readString();
				String companyName = data.readString();
				// Three reads in the exact order of Proxy's writes. Swapping two of them here
				// would hand companyName to the aplName parameter without any error.
				String secretKey = data.readString();
				boolean returnValue = setCertifiedPriority(aplName,companyName,secretKey);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_setUnCertifiedPriority: {
				data.enforceInterface(DESCRIPTOR);
				String aplName = data.readString();
				String companyName = data.readString();
				String secretKey = data.readString();
				boolean returnValue = setUnCertifiedPriority(aplName,companyName,secretKey);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_backHomeOnExtDevice: {
				data.enforceInterface(DESCRIPTOR);
				backHomeOnExtDevice();
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendGuideSound: {
				data.enforceInterface(DESCRIPTOR);
				boolean shift;
				if(data.readInt() != 0)
				{
					shift = true;
				}
				else
				{
					shift = false;
				}
				sendGuideSound(shift);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendCustomRequest: {
				data.enforceInterface(DESCRIPTOR);
				// createByteArray reads the length prefix first: -1 gives null and 0 gives an
				// empty array.
				byte[] requestBody = data.createByteArray();
				sendCustomRequest(requestBody);
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_setBTLogSwitch: {
                data.enforceInterface(DESCRIPTOR);
                boolean bshift;
                if(data.readInt() != 0)
                {
                    bshift = true;
                }
                else
                {
                    bshift = false;
                }
                setBTLogSwitch(bshift);
                reply.writeNoException();
                result = true;
                break;
            }
            case TRANSACTION_notifyHDMICertifiedStatus: {
                data.enforceInterface(DESCRIPTOR);
                boolean bStatus;
                if(data.readInt() != 0)
                {
                	bStatus = true;
                }
                else
                {
                	bStatus = false;
                }
                notifyHDMICertifiedStatus(bStatus);
                reply.writeNoException();
                result = true;
                break;
            }
            case TRANSACTION_setLocationNeedStatus: {
                data.enforceInterface(DESCRIPTOR);
                boolean bStatus;
                if(data.readInt() != 0)
                {
                	bStatus = true;
                }
                else
                {
                	bStatus = false;
                }
                setLocationNeedStatus(bStatus);
                reply.writeNoException();
                result = true;
                break;
            }
            case TRANSACTION_setTouchcoordinatesCall: {
                data.enforceInterface(DESCRIPTOR);
                boolean bNeed;
                if(data.readInt() != 0)
                {
                	bNeed = true;
                }
                else
                {
                	bNeed = false;
                }
                setTouchcoordinatesCall(bNeed);
                reply.writeNoException();
                result = true;
                break;
            }
            case TRANSACTION_setHDMIMatchingStatus: {
                data.enforceInterface(DESCRIPTOR);
                boolean bstatus;
                if(data.readInt() != 0)
                {
                	bstatus = true;
                }
                else
                {
                	bstatus = false;
                }
                setHDMIMatchingStatus(bstatus);
                reply.writeNoException();
                result = true;
                break;
            }
            case TRANSACTION_delServiceCmkStatus: {
				data.enforceInterface(DESCRIPTOR);
				delServiceCmkStatus();
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_registerRemoteCallBack: {
				data.enforceInterface(DESCRIPTOR);
				IExtEventControl cb = 
						IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerRemoteCallBack(cb, packageName);
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_unregisterRemoteCallBack: {
				data.enforceInterface(DESCRIPTOR);
				// Only the package name is read; no callback object is part of this request.
				String packageName = data.readString();
				unregisterRemoteCallBack(packageName);
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_debugLog: {
				data.enforceInterface(DESCRIPTOR);
				String type = data.readString();
				String Tag = data.readString();
				String log = data.readString();
				debugLog(type,Tag,log);
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_getLogBuffer: {
				data.enforceInterface(DESCRIPTOR);
				List<String> list = getLogBuffer();
				reply.writeNoException();
				// writeStringList writes a -1 count for a null list, which Proxy's
				// createStringArrayList turns back into null.
				reply.writeStringList(list);
				result = true;
				break;
			}
            case TRANSACTION_setHdmiMatchingCancel: {
				data.enforceInterface(DESCRIPTOR);
                boolean matchingCancel;
                if(data.readInt() != 0)
                {
                	matchingCancel = true;
                }
                else
                {
                	matchingCancel = false;
                }
				setHdmiMatchingCancel(matchingCancel);
				reply.writeNoException();
				result = true;
				break;
			}
            case TRANSACTION_setNotHandleKey: {
				data.enforceInterface(DESCRIPTOR);
                boolean notHandleKey;
                if(data.readInt() != 0)
                {
                	notHandleKey = true;
                }
                else
                {
                	notHandleKey = false;
                }
				setNotHandleKey(notHandleKey);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_isAdvancedAppMode: {
				data.enforceInterface(DESCRIPTOR);
				// The local name differs from the method name; it only holds the boolean result
				// until it is written as 1 or 0.
				boolean isBirdAppMode = isAdvancedAppMode();
				reply.writeNoException();
				reply.writeInt(isBirdAppMode ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_isAdvancedAppModeByPackageName: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean isBirdAppMode = isAdvancedAppModeByPackageName(packageName);
				reply.writeNoException();
				reply.writeInt(isBirdAppMode ? 1:0);
				result = true;
				break;
			}			
			case TRANSACTION_onInjectPEventEnd: {
				data.enforceInterface(DESCRIPTOR);
				// The long is read before the flag because Proxy writes time first; reading the
				// int first would misread both values.
				long time = data.readLong();
				boolean rlt;
				if(data.readInt() != 0)
				{
					rlt = true;
				}
				else
				{
					rlt = false;
				}
				onInjectPEventEnd(time,rlt);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_onInjectKEventEnd: {
				data.enforceInterface(DESCRIPTOR);
				long time = data.readLong();
				boolean rlt;
				if(data.readInt() != 0)
				{
					rlt = true;
				}
				else
				{
					rlt = false;
				}
				onInjectKEventEnd(time,rlt);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendAppName: {
				data.enforceInterface(DESCRIPTOR);
				String appName = data.readString();
				sendAppName(appName);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendTrackInfoSetting: {
				data.enforceInterface(DESCRIPTOR);
				byte[] sendData = data.createByteArray();
				sendTrackInfoSetting(sendData);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_sendTrackInfo: {
				data.enforceInterface(DESCRIPTOR);
				// readByte must come before createByteArray to mirror Proxy's writeByte then
				// writeByteArray.
				byte type = data.readByte();
				byte[] sendData = data.createByteArray();
				sendTrackInfo(type,sendData);
				reply.writeNoException();
				result = true;
				break;
			}

			case TRANSACTION_setMediaPlayerStatus: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				// The package name is read before the status int, the order in which Proxy writes
				// them.
				int status = data.readInt();
				setMediaPlayerStatus(packageName, status);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_getAvAppControlMode: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean controlMode = getAvAppControlMode(packageName);
				reply.writeNoException();
				reply.writeInt(controlMode ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_registerAppFocusCallBack: {
				data.enforceInterface(DESCRIPTOR);
				IExtEventControl cb =
						IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerAppFocusCallBack(cb, packageName);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_unregisterAppFocusCallBack: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				unregisterAppFocusCallBack(packageName);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_isVRStateAvailable: {
				data.enforceInterface(DESCRIPTOR);
				boolean isVRStateAvailable = isVRStateAvailable();
				reply.writeNoException();
				reply.writeInt(isVRStateAvailable ? 1:0);
				result = true;
				break;
			}

			case TRANSACTION_startVRRecognition: {
				data.enforceInterface(DESCRIPTOR);

				int cmdRequest = data.readInt();

				boolean returnValue = startVRRecognition(cmdRequest);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}

			case TRANSACTION_sendVRTerminateReply: {
				data.enforceInterface(DESCRIPTOR);

				// The int sent by the caller is read into vrResult and passed on, and the method's
				// own boolean outcome is then written back.
				int vrResult = data.readInt();

				boolean returnValue = sendVRTerminateReply(vrResult);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_isDriveStopping: {
				data.enforceInterface(DESCRIPTOR);

				boolean returnValue = isDriveStopping();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}

			case TRANSACTION_isParkingSwitch: {
				data.enforceInterface(DESCRIPTOR);

				boolean returnValue = isParkingSwitch();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1:0);
				result = true;
				break;
			}
			case TRANSACTION_refreshServiceDeviceInfoXMLFile: {
				data.enforceInterface(DESCRIPTOR);

				refreshServiceDeviceInfoXMLFile();

				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_requestSpecificData: {
				data.enforceInterface(DESCRIPTOR);

				boolean isNeed;
				if (data.readInt() != 0) {
					isNeed = true;
				} else {
					isNeed = false;
				}

				boolean returnValue = requestSpecificData(isNeed);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				result = true;
				break;
			}
			case TRANSACTION_setPioneerKitVersion: {
				data.enforceInterface(DESCRIPTOR);

				String pkgName = data.readString();
				String sdkVersion = data.readString();
				// The package name and then the version string are read in Proxy's write order,
				// and the boolean result goes back as 1 or 0.
				boolean returnValue = setPioneerKitVersion(pkgName, sdkVersion);

				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				result = true;
				break;
			}
			case TRANSACTION_isGoogleVRXmlSupport: {
				data.enforceInterface(DESCRIPTOR);
				boolean isGoogleVRXmlSupport = isGoogleVRXmlSupport();
				reply.writeNoException();
				reply.writeInt(isGoogleVRXmlSupport ? 1 : 0);
				result = true;
				break;
			}
			case TRANSACTION_SetGoogleVRXmlSupport: {
				data.enforceInterface(DESCRIPTOR);

				boolean GoogleVRXmlSupport;
				if (data.readInt() != 0) {
					GoogleVRXmlSupport = true;
				} else {
					GoogleVRXmlSupport = false;
				}
				SetGoogleVRXmlSupport(GoogleVRXmlSupport);
				reply.writeNoException();
				result = true;
				break;
			}
			case TRANSACTION_isGoogleVRTestMode: {
				data.enforceInterface(DESCRIPTOR);
				boolean isGoogleVRTestMode = isGoogleVRTestMode();
				reply.writeNoException();
				reply.writeInt(isGoogleVRTestMode ? 1 : 0);
				result = true;
				break;
			}
			case TRANSACTION_SetGoogleVRTestMode: {
				data.enforceInterface(DESCRIPTOR);
				// Same nonzero-is-true decoding as the other boolean arguments, done inline.
				SetGoogleVRTestMode(data.readInt() != 0);
				reply.writeNoException();
				result = true;
				break;				
			}
			case TRANSACTION_isFocused: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean isFocused = isFocused(packageName);
				reply.writeNoException();
				reply.writeInt(isFocused ? 1:0);
				result = true;
				break;
			}

			case TRANSACTION_getBindedAppList: {
				data.enforceInterface(DESCRIPTOR);
				// The implementation's list is written count first, with entries in their original
				// order.
				List<String> alreadyBindedAppList = getBindedAppList();
				reply.writeNoException();
				reply.writeStringList(alreadyBindedAppList);
				result = true;
				break;
			}

			case TRANSACTION_getBindedAppSDKVersion: {
				data.enforceInterface(DESCRIPTOR);
				String pkgName = data.readString();
				String sdkVersion = getBindedAppSDKVersion(pkgName);
				reply.writeNoException();
				reply.writeString(sdkVersion);
				result = true;
				break;
			}

			case TRANSACTION_setMetaDataSurpportSts: {
				data.enforceInterface(DESCRIPTOR);

				String pkgName = data.readString();
				// String first, then the flag as an int, with nonzero meaning true.
				boolean isMetaSurpport = (data.readInt() != 0);

				setMetaDataSurpportSts(pkgName,isMetaSurpport);

				reply.writeNoException();
				result = true;
				break;
			}
			default: {
				// Codes not listed, including framework ones, go to Binder.onTransact. It returns
				// false for codes it does not know, so the caller can see the call was not
				// handled.
				result = super.onTransact(code, data, reply, flags);
				break;
			}
			}
			return result;
		}

		/**
		 * Client-side implementation used when the service lives in another process. Each method
		 * packs its arguments, makes a blocking transact call on mRemote and unpacks the reply.
		 */
		private static class Proxy implements ISppControl {
			/**
			 * The remote binder that every call goes through; it is set once in the constructor
			 * and never changed.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Returns the local constant without a remote call. It is not declared by ISppControl,
			 * so it is reachable only through a Proxy reference inside Stub.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override public void registerCallback(IExtEventControl cb,String packageName) throws RemoteException
			{
				// Each call takes two parcels from the pool, one for the request and one for the
				// reply. The finally block returns both even when transact or readException
				// throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The token must be written first, since Stub.onTransact checks it before
					// reading any argument.
					data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is written as a null binder instead of calling asBinder on
					// null.
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					// Flag 0 makes this a two-way call: the thread waits until the service has run
					// the method and filled reply.
					mRemote.transact(TRANSACTION_registerCallback, data, reply,
							0);
					// Rethrows an exception that the service side recorded in the reply; when the
					// no-exception marker is present it simply returns.
					reply.readException();
				} finally {
					// Recycled in finally so the pooled parcels go back even on failure; neither
					// parcel may be touched after this.
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void unregisterCallback(IExtEventControl cb,String packageName) throws RemoteException 
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_unregisterCallback, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void registerMessanger(IBinder messanger,String packageName)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Written as given, with no null check or conversion, and the Stub reads it
					// back as a raw binder.
					data.writeStrongBinder((messanger));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerMessanger, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void unregisterMessanger(IBinder messanger) 
				throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder(messanger);
					mRemote.transact(TRANSACTION_unregisterMessanger, data,
							reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean start3rdApl(String packageName, String className)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					data.writeString(className);
					mRemote.transact(TRANSACTION_start3rdApl, data, reply,
							0);
					reply.readException();
					// Any nonzero int reads as true; the Stub writes 1 or 0.
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public boolean startSppAccept() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_startSppAccept, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override public void stopSppAccept() throws RemoteException 
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_stopSppAccept, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public String getConnectedDevice() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getConnectedDevice, data, reply,
							0);
					reply.readException();
					// readString returns null when the service wrote null.
					returnValue = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public int getSppState() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int returnValue = 0;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSppState, data, reply,
							0);
					reply.readException();
					returnValue = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public void setServiceAutoBoot(boolean bAuto) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// true becomes 1 and false becomes 0, which the Stub decodes with a nonzero
					// test.
					data.writeInt(bAuto ? 1:0);
					mRemote.transact(TRANSACTION_setServiceAutoBoot, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isServiceAutoBoot() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isServiceAutoBoot, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public void setServiceNotification(int notify) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(notify);
					mRemote.transact(TRANSACTION_setServiceNotification, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public int getServiceNotification() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int returnValue = 0;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getServiceNotification, data, reply,
							0);
					reply.readException();
					returnValue = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public void sendSourceChange(int source) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(source);
					mRemote.transact(TRANSACTION_sendSourceChange, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void sendKeyboardChange(int state) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(state);
					mRemote.transact(TRANSACTION_sendKeyboardChange, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean requestParkingInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestParkingInfo, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void requestLocationInfo() throws RemoteException 
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestLocationInfo, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public boolean requestHDMIInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestHDMIInfo, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override
			public boolean setCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(aplName);
					data.writeString(companyName);
					// secretKey goes last. The Stub reads the same three positions, so the order
					// here is part of the contract.
					data.writeString(secretKey);
					mRemote.transact(TRANSACTION_setCertifiedPriority, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override public boolean setUnCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException 
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(aplName);
					data.writeString(companyName);
					data.writeString(secretKey);
					mRemote.transact(TRANSACTION_setUnCertifiedPriority, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			

			@Override public void backHomeOnExtDevice() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_backHomeOnExtDevice, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void sendGuideSound(boolean shift) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(shift ? 1:0);
					mRemote.transact(TRANSACTION_sendGuideSound, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void sendCustomRequest(byte[] requestBody) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null array is written as length -1, which createByteArray on the other
					// side turns back into null.
					data.writeByteArray(requestBody);
					mRemote.transact(TRANSACTION_sendCustomRequest, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			@Override public void setBTLogSwitch(boolean bshift) throws RemoteException {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
			        data.writeInterfaceToken(DESCRIPTOR);
			        data.writeInt(bshift ? 1:0);
			        mRemote.transact(TRANSACTION_setBTLogSwitch, data, reply,
			                0);
			        reply.readException();
			    } finally {
			        reply.recycle();
			        data.recycle();
			    }
			}

			@Override public void notifyHDMICertifiedStatus(boolean bStatus) throws RemoteException {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
			        data.writeInterfaceToken(DESCRIPTOR);
			        data.writeInt(bStatus ? 1:0);
			        mRemote.transact(TRANSACTION_notifyHDMICertifiedStatus, data, reply,
			                0);
			        reply.readException();
			    } finally {
			        reply.recycle();
			        data.recycle();
			    }
			}

			@Override public void setLocationNeedStatus(boolean bStatus) throws RemoteException {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
			        data.writeInterfaceToken(DESCRIPTOR);
			        data.writeInt(bStatus ? 1:0);
			        mRemote.transact(TRANSACTION_setLocationNeedStatus, data, reply,
			                0);
			        reply.readException();
			    } finally {
			        reply.recycle();
			        data.recycle();
			    }
			}

			@Override public void setTouchcoordinatesCall(boolean bNeed) throws RemoteException {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
			        data.writeInterfaceToken(DESCRIPTOR);
			        data.writeInt(bNeed ? 1:0);
			        mRemote.transact(TRANSACTION_setTouchcoordinatesCall, data, reply,
			                0);
			        reply.readException();
			    } finally {
			        reply.recycle();
			        data.recycle();
			    }
			}

			@Override public void setHDMIMatchingStatus(boolean bstatus) throws RemoteException {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			    try {
			        data.writeInterfaceToken(DESCRIPTOR);
			        data.writeInt(bstatus ? 1:0);
			        mRemote.transact(TRANSACTION_setHDMIMatchingStatus, data, reply,
			                0);
			        reply.readException();
			    } finally {
			        reply.recycle();
			        data.recycle();
			    }
			}
			
			@Override public void delServiceCmkStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_delServiceCmkStatus, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void registerRemoteCallBack(
					IExtEventControl cb, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerRemoteCallBack, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void unregisterRemoteCallBack(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_unregisterRemoteCallBack, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void debugLog(String type,String Tag, String log) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(type);
					data.writeString(Tag);
					data.writeString(log);
					mRemote.transact(TRANSACTION_debugLog, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public List<String> getLogBuffer() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLogBuffer, data, reply,
							0);
					reply.readException();
					// A -1 count from the service gives null here; otherwise the result is a new
					// ArrayList holding the strings in the order they were sent.
					returnValue = reply.createStringArrayList();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void setHdmiMatchingCancel(boolean matchingCancel) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(matchingCancel ? 1:0);
					mRemote.transact(TRANSACTION_setHdmiMatchingCancel, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void setNotHandleKey(boolean notHandleKey) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(notHandleKey ? 1:0);
					mRemote.transact(TRANSACTION_setNotHandleKey, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isAdvancedAppMode() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isAdvancedAppMode, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override
			public boolean isAdvancedAppModeByPackageName(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_isAdvancedAppModeByPackageName, data, reply,
							0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override public void onInjectPEventEnd(long time, boolean rlt) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// time is written before the flag. onInjectKEventEnd uses the same layout, so
					// only the transaction code separates the two.
					data.writeLong(time);
					data.writeInt(rlt ? 1:0);
					mRemote.transact(TRANSACTION_onInjectPEventEnd, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void onInjectKEventEnd(long time, boolean rlt) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(time);
					data.writeInt(rlt ? 1:0);
					mRemote.transact(TRANSACTION_onInjectKEventEnd, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void sendAppName(String appName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appName);
					mRemote.transact(TRANSACTION_sendAppName, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void sendTrackInfoSetting(byte[] sendData) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(sendData);
					mRemote.transact(TRANSACTION_sendTrackInfoSetting, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override public void sendTrackInfo(byte type,byte[] sendData) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The type byte precedes the array, matching the Stub's readByte then
					// createByteArray.
					data.writeByte(type);
					data.writeByteArray(sendData);
					mRemote.transact(TRANSACTION_sendTrackInfo, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void setMediaPlayerStatus(String packageName,int status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					data.writeInt(status);
					mRemote.transact(TRANSACTION_setMediaPlayerStatus, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean getAvAppControlMode(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// The local is named result, as in Stub.onTransact, but here it only holds this
				// call's boolean answer.
				boolean result = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_getAvAppControlMode, data, reply,
							0);
					reply.readException();
					result = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override public void registerAppFocusCallBack(
					IExtEventControl cb, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerAppFocusCallBack, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void unregisterAppFocusCallBack(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_unregisterAppFocusCallBack, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isVRStateAvailable() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isVRStateAvailable, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override
			public boolean startVRRecognition(int cmdRequest) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(cmdRequest);
					
					// Blocks until the service answers; the boolean is read only after
					// readException confirms that no error was recorded.
					mRemote.transact(TRANSACTION_startVRRecognition, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override
			public boolean sendVRTerminateReply(int result) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The int parameter named result is a value sent to the service, unrelated to
					// the boolean this method returns.
					data.writeInt(result);
					
					mRemote.transact(TRANSACTION_sendVRTerminateReply, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public boolean isDriveStopping() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isDriveStopping, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public boolean isParkingSwitch() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isParkingSwitch, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			public void refreshServiceDeviceInfoXMLFile() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_refreshServiceDeviceInfoXMLFile, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean requestSpecificData(boolean isNeed) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(isNeed ? 1 : 0);

					mRemote.transact(TRANSACTION_requestSpecificData, data, _reply, 0);
					_reply.readException();

					// Returning from inside try still runs finally, which recycles both parcels
					// after the int is read and before the value leaves the method.
					return (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean setPioneerKitVersion(String pkgName, String sdkVersion) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(pkgName);
					data.writeString(sdkVersion);

					mRemote.transact(TRANSACTION_setPioneerKitVersion, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			@Override
			public boolean isGoogleVRXmlSupport() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isGoogleVRXmlSupport, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			@Override public void SetGoogleVRXmlSupport(boolean GoogleVRXmlSupport) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(GoogleVRXmlSupport ? 1:0);
					mRemote.transact(TRANSACTION_SetGoogleVRXmlSupport, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			@Override
			public boolean isGoogleVRTestMode() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isGoogleVRTestMode, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}
			
			@Override
			public void SetGoogleVRTestMode(boolean GoogleVRTestMode) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(GoogleVRTestMode ? 1:0);
					mRemote.transact(TRANSACTION_SetGoogleVRTestMode, data, reply,
							0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public boolean isFocused(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_isFocused, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override
			public List<String> getBindedAppList() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// No default value is needed: if transact or readException throws, the exception
				// leaves the method and this local is never returned.
				List<String> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getBindedAppList, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createStringArrayList();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public String getBindedAppSDKVersion(String pkgName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					mRemote.transact(TRANSACTION_getBindedAppSDKVersion, _data, _reply, 0);
					_reply.readException();
					// A null version string from the service comes back as null.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override public void setMetaDataSurpportSts(String pkgName, boolean isMetaSurpport) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					// The flag follows the package name, and the Stub reads them in that order.
					_data.writeInt(isMetaSurpport?1:0);
					mRemote.transact(TRANSACTION_setMetaDataSurpportSts, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
		};
	}
}
