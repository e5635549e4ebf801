/*
 * Carries a set of integer device capability values through a Parcel. The public fields and the
 * getter and setter pairs reach the same storage, and CREATOR rebuilds an instance by reading back
 * exactly what writeToParcel wrote.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtDeviceSpecInfoIner implements Parcelable {

    public int ExtDeviceID = 0;
    public int PointerNum;
    public int LocationDevice;
    public int RemoteController;
    /**
     * Private, yet CREATOR sets it directly because the anonymous class is nested in this class;
     * like CanBusController it starts at 0.
     */
    private int ConnectedMode = 0;
    private int CanBusController = 0;
    
    public int getExtDeviceID() {
        return ExtDeviceID;
    }
    public void setExtDeviceID(int extDeviceID) {
        ExtDeviceID = extDeviceID;
    }
    public int getPointerNum() {
        return PointerNum;
    }
    public void setPointerNum(int pointerNum) {
        PointerNum = pointerNum;
    }
    public int getLocationDevice() {
        return LocationDevice;
    }
    public void setLocationDevice(int locationDevice) {
        LocationDevice = locationDevice;
    }
    public int getRemoteController() {
        return RemoteController;
    }
    public void setRemoteController(int remoteController) {
        RemoteController = remoteController;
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
     * Reads six ints in the same order writeToParcel writes them; a field added, removed or moved
     * must change both places, or each later value lands in the wrong field.
     */
    public static final Parcelable.Creator<ExtDeviceSpecInfoIner> CREATOR = new Parcelable.Creator<ExtDeviceSpecInfoIner>() {
        public ExtDeviceSpecInfoIner createFromParcel(Parcel in) {
            ExtDeviceSpecInfoIner i = new ExtDeviceSpecInfoIner();
            i.ExtDeviceID = in.readInt();
            i.PointerNum = in.readInt();
            i.LocationDevice = in.readInt();
            i.RemoteController = in.readInt();
            i.ConnectedMode = in.readInt();
            i.CanBusController = in.readInt();
            return i;
        }

        public ExtDeviceSpecInfoIner[] newArray(int size) {
            return new ExtDeviceSpecInfoIner[size];
        }
    };
    
    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * The write order is ExtDeviceID, PointerNum, LocationDevice, RemoteController, ConnectedMode,
     * CanBusController; flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ExtDeviceID);
        dest.writeInt(PointerNum);
        dest.writeInt(LocationDevice);
        dest.writeInt(RemoteController);
        dest.writeInt(ConnectedMode);
        dest.writeInt(CanBusController);
    }

}
