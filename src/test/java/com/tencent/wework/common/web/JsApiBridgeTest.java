/*
 * Drives the web screen's JS bridge the way a page would. A dispatch_message URL makes the app
 * evaluate the fetch-queue script, and a setresult URL hands it a Base64 JSON queue of calls. The
 * app's reply is read from the last evaluated script, a _handleMessageFromWeixin call whose
 * __params hold err_msg and any results. The call and answer helpers wrap this round trip.
 * configured opens an enterprise app from the workbench and runs agentConfig before the app's
 * calls. Each test then follows the call into the screen it opens, using the next started intent,
 * and checks what comes back to the page or lands in chats, files or the calendar.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.friends.controller.FriendsAddTest;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.AvatarSelectAlbumTest;
import com.tencent.wework.setting.controller.EnterpriseAppFragmentTest;
import com.zhengwu.wuhan.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AccountManager;

/** A page's JS API call reaches the web screen's handler, and the answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class JsApiBridgeTest {

    @Test
    public void aPageAsksForTheNetworkTypeAndGetsItsAnswer() throws Exception {
        SignedIn.logIn();
        // A connected Wi-Fi network is made active before the page asks, so the answer has a known
        // type.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Idling lets the page finish loading before any bridge URL is sent.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = find(web.getWindow().getDecorView());

        // the page's bridge script signals queued calls; the app asks the page for its queue
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dispatch_message/"));
        // The app answers the signal by asking the page's bridge for its queued calls.
        assertEquals("javascript:WeixinJSBridge._fetchQueue()", shadowOf(page).getLastEvaluatedJavascript());

        // the page hands over its queue: one signed call of getNetworkType, checked with the server
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"getNetworkType\",\"__callback_id\":\"7\","
                + "\"params\":{\"verifyAppId\":\"wx01\",\"verifySignature\":\"5f2a\"}}]";
        // NO_WRAP keeps line breaks out of the Base64 text carried in the URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes("utf-8"), Base64.NO_WRAP));
        // The call is handled on the main looper, so the answer exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(page).getLastEvaluatedJavascript();
        String prefix = "javascript:WeixinJSBridge._handleMessageFromWeixin(";
        assertTrue(answer, answer.startsWith(prefix));
        // Cutting off the prefix and the closing parenthesis leaves the JSON message.
        JSONObject message = new JSONObject(answer.substring(prefix.length(), answer.length() - 1));
        // The answer carries the callback id of the call, so the page can match the two.
        assertEquals("7", message.getString("__callback_id"));
        // This err_msg names the result "network_type:wifi" rather than using the "name:ok" form
        // the other calls use.
        assertEquals("network_type:wifi", message.getJSONObject("__params").getString("err_msg"));
        assertEquals("wifi", message.getJSONObject("__params").getString("subtype"));
    }

    /** A page of the enterprise's app on the workbench, configured as that app, sends its lists as arrays: its colleague comes preselected in the app's picker, and it gets both colleagues picked. */
    @Test
    public void aPageConfiguredAsItsAppChoosesColleagues() throws Exception {
        // Enterprise calls need the in-company login.
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        long sales = core.addDepartment("Sales", core.rootDepartment());
        // Both colleagues are in the Sales department, which sits under the root department.
        long bob = core.addUser("Bob", "13900000002", sales);
        long carol = core.addUser("Carol", "13900000003", sales);
        WebView page = configured(CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office"), "Help");

        // Bob's id goes as a string in selectedUserIds, so Bob comes preselected in the picker.
        call(page, "selectEnterpriseContact", "{\"fromDepartmentId\":-1,\"mode\":\"multi\",\"type\":[\"user\"],\"selectedUserIds\":[\"" + bob + "\"]}");
        // The picker is built from the intent the call started.
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(picker, -200002L); // the enterprise's departments
        CommonSelectActivityTest.tap(picker, "Sales");
        CommonSelectActivityTest.tap(picker, "Carol");
        // The OK button sends the picked list back to the page.
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        JSONObject answer = answer(page);
        assertEquals("selectEnterpriseContact:ok", answer.getString("err_msg"));
        JSONArray users = answer.getJSONObject("result").getJSONArray("userList");
        // Both colleagues come back, the preselected Bob first and then Carol.
        assertEquals(2, users.length());
        assertEquals(bob + " Bob", users.getJSONObject(0).getString("id") + " " + users.getJSONObject(0).getString("name"));
        assertEquals(carol + " Carol", users.getJSONObject(1).getString("id") + " " + users.getJSONObject(1).getString("name"));
    }

    /** A page of the workbench shares itself to a chat picked in the app: the chat gets its card. */
    @Test
    public void aPageSharesItselfToAChatPickedInTheApp() throws Exception {
        // The group chat exists before the page shares into it.
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        // The page is not configured here, and shareAppMessage still answers ok.
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, opened).setup().get().getWindow().getDecorView());
        call(page, "shareAppMessage", "{\"title\":\"Q3 report\",\"desc\":\"Numbers\",\"link\":\"https://help.example.org/q3\"}");
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat is picked by its conversation id.
        CommonSelectActivityTest.tap(picker, team.getInfo().id);
        // The confirm dialog is itself an activity, and pressing OK sends the card.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        assertEquals("shareAppMessage:ok", answer(page).getString("err_msg"));
        // The chat's last message holds the card as a LinkMessage, whose title and link are UTF-8
        // bytes.
        WwRichmessage.LinkMessage card = WwRichmessage.LinkMessage.parseFrom(team.getLastMessage().content);
        assertEquals("Q3 report", new String(card.title, "utf-8"));
        assertEquals("https://help.example.org/q3", new String(card.linkUrl, "utf-8"));
    }

    /** A page that sets what its share sends is asked for it when Forward in its menu is tapped: the chat picked gets the page's card, and the note typed with it. */
    @Test
    public void aPageForwardedFromItsMenuSendsTheCardThePageSets() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        WebView page = find(web.getWindow().getDecorView());
        // Registering onMenuShareAppMessage makes the menu's Forward ask the page for its card
        // instead of sharing the page directly.
        call(page, "preVerifyJSAPI", "{\"verifyJsApiList\":[\"onMenuShareAppMessage\"]}");
        JsWebActivityTest.forward(web);
        // Forward sends the page the menu share event, and the page answers with the card below.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"__event_id\":\"menu:share:appmessage\""));
        call(page, "sendAppMessage", "{\"title\":\"Q3 report\",\"desc\":\"Numbers\",\"link\":\"https://help.example.org/q3\"}");
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(picker, team.getInfo().id);
        ForwardDialogUtil confirm = Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get();
        ((EditText) confirm.findViewById(R.id.forward_dialog_input_edit_text_view)).setText("Please read");
        MeTab.press(confirm.findViewById(R.id.new_custom_dialog_ok));
        // The page is answered only after the dialog is confirmed.
        assertEquals("sendAppMessage:ok", answer(page).getString("err_msg"));
        // the chat shows the page's card, then the note typed with it, once
        String shown = MeTab.texts(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id).findViewById(R.id.message_list_view));
        // The card's title and description come first in the chat's text, followed by the note.
        int card = shown.indexOf("Q3 report\nNumbers\n");
        // The note must come after the card and appear only once, so it is not sent twice.
        assertTrue(shown, card >= 0 && shown.indexOf("Please read") > card && shown.indexOf("Please read") == shown.lastIndexOf("Please read"));
        WwRichmessage.LinkMessage link = null;
        // Keeps the last message of the chat that carries a link card.
        for (unnamed.MessageItem2 item : unnamed.MessageManager.getInstance().getMessageList(team.getInfo().id)) {
            link = item.getLinkMessage() != null ? item.getLinkMessage() : link;
        }
        assertEquals("Q3 report https://help.example.org/q3", new String(link.title, "utf-8") + " " + new String(link.linkUrl, "utf-8"));
    }

    /** A page uploads a picture chosen in the album and downloads it again by the server's id. */
    @Test
    public void aPageUploadsAChosenPictureAndDownloadsItAgain() throws Exception {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get();
        WebView page = find(web.getWindow().getDecorView());
        call(page, "chooseImage", "{\"count\":1,\"sourceType\":[\"album\"]}");
        // An upper-case extension checks that the type lookup below is not case-sensitive.
        java.io.File picture = new java.io.File(web.getCacheDir(), "Beach.PNG"); // as a camera names it
        java.nio.file.Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
        java.util.ArrayList<MediaSendData> picked = new java.util.ArrayList<>();
        picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
        // The album result answers the intent that chooseImage started.
        shadowOf(web).receiveResult(MeTab.next(), Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        JSONObject chosen = answer(page);
        assertEquals("chooseImage:ok", chosen.getString("err_msg"));

        // localIds arrives as a JSON array encoded in a string, so it is parsed a second time.
        String localId = new JSONArray(chosen.getString("localIds")).getString(0);
        // the page shows the picture that it chose
        final Uri shown = Uri.parse(localId);
        // The page's request for the localId is intercepted and served as image/png, which comes
        // from the ".PNG" file name.
        assertEquals("image/png", shadowOf(page).getWebViewClient().shouldInterceptRequest(page, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return shown; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }).getMimeType());
        // getLocalImgData hands the page the content of the three bytes written above.
        assertEquals("AQID", call(page, "getLocalImgData", "{\"localId\":\"" + localId + "\"}").getString("localData"));
        String serverId = call(page, "uploadImage", "{\"localId\":\"" + localId + "\",\"isShowProgressTips\":0}").getString("serverId");
        String downloaded = call(page, "downloadImage", "{\"serverId\":\"" + serverId + "\",\"isShowProgressTips\":0}").getString("localId");
        // The download is a new local file with the same name, not the original path.
        assertTrue(downloaded, downloaded.endsWith("/Beach.PNG") && !downloaded.equals(localId));
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(java.nio.file.Files.readAllBytes(new java.io.File(downloaded.substring("img://".length())).toPath())));
        // An unknown server id fails with a download message.
        assertEquals("downloadImage:fail_download fail", call(page, "downloadImage", "{\"serverId\":\"nope\"}").getString("err_msg"));
    }

    /** A page uploads only what it was handed: a video that it chose is sent; another of the app's files, named as a localId, is refused as a picture and as a video, and its bytes are not read back. */
    @Test
    public void aPageCannotUploadAFileItWasNotHanded() throws Exception {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get();
        WebView page = find(web.getWindow().getDecorView());
        // The file sits in the app's private files directory and was never returned by a chooser.
        String kept = "img://" + new java.io.File(web.getFilesDir(), "account.jpg").getPath();
        java.nio.file.Files.write(java.nio.file.Paths.get(kept.substring("img://".length())), new byte[] { 4, 5, 6 });
        // The refusal echoes the rejected localId in err_msg.
        assertEquals("uploadImage:fail_bad localId:" + kept, call(page, "uploadImage", "{\"localId\":\"" + kept + "\",\"isShowProgressTips\":0}").getString("err_msg"));
        // Reading the file's data is refused too, and this message does not echo the id.
        assertEquals("getLocalImgData:fail_bad localId", call(page, "getLocalImgData", "{\"localId\":\"" + kept + "\"}").getString("err_msg"));

        call(page, "chooseVideo", "{\"sourceType\":[\"album\"]}");
        java.io.File clip = new java.io.File(web.getCacheDir(), "Party.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[] { 7, 8, 9 });
        java.util.ArrayList<MediaSendData> picked = new java.util.ArrayList<>();
        // The video comes back from the album the same way the picture did.
        picked.add(new MediaSendData(2, clip.getPath(), clip.getPath()));
        shadowOf(web).receiveResult(MeTab.next(), Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        String video = new JSONArray(answer(page).getString("localIds")).getString(0);
        // A video the page chose uploads normally.
        assertEquals("uploadVideo:ok", call(page, "uploadVideo", "{\"localId\":\"" + video + "\",\"isShowProgressTips\":0}").getString("err_msg"));
        // The unchosen file is refused as a video as well.
        assertEquals("uploadVideo:fail_bad localId:" + kept, call(page, "uploadVideo", "{\"localId\":\"" + kept + "\",\"isShowProgressTips\":0}").getString("err_msg"));
    }

    /** A page of the workbench, configured as its app, opens a group chat with two colleagues under the name it gives. */
    @Test
    public void aPageOpensAGroupChatWithColleagues() throws Exception {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        long sales = core.addDepartment("Sales", core.rootDepartment());
        // Two user ids joined by ";" form the userIds string.
        String ids = core.addUser("Bob", "13900000002", sales) + ";" + core.addUser("Carol", "13900000003", sales);
        WebView page = configured(CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office"), "Help");

        assertEquals("openEnterpriseChat:ok", call(page, "openEnterpriseChat", "{\"userIds\":\"" + ids + "\",\"groupName\":\"Q3 team\"}").getString("err_msg"));
        Activity chat = Robolectric.buildActivity(MessageListActivity.class, MeTab.next()).setup().get();
        // One second of looper time lets the chat screen load its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chat's text starts with the group name the page gave.
        assertTrue(MeTab.texts(chat.getWindow().getDecorView()), MeTab.texts(chat.getWindow().getDecorView()).startsWith("Q3 team\n"));
    }

    /** A page records a voice and uploads it, downloads it again by the server's id and plays it; a stop with no recording before it fails, once. */
    @Test
    public void aPageRecordsAVoiceAndUploadsIt() throws Exception {
        SignedIn.logIn();
        // The recording permission is granted up front, so no prompt interrupts the calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get().getWindow().getDecorView());
        // Stopping without a recording fails with an empty reason after "fail_".
        assertEquals("stopRecord:fail_", call(page, "stopRecord", "{\"isShowProgressTips\":0}").getString("err_msg"));
        call(page, "startRecord", "{\"isShowProgressTips\":0}");
        // The localId of a recording is a plain file path.
        String recorded = call(page, "stopRecord", "{\"isShowProgressTips\":0}").getString("localId");
        String serverId = call(page, "uploadVoice", "{\"localId\":\"" + recorded + "\",\"isShowProgressTips\":0}").getString("serverId");
        String downloaded = call(page, "downloadVoice", "{\"serverId\":\"" + serverId + "\",\"isShowProgressTips\":0}").getString("localId");
        // The downloaded voice has the same length as the recording.
        assertEquals(new java.io.File(recorded).length(), new java.io.File(downloaded).length());

        // the device plays it as a clip of a second, in the call mode; stopped, its sound is back in the normal mode
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(downloaded),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        android.media.AudioManager sound = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Playing switches the audio mode to communication.
        call(page, "playVoice", "{\"localId\":\"" + downloaded + "\"}");
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, sound.getMode());
        call(page, "stopVoice", "{}");
        // Stopping the voice returns the audio mode to normal.
        assertEquals(android.media.AudioManager.MODE_NORMAL, sound.getMode());
    }

    /** A page asks where the device is (getLocation) and gets the device's fix. */
    @Test
    public void aPageGetsTheDevicesLocation() throws Exception {
        SignedIn.logIn();
        // Both location permissions are granted, and the network provider is turned on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager device = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get().getWindow().getDecorView());
        // The page asks for wgs84 coordinates, and the answer comes back after the readings below.
        call(page, "geoLocation", "{\"type\":\"wgs84\"}");
        for (int i = 0; i < 5; i++) { // the device's readings, a second apart
            android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
            here.setLatitude(30.545);
            here.setLongitude(114.302);
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(device).simulateLocation(here);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        JSONObject answer = answer(page);
        // err_msg and both coordinates are joined into one string so they are checked in a single
        // assertion.
        assertEquals("geoLocation:ok 30.545 114.302", answer.getString("err_msg") + " " + answer.getDouble("latitude") + " " + answer.getDouble("longitude"));
    }

    /** A page opens a place on the map; a place off the globe is refused and opens nothing. */
    @Test
    public void aPageOpensAPlaceOnTheMap() throws Exception {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get().getWindow().getDecorView());
        // A latitude of 95 is outside −90 to 90, so the call is refused.
        assertEquals("openLocation:fail_check latitude, longitude or scale first?",
                call(page, "openLocation", "{\"latitude\":95,\"longitude\":114.302,\"name\":\"Office\"}").getString("err_msg"));
        // The refused call started no screen.
        assertEquals(null, MeTab.next());
        assertEquals("openLocation:ok", call(page, "openLocation", "{\"latitude\":30.545,\"longitude\":114.302,\"name\":\"Office\"}").getString("err_msg"));
        // A valid place opens the app's location screen.
        assertEquals(com.tencent.wework.msg.controller.ShowLocationActivity.class.getName(), MeTab.next().getComponent().getClassName());
    }

    /** A page of the workbench opens another app of the enterprise by its agent id. */
    @Test
    public void aPageOpensAnotherAppOfTheEnterprise() throws Exception {
        InCorp.logIn();
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        // addWebApp returns the app's key, and agentId turns that key into the id a page uses.
        long forms = CorpAppStore.get().addWebApp("Forms", "https://forms.example.org/", "Office");
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, opened).setup().get().getWindow().getDecorView());
        assertEquals("openEnterpriseApp:ok", call(page, "openEnterpriseApp", "{\"agentid\":\"" + CorpAppStore.get().agentId(forms) + "\"}").getString("err_msg"));
        // The opened web screen gets the other app's start address.
        assertEquals("https://forms.example.org/", MeTab.next().getStringExtra("extra_web_url"));
        // An agent id that no added app has fails with "app not found".
        assertEquals("openEnterpriseApp:fail_app not found", call(page, "openEnterpriseApp", "{\"agentid\":\"7\"}").getString("err_msg"));
    }

    /**
     * A page of the workbench, configured as its app, previews a text file and a PDF that its own
     * server serves: each is downloaded from its address and opens in the file preview, as a chat's
     * file of that type does; an address that the server lacks is asked for, fails and is left to continue.
     */
    @Test
    public void aPagePreviewsFilesFromItsServer() throws Exception {
        // Maps each served path to its body. Paths missing from the map get a 404.
        java.util.Map<String, byte[]> files = new java.util.HashMap<>();
        files.put("/report.txt", "Quarterly report: sales up by a tenth, costs down by a twentieth.\n".getBytes("utf-8"));
        files.put("/plan.pdf", "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n".getBytes("utf-8"));
        // The server thread adds to this list while the test thread reads it, so a copy-on-write
        // list is used.
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of −1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The finally block stops the server even when an assertion fails.
        try {
            InCorp.logIn();
            String site = "http://127.0.0.1:" + server.getAddress().getPort();
            long app = CorpAppStore.get().addWebApp("Reports", site + "/start", "Office");
            WebView page = configured(app, "Reports");
            // After the loop, this holds the preview screen for the missing file.
            Activity file = null;
            for (String name : new String[] {"report.txt", "plan.pdf", "gone.txt"}) {
                byte[] served = files.get("/" + name);
                call(page, "previewFile", "{\"url\":\"" + site + "/" + name + "\",\"name\":\"" + name + "\",\"size\":" + (served == null ? 68 : served.length) + "}");
                Intent[] next = new Intent[1];
                until(() -> (next[0] = MeTab.next()) != null); // the file is looked for on disk off the main thread first
                file = Robolectric.buildActivity(com.tencent.wework.msg.controller.FileDownloadPreviewActivity.class, next[0]).setup().get();
                // a small file on this network is fetched at once, as a chat's file is
                until(() -> (next[0] = MeTab.next()) != null || asked.size() == 3);
                // Only served files go on to the SDK preview, with a local copy whose bytes match
                // the server's.
                if (served != null) {
                    assertEquals(com.tencent.wework.common.controller.PreviewFileUsingSDKActivity.class.getName(), next[0].getComponent().getClassName());
                    String path = com.tencent.wework.common.controller.PreviewFileUsingSDKActivity.Param.fromIntent(next[0]).filePath;
                    assertTrue(path, path.endsWith(name) && java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(new java.io.File(path).toPath())));
                }
            }
            // The missing file's preview shows a download button once its fetch has failed.
            android.widget.TextView button = file.findViewById(R.id.file_preview_download_btn);
            until(() -> MeTab.seen(button));
            MeTab.press(button);
            // Pressing the button asks the server again, which makes four requests.
            until(() -> asked.size() == 4 && MeTab.seen(button));
            assertEquals("[/report.txt, /plan.pdf, /gone.txt, /gone.txt]", asked.toString());
            assertEquals("Continue download", button.getText().toString());
            // The second failure opens no screen.
            assertEquals(null, MeTab.next());
        } finally {
            server.stop(0);
        }
    }

    /**
     * One app's page asks to add to the phone's calendar: the dialog names the app, Allow adds the
     * event and a second call adds without asking. Another app's page denied the phone's contacts
     * is refused, and its next call too, without a dialog.
     */
    @Test
    public void aPageAsksTheUserForTheCalendarOrTheContacts() throws Exception {
        InCorp.logIn();
        // Both providers are registered under the system authorities, so the app's calendar and
        // contacts queries reach them.
        PhoneCalendar calendar = Robolectric.buildContentProvider(PhoneCalendar.class).create(CalendarContract.AUTHORITY).get();
        Robolectric.buildContentProvider(FriendsAddTest.PhoneBook.class).create(ContactsContract.AUTHORITY);
        long help = CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        long forms = CorpAppStore.get().addWebApp("Forms", "https://forms.example.org/", "Office");
        String event = "{\"title\":\"Review\",\"startTime\":\"1767225600\",\"endTime\":\"1767229200\"}";

        WebView page = configured(help, "Help");
        call(page, "addCalendarEvent", event);
        // The first calendar call opens a permission dialog that names the app.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(MeTab.texts(asked.getWindow().getDecorView()), MeTab.texts(asked.getWindow().getDecorView())
                .contains(" authorisation request\nHelp asks for the following permission:\nRead and edit your calendar"));
        MeTab.press(Colleagues.withText(asked.getWindow().getDecorView(), "Allow"));
        assertEquals("addCalendarEvent:ok", answer(page).getString("err_msg"));
        // A second call, now allowed, is answered without a dialog.
        assertEquals("addCalendarEvent:ok", call(page, "addCalendarEvent", event).getString("err_msg"));
        // Both calls inserted an event.
        assertEquals("[Review, Review]", calendar.titles.toString());

        // A second app asks for the contacts instead.
        page = configured(forms, "Forms");
        call(page, "getAllPhoneContacts", "{}");
        asked = ShadowDialog.getLatestDialog();
        assertTrue(MeTab.texts(asked.getWindow().getDecorView()), MeTab.texts(asked.getWindow().getDecorView())
                .contains("Forms asks for the following permission:\nRead your contacts"));
        MeTab.press(Colleagues.withText(asked.getWindow().getDecorView(), "Deny"));
        // Deny makes the call fail as not authorized.
        assertEquals("getAllPhoneContacts:error_not_authorized", answer(page).getString("err_msg"));
        assertEquals("getAllPhoneContacts:error_not_authorized", call(page, "getAllPhoneContacts", "{}").getString("err_msg"));
        // The repeat call is refused without a new dialog, so the latest dialog is the same
        // object.
        assertEquals(asked, ShadowDialog.getLatestDialog());
    }

    /** The phone's calendar: it keeps the titles of the events inserted; a query lists no calendar, so the app makes its own. */
    public static class PhoneCalendar extends AvatarSelectAlbumTest.ReadOnlyProvider {
        /**
         * Only event titles are kept. Other inserts change nothing but still return a URI.
         */
        final java.util.List<String> titles = new java.util.ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts into the events table are recorded.
            if (uri.getPath().equals(CalendarContract.Events.CONTENT_URI.getPath())) {
                titles.add(values.getAsString(CalendarContract.Events.TITLE));
            }
            // The id is the count of kept titles plus one. An insert before any event gets 1, and
            // the first event gets 2.
            return ContentUris.withAppendedId(uri, titles.size() + 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A cursor with no rows means no calendar is found.
            return new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
        }
    }

    /** Opens the app's page from the workbench, configured as that app. */
    private static WebView configured(long app, String name) throws Exception {
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), name);
        WebView page = find(Robolectric.buildActivity(JsWebActivity.class, opened).setup().get().getWindow().getDecorView());
        // agentConfig must answer ok, so later calls run as that app.
        assertEquals("agentConfig:ok", call(page, "agentConfig", "{\"corpid\":\"" + AccountManager.getCorpId() + "\",\"agentid\":\"" + CorpAppStore.get().agentId(app) + "\",\"signature\":\"5f2a\"}").getString("err_msg"));
        return page;
    }

    /** The page's bridge script hands the app a signed call of the function; returns the app's answer to it. */
    private static JSONObject call(WebView page, String function, String params) throws Exception {
        // Every call repeats the signal first, as a page's bridge script does.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dispatch_message/");
        // The verify fields are added after the first brace of the params. For "{}" this leaves
        // "…,}", and replacing ",}" with "}" closes the object cleanly. The callback id is always
        // "1".
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"" + function + "\",\"__callback_id\":\"1\",\"params\":"
                + params.replaceFirst("\\{", "{\"verifyAppId\":\"wx01\",\"verifySignature\":\"5f2a\",").replace(",}", "}") + "}]";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes("utf-8"), Base64.NO_WRAP));
        return answer(page);
    }

    /** The app's last answer to the page, or null when it has answered none. */
    private static JSONObject answer(WebView page) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        String prefix = "javascript:WeixinJSBridge._handleMessageFromWeixin(";
        // Returns __params, or null when the last script is not an answer, such as the fetch-queue
        // request.
        return answer.startsWith(prefix) ? new JSONObject(answer.substring(prefix.length(), answer.length() - 1)).getJSONObject("__params") : null;
    }

    /** Lets the main looper and the downloads' threads run until the condition holds, five seconds at most. */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give five seconds at most. A timeout returns quietly, and the next
        // assertion reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches depth-first for the first WebView in child order, and returns null if there is
     * none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
