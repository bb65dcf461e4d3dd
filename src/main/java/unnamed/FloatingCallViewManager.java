/*
 * Keeps at most one floating call view per manager. show creates it on the first call, using the
 * activity held in topActivityRef or else the application context, picks its icon from the headset
 * flag and attaches it to the window. Later calls only pass on the elapsed time and show it again.
 * dismissOrHide either destroys the view, so the next show builds a new one, or just hides it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.pb.pstn.view.MultiPstnFloatingCallView;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

public class FloatingCallViewManager
{
	/**
	 * Static and weak, so it is shared by all managers and does not keep the activity alive; once
	 * it is cleared the application context is used.
	 */
	private static WeakReference<Activity> topActivityRef = new WeakReference<Activity>(null);

	private MultiPstnFloatingCallView floatingView;

	public void show(long timeElapse, boolean useHeadset) {
		if (floatingView == null) {
			Context ctx = topActivityRef.get();
			if (ctx == null) {
				ctx = AppUtils.appContext;
			}
			floatingView = new MultiPstnFloatingCallView(ctx);
			if (useHeadset) {
				floatingView.setImageResource(R.drawable.voip_hw_open_talk_mini);
				int padding = AppUtils.dip2px(8f);
				floatingView.setPadding(padding, padding, padding, padding);
			} else {
				floatingView.setImageResource(R.drawable.pstn_freecall_front_call);
			}
			floatingView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					//点击返回通话界面
					AppUtils.appContext.startActivity(VoipCallActivity.createIntent());
				}
			});
			floatingView.attachToWindow();
		}

		onTimeUpdate(timeElapse);

		floatingView.show();
	}

	public void onTimeUpdate(long timeElapse) {
	}

	public void dismissOrHide(boolean dismiss) {
		if (floatingView != null) {
			if (dismiss) {
				floatingView.dismiss();
				// Clearing the field makes the next show build and attach a new view.
				floatingView = null;
			} else {
				floatingView.hide();
			}
		}
	}
}
