/*
 * Holds an album title for one token under type code 5; onSendAlbumTitleReply sends a null title
 * as an empty field.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

public class TrackAlbumTitleReplyData extends TrackInfoReplyDataBase {
	private String albumTitle;

	public TrackAlbumTitleReplyData(long token) {
		super(5, token);
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}
	
}
