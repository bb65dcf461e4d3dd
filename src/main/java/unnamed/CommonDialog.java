/*
 * Each builder collects its settings and lists, then create() assembles a fresh CommonDialog by
 * adding views in order to its vertical content layout: the title first, then the message or the
 * menu items, then, for messages, the button bar. show() only calls create() and shows the result,
 * so each call yields a new dialog. Click handlers are bound at create time from the lists'
 * current entries.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用对话框：MessageBuilder 做带标题、正文和一排按钮的提示框，MenuBuilder 做一列可点的菜单项。
 * 按钮的回调收到对话框和按钮的序号；菜单项的回调收到对话框和菜单项的序号。
 */
public class CommonDialog extends Dialog {
    protected final LinearLayout content;

    public CommonDialog(Context context) {
        super(context);
        // The same 16dp, converted to pixels, pads all four sides of the content layout.
        int pad = DensityUtil.dp2px(context, 16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
    }

    /**
     * Adds nothing for a null or empty title; builders call it first so the title sits at the top.
     */
    void addTitle(CharSequence title) {
        if (title != null && title.length() > 0) {
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setTextSize(18);
            content.addView(view);
        }
    }

    /**
     * T is the concrete builder itself, so setTitle can return it and chains keep the subclass's
     * methods; the cast in setTitle holds only while each subclass names itself as T.
     */
    abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        protected CharSequence title;

        Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T setTitle(CharSequence title) {
            this.title = title;
            return (T) this;
        }

        /**
         * Resolves the resource to text right away through the builder's context.
         */
        public T setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        public abstract CommonDialog create();

        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class MessageBuilder extends Builder<MessageBuilder> {
        private CharSequence message;
        /**
         * Kept parallel with actionListeners: addAction appends to both, so position i in one
         * matches position i in the other.
         */
        private final List<CharSequence> actionTexts = new ArrayList<CharSequence>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<QMUIDialogAction.ActionListener>();

        public MessageBuilder(Context context) {
            super(context);
        }

        public MessageBuilder(Context context, CharSequence message) {
            super(context);
            this.message = message;
        }

        public MessageBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageBuilder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public MessageBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        public MessageBuilder addAction(int textResId, QMUIDialogAction.ActionListener listener) {
            return addAction(context.getText(textResId), listener);
        }

        @Override
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.addTitle(title);
            // A null message adds no body view; an empty one still adds a blank TextView.
            if (message != null) {
                TextView view = new TextView(context);
                view.setText(message);
                dialog.content.addView(view);
            }
            // The bar is added even with no actions, leaving an empty row.
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                // Copied per iteration so each button reports its own position; the third action
                // added reports 2.
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener, this code leaves the dialog open, so closing it is up
                        // to the listener; without one, the click just dismisses.
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                bar.addView(button);
            }
            // Full width lets the bar's END gravity push the buttons to the trailing edge.
            dialog.content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }

    public static class MenuBuilder extends Builder<MenuBuilder> {
        private final List<QMUIDialogMenuItemView> items = new ArrayList<QMUIDialogMenuItemView>();
        /**
         * Parallel to items in the same way as the action lists.
         */
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<DialogInterface.OnClickListener>();

        public MenuBuilder(Context context) {
            super(context);
        }

        public MenuBuilder addItem(QMUIDialogMenuItemView item, DialogInterface.OnClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        @Override
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.addTitle(title);
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                final DialogInterface.OnClickListener listener = listeners.get(i);
                QMUIDialogMenuItemView item = items.get(i);
                // This replaces any click listener the caller had set on the item view.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener makes the item inert: unlike message buttons, the dialog
                        // is not dismissed.
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                dialog.content.addView(item);
            }
            return dialog;
        }
    }
}
