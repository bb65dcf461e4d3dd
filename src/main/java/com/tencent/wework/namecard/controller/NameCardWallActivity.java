/*
 * Shows the saved business cards in a RecyclerView, with pinned cards first and the rest after
 * them, each group sorted by pinyin, plus a letter index strip when the unpinned group is long.
 * Card lists arrive in two ways: a list callback registered with BusinessCardManager on each
 * resume, and an observer on VcardrecognizeService that adds or removes cards and reloads when the
 * sync state becomes 1. Both paths end in refreshCards, which rebuilds the items and rebinds the
 * adapter. Contacts returned under request 1 are drawn to JPEG images, uploaded, created as cards
 * and shared, and counters decide when the whole batch is done and the list is reloaded.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.contact.views.ContactIndexTitleView.IndexTouchListener;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.FieldInfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard.ImageInfo;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;
import com.zhengwu.wuhan.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BaseCardAdapter;
import unnamed.BaseCardAdapter.BaseListItem;
import unnamed.BusinessCardManager;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.NameCardWallAdapter;
import unnamed.NameCardWallAdapter.NameCardWallItem;
import unnamed.NameCardWallAdapter.ItemClickListener;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.TpfEventListener;

/**
 * 名片夹列表页面
 */
public class NameCardWallActivity extends SuperActivity implements TpfEventListener, TopBarView.OnButtonClickedListener {

    /**
     * Per-screen state shared by the list callbacks, the observer and refreshCards: adapter,
     * current card list, built items, index titles, last sync state and a pending card id to
     * scroll to.
     */
    private WallData mData = new WallData();
    private WallViews mViews = new WallViews();

    /**
     * Receives full card lists from BusinessCardManager; it is registered on every resume and
     * again after an upload batch finishes.
     */
    private BusinessCardManager.CardListCallback mGetAllNameCardCallback = new BusinessCardManager.CardListCallback() {

        @Override
        public void onCards(int statusCode, int progress, List<BusinessCard> data) {
            Logger.d("NameCardWallActivity", "mGetAllNameCardCallback", statusCode, progress, data != null ? data.size() : 0);

            // The dialog is always dismissed first, so for status 2000 it is shown again and stays
            // up, while any other status is taken as a finished load.
            hideWaiting();
            if (statusCode == 2000) {
                showWaiting();
            } else {
                // mData.cards keeps the list passed in here, or an empty list if none was given.
                // The observer later adds and removes cards on this same list.
                mData.cards = data != null ? data : new ArrayList<BusinessCard>();
                // The raw argument is passed, not mData.cards, so a null list shows the empty view
                // but leaves the previous items bound in the adapter.
                refreshCards(data);
            }
        }
    };

    /**
     * Opens the detail screen for the tapped card, passing its BusinessCard in the intent
     * parameters; a null item is ignored.
     */
    private ItemClickListener mOnItemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(int position, NameCardWallItem itemData) {
            Logger.d("NameCardWallActivity", "mOnItemClickerListener", position, itemData != null);
            if (itemData != null) {
                NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                params.cardData = itemData.businessCard;
                Intent intent = NameCardDetailActivity.createIntent(NameCardWallActivity.this, params);
                AppUtils.startActivitySafely(NameCardWallActivity.this, intent);
            }
        }
    };

    /**
     * One observer instance is kept so that the object added in initData is the same one removed
     * in onDestroy.
     */
    private BusinessCardObserver mVcardObserver = new BusinessCardObserver();

    /**
     * Only index selection does anything: it scrolls to the first item whose key equals the chosen
     * letter; touch up and touch down are empty.
     */
    private IndexTouchListener mIndexTouchListener = new IndexTouchListener() {

        @Override
        public void onTouchUp() {
        }

        @Override
        public void onTouchDown() {
        }

        @Override
        public void onIndexSelected(int index, String indexString) {
            scrollToIndex(indexString);
        }

    };
    /**
     * Batch upload counters: mPendingCount is the number of contacts in the batch, and
     * onUploadFinished compares it with mSuccessCount plus mFailCount to detect the end of the
     * batch.
     */
    private int mPendingCount = 0;
    private int mSuccessCount = 0;
    private int mFailCount = 0;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The adapter is created here because initRecyclerView attaches mData.adapter, so it must
        // exist before initView runs.
        mData.adapter = new NameCardWallAdapter(context);
        mData.adapter.setClickListener(mOnItemClickListener);

        //注册名片变动监听
        VcardrecognizeService.getService().AddObserver(mVcardObserver);

        //注册名片添加变动监听
        AppUtils.getEventCenter().registerEvents(NameCardWallActivity.this, new String[] {
                    "new_add_card_id"
                });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        // The layout is installed directly with setContentView, so no view is returned.
        setContentView(R.layout.activity_name_card_wall_layout);
        return null;
    }

    @Override
    public void bindView() {
        // The init methods called from initView all dereference these fields, so views must be
        // bound before initView.
        mViews.topBarView = (TopBarView)this.findViewById(R.id.top_bar_view);
        mViews.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        mViews.emptyView = (RelativeLayout)this.findViewById(R.id.empty_view);
        mViews.scanButton = (ConfigurableTextView)this.findViewById(R.id.scan);
        mViews.indexList = (ContactIndexTitleView)this.findViewById(R.id.index_list);
        mViews.topHeader = (RelativeLayout)this.findViewById(R.id.top_header);
        mViews.topHeaderText = (ConfigurableTextView)this.findViewById(R.id.top_header_text);
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
        initScanButton();
        initIndexList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the waiting dialog and registers the list callback again, which leads
        // to a fresh card list; mGetAllNameCardCallback then dismisses the dialog.
        showWaiting();
        BusinessCardManager.getInstance().registerCallback(mGetAllNameCardCallback);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the top-bar back button (id 1).
        BusinessCardManager.getInstance().releaseCallbacks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1:
            {
                // Results from request 1 carry the contacts chosen
                // through SelectFactory.
                if (resultCode == Activity.RESULT_OK) {
                    ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                    // uploadContacts logs and returns when the selection is null or empty, so no
                    // dialog is shown in that case.
                    uploadContacts(items);
                }
            }
                break;

            default:
                break;
        }
    }

    private void initTopBarView() {
        // Button ids used here match onTopBarViewButtonClicked: 1 closes, 16 opens search and 8
        // starts scanning; id 2 holds only the title and has no handler.
        mViews.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mViews.topBarView.setButton(2, 0, R.string.name_card_wall_title);
        mViews.topBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
        mViews.topBarView.setButton(8, R.drawable.top_bar_button_scan, 0);
        mViews.topBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        mViews.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViews.recyclerView.setAdapter(mData.adapter);
        mViews.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both overrides only call the base methods, so scrolling has no extra effect.
        mViews.recyclerView.addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    private void initScanButton() {
        mViews.scanButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startScan();
            }
        });
    }

    private void showWaiting() {
        showProgress(AppUtils.getString(R.string.common_waiting));
    }

    private void hideWaiting() {
        dismissProgress();
    }

    /**
     * Toggles between list and empty view; with no cards the search button (id 16) loses its icon
     * and it gets it back once cards exist.
     */
    private void refreshCards(List<BusinessCard> data) {
        if (data == null || data.size() == 0) {
            mViews.recyclerView.setVisibility(View.GONE);
            mViews.emptyView.setVisibility(View.VISIBLE);
            mViews.topBarView.setButton(16, 0, 0);
        } else {
            mViews.recyclerView.setVisibility(View.VISIBLE);
            mViews.emptyView.setVisibility(View.GONE);
            mViews.topBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
        }

        if (data != null) {
            List<NameCardWallItem> topDatas = new ArrayList<NameCardWallItem>();
            List<NameCardWallItem> datas = new ArrayList<NameCardWallItem>();
            for (BusinessCard item : data) {
                // This first wrapper only decides pinned or not; a fresh wrapper for the same card
                // is what goes into the list.
                NameCardWallItem itemData = new NameCardWallItem(item, NameCardWallActivity.this);

                if (itemData.isSetTop()) {
                    topDatas.add(new NameCardWallItem(item, NameCardWallActivity.this));
                } else {
                    datas.add(new NameCardWallItem(item, NameCardWallActivity.this));
                }
            }

            // Index titles are cleared before grouping so a list that shrinks to 19 or fewer
            // unpinned cards drops the old index; updateIndexList then hides the strip.
            mData.indexTitles = null;
            mData.items = new ArrayList<BaseCardAdapter.BaseListItem>();
            // Pinned items always come first. Example: 3 pinned and 25 unpinned cards give 28
            // items, with the index built only from the 25.
            mData.items.addAll(sortAndGroup(topDatas, true));
            mData.items.addAll(sortAndGroup(datas, false));
            updateIndexList();

            mData.adapter.bindData(mData.items);

            // A positive id comes from the new_add_card_id event; the adapter locates that card's
            // position and the list jumps to it.
            if (mData.newAddCardId > 0){
                int position = mData.adapter.findPositionById(mData.newAddCardId);
                mViews.recyclerView.scrollToPosition(position);

                // When the target ends up as the last visible row, the list scrolls a further
                // 250dp so the new card moves up from the bottom edge.
                int scrollOffset = AppUtils.dip2px(250.0F);
                RecyclerView.LayoutManager mLayoutManager = mViews.recyclerView.getLayoutManager();
                if (mLayoutManager != null && mLayoutManager instanceof LinearLayoutManager) {
                    int lastPostion = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    Logger.d("NameCardWallActivity", "scroll event", position, lastPostion);
                    if (lastPostion == position) {
                        mViews.recyclerView.scrollBy(0, scrollOffset);
                    }
                }

                // Cleared so later refreshes do not scroll to the same card again.
                mData.newAddCardId = 0;
            }
        }
    }

    /**
     * Sorts the given list in place and returns that same list; the fresh result list is only
     * returned when the input is null or empty.
     */
    private List<NameCardWallItem> sortAndGroup(List<NameCardWallItem> datas, boolean isTopItems) {
        List<NameCardWallItem> result = new ArrayList<NameCardWallItem>();

        if (datas == null || datas.size() == 0) {
            return result;
        }
        Collections.sort(datas, new PinyinComparator());
        int num = 19;
        // Index titles are built only for the non-top list when it has more than 19 items.
        // Otherwise mData.indexTitles stays empty and refreshCards hides the index view.
        if (!isTopItems && datas.size() > num) {
            // Starts as a space, which getInitial never returns, so the first non-null item always
            // gets a key.
            char preInitial = ' ';
            List<String> indexTitleList = new ArrayList<String>();
            for (int i = 0; i < datas.size(); i++) {
                NameCardWallItem itemData = datas.get(i);
                if (itemData == null) {
                    continue;
                }
                char initial = getInitial(itemData);
                String indexItem = null;
                if (preInitial != initial) {
                    preInitial = initial;
                    indexItem = String.valueOf(initial);
                }

                // Only the first item of each letter run gets a key, the others get null. Example:
                // initials A, A, B give keys "A", null, "B" and titles [A, B].
                itemData.key = indexItem;

                if (indexItem != null) {
                    indexTitleList.add(indexItem);
                }
            }

            mData.indexTitles = new String[indexTitleList.size()];
            mData.indexTitles = indexTitleList.toArray(mData.indexTitles);
            // refreshCards calls updateIndexList again after both groups are built, so the strip
            // ends up matching the final titles.
            updateIndexList();
        }
        return datas;
    }

    /**
     * Returns the first letter of the sort key in upper case, or the full-width asterisk for a
     * null item, an empty key or anything outside A to Z.
     */
    private char getInitial(NameCardWallItem itemData) {
        char section = '\uff0a';
        if (itemData != null) {
            String pinyin = PinyinComparator.getSortLetter(itemData);
            if (pinyin != null && pinyin.length() > 0) {
                section = pinyin.toUpperCase().charAt(0);
                if (section < 'A' || section > 'Z') {
                    section = '\uff0a';
                }
            } else {
                section = '\uff0a';
            }
        }
        return section;
    }

    /**
     * Matches the key that sortAndGroup set on the first item of each letter, so the scroll lands
     * at the start of that letter's run.
     */
    protected void scrollToIndex(String indexString) {
        if (mViews.recyclerView != null) {
            final int pos = mData.adapter.findPositionByKey(indexString);
            mViews.recyclerView.scrollToPosition(pos);
        }
    }

    private void initIndexList() {
        mViews.indexList.setOnIndexTouchLisener(mIndexTouchListener);
        // At this point indexTitles is still null; the strip gets real titles from updateIndexList
        // after the first load.
        mViews.indexList.setIndexTitles(mData.indexTitles);
    }

    /**
     * A null or empty title array hides the strip; otherwise titles are set before it is shown.
     */
    private void updateIndexList() {
        if (mViews.indexList != null) {
            if (mData.indexTitles == null || mData.indexTitles.length <= 0) {
                mViews.indexList.setVisibility(View.GONE);
            } else {
                mViews.indexList.setIndexTitles(mData.indexTitles);
                mViews.indexList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startScan() {
        // Opens the camera scan screen; it is reached from both the empty-view scan button and
        // top-bar button 8.
        AppUtils.startActivitySafely(
                this,
                ScanRegionCameraActivity.newIntent(this, 2));
    }

    private void startSearch() {
        AppUtils.startActivitySafely(
                this,
                NameCardSearchActivity.createIntent(this, null));
    }

    /**
     * Draws a contact onto an off-screen CommonInfoCardView, lays it out at the default card size
     * and writes its drawing cache as a JPEG. Returns the file path, or an empty string for a null
     * contact or a failed write, which the caller counts as a failed upload.
     */
    private String saveCardImage(ContactItem itemData) {
        String savePath = "";
        if (itemData == null) {
            return savePath;
        }

        CommonInfoCardView cardView = new CommonInfoCardView(this);
        // Caching is enabled before the content is set and any old cache is dropped, so
        // getDrawingCache below renders the view as laid out here.
        cardView.setDrawingCacheEnabled(true);
        cardView.destroyDrawingCache();

        cardView.setTitle(itemData.getRealName());

        cardView.setSubTitle3(
                EnterpriseManager.getMaskedShortCorpName(itemData.getUser()));

        // Chooses the subtitle icon: verified for a corp the user is admin or member of, the
        // question icon when the corp has no authed licence, and none otherwise.
        if (EnterpriseManager.isCorpAdminOrMember(itemData.getCorpId2())) {
            cardView.setmSubtitle3TextViewDrawable(R.drawable.enterprise_verifyed_icon);
        } else if (
                !EnterpriseManager.isCorpAuthedLicence(
                        itemData.getCorpId2())) {
            cardView.setmSubtitle3TextViewDrawable(R.drawable.enterprise_qus_icon);
        } else {
            cardView.setmSubtitle3TextViewDrawable(0);
        }

        // Each field is shown only when its hide flag is clear; mobile and email are set to an
        // empty string when hidden, while the job title is simply left unset.
        if (!itemData.getUser().isInfoItemHide(2097152)){
            cardView.setSubTitle1(itemData.getJobTitle());
        }
        if (!itemData.getUser().isInfoItemHide(262144)){
            cardView.setSubTitle2(itemData.getUser().getInfo().mobile);
        } else {
            cardView.setSubTitle2("");
        }

        if (!itemData.getUser().isInfoItemHide(1048576)){
            cardView.setSubTitle4(itemData.getUser().getInfo().emailAddr);
        } else {
            cardView.setSubTitle4("");
        }

        cardView.setPhotoImage(itemData.getAvatarUrl());

        cardView.adjustTitleMargin();
        cardView.setQusIconVisible(false);

        cardView.setBackgroundColor(AppUtils.getColor(
                        com.tencent.R.color.white));

        int defaultWidth = AppUtils.getDimensionPixelSize2(
                        R.dimen.common_info_card_default_width);
        int defaultHeight = AppUtils.getDimensionPixelSize2(
                        R.dimen.common_info_card_default_height);
        // A view that was never attached has no size until it is measured and laid out, so these
        // steps give the drawing cache its width and height.
        cardView.measure(
                View.MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY));
        cardView.layout(0, 0, defaultWidth, defaultHeight);

        Bitmap bitmap = cardView.getDrawingCache();
        savePath = TakePhotoUtil.getExportImagePath("jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savePath);
            // JPEG at quality 95; the stream is closed in finally whether or not compression
            // succeeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } catch (Exception e) {
            Logger.w("NameCardWallActivity", "saveMyQRCode: ", e);
            savePath = "";
            return savePath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception err) {
                    Logger.d("NameCardWallActivity", err);
                }
            }
        }
        cardView.setDrawingCacheEnabled(false);
        return savePath;
    }

    /**
     * Builds the request for createBusinessCard: the uploaded URL as UTF-8 bytes, the image size
     * read from the local file, and a field list for name, company, job title, mobile and email
     * with type codes 1, 2, 3, 4 and 6.
     */
    private WwBusinesscard.BusinessCard buildBusinessCard(String fileUrl, String filePath, ContactItem itemData) {
        WwBusinesscard.BusinessCard result = new WwBusinesscard.BusinessCard();
        result.image = new ImageInfo();
        result.image.imageUrl = StringUtils2.stringToBytesUtf8(fileUrl);
        if (!StringUtils2.isBlankOrNull(filePath)) {
            Options option = new Options();
            // With inJustDecodeBounds set, decodeFile reads only the image header and fills
            // outWidth and outHeight without loading pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, option);
            result.image.imageHeight = option.outHeight;
            result.image.imageWidth = option.outWidth;
        }

        if (itemData != null) {
            List<FieldInfo> fieldList = new ArrayList<FieldInfo>();
            FieldInfo nameInfo = new FieldInfo();
            nameInfo.type = 1;
            nameInfo.fieldValue = StringUtils2.stringToBytesUtf8(itemData.getRealName());
            fieldList.add(nameInfo);

            FieldInfo companyInfo = new FieldInfo();
            companyInfo.type = 2;
            companyInfo.fieldValue = StringUtils2.stringToBytesUtf8(EnterpriseManager.getMaskedShortCorpName(itemData.getUser()));
            fieldList.add(companyInfo);

            // Uses the same hide flags as saveCardImage, so the fields sent match what was drawn
            // on the image; hidden fields are left out of the list entirely.
            if (!itemData.getUser().isInfoItemHide(2097152)){
                FieldInfo jobInfo = new FieldInfo();
                jobInfo.type = 3;
                jobInfo.fieldValue = StringUtils2.stringToBytesUtf8(itemData.getJobTitle());
                fieldList.add(jobInfo);
            }

            if (!itemData.getUser().isInfoItemHide(262144)){
                FieldInfo mobileInfo = new FieldInfo();
                mobileInfo.type = 4;
                mobileInfo.fieldValue = StringUtils2.stringToBytesUtf8(itemData.getUser().getInfo().mobile);
                fieldList.add(mobileInfo);
            }

            if (!itemData.getUser().isInfoItemHide(1048576)){
                FieldInfo emailInfo = new FieldInfo();
                emailInfo.type = 6;
                emailInfo.fieldValue = StringUtils2.stringToBytesUtf8(itemData.getUser().getInfo().emailAddr);
                fieldList.add(emailInfo);
            }

            // toArray fills the given array when it is big enough and otherwise allocates a new
            // one of the right size.
            result.fieldList = fieldList.toArray(result.fieldList);
        }
        return result;
    }

    /**
     * Uploads each chosen contact as a card, one asynchronous chain per contact. Example: with 3
     * contacts where one image fails, the failure is counted at once and the other two are counted
     * when their callbacks return; after the third result the dialog closes and the list is
     * reloaded.
     */
    private void uploadContacts(ContactItem[] items) {
        if (items == null || items.length == 0) {
            Logger.d("NameCardWallActivity", "operateOutFriendInfoAndUpload data is null or empty");
            return;
        }

        showProgress(AppUtils.getString(R.string.common_waiting));
        // Counters are reset before the loop so totals from an earlier batch cannot satisfy the
        // completion check.
        mPendingCount = items.length;
        mSuccessCount = 0;
        mFailCount = 0;

        for (final ContactItem item : items) {
            final String filePath = saveCardImage(item);
            // A missing image counts as one failure and the loop moves on to the next contact.
            if (StringUtils2.isBlankOrNull(filePath)) {
                onUploadFinished(false);
                continue;
            }

            // When no account is logged in, the contact is counted as a failure without uploading.
            if (AccountManager.isLoggedIn()) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetConversationService().FtnUploadFileOnPath(true, filePath,
                new IFtnUploadCallback() {

                    @Override
                    public void onResult(int statusCode, String fileUrl, byte[] fileId, String fileKey) {
                        // Three stages run in order: file upload, card creation from the uploaded
                        // URL, then sharing; status 0 at each stage moves on, and every other path
                        // ends in a single onUploadFinished(false).
                        if (statusCode == 0) {
                            final WwBusinesscard.BusinessCard data = buildBusinessCard(fileUrl, filePath, item);
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .GetVcardrecognizeService().createBusinessCard(data, new ICreateBusinessCardCallback() {

                                @Override
                                public void onResult(int statusCode, BusinessCard result) {
                                    if (statusCode == 0) {

                                        BusinessCardManager.getInstance().shareCard(result, new BusinessCardManager.CardResultCallback() {

                                            @Override
                                            public void onResult(int errCode, BusinessCard card) {
                                                if (errCode == 0) {
                                                    onUploadFinished(true);
                                                } else {
                                                    onUploadFinished(false);
                                                }
                                            }
                                        });

                                    } else {
                                        onUploadFinished(false);
                                    }
                                }
                            });
                        } else {
                            onUploadFinished(false);
                        }
                    }
                }, new IFtnProgressCallback() {

                    // Upload progress is ignored; only the final result counts.
                    @Override
                    public void onProgress(String file, int transed, int total) {

                    }
                });
            } else {
                onUploadFinished(false);
            }
        }
    }

    /**
     * Counts one contact's result; when successes plus failures equal mPendingCount, the batch is
     * done. Example: pending 3, results true, false, true give 2 + 1 = 3 and trigger the reload.
     */
    private void onUploadFinished(boolean isSuccess) {
        if (isSuccess) {
            mSuccessCount ++;
        } else {
            mFailCount ++;
        }

        //所有的都上传完成
        if (mSuccessCount + mFailCount == mPendingCount){
            dismissProgress();
            // Registers the list callback again, the same step onResume uses to get cards, so the
            // new cards show up once the batch ends.
            BusinessCardManager.getInstance().registerCallback(mGetAllNameCardCallback);
        }
    }

    /** 内部类抽取 ***/

    static class WallViews {
        TopBarView topBarView;
        RecyclerView recyclerView;
        RelativeLayout emptyView;
        ConfigurableTextView scanButton;
        ContactIndexTitleView indexList;
        RelativeLayout topHeader;
        ConfigurableTextView topHeaderText;
    }

    /**
     * Fields here are read and written from the list callbacks, the observer and the event handler
     * as well as from refreshCards.
     */
    static class WallData {
        NameCardWallAdapter adapter = null;
        String[] indexTitles = null;
        /**
         * Replaced by each loaded list and changed in place by the observer's add and delete
         * handlers.
         */
        List<BusinessCard> cards = new ArrayList<BusinessCard>();
        List<BaseListItem> items = new ArrayList<BaseListItem>();
        /**
         * Set by every add or delete notification; OnSyncStateChanged reads it to dismiss the
         * dialog when state 1 arrives.
         */
        boolean dataChanged = false;
        /**
         * Last sync state reported by the service; add and delete handlers dismiss the dialog only
         * while it is 1.
         */
        int state = 0;
        /**
         * Zero means no card is waiting to be scrolled to.
         */
        long newAddCardId = 0;
    }

    @Override
    public void onTopBarViewButtonClicked(View topView, int buttonId) {
        switch (buttonId) {
            case 1:
                this.finish();
                break;

            case 16:
                startSearch();
                break;

            case 8:
                startScan();
                break;

            default:
                break;
        }
    }

    /**
     * Keeps mData.cards in step with the service: added cards are appended, deleted cards removed,
     * and each change rebuilds the list.
     */
    class BusinessCardObserver implements IVcardrecognizeServiceObserver {

        @Override
        public void OnAddBusinessCards(BusinessCard[] cards) {
            Logger.d("NameCardWallActivity", "OnAddBusinessCards", cards != null);
            mData.dataChanged = true;
            if (cards != null) {
                for (BusinessCard card: cards) {
                    // List.add does not check for existing entries, so a card that is already
                    // present gets added a second time.
                    mData.cards.add(card);
                }
                refreshCards(mData.cards);
            }

            if (mData.state == 1) {
                hideWaiting();
            }
        }

        @Override
        public void OnDeleteBusinessCards(BusinessCard[] cards) {
            Logger.d("NameCardWallActivity", "OnDeleteBusinessCards", cards != null);
            mData.dataChanged = true;
            if (cards != null) {
                for (BusinessCard card: cards) {
                    // remove deletes the first element equal to the given card, and does nothing
                    // when no element matches.
                    mData.cards.remove(card);
                }
                refreshCards(mData.cards);
            }

            if (mData.state == 1) {
                hideWaiting();
            }
        }

        @Override
        public void OnVCardUnReadCountChanged(int arg0, int arg1) {
        }

        @Override
        public void OnVCardTotalCountChanged(int arg0, int arg1) {
        }

        @Override
        public void OnSyncStateChanged(int syncScene, int state) {
            Logger.d("NameCardWallActivity", "OnSyncStateChanged", state);
            mData.state = state;
            // Each time the state becomes 1, a fresh load is requested. Its result replaces
            // mData.cards when a list is given and refreshes the view.
            if (mData.state == 1) {
                if (mData.dataChanged) {
                    hideWaiting();
                }
                // This one-off callback passes the list to refreshCards even when it is null; in
                // that case the empty view is shown and the previous items stay bound.
                BusinessCardManager.getInstance().registerCallback(new BusinessCardManager.CardListCallback() {

                    @Override
                    public void onCards(int errCode, int count, List<BusinessCard> cards) {
                        if (cards != null) {
                            mData.cards = cards;
                        }
                        refreshCards(cards);
                    }
                });
            }
        }

    }

    /**
     * Orders items by the pinyin of item.getValue(8) and breaks ties with the pinyin of
     * item.getValue(1).
     */
    static class PinyinComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((NameCardWallItem)lhs, (NameCardWallItem)rhs);
        }

        private static String getSortLetter(NameCardWallItem item) {
            AtomicReference<String> rawQuanpin = new AtomicReference<String>();
            // getPinyin writes its output into the AtomicReference, which stays null if nothing is
            // produced.
            PinYinMatch.getPinyin(item.getValue(8), rawQuanpin);
            String result = "";
            if (rawQuanpin.get() != null) {
                result = rawQuanpin.get().toUpperCase();
            }
            // Empty keys and keys not starting with A to Z become the full-width asterisk, whose
            // code point is above 'Z', so those items sort after all letters; for example "ZHANG"
            // comes before it.
            if (result.length() > 0) {
                char firstChar = result.toUpperCase().charAt(0);
                if (firstChar < 'A' || firstChar > 'Z') {
                    result = "\uff0a";
                }
            } else {
                result = "\uff0a";
            }
            return result;
        }

        private static String getFallbackSortLetter(NameCardWallItem item) {
            AtomicReference<String> rawQuanpin = new AtomicReference<String>();
            PinYinMatch.getPinyin(item.getValue(1), rawQuanpin);
            String result = "";
            if (rawQuanpin.get() != null) {
                result = rawQuanpin.get().toUpperCase();
            }
            if (result.length() > 0) {
                char firstChar = result.toUpperCase().charAt(0);
                if (firstChar < 'A' || firstChar > 'Z') {
                    result = "\uff0a";
                }
            } else {
                result = "\uff0a";
            }
            return result;
        }

        public int compareItems(NameCardWallItem o1, NameCardWallItem o2) {

            int result = -1;
            String c1 = getSortLetter(o1);
            String c2 = getSortLetter(o2);

            if (StringUtils2.isBlankOrNull(c1) && !StringUtils2.isBlankOrNull(c2)) {
                result = 1;
            } else if (!StringUtils2.isBlankOrNull(c1) && StringUtils2.isBlankOrNull(c2)) {
                result = -1;
            } else {
                // Equal primary keys fall back to the second value's pinyin. Example: two "LI"
                // keys are then ordered by their fallback strings.
                if (c1.equals(c2)) {
                    String lhs = getFallbackSortLetter(o1);
                    String rhs = getFallbackSortLetter(o2);
                    if (!StringUtils2.isBlankOrNull(lhs) && StringUtils2.isBlankOrNull(rhs)) {
                        result = 1;
                    } else if (StringUtils2.isBlankOrNull(lhs) && !StringUtils2.isBlankOrNull(rhs)) {
                        result = -1;
                    } else if (StringUtils2.isBlankOrNull(lhs) && StringUtils2.isBlankOrNull(rhs)) {
                        result = 0;
                    } else {
                        result = lhs.compareTo(rhs);
                    }
                } else {
                    // String.compareTo orders by code point, and a prefix comes first, so "LI"
                    // sorts before "LIU".
                    result = c1.compareTo(c2);
                }
            }
            return result;
        }
    }

    @Override
    public void onTPFEvent(String event, int wParam, int lParam, int tag, Object object) {
        super.onTPFEvent(event, wParam, lParam, tag, object);
        // Only the new_add_card_id event is handled; its Long payload is kept until the next
        // refreshCards scrolls to that card, and other payload types are ignored.
        if (event.equals("new_add_card_id")) {
            Logger.v("NameCardWallActivity", event);
            if (object instanceof Long){
                mData.newAddCardId = (long)object;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the observer added in initData, so service notifications stop reaching this
        // screen's views.
        super.onDestroy();
        //移除名片变动监听
        VcardrecognizeService.getService().RemoveObserver(mVcardObserver);
    }
}
