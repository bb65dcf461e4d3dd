/*
 * Built once per image view. The constructor creates two Android detectors whose listeners call
 * straight into the view's IntensifyImage methods, then registers onTouch. onTouch feeds every
 * event to the scale detector first, and to the gesture detector only while no pinch is running.
 * Every gesture ends with settleImage, on the last finger up or on cancel.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tencent.wework.common.views.bigimage.IntensifyImage;

/**
 * Turns the touches on an image view into its pan, fling, scale and tap calls. It installs itself
 * as the view's touch listener.
 */
public class ViewWatcher implements View.OnTouchListener
{
    private final IntensifyImage mImage;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * The intersection bound T lets one object serve as the View that gives the context and the
     * listener slot, and as the IntensifyImage that the callbacks drive.
     */
    public <T extends View & IntensifyImage> ViewWatcher(T view)
    {
        mImage = view;
        mGestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                // A new touch halts any fling still running, at the touch point.
                mImage.stopFling(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                mImage.scrollByTouch(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // The scroll offset moves against the finger.
                mImage.flingImage(-velocityX, -velocityY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                mImage.notifySingleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                mImage.notifyDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
                mImage.notifyLongPress(e.getX(), e.getY());
            }
        });
        mScaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                mImage.scaleAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // This replaces any touch listener the view had, so a second watcher on the same view
        // takes over from the first.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        mScaleDetector.onTouchEvent(event);
        // Keeping pinch events out of the gesture detector stops the moving focus of a pinch from
        // also panning the image.
        if (!mScaleDetector.isInProgress())
        {
            mGestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            mImage.settleImage();
        }
        // Consuming every event keeps the view's own touch handling from seeing any of them.
        return true;
    }
}
