package jp.selvedex.toyota.aamkit;

/**
 * Advanced-mode start and stop, drive-stopping, parking-switch and certification callbacks,
 * registered through ToyotaAdvancedAppModeKit.tStartToyotaAdvancedAppModeKit.
 */
public interface IToyotaExtRequiredListener {
	public void onToyotaStartAdvancedAppMode(ToyotaExtDeviceSpecInfo deviceSpecInfo);

	public void onToyotaStopAdvancedAppMode();

	public void onToyotaReceiveDriveStopping(boolean stateOfDriveStopping);

	public void onToyotaReceiveParkingSwitch(boolean stateOfParkingSwitch);

	/** asked once per connection; null reports this client without company or key */
	public ToyotaExtCertifiedInfo onToyotaRequireCertification();

	public void onToyotaCertifiedResult(boolean authenticated);
}
