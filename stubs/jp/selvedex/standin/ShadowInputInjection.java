// Stand-in for the phone's input system (a Robolectric shadow): Robolectric leaves
// InputManagerGlobal.injectInputEvent(event, mode, uid) unshadowed on SDK 34+, so the events that
// Instrumentation's send*Sync methods inject never arrive. This hands each one to Robolectric's
// window dispatch on the main looper. Use with @Config(shadows = ShadowInputInjection.class).
package jp.selvedex.standin;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class ShadowInputInjection extends ShadowInputManagerGlobal {

	/** Off the main thread the caller waits until the test idles the main looper. */
	@Implementation
	protected boolean injectInputEvent(final InputEvent event, int mode, int targetUid) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return ShadowUiAutomation.injectInputEvent(event);
		}
		FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowUiAutomation.injectInputEvent(event);
			}
		});
		new Handler(Looper.getMainLooper()).post(task);
		try {
			return task.get();
		} catch (InterruptedException | ExecutionException e) {
			return false;
		}
	}
}
