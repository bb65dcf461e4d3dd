package unnamed;

/**
 * An activity that hosts swipe-back fragments and sets the swipe up itself: told when the
 * activity's swipe callback is made, and when a fragment's swipe foreground is attached.
 */
public interface SwipeHostActivity {

    void onSwipeCallbackCreated(FragmentAwareSwipeCallback swipeCallback);

    void onSwipeForegroundAttach(FragmentAwareSwipeCallback swipeCallback);
}
