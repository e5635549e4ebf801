/*
 * Carries an elapsed-time value for one track token under type code 6, which
 * onSendElapsedTimeReply sends as two bytes.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

public class TrackElapsedTimeNotificationData extends TrackInfoReplyDataBase {
	private int elapsedTime;

	public TrackElapsedTimeNotificationData(long token) {
		super(6, token);
	}
	
	public int getElapsedTime() {
		return elapsedTime;
	}
	
	public void setElapsedTime(int elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

}
