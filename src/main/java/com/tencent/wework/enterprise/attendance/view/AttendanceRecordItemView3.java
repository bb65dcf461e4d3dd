/*
 * Renders one attendance record row: a correct-time label, timeline segments above and below, two
 * dividers, a main and a sub text, and a comment area that shows either a note or a photo. setData
 * reads item2's checkinType, state, exceptionType, notes and image lists, and item3's type and
 * checkinType, to choose strings, colours and line visibility. It writes every result through the
 * public setters. Each setter stores one field in an ItemViewState and calls updateView, which
 * copies the whole state onto the child views bound in ItemViewHolder. Because updateView
 * dereferences every holder field, the constructor binds all views before its first refresh.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.CheckinUtils;
import unnamed.CheckinItem;
import unnamed.Logger;
import unnamed.AppUtils;
import unnamed.StringUtils2;

/**
 * Display state is kept apart from the widgets, so any order of setter calls ends in the same
 * rendering: the last value written to each field wins.
 */
public class AttendanceRecordItemView3
        extends FrameLayout {
    /**
     * Caches the child views found once in the constructor so updateView does not search the tree
     * on every refresh; all fields stay null until those findViewById calls run.
     */
    static final class ItemViewHolder {
        private ItemViewHolder() {
        }

        TextView          correctTimeView;
        View              upLine;
        View              downLine;
        View              shortDiv;
        View              longDiv;
        ConfigurableTextView mainTextView;
        ConfigurableTextView subTextView;
        View              commentContainer;
        ConfigurableTextView commentText;
        PhotoImageView       photoView;
    }

    /**
     * Plain data that updateView reads and the setters write. The defaults are hidden lines and
     * dividers, empty texts, and an empty comment and photo, so a fresh row shows no comment
     * container.
     */
    static final class ItemViewState {
        private ItemViewState() {
        }

        boolean upLineVisible     = false;
        boolean downLineVisible   = false;
        boolean longDivVisible    = false;
        boolean shortDivVisible   = false;
        String  mainText          = "";
        /**
         * Colours are ARGB ints, where 0 is fully transparent; the constructor replaces both text
         * colours, but correctTimeColor stays 0 until setCorrectTimeColor is called.
         */
        int     mainTextColor     = 0;
        /**
         * 0 equals View.VISIBLE, so the main text shows by default; the value is handed straight
         * to setVisibility and must be VISIBLE, INVISIBLE or GONE.
         */
        int     mainTextVisibility = 0;
        String  subText           = "";
        int     subTextColor       = 0;
        int     subTextVisibility  = 0;
        /**
         * photoUrl and comment must never be null: updateView calls equals on both, so
         * setPhoto(null) or setComment(null) throws a NullPointerException on the refresh that
         * follows.
         */
        String  photoUrl          = "";
        String  comment            = "";
        String  correctTime        = "";
        int     correctTimeColor   = 0;
    }

    private ItemViewHolder views = new ItemViewHolder();
    private ItemViewState  state = new ItemViewState();

    public AttendanceRecordItemView3(Context context) {
        super(context);
        // With this FrameLayout passed as the root, the inflated children are attached to it, so
        // the findViewById calls below search that tree.
        LayoutInflater.from(context).inflate(R.layout.attendance_record_item_view_3, this);

        views.correctTimeView = (TextView) findViewById(R.id.correct_time);
        views.upLine = findViewById(R.id.up_line);
        views.downLine = findViewById(R.id.down_line);
        views.shortDiv = findViewById(R.id.short_div);
        views.longDiv = findViewById(R.id.long_div);
        views.mainTextView = (ConfigurableTextView) findViewById(R.id.main_text);
        views.subTextView = (ConfigurableTextView) findViewById(R.id.sub_text);
        views.commentContainer = findViewById(R.id.comment_container);
        views.commentText = (ConfigurableTextView) findViewById(R.id.comment);
        // The photo id comes from a different R class than the other ids; if the layout lacks a
        // view with that id, photoView stays null and updateView fails as soon as it touches it.
        views.photoView = (PhotoImageView) findViewById(com.tencent.R.id.image);

        // 默认主文案黑色，副文案灰色
        state.mainTextColor = 0xff000000;
        state.subTextColor = getResources().getColor(R.color.attendance_gray_1);

        // Pushes the defaults onto the newly bound views; it has to follow every findViewById
        // call, because updateView uses each holder field.
        updateView();
    }

    /**
     * item2 and its checkinData must be non-null; item3 may be null and only decides whether an
     * on-duty row draws the line below it. The method sets the comment first, then the photo, then
     * branches on checkinType and, inside that, on item2's state. Fields that a branch leaves
     * alone keep their earlier values. For example, state 2 hides the sub text but keeps its old
     * string and colour, and an unrecognised checkinType updates only the comment and photo.
     */
    public void setData(CheckinItem item1, CheckinItem item2, CheckinItem item3) {
        CheckinItem curItem;

        // curItem refers to the same object as item2; both names are used below for the same
        // record.
        curItem = item2;
        // The long literal 1000L forces long arithmetic before any overflow can occur;
        // 1,600,000,000 becomes 1,600,000,000,000, which would not fit in an int. Every sub-text
        // template below is formatted from this value.
        final long time = curItem.checkinData.checkinTime * 1000L;
        // notes must be non-null, since the String constructor throws on null; an empty result
        // counts as no comment in updateView.
        String comment = new String(item2.checkinData.notes);
        setComment(comment);

        // The photo is picked in priority order: the first celllist entry's imageurl when celllist
        // has any entry, then the first imagelist entry, and otherwise "", which hides the photo.
        // Example: an empty celllist with a two-entry imagelist shows imagelist[0]; a null
        // celllist with a null imagelist gives "".
        if(item2.checkinData.celllist == null) {
            if(item2.checkinData.imagelist == null) {
                setPhoto("");
            } else {
                if(item2.checkinData.imagelist.length == 0) {
                    setPhoto("");
                } else {
                    setPhoto(new String(item2.checkinData.imagelist[0]));
                }
            }
        } else {
            if(item2.checkinData.celllist.length == 0) {
                if(item2.checkinData.imagelist == null) {
                    setPhoto("");
                } else {
                    if(item2.checkinData.imagelist.length == 0) {
                        setPhoto("");
                    } else {
                        setPhoto(new String(item2.checkinData.imagelist[0]));
                    }
                }
            } else {
                // Only the first cell is read, and its imageurl must be non-null for the String
                // constructor.
                setPhoto(new String(item2.checkinData.celllist[0].imageurl));
            }
        }

        // exceptionType 标志位: 4 未打卡, 8/2 地点异常, 1 时间异常
        switch (item2.checkinData.checkinType) {
            // On-duty rows never draw the line above them.
            case 1:   // 上班
            case 6:
                setUpLineVisible(false);
                // The line below is drawn only when item3 has type 0 and CheckinUtils classifies
                // its checkinType as off-duty. A null item3, or type 1 or 2, hides it, and any
                // other item3.type leaves downLineVisible at its previous value.
                if (item3 == null) {
                    setDownLineVisible(false);
                } else {
                    switch (item3.type) {
                        case 0:
                        {
                            if (CheckinUtils.isOffDutyType(item3.checkinData.checkinType)) {
                                setDownLineVisible(true);
                            } else {
                                setDownLineVisible(false);
                            }
                        }
                        break;
                        case 1:
                        case 2:
                            setDownLineVisible(false);
                            break;
                        default:
                            break;
                    }
                }
                switch (curItem.state) {
                    case 0:
                    {
                        // The correct time comes from curItem.checkinTime, while the sub text uses
                        // checkinData.checkinTime through time, so the two labels can show
                        // different clock times.
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));

                        setMainText(AppUtils.getString(R.string.attendance_on_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_black_1));

                        setSubText(AppUtils.getString(R.string.attendance_record_item_3_sub_text_on_check_in_tpl, StringUtils2.formatDate("HH:mm", time)));
                        setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                        setSubTextVisibility(VISIBLE);

                    }
                    break;
                    case 1:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        // Flags are tested in precedence order: 4 overrides everything, then 8 or
                        // 2, each split on whether 1 is also set, then 1 alone; with none set, the
                        // normal grey template is used. Example: exceptionType 9 (8 and 1) gives
                        // the red location-and-time string, while 5 (4 and 1) gives the
                        // never-checked-in string.
                        if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 4L)) {
                            setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_never_check_in));
                            setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                        } else {
                            if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 8L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 2L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_time, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                            } else {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_tpl, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                            }
                        }
                        // In state 1 the main text turns red whatever the flags are, even when no
                        // flag is set and the sub text stays grey.
                        setMainText(AppUtils.getString(R.string.attendance_on_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_red_1));
                    }
                    break;
                    case 2:
                    {
                        // State 2 still fills the correct time, but GONE removes the sub text from
                        // the layout; its old string stays in state, unseen.
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(R.color.attendance_record_item_main_text_none));
                        setSubTextVisibility(GONE);

                        setMainText(AppUtils.getString(R.string.attendance_on_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_record_item_main_text_none));
                    }
                    break;
                    default:
                        break;
                }
                // Set after the state switch, so the short divider appears for every type 1 or 6
                // row, including rows with an unrecognised state.
                setShortDivVisible(true);
                break;
            case 2: // 下班
            case 7:
            {
                // Off-duty rows always draw the line above and never the one below, whatever item3
                // holds.
                setUpLineVisible(true);
                setDownLineVisible(false);

                switch (curItem.state) {
                    case 0:
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        // This yields the same value as time, recomputed inline from
                        // curItem.checkinData.checkinTime.
                        setSubText(AppUtils.getString(R.string.attendance_record_item_3_sub_text_on_check_in_tpl ,StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L)));
                        setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_black_1));
                        break;
                    case 1:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        // Same flag precedence as the on-duty branch, but it picks the
                        // off_check_in strings.
                        if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 4L)) {
                            setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_never_check_in));
                            setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                        } else {
                            if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 8L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 2L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_time, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                            } else {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_tpl, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                            }
                        }
                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_red_1));
                    }
                    break;
                    case 2:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(R.color.attendance_record_item_main_text_none));
                        setSubTextVisibility(GONE);

                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_record_item_main_text_none));

                    }
                    break;
                    default:
                        break;
                }

                if (item3 != null && item3.type == 1) {
                }
            }
            break;
            // This repeats the on-duty line logic of cases 1 and 6, but sets the short divider and
            // the main text string before the state switch. States 0 and 1 format the correct time
            // from curItem.checkinData.checkinTime instead of curItem.checkinTime.
            case 4: // 上班
                setUpLineVisible(false);
                if(item3 == null) {
                    setDownLineVisible(false);
                } else {
                    switch (item3.type) {
                        case 0:
                        {
                            if (CheckinUtils.isOffDutyType(item3.checkinData.checkinType)) {
                                setDownLineVisible(true);
                            } else {
                                setDownLineVisible(false);
                            }
                        }
                        break;
                        case 1:
                        case 2:
                            setDownLineVisible(false);
                            break;
                        default:
                            break;
                    }
                }
                setShortDivVisible(true);
                setMainText(AppUtils.getString(R.string.attendance_on_duty));
                switch (curItem.state) {
                    case 0:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        setMainTextColor(getResources().getColor(R.color.attendance_black_1));
                        // Unlike cases 1/6, state 0 here uses a sub-text string that takes no time
                        // argument.
                        setSubText(AppUtils.getString(R.string.attendance_record_item_3_sub_text_on_check_in));
                        setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                    }
                    break;
                    case 1:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 4L)) {
                            setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_never_check_in));
                            setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                        } else {
                            if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 8L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 2L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_ex_time, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                            } else {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_on_check_in_tpl, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                            }
                        }

                        setMainTextColor(getResources().getColor(R.color.attendance_red_1));
                    }
                    break;
                    case 2:
                    {
                        // State 2 here formats curItem.checkinTime, not the
                        // checkinData.checkinTime used by states 0 and 1.
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(R.color.attendance_record_item_main_text_none));
                        setSubTextVisibility(GONE);
                        setMainTextColor(getResources().getColor(R.color.attendance_record_item_main_text_none));
                    }
                    break;
                    default:
                        break;
                }
                break;

            // This mirrors cases 2 and 7, except that all three states format the correct time
            // from curItem.checkinData.checkinTime and state 0 shows a fixed sub text with no
            // time.
            case 5: // 下班
            {
                setUpLineVisible(true);
                setDownLineVisible(false);

                switch (curItem.state) {
                    case 0:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        setSubText(AppUtils.getString(R.string.attendance_checkin_off));
                        setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_black_1));
                    }
                    break;
                    case 1:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(com.tencent.R.color.black));
                        setSubTextVisibility(VISIBLE);
                        if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 4L)) {
                            setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_never_check_in));
                            setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                        } else {
                            if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 8L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 2L)) {
                                if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location_time, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                } else {
                                    setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_location, StringUtils2.formatDate("HH:mm", time)));
                                    setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                                }
                            } else if (AppUtils.hasAnyFlag(item2.checkinData.exceptionType, 1L)) {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_ex_time, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_red_1));
                            } else {
                                setSubText(AppUtils.getString(R.string.attendance_record_item_sub_text_off_check_in_tpl, StringUtils2.formatDate("HH:mm", time)));
                                setSubTextColor(getResources().getColor(R.color.attendance_gray_1));
                            }
                        }
                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_red_1));
                    }
                    break;
                    case 2:
                    {
                        setCorrectTime(StringUtils2.formatDate("HH:mm", curItem.checkinData.checkinTime * 1000L));
                        setCorrectTimeColor(AppUtils.getColor(R.color.attendance_record_item_main_text_none));
                        setSubTextVisibility(GONE);
                        setShortDivVisible(true);
                        setMainText(AppUtils.getString(R.string.attendance_off_duty));
                        setMainTextColor(getResources().getColor(R.color.attendance_record_item_main_text_none));
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            // An unrecognised checkinType leaves the lines, divider, texts and correct time at
            // whatever earlier calls set; only the comment and photo have changed.
            default:
                break;
        }

    }

    /**
     * Each setter stores one field and re-renders every child at once, so the dozen or so calls in
     * one setData pass each run a full updateView; TextView.setText treats null as empty, so null
     * here just clears the label.
     */
    public void setCorrectTime(String text) {
        state.correctTime = text;
        updateView();
    }

    /**
     * Takes a resolved ARGB colour, not a resource id; callers convert ids first with getColor.
     */
    public void setCorrectTimeColor(int color) {
        state.correctTimeColor = color;
        updateView();
    }

    /**
     * false makes the line INVISIBLE rather than GONE, so it keeps its layout space and rows stay
     * aligned whether or not the line is drawn.
     */
    public void setUpLineVisible(boolean visible) {
        state.upLineVisible = visible;
        updateView();
    }

    /**
     * Uses the same INVISIBLE rule as the upper line.
     */
    public void setDownLineVisible(boolean visible) {
        state.downLineVisible = visible;
        updateView();
    }

    public void setMainText(String text) {
        state.mainText = text;
        updateView();
    }

    public void setMainTextColor(int color) {
        state.mainTextColor = color;
        updateView();
    }

    /**
     * The value goes unchanged to the main text view; setData never calls this, so the main text
     * stays visible unless another caller changes it.
     */
    public void setMainTextVisibility(int visibility) {
        state.mainTextVisibility = visibility;
        updateView();
    }

    public void setSubText(String text) {
        state.subText = text;
        updateView();
    }

    public void setSubTextColor(int color) {
        state.subTextColor = color;
        updateView();
    }

    /**
     * setData passes VISIBLE in states 0 and 1 and GONE in state 2.
     */
    public void setSubTextVisibility(int visibility) {
        state.subTextVisibility = visibility;
        updateView();
    }

    /**
     * false removes the short divider with GONE, so unlike the timeline lines it gives up its
     * layout space.
     */
    public void setShortDivVisible(boolean visible) {
        state.shortDivVisible = visible;
        updateView();
    }

    /**
     * comment must be non-null; "" counts as no comment, and a non-empty comment is still hidden
     * whenever a photo URL is set.
     */
    public void setComment(String comment) {
        state.comment = comment;
        updateView();
    }

    /**
     * url must be non-null; "" means no photo, and any other value takes the comment area, hiding
     * the comment text.
     */
    public void setPhoto(String url) {
        state.photoUrl = url;

        Logger.d("setPhoto", "AttendanceRecordItemViewsetPhoto url: ", url);

        updateView();
    }

    /**
     * Copies the whole state onto the views on every call, so repeated calls give the same result
     * and only the latest field values matter.
     */
    private void updateView() {
        if(state.upLineVisible) {
            views.upLine.setVisibility(VISIBLE);
        } else {
            views.upLine.setVisibility(INVISIBLE);
        }

        if(state.downLineVisible) {
            views.downLine.setVisibility(VISIBLE);
        } else {
            views.downLine.setVisibility(INVISIBLE);
        }

        if(state.shortDivVisible) {
            views.shortDiv.setVisibility(VISIBLE);
        } else {
            views.shortDiv.setVisibility(GONE);
        }

        if(state.longDivVisible) {
            views.longDiv.setVisibility(VISIBLE);
        } else {
            views.longDiv.setVisibility(GONE);
        }

        views.mainTextView.setText(state.mainText);
        views.mainTextView.setTextColor(state.mainTextColor);
        views.mainTextView.setVisibility(state.mainTextVisibility);
        views.subTextView.setText(state.subText);
        views.subTextView.setTextColor(state.subTextColor);
        views.subTextView.setVisibility(state.subTextVisibility);


        // The comment area depends on two strings. Both empty hides the container; a non-empty
        // photo URL shows the photo and hides the comment text even when a comment exists; a
        // comment alone shows the text and hides the photo. Example: a non-empty comment together
        // with a non-empty URL displays only the photo.
        if(state.comment.equals("")) {
            if(state.photoUrl.equals("")) {
                // While the container is hidden, its inner views keep their last visibility; every
                // branch that shows the container sets both explicitly, so the stale values never
                // appear.
                views.commentContainer.setVisibility(GONE);
            } else {
                views.commentContainer.setVisibility(VISIBLE);
                views.commentText.setVisibility(GONE);

                views.photoView.setVisibility(VISIBLE);
                // setImage runs on every refresh that has a photo, including refreshes started by
                // unrelated setters such as setMainText.
                views.photoView.setImage(state.photoUrl);
            }
        } else {
            if(state.photoUrl.equals("")) {
                views.commentContainer.setVisibility(VISIBLE);
                views.commentText.setVisibility(VISIBLE);
                views.commentText.setText(state.comment);

                views.photoView.setVisibility(GONE);
            } else {
                views.commentContainer.setVisibility(VISIBLE);
                views.commentText.setVisibility(GONE);

                views.photoView.setVisibility(VISIBLE);
                views.photoView.setImage(state.photoUrl);
            }
        }

        // Until setCorrectTimeColor runs, this colour is 0, which is fully transparent.
        views.correctTimeView.setText(state.correctTime);
        views.correctTimeView.setTextColor(state.correctTimeColor);
    }
}
