/*
 * Supplies InnerMarginLayout with weights for the height left after count regions. With two
 * regions it returns three entries: a fixed 60dp middle, and the outer two splitting the rest.
 * Otherwise the rest is split evenly over count + 1 entries.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.view.InnerMarginLayout;

public class MarginLayoutDecor implements InnerMarginLayout.MarginDecor, ViewBinder {
    private InnerMarginLayout marginLayout;
    
    @Override
    public void bind(View view) {
        setLayout((InnerMarginLayout)view);
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        
    }
    
    public void setLayout(InnerMarginLayout layout) {
        marginLayout = layout;
        updateView();
    }
    
    public void updateView() {
        if (marginLayout != null) {
            // Registering on each bind makes the layout call computeWeights on this decor.
            marginLayout.setSkipInvisible(true);
            marginLayout.setLayoutMarginDecor(this);
        }
    }

    /**
     * 计算各区域的权重，两个区域时中间使用固定高度，其余情况平均分配剩余比例
     */
    @Override
    public float[] computeWeights(float[] weights, int count, int colorBandHeight) {
        switch (count) {
            case 2:
                return computeFixedWeights(weights, count, colorBandHeight);
            default:
                return computeEvenWeights(weights, count);
        }
    }

    private float[] computeFixedWeights(float[] weights, int count, float colorBandHeight) {
        float[] fixedWeights = new float[3];

        // Example: weights 0.3 and 0.3 leave 0.4. If 60dp is 180px and the band is 1800px, the
        // middle is 0.1 and each outer entry 0.15.
        float remain = remainingWeight(weights, count);

        // 中间固定高度，上下平分剩余部分
        fixedWeights[1] = AppUtils.dip2px(60.0F) / colorBandHeight;
        fixedWeights[0] = fixedWeights[2] = (remain - fixedWeights[1]) / 2;
        return fixedWeights;
    }

    private float[] computeEvenWeights(float[] weights, int count) {
        float[] evenWeights = new float[count + 1];
        float remain = remainingWeight(weights, count);
        // With count 3 and weights of 0.2 each, 0.4 remains and each of the four entries gets 0.1.
        float avg = remain / evenWeights.length;
        for(int i = 0; i < evenWeights.length; i ++) {
            evenWeights[i] = avg;
        }

        return evenWeights;
    }

    /**
     * @return 减去前count个权重后剩余的比例
     */
    private float remainingWeight(float[] weights, int count) {
        float remainRatio = 1.0F;

        // weights must hold at least count entries.
        for (int i = 0; i < count; i++) {
            remainRatio -= weights[i];
        }

        return remainRatio;
    }
}
