/*
 * Scans the users and conversations a share is aimed at, and collects external users and
 * conversations with external members into one result. Depending on the flags, it either answers
 * the callback at once or shows an OK/Cancel dialog and answers from the button pressed. The same
 * result object reaches the callback on both paths.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.Collection;

/**
 * Before content goes to several targets, finds those outside the corp and lets the user confirm
 * sending to them.
 */
public class ExternalContactChecker {

    /**
     * Created eagerly, so every caller shares one stateless instance.
     */
    private static final ExternalContactChecker sInstance = new ExternalContactChecker();

    public static ExternalContactChecker getInstance() {
        return sInstance;
    }

    /**
     * Answers 0 at once when no target is external or confirmed is set; otherwise asks, and answers
     * 0 on OK and 1 on cancel.
     */
    public void check(Activity activity, Collection<User> users, Collection<Conversation> conversations, boolean confirmed,
                      final ContactCheck.Callback callback) {
        // Built before any early return, so the callback gets the collected lists whether or not a
        // dialog is shown.
        final ContactCheck.Result result = new ContactCheck.Result();
        if (users != null) {
            for (User user : users) {
                if (ContactModels.ContactItem2.isExternalUser(user)) {
                    result.externalUsers.add(user);
                }
            }
        }
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                if (new ConversationItem(conversation).hasExternalMember()) {
                    result.externalConversations.add(conversation);
                }
            }
        }
        // Without an activity to host the dialog, the share passes as if confirmed. The confirmed
        // flag skips the prompt but still reports the filled lists.
        if (confirmed || !result.hasExternal() || activity == null) {
            callback.onResult(0, result);
            return;
        }
        DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.external_contact_share_confirm),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button maps to 0; cancel or any other button gives 1.
                        callback.onResult(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1, result);
                    }
                });
    }
}
