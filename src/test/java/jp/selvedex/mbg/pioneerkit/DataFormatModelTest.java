/*
 * Checks the bytes DataFormatModel writes for track setting and track info replies, and how it
 * reads a token out of a request. As the expected arrays show, a track info reply is a type byte,
 * then an 8-byte big-endian token, then the value. Numbers keep their low 16 bits, and strings
 * carry a 16-bit length ahead of their UTF-8 bytes and a zero terminator.
 */
package jp.selvedex.mbg.pioneerkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import jp.selvedex.mbg.pioneerkit.replydata.DataFormatModel;
import jp.selvedex.mbg.pioneerkit.replydata.TrackArtistNameReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackElapsedTimeNotificationData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackInfoReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackSettingInfoReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackTitleReplyData;

import org.junit.Test;

public class DataFormatModelTest {

	@Test
	public void settingReplyIsTypeFlagBitmaskAndZero() {
		TrackSettingInfoReplyData data = new TrackSettingInfoReplyData();
		data.setAutoNotification(true);
		data.setTrackTitle(true);
		data.setArtistName(true);
		data.setElapsedTime(true);
		// Type 1, then 1 because auto notification is on, then a bitmask with one bit per enabled
		// item, then a zero byte. The second case gives 0 in the flag byte because auto
		// notification is off.
		assertArrayEquals(new byte[] {1, 1, 0x46, 0}, DataFormatModel.formatTrackSettingInfoReplyData(data));

		data = new TrackSettingInfoReplyData();
		data.setTrackInformation(true);
		data.setRatingValue(true);
		assertArrayEquals(new byte[] {1, 0, (byte) 0x81, 0}, DataFormatModel.formatTrackSettingInfoReplyData(data));
	}

	@Test
	public void wrongTypesGiveNullOrThrow() {
		TrackTitleReplyData title = new TrackTitleReplyData(1);
		// Type 7 gives null, while a type that does not match the data class, such as 4 with title
		// data, throws.
		assertNull(DataFormatModel.formatTrackInfoReplyData(7, title));
		try {
			DataFormatModel.formatTrackInfoReplyData(4, title);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			DataFormatModel.formatTrackSettingInfoReplyData(new TrackReplyData(1));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void trackInfoAndElapsedTimeKeepTheLow16Bits() {
		TrackInfoReplyData info = new TrackInfoReplyData(2);
		info.setTrackNumber(5);
		info.setDurationTime(70000);
		// 70000 is 0x11170, and only its low 16 bits, 0x1170, are sent, as 0x11 0x70. They follow
		// type 2, token 2 and track number 5.
		assertArrayEquals(new byte[] {2, 0, 0, 0, 0, 0, 0, 0, 2, 0, 5, 0x11, 0x70},
				DataFormatModel.formatTrackInfoReplyData(2, info));

		TrackElapsedTimeNotificationData elapsed = new TrackElapsedTimeNotificationData(-2);
		elapsed.setElapsedTime(0x12345);
		// Token -2 is written as seven 0xFF bytes and then 0xFE; elapsed time 0x12345 keeps only
		// 0x2345.
		assertArrayEquals(new byte[] {6, -1, -1, -1, -1, -1, -1, -1, -2, 0x23, 0x45},
				DataFormatModel.formatTrackInfoReplyData(6, elapsed));
	}

	@Test
	public void stringLengthCountsUtf8BytesAndTerminator() {
		TrackArtistNameReplyData artist = new TrackArtistNameReplyData(1);
		artist.setArtistName("\u00e9");
		// é is two UTF-8 bytes, C3 A9, and with the terminator the length comes to 3.
		assertArrayEquals(new byte[] {4, 0, 0, 0, 0, 0, 0, 0, 1, 0, 3, (byte) 0xC3, (byte) 0xA9, 0},
				DataFormatModel.formatTrackInfoReplyData(4, artist));
	}

	@Test
	public void invalidTokenOrNullStringSendsEmpty() {
		TrackTitleReplyData title = new TrackTitleReplyData(-1);
		title.setTrackTitle("ignored");
		// Token -1 sends eight 0xFF bytes, length 0 and one zero byte, and the title is ignored. A
		// title that was never set gives the same empty value, but the token is kept.
		assertArrayEquals(new byte[] {3, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0},
				DataFormatModel.formatTrackInfoReplyData(3, title));
		assertArrayEquals(new byte[] {3, 0, 0, 0, 0, 0, 0, 0, 9, 0, 0, 0},
				DataFormatModel.formatTrackInfoReplyData(3, new TrackTitleReplyData(9)));
	}

	@Test
	public void requestTokenIsTheFirstEightBytesOrMinusOne() {
		// The first eight bytes are read big-endian and the ninth is ignored; fewer than eight
		// bytes give -1.
		assertEquals(0x0102030405060708L,
				DataFormatModel.formatTrackInfoRequestData(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9}));
		assertEquals(-1L, DataFormatModel.formatTrackInfoRequestData(new byte[] {1, 2, 3}));
	}
}
