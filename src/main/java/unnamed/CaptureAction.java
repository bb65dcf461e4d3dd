package unnamed;

/**
 * One step that the capture tool records: a key the user pressed or a view the user selected.
 * ViewInjector.dispatch hands it along the chain of ActionHandlers, which describe it as a record
 * line, and the chain's end keeps that line.
 */
public abstract class CaptureAction {

    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
