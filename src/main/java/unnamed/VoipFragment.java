package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;

/**
 * A screen of the call screen: it receives the call's events and is shown as a fragment.
 */
public interface VoipFragment extends IOnVoipEventLisnter {
    SuperFragment asSuperFragment();
}
