package jp.selvedex.mbg.pioneerkit;

/**
 * The head unit gives this app the focus or takes it away.
 */
public interface IExtAppFocusListener {
	public void onStartFocus();

	public void onStopFocus();
}
