/*
 * Holds a mail body as editable text in which images sit as ImageSpans and attachments as URLSpans
 * over ranges of existing characters, and getHtmlContent turns that spanned text into HTML. Every
 * image method funnels into setImageSpan, which checks the range before attaching the span.
 * Remote, cid and url images always get a fixed grey square; local images are decoded from their
 * file and fall back to the same square. Only insertLocalImage adds the characters it covers, so
 * the other add methods need text already present at start..end.
 */
package com.tencent.wework.enterprise.mail.richedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.File;

/**
 * The body editor of a mail. Images and attachments sit in the text as spans over their
 * placeholder text, with their source as the span's url, so getHtmlContent writes them back as
 * img tags and links.
 */
public class QMEditText extends EditText {

    public static final String LOCAL_IMAGE_PREFIX = "file://localhost";
    /**
     * Width and height in pixels of the grey square drawn when there is no bitmap.
     */
    private static final int PLACEHOLDER_SIZE = 48;

    public QMEditText(Context context) {
        super(context);
    }

    public QMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtmlContent() {
        // Html.toHtml writes each ImageSpan as an img tag carrying its source string and each
        // URLSpan as a link to its url, so the spans set below decide what the HTML references.
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /** type 0 is an inline image of the mail itself. */
    public void addImageSpan(int type, String url, int start, int end, boolean loading) {
        setImageSpan(placeholder(), url, start, end);
    }

    public void addCidImageSpan(String url, int start, int end) {
        setImageSpan(placeholder(), url, start, end);
    }

    public void addUrlImage(String url, int start, int end) {
        setImageSpan(placeholder(), url, start, end);
    }

    public void addLocalImageSpan(String path, int start, int end, boolean loading) {
        setImageSpan(localImage(path), LOCAL_IMAGE_PREFIX + path, start, end);
    }

    /** Puts a local image at the cursor on a line of its own. */
    public void insertLocalImage(String path) {
        Editable text = getText();
        // getSelectionStart returns -1 when the field has no selection, so the insert falls back
        // to the start of the text.
        int at = Math.max(0, getSelectionStart());
        // U+FFFC is the object replacement character that the image span covers; the newlines
        // around it keep the image on a line of its own.
        String mark = "\n\uFFFC\n";
        text.insert(at, mark);
        // The span covers only the middle character, e.g. at = 5: the mark fills 5..8, the image
        // character sits at 6, so the span is 6..7.
        addLocalImageSpan(path, at + 1, at + 2, false);
        // Puts the cursor after the trailing newline, e.g. at = 5 gives 8.
        setSelection(Math.min(text.length(), at + mark.length()));
    }

    public void addAttachmentSpan(String name, long size, String src, int start, int end, boolean loading) {
        Editable text = getText();
        // An empty range or one outside the text is skipped rather than handed to setSpan.
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the link.
        text.setSpan(new URLSpan(src), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setImageSpan(Drawable drawable, String source, int start, int end) {
        Editable text = getText();
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        // The source string given here is what toHtml writes as the img src.
        text.setSpan(new ImageSpan(drawable, source), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Drawable localImage(String path) {
        // decodeFile returns null for a file it cannot read as an image, which also ends at the
        // placeholder.
        if (path != null && new File(path).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                // An ImageSpan draws and measures its drawable by these bounds, so they are set to
                // the bitmap's own pixel size.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                return drawable;
            }
        }
        return placeholder();
    }

    private Drawable placeholder() {
        // An opaque light grey square stands in for an image that has not been loaded.
        Drawable drawable = new ColorDrawable(0xFFDDDDDD);
        drawable.setBounds(0, 0, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE);
        return drawable;
    }
}
