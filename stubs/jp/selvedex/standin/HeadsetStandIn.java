// Stand-in for the car's Bluetooth headset (the hands-free link that carries the car's microphone)
// as Robolectric sees it: an enabled adapter whose headset profile proxy has one connected device
// (Robolectric's ShadowBluetoothHeadset keeps its voice recognition state), and the audio state
// broadcasts the headset sends when its audio link connects or is lost.
package jp.selvedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import org.robolectric.shadow.api.Shadow;

public class HeadsetStandIn {
	private Context mContext;
	private BluetoothHeadset mHeadset;
	private BluetoothDevice mDevice;

	/** Gives the phone an enabled adapter and a headset proxy with one connected device, and returns the headset. */
	public static HeadsetStandIn install(Context context) {
		HeadsetStandIn unit = new HeadsetStandIn();
		unit.mContext = context.getApplicationContext();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		unit.mHeadset = Shadow.newInstanceOf(BluetoothHeadset.class);
		unit.mDevice = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(unit.mHeadset).addConnectedDevice(unit.mDevice);
		shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, unit.mHeadset);
		return unit;
	}

	/** True while the phone has voice recognition started on the headset. */
	public boolean isVoiceRecognitionOn() {
		return mHeadset.isAudioConnected(mDevice);
	}

	/** The headset's audio link connects (11 to 12). */
	public void audioConnected() {
		sendAudioState(BluetoothHeadset.STATE_AUDIO_CONNECTING, BluetoothHeadset.STATE_AUDIO_CONNECTED);
	}

	/** The headset's audio link is lost (12 to 10), which also ends its voice recognition. */
	public void audioLost() {
		mHeadset.setActiveDevice(null);
		sendAudioState(BluetoothHeadset.STATE_AUDIO_CONNECTED, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
	}

	private void sendAudioState(int previous, int state) {
		mContext.sendBroadcast(new Intent(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
				.putExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, previous)
				.putExtra(BluetoothHeadset.EXTRA_STATE, state)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, mDevice));
	}
}
