/*
 * Base activity for the media player's screens that ties each screen to two kit libraries and to
 * the playback service. onCreate restarts both kits unless the app is already started, then
 * registers the activity with the shared ExtRequiredListener so that kit callbacks reach it until
 * onDestroy unregisters it. Those callbacks switch the screen orientation and, when the vehicle
 * starts moving, cancel track sorting. The options menu is built once in onCreateOptionsMenu and
 * toggled in onPrepareOptionsMenu, and both rely on the sort item being first. The mmIsSort and
 * mmIsMenuOpening flags are shared between the menu code and the drive-state callbacks.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.DrivingResistantActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaSearchList;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MusicTrackList;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.VideoPlayerActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.CreatePlaylist;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.IMediaPlaybackService;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlayerLog;
import jp.selvedex.mbg.pioneerkit.ExtCertifiedInfo;
import jp.selvedex.mbg.pioneerkit.ExtDeviceSpecInfo;
import jp.selvedex.mbg.pioneerkit.ExtLocation;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;
import jp.selvedex.toyota.aamkit.ToyotaExtCertifiedInfo;
import jp.selvedex.toyota.aamkit.ToyotaExtDeviceSpecInfo;

public class ExtBaseActivity extends Activity implements
		IExtServiceListener, ServiceConnection, MediaUtils.Defs {
	private Button ChangeViewBtn;
	/**
	 * Set only in onPrepareOptionsMenu, as the inverse of the drive-stopping state, so it holds
	 * the state from the moment the menu was last prepared.
	 */
	private boolean mmIsDriving;
	/**
	 * True means sort mode is off and the menu offers to start sorting; false means a sort is in
	 * progress. Menu presses and drive-state callbacks flip it.
	 */
	private boolean mmIsSort = true;
	/**
	 * True from onPrepareOptionsMenu until onOptionsMenuClosed; the drive-state callbacks use it
	 * to decide whether the open menu must be rebuilt.
	 */
	private boolean mmIsMenuOpening = false;
	protected static final int DLG_APP_EXIT = 1;
	
	/**
	 * Menu item ids. The version and manual items are added on every screen that has a menu, the
	 * sort and save items only on MusicTrackList screens whose checks allow them.
	 */
	protected static final int MENU_VERSION             = 0;
	protected static final int MENU_MANUAL              = 1;
	protected static final int MENU_SORT				= 2;
	protected static final int MENU_SAVE_AS_PLAYLIST	= 3;
	
	/**
	 * Request code for the playlist-creation activity started from the save menu item.
	 */
	private static final int SAVE_AS_PLAYLIST = 17;
	
	public static final String MANUAL_WEB_ADDRESS      = "http://manual.example/help/Android/index.html";
	protected IMediaPlaybackService mService;
	protected ImageButton mPlayingButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Advanced app mode locks the screen to landscape; otherwise the sensor picks the
		// orientation. The kit callbacks below switch between the same two settings.
		if (SDKStateManager.pIsAdvancedAppMode()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		
		// The kits are stopped and started again only while MediaUtils.bIsStart is false, so later
		// activities reuse the running session.
		if (!MediaUtils.bIsStart)
		{
			// Stop and Start Kit service
			PioneerKit.pStopPioneerKit(getApplicationContext(), ExtRequiredListener.Instance());
			PioneerKit.pStartPioneerKit(getApplicationContext(), ExtRequiredListener.Instance());
			ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(getApplicationContext(), ExtRequiredListener.Instance());
			ToyotaAdvancedAppModeKit.tStartToyotaAdvancedAppModeKit(getApplicationContext(), ExtRequiredListener.Instance());
		}
		
		// Registration happens before super.onCreate so kit callbacks can reach this activity;
		// onDestroy must unregister it to pair with this call.
		ExtRequiredListener.Instance().reg(this);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// The title is the runtime class name, so each subclass shows its own.
		super.setTitle(this.getClass().getSimpleName());
		super.onResume();
		setPlayingButtonStatus();
	}
	
	/**
	 * Shows the now-playing button only when the shared playback service exists and its queue
	 * holds at least one id. A queue of three ids shows it; a null or empty queue hides it.
	 * Screens without a view R.id.playing are skipped.
	 */
	public void setPlayingButtonStatus() {
		mPlayingButton = (ImageButton) findViewById(R.id.playing);
		if (mPlayingButton != null) {
			try {
				boolean has_songs = false;
				if (MediaUtils.sService != null) {
					long[] song_list = MediaUtils.sService.getQueue();
					int song_count = (song_list == null) ? 0 : song_list.length;
					
					if (song_count > 0) {
						has_songs = true;
					}
				}
				if (MediaUtils.sService != null && has_songs)
				{
					mPlayingButton.setVisibility(View.VISIBLE);
				}
				else {
					mPlayingButton.setVisibility(View.GONE);
				}
			} catch (RemoteException e) {
				// On a remote failure the visibility stays as it was, and the button is still
				// invalidated below.
				e.printStackTrace();
			}
			mPlayingButton.invalidate();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ExtRequiredListener.Instance().unreg(this);
		
		super.onDestroy();
	}
	
	// for overriding
	protected void onBtSettingItemClick() {
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Both states are read fresh each time the menu is about to show, so enablement follows
		// the current connection and drive state.
		boolean isConnected = SDKStateManager.pIsAdvancedAppMode();
		mmIsDriving = !SDKStateManager.pIsDriveStopping();
		mmIsMenuOpening = true;
		
		// Item 0 is the sort item here because onCreateOptionsMenu adds it first under the same
		// showSortMenuOrNot check. If that check gave a different answer between the two calls,
		// item 0 would be another entry.
		if (this instanceof MusicTrackList &&
			((MusicTrackList)this).showSortMenuOrNot())
		{
			// When connecting to a Pioneer device and the car is being driven
			if (isConnected && 
				true == mmIsDriving)
			{
				// Sorting is disabled while driving in advanced app mode; otherwise it follows the
				// list's mbSortable flag.
				menu.getItem(0).setEnabled(false);
			}
			else
			{
				if (((MusicTrackList)this).mbSortable)
				{
					menu.getItem(0).setEnabled(true);
				}
				else
				{
					menu.getItem(0).setEnabled(false);
				}
			}
			
			// While sorting is active, the item offers to finish, with the done icon; otherwise it
			// offers to start, with the sort icon.
			if (!mmIsSort) {
				menu.getItem(0).setTitle(R.string.STR_03_01_13_ID_03);
				menu.getItem(0).setIcon(R.drawable.icon_done);
			} else {
				menu.getItem(0).setTitle(R.string.STR_03_01_13_ID_04);
				menu.getItem(0).setIcon(R.drawable.icon_sort);
			}
		}
        return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
    public void onOptionsMenuClosed(Menu menu) {
		mmIsMenuOpening = false;
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
    	//Local activity, do not create any Menu
    	if (this instanceof VideoPlayerActivity)
    	{
    		// Returning false for these two screens means no options menu is shown.
    		return false;
    	}
    	else if (this instanceof DrivingResistantActivity){
    		return false;
    	}
    	
        // Create all menu item here.
        // Toggle performed in prepare.
        if (this instanceof MusicTrackList) {
        	if (((MusicTrackList)this).showSortMenuOrNot()) {
        		// first priority
        		menu.add(0, MENU_SORT, 0, R.string.STR_03_01_13_ID_04);
        	}
        	if (((MusicTrackList)this).showSaveMenuorNot()) {
        		menu.add(0, MENU_SAVE_AS_PLAYLIST, 0, R.string.STR_03_01_13_ID_05);
        	}
        }
        // All items share order 0, so they appear in insertion order, and the icon code below
        // depends on that. With both sort and save shown, the order is sort, save, version,
        // manual, so indexes 0 to 3 get those icons.
        menu.add(0, MENU_VERSION, 0, R.string.STR_03_01_13_ID_01);
	    menu.add(0, MENU_MANUAL, 0, R.string.STR_03_01_13_ID_02);
	    if (this instanceof MusicTrackList) {
        	if (((MusicTrackList)this).showSortMenuOrNot()) {
        		if (((MusicTrackList)this).showSaveMenuorNot())
        		{
	    			menu.getItem(0).setIcon(R.drawable.icon_sort);
	        	    menu.getItem(1).setIcon(R.drawable.icon_save);
	        	    menu.getItem(2).setIcon(R.drawable.icon_about);
	        	    menu.getItem(3).setIcon(R.drawable.icon_manual);
        		}
        		else
        		{
	    			menu.getItem(0).setIcon(R.drawable.icon_sort);
	        	    menu.getItem(1).setIcon(R.drawable.icon_about);
	        	    menu.getItem(2).setIcon(R.drawable.icon_manual);
        		}
        	}
	    	else
	    	{
	    	    menu.getItem(0).setIcon(R.drawable.icon_about);
	    	    menu.getItem(1).setIcon(R.drawable.icon_manual);
	    	}
	    }
	    else
	    {
    	    menu.getItem(0).setIcon(R.drawable.icon_about);
    	    menu.getItem(1).setIcon(R.drawable.icon_manual);
	    }
	    
	    return true;
    }
    
    /**
     * Highlights a link text while it is pressed or dragged and restores the normal colour on any
     * other action. Returning false lets the click listener still fire.
     */
    private View.OnTouchListener mLinkTouchListener = new View.OnTouchListener() {		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			TextView touchedTV = (TextView)v;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				touchedTV.setTextColor(getResources().getColor(R.color.title_color_255));
				break;
			default:
				touchedTV.setTextColor(getResources().getColor(R.color.text_color_153));
				break;
			}
			return false;
		}
	};
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MENU_VERSION:
        	try {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				// If the package lookup throws, the catch below logs it and no dialog is shown;
				// the item still counts as handled.
				PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
				alert.setNeutralButton(R.string.STR_03_01_13_ID_08, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				alert.setTitle(R.string.STR_03_01_13_ID_01);
				LayoutInflater factory = LayoutInflater.from(this);
				// DensityUtil chooses which about-dialog layout to inflate for this screen.
				int layout = DensityUtil.getAboutDialogContent(this);
				final View inputView = factory.inflate(layout, null);
				TextView tv = (TextView)inputView.findViewById(R.id.version);
				String version_number = getString(R.string.STR_03_01_13_ID_06);
		    	tv.setText(version_number + " : " + pi.versionName);
		    	TextView copyRightView = (TextView) inputView.findViewById(R.id.copyright);
		    	copyRightView.setText(R.string.STR_03_01_13_ID_07);
		    	TextView eulaTv = (TextView) inputView.findViewById(R.id.eula_tv);
				String eula_str = getString(R.string.STR_03_01_13_ID_11);
				// Underline markup makes the label look like a link.
				eulaTv.setText(Html.fromHtml("<u>" + eula_str + "</u>"));
				eulaTv.setOnTouchListener(mLinkTouchListener);
				
				eulaTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// In advanced app mode no page is opened and a notice dialog appears
						// instead; otherwise the address from resources is opened with a view
						// intent.
						if(SDKStateManager.pIsAdvancedAppMode())
		    			{
		    				showNotificationDialog();
		    			}
		    			else
		    			{
							Uri uri = Uri.parse(getString(R.string.about_dialog_eula_address));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
		    			}
					}
				});
				
				TextView privacyTv = (TextView) inputView.findViewById(R.id.privacy_policy_tv);
				String privacy_str = getString(R.string.STR_03_01_13_ID_12);
				privacyTv.setText(Html.fromHtml("<u>" + privacy_str + "</u>"));
				privacyTv.setOnTouchListener(mLinkTouchListener);
				
				privacyTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						if(SDKStateManager.pIsAdvancedAppMode())
		    			{
		    				showNotificationDialog();
		    			}
		    			else
		    			{
							Uri uri = Uri.parse(getString(R.string.about_dialog_privacy_policy_address));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
		    			}
					}
				});
				
				alert.setView(inputView);
				alert.show();
			} catch (PackageManager.NameNotFoundException e) {
				MediaPlayerLog.e(this.toString() + " FUNC: onOptionsItemSelected");
				MediaPlayerLog.e(e.getClass().getName() + " : " + e.getMessage());
				e.printStackTrace();
			}
            return true;
        // The manual follows the same split: a dialog with a custom title in advanced app mode,
        // otherwise the manual address opens with a view intent.
        case MENU_MANUAL:
        	// Pressed Manual Button
            if(SDKStateManager.pIsAdvancedAppMode())
            {
	        	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
	        	alert.setNeutralButton(R.string.STR_03_01_13_ID_08, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});

	        	LayoutInflater factory = LayoutInflater.from(this);
				final View inputView = factory.inflate(R.layout.manual_title, null);
				alert.setCustomTitle(inputView);
				alert.show();
            }
            else
            {
				Intent intent = null;
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MANUAL_WEB_ADDRESS));
		   		startActivity(intent);
            }
            return true;
        case MENU_SORT:
        	// The cast holds because this item is added only on MusicTrackList screens. When
        	// mmIsSort is true, sorting is turned on and the flag is cleared; the next press turns
        	// sorting off again.
        	if (mmIsSort) {
        		((MusicTrackList)this).sortOn();
                mmIsSort = false;
        	} else {
        		((MusicTrackList)this).sortOff();
                mmIsSort = true;
        	}
            return true;
        case MENU_SAVE_AS_PLAYLIST:
    		// CreatePlaylist is started for a result tagged with SAVE_AS_PLAYLIST.
    		Intent intent = new Intent();
			intent.setClass(this, CreatePlaylist.class);
			startActivityForResult(intent, SAVE_AS_PLAYLIST);
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    protected void exitApl()
    {
    	// Both kits are stopped before the process is ended.
    	PioneerKit.pStopPioneerKit(this, ExtRequiredListener.Instance());
    	ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(this, ExtRequiredListener.Instance());
    	System.exit(0);
    }
    
    public void OnBackClick(View v) {
		finish();
    }
    
    public void OnPlayingClick(View v) {
    	// Show song playback activity only if there is already song playback
    	try {
			// Opens the playback screen only when the service reports a non-negative audio id. Any
			// exception, including one from an unset service, is logged and the click does
			// nothing.
			if (0<=MediaUtils.sService.getAudioId()){
				Intent intent = new Intent(this, MediaPlaybackActivity.class);
				startActivity(intent);
			}
		} catch (Exception e) {
			MediaPlayerLog.e(this.toString() + " FUNC: OnPlayingClick");
			MediaPlayerLog.e(e.getClass().getName() + " : " + e.getMessage());
			e.printStackTrace();
		}
     }
    
    public void OnSearchClick(View v) {
    	Intent intent = new Intent(this, MediaSearchList.class);
    	startActivity(intent);
    }
    
    protected void showExitAplDialog()
    {
    	// The dialog for DLG_APP_EXIT comes from onCreateDialog, as with any showDialog id.
    	showDialog(DLG_APP_EXIT);
    }
    
	/**
	 * Repeats the orientation choice made in onCreate when advanced app mode starts or stops after
	 * launch.
	 */
	@Override
	public void onStartAdvancedAppMode(ExtDeviceSpecInfo info) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
	}
	
	@Override
	public void onStopAdvancedAppMode() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
	
	public void setIsSort(boolean flag) {
		mmIsSort = flag;
	}
	
	@Override
	public void onReceiveParkingInfo(boolean state) {
	}
	@Override
	public void onReceiveParkingSwitch(boolean state) {
	}
	/**
	 * A state of false means the vehicle is moving. On MusicTrackList screens with sorting, a move
	 * during an active sort drops the dragged item, ends sorting and resets mmIsSort. An open menu
	 * is closed and reopened so onPrepareOptionsMenu runs again and disables the sort item; the
	 * reopen happens even if sorting was off.
	 */
	@Override
	public void onReceiveDriveStopping(boolean state)
	{
		if (this instanceof MusicTrackList && ((MusicTrackList)this).showSortMenuOrNot()) {
			if (mmIsMenuOpening){
				//Sort mode is on
				if (!mmIsSort) {
					// Driveway is not stop
					if (!state)
					{
						// Confirm to drop the item
						((MusicTrackList)this).getTrackList().DropItem();
						// Turn off sort mode and this sort menu
						((MusicTrackList)this).sortOff();
						mmIsSort = true;
					}
				}
				closeOptionsMenu();
				openOptionsMenu();
			} else {
				if (!mmIsSort && !state) {
					((MusicTrackList)this).getTrackList().DropItem();
					((MusicTrackList)this).sortOff();
					mmIsSort = true;
				}
			}
		}
	}
	@Override
	public void onReceiveLocationInfo(ExtLocation location) {
	}
	@Override
	public void onReceiveRemoteCtrl(int info) {	
	}
	@Override
	public ExtCertifiedInfo onRequireCertification() {
		// Supplies no certification info to the kit.
		return null;
	}
	
	@Override
	public void onCertifiedResult(boolean result) {
	}

	/**
	 * Keeps the bound service in mService, but the button check reads the shared
	 * MediaUtils.sService, not this field.
	 */
	public void onServiceConnected(ComponentName name, IBinder service){
		mService = IMediaPlaybackService.Stub.asInterface(service);
		setPlayingButtonStatus();
	}

	public void onServiceDisconnected(ComponentName name) {
		mService = null;
	}
	
	/**
	 * Only when the isForCES resource is true, the button's touch area grows by 40 pixels on each
	 * side, so a hit rect spanning x 100 to 200 becomes 60 to 240. The button is kept in
	 * ChangeViewBtn for the posted task.
	 */
	public void setButtonArea(Activity contextActivity,int btnId) {
		if (getApplicationContext().getResources().getBoolean(R.bool.isForCES)) {
			ChangeViewBtn =(Button)contextActivity.findViewById(btnId);
	    	View parent = (View) ChangeViewBtn.getParent();
	    	if(parent!=null)
	    		parent.post( new Runnable() {
					@Override
					public void run() {
						// Post in the parent's message queue to make sure the parent
		                // lays out its children before we call getHitRect()
		                Rect bound = new Rect();
		                ChangeViewBtn.getHitRect(bound);
		                bound.left = bound.left-40;
		                bound.right = bound.right+40;
		                bound.top=bound.top-40;
		                bound.bottom=bound.bottom+40;
		                // A parent holds one touch delegate, so a later call for another button
		                // under the same parent replaces this one.
		                parent.setTouchDelegate(new TouchDelegate(bound, ChangeViewBtn));
					}
	        });
		}
	}
	
	/**
	 * Same as setButtonArea for an ImageButton, using a local final reference instead of the
	 * field.
	 */
	public void setImageButtonArea(Activity contextActivity,int btnId) {
		if (getApplicationContext().getResources().getBoolean(R.bool.isForCES)) {
			final ImageButton ChangeViewBtn =(ImageButton)contextActivity.findViewById(btnId);
	    	final View parent = (View) ChangeViewBtn.getParent();
	    	if(parent!=null)
	    		parent.post( new Runnable() {
					@Override
					public void run() {
						// Post in the parent's message queue to make sure the parent
		                // lays out its children before we call getHitRect()
		                Rect bound = new Rect();
		                ChangeViewBtn.getHitRect(bound);
		                bound.left = bound.left-40;
		                bound.right = bound.right+40;
		                bound.top=bound.top-40;
		                bound.bottom=bound.bottom+40;
		                parent.setTouchDelegate(new TouchDelegate(bound, ChangeViewBtn));
					}
	        });
		}
	}
		
	
    /**
     * Shown instead of opening web pages while in advanced app mode; its only button dismisses it.
     */
    private void showNotificationDialog() {
        //*** Display Dialog ***
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.STR_03_01_13_ID_09);
        builder.setNeutralButton(R.string.STR_03_01_13_ID_08, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	dialog.dismiss();
            }
        });
        builder.show();
    }
    
    @Override
    public void onToyotaStartAdvancedAppMode(ToyotaExtDeviceSpecInfo info) {
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
    }

    /**
     * Gives the same empty certification answer as onRequireCertification.
     */
    public ToyotaExtCertifiedInfo onToyotaRequireCertification(){
    	return null;
    }

    public void onToyotaReceiveRemoteCtrl(int info){
    }
    
    public void onToyotaStopAdvancedAppMode(){
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public void onToyotaCertifiedResult(boolean result){
    }

    /**
     * Same handling as onReceiveDriveStopping, driven by the parking switch state: false during an
     * active sort cancels it, and an open menu is rebuilt.
     */
    public void onToyotaReceiveParkingSwitch(boolean state)
    {
    	if (this instanceof MusicTrackList && ((MusicTrackList)this).showSortMenuOrNot()) {
    		if (mmIsMenuOpening) {
    			if (!mmIsSort) {
    				if (!state)
    				{
    					// Confirm to drop the item
						((MusicTrackList)this).getTrackList().DropItem();
						// Turn off sort mode and this sort menu
						((MusicTrackList)this).sortOff();
						mmIsSort = true;
    				}
    			}
    			closeOptionsMenu();
    			openOptionsMenu();
    		} else {
    			if (!mmIsSort && !state) {
    				((MusicTrackList)this).getTrackList().DropItem();
    				((MusicTrackList)this).sortOff();
    				mmIsSort = true;
    			}
    		}
    	}
    }

    /**
     * Same logic as onReceiveDriveStopping, for the second kit's drive-stopping event.
     */
    public void onToyotaReceiveDriveStopping(boolean state)
    {
    	if (this instanceof MusicTrackList && ((MusicTrackList)this).showSortMenuOrNot()) {
    		if (mmIsMenuOpening) {
    			if (!mmIsSort) {
    				if (!state)
    				{
    					// Confirm to drop the item
						((MusicTrackList)this).getTrackList().DropItem();
						// Turn off sort mode and this sort menu
						((MusicTrackList)this).sortOff();
						mmIsSort = true;
    				}
    			}
    			closeOptionsMenu();
    			openOptionsMenu();
    		} else {
    			if (!mmIsSort && !state) {
    				((MusicTrackList)this).getTrackList().DropItem();
    				((MusicTrackList)this).sortOff();
    				mmIsSort = true;
    			}		
    		}
    	}
    }
}
