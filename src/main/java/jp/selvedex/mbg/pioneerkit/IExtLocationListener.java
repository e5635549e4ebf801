package jp.selvedex.mbg.pioneerkit;

/**
 * Location updates from the head unit.
 */
public interface IExtLocationListener {
	public void onReceiveLocationInfo(ExtLocation location);
}
