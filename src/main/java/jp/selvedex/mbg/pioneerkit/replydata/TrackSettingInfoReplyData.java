/*
 * A plain holder with nine boolean flags, all false until a setter runs, because nothing else
 * assigns them. The constructor hands the fixed code to TrackReplyData and takes no token, unlike
 * TrackInfoReplyData, so getType on any instance returns 1. No combination of flags is checked
 * here, so a reply can claim artwork without claiming trackInformation.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

/**
 * Type code 1: the auto-notification flag and which track fields this app can send.
 */
public class TrackSettingInfoReplyData extends TrackReplyData {
	private boolean autoNotification;
	private boolean trackInformation;
	private boolean trackTitle;
	private boolean artistName;
	private boolean albumTitle;
	private boolean genreName;
	private boolean artwork;
	private boolean elapsedTime;
	private boolean ratingValue;

	/**
	 * Once the object is held as a TrackReplyData, this code is all that tells it apart from the
	 * other replies.
	 */
	public TrackSettingInfoReplyData() {
		super(1);
	}

	/**
	 * The notification flag reads with an is prefix, the eight field flags with has.
	 */
	public boolean isAutoNotification() {
		return autoNotification;
	}

	public void setAutoNotification(boolean autoNotification) {
		this.autoNotification = autoNotification;
	}

	public boolean hasTrackInformation() {
		return trackInformation;
	}

	public void setTrackInformation(boolean trackInformation) {
		this.trackInformation = trackInformation;
	}

	public boolean hasTrackTitle() {
		return trackTitle;
	}

	public void setTrackTitle(boolean trackTitle) {
		this.trackTitle = trackTitle;
	}

	public boolean hasArtistName() {
		return artistName;
	}

	public void setArtistName(boolean artistName) {
		this.artistName = artistName;
	}

	public boolean hasAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(boolean albumTitle) {
		this.albumTitle = albumTitle;
	}

	public boolean hasGenreName() {
		return genreName;
	}

	public void setGenreName(boolean genreName) {
		this.genreName = genreName;
	}

	public boolean hasArtwork() {
		return artwork;
	}

	public void setArtwork(boolean artwork) {
		this.artwork = artwork;
	}

	public boolean hasElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(boolean elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public boolean hasRatingValue() {
		return ratingValue;
	}

	public void setRatingValue(boolean ratingValue) {
		this.ratingValue = ratingValue;
	}

}
