/*
 * Exercises MultiInputView on its own, outside any screen: its empty checks, its getters, its
 * per-field change callbacks and how typing clears shown errors. A plain activity hosts the view,
 * and a listener counts the upper and lower change callbacks so each test can check how many
 * fired.
 */
package com.tencent.wework.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two-field input of the password screens (first password, password reset, domain-account
 * binding, server settings): what the screens' buttons rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiInputViewTest {

    private MultiInputView view;
    private int upperChanges;
    private int lowerChanges;

    @Before
    public void setUp() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The AppCompat theme is set before the view is built, so the view is created under it.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        view = new MultiInputView(activity, null);
        view.setInputListener(new MultiInputView.InputListener() {
            @Override
            public void onUpperInputChanged() {
                upperChanges++;
            }

            @Override
            public void onLowerInputChanged() {
                lowerChanges++;
            }

        });
    }

    @Test
    public void anEmptyFieldKeepsTheInputIncompleteUntilBothAreFilled() {
        view.initInputViews();
        assertTrue(view.isAnyEmpty());
        // The counters are reset after initInputViews, so only the changes from typing below are
        // counted.
        upperChanges = 0;
        lowerChanges = 0;

        view.getmUpperEditText().setText("zhangsan");
        assertEquals(1, upperChanges);
        assertTrue(view.isAnyEmpty());
        assertTrue(view.isLowerEmpty());

        view.getmLowerEditText().setText("Passw0rd");
        assertEquals(1, lowerChanges);
        assertFalse(view.isAnyEmpty());
        assertEquals("zhangsan", view.getUpperInfo());
        assertEquals("Passw0rd", view.getLowerInfo());

        // Calling initInputViews again empties both fields.
        view.initInputViews();
        assertTrue(view.isUpperEmpty());
        assertTrue(view.isLowerEmpty());
    }

    @Test
    public void typingAgainClearsTheErrorsShown() {
        view.setUpperErrorInfo("The passwords differ");
        view.setLowerErrorInfo("The passwords differ");
        // Typing in the lower field alone clears the errors of both fields.
        view.getmLowerEditText().setText("x");
        assertTrue(TextUtils.isEmpty(view.upperInputLayout.getError()));
        assertTrue(TextUtils.isEmpty(view.lowerInputLayout.getError()));
    }
}
