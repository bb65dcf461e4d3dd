/*
 * Robolectric tests that drive the colleague board's screens the way a user would: open an
 * activity, type into its EditTexts, press its buttons through MeTab, then drain the main looper
 * so posted work runs before anything is checked. Each test starts from logIn, which signs in and
 * enters one enterprise. Results are checked two ways: by the texts collected from a window's view
 * tree, and by the posts and comments held in ShadowColleagueBbsService.store(). The helpers open,
 * write, texts and firstEdit are shared by the tests, and write returns its editor so a test can
 * read the intent the editor started after sending.
 */
package com.tencent.wework.colleague.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowColleagueBbsService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The colleague board: writing a post, and the post list that shows it. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueBoardTest {

    @Before
    public void logIn() {
        // the board is an enterprise's: the user is a member of one and entered it
        SignedIn.logIn();
        // Adds an enterprise for the signed-in code and phone, so that corpsOf on the next line
        // has at least one entry and get(0) does not fail.
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Acme");
        long vid = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0).vid;
        // The enterprise's profile has to become current before GetCurrentProfile is read on the
        // next line; otherwise the login service taken there would belong to another profile.
        Application.getInstance().GetProfileManager().GetGrandProfileService().ChangeCurrentProfile(vid);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .switchAccountLogin(vid, "", null);
        // Runs the callbacks the switch of account posted to the main looper, so every test starts
        // once that login has completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drives the activity through create, start, postCreate(null) and visible, using an explicit
     * intent that names its class. It then idles the main looper so work queued during setup has
     * run before the caller looks at the screen.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the view tree depth first, parent before children, and appends the text of each
     * TextView that MeTab.seen accepts. An EditText is a TextView, so typed text is collected too.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && MeTab.seen(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * A fresh editor is opened on each call. The editor is returned without checking whether the
     * post went out, so each caller asserts the outcome itself.
     */
    private static ColleagueNewPostActivity write(String title, String content) {
        ColleagueNewPostActivity editor = open(ColleagueNewPostActivity.class);
        ((EditText) editor.findViewById(R.id.title_edit)).setText(title);
        ((EditText) editor.findViewById(R.id.content_edit)).setText(content);
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void aNewPostShowsInThePostList() {
        // A post that is sent finishes the editor, and the editor starts the post's detail screen,
        // which the next lines read.
        ColleagueNewPostActivity editor = write("Lunch on Friday", "Who is in?");
        assertTrue(editor.isFinishing());
        assertEquals(1, ShadowColleagueBbsService.store().posts().size());
        Intent detail = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.tencent.wework.colleague.controller.postdetail.PostDetailActivity", detail.getComponent().getClassName());

        // the board, opened from its row on the launcher's "me" tab
        View row = MeTab.open().get().findViewById(R.id.setting_colleague_bbs);
        // MeTab.click hands back the intent that pressing the row started, and that intent is then
        // used to build the board.
        Intent board = MeTab.click(row);
        assertEquals(ColleaguePostListActivity.class.getName(), board.getComponent().getClassName());
        // setup() runs the whole lifecycle, resume included, and so goes further than the open
        // helper.
        ColleaguePostListActivity list = Robolectric.buildActivity(ColleaguePostListActivity.class, board).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(list.getWindow().getDecorView(), shown);
        // contains on the joined string matches a substring. The check on the next line compares
        // whole entries against the load-more label, so a one-post list must show no load-more
        // row.
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday"));
        assertFalse(shown.toString(), shown.contains(list.getString(R.string.colleague_load_more)));
    }

    @Test
    public void aPostWrittenWhileTheBoardIsOpenShowsInIt() {
        // This post exists before the board opens, so it reaches the list through the board's
        // first load.
        write("Printer jam", "Third floor");
        Intent board = MeTab.click(MeTab.open().get().findViewById(R.id.setting_colleague_bbs));
        // The board is built only once here; the post sent further down can reach it only as an
        // update to a list that is already open.
        ColleaguePostListActivity list = Robolectric.buildActivity(ColleaguePostListActivity.class, board).setup().get();
        // the board stays open (not resumed anew) while its Post button's editor sends a post
        ColleagueNewPostActivity editor = Robolectric.buildActivity(ColleagueNewPostActivity.class,
                MeTab.click(list.findViewById(R.id.post_btn))).setup().get();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("Lunch on Friday");
        // The texts are read straight after this press, with no further idling of the looper.
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));

        List<String> shown = new ArrayList<>();
        texts(list.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday") && shown.toString().contains("Printer jam"));
    }

    @Test
    public void aColleaguesPostShowsOnTheOpenBoard() {
        // addUser returns the new colleague's id, which becomes the author of the pushed post
        // below.
        long ann = NativeCore.get().addUser("Ann Lee", "13800000001", NativeCore.get().rootDepartment());
        Intent board = MeTab.click(MeTab.open().get().findViewById(R.id.setting_colleague_bbs));
        ColleaguePostListActivity list = Robolectric.buildActivity(ColleaguePostListActivity.class, board).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Ann writes on her own phone; the server pushes her post to the board the user has open
        ShadowColleagueBbsService.store().postBy(ann, "Printer jam");
        // Lets the pushed change pass through the main looper to the open list before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(list.getWindow().getDecorView(), shown);
        // The author's name has to show alongside the post's title.
        assertTrue(shown.toString(), shown.toString().contains("Printer jam") && shown.toString().contains("Ann Lee"));
    }

    @Test
    public void aPostWithAPictureFromTheBoardShowsItInItsDetail() throws Exception {
        // the empty board, opened from the "me" tab: its Post button opens the editor
        Intent board = MeTab.click(MeTab.open().get().findViewById(R.id.setting_colleague_bbs));
        // No post has been written in this test, so the board is empty and its empty view's main
        // button is the way into the editor.
        ColleaguePostListActivity list = Robolectric.buildActivity(ColleaguePostListActivity.class, board).setup().get();
        ColleagueNewPostActivity editor = Robolectric.buildActivity(ColleagueNewPostActivity.class,
                MeTab.click(list.findViewById(R.id.empty_view_main_button))).setup().get();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("Beach day");
        MeTab.press(editor.findViewById(R.id.tools_bar_photo_button));
        // A real 40 by 30 PNG is written to the cache directory so that the path handed to the
        // callback points at a decodable image.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.tencent.wework.msg.controller.CustomAlbumActivity.PathsCallback picked = com.tencent.wework.common.intent.PendingMethod.get(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "extra_key_pending_callback");
        // Hands the callback a single path, as if that one picture had been picked.
        picked.onPathsReady(new String[] { picture.getPath() });
        shadowOf(Looper.getMainLooper()).idle();
        // the picked picture shows in the editor as a thumbnail
        View thumbnail = ((ViewGroup) editor.findViewById(R.id.photo_grid)).getChildAt(0);
        // The thumbnail must be visible and at least 40 dp tall, converted to pixels by
        // unnamed.AppUtils.dip2px.
        assertTrue(MeTab.seen(thumbnail) && thumbnail.getHeight() >= unnamed.AppUtils.dip2px(40));
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));

        // uploaded with the post, which its detail shows
        assertEquals(1, ShadowColleagueBbsService.store().posts().get(0).pictureList.length);
        // The detail is built from the intent the editor started after it sent the post.
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.seen(((ViewGroup) post.findViewById(R.id.photo_grid)).getChildAt(0)));
    }

    /** The device's keyboard, down now: asked for, it comes up under the screen, which pans up by its height. */
    private static void keyboard(final android.app.Activity screen) {
        InputMethodManager input = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first, so it starts down whatever state earlier setup left it in.
        input.hideSoftInputFromWindow(screen.getWindow().getDecorView().getWindowToken(), 0);
        // The shadow input manager calls this handler whenever the keyboard is shown or hidden.
        // Bottom padding of 200 px on the content view's parent stands for the keyboard's height
        // while it is up, and the padding goes back to 0 once it is hidden.
        shadowOf(input).setSoftInputVisibilityHandler(shown -> {
            View window = (View) screen.findViewById(android.R.id.content).getParent();
            window.setPadding(0, 0, 0, shown ? 200 : 0);
        });
    }

    @Test
    public void thePostDetailTakesAReply() {
        // Touch mode is switched on before the detail is built, so the screen starts in it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a touch screen, which the user's finger works
        Intent detail = shadowOf(write("Lunch on Friday", "Who is in?")).getNextStartedActivity();
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, detail)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        keyboard(post);
        List<String> shown = new ArrayList<>();
        texts(post.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday"));

        // This press opens the comment input, so editor_main_input is used only after it; the send
        // button then submits the typed text.
        MeTab.press(post.findViewById(R.id.editor_send_comment));
        ((EditText) post.findViewById(R.id.editor_main_input)).setText("Count me in");
        MeTab.press(post.findViewById(R.id.send_button));
        // Advances the clock by a second, so delayed work such as the scroll to the new comment
        // runs before the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the list scrolls to the new comment

        assertEquals("Count me in", ShadowColleagueBbsService.store().comments().get(0).content);
        ArrayList<View> comment = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose text contains the given string, ignoring
        // case.
        post.findViewById(R.id.reply_list_view).findViewsWithText(comment, "Count me in", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!comment.isEmpty() && MeTab.seen(comment.get(0)));

        // the user's own comment offers its Delete, which takes it off once confirmed
        MeTab.press(((View) comment.get(0).getParent()).findViewById(R.id.delete));
        // The latest dialog is the delete confirmation, and its positive button removes the
        // comment from the store.
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(ShadowColleagueBbsService.store().comments().isEmpty());
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myPostsAndASearch() {
        write("Lunch on Friday", "Who is in?");
        write("Printer jam", "Third floor");

        ColleagueCreatedPostListActivity mine = open(ColleagueCreatedPostListActivity.class);
        List<String> shown = new ArrayList<>();
        texts(mine.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday") && shown.toString().contains("Printer jam"));

        SearchPostActivity search = open(SearchPostActivity.class);
        firstEdit(search.findViewById(R.id.top_nav_bar)).setText("printer");
        // Moves the clock 600 ms ahead, so a search posted with a delay no longer than that has
        // run before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        shown.clear();
        texts(search.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Printer jam"));
        // The query "printer" has to match "Printer jam" and nothing in "Lunch on Friday".
        assertFalse(shown.toString(), shown.toString().contains("Lunch on Friday"));
    }

    @Test
    public void aPostWithoutATitleIsNotSent() {
        // The title is whitespace only, so the editor has to stay open and nothing may reach the
        // store.
        ColleagueNewPostActivity editor = write("   ", "Only a body");
        assertFalse(editor.isFinishing());
        assertTrue(ShadowColleagueBbsService.store().posts().isEmpty());
    }

    @Test
    public void anonymityTurnedOffAndOnAgainStillPostsUnderTheAnonymousName() {
        ColleagueNewPostActivity editor = open(ColleagueNewPostActivity.class);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("Pay rise?");
        View anonymous = editor.findViewById(R.id.tools_bar_anonymous_button);
        // Three presses switch anonymity on, off and on again; an odd number of presses leaves it
        // on.
        MeTab.press(anonymous);
        MeTab.press(anonymous);
        MeTab.press(anonymous);
        String name = ((TextView) editor.findViewById(R.id.anonymous_name)).getText().toString();
        assertTrue(name, name.startsWith("Anonymous") && MeTab.seen(editor.findViewById(R.id.anonymous_name)));
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        shadowOf(Looper.getMainLooper()).idle();
        // The author name stored with the post has to equal the anonymous name the editor showed
        // before sending.
        assertEquals(name, ShadowColleagueBbsService.store().posts().get(0).userInfo.name);
    }

    @Test
    public void aFullPageOfCommentsTellsThatMoreMayFollow() {
        write("Lunch on Friday", "Who is in?");
        // from is the anchor for the page requests below; only its postId is set at first, taken
        // from the single stored post.
        final com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId from =
                new com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId();
        from.postId = ShadowColleagueBbsService.store().posts().get(0).id;
        for (String text : new String[] { "Me", "Me too", "And me" }) {
            // Three comments are created, one after another, on the same post, and their callbacks
            // are ignored.
            unnamed.ColleagueBbsManager.getInstance().createComment(from.postId, text, false, null, (op, error, comment) -> { });
        }
        shadowOf(Looper.getMainLooper()).idle();
        final List<Boolean> hasMore = new ArrayList<>();
        com.tencent.wework.foundation.logic.ColleagueBbsService.getService().getPostCommentList(from, 2, 2, false,
                (error, id, forward, moreForward, backward, moreBackward) -> hasMore.add(moreForward));
        com.tencent.wework.foundation.logic.ColleagueBbsService.getService().forwardGetPostCommentList(from, 3,
                (error, id, forward, more) -> hasMore.add(more));
        shadowOf(Looper.getMainLooper()).idle();
        // a page of 2 asked for 2, then the last 3 comments asked for 3, may each have more; a short page has none
        from.commentId = 2;
        // The same request as the first, but anchored at commentId 2, which per the expected list
        // yields a page with nothing more.
        com.tencent.wework.foundation.logic.ColleagueBbsService.getService().getPostCommentList(from, 2, 2, false,
                (error, id, forward, moreForward, backward, moreBackward) -> hasMore.add(moreForward));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true, true, false]", hasMore.toString());
    }

    @Test
    public void aStarredPostIsInTheFollowedList() {
        Intent detail = shadowOf(write("Lunch on Friday", "Who is in?")).getNextStartedActivity();
        ShadowColleagueBbsService.store().posts().get(0).isPostCreater = false; // a colleague's post, which the user may star
        write("Printer jam", "Third floor");
        // The detail belongs to the first post. It is built after the second write, so two posts
        // exist and only the starred one may appear in the followed list.
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, detail)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(post.findViewById(R.id.star_btn));
        shadowOf(Looper.getMainLooper()).idle();

        ColleagueFollowedPostListActivity followed = open(ColleagueFollowedPostListActivity.class);
        List<String> shown = new ArrayList<>();
        texts(followed.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday"));
        assertFalse(shown.toString(), shown.toString().contains("Printer jam"));

        // unfollowed from its row's long-press menu, or from its open detail, the post leaves the list
        MeTab.longPress(followed.mPostListView.getChildAt(followed.mPostListView.getHeaderViewsCount()));
        // Picks the first entry of the long-press menu, which this test relies on to unfollow the
        // post.
        MeTab.tap((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 0);
        assertFalse(MeTab.texts(followed.getWindow().getDecorView()).contains("Lunch on Friday"));
        // Starring again from the still-open detail follows the post once more, and a newly opened
        // list must show it.
        MeTab.press(post.findViewById(R.id.star_btn));
        ColleagueFollowedPostListActivity again = open(ColleagueFollowedPostListActivity.class);
        assertTrue(MeTab.texts(again.getWindow().getDecorView()).contains("Lunch on Friday"));
        // Unstarring from the detail has to remove the post from the list that is already open,
        // without reopening it.
        MeTab.press(post.findViewById(R.id.star_btn));
        assertFalse(MeTab.texts(again.getWindow().getDecorView()).contains("Lunch on Friday"));
    }

    @Test
    public void aPostWithATopicIsListedUnderTheTopic() {
        // The deployment offers the board with topics; the administrator set one up.
        WwLoginKeys.DomainsInfo domains = new WwLoginKeys.DomainsInfo();
        domains.colleagueV2 = true;
        // Serialises a DomainsInfo with colleagueV2 set and hands the bytes to DomainInfo.refresh,
        // which turns on the topic tools for the editor.
        DomainInfo.refresh(MessageNano.toByteArray(domains));
        ShadowColleagueBbsService.store().addTag("Food");
        // This post is written without a topic, so the tag list must leave it out.
        write("Printer jam", "Third floor");

        ColleagueNewPostActivity editor = open(ColleagueNewPostActivity.class);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("Lunch on Friday");
        ((EditText) editor.findViewById(R.id.content_edit)).setText("Who is in?");
        MeTab.press(editor.findViewById(R.id.tools_bar_topic_button));
        shadowOf(Looper.getMainLooper()).idle();
        View topics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView topicList = topics.findViewById(R.id.colleague_topic_list);
        // Row 0 is the only tag that was added, "Food"; the close button then dismisses the popup
        // before the post is sent.
        MeTab.tap(topicList, 0);
        MeTab.press(topics.findViewById(R.id.colleague_iv_close));
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        shadowOf(Looper.getMainLooper()).idle();

        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(editor).getNextStartedActivity())
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of detail_ll_content is the topic label, and pressing it starts the
        // tag's post list.
        TextView topic = (TextView) ((ViewGroup) post.findViewById(R.id.detail_ll_content)).getChildAt(0);
        assertEquals("Food", topic.getText().toString());
        MeTab.press(topic);
        ColleagueTagPostListActivity list = Robolectric.buildActivity(ColleagueTagPostListActivity.class,
                shadowOf(post).getNextStartedActivity()).create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(list.getWindow().getDecorView(), shown);
        // "#Food#" must be a whole entry in the collected texts, while the title only has to
        // appear somewhere in them.
        assertTrue(shown.toString(), shown.contains("#Food#") && shown.toString().contains("Lunch on Friday"));
        assertFalse(shown.toString(), shown.toString().contains("Printer jam"));
    }

    @Test
    public void theOlderPostListShowsTheBoard() {
        write("Lunch on Friday", "Who is in?");
        // The list is given extra_data_source 0 and one post already in the store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColleaguePostListBakActivity.class)
                .putExtra("extra_data_source", 0);
        ColleaguePostListBakActivity list = Robolectric.buildActivity(ColleaguePostListBakActivity.class, intent)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(list.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Lunch on Friday"));
    }
}
