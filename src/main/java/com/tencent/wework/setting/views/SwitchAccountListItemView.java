/*
 * A row in an account-switching list that shows one SwitchAccountInfo. The constructors inflate
 * the layout, look up the child views, then run two empty hook methods. bindAccountInfo stores the
 * info and redraws the name and check icon. In every display mode, the selection flag in the bound
 * info decides whether the check icon or the delete button is shown, and the delete button reports
 * the bound info to an OnDelClickListener. Dividers and the unread badge are set by separate
 * calls.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.RedPoint;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.ViewUtil;
import unnamed.SettingItem;

public class SwitchAccountListItemView extends RelativeLayout {

    private View topDivider = null;
    private View bottomDivider = null;
    private ConfigurableTextView corpNameView = null;
    /**
     * Null until bindAccountInfo. refreshView tolerates null, but refreshDeleteMode and
     * hideDeleteButton read it through isAccountSelected and need it set.
     */
    private SwitchAccountInfo accountInfo = null;
    private TextView delButton = null;
    private ImageView checkIcon = null;
    private RedPoint redPoint;

    private OnDelClickListener delClickListener = null;

    public SwitchAccountListItemView(Context context) {
        this(context, null);
    }

    public SwitchAccountListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: bindView finds views that initLayout has just inflated, and initData always
     * receives null attrs rather than the ones passed here.
     */
    public SwitchAccountListItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    public void setDelClickListener(OnDelClickListener l) {
        this.delClickListener = l;
    }

    public View initLayout(LayoutInflater inflater) {
        // Giving a root attaches the inflated children to this view, so the null return carries
        // nothing callers need.
        inflater.inflate(R.layout.account_list_item_view_layout, this);
        return null;
    }

    public void bindView() {
        topDivider = findViewById(R.id.top_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        corpNameView = (ConfigurableTextView) findViewById(R.id.corp_name);
        delButton = (TextView) findViewById(R.id.del_btn);
        checkIcon = (ImageView) findViewById(R.id.check_icon);
        redPoint = (RedPoint) findViewById(R.id.new_tips_view);
        // The listener reads accountInfo at click time, so it reports whatever info is bound then,
        // possibly null.
        delButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (delClickListener != null) {
                    delClickListener.onClick(accountInfo);
                }
            }
        });
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public void bindAccountInfo(SwitchAccountInfo info) {
        accountInfo = info;
        refreshView();
    }

    public void refreshView() {
        if (accountInfo == null) {
            return;
        }
        String corpName = accountInfo.corpName;
        // When the global flag is set, the name gains account details; for example, corp "A",
        // account "b" and vid 7 give "A(b,7)".
        if (SettingItem.switchAccountFlag.get()) {
            corpName += "(" + accountInfo.accountName + "," + accountInfo.vid + ")";
        }
        corpNameView.setText(corpName);
        if (isAccountSelected()) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A plain data holder. The row view reads its package-private fields directly, and
     * Serializable lets it go through Java serialization.
     */
    public static class SwitchAccountInfo implements Serializable {

        String corpName;
        String accountName;
        long vid;
        long corpId;
        boolean isSelect;
        int unreadNum;

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public void setCorpId(long corpId) {
            this.corpId = corpId;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public long getVid() {
            return vid;
        }

        public long getCorpId() {
            return corpId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public int unreadNum() {
            return unreadNum;
        }

        public String getCorpName() {
            return corpName;
        }

        public String getAccountName() {
            return accountName;
        }



    }

    public void setTopDividerVisible() {
        topDivider.setVisibility(View.VISIBLE);
    }

    public void setTopDividerGone() {
        topDivider.setVisibility(View.GONE);
    }

    public void setBottomDividerVisible() {
        bottomDivider.setVisibility(View.VISIBLE);
    }

    public void setBottomDividerGone() {
        bottomDivider.setVisibility(View.GONE);
    }

    /**
     * In delete mode, the selected account keeps its check icon and shows no delete button; every
     * other row shows the delete button instead of the check.
     */
    public void refreshDeleteMode() {
        if (isAccountSelected()) {
            delButton.setVisibility(View.GONE);
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            delButton.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves delete mode: the delete button is hidden, and the check icon again follows the
     * selection flag as in refreshView.
     */
    public void hideDeleteButton() {
        delButton.setVisibility(View.GONE);
        if (isAccountSelected()) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }

    public static interface OnDelClickListener {
        void onClick(SwitchAccountInfo info);
    }

    private boolean isAccountSelected() {
        return accountInfo.isSelect;
    }

    public void setUnreadNum2(int n) {
        // Only 0 hides the badge; any other count, including a negative one, is shown with the
        // gray point drawables.
        if (n == 0) {
            ViewUtil.hide(redPoint);
        } else {
            ViewUtil.show(redPoint);
            redPoint.setUnreadNumber(n, R.drawable.gray_point, R.drawable.gray_point_no_disturb);
        }
    }
}
