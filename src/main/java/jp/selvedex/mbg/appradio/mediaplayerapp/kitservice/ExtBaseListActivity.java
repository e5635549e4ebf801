/*
 * Gives list screens ListActivity-style helpers on top of the kit-aware base, always working on
 * the view with id android.R.id.list, which each layout must contain. onResume attaches this class
 * as the click and long-click listener, and clicks are passed to onListItemClick for subclasses to
 * override.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ExtBaseListActivity extends ExtBaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * A Button field separate from the base class's ImageButton of the same name; base-class
	 * methods keep using their own.
	 */
	protected Button mPlayingButton = null;

    protected static final int DLG_APP_EXIT = 1;
    
    protected static final int MENU_GROUP_SETTING = 0;
    protected static final int MENU_GROUP_BT_SETTING = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.setTitle(this.getClass().getSimpleName());
		super.onResume();
		ListView lv = (ListView) findViewById(android.R.id.list);
		// Listeners are set again on every resume, after super.onResume, so the list must already
		// be in the content view.
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView lv = (ListView) findViewById(android.R.id.list);
		onListItemClick(lv, view, position, id);
	}
	
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves long presses unconsumed.
		return false;
	}
	
    public ListView getListView() {
    	return (ListView) findViewById(android.R.id.list);
    }
    
    public void setListAdapter(Adapter adapter) {
    	ListView lv = (ListView) findViewById(android.R.id.list);
    	lv.setAdapter((ListAdapter) adapter);
    }
    
    public void setSelection(int position) {
    	ListView lv = (ListView) findViewById(android.R.id.list);
    	lv.setSelection(position);
    }
    
    /**
     * Return the {@link ListAdapter} associated with this activity's {@link ListView}.
     */
    public Adapter getListAdapter() {
    	ListView lv = (ListView) findViewById(android.R.id.list);
        return lv.getAdapter();
    }
}
