/*
 * Base for list-row holders that are built from a context. Subclasses create mRootView and
 * childrenView in initViews and fill them in bindData. Every hook here does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.contact.model.UserSceneType;

public class CollectionViewHolderBase {

    public Context mContext = null;
    public View mRootView = null;

    public RelativeLayout childrenView = null;

    public CollectionViewHolderBase(Context context) {
        // Only the context is stored, so subclasses must call initViews themselves.
        mContext = context;
    }

    protected void initViews() {
        //do nth
    }

    public void reset() {

    }

    public void bindData(Object extra, int index, UserSceneType sceneType, int from) {
        //do nth
    }

    public void setDividerVisible(boolean showLeft, boolean showRight) {
        //pass
    }

    public void setEditMode(boolean editMode) {

    }

}
