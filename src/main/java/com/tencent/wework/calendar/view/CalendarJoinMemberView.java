/*
 * Collects member names and avatar URLs in two parallel lists and shows the names in one
 * ellipsized line, prefixed by their count. addMember only records; the line changes only on setup
 * or clear, so callers add all members and then call setup.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a schedule on its detail page: their names in one line, and how many they are.
 */
public class CalendarJoinMemberView extends LinearLayout {

    private final List<String> names = new ArrayList<String>();
    private final List<String> avatarUrls = new ArrayList<String>();
    private final TextView namesView;

    public CalendarJoinMemberView(Context context) {
        this(context, null);
    }

    public CalendarJoinMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        namesView = new TextView(context);
        namesView.setSingleLine(true);
        namesView.setEllipsize(TextUtils.TruncateAt.END);
        addView(namesView);
    }

    public void clear() {
        names.clear();
        avatarUrls.clear();
        namesView.setText("");
    }

    public void addMember(String name, String avatarUrl) {
        names.add(name);
        avatarUrls.add(avatarUrl);
    }

    /** Shows the members added so far. */
    public void setup() {
        // For names "a" and "b" this shows "2: a, b"; with no members it shows "0: ".
        namesView.setText(names.size() + ": " + TextUtils.join(", ", names));
    }

    public List<String> getAvatarUrls() {
        // This is the live list rather than a copy, so a caller changing it changes this view's
        // state.
        return avatarUrls;
    }
}
