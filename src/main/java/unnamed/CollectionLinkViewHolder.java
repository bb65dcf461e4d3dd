/*
 * Shows a forwarded link message as a collection detail row with a logo, a title and a
 * description, and opens the link on tap. The constructor calls inflateView, which finds the three
 * views that reset and bindData later use. bindData reads the link extension from the
 * ForwardMessage. Content type 78 takes the WeApp path, which uses a cached WeAppMessage and
 * loadThumbnail; any other type shows the link's own image, title and description. On click the
 * holder first tries a journal entry, then a WeApp launch, then a web page, and each of these
 * reads the linkMessage stored by the last bindData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher.WebUrlFutureCallback;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230.FromScene;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.zhengwu.wuhan.R;

public class CollectionLinkViewHolder extends CollectionItemHolder {
    private TextView mTitle = null;
    private TextView descriptionText = null;
    private PhotoImageView logoImage = null;

    private LinkMessage linkMessage = null;
    private boolean isWeAppLink = false;
    private WwRichmessage.WeAppMessage weAppMessage = null;

    public CollectionLinkViewHolder(Context context, int resourceId, RelativeLayout itemRoot) {
        super(context, resourceId, itemRoot);

        // inflateView assigns mTitle, descriptionText and logoImage, which reset and bindData
        // dereference, so it has to run here before either of them is called.
        inflateView(resourceId);
    }

    @Override
    public void reset() {
        // reset hides all three views, and only bindData with a link extension present makes them
        // visible again.
        mTitle.setText((CharSequence) null);
        mTitle.setVisibility(View.GONE);
        descriptionText.setText((CharSequence) null);
        descriptionText.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(int resourceId) {
        final View baseView = super.inflateView(resourceId);

        if (childrenView != null) {
            childrenView.setBackgroundResource(R.drawable.collection_detail_item_background_color);

            mTitle = (TextView) childrenView.findViewById(com.tencent.R.id.title);
            descriptionText = (TextView) childrenView.findViewById(R.id.description);
            logoImage = (PhotoImageView) childrenView.findViewById(R.id.photo_logo);

            // Stores this holder on the row view so it can be got back from the view through
            // getTag.
            childrenView.setTag(this);
            childrenView.setOnClickListener(linkClickListener);
            childrenView.setOnLongClickListener(this);
        }

        return baseView;
    }

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        final ForwardMessage forwardMessage = (ForwardMessage) extraData;
        // linkMessage is kept in a field because the click listener, onPrimaryAction and
        // createDataItem read it later. When the extension is absent, the views keep the state
        // reset left them in.
        linkMessage = forwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
        if (linkMessage != null) {
            logoImage.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);

            // For content type 78 the description is a fixed string and not the link's own
            // description.
            if (forwardMessage.contenttype == 78) {
                descriptionText.setText(AppUtils.getString(R.string.app_brand_default_name_with_brackets));
                isWeAppLink = true;
                logoImage.setScaleType(ImageView.ScaleType.FIT_START);
                // Clears the cached WeAppMessage so that getWeAppMessage parses it again from the
                // new linkMessage instead of returning the one from the previous bind.
                this.weAppMessage = null;
                WwRichmessage.WeAppMessage weAppMessage = getWeAppMessage();
                loadThumbnail(logoImage, weAppMessage);
                if (weAppMessage != null) {
                    mTitle.setText(weAppMessage.title);
                }
            } else {
                isWeAppLink = false;
                // An empty image URL falls back to the default picture resource.
                String imageUrl = StringUtils2.bytesToStringSafe(linkMessage.imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    logoImage.setImage(imageUrl, R.drawable.favorite_web_detail_default_pic, true);
                } else {
                    logoImage.setImageResource(R.drawable.favorite_web_detail_default_pic);
                }
                mTitle.setText(StringUtils2.bytesToStringSafe(linkMessage.title));
                descriptionText.setText(StringUtils2.bytesToStringSafe(linkMessage.description));
            }
            descriptionText.setVisibility(View.VISIBLE);

            childrenView.setOnClickListener(linkClickListener);
            childrenView.setOnLongClickListener(this);
        }
    }

    /**
     * Picks one thumbnail source in order. The first is thumbUrl as an absolute path to an
     * existing file, the next is thumbUrl as a remote URL, and the last is thumbFileId with its
     * AES key and size. For example, with an empty thumbUrl and a non-empty thumbFileId, the first
     * two checks fail and the contact-photo loader is used.
     */
    public static void loadThumbnail(ImageView imageView, WwRichmessage.WeAppMessage appMessage) {
        if (imageView == null || appMessage == null) {
            return;
        }
        boolean hasThumbUrl = !TextUtils.isEmpty(appMessage.thumbUrl);
        boolean hasThumbFileId = !TextUtils.isEmpty(appMessage.thumbFileId);
        if (hasThumbUrl || hasThumbFileId) {
            Context context = imageView.getContext();
            if (FileUtil.isAbsolutePath(appMessage.thumbUrl) && FileUtil.isFileExist(appMessage.thumbUrl)) {
                ImageEngineHolder.getEngine().loadFallback(context, appMessage.thumbUrl, imageView);
            } else if (!TextUtils.isEmpty(appMessage.thumbUrl)) {
                ImageEngineHolder.getEngine().loadWithSize(context, appMessage.thumbUrl, -1, 3, imageView, null);
            } else if (!TextUtils.isEmpty(appMessage.thumbFileId)) {
                ImageEngineHolder.getEngine().loadContactPhoto(context, new ContactInfo(appMessage.thumbFileId, appMessage.thumbAESKey, appMessage.thumbSize, null, null, null), R.drawable.default_pic, imageView, null);
            }
        }
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    protected MessageItem2 createDataItem() {
        // Combines the content type of the base holder's forwardMessage with the linkMessage from
        // the last bindData.
        MessageItem2 dataItem = MessageItem2.createFromNano(forwardMessage.contenttype, linkMessage);
        dataItem.setConversationId(conversationId);
        dataItem.setSenderId(getSenderId());

        return dataItem;
    }

    @Override
    protected void onPrimaryAction() {
        // The primary action copies the link URL and not the title.
        AppUtils.copyText("message_content", StringUtils2.bytesToStringSafe(linkMessage.linkUrl));
    }

    private View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (linkMessage != null) {
                // A journal share opens as a log entry. The WeApp or web path runs only when the
                // link is not a journal share or when openEntry returns false.
                if (!JournalUtils.isJournalShare(linkMessage) || !LogDetailActivity.openEntry(JournalUtils.getJournalEntry(linkMessage), true)) {
                    if (isWeAppLink) {
                        final WeAppMessage weAppMessage = WeAppUtil.getWeAppMessage(linkMessage);
                        if (weAppMessage != null) {
                            try {
                                // The callback carries the link URL as a fallback. The method
                                // returns both after a launch and when launch throws, so a WeApp
                                // link never reaches the web page. If no WeAppMessage can be
                                // parsed, control falls through to the web page below.
                                AppBrandLauncher.launch(getActivity(), weAppMessage.username, weAppMessage.appid,
                                        weAppMessage.pagepath, weAppMessage.pkginfoType, weAppMessage.version,
                                        WeAppUtil.isHomePage(weAppMessage.appid, weAppMessage.pagepath),
                                        FromScene.CONVERSATION, new WebUrlFutureCallback(getActivity(), getFailsafeUrl()));
                                return;
                            } catch (Exception ex) {
                                return;
                            }
                        }
                    }
                    final String linkMessageTitle = StringUtils2.bytesToStringSafe(linkMessage.title);
                    final String linkMessageUrl = StringUtils2.bytesToStringSafe(linkMessage.linkUrl);
                    final String imageUrl = StringUtils2.bytesToStringSafe(linkMessage.imageUrl);
                    JsWebActivity.startWebActivityWithIntent(mContext, linkMessageTitle, linkMessageUrl,imageUrl, true, null);
                }
            }
        }
    };

    /**
     * Lazily parses and caches the WeAppMessage. bindData nulls the cache so that each bind parses
     * again.
     */
    private WwRichmessage.WeAppMessage getWeAppMessage() {
        if (weAppMessage != null) {
            return weAppMessage;
        }
        weAppMessage = WeAppUtil.getWeAppMessage(linkMessage);
        return weAppMessage;
    }

    /**
     * Returns an empty string when converting the link URL throws.
     */
    private String getFailsafeUrl() {
        String result = "";
        try {
            return StringUtil3.bytesToString(linkMessage.linkUrl);
        } catch (Exception e) {
            return result;
        }
    }
}
