package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.os.Bundle;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseActivity;

/**
 * 走行規制画面.
 *
 * Covers the video screen while the car moves. When the car stops it finishes with
 * RESULT_CANCELED, so the video screen stays, paused; back finishes with RESULT_OK, so the video
 * screen closes as well (VideoPlayerActivity.onActivityResult).
 */
public class DrivingResistantActivity extends ExtBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_resistant);
	}

	@Override
	public void onReceiveDriveStopping(boolean state) {
		if (state) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/** ExtRequiredListener passes the combined parked state (switch on and stopped). */
	@Override
	public void onToyotaReceiveDriveStopping(boolean state) {
		onReceiveDriveStopping(state);
	}

	@Override
	public void onToyotaReceiveParkingSwitch(boolean state) {
		onReceiveDriveStopping(state);
	}

	// 戻るボタン押下時は動画再生画面も閉じる
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
