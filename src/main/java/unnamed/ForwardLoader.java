package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发目标的加载：把选中的人与会话准备好（需要时先建单聊），完成后回调。
 * SelectedMessages.loadForwardTargets does the work; its check result reaches the callback as a
 * LoadResult.
 */
public class ForwardLoader {

    public interface LoadCallback extends ContactCheck.Callback {
        /** error 0: every target is ready. */
        void onLoaded(int error, LoadResult result);

        @Override
        default void onResult(int code, ContactCheck.Result result) {
            LoadResult loaded = new LoadResult();
            if (result != null) {
                loaded.users.addAll(result.externalUsers);
                loaded.conversations.addAll(result.externalConversations);
            }
            onLoaded(code, loaded);
        }
    }

    /** The targets outside the corp among those the messages go to. */
    public static class LoadResult {
        public final List<User> users = new ArrayList<>();

        public final List<Conversation> conversations = new ArrayList<>();
    }
}
