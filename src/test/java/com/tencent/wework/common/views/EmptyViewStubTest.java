/*
 * Puts an EmptyViewStub for the web error layout into a FrameLayout and sets texts on two child
 * ids while it is still a stub. Making it visible must replace it in the parent with the inflated
 * layout carrying the main tip's text.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** The error page of the web screen is a stub that keeps texts set before it shows. */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewStubTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void textsSetBeforeShowingAreAppliedWhenTheStubInflates() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        EmptyViewStub stub = new EmptyViewStub(RuntimeEnvironment.getApplication(), EmptyViewStub.webErrorLayout);
        parent.addView(stub);

        stub.setTextResource(EmptyViewStub.mainTipsId, R.string.js_web_err_stop2);
        // A drawable id is passed as the sub tip's text resource; the test expects the sub tip to
        // end up empty while the main tip's string is applied.
        stub.setTextResource(EmptyViewStub.subTipsId, R.drawable.web_err_info);
        stub.setVisibility(View.VISIBLE);

        assertEquals(1, parent.getChildCount());
        // The parent's only child is no longer the stub, so becoming visible inflated the layout
        // in the stub's place.
        assertTrue(parent.getChildAt(0) != stub);
        TextView mainTips = (TextView) parent.findViewById(EmptyViewStub.mainTipsId);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.js_web_err_stop2), mainTips.getText().toString());
        TextView subTips = (TextView) parent.findViewById(EmptyViewStub.subTipsId);
        assertEquals("", subTips.getText().toString());
    }
}
