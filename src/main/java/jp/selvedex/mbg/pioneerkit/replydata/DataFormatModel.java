/*
 * Serializes track reply objects into big-endian byte messages with DataOutputStream, and reads a
 * track token back from a request. formatTrackInfoReplyData picks one onSend encoder by type code.
 * Each encoder checks the object's class, then writes the type byte and the 8-byte token before
 * its own payload. String fields go out as a 2-byte UTF-8 length followed by the bytes, with a NUL
 * terminator included. All methods are static and keep no state; write errors are printed and
 * yield null, while a class mismatch throws IllegalArgumentException.
 */
package jp.selvedex.mbg.pioneerkit.replydata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataFormatModel {
	
	private static final byte TRACK_INFOMATION_SETTING_MASK = (byte)0xFF;
	private static final byte TRACK_INFOMATION_SETTING_DEFAULT = (byte)0x00;
	/**
	 * Each flag gets its own bit of the availability byte, from bit 0 for track information
	 * through bit 7 for rating.
	 */
	private static final byte TRACK_INFOMATION_MASK = (byte)0x01;
	private static final byte TRACK_TITLE_MASK = (byte)0x02;
	private static final byte ARTIST_NAME_MASK = (byte)0x04;
	private static final byte ALBUM_TITLE_MASK = (byte)0x08;
	private static final byte GENRE_NAME_MASK = (byte)0x10;
	private static final byte ARTWORK_MASK = (byte)0x20;
	private static final byte ELAPSED_TIME_MASK = (byte)0x40;
	private static final byte RATING_MASK = (byte)0x80;
	/**
	 * Written as the second byte of the setting reply.
	 */
	public static final int AUTO_NOTIFICATION_OFF = 0;
	public static final int AUTO_NOTIFICATION_ON = 1;
	/**
	 * Appended to each present string field and counted in its length; sent alone, with length 0,
	 * when the field is absent.
	 */
	private static final char NULL_CHAR = (char)0;

	
	/**
	 * Builds a 4-byte setting reply: type, notification flag (0 or 1), availability bitmask, then
	 * a zero byte. A class other than TrackSettingInfoReplyData throws, and a type other than 1
	 * returns null before anything is written.
	 */
	public static byte[] formatTrackSettingInfoReplyData(TrackReplyData replyData) {
		byte[] bs = null;
		byte availableTrackInformation;
		ByteArrayOutputStream baos;
		DataOutputStream dos;
		
		if (!(replyData instanceof TrackSettingInfoReplyData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		TrackSettingInfoReplyData datasent = (TrackSettingInfoReplyData)replyData;
		
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		try {
			if (datasent.getType() != 1) {
				return bs;
			}
			dos.writeByte(datasent.getType());
			if (datasent.isAutoNotification()) {
				dos.writeByte(AUTO_NOTIFICATION_ON);
			} else {
				dos.writeByte(AUTO_NOTIFICATION_OFF);
			}
			
			// Starts from 0 and ORs in one mask per available field; for example, title and
			// artwork alone give 0x02 | 0x20 = 0x22.
			availableTrackInformation = TRACK_INFOMATION_SETTING_DEFAULT;
			if (datasent.hasTrackInformation()) {
				availableTrackInformation |= TRACK_INFOMATION_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;
			}
			if (datasent.hasTrackTitle()) {
				availableTrackInformation |= TRACK_TITLE_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;
			}
			if (datasent.hasArtistName()) {
				availableTrackInformation |= ARTIST_NAME_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;
			}
			if (datasent.hasAlbumTitle()) {
				availableTrackInformation |= ALBUM_TITLE_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;

			}
			if (datasent.hasGenreName()) {
				availableTrackInformation |= GENRE_NAME_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;

			}
			if (datasent.hasArtwork()) {
				availableTrackInformation |= ARTWORK_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;

			}
			if (datasent.hasElapsedTime()) {
				availableTrackInformation |= ELAPSED_TIME_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;

			}
			if (datasent.hasRatingValue()) {
				availableTrackInformation |= RATING_MASK;
			} else {
				availableTrackInformation &= ~TRACK_INFOMATION_SETTING_DEFAULT;

			}
			// writeByte keeps the low 8 bits, so the rating bit still goes out as 0x80 even though
			// the byte value is negative.
			dos.writeByte(availableTrackInformation);
			
			// The fourth byte is the constant 0x00.
			dos.writeByte(TRACK_INFOMATION_SETTING_DEFAULT);
			bs = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bs;
	}
	
	/**
	 * Dispatches on the caller's type code, not the object's class: 2 track info, 3 title, 4
	 * artist, 5 album, 6 elapsed time. Any other code returns null, and a code that disagrees with
	 * replyData's class makes the chosen encoder throw.
	 */
	public static byte[] formatTrackInfoReplyData(int type,
			TrackInfoReplyDataBase replyData) {
		byte[] rtdata = null;
		switch (type) {
		
		case 2:
			rtdata = onSendTrackInfomationReply(replyData);
			break;
			
		case 3:
			rtdata = onSendTrackTitleReply(replyData);
			break;
			
		case 4:
			rtdata = onSendArtistNameReply(replyData);
			break;
			
		case 5:
			rtdata = onSendAlbumTitleReply(replyData);
			break;
		
		case 6:
			
			rtdata = onSendElapsedTimeReply(replyData);
			break;
			
		default:
			
		}
		
		return rtdata;
		
	}
	
	/**
	 * Fixed 13-byte reply: type (1), token (8), track number (2) and duration (2), all big-endian;
	 * writeShort keeps only the low 16 bits of each int.
	 */
	public static byte[] onSendTrackInfomationReply(
			TrackInfoReplyDataBase replyData) {
		TrackInfoReplyData datasent;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null ;

		if (!(replyData instanceof TrackInfoReplyData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		datasent = (TrackInfoReplyData)replyData;
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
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
	
	public static byte[] onSendTrackTitleReply(TrackInfoReplyDataBase replyData) {
		TrackTitleReplyData datasent;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null ;
		String trackTitle;
		if (!(replyData instanceof TrackTitleReplyData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		datasent = (TrackTitleReplyData)replyData;
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			trackTitle = datasent.getTrackTitle();
			// A token of -1 or a missing title sends length 0 and a lone NUL byte, so the reply is
			// at least 1 + 8 + 2 + 1 = 12 bytes.
			if (datasent.getTrackToken() == -1 || trackTitle == null) {
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
			} else {
				// The NUL is added before encoding so it is counted in the length; for example,
				// "Abc" becomes 4 bytes and the whole reply is 1 + 8 + 2 + 4 = 15 bytes.
				trackTitle += NULL_CHAR; 
				dos.writeShort(trackTitle.getBytes("utf8").length);
				dos.write(trackTitle.getBytes("utf8"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}		

		return baos.toByteArray();
	}

	/**
	 * Same layout as onSendTrackTitleReply, with the artist name as the string field.
	 */
	public static byte[] onSendArtistNameReply(TrackInfoReplyDataBase replyData) {
		TrackArtistNameReplyData datasent;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null ;
		String artistName;
		if (!(replyData instanceof TrackArtistNameReplyData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		datasent = (TrackArtistNameReplyData)replyData;
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			artistName = datasent.getArtistName();
			if (datasent.getTrackToken() == -1 || artistName == null) {
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
			} else {
				artistName += NULL_CHAR; 
				dos.writeShort(artistName.getBytes("utf8").length);
				dos.write(artistName.getBytes("utf8"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}		

		return baos.toByteArray();
	}

	/**
	 * Same layout as onSendTrackTitleReply, with the album title as the string field.
	 */
	public static byte[] onSendAlbumTitleReply(TrackInfoReplyDataBase replyData) {
		TrackAlbumTitleReplyData datasent;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null ;
		String albumTitle;
		if (!(replyData instanceof TrackAlbumTitleReplyData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		datasent = (TrackAlbumTitleReplyData)replyData;
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			albumTitle = datasent.getAlbumTitle();
			if (datasent.getTrackToken() == -1 || albumTitle == null) {
				dos.writeShort(0);
				dos.writeByte(NULL_CHAR);
			} else {
				albumTitle += NULL_CHAR; 
				dos.writeShort(albumTitle.getBytes("utf8").length);
				dos.write(albumTitle.getBytes("utf8"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}		

		return baos.toByteArray();
	}

	/**
	 * Fixed 11-byte reply: type (1), token (8) and the elapsed time as a 2-byte value.
	 */
	public static byte[] onSendElapsedTimeReply(TrackInfoReplyDataBase replyData) {
		TrackElapsedTimeNotificationData datasent;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null ;

		if (!(replyData instanceof TrackElapsedTimeNotificationData)) {
			throw new IllegalArgumentException("param class type unmatched");
		}
		datasent = (TrackElapsedTimeNotificationData)replyData;
		baos = new ByteArrayOutputStream();
		dos = new DataOutputStream(baos);
		try {
			dos.writeByte(datasent.getType());
			dos.writeLong(datasent.getTrackToken());
			dos.writeShort(datasent.getElapsedTime());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}		

		return baos.toByteArray();
	}

	/**
	 * Reads the first 8 bytes as a big-endian token and ignores the rest. Fewer than 8 bytes make
	 * readLong throw an EOFException, which is caught, so -1 comes back; that is the same token
	 * value for which the string encoders send an empty field.
	 */
	public static long formatTrackInfoRequestData(byte[] requestData) {
		ByteArrayInputStream bais = new ByteArrayInputStream(requestData);
		DataInputStream dis = new DataInputStream(bais);
		long rt = -1;
		try {
			rt = dis.readLong();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return rt;
	}
	
}
