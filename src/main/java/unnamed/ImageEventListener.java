package unnamed;

import com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview.SubsamplingScaleImageView;

/**
 * Places an image once its view has it ready. Mode 0 leaves the whole image fitted in the
 * view; mode 1 fills the view's width with an image taller than the view, from its top, so a
 * long picture reads from the start.
 */
public class ImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {

    private final SubsamplingScaleImageView view;
    private int mode = 0;

    public ImageEventListener(SubsamplingScaleImageView view) {
        this.view = view;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReady() {
        if (mode == 1 && view.getImageWidth() > 0 && view.getWidth() > 0 && view.getHeight() > 0) {
            float imageRatio = view.getImageHeight() / (float) view.getImageWidth();
            float viewRatio = view.getHeight() / (float) view.getWidth();
            if (imageRatio > viewRatio) {
                view.setScaleFromTop(view.getWidth() / (float) view.getImageWidth());
            }
        }
    }

    @Override
    public void onImageLoadError(Exception e) {
        LogUtil.w("ImageEventListener", "onImageLoadError", e);
    }
}
