// Stand-in for the phone's speech service as Robolectric sees it: a recognition service and a
// voice search app with its language-details meta-data, registered with the package manager, and
// a recognizer that hears the words a run says (Robolectric's ShadowSpeechRecognizer delivers them).
package jp.selvedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

public final class SpeechStandIn {
	private static final String PACKAGE = "jp.selvedex.standin.speech";

	/** The listening request already answered: each request is answered once. */
	private static Intent sAnswered = null;

	private SpeechStandIn() {
	}

	public static void install(Context context) {
		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".RecognitionService");
		pm.addServiceIfNotPresent(service);
		pm.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

		ComponentName search = new ComponentName(PACKAGE, PACKAGE + ".VoiceSearch");
		ActivityInfo info = pm.addActivityIfNotPresent(search);
		info.metaData = new Bundle();
		info.metaData.putString(RecognizerIntent.DETAILS_META_DATA, PACKAGE + ".LanguageDetails");
		pm.addOrUpdateActivity(info);
		IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_WEB_SEARCH);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(search, filter);
		sAnswered = null;
	}

	/**
	 * The user speaks to the listening recognizer: it gets ready, hears the speech end and gives
	 * the words as its results, or reports no match when nothing was said.
	 */
	public static void say(String... words) {
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		Intent request = recognizer.getLastRecognizerIntent();
		if (request == null || request == sAnswered) {
			throw new IllegalStateException("the recognizer is not listening");
		}
		sAnswered = request;
		recognizer.triggerOnReadyForSpeech(new Bundle());
		recognizer.triggerOnEndOfSpeech();
		if (words.length == 0) {
			recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		} else {
			Bundle results = new Bundle();
			results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
					new ArrayList<String>(Arrays.asList(words)));
			recognizer.triggerOnResults(results);
		}
	}
}
