/*
 * Carries one location fix across a binder boundary as a Parcelable: eight public fields, all zero
 * until set, that writeToParcel writes as three doubles, two floats, an int, a long and an int,
 * and that CREATOR rebuilds field by field into a new instance. No field is range-checked, so
 * whatever the sender set is what the receiver reads.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location update as IExtEventControl carries it. realGpsTime is an int; any non-zero value
 * means a real GPS time.
 */
public class ExtLocationInfo implements Parcelable{
	public double latitude		= 0;
	public double longitude		= 0;
	public double altitude		= 0;
	public float bearing		= 0;
	public float speed			= 0;
	public int accuracy			= 0;
	public long gpsTime			= 0;
	public int realGpsTime		= 0;

	public int describeContents() {
		return 0;
	}

	/**
	 * createFromParcel must read back in this same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeDouble(this.altitude);
		dest.writeFloat(this.bearing);
		dest.writeFloat(this.speed);
		dest.writeInt(this.accuracy);
		dest.writeLong(this.gpsTime);
		dest.writeInt(this.realGpsTime);
	}

	/**
	 * Android finds this field by name when it unmarshals the type, so it has to stay public,
	 * static, final and named CREATOR.
	 */
	public static final Parcelable.Creator<ExtLocationInfo> CREATOR = new Parcelable.Creator<ExtLocationInfo>() {

		public ExtLocationInfo createFromParcel(Parcel source) {
			ExtLocationInfo info = new ExtLocationInfo();

			info.latitude = source.readDouble();
			info.longitude = source.readDouble();
			info.altitude = source.readDouble();
			info.bearing = source.readFloat();
			info.speed = source.readFloat();
			info.accuracy = source.readInt();
			info.gpsTime = source.readLong();
			info.realGpsTime = source.readInt();

			return info;
		}

		// Returns an array of nulls of the requested length, for the framework to fill when it
		// reads typed arrays.
		public ExtLocationInfo[] newArray(int size) {
			return new ExtLocationInfo[size];
		}

	};

}
