/*
 * Defines the playback service's binder interface and both of its ends. Stub, which the service
 * extends, decodes incoming transactions into calls on itself, while Proxy encodes calls into
 * Parcels for a binder in another process. asInterface chooses between them by asking the binder
 * for a local object registered under DESCRIPTOR. Each request starts with the interface token,
 * and each reply starts with the exception marker that readException checks before any result is
 * read. The transaction codes and the order in which each call writes and reads its values form
 * the wire format both ends share.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of MediaPlaybackService: the screens drive the music queue through it. Every
 * call is two-way; in the same process asInterface hands back the Stub, so calls are plain.
 */
public interface IMediaPlaybackService extends IInterface {
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends Binder implements IMediaPlaybackService {

		/**
		 * Proxy writes this token first in every request, and each onTransact case checks it with
		 * enforceInterface, which throws on a mismatch; attachInterface and asInterface also use
		 * it to find the local object.
		 */
		private static final String DESCRIPTOR = "jp.selvedex.mbg.appradio.mediaplayerapp.service.IMediaPlaybackService";
		/**
		 * Both ends must use the same table; new methods belong at the end.
		 */
		static final int TRANSACTION_getQueue = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getAudioId = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_isPlaying = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_play = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_prev = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_playVideo = (IBinder.FIRST_CALL_TRANSACTION + 7);
		/**
		 * For example, open travels as FIRST_CALL_TRANSACTION + 8; renumbering one side alone
		 * would make the other run a different method.
		 */
		static final int TRANSACTION_open = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_position = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_duration = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_getTrackName = (IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_getArtistName = (IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_getAlbumName = (IBinder.FIRST_CALL_TRANSACTION + 13);

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			// Registers this object under DESCRIPTOR, so that queryLocalInterface on its binder
			// returns the Stub itself.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IMediaPlaybackService interface,
		 * generating a proxy if needed.
		 */
		public static IMediaPlaybackService asInterface(IBinder obj) {
			// A null binder, e.g. from a failed connection, gives a null service rather than a
			// Proxy.
			if ((obj == null)) {
				return null;
			}
			// A binder in this process answers with its Stub, which is returned as it is and
			// called without any parceling; a remote binder answers null and is wrapped in a new
			// Proxy.
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IMediaPlaybackService))) {
				return ((IMediaPlaybackService) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			// The Stub is itself the Binder handed out by the service.
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// The framework's descriptor query is answered without a token check, because it
			// carries none.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getQueue: {
				data.enforceInterface(DESCRIPTOR);
				long[] _result = this.getQueue();
				// The no-exception marker goes before the result; Proxy's readException consumes
				// it and only then reads the value.
				reply.writeNoException();
				reply.writeLongArray(_result);
				return true;
			}
			case TRANSACTION_getAudioId: {
				data.enforceInterface(DESCRIPTOR);
				long _result = this.getAudioId();
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_isPlaying: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isPlaying();
				reply.writeNoException();
				// Booleans travel as ints, 1 or 0; the reading side takes any nonzero value as
				// true.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_pause: {
				data.enforceInterface(DESCRIPTOR);
				this.pause();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_play: {
				data.enforceInterface(DESCRIPTOR);
				this.play();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_prev: {
				data.enforceInterface(DESCRIPTOR);
				this.prev();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_next: {
				data.enforceInterface(DESCRIPTOR);
				this.next();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_playVideo: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// The same int encoding as isPlaying, here in the request instead of the reply.
				_arg0 = (0 != data.readInt());
				this.playVideo(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_open: {
				data.enforceInterface(DESCRIPTOR);
				// The list is read before the position, in the order the Proxy writes them.
				long[] _arg0;
				// createLongArray reads a length and then the elements; a null list, written as
				// length -1, arrives as null.
				_arg0 = data.createLongArray();
				int _arg1;
				_arg1 = data.readInt();
				this.open(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_position: {
				data.enforceInterface(DESCRIPTOR);
				long _result = this.position();
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_duration: {
				data.enforceInterface(DESCRIPTOR);
				long _result = this.duration();
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_getTrackName: {
				data.enforceInterface(DESCRIPTOR);
				String _result = this.getTrackName();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getArtistName: {
				data.enforceInterface(DESCRIPTOR);
				String _result = this.getArtistName();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getAlbumName: {
				data.enforceInterface(DESCRIPTOR);
				String _result = this.getAlbumName();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			}
			// Codes missing from this table go to Binder's default handling instead of a method
			// here.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client side for a binder of another process. Each method writes its arguments in the
		 * order the matching onTransact case reads them.
		 */
		private static class Proxy implements IMediaPlaybackService {
			/**
			 * The remote binder every call transacts on.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public long[] getQueue() throws RemoteException {
				// Parcels come from a pool and must be recycled; finally returns both even when
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				long[] _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getQueue, _data, _reply, 0);
					// Rethrows any exception the service wrote; only after that is the result
					// read.
					_reply.readException();
					_result = _reply.createLongArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public long getAudioId() throws RemoteException {
				// The shared helpers below follow the same token, transact and readException
				// sequence as the written-out calls.
				return transactLong(Stub.TRANSACTION_getAudioId);
			}

			@Override
			public boolean isPlaying() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void pause() throws RemoteException {
				transactVoid(Stub.TRANSACTION_pause);
			}

			@Override
			public void play() throws RemoteException {
				transactVoid(Stub.TRANSACTION_play);
			}

			@Override
			public void prev() throws RemoteException {
				transactVoid(Stub.TRANSACTION_prev);
			}

			@Override
			public void next() throws RemoteException {
				transactVoid(Stub.TRANSACTION_next);
			}

			@Override
			public void playVideo(boolean play) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Written after the token, where the playVideo case reads it.
					_data.writeInt(((play) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_playVideo, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void open(long[] list, int position) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The list goes before the position, matching the order the open case reads
					// them.
					_data.writeLongArray(list);
					_data.writeInt(position);
					mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public long position() throws RemoteException {
				return transactLong(Stub.TRANSACTION_position);
			}

			@Override
			public long duration() throws RemoteException {
				return transactLong(Stub.TRANSACTION_duration);
			}

			@Override
			public String getTrackName() throws RemoteException {
				return transactString(Stub.TRANSACTION_getTrackName);
			}

			@Override
			public String getArtistName() throws RemoteException {
				return transactString(Stub.TRANSACTION_getArtistName);
			}

			@Override
			public String getAlbumName() throws RemoteException {
				return transactString(Stub.TRANSACTION_getAlbumName);
			}

			/**
			 * Calls without arguments or result.
			 */
			private void transactVoid(int code) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flag 0 makes transact wait for the reply, so readException can see whether
					// the service failed.
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Calls without arguments that answer a long.
			 */
			private long transactLong(int code) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
					// Read after readException, in the same place where the Stub wrote the long.
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Calls without arguments that answer a string, which may be null.
			 */
			private String transactString(int code) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
					// Null survives the trip, because writeString and readString both carry null.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}

	/**
	 * The queue of audio ids; empty when nothing was opened.
	 */
	public long[] getQueue() throws RemoteException;

	/**
	 * Audio id of the current track, -1 when nothing is loaded.
	 */
	public long getAudioId() throws RemoteException;

	/**
	 * Answered through the 1/0 int encoding described in onTransact.
	 */
	public boolean isPlaying() throws RemoteException;

	public void pause() throws RemoteException;

	public void play() throws RemoteException;

	public void prev() throws RemoteException;

	/**
	 * pause, play, prev and next carry no arguments and return nothing, so Proxy sends each one
	 * through transactVoid.
	 */
	public void next() throws RemoteException;

	/**
	 * True while the video screen is in front; remote codes are then left to it.
	 */
	public void playVideo(boolean play) throws RemoteException;

	/**
	 * Replaces the queue and plays it from position.
	 */
	public void open(long[] list, int position) throws RemoteException;

	/**
	 * Position and duration in ms, -1 when nothing is loaded.
	 */
	public long position() throws RemoteException;

	/**
	 * Read through transactLong, like position and getAudioId.
	 */
	public long duration() throws RemoteException;

	public String getTrackName() throws RemoteException;

	public String getArtistName() throws RemoteException;

	/**
	 * The three name getters are all read through transactString.
	 */
	public String getAlbumName() throws RemoteException;
}
