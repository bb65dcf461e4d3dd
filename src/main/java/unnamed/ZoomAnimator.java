package unnamed;

import com.tencent.pb.paintpad.CropTool;

/**
 * After the user pans or pinches the picture in the crop tool, brings it back to fit the board.
 * A new gesture cancels a return that has not run yet.
 */
public class ZoomAnimator {

    private final CropTool cropTool;
    private boolean pending;

    public ZoomAnimator(CropTool cropTool) {
        this.cropTool = cropTool;
    }

    public void play() {
        pending = true;
        cropTool.post(new Runnable() {
            @Override
            public void run() {
                if (!pending) {
                    return;
                }
                pending = false;
                cropTool.animateTo(new CropTool.AnimationCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                        cropTool.notifyCropChanged();
                    }
                }, cropTool.getRotation());
            }
        });
    }

    /** The picture moved again: a return asked for before is dropped. */
    public void reset() {
        pending = false;
    }

    public void cancel() {
        pending = false;
    }
}
