/*
 * Receipt detail screen for external groups that supplies the external-group receipt fragment as
 * its group fragment.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.SuperFragment;

public class ExternalGroupMessageReceiptDetailActivity extends MessageReceiptDetailActivity {

    @Override
    protected SuperFragment createGroupFragment() {
        return new MessageReceiptionDetailExternalGroupFragment();
    }
}
