/*
 * Shows a guide banner with a tip and an action label inside a caller's RelativeLayout, and runs
 * the configured action when the container is tapped. The setters return this and are meant to be
 * chained before or after attachTo. The click action is read at tap time, so a later setAction
 * still takes effect. The static helpers decide whether a guide of a given type should appear,
 * which is when its stored state is 0, and the apply action marks it as shown, state 1, after a
 * successful request.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.zhengwu.wuhan.R;

public class WorkflowApplyGuideController {
    private RelativeLayout guideContainer;
    private View contentView;
    private TextView tipsView;
    private TextView actionView;
    private Runnable clickAction;
    private int mode;

    public static boolean isWorkflowApplyGuideEnabled() {
        boolean result = true;
        // When the journal utilities are initialized, the guide is always enabled. Otherwise it
        // depends on whether the account is the creator.
        if (!JournalUtils.initialized) {
            result = AccountManager.isCreator();
            LogUtil.warn("WorkflowApplyGuideController", "isWorkflowApplyGuideEnabled isCreator=", result);
        }

        return result;
    }

    public static boolean shouldShowGuide(int type) {
        return isWorkflowApplyGuideEnabled() && GuideSettings.getInstance().getGuideState(type) == 0;
    }

    public static void markApplyGuideShown(int type) {
        GuideSettings.getInstance().setGuideState(type, 1);
    }

    public WorkflowApplyGuideController(Activity context, int mode) {
        this.mode = mode;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.workflow_apply_guide_layout, null);
        this.tipsView = (TextView)this.contentView.findViewById(R.id.guide_tips);
        this.actionView = (TextView)this.contentView.findViewById(R.id.action);
    }

    public WorkflowApplyGuideController setTips(String tips) {
        this.tipsView.setText(tips);
        return this;
    }

    public WorkflowApplyGuideController withApply(final int applyType, final SendAppDemoExperienceCallback callback) {
        // The same as withApplyTracked with click reporting on.
        return this.withApplyTracked(applyType, callback, true);
    }

    /**
     * The action sends the demo-experience request for applyType. On success, the guide type is
     * marked as shown so shouldShowGuide stops returning true. The callback is then called with
     * either result and must not be null.
     */
    public WorkflowApplyGuideController withApplyTracked(final int applyType, final SendAppDemoExperienceCallback callback, final boolean trackClick) {
        return this.withExperienceAction(new Runnable() {
            @Override
            public void run() {
                LogUtil.warn("WorkflowApplyGuideController", "withApply run applyType=", applyType);
                if (trackClick) {
                    StatisticsUtil.reportEvent(78502254, "app_guide_bannerclick", applyType);
                }

                WorkflowApplyService.getService().SendAppDemoExperience(applyType, new SendAppDemoExperienceCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            WorkflowApplyGuideController.markApplyGuideShown(applyType);
                        }

                        callback.onResult(success);
                    }
                });
            }
        });
    }

    public WorkflowApplyGuideController withExperienceAction(Runnable runnable) {
        // Uses the fixed experience label as the action text.
        return this.setAction(AppUtils.getString(R.string.enterprise_app_apply_guide_experience), runnable);
    }

    public WorkflowApplyGuideController setAction(String text, Runnable runnable) {
        this.clickAction = runnable;
        this.actionView.setText(text);
        return this;
    }

    /**
     * A null container leaves the controller detached and does nothing. Each call adds the content
     * view again, so it should be attached only once.
     */
    public WorkflowApplyGuideController attachTo(RelativeLayout container) {
        if (container != null) {
            this.guideContainer = container;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(13, -1);
            this.guideContainer.addView(this.contentView, layoutParams);
            // The listener is set on the whole container rather than the banner, so a tap anywhere
            // in it runs the action.
            this.guideContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WorkflowApplyGuideController.this.clickAction != null) {
                        WorkflowApplyGuideController.this.clickAction.run();
                    }

                }
            });
            // Only mode 0 gets the light background and pressed state. Other modes keep the
            // container's own background.
            if (this.mode == 0) {
                this.guideContainer.setBackgroundResource(R.drawable.bg_workflow_apply_guide_light);
                ViewUtil.setPressBackground(this.guideContainer, R.drawable.bg_workflow_apply_guide_light, R.drawable.bg_workflow_apply_guide_light_pressed);
            }
        }

        return this;
    }
}
