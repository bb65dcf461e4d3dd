/*
 * Shows one expression in an emoji view sized against a default box and hands it back to the
 * caller on confirm. initData resolves the emoji from a file path or a serialized emoji info in
 * the arguments. bindView finds the top bar and emoji view. initView then sets up the bar and
 * sizes and fills the view, or shows a toast when no emoji was resolved. The OK button returns a
 * MediaSendData built from the path with RESULT_OK, and subclasses can override the top bar and
 * background hooks.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;

import unnamed.ExpressionManager;
import unnamed.EmojiLoadCallback;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class ExpressionPreviewFragment extends SuperFragment implements
        EmojiLoadCallback, TopBarView.OnButtonClickedListener {
    private static final String TAG           = ExpressionPreviewFragment.class.getSimpleName();
    /**
     * Null when neither source yields an emoji; initView then only shows a toast.
     */
    protected EmojiInfo         emojiInfo;
    protected TopBarView mTopBarView;
    private EmojiView emojiView;
    private String mPath;

    protected void initTopBar() {
        mTopBarView.setDefaultStyle(R.string.custom_dynamic_expression_preview_title);
        // Button id 32 is the OK action handled in onTopBarViewButtonClicked.
        mTopBarView.setButton(32, 0, R.string.common_ok);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Sizes larger than ExpressionManager.defaultSize on either side are scaled with flag true,
     * and sizes smaller on both sides are scaled with flag false. When neither side exceeds the
     * default but one equals it, as with a width equal to the default and a smaller height, the
     * layout is left unchanged.
     */
    private void updateEmojiViewSize(int emojiWidth, int emojiHeight) {
        Point finaSize = null;
        if (emojiWidth > ExpressionManager.defaultSize || emojiHeight > ExpressionManager.defaultSize) {
            finaSize = ImageUtils.calcScaledSize(emojiWidth, emojiHeight, ExpressionManager.defaultSize, true);
        } else if (emojiWidth >= ExpressionManager.defaultSize || emojiHeight >= ExpressionManager.defaultSize) {
            // 尺寸等于默认大小时不处理
        } else {
           finaSize = ImageUtils.calcScaledSize(emojiWidth, emojiHeight, ExpressionManager.defaultSize, false);
        }
        if (finaSize != null) {
            ViewUtil.setLayoutSize(emojiView, finaSize.x, finaSize.y);
        }
    }

    protected int getBackgroundColorRes() {
        return R.color.common_black_bg_color;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // An empty or missing path means the caller passed an EmojiInfo in the arguments instead.
        mPath = getArguments().getString("extra_key_path","");
        if (TextUtils.isEmpty(mPath)) {
            emojiInfo = (EmojiInfo) getArguments().getSerializable("extra_key_emoji_info");
        } else {
            emojiInfo = ExpressionManager.createEmojiFromFile(mPath, true);
        }
        Logger.d(TAG, "initData", emojiInfo);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.expression_preview_layout, null);
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        emojiView = (EmojiView) getRootView().findViewById(R.id.expression_preview_view);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        if (null == emojiInfo) {
            ToastUtil.show(R.string.common_file_not_exist);
        } else {
            emojiView.setCallback(this);
            updateEmojiViewSize(emojiInfo.mWidth, emojiInfo.mHeight);
            emojiView.setEmojiInfo(emojiInfo);
        }

        mRootView.setBackgroundResource(getBackgroundColorRes());
    }

    @Override
    public void onLoaded(EmojiInfo emojiInfo, boolean result) {
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int id) {
        switch (id) {
            case 32:
                Intent intent = new Intent();
                intent.putExtra("album_extra_key_extra_data",
                        new MediaSendData(3, mPath, mPath));
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Id 1 finishes without setting a result.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
}
