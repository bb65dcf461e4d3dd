package moai.ocr.activity.imageedit;

/**
 * The scan's page editor under the OCR package's name: the editor is written once, in
 * com.tencent.wework.filescan.imageefect, with its BitmapFilter and newIntent.
 */
public class BitmapEditActivity extends com.tencent.wework.filescan.imageefect.BitmapEditActivity {
}
