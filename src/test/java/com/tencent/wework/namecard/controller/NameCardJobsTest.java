/*
 * Business-card flows run end to end under Robolectric, each test starting from a signed-in
 * session set up before it. The path a picture takes is picture() writing a PNG, upload() pushing
 * it through the contacts tab's card list, the scan camera and the upload screen, and edit()
 * filling and saving the editor, whose next started activity is the card's detail. Cards can also
 * be created directly through BusinessCardManager with saved(), then read back through the list,
 * search, wall and chat screens. Nearly every step idles the main looper, because the screens and
 * the manager deliver results as posted work. addByHand() and button() are package-visible for
 * NameCardHolderTest.
 */
package com.tencent.wework.namecard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BusinessCardManager;

/** Business cards: a photographed card is uploaded and recognized, edited, saved, listed and searched. */
@RunWith(RobolectricTestRunner.class)
public class NameCardJobsTest {

    /**
     * Runs before each test, so every helper below can assume a current signed-in profile and
     * never logs in itself.
     */
    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    /**
     * Writes a blank 90 by 54 ARGB PNG named card.png into the app cache and returns it. A second
     * call overwrites the same file. The 90-pixel width is what the picture-viewer test reads back
     * from the viewer's bitmap.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        // try-with-resources closes the stream before the path is handed on, so the file is
        // complete when the album result names it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            Bitmap.createBitmap(90, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The editor's intent, as the upload screen opens it for a card's picture that the user picked
     * in the album of the card scan, opened from the contact tab's business cards.
     */
    private static Intent upload(File file) {
        // The card list gets the intent that the contacts tab's entry produces, so it starts with
        // the same extras as it does in the app.
        Activity list = Robolectric.buildActivity(NameCardListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200013L)).setup().get();
        // MeTab.click gives back the intent the tap starts, and that intent then drives the camera
        // screen.
        Intent scan = MeTab.click(list.findViewById(R.id.scan));
        // a phone with a back camera and storage, that the user lets the app use
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Any data source gets a 100 ms duration and no preparation delay, so a sound the camera
        // screen plays does not stall the looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera, storage and permission shadows must be set before setup(), because setup()
        // runs the screen's create, start and resume steps.
        Activity camera = Robolectric.buildActivity(ScanRegionCameraActivity.class, scan).setup().get();
        Intent album = MeTab.click(camera.findViewById(R.id.album));
        ArrayList<MediaSendData> picked = new ArrayList<>();
        picked.add(new MediaSendData(3, file.getPath(), file.getPath()));
        // The album screen is never run. Its result goes straight to the camera screen: one picked
        // item whose two paths are the test file, under the album_extra_key_extra_data extra.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        // The upload screen is whatever the camera screen started after it received the album
        // result.
        Activity upload = Robolectric.buildActivity(NameCardUpLoadActivity.class, MeTab.next()).setup().get();
        // Two seconds of looper time let the upload and the recognition finish, so the upload
        // screen has started the editor before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(upload).getNextStartedActivity();
    }

    /** Types the values into the editor's rows with the given titles and saves the card. */
    private static Activity edit(Intent intent, String... titlesAndValues) {
        // The editor is built from the caller's intent, which comes either from the upload flow or
        // from the scan screen's manual-add button.
        Activity editor = Robolectric.buildActivity(NameCardEditActivity.class, intent).setup().get();
        // The short idle lets the rows list lay out before any row is searched by its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.card_value_list);
        // Arguments come in title/value pairs: an even index is a row title and the next one is
        // its value, so the count must be even.
        for (int i = 0; i < titlesAndValues.length; i += 2) {
            // the row of the title, scrolled to as a user scrolls; each row is as tall as its content
            View row = Colleagues.row(rows, titlesAndValues[i]);
            // Checks that the match is one row sized to its content. For a list 800 px tall, the
            // row must be under 400 px. The title is the failure message.
            assertTrue(titlesAndValues[i], row.getHeight() < rows.getHeight() / 2);
            ((EditText) row.findViewById(R.id.item_edit)).setText(titlesAndValues[i + 1]);
        }
        // The top bar's button saves the card; afterwards the editor's next started activity is
        // the new card's detail.
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(8));
        // The editor is returned so callers can take the activity it started on save.
        return editor;
    }

    /** Scan's "add by hand" from the business cards of the contact tab: a card typed (name, company, then more titles and values) and saved opens its detail. */
    static Intent addByHand(String name, String company, String... more) {
        Activity list = Robolectric.buildActivity(NameCardListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200013L)).setup().get();
        // The manual-add button lives on the camera screen, so the same camera, storage, media and
        // permission setup as upload() is needed before that screen opens.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(ScanRegionCameraActivity.class, MeTab.click(list.findViewById(R.id.scan))).setup().get();
        // Name and company always come first. For example, addByHand(n, c, mobileTitle, m)
        // produces six strings, which fill three rows.
        List<String> rows = new ArrayList<>(java.util.Arrays.asList(AppUtils.getString(R.string.name_card_item_title_name), name,
                AppUtils.getString(R.string.name_card_item_title_corp), company));
        rows.addAll(java.util.Arrays.asList(more));
        Activity editor = edit(MeTab.click(camera.findViewById(R.id.manual_add_card)), rows.toArray(new String[0]));
        // Fails here if the save started anything other than the card detail.
        Intent detail = shadowOf(editor).getNextStartedActivity();
        assertEquals(NameCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void cardsAddedByHandAreListedByCompanyAndShowWhatWasTyped() {
        // Two cards in different companies are saved, so each lands in its own folder.
        addByHand("Li Lei", "Wuhan Works");
        addByHand("Han Meimei", "Hubei Trading");
        Activity list = Robolectric.buildActivity(NameCardListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200013L)).setup().get();
        ViewGroup folders = list.findViewById(R.id.name_card_folder_list);
        // The folder texts are the failure message, which shows what was listed when the second
        // company is missing.
        assertTrue(texts(folders).toString(), Colleagues.row(folders, "Hubei Trading") != null);
        MeTab.press(Colleagues.row(folders, "Wuhan Works"));
        // One second lets the folder's open animation finish before its contents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the folder opens over the list: its row, then its card's picture
        ViewGroup opened = list.findViewById(R.id.name_card_folder_list_2);
        // Exactly two children are expected: the folder's row at index 0 and its single card's
        // picture at index 1. The other card sits in the other folder.
        assertEquals(2, opened.getChildCount());
        Activity card = Robolectric.buildActivity(NameCardDetailActivity.class, MeTab.click(opened.getChildAt(1))).setup().get();
        List<String> shown = texts(card.getWindow().getDecorView());
        // The detail must show both typed values and nothing from the card in the other folder.
        assertTrue(shown.toString(), shown.contains("Li Lei") && shown.contains("Wuhan Works") && !shown.contains("Han Meimei"));
    }

    @Test
    public void anUploadedPictureIsRecognizedAndOpensTheEditor() throws Exception {
        File file = picture();
        Intent edit = upload(file);
        // upload() returns the editor's intent after recognition, with no editing done.
        assertEquals(NameCardEditActivity.class.getName(), edit.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so this check also proves the
        // extra was set.
        assertEquals(3, edit.getIntExtra("name_card_from_type", 0));
        BusinessCard card = edit.getParcelableExtra("name_card_data");
        String fileId = edit.getStringExtra("name_card_url");
        // The uploaded file id must carry the ftn- prefix, and the same id must appear, as UTF-8
        // bytes, in the card's image URL.
        assertTrue(fileId, fileId.startsWith("ftn-"));
        assertEquals(fileId, new String(card.getImageInfo().imageUrl, StandardCharsets.UTF_8));
        // The card keeps the picked file's local path, which is later read for its picture.
        assertEquals(file.getPath(), card.localImagePath);
    }

    @Test
    public void anEditedCardIsSavedSharedOpenedAndDeleted() throws Exception {
        Activity editor = edit(upload(picture()),
                AppUtils.getString(R.string.name_card_item_title_name), "Li Lei",
                AppUtils.getString(R.string.name_card_item_title_corp), "Wuhan Works");

        Intent detail = shadowOf(editor).getNextStartedActivity();
        assertEquals(NameCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        final List<BusinessCard> saved = new ArrayList<>();
        // The cards arrive through a callback, so the list is filled only once the main looper
        // runs.
        BusinessCardManager.getInstance().loadSharedCards((local, server, cards) -> saved.addAll(cards));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.size());
        // Field type 1 holds the name, the same type saved() uses for it.
        assertEquals("Li Lei", new String(saved.get(0).getFieldList(1).get(0).fieldValue, StandardCharsets.UTF_8));

        // the owner deletes it from the detail's more menu
        NameCardDetailActivity card = Robolectric.buildActivity(NameCardDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting from the open detail removes the card, which the reload below verifies.
        delete(card);
        // The earlier result is cleared so the count reflects only the second load.
        saved.clear();
        BusinessCardManager.getInstance().loadSharedCards((local, server, cards) -> saved.addAll(cards));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, saved.size());
    }

    /** The picture in a card's detail, tapped, grows; tapped again it opens alone on the screen, where a tap closes it. */
    @Test
    public void aCardsPictureOpensOnItsOwnAndATapClosesIt() throws Exception {
        Activity editor = edit(upload(picture()), AppUtils.getString(R.string.name_card_item_title_name), "Li Lei");
        NameCardDetailActivity card = Robolectric.buildActivity(NameCardDetailActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Two presses, each after a one-second idle so the previous animation ends: the first
        // enlarges the picture, and the second starts the image viewer.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MeTab.press(card.findViewById(R.id.card_image_container));
        }
        Activity viewer = Robolectric.buildActivity(NameCardImageViewActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        android.widget.ImageView image = viewer.findViewById(R.id.image);
        // The width of 90 is the one picture() drew, so the viewer shows the picked file itself.
        assertEquals(90, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        long now = android.os.SystemClock.uptimeMillis();
        // A down and up 50 ms apart at the same point forms a single tap on the image, which
        // should close the viewer.
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    /** Delete in the owner's more menu of the card's detail, confirmed. */
    private static void delete(NameCardDetailActivity card) {
        // The top bar's button opens the detail's more menu as a popup window.
        MeTab.press(((TopBarView) card.findViewById(R.id.top_bar_view)).getButton(8));
        android.widget.ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), android.widget.ListView.class);
        // Delete is taken to be the menu's last item, so the tap targets the adapter's final
        // position.
        MeTab.tap(menu, menu.getAdapter().getCount() - 1);
        // The confirm dialog's button is found by its label, because the dialog is searched only
        // by text.
        MeTab.press(button(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AppUtils.getString(R.string.delete)));
    }

    /**
     * Searches depth-first, in pre-order, for the first TextView whose text equals the given
     * string exactly, and returns null when none matches. Buttons are TextViews, so their labels
     * match too.
     */
    static View button(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search as button(), but by class. It returns the root itself if the
     * root already has that type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A card saved with the given name and company, through the app's card manager. */
    private static void saved(String name, String company) {
        List<WwBusinesscard.FieldInfo> fields = new ArrayList<>();
        fields.add(field(1, name));
        fields.add(field(2, company));
        BusinessCardManager.getInstance().createCard("ftn-1", fields, (code, card) -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WwBusinesscard.FieldInfo field(int type, String value) {
        WwBusinesscard.FieldInfo field = new WwBusinesscard.FieldInfo();
        field.type = type;
        field.fieldValue = value.getBytes(StandardCharsets.UTF_8);
        return field;
    }

    /** The texts shown under the view on the screen. */
    private static List<String> texts(View root) {
        // Idles first, so views updated by posted work show their current text.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /**
     * Adds a TextView only if its own visibility is VISIBLE; a parent's visibility is not checked.
     * EditTexts and buttons are TextViews, so their text is collected as well.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Finds the first EditText in pre-order, such as the search box inside the top bar, and
     * returns null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theListGroupsSavedCardsByCompany() {
        saved("Li Lei", "Wuhan Works");
        saved("Han Meimei", "Hubei Trading");
        // The list is built without the contacts tab's intent, unlike the by-hand test.
        Activity list = Robolectric.buildActivity(NameCardListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list.findViewById(R.id.name_card_folder_list));
        assertTrue(shown.toString(), shown.contains("Wuhan Works"));
        assertTrue(shown.toString(), shown.contains("Hubei Trading"));
    }

    /** A card saved with no company at all is listed in the default folder. */
    @Test
    public void aCardWithNoCompanyIsListedInTheDefaultFolder() {
        List<WwBusinesscard.FieldInfo> fields = new ArrayList<>();
        fields.add(field(1, "Li Lei"));
        BusinessCardManager.getInstance().createCard("ftn-1", fields, (code, card) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Activity list = Robolectric.buildActivity(NameCardListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list.findViewById(R.id.name_card_folder_list));
        // With no type 2 field, the card falls under the default folder's label.
        assertTrue(shown.toString(), shown.contains(AppUtils.getString(R.string.name_card_default_folder)));
    }

    @Test
    public void searchFindsACardByAnyField() {
        saved("Li Lei", "Wuhan Works");
        saved("Han Meimei", "Hubei Trading");
        Activity search = Robolectric.buildActivity(NameCardSearchActivity.class).setup().get();
        // The lowercase query hubei still finds the card whose company is Hubei Trading, so the
        // match ignores case and covers fields other than the name.
        firstEditText(search.findViewById(R.id.top_bar_view)).setText("hubei");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_list);
        List<String> shown = texts(results);
        assertTrue(shown.toString(), shown.contains("Han Meimei"));
        assertTrue(shown.toString(), !shown.contains("Li Lei"));
    }


    @Test
    public void theWallShowsSavedCardsAndOpensOne() {
        saved("Li Lei", "Wuhan Works");
        Activity wall = Robolectric.buildActivity(NameCardWallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The name's grandparent is the card's whole row, which carries the click that opens the
        // detail.
        View name = Colleagues.withText(wall.findViewById(R.id.recycler_view), "Li Lei");
        // the card's row, around the box that holds its texts
        Intent detail = MeTab.click((View) name.getParent().getParent());
        assertEquals(NameCardDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** Forward in a card's menu sends it into the chat picked; the card there opens the card's detail. */
    @Test
    public void aCardForwardedFromItsDetailArrivesInTheChatAndOpensIt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        forward(team);
        // The card in the chat's last message must open the card detail.
        assertEquals(NameCardDetailActivity.class.getName(), openFromChat(team).getComponent().getClassName());
    }

    /** A card on the wall taken off while it is shown: the core's update marks it stale, and it reads as deleted even when the card is asked for first. */
    @Test
    public void aCardTakenOffTheWallAfterAnUpdateReadsAsDeleted() {
        saved("Li Lei", "Wuhan Works");
        final List<BusinessCard> shown = new ArrayList<>();
        // Registering the callback delivers the saved cards; the single card saved above is read
        // at index 0.
        BusinessCardManager.getInstance().registerCallback((local, server, cards) -> shown.addAll(cards));
        shadowOf(Looper.getMainLooper()).idle();
        BusinessCard card = shown.get(0);
        card.AddObserver(updated -> { });
        assertTrue(!card.isDelete());

        // The card is unshared while the same card object is still held, so only its stale copy
        // shows the change.
        BusinessCardManager.getInstance().unshareCard(card.getBusinessCardId(), (code, none) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // the core tells the card's observer that it changed
        ((com.tencent.wework.foundation.observer.IBusinessCardObserver) org.robolectric.util.ReflectionHelpers
                .getField(card, "mInternalObserver")).OnUpdate(card);
        assertTrue(card.isDelete());
    }

    /** A card its owner deleted after sending it: the card in the chat opens the tip that it is deleted, and the list lost it. */
    @Test
    public void aCardDeletedAfterItWasSentOpensTheDeletedTipFromTheChat() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // forward() leaves the detail open, so the same detail deletes the card after it was sent.
        delete(forward(team));
        Activity tip = Robolectric.buildActivity(NameCardDeleteTipActivity.class, openFromChat(team)).setup().get();
        assertTrue(MeTab.seen(Colleagues.withText(tip.getWindow().getDecorView(), AppUtils.getString(R.string.nc_card_deleted_tip))));
        Activity list = Robolectric.buildActivity(NameCardListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200013L)).setup().get();
        // After the delete, the list must no longer show the deleted card's company folder.
        assertTrue(!texts(list.findViewById(R.id.name_card_folder_list)).contains("Wuhan Works"));
    }

    /** The card of the chat's last message, tapped: the screen it starts. */
    private static Intent openFromChat(Conversation team) {
        // Opens the chat from the conversation list, as a user would, and takes its message list.
        android.widget.ListView list = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id)
                .findViewById(R.id.message_list_view);
        // The last child of the list is the newest message, the forwarded card.
        return MeTab.click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.message_list_content_view));
    }

    /** A saved card, opened from the wall and forwarded from its detail's menu into the chat; its detail stays open. */
    private static NameCardDetailActivity forward(Conversation team) {
        saved("Li Lei", "Wuhan Works");
        Activity wall = Robolectric.buildActivity(NameCardWallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View name = Colleagues.withText(wall.findViewById(R.id.recycler_view), "Li Lei");
        NameCardDetailActivity card = Robolectric.buildActivity(NameCardDetailActivity.class,
                MeTab.click((View) name.getParent().getParent())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(((TopBarView) card.findViewById(R.id.top_bar_view)).getButton(8));
        // Forward is taken to be the first item, index 0, of the detail's more menu.
        MeTab.tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                android.widget.ListView.class), 0);
        Intent pick = MeTab.next();
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the chat by its conversation id in the select screen.
        CommonSelectActivityTest.tap(share, team.getInfo().id);
        // The forward confirmation runs as its own activity, started after the pick, and its OK
        // button sends the card.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // Robolectric does not route results between activities, so the select screen's result is
        // handed back to the detail with the intent it was started from.
        shadowOf(card).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    @Test
    public void theJobListShowsItsPeopleAndOpensTheirDetail() {
        NativeCore core = NativeCore.get();
        long office = core.addDepartment("Wuhan Office", 0);
        long li = core.addUser("Li Lei", "13900000002", office);
        core.addUser("Han Meimei", "13900000003", office);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameCardJobListActivity.class);
        intent.putExtra("title", "Engineers");
        // Only the first user's id is passed, so the second user in the same department must not
        // be listed.
        intent.putExtra("vids", new long[] { li });
        Activity jobs = Robolectric.buildActivity(NameCardJobListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = jobs.findViewById(R.id.recycler_view);
        assertTrue(texts(list).toString(), texts(list).toString().contains("Li Lei") && !texts(list).toString().contains("Han Meimei"));
        // The first row's main info view opens the contact detail of that user.
        Intent detail = MeTab.click(((ViewGroup) list).getChildAt(0).findViewById(R.id.main_info_view));
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The user travels as a parcelable extra under the detail's user key.
        assertEquals("Li Lei", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }
}
