package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

/**
 * List holder for type 6, a saved chat record: its title over the first lines of the messages.
 */
class FavoriteChatHolder extends FavoriteTextHolder {

    public FavoriteChatHolder(Context context, int layoutId, RelativeLayout layout) {
        super(context, layoutId, layout);
    }

    @Override
    public void bindData(Object data) {
        CollectionEntity entity = (CollectionEntity) data;
        String title = TextUtils.isEmpty(entity.messageTitle) ? entity.defaultTitle : entity.messageTitle;
        CharSequence[] lines = CollectionSendDialogUtil.buildSummaryText(entity.summaryItems, title, false);
        setEllipsizedText(TextUtils.join("\n", lines));
    }

    @Override
    public int getType() {
        return 6;
    }
}
