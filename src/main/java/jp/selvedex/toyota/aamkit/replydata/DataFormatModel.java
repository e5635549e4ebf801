/*
 * Serializes track reply objects into big-endian byte messages through DataOutputStream, and reads
 * the track token out of an incoming request. formatTrackSettingInfoReplyData builds the type-1
 * capability reply. formatTrackInfoReplyData sends types 2 to 6 to one onSend method each, and
 * each of those checks that the object is the matching reply subclass before casting. Every reply
 * starts with its type byte, and the per-track replies follow it with the 8-byte track token.
 * String replies then add a 2-byte UTF-8 length and NUL-terminated text, and an IOException on the
 * stream gives null instead of an exception.
 */
package jp.selvedex.toyota.aamkit.replydata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataFormatModel {

	/** Auto notification ON */
	public static final int AUTO_NOTIFICATION_ON  = 1;
	/** Auto notification OFF */
	public static final int AUTO_NOTIFICATION_OFF = 0;
	/**
	 * Zero is used both to clear the capability byte when track information is absent and as the
	 * fixed fourth byte of the setting reply.
	 */
	private static final byte TRACK_INFOMATION_SETTING_DEFAULT = 0x00;
	/**
	 * AND-ing with 0xFF leaves every bit as it was, so the else branches below keep an unsupported
	 * item's bit at 0.
	 */
	private static final byte TRACK_INFOMATION_SETTING_MASK = (byte) 0xFF;

	// reply data mask
	private static final byte TRACK_INFOMATION_MASK  = (byte) 0x01;
	/**
	 * With the bit-0 track information mask above, these fill the capability byte one bit each,
	 * from title at bit 1 up to rating at bit 7.
	 */
	private static final byte TRACK_TITLE_MASK       = (byte) 0x02;
	private static final byte ARTIST_NAME_MASK       = (byte) 0x04;
	private static final byte ALBUM_TITLE_MASK       = (byte) 0x08;
	private static final byte GENRE_NAME_MASK        = (byte) 0x10;
	private static final byte ARTWORK_MASK           = (byte) 0x20;
	private static final byte ELAPSED_TIME_MASK      = (byte) 0x40;
	private static final byte RATING_MASK            = (byte) 0x80;

	/** NULL CHARACTER(UTF-8) */
	private static final char NULL_CHAR              = '\0';


	/**
	 * byte[] or null
	 */
	public static byte[] formatTrackSettingInfoReplyData(TrackReplyData replyData){
		// Only a TrackSettingInfoReplyData passes; any other TrackReplyData, and also null because
		// instanceof is false for it, throws IllegalArgumentException.
		if((replyData instanceof  TrackSettingInfoReplyData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackSettingInfoReplyData datasent = (TrackSettingInfoReplyData)replyData;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// only the track setting info reply (type 1) is formatted here
			if(datasent.getType() != 1){
				return null;
			}
			// Reply layout is 4 bytes: type, auto-notification flag (1 or 0), capability bitmask,
			// then a 0x00 byte.
			dos.writeByte(datasent.getType());
			if(datasent.isAutoNotification()==true){
				dos.writeByte(AUTO_NOTIFICATION_ON);
			}else{
				dos.writeByte(AUTO_NOTIFICATION_OFF);
			}
			// The bitmask starts at 0 and each supported item ORs in its bit; for example track
			// information, title, artist and elapsed time give 0x01|0x02|0x04|0x40 = 0x47.
			byte availableTrackInformation = 0;
			// Track Information(Necessary)
			if(datasent.hasTrackInformation()==true){
				// Plain assignment is enough here because the byte is still 0 at this point.
				availableTrackInformation = TRACK_INFOMATION_MASK;
			} else	//not support track information,
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_DEFAULT);
			// Track title
			if(datasent.hasTrackTitle()==true){
				availableTrackInformation = (byte)(availableTrackInformation | TRACK_TITLE_MASK);
			} else	//not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);

			// Artist name
			if(datasent.hasArtistName()==true){
				availableTrackInformation = (byte)(availableTrackInformation | ARTIST_NAME_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);
			// Album title
			if(datasent.hasAlbumTitle()==true){
				availableTrackInformation =(byte)(availableTrackInformation | ALBUM_TITLE_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);
			// Genre name
			if(datasent.hasGenreName()==true){
				availableTrackInformation =(byte)(availableTrackInformation | GENRE_NAME_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);

			// Artwork
			if(datasent.hasArtwork()==true){
				availableTrackInformation =(byte)(availableTrackInformation | ARTWORK_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);

			// Support Elapsed time
			if(datasent.hasElapsedTime()==true){
				availableTrackInformation =(byte)(availableTrackInformation | ELAPSED_TIME_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);

			// Support Rating
			if(datasent.hasRatingValue()==true){
				availableTrackInformation =(byte)(availableTrackInformation | RATING_MASK);
			} else //not supported, bit stays 0
				availableTrackInformation = (byte)(availableTrackInformation & TRACK_INFOMATION_SETTING_MASK);
			// With rating set, bit 7 makes the Java byte negative, but writeByte still emits the
			// low 8 bits, for example 0xC7.
			dos.writeByte(availableTrackInformation);
			dos.writeByte(TRACK_INFOMATION_SETTING_DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	/**
	 * byte[] or null
	 */
	public static byte[] formatTrackInfoReplyData(int type,TrackInfoReplyDataBase replyData){
		byte[] rtdata=null;

		// Dispatch uses the type argument, while the type byte written comes from
		// replyData.getType(); type 1 and any value outside 2 to 6 return null, and a subclass
		// that does not match the chosen case, such as type 3 with TrackArtistNameReplyData,
		// throws IllegalArgumentException.
		switch(type){
			case 2: // track information
				rtdata = onSendTrackInfomationReply(replyData);
				break;
			case 3: // track title
				rtdata = onSendTrackTitleReply(replyData);
				break;
			case 4: // artist name
				rtdata = onSendArtistNameReply(replyData);
				break;
			case 5: // album title
				rtdata = onSendAlbumTitleReply(replyData);
				break;
			case 6: // elapsed time
				rtdata = onSendElapsedTimeReply(replyData);
				break;
			default:
				break;
		}
		return rtdata;
	}

	public static byte[] onSendTrackInfomationReply(TrackInfoReplyDataBase replyData) {
		if((replyData instanceof TrackInfoReplyData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackInfoReplyData datasent = (TrackInfoReplyData)replyData;
		// [0] : reply message type [ 1byte ]
		// [1-8] : Track token [ longtype length ]
		// [9-10] : Track number [ shorttype length ]
		// [11-12] : Track duration time [short type length]
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Fixed 13-byte reply: 1 type byte, 8 token bytes, then track number and duration as
		// 16-bit big-endian values, so only their low 16 bits are kept.
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			dos.writeShort(datasent.getTrackNumber());
			dos.writeShort(datasent.getDurationTime());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	public static byte[] onSendTrackTitleReply(TrackInfoReplyDataBase replyData){
		if((replyData instanceof TrackTitleReplyData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackTitleReplyData datasent = (TrackTitleReplyData)replyData;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			// The token is written even when it is -1, so a no-track reply is the type byte, eight
			// 0xFF bytes, a 0x0000 length and one NUL byte, 12 bytes in all.
			dos.writeLong(datasent.getTrackToken());
			// Track title string
			String trackTitle = datasent.getTrackTitle();
			// a track token of -1 means no track is selected, so an empty string is written
			if ((datasent.getTrackToken() == -1L) || (trackTitle == null))
			{
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
				return baos.toByteArray();
			}
			// Track title string with trailing NUL
			trackTitle += NULL_CHAR;
			// The prefix counts UTF-8 bytes including the appended NUL, not chars: "ABC" is sent
			// as 41 42 43 00 with prefix 0x0004, and two 3-byte kana give 7.
			dos.writeShort(trackTitle.getBytes("utf8").length);
			dos.write(trackTitle.getBytes("utf8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	public static byte[] onSendArtistNameReply(TrackInfoReplyDataBase replyData){
		if((replyData instanceof TrackArtistNameReplyData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackArtistNameReplyData datasent = (TrackArtistNameReplyData)replyData;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			// Artist name string
			String artistName = datasent.getArtistName();
			// a track token of -1 means no track is selected, so an empty string is written
			if ((datasent.getTrackToken() == -1L) || (artistName == null))
			{
				// Same empty form as the title reply: a length of 0 followed by a single NUL byte.
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
				return baos.toByteArray();
			}
			artistName += NULL_CHAR;
			dos.writeShort(artistName.getBytes("utf8").length);
			dos.write(artistName.getBytes("utf8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	public static byte[] onSendAlbumTitleReply(TrackInfoReplyDataBase replyData){
		if((replyData instanceof TrackAlbumTitleReplyData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackAlbumTitleReplyData datasent = (TrackAlbumTitleReplyData)replyData;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			// Album title string
			String albumTitle = datasent.getAlbumTitle();
			// a track token of -1 means no track is selected, so an empty string is written
			if ((datasent.getTrackToken()== -1L) || (albumTitle == null))
			{
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
				return baos.toByteArray();
			}
			albumTitle += NULL_CHAR;
			// As with the title, the length covers the UTF-8 bytes of the album title plus its
			// trailing NUL.
			dos.writeShort(albumTitle.getBytes("utf8").length);
			dos.write(albumTitle.getBytes("utf8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();

	}


	public static byte[] onSendElapsedTimeReply(TrackInfoReplyDataBase replyData){
		if((replyData instanceof TrackElapsedTimeNotificationData) == false){
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackElapsedTimeNotificationData datasent = (TrackElapsedTimeNotificationData)replyData;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Fixed 11-byte reply: type, 8-byte token, then the low 16 bits of the elapsed time.
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			dos.writeShort(datasent.getElapsedTime());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	public static long formatTrackInfoRequestData(byte[] requestData){
		// The first 8 bytes of the request are read as a big-endian track token and any bytes
		// after them are ignored.
		ByteArrayInputStream bais = new ByteArrayInputStream(requestData);
		DataInputStream dis = new DataInputStream(bais);
		long rt = -1;
		try {
			rt = dis.readLong();
		} catch (IOException e) {
			// A request shorter than 8 bytes raises EOFException, which lands here, so -1 is
			// returned, the same token value the string replies treat as no track.
			e.printStackTrace();
		}
		return rt;
	}

}
