/*
 * Shows the scanned pages held in FileScanUtil's shared list in a swipeable pager and lets the
 * user crop, delete, retake and rename them, then export them as JPEG images or one PDF. The
 * activity keeps no copy of the pages: the adapter, the page counter and currentBitmap all read
 * FileScanUtil.getScannedBitmaps(), so each add, remove or replace on that list is followed by
 * pageAdapter.notifyDataSetChanged(). selectedIndex tracks the pager position and is the index
 * used for deletion, retake, crop refresh and result handling. Export renders pages on a worker
 * thread and posts back through a Handler, which hides the loading dialog and passes the file
 * paths to FileScanUtil.returnResult.
 */
package com.tencent.wework.filescan.imageefect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moai.ocr.activity.BaseActivity;
import moai.ocr.activity.imageedit.ClipActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.edit.PhotoViewPager;

import unnamed.CustomInputDialog;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.AppUtils;
import unnamed.FileScanUtil;
import unnamed.GeometryUtil;
import unnamed.DisplayUtil2;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.OcrBitmapUtil;
import unnamed.PdfModeUtil;
import unnamed.PhotoAdapter;
import unnamed.StringUtil3;

/**
 * 图片编辑页
 */
public class BitmapEditActivity extends BaseActivity {


    /**多页*/
    protected boolean isMultiDocument = false;
    /**图片地址列表*/
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**PDF地址列表*/
    private ArrayList<String> pdfPaths = new ArrayList<String>();

    /**
     * Page counter such as "2/5"; it is hidden when the screen is not in multi-document mode.
     * titleText holds the editable document name from FileScanUtil.name.
     */
    private TextView title;
    private TextView titleText;
    private View shareButton;
    private View selectButton;
    private PhotoViewPager viewPager;
    private PhotoAdapter pageAdapter;
    /**
     * Pager position of the shown page and index into the shared scanned list. It starts at
     * FileScanUtil.takeSelectedIndex() and is updated on every page selection.
     */
    private int selectedIndex = 0;

    private TextView debugInfo;

    private View topBar;
    private View bottomBar;

    /**
     * Page that crop results apply to. onPageSelected, deletePage and the retake result keep it in
     * step with selectedIndex.
     */
    private RoiBitmap currentBitmap;
    // 动画执行时间标准
    private int animDuration = 150;

    /**
     * Built lazily by onImageReady and set back to null by hideLoading, so each showLoading after
     * a hide builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    private PhotoAdapter.Callback callback = new PhotoAdapter.Callback() {
        @Override
        public void onLoadStart() {
            showLoading();
        }

        @Override
        public void onLoadFinish() {
            hideLoading();
        }

        @Override
        public void onDeleteClick() {
            showDeleteDialog();
        }

        @Override
        public void onFitStateChanged(boolean isFit) {
            if(isFit) {
                showSystemUi();
            } else {
                hideSystemUi();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_edit);

        // Extras are required, so a launch without them fails here with an exception.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("You must pass certain arguments");
        }

        isMultiDocument = bundle.getBoolean("EXTRA_MUTI_DOCUMENT");

        // The start page comes from FileScanUtil, not from the intent. The shared list must
        // already hold a page at that index, or the get below throws.
        selectedIndex = FileScanUtil.takeSelectedIndex();
        currentBitmap = FileScanUtil.getScannedBitmaps().get(selectedIndex);

        initUI();
        setupClickListeners();

        DisplayUtil2.setupWindow(this);

    }

    private void initUI(){
        topBar = findViewById(R.id.topbar);
        bottomBar = findViewById(R.id.bottombar);
        title = (TextView)findViewById(R.id.editname);
        titleText = (TextView)findViewById(com.tencent.R.id.title);
        shareButton = findViewById(R.id.share);
        selectButton = findViewById(R.id.selectBtn);


        debugInfo = (TextView)findViewById(R.id.debug_info);


        viewPager = (PhotoViewPager)findViewById(R.id.viewpager);


        // In single-document mode the counter is hidden; otherwise it starts at "1/N" for the
        // first page.
        if(!isMultiDocument) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(getPageTitle(0));
        }

        // Builds the loading dialog before the adapter is attached, because the adapter's
        // onLoadStart callback calls showLoading.
        onImageReady();

        // The adapter gets the same list object and the imageCache inherited from BaseActivity, so
        // renders and removals made here are seen by the adapter.
        pageAdapter = new PhotoAdapter(viewPager, imageCache, FileScanUtil.getScannedBitmaps(), isMultiDocument);
        titleText.setText(FileScanUtil.name);
        pageAdapter.setCallback(callback);
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int i) {
                // 选中当前的页面
                title.setText(getPageTitle(i));

                // Order matters here. The adapter must first reset the zoom of the page being
                // left, using the old selectedIndex, and only then may selectedIndex take the new
                // position.
                currentBitmap = FileScanUtil.getScannedBitmaps().get(i);
                // 刷新前一页的缩放效果
                pageAdapter.resetScaleDelayed(selectedIndex);
                selectedIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        // Moves the pager to the starting page without a scroll animation. The listener is
        // registered first, so any page-selected event from this jump is handled.
        viewPager.setCurrentItem(selectedIndex, false);
    }


    /**
     * 删除时弹出的对话框
     */
    protected void showDeleteDialog() {

        // Entry ids drive the switch below: 0 deletes the current page and 1 retakes it.
        List<MenuItem2> items = new ArrayList<>();
        MenuItem2 item = new MenuItem2(AppUtils.getString(R.string.file_scan_delete), 0);
        // Gives the delete entry its own text colour, apart from the retake entry.
        item.color = 0xFFD92D21;
        items.add(item);
        items.add(new MenuItem2(AppUtils.getString(R.string.file_scan_rescan), 1));
        DialogUtil.showItemList(this, null, items, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                try{
                    // 选择"删除"
                    if (item.id == 0) {
                        deletePage();
                    }
                    // 选择"重拍"
                    else if (item.id == 1) {
                        rescan();
                    }
                }catch (Throwable e){
                    Logger.w("BitmapEditActivity","showDeleteDialog onListItemClick ",e);
                }
            }
        });
    }

    /**
     * 退出按钮
     */
    protected void exit() {
        finish();
    }

    /**
     * 删除选项
     */
    protected void deletePage() {
        StatisticsUtil.report(78502689, "filescan_delete", 1);

        // 删除当前显示的页面
        selectedIndex = FileScanUtil.removeScannedAt(selectedIndex);
        // selectedIndex now holds the index returned by removeScannedAt. The adapter is refreshed
        // only after the removal so the pager drops the deleted page.
        pageAdapter.notifyDataSetChanged();
        // With an empty list getPageTitle returns "", so this call is safe before the empty check
        // below.
        title.setText(getPageTitle(selectedIndex));
        if (FileScanUtil.getScannedBitmaps().size() > 0) {
            currentBitmap = FileScanUtil.getScannedBitmaps().get(selectedIndex);
        }

        // 没有图片时自动跳出
        if (FileScanUtil.getScannedBitmaps().size() == 0) {
            // With no pages left the screen closes itself.
            finish();
        } else if (FileScanUtil.getScannedBitmaps().size() < 5) {
        }
    }

    /**
     * 重拍选项
     */
    protected void rescan() {
        StatisticsUtil.report(78502689, "filescan_rescan", 1);

        // Stores the current position in FileScanUtil before the page is removed, then closes this
        // screen.
        FileScanUtil.selectedIndex = selectedIndex;
        FileScanUtil.removeScannedAt(selectedIndex);
        pageAdapter.notifyDataSetChanged();

        finish();
    }

    public void refreshCurrentItem() {
        // Makes the adapter redraw the shown page, for example after its crop points change.
        pageAdapter.refreshItem(selectedIndex);
    }

    private void setupClickListeners() {

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 圈选
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the crop screen for the page now shown.
                startClip();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        findViewById(R.id.titlebt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename dialog, prefilled with the current document name and limited to 20
                // characters by applyMaxLength(20).
                DialogUtil.showInputDialogWithWatcher(BitmapEditActivity.this,
                    AppUtils.getString(R.string.file_scan_rename_title),
                    AppUtils.getString(R.string.file_scan_rename_content),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    null, FileScanUtil.name, 1, null,new CustomInputDialog.InputValidator(){
                    @Override
                    public boolean validate(boolean b, String s) {
                        // When the first argument is true, the input is accepted without being
                        // applied.
                        if (b) {
                            return true;
                        }

                        // Blank input keeps the old name. The validator returns true in every
                        // case, so the dialog always accepts.
                        if (!StringUtil3.isEmpty(s)){
                            FileScanUtil.name = s;
                            titleText.setText(s);
                        }
                        return true;
                    }
                }).applyMaxLength(20);
            }
        });


    }




    /**
     * 圈选裁剪区域
     */
    protected void startClip() {
        // Request code 100 is handled by case 100 in onActivityResult.
        Intent intent = ClipActivity.newIntent(this, currentBitmap);
        startActivityForResult(intent, 100);
        this.overridePendingTransition(R.anim.scale_to_show, R.anim.still);
    }


    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled crop, are ignored before any extras are read.
        if(data == null) {
            return;
        }
        Bundle bundle = data.getExtras();

        // Only RESULT_OK results are handled. Each case reads its extras from the returned bundle.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // 二次裁剪请求返回
            case 100: {
                logger.i(TAG, "onActivityResult req_resize_area RESULT_OK");
                Parcelable[] parcelables = null;
                parcelables = bundle.getParcelableArray("EXTRA_ROI_POINTS");
                // Eight ints hold four (x, y) pairs, one per point. For example, points (10,20),
                // (90,20), (90,80), (10,80) become [10,20,90,20,90,80,10,80].
                int pointArray[] = new int[8];
                for (int i = 0; i < parcelables.length; i++) {
                    Point point = (Point) parcelables[i];
                    pointArray[i * 2] = point.x;
                    pointArray[i * 2 + 1] = point.y;
                }

                // Drops the cached renders and animation state of the old crop first, so the
                // redraw below uses the new points.
                currentBitmap.removeAllCache(imageCache);
                pageAdapter.removeAnimItem(currentBitmap);

                currentBitmap.setPoints(GeometryUtil.toPoints(pointArray));
                refreshCurrentItem();
                break;
            }

            case 101: {

                Parcelable parcelable = bundle.getParcelable("EXTRA_ROIBITMAP_SIGNLE");
                logger.i(TAG, "onActivityResult req_one_document RESULT_OK " + parcelable);
                if(parcelable != null) {
                    RoiBitmap roiBitmap = (RoiBitmap)parcelable;
                    // A newly captured page is appended to the end of the shared list, and the
                    // pager then jumps to it.
                    FileScanUtil.getScannedBitmaps().add(roiBitmap);
                    pageAdapter.notifyDataSetChanged();
                }

                title.setText(getPageTitle(selectedIndex));
                // getCount() - 1 is the last page, where the appended page sits.
                viewPager.setCurrentItem(pageAdapter.getCount() - 1, false);
                if (pageAdapter.getCount() >= 5) {
                }
                break;
            }
            // 重拍
            case 102: {
                Parcelable parcelable = bundle.getParcelable("EXTRA_ROIBITMAP_SIGNLE");
                logger.i(TAG, "onActivityResult req_re_take_picture RESULT_OK " + parcelable);

                if(parcelable != null) {
                    RoiBitmap newroiBitmap = (RoiBitmap)parcelable;

                    // Remove then add at the same index swaps in the retaken page and keeps the
                    // order of the other pages.
                    FileScanUtil.getScannedBitmaps().remove(selectedIndex);
                    FileScanUtil.getScannedBitmaps().add(selectedIndex, newroiBitmap);
                    pageAdapter.notifyDataSetChanged();
                    currentBitmap = FileScanUtil.getScannedBitmaps().get(selectedIndex);
                }

                title.setText(getPageTitle(selectedIndex));

                break;
            }

            }
        }
    }




    /**
     * 分享选项
     */
    protected void showShareDialog() {
        // Outside PDF mode there is no choice to make, so images are exported at once.
        if(!PdfModeUtil.isPdfMode()) {
            shareFiles(true);
        }
        else {
            // Entry id 0 exports images and id 1 exports a PDF. Plural label strings are used when
            // more than one page exists.
            List<MenuItem2> items = new ArrayList<>();

            //根据图片数量选择单复数的显示
            items.add(new MenuItem2(AppUtils.getString(FileScanUtil.getScannedBitmaps().size() > 1 ?
                R.string.file_scan_pic2 : R.string.file_scan_pic), 0));
            items.add(new MenuItem2(AppUtils.getString(FileScanUtil.getScannedBitmaps().size() > 1 ?
                R.string.file_scan_pdf2 : R.string.file_scan_pdf), 1));
            DialogUtil.showItemList(this, null, items, new CustomListDialog.ItemSelectionListener() {
                @Override
                public void onItemSelected(MenuItem2 item) {
                    try{
                        // 选择"图片"
                        if (item.id == 0) {
                            shareFiles(true);
                        }
                        // 选择"PDF"
                        else if (item.id == 1) {
                            shareFiles(false);
                        }
                    }catch (Throwable e){
                        Logger.w("BitmapEditActivity","popupShareDialog onListItemClick ",e);
                    }
                }
            });
        }
    }

    /**
     * 分享图片
     */
    protected void shareImages(ArrayList<String> imagePaths) {
        // A null list is logged as size 0.
        LogUtil.info(TAG, "shareImages shareImagePaths size ", imagePaths == null ? 0 : imagePaths.size());

        // Passes the image paths and a null PDF list to FileScanUtil.returnResult.
        FileScanUtil.returnResult(this, imagePaths, null);
    }

    /**
     * 分享PDF
     */
    protected void sharePdfs(ArrayList<String> pdfPaths) {
        LogUtil.info(TAG, "sharePdfs sharePdfPaths size ", pdfPaths == null ? 0 : pdfPaths.size());

        // Passes a null image list and the PDF paths, the mirror of shareImages.
        FileScanUtil.returnResult(this, null, pdfPaths);
    }

    /**
     * 生成并分享图片或PDF
     * @param isImage true 分享图片, false 分享PDF
     */
    protected void shareFiles(final boolean isImage) {
        // Export writes to external storage, so it stops with a toast when the card is not ready.
        if (!OcrBitmapUtil.isSdCardReady()) {
            Toast.makeText(this, R.string.sdcard_miss, Toast.LENGTH_SHORT).show();
            return;
        }

        // A Handler built with no arguments is bound to the looper of the calling thread. When
        // shareFiles runs from a click that is the UI thread, so handleMessage may touch the
        // dialog and views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideLoading();
                // Same condition as in the worker, so the path list it filled is the one that gets
                // shared.
                if (isImage || !PdfModeUtil.isPdfMode()) {
                    shareImages(imagePaths);
                } else {
                    sharePdfs(pdfPaths);
                }
            }
        };
        // The dialog stays up until the worker's message reaches the handler.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isImage || !PdfModeUtil.isPdfMode()) {
                    // The page count is read once, before the loop starts.
                    int count = FileScanUtil.getScannedBitmaps().size();
                    for (int i=0; i<count; i++) {
                        RoiBitmap roiBitmap = FileScanUtil.getScannedBitmaps().get(i);
                        Bitmap canel_bmp = OcrBitmapUtil.renderBitmap(imageCache, roiBitmap);
                        // A page whose render returns null is skipped, so imagePaths can hold
                        // fewer entries than there are pages.
                        if(canel_bmp != null) {
                            logger.i(TAG, "Result filter bmp height = " + canel_bmp.getHeight() + " width = " + canel_bmp.getWidth());
                            // Files are numbered from 1. With the name "scan", the third page is
                            // saved as "scan_03".
                            String path = FileScanUtil.saveBitmapAsJpg(canel_bmp,
                                    getImageDir(), buildFileName(false, i + 1));
                            imagePaths.add(path);
                        }
                    }
                } else {
                    // All pages go into a single PDF named after the document, for example
                    // "scan.pdf", because buildFileName with index 0 returns the bare name.
                    String path = FileScanUtil.saveAsPdf(imageCache, FileScanUtil.getScannedBitmaps(),
                            getPdfDir(), buildFileName(true, 0) + ".pdf");
                    pdfPaths.add(path);
                }
                // 保存完成
                handler.sendEmptyMessage(1);
            }
        }).start();
    }


    /**
     * 构造启动图片编辑页的Intent
     * @param context
     * @param roibitmaps extract参数
     * @param isMultiDocument extract参数
     */
    public static Intent newIntent(Context context, ArrayList<RoiBitmap> roibitmaps,
                                   boolean isMultiDocument) {
        // Packs the multi-document flag and the page list into the intent extras under the keys
        // shown.
        Intent intent = new Intent(context, BitmapEditActivity.class);
        intent.putExtra("EXTRA_MUTI_DOCUMENT", isMultiDocument);
        intent.putParcelableArrayListExtra("EXTRA_ROIBITMAPS", roibitmaps);
        return intent;
    }

    public enum BitmapFilter {
        ORIGIN, SHARPEN, BINARY, BRIGHT, GRAY
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private final Logger2 logger = LoggerFactory.getLogger("ocr");
    private static final String TAG = "BitmapEditActivity";

    private String getPageTitle(int position) {
        // For 5 pages at position 1 this gives "2/5". An empty list gives "".
        return FileScanUtil.getScannedBitmaps().size() <= 0 ? "" : (position + 1) + "/" + FileScanUtil.getScannedBitmaps().size();
    }

    @Override
    public void onImageReady() {
        super.onImageReady();
        // Only builds a dialog if none exists, so repeated calls reuse it.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).build();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // hideLoading nulls the dialog, so a new one is built before it is shown.
        if(loadingDialog == null) {
            onImageReady();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The dialog is dismissed and then released, so the next show starts fresh.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected String buildFileName(boolean isPdf, int picIndex) {
        // A zero or negative index means "no page number", which is the form used for the PDF.
        if(picIndex <= 0) {
            return FileScanUtil.name;
        }
        // Numbers below 10 get a leading zero: 7 gives "name_07" and 12 gives "name_12".
        String name = FileScanUtil.name + "_" + (picIndex < 10 ? "0" : "") + picIndex;
        return name;
    }

    protected String getImageDir() {
        // Images go to a "scanImages" folder under the app's external cache directory.
        return  getExternalCacheDir() + File.separator + "scanImages";

    }

    protected String getPdfDir() {
        // PDFs go to a "scanPdfs" folder next to the image folder.
        return  getExternalCacheDir() + File.separator + "scanPdfs";

    }



    @Override
    public void onBackPressed() {
        // Back behaves the same as the cancel button.
        exit();
    }


    /**
     * 淡入
     */
    private void fadeIn(final View v, final Animator.AnimatorListener l, final boolean alphaChanged) {
        // A null view is ignored, so callers need not check for one.
        if(v == null) {
            return;
        }
        //如果有变化alpha属性,执行动画效果,否则直接显示
        if (alphaChanged) {
            // The view is made visible before the animation, so it fades from fully transparent to
            // opaque over animDuration (150 ms) with deceleration.
            v.setVisibility(View.VISIBLE);
            ValueAnimator aniHide = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
            aniHide.setRepeatCount(0);
            aniHide.setDuration(animDuration);
            aniHide.setInterpolator(new DecelerateInterpolator());
            if (l != null) {
                aniHide.addListener(l);
            }
            aniHide.start();
        } else {
            // Without animation, alpha is reset to 1 in case an earlier fade-out left it at 0.
            v.setAlpha(1.0f);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 淡出
     */
    private void fadeOut(final View v, Animator.AnimatorListener l, final boolean alphaChanged) {
        if(v == null) {
            return;
        }
        //如果有变化alpha属性,执行动画效果,否则直接隐藏
        if (alphaChanged) {
            // Fades from opaque to transparent over animDuration, and any caller listener is
            // forwarded through the wrapper below.
            ValueAnimator aniHide = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
            aniHide.setRepeatCount(0);
            aniHide.setDuration(animDuration);
            aniHide.setInterpolator(new DecelerateInterpolator());
            aniHide.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (l != null) {
                        l.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (l != null) {
                        l.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is removed from layout only once the fade has finished, and before
                    // the caller's own end callback runs.
                    v.setVisibility(View.GONE);
                    if (l != null) {
                        l.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled fade is only forwarded; the view keeps its current visibility.
                    if (l != null) {
                        l.onAnimationCancel(animation);
                    }
                }
            });
            aniHide.start();
        } else {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets DisplayUtil2 adjust the window again after rotation or another configuration
        // change.
        DisplayUtil2.updateWindow(this);
    }

    public void showSystemUi() {
        Window window = getWindow();
        // From KitKat on, where immersive mode is supported, these layout flags keep content laid
        // out behind the bars while the bars are shown, so the page does not jump when they
        // toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(DisplayUtil2.isImmersiveSupported()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Clearing FLAG_FULLSCREEN brings the status bar back; both app bars then fade in.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fadeIn(topBar, null, true);
        fadeIn(bottomBar, null, true);
    }

    public void hideSystemUi() {
        Window window = getWindow();

        // If the navigation bar is not hidden yet, the bars are first shown in full, so the
        // fade-out below starts from a visible state.
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            showSystemUi();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(DisplayUtil2.isImmersiveSupported()) {
                // Sticky immersive mode hides the status and navigation bars, which come back
                // briefly on a swipe, while the layout stays full screen.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            // FLAG_FULLSCREEN hides the status bar; both app bars then fade out and end up GONE.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fadeOut(topBar, null, true);
        fadeOut(bottomBar, null, true);
    }
}
