/*
 * Displays one forum post with its comment thread, a comment editor, topic tags and share actions.
 * PostDetailState holds everything tied to the current post: the IntentParam, the PostController,
 * the CommentLoader, the ReplyListAdapter, the read map and the reply target. PostDetailViews
 * holds the bound views and keeps them across posts. onCreate binds the views, reads the
 * IntentParam and starts loading the post; postCallback then draws the header, and loadComments
 * fills the adapter through firstCommentsCallback and replyCallback. Scroll events save the
 * reading position and fill placeholder gaps, and sharing goes through a selector screen with
 * request code 1000 or through ShareRunnable.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.wework.colleague.controller.ColleagueTagPostListActivity;
import com.tencent.wework.colleague.controller.PostDetailEditor;
import com.tencent.wework.colleague.view.ObservableScrollView;
import com.tencent.wework.colleague.view.PostBodyView;
import com.tencent.wework.colleague.view.TopicFlowLayout;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmojiInputLayout;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IForumServiceObserver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.ImageFileUtil;
import unnamed.StringUtils2;
import unnamed.ColleagueBbsManager;
import unnamed.ReplyListAdapter;
import unnamed.PostController;
import unnamed.CommentLoader;
import unnamed.PostComment;
import unnamed.Post;
import unnamed.CommentCursor;
import unnamed.ColleagueBbsUserHelper;
import unnamed.ColleagueBbsShareUtil;
import unnamed.ColleagueBbsUtil;
import unnamed.MenuItem2;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.ShareLauncher;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.CustomListDialog;
import unnamed.SelectFactory;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.MessageItem2;
import unnamed.MessageManager;

/**
 * Serves as its own list scroll listener, keyboard listener and top bar listener;
 * setupReplyScroll, setupKeyboard and initTopBarView register it in those roles.
 */
public class PostDetailActivity extends SuperActivity
  implements AbsListView.OnScrollListener, EmojiInputLayout.OnKeyBoardListener, TopBarView.OnButtonClickedListener
{
  /**
   * The topic strip views are bound in setupTopicViews. The two shadow views are toggled by the
   * strip's scroll callbacks, and topicFlowLayout is filled by loadTopics.
   */
  private ObservableScrollView topicScrollView;
  private RelativeLayout topicContainer;
  private View leftShadowView;
  private View rightShadowView;
  private TopicFlowLayout topicFlowLayout;
  /**
   * Holds all data for the current post. onNewIntent swaps in a new instance, so commentsLoaded,
   * scrolledToTarget, the read map and the reply target all start over for the new post.
   */
  private PostDetailState state = new PostDetailState();
  /**
   * Bound once in bindViews and not rebound in onNewIntent, so one set of views serves every post
   * this activity shows.
   */
  private final PostDetailViews views = new PostDetailViews();
  /**
   * The list row that scrollToReply last scrolled to, so opening the editor or toggling the emoji
   * panel can repeat that scroll. -1 means the end of the list or no row; it is reset when both
   * input panels close with an empty editor.
   */
  private int pendingScrollPosition = -1;
  /**
   * The pixel height of the tapped reply row. scrollToReply subtracts it from the list height so
   * that row sits just above the input area.
   */
  private int pendingScrollOffset = 0;
  /**
   * Receives the PostController's loading events for the current post and turns each one into
   * progress, header, editor or comment updates.
   */
  private final PostController.PostCallback postCallback = new PostController.PostCallback()
  {
    @Override
    public void onStartLoading()
    {
      // null shows the progress indicator with no message text.
      PostDetailActivity.this.showProgress(null);
    }

    @Override
    public boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId postId, Post post)
    {
      // Both first-load and later-update events redraw the header and set editor mode. Only this
      // event and onLoadFinished also start comments, and loadComments ignores repeat calls
      // through commentsLoaded.
      PostDetailActivity.this.updateView();
      PostDetailActivity.this.updateEditorMode();
      PostDetailActivity.this.loadComments();
      return false;
    }

    @Override
    public void onPostUpdated(ColleagueBbsProtocol.BBSPostId postId, Post post)
    {
      PostDetailActivity.this.updateView();
      PostDetailActivity.this.updateEditorMode();
    }

    @Override
    public void onStartRefreshing()
    {
      // The spinner appears only while nothing has been cached yet. A post already taken from the
      // manager's cache refreshes without blocking the screen.
      if (ColleagueBbsUtil.isEmptyPost(PostDetailActivity.this.state.postController.getPost()))
        PostDetailActivity.this.showProgress(null);
    }

    @Override
    public void onLoadFinished()
    {
      PostDetailActivity.this.dismissProgress();
      // Once loading ends, the post is marked read and comments are started (a no-op if already
      // started). The comment loader then gets the final Post, so later loads use the refreshed
      // data.
      PostDetailActivity.this.markPostRead();
      PostDetailActivity.this.loadComments();
      PostDetailActivity.this.state.postController.refreshUserInfo();
      PostDetailActivity.this.state.commentLoader.setPost(PostDetailActivity.this.state.postController.getPost());
    }

    @Override
    public void onPostIdResolved(String extraText, ColleagueBbsProtocol.BBSPostId postId)
    {
      // The resolved id is adopted only if it belongs to the link text now in state. An answer for
      // an earlier link, for example one that arrives after onNewIntent replaced the state, is
      // ignored.
      if (StringUtil3.isEqual(PostDetailActivity.this.state.postParam.extraText, extraText))
        PostDetailActivity.this.state.postParam.postId = postId;
    }

    @Override
    public void onError(int errorCode)
    {
      PostDetailActivity.this.dismissProgress();
      PostDetailActivity.this.markPostRead();
      // A post counts as gone either on error 1001 or when the cached info already carries
      // isDeleted.
      ColleagueBbsProtocol.PostCompleteInfo postInfo = PostDetailActivity.this.state.postController.getPostInfo();
      // 1001: the post no longer exists
      if ((1001 == errorCode) || ((postInfo != null) && (postInfo.isDeleted)))
      {
        // The error page covers the content and the editor is hidden, so no comment can be written
        // to a deleted post.
        ViewUtil.show(PostDetailActivity.this.views.errorPage);
        PostDetailActivity.this.views.errorPage.setDescText(AppUtils.getString(R.string.post_delete_error_page));
        ViewUtil.hide(PostDetailActivity.this.views.editor);
      }
    }
  };
  /**
   * Registered in onCreate and removed in onDestroy. Add and delete events are ignored; only
   * updates to the post on screen change the view.
   */
  IForumServiceObserver forumObserver = new IForumServiceObserver()
  {
    @Override
    public void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfos)
    {
    }

    @Override
    public void onDeletePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfos)
    {
    }

    @Override
    public void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfos)
    {
      // Updates are skipped until a post id is known, as when a link has not been resolved yet.
      if ((PostDetailActivity.this.state.postParam.postId != null) && (!AppUtils.isEmpty(postInfos)))
      {
        // The do-while loop stops at the first non-null entry whose id matches the current post,
        // or sets postInfo to null when the list runs out. For the list [null, otherPost,
        // thisPost] it skips two entries and stops at the third.
        Iterator<ColleagueBbsProtocol.PostCompleteInfo> iterator = postInfos.iterator();
        ColleagueBbsProtocol.PostCompleteInfo postInfo;
        do
        {
          if (!iterator.hasNext())
          {
            postInfo = null;
            break;
          }
          postInfo = iterator.next();
        }
        while ((postInfo == null) || (!ColleagueBbsUtil.isSamePostId(postInfo.id, PostDetailActivity.this.state.postParam.postId)));
        if (postInfo != null)
        {
          // The matching info is rebuilt as a Post and given to both the controller and the
          // comment loader, so the header and later comment loads use the same version.
          Post post = Post.of(postInfo);
          PostDetailActivity.this.state.postController.update(post);
          PostDetailActivity.this.state.commentLoader.setPost(post);
          // The adapter gets the new post info and the shared read map. Replies are then reloaded
          // around the last visible row, and the header counts are refreshed.
          PostDetailActivity.this.state.replyAdapter.setData(null, PostDetailActivity.this.state.postController.getPostInfo(), PostDetailActivity.this.state.commentReadMap);
          PostDetailActivity.this.forceLoadReplies("onPostListChanged");
          PostDetailActivity.this.updateReplyCount();
        }
      }
    }
  };
  /**
   * Runs once loadConfig completes. The show-party setting is copied into ColleagueBbsUserHelper
   * before the adapter redraws, so the redrawn rows and header use the new setting.
   */
  private ColleagueBbsManager.ConfigCallback partyListener = new ColleagueBbsManager.ConfigCallback()
  {
    @Override
    public void onResult(boolean success)
    {
      PostDetailActivity.this.loadTopics();
      ColleagueBbsProtocol.BBSShowParty showParty = ColleagueBbsManager.getInstance().getShowParty();
      ColleagueBbsUserHelper.getInstance().setShowParty(showParty);
      PostDetailActivity.this.state.replyAdapter.notifyDataSetChanged();
      PostDetailActivity.this.refreshHeader();
    }
  };
  private ColleagueBbsUserHelper.DepartmentPathCallback departmentListener = new ColleagueBbsUserHelper.DepartmentPathCallback()
  {
    @Override
    public void onDepartmentPath(long userId, String department)
    {
      // The department name arrives asynchronously after requestDepartmentName in loadAuthorName
      // and is written straight into the header.
      PostDetailActivity.this.views.postBodyView.updater.setDepartment(department);
    }
  };
  /**
   * Answers the loadLocal call in loadComments. It passes false to updateComments, while
   * replyCallback passes true, so the adapter can tell the first local fill from later loads.
   */
  ColleagueBbsService.BothwardGetPostCommentListCallBack firstCommentsCallback = new ColleagueBbsService.BothwardGetPostCommentListCallBack()
  {
    @Override
    public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId startId, List<ColleagueBbsProtocol.PostCommentInfo> comments, boolean hasMore, List<ColleagueBbsProtocol.PostCommentInfo> otherComments, boolean otherHasMore)
    {
      Logger.w("PostDetailActivity", "getLocalCommentCallback errorcode=", errorCode, " forward size", AppUtils.getSize(otherComments), " backwardSize", AppUtils.getSize(otherComments), " start=", startId);
      if (errorCode == 0)
        PostDetailActivity.this.updateComments(false, comments, otherComments);
    }
  };
  /**
   * Shared by every loadAround and loadFrom call, so each later comment load ends in
   * updateComments with the flag set to true.
   */
  ColleagueBbsService.BothwardGetPostCommentListCallBack replyCallback = new ColleagueBbsService.BothwardGetPostCommentListCallBack()
  {
    @Override
    public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId startId, List<ColleagueBbsProtocol.PostCommentInfo> comments, boolean hasMore, List<ColleagueBbsProtocol.PostCommentInfo> otherComments, boolean otherHasMore)
    {
      Logger.w("PostDetailActivity", "replyListUpdateCallBack2 errorcode=", errorCode, " forward size", AppUtils.getSize(otherComments), " backwardSize", AppUtils.getSize(otherComments), " start=", startId);
      if (errorCode == 0)
        PostDetailActivity.this.updateComments(true, comments, otherComments);
    }
  };
  /**
   * Handles taps on comment rows. Profiles open only for comments that are not anonymous, carry a
   * user and belong to a post of the current company.
   */
  private final ReplyListAdapter.ReplyClickListener replyItemListener = new ReplyListAdapter.ReplyClickListener()
  {
    @Override
    public void onContentClick(PostComment comment)
    {
      // Both the content tap and the long press open the commenter's contact card under the same
      // conditions.
      if ((comment != null) && (!comment.isAnonymous()) && (comment.user != null) && (!PostDetailActivity.this.isOtherCorpPost()))
        ContactDetailActivity.start(PostDetailActivity.this, 4, 0, comment.getUserId());
    }

    @Override
    public void onLongPress(PostComment comment)
    {
      if ((comment != null) && (!comment.isAnonymous()) && (comment.user != null) && (!PostDetailActivity.this.isOtherCorpPost()))
        ContactDetailActivity.start(PostDetailActivity.this, 4, 0, comment.getUserId());
    }

    @Override
    public void onAuthorClick(final PostComment comment)
    {
      // Asks for confirmation first; only the positive button goes on to deleteComment.
      DialogUtil.showConfirmDialog(PostDetailActivity.this, AppUtils.getString(R.string.post_comment_delete_dialog_title), null, AppUtils.getString(R.string.colleague_bbs_delete_confirm), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // -1: positive button
          if (which == DialogInterface.BUTTON_POSITIVE)
            PostDetailActivity.this.deleteComment(comment);
        }
      });
    }

    @Override
    public void onReplyItemClick(ListView listView, View itemView, final PostComment comment, int position)
    {
      // Taps are ignored until the post has loaded and the row has comment info.
      if ((comment == null) || (comment.commentInfo == null) || (ColleagueBbsUtil.isEmptyPost(PostDetailActivity.this.state.postController.getPost())))
        return;
      // Tapping your own comment offers deletion. Tapping anyone else's starts a reply, unless the
      // post carries the 64 flag bit, in which case nothing happens.
      if (comment.isCreator())
      {
        DialogUtil.showConfirmDialog(PostDetailActivity.this, AppUtils.getString(R.string.post_comment_delete_dialog_title), null, AppUtils.getString(R.string.colleague_bbs_delete_confirm), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            if (which == DialogInterface.BUTTON_POSITIVE)
              PostDetailActivity.this.deleteComment(comment);
          }
        });
      }
      else if (!PostDetailActivity.this.state.postController.getPost().hasFlagBit64())
      {
        // The reply target is read by onSend, which passes it to createComment, and by
        // updateEditorState, which shows the name in the editor.
        PostDetailActivity.this.state.replyToCommentId = comment.commentInfo.id;
        PostDetailActivity.this.state.replyToName = comment.getDisplayName();
        PostDetailActivity.this.showKeyboard();
        PostDetailActivity.this.updateEditorState();
        // The adapter position is turned into a list row by adding the header count: with one
        // header, adapter position 3 is row 4. The row's height becomes the offset that
        // scrollToReply uses.
        PostDetailActivity.this.scrollToReply(PostDetailActivity.this.views.replyListView.getHeaderViewsCount() + position, itemView.getHeight());
      }
    }

    @Override
    public void onCountClick(PostComment comment)
    {
      // The count tap opens the profile of replyUser, the user being replied to, through
      // getBbsUserId, and skips anonymous forum users.
      if ((comment != null) && (!comment.isBbsAnonymous()) && (comment.replyUser != null) && (!PostDetailActivity.this.isOtherCorpPost()))
        ContactDetailActivity.start(PostDetailActivity.this, 4, 0, comment.getBbsUserId());
    }

    @Override
    public void onAvatarClick(final PostComment comment)
    {
      // Offers a one-item copy menu for the comment text. The item id is the resource
      // R.string.copy, which the switch below matches.
      if ((comment == null) || (comment.commentInfo == null) || (comment.commentInfo.content == null))
        return;
      List<MenuItem2> menuItems = new ArrayList<>();
      menuItems.add(new MenuItem2(AppUtils.getString(R.string.menu_copy), R.string.copy));
      DialogUtil.showItemList(PostDetailActivity.this, null, menuItems, new CustomListDialog.ItemSelectionListener()
      {
        @Override
        public void onItemSelected(MenuItem2 menuItem)
        {
          if (menuItem != null)
          {
            switch (menuItem.itemId)
            {
            case R.string.copy:
              AppUtils.copyText("comment", comment.commentInfo.content);
              break;
            default:
              break;
            }
          }
        }
      });
    }
  };
  private final PostBodyView.PostBodyClickListener postBodyListener = new PostBodyView.PostBodyClickListener()
  {
    @Override
    public void onImageClick(View view, int index, String url)
    {
      // The URLs come from the post info, not from the tapped view; index chooses which page the
      // pager opens on.
      String[] urls = ColleagueBbsUtil.getPictureUrls(PostDetailActivity.this.state.postController.getPostInfo());
      Logger.d("PostDetailActivity", "onPostImageClicked index=", index, " urls.size=", urls == null ? "null" : Integer.valueOf(urls.length));
      if (urls != null)
        CommonImagePagerActivity.startImagePagerWithWaterMask(PostDetailActivity.this, 0, urls, index, false, true, true, EnterpriseManager.isImageWatermarking());
    }

    @Override
    public void onImageLongClick(View view, int index, String url)
    {
      Logger.d("PostDetailActivity", "onPostImageLongClicked", index);
      if (view != null)
      {
        // The view is assumed to be an ImageView. Its bitmap is read only later, in saveImage, on
        // a background thread.
        final ImageView imageView = (ImageView)view;
        List<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.menu_save_to_local), R.string.menu_save_to_local));
        DialogUtil.showItemList(PostDetailActivity.this, null, menuItems, new CustomListDialog.ItemSelectionListener()
        {
          @Override
          public void onItemSelected(MenuItem2 menuItem)
          {
            if (menuItem != null)
            {
              switch (menuItem.itemId)
              {
              case R.string.menu_save_to_local:
                saveImage(imageView);
                break;
              default:
                break;
              }
            }
          }
        });
      }
    }

    @Override
    public void onViewClick(View view, int action)
    {
      // The action codes come from PostBodyView: 2 opens the author, 3 calls openPostAttachments,
      // 5 toggles follow and 6 opens the more menu. Any other code is ignored.
      switch (action)
      {
      case 2:
        PostDetailActivity.this.openAuthorProfile();
        break;
      case 3:
        PostDetailActivity.this.openPostAttachments();
        break;
      case 5:
        PostDetailActivity.this.togglePostFollow();
        break;
      case 6:
        PostDetailActivity.this.showMoreMenu();
        break;
      default:
        break;
      }
    }

    @Override
    public void onViewLongClick(View view, int action)
    {
      switch (action)
      {
      // A long press with action 4 offers to copy the post text.
      case 4:
        PostDetailActivity.this.copyPostContent();
        break;
      default:
        break;
      }
    }

    private void saveImage(final ImageView imageView)
    {
      // Writing the bitmap to the album runs off the UI thread. Catching Throwable means a
      // drawable that is not a BitmapDrawable, or a failed save, only gets logged.
      ThreadUtil.runInBackground(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            BitmapDrawable drawable = (BitmapDrawable)imageView.getDrawable();
            if (drawable != null)
            {
              Bitmap bitmap = drawable.getBitmap();
              String path = ImageFileUtil.saveToAlbum(PostDetailActivity.this, bitmap);
              // An empty path means the album save failed. On success the gallery is told about
              // the new file before the toast appears.
              if (TextUtils.isEmpty(path))
              {
                ToastUtil.show(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
              }
              else
              {
                ImageFileUtil.notifyGallery(PostDetailActivity.this, path);
                ToastUtil.show(AppUtils.getString(R.string.image_save_to_album), 1);
              }
            }
          }
          catch (Throwable e)
          {
            Logger.e("PostDetailActivity", "saveImage err: ", e);
          }
        }
      });
    }
  };

  /**
   * The IntentParam is parcelled under "key_post_param", the same key that loadPostFromIntent
   * reads back.
   */
  public static Intent createIntent(Context context, IntentParam param)
  {
    Intent intent = new Intent();
    intent.setClass(context, PostDetailActivity.class);
    intent.putExtra("key_post_param", param);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // bindViews must run first because loadPostFromIntent writes to loadingPlaceholder and the top
    // bar and sets the adapter on replyListView.
    bindViews();
    loadPostFromIntent();
    initUI();
    // Loading starts only after initUI has attached the keyboard, top bar, scroll and editor
    // listeners.
    subscribePost();
    ColleagueBbsService.getService().addPostListObserver(this.forumObserver);
  }

  @Override
  public void initView()
  {
    super.initView();
    // The watermark is applied after the base views are set up; shouldShowWaterMask decides
    // whether it is drawn.
    updateWaterMask();
  }

  @Override
  protected boolean shouldShowWaterMask()
  {
    return EnterpriseManager.isBbsWatermarking();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent makes loadPostFromIntent read the new parameters. The new state drops the old
    // adapter, read map and reply target. Views and listeners from onCreate are reused, so initUI
    // is not run again.
    setIntent(intent);
    this.state = new PostDetailState();
    hideInputMethod(null);
    loadPostFromIntent();
    subscribePost();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Pairs with addPostListObserver in onCreate, so update events stop reaching a destroyed
    // activity.
    ColleagueBbsService.getService().removePostListObserver(this.forumObserver);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 1000 is the request code that shareThisPost passes to the forward selector.
    if (1000 == requestCode)
      onShareResult(resultCode, data);
  }

  @Override
  public void finish()
  {
    // The soft keyboard is hidden before the activity closes.
    AppUtils.hideSoftInput(this);
    super.finish();
  }

  private void loadPostFromIntent()
  {
    Intent intent = getIntent();
    if (intent != null)
      this.state.postParam = ((IntentParam)intent.getParcelableExtra("key_post_param"));
    // scene 2: opened from a link
    if ((this.state.postParam != null) && (2 == this.state.postParam.fromScene))
    {
      // For a link, the loading placeholder is shown (0 is View.VISIBLE) and share button 8 is
      // disabled. refreshHeader re-enables it once content exists.
      this.state.postController.prepareForLink();
      ViewUtil.setVisibilityAndCheck(this.views.loadingPlaceholder, 0);
      this.views.topBarView.setButtonEnabled(8, false);
    }
    // Any cached copy of the post is shown right away, before the network load from subscribePost.
    this.state.postController.update(ColleagueBbsManager.getInstance().getPost(this.state.postController.getPostId()));
    // Every call builds a new adapter, so a post opened through onNewIntent never shows the
    // previous post's comments.
    setupReplyList();
  }

  private void setupReplyList()
  {
    this.state.replyAdapter = new ReplyListAdapter(this);
    this.state.replyAdapter.setOnReplyItemClickListener(this.replyItemListener);
    // Every adapter change, including addComment and removeComment, refreshes the header count and
    // the empty view.
    this.state.replyAdapter.registerDataSetObserver(new DataSetObserver()
    {
      @Override
      public void onChanged()
      {
        super.onChanged();
        PostDetailActivity.this.updateReplyCount();
        PostDetailActivity.this.updateEmptyView();
      }
    });
    this.views.replyListView.setAdapter(this.state.replyAdapter);
  }

  private void updateEmptyView()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // The empty hint follows the adapter count (0 rows shows it, one or more hides it), but the
      // 64 flag bit always hides it.
      if (this.state.replyAdapter.getCount() <= 0)
        this.views.postBodyView.updater.setEmptyViewVisible(true);
      else
        this.views.postBodyView.updater.setEmptyViewVisible(false);
      if (this.state.postController.getPost().hasFlagBit64())
        this.views.postBodyView.updater.setEmptyViewVisible(false);
    }
  }

  private void subscribePost()
  {
    // A link loads by its extraText; any other scene loads by postId. The forum config is
    // requested on every subscribe, and partyListener reacts to the result.
    if (2 == this.state.postParam.fromScene)
      this.state.postController.loadByLink(this.state.postParam.extraText, this.postCallback);
    else
      this.state.postController.load(this.state.postParam.postId, this.postCallback);
    ColleagueBbsManager.getInstance().loadConfig(this.partyListener);
  }

  private void bindViews()
  {
    // The layout must be set before any findViewById call below.
    setContentView(R.layout.colleague_post_detail_layout);
    this.views.rootView = ((EmojiInputLayout)findViewById(R.id.root_view));
    this.views.topBarView = ((TopBarView)findViewById(R.id.top_bar_view));
    this.views.replyListView = ((SuperListView)findViewById(R.id.reply_list_view));
    this.views.loadingPlaceholder = findViewById(R.id.post_loading_placeholder);
    this.views.editor = ((PostDetailEditor)findViewById(R.id.editor));
    this.views.errorPage = ((EmptyView)findViewById(R.id.error_page));
    // The post body becomes the list header here, before setupReplyList attaches the adapter.
    setupPostBody();
    setupTopicViews();
  }

  private void initUI()
  {
    setupKeyboard();
    initTopBarView();
    setupReplyScroll();
    setupEditor();
  }

  private void setupKeyboard()
  {
    this.views.rootView.setKeyBordListener(this);
  }

  private void initTopBarView()
  {
    // Button 1 is back, 2 is the title and 8 is share. The share icon depends on whether sharing
    // outside the app is allowed.
    this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    this.views.topBarView.setButton(2, 0, R.string.common_detail);
    this.views.topBarView.setButton(8, EnterpriseManager.isShareToWxAllowed() ? R.drawable.ic_topbar_share_icon : R.drawable.ic_topbar_forward_icon, 0);
    this.views.topBarView.setOnButtonClickedListener(this);
    this.views.topBarView.bindListView(this.views.replyListView);
  }

  private void setupPostBody()
  {
    this.views.postBodyView = new PostBodyView(this);
    this.views.postBodyView.setPostBodyClickListener(this.postBodyListener);
    // The title placeholder's height is changed later by setTopicVisible.
    this.views.postTitlePlaceholder = this.views.postBodyView.findViewById(R.id.post_title_placeholder);
    this.views.replyListView.addHeaderView(this.views.postBodyView);
  }

  private void setupReplyScroll()
  {
    // OVER_SCROLL_ALWAYS makes the list report over-scroll even when its rows do not fill the
    // screen. Those reports are what trigger reloading at the bottom.
    this.views.replyListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    this.views.replyListView.setOnScrollListener(this);
    this.views.replyListView.setOnOverScrolledListener(new SuperListView.OnOverScrolledListener()
    {
      // Over-scroll fires many times during one drag. Comparing the touch-down time allows only
      // one reload per touch gesture.
      long lastTouchDownTime = 0L;

      @Override
      public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
      {
        if ((PostDetailActivity.this.views.replyListView != null) && (PostDetailActivity.this.views.replyListView.getLastTouchDownTime() != this.lastTouchDownTime))
        {
          this.lastTouchDownTime = PostDetailActivity.this.views.replyListView.getLastTouchDownTime();
          // Direction 2 is the case the reload reason string labels SCROLL_TO_BOTTOM.
          if (PostDetailActivity.this.views.replyListView.getScrollDirection() == 2)
            PostDetailActivity.this.forceLoadReplies("onOverScrolled SCROLL_TO_BOTTOM");
        }
      }
    });
  }

  private void forceLoadReplies(String reason)
  {
    if ((!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost())) && (this.views.replyListView != null))
    {
      // Turns the last visible list row into an adapter index. With row 7 visible, one header and
      // no footer, the index is 6. When only the header is visible the result is negative and is
      // clamped to 0.
      int lastPosition = this.views.replyListView.getLastVisiblePosition() - this.views.replyListView.getHeaderViewsCount() - this.views.replyListView.getFooterViewsCount();
      if (lastPosition < 0)
        lastPosition = 0;
      long commentId = this.state.replyAdapter.getCommentIdAt(lastPosition);
      Logger.w("PostDetailActivity", "forceLoadReplyList reason=", reason, " lastPosition=", lastPosition, commentId);
      // Loads comments around that id; the result comes back through replyCallback.
      this.state.commentLoader.loadAround(this.state.postController.getPostId(), commentId, true, this.replyCallback);
    }
  }

  private void setupEditor()
  {
    this.views.editor.setEditorListener(new PostDetailEditor.Listener()
    {
      @Override
      public boolean canSend(String text)
      {
        return !StringUtil3.isEmpty(text);
      }

      @Override
      public void onReplyCleared()
      {
        // Clearing the reply chip also drops the target, so the next send creates a top-level
        // comment.
        PostDetailActivity.this.state.replyToCommentId = null;
        PostDetailActivity.this.state.replyToName = null;
      }

      @Override
      public void onSend(String text)
      {
        // Nothing is sent for blank text or before the post has loaded.
        if ((!StringUtils2.isBlank(String.valueOf(text))) && (!ColleagueBbsUtil.isEmptyPost(PostDetailActivity.this.state.postController.getPost())))
        {
          PostDetailActivity.this.showProgress(AppUtils.getString(R.string.colleague_posting));
          // The comment is anonymous only if anonymity is enabled for the whole forum and the
          // local toggle is on. A null replyToCommentId makes a top-level comment.
          ColleagueBbsManager.getInstance().createComment(PostDetailActivity.this.state.postController.getPostId(), text, PostDetailActivity.this.isAnonymousEnabled(), PostDetailActivity.this.state.replyToCommentId, new ColleagueBbsService.OperateCommentCallback()
          {
            @Override
            public void onResult(int opCode, int errorCode, ColleagueBbsProtocol.PostCommentInfo commentInfo)
            {
              Logger.w("PostDetailActivity", "requireCompose createComment onResult errorcode=", errorCode);
              // The progress indicator, keyboard, reply target and editor are reset whether the
              // send succeeds or fails.
              PostDetailActivity.this.dismissProgress();
              PostDetailActivity.this.hideInputMethod(null);
              PostDetailActivity.this.state.replyToCommentId = null;
              PostDetailActivity.this.views.editor.reset();
              if (errorCode == 0)
              {
                ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_succ), com.tencent.R.drawable.icon_success);
                // On success the new comment is appended and the list jumps to its end (-1). In
                // that branch scrollToReply ignores the offset argument.
                PostDetailActivity.this.state.replyAdapter.addComment(commentInfo);
                PostDetailActivity.this.scrollToReply(-1, PostDetailActivity.this.pendingScrollOffset);
                // Commenting on someone else's post also follows it.
                if (!PostDetailActivity.this.state.postController.getPost().isPostCreator())
                  PostDetailActivity.this.followPost();
              }
              else if (!PostDetailActivity.this.handlePostOpErrorAndLog(errorCode, "requireCompose"))
              {
                ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_fail), R.drawable.icon_fail);
              }
            }
          });
        }
      }

      @Override
      public void onEmojiClicked(boolean show)
      {
        if (show)
          PostDetailActivity.this.views.rootView.showEmojiPanelNow();
        else
          PostDetailActivity.this.views.rootView.hideEmojiPanel();
        // Opening or closing a panel changes the list height, so the last pending scroll is
        // applied again to keep the reply row visible.
        PostDetailActivity.this.scrollToReply(PostDetailActivity.this.pendingScrollPosition, PostDetailActivity.this.pendingScrollOffset);
      }

      @Override
      public void onEditorOpened(boolean opened)
      {
        if (opened)
          PostDetailActivity.this.showKeyboard();
        else
          PostDetailActivity.this.views.rootView.hideSoftInput();
        PostDetailActivity.this.scrollToReply(PostDetailActivity.this.pendingScrollPosition, PostDetailActivity.this.pendingScrollOffset);
        // After the editor opens or closes, comments are reloaded around the last adapter item.
        // With 5 items, count-- gives index 4.
        int count = PostDetailActivity.this.state.replyAdapter.getCount();
        if (count != 0)
        {
          ReplyListAdapter replyAdapter = PostDetailActivity.this.state.replyAdapter;
          count--;
          long commentId = replyAdapter.getCommentIdAt(count);
          PostDetailActivity.this.state.commentLoader.loadAround(PostDetailActivity.this.state.postController.getPostId(), commentId, true, PostDetailActivity.this.replyCallback);
        }
      }

      @Override
      public void onAnonymousClicked()
      {
        // The local toggle takes effect only when isAnonymousEnabled also passes the forum-wide
        // check.
        PostDetailActivity.this.state.anonymousMode = (!PostDetailActivity.this.state.anonymousMode);
        PostDetailActivity.this.updateEditorState();
      }
    });
  }

  private boolean isAnonymousEnabled()
  {
    // A forum-wide anonymity setting that is off overrides the local toggle.
    if (!ColleagueBbsUtil.isAnonymousEnabled())
      return false;
    return this.state.anonymousMode;
  }

  private void updateEditorMode()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // A post of the current company is editable. A post from another company switches the body
      // to its alternate mode and removes the editor, matching the check in showKeyboard.
      if (this.state.postController.getPostId().corpId == AccountManager.getCurrentCorpId())
      {
        this.views.postBodyView.setMode(false);
        this.views.editor.setEnabled(true);
        this.views.editor.setVisibility(View.VISIBLE);
      }
      else
      {
        this.views.postBodyView.setMode(true);
        this.views.editor.setEnabled(false);
        this.views.editor.setVisibility(View.GONE);
      }
    }
  }

  private void showKeyboard()
  {
    // The keyboard opens only for a loaded post of the current company, the same case in which
    // updateEditorMode shows the editor.
    if ((!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost())) && (this.state.postController.getPostId().corpId == AccountManager.getCurrentCorpId()))
      this.views.rootView.showSoftInput();
  }

  private void updateView()
  {
    // Redraws the header, editor and topics from whatever post the controller holds now.
    refreshHeader();
    updateEditorState();
    loadTopics();
  }

  private void refreshHeader()
  {
    if (ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // With no content, the placeholder stays visible and share button 8 is disabled. An empty
      // post makes every later step here pointless.
      ViewUtil.setVisibilityAndCheck(this.views.loadingPlaceholder, 0);
      this.views.topBarView.setButtonEnabled(8, false);
    }
    else
    {
      // 8 is View.GONE, which hides the placeholder once content exists.
      ViewUtil.setVisibilityAndCheck(this.views.loadingPlaceholder, 8);
      this.views.topBarView.setButtonEnabled(8, true);
      this.views.postBodyView.updater.setTitleText(this.state.postController.getPost().getTitle());
      this.views.postBodyView.updater.setContentText(this.state.postController.getPost().getContent());
      this.views.postBodyView.updater.setPictures(this.state.postController.getPostInfo().pictureList);
      // Menu permissions depend on whether the user created the post or is a company admin for it.
      this.views.postBodyView.updater.setPermissions(this.state.postController.getPostInfo().isPostCreater, ColleagueBbsUtil.isCorpAdmin(this.state.postController.getPostInfo()));
      this.views.postBodyView.updater.setTime(this.state.postController.getPost().getCreateTimeText());
      this.views.postBodyView.updater.setViewCount(this.state.postController.getPostInfo().readCount);
      this.views.postBodyView.updater.setInterested(this.state.postController.getPostInfo().hasFollowed, false);
      this.views.postBodyView.updater.setPending(this.state.postController.getPost().hasFlagBit64());
      // The reply count and author name are refreshed on every header redraw.
      updateReplyCount();
      loadAuthorName();
    }
  }

  private void loadAuthorName()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // Anonymous posts show the alias with no lookup. Named posts ask for the name and
      // department, which arrive later through callbacks.
      if (this.state.postController.getPost().isAnonymous())
      {
        this.views.postBodyView.updater.setName(this.state.postController.getPost().getAnonyName());
      }
      else
      {
        long authorId = this.state.postController.getPost().getAuthorId();
        ColleagueBbsUserHelper.getInstance().requestUserName(authorId, new ColleagueBbsUserHelper.UserNameCallback()
        {
          @Override
          public void onUserName(long userId, String name)
          {
            PostDetailActivity.this.views.postBodyView.updater.setName(name);
          }
        });
        ColleagueBbsUserHelper.getInstance().requestDepartmentName(authorId, this.departmentListener);
      }
    }
  }

  private void updateReplyCount()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // The comment count shown is the adapter's current row count, not a server total.
      this.views.postBodyView.updater.setCommentCount(this.state.replyAdapter.getCount());
      this.views.postBodyView.updater.setViewCount(this.state.postController.getPostInfo().readCount);
    }
  }

  private void updateEditorState()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // A null user info triggers refreshUserInfo. The editor is still set up now with null, and
      // the controller's later update event redraws it.
      ColleagueBbsProtocol.BBSUserInfo userInfo = this.state.postController.getPost().getAnonyInfo2(null);
      if (userInfo == null)
        this.state.postController.refreshUserInfo();
      // The editor is treated as open when either the emoji panel or the soft keyboard is showing.
      boolean inputShown = this.views.rootView.isEmojiPanelShown() || this.views.rootView.isSoftInputShown();
      this.views.editor.setupEditor(inputShown, isAnonymousEnabled(), this.state.replyToCommentId, this.state.replyToName, userInfo, this.state.postController.getPost().hasFlagBit64());
    }
  }

  private void openPostAttachments()
  {
    // Action 3 hands the post to deleteWithOptions with both options true, and only after the post
    // has loaded.
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
      this.state.postController.getPost().deleteWithOptions(this, true, true);
  }

  private void markPostRead()
  {
    // The readPost result is only logged; nothing on screen depends on it.
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
      ColleagueBbsManager.getInstance().readPost(this.state.postController.getPostId(), new ColleagueBbsService.OperatePostCallback()
      {
        @Override
        public void onResult(int opCode, int errorCode, ColleagueBbsProtocol.PostCompleteInfo postInfo)
        {
          Logger.w("PostDetailActivity", "markReadPost onResult opcode=", opCode, " errorcode=", errorCode, " postid=", PostDetailActivity.this.state.postController.getPostIdString());
        }
      });
  }

  private void updateComments(boolean fromReplyLoad, List<ColleagueBbsProtocol.PostCommentInfo> comments, List<ColleagueBbsProtocol.PostCommentInfo> otherComments)
  {
    // otherComments come first and comments after. Others [c1, c2] with comments [c3] give [c1,
    // c2, c3].
    List<ColleagueBbsProtocol.PostCommentInfo> allComments = new ArrayList<>();
    if (otherComments != null)
      allComments.addAll(otherComments);
    if (comments != null)
      allComments.addAll(comments);
    // fromReplyLoad is passed through so the adapter can treat the first local fill differently
    // from later loads.
    this.state.replyAdapter.setDataWithFlag(allComments, this.state.postController.getPostInfo(), this.state.commentReadMap, fromReplyLoad);
  }

  private void loadComments()
  {
    // commentsLoaded makes this run once per state, even though both onPostLoaded and
    // onLoadFinished call it.
    if ((!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost())) && (!this.state.commentsLoaded))
    {
      this.state.commentsLoaded = true;
      this.state.replyAdapter.setData(null, this.state.postController.getPostInfo(), this.state.commentReadMap);
      // Reads locally stored comments from 0 with the adapter's current count;
      // firstCommentsCallback delivers the result.
      this.state.commentLoader.loadLocal(this.state.postController.getPostId(), 0L, this.state.replyAdapter.getCount(), this.firstCommentsCallback);
      final ColleagueBbsProtocol.BBSPostId postId = this.state.postController.getPostId();
      // Once the ids arrive they are marked read, the adapter is refreshed, the list scrolls to
      // the target, and remote loading starts from a chosen comment.
      this.state.commentLoader.loadCommentIds(postId, new CommentLoader.CommentIdsCallback()
      {
        @Override
        public void onResult(ColleagueBbsProtocol.BBSPostId resultPostId, ColleagueBbsProtocol.PostCommentId targetId, List<Long> commentIds)
        {
          // Every returned id is marked read. A repeated id just overwrites its earlier entry.
          for (Long commentId : commentIds)
            PostDetailActivity.this.state.commentReadMap.put(commentId, true);
          PostDetailActivity.this.state.replyAdapter.setData(null, PostDetailActivity.this.state.postController.getPostInfo(), PostDetailActivity.this.state.commentReadMap);
          // Scrolls only on the first call per state, because scrollToComment sets
          // scrolledToTarget.
          PostDetailActivity.this.scrollToComment(targetId);
          CommentCursor cursor;
          ColleagueBbsProtocol.PostCommentId startId;
          // Without a target, resume from the saved reading position
          if ((targetId == null) && ((cursor = ColleagueBbsManager.getInstance().getPosition(PostDetailActivity.this.state.postController.getPostId())) != null))
          {
            startId = new ColleagueBbsProtocol.PostCommentId();
            startId.postId = postId;
            startId.commentId = cursor.commentId.commentId;
          }
          else
          {
            startId = targetId;
          }
          // With no target and no saved position, loading starts from comment id 1.
          if (startId == null)
          {
            startId = new ColleagueBbsProtocol.PostCommentId();
            startId.postId = postId;
            startId.commentId = 1L;
          }
          PostDetailActivity.this.state.commentLoader.loadFrom(startId, true, PostDetailActivity.this.replyCallback);
        }
      });
    }
  }

  private void togglePostFollow()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      // Chooses follow or unfollow from the cached hasFollowed flag and reports the matching
      // statistic.
      if (this.state.postController.getPostInfo().hasFollowed)
      {
        unfollowPost();
        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.BBS_BAR_POST_UNFOLLOW, 1);
      }
      else
      {
        followPost();
        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.BBS_BAR_POST_FOLLOW, 1);
      }
    }
  }

  private void followPost()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
      ColleagueBbsManager.getInstance().unstickPost(this.state.postController.getPostId(), new ColleagueBbsService.OperatePostCallback()
      {
        @Override
        public void onResult(int opCode, int errorCode, ColleagueBbsProtocol.PostCompleteInfo postInfo)
        {
          Logger.w("PostDetailActivity", "doStarPost onResult errorcode=", errorCode);
          // handlePostOpError runs first, so error 1001 shows the deleted-post dialog; the rest
          // runs only when errorCode is 0.
          if ((!PostDetailActivity.this.handlePostOpError(errorCode, "doStarPost")) && (errorCode == 0))
          {
            PostDetailActivity.this.state.postController.updateInfo(postInfo);
            PostDetailActivity.this.state.postController.getPostInfo().hasFollowed = true;
            PostDetailActivity.this.views.postBodyView.updater.setInterested(true, true);
          }
        }
      });
  }

  private void unfollowPost()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
      ColleagueBbsManager.getInstance().deletePost(this.state.postController.getPostId(), new ColleagueBbsService.OperatePostCallback()
      {
        @Override
        public void onResult(int opCode, int errorCode, ColleagueBbsProtocol.PostCompleteInfo postInfo)
        {
          Logger.w("PostDetailActivity", "doUnStarPost onResult errorcode=", errorCode);
          if ((!PostDetailActivity.this.handlePostOpError(errorCode, "doUnStarPost")) && (errorCode == 0))
          {
            PostDetailActivity.this.state.postController.updateInfo(postInfo);
            PostDetailActivity.this.state.postController.getPostInfo().hasFollowed = false;
            PostDetailActivity.this.views.postBodyView.updater.setInterested(false, true);
          }
        }
      });
  }

  private void deleteComment(final PostComment comment)
  {
    // A null comment is logged and ignored. A non-null comment is assumed to carry commentInfo.
    if (comment == null)
    {
      Logger.w("PostDetailActivity", "onDeleteComment null");
      return;
    }
    ColleagueBbsProtocol.PostCommentId commentId = comment.commentInfo.id;
    ColleagueBbsManager.getInstance().deleteComment(commentId, new ColleagueBbsService.OperateCommentCallback()
    {
      @Override
      public void onResult(int opCode, int errorCode, ColleagueBbsProtocol.PostCommentInfo commentInfo)
      {
        Logger.d("PostDetailActivity", "onDeleteComment errorcode=", errorCode);
        if (errorCode == 0)
        {
          // The post is refreshed so its counts change. removeComment then fires the adapter
          // observer, which updates the header count and the empty view.
          PostDetailActivity.this.state.postController.update();
          PostDetailActivity.this.state.replyAdapter.removeComment(comment);
          ToastUtil.showWithIcon(AppUtils.getString(R.string.comment_delete_success), com.tencent.R.drawable.icon_success);
        }
        else
        {
          ToastUtil.showWithIcon(AppUtils.getString(R.string.comment_delete_fail), R.drawable.icon_fail);
        }
      }
    });
  }

  private void copyPostContent()
  {
    if (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost()))
    {
      List<MenuItem2> menuItems = new ArrayList<>();
      menuItems.add(new MenuItem2(AppUtils.getString(R.string.menu_copy), R.string.copy));
      DialogUtil.showItemList(this, null, menuItems, new CustomListDialog.ItemSelectionListener()
      {
        @Override
        public void onItemSelected(MenuItem2 menuItem)
        {
          if (menuItem != null)
          {
            switch (menuItem.itemId)
            {
            case R.string.copy:
              // Copies the whole post content under the label from R.string.post.
              AppUtils.copyText(AppUtils.getString(R.string.post), PostDetailActivity.this.state.postController.getPost().getContent());
              break;
            default:
              break;
            }
          }
        }
      });
    }
  }

  private void openAuthorProfile()
  {
    // Opens the author's contact card only for a loaded, named post of the current company with
    // user info.
    if ((!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost())) && (!this.state.postController.getPost().isAnonymous()) && (!isOtherCorpPost()) && (this.state.postController.getPostInfo().userInfo != null))
      ContactDetailActivity.start(this, 4, 0, this.state.postController.getPostInfo().userInfo.userId);
  }

  private boolean isOtherCorpPost()
  {
    // Returns false while no post id is known, so the other-company limits do not apply before
    // loading.
    return (this.state.postController.getPostId() != null) && (AccountManager.getCurrentCorpId() != this.state.postController.getPostId().corpId);
  }

  private void hideInputMethod(View view)
  {
    // The emoji panel is always hidden. With a view, the keyboard is hidden through that view;
    // with null, through the activity.
    if (this.views.rootView != null)
      this.views.rootView.hideEmojiPanel();
    if (view == null)
      AppUtils.hideSoftInput(this);
    else
      AppUtils.hideSoftInput(view);
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int button)
  {
    switch (button)
    {
    case 1:
      finish();
      break;
    case 8:
      shareThisPost();
      break;
    default:
      break;
    }
  }

  private void shareThisPost()
  {
    // Request code 1000 sends the selector's result back through onActivityResult to
    // onShareResult.
    SelectFactory.startMsgForwardSelectNoOp(this, 1000, 1, 0L, 0L, null, "", buildShareSummary(), null);
  }

  private CharSequence buildShareSummary()
  {
    // Any failure while building the summary, such as a post not loaded yet, leaves the empty
    // string.
    String summary = "";
    try
    {
      String title = this.state.postController.getPost().getTitle();
      summary = TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link), title).toString();
    }
    catch (Throwable e)
    {
    }
    return summary;
  }

  private void showMoreMenu()
  {
    // Forward is always offered. The two outside-share entries appear only when isShareToWxAllowed
    // is true, and ShareRunnable's flag chooses between them.
    KeyedTaskList taskList = new KeyedTaskList();
    taskList.addItem(AppUtils.getString(R.string.common_forward), new Runnable()
    {
      @Override
      public void run()
      {
        PostDetailActivity.this.shareThisPost();
      }
    });
    if (EnterpriseManager.isShareToWxAllowed())
    {
      taskList.addItem(AppUtils.getString(R.string.web_link_op_wxfriend), new ShareRunnable(false));
      taskList.addItem(AppUtils.getString(R.string.web_link_op_share_timeline), new ShareRunnable(true));
    }
    DialogUtil.showProvidedList(this, null, taskList);
  }

  private void onShareResult(int resultCode, final Intent data)
  {
    // Only RESULT_OK continues; data holds the targets picked in the selector and is used once the
    // link is ready.
    if (resultCode == RESULT_OK)
      ColleagueBbsShareUtil.shareColleaguePost(this.state.postController.getPost(), new ColleagueBbsShareUtil.ShareCallback()
      {
        @Override
        public void onStart()
        {
          Logger.w("PostDetailActivity", "onMenuShare onStartRequestUrl");
          PostDetailActivity.this.showProgress(AppUtils.getString(R.string.colleague_post_share_loading));
        }

        @Override
        public void onSuccess(WwRichmessage.LinkMessage message)
        {
          String link = StringUtil3.bytesToString(message.linkUrl);
          Logger.w("PostDetailActivity", "onMenuShare onComplete link=", link);
          // The link can arrive after the activity has closed. In that case it is only logged and
          // nothing is forwarded.
          if ((!PostDetailActivity.this.isDestroyed()) && (!PostDetailActivity.this.isFinishing()))
          {
            PostDetailActivity.this.dismissProgress();
            MessageItem2 messageItem = MessageItem2.createFromMessage(MessageManager.buildMessage(13, message));
            // The forward mode is read from the selector's result, defaulting to 0 when data is
            // null.
            int opType = data == null ? 0 : data.getIntExtra("select_extra_key_forward_op_type", 0);
            List<MessageItem2> messageItems = null;
            // If the message item cannot be built, forwarding is attempted with a null list and
            // the result decides the toast.
            if (messageItem != null)
            {
              messageItems = new ArrayList<>();
              messageItems.add(messageItem);
            }
            boolean forwarded = MessageManager.forwardItemsFromIntentWithMode(PostDetailActivity.this, data, messageItems, false, opType);
            Logger.w("PostDetailActivity", "onMenuShare onComplete link=", link, " forwardMessage=", forwarded);
            if (forwarded)
              ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_share_succ), com.tencent.R.drawable.icon_success);
            else
              ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_share_fail), R.drawable.icon_fail);
          }
          else
          {
            Logger.w("PostDetailActivity", "onMenuShare onComplete link=", link);
          }
        }

        @Override
        public void onError(int errorCode)
        {
          Logger.w("PostDetailActivity", "onMenuShare onError errorcode=", errorCode);
          PostDetailActivity.this.dismissProgress();
          if (!PostDetailActivity.this.handlePostOpError(errorCode, "onMenuShare"))
            ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_share_fail), R.drawable.icon_fail);
        }
      });
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // A touch scroll (1) closes both input panels and turns on row highlighting. Idle (0) loads
    // any placeholder gaps now on screen.
    if (scrollState == 1)
    {
      this.views.rootView.hideEmojiPanel();
      this.views.rootView.hideSoftInput();
      if (this.state.replyAdapter != null)
        this.state.replyAdapter.setShowHighlight(true);
    }
    else if (scrollState == 0)
    {
      loadVisibleReplies();
    }
    // Remember the reading position once scrolling stops
    if ((scrollState == 0) && (!ColleagueBbsUtil.isEmptyPost(this.state.postController.getPost())))
    {
      // A negative index means the post body header is still at least partly visible.
      int firstPosition = this.views.replyListView.getFirstVisiblePosition() - this.views.replyListView.getHeaderViewsCount();
      Logger.d("PostDetailActivity", "getFirstVisiblePosition", firstPosition);
      if (firstPosition < 0)
      {
        // While the header is visible, any saved comment position is dropped and a pixel offset is
        // saved instead. A header top of -150 stores pageIndex 150, which scrollToComment later
        // replays with smoothScrollBy.
        ColleagueBbsManager.getInstance().removePosition(this.state.postController.getPostId());
        View firstChild = this.views.replyListView.getChildAt(0);
        if (firstChild != null)
        {
          Logger.d("PostDetailActivity", "header distance", firstChild.getTop());
          CommentCursor cursor = new CommentCursor();
          cursor.pageIndex = (-firstChild.getTop());
          ColleagueBbsManager.getInstance().savePosition(this.state.postController.getPostId(), cursor);
        }
      }
      else if (firstPosition < this.state.replyAdapter.getCount())
      {
        PostComment comment = this.state.replyAdapter.getCommentAt(firstPosition);
        if (comment != null)
        {
          ColleagueBbsProtocol.PostCommentInfo commentInfo = comment.commentInfo;
          if (commentInfo != null)
          {
            CommentCursor cursor = new CommentCursor();
            cursor.commentId = commentInfo.id;
            ColleagueBbsManager.getInstance().savePosition(this.state.postController.getPostId(), cursor);
          }
        }
      }
    }
  }

  private void loadVisibleReplies()
  {
    // Does nothing until the adapter holds at least one row.
    if ((this.views != null) && (this.views.replyListView != null) && (this.state.replyAdapter.getCount() > 0))
    {
      int lastPosition = this.views.replyListView.getLastVisiblePosition() - this.views.replyListView.getHeaderViewsCount() - this.views.replyListView.getFooterViewsCount();
      int position = lastPosition < 0 ? 0 : lastPosition;
      long commentId = this.state.replyAdapter.getCommentIdAt(position);
      // Checks the visible adapter range for placeholders. First row 3, last row 9 and one header
      // give indexes 2 to 8.
      boolean hasPlaceholder = this.state.replyAdapter.containsPlaceholder(this.views.replyListView.getFirstVisiblePosition() - this.views.replyListView.getHeaderViewsCount(), this.views.replyListView.getLastVisiblePosition() - this.views.replyListView.getHeaderViewsCount());
      if (hasPlaceholder)
        this.state.commentLoader.loadAround(this.state.postController.getPostId(), commentId, hasPlaceholder, this.replyCallback);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  private void scrollToComment(final ColleagueBbsProtocol.PostCommentId targetId)
  {
    // scrolledToTarget makes the first comment result the only one that moves the list; later
    // reloads keep the user's position.
    if (!this.state.scrolledToTarget)
    {
      this.state.scrolledToTarget = true;
      Runnable scrollTask = new Runnable()
      {
        @Override
        public void run()
        {
          // A target from the link or intent wins. Without one, the saved reading position is
          // used.
          if (targetId != null)
          {
            int position = PostDetailActivity.this.state.replyAdapter.positionOfCommentId(targetId.commentId);
            PostDetailActivity.this.views.replyListView.setSelection(position + PostDetailActivity.this.views.replyListView.getHeaderViewsCount());
          }
          else
          {
            CommentCursor cursor = ColleagueBbsManager.getInstance().getOrCreatePosition(PostDetailActivity.this.state.postController.getPostId());
            // A commentId of 0 or less means the position was saved as a pixel offset while the
            // header was showing.
            if (cursor.commentId.commentId <= 0L)
            {
              // Scrolls by the saved pixel count over 200 ms.
              PostDetailActivity.this.views.replyListView.smoothScrollBy(cursor.pageIndex, 200);
            }
            else
            {
              int position = PostDetailActivity.this.state.replyAdapter.positionOfCommentId(cursor.commentId.commentId);
              PostDetailActivity.this.views.replyListView.setSelection(position + PostDetailActivity.this.views.replyListView.getHeaderViewsCount());
            }
          }
        }
      };
      // Posting to rootView delays the scroll until after the adapter change just made, so
      // positions refer to the new rows.
      this.views.rootView.post(scrollTask);
    }
  }

  /**
   * Scrolls after a 500 ms delay, once the soft input or emoji panel is showing (at once when
   * scrolling to the end), so the scroll uses the list height left above the input. The chosen row
   * and offset are kept in
   * pendingScrollPosition and pendingScrollOffset, so toggling the emoji panel or the editor can
   * apply the same scroll again.
   */
  private void scrollToReply(final int position, final int offset)
  {
    final Runnable scrollTask = new Runnable()
    {
      @Override
      public void run()
      {
        // -1 scrolls to the end of the list
        if (position == -1)
        {
          PostDetailActivity.this.views.replyListView.setSelection(PostDetailActivity.this.views.replyListView.getAdapter().getCount() + PostDetailActivity.this.views.replyListView.getHeaderViewsCount());
          PostDetailActivity.this.pendingScrollPosition = -1;
        }
        else
        {
          // top is where the row's top edge goes. A list 800 px high with a 120 px row gives 680,
          // so the row's bottom lines up with the bottom of the list.
          int top = PostDetailActivity.this.views.replyListView.getHeight() - offset;
          // A failure while setting the selection is ignored, and the pending values are still
          // stored.
          try
          {
            PostDetailActivity.this.views.replyListView.setSelectionFromTop(position, top);
          }
          catch (Throwable e)
          {
          }
          // Stored so the editor and emoji callbacks can repeat this scroll after the list height
          // changes.
          PostDetailActivity.this.pendingScrollPosition = position;
          PostDetailActivity.this.pendingScrollOffset = offset;
        }
      }
    };
    // Wait until the soft input or emoji panel is shown before scrolling
    Runnable waitForInput = new Runnable()
    {
      @Override
      public void run()
      {
        if (PostDetailActivity.this.isDestroyed() || PostDetailActivity.this.isFinishing())
          return;
        // If neither panel ever appears, the check repeats every 200 ms and stops only when the
        // activity is finishing or destroyed.
        if ((position == -1) || PostDetailActivity.this.views.rootView.isSoftInputShown() || PostDetailActivity.this.views.rootView.isEmojiPanelShown())
          scrollTask.run();
        else
          PostDetailActivity.this.views.rootView.postDelayed(this, 200L);
      }
    };
    this.views.rootView.postDelayed(waitForInput, 500L);
  }

  @Override
  public void onSoftInputStateChanged(boolean shown)
  {
    Logger.w("PostDetailActivity", "onSoftInputStateChange: ", shown);
    // The reply target and pending scroll are cleared only when neither the keyboard nor the emoji
    // panel is showing and the editor has no input. The editor is redrawn in every case.
    if ((!shown) && (!this.views.rootView.isEmojiPanelShown()) && (this.views.editor.getInput() == null))
    {
      this.pendingScrollPosition = -1;
      this.pendingScrollOffset = 0;
      this.state.replyToCommentId = null;
      this.state.replyToName = null;
    }
    updateEditorState();
  }

  @Override
  public void onEmojiPanelVisibilityChanged(boolean shown)
  {
    Logger.w("PostDetailActivity", "onEmojiInputStateChange: ", shown);
    // Same rule as onSoftInputStateChanged, applied from the emoji panel's side.
    if ((!shown) && (!this.views.rootView.isSoftInputShown()) && (this.views.editor.getInput() == null))
    {
      this.pendingScrollPosition = -1;
      this.pendingScrollOffset = 0;
      this.state.replyToCommentId = null;
      this.state.replyToName = null;
    }
    updateEditorState();
  }

  private boolean handlePostOpError(int errorCode, String where)
  {
    boolean handled;
    // 1001: the post no longer exists
    if (1001 == errorCode)
    {
      try
      {
        DialogUtil.showPersistentDialog(this, AppUtils.getString(R.string.post_delete_404), null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            try
            {
              // A NullPointerException while evicting is ignored, so finish still runs.
              ColleagueBbsManager.getInstance().evictPost(PostDetailActivity.this.state.postController.getPostId());
            }
            catch (NullPointerException e)
            {
            }
            PostDetailActivity.this.finish();
          }
        });
        handled = true;
      }
      catch (Throwable e)
      {
        Logger.w("PostDetailActivity", "handlePostOpErrorCode errorCode=", errorCode, " where=", where);
        // If the dialog cannot be shown, the error code is logged and the exception is rethrown to
        // the caller.
        throw e;
      }
    }
    else
    {
      // Any other code is left to the caller, which shows its own failure toast.
      handled = false;
    }
    if (handled)
      Logger.w("PostDetailActivity", "handlePostOpErrorCode errorCode=", errorCode, " where=", where);
    return handled;
  }

  private boolean handlePostOpErrorAndLog(int errorCode, String where)
  {
    boolean result;
    try
    {
      // Returns exactly what handlePostOpError returns and logs the error code again when it was
      // handled.
      result = handlePostOpError(errorCode, where);
    }
    catch (Throwable e)
    {
      throw e;
    }
    boolean handled;
    if (result)
      handled = true;
    else
      handled = false;
    if (handled)
      Logger.w("PostDetailActivity", "handlePostOpErrorCode errorCode=", errorCode, " where=", where);
    return handled;
  }

  private void loadTopics()
  {
    // Nothing happens until the service is ready. partyListener calls this again once the config
    // has loaded.
    if (ColleagueBbsManager.getInstance().isServiceReady())
    {
      final List topics = ColleagueBbsManager.getInstance().getTagsOfPost(this.state.postController.getPostInfo());
      // The topic views are changed on the UI thread. An empty or null tag list hides the strip.
      runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          if (AppUtils.isEmpty(topics))
          {
            PostDetailActivity.this.setTopicVisible(false);
          }
          else
          {
            PostDetailActivity.this.setTopicVisible(true);
            PostDetailActivity.this.topicFlowLayout.setTopic(PostDetailActivity.this, topics, null);
          }
        }
      });
    }
  }

  private void setTopicVisible(boolean visible)
  {
    try
    {
      // The title placeholder spacing is 8 dp when topics show and 18 dp when they don't. The
      // header is redrawn after either change; any exception, such as layout params of another
      // type, is only logged.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.views.postTitlePlaceholder.getLayoutParams();
      if (layoutParams != null)
      {
        if (visible)
        {
          ViewUtil.show(this.topicContainer);
          layoutParams.height = AppUtils.dip2px(8.0F);
          refreshHeader();
        }
        else
        {
          ViewUtil.hide(this.topicContainer);
          layoutParams.height = AppUtils.dip2px(18.0F);
          refreshHeader();
        }
      }
    }
    catch (Exception e)
    {
      Logger.e("PostDetailActivity", e);
    }
  }

  private void setupTopicViews()
  {
    this.topicScrollView = ((ObservableScrollView)findViewById(R.id.detail_hs_topic));
    this.topicContainer = ((RelativeLayout)findViewById(R.id.detail_rl_topic));
    this.leftShadowView = findViewById(R.id.detail_view_left);
    this.rightShadowView = findViewById(R.id.detail_view_right);
    this.topicFlowLayout = ((TopicFlowLayout)findViewById(R.id.detail_ll_content));
    // Show mode 0 is set before any topic is added.
    this.topicFlowLayout.setShowMode(0);
    this.topicFlowLayout.setOnClickTopicListener(new TopicFlowLayout.OnTopicClickListener()
    {
      @Override
      public void onTopicClick(ColleagueBbsProtocol.BBSTagInfo tagInfo)
      {
        // The tapped tag is serialized to bytes and passed to the tag post list screen.
        PostDetailActivity.this.startActivity(ColleagueTagPostListActivity.createIntent(PostDetailActivity.this, ColleagueBbsProtocol.BBSTagInfo.toByteArray(tagInfo)));
      }
    });
    // At the start only the right shadow shows, at the end only the left. Any scroll with x above
    // 0 shows both, until a start or end event fires again.
    this.topicScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener()
    {
      @Override
      public void onScrollToStart()
      {
        PostDetailActivity.this.leftShadowView.setVisibility(View.GONE);
        PostDetailActivity.this.rightShadowView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onScrollToEnd()
      {
        PostDetailActivity.this.rightShadowView.setVisibility(View.GONE);
        PostDetailActivity.this.leftShadowView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY)
      {
        if (x > 0)
        {
          PostDetailActivity.this.leftShadowView.setVisibility(View.VISIBLE);
          PostDetailActivity.this.rightShadowView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Everything tied to one post. The activity replaces the whole object instead of clearing its
   * fields one by one.
   */
  static class PostDetailState
  {
    IntentParam postParam = new IntentParam();
    PostController postController = new PostController();
    CommentLoader commentLoader = new CommentLoader();
    /**
     * Created in setupReplyList and null until loadPostFromIntent has run.
     */
    private ReplyListAdapter replyAdapter = null;
    boolean commentsLoaded = false;
    /**
     * Maps comment id to read. It is filled from loadCommentIds and passed by reference to the
     * adapter on every setData.
     */
    LinkedHashMap<Long, Boolean> commentReadMap = new LinkedHashMap<>();
    boolean anonymousMode = false;
    /**
     * The comment being replied to, with its display name just below. Both are set on a row tap
     * and cleared when the reply chip is removed or when both input panels close with an empty
     * editor.
     */
    ColleagueBbsProtocol.PostCommentId replyToCommentId = null;
    String replyToName = null;
    /**
     * Set by the first scrollToComment call so later comment loads never move the list.
     */
    boolean scrolledToTarget = false;
  }

  /**
   * View references bound once in bindViews. Each starts as null until then.
   */
  static class PostDetailViews
  {
    View postTitlePlaceholder;
    EmojiInputLayout rootView = null;
    TopBarView topBarView = null;
    SuperListView replyListView = null;
    View loadingPlaceholder = null;
    PostDetailEditor editor = null;
    PostBodyView postBodyView = null;
    EmptyView errorPage = null;
  }

  /**
   * One instance per outside-share menu entry. The flag selects the statistic reported and the
   * suffix added to the shared link.
   */
  class ShareRunnable
    implements Runnable
  {
    final boolean shareToMoments;

    public ShareRunnable(boolean shareToMoments)
    {
      this.shareToMoments = shareToMoments;
    }

    @Override
    public void run()
    {
      // Reports a separate click statistic for each of the two share targets.
      StatisticsUtil.report(this.shareToMoments ? StatisticsUtil.EmCountReportItem.BBS_SHARE_MOMENTS_BTN_CLICK_ALL_VIRTUAL : StatisticsUtil.EmCountReportItem.BBS_SHARE_WECHAT_BTN_CLICK_ALL_VIRTUAL, 1);
      ColleagueBbsShareUtil.shareColleaguePost(PostDetailActivity.this.state.postController.getPost(), new ColleagueBbsShareUtil.ShareCallback()
      {
        @Override
        public void onStart()
        {
          Logger.w("PostDetailActivity", "onMenuShare onStartRequestUrl");
          // The progress indicator shows while the share link is being requested.
          PostDetailActivity.this.showProgress(null);
        }

        @Override
        public void onSuccess(WwRichmessage.LinkMessage message)
        {
          // The link result is dropped if the activity has closed in the meantime.
          if ((!PostDetailActivity.this.isDestroyed()) && (!PostDetailActivity.this.isFinishing()))
          {
            String link = StringUtil3.bytesToString(message.linkUrl);
            Logger.w("PostDetailActivity", "onMenuShare onComplete link=", link);
            PostDetailActivity.this.dismissProgress();
            // Appends one of two from= suffixes to the link, chosen by the flag, and passes the
            // title, description and image URL to ShareLauncher. Both result callbacks do nothing.
            ShareLauncher.share(PostDetailActivity.this, new StringBuilder().append(link).append(PostDetailActivity.ShareRunnable.this.shareToMoments ? "&from=pengyou" : "&from=weixin").toString(), StringUtil3.bytesToString(message.title), StringUtil3.bytesToString(message.description), StringUtil3.bytesToString(message.imageUrl), null, PostDetailActivity.ShareRunnable.this.shareToMoments, new ShareLauncher.ShareResultCallback()
            {
              @Override
              protected void onSuccess()
              {
              }

              @Override
              protected void onFail()
              {
              }
            });
          }
        }

        @Override
        public void onError(int errorCode)
        {
          // Unlike onShareResult's error path, this one ignores errors once the activity is
          // closing; otherwise error 1001 shows the deleted-post dialog.
          if ((!PostDetailActivity.this.isDestroyed()) && (!PostDetailActivity.this.isFinishing()))
          {
            Logger.w("PostDetailActivity", "onMenuShare onError errorcode=", errorCode);
            PostDetailActivity.this.dismissProgress();
            if (!PostDetailActivity.this.handlePostOpError(errorCode, "onMenuShare"))
              ToastUtil.showWithIcon(AppUtils.getString(R.string.colleague_post_share_fail), R.drawable.icon_fail);
          }
        }
      });
    }
  }
}
