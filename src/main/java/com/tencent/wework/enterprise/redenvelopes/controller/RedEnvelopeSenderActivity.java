/*
 * Drives the screen for composing and paying a red envelope into a conversation, either a single
 * envelope (intent extra extra_key_is_multi false) or a group envelope with two tabs. initData
 * reads intent extras and HongBao config limits, bindView looks up views, and initView depends on
 * fields set by both to wire the layout, watchers and pay button. Text watchers on the count and
 * sum fields keep mNumEnvelopes and mTotalAmount (hundredths) in step with the UI, then re-run
 * validateInput, updatePayAmountText and updatePayButtonState. onPayButtonClick checks the Wx app
 * state and amount limits, then makes the pay call for the current mode; onPayResult later closes
 * the screen or shows the matching error.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeSwitchTabView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.GroupSettingGridView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ConversationEngine;
import unnamed.CustomProgressDialog;
import unnamed.DialogUtil;
import unnamed.EmojiManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.RedEnvelopeCollectorAdapter;
import unnamed.RedEnvelopeDataHelper;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

/**
 * Acts as its own click, tab, top bar and pay-result listener; RedEnvelopesWxPayHelper is built
 * with this, so onPayResult and onEnvelopeMsgWaiting arrive here.
 */
public class RedEnvelopeSenderActivity extends SuperActivity implements View.OnClickListener,
        SwitchTab.OnTabChangeListener, TopBarView.OnButtonClickedListener, IRedEnvelopesPayResultCallback {
    private static final String TAG = "RedEnvelopeSenderActivity";

    /**
     * A ViewStub can only be inflated once, so showTopTip inflates it on first use and reuses
     * mAnnouncementView afterwards.
     */
    private boolean mAnnouncementInflated = false;
    private View mAnnouncementView = null;

    /**
     * Request code passed to the contact selector and matched in onActivityResult.
     */
    private static final int REQ_CODE_SELECT_CONTACT = 0x101;

    /**
     * Set in initData and cleared in finish(); onPayResult checks for null and falls back to tips
     * that need no dialog context.
     */
    private Context mContext;

    /**
     * Limits in hundredths; these initial values are replaced from the HongBao config in initData,
     * and being static they are shared by every instance. With a limit of 20000, the largest
     * allowed entry is 200.00.
     */
    private static long mMinAmount = 1;
    private static long mMaxTotalAmount = 2000000;
    private static long mMaxSingleAmount = 20000;
    /**
     * Formats with exactly two decimals, e.g. 1234 / 100f gives "12.34" and 0 gives "0.00".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private long mRoomId = 0;
    private int mNumEnvelopes = 0;
    /**
     * Hundredths parsed from the sum field. For type 2 it is the total; for type 3 and multi type
     * 1 it is one envelope's amount, multiplied by the count at pay time.
     */
    private int mTotalAmount = 0;
    private RedEnvelopesWxPayHelper mPayHelper = null;

    /**
     * Holds the selected tab index: 0 for the first tab, 1 (equal to RED_ENVELOPE_TYPE_RANDOM) for
     * the tab with contact selection.
     */
    private int mCurrentType = RED_ENVELOPE_TYPE_GENERAL; // 发红包类型: 红包（默认），赞赏

    private static final int RED_ENVELOPE_TYPE_GENERAL = 0;
    private static final int RED_ENVELOPE_TYPE_RANDOM = 1;

    // 总金额模式
    private int mSumMode = RED_ENVELOPE_TYPE_GENERAL;

    /**
     * Read from the intent with a default of true; false selects the single layout and always maps
     * to envelope type 1.
     */
    private boolean mIsMulti = false;

    // 当前选择的红包模式: 1 普通, 2 随机, 3 群赞赏
    private int mEnvelopeType = 1;
    // 群赞赏选择的成员
    private ContactItem[] mSelectedContacts = null;

    /**
     * Sole recipient id in a single payment; a value of 0 is logged as an error but still sent.
     */
    private long mSingleVid = 0;

    /**
     * Shown in the contact count label on the first tab; setupSingleLayout forces it to 1.
     */
    private int mContactNum;

    /**
     * Wish text kept per tab so swapWishWord can restore each tab's text after switching.
     */
    private String mSavedIncentiveWord = null;
    private String mSavedRandomWord = null;

    private RelativeLayout mRootView;
    private RelativeLayout mPraiseCountView;
    private LinearLayout mPraiseCountViewWrap;
    private EditText mCountEditText;

    private RelativeLayout mContactSelectView;
    private LinearLayout mPraiseContactSelectWrap;
    private GroupSettingGridView mContactGrid;
    private ConfigurableTextView mContactSelectHint;
    private ConfigurableTextView mContactSelectNum;
    private ConfigurableTextView mContactCountView;

    private ConfigurableTextView mSumTitle;
    private EditText mSumEditText;
    private ConfigurableTextView mSingleSumFixed;
    private ConfigurableTextView mSwitchTextView;
    private EmojiconEditText mWordEditText;
    private TextView mPaySumText;
    private TextView mPaySumInfo;
    private TextView mSumUnit;
    private TextView mCountUnit;
    private TextView mCountTitle;
    private WWIconButton mPayButton;
    private TextView mSendTips;

    private SwitchTab mSwitchTab;
    private RelativeLayout mSwitchTabWrap;

    /**
     * Cap on grid columns, replaced in initData from the screen density.
     */
    private int maxColumns = 4;

    private String mAnnouncement = null;
    private int mAnnouncementVersion = 0;
    private boolean hasAnnouncement = false;

    /**
     * These hints double as the word sent when the wish field is left empty.
     */
    private String defaultWish = null;
    private String incentiveWish = null;
    private String singleWish = null;

    private RelativeLayout mSumView;
    private LinearLayout mSumViewWrap;

    private boolean mPayInProgress = false;
    private CustomProgressDialog mPayDialog;

    private boolean mSupportsOfflineMsg = false;
    private RelativeLayout mTopTipView;;
    private RelativeLayout mErrorMsgView;
    private TextView mTopTipText;

    /**
     * Saved on every tab switch so each tab keeps its own count and amount.
     */
    private int savedSingleCount;
    private int savedSingleAmount;
    private int savedMultiAmount;
    private RedEnvelopeCollectorAdapter contactAdapter;
    /**
     * Holds avatar URLs of the chosen contacts, fed to contactAdapter; its size is the count used
     * on tab 1.
     */
    private ArrayList<String> selectedContactNames;

    private int mScene = 0;
    private ViewStub mAnnouncementViewStub;
    private TextView mErrorTipText;
    private User mUser;
    private boolean mShareToWx = false;
    private String mShareVcode = "";
    private TopBarView mTopBarView;

    /**
     * Button 1 is the back button (handled as type 1 in onTopBarViewButtonClicked) and button 2
     * shows the title; the system status bar gets the same color as the top bar.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_yellow, 0);
        mTopBarView.setButton(2, 0, R.string.red_envelop_sender_title);
        mTopBarView.setBackgroundColor(AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
        adjustSystemStatusBar(null, AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setRightButtonBackground(R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setLeftButtonBackground(R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setTitleColor(AppUtils.getResources().getColor(R.color.red_envelope_topbar_yellow_color));
    }

    /**
     * Hides the tab bar, count row, contact selection and sum-mode switch, and fixes the count at
     * 1 so updatePayAmountText and checkAmountLimits treat it as one envelope. The 20 dp top
     * margin takes the place of the hidden tab bar.
     */
    private void setupSingleLayout() {
        mSwitchTab.setVisibility(View.GONE);
        mSwitchTabWrap.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSumViewWrap.getLayoutParams();
        params.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(20), AppUtils.dip2px(15), 0);
        mSumViewWrap.setLayoutParams(params);
        mPraiseCountView.setVisibility(View.GONE);
        mPraiseCountViewWrap.setVisibility(View.GONE);
        mContactCountView.setVisibility(View.GONE);
        mContactSelectView.setVisibility(View.GONE);
        mPraiseContactSelectWrap.setVisibility(View.GONE);
        mSingleSumFixed.setVisibility(View.GONE);
        mSwitchTextView.setVisibility(View.GONE);
        mWordEditText.setHint(singleWish);
        mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_sum));
        mSendTips.setText(RedEnvelopeDataHelper.nextSendTips(false));
        mNumEnvelopes = 1;
        mContactNum = 1;

        setLuckIconVisible(false);
    }

    /**
     * Builds the tabs first, then applies the initial tab through switchEnvelopeMode. It then
     * resets mSumMode to GENERAL, which matches the link text set just after.
     */
    private void setupRandomLayout() {
        setupSwitchTab();
        switchEnvelopeMode(mCurrentType);
        mSumMode = RED_ENVELOPE_TYPE_GENERAL;
        Spanned spanned = Html.fromHtml(AppUtils.getString(R.string.red_envelop_sender_switch_to_common));
        mSwitchTextView.setText(spanned);
        mSwitchTextView.setOnClickListener(new View.OnClickListener() {

            // Toggles mSumMode between GENERAL (the sum is the total) and RANDOM (the sum is per
            // envelope), then redoes the dependent UI in a fixed order.
            @Override
            public void onClick(View v) {
                // 切换
                if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                    mSumMode = RED_ENVELOPE_TYPE_RANDOM;
                } else {
                    mSumMode = RED_ENVELOPE_TYPE_GENERAL;
                }
                Spanned spanned;
                if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                    spanned = Html.fromHtml(AppUtils.getString(R.string.red_envelop_sender_switch_to_common));
                } else {
                    spanned = Html.fromHtml(AppUtils.getString(R.string.red_envelop_sender_switch_to_random));
                }

                mSwitchTextView.setText(spanned);
                // Runs before updateEnvelopeType and uses the new mSumMode to convert the field.
                // With count 5: changing to GENERAL turns 2.00 into 10.00, and changing back turns
                // 10.00 into 2.00.
                updateSumFromCount();
                updateEnvelopeType();
                updatePayAmountText();

                // The title names a total in GENERAL mode and a per-envelope amount otherwise; the
                // luck icon shows only in GENERAL.
                if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                    mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_random_total_sum));
                } else {
                    mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_incentive_single_sum));
                }
                setLuckIconVisible(mSumMode == RED_ENVELOPE_TYPE_GENERAL ? true : false);
                // The per-type button rule only applies once the limits pass; otherwise the button
                // stays off.
                if (validateInput()) {
                    updatePayButtonState();
                } else {
                    mPayButton.setEnabled(false);
                }
            }
        });
        mWordEditText.setHint(defaultWish);
        mSendTips.setText(RedEnvelopeDataHelper.nextSendTips(true));
    }

    /**
     * The two tab views carry indices 0 and 1, which arrive as newIndex in onTabSwitched and
     * become mCurrentType. The top margin is 0 here because the tab bar sits above the sum row.
     */
    private void setupSwitchTab() {
        mSwitchTab.setVisibility(View.VISIBLE);
        mSwitchTabWrap.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSumViewWrap.getLayoutParams();
        params.setMargins(AppUtils.dip2px(15), 0, AppUtils.dip2px(15), 0);
        mSumViewWrap.setLayoutParams(params);
        mSwitchTab.addListener(this);
        RedEnvelopeSwitchTabView tab1 = new RedEnvelopeSwitchTabView(this);
        tab1.setTabIndex(0);
        tab1.setTitle(AppUtils.getString(R.string.red_envelop_sender_random));
        tab1.hideDivider(true);
        RedEnvelopeSwitchTabView tab2 = new RedEnvelopeSwitchTabView(this);
        tab2.setTabIndex(1);
        tab2.setTitle(AppUtils.getString(R.string.red_envelop_sender_incentive));
        tab2.hideDivider(false);
        mSwitchTab.setTabView(new RedEnvelopeSwitchTabView[] {tab1, tab2});
        // Starts on the first tab, in line with mCurrentType's default of 0.
        mSwitchTab.setSelectedTab(0);
    }

    /**
     * Tapping the row opens the contact selector with the current mSelectedContacts; the result
     * returns in onActivityResult under REQ_CODE_SELECT_CONTACT. The initial refresh with null
     * shows the hint instead of the grid.
     */
    private void setupContactSelect() {
        mContactSelectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectFactory.startRedEnvelopeSelect(RedEnvelopeSenderActivity.this,
                        REQ_CODE_SELECT_CONTACT, mRoomId, mSelectedContacts);
            }
        });

        contactAdapter = new RedEnvelopeCollectorAdapter(mContext);
        contactAdapter.setType(2);
        mContactGrid.setTouchBlocked(true);
        mContactGrid.setAdapter(contactAdapter);
        refreshContactSelection(null);
    }

    /**
     * A null or empty list shows the hint. Otherwise the grid uses min(size, maxColumns) columns
     * at 34 dp each: with maxColumns 6, 3 members give 3 columns at 102 dp, and 9 members give 6
     * columns at 204 dp.
     */
    private void refreshContactSelection(ArrayList<String> members) {
        if (members == null || (members != null && members.size() == 0)) {
            mContactGrid.setVisibility(View.GONE);
            mContactSelectHint.setVisibility(View.VISIBLE);
        } else {
            mContactGrid.setVisibility(View.VISIBLE);
            mContactSelectHint.setVisibility(View.GONE);
            mContactSelectNum.setVisibility(View.VISIBLE);
            mContactSelectNum.setText(String.format(AppUtils.getString(R.string.red_envelop_sender_incentive_selected_num), members.size()));
            ViewGroup.LayoutParams lParams = mContactGrid.getLayoutParams();
            lParams.width = AppUtils.dip2px((members.size() > maxColumns ? maxColumns : members.size()) * 34);
            mContactGrid.setNumColumns(members.size() > maxColumns ? maxColumns : members.size());

            // Passes the selectedContactNames field; onActivityResult sets it to the same list
            // before calling this.
            contactAdapter.setData(selectedContactNames, maxColumns);
            updatePayAmountText();
        }
    }

    /**
     * On each edit, blank text becomes a count of 0, otherwise the digits are parsed. The pay
     * total is updated first because it depends on the count. The button is enabled only when
     * validation passes and the field is not blank.
     */
    private void setupCountInput() {
        mCountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCountEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = mCountEditText.getText().toString();
                if (StringUtils2.isBlankOrNull(str)) {
                    mNumEnvelopes = 0;
                } else {
                    mNumEnvelopes = Integer.parseInt(str);
                }
                updatePayAmountText();
                if (validateInput()) {
                    if(!StringUtils2.isBlankOrNull(str)) {
                        updatePayButtonState();
                    } else {
                        mPayButton.setEnabled(false);
                    }
                } else {
                    mPayButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Accepts decimal numbers and keeps mTotalAmount in hundredths in step with the field.
     */
    private void setupSumInput() {
        mSumEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mSumEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 最多保留两位小数
                if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".") > 2)) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mSumEditText.setText(s);
                    mSumEditText.setSelection(s.length());
                }
                // A lone "." becomes "0." with the cursor after the dot at index 2; that setText
                // raises its own change event.
                if (s.toString().startsWith(".") && s.toString().trim().length() < 2) {
                    s = "0" + s;
                    mSumEditText.setText(s);
                    mSumEditText.setSelection(2);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Text still starting with "." is skipped; the change event from the "0." rewrite
                // does the update instead.
                if (!s.toString().startsWith(".")) {
                    String str = mSumEditText.getText().toString();
                    if (StringUtils2.isBlankOrNull(str)) {
                        mTotalAmount = 0;
                    } else {
                        // "12.34" times 100 gives 1234; intValue drops any fraction beyond that.
                        BigDecimal bigDecimal = new BigDecimal(str);
                        bigDecimal = bigDecimal.multiply(new BigDecimal(100));
                        mTotalAmount = bigDecimal.intValue();
                    }
                    updatePayAmountText();
                    if (validateInput()) {
                        if (!StringUtils2.isBlankOrNull(str)) {
                            updatePayButtonState();
                        } else {
                            mPayButton.setEnabled(false);
                        }
                    } else {
                        mPayButton.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Sets the initial button state once the views and amounts exist.
     */
    private void setupPayButton() {
        mPayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPayButtonClick();
            }
        });

        updatePayButtonState();
    }

    /**
     * hasAnnouncement was decided in initData from the config text and the corp flag.
     */
    private void showAnnouncement() {
        if (hasAnnouncement) {
            showTopTip(mAnnouncement);
        } else {
            hideTopTip();
        }
    }

    /**
     * validateInput first resets both field groups to normal colors, then sets the error color for
     * each failing check.
     */
    private void setSumErrorColor(Boolean error) {
        if (error) {
            mSumTitle.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
            mSumEditText.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
            mSumUnit.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
        } else {
            mSumTitle.setTextColor(AppUtils.getColor(R.color.red_envelope_text_color));
            mSumEditText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            mSumUnit.setTextColor(AppUtils.getColor(R.color.red_envelope_text_color));
        }
    }

    private void setCountErrorColor(Boolean error) {
        if (error) {
            mCountTitle.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
            mCountEditText.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
            mCountUnit.setTextColor(AppUtils.getColor(R.color.red_envelope_error_tips_text_color));
        } else {
            mCountTitle.setTextColor(AppUtils.getColor(R.color.red_envelope_text_color));
            mCountEditText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            mCountUnit.setTextColor(AppUtils.getColor(R.color.red_envelope_text_color));

        }
    }

    /**
     * Checks the raw sum text against the static limits, then asks checkAmountLimits for a
     * message; it recolors fields and shows or hides the error bar as a side effect. Callers use
     * the result to decide whether updatePayButtonState may enable the button.
     */
    private boolean validateInput() {
        setCountErrorColor(false);
        setSumErrorColor(false);
        hideErrorTips();

        boolean isValidate = true;

        String str = mSumEditText.getText().toString();
        if (!StringUtils2.isBlankOrNull(str)) {
            // check single amount >= mMinAmount
            double input = Double.parseDouble(str);
            // Only positive entries below the minimum are flagged; an empty or zero sum is left to
            // the button rules.
            if (input * 100 < mMinAmount && input > 0) {
                isValidate = false;
                setSumErrorColor(true);
            }

            // check totalamount <= MaxTotalAmount
            if (input * 100 > mMaxTotalAmount) {
                isValidate = false;
                setSumErrorColor(true);
            }

            // For types other than 2 the entry is one envelope's amount, so it must not exceed the
            // single maximum itself.
            if (mEnvelopeType != 2 && input * 100 > mMaxSingleAmount) {
                isValidate = false;
                setSumErrorColor(true);
            }

            // A count of 0 is treated as 1. For type 2 the entry is a total, so it is divided per
            // envelope: 1000.00 over 10 gives 10000 hundredths, within a single limit of 20000.
            int totalCount = mNumEnvelopes == 0 ? 1 : mNumEnvelopes;
            if (mEnvelopeType == 2 && (input * 100 / totalCount > mMaxSingleAmount)) {
                isValidate = false;
                setSumErrorColor(true);
            }
        }

        // Passing false skips the minimum check while the user is still typing; any message goes
        // into the error bar.
        String err = checkAmountLimits(mNumEnvelopes, mTotalAmount, false);
        if (!StringUtils2.isBlankOrNull(err)) {
            isValidate = false;
            showErrorTips(err);
        }

        return isValidate;
    }

    /**
     * Does nothing while mTotalAmount is 0. In GENERAL mode it multiplies the per-envelope amount
     * by the count: 200 hundredths times 5 gives 10.00. Otherwise it divides: 1000 over 5 gives
     * 2.00, with 0.01 as the floor. The setText fires the sum watcher, which recomputes
     * mTotalAmount from the new text.
     */
    private void updateSumFromCount() {
        if (mTotalAmount != 0) {
            double sum;
            int count = (mNumEnvelopes == 0) ? 1 : mNumEnvelopes;
            if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                sum = count * (double) mTotalAmount / 100.0;
            } else {
                sum = (double) mTotalAmount / count / 100.0;
                if (sum < 0.01) {
                    sum = 0.01;
                }
            }
            mSumEditText.setText(String.valueOf(df.format(sum)));
            mSumEditText.clearFocus();
            mCountEditText.clearFocus();
            mWordEditText.clearFocus();
        }
    }

    /**
     * Reads the field directly. Type 3 and multi type 1 multiply by the count, so 2.00 for 5
     * envelopes shows 10.00. Type 2 and single envelopes show the entry as typed.
     */
    private void updatePayAmountText() {
        String str = mSumEditText.getText().toString();
        if (StringUtils2.isBlankOrNull(str)) {
            mPaySumText.setText(String.format(AppUtils.getString(R.string.red_envelop_random_pay_sum), df.format(0)));
        } else {
            double amount = Double.parseDouble(str);
            if (mEnvelopeType == 3) {
                amount *= (double)mNumEnvelopes;
            } else if (mEnvelopeType == 1 && mIsMulti) {
                amount *= (double)mNumEnvelopes;
            }
            mPaySumText.setText(String.format(AppUtils.getString(R.string.red_envelop_random_pay_sum), df.format(amount)));
        }
    }

    /**
     * Type 1 needs a nonzero count and a sum. Type 3 needs at least one selected contact and a
     * sum. Type 2 also requires the count field text itself to be non-blank.
     */
    private void updatePayButtonState() {
        if (mEnvelopeType == 1) {
            if (mNumEnvelopes != 0 && !StringUtils2.isBlankOrNull(mSumEditText.getText().toString())) {
                mPayButton.setEnabled(true);
            } else {
                mPayButton.setEnabled(false);
            }
        } else if (mEnvelopeType == 3) {
            if (selectedContactNames != null && selectedContactNames.size() > 0
                    && !StringUtils2.isBlankOrNull(mSumEditText.getText().toString())) {
                mPayButton.setEnabled(true);
            } else {
                mPayButton.setEnabled(false);
            }
        } else if (mEnvelopeType == 2) {
            if (mNumEnvelopes != 0 && !StringUtils2.isBlankOrNull(mCountEditText.getText().toString())
                    && !StringUtils2.isBlankOrNull(mSumEditText.getText().toString())) {
                mPayButton.setEnabled(true);
            } else {
                mPayButton.setEnabled(false);
            }
        }
    }

    /**
     * Maps the state to the mode: single is 1; multi on tab index 1 is 3; multi on tab 0 is 2 in
     * GENERAL sum mode and 1 otherwise. Rerun it after any change to mIsMulti, mCurrentType or
     * mSumMode.
     */
    private void updateEnvelopeType() {
        if (!mIsMulti) {
            mEnvelopeType = 1;
        } else if (mCurrentType == RED_ENVELOPE_TYPE_RANDOM) {
            mEnvelopeType = 3;
        } else {
            if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                mEnvelopeType = 2;
            } else {
                mEnvelopeType = 1;
            }
        }
    }

    /**
     * The Wx checks run in order (installed, bound locally, not expired), and each failure shows a
     * dialog and stops; the amount limits are checked next, then the payment is sent.
     */
    private void onPayButtonClick() {
        // The dialog only offers OK; the user must install the app and tap pay again.
        if (!WXSDKEngine.getInstance().isWxInstalled()) {
            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_install_wx_before_praise),
                    null,
                    AppUtils.getString(R.string.common_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                default:
                                    return;
                            }
                        }
                    });
            return;
        }

        // The positive button starts bindWeixin; the payment is not resumed afterwards.
        if (!EnterpriseService.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_bind_wx_before_praise),
                    null,
                    AppUtils.getString(R.string.red_envelop_to_bind_wx),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWeixin();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    break;
                            }
                        }
                    });
            return;
        }

        // An expired authorization can only be renewed by logging out, which the positive button
        // starts through onLogout.
        if (EnterpriseService.getInstance().isWxExpired()) {

            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_rebind_wx_before_praise),
                    null,
                    AppUtils.getString(R.string.red_envelop_to_re_login),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    onLogout();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    break;
                            }
                        }
                    });
            return;
        }

        Logger.d(TAG, "onPayButtonClick", mNumEnvelopes, mTotalAmount);
        // Passing true adds the minimum check; failures appear in a modal dialog rather than the
        // error bar.
        String err = checkAmountLimits(mNumEnvelopes, mTotalAmount, true);
        if (!StringUtils2.isBlankOrNull(err)) {
            showPayError(err);
            return;
        }

        mPayDialog = CustomProgressDialog.create(mContext,
                AppUtils.getString(R.string.red_envelope_pay_dialog_text),
                null);
        // A failure to show the progress dialog is only logged, and the payment still goes ahead.
        try {
            mPayDialog.show();
        } catch (Exception e) {
            Logger.w(TAG, "onPayButtonClick err:", e);
        }

        // get word
        String word = mWordEditText.getText().toString();
        // An empty wish falls back to the hint for the current mode: incentiveWish for type 3,
        // singleWish for a single envelope, defaultWish otherwise.
        if (StringUtils2.isNullOrEmpty(word)) {
            if (mEnvelopeType == 3) {
                word = incentiveWish;
            } else if (mEnvelopeType == 1 && !mIsMulti) {
                word = singleWish;
            } else {
                word = defaultWish;
            }
        }
        Logger.d(TAG, "onPayButtonClick", mNumEnvelopes, mTotalAmount, word);
        // The payment needs the conversation item; its remote id is only used for logging.
        ConversationItem item = ConversationEngine.getInstance().findItemById(mRoomId);
        if (item != null) {
            long chatId = item.getRemoteId();
            if (mEnvelopeType == 1) {
                ToastUtil.reportEvent("common pay", 1);
                if (mIsMulti) {
                    // The field held one envelope's amount, so the total sent is mTotalAmount *
                    // mNumEnvelopes, e.g. 200 * 5 = 1000 hundredths.
                    mPayHelper.pay(1,
                            4,
                            mNumEnvelopes,
                            mTotalAmount * mNumEnvelopes,
                            word,
                            item,
                            null,
                            RedEnvelopeDataHelper.getUserDisplayName(mUser),
                            mSupportsOfflineMsg ? 1 : 0,
                            item.hasExternalMember(),
                            mShareVcode);
                } else {

                    if (mSingleVid == 0) {
                        Logger.e(TAG, "single red envelope payment vid is 0", "room id", chatId);
                    }
                    Logger.d(TAG, "mSingleVid", mSingleVid);
                    // The single recipient goes in as a one-element id array with a count of 1.
                    long vids[] = new long[]{mSingleVid};

                    mPayHelper.pay(1,
                            3,
                            1,
                            mTotalAmount,
                            word,
                            item,
                            vids,
                            RedEnvelopeDataHelper.getUserDisplayName(mUser),
                            mSupportsOfflineMsg ? 1 : 0,
                            item.hasExternalMember(),
                            mShareVcode);
                }
            } else if (mEnvelopeType == 2) {
                ToastUtil.reportEvent("random pay", 1);
                // Type 2 sends the entered total unchanged, through the pay overload that takes no
                // second mode argument.
                mPayHelper.pay(2,
                        mNumEnvelopes,
                        mTotalAmount,
                        word,
                        item,
                        null,
                        RedEnvelopeDataHelper.getUserDisplayName(mUser),
                        mSupportsOfflineMsg ? 1 : 0,
                        item.hasExternalMember(),
                        mShareVcode);
            } else if (mEnvelopeType == 3) {
                ToastUtil.reportEvent("incentive pay", 1);
                // With no selection nothing is paid, and the dialog is closed here because no
                // result callback follows.
                if (mSelectedContacts == null) {
                    mPayDialog.dismiss();
                    mPayDialog = null;
                    return;
                }

                // Recipient ids come from the selected contacts, whose count is vids.length. The
                // total is mNumEnvelopes * mTotalAmount, where mNumEnvelopes was set to the
                // selection size, e.g. 3 * 500 = 1500 hundredths.
                long vids[] = new long[mSelectedContacts.length];
                for (int i = 0; i < mSelectedContacts.length; i++) {
                    vids[i] = mSelectedContacts[i].getItemId();
                }

                mPayHelper.pay(3,
                        vids.length,
                        mNumEnvelopes * mTotalAmount,
                        word,
                        item,
                        vids,
                        RedEnvelopeDataHelper.getUserDisplayName(mUser),
                        mSupportsOfflineMsg ? 1 : 0,
                        item.hasExternalMember(),
                        mShareVcode);
            }
            // The progress dialog stays up until onPayResult or onResume dismisses it.
            mPayHelper.finishPay();
            mPayInProgress = true;
        } else {
            // With no matching conversation nothing is paid, so the dialog is closed right away.
            mPayDialog.dismiss();
            mPayDialog = null;
        }
    }

    /**
     * The views are looked up again from the inflated stub on every call, so the fields are set
     * even on the first show.
     */
    private void showTopTip(String tip) {
        if (!mAnnouncementInflated) {
            mAnnouncementView = mAnnouncementViewStub.inflate();
            mAnnouncementInflated = true;
        }
        mTopTipView = (RelativeLayout) mAnnouncementView.findViewById(R.id.red_envelop_top_tip);
        mTopTipText = (TextView) mAnnouncementView.findViewById(R.id.red_envelop_top_tip_text);
        mTopTipText.setText(tip);
        mTopTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Before the first show mTopTipView is null, hence the check.
     */
    private void hideTopTip() {
        if (mTopTipView != null) {
            mTopTipView.setVisibility(View.GONE);
        }
    }

    /**
     * The lookup in bindView may return null, so the text is set only when the view exists; the
     * bar is shown either way.
     */
    private void showErrorTips(String err) {
        if (mErrorTipText != null) {
            mErrorTipText.setText(err);
        }
        mErrorMsgView.setVisibility(View.VISIBLE);
    }

    private void hideErrorTips() {
        mErrorMsgView.setVisibility(View.GONE);
    }

    /**
     * The dialog cannot be dismissed by tapping outside; OK just closes it.
     */
    private void showPayError(String message) {
        DialogUtil.showSimpleDialog(mContext,
                message,
                null,
                AppUtils.getString(R.string.common_ok),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                            default:
                                return;
                        }
                    }
                }).setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the first limit message that applies, or null. amount is in hundredths: the total
     * for type 2, one envelope's amount for types 1 and 3. Limits are read fresh from the HongBao
     * config on each call, so they may differ from the static copies used in validateInput.
     */
    private String checkAmountLimits(int num, double amount, boolean addedToWx) {
        String tips = null;

        // A count of 0 is treated as one envelope, so the checks below still run on an empty
        // count.
        if (num == 0) {
            num = 1;
        }

        int maxUserCount = RedEnvelopesService.getService().getHongBaoConfig().maxCnt;
        // Too many envelopes wins over all other checks and also turns the count fields red.
        if (num > maxUserCount) {
            tips = String.format(AppUtils.getString(R.string.red_envelop_random_pay_count_max_tips), maxUserCount);
            setCountErrorColor(true);
        } else {
            double maxSingleAmount = RedEnvelopesService.getService().getHongBaoConfig().perMaxAmount;
            // The per-envelope maximum divides a type 2 total by the count and compares other
            // types directly. With perMaxAmount 20000, type 2 with 100000 over 4 gives 25000, and
            // the tip shows 200.
            if (num > 0 && (mEnvelopeType == 2
                    && (amount / num > maxSingleAmount)
                    || (mEnvelopeType != 2) && (amount > maxSingleAmount) )) {

                tips = String.format(AppUtils.getString(R.string.red_envelop_random_pay_single_max_tips),
                        (int) (maxSingleAmount / 100));
            } else {
                // The total maximum uses a type 2 amount as-is and num * amount for types 1 and 3.
                // With totalMaxAmount 10000, type 3 with 4 * 5000 = 20000 exceeds it, and the tip
                // shows 100.
                double maxTotalAmount = RedEnvelopesService.getService().getHongBaoConfig().totalMaxAmount;
                if (mEnvelopeType == 2 && amount > maxTotalAmount
                        || mEnvelopeType == 3 && num * amount > maxTotalAmount
                        || mEnvelopeType == 1 && num * amount > maxTotalAmount) {
                    tips = String.format(AppUtils.getString(R.string.red_envelop_random_pay_total_max_tips),
                            (int) (maxTotalAmount / 100));
                } else {
                    // The minimum is checked only when addedToWx is true. Type 2 and single type 1
                    // compare amount / num (num is 1 for a single envelope); the others compare
                    // the amount. The tip shows the minimum divided by 100 as a decimal.
                    double minSingleAmount = RedEnvelopesService.getService().getHongBaoConfig().perMinAmount;
                    if (addedToWx && num > 0 && (mEnvelopeType == 2 && (amount / num < minSingleAmount)
                            || mEnvelopeType == 3 && amount < minSingleAmount
                            || (mEnvelopeType == 1) && mIsMulti && (amount < minSingleAmount)
                            || (mEnvelopeType == 1) && !mIsMulti && (amount / num < minSingleAmount))) {
                        tips = String.format(AppUtils.getString(R.string.red_envelop_random_pay_single_min_tips),
                                (minSingleAmount / 100));
                    }
                }
            }
        }
        return tips;
    }

    /**
     * Hides the keyboard, records the new tab in mCurrentType, and swaps in that tab's saved count
     * and amount along with the views it uses.
     */
    private void switchEnvelopeMode(int type) {
        AppUtils.hideSoftInput(this);
        mCurrentType = type;
        // Moving to tab 1 saves the first tab's values. The count becomes the number of selected
        // contacts, and the amount returns to what tab 1 last held.
        if (type == RED_ENVELOPE_TYPE_RANDOM) {
            savedSingleCount = mNumEnvelopes;
            savedSingleAmount = mTotalAmount;
            mNumEnvelopes = selectedContactNames == null ? 0 : selectedContactNames.size();
            mTotalAmount = savedMultiAmount;
            mContactSelectView.setVisibility(View.VISIBLE);
            mPraiseContactSelectWrap.setVisibility(View.VISIBLE);
            mPraiseCountView.setVisibility(View.GONE);
            mPraiseCountViewWrap.setVisibility(View.GONE);
            mContactCountView.setVisibility(View.GONE);
            mWordEditText.setHint(incentiveWish);
            mSingleSumFixed.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
            mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_incentive_single_sum));
            setLuckIconVisible(false);
        } else {
            // Moving to tab 0 saves tab 1's amount and restores the first tab's count and amount;
            // the title and luck icon follow mSumMode.
            savedMultiAmount = mTotalAmount;
            mNumEnvelopes = savedSingleCount;
            mTotalAmount = savedSingleAmount;
            mContactSelectView.setVisibility(View.GONE);
            mPraiseContactSelectWrap.setVisibility(View.GONE);
            mPraiseCountView.setVisibility(View.VISIBLE);
            mPraiseCountViewWrap.setVisibility(View.VISIBLE);
            mWordEditText.setHint(defaultWish);
            mContactCountView.setVisibility(View.VISIBLE);
            mSingleSumFixed.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.VISIBLE);
            mContactSelectNum.setVisibility(View.GONE);
            if (mSumMode == RED_ENVELOPE_TYPE_GENERAL) {
                mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_random_total_sum));
            } else {
                mSumTitle.setText(AppUtils.getString(R.string.red_envelop_sender_incentive_single_sum));
            }
            setLuckIconVisible(mSumMode == RED_ENVELOPE_TYPE_GENERAL ? true : false);
        }
        // These setText calls fire the watchers, which parse the text back into mNumEnvelopes and
        // mTotalAmount; 1234 is shown as "12.34" and 0 as an empty field.
        mCountEditText.setText(mNumEnvelopes == 0 ? "" : String.valueOf(mNumEnvelopes));
        mSumEditText.setText(mTotalAmount == 0 ? "" : df.format((float)mTotalAmount/100));
        ToastUtil.recordState(mNumEnvelopes + " " + mTotalAmount);
    }

    /**
     * The icon is drawn at the end (right side) of the sum title.
     */
    private void setLuckIconVisible(boolean visible) {
        if (visible) {
            mSumTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.red_envelope_luck_icon), null);
        } else {
            mSumTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);;
        }
    }

    /**
     * Relies on mCurrentType already holding the new tab. Entering tab 1 stores the old text as
     * mSavedRandomWord and loads mSavedIncentiveWord; entering tab 0 does the reverse, with the
     * cursor placed at the end.
     */
    private void swapWishWord() {
        if (mCurrentType == RED_ENVELOPE_TYPE_RANDOM) {
            mSavedRandomWord = mWordEditText.getText().toString();
            mWordEditText.setText(mSavedIncentiveWord);
            if (!StringUtils2.isBlankOrNull(mSavedIncentiveWord)) {
                mWordEditText.setSelection(mSavedIncentiveWord.length());
            }
        } else {
            mSavedIncentiveWord = mWordEditText.getText().toString();
            mWordEditText.setText(mSavedRandomWord);
            if (!StringUtils2.isBlankOrNull(mSavedRandomWord)) {
                mWordEditText.setSelection(mSavedRandomWord.length());
            }
        }
    }

    /**
     * The callback only shows a toast. On failure it shows errMsg if present, otherwise a generic
     * failure text.
     */
    private void bindWeixin() {
        EnterpriseService.getInstance().bindWechat(mContext, new ICommonLoginCallback() {
            @Override
            public void onLogin(int errCode, int userType, int vid, String errMsg) {
                if (errCode == 0) {
                    ToastUtil.showToastRes(R.string.bind_success);
                } else {
                    if (StringUtils2.isBlankOrNull(errMsg)) {
                        ToastUtil.showToastRes(R.string.bind_fail);
                    } else {
                        ToastUtil.showToast(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Builds the three wish hints from the HongBao config and falls back to string resources when
     * entries are missing.
     */
    private void loadWishes() {
        int i;
        char[] sourceChars;
        if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
            // incentiveWish needs more than 2 list entries and joins entries 0 and 1; singleWish
            // below needs more than 4 and joins entries 2 and 3.
            if (RedEnvelopesService.getService().getHongBaoConfig().wishingList.length > 2) {
                sourceChars = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
                for (i = 0; i < sourceChars.length; i++) {
                    // Each fullwidth exclamation mark in the first entry becomes a fullwidth comma
                    // before the next entry is appended.
                    if (sourceChars[i] == '\uFF01') {
                        sourceChars[i] = '\uFF0C';
                    }
                }
                incentiveWish = String.copyValueOf(sourceChars).concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[1]);
            } else {
                incentiveWish = AppUtils.getString(R.string.red_envelop_praise_word);
            }
        } else {
            incentiveWish = AppUtils.getString(R.string.red_envelop_praise_word);
        }
        if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
            if (RedEnvelopesService.getService().getHongBaoConfig().wishingList.length > 4) {
                sourceChars = RedEnvelopesService.getService().getHongBaoConfig().wishingList[2].toCharArray();
                for (i = 0; i < sourceChars.length; i++) {
                    if (sourceChars[i] == '\uFF01') {
                        sourceChars[i] = '\uFF0C';
                    }
                }
                singleWish = String.copyValueOf(sourceChars).concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[3]);
            } else {
                singleWish = AppUtils.getString(R.string.red_envelop_praise_word_single);
            }
        } else {
            singleWish = AppUtils.getString(R.string.red_envelop_praise_word_single);
        }
        // defaultWishing is stored as bytes and converted to a string.
        if (RedEnvelopesService.getService().getHongBaoConfig().defaultWishing != null) {
            defaultWish = StringUtils2.bytesToStringSafe(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
        } else {
            defaultWish = AppUtils.getString(R.string.red_envelop_praise_word_default);
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Hides the keyboard and clears mContext before finishing, so callbacks that arrive later take
     * their no-context paths.
     */
    @Override
    public void finish() {
        AppUtils.hideSoftInput(this);
        mContext = null;
        super.finish();
    }

    /**
     * Runs before the views are built; it loads config limits and intent extras that initView and
     * the pay flow rely on.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;

        // The config is refreshed if needed before the limits are copied into the static fields.
        RedEnvelopesService.getService().updateHongBaoConfigIfNeed();
        mPayHelper = new RedEnvelopesWxPayHelper(this);
        mMinAmount = RedEnvelopesService.getService().getHongBaoConfig().perMinAmount;
        mMaxTotalAmount = RedEnvelopesService.getService().getHongBaoConfig().totalMaxAmount;
        mMaxSingleAmount = RedEnvelopesService.getService().getHongBaoConfig().perMaxAmount;

        if (getIntent() != null) {
            // Missing extras default to 0 or false, except extra_key_is_multi (true); a missing
            // share vcode becomes an empty string.
            mContactNum = getIntent().getIntExtra("extra_key_contact_num", 0);
            mRoomId = getIntent().getLongExtra("extra_key_room_id", 0);
            mShareToWx = getIntent().getBooleanExtra("extra_key_share_to_wx", false);
            mIsMulti = getIntent().getBooleanExtra("extra_key_is_multi", true);
            mSingleVid = getIntent().getLongExtra("extra_key_single_vid", 0);
            mScene = getIntent().getIntExtra("extra_key_from_sence", 0);
            mShareVcode = getIntent().getStringExtra("extra_key_share_vcode");
            mShareVcode = mShareVcode == null ? "" : mShareVcode;
        }

        // The envelope type depends on mIsMulti, so it is computed right after the extras are
        // read.
        updateEnvelopeType();

        // Denser screens get more grid columns: a density of 480 gives 7, 320 gives 6, anything
        // lower gives 5.
        if (AppUtils.density > 479) {
            maxColumns = 7;
        } else if (AppUtils.density > 319) {
            maxColumns = 6;
        } else {
            maxColumns = 5;
        }

        mAnnouncement = RedEnvelopesService.getService().getHongBaoConfig().announcement;
        ConfigFactory.getInstance().getCommonConfig().getInt("key_red_envelope_announcement_version", 0);
        mAnnouncementVersion = RedEnvelopesService.getService().getHongBaoConfig().version;
        // The announcement is shown only if the text is not blank and the corp config enables it.
        if (!StringUtils2.isBlankOrNull(mAnnouncement) && EnterpriseManager.getCorpConfig().hasHongbaoAnnounce) {
            hasAnnouncement = true;
        } else {
            hasAnnouncement = false;
        }

        loadWishes();

        mUser = AccountManager.getCurrentUser();
        // The offline-message flag is sent as 1 or 0 with every pay call; if the conversation is
        // not found it stays false.
        ConversationItem item = ConversationEngine.getInstance().findItemById(mRoomId);
        if (item != null) {
            mSupportsOfflineMsg = ConversationService.getService().ConvSupportOfflineMsgAndDoHavePendingMember(item.getConversation());
        }
    }

    /**
     * The layout is set directly on the activity, and null is returned.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.red_envelope_random_layout);
        return null;
    }

    /**
     * Caches every view the other methods use; it must run before initView.
     */
    @Override
    public void bindView() {
        mRootView = (RelativeLayout) findViewById(R.id.root_view);
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);
        mSwitchTab = (SwitchTab) findViewById(R.id.switch_tab);
        mSwitchTabWrap = (RelativeLayout) findViewById(R.id.top_tab_bar);
        mAnnouncementViewStub = (ViewStub) findViewById(R.id.red_env_annocement_view_stub);
        mErrorMsgView = (RelativeLayout) findViewById(R.id.red_env_error_msg);
        mErrorTipText = (TextView) findViewById(R.id.red_envelop_top_tip_text);
        // Registering a listener makes the error bar clickable, so taps on it are consumed here
        // and do not reach the root view's handler.
        mErrorMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mPraiseCountViewWrap = (LinearLayout) findViewById(R.id.praise_count_view_wrap);
        mPraiseCountView = (RelativeLayout) findViewById(R.id.praise_count_view);
        mCountEditText = (EditText) findViewById(R.id.praise_count);
        mContactSelectView = (RelativeLayout) findViewById(R.id.praise_contact_select);
        mPraiseContactSelectWrap = (LinearLayout) findViewById(R.id.praise_contact_select_wrap);
        mContactGrid = (GroupSettingGridView) findViewById(R.id.praise_contact_select_list);
        mContactSelectHint = (ConfigurableTextView) findViewById(R.id.praise_contact_select_hint);
        mContactSelectNum = (ConfigurableTextView) findViewById(R.id.praise_contact_select_num);
        mContactCountView = (ConfigurableTextView) findViewById(R.id.praise_contact_count);
        mSumTitle = (ConfigurableTextView) findViewById(R.id.praise_sum_title);
        mSumEditText = (EditText) findViewById(R.id.praise_total_sum);
        mSingleSumFixed = (ConfigurableTextView) findViewById(R.id.single_sum_fixed);
        mSwitchTextView  = (ConfigurableTextView) findViewById(R.id.praise_switch_text);
        mWordEditText = (EmojiconEditText)findViewById(R.id.praise_word);
        mPaySumText = (TextView) findViewById(R.id.praise_pay_sum);
        mSumUnit = (TextView)findViewById(R.id.praise_sum_unit);
        mCountUnit = (TextView)findViewById(R.id.praise_count_unit);
        mCountTitle = (TextView)findViewById(R.id.praise_count_title);
        mPaySumInfo = (TextView) findViewById(R.id.praise_pay_sum_info);
        mSumView = (RelativeLayout) findViewById(R.id.praise_sum_view);
        mSumViewWrap = (LinearLayout) findViewById(R.id.praise_sum_view_wrap);
        mPayButton = (WWIconButton) findViewById(R.id.praise_pay_button);
        mSendTips = (TextView) findViewById(R.id.send_tips);
        // The send tips stay hidden even though the layout setups fill in their text.
        mSendTips.setVisibility(View.GONE);
    }

    /**
     * Sets up either the multi or the single layout, then the sum input, pay total, button and
     * announcement. The Wx dialogs shown on opening are warnings only; onPayButtonClick checks
     * again.
     */
    @Override
    public void initView() {
        mRootView.setOnClickListener(this);
        initTopBar();
        if (mIsMulti) {
            setupContactSelect();
            setupCountInput();
            mContactCountView.setText(String.format(AppUtils.getString(R.string.red_envelop_random_contact_count), mContactNum));
            // 红包
            setupRandomLayout();
        } else {
            setupSingleLayout();
        }

        setupSumInput();
        updatePayAmountText();
        setupPayButton();
        showAnnouncement();

        if (!WXSDKEngine.getInstance().isWxInstalled()) {
            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_install_wx_before_praise),
                    null,
                    AppUtils.getString(R.string.common_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    break;
                            }
                        }
                    });
        } else if (!EnterpriseService.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_bind_wx_before_praise),
                    null,
                    AppUtils.getString(R.string.red_envelop_to_bind_wx),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWeixin();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Once logout completes, it clears all activities and custom emoji groups, sets the login
     * status, opens login and closes this screen.
     */
    private void onLogout() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ActivityTracker.getInstance().clearAllActivities();
                EmojiManager.getCustomEmojiStore().clearGroupList();
                AccountManager.setLoginStatus(2, -1);
                WeworkUtil.startLoginByDomain(RedEnvelopeSenderActivity.this, false);
                finish();
            }
        });
    }

    /**
     * Type 1 closes the screen; type 16 reports a statistic and then opens the help page.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        switch (buttonType) {
            case 1:
                closeActivity();
                break;
            case 16:
                StatisticsUtil.report(78502492, "c_hb_help_enterfrom_gen", 1);
                CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.red_envelope_detail_title),
                        "https://support.example/help/red_envelope.html");
                break;
            default:
                break;
        }
    }

    /**
     * Closes both progress indicators and clears mPayInProgress, then handles the result: success
     * or still paying closes the screen, and each known error gets its own message.
     */
    @Override
    public void onPayResult(final RedEnvelopePayResultCode resultCode, String errMsg) {
        Logger.d(TAG, "onPayResult", "code", resultCode, errMsg);
        dismissProgress();
        if (mPayDialog != null) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        mPayInProgress = false;

        if (resultCode == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS) {
            // The waiting notice is shown before finish() clears mContext.
            RedEnvelopeDataHelper.showWaitingPayResult(mContext);
            finish();
        }  else if (resultCode == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_PAYING) {
            finish();
        } else if (resultCode == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID) {
            // mContext is null after finish(), so the message falls back to a tip with a numeric
            // code.
            if (mContext != null) {
                RedEnvelopeDataHelper.showReLoginDialog(mContext, AppUtils.getString(R.string.red_envelop_rebind_wx_before_praise));
            } else {
                RedEnvelopeDataHelper.showPaymentErrorTips(102,
                        AppUtils.getString(R.string.red_envelop_rebind_wx_before_praise));
            }
        } else if (resultCode == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED) {
            if (mContext != null) {
                RedEnvelopeDataHelper.showPayErrorDialog(mContext, AppUtils.getString(R.string.red_envelop_pay_error_wx_account_banned_tips));
            } else {
                RedEnvelopeDataHelper.showPaymentErrorTips(103,
                        AppUtils.getString(R.string.red_envelop_pay_error_wx_account_banned_tips));
            }
        } else if (mPayHelper.isSpecialCancel()) {
            if (mContext != null) {
                RedEnvelopeDataHelper.showPayErrorDialog(mContext, AppUtils.getString(R.string.red_envelop_pay_error_special_cancel_tips));
            } else {
                RedEnvelopeDataHelper.showPaymentErrorTips(104,
                        AppUtils.getString(R.string.red_envelop_pay_error_special_cancel_tips));
            }
        } else {
            if (mContext != null) {
                RedEnvelopeDataHelper.showPayErrorDialog(mContext, errMsg);
            } else {
                RedEnvelopeDataHelper.showPaymentErrorTips(100,
                        errMsg);
            }
        }
    }

    /**
     * The progress indicator shown here is closed by dismissProgress in onPayResult.
     */
    @Override
    public void onEnvelopeMsgWaiting() {
        Logger.d(TAG, "onEnvelopeMsgWaiting");
        showProgress(AppUtils.getString(R.string.login_waiting));
    }

    @Override
    public void onSameTabClicked(int curIndex) {
    }

    /**
     * Re-selecting the current tab and the single layout are ignored. The steps run in order: mode
     * switch, type mapping, pay total, validation, then the wish swap, which needs the updated
     * mCurrentType.
     */
    @Override
    public void onTabSwitched(int oldIndex, int newIndex) {
        if (oldIndex != newIndex && mIsMulti) {
            switchEnvelopeMode(newIndex);
            updateEnvelopeType();
            updatePayAmountText();
            if (validateInput()) {
                updatePayButtonState();
            } else {
                mPayButton.setEnabled(false);
            }
            swapWishWord();
        }
    }

    @Override
    public void onTabDoubleTapped(int curIndex) {
    }

    /**
     * Handles the contact selector result: the selection replaces mSelectedContacts, and its size
     * becomes the envelope count for tab 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult", requestCode, resultCode, data);
        AppUtils.hideSoftInput(this);

        switch (requestCode) {
            case REQ_CODE_SELECT_CONTACT:
                switch (resultCode) {
                    case RESULT_OK: {
                        mSelectedContacts = SelectFactory.getSelectedContactItems(data);
                        // An empty or null selection clears the grid and sets the count to 0.
                        if (mSelectedContacts != null && mSelectedContacts.length > 0) {
                            selectedContactNames = new ArrayList<>(mSelectedContacts.length);
                            for (int i = 0; i < mSelectedContacts.length; i++) {
                                // The adapter list holds the contacts' avatar URLs, in selection
                                // order.
                                selectedContactNames.add(mSelectedContacts[i].getAvatarUrl());
                            }
                            mNumEnvelopes = mSelectedContacts.length;
                            refreshContactSelection(selectedContactNames);
                        } else {
                            selectedContactNames = null;
                            refreshContactSelection(null);
                            mNumEnvelopes = 0;
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Recomputed for every result of this request, including a cancelled one that
                // leaves the selection as it was.
                updatePayButtonState();
                break;
        }
    }

    /**
     * A tap on the background hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_view:
                AppUtils.hideSoftInput(this);
                break;
        }
    }

    /**
     * The pay dialog left open from onPayButtonClick is closed when the screen comes back. If pay
     * results cannot be queried, a modal dialog is shown whose OK button closes the screen. Focus
     * is cleared and the keyboard hidden before super.onResume().
     */
    @Override
    protected void onResume() {
        if (mPayDialog  != null) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }

        if (!RedEnvelopeDataHelper.isPayResultEnabled()) {
            DialogUtil.showSimpleDialog(mContext,
                    AppUtils.getString(R.string.red_envelop_not_query_payment),
                    null,
                    AppUtils.getString(R.string.common_ok),
                    null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setCanceledOnTouchOutside(false);
            mPayInProgress = false;
        }

        mCountEditText.clearFocus();
        mSumEditText.clearFocus();
        mWordEditText.clearFocus();
        AppUtils.hideSoftInput(this);
        super.onResume();
    }
}
