/*
 * Base list adapter for favorite rows: each row has an outer holder stored as its view's tag, plus
 * an inner content holder that a subclass builds for the row's item type. bindView resets the
 * outer holder and reads the item through getItem. A ForwardItem is unwrapped to its message after
 * its flags are applied. The encrypted flag and the type from getItemType then choose the content
 * holder, which is reset, wired to the shared listener and from-type, and bound. Subclasses supply
 * the data, getItemType, newView and createViewHolder.
 */
package unnamed;

import com.tencent.wework.common.views.SuperListView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FavoriteBaseAdapter extends BaseListAdapter {

    /**
     * Passed to both the outer and the content holder on every bind; starts at 1 until setFromType
     * changes it.
     */
    private int fromType=1;

    /** Handed to each row's content holder. */
    protected SuperListView.TraceCallback listener;

    public FavoriteBaseAdapter(Context context){
        super(context);
    }

    public int getFromType()
    {
        return this.fromType;
    }

    public void setFromType(int fromType) { this.fromType = fromType; }

    @Override
    public int getCount()
    {
        return -1;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    protected boolean needsNewView(int position, View view, int viewType)
    {
        // Any non-null convertView is reused whatever its type, because bindView swaps the content
        // holder per item type.
        return (view == null);
    }

    protected int getItemType(int position)
    {
        return 0;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType)
    {
        LogUtil.d("FavoriteListBaseAdapter", "newView", viewType);
        return null;
    }

    protected CollectionBaseHolder createViewHolder(Context context, int type, RelativeLayout layout, boolean encrypted)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return -1L;
    }

    @Override
    protected void bindView(View view, int position, int viewType)
    {
        // Rows whose view carries no holder tag are left as they are.
        if ((view == null) || (view.getTag() == null))
            return;
        CollectionViewHolderBase baseHolder = (CollectionViewHolderBase)view.getTag();
        int itemType = getItemType(position);

        // The holder is cleared before binding so state from a recycled row does not carry over.
        baseHolder.reset();
        Object item = getItem(position);
        if ((item instanceof ForwardItem)) {
            ForwardItem forwardItem = (ForwardItem)item;
            // The forward flags drive the divider and edit state; afterwards only the wrapped
            // message is bound.
            baseHolder.setDividerVisible(forwardItem.isCanForward(), forwardItem.isCanSave());
            baseHolder.setEditMode(forwardItem.isCanShare());
            item = forwardItem.getForwardMessage();
        }
        boolean encrypted = false;
        if (((item instanceof CollectionEntity)) && (((CollectionEntity)item).message != null)) {
            CollectionEntity entity=(CollectionEntity)item;
            // True only when the message is encrypted and isPlainText also reports true; otherwise
            // false.
            encrypted = entity.message.isEncrypted() ?  entity.message.isPlainText():false;
        }
        // The content holder lives inside the outer holder's childrenView, which lets a subclass
        // reuse it when the type matches.
        CollectionBaseHolder messageItemHolder = createViewHolder(this.mContext, itemType, baseHolder.childrenView, encrypted);
        baseHolder.bindData(item, itemType, messageItemHolder.getSceneType(), getFromType());
        if (messageItemHolder != null && messageItemHolder.childrenView != null) {
            messageItemHolder.reset();
            messageItemHolder.setListener(this.listener);
            messageItemHolder.setFromType(fromType);
            messageItemHolder.bindData(item);
        }
    }
}
