package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * 事件中心
 */
public class EventCenter implements Handler.Callback {
	/**
	 * type maps to eventId, which maps to the latest entry. Repeated events with the same type and
	 * id overwrite each other, so only the last values are delivered.
	 */
	private HashMap<String, SparseArray<EventEntry>> eventMap = null;
	private Handler mHandler = null;
	/**
	 * Throttle window in milliseconds.
	 */
	private final int MSG_V1_PERIDO = 1200;
	private final int MSG_DISPATCH_EVENT = 256;
	private static EventCenter instance = null;
	public static synchronized EventCenter getInstance() {
		if(instance == null){
			instance = new EventCenter();
		}
		return instance;
	}
	
	private EventCenter(){
		mHandler = new Handler(Looper.getMainLooper(),this);
		eventMap = new HashMap<String, SparseArray<EventEntry>>();
	}
	
	private long lastDispatchTime = 0;
	
	public void dispatchEvent(String type, int eventId,int arg1,int arg2,String data){
		SparseArray<EventEntry> eventArray = eventMap.get(type);
		
		if(eventArray == null){
			eventArray = new SparseArray<EventEntry>();
		}
		EventEntry entry = eventArray.get(eventId);
		if(entry == null){
			entry = new EventEntry();
		}
		entry.arg1 = arg1;
		entry.arg2 = arg2;
		entry.data = data;
		
		eventArray.put(eventId, entry);
		eventMap.put(type, eventArray);
		// More than 1200 ms since the last send triggers an immediate flush. Otherwise one delayed
		// flush is queued if none is pending. Example: events at 0 and 500 ms arrive at about 0
		// and 1700 ms.
		if(Math.abs(System.currentTimeMillis() - lastDispatchTime) > MSG_V1_PERIDO){
			mHandler.removeMessages(MSG_DISPATCH_EVENT);
			mHandler.sendEmptyMessage(MSG_DISPATCH_EVENT);
			lastDispatchTime = System.currentTimeMillis();
			LogUtil.debug("SlowEventCenter","dispatchEvent","sendEmptyMessage");
		}else{
			if(!mHandler.hasMessages(MSG_DISPATCH_EVENT)
					&& eventMap.size() > 0){
				mHandler.sendEmptyMessageDelayed(MSG_DISPATCH_EVENT, MSG_V1_PERIDO);
				lastDispatchTime = System.currentTimeMillis();
				LogUtil.debug("SlowEventCenter","dispatchEvent","sendEmptyMessageDelayed");
			}
		}
	}
	
	public static class EventEntry{
		public int arg1;
		public int arg2;
		public String data;

	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DISPATCH_EVENT:
			for (String eventType : eventMap.keySet()) {
				SparseArray<EventEntry> eventItem = eventMap.get(eventType);
				for (int i = 0; i < eventItem.size(); i++) {
					int eventId = eventItem.keyAt(i);
					EventEntry entry = eventItem.valueAt(i);
					int arg1 = entry.arg1;
					int arg2 = entry.arg2;
					String data = entry.data;
					AppUtils.getInstance().dispatchEvent(eventType, eventId,arg1,arg2, data);
				}
			}
			eventMap.clear();
			break;

		default:
			break;
		}
		return false;
	}
}
