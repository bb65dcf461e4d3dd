package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发目标的加载：把选中的人与会话准备好（需要时先建单聊），完成后回调。
 */
public class ForwardLoader {

    public interface LoadCallback {
        /** error 0: every target is ready. */
        void onLoaded(int error, LoadResult result);
    }

    /** The targets ready to receive the forwarded messages. */
    public static class LoadResult {
        public final List<User> users = new ArrayList<>();

        public final List<Conversation> conversations = new ArrayList<>();
    }
}
