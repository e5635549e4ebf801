package jp.selvedex.toyota.aamkit;

/**
 * One location update from the head unit, built from ExtLocationInfo for the location listeners.
 */
public class ToyotaExtLocation {

	private double mLatitude;
	private double mLongitude;
	private double mAltitude;
	private float mBearing;
	private float mSpeed;
	private int mAccuracy;
	private long mTime;
	private boolean mRealGpsTime;

	public double getLatitude() {
		return mLatitude;
	}
	public void setLatitude(double latitude) {
		mLatitude = latitude;
	}
	public double getLongitude() {
		return mLongitude;
	}
	public void setLongitude(double longitude) {
		mLongitude = longitude;
	}
	public double getAltitude() {
		return mAltitude;
	}
	public void setAltitude(double altitude) {
		mAltitude = altitude;
	}
	public float getBearing() {
		return mBearing;
	}
	public void setBearing(float bearing) {
		mBearing = bearing;
	}
	public float getSpeed() {
		return mSpeed;
	}
	public void setSpeed(float speed) {
		mSpeed = speed;
	}
	/** TOYOTA_EXT_DEVICE_LOCATION_ACCURACY_ value */
	public int getAccuracy() {
		return mAccuracy;
	}
	public void setAccuracy(int accuracy) {
		mAccuracy = accuracy;
	}
	/** GPS time in milliseconds */
	public long getTime() {
		return mTime;
	}
	public void setTime(long time) {
		mTime = time;
	}
	/** false when the time is not a real GPS time */
	public boolean isRealGpsTime() {
		return mRealGpsTime;
	}
	public void setRealGpsTime(boolean realGpsTime) {
		mRealGpsTime = realGpsTime;
	}
}
