/*
 * Lets the user review and correct the fields of a business card, either beside a picture of the
 * scanned card or on an editable card drawn in the app (manual mode), then create or update that
 * card through BusinessCardManager. The launching intent sets the card, image URL and a from-type,
 * and the from-type picks the save path. loadValueList turns the card's fields into an ordered
 * list of EditItems for NameCardEditAdapter, and the adapter reports clicks and edits back through
 * the FieldListener methods. EditState holds all mutable data that the server callbacks,
 * animations and save logic share, and ViewRefs holds the bound views. The keyboard listener
 * shrinks the card area while the soft keyboard is up and expands it when the keyboard hides.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.FieldInfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedCardComment;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.SharedUserInfo;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.namecard.controller.NameCardDetailActivity.IntentParams;
import com.tencent.wework.namecard.view.MagnifyingImageView;
import com.tencent.wework.namecard.view.NameCardEditView;
import com.zhengwu.wuhan.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BusinessCardManager;
import unnamed.BusinessCardManager.CardResultCallback;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.NameCardEditAdapter;
import unnamed.NameCardEditAdapter.EditItem;
import unnamed.NameCardEditAdapter.ValueHolder;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.UserManager;
import unnamed.AccountManager;
import unnamed.ZoomPopup;

public class NameCardEditActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, NameCardEditAdapter.FieldListener {
    private com.tencent.wework.namecard.controller.NameCardEditActivity.EditState editState;
    private com.tencent.wework.namecard.controller.NameCardEditActivity.ViewRefs viewRefs;
    private Handler mHandler;
    private Runnable delayShowSoftInputRunnable;
    private ICreateBusinessCardCallback createCardCallback;
    private IUpdateBusinessCardCallback updateCardCallback;
    private CardResultCallback shareCardCallback;
    private ISharedCardCommentCallback shareCommentCallback;
    private OnKeyboardStateChangedListener keyboardListener;

    /**
     * Every server callback is built once, here, and is stored in a field so that saveCard and the
     * other callbacks can pass the same instance along (shareCardCallback chains into
     * shareCommentCallback).
     */
    public NameCardEditActivity() {
        this.editState = new com.tencent.wework.namecard.controller.NameCardEditActivity.EditState();
        this.viewRefs = new com.tencent.wework.namecard.controller.NameCardEditActivity.ViewRefs();
        this.mHandler = new Handler();
        // Posted with a 200 ms delay from loadValueList, so the list has laid out its first row
        // before focus is requested.
        this.delayShowSoftInputRunnable = new Runnable() {
            public void run() {
                NameCardEditActivity.this.delayShowSoftInput();
            }
        };
        // Handles the result of createCard, used when fromType is 1. Progress is dismissed on both
        // branches. A null card only logs, and the user stays on the edit screen.
        this.createCardCallback = new ICreateBusinessCardCallback() {
            public void onResult(int errorCode, BusinessCard card) {
                NameCardEditActivity.this.dismissProgress();
                LogUtil.debug("NameCardEditActivity", "mCreateBusinessCardCallback errorCode: ", errorCode);
                if (card == null) {
                    LogUtil.warn("NameCardEditActivity", "mCreateBusinessCardCallback card is null");
                } else {
                    // The returned card replaces the held one, but a non-blank local image path
                    // from the held card is carried over onto it.
                    String localImagePath = NameCardEditActivity.this.editState.businessCard.localImagePath;
                    NameCardEditActivity.this.editState.businessCard = card;
                    if (!StringUtils2.isBlankOrNull(localImagePath)) {
                        NameCardEditActivity.this.editState.businessCard.localImagePath = localImagePath;
                    }

                    com.tencent.wework.namecard.controller.NameCardDetailActivity.IntentParams params = new com.tencent.wework.namecard.controller.NameCardDetailActivity.IntentParams();
                    params.cardData = NameCardEditActivity.this.editState.businessCard;
                    Intent intent = com.tencent.wework.namecard.controller.NameCardDetailActivity.createIntent(NameCardEditActivity.this, params);
                    // Request code 2 makes onActivityResult finish this screen once the detail
                    // screen returns.
                    AppUtils.startActivitySafely(NameCardEditActivity.this, 2, intent);
                }
            }
        };
        // Handles updateCard, used when fromType is 2, for both the image and the manual paths.
        this.updateCardCallback = new IUpdateBusinessCardCallback() {
            public void onResult(int errorCode, BusinessCard card) {
                NameCardEditActivity.this.dismissProgress();
                LogUtil.debug("NameCardEditActivity", "mUpdateBusinessCardCallback errorCode: ", errorCode);
                if (card == null) {
                    LogUtil.warn("NameCardEditActivity", "mUpdateBusinessCardCallback card is null");
                } else {
                    // corpNameChanged was computed in saveCard before the request was sent, so
                    // card lists are told to refresh only when the set of company names differs.
                    if (NameCardEditActivity.this.editState.corpNameChanged) {
                        AppUtils.getInstance().postEvent("topic_name_card_list_change", 0, 0, 0, (Object)null);
                    }

                    NameCardEditActivity.this.editState.businessCard = card;
                    com.tencent.wework.namecard.controller.NameCardDetailActivity.IntentParams params = new com.tencent.wework.namecard.controller.NameCardDetailActivity.IntentParams();
                    params.cardData = NameCardEditActivity.this.editState.businessCard;
                    params.needAnimation = true;
                    params.enterAnim = R.anim.activity_pop_up;
                    params.exitAnim = R.anim.activity_pop_down;
                    Intent intent = com.tencent.wework.namecard.controller.NameCardDetailActivity.createIntent(NameCardEditActivity.this, params);
                    // The detail intent goes back to the caller instead
                    // of being started here.
                    NameCardEditActivity.this.setResult(Activity.RESULT_OK, intent);
                    NameCardEditActivity.this.finish();
                }
            }
        };
        // Handles createCardWithImage, used when fromType is 3. Error code 2001 means a duplicate
        // card, and the returned card is then the existing one. On success the progress dialog
        // stays up until the follow-up comment request finishes.
        this.shareCardCallback = new CardResultCallback() {
            public void onResult(int errorCode, BusinessCard card) {
                LogUtil.debug("NameCardEditActivity", "mShareNameCardCallback", errorCode, card != null);
                // For a duplicate, progress is dismissed right after the user lookup is started,
                // not when the dialog appears.
                if (errorCode == 2001) {
                    NameCardEditActivity.this.checkRepeatedCard(card);
                    NameCardEditActivity.this.dismissProgress();
                } else if (card == null) {
                    LogUtil.warn("NameCardEditActivity", "mShareNameCardCallback data is null!!!");
                    NameCardEditActivity.this.dismissProgress();
                } else {
                    // Same carry-over of the local image path as in createCardCallback.
                    String localImagePath = NameCardEditActivity.this.editState.businessCard.localImagePath;
                    NameCardEditActivity.this.editState.businessCard = card;
                    if (!StringUtils2.isBlankOrNull(localImagePath)) {
                        card.localImagePath = localImagePath;
                    }
                    // The new card's numeric id is broadcast only when the card info and its id
                    // object are both present.
                    if (card.requestBusinessCardInfo() != null && card.requestBusinessCardInfo().cardId != null) {
                        AppUtils.getInstance().postEvent("new_add_card_id", 0, 0, 0, Long.valueOf(card.requestBusinessCardInfo().cardId.id));
                    }

                    // A comment authored by the current account's vid is attached to the new card,
                    // with the localized "uploaded this card" text as its content. getBytes() with
                    // no argument encodes with the platform default charset.
                    SharedCardComment comment = new SharedCardComment();
                    comment.userinfo = new SharedUserInfo();
                    comment.userinfo.vid = AccountManager.getVid();
                    comment.cardId = card.getBusinessCardId();
                    comment.content = AppUtils.getString(R.string.nc_upload_this_name_card).getBytes();
                    BusinessCardManager.getInstance().addComment(comment, NameCardEditActivity.this.shareCommentCallback);
                }
            }
        };
        // Last step of the fromType 3 chain. The error code is only logged, so the detail screen
        // opens with isSave true whether or not adding the comment succeeded.
        this.shareCommentCallback = new ISharedCardCommentCallback() {
            public void onResult(int errorCode, byte[] data) {
                LogUtil.info("NameCardEditActivity", "NameCardEditActivity.onResult err: " + errorCode);
                NameCardEditActivity.this.dismissProgress();
                NameCardEditActivity.this.openCardDetail(NameCardEditActivity.this.editState.businessCard, true);
            }
        };
        // State -3 means the keyboard appeared and -2 means it hid. keyboardShown is later passed
        // to the zoom popup in showBubble.
        this.keyboardListener = new OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch(state) {
                    case -3:
                        NameCardEditActivity.this.startShrinkAnimation();
                        NameCardEditActivity.this.editState.keyboardShown = true;
                        break;
                    case -2:
                        NameCardEditActivity.this.startExpandAnimation();
                        NameCardEditActivity.this.editState.keyboardShown = false;
                }

            }
        };
    }

    /**
     * Extras read back in initData. A missing from-type falls back to 1 there, which routes
     * saveCard to createCard.
     */
    public static Intent newIntent(Activity activity, BusinessCard data, String cardImgUrl, int fromType) {
        Intent intent = new Intent(activity, NameCardEditActivity.class);
        intent.putExtra("name_card_data", data);
        intent.putExtra("name_card_url", cardImgUrl);
        intent.putExtra("name_card_from_type", fromType);
        return intent;
    }

    /**
     * Runs before the views exist. The adapter's edit mode has to be fixed here from isManual,
     * because initCardInfoView and loadValueList depend on it.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (this.getIntent() != null) {
            this.editState.businessCard = (BusinessCard)this.getIntent().getParcelableExtra("name_card_data");
            this.editState.cardImageUrl = this.getIntent().getStringExtra("name_card_url");
            // The default of 1 selects the createCard save path when the caller gave no type.
            this.editState.fromType = this.getIntent().getIntExtra("name_card_from_type", 1);
            this.editState.enterAnim = this.getIntent().getIntExtra("enter_anim", this.editState.enterAnim);
            this.editState.exitAnim = this.getIntent().getIntExtra("enter_anim", this.editState.exitAnim);
        }

        // isManual stays false when there is no card or no card info, which gives the
        // image-beside-fields layout.
        if (this.editState.businessCard != null && this.editState.businessCard.requestBusinessCardInfo() != null) {
            this.editState.isManual = this.editState.businessCard.requestBusinessCardInfo().isManual;
        }

        this.editState.valueAdapter = new NameCardEditAdapter(this);
        this.editState.valueAdapter.setEditMode(this.editState.isManual);
        // Applies the entry transition. finish applies the same pair on exit.
        this.overridePendingTransition(this.editState.enterAnim, this.editState.exitAnim);
    }

    /**
     * Returning null leaves the content view set here by setContentView in place.
     */
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.activity_name_card_edit);
        return null;
    }

    /**
     * Caches the views in ViewRefs. Every later method reads views from there, so this must run
     * before initView.
     */
    public void bindView() {
        this.viewRefs.keyboardRootLayout = (KeyboardListenerRelativeLayout)this.findViewById(com.tencent.R.id.root);
        this.viewRefs.topBarView = (TopBarView)this.findViewById(R.id.top_bar_view);
        this.viewRefs.cardImageContainer = (RelativeLayout)this.findViewById(R.id.card_image_container);
        this.viewRefs.cardImageView = (MagnifyingImageView)this.findViewById(R.id.card_image);
        this.viewRefs.cardValueList = (RecyclerView)this.findViewById(R.id.card_value_list);
        this.viewRefs.editView = (NameCardEditView)this.findViewById(R.id.edit_view);
    }

    /**
     * Order matters: the top bar must exist before loadValueList, reached through initValueList,
     * enables its finish button, and the adapter listener is set before data is bound.
     */
    public void initView() {
        this.bindKeyboardListener();
        this.initTopBarView();
        this.initCardInfoView();
        this.initValueList();
    }

    /**
     * Hides the soft keyboard after super.finish so it does not stay over the next screen.
     */
    public void finish() {
        super.finish();
        AppUtils.hideSoftInput(this);
        this.overridePendingTransition(this.editState.enterAnim, this.editState.exitAnim);
    }

    /**
     * Request 1 carries album picks: the first item's content path becomes the card image. Request
     * 2 is the detail screen started after a create, and its return closes this editor.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // A missing extra or an empty list throws here (NullPointerException or
                        // IndexOutOfBoundsException), and the catch below logs it instead of
                        // crashing.
                        List<MediaSendData> items = (List)data.getSerializableExtra("album_extra_key_extra_data");
                        if (items.get(0) != null) {
                            String path = items.get(0).getContentPath();
                            this.viewRefs.cardImageView.setImage(path);
                        }
                    } catch (Throwable e) {
                        LogUtil.error("NameCardEditActivity", "onActivityResult ", e);
                    }
                }
                break;
            // Reached for any result code, so backing out of the detail screen also finishes this
            // editor.
            case 2:
                this.finish();
        }

    }

    /**
     * Button 1 is back, 2 is the title and 8 is the finish button. onTopBarViewButtonClicked and
     * setButtonEnabled refer to them by these ids.
     */
    private void initTopBarView() {
        this.viewRefs.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // From-type 3 shows the "new card" title; all other types show the edit title.
        this.viewRefs.topBarView.setButton(2, 0, this.editState.fromType == 3 ? R.string.name_card_edit_new_title : R.string.name_card_edit_title);
        this.viewRefs.topBarView.setButton(8, 0, R.string.finish);
        this.viewRefs.topBarView.setOnButtonClickedListener(this);
    }

    private void bindKeyboardListener() {
        this.viewRefs.keyboardRootLayout.setOnKeyboardStateChangedListener(this.keyboardListener);
    }

    /**
     * The listener is set before loadValueList binds data, so edits and clicks report back to this
     * activity from the first row on.
     */
    private void initValueList() {
        this.viewRefs.cardValueList.setLayoutManager(new LinearLayoutManager(this));
        this.viewRefs.cardValueList.setAdapter(this.editState.valueAdapter);
        this.viewRefs.cardValueList.setItemAnimator(new DefaultItemAnimator());
        this.editState.valueAdapter.setListener(this);
        this.loadValueList();
    }

    /**
     * Builds the ordered edit list. Fields are grouped by sort key, each group with no fields gets
     * one empty placeholder row, and remarks are added last. Nothing is built when the activity
     * has no card.
     */
    private void loadValueList() {
        if (this.editState.businessCard != null) {
            // SparseArray keeps its keys sorted, so iterating by index later yields this order:
            // name, job, company, mobile, telephone, email, address, website, remark (sort keys 1
            // to 9), whatever order the fields arrive in.
            this.editState.valuesByType = new SparseArray();
            this.editState.valuesByType.append(this.toSortKey(1), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(3), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(2), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(4), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(5), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(6), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(101), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(103), new ArrayList());
            this.editState.valuesByType.append(this.toSortKey(102), new ArrayList());
            // A card with no fields skips this loop, and the pass below then fills every group
            // with a placeholder.
            if (this.editState.businessCard.getAllFieldList().size() > 0) {
                for (FieldInfo fieldInfo : this.editState.businessCard.getAllFieldList()) {
                    String title = StringUtils2.bytesToStringSafe(fieldInfo.fieldName);
                    String value = StringUtils2.bytesToStringSafe(fieldInfo.fieldValue);
                    // Known types always show the localized default title; the field's own name is
                    // kept only when the type has no default.
                    String defaultTitle = this.getItemTitle(fieldInfo.type);
                    LogUtil.debug("NameCardEditActivity", "updateValueListFromData", fieldInfo.type, title, defaultTitle, value);
                    if (!StringUtils2.isBlankOrNull(defaultTitle)) {
                        title = defaultTitle;
                    }

                    // Fields whose title is still blank are dropped from the edit list and are
                    // therefore absent from any later save.
                    if (StringUtils2.isBlankOrNull(title)) {
                        LogUtil.debug("NameCardEditActivity", "missing title", fieldInfo.type, title, value);
                    } else {
                        // Type 2 is the company. Its original values are kept so that
                        // isCorpNameChanged can compare them with the values at save time.
                        if (fieldInfo.type == 2) {
                            this.editState.oldCorpNames.add(value);
                        }

                        EditItem item = new EditItem(fieldInfo.type, title, value);
                        item.fieldInfo = fieldInfo;
                        // An unknown type maps to sort key 100, which has no group, so get returns
                        // null and the field is dropped.
                        List<EditItem> list = (List)this.editState.valuesByType.get(this.toSortKey(fieldInfo.type));
                        if (list != null) {
                            list.add(item);
                        }
                    }
                }

                LogUtil.info("NameCardEditActivity", "NameCardEditActivity.updateValueListFromData oldCorpName: " + (this.editState.oldCorpNames == null ? "null" : this.editState.oldCorpNames.size()));
            }

            // Second pass: flattens the groups in key order into itemList, the list the adapter
            // displays and saveCard reads back.
            this.editState.itemList = new ArrayList();
            // Remark items are collected separately and always placed last.
            List<EditItem> remarkItems = null;

            for(int index = 0; index < this.editState.valuesByType.size(); ++index) {
                List<EditItem> items = (List)this.editState.valuesByType.valueAt(index);
                int key = this.toFieldType(this.editState.valuesByType.keyAt(index));
                // keyAt returns the sort key, so it is converted back to a field type before
                // comparing with the remark type 102.
                if (key != 102) {
                    if (items != null && items.size() != 0) {
                        this.editState.itemList.addAll(items);
                    } else {
                        String title = this.getItemTitle(key);
                        if (StringUtils2.isBlankOrNull(title)) {
                            LogUtil.debug("NameCardEditActivity", "missing title", key, title);
                        } else {
                            // The placeholder carries an empty FieldInfo of the group's type, so
                            // onFieldChanged still receives a non-null FieldInfo and can mirror
                            // edits into the edit view.
                            EditItem defaultItem = new EditItem(key, title, "");
                            FieldInfo emptyFieldInfo = new FieldInfo();
                            emptyFieldInfo.type = key;
                            defaultItem.fieldInfo = emptyFieldInfo;
                            this.editState.itemList.add(defaultItem);
                        }
                    }
                } else {
                    remarkItems = items;
                }
            }

            if (remarkItems != null && remarkItems.size() != 0) {
                this.editState.itemList.addAll(remarkItems);
            } else {
                // The default remark row gets no FieldInfo, so saving it copies no location, and
                // onFieldChanged only logs edits made in it.
                EditItem defaultRemark = new EditItem(32);
                defaultRemark.mType = 102;
                defaultRemark.mTitle = AppUtils.getString(R.string.name_card_remark);
                this.editState.itemList.add(defaultRemark);
            }

            // refreshEditView reads itemList, so it has to run after itemList is complete. The
            // finish button starts enabled only if some row already holds a non-blank value.
            this.editState.valueAdapter.bindData(this.editState.itemList);
            this.refreshEditView();
            this.viewRefs.topBarView.setButtonEnabled(8, this.hasAnyValue());
            this.mHandler.postDelayed(this.delayShowSoftInputRunnable, 200L);
        }
    }

    /**
     * Focuses the value field of the first visible row and opens the keyboard. It then clears the
     * adapter's dirty flag, so isDirty in saveCard reflects only changes made after this point.
     */
    private void delayShowSoftInput() {
        if (this.viewRefs.cardValueList != null) {
            // A null child means the list has not laid out yet, for example when the 200 ms delay
            // ran out first; nothing is focused then, and the dirty flag is left as it is.
            View holder = this.viewRefs.cardValueList.getChildAt(0);
            if (holder == null) {
                LogUtil.error("NameCardEditActivity", "delayShowSoftInput view == null");
            } else {
                RecyclerView.ViewHolder viewHolder = this.viewRefs.cardValueList.getChildViewHolder(holder);
                if (viewHolder instanceof ValueHolder) {
                    ValueHolder valueHolder = (ValueHolder)viewHolder;
                    AppUtils.showKeyboardOnFocus(valueHolder.mEdit);
                }

                this.editState.valueAdapter.clearDirty();
            }
        }
    }

    /**
     * Localized default titles for the known field types. Any other type gets the empty string,
     * which callers treat as "no default title".
     */
    private String getItemTitle(int itemType) {
        String title = "";
        switch(itemType) {
            case 1:
                title = AppUtils.getString(R.string.name_card_item_title_name);
                break;
            case 2:
                title = AppUtils.getString(R.string.name_card_item_title_corp);
                break;
            case 3:
                title = AppUtils.getString(R.string.name_card_item_title_job);
                break;
            case 4:
                title = AppUtils.getString(R.string.name_card_item_title_mobile);
                break;
            case 5:
                title = AppUtils.getString(R.string.name_card_item_title_tel);
                break;
            case 6:
                title = AppUtils.getString(R.string.name_card_item_title_email);
                break;
            case 101:
                title = AppUtils.getString(R.string.name_card_item_title_address);
                break;
            case 102:
                title = AppUtils.getString(R.string.name_card_item_title_comment);
                break;
            case 103:
                title = AppUtils.getString(R.string.name_card_item_title_website);
        }

        return title;
    }

    /**
     * Compares the company names loaded with the card against those being saved, ignoring their
     * order. Example: old [B, A] and new [A, B] are sorted to [A, B] and [A, B] and give false;
     * old [A, A] and new [A, B] give true at index 1.
     */
    private boolean isCorpNameChanged(List<String> newCorpNames) {
        boolean ret = false;
        // oldCorpNames starts as an empty list in EditState and saveCard never passes null, so in
        // practice only the size and content checks decide the result.
        if (this.editState.oldCorpNames == null) {
            if (newCorpNames != null) {
                ret = true;
            }
        } else if (newCorpNames == null) {
            ret = true;
        } else if (this.editState.oldCorpNames.size() != newCorpNames.size()) {
            ret = true;
        } else {
            // Both lists are sorted in place, so oldCorpNames keeps its new order after a save.
            Collections.sort(this.editState.oldCorpNames);
            Collections.sort(newCorpNames);

            for(int i = 0; i < this.editState.oldCorpNames.size(); ++i) {
                String oldCorpName = this.editState.oldCorpNames.get(i);
                String newCorpName = newCorpNames.get(i);
                if (!oldCorpName.equals(newCorpName)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Exactly one of the image and the edit view is shown.
     */
    private void initCardInfoView() {
        // The mode also decides which view the keyboard animations scale and whether onFieldClick
        // shows a zoom bubble.
        if (this.editState.isManual) {
            this.viewRefs.cardImageView.setVisibility(View.GONE);
            this.viewRefs.editView.setVisibility(View.VISIBLE);
        } else {
            this.viewRefs.cardImageView.setVisibility(View.VISIBLE);
            this.viewRefs.editView.setVisibility(View.GONE);
        }

        // The card image is loaded in both modes, so in manual mode the recorded width and height
        // still come from the card image.
        this.viewRefs.cardImageView.setCenterFit(true);
        this.viewRefs.cardImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.hideSoftInput(NameCardEditActivity.this);
            }
        });
        this.viewRefs.editView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.hideSoftInput(NameCardEditActivity.this);
            }
        });
        // Returning true consumes the long press, so no further long-click handling runs on the
        // image.
        this.viewRefs.cardImageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        String url = this.editState.cardImageUrl;
        LogUtil.debug("NameCardEditActivity", "image url", url);
        // Used when the image is not in memory yet; it repeats the same steps as the immediate
        // path below once the bitmap arrives.
        ImageLoadCallback callback = new ImageLoadCallback() {
            @Override
            public void onImageLoaded(Object data, int width, BitmapDrawable bitmapDrawable) {
                if (bitmapDrawable == null) {
                    LogUtil.error("NameCardEditActivity", "initCardInfoView,loadImage bitmapDrawable == null");
                } else {
                    Bitmap image = bitmapDrawable.getBitmap();
                    if (image == null) {
                        LogUtil.error("NameCardEditActivity", "initCardInfoView,loadImage bitmap == null");
                    } else {
                        // The width and height are recorded from the bitmap before rotation, and
                        // saveCard sends these values to the server.
                        NameCardEditActivity.this.editState.cardImageWidth = image.getWidth();
                        NameCardEditActivity.this.editState.cardImageHeight = image.getHeight();
                        // The stored angle is turned into a rotation for ImageUtils.rotateBitmap:
                        // an imageAngle of 90 becomes 270, and 0 becomes 360.
                        int angle = 360 - (int)NameCardEditActivity.this.editState.businessCard.getImageInfo().imageAngle;
                        image = ImageUtils.rotateBitmap(angle, image);
                        NameCardEditActivity.this.adjustCardImage(image);
                        NameCardEditActivity.this.viewRefs.cardImageView.setImageBitmap(image);
                    }
                }
            }
        };
        // The image comes from the card's own imageInfo URL, not from the cardImageUrl extra,
        // which is only logged above.
        BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawableFromData(StringUtils2.bytesToStringSafe(this.editState.businessCard.getImageInfo().imageUrl), 0L, null, 0, null, null, null, callback);
        // A drawable returned right away means a cache hit, and the image is shown now; otherwise
        // the callback above shows it later.
        if (drawable != null) {
            Bitmap image = drawable.getBitmap();
            if (image != null) {
                this.editState.cardImageWidth = image.getWidth();
                this.editState.cardImageHeight = image.getHeight();
                int angle = 360 - (int)this.editState.businessCard.getImageInfo().imageAngle;
                image = ImageUtils.rotateBitmap(angle, image);
                this.adjustCardImage(image);
                this.viewRefs.cardImageView.setImageBitmap(image);
            }
        }

    }

    /**
     * Shows the zoomed crop of a field. A single popup is created on first use and reused, and it
     * is dismissed before it is shown again, so at most one bubble is visible.
     */
    private void showBubble(View parent, Bitmap bm, int centerX, int centerY) {
        if (this.viewRefs.zoomPopup == null) {
            this.viewRefs.zoomPopup = new ZoomPopup(this);
        }

        if (this.viewRefs.zoomPopup.isShowing()) {
            this.viewRefs.zoomPopup.dismiss();
        }

        this.viewRefs.zoomPopup.show(bm, centerX, centerY, this.editState.cardImageWidth, this.editState.cardImageHeight, this.editState.cardImageScale, this.editState.keyboardShown, 0.8F);
        this.viewRefs.zoomPopup.showAt(parent);
    }

    /**
     * Sizes the image view so the (rotated) card fills the container's height with its aspect
     * ratio kept, and records the container-to-image height ratio for the zoom popup. Example:
     * container height 600, margins 20 and 20, image 1000x500 give scale 1.2 and width
     * (600-20-20)*1000/500 = 1120.
     */
    private void adjustCardImage(Bitmap image) {
        if (image != null) {
            int imgWidth = image.getWidth();
            int imgHeight = image.getHeight();
            LogUtil.debug("NameCardEditActivity", "adjustCardImage", imgWidth, imgHeight);
            // The zero check prevents division by zero in the scale and width below.
            if (imgWidth != 0 && imgHeight != 0) {
                int containerHeight = this.viewRefs.cardImageContainer.getLayoutParams().height;
                // The container height comes from its layout params, so this is the declared
                // height, which ShrinkAnimation and ExpandAnimation change while they run.
                this.editState.cardImageScale = (float)containerHeight / (float)imgHeight;
                ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams)this.viewRefs.cardImageView.getLayoutParams();
                int topMargin = imageLayoutParams.topMargin;
                int bottomMargin = imageLayoutParams.bottomMargin;
                ViewGroup.LayoutParams imageLayoutParams2 = this.viewRefs.cardImageView.getLayoutParams();
                LogUtil.debug("NameCardEditActivity", "adjustCardImage", containerHeight, topMargin, bottomMargin);
                // Multiplying before the integer division keeps precision; only the final quotient
                // is truncated.
                imageLayoutParams2.width = (containerHeight - topMargin - bottomMargin) * imgWidth / imgHeight;
            }
        }
    }

    /**
     * Turns every adapter row into a FieldInfo and dispatches by fromType: 1 creates from the
     * image URL, 2 updates the existing card, and 3 creates a new card with image info. In manual
     * mode, paths 2 and 3 first render the edit view to a JPEG and upload it. The progress dialog
     * shown here is dismissed by whichever callback ends the chain.
     */
    private void saveCard() {
        if (this.editState.valueAdapter.getItems() == null) {
            LogUtil.warn("NameCardEditActivity", "doCreateNameCard getItemDataArray == null");
        } else {
            super.showProgress(AppUtils.getString(R.string.common_waiting));
            List<FieldInfo> fieldList = new ArrayList();
            List<String> newCorpNames = new ArrayList();

            for (EditItem item : this.editState.valueAdapter.getItems()) {
                if (item != null) {
                    // Blank values are rewritten to the empty string on the adapter's own items,
                    // so those rows hold "" afterwards.
                    if (StringUtils2.isBlankOrNull(item.mValue)) {
                        item.mValue = "";
                    }

                    // Title and value are sent as UTF-8 bytes. Rows are saved in list order,
                    // placeholders with empty values included.
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.type = item.mType;
                    fieldInfo.fieldName = StringUtils2.stringToBytesUtf8(item.mTitle);
                    fieldInfo.fieldValue = StringUtils2.stringToBytesUtf8(item.mValue);
                    if (fieldInfo.type == 2) {
                        newCorpNames.add(item.mValue);
                    }

                    // Copying the original location keeps the field's position on the card image
                    // through an edit; new and placeholder rows have none to copy.
                    if (item.fieldInfo != null) {
                        fieldInfo.location = item.fieldInfo.location;
                    }
                    fieldList.add(fieldInfo);
                }
            }

            // Must be set before the request is sent, because updateCardCallback reads it to
            // decide whether to post the list-change event.
            this.editState.corpNameChanged = this.isCorpNameChanged(newCorpNames);
            LogUtil.info("NameCardEditActivity", String.format(Locale.CHINA, "NameCardEditActivity.onSave newCorpName: %d isCorpNameChange: %s", newCorpNames.size(), this.editState.corpNameChanged));
            switch(this.editState.fromType) {
                // From-type 1: the fields go with the launch image URL to createCard, and
                // createCardCallback then opens the detail screen.
                case 1:
                    BusinessCardManager.getInstance().createCard(this.editState.cardImageUrl, fieldList, this.createCardCallback);
                    break;
                case 2:
                    // From-type 2 requires an existing card with card info; without one no request
                    // is made.
                    if (this.editState.businessCard != null && this.editState.businessCard.requestBusinessCardInfo() != null) {
                        if (!this.editState.isManual) {
                            WwBusinesscard.BusinessCard bc = this.editState.businessCard.requestBusinessCardInfo();
                            // The edited fields replace the existing array with a new array sized
                            // to the list.
                            bc.fieldList = fieldList.toArray(new FieldInfo[fieldList.size()]);
                            // The width and height are those recorded when the card image loaded,
                            // and stay 0 if it never did.
                            bc.image.imageHeight = this.editState.cardImageHeight;
                            bc.image.imageWidth = this.editState.cardImageWidth;
                            this.editState.businessCard.setInfo(bc);
                            BusinessCardManager.getInstance().updateCard(this.editState.businessCard, this.updateCardCallback);
                        } else {
                            // Manual mode: the drawn card is exported as a JPEG, uploaded, and the
                            // uploaded path becomes the card's image URL before updateCard is
                            // called.
                            final String imgPath = this.saveEditViewAsImage();
                            // The upload is started only while an account is logged in.
                            if (AccountManager.isLoggedIn()) {
                                IFtnUploadCallback uploadCallback = new IFtnUploadCallback() {
                                    @Override
                                    public void onResult(int errorCode, String path, byte[] uin, String phoneNumber) {
                                        LogUtil.debug("NameCardEditActivity", "FtnUploadFileOnPath", errorCode, path, phoneNumber);
                                        if (errorCode == 0) {
                                            // The local JPEG is handed to the image cache together
                                            // with the uploaded path.
                                            ImageCacheEngine.getInstance().cacheImageFile(imgPath, path, !TextUtils.isEmpty(path));
                                            WwBusinesscard.BusinessCard bc = NameCardEditActivity.this.editState.businessCard.requestBusinessCardInfo();
                                            bc.fieldList = fieldList.toArray(new FieldInfo[fieldList.size()]);
                                            bc.image.imageUrl = StringUtils2.stringToBytesUtf8(path);
                                            bc.image.imageHeight = NameCardEditActivity.this.editState.cardImageHeight;
                                            bc.image.imageWidth = NameCardEditActivity.this.editState.cardImageWidth;
                                            NameCardEditActivity.this.editState.businessCard.setInfo(bc);
                                            BusinessCardManager.getInstance().updateCard(NameCardEditActivity.this.editState.businessCard, NameCardEditActivity.this.updateCardCallback);
                                        } else {
                                            NameCardEditActivity.this.dismissProgress();
                                        }

                                    }
                                };
                                IFtnProgressCallback progressCallback = new IFtnProgressCallback() {
                                    @Override
                                    public void onProgress(String md5, int progress, int total) {
                                    }
                                };
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, imgPath, uploadCallback, progressCallback);
                            }
                        }
                    }
                    break;
                // From-type 3 adds a new card via createCardWithImage. Its result goes to
                // shareCardCallback, which attaches a comment and then opens the detail screen.
                case 3:
                    if (this.editState.isManual) {
                        final String imgPath = this.saveEditViewAsImage();
                        if (AccountManager.isLoggedIn()) {
                            IFtnUploadCallback uploadCallback = new IFtnUploadCallback() {
                                @Override
                                public void onResult(int errorCode, String path, byte[] uin, String phoneNumber) {
                                    LogUtil.debug("NameCardEditActivity", "FtnUploadFileOnPath", errorCode, path, phoneNumber);
                                    if (errorCode == 0) {
                                        ImageCacheEngine.getInstance().cacheImageFile(imgPath, path, !TextUtils.isEmpty(path));
                                        WwBusinesscard.ImageInfo imageInfo = NameCardEditActivity.this.editState.businessCard.getImageInfo();
                                        imageInfo.imageUrl = StringUtils2.stringToBytesUtf8(path);
                                        imageInfo.imageHeight = NameCardEditActivity.this.editState.cardImageHeight;
                                        imageInfo.imageWidth = NameCardEditActivity.this.editState.cardImageWidth;
                                        // The current image info, now pointing at the uploaded
                                        // JPEG, is sent together with the fields and the manual
                                        // flag.
                                        BusinessCardManager.getInstance().createCardWithImage(imageInfo, fieldList, NameCardEditActivity.this.editState.isManual, NameCardEditActivity.this.shareCardCallback);
                                    } else {
                                        NameCardEditActivity.this.dismissProgress();
                                    }

                                }
                            };
                            IFtnProgressCallback progressCallback = new IFtnProgressCallback() {
                                @Override
                                public void onProgress(String md5, int progress, int total) {
                                }
                            };
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, imgPath, uploadCallback, progressCallback);
                        }
                    } else {
                        // Reports whether the user edited the scanned values since the first row
                        // was focused, or saved them unchanged.
                        if (this.editState.valueAdapter.isDirty()) {
                            StatisticsUtil.report(78502870, "card_mobile_scan_edit", 1);
                        } else {
                            StatisticsUtil.report(78502870, "card_mobile_scan_save", 1);
                        }

                        // Scanned path: the card's existing image info is sent with the recorded
                        // width and height; nothing is uploaded.
                        WwBusinesscard.ImageInfo imageInfo = this.editState.businessCard.getImageInfo();
                        imageInfo.imageHeight = this.editState.cardImageHeight;
                        imageInfo.imageWidth = this.editState.cardImageWidth;
                        BusinessCardManager.getInstance().createCardWithImage(imageInfo, fieldList, this.editState.isManual, this.shareCardCallback);
                    }
                    break;
                // Any other from-type has no save path, so the progress dialog is closed at once.
                default:
                    this.dismissProgress();
            }
        }

    }

    /**
     * Lets the user switch the row at position between mobile (type 4) and telephone (type 5). The
     * chosen entry's title becomes the row's new title.
     */
    private void showContactTypePicker(final int position) {
        List<MenuItem2> itemList = new ArrayList();
        MenuItem2 mobile = new MenuItem2(AppUtils.getString(R.string.name_card_item_title_mobile), R.string.name_card_item_title_mobile);
        itemList.add(mobile);
        MenuItem2 landline = new MenuItem2(AppUtils.getString(R.string.name_card_item_title_tel), R.string.name_card_item_title_tel);
        itemList.add(landline);
        DialogUtil.showItemList(this, null, itemList, new CustomListDialog.ItemSelectionListener() {
            public void onItemSelected(MenuItem2 item) {
                if (item != null) {
                    // The string resource id identifies the chosen entry, since each MenuItem2 was
                    // built with its title's resource id.
                    switch(item.titleResId) {
                        case R.string.name_card_item_title_mobile:
                            NameCardEditActivity.this.editState.valueAdapter.updateItem(position, 4, item.title.toString());
                            break;
                        case R.string.name_card_item_title_tel:
                            NameCardEditActivity.this.editState.valueAdapter.updateItem(position, 5, item.title.toString());
                    }
                }

            }
        });
    }

    // Maps a field type to the key that orders it in the edit list.
    private int toSortKey(int type) {
        // Unknown types fall back to 100, a key with no group in valuesByType. Company (2) and job
        // (3) swap keys, so the job title is listed before the company.
        int key = 100;
        switch(type) {
            case 1:
                key = 1;
                break;
            case 2:
                key = 3;
                break;
            case 3:
                key = 2;
                break;
            case 4:
                key = 4;
                break;
            case 5:
                key = 5;
                break;
            case 6:
                key = 6;
                break;
            case 101:
                key = 7;
                break;
            case 102:
                key = 9;
                break;
            case 103:
                key = 8;
        }

        return key;
    }

    // Maps an ordering key back to its field type.
    private int toFieldType(int sortKey) {
        // The exact inverse of toSortKey for keys 1 to 9. The fallback 7 is not reached from
        // loadValueList, because every key there comes from toSortKey.
        int key = 7;
        switch(sortKey) {
            case 1:
                key = 1;
                break;
            case 2:
                key = 3;
                break;
            case 3:
                key = 2;
                break;
            case 4:
                key = 4;
                break;
            case 5:
                key = 5;
                break;
            case 6:
                key = 6;
                break;
            case 7:
                key = 101;
                break;
            case 8:
                key = 103;
                break;
            case 9:
                key = 102;
        }

        return key;
    }

    /**
     * Only the back button (1) and the finish button (8) act; a tap on the title does nothing.
     */
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch(buttonId) {
            case 1:
                this.finish();
                break;
            case 8:
                this.saveCard();
        }

    }

    /**
     * Copies every row into the drawn card. It applies only in manual mode, where the edit view is
     * the one shown.
     */
    private void refreshEditView() {
        if (this.editState.isManual && this.editState.itemList != null) {
            for (EditItem item : this.editState.itemList) {
                this.updateEditViewField(item.mType, item.mValue);
            }
        }

    }

    /**
     * Mirrors one field into the drawn card. Remarks (102) and unknown types have no spot on it
     * and are ignored.
     */
    private void updateEditViewField(int type, CharSequence value) {
        // Value 8 is View.GONE, so nothing is written while the image layout is shown.
        if (this.viewRefs.editView != null && this.viewRefs.editView.getVisibility() != 8) {
            switch(type) {
                case 1:
                    this.viewRefs.editView.setName(value);
                    break;
                case 2:
                    this.viewRefs.editView.setCorp(value);
                    break;
                case 3:
                    this.viewRefs.editView.setPosition(value);
                    break;
                case 4:
                    this.viewRefs.editView.setMobile(value);
                    break;
                case 5:
                    this.viewRefs.editView.setLindLine(value);
                    break;
                case 6:
                    this.viewRefs.editView.setEmail(value);
                    break;
                case 101:
                    this.viewRefs.editView.setAddress(value);
                    break;
                case 103:
                    this.viewRefs.editView.setWebsite(value);
            }

        }
    }

    /**
     * Renders the edit view through its drawing cache into a new JPEG at quality 95 and returns
     * the file path, or the empty string if writing fails. The stream is closed in the finally
     * block on both outcomes.
     */
    private String saveEditViewAsImage() {
        this.viewRefs.editView.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.viewRefs.editView.getDrawingCache();
        String imgPath = TakePhotoUtil.getExportImagePath("jpg");
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(imgPath);
            // getDrawingCache can return null, for example for a view that was never laid out; the
            // NullPointerException then lands in the catch below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } catch (Exception e) {
            LogUtil.warn("NameCardEditActivity", "saveMyQRCode: ", e);
            imgPath = "";
            return imgPath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LogUtil.error("NameCardEditActivity", e);
                }
            }
        }

        this.viewRefs.editView.setDrawingCacheEnabled(false);
        return imgPath;
    }

    /**
     * True as soon as one non-null row has a non-blank value; null or empty item lists give false.
     * Example: rows "", " ", "Ann" give true at the third row. It drives whether the finish button
     * is enabled.
     */
    private boolean hasAnyValue() {
        if (this.editState.valueAdapter.getItems() == null) {
            return false;
        } else {
            Iterator<EditItem> iterator = this.editState.valueAdapter.getItems().iterator();

            EditItem item;
            // The loop skips null rows and blank values and returns at the first filled row, or
            // false once the iterator runs out.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                item = iterator.next();
            } while(item == null || StringUtils2.isBlankOrNull(item.mValue));

            return true;
        }
    }

    /**
     * Runs when the keyboard appears. The visible card view is scaled to 80% and the container
     * height drops by 20%, both over 300 ms.
     */
    private void startShrinkAnimation() {
        if (this.viewRefs.editView != null) {
            boolean fillAfter = true;
            // Mode 1 is relative-to-self, so the pivot is the view's horizontal centre on its top
            // edge and the card shrinks toward the top.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.0F);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setDuration(300L);
            scaleAnimation.setFillAfter(fillAfter);
            // Scales whichever view initCardInfoView made visible: the drawn card in manual mode,
            // otherwise the card image.
            if (this.editState.isManual) {
                this.viewRefs.editView.startAnimation(scaleAnimation);
            } else {
                this.viewRefs.cardImageView.startAnimation(scaleAnimation);
            }

            if (this.viewRefs.cardImageContainer != null) {
                ShrinkAnimation animation = new ShrinkAnimation();
                animation.setDuration(300L);
                this.viewRefs.cardImageContainer.startAnimation(animation);
            }
        }

    }

    /**
     * The mirror of startShrinkAnimation, run when the keyboard hides: the view scales from 80%
     * back to 100%, and fillAfter keeps the final scale.
     */
    private void startExpandAnimation() {
        if (this.viewRefs.editView != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.0F);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setDuration(300L);
            scaleAnimation.setFillAfter(true);
            if (this.editState.isManual) {
                this.viewRefs.editView.startAnimation(scaleAnimation);
            } else {
                this.viewRefs.cardImageView.startAnimation(scaleAnimation);
            }

            if (this.viewRefs.cardImageContainer != null) {
                ExpandAnimation animation = new ExpandAnimation();
                animation.setDuration(300L);
                this.viewRefs.cardImageContainer.startAnimation(animation);
            }
        }

    }

    /**
     * Opens the detail screen for a card, carrying over the local image path the same way the
     * create callbacks do. isSave becomes isFirstEnter: true after a fresh save, false when
     * opening an existing duplicate.
     */
    private void openCardDetail(BusinessCard businessCard, boolean isSave) {
        if (businessCard != null && businessCard.requestBusinessCardInfo() != null) {
            // Reads the path from the card already held, before the argument replaces it.
            String imgPath = this.editState.businessCard.localImagePath;
            this.editState.businessCard = businessCard;
            if (!StringUtils2.isBlankOrNull(imgPath)) {
                this.editState.businessCard.localImagePath = imgPath;
            }

            IntentParams params = new IntentParams();
            params.cardData = this.editState.businessCard;
            params.needAnimation = true;
            params.enterAnim = R.anim.activity_pop_up;
            params.exitAnim = R.anim.activity_pop_down;
            params.isFirstEnter = isSave;
            Intent intent = NameCardDetailActivity.createIntent(this, params);
            // Request code 2 makes onActivityResult close this editor once the detail screen
            // returns.
            AppUtils.startActivitySafely(this, 2, intent);
            // Broadcasts that scanning is done, so listeners can close the earlier scanning
            // screens.
            AppUtils.getInstance().postEvent("scan_region_finish", 0, 0, 0, (Object)null);
        }

    }

    /**
     * Handles a duplicate (error code 2001) by looking up the user who shared the existing card
     * and offering to open that card.
     */
    private void checkRepeatedCard(final BusinessCard businessCard) {
        if (businessCard == null) {
            LogUtil.warn("NameCardEditActivity", "mUpdateBusinessCardCallback card is null");
        } else {
            long vid;
            // Any exception along the shared-info chain, such as a null userinfo, is caught,
            // logged, and stops the check without a dialog.
            try {
                vid = businessCard.requestSharedBusinessCardInfo().userinfo.vid;
            } catch (Exception e) {
                LogUtil.error("NameCardEditActivity", "showRepeatedNameCardDialog get vid error");
                return;
            }
            // The dialog appears only after a successful lookup that returns a user; on failure it
            // only logs, and the user stays on the edit screen.
            IGetUserCallback iGetUserCallback = new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                    if (errorCode == 0 && user != null) {
                        String info = AppUtils.getString(R.string.nc_repeated_wording, user.getDisplayName());
                        // The message names the sharer. Only the positive button acts, opening the
                        // existing card with isSave false.
                        DialogUtil.showSimpleDialog(NameCardEditActivity.this, info, null, AppUtils.getString(R.string.nc_check), null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    NameCardEditActivity.this.openCardDetail(businessCard, false);
                                }

                            }
                        });
                    } else {
                        LogUtil.error("NameCardEditActivity", "getUserByIdWithScene error", errorCode, user == null);
                    }

                }
            };
            UserManager.getUserWithScene(vid, 15, 0L, iGetUserCallback);
        }

    }

    /**
     * Title-area actions from the adapter: 16 opens the mobile/telephone picker for that row, and
     * 48 appends a new row with placeholder title and value.
     */
    @Override
    public void onTitleClick(int action, int pos) {
        switch(action) {
            case 16:
                this.showContactTypePicker(pos);
                break;
            case 48:
                this.editState.valueAdapter.addItem("add title", "add value");
        }

    }

    /**
     * Shows a magnified crop of the region the tapped field was read from. This applies only to
     * the scanned image layout, since the drawn card has no field locations.
     */
    @Override
    public void onFieldClick(int action, int pos, FieldInfo fieldInfo) {
        if (!this.editState.isManual) {
            if (fieldInfo != null && fieldInfo.location != null) {
                int centerLeft = (int)fieldInfo.location.xAxis;
                int centerTop = (int)fieldInfo.location.yAxis;
                int width = (int)fieldInfo.location.width;
                int height = (int)fieldInfo.location.height;
                LogUtil.debug("NameCardEditActivity", "Bubble", centerLeft, centerTop, width, height);
                // A location whose coordinates sum to 0 or whose sizes sum to 0 counts as absent.
                // Example: x 0, y 0 skips the bubble even when width and height are set.
                if (centerLeft + centerTop != 0 && width + height != 0) {
                    // The crop is taken in the image's coordinates, and the bubble is anchored to
                    // the image view at the field's x and y.
                    Bitmap cropped = this.viewRefs.cardImageView.cropBitmap(centerLeft, centerTop, width, height);
                    this.showBubble(this.viewRefs.cardImageView, cropped, centerLeft, centerTop);
                }
            } else {
                LogUtil.warn("NameCardEditActivity", "onItemContentClick", "fieldInfo == null || fieldInfo.location == null");
            }
        }

    }

    /**
     * Called on each edit. The finish button is re-evaluated first, so this runs even for rows
     * without a FieldInfo.
     */
    @Override
    public void onFieldChanged(int action, int pos, FieldInfo fieldInfo, CharSequence value) {
        this.viewRefs.topBarView.setButtonEnabled(8, this.hasAnyValue());
        if (fieldInfo == null) {
            LogUtil.warn("NameCardEditActivity", "onItemContentChange", "fieldInfo == null");
        } else {
            // Only actions 0 and 16 copy the new value into the drawn card; updateEditViewField
            // ignores this call unless the edit view is visible.
            if (action == 0 || action == 16) {
                this.updateEditViewField(fieldInfo.type, value);
            }

        }
    }

    /**
     * Views found in bindView. zoomPopup is the exception: showBubble creates it on first use.
     */
    static class ViewRefs {
        KeyboardListenerRelativeLayout keyboardRootLayout = null;
        TopBarView topBarView = null;
        RelativeLayout cardImageContainer = null;
        MagnifyingImageView cardImageView = null;
        RecyclerView cardValueList = null;
        /**
         * Null until the first field tap in image mode.
         */
        ZoomPopup zoomPopup = null;
        NameCardEditView editView = null;

        ViewRefs() {
        }
    }

    /**
     * Mutable state shared by the lifecycle methods, the adapter listener, the animations and the
     * server callbacks. All of them run on the main thread through the activity.
     */
    static class EditState {
        /**
         * Chooses the save path in saveCard (1, 2 or 3; any other value saves nothing) and the
         * title in initTopBarView.
         */
        int fromType;
        int cardImageWidth;
        int cardImageHeight;
        String cardImageUrl;
        List<EditItem> itemList = null;
        BusinessCard businessCard = null;
        NameCardEditAdapter valueAdapter = null;
        boolean flagUnused = true;
        /**
         * Company values as loaded, filled by loadValueList and sorted in place by
         * isCorpNameChanged.
         */
        List<String> oldCorpNames = new ArrayList();
        boolean corpNameChanged = false;
        /**
         * Keyed by sort key, not field type; see toSortKey.
         */
        SparseArray<List<EditItem>> valuesByType = null;
        /**
         * Container height divided by image height, set by adjustCardImage and passed to the zoom
         * popup. It stays 1 until an image is sized.
         */
        float cardImageScale = 1.0F;
        boolean isManual = false;
        boolean keyboardShown = false;
        boolean flagUnused2 = false;
        /**
         * Used for both the entry and exit transitions unless the launching intent overrides them.
         */
        int enterAnim = R.anim.persistent;
        int exitAnim = R.anim.persistent;

        EditState() {
        }
    }

    /**
     * Grows the card container's height by a quarter over the animation. Since 0.8 times 1.25 is
     * 1, it undoes ShrinkAnimation: 400 shrinks to 320, and 320 grows back to 400.
     */
    class ExpandAnimation extends Animation {
        private int initialHeight;
        private ViewGroup.LayoutParams layoutParams;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The first frame at time 0 captures the params and the starting height; later frames
            // scale from that fixed start and do not compound.
            if (interpolatedTime == 0.0F) {
                layoutParams = NameCardEditActivity.this.viewRefs.cardImageContainer.getLayoutParams();
                initialHeight = layoutParams.height;
            }

            // The height is truncated to int at each frame, so the final height can be a pixel
            // short of 1.25 times the start.
            float rate = 0.25F;
            layoutParams.height = initialHeight + (int)((float)initialHeight * rate * interpolatedTime);
            NameCardEditActivity.this.viewRefs.cardImageContainer.setLayoutParams(this.layoutParams);
            NameCardEditActivity.this.viewRefs.cardImageContainer.invalidate();
        }
    }

    /**
     * Shrinks the card container's height by a fifth, in step with the 80% scale of the card view.
     */
    class ShrinkAnimation extends Animation {
        private int initialHeight;
        private ViewGroup.LayoutParams layoutParams;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 0.0F) {
                layoutParams = NameCardEditActivity.this.viewRefs.cardImageContainer.getLayoutParams();
                initialHeight = layoutParams.height;
            }

            // Example: a 400 px container goes to 400 - 80 = 320 px at the end, and
            // ExpandAnimation's 25% brings it back to 400.
            float rate = 0.2F;
            layoutParams.height = initialHeight - (int)((float)initialHeight * rate * interpolatedTime);
            NameCardEditActivity.this.viewRefs.cardImageContainer.setLayoutParams(this.layoutParams);
            NameCardEditActivity.this.viewRefs.cardImageContainer.invalidate();
        }
    }
}
