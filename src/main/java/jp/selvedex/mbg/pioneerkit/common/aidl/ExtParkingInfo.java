/*
 * Parcelable pair of ints, a floor count and a current floor, both 0 by default. The write and
 * read order must match: floors first, then curFloor.
 */
package jp.selvedex.mbg.pioneerkit.common.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtParkingInfo implements Parcelable{
	public int floors		= 0;
	public int curFloor		= 0;
	
	public ExtParkingInfo()
	{
		
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.floors);
		dest.writeInt(this.curFloor);
	}
	
	public static final Parcelable.Creator<ExtParkingInfo> CREATOR = new Parcelable.Creator<ExtParkingInfo>() {

		public ExtParkingInfo createFromParcel(Parcel source) {
			ExtParkingInfo info = new ExtParkingInfo();

			info.floors = source.readInt();
			info.curFloor = source.readInt();

			return info;
		}

		public ExtParkingInfo[] newArray(int size) {
			return new ExtParkingInfo[size];
		}

	};	

}
