/*
 * Base receipt detail fragment that supplies message_receipt_detail_content_layout as its layout
 * and declares itself a top-bar button listener.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class MessageReceiptDetailBaseFragment extends BaseFragment
        implements TopBarView.OnButtonClickedListener
{
    @Override
    public int getLayoutId()
    {
        return R.layout.message_receipt_detail_content_layout;
    }
}
