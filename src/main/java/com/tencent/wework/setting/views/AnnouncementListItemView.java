/*
 * Renders one announcement row for a list: it inflates its layout into itself, sizes itself as a
 * full-width list row of fixed height, and then fills in title, time, content, sender and an
 * optional image. The constructor runs initLayout, bindView, initData and initView in that order,
 * and bindView must come after inflation because it looks up the inflated children. Title and
 * content are laid out against their own measured widths, and onSizeChanged reflows them whenever
 * the row's width changes.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class AnnouncementListItemView extends RelativeLayout {

    private ConfigurableTextView titleText = null;//公告标题
    private TextView mTimeTv = null;//公告发布时间
    private ConfigurableTextView contentText = null;//公告内容
    private TextView senderText = null;

    private PhotoImageView   announcementImage;

    public AnnouncementListItemView(Context context){
        this(context, null);
    }

    public AnnouncementListItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AnnouncementListItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        this.initLayout(layoutInflater);
        this.bindView();
        this.initData(context, null);
        this.initView();

    }

    public void initView() {
    }

    public void initData(Context context, AttributeSet attributeSet) {
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.announce_list_item_view_layout, this);

        // AbsListView.LayoutParams are used because the view serves as an adapter row; the height
        // comes from a dimension resource, so every row is the same height.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.announcement_list_item_height)));

        // Returns null because the inflated views are attached directly to this view.
        return null;
    }

    public void bindView() {
        announcementImage = (PhotoImageView)findViewById(R.id.announcement_list_item_image_view);
        titleText = (ConfigurableTextView)findViewById(com.tencent.R.id.item_title);
        mTimeTv = (TextView)findViewById(R.id.item_time);
        contentText = (ConfigurableTextView)findViewById(R.id.item_content);
        senderText = (TextView)findViewById(R.id.item_sender);
    }

    public void setAnnouncementItem(String title,String time,String content,String sendName,String imageUrl) {
        // The image is shown only for a URL with non-whitespace content, so both "" and "   " hide
        // it.
        boolean isShowImage = !StringUtils2.isWhitespaceOnly(imageUrl);
        ViewUtil.setVisible(announcementImage,isShowImage);

        // The image is loaded only when the view really ended up visible, so a hidden row never
        // starts a fetch.
        if (ViewUtil.isVisible(announcementImage)){
            announcementImage.setMiddleImage(imageUrl, R.drawable.default_pic);
        }

        // Before the first measure pass the measured width can still be 0; the reflow in
        // onSizeChanged then lays the text out again at the real width.
        titleText.setText(title, this.titleText.getMeasuredWidth());
        this.mTimeTv.setText(time);
        // Line breaks are flattened so the content text is handled as one run in the list preview.
        this.contentText.setText(StringUtils2.flattenLineBreaks(content), this.contentText.getMeasuredWidth());
        this.senderText.setText(sendName);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A height-only change, for example oldw 720 and w 720, skips the reflow.
        super.onSizeChanged(w, h, oldw, oldh);
        if(w != oldw){
            //宽度变化时才重新计算title和content
            titleText.refreshText(this.titleText.getMeasuredWidth());
            contentText.refreshText(this.contentText.getMeasuredWidth());
        }
    }

}
