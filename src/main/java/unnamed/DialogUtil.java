/*
 * Static helpers that build, show and track the app's dialogs: message and icon dialogs with
 * buttons, list pickers, text input, code verification and progress indicators. Most public entry
 * points are thin overloads that fill in defaults and forward to a handful of builders, chiefly
 * showIconDialogWithOptions, showFullCommonDialog, showInputDialogFull and the list builders.
 * Builders of common dialogs first call dismissCommonDialog, which cancels the dialog held in
 * commonDialogRef. showPersistentDialog and createCommonDialog store their dialog there, and
 * getCommonDialog, the index accessors and dismiss read it back. Most builders catch exceptions
 * from show() and log them, then return either null or the dialog that failed to show. Delayed
 * progress goes through one pending Runnable on a main-thread Handler, which dismissProgress3
 * removes before closing any visible progress.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.common.views.VerifyInputView;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogUtil {
    /**
     * Soft references let a tracked dialog be garbage-collected under memory pressure, so every
     * reader must treat get() returning null as "no dialog".
     */
    public static SoftReference<CustomDialog> commonDialogRef = null;

    public static SoftReference<CustomListDialog> listDialogRef = null;

    public static SoftReference<CustomInputDialog> inputDialogRef = null;

    public static SoftReference<CustomProgressDialog> progressDialogRef = null;

    public static SoftReference<CustomInfoListDialog> multiButtonDialogRef = null;
    /**
     * Bound to the main looper, so the delayed progress task always runs on the UI thread
     * whichever thread posts it.
     */
    static Handler sHandler = new Handler(Looper.getMainLooper());

    public static boolean isShowing() {
        // Only the common, list, input and progress references are checked; each check goes
        // through the null-tolerant helper below.
        return isShowing(commonDialogRef) || isShowing(listDialogRef) || isShowing(inputDialogRef)
                || isShowing(progressDialogRef);
    }

    /**
     * Reads the referent once, so a dialog collected after the null check is not read again.
     */
    private static boolean isShowing(SoftReference<? extends Dialog> dialogRef) {
        // A null reference and a cleared referent both count as not showing.
        Dialog dialog = (dialogRef != null) ? dialogRef.get() : null;
        return (dialog != null) && dialog.isShowing();
    }

    public static boolean isCommonDialogShowing() {
        try {
            // Any Throwable raised while reading the reference or asking the dialog yields false
            // instead of propagating.
            return  (commonDialogRef != null) && (commonDialogRef.get() != null) &&
                    commonDialogRef.get().isShowing();
        }catch(Throwable e) {
            return false;
        }
    }

    public static void dismiss() {
        // Each tracked dialog is closed only if it is currently showing; the references themselves
        // are left in place.
        if (isShowing(commonDialogRef)) {
            commonDialogRef.get().dismiss();
        }
        if (isShowing(listDialogRef)) {
            listDialogRef.get().dismiss();
        }
        if (isShowing(inputDialogRef)) {
            inputDialogRef.get().dismiss();
        }
        if (isShowing(progressDialogRef)) {
            progressDialogRef.get().dismiss();
        }
    }

    public static CustomDialog showConfirmDialog(Context context, String title, CharSequence message, String ok, String cancel)
    {
        // With no listener, button clicks reach nobody and only close the dialog.
        return showSimpleDialog(context, title, message, ok, cancel, null);
    }

    public static CustomDialog showConfirmDialog(Context context, String title, CharSequence message, String ok, String cancel, final DialogInterface.OnClickListener l)
    {
        return showSimpleDialog(context, title, message, ok, cancel, l);
    }

    public static CustomDialog showIconDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, final DialogInterface.OnClickListener l)
    {
        // Supplies no icon and 32767 as maxLines, then forwards.
        return showIconDialog(context, null, title, message, 32767, positiveString, negativeString, l);
    }

    public static CustomDialog showIconDialog(Context context, Drawable iconDrawable, String title, CharSequence message, int maxLines, String positiveString, String negativeString, final DialogInterface.OnClickListener l)
    {
        // Forwards with cancelable set to true, and showCancelableIconDialog then also sets
        // backAsPositive to true.
        return showCancelableIconDialog(context, iconDrawable, title, message, maxLines, positiveString, negativeString, true, l);
    }

    public static CustomDialog showFullCommonDialog(Context context, Drawable iconDrawable, View.OnClickListener iconClickListener, String title, CharSequence message, Drawable iconNextDrawable, int maxLines, String positiveString, String negativeString, String neutralString, boolean cancelable, final DialogInterface.OnClickListener l) {
        // Cancels any tracked common dialog first; the new dialog itself is not stored in
        // commonDialogRef, so a later builder cannot cancel it through that path.
        dismissCommonDialog();
        CustomDrawableDialog dialog = new CustomDrawableDialog(context);
        dialog.setTitle(title);
        // The icon gets its own click listener, separate from the button listener l.
        dialog.setIconWithListener(iconDrawable, iconClickListener);
        dialog.setMessage(message);

        // The positive, negative and left buttons all share listener l, which can tell them apart
        // by the which argument.
        dialog.setPositiveButton(positiveString, l);
        dialog.setNegativeButton(negativeString, l);
        dialog.setLeftButton(neutralString, l);

        dialog.setDialogSize(200, 100);
        // cancelable only controls dismissal by touching outside; back-key behaviour is left at
        // the dialog's default here.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setMaxLines(maxLines);
        // iconNextDrawable is a second drawable, set apart from the clickable icon above.
        dialog.setDrawable(iconNextDrawable);
        try {
            dialog.show();
        } catch (Exception e) {
            // A failed show() returns null, so callers must null-check the result.
            dialog = null;
            Logger.w("DialogUtil", "showCommonDialog: ", e);
        }
        return dialog;
    }


    public static CustomDialog showCancelableIconDialog(Context context, Drawable iconDrawable, String title, CharSequence message, int maxLines, String positiveString, String negativeString, boolean cancelable, final DialogInterface.OnClickListener l) {
        // Passes backAsPositive as true, which becomes the dialog's setCancelable flag in the
        // builder below.
        return showIconDialogWithOptions(context, iconDrawable, title, message, maxLines, positiveString, negativeString, cancelable, true, l);
    }

    public static CustomDialog showIconDialogWithOptions(Context context, Drawable iconDrawable, String title, CharSequence message, int maxLines, String positiveString, String negativeString, boolean cancelable, boolean backAsPositive, final DialogInterface.OnClickListener l) {
        // Closes the previously tracked common dialog so two of them are not stacked; this dialog
        // is not recorded in commonDialogRef here.
        dismissCommonDialog();
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setIcon(iconDrawable);

        dialog.setMessage(message);

        dialog.setPositiveButton(positiveString, l);
        dialog.setNegativeButton(negativeString, l);

        dialog.setDialogSize(200, 100);
        // cancelable decides outside-touch dismissal, while backAsPositive at the next
        // setCancelable call decides whether back can cancel.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setMaxLines(maxLines);

        dialog.setCancelable(backAsPositive);
        try {
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            Logger.w("DialogUtil", "showCommonDialog: ", e);
        }
        return dialog;
    }

    public static CustomDialog showIconDialogWithCancel(Context context, Drawable iconDrawable, String title, CharSequence message, int maxLines, String positiveString, String negativeString, boolean cancelable, boolean backAsPositive, final DialogInterface.OnClickListener l, DialogInterface.OnCancelListener onCancelListener) {
        // Unlike the builder above, construction and setup sit inside the try as well, so a
        // failure while building also ends in a null return.
        dismissCommonDialog();
        CustomDialog dialog = null;
        try {
            dialog = new CustomDialog(context);
            dialog.setTitle(title);
            dialog.setIcon(iconDrawable);

            dialog.setMessage(message);

            dialog.setPositiveButton(positiveString, l);
            dialog.setNegativeButton(negativeString, l);
            // The cancel listener fires when the dialog is cancelled by back or an outside touch,
            // which only happen if backAsPositive and cancelable allow them.
            dialog.setOnCancelListener(onCancelListener);

            dialog.setDialogSize(200, 100);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setMaxLines(maxLines);

            dialog.setCancelable(backAsPositive);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            Logger.w("DialogUtil", "showCommonDialog: ", e);
        }
        return dialog;
    }

    public static CustomDialog showIndexedDialog(Context context, String title, CharSequence message, int maxLines, String positiveString, String negativeString, final DialogInterface.OnClickListener l)
    {
        // Forwards with no icon, keeping the caller's maxLines.
        return showIconDialog(context, null, title, message, maxLines, positiveString, negativeString, l);
    }

    public static CustomDialog showDialogWithImages(Context context, String title, CharSequence message, String btnLeft, String btnRight, String neutralString, Drawable leftIcon, Drawable rightIconDrawable, View.OnClickListener rightIconClickListener, final DialogInterface.OnClickListener l, boolean keepTitle) {
        // Parameters are remapped: rightIconDrawable and its listener become the clickable icon,
        // leftIcon becomes the secondary drawable, btnLeft and btnRight become the positive and
        // negative buttons, and keepTitle becomes the outside-touch cancel flag.
        return showFullCommonDialog(context, rightIconDrawable, rightIconClickListener, title, message, leftIcon, 32767, btnLeft, btnRight, neutralString, keepTitle, l);
    }

    public static CustomDialog showSimpleDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, final DialogInterface.OnClickListener l)
    {
        // Path to the shared builder: showSimpleDialog to showIndexedDialog to showIconDialog to
        // showCancelableIconDialog to showIconDialogWithOptions, with maxLines 32767 and both
        // cancel flags true.
        return showIndexedDialog(context, title, message, 32767, positiveString, negativeString, l);
    }

    public static CustomDialog showSimpleDialog(Context context, String title, CharSequence message, String positiveString, String negativeString)
    {
        return showSimpleDialog(context, title, message, positiveString, negativeString, null);
    }

    public static CustomDialog showPersistentDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, final DialogInterface.OnClickListener l) {
        // Built with outside-touch cancel off, and setCancelable(false) below overrides the
        // back-key flag the builder set to true, so only a button can close it.
        CustomDialog dialog = showCancelableIconDialog(context, null, title, message, 32767, positiveString, negativeString, false, l);
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        // Recorded as the tracked common dialog so the next builder cancels it; if showing failed
        // the reference holds null and get() returns null.
        commonDialogRef = new SoftReference<>(dialog);
        return dialog;
    }

    public static void setCancelOnTouchOutside(final Dialog dialog) {
        if (dialog != null) {
            try {
                // Back-key cancelling is enabled as well as the touch handling below.
                dialog.setCancelable(true);
                View view = dialog.getWindow().getDecorView();
                if (view != null) {
                    // Any touch on the decor view, inside or outside the content, dismisses the
                    // dialog, and returning true consumes the event.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            dialog.dismiss();
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                // Failures, for example a dialog with no window, are logged and the dialog is left
                // unchanged.
                Logger.w("DialogUtil", "setDialogCancelOutside err: ", e);
            }
        }
    }

    public static CustomListDialog showSelectList(Context context, CharSequence titleText, final List<MenuItem2> items,
                                                  boolean iconEnable, int currentSelectionIndex, int singleChoicePosition, final CustomListDialog.ItemSelectionListener itemListener)
    {
        // Stays null if anything below throws, including construction, and that null is what the
        // method returns.
        CustomListDialog dialog = null;

        try
        {
            dialog = new CustomListDialog(context);
            final CheckableListAdapter adapter = new CheckableListAdapter(context);

            final CustomListDialog listDialog = dialog;
            // Dismisses the dialog before notifying, so the listener runs after the list has
            // closed; the clicked row index is looked up directly in items.
            final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long n) {
                    if (listDialog.isShowing()) {
                        listDialog.dismiss();
                    }
                    if (itemListener != null) {
                        itemListener.onItemSelected(items.get(position));
                    }
                }
            };

            dialog.setTitleText(titleText);
            // singleChoicePosition goes to the adapter's setSelectIconRes, while
            // currentSelectionIndex goes to the dialog's setSingleChoicePosition two steps later.
            adapter.setSelectIconRes(singleChoicePosition);
            // iconEnable is passed to the adapter along with the items.
            adapter.setItemList(items, iconEnable);

            dialog.setAdapter(adapter, o);
            dialog.setSingleChoicePosition(currentSelectionIndex);

            dialog.show();
        }
        catch (Exception e)
        {
            Logger.w("DialogUtil", e.getMessage());
            dialog = null;
        }

        return dialog;
    }

    /** A list of plain texts; the listener is told the chosen text's index as which. */
    public static CustomListDialog showItemList(Context context, CharSequence title, List<? extends CharSequence> texts, final DialogInterface.OnClickListener l) {
        // Each text becomes a MenuItem2 built from its string form and its index i; a null entry
        // becomes the string "null" through String.valueOf.
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        for (int i = 0; i < texts.size(); i++) {
            items.add(new MenuItem2(String.valueOf(texts.get(i)), i));
        }
        // A one-slot array lets the anonymous listener reach the dialog, which only exists after
        // showItemList returns; clicks can only come after that assignment.
        final CustomListDialog[] dialog = new CustomListDialog[1];
        dialog[0] = showItemList(context, title, items, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                if (l != null) {
                    l.onClick(dialog[0], item.id);
                }
            }
        });
        return dialog[0];
    }

    public static CustomListDialog showItemList(Context context, CharSequence title, final List<MenuItem2> items, final CustomListDialog.ItemSelectionListener itemListener) {
        // Unlike showSelectList, construction happens outside any try, so a constructor failure
        // propagates to the caller.
        final CustomListDialog listDialog = new CustomListDialog(context);

        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (itemListener != null) {
                    itemListener.onItemSelected(items.get(position));
                }
            }
        };

        listDialog.setTitleText(title);

        // The adapter is given items before the null check below, which guards only the call to
        // show().
        adapter.setItems(items);

        listDialog.setAdapter(adapter, o);

        // With a null or empty list the dialog is returned without being shown, so the caller must
        // not assume it is visible.
        if (items != null && items.size() > 0)
        {
            try {
                listDialog.show();
            } catch (Exception e) {
                Logger.w("DialogUtil", e.getMessage());
            }
        }

        return listDialog;
    }

    public static CustomListDialog showItemListWithCancel(Context context, String title, final List<MenuItem2> items, final CustomListDialog.ItemSelectionListener itemListener, DialogInterface.OnCancelListener onCancelListener) {
        final CustomListDialog listDialog = new CustomListDialog(context);

        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (itemListener != null) {
                    itemListener.onItemSelected(items.get(position));
                }
            }
        };

        listDialog.setTitleText(title);

        adapter.setItems(items);

        listDialog.setAdapter(adapter, o);

        listDialog.setOnCancelListener(onCancelListener);

        // Back is turned into cancel() and consumed, so the OnCancelListener above runs on back as
        // well as on an outside touch.
        listDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });

        try {
            listDialog.show();
            // Set after show() and inside the try, so it is skipped when showing fails.
            listDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            Logger.w("DialogUtil", e.getMessage());
        }
        return listDialog;
    }

    public static CustomListDialog showItemListWithType(Context context, String title, boolean taskDetail, final List<MenuItem2> items, final CustomListDialog.ItemSelectionListener itemListener) {
        final CustomListDialog listDialog = new CustomListDialog(context);

        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (itemListener != null) {
                    itemListener.onItemSelected(items.get(position));
                }
            }
        };
        // taskDetail limits the title to one line; otherwise two lines are allowed.
        if (taskDetail) {
            listDialog.setTitleMaxLines(1);
        } else {
            listDialog.setTitleMaxLines(2);
        }
        listDialog.setTitleText(title);
        // Uses setItemList with icons enabled, whereas the other item lists here call setItems.
        adapter.setItemList(items, true);
        listDialog.setAdapter(adapter, o);

        try {
            listDialog.show();
        } catch (Exception e) {
            Logger.w("DialogUtil", e.getMessage());
        }
        return listDialog;
    }

    public static CustomListDialog showItemListSingle(Context context, final String title, final List<MenuItem2> items, final CustomListDialog.ItemSelectionListener itemListener, DialogInterface.OnCancelListener cancel) {
        final CustomListDialog listDialog = new CustomListDialog(context);

        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (itemListener != null) {
                    itemListener.onItemSelected(items.get(position));
                }
            }
        };

        listDialog.setTitleText(title);

        // The title is limited to one line for this variant.
        listDialog.setTitleMaxLines(1);

        adapter.setItems(items);

        listDialog.setAdapter(adapter, o);

        listDialog.setOnCancelListener(cancel);

        // Back cancels and is consumed, so the cancel listener runs on back as well as on an
        // outside touch.
        listDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
        try {
            listDialog.show();
            listDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            Logger.w("DialogUtil", e.getMessage());
        }
        return listDialog;
    }

    public static CustomListDialog showStringList(Context context, String title, final List<String> stringList, final DialogInterface.OnClickListener l)
    {
        // Not simple mode and no cancel listener.
        return showStringListWithCancel(context, title, stringList, false, l, null);
    }

    public static CustomListDialog showStringListWithCancel(Context context, String title, final List<String> stringList, boolean simpleMode, final DialogInterface.OnClickListener l, DialogInterface.OnCancelListener cancel)
    {
        final CustomListDialog listDialog = new CustomListDialog(context);
        // Outside-touch cancel is set before show(), so it applies even though show() is inside a
        // try.
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.setOnCancelListener(cancel);
        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long n)
            {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (l != null) {
                    // The listener receives the list dialog as the DialogInterface and the clicked
                    // row position as which.
                    l.onClick(listDialog, position);
                }
            }
        };

        listDialog.setTitleText(title);

        // The simple-mode flag is applied before the data so the adapter uses it when the strings
        // arrive.
        adapter.setSimpleMode(simpleMode);
        adapter.updateData(stringList);

        listDialog.setAdapter(adapter, o);
        try
        {
            listDialog.show();
        }
        catch (Exception e)
        {
            Logger.w("DialogUtil", e.getMessage());
        }

        return listDialog;
    }

    /**
     * Ordered list of named actions; adding an existing key moves it to the end.
     */
    public static class ActionList {
        /**
         * keys and actions are parallel lists: index i of one always pairs with index i of the
         * other, which add keeps by removing and appending in both.
         */
        private ArrayList<String> keys = new ArrayList();
        private ArrayList<Runnable> actions = new ArrayList();

        public void add(String key, Runnable action) {
            // Null or empty keys are ignored, so the action is dropped too.
            if (!TextUtils.isEmpty(key)) {
                int index = this.keys.indexOf(key);
                // Re-adding a key moves it to the end: after add("a"), add("b"), add("a") the keys
                // read [b, a] and "a" carries the newest action.
                if (index >= 0) {
                    this.keys.remove(index);
                    this.actions.remove(index);
                }
                this.keys.add(key);
                this.actions.add(action);
            }
        }

        public List<String> getKeys() {
            // Callers get a read-only view backed by the live list, so later add calls show up in
            // it.
            return Collections.unmodifiableList(this.keys);
        }

        public void runAction(int index) {
            // Out-of-range indexes, including -1, are ignored rather than thrown.
            if (index < 0 || index >= this.actions.size()) {
                return;
            }
            this.actions.get(index).run();
        }
    }

    public static CustomListDialog showProvidedList(Context context, String title, KeyedTaskList taskList)
    {
        final CustomListDialog listDialog = new CustomListDialog(context);
        listDialog.setCanceledOnTouchOutside(true);

        final CheckableListAdapter adapter = new CheckableListAdapter(context);
        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long n)
            {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                // The clicked row position is handed to the task list, which is expected to match
                // the order of getTitles().
                taskList.runItem(position);
            }
        };

        listDialog.setTitleText(title);

        // Rows show the task list's titles in its order.
        adapter.updateData(taskList.getTitles());

        listDialog.setAdapter(adapter, o);
        try
        {
            listDialog.show();
        }
        catch (Exception e)
        {
            Logger.w("DialogUtil", e.getMessage());
        }

        return listDialog;
    }

    public static CustomListDialog showSingleChoiceList(Context context, String title, final List<String> list, boolean enableSingleLine, final DialogInterface.OnClickListener onClickListener, int currentIndex)
    {
        final CustomListDialog listDialog = new CustomListDialog(context);
        final CheckableListAdapter adapter = new CheckableListAdapter(context);

        final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long n)
            {
                if (listDialog.isShowing()) {
                    // The row is marked checked only if the dialog was still showing, and then it
                    // is dismissed; the listener is notified either way.
                    listDialog.setItemChecked(position);
                    listDialog.dismiss();
                }
                if (onClickListener != null) {
                    onClickListener.onClick(listDialog, position);
                }
            }
        };

        // enableSingleLine chooses a one-line title; otherwise two lines.
        listDialog.setTitleMaxLines(enableSingleLine ? 1 : 2);

        listDialog.setTitleText(title);

        adapter.updateData(list);

        listDialog.setAdapter(adapter, o);
        try
        {
            listDialog.show();
            // Multi-choice mode is switched on after show() and before the check mark is set.
            listDialog.setMultiChoice(true);

            // currentIndex is clamped into the list: -3 becomes 0, and with 3 items an index of 5
            // becomes 2; with an empty list the clamp yields -1.
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            listDialog.setItemChecked(currentIndex > list.size() - 1 ? list.size() - 1 : currentIndex);
        }
        catch (Exception e)
        {
            Logger.w("DialogUtil", e.getMessage());
        }

        return listDialog;
    }

    public static CustomListDialog showRichList(Context context, String title, final List<String> list, int[] resids, final DialogInterface.OnClickListener onClickListener)
    {
        CustomListDialog dialog = null;

        // Each string needs exactly one icon id; 3 strings with 2 ids log an error and return null
        // without building a dialog.
        if (list.size() != resids.length)
        {
            Logger.e("DialogUtil", "content error");
        }
        else {
            dialog = new CustomListDialog(context);
            final CheckableListAdapter adapter = new CheckableListAdapter(context);
            final CustomListDialog listDialog = dialog;
            final AdapterView.OnItemClickListener o = new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long n)
                {
                    if (listDialog.isShowing()) {
                        listDialog.dismiss();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(listDialog, position);
                    }
                }
            };

            dialog.setTitleText(title);

            // Every row uses the height given by the rich-item dimension resource.
            adapter.setRichData(list, resids, AppUtils.getDimensionPixelSize2(R.dimen.common_list_dialog_rich_item_height));

            dialog.setAdapter(adapter, o);

            try
            {
                dialog.show();
            }
            catch (Exception e)
            {
                Logger.w("DialogUtil", e.getMessage());
            }
        }
        return dialog;
    }

    public static Dialog showWaitingDialog(Context context) {
        // Returns the dialog without showing it; the caller must call show().
        return createProgressDialog(context, AppUtils.getString(R.string.login_waiting));
    }

    public static Dialog createProgressDialog(Context context) {
        return createProgressDialog(context, null);
    }

    public static Dialog createProgressDialog(Context context, String message) {
        // The layout is inflated without a parent, so its own layout params are dropped and
        // wrap-content params are supplied at setContentView below.
        View v = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog_layout, null);
        ((TextView) v.findViewById(R.id.dialog_text)).setText(message);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.common_progress_dialog);
        // The dialog is created with the progress theme and is neither shown nor tracked in
        // progressDialogRef.
        Dialog mProgressDialog = new Dialog(context, R.style.AppTheme_ProgressDialog);
        mProgressDialog.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return mProgressDialog;
    }

    // Cancels the tracked common dialog and always clears the reference.
    private static void dismissCommonDialog() {
        // Only acts when a referent is still alive; if it has already been collected,
        // commonDialogRef is left as it is.
        if (commonDialogRef != null) {
            CustomDialog dialog = commonDialogRef.get();
            if (dialog != null) {
                try {
                    // cancel() rather than dismiss(), so the old dialog's OnCancelListener is told
                    // it was replaced.
                    dialog.cancel();
                    commonDialogRef = null;
                } catch (Exception e) {
                } finally {
                    // The finally block clears the reference even when cancel() throws, and that
                    // exception is swallowed.
                    commonDialogRef = null;
                }
            }
        }
    }

    public static BaseDialog showVerifyDialog(Context context, String message, String tipText, final boolean nextEnabled, final VerifyInputView.VerifyListener listener) {
        final BaseDialog dialog =  new BaseDialog(context);
        dialog.requestWindowFeature(1);
        // Outside touches do not close it, while back still cancels.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        final VerifyInputView view = new VerifyInputView(context);
        view.setTitle(message);
        view.setMessage(tipText, nextEnabled);
        // Width comes from the common dialog-width dimension; height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(AppUtils.getDimensionPixelSize2(R.dimen.common_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setVerifyLisener(new VerifyInputView.VerifyListener() {
            public boolean onRequestCode(VerifyInputView view) {
                // With no listener a code request reports false.
                return listener != null ? listener.onRequestCode(view) : false;
            }

            public void onSubmit(VerifyInputView view, String code, boolean isOk) {
                // The keyboard is hidden and the listener told before the dialog is dismissed; the
                // dialog closes after every submit whatever isOk says.
                AppUtils.hideSoftInput(view);
                if (listener != null) {
                    listener.onSubmit(view, code, isOk);
                }
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.w("DialogUtil", e.getMessage());
        }
        return dialog;
    }

    public static CustomInputDialog showInputDialog(Context context, String title, String message, String acceptName, String cancelName, String hintText, int minInbox, final CustomInputDialog.InputValidator inputCallback)
    {
        // Forwards with no default text, which leaves the positive button disabled at first.
        return showInputDialogSimple(context, title, message, acceptName, cancelName, hintText, null, minInbox, inputCallback);
    }


    public static CustomInputDialog showInputDialogWithWatcher(Context context, String title, String message, String acceptName, String cancelName, String hintText, String contentText, int minInbox ,  TextWatcher watcher, final CustomInputDialog.InputValidator inputCallback)
    {
        CustomInputDialog dialog = null;

        try
        {
            dialog = new CustomInputDialog(context);

            dialog.setTitleText(title);

            dialog.setHintText(hintText);
            dialog.setInputType(minInbox);

            dialog.setMessage(message);
            // A blank or null contentText starts the field empty and keeps the positive button
            // disabled; otherwise the text is pre-filled and the button enabled.
            dialog.setEditContent(StringUtils2.isBlankOrNull(contentText) ? "" : contentText);
            dialog.setPositiveDisabled(StringUtils2.isBlankOrNull(contentText));

            final CustomInputDialog dialogRef = dialog;
            dialog.setPositiveButton(acceptName, new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    AppUtils.hideSoftInput(v);
                    // The positive button calls validate with true and an empty string, not the
                    // typed text; the dialog closes only when validate returns true.
                    if (inputCallback.validate(true, "")) {
                        dialogRef.dismiss();
                    }
                }
            });
            dialog.setNegativeButton(cancelName, new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    AppUtils.hideSoftInput(v);

                    // The negative button reads the current input and passes it with false; a
                    // false result keeps the dialog open.
                    final String input = dialogRef.getInputText();
                    if (inputCallback.validate(false, input)) {
                        dialogRef.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            // The watcher is attached after the initial content is set.
            dialog.setTextWatcher(watcher);
            dialog.show();
        }
        catch (Exception e)
        {
            dialog = null;
            Logger.w("DialogUtil", "showCommonDialog: ", e);
        }

        return dialog;
    }

    public static CustomInputDialog showInputDialog(Context context, String title, String message, String positive, String negative, String hint, String defaultText, int minInbox, int maxLines, int maxLength, boolean canInputNothing, CustomInputDialog.InputValidator inputCallback)
    {
        // Forwards every argument unchanged to showInputDialogFull.
        return showInputDialogFull(context, title, message, positive, negative, hint, defaultText, minInbox, maxLines, maxLength, canInputNothing, inputCallback);
    }

    public static CustomInputDialog showInputDialogFull(Context context, String title, String message, String positive, String negative, String hint, String defaultText, int minInbox, int maxLines, int maxLength, final boolean canInputNothing, final CustomInputDialog.InputValidator inputCallback)
    {
        CustomInputDialog dialog = null;

        try
        {
            dialog = new CustomInputDialog(context);

            dialog.setTitleText(title);

            dialog.setHintText(hint);
            dialog.setInputType(minInbox);

            dialog.setMessage(message);
            dialog.setEditContent(StringUtils2.isBlankOrNull(defaultText) ? "" : defaultText);
            // The positive button starts disabled only when empty input is not allowed and there
            // is no default text; with canInputNothing true it always starts enabled.
            dialog.setPositiveDisabled(!canInputNothing && StringUtils2.isBlankOrNull(defaultText));
            dialog.setMaxInputLength(maxLength);
            dialog.setMaxInputLines(maxLines);
            // Empty input is allowed exactly when canInputNothing is true, matching the initial
            // button state above.
            dialog.setAllowEmptyInput(canInputNothing);

            final CustomInputDialog dialogRef = dialog;
            dialog.setPositiveButton(positive, new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    AppUtils.hideSoftInput(v);
                    // Same callback contract as the watcher variant: positive passes true with an
                    // empty string, and the dialog closes only on a true result.
                    if (inputCallback.validate(true, "")) {
                        dialogRef.dismiss();
                    }
                }
            });
            dialog.setNegativeButton(negative, new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    AppUtils.hideSoftInput(v);

                    final String input = dialogRef.getInputText();
                    // Negative passes false with the current text; returning false keeps the
                    // dialog open.
                    if (inputCallback.validate(false, input)) {
                        dialogRef.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        catch (Exception e)
        {
            dialog = null;
            Logger.w("DialogUtil", "showCommonDialog: ", e);
        }

        return dialog;
    }

    public static CustomInputDialog showInputDialogSimple(Context context, String title, String message, String positive, String negative, String placeHolder, String defaultText, int minInbox, final CustomInputDialog.InputValidator inputCallback)
    {
        // Forwards with one input line, 2147483647 (the largest int) as maxLength and empty input
        // not allowed.
        return showInputDialogFull(context, title, message, positive, negative, placeHolder, defaultText, minInbox, 1, 2147483647, false, inputCallback);
    }

    /**
     * At most one delayed progress task is pending at a time; it is replaced by postShowProgress
     * and removed by dismissProgress3.
     */
    static Runnable pendingProgressTask = null;
    public static void postShowProgress(final Context activity, final String text, long delayMs){
        // A new request cancels the previous pending one, so only the latest text and delay take
        // effect.
        if(pendingProgressTask != null){
            sHandler.removeCallbacks(pendingProgressTask);
            pendingProgressTask = null;
        }

        pendingProgressTask = new Runnable() {
            // The context is held weakly so the queued task does not keep it reachable; if it has
            // been collected by run time, nothing is shown.
            WeakReference<Context> contextRef = new WeakReference<Context>(activity);
            @Override
            public void run() {
                Context ctx = contextRef.get();
                if(ctx != null){
                    DialogUtil.showProgress(ctx, text);
                }
            }
        };

        // The task runs on the main thread after delayMs unless dismissProgress3 removes it first.
        sHandler.postDelayed(pendingProgressTask, delayMs);
    }

    public static void showProgress(Context context, String text) {
        // Only SuperActivity contexts can show progress; any other context is ignored.
        if (context != null && context instanceof SuperActivity) {
            ((SuperActivity) context).showProgress(text);
        }
    }

    public static void dismissProgress3(Context activity) {
        if (activity != null) {
            // Removing the pending task first stops a delayed show from firing after this
            // dismissal.
            if (pendingProgressTask != null) {
                sHandler.removeCallbacks(pendingProgressTask);
                pendingProgressTask = null;
            }
            if (activity instanceof SuperActivity) {
                ((SuperActivity) activity).dismissProgress();
            }
            // Also closes any tracked common, list, input or progress dialog that is showing.
            dismiss();
        }
    }



    public static CustomProgressDialog showCustomProgress(Context context, String text) {
        CustomProgressDialog ret = null;
        // The text is passed both to create and to setMessage.
        CustomProgressDialog dialog = CustomProgressDialog.create(context, text, null);
        dialog.setMessage(text);
        try {
            dialog.show();
            // ret is set only after show() succeeds, so a failed show returns null and the created
            // dialog is dropped.
            ret = dialog;
        } catch (Exception e) {
            Logger.w("DialogUtil", "showCustomProgressDialog: ", e);
        }
        return ret;
    }


    public static void showSingleSelectDialog(Context context, CharSequence title, List<SingleSelectItem> items, int checkItemPos, String positiveText, String cancelText, DialogInterface.OnClickListener l, AdapterView.OnItemClickListener listener, DialogInterface.OnCancelListener onCancelListener, boolean keepOpenOnIndex) {
        // keepOpenOnIndex becomes the dialog's cancelable flag, and the dialog is recorded in
        // commonDialogRef, so getCommonDialogIndex and setCommonDialogIndex operate on it.
        CustomDialog dlg = createCommonDialog(context, keepOpenOnIndex, onCancelListener);
        if (dlg != null) {
            // Title and each button are set only when their text is non-null; both buttons share
            // listener l.
            if (title != null) {
                dlg.setTitle(title);
            }
            if (positiveText != null) {
                dlg.setPositiveButton(positiveText, l);
            }
            if (cancelText != null) {
                dlg.setNegativeButton(cancelText, l);
            }
            // Row clicks go to listener, while checkItemPos sets the row the adapter starts with
            // checked.
            dlg.setAdapter(new SelectableListAdapter(context, items, checkItemPos), listener);
            try {
                dlg.show();
            } catch (Exception e) {
                Logger.w("DialogUtil", e.getMessage());
            }
        }
    }

    private static CustomDialog createCommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener l) {
        CustomDialog ret = null;
        try {
            // Cancels the previous tracked dialog before creating and recording the new one.
            dismissCommonDialog();
            ret = new CustomDialog(context);
            ret.setCancelable(cancelable);
            ret.setOnCancelListener(l);
            // Registering here lets dismiss, getCommonDialog and the index accessors reach this
            // dialog until it is collected or replaced.
            commonDialogRef = new SoftReference<>(ret);
        } catch (Exception e) {
            ret = null;
            Logger.w("DialogUtil", "createCustomDialog: ", e);
        }
        return ret;
    }

    public static int getCommonDialogIndex() {
        CustomDialog dialog = getCommonDialog();
        if (dialog != null) {
            return dialog.getSelectedPosition();
        }
        // -1 means no tracked common dialog is available.
        return -1;
    }

    public static void setCommonDialogIndex(int index) {
        CustomDialog dialog = getCommonDialog();
        if (dialog != null) {
            // Silently does nothing when no tracked dialog is available.
            dialog.setSelected2(index);
        }
    }

    public static CustomDialog getCommonDialog() {
        if (commonDialogRef != null) {
            // May return null even when the reference exists, once the dialog has been collected.
            return commonDialogRef.get();
        }
        return null;
    }

    public static CustomInfoListDialog showMultiButtonDialog(Context context, CharSequence title, String btnLeft, String btnRight, String item1, String item2, String item3, final DialogInterface.OnClickListener l) {
        CustomInfoListDialog dialog = null;
        try {
            dialog = new CustomInfoListDialog(context);

            dialog.setTitleText(title);
            // btnLeft becomes the positive button and btnRight the negative one; both share l.
            dialog.setPositiveButton(btnLeft, l);
            dialog.setNegativeButton(btnRight, l);

            dialog.setItem1Content(item1);
            dialog.setItem2Content(item2);
            dialog.setItem3Content(item3);

            // The dialog is not stored in multiButtonDialogRef here.
            dialog.show();
        } catch (Exception e) {
            Logger.w("DialogUtil", e.getMessage());
            dialog = null;
        }
        return dialog;
    }

    public static CustomDialog showDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, l);
    }

    public static CustomDialog showDialog(Context context, String title, CharSequence message, String positiveString, String negativeString) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, null);
    }

    public static CustomDialog showMessageDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, l);
    }

    public static CustomDialog showMessageDialog(Context context, String title, CharSequence message, String positiveString, String negativeString) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, null);
    }

    public static CustomDialog showTipDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, l);
    }

    public static CustomDialog showChoiceDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, l);
    }

    public static CustomDialog showAlertDialog(Context context, String title, CharSequence message, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showSimpleDialog(context, title, message, positiveString, negativeString, l);
    }

    /** An alert with one button. */
    public static CustomDialog showAlert(Context context, String title, CharSequence message, String positiveString, DialogInterface.OnClickListener l) {
        // Passing null as the negative text leaves the second button out.
        return showSimpleDialog(context, title, message, positiveString, null, l);
    }

    /** maxLines bounds the message's lines. */
    public static CustomDialog showStyledDialog(Context context, String title, CharSequence message, int maxLines, String positiveString, String negativeString, DialogInterface.OnClickListener l) {
        return showIndexedDialog(context, title, message, maxLines, positiveString, negativeString, l);
    }

    /** Asks to confirm a corporation: its agency, short and full names, one a line. */
    public static CustomDialog showCorpConfirmDialog(Context context, String title, String positiveString, String negativeString, String agencyName, String corpName, String corpFullName, DialogInterface.OnClickListener l) {
        // Only non-empty parts are kept, joined by newlines: agency "A", a null short name and
        // full name "C" give "A\nC".
        StringBuilder message = new StringBuilder();
        for (String line : new String[]{agencyName, corpName, corpFullName}) {
            if (!TextUtils.isEmpty(line)) {
                message.append(message.length() > 0 ? "\n" : "").append(line);
            }
        }
        // Shown as a persistent dialog, so it can only be closed with a button and becomes the
        // tracked common dialog.
        return showPersistentDialog(context, title, message, positiveString, negativeString, l);
    }

    public static CustomListDialog showMenuDialog(Context context, CharSequence title, List<MenuItem2> items, CustomListDialog.ItemSelectionListener itemListener) {
        return showItemList(context, title, items, itemListener);
    }

    public static CustomListDialog showMenuDialog(Context context, String title, KeyedTaskList taskList) {
        return showProvidedList(context, title, taskList);
    }

    public static CustomListDialog showMenu(Context context, String title, KeyedTaskList taskList) {
        return showProvidedList(context, title, taskList);
    }

    public static CustomListDialog showList(Context context, String title, List<String> stringList, DialogInterface.OnClickListener l) {
        return showStringList(context, title, stringList, l);
    }

    public static CustomListDialog showListDialog(Context context, String title, List<String> stringList, DialogInterface.OnClickListener l) {
        return showStringList(context, title, stringList, l);
    }

    public static BaseDialog showVerifyInputDialog(Context context, String message, String tipText, boolean nextEnabled, VerifyInputView.VerifyListener listener) {
        return showVerifyDialog(context, message, tipText, nextEnabled, listener);
    }

    public static void dismissProgress(Context activity) {
        // Delegates entirely, so pending delayed progress is cancelled as well.
        dismissProgress3(activity);
    }
}
