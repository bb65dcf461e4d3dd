/*
 * Renders the content of an approval-application message card. setData hides the subtitle and both
 * description lines, then picks one of three fillers by isRealComm and applyType. The leave and
 * expense fillers use the passed name as the title and show either the leaveExpensesDetail strings
 * or texts computed from the message. For leave these are duration, start and end time; for
 * expenses they are expense type and sum. The custom filler uses the CommMessage title, link and
 * detail lines. getTitle and getUrl return the title and link stored by the last fill.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.TextUtil;

public class MessageListApplyCommContentItemView extends BaseRelativeLayout {

    /**
     * Shared by every instance and passed to DateUtils3 to format the leave start and end dates as
     * year-month-day.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the name passed to setData; leave and expense cards use it as their title.
     */
    private String mName;
    private String mTitle;
    private String mUrl;
    private TextView mTitleTv;
    private ConfigurableTextView subTitleTv;
    private ConfigurableTextView desp1Tv;
    private ConfigurableTextView desp2Tv;

    public MessageListApplyCommContentItemView(Context context) {
        this(context, null);
    }

    public MessageListApplyCommContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.message_list_apply_comm_item_content_layout, this);
    }

    @Override
    public void bindView() {
        // The title id comes from com.tencent.R and the other three from the app R class; all four
        // must exist in the inflated layout, or the later setters hit null.
        mTitleTv = (TextView) findViewById(com.tencent.R.id.title);
        subTitleTv = (ConfigurableTextView) findViewById(R.id.sub_title);
        desp1Tv = (ConfigurableTextView) findViewById(R.id.desp1);
        desp2Tv = (ConfigurableTextView) findViewById(R.id.desp2);
    }


    public void setData(CharSequence name, WwRichmessage.ApplyMessage applyMessage) {

        // A null message only logs and returns, leaving every view as it was.
        if (applyMessage == null) {
            Logger.e("MessageListApplyCommContentItemView", "setData", "applyMessage null");
            return;
        }

        mName = StringUtils2.toStringSafe(name);

        // All three secondary views are hidden first, so lines from an earlier bind of this view
        // do not remain; each filler turns on only what it fills.
        subTitleTv.setVisibility(View.GONE);
        desp1Tv.setVisibility(View.GONE);
        desp2Tv.setVisibility(View.GONE);


        // Non-real messages dispatch on applyType: 1 to leave, 2 to expenses, and values strictly
        // between 100 and 10000000 to the custom layout, so 101 renders and 100 does not. Any
        // other value leaves the three views hidden and sets no title or link.
        if (!applyMessage.isRealComm) { //fake comm
            if (applyMessage.applyType == 1) {
                setLeaveData(applyMessage);
            } else if (applyMessage.applyType == 2) {
                setExpensesData(applyMessage);
            } else if (applyMessage.applyType > 100 && applyMessage.applyType < 10000000) {
                setCommData(applyMessage);
            }
        } else {// real comm
            setCommData(applyMessage);
        }
    }

    /**
     * 请假
     */
    private void setLeaveData(WwRichmessage.ApplyMessage applyMessage) {
        // The title is the name given to setData, not a field of the message.
        mUrl = applyMessage.link;
        mTitle = mName;
        mTitleTv.setText(mTitle);


        // A non-empty detail array takes priority over the computed duration and time lines.
        if (applyMessage.leaveExpensesDetail != null && applyMessage.leaveExpensesDetail.length > 0) {
            setExpenseDetailData(applyMessage);
        } else {

            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(getDurationText(applyMessage));

            desp1Tv.setVisibility(View.VISIBLE);
            // Only the start time line is limited to one line here.
            desp1Tv.setMaxLines(1);
            desp1Tv.setText(getStartTimeText(applyMessage));

            desp2Tv.setVisibility(View.VISIBLE);
            desp2Tv.setText(getEndTimeText(applyMessage));

        }
    }


    /**
     * 费用申请
     */
    private void setExpensesData(WwRichmessage.ApplyMessage applyMessage) {
        mUrl = applyMessage.link;
        mTitle = mName;
        mTitleTv.setText(mTitle);


        if (applyMessage.leaveExpensesDetail != null && applyMessage.leaveExpensesDetail.length > 0) {
            setExpenseDetailData(applyMessage);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(getExpenseTypeText(applyMessage));

            desp1Tv.setVisibility(View.VISIBLE);
            desp1Tv.setMaxLines(1);
            desp1Tv.setText(getExpenseSumText(applyMessage));

            // Expense cards without details have no second description line.
            desp2Tv.setVisibility(View.GONE);
        }

    }

    /**
     * 请假和费用申请的detail
     */
    private void setExpenseDetailData(WwRichmessage.ApplyMessage applyMessage) {
        // Entry 0 becomes the subtitle; this needs at least one entry, which both callers check
        // first.
        String title1 = StringUtil3.bytesToString(applyMessage.leaveExpensesDetail[0]);
        subTitleTv.setVisibility(View.VISIBLE);
        subTitleTv.setText(title1);

        if (applyMessage.leaveExpensesDetail.length > 1) {
            desp1Tv.setVisibility(View.VISIBLE);
            // Max lines is the full array length, one more than the lines joined below. With 3
            // entries, entries 1 and 2 appear on two lines under a limit of 3.
            desp1Tv.setMaxLines(applyMessage.leaveExpensesDetail.length);


            // Entries after the first are converted from bytes and joined with newline separators
            // into a single text.
            desp1Tv.setText(new TextUtil.Joiner().setSeparator("\n").skipNulls().setStringifier(new TextUtil.Stringifier<byte[]>() {
                @Override
                public String toString(byte[] input) {
                    return StringUtil3.bytesToString(input);
                }
            }).joinArray(Arrays.copyOfRange(applyMessage.leaveExpensesDetail, 1, applyMessage.leaveExpensesDetail.length)));
        }
        desp2Tv.setVisibility(View.GONE);
    }

    /**
     * 自定义申请单
     */
    private void setCommData(WwRichmessage.ApplyMessage applyMessage) {
        WwRichmessage.ApplyMessage.CommMessage commMsg = applyMessage.commMsg;

        // A missing CommMessage logs and returns with the title and link unchanged; setData has
        // already hidden the secondary views.
        if (commMsg == null) {
            Logger.e("MessageListApplyCommContentItemView", "setData", "commMessage null");
            return;
        }

        mTitle = StringUtils2.bytesToStringSafe(commMsg.commTitle);
        mUrl = commMsg.commLink;
        mTitleTv.setText(mTitle);

        // Each detail entry is converted to a string; a null array yields an empty list.
        final List<String> detail = new ArrayList<>();
        if (commMsg.commDetail != null) {
            for (byte[] t : commMsg.commDetail) {
                detail.add(StringUtils2.bytesToStringSafe(t));
            }
        }

        // Zero entries show nothing extra and one entry fills desp1. Two or more fill desp1 and
        // desp2 with the first two, and any further entries are not shown.
        switch (detail.size()) {
            case 0:
                break;
            case 1:
                desp1Tv.setVisibility(View.VISIBLE);
                desp1Tv.setText(detail.get(0));

                break;
            default:
                desp1Tv.setVisibility(View.VISIBLE);
                desp1Tv.setText(detail.get(0));

                desp2Tv.setVisibility(View.VISIBLE);
                desp2Tv.setText(detail.get(1));
                break;
        }

    }

    /**
     * 请假开始时间
     */
    protected CharSequence getStartTimeText(WwRichmessage.ApplyMessage applyMessage) {

        // startTime is treated as seconds and multiplied by 1000L, so the product is computed as a
        // long number of milliseconds.
        String date = DateUtils3.formatDateWithAmPmUsing(new Date(applyMessage.startTime * 1000L), dateFormat);

        String pre = AppUtils.getString(R.string.workflow_apply_vocation_start_time_pre);
        String text = AppUtils.getString(R.string.workflow_apply_vocation_start_time);

        // The format string receives the prefix text first and the formatted date second.
        return new SpannableString(String.format(text, pre, date));
    }

    /**
     * 请假结束时间
     */
    protected CharSequence getEndTimeText(WwRichmessage.ApplyMessage applyMessage) {

        String date = DateUtils3.formatDateWithAmPmUsing(new Date(applyMessage.endTime * 1000L), dateFormat);

        String pre = AppUtils.getString(R.string.workflow_apply_vocation_end_time_pre);
        String text = AppUtils.getString(R.string.workflow_apply_vocation_end_time);

        return new SpannableString(String.format(text, pre, date));
    }

    /**
     * 请假类型和天数
     */
    protected CharSequence getDurationText(WwRichmessage.ApplyMessage applyMessage) {

        // duration is divided by 24 and shown with one decimal, so 36 gives "1.5" and 8 gives
        // "0.3".
        float num = applyMessage.duration / 24f;

        String text = AppUtils.getString(R.string.workflow_apply_vocation_day_num);

        int typeTextId = 0;

        // The message's own innerTypeName wins. The built-in label for innerType 1, 2 or 3 is used
        // only when that name is blank or null; for other innerType values the name is used as it
        // is.
        String typeText = applyMessage.innerTypeName;
        switch (applyMessage.innerType) {
            case 1:
                //年假
                typeTextId = R.string.workflow_apply_vocation_inner_type_year;
                break;
            case 2:
                //事假
                typeTextId = R.string.workflow_apply_vocation_inner_type_matter;
                break;
            case 3:
                //病假
                typeTextId = R.string.workflow_apply_vocation_inner_type_sick;
                break;

        }

        // typeTextId stays 0 when no case matched, and the > 0 test then skips the resource
        // lookup.
        if (typeTextId > 0 && StringUtils2.isBlankOrNull(typeText)) {
            typeText = AppUtils.getString(typeTextId);
        }

        // Arguments are the type name and then the day count; "%.1f" follows the default locale,
        // so the decimal separator can vary.
        return new SpannableString(String.format(text, typeText, String.format("%.1f", num)));
    }


    /**
     * 费用金额
     */
    protected CharSequence getExpenseSumText(WwRichmessage.ApplyMessage applyMessage) {
        // sum is divided by 100 and shown with two decimals, so 12345 gives "123.45".
        String value = String.format("%.2f", applyMessage.sum / 100.0);

        String pre = AppUtils.getString(R.string.workflow_apply_expense_value_pre);
        String text = AppUtils.getString(R.string.workflow_apply_expense_detail);

        // Returns a plain String, not a SpannableString like the time and duration helpers.
        return String.format(text, pre, value);
    }

    /**
     * 费用类型
     */
    protected CharSequence getExpenseTypeText(WwRichmessage.ApplyMessage applyMessage) {
        // Same rule as the duration text, with built-in labels for innerType 1 to 4. When the name
        // is blank or null and innerType has no label, the result is that blank or null name.
        int typeId = 0;
        String type = applyMessage.innerTypeName;

        switch (applyMessage.innerType) {
            case 1:
                typeId = R.string.workflow_apply_expense_inner_type_away;
                break;
            case 2:
                typeId = R.string.workflow_apply_expense_inner_type_traffic;
                break;
            case 3:
                typeId = R.string.workflow_apply_expense_inner_type_bussiness;
                break;
            case 4:
                typeId = R.string.workflow_apply_expense_inner_type_other;
                break;
        }

        if (typeId > 0 && StringUtils2.isBlankOrNull(type)) {
            type = AppUtils.getString(typeId);
        }

        return type;
    }

}
