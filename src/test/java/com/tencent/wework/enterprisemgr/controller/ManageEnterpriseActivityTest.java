/*
 * Robolectric tests drive the enterprise management screen through its description editor, its
 * logo picker and preview, and its switch for new members, then check what the profile, the
 * enterprise list and later screens show. Each test starts signed in with one enterprise, Acme,
 * created in setUp and settled by running the main looper. idle() follows each step that posts
 * work to the main looper, so its results are in place before the asserts. Child screens are built
 * from the intents the manage screen started, and their results are fed back with receiveResult,
 * as the system would on return. The recursive helpers shows and listIn search view trees, and
 * VirtualEnterpriseTest reuses shows.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.controller.AvatarSelectAlbumActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;

import unnamed.AppUtils;
import unnamed.EnterpriseService;

/** Managing the current enterprise: its administrator writes its description and changes its logo. */
@RunWith(RobolectricTestRunner.class)
public class ManageEnterpriseActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        // Creates Acme with Li Lei as the second argument and null as the third; the tests take it
        // as the enterprise at index 0, whose name the preview shows and whose logo reads as the
        // empty string until a logo is confirmed.
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        // Runs what CreateCorp queued on the main looper, so the enterprise exists before any test
        // body starts.
        idle();
    }

    /** The team stand-in's settings are the process's: the next test starts without this one's. */
    @After
    public void tearDown() {
        ShadowTeamService.reset();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the root first, then each child in order, for a TextView
     * whose whole text equals text exactly; a partial match or a difference in case does not
     * count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Only a ViewGroup has children to search; any other view that did not match ends that
        // branch with false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first ListView met in depth-first order, the root included, or null if the tree
     * holds none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view with no
        // children, so such a view yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Names the same cache file on every call; pick rewrites it, and the logo test compares its
     * bytes with those of the uploaded file.
     */
    private static File picture() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
    }

    /** The logo row's menu picks a picture from the album, which hands it back for the preview. */
    private static ShadowActivity.IntentForResult pick(ManageEnterpriseActivity manage) throws Exception {
        // Writes an 8 by 2 PNG, so the album result points at a real, decodable image;
        // try-with-resources closes the stream before any screen reads the file.
        try (FileOutputStream out = new FileOutputStream(picture())) {
            Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The logo row opens a dialog holding a list, and item 1 of that list leads to the album
        // picker asserted just below.
        MeTab.press(manage.findViewById(R.id.enterprise_logo_view));
        ListView menu = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        MeTab.tap(menu, 1);
        // The first intent started for result must be the album screen; its result carries the
        // picked file's Uri under extra_key_album_select_uri.
        ShadowActivity.IntentForResult album = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(AvatarSelectAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        shadowOf(manage).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_album_select_uri", Uri.fromFile(picture())));
        // Handling the album result starts the preview for result, and that second intent is the
        // one the caller builds PreviewEnterpriseLogoActivity from.
        return shadowOf(manage).getNextStartedActivityForResult();
    }

    /**
     * Opens the description editor on intent, types description and presses button 8 of its top
     * bar; the caller then checks whether the editor finished (text accepted) or stayed open (text
     * refused).
     */
    private static EnterpriseDesEditActivity confirm(Intent intent, String description) {
        EnterpriseDesEditActivity editor = Robolectric.buildActivity(EnterpriseDesEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.group_name_edit_view)).setText(description);
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(8));
        return editor;
    }

    /** The administrator closes the enterprise to new members from the page the "me" page's enterprise opens; it stays closed. */
    @Test
    public void closingTheEnterpriseToNewMembersIsKept() {
        // the deployment's domains, as the login's entry screen fetched them
        unnamed.LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, information) -> { });
        // Follows the path a user takes: the me page's enterprise row starts
        // CurrentEnterpriseInfoActivity for result, and that page's claim button yields the intent
        // for the manage screen.
        com.tencent.wework.setting.controller.SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(R.id.my_enterprise_view));
        Activity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        // Lets the info page finish its queued work before its claim button is clicked.
        idle();
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class,
                MeTab.click(info.findViewById(R.id.enterprise_claim_btn))).setup().get();
        com.tencent.wework.setting.views.CommonItemView join = manage.findViewById(R.id.accept_new_member_join_view);
        // A newly created enterprise starts out open to new members.
        assertTrue(join.isChecked());
        MeTab.press(join.findViewById(R.id.common_item_switch));
        // Turning the switch off first asks for confirmation, and the change is applied once the
        // dialog's positive button is pressed.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();

        // A fresh manage screen built without an intent reads the setting again, so its unchecked
        // switch shows the change was stored and not merely drawn.
        ManageEnterpriseActivity again = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        assertFalse(((com.tencent.wework.setting.views.CommonItemView) again.findViewById(R.id.accept_new_member_join_view)).isChecked());
    }

    @Test
    public void theAdministratorWritesTheDescription() {
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        MeTab.press(manage.findViewById(R.id.enterprise_description_view));
        // The description row must start EnterpriseDesEditActivity for result, so the edited text
        // can come back to this screen.
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(EnterpriseDesEditActivity.class.getName(), edit.intent.getComponent().getClassName());

        EnterpriseDesEditActivity editor = confirm(edit.intent, "Tools");
        // A description within the limit finishes the editor with a result.
        assertTrue(editor.isFinishing());
        // Hands the editor's own result code and intent back to the manage screen, as the system
        // would when the editor closes.
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Runs the work queued while the result was handled, before the profile and the row are
        // read.
        idle();

        assertEquals("Tools", Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().description);
        assertTrue(shows(manage.findViewById(R.id.enterprise_description_view), "Tools"));
    }

    @Test
    public void aDescriptionOverAThousandCharactersIsRefused() {
        // Opens the editor on its own, with no manage screen behind it, because only its length
        // check is under test.
        Intent intent = new Intent(AppUtils.appContext, EnterpriseDesEditActivity.class);
        StringBuilder text = new StringBuilder();
        // Builds 1001 characters, one more than the thousand the test name allows.
        for (int i = 0; i < 1001; i++) {
            text.append('a');
        }
        EnterpriseDesEditActivity editor = confirm(intent, text.toString());

        // Refused text leaves the editor open and shows the length toast in place of a result.
        assertFalse(editor.isFinishing());
        assertEquals(AppUtils.getString(R.string.enterprisemgr_setting_toast_description_length_max), ShadowToast.getTextOfLatestToast());
    }

    /** A picture picked from the album is previewed with the enterprise's name; confirmed, it is uploaded and shown. */
    @Test
    public void theAdministratorChangesTheLogoToAPickedPicture() throws Exception {
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        ShadowActivity.IntentForResult preview = pick(manage);
        PreviewEnterpriseLogoActivity previewer = Robolectric.buildActivity(PreviewEnterpriseLogoActivity.class, preview.intent).setup().get();
        // The preview shows the name Acme, which was given in setUp.
        assertEquals("Acme", ((TextView) previewer.findViewById(R.id.corp_name)).getText().toString());
        // Button 8 of the preview's top bar confirms; the preview finishes, and only its result
        // code is handed back, with no data intent.
        MeTab.press(((TopBarView) previewer.findViewById(R.id.top_bar_view)).getButton(8));
        assertTrue(previewer.isFinishing());
        shadowOf(manage).receiveResult(preview.intent, shadowOf(previewer).getResultCode(), null);
        // Runs the upload and the refresh that the result handling queued.
        idle();

        String logo = EnterpriseService.getInstance().getAllEnterprises().get(0).getCorpLogo();
        // The stored logo is a file URI, and its bytes must equal those of the picked picture; the
        // manage screen's head image then shows that same URI.
        assertArrayEquals(Files.readAllBytes(picture().toPath()), Files.readAllBytes(new File(URI.create(logo)).toPath()));
        assertEquals(logo, ((EnterpriseImageView) manage.findViewById(R.id.common_item_head)).getImageUrl());
        // the current enterprise's page shows it too
        CurrentEnterpriseInfoActivity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class).setup().get();
        // The info page loads through queued work; after it runs, the logo layout must be visible
        // and show the same URI.
        idle();
        assertEquals(View.VISIBLE, info.findViewById(R.id.enterprise_logo_layout).getVisibility());
        assertEquals(logo, ((EnterpriseImageView) info.findViewById(R.id.cur_brief_logo)).getImageUrl());
    }

    @Test
    public void aPreviewLeftWithBackUploadsNothing() throws Exception {
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        ShadowActivity.IntentForResult preview = pick(manage);
        PreviewEnterpriseLogoActivity previewer = Robolectric.buildActivity(PreviewEnterpriseLogoActivity.class, preview.intent).setup().get();
        // Button 1 of the top bar leaves the preview, and its result code is handed back the same
        // way as on confirm, so the manage screen must tell the two apart and upload nothing here.
        MeTab.press(((TopBarView) previewer.findViewById(R.id.top_bar_view)).getButton(1));
        shadowOf(manage).receiveResult(preview.intent, shadowOf(previewer).getResultCode(), null);
        idle();

        assertTrue(previewer.isFinishing());
        // The logo is still the empty string it had after setUp.
        assertEquals("", EnterpriseService.getInstance().getAllEnterprises().get(0).getCorpLogo());
    }
}
