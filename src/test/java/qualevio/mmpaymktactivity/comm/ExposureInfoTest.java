/*
 * Round-trips an ExposureInfo through toByteArray and parseFrom. It checks that set numbers,
 * strings, nested messages and a repeated list come back as written, and that fields never set
 * come back as null.
 */
package qualevio.mmpaymktactivity.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExposureInfoTest {

    @Test
    public void exposureWithButtonAndLayerReadsBackWhatWasWritten() throws Exception {
        ExposureInfo info = new ExposureInfo();
        info.is_show_btn = 1;
        info.draw_lottery_params = "lottery=7";
        info.btn_info = new BtnInfo();
        info.btn_info.btn_words = "Draw";
        info.btn_info.btn_op_type = 2;
        // mini_app_info is set but left empty, and no assertion reads it back; it only travels
        // alongside the button's other fields.
        info.btn_info.mini_app_info = new MiniAppInfo();
        info.is_show_layer = 1;
        info.layer_info = new LayerInfo();
        info.layer_info.layer_title = "Prize";
        info.layer_info.is_show_layer_btn = 1;
        // The list gets one element with no fields set, and the size read back must still be one,
        // so an empty element is still written.
        info.single_exposure_info_list.add(new SingleExposureInfo());

        // A fresh instance is used, so every value checked below can only have come from the
        // bytes.
        ExposureInfo read = new ExposureInfo();
        read.parseFrom(info.toByteArray());

        assertEquals(1, read.is_show_btn);
        assertEquals("lottery=7", read.draw_lottery_params);
        assertEquals("Draw", read.btn_info.btn_words);
        assertEquals(2, read.btn_info.btn_op_type);
        // url was never set on the button, so it is expected to stay null and not become an empty
        // string.
        assertNull(read.btn_info.url);
        assertEquals("Prize", read.layer_info.layer_title);
        assertEquals(1, read.layer_info.is_show_layer_btn);
        assertEquals(1, read.single_exposure_info_list.size());
        assertNull(read.draw_lottery_info);
    }
}
