/*
 * Carries two integers, a floor count and a current floor, through a Parcel, with writeToParcel
 * and CREATOR using one shared order.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtParkingInfo implements Parcelable {

    public int floors = 0;
    public int curFloor = 0;

    
    public static final Parcelable.Creator<ExtParkingInfo> CREATOR = new Parcelable.Creator<ExtParkingInfo>() {
        public ExtParkingInfo createFromParcel(Parcel in) {
            ExtParkingInfo i = new ExtParkingInfo();
            i.floors = in.readInt();
            i.curFloor = in.readInt();
            return i;
        }

        public ExtParkingInfo[] newArray(int size) {
            return new ExtParkingInfo[size];
        }
    };
    
    public int describeContents() {
        return 0;
    }
    /**
     * floors goes first and curFloor second; createFromParcel must read them in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floors);
        dest.writeInt(curFloor);
    }

}
