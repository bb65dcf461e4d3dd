/*
 * Static bitmap helpers that decode image files and byte arrays with sampling and EXIF rotation,
 * scale and rotate bitmaps, encode them to JPEG/PNG files or byte arrays, copy EXIF tags between
 * files, and render drawables, text and views into bitmaps. The file pipelines chain them:
 * decodeSampledFile decodes and shrinks, saveBitmapToPath or saveBitmapToDisk writes, then
 * copyExif carries the metadata over. Size helpers such as calcScaledSize and getScaledImageSize
 * only compute dimensions. When a step returns a new distinct bitmap, the helpers recycle the
 * intermediate one; otherwise the caller still owns the input. The one piece of shared state is a
 * static Canvas reused by every drawable-to-bitmap conversion.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wxg.rdgz.cddev.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageUtils
{

    /**
     * Created lazily by bindSharedCanvas and reused for every drawable conversion; it stays bound
     * to the last bitmap drawn until the next bind.
     */
    private static Canvas sharedCanvas = null;

    /**
     * The extension of the exported copy comes from the file's header bytes, not its name. It
     * returns false for a missing file, an unrecognised format or a failed copy, and the media
     * scanner is told about the new file only after a successful copy.
     */
    public static boolean copyToAlbum(String path)
    {
        boolean result = false;

        String type = getImageFileType(path);
        if (StringUtils2.isBlankOrNull(type) == false)
        {
            String exportPath = TakePhotoUtil.getExportImagePath(type);

            boolean rn = FileUtil.copyFile(path, exportPath);
            if (rn == true)
            {
                TakePhotoUtil.refreshMediaScanner(exportPath,
                                                  AppUtils.appContext);
                result = true;
            }
        }

        return result;
    }

    /**
     * result starts as true and data carries the target path; saveToAlbum sets data even when the
     * write fails.
     */
    public static class SaveResult
    {
        public boolean result = true;
        public String  data   = null;
    }

    /**
     * Always writes a JPEG at quality 95 to a fresh export path. compress's own return value is
     * not checked, so result stays true unless an exception is thrown. On an exception the user
     * sees a toast and result is false.
     */
    public static SaveResult saveToAlbum(Bitmap bitmap)
    {
        SaveResult sr = new SaveResult();

        String filePath = TakePhotoUtil.getExportImagePath("jpg");
        sr.data = filePath;

        FileOutputStream fos = null;

        try
        {
            fos = new FileOutputStream(filePath);
            bitmap.compress(CompressFormat.JPEG, 95, fos);

            TakePhotoUtil.refreshMediaScanner(filePath, AppUtils.appContext);

            sr.result = true;
        }
        catch (Exception e)
        {
            sr.result = false;

            ToastUtil.show(
                    AppUtils.getString(R.string.fail_save_to_album),
                    Toast.LENGTH_LONG);
            LogUtil.warn("ImageUtils", "saveMyQRCode: ", e);
        }
        finally
        {
            // The stream is closed in finally so an open file handle is released on both paths;
            // close errors are ignored.
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (Exception e)
                {

                }
            }
        }

        return sr;
    }

    /**
     * With inJustDecodeBounds only the header is parsed and no pixel memory is allocated. A
     * missing file gives (0,0); a file the decoder cannot read leaves the -1 that BitmapFactory
     * reports in outWidth/outHeight.
     */
    public static Point getFileImageSize(String filePath)
    {
        Point imageSize = new Point();

        try
        {
            if (FileUtil.isFileExist(filePath) == true)
            {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(filePath, opts);
                imageSize.x = opts.outWidth;
                imageSize.y = opts.outHeight;
            }
        }
        catch (Exception e)
        {
            LogUtil.warn("ImageUtils", "getBitmapSize", e);
        }

        return imageSize;
    }

    /**
     * Returns (0,0) for a null bitmap instead of throwing.
     */
    public static Point getBitmapSize(Bitmap bitmap)
    {
        Point sz = new Point();
        if (bitmap != null)
        {
            sz.x = bitmap.getWidth();
            sz.y = bitmap.getHeight();
        }

        return sz;
    }

    /**
     * Two-pass decode: a bounds-only pass finds the longest side, the sample is floor(longest /
     * thumbWidth) clamped to at least 1, and the second pass decodes at that sample. Example:
     * 3000x2000 with thumbWidth 1000 gives sample 3; the decoder rounds that down to a power of
     * two, 2, yielding 1500x1000, which scaleBitmap then shrinks to 1000x667. ioOriginSrcSize, if
     * given, receives the longest side before sampling. Any Throwable, including a null array or
     * an out-of-memory error, yields null.
     */
    public static Bitmap decodeSampledBitmap(byte[] bitmapData,
                                             float thumbWidth,
                                             AtomicInteger ioOriginSrcSize)
    {
        Bitmap bitmap = null;

        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bitmapData,
                                          0,
                                          bitmapData.length,
                                          opts);

            // If the bounds pass failed, both dimensions are -1, so the computed sample is
            // negative and the clamp below turns it into 1.
            int originSrcSize = (opts.outWidth > opts.outHeight)
                    ? opts.outWidth
                    : opts.outHeight;
            if (ioOriginSrcSize != null)
            {
                ioOriginSrcSize.set(originSrcSize);
            }

            int sampleSize = (int) (originSrcSize / thumbWidth);
            sampleSize = sampleSize <= 0 ? 1 : sampleSize;

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeByteArray(bitmapData,
                                                   0,
                                                   bitmapData.length,
                                                   opts);

            // Rescaling only happens after real sampling. With a sample of 1 the bitmap comes back
            // at full size, so a 1900-pixel image requested at 1000 stays at 1900.
            if (sampleSize > 1 && bitmap != null)
            {
                Bitmap tmpBitmap = scaleBitmap(bitmap, thumbWidth);
                // The sampled bitmap is recycled only when scaling produced a distinct object; a
                // null from scaleBitmap keeps the sampled bitmap as the result.
                if (tmpBitmap != null && tmpBitmap != bitmap)
                {
                    Bitmap t = bitmap;
                    bitmap = tmpBitmap;
                    t.recycle();
                }
            }
        }
        catch (Throwable tr)
        {
            LogUtil.warn("getBitmap", tr);
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Full-resolution decode with no sampling, followed by rotation to match the EXIF orientation.
     * A failed decode returns null, and a failed rotation returns the bitmap unrotated.
     */
    public static Bitmap decodeFileWithRotation(String filePath)
    {
        Bitmap rBitmap = null;

        try
        {
            rBitmap = BitmapFactory.decodeFile(filePath);
        }
        catch (Throwable tr)
        {
            return rBitmap;
        }

        try
        {
            int rotation = getExifRotation(filePath);
            // The rotated copy replaces the original only when it is a different, non-null bitmap,
            // so a failed rotation never recycles the only copy.
            if (rotation != 0 && rBitmap != null)
            {
                Bitmap bm = null;
                bm = rotateBitmap(rotation, rBitmap);
                if (bm != null && bm != rBitmap)
                {
                    Bitmap t = rBitmap;
                    rBitmap = bm;
                    t.recycle();
                }
            }
        }
        catch (Throwable tr)
        {
            return rBitmap;
        }

        return rBitmap;
    }

    /**
     * Same sampling as decodeSampledBitmap, but reads from a path and applies the EXIF rotation
     * before the final shrink. Because scaling fits the longest side, the order of the two steps
     * changes only orientation, not the final size. Any Throwable, including an out-of-memory
     * error, gives null.
     */
    public static Bitmap decodeSampledFile(String filePath,
                                           float thumbWidth,
                                           AtomicInteger ioOriginSrcSize)
    {
        Bitmap ih = null;

        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);

            int originSrcSize = (opts.outWidth > opts.outHeight)
                    ? opts.outWidth
                    : opts.outHeight;
            if (ioOriginSrcSize != null)
            {
                ioOriginSrcSize.set(originSrcSize);
            }

            // This unclamped value is kept for the scale-down decision below; only the copy given
            // to inSampleSize is forced to at least 1.
            int sampleSize = (int) (originSrcSize / thumbWidth);

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize >= 1 ? sampleSize : 1;
            Bitmap orignBitmap = BitmapFactory.decodeFile(filePath, opts);

            // Rotation is applied to the decoded pixels, so callers that copy EXIF afterwards pass
            // needResetOrientation so the image is not rotated a second time.
            int rotation = getExifRotation(filePath);
            if (rotation != 0 && orignBitmap != null)
            {
                Bitmap tmp = null;
                tmp = rotateBitmap(rotation, orignBitmap);
                // A null or identical result from rotateBitmap leaves orignBitmap unchanged and
                // unrecycled.
                if (tmp == null || tmp == orignBitmap)
                {
                    tmp = orignBitmap;
                }
                else
                {
                    Bitmap t = orignBitmap;
                    orignBitmap = tmp;
                    t.recycle();
                }
            }

            // the raw sample size decides whether to scale down
            if (sampleSize >= 1 && orignBitmap != null)
            {
                // Shrinks so the longest side equals thumbWidth, e.g. a 1500x1000 bitmap with
                // thumbWidth 1000 becomes 1000x667; a bitmap smaller than thumbWidth on both sides
                // comes back as the same object.
                Bitmap tmp = scaleBitmap(orignBitmap, thumbWidth);

                if (tmp != null && tmp != orignBitmap)
                {
                    Bitmap t = orignBitmap;
                    orignBitmap = tmp;
                    t.recycle();
                }
            }

            ih = orignBitmap;
        }
        catch (Throwable tr)
        {
            // Errors are logged and turned into null; any intermediate bitmap that was live at the
            // moment of failure is left to the garbage collector.
            LogUtil.warn("getBitmap", "getBitmap error: ", tr);
            ih = null;
        }

        return ih;
    }

    /**
     * The value is used as degrees by rotateBitmap; 0 means no rotation is applied.
     */
    public static int getExifRotation(String filePath)
    {
        return ExifUtil.readRotation(filePath);
    }

    /**
     * Bitmap.createBitmap with a rotation matrix sizes the output to the rotated bounds, so 90
     * degrees on 400x300 gives 300x400. The input is not recycled, and failures come back as null
     * through the wrapper below.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return createBitmap(bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            matrix,
                            true);
    }

    /**
     * Shrink-only variant: bitmaps smaller than maxSize on both sides are returned untouched.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float maxSize)
    {
        return scaleBitmapFit(bm, maxSize, false);
    }

    /**
     * Scales uniformly so the longest side becomes maxSize. Example: 800x600 with maxSize 400
     * gives scale 0.5 and 400x300. With withExpand false, 300x200 at maxSize 400 is returned
     * unchanged; with it true, the scale is 1.333 and the result is 400x267. A failed createBitmap
     * returns null, not the input, so callers check for null and for identity before recycling the
     * source.
     */
    public static Bitmap scaleBitmapFit(Bitmap bm,
                                        float maxSize,
                                        boolean withExpand)
    {
        if (bm == null)
        {
            return null;
        }

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        // A side exactly equal to maxSize still takes the scaling path, with a scale of 1.0.
        if (withExpand == true
                || (bmWidth >= maxSize || bmHeight >= maxSize))
        {
            Bitmap tmp = null;

            int max = bmWidth > bmHeight ? bmWidth : bmHeight;
            float scale = maxSize / (float) max;

            try
            {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                tmp = Bitmap.createBitmap(bm,
                                          0,
                                          0,
                                          bmWidth,
                                          bmHeight,
                                          matrix,
                                          true);
            }
            catch (Throwable e)
            {
                LogUtil.debug("gary", e);
                tmp = null;
            }

            bm = tmp;
        }

        return bm;
    }

    /**
     * Encodes at quality 100 into memory; a null bitmap gives null. For PNG the quality value has
     * no effect.
     */
    public static byte[] compressToBytes(CompressFormat cf, Bitmap bitmap)
    {
        byte[] bytes = null;
        if (bitmap == null)
        {
        }
        else
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(cf, 100, baos);

            bytes = baos.toByteArray();

            try
            {
                baos.close();
            }
            catch (Throwable e)
            {
            }
        }

        return bytes;
    }

    /**
     * Compresses into memory first, so the target file is opened only after encoding has finished.
     * The input bitmap is returned unrecycled whether or not the write worked, so this call gives
     * no success signal; null comes back only for a null or recycled bitmap.
     */
    public static Bitmap saveBitmapToPath(String outputPath,
                                          CompressFormat cf,
                                          int quality,
                                          Bitmap bitmap)
    {
        if (bitmap != null && bitmap.isRecycled() == false)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileOutputStream fos = null;

            try
            {
                bitmap.compress(cf, quality, baos);

                File file = new File(outputPath);
                File parentFile = file.getParentFile();
                // Creates any missing parent directories. If the parent path exists as a plain
                // file, that file is deleted and replaced by a directory so the FileOutputStream
                // below can be opened.
                if (!parentFile.exists())
                {
                    parentFile.mkdirs();
                }
                else if (parentFile.isFile())
                {
                    parentFile.delete();
                    parentFile.mkdirs();
                }

                fos = new FileOutputStream(file);
                baos.writeTo(fos);
            }
            catch (Throwable e)
            {
                LogUtil.debug("gary", "saveBitmapTo: ", e);
            }
            finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (Throwable e)
                    {
                        LogUtil.debug("gary", "saveBitmapTo: ", e);
                    }
                }

                if (baos != null)
                {
                    try
                    {
                        baos.close();
                    }
                    catch (Throwable e)
                    {
                        LogUtil.debug("gary", "saveBitmapTo: ", e);
                    }
                }
            }

            // The caller keeps ownership of the returned bitmap and is expected to recycle it, as
            // compressImageToFile and generateThumbnailSized do.
            return bitmap;
        }
        else
        {
            return null;
        }
    }

    /**
     * Like saveBitmapToPath but reports the outcome: false for a null or recycled bitmap or for
     * any Throwable during encoding, directory creation or writing. compress's boolean is not
     * checked. A parent that exists as a plain file is not replaced here, so opening the stream
     * fails and the method returns false.
     */
    public static boolean saveBitmapToDisk(Bitmap bitmap,
                                           CompressFormat cf,
                                           int quality,
                                           String filePath)
    {
        boolean res = true;
        if (bitmap != null && bitmap.isRecycled() == false)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileOutputStream fos = null;

            try
            {
                bitmap.compress(cf, quality, baos);

                File file = new File(filePath);
                if (!file.getParentFile().exists())
                {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(file);
                baos.writeTo(fos);
            }
            catch (Throwable e)
            {
                LogUtil.debug("gary", "saveBitmapToDisk ", e);
                res = false;
            }
            finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (Throwable e)
                    {
                        LogUtil.debug("gary", "saveBitmapToDisk ", e);
                    }
                }
                if (baos != null)
                {
                    try
                    {
                        baos.close();
                    }
                    catch (Throwable e)
                    {
                        LogUtil.debug("gary", "saveBitmapToDisk ", e);
                    }
                }
            }
        }
        else
        {
            res = false;
            LogUtil.warn("ImageUtils", "saveBitmapToDisk bitmap isRecycled");
        }

        return res;
    }

    /**
     * Wraps Bitmap.createBitmap so that invalid ranges or out-of-memory errors become null instead
     * of propagating; the source is never recycled here.
     */
    public static Bitmap createBitmap(Bitmap source,
                                      int x,
                                      int y,
                                      int width,
                                      int height,
                                      Matrix matrix,
                                      boolean filter)
    {
        Bitmap bitmap = null;

        try
        {
            bitmap = Bitmap.createBitmap(source,
                                         x,
                                         y,
                                         width,
                                         height,
                                         matrix,
                                         filter);
        }
        catch (Throwable tr)
        {
            LogUtil.warn("WwLog", tr);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Crop-only overload with the same null-on-failure rule.
     */
    public static Bitmap createBitmap(Bitmap src, int x, int y, int w, int h)
    {
        Bitmap bitmap = null;

        try
        {
            bitmap = Bitmap.createBitmap(src, x, y, w, h);
        }
        catch (Throwable tr)
        {
            LogUtil.warn("WwLog", tr);
            bitmap = null;
        }

        return bitmap;

    }

    /**
     * Unlike compressToBytes, the encoding sits inside the try, so an encoding failure is logged
     * and gives null.
     */
    public static byte[] compressToBytesWithQuality(CompressFormat cf,
                                                    Bitmap bitmap,
                                                    int quality)
    {
        byte[] bytes = null;
        if (bitmap != null)
        {
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                bitmap.compress(cf, quality, baos);
                bytes = baos.toByteArray();
                baos.close();
            }
            catch (Throwable e)
            {
                LogUtil.warn("gyz", e);
            }
        }
        return bytes;
    }

    /**
     * The target longest side is 48 density-independent pixels, or 50 below Honeycomb, so on a
     * density-3 screen the bitmap is shrunk to at most 144 px. Smaller bitmaps are returned
     * unchanged.
     */
    public static Bitmap scaleBitmapByDensity(Bitmap bitmapToScale)
    {
        if (bitmapToScale == null)
        {
            return null;
        }
        float density = AppUtils.getDensity();
        float newSize = 0f;
        if (AppUtils.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB)
        {
            newSize = 50f * density;
        }
        else
        {
            newSize = 48f * density;
        }
        return scaleBitmap(bitmapToScale, newSize);
    }

    /**
     * Creates the shared canvas on first use and points it at b. The save/restore pair brackets
     * setBitmap so the canvas state is left as it was. If setBitmap throws, the error is swallowed
     * and the canvas keeps its previous bitmap. A null b just returns the canvas as it was last
     * bound.
     */
    public static Canvas bindSharedCanvas(Bitmap b)
    {
        if (sharedCanvas == null)
        {
            sharedCanvas = new Canvas();
        }
        if (b != null)
        {
            try
            {
                sharedCanvas.save();
                sharedCanvas.setBitmap(b);
                sharedCanvas.restore();
            }
            catch (Exception e)
            {
            }
        }

        return sharedCanvas;
    }

    /**
     * Uses the application context's resources. For a bitmap resource the result is the drawable's
     * own bitmap, not a copy.
     */
    public static Bitmap getBitmapFromResource(int resId)
    {
        Drawable d = AppUtils.appContext.getResources().getDrawable(resId);

        return drawableToBitmap(d);
    }

    /**
     * Passing -1 for both sizes means the drawable's intrinsic size is used, falling back to 1x1
     * when it has none.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        return drawableToBitmapSized(drawable, -1, -1);
    }

    public static Bitmap drawableToBitmapSized(Drawable drawable,
                                               int width,
                                               int height)
    {
        return drawableToBitmapWithBounds(drawable, width, height, false);
    }

    /**
     * 把drawable转换成bitmap。
     *
     * @param withExpand withExpand为true时，不在乎drawable原始大小，width和height代表最终的宽高； withExpand为false时，width和height用在无法确定drawable原始大小时才会用来当做最终的宽高。
     */
    public static Bitmap drawableToBitmapWithBounds(Drawable drawable,
                                                    int width,
                                                    int height,
                                                    boolean withExpand)
    {
        if (drawable == null)
        {
            return null;
        }

        // The bitmap inside a BitmapDrawable is returned directly; width, height and withExpand
        // are ignored in that case.
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        else
        {
            // Example: a drawable with no intrinsic size reports -1; with width -1 the width
            // becomes 1, and with width 200 it becomes 200. When withExpand is true, the requested
            // width wins even over a valid intrinsic size.
            int w = drawable.getIntrinsicWidth();
            if (w < 1 || withExpand == true)
            {
                w = width > 0 ? width : 1;
            }

            int h = drawable.getIntrinsicHeight();
            if (h < 1 || withExpand == true)
            {
                h = height > 0 ? height : 1;
            }

            // setBounds changes the caller's drawable, so its bounds remain (0,0,w,h) after this
            // call.
            drawable.setBounds(0, 0, w, h);

            // Only fully opaque drawables get RGB_565, which has no alpha channel; every other
            // opacity keeps ARGB_8888 so transparency survives.
            Config c = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Config.ARGB_8888 : Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(w, h, c);
            Canvas canvas = bindSharedCanvas(bitmap);
            if (canvas != null)
            {
                drawable.draw(canvas);
            }

            return bitmap;
        }
    }

    // 这个函数 直接把字符串转换成，图片
    public static Bitmap textToBitmap(String text, Paint paint)
    {
        // Empty or null text returns null before any bitmap is allocated.
        if (TextUtils.isEmpty(text))
        {
            return null;
        }

        // Without a caller-supplied paint, a default one is built: default typeface, anti-aliased,
        // the app's common black text colour, 18sp.
        boolean userDefPaint = (paint != null);
        if (userDefPaint == false)
        {
            paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setColor(AppUtils.getColor(R.color.common_black_text_color));
            paint.setTextSize(AppUtils.spToPx(18f));
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        final int imgWidth = (int) ((paint.measureText(text)));
        // Height is the font's ascent-to-descent span plus 2 pixels, and the width is the measured
        // advance truncated to an int. Example: ascent -20 and descent 5 give a height of 27.
        final int imgHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
        Bitmap bmp = Bitmap.createBitmap(imgWidth,
                                         imgHeight,
                                         Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);
        // The baseline sits at height minus descent, so descenders end exactly at the bottom edge
        // and the 2 extra pixels fall above the ascent; in the example above the baseline is at y
        // = 22.
        canvas.drawText(text, 0, imgHeight - fm.descent, paint);
        canvas.save();
        canvas.restore();

        return bmp;
    }

    /**
     * Computes a size with the same aspect ratio that fits within maxSize when isShrink is true,
     * or whose shorter side reaches maxSize when it is false. Inputs are truncated to ints for the
     * default result.
     */
    public static Point calcScaledSize(float imgWidth,
                                       float imgHeight,
                                       int maxSize,
                                       boolean isShrink)
    {
        Point outSize = new Point((int) imgWidth, (int) imgHeight);

        // A maxSize below 1, or shrinking a size with a dimension under 1, returns the truncated
        // input unchanged.
        if (maxSize < 1
                || (isShrink == true
                && (imgWidth < 1.0f || imgHeight < 1.0f)))
        {
            return outSize;
        }

        float scale = 1.0f;

        if ((isShrink == true && (imgWidth > maxSize || imgHeight > maxSize)))
        {
            // The larger ratio makes both sides fit. Example: 4000x3000 with maxSize 1000 gives
            // scale 4 and 1000x750.
            scale = Math.max(imgWidth / maxSize, imgHeight / maxSize);
        }
        else if ((isShrink == false && (imgWidth < maxSize || imgHeight < maxSize)))
        {
            // The smaller ratio brings the shorter side up to maxSize. Example: 200x100 with
            // maxSize 400 gives scale 0.25 and 800x400; 500x300 gives 0.75 and 666x400, so the
            // longer side may end up above maxSize.
            scale = Math.min(imgWidth / maxSize, imgHeight / maxSize);
        }

        // Each side is floored to an int but kept at least 1 unless the division yields NaN.
        outSize.x = (int) Math.max(imgWidth / scale, 1);
        outSize.y = (int) Math.max(imgHeight / scale, 1);
        // Expanding a 0x0 size makes scale 0, and 0/0 is NaN, which casts to 0; this guard then
        // falls back to maxSize x maxSize.
        if (outSize.x * outSize.y == 0)
        {
            outSize.set(maxSize, maxSize);
        }

        return outSize;
    }

    // 一般默认的压缩方法
    public static void compressImage(String srcPath, String dstPath)
    {
        // Defaults: JPEG quality 30 and a longest side of 2560.
        compressImageToFile(srcPath, dstPath, 30, 2560);
    }

    /**
     * Decodes with sampling and rotation, writes a JPEG to dstPath, then copies the source EXIF
     * with the orientation reset. If the source's longest side is already no larger than maxWidth,
     * no downscaling happened, so quality is raised to 100. copyExif runs even when decoding
     * failed; its errors are caught and logged inside copyExif.
     */
    public static void compressImageToFile(String srcPath,
                                           String dstPath,
                                           int quality,
                                           int maxWidth)
    {
        AtomicInteger originSize = new AtomicInteger();
        Bitmap tmp = decodeSampledFile(srcPath, maxWidth, originSize);

        if (tmp != null)
        {
            int finalQuality = quality;
            if (originSize.get() <= maxWidth)
            {
                finalQuality = 100;
            }
            saveBitmapToPath(dstPath, CompressFormat.JPEG, finalQuality, tmp);
        }

        if (tmp != null && tmp.isRecycled() == false)
        {
            tmp.recycle();
        }

        // Orientation is reset because the pixels were already rotated by decodeSampledFile;
        // keeping the original tag would make viewers rotate the image again.
        copyExif(srcPath, dstPath, true);
    }

    /*
     * 读取原图后原图没有被压缩，只保存成jpg格式。
     */
    public static String rotateImageWithoutScale(String srcPath,
                                                 String dstPath)
    {
        // Returns srcPath unchanged when there is no EXIF rotation, when saving fails, or on any
        // Throwable such as an out-of-memory error on this full-size decode. Otherwise it returns
        // dstPath holding a rotated JPEG at quality 97 with the EXIF tags copied.
        try
        {
            int rotation = getExifRotation(srcPath);
            if (rotation == 0)
            {
                return srcPath;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

            Bitmap rBitmap = null;
            rBitmap = rotateBitmap(rotation, bitmap);
            // A null or identical rotation result keeps the decoded bitmap. The original is
            // recycled only when a distinct rotated copy exists. If decoding itself returned null,
            // rotateBitmap throws and the catch returns srcPath.
            if (rBitmap == null || rBitmap == bitmap)
            {
                rBitmap = bitmap;
            }
            else
            {
                bitmap.recycle();
            }

            // The bitmap is recycled right after saving whether or not the save worked, so no
            // pixel memory outlives this call.
            boolean saved = saveBitmapToDisk(rBitmap, CompressFormat.JPEG, 97, dstPath);

            if (rBitmap != null && rBitmap.isRecycled() == false)
            {
                rBitmap.recycle();
            }

            if (!saved)
            {
                return srcPath;
            }

            copyExif(srcPath, dstPath, true);
        }
        catch (Throwable tr)
        {
            LogUtil.warn("ImageUtils", "rotateImageWithoutScale", tr);
            return srcPath;
        }

        return dstPath;
    }

    /**
     * Copies every EXIF attribute the source has onto the destination and rewrites the destination
     * file. needResetOrientation changes only the in-memory copy of the source tags, so the source
     * file on disk is never modified. Any failure is logged and leaves the destination without the
     * copied tags.
     */
    public static void copyExif(String fromPath,
                                String toPath,
                                boolean needResetOrientation)
    {
        try
        {
            ExifInterface pathEI = new ExifInterface(fromPath);
            if (needResetOrientation)
            {
                pathEI.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(0));
            }
            ExifInterface outPathEI = new ExifInterface(toPath);
            // Tag names are discovered by reflection: each public field of ExifInterface whose
            // name starts with TAG holds a tag name string.
            Field[] fields = ExifInterface.class.getFields();
            for (int i = 0; i < fields.length; ++i)
            {

                String name = fields[i].getName();

                if (!TextUtils.isEmpty(name) && name.startsWith("TAG"))
                {
                    fields[i].setAccessible(true);

                    // For a static field, Field.get ignores its argument, so passing the class
                    // object still reads the constant's value.
                    String v = fields[i].get(ExifInterface.class).toString();
                    String tag = pathEI.getAttribute(v);
                    if (tag != null)
                    {
                        outPathEI.setAttribute(v, tag);
                    }
                }
            }
            // Nothing is written to the destination until this call, after all tags have been set.
            outPathEI.saveAttributes();
        }
        catch (Throwable e)
        {
            LogUtil.debug("ImageUtils", "copyExif", e);
        }

    }

    /**
     * Computes a decode sample from the bounds already stored in opts. Both targets come from the
     * display's width in pixels. The sample stays 1 unless the image reaches twice that width on
     * either side; otherwise the shorter side is divided by the target and rounded. Example:
     * screen width 1080 and a 4000x3000 image give round(3000/1080) = 3, while 1500x1000 stays at
     * 1.
     */
    public static int calcInSampleSize(BitmapFactory.Options opts)
    {
        int height = opts.outHeight;
        int width = opts.outWidth;

        WindowManager wm = (WindowManager) AppUtils.appContext.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int heightTarget = outMetrics.widthPixels;
        int widthTarget = outMetrics.widthPixels;

        int sample = 1;

        if (!(height < heightTarget * 2 && width < widthTarget * 2))
        {
            if (width > height)
            {
                sample = Math.round((float) height / (float) heightTarget);
            }
            else
            {
                sample = Math.round((float) width / (float) widthTarget);
            }
        }

        return sample;
    }

    /**
     * Decodes with the caller's options. maxWidth is treated as a scale factor, not a pixel width.
     * If the decoded bitmap reaches twice the screen size on either axis, the factor is replaced
     * by one that fits it within 2x the screen, capped at 1. Example: a 1080x1920 screen and a
     * 3000x4000 bitmap give min(0.72, 0.96) = 0.72 and a 2160x2880 result. Out-of-memory errors
     * are not caught here, which lets decodeFileWithSampleSize retry.
     */
    static public Bitmap decodeScaledFile(final String pathName,
                                          final BitmapFactory.Options opts,
                                          float maxWidth)
    {

        Bitmap bm = BitmapFactory.decodeFile(pathName, opts);
        if (bm == null)
        {
            return null;
        }

        int w = bm.getWidth();
        int h = bm.getHeight();

        if (w <= 0 || h <= 0)
        {
            return null;
        }

        WindowManager wm = (WindowManager) AppUtils.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        if (w >= dm.widthPixels * 2 || h >= dm.heightPixels * 2)
        {
            float s1 = dm.widthPixels * 2.0f / w;
            float s2 = dm.heightPixels * 2.0f / h;
            maxWidth = Math.min(1.0f, Math.min(s1, s2));
            LogUtil.verbose("cyz", "scale " + maxWidth);
        }

        // A factor within 0.0001 of 1 returns the decoded bitmap itself with no copy.
        if (Math.abs(maxWidth - 1.0f) < 0.0001)
        {
            return bm;
        }

        Bitmap result = bm;

        Matrix matrix = new Matrix();
        float real_w = w * maxWidth;
        float real_h = h * maxWidth;
        matrix.postScale(real_w, real_h);
        if (real_w <= 0 || real_h <= 0)
        {
            result = null;
        }
        else
        {
            // The unscaled decode is recycled once a distinct scaled copy exists.
            result = Bitmap.createScaledBitmap(bm,
                                               (int) real_w,
                                               (int) real_h,
                                               true);
            if (result != bm)
            {
                bm.recycle();
            }
        }

        return result;
    }

    /**
     * A null or empty path returns null, while a minSample outside 1..32 throws
     * IllegalArgumentException. The sample is then raised to the screen-based value from
     * calcInSampleSize.
     */
    static public Bitmap decodeFileWithSampleSize(String pathName,
                                                  int minSample,
                                                  float maxWidth)
    {
        if (pathName == null || "".equals(pathName))
        {
            return null;
        }
        if (minSample < 1 || minSample > 32)
        {
            throw new IllegalArgumentException("sample out of range: "
                    + minSample);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // decode dimension
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);

        int realSample = calcInSampleSize(opts);
        if (realSample > minSample)
        {
            minSample = realSample;
        }

        opts.inJustDecodeBounds = false;
        // Each out-of-memory error triggers a GC hint and a retry with a sample one higher, up to
        // 32, after which null is returned. Because the decoder rounds samples down to powers of
        // two, retries at 5, 6 and 7 all decode like 4.
        while (minSample <= 32)
        {
            opts.inSampleSize = minSample;
            try
            {
                return decodeScaledFile(pathName, opts, maxWidth);
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
                minSample += 1;
            }
        }
        return null;
    }

    /**
     * Silently does nothing if the source is missing or cannot be decoded. imageSize is passed on
     * as decodeScaledFile's scale factor. The save result is ignored and the bitmap is always
     * recycled afterwards.
     */
    public static void convertImageFile(String fromPath,
                                        String toPath,
                                        float imageSize)
    {
        File localFile = new File(fromPath);
        if (!localFile.exists())
        {
            return;
        }

        Bitmap bitmap = decodeFileWithSampleSize(fromPath, 1, imageSize);
        if (bitmap != null)
        {
            String ext = FileUtil.getFileExtension(fromPath);
            // The output format is chosen from the source file name's extension: png keeps PNG
            // (where the 85 quality has no effect), and anything else becomes JPEG.
            if ("png".equalsIgnoreCase(ext))
            {
                saveBitmapToDisk(bitmap,
                                 CompressFormat.PNG,
                                 85,
                                 toPath);
            }
            else
            {
                saveBitmapToDisk(bitmap,
                                 CompressFormat.JPEG,
                                 85,
                                 toPath);
            }
            bitmap.recycle();
        }
    }

    /**
     * Only files whose content is detected as BMP get a new path; every other path is returned as
     * is. Example: if the reported extension of /x/a.bmp is bmp, three characters are cut and jpg
     * appended, giving /x/a.jpg.
     */
    public static String getNonBmpPath(String path)
    {
        String imageType = getImageFileType(path);
        if (StringUtils2.equals("bmp", imageType))
        {
            String fileExtension = FileUtil.getFileExtension(path);
            int subEnd = path.length();
            subEnd = subEnd - fileExtension.length();
            String pathSubstring = path.substring(0, subEnd);
            StringBuilder sb = new StringBuilder(pathSubstring);
            sb.append("jpg");
            LogUtil.warn("ImageUtils", "getNotBmpPath", path, sb.toString());
            return sb.toString();
        }
        return path;
    }

    public static String transToNotBmpFormat(String originFilePath)
    {
        String imageType = getImageFileType(originFilePath);
        LogUtil.warn("ImageUtils", "transToNotBmpFormat type", imageType);
        if (StringUtils2.equals("bmp", imageType))
        {
            String notBmpFilePath = getNonBmpPath(originFilePath);
            // A factor of 1.0 keeps the original size unless the bitmap is at least twice the
            // screen size. Since the name does not end in png, the output is JPEG.
            convertImageFile(originFilePath, notBmpFilePath, 1.0f);
            if (!FileUtil.isFileExist(notBmpFilePath))
            {
                return originFilePath;
            }
            return notBmpFilePath;
        }
        return originFilePath;
    }

    /**
     * Detection uses the file's leading bytes, not its extension. The result is null for a missing
     * file, an unrecognised header or a read error, and the checks run in the order JPEG, PNG,
     * RIFF, BMP.
     */
    public static String getImageFileType(String path)
    {
        if (false == FileUtil.isFileExist(path))
        {
            return null;
        }
        File f = new File(path);
        String fileType = null;
        try
        {
            byte[] imagesFileHeaders = FileUtil.readFileHeader(f);
            if (FileUtil.isJpeg(imagesFileHeaders))
            {
                fileType = "jpg";
            }
            else if (FileUtil.isPng(imagesFileHeaders))
            {
                fileType = "png";
            }
            else if (FileUtil.isRiffHeader(imagesFileHeaders))
            {
                // A RIFF container header is reported as webp.
                fileType = "webp";
            }
            else if (FileUtil.isBmp(imagesFileHeaders))
            {
                fileType = "bmp";
            }
        }
        catch (Throwable e)
        {
            LogUtil.error("ImageUtils", "getImageFileTypeFormPath", e);
        }
        return fileType;
    }

    /**
     * Lays the view out at the given size without measuring it, discards any previous drawing
     * cache and builds a new one. The result is the view's own cache bitmap, not a copy, so a
     * later call on the same view discards it.
     */
    public static Bitmap viewToBitmap(View view, int width, int height)
    {
        view.layout(0, 0, width, height);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();

    }

    /**
     * Returns a new ARGB_8888 bitmap the size of first, with second drawn centred on top. The
     * watermark is shrunk so its longest side fits first's width. Example: 1000x600 with a
     * 2000x500 watermark scales it to 1000x250 and draws it at (0,175). A null second or failed
     * scaling returns null, and neither input is recycled.
     */
    public static Bitmap addWatermark(Bitmap first, Bitmap second)
    {
        if (first == null)
        {
            return null;
        }
        int w = first.getWidth();
        int h = first.getHeight();
        int ww = w;
        int wh = h;
        Bitmap background = first;
        Bitmap watermark = scaleBitmap(second, ww);

        if (watermark == null)
        {
            return null;
        }

        ww = watermark.getWidth();
        wh = watermark.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(background, 0, 0, null);
        // Math.abs keeps the offsets non-negative even when the scaled watermark is taller than
        // the background.
        cv.drawBitmap(watermark,
                      Math.abs(w - ww) / 2,
                      Math.abs(h - wh) / 2,
                      null);

        cv.save();
        cv.restore();

        return newb;
    }

    /**
     * Returns the intrinsic size, which can be -1 for drawables without one, or (0,0) when the
     * drawable cannot be loaded.
     */
    public static Point getDrawableSize(int drawableId)
    {
        Drawable drawable = AppUtils.getDrawable(drawableId);
        Point result = new Point(0, 0);
        if (drawable != null)
        {
            result.x = drawable.getIntrinsicWidth();
            result.y = drawable.getIntrinsicHeight();
        }
        return result;
    }

    /**
     * Picks a display size within the given bounds. For portrait or square sizes, a too-narrow
     * width is expanded and a too-tall height is shrunk; for landscape sizes, the height and width
     * swap roles. Example: 3000x1000 with maxima of 600 shrinks by 5 to 600x200.
     */
    public static Point getScaledImageSize(final int width,
                                           final int height,
                                           final int maxWidth,
                                           final int maxHeight,
                                           final int minWidth,
                                           final int minHeight)
    {
        int imgWidth = width;
        int imgHeight = height;

        int newSize = imgWidth * imgHeight;
        // A zero area, such as unknown dimensions, is replaced by a maxWidth-by-maxWidth square
        // before any scaling.
        if (newSize == 0)
        {
            imgWidth = maxWidth;
            imgHeight = maxWidth;

        }
        // 不是一个好尺寸 ，我们需要 满足 上述宽高尺寸
        Point newSize_temp = new Point();

        if (imgWidth <= imgHeight)
        { // 说明是 高 不小于宽

            if (imgWidth < minWidth)
            {
                // 需要扩大
                newSize_temp = calcScaledSize(imgWidth,
                                              imgHeight,
                                              minWidth,
                                              false);
            }
            else if (imgHeight > maxHeight)
            {
                // 需要缩小
                newSize_temp = calcScaledSize(imgWidth,
                                              imgHeight,
                                              maxHeight,
                                              true);
            }
            else
            {
                newSize_temp.set(imgWidth, imgHeight);
            }
        }
        else
        {
            if (imgHeight < minHeight)
            {
                newSize_temp = calcScaledSize(imgWidth,
                                              imgHeight,
                                              minHeight,
                                              false);
            }
            else if (imgWidth > maxWidth)
            {
                newSize_temp = calcScaledSize(imgWidth,
                                              imgHeight,
                                              maxWidth,
                                              true);
            }
            else
            {
                newSize_temp.set(imgWidth, imgHeight);
            }
        }

        // The final clamp can break the aspect ratio: 100x1000 expanded to minimum width 150
        // becomes 150x1500, and the maximum height of 600 then cuts it to 150x600.
        newSize_temp.x = Math.max(newSize_temp.x, minWidth);
        newSize_temp.x = Math.min(newSize_temp.x, maxWidth);
        newSize_temp.y = Math.max(newSize_temp.y, minHeight);
        newSize_temp.y = Math.min(newSize_temp.y, maxHeight);

        LogUtil.verbose("ImageUtils",
                        "getScaledImageSize",
                        newSize_temp.x,
                        newSize_temp.y);

        return newSize_temp;
    }

    /*
     * 创建图片的缩略图
     */
    public static String generateThumbnail(String srcImagePath,
                                           String thumbImagePath,
                                           int thumbWidth)
    {
        // Uses JPEG quality 100.
        return generateThumbnailSized(srcImagePath,
                                      thumbImagePath,
                                      thumbWidth,
                                      100);
    }

    /**
     * Returns the thumbnail path, or an empty string when the source is missing, nothing was
     * written, or any Throwable occurred. No EXIF is copied, but the rotation is already baked
     * into the pixels by decodeSampledFile.
     */
    public static String generateThumbnailSized(String srcPath,
                                                String thumbPath,
                                                int thumbWidth,
                                                int qulityPercent)
    {
        String finalThumbPath = "";

        try
        {
            if (!FileUtil.isFileExist(srcPath))
            {
                return finalThumbPath;
            }

            // An existing thumbnail is returned as is, so a different width or quality requested
            // later is not applied to it.
            if (FileUtil.isFileExist(thumbPath))
            {
                return thumbPath;
            }

            Bitmap bitmap = decodeSampledFile(srcPath, thumbWidth, null);

            if (bitmap != null)
            {
                saveBitmapToPath(thumbPath,
                                 CompressFormat.JPEG,
                                 qulityPercent,
                                 bitmap);
            }

            if (bitmap != null && bitmap.isRecycled() == false)
            {
                bitmap.recycle();
            }

            // Success is judged by the file's existence, because saveBitmapToPath reports no
            // outcome.
            if (FileUtil.isFileExist(thumbPath))
            {
                finalThumbPath = thumbPath;
            }
        }
        catch (Throwable tr)
        {
            LogUtil.warn("ImageUtils", "getBitmap t: ", tr);
            finalThumbPath = "";
        }

        return finalThumbPath;

    }

    public static BitmapDrawable toBitmapDrawable(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }

        if (drawable instanceof BitmapDrawable)
        {
            return (BitmapDrawable) drawable;
        }

        // A non-bitmap drawable is rendered at its intrinsic size through the shared canvas, so
        // the wrapped bitmap is a new one; a BitmapDrawable comes back as the same instance.
        Bitmap bitmap = drawableToBitmap(drawable);
        BitmapDrawable newDrawable = new BitmapDrawable(AppUtils.appContext.getResources(),
                                                        bitmap);
        return newDrawable;
    }

    /**
     * The whole image is encoded as a JPEG at quality 100 in memory, which drops any alpha
     * channel. toByteArray copies the encoded bytes into the array the stream reads from. A null
     * bitmap throws a NullPointerException.
     */
    public static InputStream bitmapToInputStream(Bitmap bm)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
