package jp.selvedex.mbg.pioneerkit.replydata;

/**
 * Base of every track reply: the type code is the first byte DataFormatModel writes.
 */
public class TrackReplyData {
	private int type;

	public TrackReplyData(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
