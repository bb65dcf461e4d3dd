/*
 * Records which scene is current on a root view through a view tag, and runs the exit action only
 * while this scene is still the recorded current one.
 */
package unnamed;

import android.support.transition.R;
import android.view.View;
import android.view.ViewGroup;

public class Scene {

    private Runnable exitAction;
    private ViewGroup sceneRoot;

    public void exit() {
        if (getCurrentScene(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }

    static void setCurrentScene(View view, Scene scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }

    static Scene getCurrentScene(View view) {
        return (Scene) view.getTag(R.id.transition_current_scene);
    }
}
