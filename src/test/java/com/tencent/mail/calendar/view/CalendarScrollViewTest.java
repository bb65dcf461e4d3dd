package com.tencent.mail.calendar.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;

/** The month calendar of the attendance record and the work log. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScrollViewTest {

    @Test
    public void aDayClickSelectsThatDayOfTheShownMonth() {
        CalendarScrollView view = new CalendarScrollView(RuntimeEnvironment.getApplication());
        CalendarAdapter adapter = new CalendarAdapter(view.getContext());
        adapter.setOnItemClickListener(view);
        // March 2024 begins on a Friday, so its first week holds blank cells before day 1.
        adapter.setDate(new GregorianCalendar(2024, 2, 15));
        view.setAdapter(adapter);
        final List<String> selected = new ArrayList<>();
        view.setDateActionListener(new CalendarScrollView.DateActionListener() {
            @Override
            public void onSelectDate(int year, int month, CalendarDay day, View v) {
                selected.add(year + "-" + month + "-" + day.getDay());
            }

            @Override
            public void onDateClick(CalendarDay day, View v) {
            }

            @Override
            public void onDateLongClick(int year, int month, CalendarDay day, View v) {
            }

            @Override
            public void onChangeMonth(int month, int year) {
            }
        });

        assertEquals(adapter.getRowCount(), view.getChildCount());
        int firstDayCell = adapter.getCount();
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            if (adapter.getItem(i) != null && adapter.getItem(i).getDay() == 1) {
                firstDayCell = i;
            }
        }
        ((ViewGroup) view.getChildAt(firstDayCell / 7)).getChildAt(firstDayCell % 7).performClick();

        assertEquals(1, selected.size());
        assertEquals("2024-3-1", selected.get(0));
    }
}
