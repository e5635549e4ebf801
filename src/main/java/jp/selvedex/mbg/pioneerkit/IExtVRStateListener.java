package jp.selvedex.mbg.pioneerkit;

/**
 * Voice recognition through the head unit: availability, replies to requests and termination.
 */
public interface IExtVRStateListener {
	public void onReceiveVRStateInfo(boolean vrStateInfo);

	public void onReceiveVRReply(int cmd, int result);

	public void onReceiveVRTerminate();
}
