/*
 * Covers video in a one-to-one chat under Robolectric: a clip recorded through the chat's
 * CustomCameraActivity and sent, a colleague's video received through FileServer, and three camera
 * cases (a failed recorder start, a stop pressed before recording, and opening the front camera).
 * Every test starts with chatWithMeiLin, which resets the application, grants storage and
 * phone-state permissions, logs in and creates the chat. The two playback tests end in openVideo,
 * which opens the chat's last row in the viewer and checks play and pause. No real surfaces exist
 * here, so the tests call the surface callbacks of the camera preview and the player's TextureView
 * directly.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowVideoRecorder;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.PermissionHelper;

/** Videos in a chat with a colleague: the user's own recording and the colleague's video play in the chat's viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoTest {

    private static void idle() {
        // Runs the main looper through one second of simulated time. Posts delayed by up to a
        // second also run, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        // Media info added in openVideo is held statically by ShadowMediaPlayer, so it is cleared
        // after each test.
        ShadowMediaPlayer.resetStaticState();
    }

    /** The user's chat with Mei Lin, and Mei Lin's id. */
    private static Conversation chatWithMeiLin(long[] meiLin) {
        // The application is reset first, so users, chats and login from an earlier test do not
        // carry over.
        ShadowWeworkApplication.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.sdcardPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.phoneStatePermissions);
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // Mei Lin is added to a new Sales department under department 0. Her id goes into
        // meiLin[0], and the same array then serves as the id list for the user lookup below.
        meiLin[0] = core.addUser("Mei Lin", "13900000005", core.addDepartment("Sales", 0));
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(meiLin, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        final Conversation[] chat = { null };
        // The callback fills chat[0]. The idle call after it must let the callback run before the
        // conversation is returned.
        ConversationService.getService().CreateConversation(users[0], (code, conversation, message) -> chat[0] = conversation);
        idle();
        return chat[0];
    }

    /**
     * A tap on the video row's picture opens the viewer on its video page; the host hands the
     * player's TextureView its surface, and the device's media player knows the file that plays.
     */
    private static void openVideo(MessageListActivity chat, Conversation conversation) throws Exception {
        // The last message's content is parsed as a VideoMessage, so this must run only when the
        // chat's last message is the video. Its id gives the local path where the app keeps that
        // video.
        byte[] videoId = WwRichmessage.VideoMessage.parseFrom(conversation.getLastMessage().content).videoId;
        String played = Application.getVideoLocalPath(videoId, 0);
        // ShadowMediaPlayer plays a data source only if media info was added for it. Here 7000 is
        // the duration in milliseconds and 0 the preparation delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played), new ShadowMediaPlayer.MediaInfo(7000, 0));
        MeTab.press(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.picture_view));
        Intent show = ConversationListFragmentTest.nextScreen();
        assertEquals(ShowImageController.class.getName(), show.getComponent().getClassName());
        ShowImageController viewer = Robolectric.buildActivity(ShowImageController.class, show).setup().get();
        idle();
        // The video page is the first child of the viewer's pager. Its player holds the
        // TextureView at index 0 of its surface container.
        JZVideoPlayerStandard2 player = ((ViewGroup) viewer.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.videoplayer);
        TextureView texture = (TextureView) player.surfaceContainer.getChildAt(0);
        // The listener is called by hand with a new SurfaceTexture and the view's own size.
        // Playback is checked only after this call and the idle that follows.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), texture.getWidth(), texture.getHeight());
        idle();
        // it plays the video of the message's id, which the start button pauses and plays again
        assertTrue(new File(played).isFile());
        assertEquals(JZVideoPlayerStandard2.STATE_PLAYING, player.currentState);
        // Each press of the start button flips the state: playing to pause, then pause back to
        // playing.
        MeTab.press(player.startButton);
        assertEquals(JZVideoPlayerStandard2.STATE_PAUSE, player.currentState);
        MeTab.press(player.startButton);
        assertEquals(JZVideoPlayerStandard2.STATE_PLAYING, player.currentState);
    }

    @Test
    public void aVideoRecordedWithTheChatsCameraPlaysInItsViewer() throws Exception {
        long[] meiLin = { 0 };
        Conversation conversation = chatWithMeiLin(meiLin);
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), conversation.getInfo().id);
        // Entry 2 is asked for. The intent it returns opens the custom camera below, and the chat
        // later gets the camera's result under the same intent.
        Intent open = MessageListActivityTest.pickMore(chat, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // A single camera is registered at id 0, so the preview has a device to open once its
        // surface arrives.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, open).setup().get();
        // the window gives the camera's view its surface, and the preview starts
        com.tencent.wework.filescan.view.BasicCameraPreview preview = (com.tencent.wework.filescan.view.BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.frame_layout)).getChildAt(0);
        // surfaceCreated is called with the preview's own holder. Without this call the camera is
        // never opened and no recording can start.
        preview.surfaceCreated(preview.getHolder());
        idle();
        MeTab.press(camera.findViewById(R.id.camera_left_button));
        idle();
        MeTab.press(camera.findViewById(R.id.camera_middle_button));
        idle();
        // the device's recorder writes the recording where the camera told it
        File recording = new File(unnamed.TakePhotoUtil.getSysCameraDirPath() + "tempVideo/CustomCameraVideo.mp4");
        // The file gets 3072 zero bytes so that the steps after the next press find a non-empty
        // file at that path.
        Files.write(recording.toPath(), new byte[3072]);
        MeTab.press(camera.findViewById(R.id.camera_middle_button));
        idle();
        MeTab.press(camera.findViewById(R.id.camera_middle_button));
        // the album engine sends off the main thread, then the camera finishes with the result
        for (int i = 0; i < 300 && !camera.isFinishing(); i++) {
            // At most 300 rounds, each one idling a simulated second and sleeping 10 ms of real
            // time. The background send gets about 3 real seconds, and the loop stops as soon as
            // the camera is finishing.
            idle();
            Thread.sleep(10);
        }
        // The camera's result is delivered to the chat by hand, so the sent video becomes the
        // chat's last message, which openVideo reads.
        shadowOf(chat).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();

        openVideo(chat, conversation);
    }

    /** A recording that fails to start, while another app holds the microphone, hands the camera back to the app. */
    @Test
    public void aRecordingThatFailsToStartGivesTheCameraBack() throws Exception {
        Conversation conversation = chatWithMeiLin(new long[1]);
        Intent open = MessageListActivityTest.pickMore(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), conversation.getInfo().id), 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, open).setup().get();
        com.tencent.wework.filescan.view.BasicCameraPreview preview = (com.tencent.wework.filescan.view.BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.frame_layout)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        idle();
        MeTab.press(camera.findViewById(R.id.camera_left_button));
        // micBusy is static, so it is set only around this press and cleared in finally. The flag
        // cannot leak into other tests even if the press throws.
        ShadowVideoRecorder.micBusy = true;
        try {
            MeTab.press(camera.findViewById(R.id.camera_middle_button));
        } finally {
            ShadowVideoRecorder.micBusy = false;
        }
        // The preview's private mCamera field is read by reflection. After the failed start, its
        // shadow must report the camera as locked.
        android.hardware.Camera device = org.robolectric.util.ReflectionHelpers.getField(preview, "mCamera");
        assertTrue(shadowOf(device).isLocked());
    }

    /** A stop pressed before the camera's recorder has started leaves the video viewfinder up, with nothing to review. */
    @Test
    public void aStopBeforeTheRecorderStartedKeepsTheViewfinder() throws Exception {
        Conversation conversation = chatWithMeiLin(new long[1]);
        Intent open = MessageListActivityTest.pickMore(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), conversation.getInfo().id), 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // the camera's view has no surface yet, so its camera is not open and no recorder starts
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, open).setup().get();
        // Both presses happen without any surfaceCreated call and with no idle between them.
        MeTab.press(camera.findViewById(R.id.camera_left_button));
        MeTab.press(camera.findViewById(R.id.camera_middle_button));
        idle();
        MeTab.press(camera.findViewById(R.id.camera_middle_button));
        idle();
        // Cancel and flash must both still be visible after the second press.
        assertTrue(MeTab.seen(camera.findViewById(R.id.cancel_button)));
        assertTrue(MeTab.seen(camera.findViewById(R.id.flash_button)));
    }

    /** A caller that asks for the front camera gets its preview from the front camera. */
    @Test
    public void theFrontCameraAskedForOpens() {
        chatWithMeiLin(new long[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // A default CameraInfo sits at id 0 and a front-facing one at id 1. Asking for the front
        // camera must therefore open id 1.
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        CustomCameraActivity.LaunchParams params = new CustomCameraActivity.LaunchParams();
        params.needFrontCamera = true;
        // The camera is launched straight from createIntent with the params, not through the
        // chat's add button.
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class,
                CustomCameraActivity.createIntent(RuntimeEnvironment.getApplication(), params)).setup().get();
        com.tencent.wework.filescan.view.BasicCameraPreview preview = (com.tencent.wework.filescan.view.BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.frame_layout)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        idle();
        assertEquals(1, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
        assertTrue(preview.isUsingFrontCamera());
    }

    @Test
    public void aColleaguesVideoIsDownloadedAndPlaysInItsViewer() throws Exception {
        long[] meiLin = { 0 };
        Conversation conversation = chatWithMeiLin(meiLin);
        // A 6144-byte zero-filled video and a 40×30 PNG thumbnail are written to the cache
        // directory to serve as the colleague's upload.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.mp4");
        Files.write(video.toPath(), new byte[6144]);
        File thumbnail = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(thumbnail)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Mei Lin sends the video and its thumbnail into the conversation through FileServer.
        FileServer.get().receiveFile(conversation, meiLin[0], 5, video, 7, thumbnail);
        // only the file server holds it now
        video.delete();
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), conversation.getInfo().id);
        View row = MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view));
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListIncomingVideoItemView);
        // The row's texts are passed as the assertion message, so a failure shows what the row did
        // display.
        assertTrue(MeTab.texts(row).toString(), MeTab.texts(row).contains("00:07"));
        // The local copy was deleted above. openVideo's isFile check is on the path the app keeps
        // for the video's id, so it passes only if the app wrote the file there.
        openVideo(chat, conversation);
    }
}
