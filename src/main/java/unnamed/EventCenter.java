/*
 * Delivers topic events to listeners on the main thread, with two roles for instances. The static
 * singleton only gathers events passed to its String dispatchEvent. It keeps the latest arguments
 * per topic and event id, and flushes them at most about once per 1200 ms through its main-looper
 * Handler. Every other instance holds a topic-to-listener table and sends events to it directly.
 * bus() picks the target: on the singleton, listener and send calls are forwarded to
 * AppUtils.getInstance(); on other instances they run against the local table.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件中心
 */
public class EventCenter implements Handler.Callback {
	/**
	 * Pending events: topic, then event id, to the entry with the latest arg1, arg2 and data.
	 * Guarded by synchronizing on the map itself, and emptied by each flush in handleMessage.
	 */
	private HashMap<String, SparseArray<EventEntry>> eventMap = null;
	/**
	 * Bound to the main looper with this as its callback, so both the flush message and the
	 * runnables posted by sendEvent run on the main thread.
	 */
	private Handler mHandler = null;
	/**
	 * Throttle window in milliseconds: both the elapsed-time test in dispatchEvent and the delay
	 * of the scheduled flush use it.
	 */
	private final int MSG_V1_PERIDO = 1200;
	/**
	 * The what code of the flush message; handleMessage acts on no other code.
	 */
	private final int MSG_DISPATCH_EVENT = 256;
	private static EventCenter instance = null;
	/**
	 * Lazily creates the gathering instance under the class lock. dispatchEvent, bus() and post
	 * recognise it by identity with this field.
	 */
	public static synchronized EventCenter getInstance() {
		if(instance == null){
			instance = new EventCenter();
		}
		return instance;
	}
	
	/**
	 * topic -> listeners of the event bus. The bus is the instance that AppUtils.getInstance()
	 * makes; the singleton above only gathers events and hands them to the bus.
	 */
	private final HashMap<String, List<TpfEventListener>> listenerMap = new HashMap<String, List<TpfEventListener>>();

	/**
	 * Each instance gets its own main-looper Handler and an empty pending map. Instances made with
	 * this constructor elsewhere in the package act as buses, since they are not the singleton.
	 */
	EventCenter(){
		mHandler = new Handler(Looper.getMainLooper(),this);
		eventMap = new HashMap<String, SparseArray<EventEntry>>();
	}
	
	/**
	 * Time of the last flush request, from currentTimeMillis. Starting at 0 makes the first
	 * dispatch flush at once.
	 */
	private long lastDispatchTime = 0;
	
	/**
	 * Coalesces events: calls with the same topic and event id before a flush overwrite one entry,
	 * so listeners see only the last values. For example, calls for (t, 7) with arg1 1, 2, then 3
	 * inside one window yield a single event with arg1 3.
	 */
	public void dispatchEvent(String type, int eventId,int arg1,int arg2,String data){
		// Any instance but the singleton skips gathering and sends the event at once.
		if (this != instance) {
			sendEvent(type, eventId, arg1, arg2, (Object) data);
			return;
		}
		synchronized (eventMap) {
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
		
			// Putting the array back is needed for a newly created array; for an existing one it
			// stores the same object again.
			eventArray.put(eventId, entry);
			eventMap.put(type, eventArray);
		}
		// Outside the window the flush is sent now, after removing any delayed one so only one
		// flush is queued. Example: last request at 10000 and now 11300 gives 1300 > 1200.
		// Math.abs also treats a clock that went backwards as elapsed time.
		if(Math.abs(System.currentTimeMillis() - lastDispatchTime) > MSG_V1_PERIDO){
			mHandler.removeMessages(MSG_DISPATCH_EVENT);
			mHandler.sendEmptyMessage(MSG_DISPATCH_EVENT);
			lastDispatchTime = System.currentTimeMillis();
			LogUtil.debug("SlowEventCenter","dispatchEvent","sendEmptyMessage");
		}else{
			// Inside the window, for example at 10500, a flush is scheduled 1200 ms ahead only
			// when none is queued and entries exist. Events arriving meanwhile join that one flush
			// instead of each posting a message.
			if(!mHandler.hasMessages(MSG_DISPATCH_EVENT)
					&& eventMap.size() > 0){
				mHandler.sendEmptyMessageDelayed(MSG_DISPATCH_EVENT, MSG_V1_PERIDO);
				lastDispatchTime = System.currentTimeMillis();
				LogUtil.debug("SlowEventCenter","dispatchEvent","sendEmptyMessageDelayed");
			}
		}
	}
	
	/** The bus that holds the listeners: the singleton hands listeners and events on to it. */
	private EventCenter bus() {
		// For any instance but the singleton this returns the instance itself, so the forwarding
		// checks below fall through and the call works on the local table.
		return this == instance ? AppUtils.getInstance() : this;
	}

	/**
	 * Adds the listener once per topic; a repeat registration is ignored. An empty list is still
	 * created for each topic when the listener is null. A null topics array throws
	 * NullPointerException from the loop.
	 */
	public void addEventListener(TpfEventListener listener, String[] topics) {
		if (bus() != this) {
			bus().addEventListener(listener, topics);
			return;
		}
		synchronized (listenerMap) {
			for (String topic : topics) {
				List<TpfEventListener> list = listenerMap.get(topic);
				if (list == null) {
					// Copy-on-write lists let notifyListeners iterate outside the lock while
					// callbacks add or remove listeners. Each loop sees the list as it was when
					// the loop began.
					list = new CopyOnWriteArrayList<TpfEventListener>();
					listenerMap.put(topic, list);
				}
				if (listener != null && !list.contains(listener)) {
					list.add(listener);
				}
			}
		}
	}

	/**
	 * Topics that were never registered are skipped, and emptied lists stay in the map.
	 */
	public void removeEventListener(String[] topics, TpfEventListener listener) {
		if (bus() != this) {
			bus().removeEventListener(topics, listener);
			return;
		}
		synchronized (listenerMap) {
			for (String topic : topics) {
				List<TpfEventListener> list = listenerMap.get(topic);
				if (list != null) {
					list.remove(listener);
				}
			}
		}
	}

	/**
	 * Hands the event to every listener of the topic, on the main thread.
	 */
	public void sendEvent(final String topic, final int what, final int arg1, final int arg2, final Object data) {
		if (bus() != this) {
			bus().sendEvent(topic, what, arg1, arg2, data);
			return;
		}
		// Calls made off the main thread are queued on the main-looper Handler, so listeners
		// always run on the main thread. A call made on the main thread notifies synchronously
		// before sendEvent returns.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					notifyListeners(topic, what, arg1, arg2, data);
				}
			});
			return;
		}
		notifyListeners(topic, what, arg1, arg2, data);
	}

	/**
	 * Only the lookup is locked; the copy-on-write list is iterated without the lock. A listener
	 * that throws ends delivery to the rest of the list for that event.
	 */
	private void notifyListeners(String topic, int what, int arg1, int arg2, Object data) {
		List<TpfEventListener> list;
		synchronized (listenerMap) {
			list = listenerMap.get(topic);
		}
		if (list == null) {
			return;
		}
		for (TpfEventListener listener : list) {
			listener.onTPFEvent(topic, what, arg1, arg2, data);
		}
	}

	/**
	 * When data is statically a String, overload resolution picks the throttled dispatchEvent
	 * above instead of this one. Other Object values reach sendEvent directly.
	 */
	public void dispatchEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void publish(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void postEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void publishEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void sendMessage(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void notifyEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void sendJsResult(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void publishTopic(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void logEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void notifyTopic(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void sendTopicEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void broadcastEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }
	public void reportEvent(String topic, int what, int arg1, int arg2, Object data) { sendEvent(topic, what, arg1, arg2, data); }

	/** Posted on the throttled center, the event still goes straight to the bus. */
	public void post(String topic, int what, int arg1, int arg2, Object data) {
		(this == instance ? AppUtils.getInstance() : this).sendEvent(topic, what, arg1, arg2, data);
	}

	/**
	 * registerTopics exists with both argument orders, topics first here and listener first
	 * further down; both reach addEventListener.
	 */
	public void registerTopics(String[] topics, TpfEventListener listener) { addEventListener(listener, topics); }
	public void register(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void addObserver(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerEvents(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerObserver(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerListener(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void subscribe(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void addTopicListener(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void addListener(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerEventListener(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerTopics(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void addSubscriber(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerEventObserver(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerTopicListener(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }
	public void registerView(TpfEventListener listener, String[] topics) { addEventListener(listener, topics); }

	/**
	 * The removal aliases take topics first, the reverse of most registration aliases.
	 */
	public void unregister(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void removeObserver(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterEvents(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterObserver(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterListener(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unsubscribe(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void removeTopicListener(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void removeListener(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterEventListener(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterTopics(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void removeSubscriber(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterTopicListener(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }
	public void unregisterView(String[] topics, TpfEventListener listener) { removeEventListener(topics, listener); }

	/**
	 * Mutable holder of the latest values for one topic and event id, overwritten in place while
	 * the event is pending.
	 */
	public static class EventEntry{
		public int arg1;
		public int arg2;
		public String data;

	}
	/**
	 * Runs on the main looper because mHandler was built on it.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DISPATCH_EVENT:
			HashMap<String, SparseArray<EventEntry>> pending;
			synchronized (eventMap) {
				// Copying and clearing under the lock lets dispatchEvent start a fresh map while
				// this flush delivers. Listeners run outside the lock, so they can call
				// dispatchEvent without blocking.
				pending = new HashMap<String, SparseArray<EventEntry>>(eventMap);
				eventMap.clear();
			}
			for (String eventType : pending.keySet()) {
				SparseArray<EventEntry> eventItem = pending.get(eventType);
				for (int i = 0; i < eventItem.size(); i++) {
					int eventId = eventItem.keyAt(i);
					EventEntry entry = eventItem.valueAt(i);
					int arg1 = entry.arg1;
					int arg2 = entry.arg2;
					String data = entry.data;
					// data is a String, so this picks the String dispatchEvent on the returned
					// instance, which calls sendEvent when that instance is not the singleton.
					// SparseArray keeps keys sorted, so ids within a topic go out in ascending
					// order; topic order follows the HashMap.
					AppUtils.getInstance().dispatchEvent(eventType, eventId,arg1,arg2, data);
				}
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
