/*
 * Hosts an expression preview in a fragment container and picks the fragment from a preview-type
 * extra. One static launcher passes an emoji info and message ID with type 101, the other passes a
 * file path with type 100. initData reads the type and creates the fragment, initView attaches it
 * with the launching intent, and activity results are handed to it. initData must therefore run
 * before initView and onActivityResult, which both use the fragment.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.Logger;

public class ExpressionPreviewAcitivty extends SuperActivity {
    private static final String TAG           = ExpressionPreviewAcitivty.class.getSimpleName();

    /**
     * Default when the extra is missing; only 101 selects the popularization fragment, and any
     * other value gives the plain preview.
     */
    private int                 previewType   = 100;

    private ExpressionPreviewFragment fragment;

    /**
     * 推广预览
     */
    public static void startPopularization(Context context, EmojiInfo emojiInfo,
            IMessageItemDefine.MessageID messageID) {
        Logger.d(TAG, "start", "emojiInfo", emojiInfo);
        Intent intent = new Intent(context, ExpressionPreviewAcitivty.class);
        intent.putExtra("extra_key_emoji_info", emojiInfo);
        intent.putExtra("extra_key_preview_type", 101);
        intent.putExtra("extra_key_message_id", (Serializable) messageID);

        // The intent is built even for a null context, but nothing is started then.
        if (null != context) {
            context.startActivity(intent);
        }
    }

    /**
     * 从路径预览
     * @param path 地址
     */
    public static void startPathPreview(Context context, int requestCode, String path) {
        Logger.d(TAG, "start", "requestCode", requestCode, "path", path);
        Intent intent = new Intent(context, ExpressionPreviewAcitivty.class);
        intent.putExtra("extra_key_path", path);
        intent.putExtra("extra_key_preview_type", 100);

        if (null != context) {
            // A result is requested only from an Activity caller with a positive request code;
            // requestCode 0 or a non-Activity context falls back to a plain start with no result.
            if (context instanceof Activity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fragment_container);
        // Null is returned because the content view is set directly on the activity.
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        previewType = getIntent().getIntExtra(
                "extra_key_preview_type", previewType);

        switch (previewType) {
            case 101:
                fragment = new ExpressionPreviewPopularizationFragment();
                break;
            default:
                fragment = new ExpressionPreviewFragment();
                break;
        }

    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(fragment, getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the fragment can handle forward-selection results; the fragment must
        // already exist from initData.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
