package jp.selvedex.toyota.aamkit;

/**
 * Remote-control codes from the head unit (TOYOTA_EXT_REMOTE_CTRL_AV_CMD_ values).
 */
public interface IToyotaExtRemoteCtrlListener {
	public void onToyotaReceiveRemoteCtrl(int remoteCtrlInfo);
}
