/*
 * Contract for installing the host callback and producing recorder configurations.
 */
package unnamed;

public interface AudioAdapter2 {

    public void setCallback(AdapterHostInterface callback);

    public AdapterConfig createRecorder();

}
