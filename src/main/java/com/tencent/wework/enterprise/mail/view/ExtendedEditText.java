/*
 * Text field that paints a fixed prefix in the hint colour before the typed text and a thin
 * underline along its bottom edge. onMeasure measures the prefix, getCompoundPaddingLeft widens
 * the left padding by that width so typed text starts after it, and onDraw paints the prefix and
 * the line over the normal rendering.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zhengwu.wuhan.R;

import unnamed.LogUtil;

public class ExtendedEditText extends EditText
{
  String suffix = "";
  String mPrefix = "";
  /**
   * ARGB underline colour, black with alpha 0x26; also the fallback when the attribute is not set.
   */
  int lineColor = 0x26000000;
  int lineWidth = 1;
  Rect prefixBounds = new Rect();
  Rect suffixBounds = new Rect();
  
  /**
   * Reused holder for the clip bounds so onDraw allocates nothing per frame.
   */
  Rect mRect = new Rect();
  
  public ExtendedEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    if (attrs != null)
    {
      try
      {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendedEditText);
        
        // Indexes 0 to 3 are positions in the ExtendedEditText styleable array. A missing prefix
        // becomes an empty string so onMeasure can take its length.
        String prefixStr = typedArray.getString(0);
        setPrefix(prefixStr == null ? "" : prefixStr);
        
        setSuffix(typedArray.getString(3));
        
        lineColor = typedArray.getColor(1, 0x26000000);
        // Accepts a dimension and falls back to 1 pixel when the attribute is unset.
        lineWidth = typedArray.getLayoutDimension(2, 1);
        
        typedArray.recycle();
      }
      catch (Throwable th)
      {
        // A failure while reading attributes is logged, and the field defaults stay in effect.
        LogUtil.warn("ExtendedEditText", th);
      }
    }
  }
  
  public void setPrefix(String prefixStr)
  {
    mPrefix = prefixStr;
  }
  
  public void setSuffix(String suffixStr)
  {
    suffix = suffixStr;
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The prefix width must be known before super.onMeasure, which lays out the text using
    // getCompoundPaddingLeft.
    getPaint().getTextBounds(mPrefix, 0, mPrefix.length(), prefixBounds);
    // Adds the width of two spaces as a gap between the prefix and the typed text.
    prefixBounds.right += getPaint().measureText("  ");
    
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    
    // The shared text paint is borrowed for the prefix and the line. Its colour, stroke width and
    // style are saved here and restored at the end so later text draws do not inherit them.
    final int textColor = getPaint().getColor();
    final float textSize = getPaint().getStrokeWidth();
    final Paint.Style textStyle = getPaint().getStyle();
    
    getPaint().setColor(getHintTextColors().getDefaultColor());
    // super.getCompoundPaddingLeft gives the padding without the prefix, so the prefix lands in
    // the space the override reserves. Adding getScrollX keeps it in place while the text scrolls.
    canvas.drawText(mPrefix, super.getCompoundPaddingLeft() + getScrollX(), getBaseline(), getPaint());
    
    canvas.getClipBounds(mRect);
    getPaint().setStrokeWidth(lineWidth);
    getPaint().setStyle(Paint.Style.STROKE);
    getPaint().setColor(lineColor);
    // Drawing at bottom minus half the width keeps the stroke inside the clip: width 2 and bottom
    // 100 give y 99, covering 98 to 100.
    canvas.drawLine(super.getCompoundPaddingLeft(), mRect.bottom - lineWidth / 2f, mRect.right, mRect.bottom - lineWidth / 2f, getPaint());
    
    getPaint().setColor(textColor);
    getPaint().setStrokeWidth(textSize);
    getPaint().setStyle(textStyle);
    
  }
  
  @Override
  public int getCompoundPaddingLeft()
  {
    // Moves the text start right by the prefix box: padding 10 plus a 40-pixel prefix gives 50.
    return super.getCompoundPaddingLeft() + prefixBounds.width();
  }
}
