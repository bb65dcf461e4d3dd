/*
 * Maps a numeric item type to a concrete view holder with a matching layout inflated into the
 * given RelativeLayout. createListViewHolder serves the favorites list and uses types 1 to 8, with
 * an encrypted flag that overrides the type. createViewHolder serves forwarded-message details and
 * groups many content types onto shared holders. Both methods log a warning and return a plain
 * fallback holder for an unknown type, so neither returns null.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.zhengwu.wuhan.R;

public class FavoriteItemViewHolderFactory {
    /**
     * Types 1 to 8 each map to one holder. When encrypted is true, the encrypted holder is used
     * for every type.
     */
    public static CollectionEmptyItemHolder createListViewHolder(Context context, int type, RelativeLayout layout, boolean encrypted) {
        CollectionEmptyItemHolder holder = null;
        if (encrypted) {
            // Encrypted rows reuse the plain list-item layout.
            holder = new CollectionEncryptedItemHolder(context, R.layout.sdk_collection_favorite_list_item_layout, layout);
        }
        else
        {
            switch (type) {
                case 1:
                    holder = new FavoriteTextHolder(context, R.layout.sdk_collection_favorite_list_item_layout, layout);
                    break;
                case 2:
                    holder = new PhotoItemHolder(context, R.layout.sdk_collection_favorite_list_item_img_layout, layout);
                    break;
                case 3:
                    holder = new FavoriteVoiceTimeHolder(context, R.layout.sdk_collection_favorite_list_item_voice_layout, layout);
                    break;
                case 4:
                    holder = new FavoriteVideoHolder(context, R.layout.sdk_collection_favorite_list_item_video_layout, layout);
                    break;
                case 5:
                    holder = new FileItemHolder(context, R.layout.sdk_collection_favorite_list_item_file_layout, layout);
                    break;
                case 6:
                    holder = new FavoriteChatHolder(context, R.layout.sdk_collection_favorite_list_item_chat_layout, layout);
                    break;
                case 7:
                    // Type 7 is shown with the text holder, using the location layout.
                    holder = new TextItemHolder(context, R.layout.sdk_collection_favorite_list_item_location_layout, layout);
                    break;
                case 8:
                    holder = new LinkItemHolder(context, R.layout.sdk_collection_favorite_list_item_link_layout, layout);
                    break;
                default:
                    break;
            }

            // Any type outside 1 to 8, such as 0 or 9, lands here.
            if (holder == null) {
                Logger.w("viewHolder", "FavoriteItemViewHolderFactory getListViewHolder null type=", Integer.valueOf(type));
                holder = new CollectionEmptyItemHolder();
            }
        }
        return holder;

    }

    /**
     * Several content types share a holder; for example 5, 17, 22, 23 and 51 all get the video
     * holder. Only the file holder receives the four ids.
     */
    public static CollectionItemHolder createViewHolder(Context context, int type, RelativeLayout layout, long chatId, long sceneType, long sessionId, long userSceneValue) {
        CollectionItemHolder holder = null;
        switch (type) {
            // Types 0, 2, 26 and 29 share the plain text chat layout.
            case 0:
            case 2:
            case 26:
            case 29:
                holder = new CollectionTextViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_layout, layout);
                break;
            // Types 4 and 36 use the reference-content layout through ForwardItemHolder.
            case 4:
            case 36:
            holder = new ForwardItemHolder(context, R.layout.message_list_reference_content_layout, layout);
            break;
            case 5:
            case 17:
            case 22:
            case 23:
            case 51:
                holder = new CollectionVideoItemHolder(context, R.layout.sdk_collection_favorite_chat_list_item_video_layout, layout);
                break;
            case 6:
            holder = new CollectionLocationViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_location_layout, layout);
            break;
            case 13:
            holder = new CollectionLinkViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_link_layout, layout);
            break;
            // Type 78 is a link when AppBrandLaunchConfig reports support, and plain text
            // otherwise.
            case 78:
            if (AppBrandLaunchConfig.isAppBrandSupported()) {
                holder = new CollectionLinkViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_link_layout, layout);
            }
            else {
                holder = new CollectionTextViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_layout, layout);
            }
            break ;
            // File types also get the chat, scene, session and user-scene ids that the file holder
            // is constructed with.
            case 8:
            case 15:
            case 20:
            case 34:
            case 49:
                holder = new CollectionFileViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_file_layout, layout, chatId, sceneType, sessionId, userSceneValue);
                break;
            // Types 7, 14, 19 and 48 share the image holder.
            case 7:
            case 14:
            case 19:
            case 48:
                holder = new CollectionImageViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_img_layout, layout);
                break;
            // Types 9, 16, 21 and 50 share the voice holder.
            case 9:
            case 16:
            case 21:
            case 50:
                holder = new CollectionVoiceItemHolder(context, R.layout.sdk_collection_favorite_chat_list_item_voice_layout, layout);
                break;
            case 62:
            holder = new CollectionCalendarViewHolder(context, R.layout.sdk_collection_favorite_chat_list_item_calendar_layout, layout);
                break;
            default:
                break;
        }

        // Any type not listed above, such as 1 or 3, falls back to an empty CollectionItemHolder.
        if (holder == null) {
            Logger.w("viewHolder", "FavoriteItemViewHolderFactory getListViewHolder null type=", Integer.valueOf(type));
            holder = new CollectionItemHolder();
        }
        return holder;
    }
}
