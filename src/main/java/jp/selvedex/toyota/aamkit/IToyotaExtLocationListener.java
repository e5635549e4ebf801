package jp.selvedex.toyota.aamkit;

/**
 * Location updates from the head unit.
 */
public interface IToyotaExtLocationListener {
	public void onToyotaReceiveLocationInfo(ToyotaExtLocation location);
}
