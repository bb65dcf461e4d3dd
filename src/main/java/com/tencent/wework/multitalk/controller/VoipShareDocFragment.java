/*
 * Shows a shared document during a call as a swipeable pager of page images, with a fading exit
 * button and a sliding footer of call controls, page navigation, and a mark mode in which a finger
 * on a page becomes a red line stroke. Share callbacks registered in initData are moved onto the
 * UI thread and rebuild the page list through bindShareDoc. Parsed share operations come back
 * through this fragment's listener methods. Local page moves and marks go out through VoipManager
 * and ShareDocNotifier. Control visibility hinges on the footer's translationY, and feature flag
 * 1004 records whether the controls were last left hidden.
 */
package com.tencent.wework.multitalk.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TouchDelegateRelativeLayout;
import com.tencent.wework.common.views.TouchSafeViewPager;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ScreenViewUtil;
import unnamed.SharePageAdapter;
import unnamed.SharePageListener;
import unnamed.ShareDocCallback;
import unnamed.ShareDocNotifier;
import unnamed.DocStroke;
import unnamed.StrokeFactory;
import unnamed.ShareDocOpParser;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.VoipCallStateViewModel;
import unnamed.VoipSdkStub;
import unnamed.VoipEventDispatcher;
import unnamed.VoipManager;
import unnamed.GroupMessages;
import unnamed.VoipShareVideoViewModel;

public class VoipShareDocFragment extends VoipCallFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SharePageListener, ShareDocOpParser.OpListener
{

	/**
	 * True while mark mode is on; it gates onPhotoTouch and raises getMaxPointerCount from 1 to 2.
	 */
	private boolean editing;
	private TouchDelegateRelativeLayout headerLayout;
	private TouchDelegateRelativeLayout footerLayout;
	private View topBar;
	private View editView;
	private TextView pageIndexText;
	private View nextButton;
	private View prevButton;
	private View loadingView;
	private View exitView;
	private TextView netStateText;
	private VoipCallStateViewModel.UpdateListener stateListener;
	/**
	 * Drives the shared video: refreshVideoVisibility checks it for a frame and binds it to
	 * videoView, and a click on it toggles the controls.
	 */
	private VoipShareVideoViewModel shareDocButton;
	private OpenGlView videoView;
	/**
	 * Makes the first footer size change the only one that schedules the initial auto-hide.
	 */
	private boolean autoHideTriggered = false;
	/**
	 * Registered with VoipManager in initData and removed in onDestroy; each callback moves to the
	 * UI thread before touching views.
	 */
	private ShareDocCallback shareListener = new VoipSdkStub.ShareDocCallbackAdapter()
	{
		@Override
		public void onNotifyShareDocMsg(GroupMessages.ResultStatus status, GroupMessages.FileInfo fileInfo, GroupMessages.Envelope doc, int page)
		{
			// A status that fails the check leaves the current pages in place.
			if (checkNotifyShareDocResult("VoipShareDocFragment", status))
			{
				ThreadUtil.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						bindShareDoc(doc);
					}
				});
			}
		}

		@Override
		public void onNotifyShareDocStartMsg(int result, int chatId, int type, String path, final GroupMessages.Envelope doc,
								   GroupMessages.Payload2[] envelopes)
		{
			ThreadUtil.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					bindShareDoc(doc);
					// For share type 3 the video view and edit button are re-evaluated too; other
					// types leave them as they are.
					if (3 == type)
					{
						refreshVideoVisibility();
					}
				}
			});
		}

		@Override
		public void onNotifyShareDocOperations(int chatId, int count, GroupMessages.Payload2[] ops)
		{
			// Operations are parsed on the UI thread, like the other callbacks.
			ThreadUtil.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The parser reports each parsed operation back through this fragment's
					// listener methods, so those calls also run on the UI thread.
					ShareDocOpParser.parseOperations(count, ops, VoipShareDocFragment.this);
				}
			});
			// Runs on the callback thread right away, without waiting for the posted parse.
			super.onNotifyShareDocOperations(chatId, count, ops);
		}


	};


	@Override
	public void onVoipEvent(VoipEvent event)
	{
		super.onVoipEvent(event);

		// Entering the document scene rebinds from the manager's current share info rather than
		// waiting for a callback.
		if (VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC == event)
		{
			bindShareDoc(VoipManager.getInstance().getShareInfo());
		}
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater)
	{
		return layoutInflater.inflate(R.layout.voip_share_doc_fragment_layout, null);
	}

	@Override
	public void bindView()
	{
		VoipEventDispatcher r = getVoipActivity().getVoipUI();
		mRootView.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.black));
		// Attaches the activity's shared view models to this layout's views, so the same call
		// state drives them here.
		ScreenViewUtil.bindViewById(mRootView, r.minimizeButtonViewModel, R.id.voip_hide);
		ScreenViewUtil.bindViewById(mRootView, r.addContactViewModel, R.id.voip_add);
		ScreenViewUtil.bindViewById(mRootView, r.shareDocViewModel, R.id.voip_share_doc);
		if (null != r.videoLayoutController)
		{
			// Mode 1 is applied before the member grid is bound to the controller.
			r.videoLayoutController.setLayoutMode(1, false);
		}
		ScreenViewUtil.bindViewById(mRootView, r.videoLayoutController, R.id.voip_member_grid);
		ScreenViewUtil.bindViewById(mRootView, r.marginLayoutDecor, R.id.ctrl_layout);
		ScreenViewUtil.bindViewById(mRootView, r.micButton, R.id.voip_mic);
		ScreenViewUtil.bindViewById(mRootView, r.cameraButton, R.id.voip_camera);
		ScreenViewUtil.bindViewById(mRootView, r.cameraChangeViewModel, R.id.voip_camera_change);
		ScreenViewUtil.bindViewById(mRootView, r.localVideoButton, R.id.voip_switch_audio);
		ScreenViewUtil.bindViewById(mRootView, r.teleCallViewModel, R.id.voip_telecall);
		ScreenViewUtil.bindViewById(mRootView, r.speakerButton, R.id.voip_speaker);

		netStateText = (TextView) mRootView.findViewById(R.id.voip_state_net);
		// Rewrites the network text on every call state update and re-runs
		// updateNetStateVisibility, since empty text hides the label.
		stateListener = new VoipCallStateViewModel.UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				if (netStateText != null)
				{
					netStateText.setText(VoipCallStateViewModel.netLevelTip(getVoipActivity(), VoipManager.getInstance(),
							VoipManager.getInstance().isMultiTalk(), true));
					updateNetStateVisibility();
				}

			}
		};

		ScreenViewUtil.bindViewById(mRootView, r.callStateViewModel, R.id.voip_state);
		r.callStateViewModel.addListener(stateListener);
		ScreenViewUtil.bindViewById(mRootView, r.endCallButtonViewModel, R.id.voip_end);
		shareDocButton = new VoipShareVideoViewModel(VoipManager.getInstance());
		shareDocButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setControlsVisible(!isFooterShown(), 0);
			}
		});
		videoView = (OpenGlView) mRootView.findViewById(R.id.voip_share_doc_video);
		ViewUtil.setClickListenerByIds(mRootView, this, R.id.voip_shared_doc_exit, R.id.voip_share_doc_edit,
				R.id.voip_share_doc_page_prev, R.id.voip_share_doc_page_next);
		ViewUtil.setTouchListenerByIds(mRootView, new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mGestureDetector.onTouchEvent(event);
				// Every touch on the root, pager or scroller feeds the tap detector, but only the
				// root consumes it, so the pager and scroller still get their own swipe and scroll
				// events.
				return v == mRootView;
			}
		}, R.id.root_view, R.id.voip_share_doc_pager, R.id.voip_h_scroller);

		loadingView = mRootView.findViewById(R.id.voip_share_doc_loading);
		// Shared by header and footer: any touch dispatched into either restarts a five-second
		// countdown to hide the controls, and returning false lets the touch reach the child views
		// as usual.
		TouchDelegateRelativeLayout.TouchInterceptor interceptor = new TouchDelegateRelativeLayout.TouchInterceptor()
		{
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev)
			{
				setControlsVisible(false, 5000L);
				return false;
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev)
			{
				return false;
			}

			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev)
			{
				return false;
			}
		};
		headerLayout = (TouchDelegateRelativeLayout) mRootView.findViewById(R.id.voip_share_doc_header);
		headerLayout.setTouchDelegate(interceptor);
		footerLayout = (TouchDelegateRelativeLayout) mRootView.findViewById(R.id.voip_share_doc_footer);
		footerLayout.setTouchDelegate(interceptor);
		ViewUtil.addSizeChangeListener(footerLayout, new ViewUtil.SizeChangeListener()
		{
			@Override
			public void onSizeChanged2(int w, int h)
			{
				// The first size change means the footer has been measured, which a hide needs
				// because it slides the footer down by its measured height. If flag 1004 says the
				// controls were left hidden, they hide at once without animation (delay -1);
				// otherwise they slide away after one second.
				if (!autoHideTriggered)
				{
					autoHideTriggered = true;
					if (VoipManager.getInstance().getFeatureFlag(1004, false))
					{
						setControlsVisible(false, -1);
					}
					else
					{
						setControlsVisible(false, 1000L);
					}
				}
			}
		});
		setupFooterAnimators();
		ViewUtil.consumeTouch(headerLayout);
		ViewUtil.consumeTouch(footerLayout);

		topBar = headerLayout.findViewById(R.id.voip_top_bar);
		editView = headerLayout.findViewById(R.id.voip_share_doc_edit);
		exitView = mRootView.findViewById(R.id.voip_shared_doc_exit);

		pageIndexText = (TextView) mRootView.findViewById(R.id.voip_share_doc_page_index);
		nextButton = mRootView.findViewById(R.id.voip_share_doc_page_next);
		prevButton = mRootView.findViewById(R.id.voip_share_doc_page_prev);

		// Assigned here but first used in initView, which therefore must run after bindView.
		pager = (TouchSafeViewPager) mRootView.findViewById(R.id.voip_share_doc_pager);

		refreshVideoVisibility();
	}

	private void refreshVideoVisibility()
	{
		// While a shared video frame exists, the video view is shown and registered for updates
		// and the edit button is hidden, so marks can't start over video; without a frame the
		// listener is removed and editing is offered again.
		if (shareDocButton.hasVideoFrame())
		{
			videoView.setVisibility(View.VISIBLE);
			shareDocButton.bindView(videoView);
			getVoipActivity().getVoipUI().addListener(shareDocButton);
			ViewUtil.setVisible(editView, false);
		}
		else
		{
			videoView.setVisibility(View.GONE);
			getVoipActivity().getVoipUI().removeListener(shareDocButton);
			ViewUtil.setVisible(editView, true);
		}
	}

	private void setupFooterAnimators()
	{
		headerLayout.animate().setInterpolator(new AccelerateDecelerateInterpolator());
		footerLayout.animate().setInterpolator(new AccelerateDecelerateInterpolator());
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet)
	{
		super.initData(context, attributeSet);
		// Paired with onShareStop in onDestroy.
		VoipManager.getInstance().onShareStart(shareListener);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The manager's share page count is passed as the page; clampPage bounds it to the last
		// index, so with 5 pages a count of 5 becomes 4.
		setPage(VoipManager.getInstance().getSharePageCount());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops showOnAnimEnd from touching views or flag 1004 if a hide animation ends after
		// destruction.
		animatingOut = true;

		VoipEventDispatcher r = getVoipActivity().getVoipUI();
		if (r != null)
		{
			r.removeListener(shareDocButton);
			r.callStateViewModel.removeListener(stateListener);
		}

		VoipManager.getInstance().onShareStop(shareListener);
	}

	@Override
	public void initView()
	{
		super.initView();
		// The adapter must exist before bindShareDoc below, which skips loading the pages without
		// it.
		adapter = new SharePageAdapter();
		adapter.setListener(this);
		pager.setAdapter(adapter);
		// Keeps up to three pages on either side of the current one alive.
		pager.setOffscreenPageLimit(3);
		pager.setScrollSensitivity(0.1f, 0.05f);
		pager.addOnPageChangeListener(this);

		bindShareDoc(VoipManager.getInstance().getShareInfo());
		updatePageButtons(true, false);
		ViewUtil.setVisibilityAndCheck(exitView, VoipManager.getInstance().isShareActive() ? View.GONE : View.VISIBLE);
		updateNetStateVisibility();
		if (VoipManager.getInstance().isShareActive())
		{
			// While isShareActive() is true the pager ignores swipes.
			pager.disableTouch();
		}
		getVoipActivity().dismissProgress();
	}

	/**
	 * Rebuilds the page list from a share envelope. The loading view stays until an envelope
	 * arrives with category above zero, and category is used as the page count: for category 3 the
	 * adapter gets doc.name joined with entries[0], [1] and [2].url. A null envelope binds an
	 * empty list.
	 */
	private void bindShareDoc(GroupMessages.Envelope doc)
	{
		if (null != doc && doc.category > 0)
		{
			ViewUtil.setVisible(loadingView, false);
		}
		else
		{
			ViewUtil.setVisible(loadingView, true);
		}

		if (null != adapter)
		{
			ArrayList<String> sList = new ArrayList<String>();
			if (null == doc)
			{
				adapter.bindData(sList);
			}
			else
			{
				for (int i = 0; i < doc.category; ++i)
				{
					sList.add(doc.name + doc.entries[i].url);
				}
				adapter.bindData(sList);

			}
		}

		if (null != pager)
		{
			// Re-clamping the current item refreshes the "n/total" label and button states for the
			// new page count.
			clampPage(pager.getCurrentItem());
		}

		updatePageButtons(true, false);
		// Unlike initView, an active share makes exit INVISIBLE rather than GONE, so it keeps its
		// space in the layout.
		ViewUtil.setVisibilityAndCheck(exitView, VoipManager.getInstance().isShareActive() ? View.INVISIBLE : View.VISIBLE);
		updateNetStateVisibility();
	}

	private void updateNetStateVisibility()
	{
		if (null != exitView && null != netStateText)
		{
			// The net label and exit button take turns: the label shows only when exit is not
			// VISIBLE and the label text is non-empty.
			int visibility = exitView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE;
			visibility = !TextUtils.isEmpty(netStateText.getText()) ? visibility : View.GONE;
			netStateText.setVisibility(visibility);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.voip_shared_doc_exit:
				VoipManager.getInstance().onShareToggled(true);
				break;
			case R.id.voip_share_doc_edit:
				// The toast reflects the state being entered, and only entering mark mode is
				// counted in statistics.
				ToastUtil.show(!editing ? R.string.voip_share_doc_edit_start : R.string.voip_share_doc_edit_end, 0);
				if (!editing)
				{
					StatisticsUtil.report(StatisticsUtil.EmCountReportItem.SHARE_MARK_CLICK, 1);
				}
				setEdit(!editing);
				break;
			case R.id.voip_share_doc_page_prev:
				movePage(-1);
				break;
			case R.id.voip_share_doc_page_next:
				movePage(1);
				break;
			default:
				break;
		}
	}

	private void setEdit(boolean e)
	{
		editing = e;
		editView.setSelected(editing);
	}

	private void movePage(int delta)
	{
		// Steps from the current item; the manager, the notifier and the pager all get the clamped
		// index, so +1 on the last of 4 pages gives 4, clamped to 3.
		int page = clampPage(pager.getCurrentItem() + delta);
		VoipManager.getInstance().onScreenChanged(page);
		ShareDocNotifier.getInstance().notifyPageChanged(page);
		pager.setCurrentItem(page, true);
	}

	/**
	 * Bounds a page index to the adapter's range and also refreshes the index label and the
	 * prev/next enabled state. With 10 pages, 12 becomes 9, the label reads "10/10" and next is
	 * disabled. With no pages, 0 becomes -1 and the label reads "0/0".
	 */
	private int clampPage(int page)
	{
		int totalPage = getPageCount();
		if (page < 0)
		{
			page = 0;
		}
		else if (page >= totalPage)
		{
			page = getPageCount() - 1;
		}
		String label = String.format("%1$d/%2$d", page + 1, totalPage);
		pageIndexText.setText(label);
		// The index label is hidden when there is only one page, either locally or because the
		// share is an image (share type 1).
		if (totalPage <= 1 || VoipManager.getInstance().getShareType() == 1)
		{
			pageIndexText.setVisibility(View.INVISIBLE);
		}
		else
		{
			pageIndexText.setVisibility(View.VISIBLE);
		}

		// Both are re-enabled first and at most one is then disabled, so on a single page (index 0
		// is also the last) only prev is disabled.
		nextButton.setEnabled(true);
		prevButton.setEnabled(true);
		if (page <= 0)
		{
			prevButton.setEnabled(false);
		}
		else if (page >= (totalPage - 1))
		{
			nextButton.setEnabled(false);
		}
		return page;
	}

	/**
	 * Target visibility of the controls, updated only by calls with no delay; onShareStateChanged
	 * reads it to hide them when marking begins.
	 */
	private boolean controlsVisible = true;
	/**
	 * While true, showOnAnimEnd does nothing; setControlsVisible clears it and onDestroy sets it.
	 */
	private boolean animatingOut = false;


	/**
	 * Set on the slide-in animation: once the controls are fully shown, it schedules them to slide
	 * away again after five seconds.
	 */
	private AnimatorListenerAdapter hideOnAnimEnd = new AnimatorListenerAdapter()
	{

		@Override
		public void onAnimationEnd(Animator animation)
		{
			setControlsVisible(false, 5000L);
		}

	};
	/**
	 * Set on the slide-out animation: once the footer is down, exit is removed, the net label is
	 * re-checked and flag 1004 records the hidden state.
	 */
	private AnimatorListenerAdapter showOnAnimEnd = new AnimatorListenerAdapter()
	{

		@Override
		public void onAnimationEnd(Animator animation)
		{
			if (!animatingOut)
			{
				ViewUtil.setVisibilityAndCheck(exitView, View.GONE);
				updateNetStateVisibility();
				VoipManager.getInstance().setFeatureFlag(1004, true);
			}
		}

	};

	/**
	 * Fades exitView and slides footerLayout by its measured height; delay is a start delay in
	 * milliseconds, and a negative delay on hide jumps straight to the hidden state. Nothing
	 * happens when isFooterShown already matches. While a delayed hide waits, the footer still
	 * counts as shown, so another hide call cancels and restarts the countdown.
	 */
	private void setControlsVisible(boolean visible, long delay)
	{
		if (isFooterShown() != visible)
		{
			if (0 == delay)
			{
				controlsVisible = visible;
			}

			if (visible)
			{
				// Showing clears flag 1004 at once; it is set again only when a hide completes.
				VoipManager.getInstance().setFeatureFlag(1004, false);
			}

			// Make sure we don't get callbacks from a previous animation.
			exitView.animate().cancel();
			animatingOut = true;


			// Cancelling first means only the animation started below reaches the footer, and the
			// listener set there decides what runs at its end.
			footerLayout.animate().cancel();
			animatingOut = false;

			ViewUtil.setVisibilityAndCheck(exitView, VoipManager.getInstance().isShareActive() ? View.GONE : View.VISIBLE);
			updateNetStateVisibility();

			float f = 0;
			if (visible)
			{
				exitView.animate().setStartDelay(delay).alpha(1f + f);

				// The footer returns to translationY 0, where isFooterShown reports true again,
				// and hideOnAnimEnd then queues the next hide.
				footerLayout.animate().setStartDelay(delay).setListener(hideOnAnimEnd).translationY(0);
			}
			else
			{
				if (delay < 0)
				{
					exitView.setAlpha(0f);
					// Moving the footer down by its full measured height puts it out of view and
					// makes isFooterShown false, so a later show call is not skipped.
					footerLayout.setTranslationY(footerLayout.getMeasuredHeight());
					VoipManager.getInstance().setFeatureFlag(1004, true);
				}
				else
				{
					exitView.animate().setStartDelay(delay).alpha(0 + f);
					footerLayout.animate().setStartDelay(delay).setListener(showOnAnimEnd)
							.translationY(footerLayout.getMeasuredHeight());
				}
			}
		}
	}

	private boolean isFooterShown()
	{
		// Exact comparison: during a slide and once hidden the translation is nonzero, so the
		// footer counts as shown only when fully in place.
		return 0.0f == footerLayout.getTranslationY();
	}

	private void updatePageButtons(boolean visible, boolean aniamted)
	{
		int totalPageCount = getPageCount();
		// Page buttons appear only for more than one page and while isShareActive() is false;
		// visible false hides them too.
		if (visible && (totalPageCount <= 1 || VoipManager.getInstance().isShareActive()))
		{
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
		else if (visible)
		{
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		else
		{
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
	}

	private int getPageCount()
	{
		// Reads the adapter created in initView, which the page helpers need to exist.
		return adapter.getCount();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		onNetworkStateChanged(false);
	}

	private GestureDetector mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			// A confirmed single tap anywhere the touch listener covers toggles the controls with
			// no delay.
			setControlsVisible(!isFooterShown(), 0);
			return false;
		}
	});

	private SharePageAdapter adapter;
	private TouchSafeViewPager pager;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// A swipe lands here too; the clamped page goes to the manager, but others are notified
		// only when isShareActive() is false, and with the raw position.
		int page = clampPage(position);
		VoipManager.getInstance().onScreenChanged(page);
		if (!VoipManager.getInstance().isShareActive())
		{
			ShareDocNotifier.getInstance().notifyPageChanged(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPhotoTap(View v, float x, float y)
	{
		// A tap on a page image toggles the controls like a tap elsewhere.
		setControlsVisible(!isFooterShown(), 0);
	}


	static final long tapTimeout;
	static final long doubleTapSlopSquare;

	/**
	 * Read once when the class loads, so AppUtils.appContext must already be set then.
	 * doubleTapSlopSquare is the square of the scaled double-tap slop, so isTapGesture can compare
	 * squared distances without a square root.
	 */
	static
	{
		ViewConfiguration vc = ViewConfiguration.get(AppUtils.appContext);
		tapTimeout = ViewConfiguration.getTapTimeout();
		int touchSlop = vc.getScaledDoubleTapSlop();
		doubleTapSlopSquare = vc.getScaledDoubleTapSlop() * touchSlop;
	}

	/**
	 * Decides whether the move from down event e to current event e1 still counts as a tap: within
	 * the tap timeout and inside the slop circle. With slop 24 the limit is 576; dx 10, dy 20
	 * gives 500, a tap; dx 20, dy 20 gives 800, not one. Either event null is not a tap.
	 */
	static boolean isTapGesture(MotionEvent e, MotionEvent e1)
	{
		if (null != e && null != e1)
		{
			if (e1.getEventTime() - e.getEventTime() <= tapTimeout)
			{
				int dx = (int) e.getX() - (int) e1.getX();
				int dy = (int) e.getY() - (int) e1.getY();
				return (dx * dx + dy * dy) < doubleTapSlopSquare;
			}
		}
		return false;
	}

	//--------------------------- mark related---------------------------------------------------
	int touchPhotoIndex = -1;
	/**
	 * Per-gesture flags cleared in onDown; a mark is built only after the gesture becomes a
	 * confirmed tap or a real drag.
	 */
	boolean singleTapped = false;
	boolean photoScrolled = false;
	GestureDetector photoGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			LogUtil.warn("VoipShareDocFragment", "photoGestureDetector clear");
			touchPhotoIndex = -1;
			singleTapped = false;
			photoScrolled = false;
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY)
		{
			markScrolled(event, event1);
			return super.onScroll(event, event1, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY)
		{
			markScrolled(event, event1);
			return super.onFling(event, event1, velocityX, velocityY);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			singleTapped = true;
			return super.onSingleTapConfirmed(e);
		}

		private void markScrolled(MotionEvent event, MotionEvent event1)
		{
			if (!photoScrolled)
			{
				// Moves that stay within tap limits don't count, so the gesture can still end as a
				// single tap.
				if (!isTapGesture(event, event1))
				{
					photoScrolled = true;
					nextMarkTime = 0; // let the next touch send the mark right away
				}
			}
		}
	});
	/**
	 * Set once a second finger joins in mark mode; it blocks further mark updates until the next
	 * ACTION_DOWN.
	 */
	boolean touchPhotoDone = false;
	/**
	 * True from ACTION_DOWN in mark mode to UP or CANCEL; onShareStateChanged hides the controls
	 * only while it is set.
	 */
	boolean touching = false;
	/**
	 * Minimum gap in milliseconds between strokes sent to others while dragging; the closing
	 * stroke is sent regardless.
	 */
	long markIntervalMs = 500;
	long nextMarkTime = 0;
	/**
	 * Flat x,y pairs in units of 1/10000 of the image rect, for the current gesture.
	 */
	private List<Integer> markPoints = new ArrayList<Integer>();
	/**
	 * One reused shape; each buildMarkShape call resets and overwrites it.
	 */
	private GroupMessages.ShapeStyle markShape = new GroupMessages.ShapeStyle();

	@Override
	public void onPhotoTouch(int photoIndex, String unique_id, int imgWidth, int imgHeight, RectF imgRect, MotionEvent ev)
	{
		// A null event yields -1, which matches no action, so touchEnd stays false.
		final int actionMask = null != ev ? ev.getAction() & MotionEvent.ACTION_MASK : -1;
		final boolean touchEnd = actionMask == MotionEvent.ACTION_UP ||
				actionMask == MotionEvent.ACTION_CANCEL;
		if (null != ev)
		{
			photoGestureDetector.onTouchEvent(ev);
			if (touchEnd)
			{
				touching = false;
			}
		}

		if (editing)
		{
			LogUtil.warn("VoipShareDocFragment", "onPhotoTouch: ", photoIndex, unique_id, imgWidth, imgHeight, imgRect, " null ev?", null == ev);
			if (null != imgRect && null != ev)
			{
				touchPhotoIndex = photoIndex;
				// In mark mode the limit is 2, so two or more fingers count as multi-touch; such
				// events add no point and close the mark.
				final boolean multiTouch = ev.getPointerCount() >= getMaxPointerCount();
				boolean forecast = false;
				try
				{
					if (!multiTouch)
					{
						if (actionMask == MotionEvent.ACTION_DOWN)
						{
							touchPhotoDone = false;
							markPoints.clear();
							touching = true;
						}
						long uptime = SystemClock.uptimeMillis();
						// True at most once per markIntervalMs, and the window restarts each time
						// it fires: with 500 ms, moves at 100, 300 and 700 ms after a send give
						// false, false, true.
						forecast = uptime > nextMarkTime;
						if (forecast)
						{
							nextMarkTime = uptime + markIntervalMs;
						}
						float scaleX = imgRect.width();
						float scaleY = imgRect.height();
						// Coordinates become fractions of the displayed image rect so they hold at
						// any zoom: left 100, width 400 and touch x 300 give 0.5, stored as 5000.
						float percentX = (ev.getX() - imgRect.left) / scaleX;
						float percentY = (ev.getY() - imgRect.top) / scaleY;
						LogUtil.warn("VoipShareDocFragment", "onPhotoTouch scale:", scaleX / imgWidth, scaleY / imgHeight, " xy:", percentX, percentY);
						addMarkPoint(percentX, percentY);
					}
				}
				finally
				{
					// After each event, a stroke is built only once the gesture is a tap or drag
					// and no second finger has closed it. It is applied locally every time but
					// sent to others only on multi-touch, when the throttle allows, or at touch
					// end.
					if ((singleTapped || photoScrolled) && !touchPhotoDone)
					{
						final boolean markEnd = multiTouch || touchEnd;
						buildMarkShape(markEnd);
						onShareStateChanged(StrokeFactory.fromOperation(VoipManager.getInstance().getEngineStatus(),
								photoIndex, markShape));
						if (multiTouch || forecast || touchEnd)
						{
							ShareDocNotifier.getInstance().notifyStroke(photoIndex, markShape);
						}
					}
					if (multiTouch)
					{
						// Set after the stroke above, so the multi-touch event itself still sends
						// a completed stroke.
						touchPhotoDone = true;
					}
				}
			}
		}
	}

	private void onShareStateChanged(DocStroke doodle)
	{
		// The first local stroke while a finger is down hides the controls at once so they don't
		// cover the page.
		if (touching && controlsVisible)
		{
			setControlsVisible(false, 0);
		}
		addStroke(doodle);
	}

	@Override
	public boolean shouldSkip(int shareDocPageNo)
	{
		// This listener skips no page.
		return false;
	}

	@Override
	public int getMaxPointerCount()
	{
		return editing ? 2 : 1;
	}

	@Override
	public void setPage(int page)
	{
		// Incoming page numbers are clamped before the pager moves; the null check covers calls
		// before bindView has found the pager.
		int nextPage = clampPage(page);
		if (pager != null)
		{
			pager.setCurrentItem(nextPage, true);
		}
	}

	@Override
	public void addStroke(DocStroke stroke)
	{
		if (stroke != null)
		{
			int pageNo = stroke.getPage();
			// Fetches the page's shape map, inserts by ordinal and stores it back; a stroke whose
			// ordinal is already on the page replaces that entry and keeps its place in the map's
			// order. A null stroke is ignored.
			LinkedHashMap<Integer, DocStroke> ss = adapter.getShapes(pageNo);
			ss.put(stroke.ordinal, stroke);
			adapter.setShapes(pageNo, ss);
		}
	}

	private void addMarkPoint(float x, float y)
	{
		// Multiplying by 10000 and truncating keeps four decimals as an int: 0.12345 becomes 1234.
		markPoints.add((int) (x * 10000));
		markPoints.add((int) (y * 10000));
	}

	private GroupMessages.ShapeStyle buildMarkShape(boolean complete)
	{
		// Shape 3 in red gets just two points, the first and the latest, so the stroke is a
		// straight line from where the finger went down to where it is now. Expects at least one
		// point; points 1000,2000 then 1500,2500 then 3000,4000 give 1000,2000,3000,4000.
		markShape.reset();
		markShape.shape = 3;
		markShape.solidColor = Color.RED;
		markShape.arrayValues = new int[4];
		int size = markPoints.size();
		if (size >= 4)
		{
			markShape.arrayValues[0] = markPoints.get(0);
			markShape.arrayValues[1] = markPoints.get(1);
			markShape.arrayValues[2] = markPoints.get(size - 2);
			markShape.arrayValues[3] = markPoints.get(size - 1);
		}
		else
		{
			// only one point so far: use it as both start and end
			markShape.arrayValues[0] = markPoints.get(0);
			markShape.arrayValues[1] = markPoints.get(1);
			markShape.arrayValues[2] = markPoints.get(0);
			markShape.arrayValues[3] = markPoints.get(1);
		}
		// 1 marks the closing stroke, sent when the finger lifts, the touch is cancelled or a
		// second finger joins.
		markShape.complete = complete ? 1 : 0;
		return markShape;
	}

}
