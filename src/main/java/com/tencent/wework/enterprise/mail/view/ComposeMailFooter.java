/*
 * A TextView that handles its own clicks and forwards them to the callback, and redraws its text
 * and selected state from attachNum and panelOpen whenever either setter runs. The count is
 * formatted into a string resource, while panelOpen only sets the selected state.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * The attachment button under the compose editor. It shows how many attachments the mail has
 * and whether the panel is open, and reports a tap to the callback.
 */
public class ComposeMailFooter extends TextView implements View.OnClickListener {

    public interface FooterCallback {
        void onFooterClicked(ComposeMailFooter view, View clickedView);

        void onFooterDismissed();
    }

    private FooterCallback callback;
    private int attachNum = 0;
    private boolean panelOpen = false;

    public ComposeMailFooter(Context context) {
        this(context, null);
    }

    public ComposeMailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(16, 16, 16, 16);
        setOnClickListener(this);
        // Draws the zero count before any setter runs.
        update();
    }

    public void setCallback(FooterCallback callback) {
        this.callback = callback;
    }

    public void setAttachNum(int attachNum) {
        this.attachNum = attachNum;
        update();
    }

    public void setPanelOpen(boolean panelOpen) {
        this.panelOpen = panelOpen;
        update();
    }

    private void update() {
        // attachNum is the format argument of the footer string resource.
        setText(getResources().getString(R.string.compose_attach_footer, attachNum));
        setSelected(panelOpen);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The listener is registered only on this view, so clickedView is the footer itself.
            callback.onFooterClicked(this, v);
        }
    }
}
