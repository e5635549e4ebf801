/*
 * Defines a Binder IPC callback interface through which one process pushes vehicle, input, focus,
 * voice-recognition and raw byte-array events to another. A caller obtains an implementation with
 * Stub.asInterface, which returns either the local Stub or a Proxy around a remote binder. Each
 * Proxy method writes the interface token and its arguments into a Parcel and sends it one-way
 * under a fixed transaction code. Stub.onTransact reads the arguments back in the same order and
 * calls the matching abstract method on the receiving object. Nullable parcelable arguments travel
 * behind an int marker (1 for present, 0 for null), and booleans travel as ints.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Every method returns void, and every remote call is sent with FLAG_ONEWAY, so no result or
 * exception from the receiver ever reaches the caller; a receiver must answer through some other
 * channel.
 */
public interface IExtEventControl extends IInterface {
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends Binder implements IExtEventControl {

		/**
		 * Written as the first item of every request Parcel and checked by enforceInterface before
		 * any arguments are read; it is also the key for queryLocalInterface and the reply to
		 * INTERFACE_TRANSACTION, so both processes must hold the same string.
		 */
		private static final String DESCRIPTOR = "jp.selvedex.mbg.pioneerkit.common.aidl.IExtEventControl";
		/**
		 * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, so onReceiveSpecificData is
		 * FIRST_CALL_TRANSACTION + 24; inserting a code in the middle shifts all later ones, and
		 * sender and receiver built with different tables would dispatch calls to the wrong
		 * method.
		 */
		static final int TRANSACTION_valueChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_deliverMotionEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_deliverKeyEvent = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_deliverTrackBallEvent = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_onReceiveParkingInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_onBooleanReceiveParkingInfo = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_onReceiveLocationInfo = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_onReceiveAuthenInfo = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_onBooleanReceiveHDMIInfo = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_onStartAdvancedAppMode = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_onStopAdvancedAppMode = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_onReceiveRemoteCtrl = (IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_onReceiveInfo = (IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_onTouchCoordinates = (IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_onReceiveAppNameRequest = (IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_onReceiveTrackInfoSettingRequest = (IBinder.FIRST_CALL_TRANSACTION + 15);
		static final int TRANSACTION_onReceiveTrackInfoRequest = (IBinder.FIRST_CALL_TRANSACTION + 16);
		static final int TRANSACTION_onStartFocus = (IBinder.FIRST_CALL_TRANSACTION + 17);
		static final int TRANSACTION_onStopFocus = (IBinder.FIRST_CALL_TRANSACTION + 18);
		static final int TRANSACTION_onBooleanReceiveVRStateInfo = (IBinder.FIRST_CALL_TRANSACTION + 19);
		static final int TRANSACTION_onReceiveVRReply = (IBinder.FIRST_CALL_TRANSACTION + 20);
		static final int TRANSACTION_onReceiveVRTerminate = (IBinder.FIRST_CALL_TRANSACTION + 21);
		static final int TRANSACTION_onReceiveDriveStopping = (IBinder.FIRST_CALL_TRANSACTION + 22);
		static final int TRANSACTION_onReceiveParkingSwitch = (IBinder.FIRST_CALL_TRANSACTION + 23);
		static final int TRANSACTION_onReceiveSpecificData = (IBinder.FIRST_CALL_TRANSACTION + 24);

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			// Registering this object under DESCRIPTOR lets queryLocalInterface in the same
			// process hand back this instance, which is what allows asInterface to skip the Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IExtEventControl interface,
		 * generating a proxy if needed.
		 */
		public static IExtEventControl asInterface(IBinder obj) {
			// A null binder gives a null interface rather than an exception, so callers have to
			// check the result.
			if ((obj == null)) {
				return null;
			}
			// In the owning process the Stub itself is returned, so calls become plain Java calls
			// that run synchronously on the caller's thread without any Parcel, unlike the one-way
			// remote path.
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IExtEventControl))) {
				return ((IExtEventControl) iin);
			}
			// A new Proxy is created on every call for a remote binder; nothing is cached, so two
			// calls with the same binder give distinct but equivalent proxies.
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Each case mirrors one Proxy method and must read exactly the items that method
			// wrote, in the same order, or later reads pick up the wrong bytes.
			switch (code) {
			// The only case that writes to reply, answering the standard descriptor query; every
			// other case ignores reply because one-way callers pass none.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_valueChanged: {
				// enforceInterface consumes the token written by writeInterfaceToken and throws if
				// it doesn't match DESCRIPTOR, which keeps a Parcel meant for another interface
				// from being decoded here.
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.valueChanged(_arg0);
				return true;
			}
			case TRANSACTION_deliverMotionEvent: {
				data.enforceInterface(DESCRIPTOR);
				MotionEvent _arg0;
				// The int marker says whether an object follows: zero means the sender passed
				// null, and anything else means a MotionEvent was flattened next, so the
				// implementation must accept a null event.
				if ((0 != data.readInt())) {
					_arg0 = MotionEvent.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				boolean _arg1;
				// The sync flag is read after the event because the Proxy writes it after the
				// event; any nonzero int counts as true.
				_arg1 = (0 != data.readInt());
				this.deliverMotionEvent(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_deliverKeyEvent: {
				data.enforceInterface(DESCRIPTOR);
				KeyEvent _arg0;
				if ((0 != data.readInt())) {
					_arg0 = KeyEvent.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				boolean _arg1;
				_arg1 = (0 != data.readInt());
				this.deliverKeyEvent(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_deliverTrackBallEvent: {
				data.enforceInterface(DESCRIPTOR);
				MotionEvent _arg0;
				if ((0 != data.readInt())) {
					_arg0 = MotionEvent.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				boolean _arg1;
				_arg1 = (0 != data.readInt());
				this.deliverTrackBallEvent(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_onReceiveParkingInfo: {
				data.enforceInterface(DESCRIPTOR);
				// Same null-marker layout as the event cases, with ExtParkingInfo.CREATOR
				// rebuilding the object from the following bytes.
				ExtParkingInfo _arg0;
				if ((0 != data.readInt())) {
					_arg0 = ExtParkingInfo.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onReceiveParkingInfo(_arg0);
				return true;
			}
			case TRANSACTION_onBooleanReceiveParkingInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Booleans arrive as ints, with 1 for true and 0 for false in the Proxy encoding.
				_arg0 = (0 != data.readInt());
				this.onBooleanReceiveParkingInfo(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveLocationInfo: {
				data.enforceInterface(DESCRIPTOR);
				ExtLocationInfo _arg0;
				if ((0 != data.readInt())) {
					_arg0 = ExtLocationInfo.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onReceiveLocationInfo(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveAuthenInfo: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.onReceiveAuthenInfo(_arg0);
				return true;
			}
			case TRANSACTION_onBooleanReceiveHDMIInfo: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onBooleanReceiveHDMIInfo(_arg0);
				return true;
			}
			case TRANSACTION_onStartAdvancedAppMode: {
				data.enforceInterface(DESCRIPTOR);
				// A null info reaches onStartAdvancedAppMode as null, not as an empty object.
				ExtDeviceSpecInfoIner _arg0;
				if ((0 != data.readInt())) {
					_arg0 = ExtDeviceSpecInfoIner.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onStartAdvancedAppMode(_arg0);
				return true;
			}
			case TRANSACTION_onStopAdvancedAppMode: {
				data.enforceInterface(DESCRIPTOR);
				// Calls without parameters carry only the interface token.
				this.onStopAdvancedAppMode();
				return true;
			}
			case TRANSACTION_onReceiveRemoteCtrl: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.onReceiveRemoteCtrl(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveInfo: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				// createByteArray returns null when the sender wrote a null array, so
				// onReceiveInfo may get null as well as an empty array.
				_arg0 = data.createByteArray();
				this.onReceiveInfo(_arg0);
				return true;
			}
			case TRANSACTION_onTouchCoordinates: {
				data.enforceInterface(DESCRIPTOR);
				MotionEvent _arg0;
				if ((0 != data.readInt())) {
					_arg0 = MotionEvent.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onTouchCoordinates(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveAppNameRequest: {
				data.enforceInterface(DESCRIPTOR);
				this.onReceiveAppNameRequest();
				return true;
			}
			case TRANSACTION_onReceiveTrackInfoSettingRequest: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				_arg0 = data.createByteArray();
				this.onReceiveTrackInfoSettingRequest(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveTrackInfoRequest: {
				data.enforceInterface(DESCRIPTOR);
				byte _arg0;
				// The single byte comes before the array, matching the Proxy's writeByte then
				// writeByteArray order.
				_arg0 = data.readByte();
				byte[] _arg1;
				_arg1 = data.createByteArray();
				this.onReceiveTrackInfoRequest(_arg0, _arg1);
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
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onBooleanReceiveVRStateInfo(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveVRReply: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				// cmd is read before result; swapping either side's order would silently swap the
				// two values.
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				this.onReceiveVRReply(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_onReceiveVRTerminate: {
				data.enforceInterface(DESCRIPTOR);
				this.onReceiveVRTerminate();
				return true;
			}
			case TRANSACTION_onReceiveDriveStopping: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onReceiveDriveStopping(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveParkingSwitch: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onReceiveParkingSwitch(_arg0);
				return true;
			}
			case TRANSACTION_onReceiveSpecificData: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				// The payload is handed on as an opaque byte array with no length or content
				// checks here.
				_arg0 = data.createByteArray();
				this.onReceiveSpecificData(_arg0);
				return true;
			}
			}
			// Codes not matched above go to Binder.onTransact, which handles the platform's
			// standard codes and reports false for anything else.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * The sender-side implementation: each method marshals its arguments and forwards them to
		 * mRemote without waiting for the receiver.
		 */
		private static class Proxy implements IExtEventControl {
			/**
			 * The remote binder every method sends to; it is stored as given and returned by
			 * asBinder.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Not part of IExtEventControl; it gives the same descriptor the Stub enforces.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void valueChanged(int value) throws RemoteException {
				// Every Proxy method follows one shape: obtain a Parcel, write the token and
				// arguments, transact, and recycle the Parcel in finally so it returns to the pool
				// even when transact throws.
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(value);
					// With FLAG_ONEWAY, transact returns once the request is queued, so the reply
					// Parcel is null; a RemoteException can still come from the binder layer
					// itself, for example when the remote process has died.
					mRemote.transact(Stub.TRANSACTION_valueChanged, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void deliverMotionEvent(MotionEvent ev, boolean sync) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Marker 1 followed by the flattened event, or marker 0 alone for null;
					// writeToParcel gets flags 0 because nothing is returned.
					if ((ev != null)) {
						_data.writeInt(1);
						ev.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The call is one-way whatever sync holds, so this flag only reaches the
					// receiver's implementation and makes the sender wait for nothing.
					_data.writeInt(((sync) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_deliverMotionEvent, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void deliverKeyEvent(KeyEvent ev, boolean sync) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((ev != null)) {
						_data.writeInt(1);
						ev.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(((sync) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_deliverKeyEvent, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void deliverTrackBallEvent(MotionEvent ev, boolean sync) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((ev != null)) {
						_data.writeInt(1);
						ev.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(((sync) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_deliverTrackBallEvent, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveParkingInfo(ExtParkingInfo parkingInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Same present-or-null layout as the event methods, read back by
					// ExtParkingInfo.CREATOR on the receiving side.
					if ((parkingInfo != null)) {
						_data.writeInt(1);
						parkingInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onReceiveParkingInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onBooleanReceiveParkingInfo(boolean parkingState) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// true becomes 1 and false becomes 0, which the Stub turns back into a boolean
					// by comparing with zero.
					_data.writeInt(((parkingState) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onBooleanReceiveParkingInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveLocationInfo(ExtLocationInfo locationInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((locationInfo != null)) {
						_data.writeInt(1);
						locationInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onReceiveLocationInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveAuthenInfo(int state) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(state);
					mRemote.transact(Stub.TRANSACTION_onReceiveAuthenInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onBooleanReceiveHDMIInfo(boolean bHDMIState) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((bHDMIState) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onBooleanReceiveHDMIInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onStartAdvancedAppMode(ExtDeviceSpecInfoIner info) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null info writes only the 0 marker, so the receiver gets a null argument.
					if ((info != null)) {
						_data.writeInt(1);
						info.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onStartAdvancedAppMode, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onStopAdvancedAppMode() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the token is sent; the transaction code alone tells the receiver which
					// event happened.
					mRemote.transact(Stub.TRANSACTION_onStopAdvancedAppMode, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveRemoteCtrl(int info) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(info);
					mRemote.transact(Stub.TRANSACTION_onReceiveRemoteCtrl, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveInfo(byte[] receiveBody) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeByteArray writes the length and then the bytes, and a null array is
					// written as a null marker that createByteArray turns back into null.
					_data.writeByteArray(receiveBody);
					mRemote.transact(Stub.TRANSACTION_onReceiveInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onTouchCoordinates(MotionEvent event) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((event != null)) {
						_data.writeInt(1);
						event.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onTouchCoordinates, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveAppNameRequest() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onReceiveAppNameRequest, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveTrackInfoSettingRequest(byte[] request) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The request array is sent as is, with no size limit applied here; very large
					// arrays are bounded only by the Binder transaction buffer.
					_data.writeByteArray(request);
					mRemote.transact(Stub.TRANSACTION_onReceiveTrackInfoSettingRequest, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveTrackInfoRequest(byte reqType, byte[] request)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// reqType goes before the array; the Stub's readByte then createByteArray
					// depend on that order.
					_data.writeByte(reqType);
					_data.writeByteArray(request);
					mRemote.transact(Stub.TRANSACTION_onReceiveTrackInfoRequest, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onStartFocus() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onStartFocus, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onStopFocus() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sent like onStartFocus with no payload, so a receiver sees the start and
					// stop focus calls only in the order the binder delivers them.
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
					_data.writeInt(((bVRState) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onBooleanReceiveVRStateInfo, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveVRReply(int cmd, int result) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// cmd is written first and result second, matching the Stub's two readInt
					// calls.
					_data.writeInt(cmd);
					_data.writeInt(result);
					mRemote.transact(Stub.TRANSACTION_onReceiveVRReply, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveVRTerminate() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onReceiveVRTerminate, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveDriveStopping(boolean bDriveStopping) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Encoded as 1 or 0 like the other boolean callbacks.
					_data.writeInt(((bDriveStopping) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onReceiveDriveStopping, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveParkingSwitch(boolean bParkingBrake) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((bParkingBrake) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onReceiveParkingSwitch, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReceiveSpecificData(byte[] receiveBody) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(receiveBody);
					// Like onReceiveInfo, a null receiveBody arrives at the receiver as null.
					mRemote.transact(Stub.TRANSACTION_onReceiveSpecificData, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}

	/**
	 * The receiving process implements these methods in a Stub subclass; remote calls arrive on a
	 * Binder thread rather than the caller's thread, so implementations that touch shared state
	 * must synchronize.
	 */
	public void valueChanged(int value) throws RemoteException;

	/**
	 * ev may be null, because the Stub passes null when the sender's null marker is read.
	 */
	public void deliverMotionEvent(MotionEvent ev, boolean sync) throws RemoteException;

	public void deliverKeyEvent(KeyEvent ev, boolean sync) throws RemoteException;

	public void deliverTrackBallEvent(MotionEvent ev, boolean sync) throws RemoteException;


	public void onReceiveParkingInfo(ExtParkingInfo parkingInfo) throws RemoteException;

	public void onBooleanReceiveParkingInfo(boolean parkingState) throws RemoteException;

	public void onReceiveLocationInfo(ExtLocationInfo locationInfo) throws RemoteException;

	public void onReceiveAuthenInfo(int state) throws RemoteException;


	public void onBooleanReceiveHDMIInfo(boolean bHDMIState) throws RemoteException;

	public void onStartAdvancedAppMode(ExtDeviceSpecInfoIner info) throws RemoteException;

	public void onStopAdvancedAppMode() throws RemoteException;


	public void onReceiveRemoteCtrl(int info) throws RemoteException;

	/**
	 * The parameter name differs from the Proxy's receiveBody, which has no effect because only
	 * the order of values goes into the Parcel.
	 */
	public void onReceiveInfo(byte[] info) throws RemoteException;

	public void onTouchCoordinates(MotionEvent event) throws RemoteException;


	public void onReceiveAppNameRequest() throws RemoteException;

	public void onReceiveTrackInfoSettingRequest(byte[] request) throws RemoteException;

	/**
	 * reqType travels as a single byte ahead of the request array.
	 */
	public void onReceiveTrackInfoRequest(byte reqType, byte[] request) throws RemoteException;

	public void onStartFocus() throws RemoteException;

	public void onStopFocus() throws RemoteException;

	public void onBooleanReceiveVRStateInfo(boolean bVRState) throws RemoteException;

	/**
	 * Received the VR message.
	 */
	public void onReceiveVRReply(int cmd, int result) throws RemoteException;

	/**
	 * Received the VR end message.
	 */
	public void onReceiveVRTerminate() throws RemoteException;

	public void onReceiveDriveStopping(boolean bDriveStopping) throws RemoteException;

	/**
	 * Received the parking brake.
	 */
	public void onReceiveParkingSwitch(boolean bParkingBrake) throws RemoteException;

	/**
	 * receiveBody may be null or empty, depending on what the sender passed.
	 */
	public void onReceiveSpecificData(byte[] receiveBody) throws RemoteException;
}
