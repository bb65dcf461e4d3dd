/*
 * Lets the user edit a note and up to four images attached to an attendance check-in, working in
 * one of three modes chosen by an integer type in the launch intent. onCreate reads the intent
 * into ModifyState, binds the widgets into ModifyViews and then fills them from the state. The OK
 * button's enabled state is recomputed from hasChanges after every edit, image result and request.
 * Type 2 hands the edited note and image paths straight back to the caller. Types 1 and 3 rebuild
 * the check-in data in place and send it through AttendanceService using the inner ModifyRequest,
 * whose callback sets the result and finishes the activity.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AsyncRequestTask;
import unnamed.CheckinUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.TakePhotoUtil;

/**
 * Each listener role maps to a set of views: TextWatcher watches the note box, OnClickListener
 * serves the add button and the thumbnails, and the top bar listener serves back (position 1) and
 * OK (position 32).
 */
public class AttendanceModifyActivity
        extends SuperActivity
        implements TextWatcher,
        View.OnClickListener,
        TopBarView.OnButtonClickedListener {

    /**
     * Cleared each time a modify request starts in ModifyRequest.onStart.
     */
    private ArrayList<String> cachedPaths = new ArrayList<>();

    /**
     * Screen state that the pickers, the viewer and the request all read and write; it outlives
     * individual clicks but not the activity.
     */
    private ModifyState state = new ModifyState();
    private ModifyViews views = new ModifyViews();
    /**
     * Null until the first OK in type 1 or 3. requestModify replaces it on each later OK, and
     * onDestroy cancels it.
     */
    private ModifyRequest modifyRequest = null;

    /**
     * Packs ModifyArgs into the extras that initData reads back, using the same keys. The check-in
     * data goes in as protobuf-nano bytes only when present, so a type 2 caller without check-in
     * data simply omits that extra.
     */
    public static Intent createIntent(Context context, ModifyArgs args) {
        Intent intent = new Intent(context, AttendanceModifyActivity.class);
        intent.putExtra("intent_key_type", args.type);
        if (args.checkinData != null) {
            intent.putExtra("intent_key_check_in_data", MessageNano.toByteArray(args.checkinData));
        }
        intent.putExtra("intent_key_comment", args.comment);
        intent.putExtra("intent_key_image_list_arr", args.imageUrls);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData must fill titleResId before initUI uses it for the top bar
        // title, and updateView needs both the state and the bound views.
        super.onCreate(savedInstanceState);
        LogUtil.info("AttendanceModifyActivity:attendance", "onCreate start");
        this.initData();
        this.initUI();
        this.updateView();
        AppUtils.showKeyboardOnFocus(this.views.noteEdit);
    }

    private void initData() {
        // A missing type extra means mode 2. Any other value matches no case and leaves the state
        // at its defaults.
        this.state.args.type = this.getIntent().getIntExtra("intent_key_type", 2);
        switch (this.state.args.type) {
            case 1: {
                // Type 1: if parsing fails, the error is logged and the screen stays open with
                // whatever had been filled before the exception.
                try {
                    byte[] checkinData = this.getIntent()
                            .getByteArrayExtra("intent_key_check_in_data");

                    this.state.args.checkinData = WwAttendance.CheckinData.parseFrom(checkinData);
                    this.state.args.comment = new String(this.state.args.checkinData.notes);
                    // Cells are preferred over the plain image list. Each cell's imageurl bytes
                    // are decoded into a path, and imagelist is read only when no cells exist.
                    // When both are null, the count is zero.
                    if (this.state.args.checkinData.celllist == null) {
                        if (this.state.args.checkinData.imagelist == null) {
                            this.state.imageCount = 0;
                        } else {
                            this.state.imageCount = this.state.args.checkinData.imagelist.length;
                            for (byte[] bs : this.state.args.checkinData.imagelist) {
                                this.state.imagePaths.add(new String(bs));
                            }
                        }
                    } else {
                        this.state.imageCount = this.state.args.checkinData.celllist.length;
                        for (WwAttendance.ImageCell cell : this.state.args.checkinData.celllist) {
                            this.state.imagePaths.add(new String(cell.imageurl));
                        }
                    }
                } catch (Throwable tr) {
                    LogUtil.info("AttendanceModifyActivity:attendance", "initData", tr);
                }
                this.state.titleResId = R.string.attendance_report_reason;
                break;
            }
            // Type 2 takes the note and the URL array directly from the extras, with no check-in
            // data involved. A null or empty array leaves the image list empty.
            case 2: {
                this.state.imagePaths.clear();
                this.state.titleResId = R.string.attendance_add_comment3;
                this.state.args.comment = this.getIntent().getStringExtra("intent_key_comment");
                this.state.args.imageUrls = this.getIntent()
                        .getStringArrayExtra("intent_key_image_list_arr");
                if (this.state.args.imageUrls != null && this.state.args.imageUrls.length > 0) {
                    Collections.addAll(this.state.imagePaths, this.state.args.imageUrls);
                }
                this.state.imageCount = this.state.imagePaths.size();
                break;
            }
            // Type 3 closes the screen if reading the extras throws, rather than staying open
            // half-filled.
            case 3: {
                this.state.titleResId = R.string.attendance_report_reason;
                this.state.hintResId = R.string.attendance_report_reason;
                try {
                    this.state.args.checkinData = WwAttendance.CheckinData.parseFrom(this.getIntent()
                            .getByteArrayExtra("intent_key_check_in_data"));
                    this.state.args.imageUrls = this.getIntent()
                            .getStringArrayExtra("intent_key_image_list_arr");
                    this.state.imageCount = this.state.args.imageUrls.length;
                    this.state.args.comment = this.getIntent()
                            .getStringExtra("intent_key_comment");
                    if (this.state.args.imageUrls != null && this.state.args.imageUrls.length > 0) {
                        Collections.addAll(this.state.imagePaths, this.state.args.imageUrls);
                    }
                } catch (Throwable tr) {
                    LogUtil.info("AttendanceModifyActivity:attendance", tr.toString());
                    this.finish();
                }
                break;
            }
        }
        // Baseline for hasChanges. It is taken after the switch, so it holds the note of whichever
        // mode ran; for type 1 that is the decoded notes of the check-in.
        this.state.originalNote = this.state.args.comment;
    }

    /**
     * Re-evaluates the OK button (position 32) after every keystroke, so reverting the text to its
     * original disables OK again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.views.topBarView.setButtonEnabled(32,
                this.hasChanges());
    }

    /**
     * Required by TextWatcher; all the work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The top bar positions set here (1 back, 2 title, 32 OK) are the clickPos values handled in
     * onTopBarViewButtonClicked and the id passed to setButtonEnabled.
     */
    private void initUI() {
        this.setContentView(R.layout.activity_attendance_modify);

        this.views.topBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.views.topBarView.setButton(2, 0, this.state.titleResId);
        this.views.topBarView.setButton(32, 0, R.string.common_ok);

        this.views.noteEdit = (ConfigurableEditText) this.findViewById(R.id.et_check_in_note);
        this.views.noteEdit.addTextChangedListener(this);

        this.views.addImageButton = (ImageView) this.findViewById(R.id.btn_add_image);
        this.views.addImageButton.setOnClickListener(this);
        this.views.photoViews[0] = (PhotoImageView) this.findViewById(R.id.image0);
        this.views.photoViews[1] = (PhotoImageView) this.findViewById(R.id.image1);
        this.views.photoViews[2] = (PhotoImageView) this.findViewById(R.id.image2);
        this.views.photoViews[3] = (PhotoImageView) this.findViewById(R.id.image3);
        this.views.photoViews[4] = (PhotoImageView) this.findViewById(R.id.image4);
        this.views.photoViews[5] = (PhotoImageView) this.findViewById(R.id.image5);
        // Only slots 0 to 3 get a listener and an index tag. onClick reads that tag back as the
        // selected image index for the viewer.
        for (int i = 0; i < 4; i++) {
            this.views.photoViews[i].setOnClickListener(this);
            this.views.photoViews[i].setTag(i);
        }
    }

    /**
     * Copies the state into the widgets and then recomputes OK. It runs at startup, right after
     * each OK in types 1 and 3, and after every request result or timeout. Setting the text also
     * fires afterTextChanged.
     */
    private void updateView() {
        switch (this.state.args.type) {
            case 1: {
                // Type 1 reloads from checkinData.notes. After ModifyRequest.onStart, those notes
                // hold the trimmed text that was sent, so the box shows what went to the service.
                // The cursor is placed at the end.
                String note = new String(this.state.args.checkinData.notes);
                this.views.noteEdit.setText(note);
                this.views.noteEdit.setSelection(note.length());
                this.refreshImageList();
                break;
            }
            case 2:
            case 3: {
                // For types 2 and 3, comment holds the trimmed text stored on OK, so any
                // surrounding spaces vanish from the box once OK is pressed.
                this.views.noteEdit.setText(this.state.args.comment);
                this.views.noteEdit.setHint(this.state.hintResId);
                this.refreshImageList();
                break;
            }
        }

        this.views.topBarView.setButtonEnabled(32,
                this.hasChanges());
    }

    /**
     * Result is false when the box text equals originalNote and no image result is pending. For
     * example, with originalNote "late" and text "late", it returns false; with text "late bus",
     * it returns true. A running request then overrides this to false.
     */
    private boolean hasChanges() {
        boolean hasChanges = true;
        if (this.state.args.comment.equals("")) {
            if (this.views.noteEdit.getText().toString().equals(this.state.originalNote)
                    && this.state.imagesChanged == false) {
                hasChanges = false;
            }
        } else {
            if (this.views.noteEdit.getText().toString().equals(this.state.originalNote)
                    && this.state.imagesChanged == false) {
                hasChanges = false;
            }
        }
        // Keeps OK disabled while a request is in flight. updateView runs right after
        // requestModify, so OK greys out at once and a second tap cannot start another request.
        if (hasChanges && this.modifyRequest != null && this.modifyRequest.isRunning()) {
            hasChanges = false;
        }
        return hasChanges;
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int clickPos) {
        switch (clickPos) {
            case 1: {
                LogUtil.info("AttendanceModifyActivity:attendance",
                        "onTopBarViewButtonClicked 用户点击返回按钮");
                // Hides the keyboard before finishing. Cancelling returns no data, so the caller
                // keeps its old note and images.
                AppUtils.hideSoftInput(this);
                this.setResult(RESULT_CANCELED);
                this.finish();
                break;
            }
            case 32: {
                switch (this.state.args.type) {
                    case 1: {
                        // The trimmed text is stored before the request starts. onStart() reads the
                        // edit box again and trims it itself.
                        this.state.args.comment = this.views.noteEdit.getText().toString().trim();
                        this.requestModify();
                        // Runs after the request has started, so hasChanges sees it running and
                        // disables OK.
                        this.updateView();
                        break;
                    }
                    case 2: {
                        // Type 2 sends nothing to the service. It returns the trimmed note and the
                        // current paths, with the paths under intent_key_image_list rather than
                        // the intent_key_image_list_arr key used on launch.
                        String note = this.views.noteEdit.getText().toString().trim();
                        AppUtils.hideSoftInput(this);
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_comment", note);
                        intent.putExtra("intent_key_image_list",
                                this.state.imagePaths.toArray(new String[this.state.imagePaths.size()]));
                        this.setResult(RESULT_OK, intent);
                        this.finish();
                        break;
                    }
                    case 3: {
                        // Same flow as type 1, so the trimmed note reaches comment before the
                        // request and the view refresh.
                        this.state.args.comment = this.views.noteEdit.getText().toString().trim();
                        this.requestModify();
                        this.updateView();
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info("AttendanceModifyActivity:attendance", "onActivityResult");
        this.state.imagesChanged = true;
        switch (requestCode) {
            case 1: {
                // Appends album thumbnails until the list reaches four. For example, with 2
                // existing images and 3 picked, the first two are added and the third is dropped.
                // Any exception, such as a missing list, is logged and leaves the list as it was
                // up to that point.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        @SuppressWarnings("unchecked")
                        List<MediaSendData> imagePathArray = (List)data.getSerializableExtra("album_extra_key_extra_data");
                        for (MediaSendData imagePath : imagePathArray) {
                            this.state.imagePaths.add(imagePath.getThumbnailPath());
                            if (this.state.imagePaths.size() == 4) {
                                break;
                            }
                        }
                        this.state.imageCount = this.state.imagePaths.size();
                        this.views.topBarView.setButtonEnabled(32,
                                this.hasChanges());
                        this.refreshImageList();
                    } catch (Throwable tr) {
                        LogUtil.info("AttendanceModifyActivity:attendance",
                                "onActivityResult ", tr);
                    }
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK && data != null) {
                    // The viewer returns the whole surviving list after deletions, so it replaces
                    // imagePaths outright instead of merging.
                    this.state.imagePaths = data.getStringArrayListExtra("INTENT_KEY_IMAGE_DATA");
                    this.state.imageCount = this.state.imagePaths.size();
                    this.views.topBarView.setButtonEnabled(32,
                            this.hasChanges());
                    this.refreshImageList();
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    // Camera result: the temp photo is saved through CheckinUtils and its returned
                    // path is stored, not the temp path.
                    String imagePath = TakePhotoUtil.getTempPhotoFilePath();
                    imagePath = CheckinUtils.saveOutsideCheckInCameraImage(imagePath);
                    this.state.imagePaths.add(imagePath);
                    this.state.imageCount = this.state.imagePaths.size();
                    this.views.topBarView.setButtonEnabled(32,
                            this.hasChanges());
                    this.refreshImageList();
                }
                break;
            }
        }
    }

    /**
     * Shows one slot per path, in order, and shows the add button while fewer than four images
     * exist. It then hides the slots up to index 3 that remain. For example, with 3 paths, slots 0
     * to 2 are shown, the add button is shown and slot 3 is hidden; with 4 paths, the add button
     * is hidden.
     */
    private void refreshImageList() {
        LogUtil.info("AttendanceModifyActivity:attendance", "updateImageList start");
        LogUtil.info("AttendanceModifyActivity:attendance", "updateImageList imageCount:",
                this.state.imagePaths.size());

        int i = 0;
        while (i < this.state.imagePaths.size()) {
            this.views.photoViews[i].setVisibility(View.VISIBLE);
            this.views.photoViews[i].setImage(this.state.imagePaths.get(i));
            LogUtil.info("AttendanceModifyActivity:attendance", "updateImageList url",
                    this.state.imagePaths.get(i));
            i++;
        }

        if (i < 4) {
            this.views.addImageButton.setVisibility(View.VISIBLE);
        } else {
            this.views.addImageButton.setVisibility(View.GONE);
        }

        while (i < 4) {
            this.views.photoViews[i].setVisibility(View.GONE);
            i++;
        }

        // Clearing the flag here means a later hasChanges depends on the note alone until the next
        // image result sets it again.
        this.state.imagesChanged = false;
    }

    /**
     * Reads a flag in the common config that defaults to false, so the camera-only tip shows until
     * markCameraTipShown stores true.
     */
    private boolean shouldShowCameraTip() {
        boolean isOnlyDialog = ConfigFactory.getInstance()
                .getCommonConfig()
                .getBoolean("attendance_key_is_only_camera_dialog_pop", false);

        LogUtil.info("AttendanceModifyActivity:attendance",
                "AttendanceModifyActivity.isNeedDialogTipOnlyCamera", !isOnlyDialog);

        return !isOnlyDialog;
    }

    private void markCameraTipShown() {
        ConfigFactory.getInstance()
                .getCommonConfig()
                .setBoolean("attendance_key_is_only_camera_dialog_pop", true);
    }

    /**
     * Used when local photos are not allowed, so only the camera is offered. The first time, a
     * dialog explains this and either button opens the camera under request code 3. After that,
     * the camera opens directly.
     */
    private void pickImageWithTip() {
        if (this.shouldShowCameraTip()) {
            DialogUtil.showPersistentDialog(
                    this,
                    null,
                    AppUtils.getString(R.string.attendance_can_not_use_local_image_for_comment_tip),
                    AppUtils.getString(R.string.common_sure),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Other which values leave the flag unset and open nothing.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    AttendanceModifyActivity.this.markCameraTipShown();
                                    Intent intent = TakePhotoUtil.newInstance().createCameraIntent();
                                    AttendanceModifyActivity.this.startActivityForResult(intent,
                                            3);
                                    break;
                                }
                            }
                        }
                    });
        } else {
            Intent intent = TakePhotoUtil.newInstance().createCameraIntent();
            this.startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_image: {
                LogUtil.info("AttendanceModifyActivity:attendance", "onClick add image btn");
                boolean noteCanUseLocalPhoto;
                switch (this.state.args.type) {
                    // Type 1 rule: general check-ins use generalSetting.noteCanUseLocalPic, work
                    // check-ins use the top-level noteCanUseLocalPic, and every other case,
                    // including missing settings, allows local photos.
                    case 1: {
                        WwAttendance.ManageInfo manageInfo = AttendanceEngine.getInstance()
                                .getManageInfo();
                        if (CheckinUtils.isGeneralType(this.state.args.checkinData.checkinType)) {
                            if (manageInfo != null && manageInfo.generalSetting != null) {
                                noteCanUseLocalPhoto = manageInfo.generalSetting.noteCanUseLocalPic;
                            } else {
                                noteCanUseLocalPhoto = true;
                            }
                        } else if (CheckinUtils.isWorkType(this.state.args.checkinData.checkinType)
                                && manageInfo != null) {
                            noteCanUseLocalPhoto = manageInfo.noteCanUseLocalPic;
                        } else {
                            noteCanUseLocalPhoto = true;
                        }
                        if (noteCanUseLocalPhoto) {
                            // The album is limited to 4 - imageCount picks, so the total fits the
                            // four slots. For example, 1 existing image allows 3 picks. The result
                            // returns under request code 1.
                            Intent intent = CustomAlbumActivity.buildPathIntent(
                                    this,
                                    AppUtils.getString(R.string.attendance_finished),
                                    null,
                                    4 - this.state.imageCount,
                                    false,
                                    0);
                            intent.putExtra("extra_key_from_scence", 2);
                            this.startActivityForResult(intent, 1);
                        } else {
                            pickImageWithTip();
                        }
                        break;
                    }
                    // Type 2 only consults the general setting and allows local photos when it is
                    // missing.
                    case 2: {
                        WwAttendance.ManageInfo manageInfo = AttendanceEngine.getInstance()
                                .getManageInfo();
                        if (manageInfo != null && manageInfo.generalSetting != null) {
                            noteCanUseLocalPhoto = manageInfo
                                    .generalSetting.noteCanUseLocalPic;
                        } else {
                            noteCanUseLocalPhoto = true;
                        }
                        LogUtil.info("AttendanceModifyActivity:attendance",
                                "AttendanceModifyActivity.onClick noteCanUseLocalPhoto:",
                                noteCanUseLocalPhoto);
                        if (noteCanUseLocalPhoto) {
                            Intent intent = CustomAlbumActivity.buildPathIntent(
                                    this,
                                    AppUtils.getString(R.string.attendance_finished),
                                    null,
                                    4 - this.state.imageCount,
                                    false,
                                    0
                            );
                            intent.putExtra("extra_key_from_scence", 2);
                            this.startActivityForResult(intent, 1);
                        } else {
                            pickImageWithTip();
                        }
                        break;
                    }
                    // Type 3 only consults the top-level flag and allows local photos when no
                    // management info exists.
                    case 3: {
                        WwAttendance.ManageInfo manageInfo = AttendanceEngine.getInstance()
                                .getManageInfo();
                        noteCanUseLocalPhoto = manageInfo == null
                                ? true
                                : manageInfo.noteCanUseLocalPic;
                        if (noteCanUseLocalPhoto) {
                            Intent intent = CustomAlbumActivity.buildPathIntent(
                                    this,
                                    AppUtils.getString(R.string.attendance_finished),
                                    null,
                                    4 - this.state.imageCount,
                                    false,
                                    0
                            );
                            intent.putExtra("extra_key_from_scence", 2);
                            this.startActivityForResult(intent, 1);
                        } else {
                            pickImageWithTip();
                        }
                        break;
                    }
                }
                break;
            }
            case R.id.image0:
            case R.id.image1:
            case R.id.image2:
            case R.id.image3:
            case R.id.image4:
            case R.id.image5: {
                switch (this.state.args.type) {
                    case 1: {
                        // The index comes from the tag set in initUI. The viewer gets all current
                        // paths, and its result comes back under request code 2, replacing
                        // imagePaths.
                        int imageIndex = ((Integer) view.getTag());

                        AttendanceImageLookActivity.ImageLookState launchState = new AttendanceImageLookActivity.ImageLookState();
                        launchState.selectedIndex = imageIndex;
                        launchState.needDeleteAction = true;
                        launchState.dataFrom = 3;
                        launchState.imageData = this.state.imagePaths.toArray(
                                new String[this.state.imagePaths.size()]);

                        // Delete locks are copied from the original cells matched by URL.
                        final boolean[] unableDelete = new boolean[launchState.imageData.length];
                        // images without a matching original cell stay deletable
                        if (this.state.args.checkinData.celllist != null) {
                            // For example, if the original cell for URL A has imageUnableDelete
                            // true, A is locked in the viewer. A path added locally has no cell,
                            // so it stays deletable.
                            for (int i = 0; i < unableDelete.length; i++) {
                                WwAttendance.ImageCell cell = this.findCellByUrl(
                                        this.state.args.checkinData.celllist, launchState.imageData[i]);
                                unableDelete[i] = cell != null && cell.imageUnableDelete;
                            }
                        }
                        launchState.unableDelete = unableDelete;
                        Intent lookState = AttendanceImageLookActivity.newIntent(
                                this,
                                launchState);
                        this.startActivityForResult(lookState, 2);
                        break;
                    }
                    case 2: {
                        int imageIndex = ((Integer) view.getTag());

                        AttendanceImageLookActivity.ImageLookState launchState = new AttendanceImageLookActivity.ImageLookState();
                        launchState.selectedIndex = imageIndex;
                        launchState.needDeleteAction = true;
                        launchState.dataFrom = 3;
                        launchState.imageData = this.state.imagePaths.toArray(
                                new String[this.state.imagePaths.size()]);

                        // A new boolean array starts all false, so every type 2 image is deletable
                        // in the viewer.
                        final boolean[] unableDelete = new boolean[launchState.imageData.length];
                        for (boolean b : unableDelete) {
                            b = false;
                        }
                        launchState.unableDelete = unableDelete;
                        Intent lookState = AttendanceImageLookActivity.newIntent(
                                this,
                                launchState);
                        this.startActivityForResult(lookState, 2);
                        break;
                    }
                    case 3: {
                        int imageIndex = ((Integer) view.getTag());

                        AttendanceImageLookActivity.ImageLookState launchState = new AttendanceImageLookActivity.ImageLookState();
                        launchState.selectedIndex = imageIndex;
                        launchState.needDeleteAction = true;
                        launchState.dataFrom = 3;
                        launchState.imageData = this.state.imagePaths.toArray(
                                new String[this.state.imagePaths.size()]);

                        final boolean[] unableDelete = new boolean[launchState.imageData.length];
                        // images without a matching original cell stay deletable
                        if (this.state.args.checkinData.celllist != null) {
                            for (int i = 0; i < unableDelete.length; i++) {
                                WwAttendance.ImageCell cell = this.findCellByUrl(
                                        this.state.args.checkinData.celllist, launchState.imageData[i]);
                                unableDelete[i] = cell != null && cell.imageUnableDelete;
                            }
                        }
                        launchState.unableDelete = unableDelete;
                        Intent lookState = AttendanceImageLookActivity.newIntent(
                                this,
                                launchState);
                        this.startActivityForResult(lookState, 2);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Linear search that returns the first cell whose imageurl bytes decode to url, so with
     * duplicate URLs the first cell wins. A null array or no match gives null. Both the delete
     * locks in onClick and the cell reuse in onStart depend on this match.
     */
    private WwAttendance.ImageCell findCellByUrl(WwAttendance.ImageCell[] cellArray, String url) {
        if (cellArray != null) {
            for (WwAttendance.ImageCell cellItem : cellArray) {
                String imageUrl = new String(cellItem.imageurl);
                if (imageUrl.equals(url)) {
                    return cellItem;
                }
            }
        }
        return null;
    }

    /**
     * Cancels any previous request before replacing it. A late callback from the old request then
     * sees isCancelled and is skipped.
     */
    private void requestModify() {
        LogUtil.info("AttendanceModifyActivity:attendance",
                "AttendanceModifyActivity.requestModifyAttendance start");
        if (this.modifyRequest == null) {
            this.modifyRequest = new ModifyRequest();
        } else {
            this.modifyRequest.cancel();
            this.modifyRequest = new ModifyRequest();
        }
        this.modifyRequest.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here makes a result that arrives after the screen is gone skip its UI work in
        // onResult.
        super.onDestroy();
        if (this.modifyRequest != null) {
            this.modifyRequest.cancel();
        }
    }

    /**
     * Launch parameters read by createIntent. The defaults are type 2, no check-in data, an empty
     * comment and no image URLs.
     */
    public static final class ModifyArgs {
        int type = 2;
        WwAttendance.CheckinData checkinData = null;
        String comment = "";
        String[] imageUrls = new String[0];
    }

    /**
     * One modify round trip. onStart builds the check-in data and passes this object as the
     * callback to AttendanceService, onResult handles the outcome, and onTimeout reports a
     * timeout.
     */
    final class ModifyRequest
            extends AsyncRequestTask
            implements ICreateAttendanceCallBack {

        private ModifyRequest() {
        }

        @Override
        public void onResult(int errorCode, Attendance attendance) {
            // While this flag is on, every result is turned into error 111, so the failure branch
            // runs whatever the service returned.
            if (CheckinUtils.FeatureFlags.ScopeFlagsD.enabled) {
                LogUtil.info("AttendanceModifyActivity:attendance",
                        "ReqModifyAttendance.onResult mock failure");
                errorCode = 111;
            }

            LogUtil.info("AttendanceModifyActivity:attendance",
                    "ReqModifyAttendance.onResult start errorCode:", errorCode);

            // A cancelled request changes nothing, not even the views.
            if (isCancelled()) {
                LogUtil.info("AttendanceModifyActivity:attendance",
                        "ReqModifyAttendance.onResult skip");
            } else {
                // Type 3 shows the report-failure text; every other type shows the generic
                // modify-failure text.
                int error = R.string.attendance_error_failure_for_modify;
                switch (AttendanceModifyActivity.this.state.args.type) {
                    case 3: {
                        error = R.string.attendance_report_failure;
                        break;
                    }
                }
                if (errorCode == 0) {
                    // Type 1 broadcasts the updated check-in on the attendance event topic. It
                    // prefers data parsed from the returned Attendance and falls back to the
                    // locally edited data when there is no Attendance or parsing throws.
                    if (AttendanceModifyActivity.this.state.args.type == 1) {
                        WwAttendance.CheckinData modifyCheckinData;
                        if (attendance == null) {
                            modifyCheckinData = AttendanceModifyActivity.this.state.args.checkinData;
                        } else {
                            try {
                                byte[] checkinInfo = attendance.nativeGetInfo();
                                modifyCheckinData = WwAttendance.CheckinData.parseFrom(checkinInfo);
                                LogUtil.info("AttendanceModifyActivity:attendance",
                                        "ReqModifyAttendance.onResult",
                                        CheckinUtils.DebugStrings.describeCheckinData(modifyCheckinData));
                            } catch (Throwable tr) {
                                LogUtil.info("AttendanceModifyActivity:attendance",
                                        "AttendanceModifyActivity.onResult exception:", tr);
                                modifyCheckinData = AttendanceModifyActivity.this.state.args.checkinData;
                            }
                        }
                        AppUtils.getInstance().sendEvent("event_topic_attendance", 0, 0, 0, modifyCheckinData);
                    }
                    Intent intent = new Intent();
                    // This is the local check-in data that onStart() already updated in place. The
                    // comment is the raw edit text and is not trimmed here.
                    intent.putExtra("intent_key_check_in_data",
                            MessageNano.toByteArray(AttendanceModifyActivity.this.state.args.checkinData));
                    intent.putExtra("intent_key_comment", AttendanceModifyActivity.this.views.noteEdit.getText().toString());
                    intent.putExtra("intent_key_image_list",
                            AttendanceModifyActivity.this.state.imagePaths.toArray(new String[AttendanceModifyActivity.this.state.imagePaths.size()]));
                    AttendanceModifyActivity.this.setResult(RESULT_OK, intent);
                    AppUtils.hideSoftInput(AttendanceModifyActivity.this);
                    AttendanceModifyActivity.this.finish();
                } else {
                    // Every failure is reported with its code. Code 900 shows the update-app
                    // dialog instead of the toast.
                    StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
                    if (900 == errorCode) {
                        AttendanceEngine.showUpdateAppVersionDialog(AttendanceModifyActivity.this);
                    } else {
                        Toast.makeText(AttendanceModifyActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
                // Recomputes the views and the OK state after either outcome; on success the
                // activity is already finishing.
                AttendanceModifyActivity.this.updateView();
            }
        }

        @Override
        protected void onTimeout() {
            LogUtil.info("AttendanceModifyActivity:attendance",
                    "ReqModifyAttendance.onTimeout start");
            Toast.makeText(
                    AttendanceModifyActivity.this,
                    R.string.attendance_request_time_out,
                    Toast.LENGTH_SHORT).show();
            AttendanceModifyActivity.this.updateView();
        }

        @Override
        protected void onStart() {
            LogUtil.info("AttendanceModifyActivity:attendance", "ReqModifyAttendance.work start");
            AttendanceModifyActivity.this.cachedPaths.clear();

            WwAttendance.ImageCell[] origins = AttendanceModifyActivity.this.state.args.checkinData.celllist;
            WwAttendance.ImageCell[] newCells = new WwAttendance.ImageCell[AttendanceModifyActivity.this.state.imagePaths.size()];
            byte[][] newImageList = new byte[newCells.length][];

            if (origins == null) {
                for (int i = 0; i < AttendanceModifyActivity.this.state.imagePaths.size(); i++) {
                    newCells[i] = new WwAttendance.ImageCell();
                    newCells[i].imageurl = AttendanceModifyActivity.this.state.imagePaths.get(i).getBytes();
                    newCells[i].imageUnableDelete = false;
                    newImageList[i] = newCells[i].imageurl;
                }
            } else {
                for (int i = 0; i < AttendanceModifyActivity.this.state.imagePaths.size(); i++) {
                    WwAttendance.ImageCell cellItem = AttendanceModifyActivity.this.findCellByUrl(
                            origins,
                            AttendanceModifyActivity.this.state.imagePaths.get(i));
                    if (cellItem == null) {
                        newCells[i] = new WwAttendance.ImageCell();
                        newCells[i].imageUnableDelete = false;
                        newCells[i].imageurl = AttendanceModifyActivity.this.state.imagePaths.get(i).getBytes();
                        newImageList[i] = newCells[i].imageurl;
                    } else {
                        newCells[i] = cellItem;
                        newImageList[i] = cellItem.imageurl;
                    }
                }
            }
            // The shared check-in object is modified in place, so after this the success intent,
            // the type 1 fallback event and updateView all see the new cells, image list and
            // trimmed notes.
            WwAttendance.CheckinData resultCheckInData = AttendanceModifyActivity.this.state.args.checkinData;
            resultCheckInData.celllist = newCells;
            resultCheckInData.imagelist = newImageList;
            resultCheckInData.notes = AttendanceModifyActivity.this.views.noteEdit
                    .getText().toString().trim().getBytes();

            LogUtil.info("AttendanceModifyActivity:attendance",
                    "ReqModifyAttendance.work resultCheckInData:",
                    CheckinUtils.DebugStrings.describeCheckinData(resultCheckInData));
            AttendanceService.getService().CreateAttendace(resultCheckInData, null, this);
        }
    }

    /**
     * Widgets found in initUI. There are six photo slots, of which the code above wires and
     * manages indices 0 to 3.
     */
    static final class ModifyViews {

        TopBarView topBarView = null;
        ConfigurableEditText noteEdit = null;
        PhotoImageView[] photoViews = new PhotoImageView[6];
        ImageView addImageButton = null;

        private ModifyViews() {
        }
    }

    /**
     * Mutable per-screen state. imagePaths is the working list that the album, the viewer and the
     * camera edit, and that type 2 returns and types 1 and 3 send.
     */
    static final class ModifyState {

        ModifyArgs args = new ModifyArgs();

        List<String> imagePaths = new ArrayList<>();
        int titleResId = R.string.attendance_report_reason;
        /**
         * Kept equal to imagePaths.size() after each change, because the album limit is computed
         * as 4 - imageCount.
         */
        int imageCount = 0;
        int hintResId = R.string.attendance_checkin_note_label;
        /**
         * Set by onActivityResult and cleared by refreshImageList, so it is true only between an
         * image result and the next refresh.
         */
        boolean imagesChanged = false;
        String originalNote = "";

        private ModifyState() {
        }
    }
}
