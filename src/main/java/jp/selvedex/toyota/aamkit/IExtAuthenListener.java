package jp.selvedex.toyota.aamkit;

/**
 * Authentication state (ToyotaAdvancedAppModeKit.AUTHEN_STATE_ values).
 */
public interface IExtAuthenListener {
	public void onReceiveAuthenInfo(int state);
}
