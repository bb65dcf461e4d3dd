/*
 * Launches a mini program under Robolectric and calls its JS API classes against the runtime's
 * AppBrandService. Each answer's errMsg is read from the string invoke returns or, for calls given
 * a callback id, from service.getCallbackResult. Robolectric only records started screens, so the
 * helpers take each started intent, build that activity with setup, and pass results back up the
 * chain with receiveResult. The main looper is idled between steps so that posted work runs. Some
 * tests launch through launch(), others by opening a mini program card in a chat, after which the
 * runtime is looked up by APP_ID. Fields shared by proxy, pick, answer and back hold the intents
 * and screens, so these helpers must run in that order within one test.
 */
package com.tencent.mm.plugin.appbrand.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.mm.plugin.appbrand.AppBrandBridge;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.callbacks.AppBrandPageLifecycleCallbacks;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandProxyUI;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiCheckAppShareMessageEnable;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseWeworkConversation;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseFile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseWeworkContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetCurExternalContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiHideShareMenuProxy;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiLoginStandalone;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiPostNotification;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiOpenEnterpriseChat;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiOpenUserProfile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSelectEnterpriseContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSendMessageToConv;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiShowShareMenuProxy;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiUpdateForwardButton;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwLog;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwLogicInternal;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwOpenUrlScheme;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwReport;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwShowUserProfile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.nfc.JsApiGetNFCReaderState;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiChooseImage;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiOpenDocument;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiInsertHTMLWebView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiRemoveHTMLWebView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiUpdateHTMLWebView;
import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks.AppBrandPageLifecycleHooks;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageViewCompat;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.tencent.mm.plugin.appbrand.utils.AppBrandBottomButtonManager;
import com.tencent.mmkv.MMKV;
import com.tencent.wework.common.controller.ActivityTransitionUtil;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.transition.appbrand.JsApiChooseFileUIProxy;
import com.tencent.wework.transition.appbrand.JsApiChooseWeworkContactUIProxy;
import com.tencent.wework.transition.appbrand.JsApiChooseWeworkConversationUIProxy;
import com.tencent.wework.transition.appbrand.JsApiOpenDocumentUIProxy;
import com.tencent.wework.transition.appbrand.JsApiWwLogicInternalUIProxy;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.zhengwu.wuhan.R;
import com.tencent.wework.setting.MeTab;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.TpfEventListener;

/** A mini program calls the app's JS APIs in its runtime screen and gets their answers. */
@RunWith(RobolectricTestRunner.class)
public class AppBrandJsApiTest {
    /**
     * Both launches and runtime lookups use this id, and the MMKV keys in the external-contact
     * test end with it.
     */
    private static final String APP_ID = "wxtestapp";
    private Application app;

    @Before
    public void setUp() {
        // Sets up the application context and MMKV before any launch, so that the code the launch
        // and the APIs run can find both.
        app = RuntimeEnvironment.getApplication();
        AppUtils.appContext = app;
        MMKV.initialize(app);
    }

    /** Launches the mini program the way the app does and returns its runtime's service. */
    private AppBrandService launch(String path) {
        // start shows nothing itself. It returns true and records an intent for
        // AppBrandLaunchProxyUI on the application, which the next line takes.
        assertTrue(AppBrandLaunchProxyUI.start(app, "test@app", APP_ID, path, 0, 0, null, null, null));
        Intent proxy = shadowOf(app).getNextStartedActivity();
        // Robolectric starts no activity by itself. setup runs the proxy through create, start and
        // resume, and there the proxy starts AppBrandUI in turn.
        Robolectric.buildActivity(AppBrandLaunchProxyUI.class, proxy).setup();
        Intent ui = shadowOf(app).getNextStartedActivity();
        assertEquals(AppBrandUI.class.getName(), ui.getComponent().getClassName());
        // The runtime is looked up only after AppBrandUI has been set up, which is what the lookup
        // below relies on.
        Robolectric.buildActivity(AppBrandUI.class, ui).setup();
        return AppBrandBridge.getRuntime(APP_ID).getService();
    }

    /**
     * These are kept between proxy, pick, answer and back because receiveResult needs the very
     * intent that was started for a result to find its request code.
     */
    private Intent mProxyIntent;
    private Activity mProxy;
    private Intent mPickerIntent;

    /** The proxy screen that the page starts for a pick. */
    private Activity proxy(Activity page, Class<? extends Activity> type) {
        // Takes the oldest intent the page started for a result, which must name the expected
        // proxy class.
        mProxyIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), mProxyIntent.getComponent().getClassName());
        // setup runs the proxy to resumed, and there it starts its own next screen.
        mProxy = Robolectric.buildActivity(type, mProxyIntent).setup().get();
        return mProxy;
    }

    /** The screen that the activity started for a result, past the permission requests. */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Permission requests are also started for a result, so they are skipped. A real screen
        // must follow, or the loop fails on a null entry.
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        return intent;
    }

    /** The app's picker that the page's proxy screen opens. */
    private Activity pick(Activity page, Class<? extends Activity> type) {
        mPickerIntent = started(proxy(page, type));
        // The picker is always built as CommonSelectActivity, whatever class the intent names.
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, mPickerIntent).setup().get();
        // Advances the main looper's clock by one second, so work the picker posts with a delay up
        // to then has run before any tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return picker;
    }

    /** The picker's result goes to the proxy screen, and the proxy's to the page. */
    private void answer(Activity page, Activity picker) {
        // Runs what the tap or button posted. After that the picker must already be finishing with
        // its result set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the proxy as the answer to mPickerIntent.
        shadowOf(mProxy).receiveResult(mPickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(page);
    }

    private void back(Activity page) {
        // The same hand-back one level up: the proxy must have finished, and its result goes to
        // the page as the answer to mProxyIntent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mProxy.isFinishing());
        shadowOf(page).receiveResult(mProxyIntent, shadowOf(mProxy).getResultCode(), shadowOf(mProxy).getResultIntent());
        // A last idle lets the page's result handling, which may post, write the callback result
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    @Test
    public void launchWithoutNameOrIdIsRefused() {
        // An empty name and a null id are refused, and the test expects start to return false.
        assertFalse(AppBrandLaunchProxyUI.start(app, "", null, "pages/a.html", 0, 0, null, null, null));
    }

    @Test
    public void wwLogWhateverTheLevelAndWwReportAnswerOk() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // An unknown level still answers ok. The answer is the returned string, since this invoke
        // takes no callback id.
        String answer = new JsApiWwLog().invoke(service, json("{\"level\":\"LEVEL_NOPE\",\"message\":\"hi\"}"));
        assertEquals("qy__wwLog:ok", json(answer).getString("errMsg"));
        answer = new JsApiWwReport().invoke(service, json("{\"logId\":7,\"key\":\"k\",\"value\":\"v\"}"));
        assertEquals("qy__wwReport:ok", json(answer).getString("errMsg"));
    }

    @Test
    public void shareMenuStateIsSeenByTheCheck() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // The runtime keeps the share state set here, and the check reads it back; hiding then
        // clears enable.
        new JsApiShowShareMenuProxy().invoke(service, json("{\"withShareTicket\":true}"));
        JSONObject shown = json(new JsApiCheckAppShareMessageEnable().invoke(service, new JSONObject()));
        assertTrue(shown.getBoolean("enable"));
        assertTrue(shown.getBoolean("withShareTicket"));

        new JsApiHideShareMenuProxy().invoke(service, new JSONObject());
        assertFalse(json(new JsApiCheckAppShareMessageEnable().invoke(service, new JSONObject())).getBoolean("enable"));
    }

    @Test
    public void chooseImageAnswersThePickedUriOrCancel() throws Exception {
        AppBrandService service = launch("pages/index.html");
        Activity screen = service.getPageContext();
        // With callback id 1 the answer is not returned. It is stored for getCallbackResult once
        // the picker's result comes back.
        new JsApiChooseImage().invoke(service, new JSONObject(), 1);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked content URI comes back unchanged as the first temp file path.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));
        JSONObject answer = json(service.getCallbackResult(1));
        assertEquals("chooseImage:ok", answer.getString("errMsg"));
        assertEquals("content://images/7", answer.getJSONArray("tempFilePaths").getString(0));

        new JsApiChooseImage().invoke(service, new JSONObject(), 2);
        picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data answers cancel.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("chooseImage:cancel", json(service.getCallbackResult(2)).getString("errMsg"));
    }

    @Test
    public void nfcReaderStateWithoutAnAdapterFailsWith13000() throws Exception {
        AppBrandService service = launch("pages/index.html");
        new JsApiGetNFCReaderState().invoke(service, new JSONObject(), 3);
        // The answer is posted to the main looper, so the looper is idled before callback 3 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = json(service.getCallbackResult(3));
        assertEquals(13000, answer.getInt("errCode"));
        assertEquals("qy__getNFCReaderState:fail not support NFC", answer.getString("errMsg"));
    }

    @Test
    public void forwardButtonSwitchedOffStaysOffForThatPage() throws Exception {
        // Installed before launch so the launched pages are hooked; the per-page button state
        // below depends on it.
        AppBrandPageLifecycleHooks.globalPageLifecycleCallbacks = new AppBrandPageLifecycleCallbacks();
        AppBrandService service = launch("pages/share.html");
        Activity screen = service.getPageContext();
        assertTrue(AppBrandBottomButtonManager.getInstance().isEnabled(screen));

        // Switching the button off applies to the current page, pages/share.html.
        new JsApiUpdateForwardButton().invoke(service, json("{\"enable\":false}"), 4);
        assertEquals("qy__updateForwardButton:ok", json(service.getCallbackResult(4)).getString("errMsg"));
        assertFalse(AppBrandBottomButtonManager.getInstance().isEnabled(screen));

        // Navigating away gives the other page an enabled button, and coming back to share.html
        // brings the off state back. The setting therefore follows the page path on the same
        // screen.
        service.getRuntime().getPageContainer().navigateTo("pages/other.html");
        assertTrue(AppBrandBottomButtonManager.getInstance().isEnabled(screen));
        service.getRuntime().getPageContainer().navigateTo("pages/share.html");
        assertFalse(AppBrandBottomButtonManager.getInstance().isEnabled(screen));
    }

    @Test
    public void htmlWebViewIsInsertedUpdatedAndRemoved() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // Before any insert there is no web view to update, so the call fails.
        new JsApiUpdateHTMLWebView().invoke(service, json("{\"src\":\"https://example.com/b\"}"), 5);
        assertEquals("updateHTMLWebView:fail", json(service.getCallbackResult(5)).getString("errMsg"));

        new JsApiInsertHTMLWebView().invoke(service, json("{\"src\":\"https://example.com/a\"}"), 6);
        assertEquals("insertHTMLWebView:ok", json(service.getCallbackResult(6)).getString("errMsg"));
        com.tencent.mm.plugin.appbrand.page.AppBrandPageView view = service.getRuntime().getPageContainer().getCurrentPage().getCurrentPageView();
        // The inserted view loads its src, which the shadow WebView records as the last loaded
        // URL.
        assertEquals("https://example.com/a", shadowOf(AppBrandPageViewCompat.findHTMLWebView(view).getWebView()).getLastLoadedUrl());

        new JsApiRemoveHTMLWebView().invoke(service, new JSONObject(), 7);
        assertEquals("removeHTMLWebView:ok", json(service.getCallbackResult(7)).getString("errMsg"));
        // After remove, the page view no longer holds an HTML web view.
        assertNull(AppBrandPageViewCompat.findHTMLWebView(view));
    }

    @Test
    public void externalContactIsReadFromWhatTheLaunchStored() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // Nothing is stored for this mini program yet.
        assertEquals("qy__getCurExternalContact:fail: no external contact",
                json(new JsApiGetCurExternalContact().invoke(service, new JSONObject())).getString("errMsg"));

        MMKV kv = MMKV.A("InterProcessKV", 2);
        // The values go under keys ending with APP_ID in the store the API reads, so they belong
        // only to this mini program.
        kv.i("key_applet_cur_external_vid" + APP_ID, 42L);
        kv.Q("key_applet_cur_external_open_id" + APP_ID, "open-42");
        JSONObject answer = json(new JsApiGetCurExternalContact().invoke(service, new JSONObject()));
        // The vid is answered as a string, so 42 comes back as "42".
        assertEquals("42", answer.getString("userId"));
        assertEquals("open-42", answer.getString("openId"));
    }

    @Test
    public void postNotificationReachesTheAppsEventListeners() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // An array lets the anonymous listener hand the data back to the test.
        final Object[] heard = new Object[1];
        // Registered only for the topic named in the call below.
        AppUtils.getInstance().addListener(new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
                heard[0] = data;
            }
        }, new String[]{"wxapp.refresh"});
        String answer = new JsApiPostNotification().invoke(service, json("{\"name\":\"wxapp.refresh\",\"data\":\"{}\"}"));
        // Delivery to listeners is posted, so the looper is idled before checking. The data string
        // reaches the listener unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qy__postNotification:ok", json(answer).getString("errMsg"));
        assertEquals("{}", heard[0]);
    }

    @Test
    public void showUserProfileOpensTheProfileScreenForTheVid() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // Without a vid the call fails.
        assertEquals("qy__showUserProfile:fail", json(new JsApiWwShowUserProfile().invoke(service, new JSONObject())).getString("errMsg"));

        assertEquals("qy__showUserProfile:ok", json(new JsApiWwShowUserProfile().invoke(service, json("{\"vid\":5}"))).getString("errMsg"));
        // The ok answer comes back at once, and the screens follow. First the application starts
        // AppBrandProxyUI, which then starts the profile screen with the vid as a long extra.
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(AppBrandProxyUI.class.getName(), proxy.getComponent().getClassName());
        AppBrandProxyUI proxyUi = Robolectric.buildActivity(AppBrandProxyUI.class, proxy).setup().get();
        Intent profile = shadowOf(proxyUi).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals("com.tencent.wework.transition.appbrand.JsApiWwShowUserProfileUIProxy", profile.getComponent().getClassName());
        assertEquals(5L, profile.getLongExtra("vid", 0));
    }

    @Test
    public void openUrlSchemeStartsTheSchemeAndAnswersItsResult() throws Exception {
        AppBrandService service = launch("pages/index.html");
        Activity screen = service.getPageContext();
        new JsApiWwOpenUrlScheme().invoke(service, json("{\"urlScheme\":\"wxwork://jump?x=1\"}"), 8);
        // The page starts the transit screen for a result, and that screen in turn starts the
        // scheme itself for a result.
        Intent transit = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityTransitionUtil main = Robolectric.buildActivity(ActivityTransitionUtil.class, transit).setup().get();
        Intent scheme = shadowOf(main).getNextStartedActivityForResult().intent;
        if (scheme.getData() == null) { // the storage permission request comes first
            scheme = shadowOf(main).getNextStartedActivityForResult().intent;
        }
        assertEquals("wxwork://jump?x=1", scheme.getDataString());
        // The scheme intent carries the calling mini program's id.
        assertEquals(APP_ID, scheme.getStringExtra("appid"));
        shadowOf(main).receiveResult(scheme, Activity.RESULT_OK, new Intent());
        // After RESULT_OK and an idle, callback 8 answers ok.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qy__wwOpenUrlScheme:ok", json(service.getCallbackResult(8)).getString("errMsg"));
    }
    /** A mini program opened from a colleague's card in a chat, on the launcher, asks for a chat. */
    @Test
    public void chooseConversationAnswersTheChatPickedInTheApp() throws Exception {
        // Opening the card launches the mini program, so there is no launch() call; the runtime is
        // already registered under APP_ID.
        Conversation team = MessageListActivityTest.openMiniProgramCard(APP_ID, "test", "pages/index");
        AppBrandService service = AppBrandBridge.getRuntime(APP_ID).getService();
        new JsApiChooseWeworkConversation().invoke(service, json("{\"actionType\":1,\"forbidCreateNew\":true}"), 10);
        Activity page = service.getPageContext(); // the page screen hosts the picker task
        Activity picker = pick(page, JsApiChooseWeworkConversationUIProxy.class);
        // The chat is tapped by its conversation id, and that id comes back as a string in convId.
        long convId = ConversationItem.getConversationId(team);
        CommonSelectActivityTest.tap(picker, convId);
        answer(page, picker);
        JSONObject answer = json(service.getCallbackResult(10));
        // The errMsg carries the name selectConvAndAction, not the class name.
        assertEquals("qy__selectConvAndAction:ok", answer.getString("errMsg"));
        assertEquals(String.valueOf(convId), answer.getString("convId"));
    }

    /** A mini program opened from a colleague's card in a chat, on the launcher, asks for colleagues. */
    @Test
    public void chooseContactAnswersTheColleaguesPickedInTheContactPicker() throws Exception {
        // the chat's group has Bob and Carol, of Sales
        MessageListActivityTest.openMiniProgramCard(APP_ID, "test", "pages/index");
        AppBrandService service = AppBrandBridge.getRuntime(APP_ID).getService();
        new JsApiChooseWeworkContact().invoke(service, json("{\"type\":1,\"max_num\":2}"), 11);
        Activity page = service.getPageContext(); // the page screen hosts the picker task
        Activity picker = pick(page, JsApiChooseWeworkContactUIProxy.class);
        CommonSelectActivityTest.tap(picker, -200002L);
        CommonSelectActivityTest.tap(picker, "Bob");
        CommonSelectActivityTest.tap(picker, "Carol");
        // The OK button sends the selection, and the picker then finishes, which answer() checks.
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        answer(page, picker);
        JSONObject answer = json(service.getCallbackResult(11));
        assertEquals("qy__chooseWxworkContact:ok", answer.getString("errMsg"));
        assertEquals("1", answer.getString("type"));
        // the limit is the mini program's: the user's own preset row takes none of it
        assertEquals(2, answer.getJSONArray("contacts").length());
        assertEquals("Bob", answer.getJSONArray("contacts").getJSONObject(0).getString("name"));
        assertEquals("Carol", answer.getJSONArray("contacts").getJSONObject(1).getString("name"));
    }

    /** A mini program opened from a card in a chat selects colleagues; it gets their open ids and names. */
    @Test
    public void selectEnterpriseContactAnswersThePickedColleaguesOpenIds() throws Exception {
        MessageListActivityTest.openMiniProgramCard(APP_ID, "test", "pages/index");
        AppBrandService service = AppBrandBridge.getRuntime(APP_ID).getService();
        new JsApiSelectEnterpriseContact().invoke(service, json("{\"fromDepartmentId\":\"-1\",\"mode\":\"multi\",\"type\":\"user\"}"), 16);
        Activity page = service.getPageContext();
        // Here the proxy is the transit screen, which starts the picker only after an idle. So the
        // steps of pick() are repeated with that idle in between.
        Activity main = proxy(page, ActivityTransitionUtil.class);
        shadowOf(Looper.getMainLooper()).idle();
        mPickerIntent = started(main);
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, mPickerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CommonSelectActivityTest.tap(picker, -200002L);
        CommonSelectActivityTest.tap(picker, "Bob");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        answer(page, picker);
        JSONObject answer = json(service.getCallbackResult(16));
        assertEquals("qy__selectEnterpriseContact:ok", answer.getString("errMsg"));
        // result holds a JSON string, which is parsed to reach result.userList; its first entry is
        // Bob.
        JSONObject bob = new JSONObject(answer.getString("result")).getJSONObject("result").getJSONArray("userList").getJSONObject(0);
        assertEquals("Bob", bob.getString("name"));
    }

    /** The screen that a JS API's main-process step opens for the colleague of that open id, once answered. */
    private Intent openFor(com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat api, String data, int callbackId, String answer) throws Exception {
        AppBrandService service = AppBrandBridge.getRuntime(APP_ID).getService();
        // Draining MeTab.next() until null makes the MeTab.next() at the end give what this call
        // led to, not what the launch left.
        while (MeTab.next() != null) {
            // the screens the launch opened are behind the user now
        }
        api.invoke(service, json(data), callbackId);
        // The transit screen runs the main-process step. After an idle, the callback must hold the
        // expected answer.
        proxy(service.getPageContext(), ActivityTransitionUtil.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answer, json(service.getCallbackResult(callbackId)).getString("errMsg"));
        return MeTab.next();
    }

    /** A mini program opened from a card in a chat opens a chat with a colleague, and his profile, by his open id. */
    @Test
    public void openEnterpriseChatAndUserProfileOpenTheColleaguesScreens() throws Exception {
        Conversation team = MessageListActivityTest.openMiniProgramCard(APP_ID, "test", "pages/index");
        // Member 1's remote id serves as the open id, and the profile check at the end expects
        // that member to be Bob.
        String bob = String.valueOf(team.getmMembers()[1].getUser().getRemoteId());
        Intent chat = openFor(new JsApiOpenEnterpriseChat(), "{\"userIds\":\"" + bob + "\"}", 17, "qy__openEnterpriseChat:ok");
        // The chat step opens the message list.
        assertEquals(com.tencent.wework.msg.controller.MessageListActivity.class.getName(), chat.getComponent().getClassName());
        Intent profile = openFor(new JsApiOpenUserProfile(), "{\"type\":1,\"userid\":\"" + bob + "\"}", 18, "qy__openUserProfile:ok");
        Activity detail = Robolectric.buildActivity(com.tencent.wework.contact.controller.ContactDetailActivity.class, profile).setup().get();
        // Idles so the detail screen fills in its views before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.texts(detail.getWindow().getDecorView()).contains("Bob\n"));
    }

    @Test
    public void sendMessageToConvNeedsTheShareTicketAndSendsThePageTitle() throws Exception {
        AppBrandService service = launch("pages/index.html");
        new JsApiSendMessageToConv().invoke(service, json("{\"title\":\"Hello\"}"), 12);
        // Without shareTicketPlus the call fails at once.
        assertEquals("qy__sendMessageToConv:fail:no shareTicket", json(service.getCallbackResult(12)).getString("errMsg"));

        new JsApiSendMessageToConv().invoke(service, json("{\"shareTicketPlus\":\"conv-9\",\"title\":\"Hello\",\"path\":\"pages/a\"}"), 13);
        // Polls up to 200 times, idling and sleeping 10 ms each round, about 2 s, until callback
        // 13 is set.
        for (int i = 0; i < 200 && service.getCallbackResult(13) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JSONObject answer = json(service.getCallbackResult(13));
        assertEquals("qy__sendMessageToConv:ok", answer.getString("errMsg"));
        // The ticket becomes toUser and the title becomes appendText, and the page screen is
        // finishing afterward.
        assertEquals("conv-9", answer.getString("toUser"));
        assertEquals("Hello", answer.getString("appendText"));
        assertTrue(service.getPageContext().isFinishing());
    }
    /** A mini program opened from a colleague's card in a chat, on the launcher, asks for files. */
    @Test
    public void chooseFileAnswersThePickedPathsAndSizes() throws Exception {
        MessageListActivityTest.openMiniProgramCard(APP_ID, "test", "pages/index");
        AppBrandService service = AppBrandBridge.getRuntime(APP_ID).getService();
        // count is passed as a string.
        new JsApiChooseFile().invoke(service, json("{\"count\":\"2\"}"), 14);
        Activity page = service.getPageContext();
        Activity proxy = proxy(page, JsApiChooseFileUIProxy.class);
        // The proxy screen opens the system's content picker, past any permission requests.
        Intent system = started(proxy);
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // the system's file picker hands back two files
        java.io.File a = new java.io.File(app.getCacheDir(), "a.pdf");
        java.io.File b = new java.io.File(app.getCacheDir(), "b.txt");
        java.nio.file.Files.write(a.toPath(), new byte[10]);
        java.nio.file.Files.write(b.toPath(), new byte[20]);
        // Two URIs in the result's ClipData form a multiple-selection answer rather than a single
        // data URI.
        android.content.ClipData picked = android.content.ClipData.newRawUri("files", Uri.fromFile(a));
        picked.addItem(new android.content.ClipData.Item(Uri.fromFile(b)));
        Intent files = new Intent();
        files.setClipData(picked);
        shadowOf(proxy).receiveResult(system, Activity.RESULT_OK, files);
        // The proxy's own result then goes to the page.
        back(page);
        // Polls up to 500 times, about 5 s, because the answer arrives after the result hand-back
        // has finished.
        for (int i = 0; i < 500 && service.getCallbackResult(14) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JSONObject answer = json(service.getCallbackResult(14));
        assertEquals("chooseImage:ok", answer.getString("errMsg")); // the file picker answers under the name it registers
        // Index 1 is b.txt, so the order of the picked files is kept, and its size is 20 bytes.
        assertEquals(b.getPath(), answer.getJSONArray("tempFilePaths").getString(1));
        assertEquals(20L, answer.getJSONArray("tempFileSizes").getLong(1));
    }

    /** An internal command is answered once the app's screen that runs it closes. */
    @Test
    public void wwLogicInternalAnswersOnceItsScreenCloses() throws Exception {
        AppBrandService service = launch("pages/index.html");
        new JsApiWwLogicInternal().invoke(service, json("{\"cmd\":\"ping\"}"), 16);
        Intent logic = shadowOf(service.getPageContext()).getNextStartedActivity();
        // For this command the proxy finishes during its own setup, and the answer follows after
        // an idle.
        assertTrue(Robolectric.buildActivity(JsApiWwLogicInternalUIProxy.class, logic).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qy__wwlogicInternal:ok", json(service.getCallbackResult(16)).getString("errMsg"));
    }

    /** The phone-number command is answered once the user comes back from the phone-number screen. */
    @Test
    public void wwLogicInternalAnswersWhenThePhoneNumberScreenReturns() throws Exception {
        AppBrandService service = launch("pages/index.html");
        new JsApiWwLogicInternal().invoke(service, json("{\"cmd\":\"fuliCompleMobile\"}"), 18);
        Intent logic = shadowOf(service.getPageContext()).getNextStartedActivity();
        // For this command the proxy stays open and starts the phone-number screen, past any
        // permission requests.
        Activity proxy = Robolectric.buildActivity(JsApiWwLogicInternalUIProxy.class, logic).setup().get();
        Intent phone = started(proxy);
        assertEquals(PhoneNumberModifyConfirmActivity.class.getName(), phone.getComponent().getClassName());
        // Even a cancelled return closes the proxy and answers ok.
        shadowOf(proxy).receiveResult(phone, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.isFinishing());
        assertEquals("qy__wwlogicInternal:ok", json(service.getCallbackResult(18)).getString("errMsg"));
    }

    /** A document named by a path without a scheme has no viewer: its screen closes. */
    @Test
    public void openDocumentWithAPathWithoutASchemeClosesItsScreen() throws Exception {
        AppBrandService service = launch("pages/index.html");
        // report.pdf has no scheme, so the proxy finishes during setup, and no callback answer is
        // checked.
        new JsApiOpenDocument().invoke(service, json("{\"filePath\":\"report.pdf\",\"fileType\":\"pdf\"}"), 17);
        Intent open = shadowOf(service.getPageContext()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(JsApiOpenDocumentUIProxy.class, open).setup().get().isFinishing());
    }

    @Test
    public void loginStandaloneFailsWhenTheSignInServerCannotBeReached() throws Exception {
        // The user is signed in before launch, so the failure checked below comes from the login
        // call itself.
        SignedIn.logIn();
        AppBrandService service = launch("pages/index.html");
        new JsApiLoginStandalone().invoke(service, new JSONObject(), 15);
        // Polls up to 200 times, about 2 s, until the failed login has answered.
        for (int i = 0; i < 200 && service.getCallbackResult(15) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("login:fail", json(service.getCallbackResult(15)).getString("errMsg"));
    }
}
