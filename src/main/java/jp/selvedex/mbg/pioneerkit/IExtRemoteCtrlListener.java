package jp.selvedex.mbg.pioneerkit;

/**
 * Remote-control codes from the head unit (0 toggle, 1 play, 2 pause, 3 track up, 4 track down,
 * 5 fast forward, 6 rewind).
 */
public interface IExtRemoteCtrlListener {
	public void onReceiveRemoteCtrl(int remoteCtrlInfo);
}
