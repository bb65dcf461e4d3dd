/*
 * Runs a multi-page document scan: it opens the scan camera, keeps the session's pages in shared
 * static lists, saves them as JPEG files or one PDF, and returns the saved paths to the caller,
 * which then sends them into a conversation. A batch begins with startNewBatch, which getInstance
 * also runs. It replaces the page list and name map, clears the selection and builds the batch
 * name from a per-day counter kept in shared preferences. Pages removed during editing go into a
 * separate list, so recycleRemoved or recycleAll can free their cached bitmaps later. returnResult
 * writes its paths under the same extra keys that sendScannedFiles reads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;
import com.zhengwu.wuhan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moai.ocr.model.RoiBitmap;

import org.wwchromium.base.SysUtils;

public class FileScanUtil {

    private static String TAG = "FileScanUtil";

    private static final FileScanUtil INSTANCE = new FileScanUtil();

    /**
     * Called as the scan camera opens: starts a new batch of pages, named by the date and the
     * day's count, for the pages' file names.
     */
    public static FileScanUtil getInstance() {
        startNewBatch();
        return INSTANCE;
    }
    /**
     * The limit is 10 pages when physical memory is below 2 * 1024 * 1024 KB (2 GB), otherwise 20;
     * for example, a device reporting 1,500,000 KB gets 10.
     */
    public static final int maxPageCount = SysUtils.amountOfPhysicalMemoryKB() < 2 * 1024 * 1024 ? 10 : 20;
    
    public static boolean isSupported() {
    	
        // The API 19 floor matches saveAsPdf, whose PdfDocument use is gated on KITKAT.
        if (AppConfig.fileScanEnabled && AppUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }
    
    public static void startScanActivity(Activity activity) {
    	Intent intent = new Intent();
        intent.setClass(activity, ScanRegionCameraActivity.class);
        intent.putExtra("EXTRA_MUTI_SCAN", true);
        // The scanned paths come back to the calling activity's result handler under request code
        // 262, and that result intent is what sendScannedFiles expects.
        activity.startActivityForResult(intent, 262);
        StatisticsUtil.report(78502689,
        		"filescan_click", 1);
    }
    
    /**
     * Sends each path as its own file message; a null or missing entry is logged and skipped, and
     * the loop goes on with the next index.
     */
    public static void sendScannedFiles(long conversationId,
    		Intent data) {
    	if (null == data) {
    		LogUtil.w(TAG, "sendScanFile data is null");
    	} else {
    		List<String> paths = data.getStringArrayListExtra("intent_result_data_key");
    		int count = data.getIntExtra("intent_result_count_key", 0);
    		if (null == paths) {
        		LogUtil.w(TAG, "sendScanFile path list is null");
        	} else {
        		int i = 0;
        		for (; i < paths.size(); i++) {
        			String path = paths.get(i);
            		if (null == path) {
                		Logger.w(TAG, "sendScanFile path is null, index: ", i);
                	} else {
                		boolean isExist = FileUtil.isFileExist(path);
                		if (!isExist) {
                    		Logger.w(TAG, "sendScanFile path is not exist , index: ", i, " path: ", path);
                    	} else {
                    		boolean ret = MessageManager.getInstance().sendFileMessageByPath(conversationId, path, false);
                    		LogUtil.d(TAG, "sendScanFile ret: ", ret, " index: ", i, " conversationId: ", conversationId, " path: ", path);
                    	}
                	}
        		}
        		
        		// returnResult sets a count only when it returns PDF paths, so a count above 0
        		// marks a PDF send; the extra defaults to 0 when absent.
        		if (count <= 0) {
        			StatisticsUtil.report(78502689,
                			"filescan_send_pic", 1);
        		} else {
        			StatisticsUtil.report(78502689,
                			"filescan_send_pdf", 1);
        		}
        		// For a PDF the total is its page count, otherwise the number of paths; a 3-page
        		// PDF gives count 3 with one path and reports 3.
        		StatisticsUtil.report(78502689,
               			"filescan_total", (count <= 0 ? paths.size() : count));
        	}
    	}
    }
    
    public static void returnResult(Activity activity, ArrayList<String> picItems, ArrayList<String> pdfItems) {
        try {
        	LogUtil.d(TAG, "showListDialog imgPath: ", picItems, " pdfPath: ", pdfItems);
        	Intent intent = new Intent();
        	// Picture paths win when both lists are given; PDF paths are used only when picItems
        	// is null, and only then is the page count of the current batch added.
        	if (null != picItems) {
        		intent.putStringArrayListExtra("intent_result_data_key", picItems);
        	} else {
        		intent.putStringArrayListExtra("intent_result_data_key", pdfItems);
        	}
        	
        	if (null == picItems) {
        		intent.putExtra("intent_result_count_key", FileScanUtil.getScannedBitmaps().size());
        	}
        	
        	activity.setResult(Activity.RESULT_OK, intent);
        	activity.finish();
        	
        } catch (Throwable e) {
            Logger.w(TAG, "sendFile onListItemClick ", e);
            // On any failure the activity still finishes with RESULT_OK but no intent, so
            // sendScannedFiles only logs that the data is null.
            try {
            	activity.setResult(Activity.RESULT_OK);
            	activity.finish();
            } catch (Throwable ex) {
            	
            }
        }
    }
	
    /**
     * Builds one page per RoiBitmap that OcrBitmapUtil can resolve, skipping those it cannot, and
     * returns the full file path, or null below KitKat or when writing or closing fails.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
	public static String saveAsPdf(ImageCache2 bitmapCache,
			ArrayList<RoiBitmap> roiBitmaps,
			String saveAsDir,
			String fileName) {
        String finalName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File file = new File(saveAsDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            finalName = saveAsDir + File.separator + fileName;
            PdfDocument document = new PdfDocument();
            FileOutputStream os = null;
            
            int size = roiBitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = OcrBitmapUtil.getBitmap(bitmapCache, roiBitmaps.get(i));
                if (null == bitmap) {
                	continue;
                }
                ByteArrayOutputStream bos;
                Bitmap newBitmap;
                
                bos = new ByteArrayOutputStream();
                // Recompressing to JPEG at quality 70 and recycling the source before decoding
                // means only the compressed bytes and the smaller decoded copy are held while the
                // page is drawn.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                
                int maxSide = Math.max(bitmap.getHeight(), bitmap.getWidth());
                bitmap.recycle();
              //指定宽度，实际宽度不一定
            	newBitmap = ImageUtils.decodeSampledBitmap(bos.toByteArray(), 2000.0f, null);
                
                // The page takes the decoded bitmap's pixel size as its dimensions, so drawing at
                // the origin fills the page exactly; page numbers follow the list index plus one.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(newBitmap.getWidth(), newBitmap.getHeight(), i + 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                canvas.drawBitmap(newBitmap, 0, 0, paint);
                document.finishPage(page);
                newBitmap.recycle();
            }

            
            try {
 			   // Write errors are printed and the method returns null, as the file was not
 			   // written completely.
 			   os = new FileOutputStream(finalName);
 			   document.writeTo(os);
 		   } catch (IOException e) {
 			   e.printStackTrace();
 			   finalName = null;
 		   } finally {
 			   if (os != null) {
 				   try {
 					   os.close();
 				   } catch (IOException e) {
 					   e.printStackTrace();
 					   finalName = null;
 				   }
 			   }
 		   }
            
            // The document is closed whether or not the write succeeded.
            document.close();
        }

        return finalName;
    }
    
	public static String saveBitmapAsJpg(Bitmap bitmap,
    		String saveAsDir,
			String fileName) {
        // Returns "" when saving is not possible, the bitmap is null or writing fails.
        String finalName = "";
        if (OcrBitmapUtil.canSaveBitmap()) {
            if (bitmap == null) {
                return finalName;
            }

            File file = new File(saveAsDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // With saveAsDir "dir" and fileName "a", the result is "dir" + separator + "a.jpg"; a
            // failure while closing is only printed and the name is still returned.
            finalName = file + File.separator + fileName + ".jpg";
            FileOutputStream os = null;

            try {
                os = new FileOutputStream(finalName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
            } catch (Exception e) {
                e.printStackTrace();
                finalName = "";
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return finalName;
    }

    /**
     * The pattern comes from a string resource; formatDate returns "" if formatting throws.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(AppUtils.getString(R.string.file_scan_name));
    private static String formatDate(long date) {
        String ret = "";
        try {
            ret = dateFormat.format(new Date(date));
        } catch (Exception ex) {

        }

        return ret;
    }

    /**
     * Pages of the current batch; startNewBatch replaces this list but not removedBitmaps, so
     * removed pages build up across batches until a recycle call clears them.
     */
    private static ArrayList<RoiBitmap> scannedBitmaps = new ArrayList<>();
    private static ArrayList<RoiBitmap> removedBitmaps = new ArrayList<>();
    private static Map<String, String> nameMap = new HashMap<>();
    public static String name = "";
    /**
     * -1 means no page is selected; takeSelectedIndex reads the selection once and then resets it.
     */
    public static int selectedIndex = -1;

    public static ArrayList<RoiBitmap> startNewBatch() {
    	// A new list is created rather than the old one cleared, so a reference taken earlier
    	// still holds the previous batch's pages.
    	scannedBitmaps = new ArrayList<>();
    	nameMap = new HashMap<>();
        name = generateBatchName();
        selectedIndex = -1;
        return scannedBitmaps;
    }

    public static ArrayList<RoiBitmap> getScannedBitmaps() {
        return scannedBitmaps;
    }

    /**
     * An index at or past the end removes nothing and comes back unchanged; removing the last page
     * returns the new last index, clamped to 0. With 3 pages, removing index 2 returns 1, and
     * removing the only page returns 0.
     */
    public static int removeScannedAt(int pos) {
        int outPos = pos;
        if (pos < getScannedBitmaps().size()) {
            RoiBitmap bitmap = scannedBitmaps.remove(pos);
            removedBitmaps.add(bitmap);
            if (pos >= getScannedBitmaps().size()) {
                --pos;
                if (pos < 0) {
                    pos = 0;
                }
                outPos = pos;
            }
        }

        return outPos;
    }

    /**
     * Returns the selection when it lies within the list, otherwise the last index (-1 for an
     * empty list); for example, 4 pages with selectedIndex 7 gives 3.
     */
    public static int takeSelectedIndex() {
        int pos = getScannedBitmaps().size()-1;
        if (selectedIndex < getScannedBitmaps().size() && selectedIndex >= 0) {
            pos = selectedIndex;
        }

        selectedIndex = -1;
        return pos;
    }

    public static void recycleRemoved(ImageCache2 mBitmapCache) {
        // The removed pages are copied before iterating, and the list is cleared only after each
        // page's bitmaps are recycled.
        ArrayList<RoiBitmap> tmp = new ArrayList<>();
        tmp.addAll(removedBitmaps);
        for (RoiBitmap bitmap : tmp) {
            recycleBitmap(bitmap, mBitmapCache);
        }
        removedBitmaps.clear();
    }

    /**
     * Recycles current and removed pages but clears only removedBitmaps; scannedBitmaps keeps its
     * entries until startNewBatch replaces it.
     */
    public static void recycleAll(ImageCache2 mBitmapCache) {
        ArrayList<RoiBitmap> tmp = new ArrayList<>();
        tmp.addAll(scannedBitmaps);
        tmp.addAll(removedBitmaps);
        removedBitmaps.clear();
        for (RoiBitmap bitmap : tmp) {
            recycleBitmap(bitmap, mBitmapCache);
        }
    }

    /**
     * Recycles the original, upright and sharpened variants by id, but only those still in the
     * memory cache; any variant not found there is skipped.
     */
    public static void recycleBitmap(RoiBitmap bitmap, ImageCache2 mBitmapCache) {
        if (null != bitmap) {
            Bitmap bmp = mBitmapCache.getBitmapFromMemoryCache(bitmap.getBmpId());
            if (bmp != null) {
                bmp.recycle();
            }

            bmp = mBitmapCache.getBitmapFromMemoryCache(bitmap.getUprightId());
            if (bmp != null) {
                bmp.recycle();
            }

            bmp = mBitmapCache.getBitmapFromMemoryCache(bitmap.getSharpenId());
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }

    /**
     * -1 means not yet loaded; both values are read from preferences once per process and then
     * kept in memory.
     */
    private static long mLastTime = -1;
    private static int mIndex = -1;
    private static String generateBatchName() {
        SharedPreferences prefs = AppUtils.appContext.
                getSharedPreferences(AppUtils.getString(R.string.ocr_share_pref_file_name),
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Defaults of 0 for the time and 1 for the count mean the first ever call falls into the
        // new-day branch and starts at 1.
        if (mLastTime < 0) {
            mLastTime = prefs.getLong(
                    "ocr_share_pref_key_last_time", 0);
        }

        if (mIndex < 0) {
            mIndex = prefs.getInt(
                    "ocr_share_pref_key_last_count", 1);
        }

        // On the same day as the stored time the counter goes up; on a new day it restarts at 1
        // and the new time is stored.
        if (DateUtils3.isSameDay(System.currentTimeMillis(), mLastTime)) {
            ++mIndex;
        } else {
            mIndex = 1;
            mLastTime = System.currentTimeMillis();
            editor.putLong("ocr_share_pref_key_last_time", mLastTime);
        }

        editor.putInt("ocr_share_pref_key_last_count", mIndex);
        // commit writes synchronously, so the counter is saved before the name is returned.
        editor.commit();

        // Counts below 10 get a leading zero, so count 3 adds "03" to the formatted date and count
        // 12 adds "12".
        return formatDate(System.currentTimeMillis())
                +(mIndex < 10 ? "0" : "") + mIndex;
    }

  	static {
		// At class load, output from the "ocr" logger is routed to the app's Logger, errors as
		// warnings and other messages as debug, each tag prefixed with "WeLogHandler".
		LoggerFactory.getLogger("ocr").setLogHandler(new LogHandler(2, null) {
		  	@Override
		  	public int e(int level, String tag, String msg, Throwable e) {
		  		Logger.w("WeLogHandler" + tag, msg, e);
		  		return 0;
		  	}
		
		  	@Override
		  	public int log(int level, String tag, String msg) {
		  		Logger.d("WeLogHandler" + tag, msg);
		  		return 0;
		  	}
	  	});
	}
}
