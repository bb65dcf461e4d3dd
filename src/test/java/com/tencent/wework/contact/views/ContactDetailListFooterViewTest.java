/*
 * Robolectric tests of the detail screen's footer view. setButtonText assigns each button type its
 * own view: 256 goes to button1, 512 to button2 and 768 to button3. The call sets the button's
 * text and visibility, and a click reports the button's type to the FooterClickListener. The first
 * test presses the buttons out of order and checks the types reported. The second checks text,
 * visibility, null text and a type that matches no button.
 */
package com.tencent.wework.contact.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FooterClickListener;

/** The detail screen's footer: its buttons (message, call, third) report 256, 512 and 768. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailListFooterViewTest {

    @Test
    public void eachButtonReportsItsOwnType() {
        // the footer on a screen, its three buttons with their words
        Activity screen = Robolectric.setupActivity(Activity.class);
        // The footer is made the content of a set-up activity, so its buttons sit in a live view
        // tree when pressed.
        ContactDetailListFooterView footer = new ContactDetailListFooterView(screen);
        screen.setContentView(footer);
        footer.setButtonText(256, "Send message", View.VISIBLE);
        footer.setButtonText(512, "Call", View.VISIBLE);
        footer.setButtonText(768, "Add", View.VISIBLE);
        final List<Integer> clicked = new ArrayList<>();
        footer.setListener(new FooterClickListener() {
            @Override
            public void onFooterButtonClick(View view, int buttonType) {
                clicked.add(buttonType);
            }
        });
        MeTab.press(footer.findViewById(R.id.button2));
        MeTab.press(footer.findViewById(R.id.button1));
        MeTab.press(footer.findViewById(R.id.button3));
        // The presses go button2, button1, button3, and the types come back in the same order, so
        // each button reports its own type.
        assertEquals("[512, 256, 768]", clicked.toString());
    }

    @Test
    public void aButtonTakesItsTextAndVisibilityAndNullShowsEmpty() {
        // This test builds the footer with only the application as its context, without placing it
        // in an activity.
        ContactDetailListFooterView footer = new ContactDetailListFooterView(RuntimeEnvironment.getApplication());
        footer.setButtonText(512, "Call", View.GONE);
        footer.setButtonText(256, null, View.VISIBLE);
        // 1024 matches no button, and the checks below show the two buttons keep the text and
        // visibility set above.
        footer.setButtonText(1024, "ignored", View.GONE);
        TextView call = footer.findViewById(R.id.button2);
        TextView message = footer.findViewById(R.id.button1);
        assertEquals("Call", call.getText().toString());
        assertEquals(View.GONE, call.getVisibility());
        // Passing null as the text leaves the button showing an empty string.
        assertEquals("", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
    }
}
