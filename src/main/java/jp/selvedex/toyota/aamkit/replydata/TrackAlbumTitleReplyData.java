/*
 * Holds the album title for a type-5 reply, which onSendAlbumTitleReply encodes as NUL-terminated
 * UTF-8 after the token.
 */
package jp.selvedex.toyota.aamkit.replydata;

public class TrackAlbumTitleReplyData extends TrackInfoReplyDataBase {

	private String albumTitle = null;
	public String getAlbumTitle() {
		return albumTitle;
	}
	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public TrackAlbumTitleReplyData(long token) {
		// 5: album title reply
		super(5,token);
	}

}
