/*
 * A listener the dial pad calls, passing the number each time.
 */
package unnamed;

/**
 * 拨号盘的回调：号码改变时、按下拨打时。
 */
public interface DialPadCallback {

    void onNumberChanged(String number);

    void onDial(String number);
}
