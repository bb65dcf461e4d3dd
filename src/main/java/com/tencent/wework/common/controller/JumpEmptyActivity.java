/*
 * A UI-less activity that acts as the target of in-text links. createJumpLink writes a link that
 * carries a jump type and a tag as int extras, initData reads them and runs the matching action,
 * and initView finishes the activity.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.EnterpriseManager;

public class JumpEmptyActivity extends SuperActivity {
    public static String createJumpLink(int jumpType, int jumpTag, String label) {
        // For example, (10001, 11, "Info") yields an anchor whose intent carries --ei
        // jump_type_extra 10001 --ei jump_tag_extra 11 and whose text is Info.
        return String.format("<a intent={-n com.zhengwu.wuhan/com.tencent.wework.common.controller.JumpEmptyActivity --ei %1$s %2$d --ei %3$s %4$d}>%5$s</a>",
                             "jump_type_extra", jumpType, "jump_tag_extra", jumpTag, label);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        int jumpType = getIntent().getIntExtra("jump_type_extra", 0);
        int jumpTag = getIntent().getIntExtra("jump_tag_extra", 0);

        // Only type 10000 with tag 10 and type 10001 with tag 11 trigger an action; every other
        // pair, including the default 0 values, falls through.
        switch (jumpType) {
            case 10000:
                switch (jumpTag) {
                    case 10:
                        handleEmptyJump();
                        return;
                }
                return;
            case 10001:
                switch (jumpTag) {
                    case 11:
                        EnterpriseManager.openCurrentEnterpriseInfo(this);
                        return;
                }
                return;
        }

    }

    @Override
    public void initView() {
        super.initView();

        finish();
    }

    private void handleEmptyJump() {

    }
}
