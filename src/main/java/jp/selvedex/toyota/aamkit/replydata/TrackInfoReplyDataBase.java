/*
 * Base for per-track replies: passes the reply type up to TrackReplyData and keeps the 64-bit
 * track token written after it.
 */
package jp.selvedex.toyota.aamkit.replydata;

public class TrackInfoReplyDataBase extends TrackReplyData {

	private long trackToken  = 0;


	public TrackInfoReplyDataBase(int type,long token) {
		super(type);
		setTrackToken(token);
	}


	public long getTrackToken() {
		return trackToken;
	}
	public void setTrackToken(long id) {
		this.trackToken = id;
	}

}
