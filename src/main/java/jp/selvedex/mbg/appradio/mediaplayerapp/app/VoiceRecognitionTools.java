/*
 * Runs one speech-recognition session at a time, picking either a Bluetooth headset route or the
 * phone microphone, and shows an AlertDialog for most steps and failures. StartVoiceRecognition
 * either sends PioneerKit.pRequestVoiceRecognition(1) and waits for onReceiveVRReply, which starts
 * headset voice recognition through StartBTVR, or calls startVr at once. On the headset route, the
 * audio-state broadcast then calls startVr, which runs Android's SpeechRecognizer, and its
 * listener hands the chosen text to the registered TextListener. Boolean flags shared by every
 * callback (misVr, misRequestFinish, mbCancel, the request and terminate flags) decide what each
 * path may do. InitResource must run before a start, and StopVoiceRcognizer with the same context
 * releases everything; delayed runnables on a background HandlerThread forward timeouts to
 * handlers that build the dialogs.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.pioneerkit.ExtDeviceSpecInfo;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.mbg.pioneerkit.common.ExtScreenHelper;

public class VoiceRecognitionTools {
	/**
	 * Headset profile listener created by InitBT; it holds the BluetoothHeadset proxy and the
	 * connected device that StartBTVR, StopBTVR and the receiver read, and stays null until InitBT
	 * passes the availability check.
	 */
	private BluetoothListener mserviceListener = null;
	/**
	 * Receiver for headset audio and connection changes, created by InitBT and registered on the
	 * application context in RegisterReceiver.
	 */
	private BroadcastReceiver mReceiver = null;
	/**
	 * Created in InitSpeechRecognizer for myContext and destroyed in InitResource or
	 * StopVoiceRcognizer; most callers use it without a null check, so InitResource must have run
	 * before a start or before any dialog button that cancels it.
	 */
	private SpeechRecognizer mSpeechRcognizer = null;
	/**
	 * Background thread whose looper runs the delayed timeout runnables; InitResource quits it and
	 * replaces it for each new context.
	 */
	private HandlerThread mRemoteListenerThread = null;
	/**
	 * Posts mRemoteListenerRunnable (LISTENTIME) and mVoiceListenerRunnable (WAITVOICETIME), so
	 * removeCallbacks must target this handler; it is null before the first InitResource, hence
	 * the null checks around it.
	 */
	private Handler mRemoteListenerHandler = null;
	/**
	 * Receives recognised text; set and cleared by RegisterTextListener and
	 * UnRegisterTextListener, and checked for null before each call.
	 */
	private TextListener mtextListener;
	/**
	 * True from startVr until stopVr or an abort path clears it; while it is true
	 * StartVoiceRecognition does nothing, so two sessions cannot overlap.
	 */
	private boolean misVr = false;
	private AlertDialog malertDialog = null;
	/**
	 * True when no start request is outstanding. StartVoiceRecognition sends a request only while
	 * it is true and then clears it; replies, headset broadcasts, failures and timeouts set it
	 * back so a new start is accepted.
	 */
	private boolean misRequestFinish = true;
	private boolean misRegistedReceiver = false;
	/**
	 * Set once pRequestVoiceRecognition(1) has been sent; stopVr and the StartBTVR failure paths
	 * use it so the matching (0) is sent once, then clear it.
	 */
	private  boolean mbSendStateVoiceRequestFlag = false;
	private boolean mbCancel = false;  //音声認識開始時の認識ダイアログ表示中、もしくは
									   //音声認識中のキャンセル処理中である事を表すフラグ。
	private boolean mbSendTerminateFlag = false;
	/**
	 * True between a completed InitResource and StopVoiceRcognizer; it guards teardown so destroy
	 * and unregister run only after setup.
	 */
	private boolean mbIsInitial =false;

	/**
	 * Context of the screen using the tools; it is cast to Activity before each dialog, so it must
	 * be an Activity. InitResource and StopVoiceRcognizer compare it by reference to decide
	 * whether to act.
	 */
	private Context myContext;
	
	/**
	 * Lowest API level JudgeVersionAble accepts for the headset route.
	 */
	private static final int SDK_VERSION_MIN=14;
    private final int REQUEST_MAX_RESULTS=5;
	/**
	 * Shared instance returned by getInstance, created on its first call.
	 */
	private static VoiceRecognitionTools VoiceRecognition = null;
	/**
	 * Zero-length array used as the monitor for InitResource and StopVoiceRcognizer, so setup and
	 * teardown do not interleave across threads.
	 */
	private static byte[] mGoogleVRStatusLock = new byte[0];
    public static final boolean DEBUG=true;
	/**
	 * Milliseconds after a headset start or stop before mRemoteListenerRunnable shows its dialog,
	 * unless an audio-state broadcast removes it first.
	 */
	public static final int LISTENTIME=5000;
    /**
     * Cap on the alternatives requested in startVr and on the rows listed in onResults.
     */
    private static final int LISTMAXCOUNT=5;
	public static final int VOICE_RECOGNITION_START_REPLAY=1000;
	public static final int VOICE_RECOGNITION_END_REPLAY=1001;
	public static final int VOICE_STATEINFO_CHANGE=1002;
	/**
	 * Milliseconds after onReadyForSpeech without speech before mVoiceListenerRunnable shows the
	 * timeout dialog; onBeginningOfSpeech, onError and onResults remove it.
	 */
	public static final int WAITVOICETIME=15000;


	/**
	 * Runs on the RemoteListener thread, so it only posts message 0 to screenUpdateHandler, which
	 * builds the dialog on the thread that owns that handler's looper.
	 */
	private Runnable mRemoteListenerRunnable = new Runnable() {
		@Override
		public void run() {
			screenUpdateHandler.obtainMessage(0).sendToTarget();
		}
	};

	/**
	 * A Handler made with no looper argument binds to the looper of the thread that constructs
	 * this instance, so the first getInstance call must come from a looper thread, normally the UI
	 * thread.
	 */
	private Handler screenUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0x00:				    	
					{						
				    	 // Reached when LISTENTIME passed after a headset start or stop and no
				    	 // audio-state broadcast removed the runnable. The request is closed so a
				    	 // new start is accepted, and any open dialog is replaced by the one
				    	 // titled ID_13.
				    	 misRequestFinish =true;
				    	 ExtScreenHelper.ExtLog_Debug("Handler case 0x00");
				    	 if (malertDialog != null && malertDialog.isShowing()) {						
				    		 malertDialog.dismiss();
						 }
				    	 // A null context or a finishing Activity skips the dialog, so nothing is
				    	 // shown on a closing screen; the same guard comes before each dialog
				    	 // below.
				    	 if (myContext != null && !((Activity) myContext).isFinishing()) {
				    					LayoutInflater factory = LayoutInflater.from(myContext);
				    					View dialogView = factory.inflate(getcurrntImageView(myContext),null);
				    					dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
				    					malertDialog =new AlertDialog.Builder(myContext)
				    					.setTitle(R.string.STR_01_08_01_ID_13)
				    					.setNegativeButton(R.string.STR_01_08_01_ID_14, new DialogInterface.OnClickListener() {
				    						public void onClick(DialogInterface dialog, int which) {
				    							dialog.dismiss();
												// Only a running session is stopped; stopVr already
												// clears misVr, so the assignment after it keeps the
												// flag false.
												if (misVr) {
												    stopVr();
													misVr = false;
							    				}                                               
				    						}
				    	                })		    	                       
					                    .setOnCancelListener(new OnCancelListener(){
											public void onCancel(DialogInterface dialog) {
												stopVr();
											}
										})
										.setView(dialogView)
										.setIcon(0)
										.show();
				    					
									//Dialogの外をタッチした時、Dialogを閉じない
				    					malertDialog.setCanceledOnTouchOutside(false);  
                                        //Dialogが表示された時、ガイダンス音声の再生
									    PlayNotifyVoice(); 
				    	 } 
					 }
					 break;
				}
			}
		};
		

	public VoiceRecognitionTools() {
	}

	/**
	 * Like mRemoteListenerRunnable, forwards the WAITVOICETIME timeout from the background thread
	 * to VoiceListenerHandler.
	 */
	private Runnable mVoiceListenerRunnable = new Runnable(){
		@Override
		public void run() {	
			VoiceListenerHandler.obtainMessage(0).sendToTarget();
		}
	};

	/**
	 * Handles the no-speech timeout that onReadyForSpeech arms; it fires only if no speech, error
	 * or result removed the runnable within 15000 ms.
	 */
	private Handler VoiceListenerHandler =  new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x00:
				ExtScreenHelper.ExtLog_Debug("VoiceListenerHandler handleMessage");
				// mbCancel keeps a repeated timeout, or a cancel already in progress, from
				// stacking another dialog; setting it before stopVr also makes the recognizer
				// callbacks that follow skip their own dialogs.
				if (!mbCancel){
					mbCancel = true;
					stopVr();
					if (malertDialog != null && malertDialog.isShowing()) {
						malertDialog.dismiss();
					}
					if (myContext != null && !((Activity) myContext).isFinishing()) {
										LayoutInflater factory = LayoutInflater.from(myContext);
										View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										malertDialog = new AlertDialog.Builder(myContext) 
										.setTitle(R.string.STR_01_08_01_ID_07)
										.setNegativeButton(R.string.STR_01_08_01_ID_09, new DialogInterface.OnClickListener() {                         
										public void onClick(DialogInterface dialog, int which) {                             
											// The recognizer is cancelled here because stopVr only
											// resets the session flags and the headset route, not
											// the SpeechRecognizer.
											mSpeechRcognizer.cancel();
									  		dialog.dismiss();
										}  	                       
										})  
										.setPositiveButton(R.string.STR_01_08_01_ID_08, new DialogInterface.OnClickListener() {    
										public void onClick(DialogInterface dialog, int which) {    
										dialog.dismiss();                             
										mSpeechRcognizer.cancel();                             
										// Retry cancels the old recognition first;
										// StartVoiceRecognition then clears mbCancel and runs the
										// whole start flow again.
										StartVoiceRecognition();                             
										}                         
										})     
										.setOnCancelListener(new OnCancelListener(){
										public void onCancel(DialogInterface dialog) {
											mSpeechRcognizer.cancel();
										}
										})
										.setView(dialogView)
										.setIcon(0)
										.show();           
								        
										//Dialogの外をタッチした時、Dialogを閉じない
										malertDialog.setCanceledOnTouchOutside(false);
										PlayNotifyVoice();
					}
				}
				break;
			}
		}		
	};
	
	/**
	 * Lazy creation with no locking; this is also the instance the headset receiver reaches when
	 * it clears misVr.
	 */
	public static VoiceRecognitionTools getInstance() {
		if (VoiceRecognition == null) {
			VoiceRecognition =new VoiceRecognitionTools();
		}
		return VoiceRecognition;
	}

	/**
	 * Need input contect,and Shouldn't be null
	 */
	
	public void InitResource(Context context) {
		ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition InitResource start");

		synchronized (mGoogleVRStatusLock) {

			if (myContext != context) {
				if (mbIsInitial) {
					ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition InitResource stop VR");

					// stopVr runs first, so a sent request is balanced with (0) and headset
					// recognition is stopped before the old objects are released.
					stopVr();
					mSpeechRcognizer.destroy();
					UnRegisterReceiver();
					mbIsInitial = false;
				}
				myContext = context;
				// SpeechRcognizer的作成
				InitSpeechRecognizer();
				InitBT();
	            RegisterReceiver();
				mbIsInitial = true;
				// A new RemoteListener thread starts for each binding, and the previous one is quit.
				// Its handler only carries the delayed timeout runnables.
				if (mRemoteListenerThread != null) {
					// Quitting the old thread also drops the timeout runnables still queued on it.
					mRemoteListenerThread.quit();
				}
				mRemoteListenerThread = new HandlerThread("RemoteListener");
				mRemoteListenerThread.start();
				// The handler takes the new thread's looper, so postDelayed runs the runnables
				// there; start() has to come before getLooper.
				mRemoteListenerHandler = new Handler(mRemoteListenerThread.getLooper());

				ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition InitResource End");
			}
		}
	}

		/**
		 * Parses the API level from Build.VERSION.SDK and compares it with SDK_VERSION_MIN; for
		 * example "19" gives 19 >= 14, true, and "10" gives false.
		 */
		public boolean JudgeVersionAble(){           
				String versionstr=Build.VERSION.SDK;
				int version=Integer.valueOf(versionstr);
				return version>=SDK_VERSION_MIN;
		}
			
		public void RegisterReceiver() {
            // Registers only when a context exists and JudgeBTValiable passes; otherwise nothing
            // is registered, misRegistedReceiver stays false, and UnRegisterReceiver later skips.
            // The headset proxy arrives later through mserviceListener.onServiceConnected.
            if (myContext != null && JudgeBTValiable()) {
                // Uses the application context so the proxy and receiver are not tied to one
                // Activity; UnRegisterReceiver undoes them through the same application context.
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(myContext.getApplicationContext(),
                        mserviceListener, BluetoothProfile.HEADSET);
                misRegistedReceiver = true;
                
                IntentFilter filter = new IntentFilter();                           
                filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);    	
                myContext.getApplicationContext().registerReceiver(mReceiver, filter);
                ExtScreenHelper.ExtLog_Debug("GoogleVR RegisterReceiver End mReceiver:" +mReceiver);
            }
	    }
		
		
		public void UnRegisterReceiver(){
			// Undoes RegisterReceiver once; the flag prevents a second unregisterReceiver, which
			// throws for a receiver that is not registered.
			if (misRegistedReceiver) {
                // The proxy is closed only if onServiceConnected delivered one.
                if (mserviceListener != null && mserviceListener.btHeadset != null) {
                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET,
                            mserviceListener.btHeadset);
                }
				if (myContext != null) {
					myContext.getApplicationContext().unregisterReceiver(mReceiver);
				}
				
	    		misRegistedReceiver = false;  
	    		ExtScreenHelper.ExtLog_Debug("GoogleVR UnRegisterReceiver End");
			}
		}
		
	
		/**
		 * Closes the current dialog and asks the recognizer to stop listening. Unlike cancel,
		 * stopListening lets the recognizer finish on speech already heard, so onResults or
		 * onError can still follow.
		 */
		public void DismissDialog(){			
			if (DEBUG)
			ExtScreenHelper.ExtLog_Debug("DismissDialog");
			if(malertDialog!=null&&malertDialog.isShowing()){
				malertDialog.dismiss();
			}
			mSpeechRcognizer.stopListening();	
		}


		/**
		 * Releases everything only when called with the context InitResource last accepted, so a
		 * screen that lost ownership cannot tear down a newer screen's setup. Clearing myContext
		 * lets the next InitResource set up again, even with the same context.
		 */
		public void StopVoiceRcognizer(Context context) {
			ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition StopVoiceRcognizer Stop VR");
			synchronized (mGoogleVRStatusLock) {
				if (mbIsInitial) {
					if (myContext == context) {
						ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition StopVoiceRcognizer SpeechRcognizer.destroy()");
						stopVr();
						mSpeechRcognizer.destroy();
						if (mRemoteListenerHandler != null) {
							// Removes the headset timeout so screenUpdateHandler shows no dialog
							// after teardown.
							mRemoteListenerHandler.removeCallbacks(mRemoteListenerRunnable);
						}
						UnRegisterReceiver();
						if (malertDialog != null && malertDialog.isShowing()) {
							malertDialog.dismiss();
						}
						myContext = null;
						mbIsInitial = false;

						ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition StopVoiceRcognizer End");
					}
				}
			}
		}
		
		/**
		 * Clears mbCancel so the new session's callbacks show their dialogs. With a running
		 * session, or with a request still outstanding, it does nothing. When the headset route is
		 * available it sends a request and continues in onReceiveVRReply; otherwise it starts the
		 * phone microphone at once through startVr.
		 */
		public void StartVoiceRecognition(){
			mbCancel = false;
			if (misVr) {
				ExtScreenHelper.ExtLog_Debug("StartVoiceRecognition Do Nothing misVr:" + misVr);
			}else{
				if (misRequestFinish) {
					if (JudgeBTValiable()) {
						misRequestFinish = false;
						ExtScreenHelper.ExtLog_Debug("StartVoiceRecognition NaviMachine VR START");
						// onReceiveVRReply handles a reply with cmd 1 and result 1 to this request
						// by calling StartBTVR.
						PioneerKit.pRequestVoiceRecognition(1);
						mbSendStateVoiceRequestFlag = true; 
						// A terminate received before this request does not hold for it.
						mbSendTerminateFlag = false;
					} else {
						// Without the headset route no request is outstanding, so the flag stays
						// true and recognition starts on the device microphone.
						misRequestFinish = true;
						ExtScreenHelper.ExtLog_Debug("StartVoiceRecognition BT UnAvailble misVr:" + misVr);
						if (!misVr) {
							startVr();
						}
					}
				}else {
					ExtScreenHelper.ExtLog_Debug("StartVoiceRecognition Do Nothing misRequestFinish:" + misRequestFinish);
				}
			}
		}

		/**
		 * Chooses the dialog layout for the display class DensityUtil reports, with the default
		 * layout for any other value. The dialogs in this class inflate this layout and make one
		 * of its views visible: caution, microphone, phone, progress bar or list.
		 */
		private int getcurrntImageView(Context context){
			int imageview;
			switch(DensityUtil.getDefaultDisplay(myContext)){
				case DensityUtil.LANDSCAPE_800:
					imageview=R.layout.voice_imageview800;break;
				case DensityUtil.LANDSCAPE_854:
					imageview=R.layout.voice_imageview854;break;
				case DensityUtil.LANDSCAPE_960:
					imageview=R.layout.voice_imageview960;break;
				case DensityUtil.LANDSCAPE_1280:
					imageview=R.layout.voice_imageview1280;break;
				case DensityUtil.LANDSCAPE_1184:
					imageview=R.layout.voice_imageview1184;break;
				case DensityUtil.LANDSCAPE_1920:
					imageview=R.layout.voice_imageview1920;break;
				default:
					imageview=R.layout.voice_imageview_default;
			}
			return imageview;
		}
		
		/**
		 * Row layout for the result list in onResults, chosen from the same display classes as
		 * getcurrntImageView.
		 */
		private int getCurrntListItemView(Context context){
			int ListItemView;
			switch(DensityUtil.getDefaultDisplay(myContext)){
				case DensityUtil.LANDSCAPE_800:
					ListItemView=R.layout.voice_icon_listview_item800;break;
				case DensityUtil.LANDSCAPE_854:
					ListItemView=R.layout.voice_icon_listview_item854;break;
				case DensityUtil.LANDSCAPE_960:
					ListItemView=R.layout.voice_icon_listview_item960;break;
				case DensityUtil.LANDSCAPE_1280:
					ListItemView=R.layout.voice_icon_listview_item1280;break;
				case DensityUtil.LANDSCAPE_1184:
					ListItemView=R.layout.voice_icon_listview_item1184;break;
				case DensityUtil.LANDSCAPE_1920:
					ListItemView=R.layout.voice_icon_listview_item1920;break;
				default:
					ListItemView=R.layout.voice_icon_listview_item_default;
			
			}
			return ListItemView;
		}

		/**
		 * result 1 with cmd 1 continues to StartBTVR, and result 1 with any other cmd only logs.
		 * Any other result closes the request so StartVoiceRecognition accepts a new one, then
		 * shows the failure dialog titled ID_15.
		 */
		public void onReceiveVRReply(int cmd, int result){
			if (result == 1) {
				if (DEBUG) {
					ExtScreenHelper.ExtLog_Debug("GoogleVR onReceiveVRReply EXT_DEVICE_VR_REPLY_OK");
				}

				if (cmd == 1) {
					if (DEBUG) {
						ExtScreenHelper.ExtLog_Debug("onReceiveVRReply cmd:" +cmd +",result:"+result);
					}
					StartBTVR();
				}
			}else {
				ExtScreenHelper.ExtLog_Debug("GoogleVR onReceiveVRReply EXT_DEVICE_VR_REPLY_NG");

				misRequestFinish = true;
				if (myContext != null && !((Activity) myContext).isFinishing()) {
					LayoutInflater factory = LayoutInflater.from(myContext);
					View dialogView = factory.inflate(getcurrntImageView(myContext),null);
					dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
					malertDialog = new AlertDialog.Builder(
							myContext)
							.setTitle(R.string.STR_01_08_01_ID_15)					
							.setNegativeButton(R.string.STR_01_08_01_ID_16,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											stopVr();
										}
									}).setView(dialogView).setIcon(0)
									.setOnCancelListener(
											new OnCancelListener(){
												public void onCancel(DialogInterface dialog) {
													stopVr();
												}
											}
									).show();	
					//Dialogの外をタッチした時、Dialogを閉じない
					malertDialog.setCanceledOnTouchOutside(false);
                    PlayNotifyVoice();
				}
			}
		}		
		
		/**
		 * Only a false state is acted on, and only while no cancel is in progress. A running
		 * session then has its dialog replaced, the request closed, the session stopped and the
		 * recognizer cancelled, and an interruption dialog offers a restart. The headset timeout
		 * is removed even when no session is running.
		 */
		public void onReceiveVRStateInfo(boolean state){			
	    	    if (DEBUG) {
	    	    	ExtScreenHelper.ExtLog_Debug("GoogleVR VoiceRecognition onReceiveVRStateInfo state:" +state);
	    	    }	    	    
	    	    if (!state) {	
	    	    	if (!mbCancel) {
	    	    		    if (misVr) {
	    	            	 if (malertDialog != null && malertDialog.isShowing()) {
	    	            		malertDialog.dismiss();
	    	            	 }  	        	
	    	            	 misRequestFinish = true;	   	        
	    	            	 stopVr();
	    	            	 if (myContext != null && !((Activity) myContext).isFinishing()){
	    								// Marks the cancel before the recognizer is cancelled, so
	    								// the callbacks that follow skip their own dialogs.
	    								mbCancel = true;
	    								LayoutInflater factory = LayoutInflater.from(myContext);
	    								View dialogView = factory.inflate(getcurrntImageView(myContext),null);
	    								dialogView.findViewById(R.id.contentcaution)
	    								.setVisibility(View.VISIBLE);
	    				    	 		malertDialog=
	    				    	 		new AlertDialog.Builder(myContext)
	    								.setTitle(R.string.STR_01_08_01_ID_29)
	    								.setNegativeButton(R.string.STR_01_08_01_ID_31,new DialogInterface.OnClickListener() {
	    									public void onClick(DialogInterface dialog, int which) {
	    										dialog.dismiss();
	    									}
	    								})
	    								.setPositiveButton(R.string.STR_01_08_01_ID_30,new DialogInterface.OnClickListener() {				
	    									//ユーザーがOKボタン（再開）を押すと、音声認識を再開する
	    									public void onClick(DialogInterface dialog, int which) {
	    										dialog.dismiss();	
	    										StartVoiceRecognition();
	    									}
	    								})
	    								.setOnCancelListener(new OnCancelListener(){
	    									public void onCancel(DialogInterface dialog) {
	    									}
	    								})
	    								.setView(dialogView)
	    								.setIcon(0)
	    								.show();
	    				    	 		
	    				    	 		//Dialogの外をタッチした時、Dialogを閉じない
	    				    	 		malertDialog.setCanceledOnTouchOutside(false);  
	    				    	 		PlayNotifyVoice();
	    	            	 }   
	    	            	 mSpeechRcognizer.cancel();
	    	            	 misVr = false;                                
	    	 		    }
	    	            if (mRemoteListenerHandler!= null) {
	    	            	mRemoteListenerHandler.removeCallbacks(mRemoteListenerRunnable);
	    				}
					}
				}
			}
		

		/**
		 * misVr is set first, so StartVoiceRecognition ignores starts during this call, and each
		 * failure path clears it again. Recognition needs a context, an available recognition
		 * service and a non-null details intent; if either check fails, a dialog titled ID_26
		 * offers a retry through StartVoiceRecognition.
		 */
		private void startVr() {
			misVr = true;
			
			if (DEBUG){
				ExtScreenHelper.ExtLog_Debug("startVr myContext:" +myContext);
			}

					if (myContext != null &&
						SpeechRecognizer.isRecognitionAvailable(myContext.getApplicationContext())) {
						if(DEBUG){
							ExtScreenHelper.ExtLog_Debug("startVr isRecognitionAvailable true");
						}
						  // getVoiceDetailsIntent can return null, which the else branch below
						  // handles as a failure.
						  Intent intent =RecognizerIntent.getVoiceDetailsIntent(
								  myContext.getApplicationContext());             
					      if (intent != null) {    
					    	  if (DEBUG) {
					    		  ExtScreenHelper.ExtLog_Debug("startVr startListening");
					    	  }
					          // The free-form model, the calling package and the result cap are
					          // added to the details intent before startListening; the listener
					          // set in InitSpeechRecognizer receives the outcome.
					          intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); 
					          intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
					        		  myContext.getPackageName()
					        		  );
					          // Asks for at most LISTMAXCOUNT (5) alternatives.
					          intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,LISTMAXCOUNT);
							  mSpeechRcognizer.startListening(intent);
					       }else{
					          // Cleared so a later StartVoiceRecognition is not blocked by the
					          // failed start.
					          misVr = false;
								if (myContext != null && !((Activity) myContext).isFinishing()) {
											LayoutInflater factory = LayoutInflater.from(myContext);
											View dialogView = factory.inflate(getcurrntImageView(myContext),null);
											dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
			    	                        malertDialog = new AlertDialog.Builder(myContext)
			                                .setTitle(R.string.STR_01_08_01_ID_26)			                                 
					                        .setNegativeButton(R.string.STR_01_08_01_ID_28, 
					                        			new DialogInterface.OnClickListener() {
					                        				public void onClick(DialogInterface dialog, int which) {
					                        					dialog.dismiss();
					                        					stopVr();
					                        				}
					                        			} )
					                        .setPositiveButton(R.string.STR_01_08_01_ID_27, 
					                        			new DialogInterface.OnClickListener() {
								                            public void onClick(DialogInterface dialog, int which) {
								                            	dialog.dismiss();  
								                            	StartVoiceRecognition();
								                            }
							                            } )                                	                       
						                    .setOnCancelListener(new OnCancelListener(){
												public void onCancel(DialogInterface dialog) {
													stopVr();
												}
											})
										    .setView(dialogView)		                            
					                        .setIcon(0)
					                        .show();
			    					
											//Dialogの外をタッチした時、Dialogを閉じない
			    	                        malertDialog.setCanceledOnTouchOutside(false);  
                                            PlayNotifyVoice();

			    	                    }  
					          if(DEBUG){
					        	  ExtScreenHelper.ExtLog_Debug("VoiceDetailsIntent is null");
					        	  }
							   }
					}
					else {
						misVr = false;
						if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
			                              malertDialog = new AlertDialog.Builder(myContext)
			                              .setTitle(R.string.STR_01_08_01_ID_26)			                                 
				                          .setNegativeButton(R.string.STR_01_08_01_ID_28, 
				                        			new DialogInterface.OnClickListener() {
				                        				public void onClick(DialogInterface dialog, int which) {
				                        					dialog.dismiss();
				                        					stopVr();
				                        				}
				                        			} )
				                        .setPositiveButton(R.string.STR_01_08_01_ID_27, 
				                        			new DialogInterface.OnClickListener() {
							                            public void onClick(DialogInterface dialog, int which) {
							                            	dialog.dismiss();  
                                                            StartVoiceRecognition();
							                            }
						                            } )                                	                       
					                    .setOnCancelListener(new OnCancelListener(){
											public void onCancel(DialogInterface dialog) {
                    		                            stopVr();
                    				    }
										})
										.setView(dialogView)
									    .setIcon(0)
				                        .show();
			                              
											//Dialogの外をタッチした時、Dialogを閉じない
			    	                        malertDialog.setCanceledOnTouchOutside(false);  
                                            PlayNotifyVoice();
					     ExtScreenHelper.ExtLog_Debug("startVr  Recognition Unavailable");
						 }
					}
		
		}
		
		/**
		 * Does nothing unless misVr is set, so repeated calls from several buttons have no further
		 * effect. Example: after a start request with no terminate received, it sends
		 * pRequestVoiceRecognition(0) and clears the request flag; after onReceiveVRTerminate it
		 * skips the (0) and only clears the terminate flag. It then stops the headset route but
		 * leaves the SpeechRecognizer to the caller.
		 */
		private void stopVr(){			
			if (misVr) {
				mbCancel = true;
				misVr=false;
				if (mbSendStateVoiceRequestFlag && !mbSendTerminateFlag) {
					PioneerKit.pRequestVoiceRecognition(0);                                       
					mbSendStateVoiceRequestFlag = false;                                                              
			    }else {
					mbSendTerminateFlag = false;
				}			                                           
			    StopBTVR();
			}
		}
		
		/**
		 * Stops headset voice recognition only while the headset reports audio connected to the
		 * stored device. On success it posts the LISTENTIME runnable; the audio-disconnected
		 * broadcast removes it, otherwise screenUpdateHandler shows its dialog 5000 ms later.
		 */
		private void StopBTVR(){
			 if (mserviceListener != null && mserviceListener.btHeadset != null &&
					 mserviceListener.btDevice != null) {
				 if(mserviceListener.btHeadset.isAudioConnected(
						 mserviceListener.btDevice)) {
				 boolean stopVR = mserviceListener.btHeadset.stopVoiceRecognition(
						 mserviceListener.btDevice);				 
				 ExtScreenHelper.ExtLog_Debug("Notify stopVoiceRecognition command is succedded.");
				 
				 if (stopVR) {                             
					if (mRemoteListenerHandler != null) {   
						mRemoteListenerHandler.postDelayed(mRemoteListenerRunnable, LISTENTIME);
					}                                     
				 }
				 else {                                    
					 ExtScreenHelper.ExtLog_Debug("Failed BluetoothHeadset.stopVoiceRecognition");
				 }
				}
			}

		}
		/**
		 * Continues a granted start request on the headset route. It returns false when it handed
		 * off, either by retrying setup or by starting recognition on audio that is already
		 * connected, and true on every other path.
		 */
		private boolean StartBTVR() {
			if (JudgeBTValiable()) {
				if(DEBUG){       		           		
					ExtScreenHelper.ExtLog_Debug("StartBTVR BT Availble");
				}
				// InitBT never got past the availability check, so setup and registration are
				// retried and the start is replayed: misRequestFinish is reopened so
				// StartVoiceRecognition sends a fresh request (1).
				if (!minitBTVR) {
					InitBT();
		            RegisterReceiver(); 
		            misRequestFinish = true;
		            StartVoiceRecognition();
		            ExtScreenHelper.ExtLog_Debug("StartBTVR minitBTVR == false");
		            return false; 
				}
				else if (mserviceListener != null) {
					if(mserviceListener.btHeadset != null && mserviceListener.btDevice != null) {    
						// The headset audio is already connected, so recognition starts at once
						// without a new headset voice-recognition command.
						if (mserviceListener.btHeadset.isAudioConnected(mserviceListener.btDevice)) {
							misRequestFinish = true;
							if (!misVr) {
								startVr();
							}    		    			
							if (DEBUG) {
								ExtScreenHelper.ExtLog_Debug("StartBTVR AudioConnected");
							}
							return false;
						}else {
							// The stop result is only logged; the result of the start that follows
							// decides which path runs.
							boolean stopVR = mserviceListener.btHeadset.stopVoiceRecognition(
									mserviceListener.btDevice);
							ExtScreenHelper.ExtLog_Debug("stopVoiceRecognition result = " + String.valueOf(stopVR));
							boolean startVR = mserviceListener.btHeadset.startVoiceRecognition(
									mserviceListener.btDevice );   
							ExtScreenHelper.ExtLog_Debug("StartBTVR startVoiceRecognition startVR:" + startVR);
							// On success, recognition begins when the audio-state broadcast
							// reports CONNECTING then CONNECTED, and that broadcast also removes
							// this runnable; otherwise the timeout dialog appears after 5000 ms.
							if (startVR) {
								if (mRemoteListenerHandler != null) {   
									mRemoteListenerHandler.postDelayed(mRemoteListenerRunnable, LISTENTIME);
								}
							}else {
								ExtScreenHelper.ExtLog_Debug("StartBTVR stopVoiceRecognition error,mbSendStateVoiceRequestFlag:"
								+mbSendStateVoiceRequestFlag);
								// On failure the headset is told to stop, the request is closed
								// and a sent (1) is balanced with (0) before the error dialog
								// appears.
								mserviceListener.btHeadset.stopVoiceRecognition(
										mserviceListener.btDevice);
								misRequestFinish = true;
								if (mbSendStateVoiceRequestFlag) {
                                    PioneerKit.pRequestVoiceRecognition(0);
									mbSendStateVoiceRequestFlag = false;
								}
								if (myContext != null && !((Activity) myContext).isFinishing()) {
									LayoutInflater factory = LayoutInflater.from(myContext);
									View dialogView = factory.inflate(getcurrntImageView(myContext),null);
									dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
				                    malertDialog = new AlertDialog.Builder(myContext)
				                    .setTitle(R.string.STR_01_08_01_ID_26)			                                 
						            .setNegativeButton(R.string.STR_01_08_01_ID_28, 
						                			new DialogInterface.OnClickListener() {
						                				public void onClick(DialogInterface dialog, int which) {
						                					dialog.dismiss();
						                				}
						                			} )
						            .setPositiveButton(R.string.STR_01_08_01_ID_27, 
						                			new DialogInterface.OnClickListener() {
									                            public void onClick(DialogInterface dialog, int which) {
									                            	dialog.dismiss();  
                                                                    StartVoiceRecognition();
									                            }
								                            } )                                	                       
						             .setOnCancelListener(
						            		 new  OnCancelListener(){
						            			 public void onCancel(DialogInterface dialog) {
						            			 }
						            		 }
						            ).setView(dialogView)
						             .setIcon(0)
						             .show();	
						    					
									//Dialogの外をタッチした時、Dialogを閉じない
				    	                        malertDialog.setCanceledOnTouchOutside(false);  
								 }
							}
						}				
					}else {   
						if (DEBUG) {
							ExtScreenHelper.ExtLog_Debug("StartBTVR (mserviceListener.btHeadset == null)  " +
							"mserviceListener.btDevice == null!!");
						}
						if (myContext != null && !((Activity) myContext).isFinishing()) {
							LayoutInflater factory = LayoutInflater.from(myContext);
							View dialogView = factory.inflate(getcurrntImageView(myContext),null);
							dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
		                    malertDialog = new AlertDialog.Builder(myContext)
		                    .setTitle(R.string.STR_01_08_01_ID_13)
		                    .setNegativeButton(R.string.STR_01_08_01_ID_14, new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
                                     dialog.dismiss();
                                     if (misVr) {
                                        stopVr();
                                        misVr = false;
                                     }                                              
		                       }
		                    })
			                .setOnCancelListener(new OnCancelListener(){
						       public void onCancel(DialogInterface dialog) {
						          stopVr();  
						        }
			                 })
			                 .setView(dialogView)
			                 .setIcon(0).show();
					    					
								//Dialogの外をタッチした時、Dialogを閉じない
		    	                malertDialog.setCanceledOnTouchOutside(false);  
		    	                PlayNotifyVoice();
						 }
						// With no headset proxy or device, the request is closed so the user can
						// start again, and a sent (1) request is balanced with (0).
						misRequestFinish = true;
						if (mbSendStateVoiceRequestFlag) {
							PioneerKit.pRequestVoiceRecognition(0);
							mbSendStateVoiceRequestFlag = false;
						}
					}
				}else {                               
					// The listener is missing, so only the request is closed; no dialog is shown
					// and no (0) is sent.
					misRequestFinish =true;       	
					if (DEBUG) {
						ExtScreenHelper.ExtLog_Debug("StartBTVR serviceListener == null!!");
					}        		
				}
			}else {
				// The route stopped being available after the request was granted; the request is
				// closed and no dialog is shown.
				misRequestFinish =true;
			}
			
			return true;
		}
		
		/**
		 * Decides between the headset and phone routes. All of these must hold: device spec
		 * present with connected mode 0, advanced app mode, API level, device support or test
		 * mode, and VR state availability. The checks run again to build the log line after the
		 * decision.
		 */
		private boolean JudgeBTValiable(){
			boolean BTAvailble=false;
			ExtDeviceSpecInfo specinfo = ExtRequiredListener.getmDeviceSpecinfo();
			if ( specinfo != null &&
					 (specinfo.getConnectedMode() == 0) &&
					 PioneerKit.pIsAdvancedAppMode() &&
					 JudgeVersionAble() && isDeviceInfoEnable() && PioneerKit.pIsVRStateAvailable()) {
				BTAvailble = true;
			}
			if (specinfo == null) {
				ExtScreenHelper.ExtLog_Debug("JudgeBTValiable specinfo == null");
			}
			
			ExtScreenHelper.ExtLog_Debug("JudgeBTValiable isBTAvail:" + BTAvailble + ",Advanced:" + PioneerKit.pIsAdvancedAppMode() +
					",JudgeVersionAble:" +JudgeVersionAble() + ",deviceEnable:" +isDeviceInfoEnable() +
					",pIsVRStateAvailable:" +PioneerKit.pIsVRStateAvailable());

			return  BTAvailble;
		}

		//Speech新建
		private void InitSpeechRecognizer(){
					  // Creates the recognizer on the application context and attaches the
					  // listener that drives the dialogs; without a context nothing is created and
					  // the recognizer stays as it was.
					  if(myContext!=null){
					    mSpeechRcognizer = SpeechRecognizer
					      .createSpeechRecognizer(myContext.getApplicationContext(  ));		    	  
					    mSpeechRcognizer.setRecognitionListener(new RecognitionListener()
					    {
							// Rows for the multi-result dialog, rebuilt by each onResults that
							// lists more than one alternative; each row maps "content" to a text
							// and "image" to the search icon.
							private List<Map<String, Object>> list;

							public void onBeginningOfSpeech(  )
					      {
							  ExtScreenHelper.ExtLog_Debug("onBeginningOfSpeech");
							  // Speech has started, so the WAITVOICETIME no-speech timeout is
							  // dropped.
							  if (mRemoteListenerHandler != null) {
							      mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
							  }
					      }
					      public void onBufferReceived(byte[] buffer)
					      {
					      }
					      public void onEndOfSpeech(  )
//					      마이크로 유입된 음성이 끝난 시점에 반응하는 이벤트리스너
					      {
					    	  if (DEBUG) {
					    		  ExtScreenHelper.ExtLog_Debug("onEndOfSpeech");
					    	  }
							// Unless a cancel is in progress, the listening dialog is swapped for
							// a progress dialog while results are produced; its button and the
							// back key stop the session and cancel the recognizer.
							if (!mbCancel) {
								if (malertDialog!= null&& malertDialog.isShowing()) {
									malertDialog.dismiss();
								}
								if (myContext != null && !((Activity) myContext).isFinishing()) {
									LayoutInflater factory = LayoutInflater.from(myContext);
									View dialogView = factory.inflate(getcurrntImageView(myContext),null);
									dialogView.findViewById(R.id.content_progressBar).setVisibility(View.VISIBLE);
									malertDialog = new AlertDialog.Builder(
											myContext)
											.setTitle(R.string.STR_01_08_01_ID_05)
											.setNegativeButton(R.string.STR_01_08_01_ID_06,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
																stopVr();
																mSpeechRcognizer.cancel();
														}
													})

											.setView(dialogView)
											.setIcon(0)
											.setOnCancelListener(
													new OnCancelListener() {
														public void onCancel(
																DialogInterface dialog) {
                                                            stopVr();
                                                            mSpeechRcognizer.cancel();
														}
													}).show();

									//Dialogの外をタッチした時、Dialogを閉じない
									malertDialog.setCanceledOnTouchOutside(false);
								}
							}
					    }			     
					      public void onError(int error)
					      {
					    	   ExtScreenHelper.ExtLog_Debug("onError:" +error);
					    	   // During a cancel, errors are only logged. Otherwise the no-speech
					    	   // timeout is removed, the dialog is replaced by one chosen by error
					    	   // group, and stopVr runs for every error value.
					    	   if (mbCancel) {
					    		   ExtScreenHelper.ExtLog_Debug("onError mbCancel");
					    	   }else {
					    		   if (mRemoteListenerHandler != null) {
					    			   mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
					    		   }
					    		   if (malertDialog!= null && malertDialog.isShowing()) {
									 malertDialog.dismiss();
								   }
                                 	
								   PlayNotifyVoice();
				    		    // Network and network-timeout errors share one dialog; audio,
				    		    // client and insufficient-permission errors share another; server
				    		    // and busy errors share a third; speech timeout and no match each
				    		    // get their own. Any other value only logs. Every dialog offers a
				    		    // retry through StartVoiceRecognition.
				    		    switch (error)
								  {
								  case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
								  case SpeechRecognizer.ERROR_NETWORK:
									  ExtScreenHelper.ExtLog_Debug("Network error");
									  if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										  malertDialog = new AlertDialog.Builder(myContext)
										  .setTitle(R.string.STR_01_08_01_ID_17)
										  .setNegativeButton(R.string.STR_01_08_01_ID_19, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
											  }
										  })
										  .setPositiveButton(R.string.STR_01_08_01_ID_18, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
												  StartVoiceRecognition();
											  }
										  })
										  .setOnCancelListener(new OnCancelListener(){
											  public void onCancel(DialogInterface dialog) {
											  }
										  })
										  .setView(dialogView)
										  .setIcon(0)
										  .show();
										  //Dialogの外をタッチした時、Dialogを閉じない
										  malertDialog.setCanceledOnTouchOutside(false);
									  }
									  break;
				                  case SpeechRecognizer.ERROR_AUDIO:
				                  case SpeechRecognizer.ERROR_CLIENT:
				                  case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
						    		  ExtScreenHelper.ExtLog_Debug("Client error");
									  if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										  malertDialog = new AlertDialog.Builder(myContext)
										  .setTitle(R.string.STR_01_08_01_ID_26)
										  .setNegativeButton(R.string.STR_01_08_01_ID_28, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
											  }
										  })
										  .setPositiveButton(R.string.STR_01_08_01_ID_27, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
												  StartVoiceRecognition();
											  }
										  })
										  .setOnCancelListener(new OnCancelListener(){
											  public void onCancel(DialogInterface dialog) {
											  }
										  })
										  .setView(dialogView)
										  .setIcon(0)
										  .show();
										  //Dialogの外をタッチした時、Dialogを閉じない
										  malertDialog.setCanceledOnTouchOutside(false);
									  }
		    		                  break;
		    		              case SpeechRecognizer.ERROR_SERVER:
		    		              case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
									  if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										  malertDialog = new AlertDialog.Builder(myContext)
										  .setTitle(R.string.STR_01_08_01_ID_23)
										  .setNegativeButton(R.string.STR_01_08_01_ID_25, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
											  }
										  })
										  .setPositiveButton(R.string.STR_01_08_01_ID_24, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
												  StartVoiceRecognition();
											  }
										  })
										  .setOnCancelListener(new OnCancelListener(){
											  public void onCancel(DialogInterface dialog) {
											  }
										  })
										  .setView(dialogView)
										  .setIcon(0)
										  .show();
										  //Dialogの外をタッチした時、Dialogを閉じない
										  malertDialog.setCanceledOnTouchOutside(false);
									  }
									  break;
                                 case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                                      ExtScreenHelper.ExtLog_Debug("TIMEOUT");
									  if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										  malertDialog = new AlertDialog.Builder(myContext)
										  .setTitle(R.string.STR_01_08_01_ID_07)
										  .setNegativeButton(R.string.STR_01_08_01_ID_09, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
											  }
										  })
										  .setPositiveButton(R.string.STR_01_08_01_ID_08, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
												  StartVoiceRecognition();
											  }
										  })
										  .setOnCancelListener(new OnCancelListener(){
											  public void onCancel(DialogInterface dialog) {
												  stopVr();
											  }
										  })
										  .setView(dialogView)
										  .setIcon(0)
										  .show();
										  //Dialogの外をタッチした時、Dialogを閉じない
										  malertDialog.setCanceledOnTouchOutside(false);
									  }
		    		                  break;
					            case SpeechRecognizer.ERROR_NO_MATCH:
									  if (myContext != null && !((Activity) myContext).isFinishing()) {
										  LayoutInflater factory = LayoutInflater.from(myContext);
										  View dialogView = factory.inflate(getcurrntImageView(myContext),null);
										  dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
										  malertDialog = new AlertDialog.Builder(myContext)
										  .setTitle(R.string.STR_01_08_01_ID_20)
										  .setNegativeButton(R.string.STR_01_08_01_ID_22, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
											  }
										  })
										  .setPositiveButton(R.string.STR_01_08_01_ID_21, new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int which) {
												  dialog.dismiss();
												  StartVoiceRecognition();
											  }
										  })
										  .setOnCancelListener(new OnCancelListener(){
											  public void onCancel(DialogInterface dialog) {
											  }
										  })
										  .setView(dialogView)
										  .setIcon(0)
										  .show();
										  //Dialogの外をタッチした時、Dialogを閉じない
										  malertDialog.setCanceledOnTouchOutside(false);
									  }
					        	  break;
					            default:
					            	ExtScreenHelper.ExtLog_Debug("Network error");
				             }
				   			// Runs for every error value, including the default, so misVr is
				   			// cleared and a sent request is balanced even when no dialog appeared.
				   			stopVr();
							}
					      }
					      public void onEvent(int eventType, Bundle params)
					      {
					    	  ExtScreenHelper.ExtLog_Debug("onEvent");
					    	  
					      }
					      public void onPartialResults(Bundle partialResults)
					      {
					    	  ExtScreenHelper.ExtLog_Debug("onPartialResults");
					      }
					      public void onRmsChanged(float rmsdB)
					      {
					      }
					      public void onReadyForSpeech(final Bundle params)
//					                                        		음성인식 드라이버가 대기 상태가 되었을때 반응하는 이벤트 리스너
					      {
					    	  // Shows a microphone image when the headset route is available and a
					    	  // phone image otherwise. In both dialogs the button and the back key
					    	  // stop the session, cancel the recognizer and drop the no-speech
					    	  // timeout.
					    	  ExtScreenHelper.ExtLog_Debug("onReadyForSpeech");
					        
					        LayoutInflater factory = LayoutInflater.from(myContext);
					            				        
					        
					       View dialogView = factory.inflate(getcurrntImageView(myContext), null);
		                   if (JudgeBTValiable()) {   		
		                      dialogView.findViewById(R.id.contentmic).setVisibility(View.VISIBLE);   		
		                      if (myContext != null && !((Activity) myContext).isFinishing()) {
		                    	  malertDialog = new AlertDialog.Builder(myContext)
		                                 .setTitle(R.string.STR_01_08_01_ID_01)
	                                .setPositiveButton(R.string.STR_01_08_01_ID_02, new DialogInterface.OnClickListener() {
							                  public void onClick(DialogInterface dialog, int which) {
							                     dialog.dismiss();  
						                          stopVr();
						                          mSpeechRcognizer.cancel();
											      if (mRemoteListenerHandler != null) {
											      mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
							    				 }	
							                  }		 
						                  })
						                  .setOnCancelListener(new OnCancelListener(){
							                  public void onCancel(DialogInterface dialog) {
												  stopVr();
												  mSpeechRcognizer.cancel();
												  if (mRemoteListenerHandler != null) {
													  mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
												  }
							                   }	 
						                  })		                	                        
						                  .setView(dialogView)
						                  .setIcon(0)
						                  .create();
							     	      malertDialog.show();
	  									  //Dialogの外をタッチした時、Dialogを閉じない
			    	                      malertDialog.setCanceledOnTouchOutside(false);  
		                             }	
							}else {
								 dialogView.findViewById(R.id.contentphone).setVisibility(View.VISIBLE);  
								 if (myContext != null && !((Activity) myContext).isFinishing()) {
									 malertDialog = new AlertDialog.Builder(myContext)
									 .setTitle(R.string.STR_01_08_01_ID_03)
									 .setPositiveButton(R.string.STR_01_08_01_ID_04, new DialogInterface.OnClickListener() {
										 public void onClick(DialogInterface dialog, int which) {
											 dialog.dismiss(); 
											 stopVr();
                                             mSpeechRcognizer.cancel();
                                             if (mRemoteListenerHandler != null) {
                                                 mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
                                             }
										 }		 
									 })
									 .setOnCancelListener(new OnCancelListener(){                              	 
										 public void onCancel(DialogInterface dialog) {
											 stopVr();
											 mSpeechRcognizer.cancel();
											 if (mRemoteListenerHandler != null) {
												 mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
											 }
										 }	 
									 })		                	                        
									 .setView(dialogView)
									 .setIcon(0)
									 .create();
									 malertDialog.show();
									 //Dialogの外をタッチした時、Dialogを閉じない
	    	                        malertDialog.setCanceledOnTouchOutside(false);  
							     }
						   }  			                                      
						   // The timeout is re-armed for WAITVOICETIME (15000 ms), with any
						   // earlier copy removed first so only one is pending.
						   if (mRemoteListenerHandler!=null) {
							 mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
							 mRemoteListenerHandler.postDelayed(mVoiceListenerRunnable, WAITVOICETIME);
						   }		
					      }
					      public void onResults(Bundle results)
//					        음성 인식을 성공한 시점에 반응하는 이벤트 리스너
					      {
					    	  // The dialog and the no-speech timeout are cleared first, even
					    	  // during a cancel. With no cancel in progress: more than one
					    	  // alternative opens a list dialog, exactly one goes straight to the
					    	  // TextListener, an empty list does nothing more, and a missing list
					    	  // shows the no-match dialog.
					    	  ExtScreenHelper.ExtLog_Debug("onResults");
					    	  if (malertDialog!= null&& malertDialog.isShowing()) {
					    		  malertDialog.dismiss();
								 }
                             if (mRemoteListenerHandler != null) {
                            	 mRemoteListenerHandler.removeCallbacks(mVoiceListenerRunnable);
							 }
					      if (!mbCancel) {
		    		          PlayNotifyVoice();
								  ArrayList<String> recData = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);					                                            
							    	  if (recData != null) {
							    		  if (recData.size() > 0) {
							    			  
							    			  // The whole result list is copied into an array that
							    			  // the click handler indexes later, so each row maps
							    			  // to the same text it shows.
							    			  final CharSequence [] items = recData.toArray(new CharSequence[recData.size()]);							    				    			
					                          if (recData.size() > 1) {
					                            	if (myContext != null && !((Activity) myContext).isFinishing()) {
                                                        list = new ArrayList<Map<String, Object>>();
					                                    Map<String, Object> map = new HashMap<String, Object>();
										    	    	int loop;
										    	    	// Example: 7 alternatives give 5 rows and 3 give 3
										    	    	// rows; row i shows items[i], so a clicked position
										    	    	// maps straight back to items.
										    	    	if(recData.size()>=LISTMAXCOUNT){
										    	    	    // 根据需求 最多显示LISTMAXCOUNT个对象
										    	    		loop=LISTMAXCOUNT;
										    	    	   }else{
										    	    		loop = recData.size();
											    			  }
										    	    		for (int i=0; i < loop; i++) {
										    	    		  map = new HashMap<String, Object>();
											    	    		map.put("content",items[i]);
											    	    		map.put("image",
											    	    				R.drawable.voice_icon_search);
											    	    		list.add(map);
										    	    		}		
										    	    		LayoutInflater factory = LayoutInflater.from(myContext);
								    	    		        View dialogView = factory.inflate(getcurrntImageView(myContext),null);
								    	    		        dialogView.findViewById(R.id.content_listview).setVisibility(View.VISIBLE);
								    	    		        ListView listView=(ListView) dialogView.findViewById(R.id.content_listview);
								    	    		        // SimpleAdapter looks up each row map by these
								    	    		        // from-keys, so the two string resources must hold
								    	    		        // "content" and "image", the keys put into the map
								    	    		        // above, for the text and icon to appear.
								    	    		        listView.setAdapter(new SimpleAdapter(
										    	    				myContext, 
								    	    					    list, 
								    	    					    getCurrntListItemView(myContext),
								    	    					    new String[] {
								    	    					    		myContext.getString(
								    	    					    				R.string.voicerecognitiontools_string_server_content),
								    	    					            myContext.getString(
								    	    					            		R.string.voicerecognitiontools_string_server_image)
									    	    					    		},
								    	    					    new int[] {
								    	    					    		R.id.item_content,
								    	    					            R.id.item_icon}
								    	    		        ));
								    	    		        listView.setOnItemClickListener(
								    	    		        		new AdapterView.OnItemClickListener(){
								    	    		        			public void onItemClick(
										    	    		        		AdapterView<?> parent,
										    	    		        		View view,
										    	    		        		int position,
										    	    		        		long id) {													    	    		        				
							    	    		        				// The chosen text goes to the listener before the
							    	    		        				// dialog closes.
							    	    		        				if (mtextListener != null) {
							    	    		        					mtextListener.onTextChange((String)items[position]);
																	}
							    	    		        				if (malertDialog != null && malertDialog.isShowing()) {
																		malertDialog.dismiss();
																	}
							    	    		        				// The stopVr at the end of onResults has normally
							    	    		        				// cleared misVr before a row can be clicked, so this
							    	    		        				// call usually finds no running session.
							    	    		        				stopVr();
								    	    		        			}
								    	    		        		}
								    	    		        );
								 	    		                malertDialog =new AlertDialog.Builder(myContext)	
								    	    					.setTitle(R.string.STR_01_08_01_ID_10)
					                                            .setNegativeButton(R.string.STR_01_08_01_ID_12,
									                   							new DialogInterface.OnClickListener() {
										                   			         		public void onClick(DialogInterface dialog, int which) {
									                   			         				dialog.dismiss();
									                   			         				stopVr();
									                   							    }
								                   							    } )                       
														             	.setPositiveButton(R.string.STR_01_08_01_ID_11,
														             			new DialogInterface.OnClickListener() {
														             				public void onClick(DialogInterface dialog, int which) {
														             					dialog.dismiss();	
														             					StartVoiceRecognition();        
														             				}
														             			} )
												                        .setOnCancelListener(
																			new OnCancelListener(){
																				public void onCancel(DialogInterface dialog) {
																					stopVr();
																				}	                                                		   	
																			})                                                       	       
														                .setIcon(0)
														                .create(); 
					    					
											//Dialogの外をタッチした時、Dialogを閉じない
				    	                    malertDialog.setCanceledOnTouchOutside(false); 									    	                    
				    	        			// The view is set on the created dialog with zero
				    	        			// spacing on all four sides, so the list fills the
				    	        			// dialog body.
				    	        			malertDialog.setView(dialogView,0,0,0,0);					    	                    
				    	                    malertDialog.show();
							    	    	     }
							    	    	    	}
												// A single alternative needs no choice and is
												// delivered directly.
												if (recData.size() == 1) {
													if (mtextListener != null) {
														mtextListener.onTextChange((String)items[0]);
													}								    	    	    
												}					                
							    	    	}
										}else {
												if (myContext != null && !((Activity) myContext).isFinishing()) {
												  LayoutInflater factory = LayoutInflater.from(myContext);
                                                   View dialogView = factory.inflate(getcurrntImageView(myContext),null);
                                                   dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
													malertDialog =new AlertDialog.Builder(myContext)
													.setTitle(R.string.STR_01_08_01_ID_20)
	                                                .setNegativeButton(R.string.STR_01_08_01_ID_22,
                                                     new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {
																dialog.dismiss();
																stopVr();
													  		}	  	                       
														} )                                	                        	                                	                       
													 .setPositiveButton(R.string.STR_01_08_01_ID_21,
															 new DialogInterface.OnClickListener() {
															 	public void onClick(DialogInterface dialog, int which) {
														    		dialog.dismiss();  
														    		StartVoiceRecognition();
														   }
													     } )
													    .setOnCancelListener(new OnCancelListener(){
														     	public void onCancel(DialogInterface dialog) {
																	stopVr();
																}
														}).setView(dialogView).setIcon(0).show();											    	                
												        
														//Dialogの外をタッチした時、Dialogを閉じない
														malertDialog.setCanceledOnTouchOutside(false);
                                                     }
								  }	
										// Ends the session right after results in every
										// non-cancelled case, before any list selection; the list
										// dialog stays open and still delivers the choice.
										stopVr();
										
					      			    }			      				    
					      }
					    });	
					  }	
			  }
				
			private void InitBT(){
				// Creates the headset listener and receiver only when the headset route is
				// available; minitBTVR records success, and StartBTVR retries setup while it is
				// false.
				if (JudgeBTValiable()) {
					if (DEBUG) {	
        		       ExtScreenHelper.ExtLog_Debug("InitBT");
                       }        	
				mserviceListener = new BluetoothListener();
				// BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED　とBluetoothHeadset.ACTION_CONNECTION_STATE_CHANGEDの
				// ２つのActionにレシーバークラスを設定する。
		        mReceiver = new BroadcastReceiver() {
		        	public void onReceive(Context context, Intent intent) {        			
		        		String action = intent.getAction ();
		        		if (DEBUG) {
		        			ExtScreenHelper.ExtLog_Debug("onReceive:" + intent +",action:" +action);
                        }        	
                  // 音声の接続状態が変化した場合
		        	    if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
		        	    	// Any audio-state change reopens the request flag, whatever the
		        	    	// transition.
		        	    	misRequestFinish = true;
		        	    	int prevStatus = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE,-1);
		        	    	int currStatus = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,-1);
                            
		        	    	ExtScreenHelper.ExtLog_Debug("onReceive:" + intent +",action:" +action +",prevStatus:" +prevStatus +",currStatus:" +currStatus);
                       //接続された時
		        	    	if ( (prevStatus == BluetoothHeadset.STATE_AUDIO_CONNECTING) && (currStatus == BluetoothHeadset.STATE_AUDIO_CONNECTED) ) {  
		        	           ExtScreenHelper.ExtLog_Debug("Received 'BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED'");
		        	           // キューにあるメッセージの中で目的のものを削除する。 
		        	           mRemoteListenerHandler.removeCallbacks(mRemoteListenerRunnable);
		        	           if (!misVr) {
                                 startVr();//音声認識を開始する
							   }
                       //接続されたが、実際に音声が流れていない時(Audioが接続されていない状態)はDISCONNECTEDとなる。
		        	    	} else if (currStatus == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
		        	    		if (misVr) { 
		        	    			if (myContext != null && !((Activity) myContext).isFinishing()) {
		        	    				ExtScreenHelper.ExtLog_Debug("onReceive BluetoothHeadset.STATE_AUDIO_DISCONNECTED");
		        	    				// 音声認識開始時の認識ダイアログ表示中、もしくは
                                        // 音声認識中のキャンセル処理中であることをtrueにする。
		        	    				mbCancel = true;
		        	    				if (malertDialog!= null && malertDialog.isShowing()) {
												malertDialog.dismiss();
						        	    }
		        	    				LayoutInflater factory = LayoutInflater.from(myContext);
		                                View dialogView = factory.inflate(getcurrntImageView(myContext),null);
		                                dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
		        					    malertDialog= 
		        					    new AlertDialog.Builder(myContext)
		        					    .setTitle(R.string.STR_01_08_01_ID_29)
		        						.setNegativeButton(R.string.STR_01_08_01_ID_31, new DialogInterface.OnClickListener() {
		        							public void onClick(DialogInterface dialog, int which) {
		        								dialog.dismiss();
		        								stopVr();
		        							}
		        						})
		        						.setPositiveButton(R.string.STR_01_08_01_ID_30,
		        								new DialogInterface.OnClickListener() {
		        									public void onClick(DialogInterface dialog, int which) {
		        										dialog.dismiss();
		        										StartVoiceRecognition();
		        									}
		        								})
		        						.setOnCancelListener(new OnCancelListener() {
		        							public void onCancel(DialogInterface dialog) {
		        					        	  stopVr();
		        							}
		        						})
		        						.setView(dialogView)
		        						.setIcon(0)
		        						.show();
		        						//Dialogの外をタッチした時、Dialogを閉じない
                                        malertDialog.setCanceledOnTouchOutside(false);  
					    				PlayNotifyVoice();
		        				    }
		        	    			mSpeechRcognizer.stopListening();
		        	    			// misVr is cleared directly rather than through stopVr, so
		        	    			// this path sends no (0).
		        	    			misVr = false;
		        	    			ExtScreenHelper.ExtLog_Debug("SCO_AUDIO_STATE_DISCONNECTED : stopListening");
		        	    		}
		        	    		// When BT audio is disconnected
		        	    		mRemoteListenerHandler.removeCallbacks(mRemoteListenerRunnable);
		        	    		ExtScreenHelper.ExtLog_Debug("SCO_AUDIO_STATE_DISCONNECTED");
		        	    	}
		        	    }
		        	    
		        	    else if (action.equals(
		        	    		BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
		        	    {				 
		        	    	// Connection changes keep btDevice current for StartBTVR and StopBTVR.
		        	    	int prevStatus = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE,-1);
		        	    	int currStatus = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,-1);
		        	    	misRequestFinish = true;
		        	    	ExtScreenHelper.ExtLog_Debug("Received " +
		        	    			"BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");    				 
		        	    	ExtScreenHelper.ExtLog_Debug("Previous status : " +String.valueOf(prevStatus));
		        	    	ExtScreenHelper.ExtLog_Debug("Current status : " +String.valueOf(currStatus));                            
        //接続状態(ペアリング〜BT接続/新しいデバイスを使う時)
		        	    	if ( (prevStatus == BluetoothProfile.STATE_CONNECTING && currStatus == BluetoothProfile.STATE_CONNECTED) ||prevStatus == BluetoothProfile.STATE_DISCONNECTED && currStatus == BluetoothProfile.STATE_CONNECTED) {
        	    	               ExtScreenHelper.ExtLog_Debug("Received BluetoothHeadset.STATE_CONNECTED");
                             //Intent からBluetoothDeviceを取得して保持する
		        	    		mserviceListener.btDevice = 
		        	    				intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);      
		        	    		
		        	    	}
		        	    	else
                         //接続状態→未接続
		        	    	if ((prevStatus == BluetoothProfile.STATE_CONNECTED && currStatus == BluetoothProfile.STATE_DISCONNECTED) || (prevStatus == BluetoothProfile.STATE_DISCONNECTING && currStatus == BluetoothProfile.STATE_DISCONNECTED) ) {
		        	    		ExtScreenHelper.ExtLog_Debug("Received BluetoothHeadset.STATE_DISCONNECTED");
                       //音声が接続したままBTが切れた時：手動で切断する
		        	    		if (mserviceListener.btHeadset != null && mserviceListener.btHeadset.isAudioConnected(
		        	    				mserviceListener.btDevice)) {
		        	    			boolean stopVR =mserviceListener.btHeadset.stopVoiceRecognition(
		        	    					mserviceListener.btDevice);
		        	    			ExtScreenHelper.ExtLog_Debug("stopVoiceRecognition result = " +
		        	    					String.valueOf(stopVR));	        	    			
		        	    		}
		        	    		// Clears misVr on the shared instance; that is the same object as
		        	    		// this one when this instance came from getInstance.
		        	    		VoiceRecognitionTools.getInstance().misVr = false;
		        	    		mserviceListener.btDevice = null;
		        	    	}
		        	    }
		        	}		        				
		         };
		     minitBTVR = true;
				}	    
		    }
			
			public void UnRegisterTextListener() {
    				// Only one listener is held, so text stops being delivered after this.
    				mtextListener = null;
    		}
    		
            public void RegisterTextListener(TextListener textListener) {
    				// Replaces any earlier listener; only the latest one receives text.
    				mtextListener = textListener;
    		}
		    
            /**
             * StartBTVR retries InitBT and RegisterReceiver while this is false.
             */
            private boolean minitBTVR = false;
		    
		    /**
		     * Profile callbacks for the headset proxy requested in RegisterReceiver; the fields
		     * are public so the outer class and the receiver read and replace them directly.
		     */
		    private class BluetoothListener implements BluetoothProfile.ServiceListener{
		    		public BluetoothHeadset btHeadset;
		    		public BluetoothDevice btDevice;

		    		/**
		    		 * On losing the headset service, headset recognition is stopped while the
		    		 * proxy and device are still set, and only then are both dropped.
		    		 */
		    		public void onServiceDisconnected(int profile) {
		    			if(profile == BluetoothProfile.HEADSET){
		    				StopBTVR();
		    				ExtScreenHelper.ExtLog_Debug("BluetoothListener onServiceDisconnected");
		    				btDevice = null;
		    				btHeadset = null;
		    			}

		    		}
		    		/**
		    		 * Keeps the proxy and the first device it reports as STATE_CONNECTED; with no
		    		 * connected device, btDevice stays as it was. Any exception is swallowed,
		    		 * leaving whatever was assigned before it.
		    		 */
		    		public void onServiceConnected(int profile, BluetoothProfile proxy) {
		    			try {
		    				if(profile == BluetoothProfile.HEADSET){
		    					ExtScreenHelper.ExtLog_Debug("BluetoothProfile onServiceConnected = " +
		    							String.valueOf(BluetoothProfile.HEADSET));

		    					if (proxy instanceof BluetoothHeadset) {
		    						 btHeadset = (BluetoothHeadset) proxy;
		    					        // 指定された Bluetooth プロファイルの、接続されたデバイスを取得
		    					     List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
		    					     if(connectedDevices.size() > 0) { 
		    					      for (BluetoothDevice device : connectedDevices) {
		    					       int connectionState = 
		    					    		   btHeadset.getConnectionState(device);
		    					       if (connectionState ==BluetoothProfile.STATE_CONNECTED) {
		    					       btDevice = device;
		    					       ExtScreenHelper.ExtLog_Debug("BluetoothDevice found :" +device); 
		    					       ExtScreenHelper.ExtLog_Debug("BluetoothHeadset connectionState " +connectionState);
		    					        break;
		    					       }
		    					      }
		    					     }else {
		    					    	 ExtScreenHelper.ExtLog_Debug("Error!! BluetoothDevice not found");
		    					     }
		    					}
		    				}
		    			} catch (Exception e) {
		    		
		    			}
		    			
		    		}
		    }
		    
		    /**
		     * Callback for recognised text: one string, either the single result or the row the
		     * user picked.
		     */
		    public interface TextListener{
		    	public void onTextChange(String Text);
		    }

		    /**
		     * Test mode counts any device as supported; otherwise support comes from
		     * pIsVRSupportedDevice.
		     */
		    public boolean isDeviceInfoEnable() {
		    	return  PioneerKit.pIsGoogleVRTestMode() ? true :
                        PioneerKit.pIsVRSupportedDevice();
		    }

            /**
             * The terminate flag is set before stopVr so no (0) is sent back for the ended
             * request, and the reply (1) goes out first. A running session with no cancel in
             * progress then gets the same interruption dialog as onReceiveVRStateInfo(false).
             */
            public void onReceiveVRTerminate() {
				if (DEBUG) {
					ExtScreenHelper.ExtLog_Debug("onReceiveVRTerminate()");
				}

				mbSendTerminateFlag = true;
				PioneerKit.pSendVRTerminateReply(1);

		    if (!mbCancel) {
		    	    if (misVr) {
		            	 if (malertDialog != null && malertDialog.isShowing()) {
		            		malertDialog.dismiss();
		            	 }
		            	 misRequestFinish = true;

		            	 stopVr();
		            	 if (myContext != null && !((Activity) myContext).isFinishing()) {	
		            		mbCancel = true;
		    					LayoutInflater factory = LayoutInflater.from(myContext);
		    					View dialogView = factory.inflate(getcurrntImageView(myContext),null);
		    					dialogView.findViewById(R.id.contentcaution).setVisibility(View.VISIBLE);
		    			    	 malertDialog = new AlertDialog.Builder(myContext)
		    					.setTitle(R.string.STR_01_08_01_ID_29)
		    					.setNegativeButton(R.string.STR_01_08_01_ID_31,new DialogInterface.OnClickListener() {
		    						public void onClick(DialogInterface dialog, int which) {
		    							dialog.dismiss();
		    						}
		    					})
		    					.setPositiveButton(R.string.STR_01_08_01_ID_30,new DialogInterface.OnClickListener() {						
		    						public void onClick(DialogInterface dialog, int which) {
		    							dialog.dismiss();
		    							StartVoiceRecognition();
		    						}
		    					})
		    					.setOnCancelListener(new OnCancelListener(){
		    						public void onCancel(DialogInterface dialog) {
		    						}
		    					})									
		    					.setView(dialogView)
		    					.setIcon(0)
		    					.show();
		    			    	 
		    			    	//Dialogの外をタッチした時、Dialogを閉じない
		    			    	malertDialog.setCanceledOnTouchOutside(false); 
		    			    	PlayNotifyVoice();
		            	 }  
		            	 mSpeechRcognizer.cancel();
		            	 misVr = false;                               
					}
		            // Removed whenever no cancel is in progress, even with no running session.
		            if (mRemoteListenerHandler!= null) {
		            	mRemoteListenerHandler.removeCallbacks(mRemoteListenerRunnable);
					}
					    	    }   			
					  }

               /**
                * Called after most dialogs appear; its body is empty, so these calls have no
                * effect.
                */
               public void PlayNotifyVoice() {
               }

}
