/*
 * Background looper thread that passes delivered objects on to EventDeliver. start() must be
 * called before getHandler, because getLooper returns null on a thread that has not started. The
 * handler is created lazily on the first call and then reused. Messages with code
 * MSG_DELIVER_EVENT are unwrapped with MessageCreator.getObjectFromMessage and handed to
 * EventDeliver.deliverEvent; all other codes, MSG_SEND_EVENT included, are ignored.
 */
package jp.selvedex.mbg.pioneerkit.common.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import jp.selvedex.mbg.pioneerkit.common.aidl.MessageCreator;

public class EventProcessThread extends HandlerThread {
	public static final int MSG_SEND_EVENT			= 0xf000;
	public static final int MSG_DELIVER_EVENT		= 0xff08;

	private EventProcessHandler mHandler = null;
	
	public EventProcessThread(String name) {
		super(name, Process.THREAD_PRIORITY_URGENT_DISPLAY);
	}
	
	/**
	 * Runs on the new thread once its looper exists, and sets the Java thread priority to 4 on top
	 * of the process priority given to the constructor.
	 */
	@Override
	protected void onLooperPrepared()
	{
		super.setPriority(4);
	}
	
	public Handler getHandler() {
		if(null == mHandler) {
			mHandler = new EventProcessHandler(this.getLooper());
		}
		return mHandler;
	}
	
	class EventProcessHandler extends Handler {
		public EventProcessHandler(Looper looper){
			super(looper);
		}

		@Override
		public void handleMessage(Message msg){
			if(msg.what != MSG_SEND_EVENT){
				if(msg.what == MSG_DELIVER_EVENT) {
					Object obj = MessageCreator.getObjectFromMessage(msg);
					EventDeliver.deliverEvent(obj);
				}
			}
		}
	}
}
