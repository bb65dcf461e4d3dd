package com.tencent.wework.foundation.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the system web view's page engine, which Robolectric does not hold: a page that the
 * app hands over as data is laid out as its plain text (its head, scripts and styles left out)
 * across the view's width inside the page's margin (a browser's 8 pixels), which sizes a view that
 * wraps its content, and is drawn on the view; the view's client then hears that the page finished.
 * No script runs and no url is fetched; all else is Robolectric's own web view shadow.
 */
@Implements(WebView.class)
public class ShadowSystemWebView extends ShadowWebView {
    @RealObject
    private WebView mRealView;

    private CharSequence mText = "";
    private Layout mLayout;

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        show(data);
        finish(historyUrl == null ? "about:blank" : historyUrl);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        show(data);
        finish("data:" + mimeType + "," + data);
    }

    /** The page is loaded: the view's client hears it, as the engine tells it after the load. */
    private void finish(String url) {
        mRealView.post(() -> {
            if (getWebViewClient() != null) {
                getWebViewClient().onPageFinished(mRealView, url);
            }
        });
    }

    private void show(String html) {
        String body = html == null ? "" : html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "");
        mText = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        mLayout = null;
        mRealView.setWillNotDraw(false);
        mRealView.requestLayout();
        mRealView.invalidate();
    }

    /** The view as the engine measures it, high enough for the page's text when it wraps it. */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        reflector(WebViewReflector.class, mRealView).onMeasure(widthSpec, heightSpec);
        int width = mRealView.getMeasuredWidth() - mRealView.getPaddingLeft() - mRealView.getPaddingRight() - 2 * margin();
        if (mText.length() == 0 || width <= 0) {
            return;
        }
        if (mLayout == null || mLayout.getWidth() != width) {
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    mRealView.getResources().getDisplayMetrics()));
            mLayout = StaticLayout.Builder.obtain(mText, 0, mText.length(), paint, width).build();
        }
        int height = View.resolveSize(mLayout.getHeight() + 2 * margin() + mRealView.getPaddingTop() + mRealView.getPaddingBottom(), heightSpec);
        ReflectionHelpers.callInstanceMethod(View.class, mRealView, "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, mRealView.getMeasuredWidth()),
                ReflectionHelpers.ClassParameter.from(int.class, height));
    }

    /** The engine takes the frame that its parent lays the view out in (the view's own frame). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, mRealView).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (mLayout != null) {
            canvas.save();
            canvas.translate(mRealView.getPaddingLeft() + margin(), mRealView.getPaddingTop() + margin());
            mLayout.draw(canvas);
            canvas.restore();
        }
    }

    private int margin() {
        return Math.round(8 * mRealView.getResources().getDisplayMetrics().density);
    }

    @ForType(WebView.class)
    interface WebViewReflector {
        @Direct
        void onMeasure(int widthSpec, int heightSpec);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
