/*
 * Contract for view models that attach to a view and also get call events through the inherited
 * listener.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;

public interface ViewBinder<T extends View> extends IOnVoipEventLisnter {
    void bind(T view);
}
