package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: an event that the app sends to a mini program's
 * script, by its NAME, with JSON data.
 */
public abstract class AppBrandJsEvent {
    private AppBrandComponent component;
    private int componentId;
    private String data = "{}";

    public abstract String getName();

    public AppBrandJsEvent setContext(AppBrandComponent component, int componentId) {
        this.component = component;
        this.componentId = componentId;
        return this;
    }

    public AppBrandJsEvent setData(Map data) {
        this.data = new JSONObject(data).toString();
        return this;
    }

    /** Returns false when no context was set. */
    public boolean dispatch() {
        if (component == null) {
            return false;
        }
        AppBrandService service = component.getRuntime().getService();
        service.dispatchEvent(getName(), data, componentId);
        return true;
    }
}
