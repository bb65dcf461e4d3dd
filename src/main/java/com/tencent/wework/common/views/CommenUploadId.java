/*
 * A vertical block that inflates common_upload_id into itself, with an example image and wording,
 * a result image and a take-photo button. The constructor inflates first, then finds the child
 * views, then applies the XML attributes, because loadAttributes writes into views that must
 * already be found. Setters let callers attach click listeners, set the button's text and left
 * icon, and put an image in the result view, hiding that view when given null.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.android.support.view.R;

public class CommenUploadId extends LinearLayout {
    private ImageView exampleImageView = null;
    private ConfigurableTextView exampleTextView = null;
    private Button takePhotoButton = null;
    private ImageView imageView = null;
    private ImageView placeholderImageView = null;

    public CommenUploadId(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot true adds the layout's views directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.common_upload_id, this, true);
        setOrientation(LinearLayout.VERTICAL);

        initView();
        loadAttributes(context, attrs);
    }

    public void initView() {
        // A view missing from the layout leaves its field null, and the setters that use it then
        // throw.
        exampleImageView = (ImageView) findViewById(R.id.show_image_ex);
        imageView = (ImageView) findViewById(R.id.show_image_view);
        exampleTextView = (ConfigurableTextView) findViewById(R.id.enterprise_idcard_ex_text);
        takePhotoButton = (Button) findViewById(R.id.enterprise_take_photo);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Both attributes are optional: a null drawable or an empty or absent string leaves what
        // the layout already shows.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UploadCommeonId);
        Drawable uimage = a.getDrawable(R.styleable.UploadCommeonId_uimage);
        String examplewording = a.getString(R.styleable.UploadCommeonId_examplewording);
        a.recycle();

        if (uimage != null) {
            exampleImageView.setImageDrawable(uimage);
        }
        if (examplewording != null && examplewording.length() > 0) {
            exampleTextView.setText(examplewording);
        }
    }

    public void setImageResource(int resid) {
        imageView.setImageResource(resid);
    }

    public void setButtonListenter(OnClickListener listenter) {
        takePhotoButton.setOnClickListener(listenter);
    }

    public void setButtonTitle(String title) {
        takePhotoButton.setText(title);
    }

    /**
     * Both arguments are resource ids; iconResid goes to the left slot and 0 clears the other
     * three.
     */
    public void setButtonTitle(int resid, int iconResid) {
        takePhotoButton.setText(resid);
        takePhotoButton.setCompoundDrawablesWithIntrinsicBounds(iconResid, 0, 0, 0);
    }

    public void setImageClickListener(OnClickListener listenter) {
        imageView.setOnClickListener(listenter);
    }

    public void setImageViewVisible(boolean visible) {
        imageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Visibility follows the bitmap: null hides the view with GONE so it takes no space, anything
     * else shows it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
        }
    }

    public void setImageDrawable(BitmapDrawable bitmapDrawable) {
        imageView.setImageDrawable(bitmapDrawable);
        if (bitmapDrawable == null) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
        }
    }
}
