/*
 * Drives a MemberVideoController against a ConvStateModel built as a dynamic proxy whose answers
 * are fixed except for the camera flag, which the test flips partway through the fade. The avatar
 * it watches belongs to a real cell from VoipCellFactory, and Robolectric's main looper is stepped
 * by hand so the fade can be stopped midway.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.multitalk.data.VoipEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemberVideoControllerTest {

    /**
     * The proxy reads this on every isMemberFlagged call, so changing it alters what the
     * controller sees next without rebuilding the model.
     */
    private boolean cameraOn = true;

    /** A colleague's cell in a video talk: her camera's first frame fades her avatar; her camera off brings it back, opaque, while it fades. */
    @Test
    public void anAvatarShownAgainDuringItsFadeStaysShown() {
        // the talk's state as the engine gives it (the stand-in engine decodes no colleague's camera):
        // a video room, her camera on, a decoded frame waiting
        ConvStateModel talk = (ConvStateModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConvStateModel.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isWorking":
                        case "isHidden":
                        case "hasPendingState":
                            return true;
                        case "isMemberFlagged":
                            return cameraOn;
                        case "getCallFlags":
                            return 8;
                        case "getMemberVersion":
                            return 2;
                        case "takePendingState":
                        case "getMemberState":
                            return new TalkRoomContext.VideoFrameInfo(null);
                        default:
                            // Any method not named above answers false, 0L or 0 for those
                            // primitive return types, and null for everything else.
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == long.class ? 0L
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RelativeLayout cell = VoipCellFactory.getInstance().createCell(activity, 7L, 0, 0, null);
        parent.addView(cell);
        // Runs the queued main-thread tasks so the new cell is settled before its avatar is read
        // from the VideoCell kept as the cell's tag.
        shadowOf(Looper.getMainLooper()).idle();
        View avatar = ((VideoCell) cell.getTag()).getAvatarView();

        MemberVideoController controller = new MemberVideoController(talk);
        controller.bindLayout(cell);
        // a few frames into the fade
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        cameraOn = false;
        controller.onVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
        // Advancing the looper's clock by a second lets every pending fade step run; the avatar
        // must end visible and fully opaque, so the earlier fade must not hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(1f, avatar.getAlpha(), 0f);
    }
}
