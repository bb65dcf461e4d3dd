/*
 * Detail pane for an encrypted collection entry. bindViews looks up the content and retry text
 * views, bindData fills them with fixed strings and makes retry clickable, and a click publishes a
 * refresh request for the detail page. bindViews must run first, as inflateView does, or bindData
 * finds null views and sets nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class EncryptDetailView extends BaseDetailView implements
		View.OnClickListener {

	private TextView contentText = null;
	private TextView retryText = null;

	public EncryptDetailView(Context ctx) {
		super(ctx);
	}

	@Override
	public void bindData(CollectionEntity entity) {
		if (entity == null) {
			return;
		}

		if (contentText != null) {
			contentText.setText(R.string.collection_encrypt_msg_detail);
		}
		if (retryText != null) {
			retryText.setText(R.string.common_re_try);
			retryText.setOnClickListener(this);
		}
	}

	@Override
	public void bindViews(View rootView) {
		if (rootView != null) {
			contentText = (TextView) rootView.findViewById(R.id.text_content);
			retryText = (TextView) rootView.findViewById(R.id.text_retry);
		}
	}

	@Override
	public void onClick(View v) {
		AppUtils.getInstance().publish("topic_refresh_detail_page", 101, 0, 0, null);
	}

}
