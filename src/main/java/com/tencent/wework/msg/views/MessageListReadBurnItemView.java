/*
 * Compound view that inflates the read-and-burn item layout into itself and binds its title,
 * subtitle and background image. Its constructor runs initData, initLayout, bindView and initView
 * in that order; initData and initView are empty hooks. It exposes the background image so rows
 * can adjust its layout parameters.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class MessageListReadBurnItemView extends RelativeLayout {
    private final String TAG = "MessageListReadBurnItemView";

    private TextView mainTitleView = null;
    private ImageView readBurnBackgroundView;
    private TextView subTitleView = null;
    private Context mContext;

    /**
     * Order matters: bindView can only find children after initLayout has inflated them.
     */
    public MessageListReadBurnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    /**
     * Inflating with this as the root attaches the children directly to this layout.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_read_burn_item_layout, this);
    }

    public void bindView() {
        mainTitleView = (TextView) findViewById(R.id.main_title);
        readBurnBackgroundView = (ImageView) findViewById(R.id.read_burn_img_src);
        subTitleView = (TextView) findViewById(R.id.sub_title);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    /**
     * MessageListReadBurnOutgoingItemView changes this image's right margin right after inflation.
     */
    public ImageView getReadBurnBackground() {
        return readBurnBackgroundView;
    }
}
