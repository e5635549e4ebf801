package jp.selvedex.mbg.pioneerkit.replydata;

/**
 * Type code 2: track number and duration; only the low 16 bits of each are sent.
 */
public class TrackInfoReplyData extends TrackInfoReplyDataBase {
	private int trackNumber;
	private int durationTime;

	public TrackInfoReplyData(long token) {
		super(2, token);
	}

	public int getTrackNumber() {
		return trackNumber;
	}

	public void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}

	public int getDurationTime() {
		return durationTime;
	}

	public void setDurationTime(int durationTime) {
		this.durationTime = durationTime;
	}

}
