/*
 * Hands out one process-wide manager that lazily builds a single default audio adapter with one
 * callback attached, so every recorder request goes through that same cached adapter.
 */
package unnamed;

public class AudioAdapterManager2 implements TpfEventListener {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built manager
     * published by another thread.
     */
    private static volatile AudioAdapterManager2 instance;

    private AudioAdapter2 adapter = null;
    private AdapterCallback adapterCallback = null;

    public static AudioAdapterManager2 getInstance() {
        if (instance == null) {
            synchronized (AudioAdapterManager2.class){
                // The second check under the class lock stops two threads that both saw null from
                // each creating a manager.
                if (instance == null) {
                    instance = new AudioAdapterManager2();
                }
            }
        }

        return instance;
    }

    private AudioAdapterManager2() {
    }


    public synchronized AudioAdapter2 getAudioAdapter() {
        Logger.w("PbAudio.AdapterManager", "getAudioAdapter");

        // The synchronized method plus this early return mean construction and callback wiring
        // happen only on the first call.
        if (this.adapter != null) {
            return this.adapter;
        }

        AudioAdapter2 adapter = null;
        if (adapter == null) {
            Logger.w("PbAudio.AdapterManager", "use default adapter!");
            adapter = new AudioAdapterImpl();
        }

        if (adapterCallback == null) {
            adapterCallback = new AdapterCallback();
        }
        adapter.setCallback(adapterCallback);
        this.adapter = adapter;

        return this.adapter;
    }

    public AdapterConfig getRecorder() {
        // Goes through getAudioAdapter, so the first recorder request also builds and wires the
        // adapter.
        return getAudioAdapter().createRecorder();
    }

    @Override
    public void onTPFEvent(String eventName, int evt, int errid, int errtype, Object arg) {

    }
}
