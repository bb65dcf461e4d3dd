/*
 * List holder for text favorites (type 1). It binds the entity's message content into a text view,
 * cut to about two lines of 320dp with a trailing ellipsis. The view is found during inflation,
 * and reset hides it until text is bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

class FavoriteTextHolder extends CollectionEmptyItemHolder {
    protected MessageItemTextView textView = null;

    public FavoriteTextHolder(Context context, int layoutId, RelativeLayout layout)
    {
        super(context, layoutId, layout);
        // The text view field is set only here; reset and setEllipsizedText both need it.
        inflateView(layoutId);
    }

    @Override
    public void reset()
    {
        this.textView.setText(null);
        this.textView.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(int layoutId)
    {
        View v=super.inflateView(layoutId);
        this.textView = ((MessageItemTextView)this.childrenView.findViewById(R.id.txt_detail));
        this.childrenView.setTag(this);
        // A mask of 0 turns off automatic linkifying of the text.
        this.textView.setAutoLinkMaskCompat(0);
        return v;
    }

    public void setEllipsizedText(CharSequence text)
    {
        // Null or empty text leaves the view cleared and hidden, as reset left it.
        if ((text == null) || (text.length() <= 0)){
            return;
        }

        StringBuilder stringBuilder = new StringBuilder(text);

        TextPaint paint = this.textView.getPaint();
        // Paint size is synced to the view so that measuring matches what is drawn.
        paint.setTextSize(this.textView.getTextSize());
        float dots = paint.measureText("...");
        int nlpos = stringBuilder.indexOf("\n");
        int width = AppUtils.dip2px(320.0F);
        // a short first line leaves its unused width out of the two-line budget
        if (nlpos > 0) {
            float firstLineWidth = paint.measureText(stringBuilder.substring(0, nlpos));
            if (firstLineWidth < width) {
                dots += width - firstLineWidth;
            }
        }
        float lineWidth = width * 2 - dots;
        CharSequence ellipsized = TextUtils.ellipsize(text, paint, lineWidth, TextUtils.TruncateAt.END);

        this.textView.setText(ellipsized);
        this.textView.setVisibility(View.VISIBLE);
    }


    @Override
    public void bindData(Object data)
    {
        setEllipsizedText(((CollectionEntity) data).message.getContent());
    }

    @Override
    public int getType()
    {
        return 1;
    }


}
