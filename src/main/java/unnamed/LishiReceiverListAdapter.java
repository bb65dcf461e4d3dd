/*
 * Shows the same receiver list as its parent, but inflates each row from a different layout. The
 * parent's ViewHolder and bindView still fill that layout, so it needs the same view ids. Built
 * with the two-argument constructor, so corpId stays 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

public class LishiReceiverListAdapter  extends RedEnvelopeReceiverListAdapter {

    public LishiReceiverListAdapter(Context context, UserSceneType sceneType) {
        super(context, sceneType);
    }

    @Override
    protected View newView(int position, ViewGroup parent, int listType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lishi_env_receiver_lishi_item,  null);
        view.setTag(new ViewHolder(view));
        return view;
    }
}
