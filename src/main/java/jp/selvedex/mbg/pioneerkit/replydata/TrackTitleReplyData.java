/*
 * Holds a track title for one token under type code 3; onSendTrackTitleReply sends a null title as
 * an empty field.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

public class TrackTitleReplyData extends TrackInfoReplyDataBase {
	private String trackTitle;

	public TrackTitleReplyData(long token) {
		super(3, token);
	}

	public String getTrackTitle() {
		return trackTitle;
	}

	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}
	
}
