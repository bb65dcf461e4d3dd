/*
 * Full-screen viewer for the bitmap held in BusinessCardManager's cache. It shows that bitmap
 * through a zoom controller and closes on a tap on either the root view or the image.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.BusinessCardManager;
import unnamed.ImageZoomController;

public class NameCardImageViewActivity extends SuperActivity implements View.OnClickListener {

    public static class ImageViewArgs {

    }

    public static Intent createIntent(Context context, ImageViewArgs args) {
        Intent intent = new Intent();
        intent.setClass(context, NameCardImageViewActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_card_image_view);

        // tapping anywhere closes the viewer
        View root = findViewById(com.tencent.R.id.root);
        root.setOnClickListener(this);

        BusinessCardManager.getInstance().getCachedBitmap();

        ImageView imageView = (ImageView) findViewById(com.tencent.R.id.image);
        ImageZoomController zoomController = new ImageZoomController(imageView);
        imageView.setImageBitmap(BusinessCardManager.getInstance().getCachedBitmap());
        // Taps on the image go through the zoom controller's own tap callback, which also closes
        // the viewer.
        zoomController.setOnViewTapListener(new ImageZoomController.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // update runs after setImageBitmap so the controller is refreshed for the image now set.
        zoomController.update();
    }

}
