/*
 * Shows application records from the base data list as rows with name, avatar, a read or unread
 * background and an action label styled by status. Status 1 makes the label clickable, and a click
 * passes the record to the listener given at construction. Status 6 first shows a fixed label,
 * then replaces it with text built from the inviter's name, which is cached or fetched
 * asynchronously. Each bind calls reset, which increments bindSeq. A fetch applies its result only
 * if bindSeq has not changed since the fetch started.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

public class ApplyForJoinMemberAdapter extends BaseDataListAdapter {

    /**
     * Fixed at construction and possibly null; the click handler checks it on each click.
     */
    private ActionListener actionListener = null;

    public ApplyForJoinMemberAdapter(Activity context, ActionListener listener) {
        super(context);
        actionListener = listener;
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewType) {
        final View resultView = LayoutInflater.from(mContext).inflate(
                R.layout.sdk_apply_for_join_member_list_item_layout, null);

        resultView.setTag(new MemberViewHolder(resultView));
        return resultView;
    }

    @Override
    protected void bindView(View rootView, int position, int viewType) {
        if (!(rootView.getTag() instanceof MemberViewHolder)) {
            LogUtil.warn("ApplyForJoinMemberListAdapter", "bindView", "invalid view Tag");
            return;
        }
        final MemberViewHolder vh = (MemberViewHolder) rootView.getTag();
        vh.reset();

        final ApplicationRecordWrapper record = getItemAt(position);
        if (record != null) {
            vh.setName(record.getName());
            vh.setPhoto(record.getAvatarUrl());
            // The argument means "treat as read": it is true when the record is read or has a
            // final status, which gives the normal background, and false gives the unread
            // background.
            vh.setUnread(record.isHasRead() || ApplicationRecordWrapper.isFinalStatus(record));

            // Each handled status sets lp.width and the value is applied once at the end; an
            // unknown status leaves whatever width the previous bind set.
            ViewGroup.LayoutParams lp = vh.actionView.getLayoutParams();

            int status = record.getStatus();
            // reset does not clear the click listener, so it is removed here before a status may
            // add one back.
            vh.actionView.setOnClickListener(null);

            if (1 == status) {
                vh.setActionText(AppUtils.getString(R.string.pass_words));
                vh.actionView.setBackgroundResource(R.drawable.sdk_apply_item_blue_btn);
                vh.actionView.setTextColor(AppUtils.getColor(R.color.top_bar_send_text_color));
                vh.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null)
                            actionListener.onActionClick(view, record);
                    }
                });

                lp.width = AppUtils.getDimensionPixelSize2(R.dimen.enterprise_apply_join_pass_width);
            } else if (2 == status) {
                vh.setActionText(AppUtils.getString(R.string.passed_words));
                vh.actionView.setBackgroundResource(R.drawable.transparent);
                vh.actionView.setTextColor(AppUtils.getColor(R.color.text_weak));
                vh.actionView.setEnabled(true);

                lp.width = AppUtils.getDimensionPixelSize2(R.dimen.enterprise_apply_join_pass_width);
            } else if (3 == status) {
                vh.setActionText(AppUtils.getString(R.string.rejected_words));
                vh.actionView.setBackgroundResource(R.drawable.transparent);
                vh.actionView.setTextColor(AppUtils.getColor(R.color.reject_red));
                vh.actionView.setEnabled(true);

                lp.width = AppUtils.getDimensionPixelSize2(R.dimen.enterprise_apply_join_pass_width);
            } else if (5 == status) {
                vh.setActionText(AppUtils.getString(R.string.invalid_words));
                vh.actionView.setBackgroundResource(R.drawable.transparent);
                vh.actionView.setTextColor(AppUtils.getColor(R.color.text_weak));
                vh.actionView.setEnabled(true);

                lp.width = AppUtils.getDimensionPixelSize2(R.dimen.enterprise_apply_join_pass_width);
            } else if (6 == status) {
                vh.setActionText(AppUtils.getString(R.string.passed_words));
                vh.setInviterId(record.getInviterVid());
                vh.actionView.setBackgroundResource(R.drawable.transparent);
                vh.actionView.setTextColor(AppUtils.getColor(R.color.text_weak));
                vh.actionView.setEnabled(true);

                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // The label keeps the null text set by reset.
                LogUtil.error("ApplyForJoinMemberListAdapter", "unknown Apply Member state:", status);
            }

            vh.actionView.setLayoutParams(lp);
        }
    }

    public interface ActionListener {
        void onActionClick(View v, ApplicationRecordWrapper record);
    }

    class MemberViewHolder {

        private View mRootView = null;
        private PhotoImageView photoView = null;
        private TextView mNameTv = null;
        private TextView actionView = null;

        private long inviterId = 0;
        private String inviterName = "";
        /**
         * Incremented on every reset; an inviter fetch records it at the start and ignores its
         * result if the value has changed, meaning the row was rebound.
         */
        private int bindSeq = 0;

        public MemberViewHolder(View rootView) {
            mRootView = rootView.findViewById(R.id.member_info_view);
            photoView = (PhotoImageView) rootView.findViewById(R.id.PhotoView);
            new FontScaleView(photoView);
            mNameTv = (TextView) rootView.findViewById(R.id.member_name);
            actionView = (TextView) rootView.findViewById(R.id.pass_action);
            new FontScaleView(photoView);
        }

        /**
         * inviterId and inviterName are kept across resets so a recycled row with the same inviter
         * can reuse the cached name without a request.
         */
        public void reset() {
            bindSeq++;
            mRootView.setBackgroundResource(R.drawable.common_item_background_color);
            mNameTv.setText(null);
            actionView.setText(null);
            photoView.setImage(null);
        }

        public void setName(String name) {
            if (StringUtils2.isBlankOrNull(name)) {
                return;
            }
            mNameTv.setText(name);
            mNameTv.setVisibility(View.VISIBLE);
        }

        public void setActionText(String text) {
            if (StringUtils2.isBlankOrNull(text)) {
                return;
            }

            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
        }

        public void setUnread(boolean isRead) {
            if (!isRead) {
                mRootView.setBackgroundResource(R.drawable.common_item_background_unread_color);
            } else {
                mRootView.setBackgroundResource(R.drawable.common_item_background_color);
            }
        }

        /**
         * If the holder last loaded inviter 7 and has the name, another record with inviter 7 is
         * labelled at once; a different id such as 8 is stored and fetched.
         */
        public void setInviterId(long vid) {
            if (this.inviterId == vid) {
                if (StringUtils2.isBlankOrNull(inviterName)) {
                    loadInviterName(this.inviterId);
                } else {
                    actionView.setText(AppUtils.getString(R.string.pass_invited_by, inviterName));
                }
            } else {
                this.inviterId = vid;
                loadInviterName(this.inviterId);
            }
        }

        /**
         * Only the first returned user is read; results that arrive after the row was rebound fail
         * the seq check and are dropped.
         */
        private void loadInviterName(long inviterId) {
            final int seq = bindSeq;
            UserManager.getUsersByIdWithScene(new long[]{inviterId}, 4, 0L, new IGetUserByIdCallback() {

                @Override
                public void onResult(int ierrCode, User[] users) {
                    // Logs the error code and the user count for every result, including empty or
                    // null ones.
                    LogUtil.debug("ApplyForJoinMemberListAdapter", "inflateInviterName",
                            "error code", ierrCode, "user length", users == null ? 0 : users.length);

                    if (seq == bindSeq && users != null && users.length > 0) {
                        inviterName = users[0].getDisplayName();
                        actionView.setText(AppUtils.getString(R.string.pass_invited_by, inviterName));
                    }
                }
            });
        }

        public void setPhoto(String headUrl) {
            photoView.setContact(headUrl, R.drawable.contact_avatar_default);
        }
    }
}
