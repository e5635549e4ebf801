package jp.selvedex.toyota.aamkit;

/**
 * Replies to custom requests.
 */
public interface IExtRequestListener {
	public void onReceiveInfo(byte[] receiveBody);
}
