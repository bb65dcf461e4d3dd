/*
 * Default adapter: installs the callback into AdapterBridge and returns a fresh AudioRecorderImpl2
 * on each call.
 */
package unnamed;

public class AudioAdapterImpl implements AudioAdapter2 {

    @Override
    public void setCallback(AdapterHostInterface callback) {
        AdapterBridge.setAdapter(callback);
    }

    @Override
    public AdapterConfig createRecorder() {
        return new AudioRecorderImpl2();
    }

}
