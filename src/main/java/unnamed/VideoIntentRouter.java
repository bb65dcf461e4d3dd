/*
 * Turns an Intent into a Navigator by trying an ordered list of transforms. The first transform
 * whose filter accepts the intent builds the result through clone. When none matches, a plain
 * Navigator wraps the intent unchanged.
 */
package unnamed;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.intents.transform.JsApiChooseVideoIntentTransform;
import com.tencent.mm.plugin.appbrand.intents.transform.JsApiChooseVideoIntentTransform_FromCamera;
import com.tencent.mm.plugin.appbrand.intents.transform.MMRouteWithIPC;

import java.util.Iterator;
import java.util.LinkedList;

public class VideoIntentRouter
        extends Navigator.Router
{
    private LinkedList<MMRouteWithIPC> transforms;

    @Override
    public Navigator parseRoute(Intent intent)
    {
        return routeIntent(intent);
    }

    public VideoIntentRouter()
    {
        transforms = new LinkedList<MMRouteWithIPC>();
        registerTransforms();
    }

    private void registerTransforms()
    {
        // Order matters because the first match wins: the general choose-video transform is
        // checked before the camera variant.
        transforms.add(new JsApiChooseVideoIntentTransform());
        transforms.add(new JsApiChooseVideoIntentTransform_FromCamera());
    }

    public Navigator routeIntent(Intent intent) {
        Iterator iterator = transforms.iterator();

        while (iterator.hasNext())
        {
            MMRouteWithIPC transform = (MMRouteWithIPC) iterator.next();
            if (transform.filter(intent))
                return transform.clone(intent);
        }

        // This fallback is used when the list is empty or no transform accepts the intent.
        return new Navigator(intent);
    }
}
