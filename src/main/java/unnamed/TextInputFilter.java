package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

/**
 * Base of the app's input filters: a subclass filters in doFilter and may refuse the whole edit
 * by interruptFilter; a refused or cut edit is reported to the listener under getFilterType().
 */
abstract class TextInputFilter implements InputFilter {
    private InputFilterBuilder.OnFilterListener mListener;

    public void setOnFilterListener(InputFilterBuilder.OnFilterListener listener) {
        mListener = listener;
    }

    /** The id the listener hears when this filter cuts or refuses an edit. */
    protected abstract int getFilterType();

    /**
     * @return the text to insert instead of source[start, end), or null to keep it
     */
    protected abstract CharSequence doFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            throws InterruptedFilterException;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            return doFilter(source, start, end, dest, dstart, dend);
        } catch (InterruptedFilterException e) {
            onExceedLimit();
            return "";
        }
    }

    /** The text as it would read after the edit. */
    protected String getResultText(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
    }

    protected void interruptFilter() throws InterruptedFilterException {
        throw new InterruptedFilterException();
    }

    protected void onExceedLimit() {
        if (mListener != null) {
            mListener.onFilter(getFilterType());
        }
    }
}
