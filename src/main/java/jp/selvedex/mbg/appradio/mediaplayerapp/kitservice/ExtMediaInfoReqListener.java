/*
 * Receives the kit's media-info requests and ignores them: both callbacks are empty and send
 * nothing back.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import jp.selvedex.mbg.pioneerkit.IExtMediaInfoReqListener;

public class ExtMediaInfoReqListener implements IExtMediaInfoReqListener
{
	@Override
	public void onReceiveTrackInfoSettingRequest()
	{
	}
	
	@Override
	public void onReceiveTrackInfoRequest(int type, long callbackId)
	{
	}
}
