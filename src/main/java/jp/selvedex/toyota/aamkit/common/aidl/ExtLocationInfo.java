/*
 * The fields are public and read or written directly by writeToParcel and CREATOR, while the
 * getters only mirror them. There is no constructor beyond the default, so a new object holds
 * zeros until it is filled or unparcelled. The Parcel carries three doubles, two floats, an int, a
 * long and an int, in that order.
 */
package jp.selvedex.toyota.aamkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location update carried through a Parcel. isRealGpsTime is an int; any non-zero value means
 * a real GPS time.
 */
public class ExtLocationInfo implements Parcelable {

    public double Latitude;
    public double Longitude;
    public double Altitude;
    public float Bearing;
    public float Speed;
    public int Accuracy;
    public long mGpsTime;
    public int RealGpsTime;

    public double getLatitude() {
        return Latitude;
    }
    public double getLongitude() {
        return Longitude;
    }
    public double getAltitude() {
        return Altitude;
    }
    public float getBearing() {
        return Bearing;
    }
    public float getSpeed() {
        return Speed;
    }
    public int getAccuracy() {
        return Accuracy;
    }
    public long getmGpsTime() {
        return mGpsTime;
    }
    public int isRealGpsTime() {
        return RealGpsTime;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<ExtLocationInfo> CREATOR = new Parcelable.Creator<ExtLocationInfo>() {
        public ExtLocationInfo createFromParcel(Parcel in) {
            ExtLocationInfo i = new ExtLocationInfo();
            i.Latitude = in.readDouble();
            i.Longitude = in.readDouble();
            i.Altitude = in.readDouble();
            i.Bearing = in.readFloat();
            i.Speed = in.readFloat();
            i.Accuracy = in.readInt();
            i.mGpsTime = in.readLong();
            i.RealGpsTime = in.readInt();
            return i;
        }

        public ExtLocationInfo[] newArray(int size) {
            return new ExtLocationInfo[size];
        }
    };

    /**
     * Zero, because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Must keep the order CREATOR reads. Parcel stores values without names, so swapping two
     * writes of the same type, such as Bearing and Speed, would silently exchange them rather than
     * fail.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeDouble(Altitude);
        dest.writeFloat(Bearing);
        dest.writeFloat(Speed);
        dest.writeInt(Accuracy);
        dest.writeLong(mGpsTime);
        dest.writeInt(RealGpsTime);
    }

}
