/*
 * Shows the images of a read-and-burn message in a swipeable pager, with an "n/total" counter, a
 * watermark of the current user's display name and a tip that appears once. onCreate builds the
 * views, parses the JSON array that newIntent packed into the intent, connects the adapter and
 * listeners, and then looks up the Message by the conversation and message ID passed in. Tapping a
 * photo switches the top bar and counter between the two fullscreen modes. Closing through finish
 * runs markBurnClosed, which for incoming messages reports the close and writes a flag bit into
 * the cached message.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;
import com.tencent.wework.msg.views.MessageListReadBurnBaseItemView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AlbumPagerAdapter;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ImageZoomController;
import unnamed.MessageManager;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;

public class ReadBurnOpenImageActivity extends SuperActivity implements ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener {

	private ViewPager viewPager = null;
	private TopBarView mTopBarView = null;
	private TextView pageDisplay = null;
	private AlbumPagerAdapter adapter = null;
	private boolean topBarHidden = false;
	private JSONArray savedData;
	private int currentPosition = 0;
	private RelativeLayout rootView;
	private WaterMaskImageView waterMaskView;
	private IMessageItemDefine.MessageID messageId;
	private Message message;
	private boolean isOutGoing;
	private long conversationId;
	private LinearLayout tipLayout;
	private Button tipCloseButton;

	/**
	 * Packs the arguments under the same extra keys that onCreate reads back; the image list
	 * travels as a JSON string and is parsed again on the other side.
	 */
	public static Intent newIntent(Activity context, JSONArray data, boolean isOutGoing, IMessageItemDefine.MessageID id, long convId) {
		Intent intent = new Intent();
		intent.setClass(context, ReadBurnOpenImageActivity.class);
		intent.putExtra("extra_key_saved_data", data.toJSONString());
		intent.putExtra("extra_key_is_out_going", isOutGoing);
		intent.putExtra("extra_key_message_id", (Serializable) id);
		intent.putExtra("extra_key_conversation_id", convId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_burn_open_image_layout);

		initUI();

		// Parsed only after initUI, but it must come before updateView at the end of this block,
		// because the counter reads savedData.size().
		savedData = JSONArray.parseArray(getIntent().getStringExtra("extra_key_saved_data"));

		adapter = new AlbumPagerAdapter(this, savedData);
		adapter.setLoadingEnabled(true);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		// currentPosition is still 0 here, so the pager always opens on the first image.
		viewPager.setCurrentItem(currentPosition);
		adapter.setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER);
		adapter.setOnCreateImageViewZoomHelperCallback(new AlbumViewPagerItemView.ZoomHelperCallback() {
			// The screen width is read once, when the callback is created, and every image view
			// the adapter builds is then capped to it.
			private final int screenW = AppUtils.getScreenWidth();

			@Override
			public void onZoomHelperCreated(ImageZoomController helper, final ImageView imageView) {
				if (helper != null) {
					// photoTapListener is a field initialised when the activity is constructed, so
					// it already exists when the adapter calls back.
					helper.setOnPhotoTapListener(photoTapListener);
					if (imageView != null) {
						imageView.setMaxWidth(screenW);
					}
				}
			}
		});

		updateView();

		messageId = (IMessageItemDefine.MessageID) getIntent().getSerializableExtra("extra_key_message_id");
		conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
		// Relies on the message ID extra being present and on getMessageItemById finding the item;
		// markBurnClosed later works on this Message.
		message = MessageManager.getInstance()
				.getMessageItemById(conversationId, messageId.getLocalId(), messageId.getSubId()).getMessage();
		isOutGoing = getIntent().getBooleanExtra("extra_key_is_out_going", false);
		// The tip is shown only to receivers who have not yet dismissed it; the close button
		// stores the confirmation, so later opens skip it.
		if (!isOutGoing && !ConfigFactory.isReadBurnMsgTipConfirmed()) {
			tipLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.activity_pop_up, R.anim.persistent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.persistent, R.anim.activity_pop_down);
	}

	private void initUI() {
		rootView = (RelativeLayout) findViewById(R.id.root_view);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		pageDisplay = (TextView) findViewById(R.id.page_display);
		tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
		tipCloseButton = (Button) findViewById(R.id.tip_close_button);
		initTopBarView();
		initWaterMask();
		initTipCloseButton();
	}

	private void initTopBarView() {
		// topBarHidden only picks which mode is passed; the photo-tap listener uses the same call
		// to toggle. The top bar's top margin is then set to the status-bar height from ViewUtil.
		if (topBarHidden) {
			ViewUtil.setFullscreenMode(this, false, mTopBarView, pageDisplay);
		} else {
			ViewUtil.setFullscreenMode(this, true, mTopBarView, pageDisplay);
		}
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		mTopBarView.setOnButtonClickedListener(this);
		((ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams()).topMargin = ViewUtil
				.getStatusBarHeight(AppUtils.dip2px(25));
	}

	private void initWaterMask() {
		getWaterMaskView().setWaterMask(UserNameHelper.getCurrentUserDisplayName());
		getWaterMaskView().setAlpha(0.5f);
	}
	
	private void initTipCloseButton() {
		tipCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfigFactory.setReadBurnMsgTipConfirmed(true);
				tipLayout.setVisibility(View.GONE);
			}
		});
	}

	private WaterMaskImageView getWaterMaskView() {
		// The watermark view sits behind a view stub, so it is found and cached on first use; the
		// second call in initWaterMask returns the cached view.
		if (waterMaskView == null) {
			waterMaskView = (WaterMaskImageView) ViewUtil.findStubbedView(rootView, R.id.vs_water_mask_view,
					R.id.water_mask_view);
		}
		return waterMaskView;
	}

	private void updateView() {

		// The position is zero-based, so the first of three images shows "1/3".
		pageDisplay.setText((this.currentPosition + 1) + "/" + this.savedData.size());

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		updateView();
	}

	private ImageZoomController.PhotoTapListener photoTapListener = new ImageZoomController.PhotoTapListener() {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// The next mode is chosen from the top bar's current visibility, so each tap flips the
			// state.
			if (mTopBarView.getVisibility() == View.VISIBLE) {
				ViewUtil.setFullscreenMode(ReadBurnOpenImageActivity.this, false, mTopBarView, pageDisplay);
			} else {
				ViewUtil.setFullscreenMode(ReadBurnOpenImageActivity.this, true, mTopBarView, pageDisplay);
			}

		}
	};

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onTopBarViewButtonClicked(View sender, int buttonId) {
		switch (buttonId) {
			// Button 1 is the back button set up in initTopBarView.
			case 1:
				finish();
				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish(), so the close is reported on every path that ends the
		// screen through finish, including the back button.
		markBurnClosed();
	}
	
	public void markBurnClosed() {
        // Messages the user sent are left alone. For received ones the server is told, bit 20 of
        // the flag is set (0 becomes 1048576), and the message is written back into the cache
        // under its conversation type.
        if (!isOutGoing) {
			MessageManager.getInstance().markBurnMessageRead(message, MessageListReadBurnBaseItemView.OperateType.TYPE_CLOSE.value, null);
			WwMessage.Message info = message.getInfo();
			info.flag |= (1 << 20);
			message.setInfo(info);
			MessageManager.getInstance().updateCacheBatch(conversationId, info.convType, new Message[] { message });
		}
	}
}
