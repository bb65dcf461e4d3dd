/*
 * Lets the user pick an avatar image from the device album or take a new photo, then runs it
 * through the system crop activity and returns the result to the caller. Grid clicks arrive in
 * onPhotoItemClick, which either starts the camera or starts a crop of the chosen file. Results
 * come back through onActivityResult, and finishWithResult handles the cases where no crop runs.
 * editImageUri, tempImageUri, cropOutputUri and fromTakePhoto carry the chosen source, the crop
 * input/output and the origin across these asynchronous steps. The launch intent's
 * "extra_key_avatar_type" and "extra_key_work_card_type" extras decide the crop shape or whether
 * cropping is skipped.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.WeworkUtil;
import unnamed.BucketListPopup;
import unnamed.AlbumGridAdapter;
import unnamed.AppContext;
import unnamed.BitmapUtils;
import unnamed.ImageUtils;
import unnamed.TakePhotoUtil;
import unnamed.ConversationEngine2;
import unnamed.CustomAlbumEngine;
import unnamed.Logger2;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

public class AvatarSelectAlbumActivity extends SuperActivity implements Handler.Callback,
        BucketListPopup.OnBucketSelectListener, TopBarView.OnButtonClickedListener,
        CustomAlbumGridItemView.OnAlbumItemClickListener
{
    private Context mContext = null;

    private CustomAlbumEngine albumManager = null;
    private AlbumGridAdapter albumAdapter = null;
    private BucketListPopup bucketPopup = null;

    private TopBarView mTopBarView = null;
    private GridView mAlbumGridView = null;
    private TextView mImgAndVideoText = null;
    private ImageView mImgAndVideoIcon = null;
    private SuperListView mAlbumBucketList = null;
    private View mShadowFrameView = null;

    /**
     * Grid content mode passed to albumAdapter.refreshData: 1 for images (the default, where the
     * first cell opens the camera) and 2 once a video bucket is chosen in onBucketSelected.
     */
    private int albumMode = 1;

    private static final int REQ_CODE_TAKE_PHOTO = 2;
    private static final int REQ_CODE_EDIT_PHOTO = 1;

    /**
     * File URI of the source image, either the new camera file or the picked album file;
     * finishWithResult does nothing while this is null.
     */
    public Uri editImageUri = null;
    /**
     * Content URI for the same file as editImageUri, built by TakePhotoUtil; it is what the camera
     * writes into and what the crop activity reads.
     */
    private Uri tempImageUri = null;
    /**
     * Static, so its value is shared across instances and outlives this activity; goTakePhoto
     * clears it so a camera run never reuses a previous target.
     */
    public static Uri cropOutputUri = null;
    private String photoFileName = null;
    private Handler mHandler = null;

    private static final int MSG_HIDE_SHADOW_VIEW = 100;

    private boolean bucketListShown = false;

    private AlbumBucket currentBucket = null;

    private boolean fromTakePhoto;

    /**
     * Builds a DCIM file named from the current time with pattern yyyyMMddHHmmss, giving fourteen
     * digits plus ".jpg", and asks the system camera to write into it through its content URI. If
     * the DCIM directory is missing and mkdirs fails, the method returns silently without
     * launching anything.
     */
    private void goTakePhoto()
    {
        fromTakePhoto = true;
        cropOutputUri = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());
        photoFileName = dateFormat.format(new Date(System.currentTimeMillis()));
        photoFileName = photoFileName + ".jpg";
        final File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                photoFileName);
        boolean isDirExist = photoFile.getParentFile().exists();
        if (!isDirExist)
        {
            isDirExist = photoFile.getParentFile().mkdirs();
        }
        if (isDirExist)
        {
            editImageUri = Uri.fromFile(photoFile);
            if (editImageUri == null)
            {
                Logger2.error("AvatarSelectAlbumActivity", "goTakePhoto mEditImageUri == null");
                return;
            }

            // The camera receives this content URI in EXTRA_OUTPUT rather than the file URI;
            // editImageUri keeps the file form for later path-based work.
            tempImageUri = TakePhotoUtil.getContentUri(photoFile);

            final Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    tempImageUri);
            startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Launches the system crop on the freshly taken photo. The crop output goes to tempImageUri
     * while cropOutputUri is set to editImageUri, and both point at the same DCIM file, so the
     * returned URI names the cropped file.
     */
    private void startCrop()
    {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        cropOutputUri = editImageUri;
        intent.setDataAndType(tempImageUri, "image/*");
        intent.putExtra("scale", true);
        // With no avatar type extra the crop is square at 480x480. "EnterpriseLogo" asks for a 4:1
        // crop at 702x180. Any other non-null type adds no aspect or output size extras at all.
        if(getIntent().getStringExtra("extra_key_avatar_type") != null)
        {
            if(getIntent().getStringExtra("extra_key_avatar_type").equals("EnterpriseLogo")){
                intent.putExtra("aspectX", 4);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 702);
                intent.putExtra("outputY", 180);
            }
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        // If no activity handles the crop action, the uncropped photo is compressed and returned
        // instead of failing.
        try
        {
            startActivityForResult(intent, REQ_CODE_EDIT_PHOTO);
        } catch (final Exception e)
        {
            Logger2.error("AvatarSelectAlbumActivity", e);
            finishWithResult();
        }
    }

    /**
     * Returns an image without the crop step, used when cropping is skipped or could not be
     * launched. When cropOutputUri is still null, as after a camera run, a temporary file from
     * TakePhotoUtil becomes the target. The source file is then compressed into that target path.
     * The result carries the target URI and whether it came from the camera.
     */
    private void finishWithResult()
    {
        if (editImageUri != null)
        {
            if (cropOutputUri == null)
            {
                cropOutputUri = Uri.fromFile(TakePhotoUtil.getTempPhotoFile());
            }
            ImageUtils.compressImage(editImageUri.getPath(),
                    cropOutputUri.getPath());

            final Intent intent = new Intent();
            intent.putExtra("extra_key_album_select_uri",
                    cropOutputUri);
            intent.putExtra("extra_key_is_take_photo",fromTakePhoto);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Button 1 is the back button, handled in onTopBarViewButtonClicked. Button 2 only shows the
     * title string.
     */
    private void initTopBarView()
    {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal,
                0);
        mTopBarView.setButton(2, 0,
                R.string.setting_avatar_select_album);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initAlbumGrid()
    {
        mAlbumGridView.setAdapter(albumAdapter);
        // Starts in image mode (1) with no bucket, matching albumMode's initial value.
        albumAdapter.refreshData(1, null, false, false);
    }

    /**
     * The bucket title starts as the generic image bucket label, cut to 14 by
     * ConversationEngine2.truncateString. Tapping it flips the bucket list between shown and
     * hidden using bucketListShown.
     */
    private void initBucketTitle()
    {
        String name = AppContext
                .getString(R.string.album_bucket_image);
        try
        {
            // If truncation throws UnsupportedEncodingException, the untruncated name is still
            // shown.
            name = ConversationEngine2.truncateString(name, 14);
        } catch (final UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        mImgAndVideoText.setText(name);
        mImgAndVideoText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleBucketList(!bucketListShown);
            }
        });

        mImgAndVideoIcon.setImageResource(R.drawable.bucket_list_up);
    }

    private void initBucketList()
    {
        bucketPopup = new BucketListPopup(mContext, mAlbumBucketList, false,
                false);
        bucketPopup.setOnBucketSelectListener(this);

        mShadowFrameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleBucketList(false);
            }
        });
    }

    /**
     * Shows the shadow overlay at once when opening. When closing, it hides the overlay only after
     * 400 ms through MSG_HIDE_SHADOW_VIEW. Any pending hide message is removed first, so repeated
     * closes leave exactly one pending hide. The arrow icon follows the new state.
     */
    private void toggleBucketList(boolean etoileBool)
    {
        if (etoileBool)
        {
            mShadowFrameView.setVisibility(View.VISIBLE);
        } else
        {
            mHandler.removeMessages(MSG_HIDE_SHADOW_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SHADOW_VIEW, 400);
        }
        bucketPopup.setShown(etoileBool);
        bucketListShown = etoileBool;
        mImgAndVideoIcon
                .setImageResource(bucketListShown ? R.drawable.bucket_list_down
                        : R.drawable.bucket_list_up);
    }

    private void closeActivity()
    {
        finish();
    }

    /**
     * Prepares the album engine, the grid adapter and the message handler before any view exists.
     * The Handler is built with this activity as its callback, so delayed messages land in
     * handleMessage.
     */
    @Override
    public void initData(Context context, AttributeSet attributesSet)
    {
        super.initData(context, attributesSet);
        mContext = context;
        albumManager = CustomAlbumEngine.getInstance();
        albumAdapter = new AlbumGridAdapter(context);
        albumAdapter.setItemClickListener(this);
        albumAdapter.setOptions(true, false, false);
        albumMode = 1;
        mHandler = new Handler(this);
        // Starts from the image bucket returned by getImageBucket(true, false); onBucketSelected
        // later uses getImageBucket(false, false).
        currentBucket = albumManager.getImageBucket(true, false);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // The layout is set directly here and null is returned, so the views are looked up by id
        // in bindView.
        setContentView(R.layout.avatar_select_album_activity_layout);
        return null;
    }

    @Override
    public void bindView()
    {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mAlbumGridView = (GridView) findViewById(R.id.album_grid_view);

        mImgAndVideoText = (TextView) findViewById(R.id.img_video_text);
        mImgAndVideoIcon = (ImageView) findViewById(R.id.img_video_icon);
        mAlbumBucketList = (SuperListView) findViewById(R.id.album_bucket_list_view);
        mShadowFrameView = findViewById(R.id.shadow_frame_view);
    }

    /**
     * Needs bindView to have run first, because each init step uses the views it looks up.
     */
    @Override
    public void initView()
    {
        initTopBarView();
        initAlbumGrid();
        initBucketTitle();
        initBucketList();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the album engine's data before the base class tears down the activity.
        albumManager.releaseData();
        super.onDestroy();
    }

    /**
     * Handles a grid tap. In image mode, resId 0 is the camera cell. It opens the camera only when
     * WeworkUtil.handleVoipConflict(true) returns false and camera permission is granted;
     * otherwise it shows a permission tip. Any other tap with a non-null path picks that file. The
     * crop target is a temporary file, and the shape depends on the launch extras: an avatar type
     * crops (4:1 for "EnterpriseLogo"), a work card skips cropping, and the default is a 480x480
     * square.
     */
    @Override
    public void onPhotoItemClick(View itemView, int resId, String bitmapPath,
                                 int count, int pos)
    {
        Logger2.warn("AvatarSelectAlbumActivity", "position " + resId);
        if (albumMode == 1 && resId == 0)
        {
            Logger2.warn("AvatarSelectAlbumActivity", "select camera");
            if (!WeworkUtil.handleVoipConflict(true))
            {
                PermissionHelper.checkCameraPermission(new PermissionHelper.PermissionCallback()
                {
                    @Override
                    public void onResult(boolean granted)
                    {
                        if (!granted)
                        {
                            PermissionHelper.showPermissionTip(AvatarSelectAlbumActivity.this,
                                    R.string.running_permission_camera, null);
                        } else
                        {
                            goTakePhoto();
                        }
                    }
                });
            }
        } else
        {
            // A tap with a null bitmapPath is ignored; nothing is selected or launched.
            if (bitmapPath != null)
            {
                fromTakePhoto = false;
                ToastUtil.show(bitmapPath, 1);

                editImageUri = Uri.fromFile(new File(bitmapPath));
                // The crop writes into this temporary file, so the picked album file itself is
                // left unchanged.
                cropOutputUri = Uri.fromFile(TakePhotoUtil.getTempPhotoFile());
                tempImageUri = TakePhotoUtil.getContentUri(new File(editImageUri
                        .getPath()));

                // Unlike startCrop, this branch checks the avatar type first, so an avatar type
                // takes precedence over the work-card flag.
                if(getIntent().getStringExtra("extra_key_avatar_type") != null)
                {
                    final Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(tempImageUri, "image/*");
                    intent.putExtra("scale", true);
                    if(getIntent().getStringExtra("extra_key_avatar_type").equals("EnterpriseLogo")){
                        intent.putExtra("aspectX", 4);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 702);
                        intent.putExtra("outputY", 180);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                    try
                    {
                        startActivityForResult(intent, REQ_CODE_EDIT_PHOTO);
                    } catch (final Exception e)
                    {
                        Logger2.error("AvatarSelectAlbumActivity", e);
                        finishWithResult();
                    }
                }
                //判断是否是创建工作卡片中选择相册中的图片，则不用进行图片裁剪操作
                else if(getIntent().getBooleanExtra("extra_key_work_card_type",false)){
                    // Work cards use the picked image without cropping. finishWithResult
                    // compresses it into the temporary file set just above.
                    finishWithResult();
                }
                else
                {
                    final Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(tempImageUri, "image/*");
                    intent.putExtra("scale", true);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 480);
                    intent.putExtra("outputY", 480);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                    try
                    {
                        startActivityForResult(intent, REQ_CODE_EDIT_PHOTO);
                    } catch (final Exception e)
                    {
                        Logger2.error("AvatarSelectAlbumActivity", e);
                        finishWithResult();
                    }
                }

            }
        }
    }

    /**
     * Continues the flow after the camera or crop returns. Any result other than RESULT_OK leaves
     * the activity open on the grid. After a camera shot, a media scan broadcast makes the new
     * DCIM file visible to galleries, then the photo is either returned directly for work cards or
     * sent to startCrop. After a crop, cropOutputUri is returned as is, without the compression
     * finishWithResult applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent results)
    {
        switch (requestCode)
        {
            case REQ_CODE_TAKE_PHOTO:
                Logger2.warn("AvatarSelectAlbumActivity", resultCode, RESULT_OK);
                switch (resultCode)
                {
                    case RESULT_OK:
                        // editImageUri may be null here if this instance did not start the camera,
                        // for example when it was recreated while the camera was open, since this
                        // field is not static.
                        if (editImageUri == null)
                        {
                            Logger2.error("AvatarSelectAlbumActivity", "onActivityResult mEditImageUri == null");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(editImageUri);

                        sendBroadcast(intent);
                        //判断是否是创建工作卡片中的拍照，则不用进行图片裁剪操作
                        if(getIntent().getBooleanExtra("extra_key_work_card_type",false))
                            finishWithResult();
                        else
                            startCrop();
                        break;
                    default:
                        break;
                }
                break;
            case REQ_CODE_EDIT_PHOTO:

                Logger2.warn("AvatarSelectAlbumActivity", resultCode, RESULT_OK);
                switch (resultCode)
                {
                    case RESULT_OK:
                        final Intent intent = new Intent();
                        intent.putExtra("extra_key_album_select_uri",
                                cropOutputUri);
                        intent.putExtra("extra_key_is_take_photo",fromTakePhoto);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, results);
    }

    /**
     * Multi-select is not used for avatar picking, so selection toggles are ignored.
     */
    @Override
    public void onSelectItemClick(View itemView, int resId, boolean isSelected,
                                  View checkView, int selectCount, int pos)
    {

    }

    @Override
    public void onTopBarViewButtonClicked(View topBtn, int id)
    {
        switch (id)
        {
            case 1:
                // 关闭页面
                closeActivity();
                break;
        }
    }

    /**
     * Only MSG_HIDE_SHADOW_VIEW is consumed, returning true. Any other message returns false so
     * the Handler's own handling can run.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        boolean result = false;
        switch (msg.what)
        {
            case MSG_HIDE_SHADOW_VIEW:
                mShadowFrameView.setVisibility(View.GONE);
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Closes the bucket list first, then switches the grid mode and bucket. For images (type 1),
     * the engine's image bucket is fetched again instead of using the passed bucket. Types 2 and 3
     * use the passed bucket in mode 2. Any other type returns after closing the list, with no grid
     * refresh or title change.
     */
    @Override
    public void onBucketSelected(int resId, AlbumBucket bucket)
    {
        Logger2.verbose("AvatarSelectAlbumActivity", resId, bucket.mBucketName);

        toggleBucketList(false);
        switch (bucket.type)
        {
            case 1: // 图片
                albumMode = 1;
                currentBucket = albumManager.getImageBucket(false, false);
                break;

            case 2: // 视频
            case 3: // 视频
                albumMode = 2;
                currentBucket = bucket;
                break;
            default:
                return;
        }

        // The engine and adapter are both updated with the same bucket so the grid shows the
        // chosen bucket's contents.
        albumManager.setSelectedBucket(currentBucket);
        albumAdapter.refreshData(albumMode, currentBucket, false,
                false);
        String name = bucket.mBucketName;
        try
        {
            name = ConversationEngine2.truncateString(name, 14);
        } catch (final UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        mImgAndVideoText.setText(name);

    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }
}
