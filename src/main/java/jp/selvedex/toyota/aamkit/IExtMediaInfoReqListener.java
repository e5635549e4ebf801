package jp.selvedex.toyota.aamkit;

/**
 * Track-info requests from the head unit. The answers go back through tSendTrackInfoSetting and
 * tSendTrackInfo.
 */
public interface IExtMediaInfoReqListener {
	public void onReceiveTrackInfoSettingRequest();

	/** type is a TYPE_ value; requestData is the token read by DataFormatModel, or INVALID_TOKEN */
	public void onReceiveTrackInfoRequest(int type, long requestData);
}
