package com.tencent.wework.api.model;

/** A shared place: its name, address, coordinates and the map's zoom. */
public class WWMediaLocation extends WWMediaMessage {
    public String address;
    public double latitude;
    public double longitude;
    public double zoom;

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}
