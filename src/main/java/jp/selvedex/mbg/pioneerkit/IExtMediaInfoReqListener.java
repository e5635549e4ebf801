package jp.selvedex.mbg.pioneerkit;

/**
 * Track-info requests from the head unit. The answers go back through pSendTrackInfoSetting and
 * pSendTrackInfo.
 */
public interface IExtMediaInfoReqListener {
	public void onReceiveTrackInfoSettingRequest();

	/** type is a TYPE_ value; requestData is the token read by DataFormatModel, or -1 */
	public void onReceiveTrackInfoRequest(int type, long requestData);
}
