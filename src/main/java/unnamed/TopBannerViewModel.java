/*
 * Shows and hides a top banner in a RelativeLayout for one conversation, convId, based on a
 * conversation state model. create prepares VoipManager, builds the model (which registers itself
 * as an event listener), sets the anchor and attaches the banner. updateView first shows the
 * cached remote state, then asks the model to query fresh state. Results reach
 * setBannerVisibility, which moves to the main thread; asyncUpdateView then looks up the caller
 * name and shows text and icon. Clicks enter the conversation, and destroy unregisters the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.view.VoipTopBanner;
import com.zhengwu.wuhan.R;

/**
 *
 * 通话界面 顶部 banner
 *
 */
public class TopBannerViewModel
implements View.OnClickListener, ViewBinder {

    /**
     * The view must be a RelativeLayout, or the cast throws ClassCastException.
     */
    @Override
    public void bind(View view) {
        this.attachToLayout((RelativeLayout) view);
    }

    /**
     * Registers itself as a listener right away, so each instance needs destroy to unregister it.
     */
    public TopBannerViewModel(ConvStateModel convStateModel, long convId) {
        this.convStateModel = convStateModel;
        this.convId = convId;
        this.convStateModel.addEventListener(this);
    }

    /**
     * Results for any other conversation id are only logged; matching results are posted to the
     * main thread because they change views.
     */
    public void setBannerVisibility(final long queryConvId, final boolean active) {
        if (queryConvId == convId) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    asyncUpdateView(active);
                }
            });
        } else {
            LogUtil.warn("setBannerVisibility",  "queryConvPvActiveState convId is not same ", queryConvId, convId);
        }

    }

    /**
     * The anchor is set before attaching so that a newly created banner is placed below beside;
     * with a null beside it aligns to the parent top.
     */
    public static TopBannerViewModel create(RelativeLayout layout, View beside, long convId) {
        VoipManager.prepare(1);
        TopBannerViewModel model = new TopBannerViewModel(VoipManager.getConvStateModel(), convId);
        if (null != beside) {
            model.setAnchorViewId(beside.getId());
        }
        model.attachToLayout(layout);
        return model;
    }

    /**
     * Removes the listener from whichever model is current, which may have been swapped in the
     * name callback; the banner view stays in the layout.
     */
    public static void destroy(TopBannerViewModel model) {
        if (null != model) {
            model.convStateModel.removeEventListener(model);
        }
    }

    public void setAnchorViewId(int viewId) {
        anchorViewId = viewId;
    }

    /**
     * Attaching the same layout again does nothing. If several VoipTopBanner children exist, the
     * last one found is reused; otherwise a new banner is added, starting GONE.
     */
    public void attachToLayout(RelativeLayout layout) {
        if (null != layout && this.layout != layout) {
            banner = null;
            int childs = layout.getChildCount();
            for (int i = 0; i < childs; i++) {
                View view = layout.getChildAt(i);
                if (null != view && view instanceof VoipTopBanner) {
                    banner = (VoipTopBanner) view;
                }
            }

            if (null == banner) {
                banner = new VoipTopBanner(layout.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (-1 == anchorViewId) {
                    // -1 is RelativeLayout.TRUE here, and an anchorViewId of -1 means no anchor
                    // was set.
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                } else {
                    params.addRule(RelativeLayout.BELOW, anchorViewId);
                }
                layout.addView(banner, params);
                setBannerVisible(View.GONE);
            }
            banner.setOnClickListener(this);
            this.layout = layout;
            updateView();
        }
    }

    /**
     * When the member is muted, the banner is hidden, the cached state is cleared and no query is
     * made.
     */
    public void updateView() {
        if (null != convStateModel && null != banner) {

            if (convStateModel.isMemberMuted(convId)) {
                LogUtil.debug("updateView", "updateView queryConvPvActiveState isLocalConvPvActive is true");
                setBannerVisible(View.GONE);
                remoteConvActive = false;
                return;
            }

            //先根据之前保存的remote conv的状态，显示/隐藏banner
            if (remoteConvActive) {
                setBannerVisible(View.VISIBLE);
            }else {
                setBannerVisible(View.GONE);
            }

            //重新拉取该会话的状态，去更新banner的显示/隐藏
            convStateModel.queryConvActiveState(convId, this);
        }
    }

    /**
     * The show count is reported only when the banner goes from not visible to visible, so
     * repeated VISIBLE calls count once.
     */
    private void setBannerVisible(int visible) {
        if (View.VISIBLE == visible && null != banner && View.VISIBLE != banner.getVisibility()) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_BANNER_SHOW, 1);
        }
        ViewUtil.setVisibilityAndCheck(banner, visible);
    }

    /**
     * Caches the queried state; the banner shows only when that state is active and the member is
     * not muted. Any throwable is logged and swallowed.
     */
    private void asyncUpdateView(boolean queryPVActive) {
        try {
            remoteConvActive = queryPVActive;
            boolean isMute = convStateModel.isMemberMuted(convId);
            if (remoteConvActive && !isMute) {
                // Created once and reused for later name lookups.
                if (null == nameCallback) {
                    nameCallback = new Callback<CharSequence>() {
                        @Override
                        public void call(CharSequence name) {
                            showBannerText(name);
                        }

                        public void showBannerText(CharSequence name) {
                            final int currentConvFlag = convStateModel.getMemberStatus(convId);
                            // When status flag 268435456 is set, the video strings and camera icon
                            // are used instead of the audio ones.
                            final boolean bVideo =CallStateFlags.hasAnyFlag(currentConvFlag, 268435456);

                            // A null name selects the self strings; otherwise the name is cut to
                            // at most 10 by limitLength.
                            final boolean isSelf = null == name;
                            if (isSelf) {
                                banner.setText(AppUtils.getString(bVideo ? R.string.voip_state_reenter_video_self : R.string.voip_state_reenter_audio_self));
                            } else {
                                banner.setText(AppUtils.getString((bVideo ? R.string.voip_state_reenter_video_other : R.string.voip_state_reenter_audio_other), StringUtil3.limitLength(StringUtil3.valueOf(name), 10)));
                            }
                            banner.setIcon(bVideo ? R.drawable.voip_topbar_camera : R.drawable.voip_topbar_voice);
                            setBannerVisible(View.VISIBLE);
                            // The pending runnable is removed before reposting, so only one is
                            // pending. After 3000 ms it queries the state again instead of hiding
                            // directly.
                            ThreadUtil.removeCallbacks(hideBannerRunnable);
                            ThreadUtil.postDelayed(hideBannerRunnable, 3000L);

                            banner.bringToFront();

                            // Stops listening to the current model. A VoipCallController is
                            // swapped for the VoipManager model, and this object registers on that
                            // one instead.
                            convStateModel.removeEventListener(TopBannerViewModel.this);
                            // 私有会话状态时改为监听当前的会话状态
                            if (convStateModel instanceof VoipCallController) {
                                VoipManager.prepare(1);
                                convStateModel = VoipManager.getConvStateModel();
                                convStateModel.addEventListener(TopBannerViewModel.this);
                            }
                        }

                    };
                }

                PhoneCallHelper.getConvCallerName(convId, nameCallback);
            } else {
                LogUtil.warn("asyncUpdateView", "queryConvPvActiveState asyncUpdateView mIsRemoteConvPvActive: ", remoteConvActive, " isLocalConvPvActive: ", isMute);
                setBannerVisible(View.GONE);
            }
        } catch (Throwable t) {
            LogUtil.warn("asyncUpdateView", "queryConvPvActiveState t: ", t);
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        // Only STATE_NOTIFY_FOR_CONV triggers a refresh; other events are ignored.
        if (VoipEvent.STATE_NOTIFY_FOR_CONV == event) {
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        // 点击组网 banner点击
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_BANNER_CLICK, 1);
        // The view's context is cast to Activity. If it is not one, the exception is caught and
        // the click is dropped.
        try {
            // 过渡期间不响应点击
            if (PhoneCallHelper.isInTransition((Activity) v.getContext())) {
                LogUtil.warn("VoipTopBannerViewModel", "onClick interrupt reenter");
                // 点击组网 banner转过渡失败
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_BANNER_ENTER_FAIL, 1);
                return;
            }
        } catch (Exception e) {
            LogUtil.warn("VoipTopBannerViewModel", "onClick interrupt reenter err: ", e);
            return;
        }
        switch (v.getId()) {
            // Only this view id enters the conversation; the view's state is then refreshed.
            case R.id.voip_top_banner_btn_enter:
                // 点击banner进行组网通话
                VoipManager.prepare(1);
                convStateModel.enterConv(convId);
                updateView();
            break;
            default:
            break;
        }
    }

    private Callback<CharSequence> nameCallback;
    private RelativeLayout layout;
    private VoipTopBanner banner;
    private long convId = 0;
    /**
     * Last remote active state, shown by updateView before a new query returns.
     */
    private boolean remoteConvActive = false;

    private Runnable hideBannerRunnable = new Runnable() {
        @Override
        public void run() {
            PhoneCallHelper.queryConvActiveState(convId, TopBannerViewModel.this);
        }
    };

    /**
     * -1 means no anchor, so the banner aligns to the parent top.
     */
    private int anchorViewId = -1;
    private ConvStateModel convStateModel;

}
