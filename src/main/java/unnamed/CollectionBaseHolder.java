/*
 * Base holder for collection list items. Subclasses override getType and bindData, and they share
 * the context, child layout, scene type, source type and trace callback stored here. By default
 * the type is 0, and reset and bind do nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.model.UserSceneType;

public class CollectionBaseHolder {

	public Context mContext = null;

	public RelativeLayout childrenView = null;

	public int getType() {
		return 0;
	}

	public void reset() {
		//do nth
	}

	public void bindData(Object extra) {
		//do nth
	}

	protected UserSceneType sceneType;

	public void setUserSceneType(UserSceneType sceneType) {
		this.sceneType = sceneType;
	}

	/**
	 * While no scene type has been set, this returns a new UserSceneType(9, 0L), so callers never
	 * receive null.
	 */
	public UserSceneType getSceneType() {
		if (this.sceneType == null) {
			return new UserSceneType(9, 0L);
		} else {
			return this.sceneType;
		}
	}

	private int fromType = 3;

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int type) {
		fromType = type;
	}

	protected SuperListView.TraceCallback listener;

	public void setListener(SuperListView.TraceCallback l) {
		listener = l;
	}
}
