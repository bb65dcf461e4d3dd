/*
 * Binds a collected file entry to a list row. The constructor inflates the layout through the
 * parent and caches three child views, bindData fills them from the entity's message, and reset
 * blanks them so the row can be reused. Every view write is guarded by a null check, so a layout
 * lacking any of the three ids still binds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

public class FileItemHolder extends CollectionEmptyItemHolder {
    public ImageView flagView = null;
    public TextView fileNameView = null;
    public TextView fileSizeView = null;

    public FileItemHolder(Context _ctx, int type, RelativeLayout container) {
        super(_ctx, type, container);
        // Looks up the child views; the three fields stay null until this call returns.
        inflateView(type);
    }

    @Override
    public void reset() {
        if (flagView != null) {
            // Sets the generic icon rather than clearing it, so a reused row never shows the
            // previous file's type icon.
            flagView.setImageResource(R.drawable.sdk_collection_favorite_icon_unknown);
        }
        if (fileNameView != null) {
            fileNameView.setText(null);
        }
        if (fileSizeView != null) {
            fileSizeView.setText(null);
        }
    }

    @Override
    protected View inflateView(int type) {
        View view = super.inflateView(type);
        flagView = (ImageView) childrenView.findViewById(R.id.flag_img);
        fileNameView = (TextView) childrenView.findViewById(R.id.file_name);
        fileSizeView = (TextView) childrenView.findViewById(R.id.file_size);
        // Tags the view with this holder so code holding only the view can get back to it.
        childrenView.setTag(this);

        return view;
    }

    @Override
    public void bindData(Object entity) {
        super.bindData(entity);

        MessageItem2 itemEntity = ((CollectionEntity) entity).message;
        if (itemEntity != null) {
            String fileName = "";

            // fileName stays empty when there is no file content or no name, and that empty name
            // still drives both the icon lookup and the label.
            if (null != itemEntity.getFileContent() && null != itemEntity.getFileContent().fileName) {
                fileName = StringUtils2.safeString(itemEntity.getFileContent().fileName);
            }

            int fileIconResId = CollectionEntity.getMessageFileIconRes(fileName);

            if (flagView != null) {
                flagView.setImageResource(fileIconResId);
            }

            if (fileNameView != null) {
                // Shortens the name using the view's own paint and text size, so the cut matches
                // how the text will render.
                StringBuilder tmplt = new StringBuilder(FileUtil.ellipsizeFileName(fileName, fileNameView.getPaint(), fileNameView.getTextSize(), 250, 1));
                fileNameView.setText(tmplt.toString());
            }
            if (fileSizeView != null) {
                String fileSize = FileUtil.formatSizeAuto(itemEntity.getFileSize());
                fileSizeView.setText(fileSize);
            }
        }
    }


    @Override
    public int getType() {
        return 5;
    }
}
