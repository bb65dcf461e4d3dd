package com.tencent.tencentmap.streetviewsdk;

/**
 * Stand-in for the map SDK's street view (its renderer and panorama server are not rebuilt): it
 * keeps the position it is moved to and tells the listeners, as the panorama would once loaded.
 */
public class StreetViewPanorama {
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(String panoramaId);
    }

    public interface OnStreetViewPanoramaFinishListner {
        void OnStreetViewPanoramaFinish(boolean success);
    }

    private final StreetViewPanoramaView view;
    private OnStreetViewPanoramaChangeListener changeListener;
    private OnStreetViewPanoramaFinishListner finishListener;
    private double latitude;
    private double longitude;

    StreetViewPanorama(StreetViewPanoramaView view) {
        this.view = view;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnStreetViewPanoramaFinishListener(OnStreetViewPanoramaFinishListner listener) {
        this.finishListener = listener;
    }

    /** Moves the panorama to the place; the listeners hear it on the main thread. */
    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        final String id = latitude + "," + longitude;
        view.showPosition(id);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (changeListener != null) {
                    changeListener.onStreetViewPanoramaChange(id);
                }
                if (finishListener != null) {
                    finishListener.OnStreetViewPanoramaFinish(true);
                }
            }
        });
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
