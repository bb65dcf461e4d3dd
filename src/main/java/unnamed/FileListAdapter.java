/*
 * Shows collected file messages as list rows. newView inflates a row and stores a FileItemHolder
 * in its tag. bindView clears that holder, then fills the author, subtitle, date, title, arrow and
 * thumbnail from the message of the entry at that position. The holder's setters skip blank text,
 * so a field stays hidden unless bindView supplies a value; this only works because reset runs
 * first on each recycled row. The conversationId and arrowVisible fields decide whether the
 * subtitle carries a conversation label and how the right edge of the row is laid out.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

/**
 * 文件列表适配器
 */
public class FileListAdapter extends CollectionListAdapter {

    /**
     * When this is zero, each row's subtitle starts with the label of the message's own
     * conversation. Any other value leaves that label out.
     */
    private long conversationId = 0;

    private boolean arrowVisible = true;

    public FileListAdapter(Activity context, long conversationId) {
        super(context);
        this.conversationId = conversationId;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sdk_collection_file_list_item_layout, null, true);
        view.setTag(new FileItemHolder(view));
        return view;
    }

    /**
     * Read in bindView, so rows already bound keep their old arrow until they are bound again.
     */
    public void setArrowVisible(boolean visible) {
        this.arrowVisible = visible;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        // A row whose tag holds something else is only logged and left as it was.
        if (!(view.getTag() instanceof FileItemHolder)) {
            LogUtil.warn("MyFileListAdapter", "bindView", "invalid view Tag");

        } else {
            FileItemHolder holder = (FileItemHolder) view.getTag();
            // Reset comes first because the setters below ignore blank values. Without it, a
            // recycled row would keep the previous file's text.
            holder.reset();
            CollectionEntity item = this.getItemAt(position);
            // An entry without a message leaves the row cleared.
            MessageItem2 messageItem = null != item ? item.message : null;
            if (null != messageItem) {
                messageItem.formatTimeText(0, false, true);
                holder.setAuthor(ConversationEngine.getInstance().getDisplayNameByScene(messageItem.getSenderId(), 9, 0, true));
                String name = "";
                String size = "";
                WwRichmessage.FileMessage fileMessage = messageItem.getFileContent();
                if(null != fileMessage){
                    name = StringUtils2.bytesToStringSafe(fileMessage.fileName);
                    size = FileUtil.formatSizeAuto(fileMessage.size);
                }

                // The subtitle is the label, a space, then the size, and either part is dropped
                // when blank. A non-group conversation yields an empty label, so only the size
                // remains.
                StringBuffer sb = new StringBuffer();
                if(0 == conversationId){
                    String s = getConversationName(messageItem.getConversationId());
                    if(!StringUtils2.isBlankOrNull(s)){
                        sb.append(s);
                        sb.append(" ");
                    }
                }

                if (!StringUtils2.isBlankOrNull(size)) {
                    sb.append(size);
                }
                holder.setSubtitle(sb.toString());
                holder.setDate(messageItem.getTimeText());
                // Content type 7 gets the picture title string instead of the file name. Below,
                // its thumbnail is loaded from getUrl2.
                if (7 == messageItem.getContentType()) {
                    holder.setTitle(mContext.getString(R.string.collection_conversation_picture));
                } else {
                    if (!StringUtils2.isBlankOrNull(name)) {
                        holder.setTitle(name);
                    }

                }

                // Called on every bind because reset hides the arrow with GONE.
                holder.setArrowVisible(arrowVisible);
                if (7 == messageItem.getContentType()) {
                    holder.thumbnailView.setImage(messageItem.getUrl2());
                } else {
                    // A positive display type is passed straight through as an image resource id.
                    // Otherwise a fixed document icon is shown.
                    if (messageItem.getDisplayType() > 0) {
                        holder.thumbnailView.setImageResource(messageItem.getDisplayType());
                    } else {
                        holder.thumbnailView.setContact("", R.drawable.message_file_type_word);
                    }
                }
            }
        }
    }

    /**
     * item holder
     */
    class FileItemHolder{
        private TextView mainTextView = null;
        private TextView authorView = null;
        private MiddleEllipsizeTextView combineTextView = null;
        private EmojiconTextView conversationNameView = null;
        private TextView fileSizeView = null;
        private TextView mDateTv = null;
        /**
         * Public because bindView sets the thumbnail image directly.
         */
        public PhotoImageView thumbnailView = null;
        private ImageView arrowView = null;
        private View markView = null;

        public FileItemHolder(View view){
            mainTextView = view.findViewById(R.id.tv_main);
            combineTextView = view.findViewById(R.id.tv_main_combine);
            conversationNameView = view.findViewById(R.id.tv_conversation_name);
            authorView = view.findViewById(R.id.tv_author);
            fileSizeView = view.findViewById(R.id.tv_file_size);
            mDateTv = view.findViewById(R.id.tv_right_date);
            thumbnailView = view.findViewById(R.id.PhotoView);
            arrowView = (ImageView) view.findViewById(com.tencent.R.id.right_arrow);
            markView = (ImageView) view.findViewById(R.id.tv_mark);
            new FontScaleView(thumbnailView);
        }

        /**
         * Blanks and hides every text view, the arrow and the mark. The thumbnail is not touched
         * here; bindView sets it again whenever the entry has a message.
         */
        public void reset(){
            mainTextView.setText(null);
            combineTextView.setText(null);
            authorView.setText(null);
            fileSizeView.setText(null);
            conversationNameView.setText(null);
            mDateTv.setText(null);
            arrowView.setVisibility(View.GONE);
            mainTextView.setVisibility(View.GONE);
            authorView.setVisibility(View.GONE);
            fileSizeView.setVisibility(View.GONE);
            conversationNameView.setVisibility(View.GONE);
            mDateTv.setVisibility(View.GONE);
            markView.setVisibility(View.GONE);
        }

        /**
         * Each setter shows its view only for non-blank text. Otherwise the view stays GONE from
         * reset.
         */
        public void setTitle(String text){
            if(!StringUtils2.isBlankOrNull(text)){
                mainTextView.setText(text);
                mainTextView.setVisibility(View.VISIBLE);
            }
        }

        public void setAuthor(String text){
            if (!StringUtils2.isBlankOrNull(text)){
                authorView.setText(text);
                authorView.setVisibility(View.VISIBLE);
            }
        }

        public void setSubtitle(String text){
            if(!StringUtils2.isBlankOrNull(text)){
                conversationNameView.setText(text);
                conversationNameView.setVisibility(View.VISIBLE);
            }
        }

        public void setDate(String text){
            if(!StringUtils2.isBlankOrNull(text)){
                mDateTv.setText(text);
                mDateTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The date's right margin follows the arrow: 28dp while the arrow shows, 12dp while it is
         * INVISIBLE. INVISIBLE, unlike GONE, still keeps the arrow's space in the layout.
         */
        public void setArrowVisible(Boolean arrowVisible) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDateTv.getLayoutParams();
            if (arrowVisible) {
                arrowView.setVisibility(View.VISIBLE);
                //当箭头展示时，日期的位置
                layoutParams.rightMargin = AppUtils.dip2px(28);
            } else {
                arrowView.setVisibility(View.INVISIBLE);
                layoutParams.rightMargin = AppUtils.dip2px(12);
            }
        }
    }

}
