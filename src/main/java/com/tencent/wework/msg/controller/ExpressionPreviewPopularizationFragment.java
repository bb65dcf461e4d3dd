/*
 * Previews a dynamic expression taken from a chat message and offers two actions from a top-bar
 * "more" menu: forward the message, or add the expression to the user's own set. Forwarding opens
 * a selector with request code 102, and the chosen targets come back through onActivityResult,
 * which sends the items. Adding first checks count and size limits, then shows progress and asks
 * ExpressionManager to add; onResult or a 60-second timeout message on mHandler clears the
 * progress. initData must run before setLoading because it creates mHandler. A banner for the
 * expression's preset group is inflated only when that group exists, and clicking it opens the
 * group's share page.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.views.ExpressionBannerView;
import com.tencent.wework.msg.views.ExpressionPreviewFooterView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DropdownPopup;
import unnamed.EmojiManager;
import unnamed.ExpressionManager;
import unnamed.FavoriteManager;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class ExpressionPreviewPopularizationFragment extends ExpressionPreviewFragment implements
        Handler.Callback, AdapterView.OnItemClickListener, FavoriteManager.ResultCallback,
        ExpressionBannerView.OnBannerClickListener {
    private static final String                     TAG             = ExpressionPreviewPopularizationFragment.class
                                                                            .getSimpleName();
    /**
     * Created on the first menu show and reused; only its items are replaced each time.
     */
    private DropdownPopup popupMenu;
    /**
     * Bound to the main looper in initData, so it is null before that call.
     */
    private Handler mHandler;

    /**
     * Stays null until getBannerView(true) inflates the stub.
     */
    private ExpressionPreviewFooterView bannerView;

    /**
     * Filled in initView; null means no banner is shown and banner clicks do nothing.
     */
    private WwCollection.EmotionGroupInfo groupInfo = null;

    /**
     * Taken from the fragment arguments; when null, choosing forward does nothing.
     */
    private IMessageItemDefine.MessageID messageId;

    private void showMoreMenu(View view) {
        // The list is rebuilt on every show, and both items carry id 0, so onItemClick dispatches
        // on position: 0 is forward, 1 is add.
        List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();
        if (null == popupMenu) {
            popupMenu = new DropdownPopup(getActivity());
        }

        // 转发
        items.add(new DropdownPopup.DropdownItem(0, AppUtils.getString(
                R.string.common_forward)));
        // 是否可添加
        if (!ExpressionManager.getInstance().isAvailable(emojiInfo)) {
            // The add entry is listed only when ExpressionManager does not report the expression
            // as available.
            items.add(new DropdownPopup.DropdownItem(0, AppUtils.getString(
                    R.string.dynamic_expression_add)));
        } else if (items.size() > 1) {
            items.remove(1);
        }
        popupMenu.setData(items);
        popupMenu.setOnItemClickListener(this);
        popupMenu.showBelow(view);
    }

    private ExpressionPreviewFooterView getBannerView(boolean inflate) {
        if (null == bannerView && inflate) {
            // Inflates the stub on the first call and keeps the inflated footer view for later
            // calls.
            bannerView = (ExpressionPreviewFooterView) ViewUtil.findStubbedView(mRootView,
                    R.id.vs_expression_preview_banner_view,
                    R.id.expression_preview_banner_view);
        }
        return bannerView;
    }

    /**
     * 转发消息
     */
    private void forwardMessage() {
        if (null != messageId) {
            // The summary stays empty when emojiInfo is null.
            String summary = "";
            if (emojiInfo != null) {
                String name = emojiInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    // An expression without a name falls back to the generic dynamic-expression
                    // label.
                    summary = AppUtils.getString(R.string.common_summary_label, AppUtils.getString(R.string.dynamic_expression));
                } else {
                    summary = AppUtils.getString(R.string.common_summary_label, name);
                }
            }
            // Request code 102 must match the check in onActivityResult, or the selection result
            // is ignored.
            SelectFactory.startMsgForwardSelectNoOp(getActivity(),
                    102, 1,
                    messageId.getConversationLocalId(), messageId.getLocalId(),
                    String.valueOf(messageId.getSubId()),
                    null, summary, null);
        }
    }

    /**
     * 添加表情
     */
    private void collectEmoji() {

        // Both limits are checked before any loading starts; if either check fails, nothing else
        // happens. emojiInfo must be non-null here because its size is read.
        if (ExpressionManager.checkExpressionCount(getActivity())
                && ExpressionManager.checkExpressionSize(getActivity(), emojiInfo.getSize())) {
            // do nothing
        } else {
            return;
        }

        // The progress is shown before the request starts, so onResult, passed here as this,
        // always has something to dismiss.
        setLoading(true);
        ExpressionManager.getInstance().addDynamicExpression(emojiInfo, this);
    }



    /**
     * 显示/隐藏进度显示
     * @param loading true 显示 false 隐藏
     */
    protected final void setLoading(boolean loading) {
        // Progress and the timeout are used only when the host is a SuperActivity; otherwise the
        // add runs with no progress or timeout.
        if (getActivity() instanceof SuperActivity)
        {
            SuperActivity activity = (SuperActivity) getActivity();
            if (loading) {
                activity.showProgress(AppUtils.getString(R.string.custom_dynamic_expression_add_tips));
                // Posts message 100 after 60,000 ms as a timeout, which handleMessage reports as a
                // failure.
                mHandler.sendEmptyMessageDelayed(100, 1000 * 60);
            } else {
                // Removing the pending timeout keeps a late failure toast from appearing after
                // onResult has already reported a result.
                mHandler.removeMessages(100);
                activity.dismissProgress();
            }
        }

    }

    @Override
    protected int getBackgroundColorRes() {
        return com.tencent.R.color.white;
    }

    @Override
    protected void initTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setDefaultStyle(AppUtils.getString(R.string.dynamic_expression_preview));
        // Button id 8 is the one that onTopBarViewButtonClicked routes to showMoreMenu.
        mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        messageId = (IMessageItemDefine.MessageID) getArguments().getSerializable("extra_key_message_id");
        mHandler = new Handler(Looper.getMainLooper(), this);
        Logger.d(TAG, "initData", "mMessageID",messageId);
    }

    @Override
    public void initView() {
        super.initView();
        String url = null, title = null;
        groupInfo = EmojiManager.getCustomEmojiStore().getGroupPresetInfo(
                emojiInfo);

        // Passing isShowBanner to getBannerView means the stub is inflated only when a group
        // exists.
        boolean isShowBanner = (groupInfo != null);

        ViewUtil.setVisible(getBannerView(isShowBanner), isShowBanner);
        // getBannerView(false) never inflates, so this only reads the footer that already exists.
        if (ViewUtil.isVisible(getBannerView(false)) && groupInfo != null) {

            url = StringUtils2.safeString(groupInfo.groupiconUrl);
            title = StringUtils2.safeString(groupInfo.promotionname);
            Logger.d(TAG, "initView", title, url);

            getBannerView(false).setTitle(title);
            getBannerView(false).setImageByFileId(url);
        }

    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int id) {
        switch (id) {
            case 8:
                showMoreMenu(topBarView);
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onButtonClick() {
        if (groupInfo != null) {
            Logger.d(TAG, "onExpressionBannerViewRightButtonClick",
                    groupInfo.h5Shareurl);
            // Opens the share URL with an empty title.
            CommonWebViewActivity.launchBasic("",
                    StringUtils2.safeString(groupInfo.h5Shareurl));
        }
    }


    protected boolean sendFromIntent(Intent intent) {
        boolean result = false;
        // The forward mode is read from the selector's result intent and passed on unchanged.
        final int opType = SelectFactory.getForwardOpType(intent);
        result = MessageManager.forwardItemsFromIntentWithMode(getActivity(),
                intent, null, false, opType);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 102 that carries data is sent.
        if (requestCode != 102 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final boolean ok = sendFromIntent(data);
        if (ok) {
            // A toast appears only when sending succeeded; a failure shows nothing.
            ToastUtil.show(R.string.has_sent);
        }
    }

    @Override
    public void onResult(boolean result, int type, EmojiInfo emojiInfo) {
        setLoading(false);
        if (result) {
            ToastUtil.showSuccess(R.string.collect_custom_result_suc);
            // On success, an expression-update event is broadcast with code 100.
            AppUtils.getInstance().sendEvent(
                    "event_topic_expression_update",
                    100, 0, 0, null);
        } else {
            ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for any message other than 100, so the Handler's own handling still runs
        // for those.
        boolean result = true;
        switch (msg.what) {
            case 100:
                setLoading(false);
                ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions match the order in which showMoreMenu adds its items.
        switch (i) {
            case 0:
                forwardMessage();
                break;
            case 1:
                collectEmoji();
                break;
            default:
                break;
        }
    }
}
