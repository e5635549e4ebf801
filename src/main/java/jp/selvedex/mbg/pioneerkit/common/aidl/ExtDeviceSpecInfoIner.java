/*
 * Six-int device description that can be sent across processes as a Parcelable. writeToParcel and
 * CREATOR form a pair: fields are written in a fixed order and read back in that same order into a
 * new instance. Any field that is added, removed or moved must change in both places together, or
 * the values after it will be read into the wrong fields. The getters and setters only read and
 * write the fields; both public and private fields go through the parcel the same way.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtDeviceSpecInfoIner  implements Parcelable{
	public int ExtDeviceID = 0 ;
	public int PointerNum  ;
	public int LocationDevice;
	public int RemoteController;
	private int ConnectedMode = 0;
	private int CanBusController = 0;

	public int getExtDeviceID() {
		return ExtDeviceID;
	}

	public void setExtDeviceID(int extDeviceID) {
		this.ExtDeviceID = extDeviceID;
	}

	public int getPointerNum() {
		return PointerNum;
	}

	public void setPointerNum(int pointerNum) {
		this.PointerNum = pointerNum;
	}

	public int getLocationDevice() {
		return LocationDevice;
	}

	public void setLocationDevice(int locationDevice) {
		this.LocationDevice = locationDevice;
	}

	public int getRemoteController() {
		return RemoteController;
	}

	public void setRemoteController(int remoteController) {
		this.RemoteController = remoteController;
	}

	public int getConnectedMode() {
		return ConnectedMode;
	}

	public void setConnectedMode(int connectedMode) {
		ConnectedMode = connectedMode;
	}

	public int getCanBusController() {
		return CanBusController;
	}

	public void setCanBusController(int canBusController) {
		CanBusController = canBusController;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ExtDeviceID);
		dest.writeInt(this.PointerNum);
		dest.writeInt(this.LocationDevice);
		dest.writeInt(this.RemoteController);
		dest.writeInt(this.ConnectedMode);
		dest.writeInt(this.CanBusController);
	}

	/**
	 * Builds with the no-argument constructor and then overwrites every field, so the field
	 * defaults do not affect unparceled objects.
	 */
	public static final Parcelable.Creator<ExtDeviceSpecInfoIner> CREATOR = new Parcelable.Creator<ExtDeviceSpecInfoIner>() {
		public ExtDeviceSpecInfoIner createFromParcel(Parcel source) {
			ExtDeviceSpecInfoIner deviceinfo = new ExtDeviceSpecInfoIner();
			deviceinfo.ExtDeviceID = source.readInt();
			deviceinfo.PointerNum = source.readInt();
			deviceinfo.LocationDevice = source.readInt();
			deviceinfo.RemoteController = source.readInt();
			deviceinfo.ConnectedMode = source.readInt();
			deviceinfo.CanBusController = source.readInt();
			return deviceinfo;
		}

		public ExtDeviceSpecInfoIner[] newArray(int size) {
			return new ExtDeviceSpecInfoIner[size];
		}
	};
}
