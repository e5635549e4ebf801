package jp.selvedex.toyota.aamkit.replydata;

public class TrackTitleReplyData extends TrackInfoReplyDataBase {


	private String trackTitle = null;

	/**
	 * @return trackTitle
	 */
	public String getTrackTitle() {
		return trackTitle;
	}

	/**
	 * @param trackTitle セットする trackTitle
	 */
	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}

	/**
	 * Type 3 selects onSendTrackTitleReply, and a null title is sent as an empty string.
	 */
	public TrackTitleReplyData(long token) {
		// 3: track title reply
		super(3,token);
	}

}
