package com.zhengwu.wuhan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt packaged load under Robolectric through the generated R. */
@RunWith(RobolectricTestRunner.class)
public class ResourceChainTest {

    @Test
    public void inflatesALayoutThroughTheGeneratedR() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutInflater.from(root.getContext()).inflate(R.layout.emptyview, root, true);

        assertTrue(root.findViewById(R.id.common_empty_view) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.empty_icon) instanceof ImageView);
        assertTrue(root.findViewById(R.id.empty_desc) instanceof TextView);
        assertNotNull(RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
