package unnamed;

import android.content.DialogInterface;
import android.util.Pair;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponentWithExtra;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.protocal.protobuf.ScopeInfo;
import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.pipeline.Mario;
import com.tencent.mm.vending.pipeline.Pipeable;
import com.tencent.mm.vending.pipeline.QuickAccess;
import com.tencent.mm.vending.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * A mini program JS API that runs in a component with the app's launch data, and may ask the user
 * to grant the scopes that a server call needs.
 */
public abstract class BaseJsApi extends AppBrandJsApi {
    /** The user granted the scopes. */
    public static final int OPT_GRANT = 1;
    /** The user refused them. */
    public static final int OPT_REJECT = 2;

    public abstract void invoke(AppBrandComponentWithExtra env, JSONObject data, int callbackId);

    /** The scopes that still wait for the user's answer, by their scope names. */
    protected List<ScopeInfo> transformScopeList(LinkedList<ScopeInfo> scopes) {
        List<ScopeInfo> pending = new ArrayList<>();
        for (ScopeInfo scope : scopes) {
            if (scope != null && !StringUtil3.isEmpty(scope.scope)) {
                pending.add(scope);
            }
        }
        return pending;
    }

    /**
     * Asks the user on the component's screen. The pipeline gives OPT_GRANT with the granted scope
     * names, or OPT_REJECT with none.
     */
    protected Pipeable<Pair<Integer, ArrayList<String>>> showDialog(final AppBrandComponentWithExtra env, final List<ScopeInfo> scopes, final String appName, String appIconUrl) {
        return QuickAccess.pipeline().next(new Functional<Pair<Integer, ArrayList<String>>, Void>() {
            @Override
            public Pair<Integer, ArrayList<String>> call(Void nothing) {
                final Mario mario = QuickAccess.pending();
                final ArrayList<String> names = new ArrayList<>();
                StringBuilder message = new StringBuilder();
                for (ScopeInfo scope : scopes) {
                    names.add(scope.scope);
                    message.append(StringUtil3.isEmpty(scope.desc) ? scope.scope : scope.desc).append('\n');
                }
                Scheduler.UI.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showPersistentDialog(env.getContext(), appName, message.toString().trim(),
                                AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok),
                                AppUtils.getString(com.zhengwu.wuhan.R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            mario.wormhole(new Pair<>(OPT_GRANT, names));
                                        } else {
                                            mario.wormhole(new Pair<>(OPT_REJECT, new ArrayList<String>()));
                                        }
                                    }
                                });
                    }
                });
                return null;
            }
        });
    }
}
