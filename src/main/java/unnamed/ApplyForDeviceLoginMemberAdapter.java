/*
 * Shows a list of request-state records, one row each, with the requester's avatar and name
 * fetched asynchronously by id and an action label styled by the record's numeric state. setData
 * copies the caller's records into the adapter's own list and refreshes it. createView inflates a
 * row and tags it with a MemberViewHolder. bindView resets that holder, starts the user lookup and
 * then styles the label. Only state 0 gets a click handler, which passes the row's record to the
 * registered ActionListener. The holder's inviterId lets late lookup results for a recycled row be
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyForDeviceLoginMemberAdapter extends BaseListAdapter {

    /**
     * The adapter's own copy of the rows; setData clears and refills it, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<Common.ReqStateInfo> mDataList = new ArrayList<Common.ReqStateInfo>();
    /**
     * Stays null until setActionListener is called; the click handler reads it at click time, so a
     * listener set after binding still receives clicks.
     */
    private ActionListener actionListener = null;

    public ApplyForDeviceLoginMemberAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces all rows; a null argument leaves the adapter empty, and getCount then returns 0.
     */
    public void setData(List<Common.ReqStateInfo> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<Common.ReqStateInfo>();
        }

        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    public Common.ReqStateInfo getItemAt(int position) {
        return mDataList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewType) {
        final View resultView = LayoutInflater.from(mContext).inflate(
                R.layout.sdk_apply_for_join_member_list_item_layout, null);

        // The holder is kept in the tag so bindView can reuse the looked-up child views on
        // recycled rows.
        resultView.setTag(new MemberViewHolder(resultView));
        return resultView;
    }

    @Override
    protected void bindView(View rootView, int position, int viewType) {
        if (!(rootView.getTag() instanceof MemberViewHolder)) {
            LogUtil.warn("ApplyForDeviceLoginMemberListAdapter", "bindView", "invalid view Tag");
            return;
        }
        final MemberViewHolder vh = (MemberViewHolder) rootView.getTag();
        // Recycled rows still hold the previous row's text, avatar, click listener and inviterId,
        // so they are cleared before the new row is filled.
        vh.reset();

        Common.ReqStateInfo info = getItemAt(position);
        if (info != null) {
            vh.loadUser(info.reqVid);
            int status = info.state;
            // States 0, 1, 2 and 4 each go to their own helper; any other value, for example 3, is
            // only logged, and the label stays empty from reset.
            switch(status) {
                case 0:
                    showPendingState(vh, info);
                    break;
                case 1:
                    showPassedState(vh);
                    break;
                case 2:
                    showRejectedState(vh);
                    break;
                case 4:
                    showInvalidState(vh);
                    break;
                default:
                    LogUtil.error("ApplyForDeviceLoginMemberListAdapter", "unknown state:", status);
                    break;

            }
        }
    }

    /**
     * The only state whose label is clickable; info is captured so a click reports this row's
     * record, and reset removes the handler when the row is rebound.
     */
    private void showPendingState(MemberViewHolder vh, final Common.ReqStateInfo info) {
        vh.setActionText(AppUtils.getString(R.string.pass_words));
        vh.actionView.setBackgroundResource(R.drawable.sdk_apply_item_blue_btn);
        vh.actionView.setTextColor(AppUtils.getColor(R.color.top_bar_send_text_color));
        vh.actionView.setDrawableSpanScalRate(5.0f);
        vh.actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(actionListener != null)
                    actionListener.onActionClick(view, info);
            }
        });
    }

    /**
     * No click handler is attached here, and reset has already removed any earlier one, so this
     * label does not respond to clicks.
     */
    private void showPassedState(MemberViewHolder vh) {
        vh.setActionText(AppUtils.getString(R.string.passed_words));
        vh.actionView.setBackgroundResource(R.drawable.transparent);
        vh.actionView.setTextColor(AppUtils.getColor(R.color.text_weak));
        vh.actionView.setEnabled(true);
    }

    private void showRejectedState(MemberViewHolder vh) {
        vh.setActionText(AppUtils.getString(R.string.rejected_words));
        vh.actionView.setBackgroundResource(R.drawable.transparent);
        vh.actionView.setTextColor(AppUtils.getColor(R.color.reject_red));
        vh.actionView.setEnabled(true);
    }

    private void showInvalidState(MemberViewHolder vh) {
        vh.setActionText(AppUtils.getString(R.string.invalid_words));
        vh.actionView.setBackgroundResource(R.drawable.transparent);
        vh.actionView.setTextColor(AppUtils.getColor(R.color.text_weak));
        vh.actionView.setEnabled(true);
    }

    class MemberViewHolder{
        private View mRootView = null;
        private PhotoImageView photoView = null;
        private TextView mNameTv = null;
        private ConfigurableTextView actionView = null;

        /**
         * The id most recently passed to loadUser; a lookup callback compares its own id against
         * this value before touching the views.
         */
        private long inviterId = 0;
        private String inviterName = "";

        public MemberViewHolder(View rootView){
            mRootView = rootView.findViewById(R.id.member_info_view);
            photoView = (PhotoImageView) rootView.findViewById(R.id.PhotoView);
            new FontScaleView(photoView);
            mNameTv = (TextView)rootView.findViewById(R.id.member_name);
            actionView = (ConfigurableTextView) rootView.findViewById(R.id.pass_action);
            new FontScaleView(photoView);
        }

        /**
         * Setting inviterId to 0 makes a pending callback from the previous bind fail its id
         * check, unless the same id is requested again.
         */
        public void reset(){
            mRootView.setBackgroundResource(R.drawable.common_item_background_color);
            mNameTv.setText(null);
            actionView.setText(null);
            photoView.setContact(null);
            actionView.setOnClickListener(null);
            inviterId = 0;
        }

        /**
         * Blank or null names are ignored, so the name view keeps the null text set by reset.
         */
        public void setName(String name){
            if(StringUtils2.isBlankOrNull(name)){
                return;
            }
            mNameTv.setText(name);
            mNameTv.setVisibility(View.VISIBLE);
        }

        public void setActionText(String text){
            if(StringUtils2.isBlankOrNull(text)){
                return;
            }

            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
        }

        /**
         * If the row is rebound before the result arrives, for example from id 5 to id 9, the
         * callback for 5 sees inviterId 9 and does nothing.
         */
        public void loadUser(final long remoteId) {
            inviterId = remoteId;
            UserManager.getUserWithScene(remoteId, 4, 0L, new IGetUserCallback() {

                @Override
                public void onResult(int errCode, User user) {
                    if (user != null && inviterId == remoteId) {
                        photoView.setContact(user.getHeadUrl(), R.drawable.contact_avatar_default);
                        setName(user.getDisplayName());
                    }
                }
            });
        }
    }

    public interface ActionListener {
        void onActionClick(View v, Common.ReqStateInfo info);
    }
}
