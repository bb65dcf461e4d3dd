/*
 * Shows one attendance check-in record: its time, place or Wi-Fi name, a centred map, the note and
 * a row of photo thumbnails, styled by the record's exception type. The record arrives as
 * serialized protobuf bytes in the launch intent built by createIntent; onCreate parses it, and
 * initUI must run before updateView because updateView fills the views that initUI looks up.
 * Editing the note goes through a request for result; a successful edit replaces the record in
 * place, redraws the note and photos, and sets flags.resultOk. That flag decides whether the
 * top-bar or hardware back returns RESULT_OK or RESULT_CANCELED. The share button forwards the
 * record as a message after a target is picked.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.views.MapView2;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CheckinUtils;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class AttendanceRecordDetailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private static final String TAG = "AttendanceRecordDetailActivity";
    /**
     * These constants serve as request codes for startActivityForResult, not as result codes;
     * onActivityResult tells the two flows apart by them.
     */
    private static final int RESULT_RECORD_CHANGED = 1;
    private static final int RESULT_FORWARD_CHECKIN_DATA = 2;

    /**
     * View references, filled only by initUI; they stay null until it runs.
     */
    private ViewHolder views = new ViewHolder();
    private CheckinFlags flags = new CheckinFlags();
    /**
     * Holds the parsed record; onActivityResult replaces checkinData after a successful edit, and
     * every later redraw reads the new value.
     */
    private RecordData params = new RecordData();

    /**
     * The record travels as protobuf bytes under "key_data", because the message is not
     * Parcelable. onCreate needs these bytes, and any exception while parsing them closes the
     * activity.
     */
    public static Intent createIntent(Context context, RecordData params) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRecordDetailActivity.class);
        intent.putExtra("key_param", params.type);

        if (params.checkinData != null) {
            intent.putExtra("key_data", MessageNano.toByteArray(params.checkinData));
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.verbose(TAG, "onCreate");

        // Falls back to the field's initial value, 0, when the extra is absent.
        this.params.type = this.getIntent().getIntExtra("key_param", params.type);

        try {
            this.params.checkinData =
                    WwAttendance.CheckinData.parseFrom(this.getIntent().getByteArrayExtra("key_data"));
        } catch (Exception e) {
            Logger.warn(TAG, "onCreate checkinData parse exception, close activity", e);

            // Returning straight after finish() skips initUI, so mapView stays null; that is why
            // onDestroy checks it before use.
            this.finish();
            return;
        }
        Logger.verbose(TAG, "onCreate CheckInData toString", CheckinUtils.DebugStrings.describeCheckinData(this.params.checkinData));


        // exceptionType 4 is matched exactly here, while the other exception checks go through the
        // CheckinUtils helpers.
        this.flags.noRecord = (params.checkinData.exceptionType == 4);

        this.setContentView(R.layout.activity_attendance_record_detail);
        this.initUI();

        // updateView reads the views that initUI has just found, so these two calls cannot be
        // swapped.
        this.updateView();

        // The map is told about onCreate only after the layout is inflated and mapView is
        // assigned, so the field is non-null at this point.
        this.views.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.views.mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.verbose(TAG, "onDestroy");

        // Needed because onCreate can finish before initUI has assigned mapView.
        if (this.views.mapView != null) {
            this.views.mapView.onDestroy();
        }
    }

    private boolean isNormalCheckin() {
        // checkNormal equal to 1 makes updateView show the Wi-Fi name instead of the address, and
        // hide the map and address detail, whenever no location or Wi-Fi exception applies.
        return this.params.checkinData.checkNormal == 1;
    }

    /**
     * Fills every field from params.checkinData. The same order of checks repeats for the map, the
     * label, the value and the detail: no record first, then location exception, then Wi-Fi
     * exception, then normal check-in, and the plain address last.
     */
    private void updateView() {
        // Every listed type sets the same title; only isNormalType differs. Any other type leaves
        // the flag at its previous value, which starts as false.
        switch (this.params.checkinData.checkinType) {
            case 1:
            case 4:
            case 6:
                this.views.topBarView.setButton(2, 0, R.string.attendance_record_label_2);

                this.flags.isNormalType = true;
                break;
            case 2:
            case 5:
            case 7:
                this.views.topBarView.setButton(2, 0, R.string.attendance_record_label_2);

                this.flags.isNormalType = true;
                break;
            case 3:
                this.views.topBarView.setButton(2, 0, R.string.attendance_record_label_2);

                this.flags.isNormalType = false;
                break;
            default:
                break;
        }

        // The map shows for any location exception, even one combined with a Wi-Fi exception. It
        // is hidden for a Wi-Fi-only exception, for a normal check-in and when there is no record;
        // any other record shows it.
        if (this.flags.noRecord) {
            this.views.mapContainer.setVisibility(View.GONE);
        } else if (CheckinUtils.isWifiEx(params.checkinData.exceptionType)) {
            if (CheckinUtils.isLocationEx(params.checkinData.exceptionType)) {
                this.views.mapContainer.setVisibility(View.VISIBLE);
            } else {
                this.views.mapContainer.setVisibility(View.GONE);
            }
        } else if (CheckinUtils.isLocationEx(params.checkinData.exceptionType)) {
            this.views.mapContainer.setVisibility(View.VISIBLE);
        } else if(params.checkinData.checkNormal == 1) {
            this.views.mapContainer.setVisibility(View.GONE);
        } else {
            this.views.mapContainer.setVisibility(View.VISIBLE);
        }

        // The stored coordinates are scaled integers, so dividing by 1,000,000 gives degrees; for
        // example, 30500000 becomes 30.5. The centre is set even when there is no record, and the
        // map view is then hidden below.
        this.views.mapView.getMap().setCenter(new LatLng((double) this.params.checkinData.location.latitude / 1000000, (double) this.params.checkinData.location.longitude / 1000000));
        if (this.flags.noRecord) {
            this.views.mapView.setVisibility(View.GONE);
        }

        if (this.flags.noRecord) {
            this.views.timeValue.setText(R.string.attendance_no_record);
        } else {
            // checkinTime holds seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which is
            // beyond the int range.
            this.views.timeValue.setText(StringUtils2.formatDate("HH:mm", this.params.checkinData.checkinTime * 1000L));
            if (CheckinUtils.isTimeEx(params.checkinData.exceptionType)) {
                this.views.timeValue.setTextColor(AppUtils.getColor(R.color.attendance_red_2));
            }
        }
        // A location exception takes the address label even when a Wi-Fi exception is also set,
        // because it is tested first.
        if (CheckinUtils.isLocationEx(params.checkinData.exceptionType)) {
            this.views.addressLabel.setText(R.string.attendance_checkin_address_label);
        } else if (CheckinUtils.isWifiEx(params.checkinData.exceptionType)) {
            this.views.addressLabel.setText(R.string.attendance_checkin_wifi_label);
        } else if (isNormalCheckin()) {
            this.views.addressLabel.setText(R.string.attendance_checkin_wifi_label);
        } else {
            this.views.addressLabel.setText(R.string.attendance_checkin_address_label);
        }

        // 地址名
        if (this.flags.noRecord) {
            this.views.addressValue.setText(R.string.attendance_no_record);
        } else if (CheckinUtils.isLocationEx(params.checkinData.exceptionType)) {
            this.views.addressValue.setTextColor(AppUtils.getColor(R.color.attendance_red_2));
            this.views.addressValue.setText(new String(this.params.checkinData.location.locationTitle));
        } else if (CheckinUtils.isWifiEx(params.checkinData.exceptionType)) {
            this.views.addressValue.setTextColor(AppUtils.getColor(R.color.attendance_red_2));
            // getWifiNameOrDefault returns the supplied "not connected to specified Wi-Fi" text
            // when it has no Wi-Fi name to show.
            this.views.addressValue.setText(CheckinUtils.getWifiNameOrDefault(params.checkinData, AppUtils.getString(R.string.attendance_not_connect_specified_wifi)));
        } else if (isNormalCheckin()) {
            this.views.addressValue.setText(CheckinUtils.getWifiNameOrDefault(params.checkinData, AppUtils.getString(R.string.attendance_not_connect_specified_wifi)));
        } else {
            // The title bytes are decoded with the platform default charset. An empty title falls
            // back to the current enterprise's short name, so the line is never left blank.
            String txt = new String(this.params.checkinData.location.locationTitle);
            if (txt.equals("")) txt = EnterpriseManager.getCurrentShortName();
            this.views.addressValue.setText(txt);
        }

        // 地址(地址详情)
        if (this.flags.noRecord) {
            this.views.addressDetail.setVisibility(View.GONE);
        } else if (CheckinUtils.isLocationEx(params.checkinData.exceptionType)) {
            this.views.addressValue.setTextColor(AppUtils.getColor(R.color.attendance_red_2));
            this.views.addressDetail.setVisibility(View.VISIBLE);
            // Only the location-exception branch and the final plain-address branch show the
            // detail line; every other branch hides it.
            this.views.addressDetail.setText(new String(this.params.checkinData.location.locationDetail));
        } else if (CheckinUtils.isWifiEx(params.checkinData.exceptionType)) {
            this.views.addressDetail.setVisibility(View.GONE);
        } else if (isNormalCheckin()) {
            this.views.addressDetail.setVisibility(View.GONE);
        } else {
            this.views.addressDetail.setVisibility(View.VISIBLE);
            this.views.addressDetail.setText(new String(this.params.checkinData.location.locationDetail));
        }

        // Notes and photos are refreshed by a separate method so that onActivityResult can redraw
        // them alone after an edit.
        this.refreshNotesAndImages();

        // The history entry is always hidden here, even though initUI gives the link a click
        // handler.
        this.views.historyDivider.setVisibility(View.GONE);
        this.views.historyLink.setVisibility(View.GONE);
    }

    /**
     * Looks up the views, configures the top bar and map, and wires the click handlers. It reads
     * params.checkinData, so it may only run after onCreate has parsed the record.
     */
    private void initUI() {
        this.views.topBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        // Button id 1 is the back button, which onTopBarViewButtonClicked handles as case 1.
        this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);

        this.views.topBarView.setOnButtonClickedListener(this);

        // The share button (id 8) is added only for records whose type isWorkType rejects; case 8
        // of the top-bar handler opens the forward picker.
        if (!CheckinUtils.isWorkType(this.params.checkinData.checkinType)) {
            this.views.topBarView.setButton(8,
                    R.drawable.ic_topbar_share_icon, 0);
        }

        this.views.mapContainer = this.findViewById(R.id.mapview_container);
        this.views.mapView = this.findViewById(R.id.mapview);
        this.views.mapView.setGestureMode(3);
        // Zoom and gesture settings are applied before updateView centres the map.
        this.views.mapView.getMap().setZoom(15);
        this.views.mapView.getUiSettings().setScaleControlsEnabled(false);

        this.views.timeValue = this.findViewById(R.id.tv_checkin_time_value);
        this.views.addressLabel = this.findViewById(R.id.tv_checkin_address_label);
        this.views.addressValue = this.findViewById(R.id.tv_checkin_address_value);
        this.views.addressDetail = this.findViewById(R.id.tv_checkin_address_detail);

        this.views.noteDivider = this.findViewById(R.id.divider_2);
        this.views.noteLabel = this.findViewById(R.id.tv_checkin_note_label);
        this.views.noteValue = this.findViewById(R.id.tv_checkin_note_value);

        // When the record belongs to someone other than the logged-in account, the note's compound
        // drawables are removed, and the click handler below ignores taps.
        if (this.params.checkinData.vid != AccountManager.getVid()) {
            this.views.noteValue.setCompoundDrawables(null, null, null, null);
        }

        this.views.noteValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner check is repeated at tap time, so a foreign record can never open the
                // editor.
                if (params.checkinData.vid == AccountManager.getVid()) {
                    StatisticsUtil.report(78502610,
                            "modify_remark", 1);

                    AttendanceModifyActivity.ModifyArgs args = new AttendanceModifyActivity.ModifyArgs();
                    args.type = 1;
                    // The editor receives the current record. Its result comes back under request
                    // code RESULT_RECORD_CHANGED, carrying the updated record bytes.
                    args.checkinData = AttendanceRecordDetailActivity.this.params.checkinData;

                    Intent i = AttendanceModifyActivity.createIntent(AttendanceRecordDetailActivity.this, args);
                    AttendanceRecordDetailActivity.this.startActivityForResult(i,
                            RESULT_RECORD_CHANGED);
                }
            }
        });

        this.views.scroller = this.findViewById(R.id.scroller);
        this.views.imageContainer = this.findViewById(R.id.image_container);

        this.views.historyLink = this.findViewById(R.id.look_his_record);
        this.views.historyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceOtherRecordListActivity.ActivityParams args =
                        new AttendanceOtherRecordListActivity.ActivityParams();
                // The list screen is opened for the record's owner, not for the current account.
                args.vid = AttendanceRecordDetailActivity.this.params.checkinData.vid;
                args.name = StringUtils2.bytesToStringSafe(AttendanceRecordDetailActivity.this.params.checkinData.username);

                Intent it = AttendanceOtherRecordListActivity.createIntent(AttendanceRecordDetailActivity.this, args);
                AttendanceRecordDetailActivity.this.startActivity(it);
            }
        });

        this.views.historyDivider = this.findViewById(R.id.divider_3);
    }

    /**
     * Redraws the note and rebuilds the thumbnails from scratch, so it can be called again after
     * an edit without adding duplicate images.
     */
    private void refreshNotesAndImages() {
        this.views.noteValue.setText(new String(this.params.checkinData.notes));
        // A note that is blank after trimming shows a grey placeholder instead. Both branches make
        // the divider, label and value visible, and the else branch resets the colour to black in
        // case a placeholder was shown before.
        if (new String(this.params.checkinData.notes).trim().equals("")) {
            this.views.noteDivider.setVisibility(View.VISIBLE);
            this.views.noteValue.setVisibility(View.VISIBLE);
            this.views.noteValue.setText(R.string.attendance_no_note);
            this.views.noteValue.setTextColor(getResources().getColor(R.color.gray_tip));

            this.views.noteLabel.setVisibility(View.VISIBLE);
        } else {
            this.views.noteDivider.setVisibility(View.VISIBLE);
            this.views.noteValue.setVisibility(View.VISIBLE);
            this.views.noteLabel.setVisibility(View.VISIBLE);
            this.views.noteValue.setTextColor(Color.BLACK);
        }

        // A single params object is shared by all thumbnails: 43dp squares with a 10dp gap on the
        // right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dip2px(43.0F), AppUtils.dip2px(43.0F));
        params.setMargins(0, 0, AppUtils.dip2px(10.0F), 0);

        // Old thumbnails are removed first; otherwise each refresh would append another full set.
        this.views.imageContainer.removeAllViews();
        // celllist takes priority over imagelist. If both are null the container stays empty.
        // onClick uses the same priority, so the indexes stay aligned.
        if (this.params.checkinData.celllist == null) {
            if (this.params.checkinData.imagelist == null) {
                return;
            }

            for (int i = 0; i < this.params.checkinData.imagelist.length; i++) {
                PhotoImageView imageView = new PhotoImageView(this);

                imageView.setLayoutParams(params);
                this.views.imageContainer.addView(imageView);

                imageView.setImage(new String(this.params.checkinData.imagelist[i]));
                imageView.setOnClickListener(this);
                // The tag holds the thumbnail's index, which onClick reads to open the viewer at
                // that image.
                imageView.setTag(i);
            }
        } else {
            for (int i = 0; i < this.params.checkinData.celllist.length; i++) {
                PhotoImageView imageView = new PhotoImageView(this);

                imageView.setLayoutParams(params);
                this.views.imageContainer.addView(imageView);

                imageView.setImage(new String(this.params.checkinData.celllist[i].imageurl));
                imageView.setOnClickListener(this);
                imageView.setTag(i);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topButtonView, int buttonId) {
        switch (buttonId) {
            case 1: {
                Logger.verbose(TAG, "onTopBarViewButtonClicked 用户点击topBarView返回按钮");
                // Reports RESULT_OK to the caller only if an edit came back with RESULT_OK and no
                // later edit was cancelled.
                if (this.flags.resultOk) {
                    this.setResult(RESULT_OK);
                } else {
                    this.setResult(RESULT_CANCELED);
                }

                this.finish();
                break;
            }
            case 8: {
                // The forward picker is opened with no preset targets. The chosen target returns
                // in onActivityResult, where the share message is built.
                Intent intent = SelectFactory.buildForwardIntent(this, null, null, null);
                this.startActivityForResult(intent, RESULT_FORWARD_CHECKIN_DATA);
            }

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                Logger.verbose(TAG, "onKeyDown 用户点击物理键返回");
                // The hardware back key sets the same result as the top-bar back button, so the
                // caller sees the same outcome either way.
                if (this.flags.resultOk) {
                    this.setResult(RESULT_OK);
                } else {
                    this.setResult(RESULT_CANCELED);
                }

                this.finish();
                // Returning true consumes the key, so the default back handling does not run as
                // well.
                return true;
            }

            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.verbose(TAG, "onClick 用户点击图片预览");
        // Only thumbnails register this listener, and each one carries an Integer tag, so the cast
        // holds for them.
        int i = (Integer) v.getTag();

        String[] urls;
        // The URL list is rebuilt here with the same celllist-before-imagelist rule as
        // refreshNotesAndImages, so index i names the same image the user tapped.
        if (this.params.checkinData.celllist == null) {
            if (this.params.checkinData.imagelist == null) {
                return;
            }

            urls = new String[this.params.checkinData.imagelist.length];
            for (int j = 0; j < this.params.checkinData.imagelist.length; j++) {
                urls[j] = new String(this.params.checkinData.imagelist[j]);
            }
        } else {
            urls = new String[this.params.checkinData.celllist.length];
            for (int j = 0; j < this.params.checkinData.celllist.length; j++) {
                urls[j] = new String(this.params.checkinData.celllist[j].imageurl);
            }
        }

        if (urls == null || urls.length == 0) {
            return;
        }

        // The viewer receives every URL and opens at the tapped index; for example, tapping the
        // second of three thumbnails passes i = 1.
        ShowImageController.startByImageUrls(urls, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_RECORD_CHANGED: {
                switch (resultCode) {
                    case RESULT_OK:
                        // The flag is set before parsing, so a parse failure still makes back
                        // return RESULT_OK. Without data, the old record is kept and simply
                        // redrawn.
                        this.flags.resultOk = true;
                        try {
                            if (data != null) {
                                this.params.checkinData = WwAttendance.CheckinData.parseFrom(
                                        data.getByteArrayExtra("intent_key_check_in_data"));
                            }

                            this.refreshNotesAndImages();
                        } catch (Throwable t) {
                            Logger.verbose(TAG, "onActivityResult ", t);
                        }
                        break;

                    default:
                        // Any non-OK result clears the flag, so a later cancelled edit undoes the
                        // RESULT_OK that an earlier successful edit would have returned.
                        this.flags.resultOk = false;
                }
                break;
            }

            case RESULT_FORWARD_CHECKIN_DATA: {
                if (resultCode == RESULT_OK) {
                    // The share message is built asynchronously. The picker's result intent,
                    // captured here as data, names the targets when the message is ready, and the
                    // outcome is shown as a success or failure toast.
                    CheckinUtils.shareCheckInData(this.params.checkinData, new CheckinUtils.ShareMessageCallback() {
                        @Override
                        public void onMessageReady(MessageItem2 share) {
                            if (MessageManager.forwardItemFromIntent(AttendanceRecordDetailActivity.this, data, share)) {
                                StatisticsUtil.report(78502610,
                                        "forward_attendance", 1);

                                ToastUtil.show(AppUtils.getString(R.string.attendance_send_ok), com.tencent.R.drawable.icon_success);
                            } else {
                                ToastUtil.show(AppUtils.getString(R.string.attendance_send_failure), R.drawable.icon_fail);
                            }
                        }
                    });
                }

                break;
            }

            default:
                break;
        }
    }

    /**
     * Plain holder for the views found in initUI, so that updateView and refreshNotesAndImages can
     * reach them without looking them up again.
     */
    static final class ViewHolder {
        TopBarView topBarView = null;
        ConfigurableTextView addressLabel = null;
        MapView2 mapView = null;
        ConfigurableTextView timeValue = null;
        ConfigurableTextView addressValue = null;
        ConfigurableTextView addressDetail = null;
        ConfigurableTextView noteValue = null;
        ConfigurableTextView noteLabel = null;
        View noteDivider = null;
        LinearLayout imageContainer = null;
        HorizontalScrollView scroller = null;
        View mapContainer = null;
        TextView historyLink = null;
        View historyDivider = null;

        private ViewHolder() {}
    }

    /**
     * noRecord is set once in onCreate, and resultOk changes with each edit result; both are read
     * when deciding layout and the back result.
     */
    static final class CheckinFlags {
        boolean isNormalType = false;
        boolean noRecord = false;
        boolean resultOk = false;

        private CheckinFlags() {}
    }

    /**
     * Launch parameters: the caller fills these before createIntent, and onCreate reads them back
     * from the intent.
     */
    public static class RecordData {
        int type = 0;
        WwAttendance.CheckinData checkinData = null;
    }
}
