package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

/**
 * The content view of a red envelope message: it shows the envelope the message carries, as a
 * bubble or not.
 */
public interface IRedEnvelopeItemView {

    void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent content, UserSceneType sceneType);

    void setRedEnvelopeMessageItemBubble(boolean isIncoming);
}
