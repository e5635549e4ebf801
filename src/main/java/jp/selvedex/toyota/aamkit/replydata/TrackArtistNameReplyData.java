package jp.selvedex.toyota.aamkit.replydata;

/**
 * This is the artist name reply, type 4, and a null name is sent as an empty string.
 */
public class TrackArtistNameReplyData extends TrackInfoReplyDataBase {

	private String artistName;
	public String getArtistName() {
		return artistName;
	}
	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
	/**
	 * constructor
	 * @param token the track token
	 */
	public TrackArtistNameReplyData(long token) {
		// 4: artist name reply
		super(4,token);
	}



}
