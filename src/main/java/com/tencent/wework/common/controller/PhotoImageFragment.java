/*
 * A fragment that inflates a debug layout and shows one fixed remote image in its PhotoImageView.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class PhotoImageFragment extends BaseFragment {

    private PhotoImageView photoImageView;

    @Override
    public int getLayoutId() {
        return R.layout.debug_photo_image_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // initView uses this field, so it must run after bindView.
        photoImageView = (PhotoImageView) getContentView().findViewById(R.id.debug_photo_image);
    }

    @Override
    public void initView() {
        super.initView();

        String url = "http://weixin.xiamenair.com/mfservice/Magic/DbFile?id=5ad58d2134f04a0aa9b11d97f22ccc6f";

        photoImageView.setImage(url, 0, false,  true);
    }
}
