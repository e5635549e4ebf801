package jp.selvedex.mbg.pioneerkit;

/**
 * SPP state changes, one method per ExtDeviceServiceIF.SPP_STATE_ value.
 */
public interface ISPPStatusListener {
	public void handleReset();

	public void handleAccept();

	public void handleConnecting();

	public void handleConnected();

	public void handleException();
}
