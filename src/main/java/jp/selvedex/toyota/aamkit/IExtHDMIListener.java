package jp.selvedex.toyota.aamkit;

/**
 * HDMI connection state.
 */
public interface IExtHDMIListener {
	public void onReceiveHDMIInfo(boolean bHDMIState);
}
