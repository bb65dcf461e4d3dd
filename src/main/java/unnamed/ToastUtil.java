/*
 * Apart from reportEvent and recordState, which log, every public method funnels into showInternal
 * or, for the debug variants, into showDebugText, which calls showInternal only when
 * AppUtils.debugMode is set; the variants differ only in how they obtain the text: a CharSequence,
 * a string resource, a formatted resource, or a fallback when the first text is empty.
 * showInternal drops empty text on the calling thread and builds the toast on the main thread
 * through ThreadUtil.runOnMainThread. The second int is read as an icon id or a duration by its
 * top byte, and the icon form is always a short, centred toast with the icon above the text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 弹出提示。文字可给字符串或字符串资源；第二个整数是时长（Toast.LENGTH_SHORT /
 * Toast.LENGTH_LONG 及其他类型值按短时长），或是一个图标资源 id，此时提示带上该图标。
 * 可在任意线程调用，提示总在主线程弹出。
 */
public class ToastUtil {

    /** 资源 id 的高 8 位是包号，不为 0；时长和类型值都很小。 */
    static boolean isIconRes(int typeOrIcon) {
        // An id whose top byte is 0x7f shifts to 0x7f and counts as an icon, while LENGTH_SHORT 0
        // and LENGTH_LONG 1 shift to 0; the unsigned shift makes any negative value count as an
        // icon too.
        return (typeOrIcon >>> 24) != 0;
    }

    static int durationOf(int typeOrIcon) {
        // Only LENGTH_LONG gives a long toast; 0 and any other small value, say 3, fall to short.
        return typeOrIcon == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static CharSequence getText(int resId) {
        // getText keeps the styling spans of the string resource, unlike getString used by the
        // formatted forms.
        return AppUtils.appContext.getText(resId);
    }

    private static void showInternal(final CharSequence text, final int typeOrIcon) {
        // The check runs on the calling thread, so null or empty text never posts anything;
        // resource text has already been looked up by then.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Runs inline when already on the main thread, so from the main thread the toast is built
        // and shown before the caller's next line.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The toast and its views are built on the application context held in AppUtils,
                // read when this task runs rather than at the call.
                Context context = AppUtils.appContext;
                Toast toast;
                // A custom view is needed to put an icon in a toast: icon above label, both
                // centred, and the toast itself centred with no offset.
                if (isIconRes(typeOrIcon)) {
                    toast = new Toast(context);
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(typeOrIcon);
                    TextView label = new TextView(context);
                    label.setText(text);
                    layout.addView(icon);
                    layout.addView(label);
                    toast.setView(layout);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // Icon toasts are always short, since the int was spent on the icon and no
                    // duration can come with it.
                    toast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context, text, durationOf(typeOrIcon));
                }
                toast.show();
            }
        });
    }

    /** 业务事件的轨迹，调试包里同时弹出。 */
    public static void reportEvent(String event, int count) {
        // The log always gets the event and count; the toast shows only the event name, and only
        // when AppUtils.debugMode is set.
        LogUtil.d("ToastUtil", "reportEvent", event, count);
        showDebugText(event, Toast.LENGTH_SHORT);
    }

    public static void recordState(String state) {
        // Only logs; no toast in any mode.
        LogUtil.d("ToastUtil", "recordState", state);
    }

    /**
     * Type comes first here, then the resource; with just two ints Java picks show(int resId, int
     * typeOrIcon) instead, so this form is reached only with at least one format argument.
     */
    public static void show(int type, int resId, Object... formatArgs) {
        showInternal(AppUtils.appContext.getString(resId, formatArgs), type);
    }

    /**
     * These one-argument text forms all show a short plain toast; names such as success, fail or
     * error change nothing about its look.
     */
    public static void showToast(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showDebugToast(CharSequence text) {
        showDebugText(text, Toast.LENGTH_SHORT);
    }

    public static void showDebug(CharSequence text) {
        showDebugText(text, Toast.LENGTH_SHORT);
    }

    public static void showFailToast(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT);
    }

    /**
     * The two-argument text forms pass the int unchanged, so it is a duration or an icon id as
     * isIconRes decides.
     */
    public static void showToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void show(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showText(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showIconToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showToastText(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showTextToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    /**
     * Debug variants with an int keep its duration-or-icon meaning but pass through the debugMode
     * gate first.
     */
    public static void showDebugToast(CharSequence text, int typeOrIcon) {
        showDebugText(text, typeOrIcon);
    }

    public static void showWithDuration(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showTip(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showDebug(CharSequence text, int typeOrIcon) {
        showDebugText(text, typeOrIcon);
    }

    public static void showFailToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    /**
     * The one gate for every debug variant: with debugMode off the text is never posted or turned
     * into a toast.
     */
    public static void showDebugText(CharSequence text, int typeOrIcon) {
        if (AppUtils.debugMode) {
            showInternal(text, typeOrIcon);
        }
    }

    public static void showErrorTextToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showToastWithType(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showToastWithDuration(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showTimedToast(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showTextWithDuration(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showToastLog(CharSequence text, int typeOrIcon) {
        showDebugText(text, typeOrIcon);
    }

    public static void showToastAlt(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showWithIcon(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    public static void showTextWithIcon(CharSequence text, int typeOrIcon) {
        showInternal(text, typeOrIcon);
    }

    /**
     * The resource forms look up the text with getText first; an id with no string throws from
     * getText before anything is posted.
     */
    public static void showToast(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showText(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResToast(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showTextRes(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showTip(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastById(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void toast(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showSuccess(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastResId(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResId(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showErrorTips(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResTip(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showSimpleToast(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResShort(int resId) {
        showInternal(getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * As above, but the second int picks duration or icon; names such as Center or WithStyle add
     * no layout of their own.
     */
    public static void showToast(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void show(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showText(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showIconToast(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showRes(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastRes(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showResToast(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showTextRes(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showResource(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showWithType(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastById(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastWithType(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastCenter(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastResId(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showStringRes(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showResText(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastWithStyle(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showTypedToastRes(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void toastWithType(int resId, int typeOrIcon) {
        showInternal(getText(resId), typeOrIcon);
    }

    public static void showToastOrDefault(CharSequence text, CharSequence defaultText, int typeOrIcon) {
        // Falls back only when text is null or empty; if defaultText is empty as well, nothing is
        // shown.
        showInternal(TextUtils.isEmpty(text) ? defaultText : text, typeOrIcon);
    }

    public static void showMessageOrDefault(CharSequence text, CharSequence defaultText, int typeOrIcon) {
        showInternal(TextUtils.isEmpty(text) ? defaultText : text, typeOrIcon);
    }

    public static void showServerMessage(CharSequence text, CharSequence defaultText, int typeOrIcon) {
        showInternal(TextUtils.isEmpty(text) ? defaultText : text, typeOrIcon);
    }

    public static void showTextOrDefault(CharSequence text, CharSequence defaultText, int typeOrIcon) {
        showInternal(TextUtils.isEmpty(text) ? defaultText : text, typeOrIcon);
    }

    public static void showMessage(CharSequence text, CharSequence defaultText, int typeOrIcon) {
        showInternal(TextUtils.isEmpty(text) ? defaultText : text, typeOrIcon);
    }

    public static void showFormatted(int resId, Object[] formatArgs) {
        // The array goes to getString as its varargs, so element 0 fills the first placeholder,
        // element 1 the second.
        showInternal(AppUtils.appContext.getString(resId, formatArgs), Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(int resId, Object[] formatArgs) {
        showInternal(AppUtils.appContext.getString(resId, formatArgs), Toast.LENGTH_SHORT);
    }
}
