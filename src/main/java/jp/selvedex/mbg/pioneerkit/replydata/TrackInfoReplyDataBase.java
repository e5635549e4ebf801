/*
 * Adds a 64-bit track token to the type code it passes up; each onSend encoder writes this token
 * right after the type byte.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

public class TrackInfoReplyDataBase extends TrackReplyData {

	private long trackToken;
	
	public TrackInfoReplyDataBase(int type,long token) {
		super(type);
		setTrackToken(token);
	}

	public long getTrackToken() {
		return trackToken;
	}

	public void setTrackToken(long trackToken) {
		this.trackToken = trackToken;
	}

}
