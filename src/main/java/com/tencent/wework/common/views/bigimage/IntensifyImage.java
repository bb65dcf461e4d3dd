package com.tencent.wework.common.views.bigimage;

/**
 * What a view showing a large image in tiles offers: the gesture entry points ViewWatcher calls,
 * the listener types and the scale types.
 */
public interface IntensifyImage
{
    void scaleAt(float scale, float focalX, float focalY);

    void scrollByTouch(float x, float y);

    void flingImage(float velocityX, float velocityY);

    void stopFling(float x, float y);

    void settleImage();

    void notifySingleTap(float touchX, float touchY);

    void notifyDoubleTap(float touchX, float touchY);

    void notifyLongPress(float touchX, float touchY);

    enum ScaleType
    {
        FIT_CENTER(0), FIT_AUTO(1), CENTER(2), CENTER_CROP(3), CENTER_INSIDE(4);

        public final int nativeInt;

        ScaleType(int nativeInt)
        {
            this.nativeInt = nativeInt;
        }

        public static ScaleType valueOf(int nativeInt)
        {
            for (ScaleType type : values())
            {
                if (type.nativeInt == nativeInt)
                {
                    return type;
                }
            }
            return FIT_CENTER;
        }
    }

    interface SingleTapListener
    {
        void onSingleTap(boolean inImage);
    }

    interface DoubleTapListener
    {
        /**
         * @return true when the tap is consumed and the default zoom must not run
         */
        boolean onDoubleTap(boolean inImage);
    }

    interface LongPressListener
    {
        void onLongPress(boolean inImage);
    }

    interface ScaleChangeListener
    {
        void onScaleChanged(float scale);
    }
}
