/*
 * Shows a shared link as a collection row with a logo, a title and a description. bindData
 * branches on whether the link is a journal share. A journal share uses a fixed logo and a summary
 * taken from the work-log extension. Any other link loads its logo from the image URL or, failing
 * that, decodes the embedded image bytes. reset hides both text views, and bindData makes them
 * visible again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

public class LinkItemHolder extends CollectionEmptyItemHolder {
    private PhotoImageView logoView = null;
    private TextView mTitle = null;
    private TextView descView = null;

    public LinkItemHolder(Context _ctx, int type, RelativeLayout container) {
        super(_ctx, type, container);
        inflateView(type);
    }

    @Override
    public void reset() {
        // These fields are used without null checks, so the layout must contain the title and
        // description ids.
        mTitle.setText(null);
        mTitle.setVisibility(View.GONE);
        descView.setText(null);
        descView.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(int type) {
        View view = super.inflateView(type);
        logoView = (PhotoImageView) childrenView.findViewById(R.id.photo_logo);
        mTitle = (TextView) childrenView.findViewById(com.tencent.R.id.title);
        descView = (TextView) childrenView.findViewById(R.id.description);
        childrenView.setTag(this);
        return view;
    }

    @Override
    public void bindData(Object entity) {
        CollectionEntity itemEntity = (CollectionEntity) entity;
        WwRichmessage.LinkMessage linkMessage = itemEntity.message.getLinkMessage();
        // When the message carries no link, nothing is bound and the row keeps what reset left.
        if (null != linkMessage) {
            if (JournalUtils.isJournalShare(linkMessage) ) {
                logoView.setImageResource(R.drawable.work_log_logo);
                mTitle.setText(StringUtils2.safeString(linkMessage.title));
                mTitle.setVisibility(View.VISIBLE);

                WwRichmessage.WorkLogRecordShareMessage workLogRecordShareMessage = linkMessage.getExtension(
                        WwRichmessage.wORKLOGSHAREDMESSAGE);
                descView.setText(JournalUtils.getSummary(workLogRecordShareMessage.journalitem));
                descView.setVisibility(View.VISIBLE);
            } else {
                // The URL takes precedence; the embedded bytes are used only when the URL is null
                // or empty.
                if (null != linkMessage.imageUrl && linkMessage.imageUrl.length > 0) {
                    logoView.setImage(StringUtils2.safeString(linkMessage.imageUrl), R.drawable.favorite_web_detail_default_pic, true);
                } else if (null != linkMessage.imageData && linkMessage.imageData.length > 0) {
                    try {
                        // Any decoding error is swallowed and the logo is left unchanged.
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(linkMessage.imageData, 290.0f, null);
                        logoView.setImageDrawable(new BitmapDrawable(bitmap));
                    } catch (Throwable ignored) {

                    }
                }

                mTitle.setText(StringUtils2.safeString(linkMessage.title));
                mTitle.setVisibility(View.VISIBLE);
                descView.setText(StringUtils2.safeString(linkMessage.description));
                descView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getType() {
        return 8;
    }
}
