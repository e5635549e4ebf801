// Start harness: the phone's part of starting the app. Robolectric (the Android host here) creates and
// resumes the launcher activity that the manifest names, with both head-unit stand-ins bound for the
// kits and the media database stand-in seeded from stubs/media.csv; then it prints the launcher's rows
// and the state of both kits and writes a picture of the screen to target/launcher.png.
// Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package jp.selvedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MediaStoreStandIn.install(app);
		ToyotaHeadUnit toyota = ToyotaHeadUnit.install(app);
		PioneerHeadUnit pioneer = PioneerHeadUnit.install(app);
		// Robolectric does not create the app's own service on bindService: the system's part.
		Service playback = Robolectric.buildService(MediaPlaybackService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MediaPlaybackService.class), playback.onBind(new Intent()));

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Launcher: " + launcher.getName());
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  row " + i + ": " + texts(list.getAdapter().getView(i, null, list)));
		}
		String pkg = app.getPackageName();
		System.out.println("Pioneer kit: bound " + pioneer.isRegistered(pkg) + ", kit version "
				+ pioneer.getKitVersion(pkg) + ", certification asked by " + pioneer.getCertificationRequests()
				+ " (refused), advanced mode " + PioneerKit.pIsAdvancedAppMode());
		System.out.println("Toyota kit: bound " + toyota.isRegistered(pkg) + ", certification asked by "
				+ toyota.getCertificationRequests() + " (refused), advanced mode "
				+ ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode());

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/launcher.png");
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = texts(group.getChildAt(i));
				if (text.length() > 0) {
					sb.append(sb.length() > 0 ? " | " : "").append(text);
				}
			}
		}
		return sb.toString();
	}
}
