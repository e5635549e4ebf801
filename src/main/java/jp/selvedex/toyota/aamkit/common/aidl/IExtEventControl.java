/*
 * Declares a Binder callback contract through which one process pushes input events, vehicle
 * status, session and focus signals and raw byte payloads into an implementation living in another
 * process (or the same one). A caller obtains an instance with Stub.asInterface: inside the
 * implementing process it gets the implementation object directly, elsewhere it gets a Proxy that
 * flattens each call's arguments into a Parcel and sends it one-way. The receiving Stub.onTransact
 * picks the method by transaction code, rebuilds the arguments in the same order they were written
 * and invokes the matching abstract method on itself. Writer and reader share three things that
 * must stay in step: the descriptor token, the numeric transaction codes and the exact sequence
 * and encoding of each method's fields.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Contract shared by the sending Proxy and the receiving Stub; every method is declared to throw
 * RemoteException because a Proxy call can fail at the Binder layer, while a local implementation
 * is called directly.
 */
public interface IExtEventControl extends IInterface {

	/**
	 * Receiving side: a concrete subclass implements the abstract callbacks, and Binder hands
	 * incoming transactions to onTransact, which decodes them and calls those callbacks on this
	 * object.
	 */
	public abstract static class Stub extends Binder implements IExtEventControl {
		/**
		 * Token written first into every request and checked on arrival; it is also the key under
		 * which the Stub registers itself for local lookup, so both ends must use the same text.
		 */
		private static final String DESCRIPTOR = "jp.selvedex.toyota.aamkit.common.aidl.IExtEventControl";
		/**
		 * Transaction codes 1 to 25 identify the methods on the wire; Proxy and Stub must agree on
		 * each number, so renumbering one breaks any peer built against the other numbering.
		 */
		static final int TRANSACTION_valueChanged = 1;
        static final int TRANSACTION_deliverMotionEvent = 2;
        static final int TRANSACTION_deliverKeyEvent = 3;
        static final int TRANSACTION_deliverTrackBallEvent = 4;
        static final int TRANSACTION_onReceiveParkingInfo = 5;
        static final int TRANSACTION_onBooleanReceiveParkingInfo = 6;
        static final int TRANSACTION_onReceiveLocationInfo = 7;
        static final int TRANSACTION_onReceiveAuthenInfo = 8;
        static final int TRANSACTION_onBooleanReceiveHDMIInfo = 9;
        static final int TRANSACTION_onStartToyotaAdvancedAppMode = 10;
        static final int TRANSACTION_onStopToyotaAdvancedAppMode = 11;
        static final int TRANSACTION_onReceiveRemoteCtrl  = 12;
        static final int TRANSACTION_onReceiveInfo  = 13;
        static final int TRANSACTION_onTouchCoordinates  = 14;
        static final int TRANSACTION_onReceiveAppNameRequest = 15;
        static final int TRANSACTION_onReceiveTrackInfoSettingRequest = 16;
        static final int TRANSACTION_onReceiveTrackInfoRequest = 17;
        static final int TRANSACTION_onStartFocus = 18;
        static final int TRANSACTION_onStopFocus = 19;
        static final int TRANSACTION_onBooleanReceiveVRStateInfo = 20;
        static final int TRANSACTION_onReceiveVRReply = 21;
        static final int TRANSACTION_onReceiveVRTerminate = 22;
        static final int TRANSACTION_onReceiveDriveStopping = 23;
        static final int TRANSACTION_onReceiveParkingSwitch = 24;
        /**
         * Highest code in use; a new method needs an unused number added here and handled in both
         * onTransact and Proxy.
         */
        static final int TRANSACTION_onReceiveSpecificData = 25;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * return it to callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into the interface: null gives null, a Binder owned by this process
         * yields the implementation itself with no marshalling, and anything else is wrapped in a
         * new Proxy.
         */
        public static IExtEventControl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result only comes back when the binder lives in this process and was
            // registered under the same descriptor, as the constructor does.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IExtEventControl) {
                return (IExtEventControl) iin;
            }
            // A fresh Proxy is built on every call for a remote binder, so callers who need one
            // instance should keep the returned object.
            return new Proxy(obj);
        }

		/**
		 * The Stub is its own Binder, so handing this out lets other processes reach onTransact.
		 */
		@Override
		public IBinder asBinder() {
            return this;
		}

        /**
         * Decodes one incoming request and dispatches it; each case reads fields in exactly the
         * order the matching Proxy method writes them. No case writes to reply, and every handled
         * code returns true, so callers learn nothing beyond delivery.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
            // Binder's standard descriptor query, answered with the token so a peer can check what
            // interface this object speaks.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_valueChanged: {
            	// Verifies the leading token matches DESCRIPTOR before any field is read; Android
            	// throws SecurityException on a mismatch, so the callback never runs for a foreign
            	// request.
            	data.enforceInterface(DESCRIPTOR);
            	int value = data.readInt();
            	this.valueChanged(value);
            	return true;
            }
            case TRANSACTION_deliverMotionEvent: {
                data.enforceInterface(DESCRIPTOR);
                MotionEvent event;
                // A leading int marks whether an object follows: nonzero means the event was
                // written, zero means the sender passed null and nothing else was written for it.
                if (0 != data.readInt()) {
                    event = MotionEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }
                // The sync flag is read only after the event bytes, because it sits behind them in
                // the stream; reading it earlier would misparse both fields.
                boolean sync = 0 != data.readInt();
                this.deliverMotionEvent(event, sync);
                return true;
            }
            case TRANSACTION_deliverKeyEvent: {
                data.enforceInterface(DESCRIPTOR);
                KeyEvent event;
                if (0 != data.readInt()) {
                    event = KeyEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }
                boolean sync = 0 != data.readInt();
                this.deliverKeyEvent(event, sync);
                return true;
            }
            // Trackball input travels in the same MotionEvent encoding as touch input, told apart
            // only by the transaction code.
            case TRANSACTION_deliverTrackBallEvent: {
                data.enforceInterface(DESCRIPTOR);
                MotionEvent event;
                if (0 != data.readInt()) {
                    event = MotionEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }
                boolean sync = 0 != data.readInt();
                this.deliverTrackBallEvent(event, sync);
                return true;
            }
            // Same presence-flag scheme, rebuilt through the type's Parcelable CREATOR, so the
            // sender may pass null and the callback then receives null.
            case TRANSACTION_onReceiveParkingInfo : {
            	data.enforceInterface(DESCRIPTOR);
                ExtParkingInfo parkingInfo;
                if (0 != data.readInt()) {
                    parkingInfo = ExtParkingInfo.CREATOR.createFromParcel(data);
                } else {
                    parkingInfo = null;
                }

            	this.onReceiveParkingInfo(parkingInfo);
            	return true;
            }
            case TRANSACTION_onBooleanReceiveParkingInfo : {
            	data.enforceInterface(DESCRIPTOR);

            	// Booleans travel as an int where any nonzero value counts as true; the sender
            	// writes 1 or 0.
            	boolean  parkingState;
            	if (0 != data.readInt()) {
            		parkingState = true;
                } else {
                	parkingState = false;
                }

            	this.onBooleanReceiveParkingInfo(parkingState);
            	return true;
            }
            case TRANSACTION_onReceiveLocationInfo : {
            	data.enforceInterface(DESCRIPTOR);
                ExtLocationInfo locationInfo;
                if (0 != data.readInt()) {
                    locationInfo = ExtLocationInfo.CREATOR.createFromParcel(data);
                } else {
                    locationInfo = null;
                }

            	this.onReceiveLocationInfo(locationInfo);
            	return true;
            }
            case TRANSACTION_onReceiveAuthenInfo : {
            	data.enforceInterface(DESCRIPTOR);
            	// Plain int passed through unchanged; the callback gets whatever value the sender
            	// wrote, including negatives.
            	int result = data.readInt();

            	this.onReceiveAuthenInfo(result);
            	return true;
            }
            case TRANSACTION_onBooleanReceiveHDMIInfo : {
            	data.enforceInterface(DESCRIPTOR);

            	boolean  bHDMIState;
            	if (0 != data.readInt()) {
            		bHDMIState = true;
                } else {
                	bHDMIState = false;
                }

            	this.onBooleanReceiveHDMIInfo(bHDMIState);
            	return true;
            }
            // Start of the advanced app mode session carries an optional device specification
            // object, decoded with the same presence flag as the other parcelables.
            case TRANSACTION_onStartToyotaAdvancedAppMode :{
            	data.enforceInterface(DESCRIPTOR);
            	ExtDeviceSpecInfoIner deviceSppcInfo;
            	if (0 != data.readInt()) {
            		deviceSppcInfo = ExtDeviceSpecInfoIner.CREATOR.createFromParcel(data);
                 } else {
            	    deviceSppcInfo = null;
                 }

            	this.onStartToyotaAdvancedAppMode(deviceSppcInfo);
                return true;
            }
            // No payload: after the token check the stop callback runs with no arguments.
            case TRANSACTION_onStopToyotaAdvancedAppMode : {
            	data.enforceInterface(DESCRIPTOR);
            	this.onStopToyotaAdvancedAppMode();
                return true;
            }
            case TRANSACTION_onReceiveRemoteCtrl  : {
            	data.enforceInterface(DESCRIPTOR);
            	int info = data.readInt();

            	this.onReceiveRemoteCtrl(info);
            	return true;
            }
            case TRANSACTION_onReceiveInfo : {
            	data.enforceInterface(DESCRIPTOR);
            	// createByteArray returns null when the sender wrote a null array and an empty
            	// array for a zero-length one, so the callback must handle both.
            	byte[] receiveBody;
            	receiveBody = data.createByteArray();

            	this.onReceiveInfo(receiveBody);
            	return true;
            }
            // Touch coordinates arrive as a whole MotionEvent, with no sync flag unlike the
            // deliver calls.
            case TRANSACTION_onTouchCoordinates: {
            	data.enforceInterface(DESCRIPTOR);
            	MotionEvent event;
                if (0 != data.readInt()) {
                    event = MotionEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }

                this.onTouchCoordinates(event);
            	return true;
            }
            case TRANSACTION_onReceiveAppNameRequest: {
            	 data.enforceInterface(DESCRIPTOR);
            	 this.onReceiveAppNameRequest();
            	 return true;
            }
            case TRANSACTION_onReceiveTrackInfoSettingRequest: {
            	data.enforceInterface(DESCRIPTOR);
            	byte[] requestTrackInfo;
            	requestTrackInfo = data.createByteArray();

            	this.onReceiveTrackInfoSettingRequest(requestTrackInfo);
            	return true;
            }
            // Two fields in fixed order: the single type byte first, then the byte array; swapping
            // either side's order would corrupt both values.
            case TRANSACTION_onReceiveTrackInfoRequest: {
            	data.enforceInterface(DESCRIPTOR);
            	byte requestFirstTrackInfo;
            	requestFirstTrackInfo = data.readByte();
            	byte[] requestSecondTrackInfo;
            	requestSecondTrackInfo = data.createByteArray();

            	this.onReceiveTrackInfoRequest(requestFirstTrackInfo, requestSecondTrackInfo);
            	return true;
            }
            case TRANSACTION_onStartFocus: {
            	data.enforceInterface(DESCRIPTOR);
            	this.onStartFocus();
            	return true;
            }
            case TRANSACTION_onStopFocus: {
            	data.enforceInterface(DESCRIPTOR);
            	this.onStopFocus();
            	return true;
            }
            case TRANSACTION_onBooleanReceiveVRStateInfo: {
            	data.enforceInterface(DESCRIPTOR);

            	boolean  bVRState;
            	if (0 != data.readInt()) {
            		bVRState = true;
                } else {
                    bVRState = false;
                }

            	this.onBooleanReceiveVRStateInfo(bVRState);
            	return true;
            }
            // Two ints in order, command status then result, matching the Proxy's write order.
            case TRANSACTION_onReceiveVRReply: {
            	data.enforceInterface(DESCRIPTOR);
            	int cmdStatus = data.readInt();
            	int result = data.readInt();
            	this.onReceiveVRReply(cmdStatus, result);
            	return true;
            }
            case TRANSACTION_onReceiveVRTerminate: {
            	data.enforceInterface(DESCRIPTOR);
            	this.onReceiveVRTerminate();
            	return true;
            }
            case TRANSACTION_onReceiveDriveStopping: {
            	data.enforceInterface(DESCRIPTOR);
            	boolean bDriveStopping;
            	if (0 != data.readInt()) {
            		bDriveStopping = true;
                } else {
                	bDriveStopping = false;
                }
            	this.onReceiveDriveStopping(bDriveStopping);
            	return true;
            }
            case TRANSACTION_onReceiveParkingSwitch: {
            	data.enforceInterface(DESCRIPTOR);

            	// Same int-to-boolean rule as the other flags, inlined; any nonzero int becomes
            	// true.
            	this.onReceiveParkingSwitch(0 != data.readInt());
            	return true;
            }
            // Opaque byte payload delivered as-is, with null and empty arrays kept distinct as for
            // the info transaction.
            case TRANSACTION_onReceiveSpecificData : {
            	data.enforceInterface(DESCRIPTOR);
            	byte[] receiveBody;
            	receiveBody = data.createByteArray();

            	this.onReceiveSpecificData(receiveBody);
            	return true;
            }
            // Unknown codes fall through to Binder's own handling, which returns false for codes
            // it does not recognise.
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side used when the implementation lives in another process: each method packs
         * its arguments into a Parcel and fires a one-way transaction at the remote binder.
         */
        private static class Proxy implements IExtEventControl {

        	/**
        	 * Handle to the remote Stub; set once in the constructor and used for every transact
        	 * call.
        	 */
        	private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote handle rather than this, so passing the proxy back over Binder
             * refers to the original remote object.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every Proxy method follows this pattern: token, then arguments, then transact with
             * FLAG_ONEWAY and a null reply, so the call returns without waiting and exceptions
             * thrown by the remote callback do not reach the caller.
             */
            public void valueChanged(int value) throws RemoteException {
            	// Parcel.obtain takes from a shared pool; the finally block returns it even if
            	// transact throws, so none are leaked.
            	Parcel _data = Parcel.obtain();
            	try {
            		_data.writeInterfaceToken(DESCRIPTOR);
            		_data.writeInt(value);
            		// A null reply Parcel is valid here only because the call is one-way and no
            		// reply is produced.
            		mRemote.transact(Stub.TRANSACTION_valueChanged, _data, null, IBinder.FLAG_ONEWAY);
            	} finally {
            		_data.recycle();
            	}
            }

            public void deliverMotionEvent(MotionEvent ev, boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and the event's own serialisation, or just 0 for null, matching the
                    // presence check in onTransact; for example a null event sends token, 0, then
                    // the sync int.
                    if (null != ev) {
                        _data.writeInt(1);
                        ev.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the event so the receiver reads it last; true becomes 1 and
                    // false 0.
                    _data.writeInt(sync ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deliverMotionEvent, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void deliverKeyEvent(KeyEvent ev, boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != ev) {
                        _data.writeInt(1);
                        ev.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sync ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deliverKeyEvent, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Identical encoding to deliverMotionEvent; only the transaction code differs.
             */
            public void deliverTrackBallEvent(MotionEvent ev, boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != ev) {
                        _data.writeInt(1);
                        ev.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sync ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deliverTrackBallEvent, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The parcelable writes itself with flags 0, and the receiver rebuilds it through the
             * matching CREATOR, so the type's writeToParcel and createFromParcel must stay
             * symmetric.
             */
            public void onReceiveParkingInfo(ExtParkingInfo  parkingInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != parkingInfo) {
                        _data.writeInt(1);
                        parkingInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    mRemote.transact(Stub.TRANSACTION_onReceiveParkingInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onBooleanReceiveParkingInfo(boolean parkingState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans go out as 1 or 0, the form every boolean case in onTransact
                    // expects.
                    _data.writeInt(parkingState ? 1 : 0);

                    mRemote.transact(Stub.TRANSACTION_onBooleanReceiveParkingInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onReceiveLocationInfo(ExtLocationInfo locationInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != locationInfo) {
                        _data.writeInt(1);
                        locationInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onReceiveLocationInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The int is sent unchanged and is what the Stub passes on to the callback.
             */
            public void onReceiveAuthenInfo(int state) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_onReceiveAuthenInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onBooleanReceiveHDMIInfo(boolean bHDMIState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bHDMIState ? 1 : 0);

                    mRemote.transact(Stub.TRANSACTION_onBooleanReceiveHDMIInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Optional device specification follows the usual presence flag before the one-way
             * start call.
             */
            public void onStartToyotaAdvancedAppMode(ExtDeviceSpecInfoIner deviceSpecInfo) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != deviceSpecInfo) {
                        _data.writeInt(1);
                        deviceSpecInfo.writeToParcel(_data, 0);
                   } else {
                       _data.writeInt(0);
                   }
                    mRemote.transact(Stub.TRANSACTION_onStartToyotaAdvancedAppMode, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Carries only the token; the Stub needs nothing more to run the stop callback.
             */
            public void onStopToyotaAdvancedAppMode() throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStopToyotaAdvancedAppMode, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onReceiveRemoteCtrl(int info) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(info);
                    mRemote.transact(Stub.TRANSACTION_onReceiveRemoteCtrl, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onReceiveInfo(byte[] receiveBody) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray records a length before the bytes (or a null marker), which
                    // is what lets createByteArray on the other side rebuild null, empty or filled
                    // arrays exactly.
                    _data.writeByteArray(receiveBody);
                    mRemote.transact(Stub.TRANSACTION_onReceiveInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            /**
             * Unlike the deliver methods, no sync flag follows the event, matching the touch case
             * in onTransact.
             */
            public void onTouchCoordinates(MotionEvent event) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != event) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onTouchCoordinates, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onReceiveAppNameRequest() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onReceiveAppNameRequest, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onReceiveTrackInfoSettingRequest(byte[] requestData) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(requestData);
                    mRemote.transact(Stub.TRANSACTION_onReceiveTrackInfoSettingRequest, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onReceiveTrackInfoRequest(byte type, byte[] requestData) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type byte must precede the array, since onTransact reads readByte before
                    // createByteArray.
                    _data.writeByte(type);
                    _data.writeByteArray(requestData);
                    mRemote.transact(Stub.TRANSACTION_onReceiveTrackInfoRequest, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            /**
             * Focus start and stop carry no arguments; only the transaction code distinguishes
             * them.
             */
            public void onStartFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartFocus, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            public void onStopFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStopFocus, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            @Override
            public void onBooleanReceiveVRStateInfo(boolean bVRState) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bVRState ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onBooleanReceiveVRStateInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
            @Override
            public void onReceiveVRReply(int cmdStatus, int result) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Status is written before result, the order onTransact reads them back.
                    _data.writeInt(cmdStatus);
                    _data.writeInt(result);
                    mRemote.transact(Stub.TRANSACTION_onReceiveVRReply, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveVRTerminate() throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onReceiveVRTerminate, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveDriveStopping(boolean bDriveStopping) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bDriveStopping ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onReceiveDriveStopping, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sends the boolean as 1 or 0 under code 24; onTransact hands it to the same-named
             * callback.
             */
            @Override
            public void onReceiveParkingSwitch(boolean bParkingBrake) throws RemoteException {
            	Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(bParkingBrake ? 1 : 0);

                    mRemote.transact(Stub.TRANSACTION_onReceiveParkingSwitch, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Same null-preserving byte array encoding as onReceiveInfo, under its own transaction
             * code so the receiver can route it separately.
             */
            @Override
            public void onReceiveSpecificData(byte[] receiveBody) throws RemoteException {
            	Parcel _data = Parcel.obtain();
            	try {
            		_data.writeInterfaceToken(DESCRIPTOR);
            		_data.writeByteArray(receiveBody);
            		mRemote.transact(Stub.TRANSACTION_onReceiveSpecificData, _data, null, IBinder.FLAG_ONEWAY);
            	} finally {
            		_data.recycle();
            	}
            }

        }
	}
	/**
	 * Callbacks implemented by the Stub subclass; over a Proxy every one is one-way, so none can
	 * return data, and a caller learns of failure only through a RemoteException from the Binder
	 * layer.
	 */
	public void valueChanged(int value) throws RemoteException;
    /**
     * When event is null the callback receives null; the sync flag is passed through as sent and
     * nothing in this contract acts on it.
     */
    public void deliverMotionEvent(MotionEvent ev, boolean sync) throws RemoteException;
    public void deliverKeyEvent(KeyEvent ev, boolean sync) throws RemoteException;
    public void deliverTrackBallEvent(MotionEvent ev, boolean sync) throws RemoteException;
    /**
     * Parcelable arguments may arrive as null whenever the sender passed null, because of the
     * presence flag.
     */
    void onReceiveParkingInfo(ExtParkingInfo parkingInfo) throws RemoteException;
    void onBooleanReceiveParkingInfo(boolean parkingState) throws RemoteException;
    void onReceiveLocationInfo(ExtLocationInfo locationInfo) throws RemoteException;
    void onReceiveAuthenInfo(int state) throws RemoteException;
    void onBooleanReceiveHDMIInfo(boolean bHDMIState) throws RemoteException;
    void onStartToyotaAdvancedAppMode(ExtDeviceSpecInfoIner deviceSpecInfo)throws RemoteException;
    void onStopToyotaAdvancedAppMode()throws RemoteException;
    void onReceiveRemoteCtrl(int info) throws RemoteException;
    void onReceiveInfo(byte[] receiveBody) throws RemoteException;
    void onTouchCoordinates(MotionEvent event) throws RemoteException;
    void onReceiveAppNameRequest() throws RemoteException;
    void onReceiveTrackInfoSettingRequest(byte[] requestData) throws RemoteException;
    /**
     * The type byte and the array arrive together in one transaction and in this order.
     */
    void onReceiveTrackInfoRequest(byte type, byte[] requestData) throws RemoteException;
    void onStartFocus() throws RemoteException;
    void onStopFocus() throws RemoteException;
    void onBooleanReceiveVRStateInfo(boolean bVRState) throws RemoteException;
    void onReceiveVRReply(int cmdStatus, int result) throws RemoteException;
    void onReceiveVRTerminate() throws RemoteException;
    void onReceiveDriveStopping(boolean bDriveStopping) throws RemoteException;
    void onReceiveParkingSwitch(boolean bParkingBrake) throws RemoteException;
    /**
     * Raw bytes are passed through untouched; any structure inside them is left to the
     * implementation to interpret.
     */
    void onReceiveSpecificData(byte[] receiveBody) throws RemoteException;
}
