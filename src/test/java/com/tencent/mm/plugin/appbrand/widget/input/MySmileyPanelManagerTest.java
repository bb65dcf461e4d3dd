package com.tencent.mm.plugin.appbrand.widget.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.mm.smiley.MergerSmileyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The smiley panel of a mini program's input shows only the unicode emoji (the code smileys and
 * softbank emoji are hidden), each item's text is its two code points, and its drawable draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySmileyPanelManagerTest {

    @Test
    public void panelListsTheUnicodeEmojiAndDrawsThem() {
        MergerSmileyManager storage = new MySmileyPanelManager().getSmileyStorage();
        assertEquals(6, storage.getSmileyPanelItemCount());
        assertEquals("\u263A\uFE0F", storage.getText(0));
        // A code point above U+FFFF becomes a surrogate pair.
        assertEquals("\uD83D\uDC4D\uD83C\uDFFB", storage.getTextKey(4));
        assertEquals("", storage.getText(6));
        assertEquals("", storage.getEmojiText(-1));

        Drawable drawable = storage.getSmileyDrawable(1);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        boolean drawn = false;
        for (int x = 0; x < 64 && !drawn; x++) {
            for (int y = 0; y < 64 && !drawn; y++) {
                drawn = bitmap.getPixel(x, y) != 0;
            }
        }
        assertTrue(drawn);
    }
}
