/*
 * Checks how DataFormatModel turns track replies into the bytes sent to the head unit and reads
 * the token out of a request. Each track reply starts with its type byte and an eight-byte
 * big-endian token, followed by two-byte fields or by length-prefixed NUL-ended text. The setting
 * reply is four bytes.
 */
package jp.selvedex.toyota.aamkit.replydata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The byte layouts the head unit reads, and the rules DataFormatModel applies to them.
 */
public class DataFormatModelTest {

	@Test
	public void layouts() {
		TrackSettingInfoReplyData setting = new TrackSettingInfoReplyData();
		setting.setTrackInformation(true);
		setting.setArtistName(true);
		setting.setElapsedTime(true);
		setting.setRatingValue(true);
		// no auto notification; bits 0x01 | 0x04 | 0x40 | 0x80
		assertArrayEquals(new byte[] { 1, 0, (byte) 0xC5, 0 }, DataFormatModel.formatTrackSettingInfoReplyData(setting));

		TrackInfoReplyData info = new TrackInfoReplyData(0x0102030405060708L);
		info.setTrackNumber(0x10009);
		info.setDurationTime(300);
		// After the token come two-byte big-endian fields: track number 0x10009 keeps only 0x0009,
		// giving 0 and 9, and duration 300 (0x012C) gives 1 and 44.
		assertArrayEquals(new byte[] { 2, 1, 2, 3, 4, 5, 6, 7, 8, 0, 9, 1, 44 },
				DataFormatModel.formatTrackInfoReplyData(2, info));

		TrackElapsedTimeNotificationData elapsed = new TrackElapsedTimeNotificationData(1L);
		elapsed.setElapsedTime(0x12345);
		// Elapsed time 0x12345 also keeps only its low 16 bits, giving 0x23 and 0x45.
		assertArrayEquals(new byte[] { 6, 0, 0, 0, 0, 0, 0, 0, 1, 0x23, 0x45 },
				DataFormatModel.formatTrackInfoReplyData(6, elapsed));

		// Type 7 has no layout and gives null, not an exception.
		assertNull(DataFormatModel.formatTrackInfoReplyData(7, elapsed));
	}

	@Test
	public void noTrackOrNoTextGivesTheEmptyString() {
		TrackArtistNameReplyData artist = new TrackArtistNameReplyData(-1L);
		artist.setArtistName("Someone");
		// A token of -1 writes eight 0xFF bytes and drops the artist name: a length of 0, then one
		// NUL, 12 bytes in all.
		byte[] empty = { 4, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0 };
		assertArrayEquals(empty, DataFormatModel.formatTrackInfoReplyData(4, artist));

		// Text that was never set gives the same empty form, here under token 5.
		TrackAlbumTitleReplyData album = new TrackAlbumTitleReplyData(5L);
		assertArrayEquals(new byte[] { 5, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0 },
				DataFormatModel.formatTrackInfoReplyData(5, album));
	}

	@Test
	public void textLengthCountsUtf8BytesWithTheNul() {
		TrackTitleReplyData title = new TrackTitleReplyData(1L);
		title.setTrackTitle("Caf\u00e9");
		byte[] out = DataFormatModel.formatTrackInfoReplyData(3, title);
		// "Café" is 5 UTF-8 bytes, because é takes two. With the NUL that makes 6, and the whole
		// reply is 1+8+2+6 = 17 bytes.
		assertEquals(6, out[10]);
		assertEquals(17, out.length);
		assertEquals(0, out[16]);
	}

	@Test
	public void payloadOfTheWrongClassIsRefused() {
		try {
			// Type 3 expects title data, so an artist payload throws.
			DataFormatModel.formatTrackInfoReplyData(3, new TrackArtistNameReplyData(1L));
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			DataFormatModel.formatTrackSettingInfoReplyData(new TrackInfoReplyData(1L));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void requestTokenIsTheFirstEightBytesOrMinusOne() {
		// Bytes 0..7 read big-endian give 0x0102 = 258, and the ninth byte is ignored. A request
		// shorter than eight bytes gives -1.
		assertEquals(258L, DataFormatModel.formatTrackInfoRequestData(new byte[] { 0, 0, 0, 0, 0, 0, 1, 2, 9 }));
		assertEquals(-1L, DataFormatModel.formatTrackInfoRequestData(new byte[] { 1, 2 }));
	}
}
