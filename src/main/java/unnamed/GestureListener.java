package unnamed;

/**
 * Told of the moves a GestureHelper sees: each scroll step, the drag offset from the first touch,
 * and a fling with its speed.
 */
public interface GestureListener {
    void onScroll(float distanceX, float distanceY);

    void onDrag(float offsetX, float offsetY, float lastX, float lastY);

    void onFling(float vx, float vy, float lastY);
}
