/*
 * EditText whose text, text size and compound drawables go through a ConfigurableTextHelper, and
 * whose paste action can hand image or file clips to a listener. init builds the helper and a
 * ViewGroupLayoutHelper, and applies an inputLimit attribute as a length filter. The Raw methods
 * call the EditText superclass directly and skip the helper. Choosing Paste runs
 * pasteFromClipboard; when it reports the clip as handled, the normal text paste is skipped.
 * onDraw draws optional top and bottom dividers over the text.
 */
package com.tencent.wework.common.views;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.android.support.ui_foundation.R;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.AppUtils;
import unnamed.ConfigurableTextHelper;
import unnamed.DrawableSpanScaler;
import unnamed.LogUtil;
import unnamed.StringUtils2;

/**
 * 输入框自定义类型的类，可动态改变字体大小，并可处理图片或文件的粘贴
 * 
 */
public class ConfigurableEditText extends EditText implements DrawableSpanScaler {

    public interface OnContentPasteListener {
        void onContentPasted(Intent intent);
    }

    private ConfigurableTextHelper textHelper;
    private ViewGroupLayoutHelper layoutHelper;
    /**
     * Returned through DrawableSpanScaler; 1.2 here, against 1.25 in ConfigurableTextView.
     */
    private float drawableSpanScaleRate = 1.2f;
    // 输入上限
    private int inputLimit = Integer.MAX_VALUE;
    private OnContentPasteListener contentPasteListener;

    public ConfigurableEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ConfigurableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ConfigurableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Each constructor calls init only after super returns. While the superclass constructor
        // runs, textHelper is null, so the overrides fall back to the superclass.
        textHelper = new ConfigurableTextHelper(this, context, attrs, defStyle);
        layoutHelper = new ViewGroupLayoutHelper(context, attrs);

        // 初始化自定义属性
        if (attrs != null && context != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableTextView);
            // Only attributes present in the XML are visited. Without inputLimit, no filter is
            // installed and the limit stays Integer.MAX_VALUE.
            for (int i = 0; i < a.getIndexCount(); ++i) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ConfigurableTextView_inputLimit) {
                    inputLimit = a.getInt(attr, inputLimit);
                    // Replaces every existing filter with a single length filter.
                    setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputLimit) });
                }
            }
            a.recycle();
        }
    }

    public void setOnContextActionCallback(final OnContentPasteListener listener) {
        contentPasteListener = listener;
    }

    /**
     * 处理内容粘贴
     * 
     * @return 是否已由监听处理
     */
    public boolean pasteFromClipboard() {
        boolean res = false;
        LogUtil.debug("ConfigurableEditText", "onContentPaste");

        // Only the primary clip is read. With no clip the method returns false and the system
        // paste runs.
        ClipData cd = AppUtils.getClipboardManager().getPrimaryClip();

        if (cd != null) {
            ClipDescription cdd = cd.getDescription();

            // msg gathers the description, the item count and each visited item's intent, text and
            // URI for one debug log at the end.
            String msg = StringUtils2.toPipeString("cd.getDescription()", cdd, "cd.getItemCount()",
                    String.valueOf(cd.getItemCount()));

            int index = 0;
            try {
                while (cdd != null && (cdd.hasMimeType("image/*") || cdd.hasMimeType("file/*")) && index < cd.getItemCount()) {
                    ClipData.Item item = cd.getItemAt(index);

                    msg = StringUtils2.toPipeString(msg, "item.getIntent()", (null == item.getIntent() ? "(null)" : item
                            .getIntent().toString()), "item.getText()", item.getText(),
                            "item.getUri()", (null == item.getUri() ? "(null)" : item.getUri().toString()));

                    Intent intent = item.getIntent();

                    // An item is skipped unless a listener is set and the item carries an intent
                    // with a non-empty type and the EXTRA_PASTE_CONTENT extra.
                    if (null == contentPasteListener || null == intent || TextUtils.isEmpty(intent.getType())
                            || !intent.hasExtra(ConfigurableTextHelper.EXTRA_PASTE_CONTENT)) {
                        index++;
                        continue;
                    }

                    // Take two items, the first without an intent and the second typed image/jpeg
                    // with the extra: the first is skipped and the second goes to the listener. An
                    // intent whose type matches neither pattern still ends the loop with true,
                    // without a listener call.
                    if (ClipDescription.compareMimeTypes(intent.getType(), "image/*")) {
                        contentPasteListener.onContentPasted(intent);
                    } else if (ClipDescription.compareMimeTypes(intent.getType(), "file/*")) {
                        contentPasteListener.onContentPasted(intent);
                    }
                    res = true;
                    break;
                }
            } catch (Throwable e) {
                // Any throwable, including one from the listener, is logged and the paste is
                // reported unhandled, so the system paste then runs.
                LogUtil.debug("ConfigurableEditText", "onContentPaste: ", e);
                res = false;
            }

            LogUtil.debug("ConfigurableEditText", "onContentPaste", msg);
        }

        return res;
    }

    /**
     * 设置输入上限
     * 
     * @param inputLimit
     */
    public void setInputLimit(int inputLimit) {
        // Replaces every filter; the inputLimit field keeps its earlier value.
        setFilters(new InputFilter.LengthFilter[] { new InputFilter.LengthFilter(inputLimit) });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text is ignored rather than clearing the field.
        if (text != null) {
            if (null == textHelper) {
                super.setText(text, type);
            } else {
                textHelper.setText(text, type);
            }

            LogUtil.verbose("ConfigurableEditText", "setText", type, getTextSize(), text);
        }
    }

    public void setFontLevel(int fontLevel) {
        textHelper.setFontLevel(fontLevel);
    }

    public void setConfigurable(boolean configurable) {
        textHelper.setConfigurable(configurable);
    }

    public int getFontLevel() {
        return textHelper.getFontLevel();
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (null == textHelper) {
            super.setTextSize(unit, size);
        } else {
            textHelper.setTextSize(unit, size);
        }
    }

    @Override
    public void setRawTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public float getRawTextSize() {
        return super.getTextSize();
    }

    @Override
    public void setRawText(CharSequence text, BufferType type) {
        if (text != null) {
            // A null type uses the one-argument setText, which keeps the current buffer type.
            if (type == null) {
                super.setText(text);
            } else {
                super.setText(text, type);
            }
        }
    }

    @Override
    public CharSequence getRawText() {
        return super.getText();
    }

    @Override
    public Drawable[] getRawCompoundDrawables() {
        return super.getCompoundDrawables();
    }

    @Override
    public void setRawCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (null == textHelper) {
            super.setCompoundDrawables(left, top, right, bottom);
        } else {
            textHelper.setCompoundDrawables(left, top, right, bottom);
        }
    }

    public void setDrawableConfigurable(boolean configurable) {
        // Unlike setFontLevel, this does nothing when textHelper is null.
        if (null != textHelper) {
            textHelper.setDrawableConfigurable(configurable);
        }
    }

    @Override
    public float getDrawableSpanScalRate() {
        return drawableSpanScaleRate;
    }

    public void setDrawableSpanScalRate(float rate) {
        drawableSpanScaleRate = rate;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handle = false;
        switch (id) {
        case android.R.id.paste:
            handle = pasteFromClipboard();
            break;

        default:
            break;
        }

        // Only Paste can be handled here. An unhandled Paste and every other id get the superclass
        // behaviour.
        return handle ? handle : super.onTextContextMenuItem(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the dividers lie over the text across the measured width.
        layoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        layoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
    }
}
