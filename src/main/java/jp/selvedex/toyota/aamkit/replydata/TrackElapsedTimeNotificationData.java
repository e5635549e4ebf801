package jp.selvedex.toyota.aamkit.replydata;

public class TrackElapsedTimeNotificationData extends TrackInfoReplyDataBase {

	private int elapsedTime;
	/**
	 * This is type 6, and only the low 16 bits of the elapsed time are sent.
	 */
	public TrackElapsedTimeNotificationData(long token) {
		// 6: elapsed time reply
		super(6,token);
	}
	/**
	 * Get elapsed time
	 * @return elapsed time
	 */
	public int getElapsedTime() {
		return elapsedTime;
	}
	public void setElapsedTime(int elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

}
