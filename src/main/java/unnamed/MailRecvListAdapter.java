/*
 * List adapter over message items that carry new-mail tips, shown in reverse of the order they
 * arrive in. It uses one row type, MailRecvMessageListItemView, with a 2 dp bottom padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.views.MailRecvMessageListItemView;

import java.util.ArrayList;
import java.util.List;

public class MailRecvListAdapter extends MessageListAdapter {

    public MailRecvListAdapter(Context context, long accountId) {
        super(context, accountId);
    }

    @Override
    protected List<MessageItem2> filterAndReverse(List<MessageItem2> entry) {
        List<MessageItem2> list = new ArrayList<>();
        if (entry != null) {
            if (entry != null && entry.size() > 0) {
                for (MessageItem2 item : entry) {
                    if (item != null && item.getNewMailTips() != null) {
                        list.add(item);
                    }
                }
            }

            MessageItem2[] res = new MessageItem2[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // j runs from the last index down to 0 as i counts up.
                int j = list.size() - 1 - i;
                res[i] = list.get(j);
            }

            list = new ArrayList<>();
            for (MessageItem2 item : res) {
                list.add(item);
            }
        }

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    protected boolean canReuseView(int position, View oldView, int viewType) {
        // Views of any other class return true; for MailRecvMessageListItemView views the base
        // rule decides.
        if (oldView instanceof MailRecvMessageListItemView) {
            return super.canReuseView(position, oldView, viewType);
        }

        return true;
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewType) {
        return new MailRecvMessageListItemView(mContext);
    }

    @Override
    protected void bindView(View v, int position, int viewType) {
        MessageItem2 item = getMessageItem(position);
        if (item != null && item.getNewMailTips() != null) {
            MailRecvMessageListItemView itemView = (MailRecvMessageListItemView) v;
            itemView.setItemData(item);

            // The 2 dp padding is converted with the system display metrics and rounded to whole
            // pixels.
            v.setPadding(0, 0, 0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics())));
        }
    }
}
