/*
 * Shows a spinner with no title bar as the whole content of a dialog. Only the Builder can make
 * one, and a touch outside never closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small modal spinner shown while the scanner saves or processes pictures.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // Must run before setContentView; the platform refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        /**
         * False unless set, so by default the back key does not dismiss the dialog.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context, cancelable);
        }

        /**
         * Same as build: each call makes a new dialog.
         */
        public LoadingDialog create() {
            return build();
        }
    }
}
