/*
 * Base class for detail panes. It keeps the Context and inflates a layout into a host
 * RelativeLayout, then passes the result to the overridable bindViews hook. Subclasses fill in
 * bindViews, bindData and reset, which do nothing here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseDetailView {

	protected View mRootView = null;

	private LayoutInflater mInflater = null;
	protected Context mContext = null;

	public BaseDetailView(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Returns null when the context is not an Activity, because the failed cast is caught.
	 */
	public Activity getActivity() {
		Activity act = null;
		try {
			act = (Activity) mContext;
		} catch (final Throwable ignored) {
		}

		return act;
	}

	public void inflateView(LayoutInflater inflater, int layoutId,
			RelativeLayout groundView) {
		mInflater = inflater;

		View rootView = null;
		if (mInflater != null && layoutId > 0 && groundView != null) {
			// With a non-null root, inflate attaches the layout to groundView and returns
			// groundView itself, so bindViews searches the whole host.
			rootView = mInflater.inflate(layoutId, groundView);
		}
		if (rootView != null) {
			bindViews(rootView);
		}
	}

	public void bindViews(View rootView) {
	}

	public void bindData(CollectionEntity ce) {
	}

	public void reset() {
	}

}
