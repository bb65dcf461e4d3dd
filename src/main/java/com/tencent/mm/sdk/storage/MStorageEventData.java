package com.tencent.mm.sdk.storage;

/**
 * What a storage change notice carries: the event, its id and the changed object.
 */
public class MStorageEventData {
    public String event;
    public int eventId;
    public Object obj;

    public MStorageEventData(String event, int eventId, Object obj) {
        this.event = event;
        this.eventId = eventId;
        this.obj = obj;
    }
}
