/*
 * Hosts MyFavoriteItemMultiFragment for a favorite's detail, reading the source type from the
 * image_message_from_type extra, which defaults to 7. For sources other than 7 and 8 it needs
 * FavoriteManager's current detail entity and finishes without one. Source 8, set by
 * startWithEntity together with a shared message in MessageManager, switches to a translucent
 * theme with a waiting dialog that finish dismisses.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.MessageItem2;
import unnamed.MessageManager;

public class MyFavoriteItemMultiDetailActivity extends SuperActivity {

    private SuperFragment fragment = null;
    /**
     * Set only for sources other than 7 and 8.
     */
    public CollectionEntity detailEntity = null;

    private int messageFromType = 7;

    private boolean isTranslucentMode() {
        // Source type 8 is the translucent case; a missing extra counts as 7.
        return (8 == getIntent().getIntExtra("image_message_from_type", 7));
    }

    @Override
    public void finish() {
        super.finish();
        // Dismisses the waiting dialog that initView shows in the translucent case.
        if (isTranslucentMode()) {
            dismissProgress();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        messageFromType = getIntent().getIntExtra("image_message_from_type", 7);
        if (7 != messageFromType && 8 != messageFromType) {
            detailEntity = FavoriteManager.getInstance().getDetailEntity();
            if (detailEntity == null) {
                finish();
                return;
            }
        }
        MyFavoriteItemMultiFragment detailFragment = new MyFavoriteItemMultiFragment();
        if (detailFragment != null) {
            fragment = detailFragment;
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        View view = super.initLayout(layoutInflater);
        if (isTranslucentMode()) {
            // The theme is switched before setContentView so the container layout is inflated
            // under it.
            setTheme(R.style.AppTheme_Translucent);
        }
        setContentView(R.layout.fragment_container);
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        if (isTranslucentMode()) {
            showProgress(AppUtils.getString(R.string.login_waiting));
        }

        // The launching intent is passed to the fragment along with it.
        changeToFragment(fragment, getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Results are forwarded by hand to the hosted fragment.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context, long conversationId, long messageId, long messageSubId, int messageFrom) {
        Intent intent = new Intent(context, MyFavoriteItemMultiDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.pb.collectionfile.controller.favoritedetail");
        intent.putExtra("image_conversation_id", conversationId);
        intent.putExtra("image_message_id", messageId);
        intent.putExtra("image_message_subid", messageSubId);
        intent.putExtra("image_message_from_type", messageFrom);
        context.startActivity(intent);
    }

    public static void startWithEntity(Context context, MessageItem2 messageItem2) {
        Intent intent = new Intent(context, MyFavoriteItemMultiDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.pb.collectionfile.controller.favoritedetail");
        intent.putExtra("image_message_from_type", 8);
        // The message is held in MessageManager rather than in the intent, so only the source type
        // travels as an extra.
        MessageManager.setSharedMessage(messageItem2);
        context.startActivity(intent);
    }
}
