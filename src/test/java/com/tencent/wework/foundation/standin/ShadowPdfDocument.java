/*
 * Records each page drawn on a platform PdfDocument as a bitmap, then writes the finished pages as
 * a PDF of pictures through OpenPDF. startPage makes a white bitmap of the page's size and returns
 * a Page whose Canvas draws onto it. finishPage keeps that bitmap, and writeTo turns each kept
 * bitmap, in order, into one PDF page of the same size. Calls must follow the platform's order,
 * startPage then finishPage for every page, before writeTo.
 */
package com.tencent.wework.foundation.standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's PDF writer, whose native part Robolectric lacks: each page is drawn
 * on a white bitmap of the page's size, and the document is written with OpenPDF, one page a
 * picture of what was drawn.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished pages in the order they were finished; writeTo makes one PDF page from each.
     */
    private final List<Bitmap> mPages = new ArrayList<>();
    /**
     * The page being drawn. A second startPage without a finishPage between them replaces this
     * bitmap and loses the first one.
     */
    private Bitmap mCurrent;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        mCurrent = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        mCurrent.eraseColor(Color.WHITE);
        // The Page is built reflectively around a Canvas over mCurrent, so whatever the caller
        // draws lands in that bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(mCurrent)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Keeps the bitmap of the last startPage; the page argument itself is not read.
        mPages.add(mCurrent);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        Document document = new Document();
        // Zero margins leave the whole page to the picture.
        document.setMargins(0, 0, 0, 0);
        try {
            PdfWriter.getInstance(document, out);
            for (Bitmap page : mPages) {
                // The size is set before open or newPage, because these start the next page at
                // whatever size is set at that moment.
                document.setPageSize(new Rectangle(page.getWidth(), page.getHeight()));
                // The first page opens the document and each later one starts a new page. With no
                // finished page, the document is never opened.
                if (document.isOpen()) {
                    document.newPage();
                } else {
                    document.open();
                }
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                document.add(Image.getInstance(jpeg.toByteArray()));
            }
        } catch (DocumentException e) {
            // Wrapped so that an OpenPDF failure fits writeTo's IOException.
            throw new IOException(e);
        }
        document.close();
    }

    /**
     * There is nothing to release; the page bitmaps stay with this object.
     */
    @Implementation
    protected void close() {
    }
}
