/*
 * Plays one video from the device's external video store in a full-screen VideoView, with a
 * control bar that hides itself (previous/next, rewind and fast-forward with press-and-hold
 * repeat, play/pause, and a seek bar). onCreate takes the video id and list index from saved state
 * or from the launch intent. QueryVideo then loads the duration, bookmark and content URI, a
 * layout is chosen by display type, and the listeners are wired. onPrepared starts playback and
 * decides whether to resume at the bookmark, restart, or ask the user. mHandler repaints the
 * elapsed time and seek bar about once a second, and a java.util.Timer hides the bar 3 seconds
 * after each interaction. Track changes re-query the store in title order and move
 * mVideoCursorPosition with wrap-around; onPause writes the stop position back to the store's
 * bookmark column.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.RepeatingImageButton;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.SDKStateManager;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.IMediaPlaybackService;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlayerLog;

/**
 * 動画再生アクティビティ.
 *
 */
public class VideoPlayerActivity extends  ExtBaseActivity implements MediaPlayer.OnCompletionListener,
                                                                     MediaPlayer.OnErrorListener
{
    /**
     * Message code for mHandler. Each message of this kind repaints the elapsed time and queues
     * the next one.
     */
    private static final int    REFRESH_CURRENT_TIME = 1;
    
    /**
     * Request code passed to startActivityForResult when the driving-restriction screen is opened,
     * and matched again in onActivityResult.
     */
    public static final int    DRIVING_RESISTANT = 1;

    // 実行中タスク一覧を取得する際の最大数
    private  static final int    MAX_TASK_COUNT = 99;    

    /**
     * Threshold in milliseconds checked by doTrackDown against the current position. Below 3000
     * ms, doTrackDown moves to the previous video; at 3000 ms or more, it restarts the current
     * one.
     */
    public static final int    MIN_TRACK_DOWN_SEC = 3000;

    /** 曲または動画再生時のサービス接続 */
    private MediaUtils.ServiceToken mToken = null;

    /** 動画ID */
    private int     mVideoId = 0;

    /** 動画NAME */ 
    private String  mVideoName = null;

    /** 動画再生View */
    private VideoView mVideo = null;
    
    /** 前回の停止位置 */
    private int     mPosition = 0;

    /** 動画再生時間*/
    private int mDuration = 0;

    /**タッチ有無判定フラグ*/
    private boolean mFromTouch = false;

    /**コントロールバー自動非表示タイマー*/
    private Timer mShowWorkLayoutTimer = null;
    /**
     * Built anew by each startShowWorkLayout call. It receives message 1 from the timer task and
     * hides the bar on the looper of the thread that created it.
     */
    private Handler mShowWorkLayoutHandler = null;
    /**
     * The task runs on the Timer's own thread, so it does not touch views itself and only posts to
     * mShowWorkLayoutHandler.
     */
    private TimerTask mShowWorkLayoutTask = null;

    /**コントロールバーの表示有無*/
    private boolean controlBarShowing = false;
    
    // コントロールバー
    private RelativeLayout mVideoControlBar;
	private ImageButton mTrackDownButton;
	private RepeatingImageButton mRewButton;
	private ImageButton mPlayOrPauseButton;
	private RepeatingImageButton mFastForwardButton;
	private ImageButton mTrackUpButton;
	private TextView mCurrentTime;
	private TextView mTotalTime;
	private SeekBar mProgress;
	/**
	 * The timer task posts its hide message only while this is false.
	 */
	private boolean mbLongPress = false;
	/**
	 * Position in ms recorded on the first repeat (repcnt 0) of a press-and-hold. Each later
	 * repeat seeks relative to this origin rather than to the current position, so steps do not
	 * compound.
	 */
	private long mStartSeekPos = 0;
	/**
	 * Seek-bar position in ms during a user drag. While it is 0 or more, refreshNow shows it
	 * instead of the player's position; -1 means no override.
	 */
	private long mPosOverride = -1;

	// 走行規制画面から戻った場合のフラグ
	private boolean mFromResistant = false ;

	/** 阻害停止状態チェックフラグ */
	private boolean mbIsDrivingResist = false ; 
	/**
	 * List cursor that doTrackUp and doTrackDown replace with a fresh query and close each time
	 * they change video.
	 */
	private Cursor mCursor;
	private String mSortOrder;
	private String mWhereClause;
    
    /**
     * Projection for the title-sorted list query in track changes; only _ID is read from it.
     */
    String[] mCols = new String[] {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.BOOKMARK,
            MediaStore.Video.Media.DURATION,

    };
	/**
	 * Zero-based index of the current video in the list of videos with a non-empty title, sorted
	 * by title. Previous and next move this index and then look up the id at the new position.
	 */
	private int mVideoCursorPosition = 0;
	
	/**
	 * Kept after the first showing so that onPrepared can dismiss the dialog and show it again
	 * after a return from the restriction screen.
	 */
	private AlertDialog.Builder mResumeDialogBuilder;
	/**
	 * True from showResumePlayConfirmationDialog until one of its two buttons is pressed.
	 * onPrepared checks it so the dialog is not shown twice.
	 */
	private boolean mbResumeDlgShow = false;
	
	private AlertDialog mResumeDialog;

    /**
     *再描画タイマー
     *再生位置の表示と再生中のSeekBarの動きを設定
    *
    *Seek中の動き及び、再生中以外にSeekBar表示を再描画する処理は
    *リスナーで記述。
    *　
     */
    private final Handler mHandler = new Handler() {
   	 
        // Forms a self-rescheduling loop: each REFRESH_CURRENT_TIME repaints and then queues the
        // next message. The loop stops when onDestroy or a drag start removes the pending message,
        // or when queueNextRefresh skips scheduling during a drag.
        @Override
        public void handleMessage(Message msg) {
            long next;

            switch (msg.what) {
                case REFRESH_CURRENT_TIME:
                    next = refreshNow();
                    queueNextRefresh(next);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     *早戻しボタン押下イベント.
    *
     */
    private View.OnClickListener mRewClickListener 
    = new View.OnClickListener()
    {
        // Timer.cancel discards that timer for good, and startShowWorkLayout builds a new one.
        // Together they keep the bar visible for a full 3 seconds after the tap.
        public void onClick(View v) {

        	// ユーザ操作によるシークの場合があるためタイマーを停止させる
        	mShowWorkLayoutTimer.cancel();
        	
        	// Rewindで前へ移動
        	doRewClick();        	

        	// タイマー再開
        	startShowWorkLayout();
        }
    };

    /**
     * 次へボタン押下イベント.
     *
     * Next操作で次の動画の先頭へ移動となります。
     *
     */
    private View.OnClickListener mNextListener 
        = new View.OnClickListener()
    {
        // Same cancel-then-restart pattern as rewind, so the bar stays up for 3 seconds after
        // switching to the next video.
        public void onClick(View v) {
        	// ユーザ操作による曲の移動の場合があるためタイマーを停止させる
        	mShowWorkLayoutTimer.cancel();
        	// 次の動画へ移動
			doTrackUp();

        	// タイマー再開
        	startShowWorkLayout();
        }
    };


        /**
         * 前へボタン押下イベント.
         *
         * 再生位置が3秒以上の場合は現在再生している動画の先頭へ移動となります。
         * 3秒未満の場合は、一つ前の動画が再生されます。
         *
         */
        private View.OnClickListener mPrevListener 
            = new View.OnClickListener() {
            // doTrackDown decides between restarting the current video and going back one, using
            // the position at the moment of the press.
            public void onClick(View v) {
               	// ユーザ操作による動画を移動させる場合タイマーを停止
            	 mShowWorkLayoutTimer.cancel();
            	 //Previous操作
            	 doTrackDown();
            	 //タイマー再開
            	 startShowWorkLayout();
            }
        };

        /**
         * 巻戻し長押しイベント.
         *
         *
         */
        private RepeatingImageButton.RepeatListener 
        mRewLongClickListener = new RepeatingImageButton.RepeatListener() {
			// repcnt 0 marks the start of a hold and -1 its release, as the checks here and in
			// doRewLongClick show. The hide timer stays cancelled through the hold and is
			// restarted only on release.
			public void onRepeat(View v, long howlong, int repcnt) {
        		doRewLongClick(repcnt, howlong);        		
        		mShowWorkLayoutTimer.cancel();
        		if ( -1 == repcnt ) {
        			startShowWorkLayout();
        		}
            }
        };

        /**
         * 再生,停止イベント.
         *
         *
         */
        private View.OnClickListener mPlayOrPauseListener 
        = new View.OnClickListener() {
            // Toggles playback and then restarts the 3-second hide countdown.
            public void onClick(View v) {
        		mShowWorkLayoutTimer.cancel();
        		doPlayOrPause();        		
        		startShowWorkLayout();    		
            }
        };
        /**
         * 早送りイベント.
         *
         *
         */
        private View.OnClickListener mFastForwardClickListener 
        = new View.OnClickListener() {
            // Jumps 5 s ahead and then restarts the 3-second hide countdown.
            public void onClick(View v) {
        		mShowWorkLayoutTimer.cancel();
        		doFastForwardClick();        		
        		startShowWorkLayout();    		
            }
        };

        /**
         * 早送り長押しイベント.
         *
         *
         */
        private RepeatingImageButton.RepeatListener 
        mFastForwardLongClickListener = new RepeatingImageButton.RepeatListener() {
			// Mirrors the rewind hold: the timer stays cancelled through every repeat and restarts
			// when repcnt is -1.
			public void onRepeat(View v, long howlong, int repcnt) {
        		doFastForwardLongClick(repcnt, howlong);        		
        		mShowWorkLayoutTimer.cancel();
        		if ( -1 == repcnt ) {
           			startShowWorkLayout();
          		}
            }           
        }; 

        /**
         * シークバー操作イベント.
         *
         */
        private SeekBar.OnSeekBarChangeListener mSeekListener
        = new SeekBar.OnSeekBarChangeListener() {
            // Setting mFromTouch makes queueNextRefresh a no-op, so the refresh loop cannot move
            // the thumb back while it is being dragged.
            public void onStartTrackingTouch(SeekBar bar) {
                mFromTouch = true;
                // ドラッグ中は再描画タイマーとコントロールバー非表示タイマーを停止
                mHandler.removeMessages(REFRESH_CURRENT_TIME);
                mShowWorkLayoutTimer.cancel();
            }

            // Progress runs from 0 to 1000 (see setMax) and maps linearly to ms. For example,
            // mDuration 120000 and progress 250 give 250*120000/1000 = 30000 ms. Casting to long
            // first keeps the product from overflowing int on long videos; a 3-hour video at
            // progress 1000 would exceed the int range. Nothing is applied until mService has been
            // set in onServiceConnected.
            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                if (fromuser && mService != null) {
                    mPosOverride = (long) progress * mDuration / 1000;
                    mVideo.seekTo((int) mPosOverride);
                    mCurrentTime.setText(MediaUtils.makeTimeString(
                            VideoPlayerActivity.this, mPosOverride / 1000));
                    refreshNow();
                    // A user change that arrives outside a drag repaints and then clears the
                    // override at once, so the next refresh reads the player again.
                    if (!mFromTouch) {
                        refreshNow();
                        mPosOverride = -1;
                    }
                }
            }

            // Clears the override, restarts the refresh loop right away (it stopped at drag
            // start), and restarts the hide timer.
            public void onStopTrackingTouch(SeekBar bar) {
                mPosOverride = -1;
                mFromTouch = false;
                mHandler.sendEmptyMessage(REFRESH_CURRENT_TIME);
                startShowWorkLayout();
            }
        };
       
    /**
     *再生時間の次回再描画を指定時間後に登録する.
    *
     * @param delay 次回再描画までの時間(ms)
     *
     */
    private void queueNextRefresh(long delay) {
        // Does nothing during a drag; onStopTrackingTouch restarts the loop. Removing pending
        // messages before sending keeps at most one refresh queued.
        if (!mFromTouch) {
            Message msg = mHandler.obtainMessage(REFRESH_CURRENT_TIME);
            mHandler.removeMessages(REFRESH_CURRENT_TIME);
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * 再生時間を再描画させる為の処理を実行
     *
     * @return 次回再描画までの時間(ms)
     *
     */
    private long refreshNow() {
        // Returns the delay until the next repaint. Before the service connects, it returns 500
        // without touching any view.
        long pos;
        long remaining = 500;
        if (mService == null) {
            return remaining;
        }
        if (mPosOverride < 0) {
            pos = mVideo.getCurrentPosition();
        } else {
            pos = mPosOverride;
        }

        //次の秒の切り替わりまで待つ
        remaining = 1000 - (pos % 1000);

        // 数値チェック
        if (pos >= 0 && mDuration > 0) {
            mCurrentTime.setText(MediaUtils.makeTimeString(this, pos / 1000));
            if (mVideo.isPlaying()) {
                mCurrentTime.setVisibility(View.VISIBLE);
            } else {
                // 停止中は再生時間を点滅させる。ドラッグ中は常に表示する。
                if (!mFromTouch) {
                    // While paused and not dragging, each call flips visibility, and remaining is
                    // forced to 500. The time is therefore shown for 500 ms and hidden for 500 ms,
                    // a 1-second blink.
                    int vis = mCurrentTime.getVisibility();
                    mCurrentTime.setVisibility(vis == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                }
                else {
                    mCurrentTime.setVisibility(View.VISIBLE);
                }
                remaining = 500;
            }
            // Per-mille progress. For example, pos 30000 of mDuration 120000 gives
            // 1000*30000/120000 = 250.
            mProgress.setProgress((int) (1000 * pos / mDuration));
        } else {
            // Reached when mDuration is still 0 or the position is negative. A placeholder is
            // shown and the bar is drawn full.
            mCurrentTime.setText("--:--");
            mProgress.setProgress(1000);
        }

        return remaining;
    }
    
    
    /**
     * 画面生成.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
   	    // Static flag in MediaUtils that this screen sets while a video is active. The back,
   	    // finish and service-disconnect paths clear it.
   	    MediaUtils.mbIsVideoPlayed = true;
   	    
        Intent intent = getIntent();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The bind completes asynchronously in onServiceConnected, which sets mService. Until
        // then, seek-bar input and refreshNow do nothing.
        mToken = MediaUtils.bindToService(this, this);

        // Saved state takes precedence over the intent. QueryVideo below then reloads the
        // duration, the bookmark and the URI from the store for mVideoId, so the name and position
        // restored here are replaced.
        if (savedInstanceState != null) {
            mVideoName = savedInstanceState.getString("CurrentMovie");
            mPosition = savedInstanceState.getInt("CurrentPosition");
            mVideoId = savedInstanceState.getInt("video_id");
            mVideoCursorPosition = savedInstanceState.getInt("video_cursor_position");
        }
        else {
            // The intent carries both values as strings. Integer.valueOf throws
            // NumberFormatException if either extra is missing or not numeric.
            mVideoId = Integer.valueOf(intent.getStringExtra("video_id"));
            mVideoCursorPosition = Integer.valueOf(intent.getStringExtra("video_cursor_position"));
        }
        QueryVideo();

        //画面解像の情報を取得
        int density_DPI = getResources().getDisplayMetrics().densityDpi;
        
        // 画面種別に応じたレイアウトを設定
        switch (DensityUtil.getDefaultDisplay(this)) {
        case DensityUtil.LANDSCAPE_800:
        	setContentView(R.layout.advanced_video800);
        	break;
        case DensityUtil.LANDSCAPE_854:
            setContentView(R.layout.advanced_video);
              break;
        case DensityUtil.LANDSCAPE_960:
        	setContentView(R.layout.advanced_video960);
        	break;
        case DensityUtil.LANDSCAPE_1280:
        case DensityUtil.LANDSCAPE_1184:
          if(density_DPI == DisplayMetrics.DENSITY_XHIGH)
          {
            setContentView(R.layout.advanced_video1280_density320);
          } else {
            setContentView(R.layout.advanced_video1280);
          }
              break;
        case DensityUtil.LANDSCAPE_1920:
        case DensityUtil.LANDSCAPE_1794:
            setContentView(R.layout.advanced_video1794);
            break;
        default:
            //対象外の解像度
            setContentView(R.layout.advanced_video_default);
        }

        // mbVideoError is static. Resetting it makes the first error of this video unhandled again
        // (see onError).
        mbVideoError = false;
        mVideo = (VideoView) findViewById(R.id.advancedVideo);
        // mVideoName was set by QueryVideo to the store content URI with the id appended.
        mVideo.setVideoURI(Uri.parse(mVideoName));

        mVideo.setOnCompletionListener(VideoPlayerActivity.this);
        mVideo.setOnErrorListener(VideoPlayerActivity.this);
        //コントロールバー表示切替
        mVideo.setOnTouchListener(new View.OnTouchListener() {
            // Toggles the bar on every touch event the view receives. Returning false leaves the
            // event for other handlers.
            public boolean onTouch(View v, MotionEvent event) {
            	if(controlBarShowing){
            		showVideoControlBar(false);
            	}else{
            		showVideoControlBar(true);
            	}
   
                //タッチイベントその後の処理を外部へ返す為falseを返す
                return false;
            }
    
        });

        // Runs when the opened video is ready. It starts playback, records the duration, paints
        // both times, and starts the refresh loop. It then disables touch delivery, pauses, and
        // may open the restriction screen. Finally it decides where playback resumes.
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mVideo.start();
                mDuration = mVideo.getDuration();
                mTotalTime.setText(MediaUtils.makeTimeString(
                                  VideoPlayerActivity.this, mDuration / 1000));
                //再生時間の再描画を開始。
                final long current_time = mVideo.getCurrentPosition();
                mCurrentTime.setText(MediaUtils.makeTimeString(
                                     VideoPlayerActivity.this, current_time / 1000));

                long next = refreshNow();
                queueNextRefresh(next);

                // 動画再生開始時にタッチ操作を拒否
                SDKStateManager.pTouchDeliver(false);

                //再生を一旦停止させる。
                mVideo.pause();

                // 走行中は走行規制画面へ遷移させる
    	        if (!SDKStateManager.pIsDriveStopping() && SDKStateManager.pIsAdvancedAppMode()) {
    	        	// Opened only when the vehicle is not stopped and advanced app mode is on. The
    	        	// resume logic below still runs after it is launched.
    	        	Intent intent = new Intent(VideoPlayerActivity.this, DrivingResistantActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, DRIVING_RESISTANT);
    	        }

                //停止位置がメデイアの長さより短い場合のみ再開或いは、動画の最初からスタート
                try
                {
                    // When the bookmark is at or past the end, no branch runs and the video stays
                    // paused.
                    if(mDuration > mPosition)
                    {
                        //前回の停止位置により再開位置が異なる
                        if(OverFiveSeconds())
                        {
                            //一時停止して画面タッチを有効にしダイアログ画面で確認
                            mVideo.pause();
                            // mFromResistant is set when the restriction screen returned
                            // RESULT_CANCELED. In the normal path, touch is enabled so the user
                            // can answer the resume dialog.
                            if (!mFromResistant) {
	                            SDKStateManager.pTouchDeliver(true);

	                            // ダイアログを２重に出さないようにする
		    					if(!mbResumeDlgShow){
			                        showResumePlayConfirmationDialog();
		    					}
                            } else {
    			    			// 表示中のダイアログを破棄＆再生成
    			    			if(mbResumeDlgShow){
    								// After a return from the restriction screen, an open dialog
    								// is replaced by a new one from the same builder.
    								mResumeDialog.dismiss();
    								mResumeDialog = mResumeDialogBuilder.show();
    	                            SDKStateManager.pTouchDeliver(true);
    			    			} else {
					            	// No dialog was open, so playback resumes directly at the
					            	// bookmark without asking.
					            	mVideo.start();
					            	//前回の再生位置から再開させる。
	                                mVideo.seekTo(mPosition);
						    	}
                            }
                        }
                        else
                        {
                            // A bookmark of 5 s or less restarts from 0, unless the
                            // driving-restriction flag is set. In that case playback resumes at
                            // mPosition.
                            mVideo.start();
                            if(mbIsDrivingResist)
                            {
                                mVideo.seekTo(mPosition);
                            } else {
                                mVideo.seekTo(0);
                            }
                        }

                        //阻害復旧フラグをOFFへ
                        mbIsDrivingResist = false;
                        // Cleared here; onPause sets it again and the remote-control handlers
                        // check it.
                        MediaUtils.mbIsVideoBackGround = false;
                    }
                }catch(IllegalArgumentException e)
                {
                    // A seek that fails with IllegalArgumentException is only logged; playback
                    // stays in whatever state it reached.
                    MediaPlayerLog.e(toString() + " FUNC: " + "onPrepared");
                    MediaPlayerLog.e(e.getClass().getName() + " : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        
        // コントロールバー
        mVideoControlBar = (RelativeLayout) findViewById(R.id.video_control_bar);
    	 mTrackDownButton = (ImageButton) findViewById(R.id.track_down);
         mRewButton = (RepeatingImageButton) findViewById(R.id.rew);
         mPlayOrPauseButton = (ImageButton) findViewById(R.id.play_or_pause);
         mFastForwardButton = (RepeatingImageButton) findViewById(R.id.fast_forward);
         mTrackUpButton = (ImageButton) findViewById(R.id.track_up);
         mCurrentTime = (TextView) findViewById(R.id.currenttime);
         mTotalTime = (TextView) findViewById(R.id.totaltime);
         mCurrentTime.setText(MediaUtils.makeTimeString(this, 0));
         // mDuration already holds the store's duration from QueryVideo, so the total is shown
         // before the video is prepared.
         mTotalTime.setText(MediaUtils.makeTimeString(this, mDuration / 1000));

        mProgress = ((SeekBar) findViewById(android.R.id.progress));
        if (mProgress instanceof SeekBar) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);

            // つまみデザイン作成
            Drawable originSeekbarThumb = getResources().getDrawable(
                    R.drawable.seekbar_thumb_selector);
            // The thumb gets bounds at its intrinsic size before it is set on the seek bar.
            originSeekbarThumb.setBounds(new Rect(0, 0,
                    originSeekbarThumb.getIntrinsicWidth(),
                    originSeekbarThumb.getIntrinsicHeight()));
            mProgress.setThumb(originSeekbarThumb);
        }
        // A range of 0 to 1000 matches the per-mille conversion in refreshNow and
        // onProgressChanged.
        mProgress.setMax(1000);
        
        mTrackDownButton.setOnClickListener(mPrevListener);
        mRewButton.setOnClickListener(mRewClickListener);
        // Both seek buttons register their hold listener with the same value, 260.
        mRewButton.setRepeatListener(mRewLongClickListener, 260);
        mPlayOrPauseButton.setOnClickListener(mPlayOrPauseListener);
        mFastForwardButton.setOnClickListener(mFastForwardClickListener);
        mFastForwardButton.setRepeatListener(mFastForwardLongClickListener, 260);
        mTrackUpButton.setOnClickListener(mNextListener);
        
        
        //コントロールバー操作中は非表示タイマーを止める
        mVideoControlBar.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch on the bar, so it does not reach the video's
            // toggle-on-touch handler. Press stops the hide countdown, and release or an outside
            // touch restarts it.
            public boolean onTouch(View v, MotionEvent ev) {
            	int Action = ev.getAction();	
            	switch(Action){       
	            	// 画面押下時
            		case MotionEvent.ACTION_DOWN:
            			mShowWorkLayoutTimer.cancel();
	            			break;
	            	case MotionEvent.ACTION_UP:
	            	case MotionEvent.ACTION_OUTSIDE:
	            		startShowWorkLayout();	//コントロール表示時間の経過タイマースタート
	            		break;	
            	}
                
                //タッチイベントをここで消費する
                return true;
            }       
        });
        
        //コントールバー表示タイマー開始.
        showVideoControlBar(true);
                
    }

    /**
     * 前の動画を再生する処理.
     *
     * 動画が開始から3秒以上経過している場合は、その場で動画再生開始位置を開始に戻します。<br>
     * 開始から3秒未満の場合は、1つ前の動画に戻ります。
     *
     */
    private void doTrackDown() {
    	// Pauses, then either restarts the current video (position 3 s or more) or moves to the
    	// previous one in title order and starts it.
    	mVideo.pause();
    	if (mVideo.getCurrentPosition() < MIN_TRACK_DOWN_SEC){	       	        		
            // DBから動画を検索する。
            final ContentResolver resolver = getContentResolver(); 
            if (resolver == null) {
                System.out.println("resolver = null"); 
            } else { 
                // Title order with the non-empty-title filter defines which index refers to which
                // video. doTrackUp uses the same query, so mVideoCursorPosition keeps one meaning.
                mSortOrder = MediaStore.Video.Media.TITLE + " COLLATE UNICODE";
                mWhereClause = MediaStore.Video.Media.TITLE + " != ''"; 
                mCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCols, 
                                mWhereClause, null, mSortOrder); 
    
            } 
            int videoTotalCount = mCursor.getCount();

    		if(mVideoCursorPosition > 0){
    			mVideoCursorPosition--;
    		}else{
    			// Wraps from the first entry to the last. For example, with 4 videos, index 0
    			// becomes 3.
    			mVideoCursorPosition = videoTotalCount - 1;
    		}
    		
    		mCursor.moveToPosition(mVideoCursorPosition);
    		//参照先の動画IDを取得
    		int VideoIdx = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
    		// Only the id is taken from the list; QueryVideo then loads that video's duration,
    		// bookmark and URI.
    		mVideoId = mCursor.getInt(VideoIdx);
    		mCursor.close();
    		//参照先の動画IDをセットする
      		QueryVideo();   		

      		// Setting a new URI makes the VideoView prepare again, so onPrepared runs again and
      		// applies the new video's bookmark rules.
      		mVideo.setVideoURI(Uri.parse(mVideoName));
            mTotalTime.setText(MediaUtils.makeTimeString(this, mDuration / 1000));
    	}else{
    		mVideo.seekTo(0);
    	}
		mVideo.start();
    }

    /**
     * 早戻し処理.
     *
     * 現在の再生位置から5秒戻す。
     *
     */
    private void doRewClick() {
		// Single tap: 5000 ms back from the current position.
		mVideo.seekTo(mVideo.getCurrentPosition() - 5000);
    }

    /**
     * 連続早戻し処理
     *
     * 長押しのイベントを渡します。<br>
     * 最初の5秒間は10倍速、その後は40倍速で移動するようにdeltaで処理を分岐しています。</br>
     *
     */
    private void doRewLongClick(int repcnt, long delta) {
    	// Hold seek backwards from the hold's start position. delta is the time held; the rate is
    	// 10x up to 5 s and 40x after that. At delta 3000 the step is 30000; at delta 8000 it is
    	// 50000 + 3000*40 = 170000. Both formulas give 50000 at 5000, so the speed changes without
    	// a jump. A result below 0 is clamped to 0.
    	if ( 0 == repcnt ) {
           	mStartSeekPos = mVideo.getCurrentPosition();
        } else {
       		long newpos = mStartSeekPos;
            long step = 0;
            if (delta < 5000) {
                // seek at 10x speed for the first 5 seconds
            	step = delta * 10;
            } else {
                // seek at 40x after that
            	step = 50000 + (delta - 5000) * 40;
            }
            newpos -= step;
   			if (newpos < 0) {
   				// move to beginning of track instead
   				mVideo.seekTo(0);
   			} else {
   	            mVideo.seekTo((int) newpos);
   			}
    	}
    }
    
    /**
     * 再生or一時停止.
     *
     * 再生中なら一時停止し、停止中なら再生する。
     *
     */
    private void doPlayOrPause() {
    	// Used by both the button and remote-control code 0 semantics: play when not playing,
    	// pause when playing.
    	if(mVideo.isPlaying()){
    		mVideo.pause();
    	}else{
    		mVideo.start();
    	}
    }
    
    /**
     * 早送り処理.
     *
     * 現在の再生位置から5秒進める。
     *
     */
    private void doFastForwardClick() {
      // Single tap: 5000 ms forward from the current position.
      mVideo.seekTo(mVideo.getCurrentPosition() + 5000);
    }
    /**
     * 連続早送り処理
     *
     * 長押しのイベントを渡します。<br>
     * 最初の5秒間は10倍速、その後は40倍速で移動するようにdeltaで処理を分岐しています。</br>
     *
     */
    private void doFastForwardLongClick(int repcnt, long delta) {
      	// Same step formula as doRewLongClick, added instead of subtracted. Reaching or passing
      	// mDuration lands 2000 ms before the end. For example, start 100000 with delta 2000 gives
      	// 120000; with mDuration 110000 that seeks to 108000.
      	if ( 0 == repcnt ) {
           	mStartSeekPos = mVideo.getCurrentPosition();
    	} else {
        	long newpos = mStartSeekPos;
        	long step = 0;
        	if (delta < 5000) {
        		// seek at 10x speed for the first 5 seconds
        		step = delta * 10;
        	} else {
        		// seek at 40x after that
        		step = 50000 + (delta - 5000) * 40;
        	}
        	newpos += step;
        	if (newpos >= mDuration) {
        		// 終端の2秒前へ移動
        		mVideo.seekTo(mDuration - 2000);
        	} else {
        		mVideo.seekTo((int) newpos);
        	}
    	}
    }
    /**
     * 次の動画を再生する処理.
     *
     */
    private void doTrackUp() {
    	// Pauses, moves to the next entry in title order (wrapping from the last to 0), loads it
    	// and starts it. For example, with 4 videos, index 3 becomes 0.
    	mVideo.pause();
      		// DBから動画を検索する。
            final ContentResolver resolver = getContentResolver(); 
            if (resolver == null) {
                System.out.println("resolver = null"); 
            } else { 
                mSortOrder = MediaStore.Video.Media.TITLE + " COLLATE UNICODE";
                mWhereClause = MediaStore.Video.Media.TITLE + " != ''"; 
                mCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCols, 
                                mWhereClause, null, mSortOrder); 
    
            } 
            int videoTotalCount = mCursor.getCount();
    		if((mVideoCursorPosition + 1) < videoTotalCount){
    			mVideoCursorPosition++;
    		}else{
    			mVideoCursorPosition = 0;
    		}
    		mCursor.moveToPosition(mVideoCursorPosition);
    		//参照先の動画IDを取得
    		int VideoIdx = mCursor.getColumnIndex(MediaStore.Video.Media._ID);
    		mVideoId = mCursor.getInt(VideoIdx);
    		mCursor.close();
    		//参照先の動画IDをセットする
      		QueryVideo();

      		// A new URI triggers a fresh prepare, so onPrepared applies this video's bookmark.
      		mVideo.setVideoURI(Uri.parse(mVideoName));
            mTotalTime.setText(MediaUtils.makeTimeString(this, mDuration / 1000));

    		mVideo.start();
    }
         
    /**
     * コントロールバー表示.
     *
     * @param bFlag true:3秒間表示 false:非表示
     */
    private void showVideoControlBar(Boolean bFlag){
    	// The flag mirrors the bar's visibility; the video's touch handler reads it to choose show
    	// or hide.
    	controlBarShowing = bFlag;
    	if (bFlag){
    		mVideoControlBar.setVisibility(View.VISIBLE);
    		startShowWorkLayout();
    	}else{
    		mVideoControlBar.setVisibility(View.GONE);
    		stopShowWorkLayout();
    	}
    }
              
    /**
     * コントロールバー非表示タイマーの再設定
     * 
     *タイマーを停止させて、再度タイマーを起動する。
    *3秒経過後にコントロールバーを非表示にする。
     */
    private void startShowWorkLayout()
    {
    	// Stopping first leaves at most one hide pending. Timer.cancel cannot be undone, so a new
    	// Timer is needed each time.
    	stopShowWorkLayout();
       	
    	// タイマーの起動
    	mShowWorkLayoutTimer = new Timer();
    	// タイム経過タイミングハンドラ
    	mShowWorkLayoutHandler = new Handler()
    	{
    		@Override
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what)
    			{
    			// Message 1 hides the bar, clears the visibility flag and cancels the timer that
    			// posted it.
    			case 1:
    				// コントロールバー非表示
    				mVideoControlBar.setVisibility(View.GONE);
    				
    				// 画面非表示フラグ設定
    				controlBarShowing = false;
    				
    				// タイマー停止
    				if(mShowWorkLayoutTimer != null)
    				{
    	    			if (mShowWorkLayoutTask != null)
    	    			{
    	    				mShowWorkLayoutTimer.cancel();
    	    			}
    				}
    				break;
    			default:
    				break;
    			}
    		}
    	};

		mShowWorkLayoutTask = new TimerTask()
		{
			@Override
			public void run()
			{
				// The timer thread cannot touch views, so it hands the hide to
				// mShowWorkLayoutHandler as message 1.
				Message message = new Message();
				message.what = 1;
				
				// 長押し中ではない？
				if (mShowWorkLayoutHandler != null && false == mbLongPress)
				{
					mShowWorkLayoutHandler.sendMessage(message);
				}
			}
		};
    	// ３秒後にmShowWorkLayoutTaskを実行(TimerTaskクラスのrun()を実行)
    	mShowWorkLayoutTimer.schedule(mShowWorkLayoutTask, 3000);
    }
    
    /**
     * コントロールバー非表示タイマー停止処理.
     *
     */
    private void stopShowWorkLayout() {

		// Both fields are still null on the first call from onCreate, so nothing is cancelled
		// then.
		if (mShowWorkLayoutTimer != null) {
			if (mShowWorkLayoutTask != null) {
				mShowWorkLayoutTimer.cancel();
			}
		}

	}

/**
     *再生動画のリソースを探す処理.
    *
     */
    private void QueryVideo() {
        //再生を開始するとき、動画のリソースを取得する処理
        String[]    Cols = new String[]
        {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BOOKMARK,
            
        };
        String  SortOrder = null;
        String  where     = null;

        // Selects the single row whose _ID equals mVideoId; duration and bookmark are read in ms
        // from it.
        SortOrder = MediaStore.Video.Media.TITLE + " COLLATE UNICODE";
        where = MediaStore.Video.Media._ID + "=" + mVideoId;
        Cursor  cursor = getContentResolver().
                            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                  Cols,
                                  where,
                                  null,
                                  SortOrder);
        cursor.moveToFirst();
        mDuration = cursor.getInt(cursor.
                               getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        mPosition = cursor.getInt(cursor.
                                  getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK));
        // The external video collection URI with the id appended; this is what setVideoURI opens.
        mVideoName = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                                ,mVideoId).toString();
        cursor.close();
    }
    /**
     * 再生情報保存.
     */
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, where QueryVideo then overrides the name and position with store
        // values for the saved id.
        outState.putInt("CurrentPosition", mVideo.getCurrentPosition());
        outState.putString("CurrentMovie", mVideoName);
        outState.putInt("video_id", mVideoId);
        outState.putInt("video_cursor_position", mVideoCursorPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * 一時停止.
     */
    protected void onPause() {

    	// While this flag is true, both remote-control handlers ignore every command.
    	MediaUtils.mbIsVideoBackGround = true;
    	
        // mPosition is refreshed only while playing. When already paused, it keeps the bookmark or
        // the last value taken here.
        if(mVideo.isPlaying())
        {
           mPosition = mVideo.getCurrentPosition();
        }
        //再生を停止
        mVideo.pause();

        // Rule for the stored bookmark: positions over 5 s are kept, and 5 s or less are reset to
        // 0 unless restriction interrupted playback. For example, a stop at 4200 ms stores 0, or
        // 4200 under restriction; a stop at 12000 stores 12000.
        if(!OverFiveSeconds())
        {
            if(mbIsDrivingResist)
            {
                //阻害による停止時は停止位置を保存する。
                saveCurrentVideoBookMark(mPosition);
            }
            else
            {
                saveCurrentVideoBookMark(0);
            }
        }
        else
        {
            saveCurrentVideoBookMark(mPosition);
        }

        // Re-enables touch and reports the end of video playback to the service with
        // playVideo(false).
        SDKStateManager.pTouchDeliver(true);
        if (MediaUtils.sService != null) {
            try {
                MediaUtils.sService.playVideo(false);
            } catch (RemoteException ex) {
                MediaPlayerLog.e(toString() + " FUNC: " + "onPause");
                MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        
        super.onPause();
    }

    /**
     * MediaUtilsオブジェクト解放.
     */
    public void onDestroy() {
                
        // Stops the refresh loop so no repaint runs after destruction, then releases the binding
        // made in onCreate.
        mHandler.removeMessages(REFRESH_CURRENT_TIME);
        MediaUtils.unbindFromService(mToken);

        super.onDestroy();
    }

    /**
     * 再生時画面更新
     */
    public void onResume() {
   	    MediaUtils.mbIsVideoPlayed = true;
    	super.onResume();        
        // Landscape in either direction while this screen is resumed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    if (mVideo != null) {
	    	// Touch delivery is disabled again each time the screen comes back, as onPrepared
	    	// does.
	    	SDKStateManager.pTouchDeliver(false);
	    }
    }

    /**
     *保存された停止位置が5秒を超えているかの判定
    *
     *@return true:停止位置が5秒を超えている
    *       false:停止位置が5秒以下
    *
     */
    public boolean OverFiveSeconds() {
        // Integer division truncates, so the threshold is effectively 6000 ms: 5999 gives 5 and
        // returns false, while 6000 gives 6 and returns true.
        return (mPosition / 1000)  > 5 ? true : false;
    }
    /**
     *Confirm Dialogにてメッセージ出力
    *
    *前回の停止位置から再開するか、先頭から再生するかの確認
    *Dialogの表示
     */
    public void showResumePlayConfirmationDialog() {

        // The flag stays true until a button is pressed. Because the dialog is not cancelable, one
        // of the two buttons must be chosen.
        mbResumeDlgShow = true;
        mResumeDialogBuilder = new AlertDialog.Builder(this);
        mResumeDialogBuilder.setMessage(R.string.STR_03_01_10_ID_01)
                .setNegativeButton(R.string.STR_03_01_10_ID_03,
                            new DialogInterface.OnClickListener() {
                            // Negative choice: disable touch, start, and play from 0.
                            public void onClick(DialogInterface dialog, int id) {
                            	//タッチ無視状態を解除して再生
                                SDKStateManager.pTouchDeliver(false);
                        		mVideo.start();
                        		//先頭から再生する
                                mVideo.seekTo(0);
                                dialog.dismiss();
                                mbResumeDlgShow = false;
                            }
                    }).setPositiveButton(R.string.STR_03_01_10_ID_02,
                            new DialogInterface.OnClickListener() {
                            // Positive choice: disable touch, start, and seek to the bookmark held
                            // in mPosition.
                            public void onClick(DialogInterface dialog, int id) {
                            	//タッチ無視状態を解除して再生
                                SDKStateManager.pTouchDeliver(false);
                                // 前回の位置から再開させる。
                        		mVideo.start();
                                mVideo.seekTo(mPosition);                                 
                            	dialog.dismiss();
                            	mbResumeDlgShow = false;
                            }
                    }).setCancelable(false);
         mResumeDialog = mResumeDialogBuilder.show();
    }

    /**
     *再生サービスに接続したとき、曲の再生状態を確認して一時停止
    *
    *動画が接続する前に、曲が再生されているなら曲を一時停止に設定する。
    *
    *@param name        接続したサービスのコンポーネント名
    *@param service     サービスのバインダー
    *
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
    	// If music is playing through the service, it is paused first; then the service is told
    	// video playback is active with playVideo(true).
    	mService = IMediaPlaybackService.Stub.asInterface(service);
   	    try {
            if(mService.isPlaying())
            {
               mService.pause();
            }
            mService.playVideo(true);
            
		} 
		catch (RemoteException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "onServiceConnected");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
			ex.printStackTrace();
		}
    }
    /**
     * サービス接続解除時処理.
     *
     * 接続解除時に本画面を終わらさせる。
     *
     */
    public void onServiceDisconnected(ComponentName name) {

        // Losing the service ends this screen and clears the video-active flag.
        MediaUtils.mbIsVideoPlayed = false;
        finish();
    }

    @Override
    public void onReceiveRemoteCtrl(int ctrl) {

        // Codes 0 to 6 mean toggle, play, pause, next, previous, +5 s and -5 s. Every code is
        // ignored while onPause has marked the video as backgrounded.
        if (MediaUtils.mbIsVideoBackGround) {
            return;
        }

        switch (ctrl) {
        case 0:
            // 再生/一時停止の切替
        	if (mVideo.isPlaying()) {
                mVideo.pause();
            } else {
                mVideo.start();
            }
            break;
        case 1:
            mVideo.start();
            break;
        case 2:
            mVideo.pause();
            break;

        // Next and previous reset the hide countdown around the track change, just as the
        // on-screen buttons do.
        case 3:

            //コントロールバー表示タイマーリセット
            mShowWorkLayoutTimer.cancel();

            //次の動画へ
            doTrackUp();

            //コントロールバー表示タイマー開始
            startShowWorkLayout();
            break;

        case 4:

            //コントロールバー表示タイマーリセット
            mShowWorkLayoutTimer.cancel();

            //前の動画へ
            doTrackDown();

            //コントロールバー表示タイマー開始
            startShowWorkLayout();
            break;
        case 5:
            // Same 5000 ms steps as the single-tap seek buttons.
            mVideo.seekTo(mVideo.getCurrentPosition() + 5000);
            break;
        case 6:
            mVideo.seekTo(mVideo.getCurrentPosition() - 5000);
            break;
        default:
            break;
        }
    }

    /**
     * パーキングスイッチ状態変化受信.
     *
     * パーキング解除時は阻害フラグを設定し、本アプリが最前面なら走行規制画面へ遷移する。
     *
     *@param parkingSwitch パーキングスイッチ状態
     */
    public void onToyotaReceiveParkingSwitch(boolean parkingSwitch)
    {
        //パーキングONでは特に処理なし
        if (parkingSwitch) {
            return;
        }

        // Releasing the parking switch sets the restriction flag even when this app is not in
        // front. The restriction screen is opened only when the top task's package is this app's.
        mbIsDrivingResist = true ;

        // 阻害が発生した場合
        ActivityManager.RunningTaskInfo runningTaskInfo = getTopTaskInfo(this);
        if (runningTaskInfo != null) {
            if (runningTaskInfo.topActivity.getPackageName().equals(getPackageName())) {
                // 本アプリが表示状態ならば
                // 画面を遷移させる
                Intent intent = new Intent(this, DrivingResistantActivity.class);
                startActivityForResult(intent, DRIVING_RESISTANT);
            }
        }
    }
    
    /**
     * Vehicle leaving the stopped state: sets the restriction flag, then opens the restriction
     * screen if this app is in front.
     */
    @Override
    public void onToyotaReceiveDriveStopping(boolean driveStopping) {
        if (driveStopping == false) {
            mbIsDrivingResist = true;

            // 阻害が発生した場合
            ActivityManager.RunningTaskInfo runningTaskInfo = getTopTaskInfo(this);
            if (runningTaskInfo != null)
            {
                if (runningTaskInfo.topActivity.getPackageName().equals(getPackageName()))
                {
                    // 本アプリが表示状態ならば
                    // 画面を遷移させる
                    Intent intent = new Intent(this, DrivingResistantActivity.class);
                    startActivityForResult(intent, DRIVING_RESISTANT);
                }
            }
        }
    }

    @Override
    public void onToyotaReceiveRemoteCtrl(int ctrl) {

        // Same command codes and background check as onReceiveRemoteCtrl.
        if (MediaUtils.mbIsVideoBackGround) {
            return;
        }

        switch (ctrl) {
        case 0:
            // 再生/一時停止の切替
            if (mVideo.isPlaying()) {
                mVideo.pause();
            } else {
                mVideo.start();
            }
            break;
        case 1:
            mVideo.start();
            break;
        case 2:
            mVideo.pause();
            break;

        case 3:
        	//コントロールバー表示タイマーリセット
            mShowWorkLayoutTimer.cancel();        	
            //次の動画へ
            doTrackUp();
            //コントロールバー表示タイマー開始
            startShowWorkLayout();
            break;

        case 4:

        	//コントロールバー表示タイマーリセット
            mShowWorkLayoutTimer.cancel();        	
            //前の動画へ
            doTrackDown();
            //コントロールバー表示タイマー開始
            startShowWorkLayout();
            break;
        case 5:
            mVideo.seekTo(mVideo.getCurrentPosition() + 5000);
            break;
        case 6:
            mVideo.seekTo(mVideo.getCurrentPosition() - 5000);
            break;
        default:
            break;
        }
    }

    /**
     * 走行停止状態変化受信.
     *
     * 走行開始を検知した際、本アプリが最前面なら走行規制画面へ遷移する。
     *
     */
    public void onReceiveDriveStopping(boolean driveStopping) {
        // Same handling as the handler above, except that the restriction flag is set after the
        // screen is launched.
        if (driveStopping == false) {
            // 阻害が発生した場合
            ActivityManager.RunningTaskInfo runningTaskInfo = getTopTaskInfo(this);
            if (runningTaskInfo != null) {
                if (runningTaskInfo.topActivity.getPackageName().equals(getPackageName())) {
                    // 本アプリが表示状態ならば
                    // 画面を遷移させる
                    Intent intent = new Intent(this, DrivingResistantActivity.class);
                    startActivityForResult(intent, DRIVING_RESISTANT);
                }
            }
            mbIsDrivingResist = true;
        }
    }
    
    /**
     * 画面遷移の戻りのイベント
     *
     * 走行規制画面から戻った場合の処理
     *
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK, and any code other than OK or CANCELED, closes the player. CANCELED pauses
        // and sets mFromResistant, which onPrepared's resume branch reads.
        switch (requestCode) {
            case DRIVING_RESISTANT:
                if (resultCode == Activity.RESULT_OK) {
                    // 動画再生画面を閉じる
    	    		MediaUtils.mbIsVideoPlayed = false;
                    finish();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    mFromResistant = true;
                    // 一時停止
                    mVideo.pause();
                } else {
                    // 動画再生画面を閉じる
    	    		MediaUtils.mbIsVideoPlayed = false;
                    finish();
                }
                break;
        }
    }

   /**
     * 再生完了時処理.
     *
     */
    public void onCompletion(MediaPlayer player) {
        // The bookmark is reset before doTrackUp changes mVideoId, so the 0 is written for the
        // video that just finished.
        SDKStateManager.pTouchDeliver(false);
        mbVideoError = false;
        //再生完了時、DBの再生位置を初期化
        saveCurrentVideoBookMark(0);
        //次の動画へ
        doTrackUp();
        mVideo.start();
    }

    /**
     * 再生エラー発生済みフラグ.
     *
     */
    private static boolean mbVideoError = false;

    /**
     * The first error after a reset returns false, which leaves it unhandled so VideoView's
     * default error handling runs. Later errors return true until onCreate or onCompletion clears
     * the static flag. Touch is re-enabled in every case.
     */
    public boolean onError(MediaPlayer mp, int waht, int extra) {
        SDKStateManager.pTouchDeliver(true);
        // 初回のエラーのみfalseを返す
        boolean bRet = true;
        
        if(!mbVideoError){
        	mbVideoError = true;        	
            bRet = false;
        }        
        return bRet;    
    }  

    /**
     *DB動画の再生位置情報を更新.
     *
     *@param position 保存する再生位置
     */
    private void saveCurrentVideoBookMark(int position)
    {
        String    Cols[] =
        {
            MediaStore.Video.Media.BOOKMARK
        };
        String where = null;

        Cursor VideoListCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        		,  Cols, null, null, null);        
        VideoListCursor.moveToPosition(mVideoId);

        ContentValues values = new ContentValues();

        // The update writes the BOOKMARK column only on the row whose _ID equals mVideoId.
        values.put(MediaStore.Video.Media.BOOKMARK,position);
        where = MediaStore.Video.Media._ID + "=" + mVideoId;
        getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, where, null);
    }

    /**
     * アドバンスドアプリモード終了時の処理.
     *
     */
    public void onStopAdvancedAppMode()
    {
    	// Fixes the screen to standard landscape once advanced app mode ends, instead of the
    	// sensor-based landscape set in onResume.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 動画再生時の戻るボタン押下時の処理
    public void onBackPressed() {
        // Clears the video-active flag before the default back handling finishes the activity.
        MediaUtils.mbIsVideoPlayed = false;
        super.onBackPressed();
    }               

    /**
     * 引数で与えられたcontextから最前面で実行中のActivityの情報（ActivityManager.RunningTaskInfo）を取得します。<br>
     * 取得できなかった場合には、nullが返ってきます。<br>
     *
     * @param context
     *            Context
     * @return RunningTaskInfo（最前面のActivity）
     */
    public ActivityManager.RunningTaskInfo getTopTaskInfo(Context context)
    {
        // ActivityManagerを取得
        ActivityManager mActivityManager = (ActivityManager)context.
                getSystemService(ACTIVITY_SERVICE);

        // TaskInfo格納用
        ActivityManager.RunningTaskInfo runningTaskInfo = null;
           
        // Before LOLLIPOP, tasks are walked in order. The first task whose top activity's package
        // name equals a foreground process name is returned.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP )
        {
            // タスク一覧を取得
            List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(
                    MAX_TASK_COUNT);
            // タスク一覧の中で最前面で実行中のタスク
            if (taskList == null)
            {
                return runningTaskInfo;
            }
            Iterator<ActivityManager.RunningTaskInfo> iter = taskList.iterator();
            while (iter.hasNext())
            {
                // TaskInfo格納用
                ActivityManager.RunningTaskInfo wasRunningTaskInfo;
                wasRunningTaskInfo = iter.next();
    
                // TaskのtopActivityのPackageNameを取得
                String taskComponentName = wasRunningTaskInfo.topActivity.getPackageName();
    
                // プロセス情報を取得
                List<ActivityManager.RunningAppProcessInfo> processList =
                        mActivityManager.getRunningAppProcesses();
    
                if (processList != null)
                {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processList)
                    {
    
                        // TaskInfoから取得したPackageNameとプロセス一覧のprocessNameが一致 && importanceがIMPORTANCE_FOREGROUNDならば最前面の情報とする
                        if ((runningAppProcessInfo.processName.equals(taskComponentName)) &&
                            (runningAppProcessInfo.importance == ActivityManager.
                            RunningAppProcessInfo.IMPORTANCE_FOREGROUND))
                        {
                            // The inner loop stops at the first match, and the check after it ends
                            // the outer task loop as well.
                            runningTaskInfo = wasRunningTaskInfo;
                            break;
                        }
                    }
                    if (null != runningTaskInfo)
                    {
                        break;
                    }
                }
            }
        }
        else 
        {
            // プロセス一覧から最前面のプロセスを取得
            List<ActivityManager.RunningAppProcessInfo> procList =
                    mActivityManager.getRunningAppProcesses();
            if(procList != null)
            {
                // From LOLLIPOP, getRunningTasks returns only the caller's own tasks. The first
                // foreground process is therefore found first, and tasks are consulted only when
                // it is this app.
                ActivityManager.RunningAppProcessInfo foregroundProcess = null;
                Iterator<ActivityManager.RunningAppProcessInfo> iter = procList.iterator();
                while(iter.hasNext())
                {
                    ActivityManager.RunningAppProcessInfo process = iter.next();
                    if(process.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    {
                        foregroundProcess = process;
                        break;
                    }
                }
                // 最前面のプロセスがなければnull
                if(foregroundProcess == null)
                {
                    return runningTaskInfo;
                }
                // 最前面のプロセス名を変数procNameにセット
                String procName = foregroundProcess.processName;
                if(procName == null)
                {
                    // A null process name becomes empty, so the contentEquals check below cannot
                    // throw.
                    procName = "";
                }
                // 取得したプロセス名が自分自身の場合
                if(procName.contentEquals(getApplication().getPackageName()))
                {
                    // タスク一覧を取得 (実行中のアクティビティ一覧を取得)
                    List<ActivityManager.RunningTaskInfo> taskList = 
                            mActivityManager.getRunningTasks(MAX_TASK_COUNT);
                    // タスク一覧の中で最前面で実行中のタスク
                    if (taskList == null)
                    {
                        return runningTaskInfo;
                    }

                    // Returns the first of this app's tasks whose top activity package equals the
                    // foreground process name.
                    Iterator<ActivityManager.RunningTaskInfo> iter2 = taskList.iterator();
                    while (iter2.hasNext())
                    {
                        // TaskInfo格納用
                        ActivityManager.RunningTaskInfo wasRunningTaskInfo;
                        wasRunningTaskInfo = iter2.next();
                        // TaskのtopActivityのPackageNameを取得
                        String taskComponentName = wasRunningTaskInfo.topActivity.getPackageName();
            
                        // TaskInfoから取得したPackageNameとプロセスのprocessNameが一致 && 
                        // importanceがIMPORTANCE_FOREGROUNDならば最前面の情報とする
                        if ((foregroundProcess.processName.equals(taskComponentName)) && 
                            (foregroundProcess.importance == 
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND))
                        {
                            runningTaskInfo = wasRunningTaskInfo;
                            break;
                        }
                    }
                }
                else
                {
                    // 他アプリが最前面の場合はプロセス名のみ持つ情報を作成する
                    ComponentName cn = new ComponentName(procName, "");
                    // Another app is in front: a stand-alone info is built whose top and base
                    // components carry only that process name. Callers comparing the package with
                    // their own then see a mismatch.
                    runningTaskInfo = new ActivityManager.RunningTaskInfo();
                    runningTaskInfo.baseActivity = cn;
                    runningTaskInfo.topActivity = cn;
                }
            }
        }

        return runningTaskInfo;
    }   
}
