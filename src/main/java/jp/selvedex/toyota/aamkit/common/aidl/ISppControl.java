/*
 * Declares the calls this kit makes to the companion service and packs each one into a Parcel
 * under a numeric transaction code. A caller gets an ISppControl from Stub.asInterface on the
 * service binder. Each Proxy method writes the interface token and its arguments, transacts, then
 * reads back the remote exception header and any return value. On the receiving side
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the concrete
 * method and writes the reply. The two sides agree only through the code numbers and the argument
 * order, so a signature change must be made in the interface, its Stub case and its Proxy method
 * together.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface between this kit and the head unit's companion service
 * (jp.selvedex.toyota.aamservice.app.ExtScreenService). Through a Proxy each method is one
 * blocking round trip; in the same process the Stub is called directly.
 */
public interface ISppControl extends IInterface {
	/**
	 * The callback crosses as a binder, so the receiver gets a proxy to the caller's
	 * IExtEventControl object, not a copy, and any call made through it runs back in the
	 * registering process. The package name is written after the binder.
	 */
	void registerCallback(IExtEventControl cb, String packageName) throws RemoteException;

	/**
	 * Sends the same callback binder and package name as registration. Binder identity survives
	 * each crossing, so the receiver can compare this callback with one it already holds.
	 */
	void unregisterCallback(IExtEventControl cb, String packageName) throws RemoteException;

	/**
	 * Unlike the callbacks, the messenger is sent and received as an untyped IBinder. The
	 * receiving side gets the binder as-is and must know what to wrap it in.
	 */
	void registerMessanger(IBinder messanger, String packageName) throws RemoteException;

	/**
	 * Only the binder is sent, with no package name, so any lookup the receiver does can rest on
	 * that binder alone.
	 */
	void unregisterMessanger(IBinder messanger) throws RemoteException;

	/**
	 * Two strings, package first and class second, and a boolean reply that the Proxy reads as a
	 * non-zero int. A null string crosses as null.
	 */
	boolean start3rdApl(String packageName, String className) throws RemoteException;

	boolean startSppAccept() throws RemoteException;

	/**
	 * Returns nothing, unlike startSppAccept, so a caller learns that a stop went wrong only if an
	 * exception comes back through the reply.
	 */
	void stopSppAccept() throws RemoteException;

	/**
	 * The result can be null, because writeString and readString both carry null.
	 */
	String getConnectedDevice() throws RemoteException;

	int getSppState() throws RemoteException;

	/**
	 * The setter sends one 1 or 0 int and the query below reads one back, so setting and reading
	 * the flag are separate round trips.
	 */
	void setServiceAutoBoot(boolean bAuto) throws RemoteException;

	boolean isServiceAutoBoot() throws RemoteException;

	/**
	 * notify, and the value getServiceNotification returns, are plain ints passed through with no
	 * translation on either side.
	 */
	void setServiceNotification(int notify) throws RemoteException;

	int getServiceNotification() throws RemoteException;

	/**
	 * Both change notices send one int and expect only the status header back.
	 */
	void sendSourceChange(int source) throws RemoteException;

	void sendKeyboardChange(int state) throws RemoteException;

	/**
	 * Returns a boolean, while requestLocationInfo below returns nothing, so only this request
	 * tells the caller whether the far side accepted it.
	 */
	boolean requestParkingInfo() throws RemoteException;

	void requestLocationInfo() throws RemoteException;

	boolean requestHDMIInfo() throws RemoteException;

	/**
	 * Both priority calls send aplName, companyName and secretKey as three strings in that order
	 * and get one boolean back. The Stub reads them by position, so swapping two arguments at a
	 * call site goes undetected.
	 */
	boolean setCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException;

	boolean setUnCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException;

	/**
	 * No arguments and no return value, yet the call still blocks until the far side writes its
	 * reply header.
	 */
	void backHomeOnExtDevice() throws RemoteException;

	/**
	 * The body is one opaque byte array; its layout is a matter between the two ends and nothing
	 * here inspects it.
	 */
	void sendCustomRequest(byte[] requestBody) throws RemoteException;

	void setBTLogSwitch(boolean bshift) throws RemoteException;

	void notifyHDMICertifiedStatus(boolean bStatus) throws RemoteException;

	/**
	 * This switch and the two after it each send a single boolean as a 1 or 0 int and return
	 * nothing.
	 */
	void setLocationNeedStatus(boolean bStatus) throws RemoteException;

	void setTouchcoordinatesCall(boolean bNeed) throws RemoteException;

	void setHDMIMatchingStatus(boolean bstatus) throws RemoteException;

	void delServiceCmkStatus() throws RemoteException;

	/**
	 * Registration sends a callback and a package name, but unregistration sends only the package
	 * name, so the removal cannot pick out one callback among several registered for a package.
	 */
	void registerRemoteCallBack(IExtEventControl cb, String packageName) throws RemoteException;

	void unregisterRemoteCallBack(String packageName) throws RemoteException;

	/**
	 * Three nullable strings in the order type, Tag, log; only the exception header comes back.
	 */
	void debugLog(String type, String Tag, String log) throws RemoteException;

	/**
	 * The list crosses element by element and arrives as a new ArrayList, or as null when the
	 * remote side returned null.
	 */
	List<String> getLogBuffer() throws RemoteException;

	void setHdmiMatchingCancel(boolean matchingCancel) throws RemoteException;

	void setNotHandleKey(boolean notHandleKey) throws RemoteException;

	/**
	 * One package name in, one boolean back as a 1 or 0 int.
	 */
	boolean isToyotaAdvancedAppModeByPackageName(String packageName) throws RemoteException;

	/**
	 * The time goes as a long and the result as a 1 or 0 int; onInjectKEventEnd below has the same
	 * layout under its own code.
	 */
	void onInjectPEventEnd(long time, boolean rlt) throws RemoteException;

	void onInjectKEventEnd(long time, boolean rlt) throws RemoteException;

	/**
	 * A single nullable string and no return value.
	 */
	void sendAppName(String appName) throws RemoteException;

	void sendTrackInfoSetting(byte[] sendData) throws RemoteException;

	/**
	 * sendTrackInfoSetting above carries only a byte array; here a separate type byte travels
	 * ahead of the array, so the type is not taken from the array contents on the wire.
	 */
	void sendTrackInfo(byte type, byte[] sendData) throws RemoteException;

	/**
	 * Package name first, then the status as an int.
	 */
	void setMediaPlayerStatus(String packageName, int status) throws RemoteException;

	/**
	 * Despite the get prefix this is a full two-way call carrying a package name and returning a 1
	 * or 0 int.
	 */
	boolean getAvAppControlMode(String packageName) throws RemoteException;

	/**
	 * Same pairing as the remote callbacks: register sends a callback and a package name,
	 * unregister only the package name.
	 */
	void registerAppFocusCallBack(IExtEventControl cb, String packageName) throws RemoteException;

	void unregisterAppFocusCallBack(String packageName) throws RemoteException;

	boolean isVRStateAvailable() throws RemoteException;

	boolean startVRRecognition(int cmdRequest) throws RemoteException;

	/**
	 * Both recognition calls send one int and get back one boolean.
	 */
	boolean sendVRTerminateReply(int result) throws RemoteException;

	boolean isParkingSwitch() throws RemoteException;

	void refreshServiceDeviceInfoXMLFile() throws RemoteException;

	/**
	 * The flag crosses as an int and the result comes back as one, so both directions use the same
	 * 1 or 0 encoding.
	 */
	boolean requestSpecificData(boolean isNeed) throws RemoteException;

	/**
	 * Package name then version string; the boolean reply crosses as an int.
	 */
	boolean setToyotaAdvancedAppModeKitVersion(String pkgName, String sdkVersion) throws RemoteException;

	/**
	 * The two flag pairs each split into a query and a setter, so reading and writing one flag are
	 * separate round trips.
	 */
	boolean isGoogleVRXmlSupport() throws RemoteException;

	void SetGoogleVRXmlSupport(boolean GoogleVRXmlSupport) throws RemoteException;

	boolean isGoogleVRTestMode() throws RemoteException;

	void SetGoogleVRTestMode(boolean GoogleVRTestMode) throws RemoteException;

	/**
	 * Package name in, 1 or 0 int back.
	 */
	boolean isFocused(String packageName) throws RemoteException;

	/**
	 * May come back null as well as empty, since the Stub writes whatever list the implementation
	 * returns.
	 */
	List<String> getBindedAppList() throws RemoteException;

	/**
	 * Returns a nullable string for the given package name.
	 */
	String getBindedAppSDKVersion(String pkgName) throws RemoteException;

	/**
	 * Last declared method; its transaction code has the highest offset, 58.
	 */
	void setMetaDataSurpportSts(String pkgName, boolean isMetaSurpport) throws RemoteException;

	/**
	 * Service-side base: onTransact unpacks each request and calls the implementation.
	 */
	public static abstract class Stub extends Binder implements ISppControl {

		/**
		 * Written as the interface token of every request and checked on the receiving side.
		 */
		private static final String DESCRIPTOR = "jp.selvedex.toyota.aamkit.common.aidl.ISppControl";

		/**
		 * Wire codes of the methods; both sides must agree on them.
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
		static final int TRANSACTION_sendCustomRequest = (IBinder.FIRST_CALL_TRANSACTION + 21);
		static final int TRANSACTION_setBTLogSwitch = (IBinder.FIRST_CALL_TRANSACTION + 22);
		static final int TRANSACTION_notifyHDMICertifiedStatus = (IBinder.FIRST_CALL_TRANSACTION + 23);
		static final int TRANSACTION_setLocationNeedStatus = (IBinder.FIRST_CALL_TRANSACTION + 24);
		static final int TRANSACTION_setTouchcoordinatesCall = (IBinder.FIRST_CALL_TRANSACTION + 25);
		static final int TRANSACTION_setHDMIMatchingStatus = (IBinder.FIRST_CALL_TRANSACTION + 26);
		static final int TRANSACTION_delServiceCmkStatus = (IBinder.FIRST_CALL_TRANSACTION + 27);
		static final int TRANSACTION_registerRemoteCallBack = (IBinder.FIRST_CALL_TRANSACTION + 28);
		static final int TRANSACTION_unregisterRemoteCallBack = (IBinder.FIRST_CALL_TRANSACTION + 29);
		static final int TRANSACTION_debugLog = (IBinder.FIRST_CALL_TRANSACTION + 30);
		static final int TRANSACTION_getLogBuffer = (IBinder.FIRST_CALL_TRANSACTION + 31);
		static final int TRANSACTION_setHdmiMatchingCancel = (IBinder.FIRST_CALL_TRANSACTION + 32);
		static final int TRANSACTION_setNotHandleKey = (IBinder.FIRST_CALL_TRANSACTION + 33);
		static final int TRANSACTION_isToyotaAdvancedAppModeByPackageName = (IBinder.FIRST_CALL_TRANSACTION + 34);
		/**
		 * The codes are plain integers checked against nothing but the interface token, so a peer
		 * with a different numbering still passes enforceInterface and runs whichever method owns
		 * the number.
		 */
		static final int TRANSACTION_onInjectPEventEnd = (IBinder.FIRST_CALL_TRANSACTION + 35);
		static final int TRANSACTION_onInjectKEventEnd = (IBinder.FIRST_CALL_TRANSACTION + 36);
		static final int TRANSACTION_sendAppName = (IBinder.FIRST_CALL_TRANSACTION + 37);
		static final int TRANSACTION_sendTrackInfoSetting = (IBinder.FIRST_CALL_TRANSACTION + 38);
		static final int TRANSACTION_sendTrackInfo = (IBinder.FIRST_CALL_TRANSACTION + 39);
		static final int TRANSACTION_setMediaPlayerStatus = (IBinder.FIRST_CALL_TRANSACTION + 40);
		static final int TRANSACTION_getAvAppControlMode = (IBinder.FIRST_CALL_TRANSACTION + 41);
		static final int TRANSACTION_registerAppFocusCallBack = (IBinder.FIRST_CALL_TRANSACTION + 42);
		static final int TRANSACTION_unregisterAppFocusCallBack = (IBinder.FIRST_CALL_TRANSACTION + 43);
		static final int TRANSACTION_isVRStateAvailable = (IBinder.FIRST_CALL_TRANSACTION + 44);
		static final int TRANSACTION_startVRRecognition = (IBinder.FIRST_CALL_TRANSACTION + 45);
		static final int TRANSACTION_sendVRTerminateReply = (IBinder.FIRST_CALL_TRANSACTION + 46);
		static final int TRANSACTION_isParkingSwitch = (IBinder.FIRST_CALL_TRANSACTION + 47);
		static final int TRANSACTION_refreshServiceDeviceInfoXMLFile = (IBinder.FIRST_CALL_TRANSACTION + 48);
		static final int TRANSACTION_requestSpecificData = (IBinder.FIRST_CALL_TRANSACTION + 49);
		static final int TRANSACTION_setToyotaAdvancedAppModeKitVersion = (IBinder.FIRST_CALL_TRANSACTION + 50);
		static final int TRANSACTION_isGoogleVRXmlSupport = (IBinder.FIRST_CALL_TRANSACTION + 51);
		static final int TRANSACTION_SetGoogleVRXmlSupport = (IBinder.FIRST_CALL_TRANSACTION + 52);
		static final int TRANSACTION_isGoogleVRTestMode = (IBinder.FIRST_CALL_TRANSACTION + 53);
		static final int TRANSACTION_SetGoogleVRTestMode = (IBinder.FIRST_CALL_TRANSACTION + 54);
		static final int TRANSACTION_isFocused = (IBinder.FIRST_CALL_TRANSACTION + 55);
		static final int TRANSACTION_getBindedAppList = (IBinder.FIRST_CALL_TRANSACTION + 56);
		static final int TRANSACTION_getBindedAppSDKVersion = (IBinder.FIRST_CALL_TRANSACTION + 57);
		/**
		 * Offsets run from 0 to 58 in declaration order, 59 codes in all. A new method belongs at
		 * offset 59; renumbering an existing one would make an older peer dispatch its call to a
		 * different method.
		 */
		static final int TRANSACTION_setMetaDataSurpportSts = (IBinder.FIRST_CALL_TRANSACTION + 58);

		/**
		 * attachInterface registers this object under DESCRIPTOR, which lets queryLocalInterface
		 * find it. Without it asInterface would wrap even a same-process Stub in a Proxy and
		 * marshal every call.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Null for a null binder, the Stub itself in the same process, else a Proxy.
		 */
		public static ISppControl asInterface(IBinder obj) {
			// A null binder gives a null interface, so callers must check the result before use.
			if (obj == null) {
				return null;
			}
			// queryLocalInterface returns an object only when the binder lives in this process and
			// was attached with this descriptor; a remote binder yields null.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// The instanceof test keeps a local object attached under the same descriptor, but of
			// another type, from being cast.
			if ((iin != null) && (iin instanceof ISppControl)) {
				return ((ISppControl) iin);
			}
			// No caching: each call on a remote binder builds a fresh Proxy, so two results
			// compare unequal although both asBinder values are the same binder.
			return new Proxy(obj);
		}

		/**
		 * A Stub is its own binder; writing it into a Parcel sends this object, which the other
		 * process receives as a remote binder.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each case reads the arguments in the order the Proxy writes them; writeNoException comes
		 * before any return value.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query. It skips enforceInterface because the
			// asker does not yet know which interface it talks to, and the reply carries only the
			// descriptor string.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_registerCallback: {
				// enforceInterface reads the token the Proxy wrote first and throws
				// SecurityException on a mismatch, so no argument is read from a request meant for
				// another interface.
				data.enforceInterface(DESCRIPTOR);
				// A null binder gives a null cb, a binder from this process gives the local
				// object, and any other binder a Proxy.
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerCallback(cb, packageName);
				// The zero-status header that the Proxy's readException consumes. If the
				// implementation throws, this line is not reached.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				unregisterCallback(cb, packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_registerMessanger: {
				data.enforceInterface(DESCRIPTOR);
				// The messenger stays a raw IBinder here; no asInterface step wraps it.
				IBinder messanger = data.readStrongBinder();
				String packageName = data.readString();
				registerMessanger(messanger, packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterMessanger: {
				data.enforceInterface(DESCRIPTOR);
				IBinder messanger = data.readStrongBinder();
				unregisterMessanger(messanger);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_start3rdApl: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				String className = data.readString();
				boolean returnValue = start3rdApl(packageName, className);
				reply.writeNoException();
				// Example: true goes out as 1 and false as 0; the Proxy reads 0 back as false and
				// any other value as true.
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_startSppAccept: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = startSppAccept();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_stopSppAccept: {
				data.enforceInterface(DESCRIPTOR);
				stopSppAccept();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getConnectedDevice: {
				data.enforceInterface(DESCRIPTOR);
				String returnValue = getConnectedDevice();
				reply.writeNoException();
				// writeString accepts null, so a method that returns null reaches the Proxy as
				// null from readString.
				reply.writeString(returnValue);
				return true;
			}
			case TRANSACTION_getSppState: {
				data.enforceInterface(DESCRIPTOR);
				int returnValue = getSppState();
				reply.writeNoException();
				reply.writeInt(returnValue);
				return true;
			}
			case TRANSACTION_setServiceAutoBoot: {
				data.enforceInterface(DESCRIPTOR);
				// Booleans never cross as booleans: the Proxy writes 1 or 0, and this comparison
				// turns any non-zero value into true.
				boolean bAuto = (0 != data.readInt());
				setServiceAutoBoot(bAuto);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isServiceAutoBoot: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isServiceAutoBoot();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_setServiceNotification: {
				data.enforceInterface(DESCRIPTOR);
				// The int goes to the implementation unchecked, so any range rule lives in the
				// implementation.
				int notify = data.readInt();
				setServiceNotification(notify);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getServiceNotification: {
				data.enforceInterface(DESCRIPTOR);
				int returnValue = getServiceNotification();
				reply.writeNoException();
				reply.writeInt(returnValue);
				return true;
			}
			case TRANSACTION_sendSourceChange: {
				data.enforceInterface(DESCRIPTOR);
				int source = data.readInt();
				sendSourceChange(source);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendKeyboardChange: {
				data.enforceInterface(DESCRIPTOR);
				int state = data.readInt();
				sendKeyboardChange(state);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestParkingInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = requestParkingInfo();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_requestLocationInfo: {
				data.enforceInterface(DESCRIPTOR);
				requestLocationInfo();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestHDMIInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = requestHDMIInfo();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_setCertifiedPriority: {
				data.enforceInterface(DESCRIPTOR);
				// Three strings read by position, in the order the Proxy wrote them: app name,
				// company name, secret key.
				String aplName = data.readString();
				String companyName = data.readString();
				String secretKey = data.readString();
				boolean returnValue = setCertifiedPriority(aplName, companyName, secretKey);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_setUnCertifiedPriority: {
				data.enforceInterface(DESCRIPTOR);
				String aplName = data.readString();
				String companyName = data.readString();
				String secretKey = data.readString();
				boolean returnValue = setUnCertifiedPriority(aplName, companyName, secretKey);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_backHomeOnExtDevice: {
				data.enforceInterface(DESCRIPTOR);
				backHomeOnExtDevice();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendCustomRequest: {
				data.enforceInterface(DESCRIPTOR);
				// createByteArray returns a new array, or null when the Proxy wrote a null array,
				// so the implementation can receive null.
				byte[] requestBody = data.createByteArray();
				sendCustomRequest(requestBody);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setBTLogSwitch: {
				data.enforceInterface(DESCRIPTOR);
				boolean bshift = (0 != data.readInt());
				setBTLogSwitch(bshift);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_notifyHDMICertifiedStatus: {
				data.enforceInterface(DESCRIPTOR);
				boolean bStatus = (0 != data.readInt());
				notifyHDMICertifiedStatus(bStatus);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setLocationNeedStatus: {
				data.enforceInterface(DESCRIPTOR);
				boolean bStatus = (0 != data.readInt());
				setLocationNeedStatus(bStatus);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setTouchcoordinatesCall: {
				data.enforceInterface(DESCRIPTOR);
				boolean bNeed = (0 != data.readInt());
				setTouchcoordinatesCall(bNeed);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setHDMIMatchingStatus: {
				data.enforceInterface(DESCRIPTOR);
				boolean bstatus = (0 != data.readInt());
				setHDMIMatchingStatus(bstatus);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_delServiceCmkStatus: {
				data.enforceInterface(DESCRIPTOR);
				delServiceCmkStatus();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_registerRemoteCallBack: {
				data.enforceInterface(DESCRIPTOR);
				// Same callback unpacking as registerCallback; the matching unregister case below
				// reads only the package name.
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerRemoteCallBack(cb, packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterRemoteCallBack: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				unregisterRemoteCallBack(packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_debugLog: {
				data.enforceInterface(DESCRIPTOR);
				String type = data.readString();
				String Tag = data.readString();
				String log = data.readString();
				debugLog(type, Tag, log);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getLogBuffer: {
				data.enforceInterface(DESCRIPTOR);
				// The list is written after the status header. writeStringList writes a length of
				// -1 for a null list, which the Proxy reads back as null.
				List<String> returnValue = getLogBuffer();
				reply.writeNoException();
				reply.writeStringList(returnValue);
				return true;
			}
			case TRANSACTION_setHdmiMatchingCancel: {
				data.enforceInterface(DESCRIPTOR);
				boolean matchingCancel = (0 != data.readInt());
				setHdmiMatchingCancel(matchingCancel);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setNotHandleKey: {
				data.enforceInterface(DESCRIPTOR);
				boolean notHandleKey = (0 != data.readInt());
				setNotHandleKey(notHandleKey);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isToyotaAdvancedAppModeByPackageName: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean returnValue = isToyotaAdvancedAppModeByPackageName(packageName);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_onInjectPEventEnd: {
				data.enforceInterface(DESCRIPTOR);
				long time = data.readLong();
				// Read in the Proxy's order, the long time first and then the result as an int;
				// reading them the other way round would misread both values.
				boolean rlt = (0 != data.readInt());
				onInjectPEventEnd(time, rlt);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onInjectKEventEnd: {
				data.enforceInterface(DESCRIPTOR);
				long time = data.readLong();
				boolean rlt = (0 != data.readInt());
				onInjectKEventEnd(time, rlt);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendAppName: {
				data.enforceInterface(DESCRIPTOR);
				String appName = data.readString();
				sendAppName(appName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendTrackInfoSetting: {
				data.enforceInterface(DESCRIPTOR);
				byte[] sendData = data.createByteArray();
				sendTrackInfoSetting(sendData);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendTrackInfo: {
				data.enforceInterface(DESCRIPTOR);
				// The type byte comes before the array, matching the Proxy's write order.
				byte type = data.readByte();
				byte[] sendData = data.createByteArray();
				sendTrackInfo(type, sendData);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setMediaPlayerStatus: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				// String then int, in the order the Proxy wrote them.
				int status = data.readInt();
				setMediaPlayerStatus(packageName, status);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getAvAppControlMode: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean returnValue = getAvAppControlMode(packageName);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_registerAppFocusCallBack: {
				data.enforceInterface(DESCRIPTOR);
				IExtEventControl cb = IExtEventControl.Stub.asInterface(data.readStrongBinder());
				String packageName = data.readString();
				registerAppFocusCallBack(cb, packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterAppFocusCallBack: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				unregisterAppFocusCallBack(packageName);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isVRStateAvailable: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isVRStateAvailable();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_startVRRecognition: {
				data.enforceInterface(DESCRIPTOR);
				int cmdRequest = data.readInt();
				// The command int passes straight to the implementation and its boolean comes back
				// as 1 or 0.
				boolean returnValue = startVRRecognition(cmdRequest);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_sendVRTerminateReply: {
				data.enforceInterface(DESCRIPTOR);
				int result = data.readInt();
				boolean returnValue = sendVRTerminateReply(result);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_isParkingSwitch: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isParkingSwitch();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_refreshServiceDeviceInfoXMLFile: {
				data.enforceInterface(DESCRIPTOR);
				refreshServiceDeviceInfoXMLFile();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestSpecificData: {
				data.enforceInterface(DESCRIPTOR);
				boolean isNeed = (0 != data.readInt());
				// The request flag and the boolean result both travel as ints, one in each
				// direction.
				boolean returnValue = requestSpecificData(isNeed);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_setToyotaAdvancedAppModeKitVersion: {
				data.enforceInterface(DESCRIPTOR);
				String pkgName = data.readString();
				String sdkVersion = data.readString();
				// Two strings read by position: package name first, version text second.
				boolean returnValue = setToyotaAdvancedAppModeKitVersion(pkgName, sdkVersion);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_isGoogleVRXmlSupport: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isGoogleVRXmlSupport();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_SetGoogleVRXmlSupport: {
				data.enforceInterface(DESCRIPTOR);
				boolean GoogleVRXmlSupport = (0 != data.readInt());
				SetGoogleVRXmlSupport(GoogleVRXmlSupport);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isGoogleVRTestMode: {
				data.enforceInterface(DESCRIPTOR);
				boolean returnValue = isGoogleVRTestMode();
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_SetGoogleVRTestMode: {
				data.enforceInterface(DESCRIPTOR);
				boolean GoogleVRTestMode = (0 != data.readInt());
				SetGoogleVRTestMode(GoogleVRTestMode);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isFocused: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				boolean returnValue = isFocused(packageName);
				reply.writeNoException();
				reply.writeInt(returnValue ? 1 : 0);
				return true;
			}
			case TRANSACTION_getBindedAppList: {
				data.enforceInterface(DESCRIPTOR);
				// Same list encoding as the log buffer case.
				List<String> returnValue = getBindedAppList();
				reply.writeNoException();
				reply.writeStringList(returnValue);
				return true;
			}
			case TRANSACTION_getBindedAppSDKVersion: {
				data.enforceInterface(DESCRIPTOR);
				String pkgName = data.readString();
				String returnValue = getBindedAppSDKVersion(pkgName);
				reply.writeNoException();
				reply.writeString(returnValue);
				return true;
			}
			case TRANSACTION_setMetaDataSurpportSts: {
				data.enforceInterface(DESCRIPTOR);
				String pkgName = data.readString();
				// The final case; its boolean argument follows the string, as the Proxy writes it.
				boolean isMetaSurpport = (0 != data.readInt());
				setMetaDataSurpportSts(pkgName, isMetaSurpport);
				reply.writeNoException();
				return true;
			}
			}
			// Codes without a case here fall to Binder.onTransact, which handles the framework's
			// own codes and returns false for the rest, so a caller using a code beyond offset 58
			// gets a reply with nothing written by this class.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client side: every call is one two-way transact on fresh parcels, recycled in finally.
		 */
		private static class Proxy implements ISppControl {
			/**
			 * The binder every method transacts on; asBinder returns it, so the binder, not the
			 * Proxy object, identifies the remote service.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			@Override public void registerCallback(IExtEventControl cb, String packageName) throws RemoteException {
				// Both parcels come from the pool and go back in finally, even when transact or
				// readException throws, so a failing call leaks neither.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The token must come first, because the Stub's enforceInterface reads it
					// before any argument.
					data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is written as a null binder, which the Stub turns back into
					// a null cb rather than failing here.
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					// Flags of 0 make the call two-way: transact blocks this thread until
					// onTransact has run on the far side and filled the reply.
					mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
					// readException throws the exception the far side recorded, if any; otherwise
					// it consumes the status header so later reads line up with the return value.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void unregisterCallback(IExtEventControl cb, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void registerMessanger(IBinder messanger, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The raw binder is written directly, with no asBinder step, since the
					// parameter is already an IBinder.
					data.writeStrongBinder(messanger);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerMessanger, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void unregisterMessanger(IBinder messanger) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder(messanger);
					mRemote.transact(TRANSACTION_unregisterMessanger, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean start3rdApl(String packageName, String className) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// A caller never sees this default on failure, because an exception from transact
				// or readException propagates past the return.
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					data.writeString(className);
					mRemote.transact(TRANSACTION_start3rdApl, data, reply, 0);
					reply.readException();
					// Any non-zero int counts as true, matching the Stub writing 1 or 0.
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean startSppAccept() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_startSppAccept, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void stopSppAccept() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_stopSppAccept, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public String getConnectedDevice() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// Can stay null: the Stub may send a null string and readString returns it as
				// null.
				String returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getConnectedDevice, data, reply, 0);
					reply.readException();
					returnValue = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public int getSppState() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int returnValue = 0;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSppState, data, reply, 0);
					reply.readException();
					// The state int comes back exactly as the implementation produced it; no
					// mapping happens in either direction.
					returnValue = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void setServiceAutoBoot(boolean bAuto) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Booleans go out as 1 or 0 for the Stub's non-zero test.
					data.writeInt(bAuto ? 1 : 0);
					mRemote.transact(TRANSACTION_setServiceAutoBoot, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean isServiceAutoBoot() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_isServiceAutoBoot, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void setServiceNotification(int notify) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(notify);
					mRemote.transact(TRANSACTION_setServiceNotification, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public int getServiceNotification() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int returnValue = 0;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getServiceNotification, data, reply, 0);
					reply.readException();
					returnValue = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void sendSourceChange(int source) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(source);
					mRemote.transact(TRANSACTION_sendSourceChange, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void sendKeyboardChange(int state) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(state);
					mRemote.transact(TRANSACTION_sendKeyboardChange, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean requestParkingInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestParkingInfo, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void requestLocationInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestLocationInfo, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean requestHDMIInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_requestHDMIInfo, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean setCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(aplName);
					data.writeString(companyName);
					// Written third, after the app and company names, as ordinary Parcel string
					// data.
					data.writeString(secretKey);
					mRemote.transact(TRANSACTION_setCertifiedPriority, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean setUnCertifiedPriority(String aplName, String companyName, String secretKey) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(aplName);
					data.writeString(companyName);
					data.writeString(secretKey);
					mRemote.transact(TRANSACTION_setUnCertifiedPriority, data, reply, 0);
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
					mRemote.transact(TRANSACTION_backHomeOnExtDevice, data, reply, 0);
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
					// writeByteArray writes a length of -1 for a null array, and createByteArray
					// on the Stub then yields null.
					data.writeByteArray(requestBody);
					mRemote.transact(TRANSACTION_sendCustomRequest, data, reply, 0);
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
					data.writeInt(bshift ? 1 : 0);
					mRemote.transact(TRANSACTION_setBTLogSwitch, data, reply, 0);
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
					data.writeInt(bStatus ? 1 : 0);
					mRemote.transact(TRANSACTION_notifyHDMICertifiedStatus, data, reply, 0);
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
					data.writeInt(bStatus ? 1 : 0);
					mRemote.transact(TRANSACTION_setLocationNeedStatus, data, reply, 0);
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
					data.writeInt(bNeed ? 1 : 0);
					mRemote.transact(TRANSACTION_setTouchcoordinatesCall, data, reply, 0);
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
					data.writeInt(bstatus ? 1 : 0);
					mRemote.transact(TRANSACTION_setHDMIMatchingStatus, data, reply, 0);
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
					mRemote.transact(TRANSACTION_delServiceCmkStatus, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void registerRemoteCallBack(IExtEventControl cb, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Same null handling as registerCallback: a null callback goes out as a null
					// binder.
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerRemoteCallBack, data, reply, 0);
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
					// Only the package name is written, so the Stub case reads a single string.
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_unregisterRemoteCallBack, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void debugLog(String type, String Tag, String log) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(type);
					data.writeString(Tag);
					data.writeString(log);
					mRemote.transact(TRANSACTION_debugLog, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public List<String> getLogBuffer() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLogBuffer, data, reply, 0);
					reply.readException();
					// createStringArrayList builds a new ArrayList from the reply, or returns null
					// when the Stub wrote a null list.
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
					data.writeInt(matchingCancel ? 1 : 0);
					mRemote.transact(TRANSACTION_setHdmiMatchingCancel, data, reply, 0);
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
					data.writeInt(notHandleKey ? 1 : 0);
					mRemote.transact(TRANSACTION_setNotHandleKey, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean isToyotaAdvancedAppModeByPackageName(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_isToyotaAdvancedAppModeByPackageName, data, reply, 0);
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
					data.writeLong(time);
					// Time first, result second; the Stub reads them in this order.
					data.writeInt(rlt ? 1 : 0);
					mRemote.transact(TRANSACTION_onInjectPEventEnd, data, reply, 0);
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
					// Same layout as onInjectPEventEnd, differing only in the transaction code.
					data.writeInt(rlt ? 1 : 0);
					mRemote.transact(TRANSACTION_onInjectKEventEnd, data, reply, 0);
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
					mRemote.transact(TRANSACTION_sendAppName, data, reply, 0);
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
					mRemote.transact(TRANSACTION_sendTrackInfoSetting, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void sendTrackInfo(byte type, byte[] sendData) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Written before the array, so the type keeps a fixed position whatever the
					// body length.
					data.writeByte(type);
					data.writeByteArray(sendData);
					mRemote.transact(TRANSACTION_sendTrackInfo, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public void setMediaPlayerStatus(String packageName, int status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					// The status follows the package name, the order the Stub reads.
					data.writeInt(status);
					mRemote.transact(TRANSACTION_setMediaPlayerStatus, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean getAvAppControlMode(String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_getAvAppControlMode, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void registerAppFocusCallBack(IExtEventControl cb, String packageName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((cb != null ? cb.asBinder() : null));
					data.writeString(packageName);
					mRemote.transact(TRANSACTION_registerAppFocusCallBack, data, reply, 0);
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
					mRemote.transact(TRANSACTION_unregisterAppFocusCallBack, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean isVRStateAvailable() throws RemoteException {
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

			@Override public boolean startVRRecognition(int cmdRequest) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The command int is passed through unchanged.
					data.writeInt(cmdRequest);
					mRemote.transact(TRANSACTION_startVRRecognition, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean sendVRTerminateReply(int result) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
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

			@Override public boolean isParkingSwitch() throws RemoteException {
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

			@Override public void refreshServiceDeviceInfoXMLFile() throws RemoteException {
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

			@Override public boolean requestSpecificData(boolean isNeed) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The flag goes out as 1 or 0 and the reply is decoded the same way two lines
					// below.
					data.writeInt(isNeed ? 1 : 0);
					mRemote.transact(TRANSACTION_requestSpecificData, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean setToyotaAdvancedAppModeKitVersion(String pkgName, String sdkVersion) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean returnValue = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(pkgName);
					data.writeString(sdkVersion);
					mRemote.transact(TRANSACTION_setToyotaAdvancedAppModeKitVersion, data, reply, 0);
					reply.readException();
					returnValue = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public boolean isGoogleVRXmlSupport() throws RemoteException {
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
					data.writeInt(GoogleVRXmlSupport ? 1 : 0);
					mRemote.transact(TRANSACTION_SetGoogleVRXmlSupport, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean isGoogleVRTestMode() throws RemoteException {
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

			@Override public void SetGoogleVRTestMode(boolean GoogleVRTestMode) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(GoogleVRTestMode ? 1 : 0);
					mRemote.transact(TRANSACTION_SetGoogleVRTestMode, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override public boolean isFocused(String packageName) throws RemoteException {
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

			@Override public List<String> getBindedAppList() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getBindedAppList, data, reply, 0);
					reply.readException();
					// Same list decoding as getLogBuffer, null included.
					returnValue = reply.createStringArrayList();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public String getBindedAppSDKVersion(String pkgName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String returnValue = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(pkgName);
					mRemote.transact(TRANSACTION_getBindedAppSDKVersion, data, reply, 0);
					reply.readException();
					// Null when the Stub sent a null string.
					returnValue = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return returnValue;
			}

			@Override public void setMetaDataSurpportSts(String pkgName, boolean isMetaSurpport) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(pkgName);
					// Last write of the last method: the package name first, then the flag as 1 or
					// 0, which the Stub's final case reads in that order.
					data.writeInt(isMetaSurpport ? 1 : 0);
					mRemote.transact(TRANSACTION_setMetaDataSurpportSts, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
