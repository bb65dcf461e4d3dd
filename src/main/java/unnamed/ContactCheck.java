package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of checking share targets for people outside the corp: code 0 lets the share go on,
 * 1 means the user stopped it.
 */
public class ContactCheck {

    public interface Callback {
        void onResult(int code, Result result);
    }

    /** The external users, and the conversations that hold external members, among the targets. */
    public static class Result {
        public final List<User> externalUsers = new ArrayList<>();
        public final List<Conversation> externalConversations = new ArrayList<>();

        public boolean hasExternal() {
            return !externalUsers.isEmpty() || !externalConversations.isEmpty();
        }
    }
}
