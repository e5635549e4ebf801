package jp.selvedex.toyota.aamkit;

/**
 * Specific data sent by the head unit.
 */
public interface IExtSpecificDataListener {
	public void onReceiveSpecificData(byte[] receiveBody);
}
