/*
 * Runs a confirmation dialog as an activity: the caller stores a callback with setCallback and
 * starts the intent from createIntent, which carries a Param, and initView fills the title,
 * message and button labels from it. The first of ok, cancel or back builds a Result, lets
 * subclasses add to it through buildResult, hands it to the stored callback and clears the
 * callback. Param and its nested types are parcelled field by field, so their read and write
 * orders must stay matched.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtil;

/**
 * A confirmation dialog shown as its own activity: receivers' head images, a title, a content
 * line and the ok and cancel buttons, over an input panel. The caller's callback is kept in a
 * static field before the activity starts, and is told the result once, when a button closes it.
 */
public class CommonDialogUtil extends SuperActivity implements View.OnClickListener {

    /**
     * A single process-wide slot: a second setCallback made before a result replaces the first,
     * and deliverResult empties it, so each registration is told at most once.
     */
    private static Callback sCallback;

    protected Param mParam;
    private View mDialogView;
    /**
     * Guards deliverResult for this activity instance, since a button click and a back press could
     * both try to report.
     */
    private boolean resultDelivered;

    /**
     * Must be set before the user can press a button, because deliverResult reads the field only
     * at that moment.
     */
    protected static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * classType lets a subclass start itself with the same extra; the key must match the one
     * initView reads.
     */
    protected static Intent createIntent(Context context, Class<?> classType, Param param) {
        Intent intent = new Intent(context, classType);
        intent.putExtra("extra_key_param", param);
        return intent;
    }

    /** The layout that fills the input bar under the dialog. */
    public int getInputBarLayoutId() {
        // Subclasses return their own layout here, and getInputBarView inflates it inside the
        // dialog view.
        return R.layout.forward_dialog_input_bar_layout;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.common_dialog_layout);
        return super.initLayout(inflater);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Kept as the root that getInputBarView searches, so bindView must run before that call.
        mDialogView = findViewById(R.id.new_custom_dialog);
        // Both buttons share onClick, which tells them apart by id.
        findViewById(R.id.new_custom_dialog_ok).setOnClickListener(this);
        findViewById(R.id.new_custom_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        mParam = getIntent().getParcelableExtra("extra_key_param");
        // Without the extra, an empty Param lets the code below run with null fields.
        if (mParam == null) {
            mParam = new Param();
        }
        TextView title = (TextView) findViewById(R.id.new_custom_dialog_title);
        if (ViewUtil.setVisible(title, !TextUtils.isEmpty(mParam.title))) {
            title.setText(mParam.title);
        }
        TextView content = (TextView) findViewById(R.id.new_custom_dialog_message);
        if (ViewUtil.setVisible(content, !TextUtils.isEmpty(mParam.content))) {
            content.setText(mParam.content);
        }
        // An empty label leaves the button with the text from the layout.
        if (!TextUtils.isEmpty(mParam.okText)) {
            ((TextView) findViewById(R.id.new_custom_dialog_ok)).setText(mParam.okText);
        }
        if (!TextUtils.isEmpty(mParam.cancelText)) {
            ((TextView) findViewById(R.id.new_custom_dialog_cancel)).setText(mParam.cancelText);
        }
    }

    protected View getDialogView() {
        return mDialogView;
    }

    protected View getInputBarView() {
        return ViewUtil.findOrInflateView(mDialogView, R.id.vs_input_bar_layout, R.id.input_bar_layout,
                getInputBarLayoutId());
    }

    protected View getEmojiInputView() {
        return findViewById(R.id.new_custom_dialog_emoji_input);
    }

    /**
     * Subclasses add what they collected (the typed text) and hand on to this one.
     */
    protected Result buildResult(Result result) {
        // The base dialog adds nothing and returns the same object.
        return result;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than ok reports BUTTON_NEGATIVE.
        deliverResult(v.getId() == R.id.new_custom_dialog_ok ? DialogInterface.BUTTON_POSITIVE
                : DialogInterface.BUTTON_NEGATIVE);
        // The callback has already run by the time the activity starts finishing.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel; if a button has already reported, the guard in deliverResult
        // makes this call do nothing before the activity closes.
        deliverResult(DialogInterface.BUTTON_NEGATIVE);
        super.onBackPressed();
    }

    private void deliverResult(int which) {
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        Result result = new Result();
        result.which = which;
        // Example: ok gives which BUTTON_POSITIVE (-1) and RESULT_OK (-1), while cancel or back
        // gives BUTTON_NEGATIVE (-2) and RESULT_CANCELED (0).
        result.resultCode = which == DialogInterface.BUTTON_POSITIVE ? RESULT_OK : RESULT_CANCELED;
        DialogResult built = buildResult(result);
        // The slot is read and cleared before the call, so a callback that opens another dialog
        // and sets a new callback keeps it rather than having it wiped.
        Callback callback = sCallback;
        sCallback = null;
        // With no callback registered, the result is dropped.
        if (callback != null) {
            callback.onDialogResult(built);
        }
    }

    public interface Callback {
        void onDialogResult(DialogResult result);
    }

    /**
     * Same contract as Callback under another name.
     */
    public interface OnDialogResultListener extends Callback {
    }

    public interface DialogCallback extends Callback {
        /**
         * Implementers write only onResult; the default onDialogResult forwards to it.
         */
        void onResult(DialogResult result);

        @Override
        default void onDialogResult(DialogResult result) {
            onResult(result);
        }
    }

    /**
     * Which button closed the dialog (a DialogInterface.BUTTON_ value), the matching activity
     * result code, and the text typed in the input bar as rich message bytes.
     */
    public static class DialogResult {
        /**
         * The defaults describe a cancel, which deliverResult overwrites.
         */
        public int which = DialogInterface.BUTTON_NEGATIVE;
        public int resultCode = RESULT_CANCELED;
        private WwRichmessage.RichMessage inputContent;
        private byte[] inputText;

        /**
         * Keeps the message and its serialized bytes in step; null clears both.
         */
        public void setInputContent(WwRichmessage.RichMessage content) {
            inputContent = content;
            inputText = content == null ? null : MessageNano.toByteArray(content);
        }

        public WwRichmessage.RichMessage getRichMessage() {
            return inputContent;
        }

        public byte[] getInputText() {
            return inputText;
        }
    }

    /** The result while the dialog builds it. */
    public static class Result extends DialogResult {
    }

    /**
     * What the dialog shows; it travels to the dialog activity as its extra.
     */
    public static class Param implements Parcelable {
        private String title;
        private CharSequence content;
        private String okText;
        private String cancelText;
        private CharSequence inputText;
        private CharSequence infoText;
        private int infoIconRes;
        /**
         * Final and never null; setPhotoImageKeys swaps its contents instead of replacing the
         * list.
         */
        private final List<PhotoImageKeys> photoImageKeys = new ArrayList<>();
        /**
         * Null when there is no image to preview; hasImage tests this.
         */
        private ImageData imageData;
        private boolean singleImage;
        private boolean isWxa;
        private String wxaTitle;
        private String wxaThumbUrl;
        private String wxaThumbFileId;
        private long wxaThumbSize;
        private String wxaThumbAesKey;

        public Param() {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public void setOkText(String okText) {
            this.okText = okText;
        }

        /**
         * Sets the same field as setOkText.
         */
        public void setConfirmText(String confirmText) {
            setOkText(confirmText);
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public CharSequence getInputText() {
            return inputText;
        }

        public CharSequence getInfoText() {
            return infoText;
        }

        public int getInfoIconRes() {
            return infoIconRes;
        }

        public void addPhotoImageKeys(PhotoImageKeys keys) {
            photoImageKeys.add(keys);
        }

        /**
         * ArrayList.addAll throws NullPointerException on a null list, so callers pass an empty
         * one instead.
         */
        public void addAllPhotoImageKeys(List<PhotoImageKeys> keys) {
            photoImageKeys.addAll(keys);
        }

        public void setPhotoImageKeys(List<PhotoImageKeys> keys) {
            photoImageKeys.clear();
            addAllPhotoImageKeys(keys);
        }

        /**
         * Returns the live list, so changes made through it show up in this Param.
         */
        public List<PhotoImageKeys> getHeadImageList() {
            return photoImageKeys;
        }

        /** The number of receivers' head image entries. */
        public int getSize() {
            // Counts entries, not urls: one merged entry of three users counts as 1.
            return photoImageKeys.size();
        }

        /** The image to preview, taken from a shared image's resource key. */
        public void setResourceKey(ResourceKey key) {
            // A null key clears the preview; otherwise ImageData copies what the preview reads and
            // keeps the key for parcelling.
            imageData = key == null ? null : new ImageData(key);
        }

        public void setSingleImage(boolean singleImage) {
            this.singleImage = singleImage;
        }

        public boolean hasImage() {
            return imageData != null;
        }

        public ImageData getImageData() {
            return imageData;
        }

        public void setIsWxa(boolean isWxa) {
            this.isWxa = isWxa;
        }

        public boolean isWxaShare() {
            return isWxa;
        }

        public void setWxaTitle(String wxaTitle) {
            this.wxaTitle = wxaTitle;
        }

        /**
         * Returns the value stored by setWxaTitle.
         */
        public String getWxaDesc() {
            return wxaTitle;
        }

        public void setWxaThumbUrl(String url) {
            wxaThumbUrl = url;
        }

        /**
         * Returns the url stored by setWxaThumbUrl.
         */
        public String getWxaImagePath() {
            return wxaThumbUrl;
        }

        public void setWxaThumbFileId(String fileId) {
            wxaThumbFileId = fileId;
        }

        public String getWxaImageFileId() {
            return wxaThumbFileId;
        }

        public void setWxaThumbSize(long size) {
            wxaThumbSize = size;
        }

        public long getWxaImageSize() {
            return wxaThumbSize;
        }

        public void setWxaThumbAesKey(String aesKey) {
            wxaThumbAesKey = aesKey;
        }

        /** The key as the forward intent carries it: its bytes are the key's text. */
        public void setWxaThumbAesKey(byte[] aesKey) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            wxaThumbAesKey = aesKey == null ? null : new String(aesKey);
        }

        public String getWxaImageKey() {
            return wxaThumbAesKey;
        }

        /**
         * Reads in exactly the order writeToParcel writes; a new field has to go into both at the
         * same place, or every later field is read from the wrong bytes.
         */
        protected Param(Parcel in) {
            title = in.readString();
            content = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            okText = in.readString();
            cancelText = in.readString();
            inputText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            infoText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            infoIconRes = in.readInt();
            // Fills the final list in place, since the field cannot be reassigned.
            in.readTypedList(photoImageKeys, PhotoImageKeys.CREATOR);
            // Only the resource key is parcelled, so ImageData is rebuilt from it here.
            ResourceKey key = in.readParcelable(ResourceKey.class.getClassLoader());
            setResourceKey(key);
            // Booleans travel as ints, 1 for true and 0 for false.
            singleImage = in.readInt() != 0;
            isWxa = in.readInt() != 0;
            wxaTitle = in.readString();
            wxaThumbUrl = in.readString();
            wxaThumbFileId = in.readString();
            wxaThumbSize = in.readLong();
            wxaThumbAesKey = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            TextUtils.writeToParcel(content, dest, flags);
            dest.writeString(okText);
            dest.writeString(cancelText);
            TextUtils.writeToParcel(inputText, dest, flags);
            TextUtils.writeToParcel(infoText, dest, flags);
            dest.writeInt(infoIconRes);
            dest.writeTypedList(photoImageKeys);
            // Writes the key rather than ImageData's copied fields, so edits made to those fields
            // after setResourceKey do not survive the trip.
            dest.writeParcelable(imageData == null ? null : imageData.key, flags);
            dest.writeInt(singleImage ? 1 : 0);
            dest.writeInt(isWxa ? 1 : 0);
            dest.writeString(wxaTitle);
            dest.writeString(wxaThumbUrl);
            dest.writeString(wxaThumbFileId);
            dest.writeLong(wxaThumbSize);
            dest.writeString(wxaThumbAesKey);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        /** A shared image's resource key in the form the preview reads it. */
        public static class ImageData {
            final ResourceKey key;
            public int messageType;
            public String mValue;
            public String mPath;
            public long mSize;
            public String mEncryptKey;
            public int mImageWidth;
            public int mImageHeight;
            public int mImageType;

            ImageData(ResourceKey key) {
                this.key = key;
                messageType = key.type;
                mValue = key.mValue;
                mPath = key.mPath;
                mSize = key.mSize;
                // The encryption key bytes are read as text, the same way setWxaThumbAesKey treats
                // its bytes.
                mEncryptKey = key.encryptKey == null ? null : new String(key.encryptKey);
                // The image kind comes from the key's resourceType, not from its type.
                mImageType = key.resourceType;
            }
        }

        /**
         * One head image entry: a conversation's avatars, or the head urls of one or more users
         * merged into one entry, with the names shown under it.
         */
        public static class PhotoImageKeys implements Parcelable {
            /**
             * Head urls of the users this entry stands for; final and never null.
             */
            private final ArrayList<String> urls = new ArrayList<>();
            private boolean group;
            private int defaultRes;
            private String desc;
            private ConversationItem.ConversationID conversationID;

            public PhotoImageKeys() {
            }

            public PhotoImageKeys(List<String> urls, boolean group, int defaultRes) {
                // Copies the urls, so later changes to the caller's list do not reach this entry;
                // null gives an empty entry.
                if (urls != null) {
                    this.urls.addAll(urls);
                }
                this.group = group;
                this.defaultRes = defaultRes;
            }

            /** A merged entry stands for several users, shown as a group. */
            public void addKey(ResourceKey key, boolean merge) {
                if (key != null) {
                    urls.add(key.mValue);
                }
                // Recomputed on each call: with merge true, the first url leaves group false and
                // the second makes it true, while with merge false it becomes false even if the
                // constructor set it true. A null key adds nothing but still recomputes the flag.
                group = merge && urls.size() > 1;
            }

            public void addResourceKey(ResourceKey key, boolean merge) {
                addKey(key, merge);
            }

            /**
             * Counts urls, so a merged entry of three users reports 3.
             */
            public int getSize() {
                return urls.size();
            }

            public List<String> getUrls() {
                return urls;
            }

            public boolean isGroup() {
                return group;
            }

            public int getDefaultRes() {
                return defaultRes;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDesc() {
                return desc;
            }

            public void setConversationID(ConversationItem.ConversationID conversationID) {
                this.conversationID = conversationID;
            }

            protected PhotoImageKeys(Parcel in) {
                in.readStringList(urls);
                group = in.readInt() != 0;
                defaultRes = in.readInt();
                desc = in.readString();
                // The class loader lets the parcel find ConversationID's creator; this read stays
                // last, as its write does.
                conversationID = in.readParcelable(ConversationItem.ConversationID.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(urls);
                dest.writeInt(group ? 1 : 0);
                dest.writeInt(defaultRes);
                dest.writeString(desc);
                dest.writeParcelable(conversationID, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PhotoImageKeys> CREATOR = new Creator<PhotoImageKeys>() {
                @Override
                public PhotoImageKeys createFromParcel(Parcel in) {
                    return new PhotoImageKeys(in);
                }

                @Override
                public PhotoImageKeys[] newArray(int size) {
                    return new PhotoImageKeys[size];
                }
            };
        }
    }
}
