/*
 * Content block of a check-in result row. setData decodes the link message's title, URL and
 * description bytes into text, shows the title and description, and keeps the title and URL so
 * that a later onClick opens the URL in a web activity with that title.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;

public class MessageListCheckInResultContentItemView extends BaseRelativeLayout implements View.OnClickListener {
    private ConfigurableTextView titleTextView;
    private ConfigurableTextView contentTextView;

    /**
     * Both values are replaced on each setData call, and onClick uses whatever the last call
     * stored.
     */
    private String linkTitle = "";
    private String linkUrl = "";

    public MessageListCheckInResultContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.message_list_check_in_result_content_layout, this);
    }

    @Override
    public void bindView() {
        // setData needs these two views, so bindView must have run before it.
        titleTextView = (ConfigurableTextView) findViewById(com.tencent.R.id.title);
        contentTextView = (ConfigurableTextView) findViewById(com.tencent.R.id.content);
    }

    public void setData(WwRichmessage.LinkMessage linkMessage) {
        linkUrl = StringUtils2.bytesToStringSafe(linkMessage.linkUrl);

        linkTitle = StringUtils2.bytesToStringSafe(linkMessage.title);

        titleTextView.setText(linkTitle);

        contentTextView.setText(StringUtils2.bytesToStringSafe(linkMessage.description));
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; the row forwards taps from its own content view to this
        // method.
        JsWebActivity.startWebActivitySimple(linkTitle, linkUrl);
    }
}
