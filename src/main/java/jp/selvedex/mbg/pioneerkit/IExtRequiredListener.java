package jp.selvedex.mbg.pioneerkit;

/**
 * Advanced-mode start and stop, parking, drive-stopping and certification callbacks, registered
 * through PioneerKit.pStartPioneerKit.
 */
public interface IExtRequiredListener {
	public void onStartAdvancedAppMode(ExtDeviceSpecInfo deviceSpecInfo);

	public void onStopAdvancedAppMode();

	public void onReceiveParkingInfo(boolean parkingInfo);

	public void onReceiveParkingSwitch(boolean stateOfParkingSwitch);

	public void onReceiveDriveStopping(boolean stateOfDriveStopping);

	/** asked once per connection; null reports this client without company or key */
	public ExtCertifiedInfo onRequireCertification();

	public void onCertifiedResult(boolean authenticated);
}
