/*
 * Scales a view's layout width and height by the current font scale. The original layout size is
 * captured once at construction, so each rescale starts from that size and does not compound. It
 * listens for the font-level-changed topic and reapplies the scale when that topic arrives with
 * what 100. Once the view has been garbage collected, the next apply unregisters the listener.
 */
package unnamed;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class FontScaleView implements TpfEventListener {
    private static final String[] TOPICS = new String[] { "event_topic_font_level_changed" };
    
    private PointF size = null;
    private WeakReference<View> mViewRef = null;
    public FontScaleView(View view){
        mViewRef = new WeakReference<View>(view);
        size = new PointF();
        if(mViewRef.get() != null && mViewRef.get().getLayoutParams() != null){
            size.x = mViewRef.get().getLayoutParams().width;
            size.y = mViewRef.get().getLayoutParams().height;
        }
        AppUtils.getInstance().addObserver(this, TOPICS);
        applyScale();
    }
    
    private void applyScale() {
        View view = mViewRef.get();
        if (view == null) {
            AppUtils.getInstance().removeObserver(TOPICS, this);
        } else if (view.getLayoutParams() != null) {
            // For example, a captured width of 100 with a scale of 1.25 becomes Math.round(125.0)
            // = 125.
            view.getLayoutParams().width = Math.round(size.x * FontConfigManager.getInstance().getScale());
            view.getLayoutParams().height = Math.round(size.y * FontConfigManager.getInstance().getScale());
            view.requestLayout();
        }
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        if (TextUtils.equals(topic, "event_topic_font_level_changed")) {
            switch (what) {
            case 100:
                applyScale();
                break;
            default:
                break;
            }
        }
    }
}
