/*
 * Holds an artist name for one token under type code 4; onSendArtistNameReply sends a null name as
 * an empty field.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

public class TrackArtistNameReplyData extends TrackInfoReplyDataBase {
	private String artistName;

	public TrackArtistNameReplyData(long token) {
		super(4, token);
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
	
}
