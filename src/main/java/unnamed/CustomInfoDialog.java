/*
 * Shows a dialog that previews one piece of content (image, text, chat lines, location, video,
 * file, link or rich text) above a positive and a negative button. Callers pick a content layout
 * with setLayoutRes, hand over one info object through a typed setter that also records a type
 * code, and set the title and button texts before the dialog is shown; onCreate reads all of these
 * once. Button clicks become Messages on a main-looper DialogHandler: the listener's message is
 * sent first and a cancel message second, so the listener runs before the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Values given through the setters are read in onCreate, so changes made after the dialog has been
 * created do not reach its views.
 */
public class CustomInfoDialog extends Dialog {
    protected RelativeLayout contentLayout;
    private int width, height;
    private CharSequence mTitle;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private CharSequence mNegativeButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private CharSequence mPositiveButtonText;
    /**
     * Content layout inflated into contentLayout; it must be set to a real layout id before the
     * dialog is created, since -1 names no layout.
     */
    private int layoutRes = -1;
    private Message mButtonPositiveMessage;
    private Message mButtonNegativeMessage;
    private Handler mHandler;
    private boolean pending = false;
    /**
     * Type code of the last typed setter called: 1 media, 2 text, 3 lines, 5 location, 6 video, 7
     * file, 8 link, 9 rich text; -1 means no typed content, and bindTypedContent then binds
     * nothing.
     */
    private int mType = -1;
    private MultiPhotoImageView headImage;
    private TextView headTitleView;
    public MediaInfo currentInfo;
    public TextInfo textInfo;
    public LocationInfo locationInfo;
    public FileInfo fileInfo;
    public TextLinesInfo linesInfo;
    public VideoInfo videoInfo;
    public LinkInfo linkInfo;
    public RichTextInfo richTextInfo;
    private ImageView flagImage;
    private PhotoImageView photoView;
    private MessageItemTextView contentText;
    private MessageItemTextView subText;
    private MessageItemTextView fromText;
    private TextView fileNameText = null;
    private TextView fileSizeText = null;
    private TextView titleView = null;
    private TextView locationTitleText;
    private TextView locationAddressText;
    private Context mContext;
    private PhotoImageView photo;
    private MiddleEllipsizeTextView middleEllipsizeText;
    private TextView positiveButton;
    private TextView negativeButton;
    private Boolean titleHidden = false;
    /**
     * Both buttons share this listener, which tells them apart by identity with the button views,
     * so bindView must have run first.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogUtil.d("CustomDialog", "button click");
            Message m = null;
            if (v == positiveButton && mButtonPositiveMessage != null) {
                // Message.obtain copies the stored template, including its target, so the template
                // stays usable for later clicks.
                m = Message.obtain(mButtonPositiveMessage);
            } else if (v == negativeButton && mButtonNegativeMessage != null) {
                m = Message.obtain(mButtonNegativeMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }
            // Post a message so we cancel after the above handlers are
            // executed
            mHandler.obtainMessage(1, CustomInfoDialog.this).sendToTarget();
        }
    };

    /**
     * Both constructors go through init, which creates the handler that setButton and the click
     * listener depend on.
     */
    public CustomInfoDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CustomInfoDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
        init(context);
    }

    public void setLayoutRes(int res) {
        this.layoutRes = res;
    }

    public void setTitleText(CharSequence text) {
        mTitle = text;
    }

    public void setTitleHidden() {
        titleHidden = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; the layout brings its own
        // title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_info_dialog_layout);
        // Order matters: bindView needs the content view, fillContent needs contentLayout and the
        // buttons from bindView, and bindButtons runs last so its setButton calls see the
        // listeners given to setPositiveButton and setNegativeButton.
        setDialogWidth();
        bindView();
        fillContent();
        bindButtons();
    }

    protected void setDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes; the height keeps the window's current value.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    protected void bindView() {
        titleView = (TextView) findViewById(R.id.custom_dialog_title);
        // A hidden title is GONE, so it takes no space; otherwise mTitle is shown even when it is
        // null.
        if (titleHidden) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mTitle);
        }
        contentLayout = (RelativeLayout) findViewById(R.id.custom_dialog_content);
        positiveButton = (TextView) findViewById(R.id.custom_dialog_postive_btn);
        negativeButton = (TextView) findViewById(R.id.custom_dialog_negative_btn);
    }

    protected void fillContent() {
        contentLayout.setVisibility(View.VISIBLE);
        // Inflation attaches the layout to contentLayout, so the typed lookups in bindTypedContent
        // find their views there by id.
        LayoutInflater.from(mContext).inflate(layoutRes, contentLayout);
        bindTypedContent();
        // These texts come from setPositiveButton / setNegativeButton or from earlier setButton
        // calls, whichever wrote last.
        positiveButton.setText(mPositiveButtonText);
        negativeButton.setText(mNegativeButtonText);
    }

    protected void bindTypedContent() {
        // Zero or less means no typed setter was called.
        if (mType <= 0) return;

        // Every typed layout needs head_image and head_title, because they are looked up before
        // the switch and used whenever the chosen info is not null.
        headImage = (MultiPhotoImageView) contentLayout.findViewById(R.id.head_image);
        headTitleView = (TextView) contentLayout.findViewById(R.id.head_title);
        BaseInfo base = null;
        switch (mType) {
            case 1:
                // base is assigned before the null check, so a null info leaves base null and the
                // head row hidden.
                base = currentInfo;
                if (currentInfo != null) {//image info
                    photoView = (PhotoImageView) contentLayout.findViewById(R.id.send_favorite_pop_image);
                    // The 117 dp value is passed to loadImage as the preferred image width.
                    loadImage(AppUtils.dip2px(117.0F));
                }
                break;
            case 2:
                base = textInfo;
                if (textInfo != null) {
                    contentText = (MessageItemTextView) contentLayout.findViewById(R.id.send_favorite_pop_text);
                    // Mask 0 turns off automatic link detection, so the preview text stays plain.
                    contentText.setAutoLinkMaskCompat(0);
                    setEllipsizedText(contentText, textInfo.text);
                }
                break;
            case 3:
                base = linesInfo;
                if (linesInfo != null) {
                    contentText = (MessageItemTextView) contentLayout.findViewById(R.id.send_favorite_pop_chat_text);
                    contentText.setAutoLinkMaskCompat(0);
                    setEllipsizedLines(contentText, linesInfo.lines);
                }
                break;
            case 5:
                base = locationInfo;
                if (locationInfo != null) {//location info
                    locationTitleText = (TextView) contentLayout.findViewById(R.id.send_favorite_pop_location_text);
                    locationAddressText = (TextView) contentLayout.findViewById(R.id.send_favorite_pop_location_text2);
                    locationTitleText.setText(locationInfo.title);
                    locationAddressText.setText(locationInfo.address);
                }

                break;
            case 6:
                base = videoInfo;
                if (videoInfo != null) {
                    photo = (PhotoImageView) contentLayout.findViewById(R.id.pop_video);
                    photo.setCenterFit(false);
                    // File-like types load by file id and keys: content type 51 uses the encrypted
                    // id with flag 0, the others use the plain id with flag 1; all other types use
                    // fileUrl.
                    if (MessageItem2.isFileLikeType(videoInfo.type)) {
                        if (MessageItem2.isContentType51(videoInfo.type)) {
                            photo.setImageByFileId(videoInfo.encryptedFileId, 0L, videoInfo.aesKey, 0, videoInfo.encryptKey, videoInfo.randomKey, videoInfo.sessionId);
                        } else {
                            photo.setImageByFileId(videoInfo.fileId, 0L, videoInfo.aesKey, 1, videoInfo.encryptKey, videoInfo.randomKey, videoInfo.sessionId);
                        }
                    } else {
                        // Only a URL that begins with http is loaded directly; anything else, null
                        // included, is treated as a contact photo source, with default_pic as the
                        // fallback.
                        if (videoInfo.fileUrl != null && videoInfo.fileUrl.startsWith("http")) {
                            photo.setImage(videoInfo.fileUrl);
                        } else {
                            ContactInfo info = new ContactInfo(videoInfo.fileUrl);
                            ImageEngineHolder.getEngine().loadContactPhoto(getContext(), info, R.drawable.default_pic, photo, null);
                        }
                    }

                    photo.invalidate();

                    contentText = (MessageItemTextView) contentLayout.findViewById(R.id.video_size);
                    contentText.setText(videoInfo.sizeText);

                    subText = (MessageItemTextView) contentLayout.findViewById(R.id.video_duration);
                    subText.setText(videoInfo.durationText);
                    subText.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                base = fileInfo;
                if (fileInfo != null) {
                    flagImage = (ImageView) contentLayout.findViewById(R.id.send_favorite_pop_flag_img);
                    fileNameText = (TextView) contentLayout.findViewById(R.id.send_favorite_pop_file_name);
                    fileSizeText = (TextView) contentLayout.findViewById(R.id.send_favorite_pop_file_size);

                    // The icon is picked from the file name alone.
                    int flagImageResId = CollectionEntity.getMessageFileIconRes(fileInfo.fileName);
                    flagImage.setImageResource(flagImageResId);
                    fileNameText.setText(fileInfo.fileName);
                    fileSizeText.setText(fileInfo.sizeText);
                }
                break;
            case 8:
                base = linkInfo;
                if (linkInfo != null) {
                    photo = (PhotoImageView) contentLayout.findViewById(R.id.photo_logo);
                    contentText = (MessageItemTextView) contentLayout.findViewById(com.tencent.R.id.title);
                    subText = (MessageItemTextView) contentLayout.findViewById(R.id.descraption);
                    fromText = (MessageItemTextView) contentLayout.findViewById(R.id.from);

                    // A null or empty imageUrl shows the built-in default picture instead of
                    // starting a load.
                    if (TextUtils.isEmpty(linkInfo.imageUrl)) {
                        photo.setImageResource(R.drawable.favorite_web_detail_default_pic);
                    } else {
                        photo.setImage(linkInfo.imageUrl);
                    }
                    contentText.setText(linkInfo.title);
                    subText.setText(linkInfo.description);

                    // The source row is GONE when there is no source text, so it takes no space.
                    if (!TextUtils.isEmpty(linkInfo.from)) {
                        fromText.setText(linkInfo.from);
                        fromText.setVisibility(View.VISIBLE);
                    } else {
                        fromText.setVisibility(View.GONE);
                    }
                }
                break;
            case 9:
                base = richTextInfo;
                if (richTextInfo != null) {
                    middleEllipsizeText = (MiddleEllipsizeTextView) contentLayout.findViewById(R.id.send_favorite_pop_text);
                    // Non-empty text gets the common_sbc_at string put in front unless it already
                    // starts with that string or with a plain @, both compared ignoring case; e.g.
                    // text "team" becomes common_sbc_at + "team", and a leading space is added
                    // before it is set beside the title.
                    CharSequence newText = StringUtils.toDisplayText(richTextInfo.text);
                    if (!TextUtils.isEmpty(newText)
                            && !StringUtils2.startsWithIgnoreCase(newText, AppUtils.getString(R.string.common_sbc_at))
                            && !StringUtils2.startsWithIgnoreCase(newText, "@")) {
                        newText = TextUtils.concat(AppUtils.getString(R.string.common_sbc_at), newText);
                    }
                    middleEllipsizeText.setText(richTextInfo.title, TextUtils.concat(" ", newText), true);
                    // textColor is used as a color resource id; 0 or less keeps the view's default
                    // color.
                    if (richTextInfo.textColor > 0) {
                        middleEllipsizeText.setRightTextColor(AppUtils.getColor(richTextInfo.textColor));
                    }
                    middleEllipsizeText.setCompoundDrawablePadding(AppUtils.dip2px(4.0F));

                    if (headTitleView instanceof MessageItemTextView) {
                        ((MessageItemTextView) headTitleView).setAutoLinkMaskCompat(0);
                    }
                }
                break;
            default:
                break;
        }

        // The head row counts as present when the info has a non-empty head title or a non-empty
        // avatar list; with no info it is absent.
        boolean hasHeadTitle = base == null ? false :
                (!TextUtils.isEmpty(base.headTitle) || !AppUtils.isEmpty(base.avatarNames));
        // The head views are filled even when the row is hidden just below.
        if (base != null) {
            headTitleView.setText(base.headTitle);
            headImage.setDefaultAvataRes(base.defaultAvatarRes);
            headImage.setPhotoUrlList(base.avatarNames);
        }
        // Without a head row, a single text preview gets the font_size_16 size and black color;
        // with one it gets font_size_14 and mail_gray.
        if (!hasHeadTitle) {
            contentLayout.findViewById(R.id.head).setVisibility(View.GONE);
            // These adjustments apply only when a text or lines info is set and a content text
            // view was bound; the text size changes only for a single text, and lines keep their
            // layout size.
            if ((textInfo != null || linesInfo != null) && contentText != null) {
                if (textInfo != null) {
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimension(R.dimen.font_size_16));
                }
                contentText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
                View frame = findViewById(R.id.custom_dialog_bottom_frame);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
                lp.topMargin = AppUtils.dip2px(13.0F);
                // getLayoutParams returns the same object edited above, so passing it back applies
                // the 13 dp margin and requests a new layout.
                frame.setLayoutParams(frame.getLayoutParams());
            }
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // With a head row, the content block gets a 10 dp top margin.
            lp.topMargin = AppUtils.dip2px(10.0F);
            contentLayout.setLayoutParams(contentLayout.getLayoutParams());

            contentLayout.findViewById(R.id.head).setVisibility(View.VISIBLE);
            if ((textInfo != null || linesInfo != null) && contentText != null) {
                if (textInfo != null) {
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimension(R.dimen.font_size_14));
                }
                contentText.setTextColor(AppUtils.getColor(R.color.mail_gray));
                View frame = findViewById(R.id.custom_dialog_bottom_frame);
                RelativeLayout.LayoutParams frameLp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
                frameLp.topMargin = AppUtils.dip2px(13.0F);
                frame.setLayoutParams(frame.getLayoutParams());
            }
        }
    }


    /**
     * Ellipsizes each line on its own to fit about two rows of maxLineWidth, then joins the lines
     * with newlines; a null or empty array leaves the view and its visibility unchanged.
     */
    private void setEllipsizedLines(TextView view, CharSequence[] lines) {
        if (lines == null || lines.length <= 0) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int count = lines.length;
        for (int i = 0; i < count; i++) {
            CharSequence str = lines[i];
            SpannableStringBuilder text = new SpannableStringBuilder(str);
            TextPaint paint = view.getPaint();
            paint.setTextSize(view.getTextSize());
            float dotCharWidth = paint.measureText("...");
            int endIndex = TextUtils.indexOf(text, "\n");
            int maxLineWidth = AppUtils.dip2px(290.0F);
            // If a line breaks early, the unused rest of its first row is taken off the budget:
            // with maxLineWidth 580 px, "..." at 20 px and a 200 px first row, the budget is 2*580
            // - (20 + 380) = 760 px; with no newline it is 1160 - 20 = 1140 px.
            if (endIndex > 0) {
                CharSequence contentSeq = text.subSequence(0, endIndex);
                float contentWidth = paint.measureText(new StringBuilder(contentSeq).toString());
                if (contentWidth < maxLineWidth) {
                    float gapWidth = maxLineWidth - contentWidth;
                    dotCharWidth += gapWidth;
                }
            }
            // Each line gets its own budget, so a long line cannot use up room meant for the next;
            // TruncateAt.END cuts at the end and appends the ellipsis.
            CharSequence temp = TextUtils.ellipsize(str, paint, 2 * maxLineWidth - dotCharWidth, TextUtils.TruncateAt.END);
            builder.append(temp);
            // No newline follows the last line, so the text does not end with an empty row.
            if (i < count - 1) {
                builder.append("\n");
            }
        }
        view.setText(builder);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same two-row budget rule as setEllipsizedLines for a single text; null or empty
     * text leaves the view as it was, visibility included.
     */
    private void setEllipsizedText(MessageItemTextView view, CharSequence text) {
        if (text == null || text.length() <= 0) return;
        StringBuilder builder = new StringBuilder(text);
        TextPaint paint = view.getPaint();
        paint.setTextSize(view.getTextSize());
        float dotCharWidth = paint.measureText("...");
        int endIndex = builder.indexOf("\n");
        int maxLineWidth = AppUtils.dip2px(290.0F);
        // An endIndex of 0 (text starts with a newline) or -1 (no newline) skips the deduction.
        if (endIndex > 0) {
            float headLineWidth = paint.measureText(builder.substring(0, endIndex));
            if (headLineWidth < maxLineWidth) {
                float gapWidth = maxLineWidth - headLineWidth;
                dotCharWidth += gapWidth;
            }
        }
        CharSequence temp = TextUtils.ellipsize(text, paint, 2 * maxLineWidth - dotCharWidth, TextUtils.TruncateAt.END);
        view.setText(temp);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the image cache synchronously: on a hit the bitmap is shown at once; on a miss
     * default_pic is shown, and the callback replaces it once loading returns a drawable.
     */
    private void loadImage(final int perferWidth) {
        BitmapDrawable drawable = null;
        ImageLoadCallback callback = new ImageLoadCallback() {
            @Override
            public void onImageLoaded(Object target, int result, BitmapDrawable drawable) {
                // A null drawable from the loader leaves the placeholder in place.
                if (drawable != null) {
                    showImage(drawable, perferWidth);
                }
            }
        };
        // Image-like downloadable types prefer the encrypted file id (flag 0) when it is non-empty
        // and otherwise use fileid (flag 1); non-downloadable image types always use fileid; any
        // other type is fetched by fileUrl.
        if (MessageItem2.isImageLikeType(currentInfo.type)) {
            if (MessageItem2.isDownloadableType(currentInfo.type)) {
                if (!TextUtils.isEmpty(currentInfo.encryptedFileId)) {
                    drawable = ImageCacheEngine.getInstance().getDrawableFromData(currentInfo.encryptedFileId, currentInfo.fileSize, currentInfo.aeskey, 0, currentInfo.encryptKey, currentInfo.randomKey, currentInfo.sessionId, callback);
                } else {
                    drawable = ImageCacheEngine.getInstance().getDrawableFromData(currentInfo.fileid, currentInfo.fileSize, currentInfo.aeskey, 1, currentInfo.encryptKey, currentInfo.randomKey, currentInfo.sessionId, callback);
                }
            } else {
                drawable = ImageCacheEngine.getInstance().getDrawableFromData(currentInfo.fileid, currentInfo.fileSize, currentInfo.aeskey, 1, currentInfo.encryptKey, currentInfo.randomKey, currentInfo.sessionId, callback);
            }
        } else {
            drawable = ImageCacheEngine.getInstance().getDrawable(currentInfo.fileUrl, 1, callback);
        }
        if (drawable != null) {
            showImage(drawable, perferWidth);
        } else {
            photoView.setImageResource(R.drawable.default_pic, false);
        }
    }

    /**
     * Shows the bitmap without center fit and redraws the view; a null drawable does nothing.
     */
    private void showImage(BitmapDrawable drawable, final int perferWidth) {
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            photoView.setCenterFit(false);
            photoView.setImageBitmap(bitmap, true);
            photoView.invalidate();
        }
    }

    protected void bindButtons() {
        positiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener);

        // Runs after fillContent, so the button texts already shown come from the
        // setPositiveButton / setNegativeButton values. Without a listener the message that
        // setButton stored stays; with neither, a click only cancels.
        setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener,
                mPositiveButtonListener == null ? mButtonPositiveMessage : null);
        setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener,
                mNegativeButtonListener == null ? mButtonNegativeMessage : null);
    }

    /**
     * Stores the text and click message for one button. When no message is given, a listener is
     * wrapped into one whose what is the button constant and whose obj is the listener, for
     * DialogHandler to dispatch; with neither, the slot becomes null. Neutral shares the negative
     * slot, and any other value throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mPositiveButtonText = text;
                mButtonPositiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                mNegativeButtonText = text;
                mButtonNegativeMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    private void init(Context context) {
        mContext = context;
        // The handler must exist before any setButton call or click, because both post through it.
        mHandler = new DialogHandler(this);
    }


    /**
     * The listener is only stored here; bindButtons turns it into a message when the dialog is
     * created.
     */
    public void setPositiveButton(CharSequence btnText, DialogInterface.OnClickListener listener) {
        mPositiveButtonText = btnText;
        mPositiveButtonListener = listener;
    }

    public void setNegativeButton(CharSequence btnText, DialogInterface.OnClickListener listener) {
        try {
            mNegativeButtonText = btnText;
        } catch (Resources.NotFoundException notfound) {
            mNegativeButtonText = "";
        }
        mNegativeButtonListener = listener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Each typed setter records its type code and keeps its info, so only the last setter called
     * decides which branch bindTypedContent takes.
     */
    public void setMediaInfo(MediaInfo info) {
        mType = 1;
        currentInfo = info;
    }


    public void setTextInfo(TextInfo info) {
        mType = 2;
        textInfo = info;
    }

    public void setLocationInfo(LocationInfo info) {
        mType = 5;
        locationInfo = info;
    }

    public void setFileInfo(FileInfo info) {
        mType = 7;
        fileInfo = info;
    }

    public void setLinesInfo(TextLinesInfo info) {
        mType = 3;
        linesInfo = info;
    }

    public void setVideoInfo(VideoInfo info) {
        mType = 6;
        videoInfo = info;
    }

    public void setLinkInfo(LinkInfo info) {
        mType = 8;
        linkInfo = info;
    }

    public void setRichTextInfo(RichTextInfo info) {
        mType = 9;
        richTextInfo = info;
    }


    /**
     * Runs on the application's main looper, so listeners and cancel run on the UI thread
     * whichever thread posts. The dialog is held weakly, so queued messages do not keep it
     * reachable.
     */
    static final class DialogHandler extends Handler {

        private final WeakReference<DialogInterface> mDialog;

        public DialogHandler(DialogInterface dialog) {
            super(AppUtils.appContext.getMainLooper());
            mDialog = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                // The DialogInterface button constants are negative (-1, -2, -3) and never clash
                // with the cancel code 1; the listener receives mDialog.get(), which is null once
                // the dialog has been collected.
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    LogUtil.d("CustomDialog", "button click");
                    break;
                // Cancel request from the click listener: the dialog comes from obj, and any
                // exception thrown by cancel is ignored.
                case 1:
                    try {
                        ((DialogInterface) msg.obj).cancel();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }


    /**
     * Head row data shared by every info type: a non-empty headTitle or avatarNames shows the row,
     * and defaultAvatarRes is passed to the avatar view as its default.
     */
    public static class BaseInfo {
        public String headTitle;
        public List<String> avatarNames;
        public int defaultAvatarRes;
    }

    public static class TextInfo extends BaseInfo {
        public CharSequence text;
    }

    public static class LocationInfo extends BaseInfo {
        public String title;
        public String address;
    }

    public static class FileInfo extends BaseInfo {
        public String fileName;
        public String sizeText;
        public String fileId;
    }

    public static class TextLinesInfo extends BaseInfo {
        /**
         * Each entry is ellipsized on its own and shown on its own line.
         */
        public CharSequence[] lines;
    }

    public static class VideoInfo extends BaseInfo {
        public String fileId;
        public String encryptedFileId;
        public byte[] aesKey;
        public byte[] encryptKey;
        public byte[] randomKey;
        public byte[] sessionId;
        public String durationText;
        public String fileUrl;
        public String sizeText;
        /**
         * Decides how the thumbnail is loaded: by file id for file-like types, otherwise from
         * fileUrl.
         */
        public int type;
    }

    public static class LinkInfo extends BaseInfo {
        public String imageUrl;
        public String title;
        public String description;
        public String from;
        public String link;
    }

    public static class RichTextInfo extends BaseInfo {
        public CharSequence title;
        public CharSequence text;
        /**
         * Color resource id; only values above 0 are applied.
         */
        public int textColor;
    }

    public static class MediaInfo extends BaseInfo {
        public java.lang.String localPath;
        public String remoteUrl;
        public java.lang.String fileUrl;
        public java.lang.String fileid;
        public java.lang.String titleStr;
        public java.lang.String encryptedFileId;
        public long fileSize;
        public byte[] aeskey;
        public long durationMs;
        /**
         * Decides the image source in loadImage: file ids for image-like types, fileUrl otherwise.
         */
        public int type;
        public byte[] encryptKey;
        public byte[] randomKey;
        public byte[] sessionId;
    }
}
