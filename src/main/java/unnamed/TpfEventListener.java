package unnamed;

/**
 * 事件总线的监听者：按 topic 收到 (what, arg1, arg2, data)。
 */
public interface TpfEventListener {
    void onTPFEvent(String topic, int what, int arg1, int arg2, Object data);
}
