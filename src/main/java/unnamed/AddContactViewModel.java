/*
 * Backs the add-contact button of a call screen: it decides when the button is shown and enabled,
 * and on click opens a contact picker whose result becomes an invitation. The constructor builds
 * two callbacks that onClick hands to the picker intent. The select callback maps the chosen items
 * to users and calls inviteUsers with the self member's convid, while the item callback reacts to
 * one relation value. Enablement depends on call flags and on a cached flag, filled
 * asynchronously, telling whether the first other member is external; the lookup is started from
 * isEnabled whenever that cache is still null.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class AddContactViewModel extends VoipButtonViewModel<ImageView> {
    private SelectFactory.SimpleSelectCallback contactSelectCallback;
    private SelectFactory.ItemClickCallback wechatAddListener;
    /**
     * Null until a user lookup in checkHasExternalMember succeeds, then true or false; nothing
     * shown here sets it back to null.
     */
    private Boolean hasExternalMember;
    private VoipCallActivity activity;

    public AddContactViewModel(VoipCallActivity activity, ConvStateModel callState) {
        super(callState);
        this.contactSelectCallback = new SelectFactory.SimpleSelectCallback() {
            public void onSelectResult(boolean cancel, ContactItem[] selectedItems) {
                LogUtil.warn("VoipAddViewModel", cancel, selectedItems);

                // A cancelled picker invites nobody and reports no count.
                if (cancel) return;

                try {
                    // Counts the confirming click under a group or a single-call item depending on
                    // whether the call is multi-talk.
                    if (AddContactViewModel.this.callState.isMultiTalk())
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_ADD_CONTACT_DEFINE_CLICK, 1);
                    else
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_ADD_CONTACT_DEFINE_CLICK, 1);

                    // Copies each selected item's user in order; an empty selection gives an empty
                    // array, which is still passed to inviteUsers.
                    User[] userArr = new User[selectedItems.length];
                    for (int i = 0; i != selectedItems.length; i++) userArr[i] = selectedItems[i].mUser;
                    LogUtil.info("VoipAddViewModel", "onActivityResult REQUEST_CODE_ADD users.len=", userArr.length);

                    WwPvmerge.PVMergeMember self = AddContactViewModel.this.callState.getSelfMemberInfo();
                    // Without self member info the invitation is sent with convid 0.
                    long convid = (null == self) ? 0 : self.convid;
                    AddContactViewModel.this.callState.inviteUsers(convid, userArr);
                } catch (Exception e) {
                }
            }
        };
        this.wechatAddListener = new SelectFactory.ItemClickCallback() {
            public boolean onItemClick(Activity activity, long relation) {
                // Only relation -200005 is counted and binds the call state to the picker's
                // activity; any other value does nothing here.
                if (relation == -200005L) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.ADD_CONTACT_WECHAT_CLICK, 1);
                    AddContactViewModel.this.callState.onContextBound(activity);
                }
                return false;
            }
        };
        this.hasExternalMember = null;
        this.activity = activity;
    }

    protected int getVisibility() {
        // Type 3 hides the button outright, before any inherited visibility rule is consulted.
        if (callState.getType() == 3) return View.GONE;
        return super.getVisibility();
    }

    protected boolean isEnabled() {
        // Checks run in order, so the external-member lookup at the end only starts once the flag
        // checks have passed.
        if (VoipManager.isRestrictedMode()) return false;

        int callFlags = callState.getCallFlags();
        // Flags 8 or 1 must be present and 32 absent: flags 9 pass both steps, while 40 passes
        // this one and fails the next.
        if (!CallStateFlags.hasAnyFlag(callFlags, 8)
                && !CallStateFlags.hasAnyFlag(callFlags, 1)) return false;

        if (CallStateFlags.hasAnyFlag(callFlags, 32)) return false;

        if (checkHasExternalMember()) return false;

        return super.isEnabled();
    }

    private boolean checkHasExternalMember() {
        long vid = callState.getFirstOtherVid();
        // With vid 0 no lookup is made and the member counts as not external.
        if (0 == vid) return false;

        if (null == this.hasExternalMember) {
            // the result arrives asynchronously; until then the member is not treated as external
            UserManager.getUsersByIdWithConversation(
                    new long[]{vid}, 0, vid, new IGetUserByIdCallback() {
                        public void onResult(int errcode, User[] users) {
                            // On an error or an empty result the cache stays null, so the next
                            // call to checkHasExternalMember asks again.
                            if ((errcode != 0) || (users == null) || (users.length < 1)) return;
                            User user = users[0];
                            try {
                                // Set to false before the null and external tests, so a null user
                                // still settles the cache as not external.
                                AddContactViewModel.this.hasExternalMember = Boolean.valueOf(false);
                                if (user == null) return;
                                if (ContactModels.ContactItem2.of(user).isExternal())
                                    AddContactViewModel.this.hasExternalMember = Boolean.valueOf(true);
                            } finally {
                                LogUtil.logFormatted(Log.INFO, "VoipAddViewModel",
                                        "hasExternalMember init mHasExternalMember=", AddContactViewModel.this.hasExternalMember);
                            }
                        }
                    }
            );
        }

        // Reports false while the lookup is pending.
        return Boolean.TRUE.equals(this.hasExternalMember);
    }

    /**
     * Returns true after a toast when the current count already reaches the maximum. Exactly at
     * the maximum the toast names the limit; above it a generic message appears. With max 9, 9
     * members get the named message, 10 get the generic one and 8 pass.
     */
    private boolean checkMemberLimit(int newAddCount) {
        int max = PhoneCallHelper.getMaxMemberCount();
        if (newAddCount >= max) {
            if (newAddCount == max)
                ToastUtil.show(AppUtils.getString(R.string.pstn_contact_select_exceed_limit, new Object[]{Integer.valueOf(max)}));
            else
                ToastUtil.show(AppUtils.getString(R.string.pstn_contact_select_exceed_limit_common));
            return true;
        }
        return false;
    }

    protected void onClick(ConvStateModel controller) {
        boolean multiTalk = this.callState.isMultiTalk();
        if (multiTalk)
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_ADD_CONTACT_CLICK, 1);
        else
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_ADD_CONTACT_CLICK, 1);

        long[] vids = this.callState.getMemberVids();
        // A null vid list counts as zero members.
        int num = (vids == null) ? 0 : vids.length;
        if (checkMemberLimit(num)) return;

        WwPvmerge.PVMergeMember self = this.callState.getSelfMemberInfo();
        long convid = (null == self) ? 0 : self.convid;

        // in a one-to-one call, use the other party's vid instead of our own
        long vid = convid;
        if (!multiTalk) {
            long myVid = AccountManager.getVid();
            // Swapped only when convid equals our own vid and there are exactly two members: with
            // vids {me, 42} and convid == me the picker gets 42, and otherwise convid goes through
            // unchanged.
            if ((convid == myVid) && (2 == num)) {
                for (long id : vids) {
                    if (id != myVid) {
                        vid = id;
                        break;
                    }
                }
            }
        }

        // Both callbacks built in the constructor travel with the picker intent, so the selection
        // and the special item click come back to this instance.
        this.activity.startActivity(SelectFactory.buildVoipCallSelectIntent(this.activity, vids, vid, this.contactSelectCallback, this.wechatAddListener));
    }

    /**
     * No voip event triggers a refresh of this button.
     */
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return false;
    }
}
