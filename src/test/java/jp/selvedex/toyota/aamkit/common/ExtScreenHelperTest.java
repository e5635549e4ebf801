/*
 * Checks that ExtScreenHelper's SD-card file log obeys the kit's save-log switch, writes each
 * message as a time-stamped line, and stops writing when storage is unmounted. The log switch and
 * the helper's file name are static, so they carry over between tests unless reset.
 */
package jp.selvedex.toyota.aamkit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

@RunWith(RobolectricTestRunner.class)
public class ExtScreenHelperTest {

	/**
	 * Resets the static log switch and file name so that a later test does not append to this
	 * test's file or find logging already on.
	 */
	@After
	public void tearDown() {
		ToyotaAdvancedAppModeKit.tSetIsSaveLogBufferStatus(false);
		ExtScreenHelper.logFileName = null;
	}

	/** The kit's log switch turns the SD-card file log on and off; each line gets its time stamp. */
	@Test
	public void fileLogFollowsTheLogSwitch() throws Exception {
		// Storage must be mounted for the helper to find a path; the switch is still off here.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ExtScreenHelper.ExtLog_WriteFileLog("off");
		// With the switch off no file is opened, so the name stays null.
		assertEquals(null, ExtScreenHelper.logFileName);

		ToyotaAdvancedAppModeKit.tSetIsSaveLogBufferStatus(true);
		ExtScreenHelper.ExtLog_WriteFileLog("first");
		ExtScreenHelper.ExtLog_WriteFileLog("second");
		File log = new File(Environment.getExternalStorageDirectory(),
				"ToyotaAdvancedAppModeLog/" + ExtScreenHelper.logFileName);
		// The name is chosen once: both writes go to the same file, named by 14 digits plus
		// ".txt".
		assertTrue(ExtScreenHelper.logFileName.matches("\\d{14}\\.txt"));
		String[] lines = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).split("\r\n");
		assertEquals(2, lines.length);
		// Each line is a time stamp, two spaces, then the message, with lines ending in CRLF.
		assertTrue(lines[0].matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}  first"));
		assertTrue(lines[1].endsWith("  second"));

		// Once storage is unmounted the helper has no path, so the third message never reaches the
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(null, ExtScreenHelper.checkFilePath());
		ExtScreenHelper.ExtLog_WriteFileLog("unmounted");
		assertFalse(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("unmounted"));
	}
}
