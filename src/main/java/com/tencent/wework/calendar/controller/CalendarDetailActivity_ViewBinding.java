/*
 * Binds the views of a CalendarDetailActivity layout into the activity's fields, wires four
 * buttons to its click methods, and undoes all of it on unbind. The constructor resolves each id
 * from source through ViewFinder. Each call also passes a label naming the field it fills, and for
 * buttons the method too. The four button views are also kept in this object's own fields, so
 * unbind can still detach their listeners after the activity's fields have been nulled. Each
 * binding can be unbound once; a second call finds target null and throws.
 */
package com.tencent.wework.calendar.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.wework.calendar.view.CalendarJoinMemberView;
import com.tencent.wework.calendar.view.CalendarTimeIntervalView;
import com.tencent.wework.calendar.view.ScheduleColorView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ClickHandler;
import unnamed.ViewFinder;

/**
 * The type parameter lets a subclass of CalendarDetailActivity reuse this binding; every field it
 * assigns must be accessible from this package, so none of them can be private.
 */
public class CalendarDetailActivity_ViewBinding<T extends CalendarDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Raw button views are held apart from the activity's typed fields, so unbind can still reach
     * them to clear their listeners.
     */
    private View shareButtonView;
    private View joinButtonView;
    private View deleteButtonView;
    private View rejectButtonView;

    /**
     * target is final because the anonymous click handlers capture it and call its methods on
     * every click.
     */
    public CalendarDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup receives the source view, the id, a label naming the target field and the
        // class that field expects.
        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        target.mContentBox = ViewFinder.findRequiredViewAsType(source, R.id.content_box, "field 'mContentBox'", ScrollView.class);
        target.mInviteInfoLayout = ViewFinder.findRequiredViewAsType(source, R.id.invite_info, "field 'mInviteInfoLayout'", LinearLayout.class);
        target.mInviteAvatarView = ViewFinder.findRequiredViewAsType(source, R.id.invite_info_avatar, "field 'mInviteAvatarView'", PhotoImageView.class);
        target.mInviteDescTv = ViewFinder.findRequiredViewAsType(source, R.id.invite_info_desc, "field 'mInviteDescTv'", TextView.class);
        target.mTagBtn = ViewFinder.findRequiredViewAsType(source, R.id.tag, "field 'mTagBtn'", Button.class);
        target.mSubjectTv = ViewFinder.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectTv'", TextView.class);
        target.mCreatorTv = ViewFinder.findRequiredViewAsType(source, R.id.creator, "field 'mCreatorTv'", TextView.class);
        target.mSecretView = ViewFinder.findRequiredViewAsType(source, R.id.secret, "field 'mSecretView'", ImageView.class);
        target.mTimeIntervalView = ViewFinder.findRequiredViewAsType(source, R.id.time_interval, "field 'mTimeIntervalView'", CalendarTimeIntervalView.class);
        target.mReminderContentTv = ViewFinder.findRequiredViewAsType(source, R.id.reminder_content, "field 'mReminderContentTv'", TextView.class);
        target.mMemberBox = ViewFinder.findRequiredViewAsType(source, R.id.member_box, "field 'mMemberBox'", CalendarJoinMemberView.class);
        target.mRemarkBox = ViewFinder.findRequiredViewAsType(source, R.id.remark_box, "field 'mRemarkBox'", LinearLayout.class);
        target.mRemarkContentTv = ViewFinder.findRequiredViewAsType(source, R.id.remark_content, "field 'mRemarkContentTv'", TextView.class);
        target.mOperatorBox = ViewFinder.findRequiredViewAsType(source, R.id.operator_box, "field 'mOperatorBox'", LinearLayout.class);
        target.mOperatorAvatar = ViewFinder.findRequiredViewAsType(source, R.id.operator_avatar, "field 'mOperatorAvatar'", PhotoImageView.class);
        target.mOperatorNameTv = ViewFinder.findRequiredViewAsType(source, R.id.operator_name, "field 'mOperatorNameTv'", EmojiconTextView.class);
        target.mOperatorTagLayout = ViewFinder.findRequiredViewAsType(source, R.id.operator_tag_layout, "field 'mOperatorTagLayout'", LinearLayout.class);
        target.mColorView = ViewFinder.findRequiredViewAsType(source, R.id.operator_color, "field 'mColorView'", ScheduleColorView.class);
        target.mOperatorSubject = ViewFinder.findRequiredViewAsType(source, R.id.operator_subject, "field 'mOperatorSubject'", EmojiconTextView.class);
        // The button is fetched first as a plain View so one reference can be stored, cast to
        // QMUIRoundButton for the field and given a listener; the label names both the field and
        // the click method.
        View share_btn = ViewFinder.findRequiredView(source, R.id.share_btn, "field 'mShareButton' and method 'onClickShare'");
        target.mShareButton = ViewFinder.castView(share_btn, R.id.share_btn, "field 'mShareButton'", QMUIRoundButton.class);
        shareButtonView = share_btn;
        // Each click forwards to the activity's handler with no arguments; the clicked view itself
        // is ignored.
        share_btn.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View view) {
                target.onClickShare();
            }
        });
        View join_btn = ViewFinder.findRequiredView(source, R.id.join_btn, "field 'mJoinButton' and method 'onClickJoin'");
        target.mJoinButton = ViewFinder.castView(join_btn, R.id.join_btn, "field 'mJoinButton'", QMUIRoundButton.class);
        joinButtonView = join_btn;
        join_btn.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View view) {
                target.onClickJoin();
            }
        });
        View delete_btn = ViewFinder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteButton' and method 'onClickDelete'");
        target.mDeleteButton = ViewFinder.castView(delete_btn, R.id.delete_btn, "field 'mDeleteButton'", QMUIRoundButton.class);
        deleteButtonView = delete_btn;
        delete_btn.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View view) {
                target.onClickDelete();
            }
        });
        View reject_btn = ViewFinder.findRequiredView(source, R.id.reject_btn, "field 'mRejectButton' and method 'onClickReject'");
        target.mRejectButton = ViewFinder.castView(reject_btn, R.id.reject_btn, "field 'mRejectButton'", QMUIRoundButton.class);
        rejectButtonView = reject_btn;
        reject_btn.setOnClickListener(new ClickHandler() {
            @Override
            public void doClick(View view) {
                target.onClickReject();
            }
        });
        target.mCalendarInfoDeleteView = ViewFinder.findRequiredViewAsType(source, R.id.calendar_info_delete_view, "field 'mCalendarInfoDeleteView'", LinearLayout.class);
        target.mDisallowEditTip = ViewFinder.findRequiredViewAsType(source, R.id.disallow_edit_tip, "field 'mDisallowEditTip'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding that was already unbound has a null target, so a second call fails at once
        // instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each bound field drops the activity's references to the view hierarchy; this
        // covers all twenty-six fields assigned in the constructor.
        target.mTopBarView = null;
        target.mContentBox = null;
        target.mInviteInfoLayout = null;
        target.mInviteAvatarView = null;
        target.mInviteDescTv = null;
        target.mTagBtn = null;
        target.mSubjectTv = null;
        target.mCreatorTv = null;
        target.mSecretView = null;
        target.mTimeIntervalView = null;
        target.mReminderContentTv = null;
        target.mMemberBox = null;
        target.mRemarkBox = null;
        target.mRemarkContentTv = null;
        target.mOperatorBox = null;
        target.mOperatorAvatar = null;
        target.mOperatorNameTv = null;
        target.mOperatorTagLayout = null;
        target.mColorView = null;
        target.mOperatorSubject = null;
        target.mShareButton = null;
        target.mJoinButton = null;
        target.mDeleteButton = null;
        target.mRejectButton = null;
        target.mCalendarInfoDeleteView = null;
        target.mDisallowEditTip = null;

        // Listeners are cleared through the stored views because the activity's button fields were
        // nulled above; left in place, the handlers, and through them target, would stay reachable
        // from the views.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        rejectButtonView.setOnClickListener(null);
        rejectButtonView = null;

        // Cleared last so the null check above rejects any later unbind.
        this.target = null;
    }
}
