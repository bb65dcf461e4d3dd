/*
 * Shows a shared business card in a message as a name, a description and a card image turned to
 * landscape. setData pulls the card-share extension from a link message, stores a fresh card id
 * and sets the text and the default image. It then asks the image cache for the picture: an image
 * returned at once is drawn immediately, and a later callback draws only if the view still holds
 * the same id object. A click loads the card by id, and clickNameCard reports a statistic and
 * opens either the delete-tip screen or the card detail screen.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.namecard.controller.NameCardDeleteTipActivity;
import com.tencent.wework.namecard.controller.NameCardDetailActivity;
import com.zhengwu.wuhan.R;

import java.util.List;
import java.util.Locale;

import unnamed.BusinessCardManager;
import unnamed.CardUtils;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.KLog;
import unnamed.StringUtils2;
import unnamed.StringUtils;

public class MessageListNameCardContentItemView extends BaseRelativeLayout implements View.OnClickListener {
    private ConfigurableTextView nameView;
    private ConfigurableTextView titleView;
    private PhotoImageView cardImageView;

    /**
     * Replaced with a new object on each setData that carries a card extension. Async image
     * callbacks compare it by reference to detect rebinding, and onClick loads the card with it,
     * even while it is still null.
     */
    WwBusinesscard.BusinessCardId businessCardId = null;

    public MessageListNameCardContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshView() {
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_name_card_item_content_layout, this);
    }

    @Override
    public void bindView() {
        nameView = (ConfigurableTextView) findViewById(R.id.name);
        titleView = (ConfigurableTextView) findViewById(com.tencent.R.id.title);
        cardImageView = (PhotoImageView) findViewById(R.id.card_image);
        cardImageView.setBackgroundResource(R.drawable.nc_card_image_default);
    }

    public void setData(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.BusinessCardShareMessage cardShareMsg = linkMessage.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
        // Without a card extension nothing is updated, so the previous text, image and id remain.
        if (cardShareMsg != null) {
            businessCardId = new WwBusinesscard.BusinessCardId();
            businessCardId.gid = cardShareMsg.gid;
            businessCardId.id = cardShareMsg.cardId;
            // Captured so a late image callback can tell whether the view has since been bound to
            // another card.
            final WwBusinesscard.BusinessCardId boundCardId = businessCardId;

            nameView.setText(StringUtils.asString(linkMessage.title));
            titleView.setText(StringUtils.asString(linkMessage.description));
            cardImageView.setImageResource(R.drawable.nc_card_image_default);

            String imageUrl = StringUtils.asString(linkMessage.imageUrl);
            final int imageAngle = (int) cardShareMsg.imageAngle;

            // Returns a cached drawable at once if one is available, otherwise null, and the
            // callback below handles a later load.
            BitmapDrawable image = ImageCacheEngine.getInstance().getDrawableFromData(imageUrl, 0L, null, 0, null, null, null, new ImageLoadCallback() {
                @Override
                public void onImageLoaded(Object key, int type, BitmapDrawable image) {
                    // 异步
                    KLog.info("MessageListNameCardContentItemView:kross", "MessageListNameCardContentItemView.onCallBack async image ");
                    // The comparison is by identity, so even a rebind to the same gid and id drops
                    // the older load.
                    if (boundCardId != MessageListNameCardContentItemView.this.businessCardId) {
                        return;
                    }
                    // The image is rotated by 360 minus the stored angle, so an angle of 90 gives
                    // 270. If the result is taller than wide, it is rotated a further 90 degrees,
                    // here 360, so the card is drawn in landscape.
                    Bitmap rotateImage = CardUtils.rotateDrawableBitmap(image, 360 - imageAngle);
                    if (rotateImage != null) {
                        if (rotateImage.getWidth() < rotateImage.getHeight()) {
                            rotateImage = CardUtils.rotateDrawableBitmap(image, 360 - imageAngle + 90);
                            if (rotateImage != null) {
                                cardImageView.setImageBitmap(rotateImage);
                            }
                        } else {
                            cardImageView.setImageBitmap(rotateImage);
                        }
                    }
                }
            });

            // 同步
            if (image != null) {
                KLog.info("MessageListNameCardContentItemView:kross", "MessageListNameCardContentItemView.setData sync image is not null");
                // Uses the same rotation rule as the callback, applied to the image returned at
                // once.
                Bitmap rotateImage = CardUtils.rotateDrawableBitmap(image, 360 - imageAngle);
                if (rotateImage != null) {
                    if (rotateImage.getWidth() < rotateImage.getHeight()) {
                        rotateImage = CardUtils.rotateDrawableBitmap(image, 360 - imageAngle + 90);
                        if (rotateImage != null) {
                            cardImageView.setImageBitmap(rotateImage);
                        }
                    } else {
                        cardImageView.setImageBitmap(rotateImage);
                    }
                }
            } else {
                KLog.info("MessageListNameCardContentItemView:kross", "MessageListNameCardContentItemView.setData sync image is null");
            }
        }

    }

    private void clickNameCard(BusinessCard businessCard) {
        // A null card only logs, and no screen opens.
        if (businessCard == null) {
            KLog.warn("MessageListNameCardContentItemView:kross", "MessageListNameCardContentItemView.clickNameCard businessCard is null");
        } else {
            if (businessCard.requestSharedBusinessCardInfo() != null) {
                // 跨企业名片
                StatisticsUtil.report(78502870, "card_mobile_view_msg_crop", 1);
            } else {
                // 外部名片
                StatisticsUtil.report(78502870, "card_mobile_view_msg_foreign", 1);
            }

            // 开关打开时一律按已删除处理
            boolean isDeleted = true;
            // When the flag is set, every card is treated as deleted and opens the delete
            // tip.
            if (!CardUtils.FeatureFlags.flagThree) {
                isDeleted = businessCard.isDelete();
            }

            // When the flag is off, the card's own delete state decides between the tip screen and
            // the detail screen.
            if (isDeleted) {
                // 已删除
                Intent intent = new Intent(getContext(), NameCardDeleteTipActivity.class);
                getContext().startActivity(intent);
            } else {
                NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                // The detail screen receives the loaded card object through its intent parameters.
                params.cardData = businessCard;
                getContext().startActivity(
                        NameCardDetailActivity.createIntent(
                                getContext(),
                                params
                        )
                );
            }
        }
    }

    @Override
    public void onClick(View v) {
        BusinessCardManager.getInstance().loadCardById(businessCardId, new BusinessCardManager.CardListCallback() {
            @Override
            public void onCards(int lc, int sc, List<BusinessCard> cards) {
                KLog.info("MessageListNameCardContentItemView:kross", String.format(Locale.CHINA,
                        "MessageListNameCardContentItemView.onResult lc: %s sc: %s", lc, sc));
                // Only a result with both codes 0 and at least one card opens anything, and only
                // the first card is used; any other result is ignored silently.
                if (lc == 0 && sc == 0 && cards != null && !cards.isEmpty()) {
                    BusinessCard card = cards.get(0);
                    clickNameCard(card);
                }
            }
        });
    }
}
