/*
 * Decides whether this device has an auto-start settings screen and, if so, shows a guide dialog
 * for it. The dialog image comes from a remote config triple or from a bundled drawable. The
 * triple's first value is a semicolon-separated list of component names, the second is the dialog
 * image and the third is a floating guide image. Confirming the dialog records the setting time,
 * resets the success and failure counters in the common preferences, and starts the first settings
 * component that launches. After a successful launch it may show a floating guide icon. Preloading
 * images through loadGuideImages lets a later dialog find them already cached.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class AutoStartUtil {
    private static final long settingIntervalMillis;
    private static boolean autoStartGuideShown;

    static {
        // The allowed-day count is read from preferences once, at class load, and converted at
        // 86,400,000 ms per day, so the default of 3 days gives 259,200,000 ms; later preference
        // changes are not picked up.
        settingIntervalMillis = getAllowedDays() * 86400000L;
        AutoStartUtil.autoStartGuideShown = false;
    }

    /**
     * Returns true only when the cloud config exists, its component list is non-empty and
     * showAutoStartGuide accepts at least one of those components.
     */
    public static boolean showCloudGuide(final Context context) {
        try {
            final CollectionProtos.StringTriple value = CloudConfigManager.getInstance().getAutoStartConfig();
            if (value != null) {
                final String cmps = value.firstValue;
                // Passing useLocalGuide=false makes showAutoStartGuide rely on the remote images,
                // which is valid here because value is known to be non-null.
                if (!TextUtils.isEmpty((CharSequence)cmps) && showAutoStartGuide(context, false, false, cmps.split(";"))) {
                    LogUtil.v("jdoe:AutoStartUtil", "showAutoStartSettingGuide cloud config: ", cmps);
                    return true;
                }
            }
        }
        catch (Throwable t) {
            LogUtil.w("jdoe:AutoStartUtil", "showAutoStartSettingGuide cloud config protect");
        }
        return false;
    }

    /**
     * Checks that a flattened "package/class" component name maps to at least one installed
     * activity.
     */
    public static boolean canResolveComponent(final Context context, final String component) {
        boolean resolvable = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent();
            intent.setComponent(ComponentName.unflattenFromString(component));
            if (packageManager.queryIntentActivities(intent, 0).size() > 0) {
                resolvable = true;
            }
        }
        catch (Exception ex) {}
        return resolvable;
    }

    /**
     * Warms the image loader's cache for both remote images, so that a later dialog or guide icon
     * built from the same sources can appear without a fresh download; blank sources are skipped.
     */
    public static void loadGuideImages() {
        final CollectionProtos.StringTriple value = CloudConfigManager.getInstance().getAutoStartConfig();
        if (value != null) {
            if (!StringUtils2.isBlankOrNull(value.secondValue)) {
                GlideImageLoader.preloadBitmap(AppUtils.appContext, value.secondValue, new ImageLoadListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirst) {
                        LogUtil.log(Log.DEBUG, "jdoe:AutoStartUtil", "AutoStartUtil, " + model.toString() + ", " + (bitmap == null));
                        return false;
                    }
                });
            }
            if (!StringUtils2.isBlankOrNull(value.thirdValue)) {
                GlideImageLoader.preloadBitmap(AppUtils.appContext, value.thirdValue, new ImageLoadListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirst) {
                        LogUtil.log(Log.DEBUG, "jdoe:AutoStartUtil", "AutoStartUtil, " + model.toString() + ", " + (bitmap == null));
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Returns false when no given component resolves, or when there is no cloud config and no
     * local guide was requested; otherwise returns true immediately, even though on the
     * remote-image path the dialog only appears once that image has loaded.
     */
    public static boolean showAutoStartGuide(final Context context, final boolean useLocalGuide, final boolean withSystemGuideImage, final String... components) {
        boolean shown = true;
        final ArrayList<String> list = new ArrayList<String>();
        final String[] candidates = components;
        // Only resolvable components are kept, so the confirm handler later tries them in the
        // caller's order.
        for (int length = candidates.length, i = 0; i < length; ++i) {
            final String component = candidates[i];
            if (canResolveComponent(context, component)) {
                list.add(component);
            }
        }
        if (list.isEmpty()) {
            shown = false;
        }
        else if (list.isEmpty()) {
            shown = false;
        }
        else {
            LogUtil.d("jdoe:AutoStartUtil", "showAutoStartSettingGuide");
            final CollectionProtos.StringTriple value = CloudConfigManager.getInstance().getAutoStartConfig();
            if (value == null && !useLocalGuide) {
                shown = false;
            }
            else {
                // Confirm handler: stamps the setting time and resets counters before launching,
                // then shows a floating icon only if a settings screen actually started.
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        AutoStartUtil.updateLastSettingTime();
                        DialogUtil.dismiss();
                        final String[] targets = new String[list.size()];
                        list.toArray(targets);
                        if (startPermActivities(context, targets)) {
                            Drawable drawable;
                            // Without withSystemGuideImage the drawable stays null, and
                            // showGuideIcon then shows nothing on the local path.
                            if (withSystemGuideImage) {
                                drawable = AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.auto_start_local_sys_1);
                            }
                            else {
                                drawable = null;
                            }
                            if (useLocalGuide) {
                                AutoStartUtil.showGuideIcon(context, drawable);
                            }
                            else if (!StringUtils2.isBlankOrNull(value.thirdValue)) {
                                GlideImageLoader.preloadBitmap(AppUtils.appContext, value.thirdValue, new ImageLoadListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirst) {
                                        // The model check discards callbacks for any other image
                                        // source, and a null bitmap means no icon.
                                        if (model != null && model.equals(value.thirdValue) && bitmap != null) {
                                            showGuideIcon(context, ImageDrawableUtil.toDrawable(bitmap));
                                        }
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                };
                // The other handler only dismisses the dialog and sets the same popup flag that
                // showing the dialog already sets.
                final View.OnClickListener onClickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        DialogUtil.dismiss();
                        ConfigFactory.getInstance().getCommonConfig().setBoolean("auto_start_popup_times", true);
                    }
                };
                // Three dialog variants: a bundled image when there is no config or a local guide
                // is wanted, no image when the remote dialog image is blank, otherwise the
                // downloaded image.
                if (value == null || useLocalGuide) {
                    DialogUtil.showDialogWithImages(context, null, AppUtils.getString(com.zhengwu.wuhan.R.string.tips_body_auto_restart_emui), null, null, AppUtils.getString(com.zhengwu.wuhan.R.string.msg_miui_guide_btn), AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.auto_start_local_app_1), AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.dialog_close), onClickListener2, onClickListener, false);
                    ConfigFactory.getInstance().getCommonConfig().setBoolean("auto_start_popup_times", true);
                }
                else if (StringUtils2.isBlankOrNull(value.secondValue)) {
                    DialogUtil.showDialogWithImages(context, null, AppUtils.getString(com.zhengwu.wuhan.R.string.tips_body_auto_restart_emui), null, null, AppUtils.getString(com.zhengwu.wuhan.R.string.msg_miui_guide_btn), null, AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.dialog_close), onClickListener2, onClickListener, false);
                    ConfigFactory.getInstance().getCommonConfig().setBoolean("auto_start_popup_times", true);
                }
                else {
                    GlideImageLoader.preloadBitmap(AppUtils.appContext, value.secondValue, new ImageLoadListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirst) {
                            // If the remote image fails to load or a different source completes,
                            // no dialog is shown at all and the popup flag stays unset.
                            if (model != null && model.equals(value.secondValue) && bitmap != null) {
                                DialogUtil.showDialogWithImages(context, null, AppUtils.getString(com.zhengwu.wuhan.R.string.tips_body_auto_restart_emui), null, null, AppUtils.getString(com.zhengwu.wuhan.R.string.msg_miui_guide_btn), ImageDrawableUtil.toDrawable(bitmap), AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.dialog_close), onClickListener2, onClickListener, false);
                                ConfigFactory.getInstance().getCommonConfig().setBoolean("auto_start_popup_times", true);
                            }
                            return false;
                        }
                    });
                }
            }
        }
        return shown;
    }

    private static void showGuideIcon(final Context context, final Drawable drawable) {
        // Needs a non-null drawable and an SDK level above 9; otherwise it does nothing.
        if (drawable != null && AppUtils.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD) {
            FloatGuideManager.getInstance().show(context, drawable, 0);
        }
    }

    /**
     * Delegates to tryStartPermActivity with the standard failure toast.
     */
    public static boolean startPermActivities(final Context context, final String... components) {
        return tryStartPermActivity(context, com.zhengwu.wuhan.R.string.toast_start_perm_activity_fail, components);
    }

    // Starts the first component that can be launched; shows the given toast when none could.
    public static boolean tryStartPermActivity(final Context context, final int failToastResId, final String... components) {
        boolean started = false;
        if (components != null) {
            // Returns true on the first component that starts; each failure is logged and the next
            // one is tried.
            for (final String component : components) {
                try {
                    final Intent intent = new Intent();
                    intent.setComponent(ComponentName.unflattenFromString(component));
                    context.startActivity(intent);
                    started = true;
                    return started;
                }
                catch (ActivityNotFoundException ex) {
                    LogUtil.w("jdoe:AutoStartUtil", "startPermActivity not found cmp: ", component);
                }
                catch (SecurityException ex2) {
                    LogUtil.w("jdoe:AutoStartUtil", "startPermActivity bad cmp: ", component);
                }
                catch (Exception ex3) {
                    LogUtil.w("jdoe:AutoStartUtil", "startPermActivity err: ", ex3);
                }
            }
            // The toast appears only after every component failed, including an empty array, and
            // only for a non-zero resource id; a null array returns false silently.
            if (failToastResId != 0) {
                ToastUtil.show(failToastResId, 0);
            }
        }
        return started;
    }

    /**
     * Writes the current time and zeroes both counters, so a later reader sees a fresh period
     * starting from this setting attempt.
     */
    public static void updateLastSettingTime() {
        LogUtil.d("jdoe:AutoStartUtil", "updateAutoStartLastSettingTime");
        getPrefs().setLong("auto_start_last_setting_time", System.currentTimeMillis());
        resetAutoStartCounts();
    }

    private static void resetAutoStartCounts() {
        getPrefs().setLong("auto_start_succ_count", 0L);
        getPrefs().setLong("auto_start_failed_count", 0L);
    }

    private static Preferences getPrefs() {
        return ConfigFactory.getInstance().getCommonConfig();
    }

    private static int getAllowedDays() {
        // Defaults to 3 days when the preference is absent.
        return getPrefs().getInt("auto_start_setting_allowed_days", 3);
    }
}
