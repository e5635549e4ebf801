/*
 * Drives MediaSearchList as the launcher's search button opens it, reading results back from the
 * line1 view of each adapter row. setUp installs the media store, the speech recognizer and both
 * head units, and registers the playback service's binder for the intent the app binds with. It
 * then sets up the launcher, clicks search and builds the search screen from the intent that click
 * started. Typed searches go through type(); spoken ones through speak() followed by
 * SpeechStandIn.say or head-unit VR replies, with dialogs read back through ShadowAlertDialog.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaLauncherActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaSearchList;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.VoiceRecognitionTools;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.standin.HeadsetStandIn;
import jp.selvedex.standin.MediaStoreStandIn;
import jp.selvedex.standin.PioneerHeadUnit;
import jp.selvedex.standin.SpeechStandIn;
import jp.selvedex.standin.ToyotaHeadUnit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen as the launcher's search button opens it, with typed text and with the
 * phone's or the head unit's voice recognition. Songs from media.csv: 1 Blue Highway and 3 Night
 * Signal by Amber Lane, 2 Coastal Drive (album Open Roads), 4 Open Window and 5 Summer Rain by Kiko
 * Sato.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private Application mApp;
	private PioneerHeadUnit mHeadUnit;
	private ServiceController<MediaPlaybackService> mService;
	private ActivityController<MediaLauncherActivity> mLauncher;
	private ActivityController<MediaSearchList> mController;
	private MediaSearchList mSearch;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		MediaStoreStandIn.install(mApp);
		SpeechStandIn.install(mApp);
		ToyotaHeadUnit.install(mApp);
		mHeadUnit = PioneerHeadUnit.install(mApp);
		mService = Robolectric.buildService(MediaPlaybackService.class).create();
		Intent bind = new Intent(mApp, MediaPlaybackService.class);
		// Binding with this intent then yields the service's own binder.
		shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
				mService.get().onBind(bind));
		mLauncher = Robolectric.buildActivity(MediaLauncherActivity.class).setup();
		idle();
		// Robolectric records the started intent instead of launching it, so the screen is built
		// from that intent and receives whatever it carries.
		mLauncher.get().findViewById(R.id.search).performClick();
		Intent search = shadowOf(mLauncher.get()).getNextStartedActivity();
		mController = Robolectric.buildActivity(MediaSearchList.class, search).setup();
		mSearch = mController.get();
		idle();
	}

	@After
	public void tearDown() {
		// Both screens end before the service they bind to is destroyed.
		mController.pause().stop().destroy();
		mLauncher.pause().stop().destroy();
		mService.destroy();
		PioneerKit.pStopPioneerKit(mApp, ExtRequiredListener.Instance());
		ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, ExtRequiredListener.Instance());
		MediaUtils.bIsStart = false;
		// the next test gets the voice tools as a new process has them
		ReflectionHelpers.setStaticField(VoiceRecognitionTools.class, "VoiceRecognition", null);
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	private void type(String text) {
		((EditText) mSearch.findViewById(R.id.search_text)).setText(text);
		// The search runs when the button is clicked, after the text has been set.
		mSearch.findViewById(R.id.search_button).performClick();
	}

	private void speak() {
		// The idle lets the recognizer start before say delivers a result.
		mSearch.findViewById(R.id.voice_button).performClick();
		idle();
	}

	private List<String> titles() {
		ListView list = mSearch.getListView();
		List<String> titles = new ArrayList<String>();
		// The adapter is null before any search, which gives no rows; each row is built fresh by
		// getView with no recycled view.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.line1))
					.getText().toString());
		}
		return titles;
	}

	private String field() {
		return ((EditText) mSearch.findViewById(R.id.search_text)).getText().toString();
	}

	private static AlertDialog dialog() {
		// The most recently shown alert dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void typedTextListsMatchingSongsAndTapPlaysFromThatOne() throws Exception {
		// amber matches the artist Amber Lane: songs 1 and 3.
		type("amber");
		assertEquals(Arrays.asList("Blue Highway", "Night Signal"), titles());

		ListView list = mSearch.getListView();
		// Tapping row 1 (id 3, Night Signal) queues all listed results in list order and starts at
		// the tapped one.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 3);
		assertArrayEquals(new long[] { 1, 3 }, MediaUtils.sService.getQueue());
		assertEquals(3, MediaUtils.sService.getAudioId());
		assertTrue(MediaUtils.sService.isPlaying());

		// album matches too; the text is a parameter, so a quote is just a character
		type("open");
		// open matches album Open Roads (Coastal Drive) and title Open Window.
		assertEquals(Arrays.asList("Coastal Drive", "Open Window"), titles());
		type("Lane'");
		assertEquals(0, titles().size());
		// blank text searches nothing
		type(" ");
		assertEquals(0, titles().size());
	}

	@Test
	public void phoneRecognizerResults() {
		// one result searches at once
		speak();
		// A single result is copied into the text field and searched.
		SpeechStandIn.say("kiko");
		assertEquals("kiko", field());
		assertEquals(Arrays.asList("Open Window", "Summer Rain"), titles());

		// several results: the choice dialog, and the chosen one searches
		speak();
		// Two results open a choice dialog, titled STR_01_08_01_ID_10, that lists both.
		SpeechStandIn.say("amber", "roads");
		AlertDialog choice = dialog();
		assertEquals(mSearch.getString(R.string.STR_01_08_01_ID_10), title(choice));
		ListView choices = (ListView) choice.findViewById(R.id.content_listview);
		assertEquals(2, choices.getAdapter().getCount());
		// Picking index 1 closes the dialog and searches roads, which matches only the album Open
		// Roads.
		choices.performItemClick(null, 1, 1);
		assertFalse(choice.isShowing());
		assertEquals("roads", field());
		assertEquals(Arrays.asList("Coastal Drive"), titles());

		// no result: the retry dialog, and retry listens again
		speak();
		// No results bring up the retry dialog, STR_01_08_01_ID_20.
		SpeechStandIn.say();
		AlertDialog retry = dialog();
		assertEquals(mSearch.getString(R.string.STR_01_08_01_ID_20), title(retry));
		// The positive button listens again, so after the idle the next say is searched.
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		SpeechStandIn.say("blue");
		assertEquals(Arrays.asList("Blue Highway"), titles());
	}

	@Test
	public void headUnitVoiceThroughTheCarMicrophone() throws Exception {
		HeadsetStandIn headset = HeadsetStandIn.install(mApp);
		// VR support is set before advanced mode starts, so the head unit reports it from the
		// start.
		mHeadUnit.SetGoogleVRXmlSupport(true);
		mHeadUnit.setVRAvailable(true);
		mHeadUnit.startAdvancedMode(PioneerHeadUnit.spec(1, 1, 0, 1, 0, 0));
		idle();

		// refused
		speak();
		// In head-unit mode speak sends VR request 1 instead of starting the phone recognizer;
		// reply 0 refuses it and shows STR_01_08_01_ID_15.
		assertEquals(Arrays.asList(1), mHeadUnit.getVRRequests());
		mHeadUnit.replyVR(1, 0);
		idle();
		assertEquals(mSearch.getString(R.string.STR_01_08_01_ID_15), title(dialog()));

		// accepted: the first acceptance sets up the headset and asks again, the second starts
		// headset voice recognition; connected audio starts the phone recognizer
		speak();
		mHeadUnit.replyVR(1, 1);
		idle();
		// The list now holds the refused 1, the accepted 1 and the repeated 1.
		assertEquals(Arrays.asList(1, 1, 1), mHeadUnit.getVRRequests());
		mHeadUnit.replyVR(1, 1);
		idle();
		// The second acceptance turns headset voice recognition on; the phone recognizer waits for
		// audioConnected.
		assertTrue(headset.isVoiceRecognitionOn());
		headset.audioConnected();
		idle();
		SpeechStandIn.say("kiko");
		// shownTitles covers every dialog shown, so the listening dialog STR_01_08_01_ID_01 is
		// found even though it has been replaced.
		assertTrue(shownTitles().contains(mSearch.getString(R.string.STR_01_08_01_ID_01)));
		assertEquals(Arrays.asList("Open Window", "Summer Rain"), titles());
		// Once a result arrives the app sends 0, a stop request, and turns headset voice
		// recognition off.
		assertEquals(Arrays.asList(1, 1, 1, 0), mHeadUnit.getVRRequests());
		assertFalse(headset.isVoiceRecognitionOn());

		// a terminate while no session runs does not hold back the next session's stop request
		mHeadUnit.terminateVR();
		idle();
		speak();
		mHeadUnit.replyVR(1, 1);
		idle();
		headset.audioConnected();
		idle();
		SpeechStandIn.say("amber");
		// With the headset already set up, one acceptance is enough, and the session still ends
		// with its own 0.
		assertEquals(Arrays.asList(1, 1, 1, 0, 1, 0), mHeadUnit.getVRRequests());

		// audio lost while listening
		speak();
		mHeadUnit.replyVR(1, 1);
		idle();
		headset.audioConnected();
		idle();
		headset.audioLost();
		idle();
		// Losing audio while listening shows STR_01_08_01_ID_29.
		assertEquals(mSearch.getString(R.string.STR_01_08_01_ID_29), title(dialog()));
		mHeadUnit.stopAdvancedMode();
		idle();
	}

	@Test
	public void headUnitVoiceWithoutTheHeadsetProxy() throws Exception {
		mHeadUnit.SetGoogleVRXmlSupport(true);
		mHeadUnit.setVRAvailable(true);
		mHeadUnit.startAdvancedMode(PioneerHeadUnit.spec(1, 1, 0, 1, 0, 0));
		idle();

		// accepted twice, but the phone has no headset proxy: the request is taken back
		speak();
		// No HeadsetStandIn is installed in this test, so there is no headset proxy.
		mHeadUnit.replyVR(1, 1);
		idle();
		mHeadUnit.replyVR(1, 1);
		idle();
		// After two acceptances, STR_01_08_01_ID_13 is shown and a 0 withdraws the request.
		assertEquals(mSearch.getString(R.string.STR_01_08_01_ID_13), title(dialog()));
		assertEquals(Arrays.asList(1, 1, 0), mHeadUnit.getVRRequests());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// a headset disconnecting before the proxy connected is taken in stride
		mApp.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTED)
				.putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
		// The idle delivers the connected-to-disconnected broadcast; the test passes as long as
		// nothing throws.
		idle();
		mHeadUnit.stopAdvancedMode();
		idle();
	}

	private static List<String> shownTitles() {
		List<String> titles = new ArrayList<String>();
		// All dialogs shown during the test, in order; the cast takes each to be an AlertDialog,
		// and String.valueOf turns a null title into "null".
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			titles.add(String.valueOf(shadowOf((AlertDialog) d).getTitle()));
		}
		return titles;
	}
}
