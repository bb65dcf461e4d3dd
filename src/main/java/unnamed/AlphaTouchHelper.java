package unnamed;

import android.view.View;

import com.tencent.qmui.R;

public class AlphaTouchHelper {

    private View mTarget;

    private boolean changeAlphaWhenPress = true;// 按下时改变透明度
    private boolean changeAlphaWhenDisable = true;//不可用时改变透明度

    private float normalAlpha = 1.0f;//正常view透明度
    private float pressedAlpha = 0.5f;//按下时view透明度
    private float disabledAlpha = 0.5f;//不可用时view 透明度。

    /**
     * Pressed and disabled alpha come from theme attributes and override the 0.5 field defaults.
     */
    public AlphaTouchHelper(View target) {
        this.mTarget = target;
        this.pressedAlpha = ThemeUtils.getAttrFloatValue(target.getContext(), R.attr.qmui_alpha_pressed);
        this.disabledAlpha = ThemeUtils.getAttrFloatValue(target.getContext(), R.attr.qmui_alpha_disabled);
    }

    /**
     * 同步状态
     *
     * @param view     点击
     * @param isActive 是否按下
     */
    public void updateAlpha(View view, boolean isActive) {
        // Enabled state is read from mTarget, and disabled alpha is set on mTarget as well.
        // Pressed alpha applies only if the view is clickable.
        if (mTarget.isEnabled()) {
            mTarget.setAlpha(changeAlphaWhenPress && isActive && view.isClickable() ? pressedAlpha : normalAlpha);
        } else {
            if (changeAlphaWhenDisable) {
                mTarget.setAlpha(disabledAlpha);
            }
        }
    }

    /** 更新不可用的透明度*/
    public void updateDisabledAlpha(View view, boolean enabled) {
        // When changeAlphaWhenDisable is false, this always gives normalAlpha.
        view.setAlpha(changeAlphaWhenDisable ? (enabled ? normalAlpha : disabledAlpha) : normalAlpha);
    }

    public void setChangeAlphaWhenPress(boolean change) {
        changeAlphaWhenPress = change;
    }

    public void setChangeAlphaWhenDisable(boolean change) {
        changeAlphaWhenDisable = change;
        // Reapplied at once, so the change shows without waiting for a state change.
        updateDisabledAlpha(mTarget, mTarget.isEnabled());
    }

}
