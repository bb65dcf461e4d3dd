/*
 * Thin static forwards to butterknife's Utils that the generated binding classes call. Several
 * names lead to the same lookup: the required ones throw for a missing or wrongly typed view, and
 * the optional ones return null for a missing view. The who text names the bound field in the
 * error a failed lookup raises.
 */
package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The _ViewBinding classes look their views up through here; butterknife's runtime does the work.
 * The required forms throw when the view is missing or of another type, the optional forms
 * (findView, findViewAsType) give null for a missing view.
 */
public class ViewFinder {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Optional form: goes through the typed optional lookup with View.class, so a missing id gives
     * null instead of an exception.
     */
    public static View findView(View source, int id, String who) {
        return Utils.findOptionalViewAsType(source, id, who, View.class);
    }

    /**
     * Same required lookup as findRequiredView, under another name.
     */
    public static View find(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static View requireView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredTypedView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Optional lookup, but a view that exists and isn't a cls still fails.
     */
    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Casts a view already found rather than searching for it; a view of another type raises an
     * error that names id and who.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * Same as castView.
     */
    public static <T> T castRequiredView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
