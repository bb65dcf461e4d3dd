package com.tencent.wework.enterprise.mail.view;

import android.util.LongSparseArray;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.controller.CalenderDetailFragment;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IGetEmlByMailCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.BottomSheetDialog;
import unnamed.AppContext;
import unnamed.StringUtils2;
import unnamed.CalendarViewHolder;
import unnamed.PstnCallManager;
import unnamed.SelectFactory;
import unnamed.ContactUtil;
import unnamed.ConversationEngine;
import unnamed.CustomDialog;
import unnamed.DialogUtil;
import unnamed.CommonCallbacks;
import unnamed.FavoriteManager;
import unnamed.FeatureConfig;
import unnamed.AppConfig;
import unnamed.MessageManager;
import unnamed.FileDownloadEngine;
import unnamed.FileTransferEngine;
import unnamed.LogUtil;
import unnamed.KeyedTaskList;
import unnamed.LoginState;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.MailAppUtil;
import unnamed.MailBlackListUtil;
import unnamed.MainThreadHelper;
import unnamed.MessageItem;
import unnamed.MessageItem2;
import unnamed.PermissionHelper;
import unnamed.PhoneUtils;
import unnamed.ResourceLoader;
import unnamed.StringUtils;
import unnamed.SystemContactUtil;
import unnamed.MailUtil;
import unnamed.ToastUtil;

/**
 * Implements IReadMailCallback itself, so ReadMail, the manual DownloadMail and the download chain
 * in checkAndDownloadMail all feed the same onResult. Top bar clicks arrive in
 * onTopBarViewButtonClicked with button ids 1 and 8.
 */
public class ReadMailFragment extends SuperFragment implements TopBarView.OnButtonClickedListener, IReadMailCallback {

	private static final String TAG = "ReadMail";

	/**
	 * Both topics are registered with the event center in initLayout. onTPFEvent below acts only
	 * on topic_message_list_update.
	 */
	private static final String[] TOPICS = { "topic_message_list_update", "event_topic_conversation_updata" };

	/**
	 * Local id of the chat message that carries the mail. It keys sMailCache, finds the message
	 * item in MessageManager, and is written into the msgId of a read mail whose msgId is still 0.
	 */
	private long mMessageId = 0L;
	/**
	 * Set by setMailMessage and later replaced by loadMailMessage with the stored message's tips.
	 * It stays null for local mails opened through setMailData.
	 */
	private WwMail.NewMailTips mMailTips = null;

	private Mail mMail = null;
	private TopBarView mTopBarView = null;
	private EmojiconTextView mTitleView = null;
	private WebView mWebView = null;
	private ReadMailAttachmentLinearLayout mAttachmentLayout = null;
	private View mHeaderContainer = null;
	private View mOperateBar = null;
	private View mPlaceholder = null;
	
	/**
	 * Set when onResult gets error 501. It keeps the attachment list hidden in
	 * updateAttachmentVisibility and setupAttachments.
	 */
	private boolean mInvalidMail = false;
	
	/**
	 * Set in onDetach. onResult and onPageFinished check it, so no view work runs once the WebView
	 * has been destroyed.
	 */
	private boolean mDetached = false;
	
	private View mProgressBar = null;
	private MScrollView mScrollView = null;
	/**
	 * Set by adjustWebViewHeight when the placeholder height changes, and consumed by the next
	 * layout pass, which then scrolls to the top once.
	 */
	private boolean mScrollToTopPending = false;
	
	private View mDownloadContent = null;
	private View mDownloadingView = null;
	private TextView mDownloadTip = null;
	
	private View mReplyEntry = null;
	private View mContentLayout = null;
	
	/**
	 * Passed to every MailUtil.loadBodyImage call. onDetach adds the marker ssstoppp, which makes
	 * interceptRequest return empty responses. A non-empty set also stops mUpdateFlagsTask from
	 * writing flags.
	 */
	HashSet<String> mStopTokens = new HashSet<String>();
	/**
	 * Shared by all loadBodyImage calls of this fragment, so each image request sees the same map.
	 */
	HashMap<String, String> mInlineResources = new HashMap<String, String>();
	/**
	 * mBaseUrl and mHtmlContent are built once on a worker thread in loadContentHtml. mReloadTask
	 * and the load-images button reuse them without rebuilding the page.
	 */
	private String mBaseUrl;
	private String mHtmlContent;
	
	/**
	 * Page height in page units as reported by the page, before the WebView scale is applied.
	 * mUpdateHeightTask multiplies it by the scale.
	 */
	private int mContentHeight = 0;
	private ReadMailSimpleHeaderFragment mSimpleHeader = null;
	private ReadMailDetailHeaderFragment mDetailHeader = null;
	
	/**
	 * Id of the message's own mail. It is compared with mMailTips.mailid: they differ when this
	 * fragment was opened from the reply entry for a conversation mail, and then delete, More and
	 * saveMessageContent skip the stored message.
	 */
	private byte[] mMailIdBytes = null;
	/**
	 * True only after setMailData. It disables delete, switches the More menu to favorite, cloud
	 * disk and open-by-other, and makes isThisMail accept any loaded mail.
	 */
	private boolean mIsLocalMail = false;
	private String mFilePath;
	private long mFileId = 0L;
	
	/**
	 * Runs 1 s after the last image request, because interceptRequest reschedules it each time. If
	 * the mail carries flag 4 it adds flag 1 and saves the flags, so the next time the mail is
	 * opened applyImageSetting finds flag 1 and loads images at once. It does nothing once any
	 * stop token is present. Errors are ignored.
	 */
	private Runnable mUpdateFlagsTask = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (mStopTokens.size() > 0 || mMail == null || mMail.getInfo() == null) {
					return;
				}
				
				if (AppContext.hasAnyFlag(mMail.getInfo().flags, 4L)) {
					mMail.getInfo().flags |= 1L;
					mMail.setInfo(mMail.getInfo());
					
					getMailService().UpdateMailFlags(mMail);
				}
			} catch (Throwable e) {
			}
		}
	};
	
	private boolean mLoadImages = false;
	/**
	 * Returned for every request while images are not allowed or after detach. The WebView uses
	 * this empty body instead of fetching the URL.
	 */
	private WebResourceResponse mEmptyResponse = new WebResourceResponse("", "", null);
	/**
	 * The top bar action list. It is dismissed before a new one is shown, so at most one is open.
	 */
	private Dialog mActionDialog = null;
	/**
	 * Blocks shareAsEml from running again while GetEmlByMail is pending. Both result branches
	 * clear it on the main thread.
	 */
	private boolean mSharing = false;

	/**
	 * Attachment index kept across a step that returns later: contact selection (request 5), mail
	 * verification (request 4) or the download callback in shareAttachmentToWx.
	 */
	private int mPendingAttachIndex = -1;

	private boolean mPreviewEnabled;

	private CalendarViewHolder mCalendarInfoView;

	/**
	 * A null mail is ignored. loadMail, called from initView, uses mMail directly when it is set
	 * and then skips the service read, so this must run before the view is initialised to take
	 * effect.
	 */
	public void setMailData(long messageId, Mail mail, String filePath, long fileId) {
		if (mail != null) {
			mMessageId = messageId;
			mMail = mail;
			mIsLocalMail = true;
			mFilePath = filePath;
			mFileId = fileId;

			LogUtil.info(TAG, "setMailData", mMessageId, mMail.getInfo() == null ? 0L : mMail.getInfo().msgId);
		}
	}
	
	/**
	 * A null tips object is ignored. The stored message is read at once only when mailIdBytes
	 * equals the tips' own mail id, meaning this is the message's own mail and not a conversation
	 * mail.
	 */
	public void setMailMessage(long messageId, WwMail.NewMailTips mailTips, byte[] mailIdBytes) {
		if (mailTips != null) {
			mIsLocalMail = false;
			mMailTips = mailTips;
			mMessageId = messageId;
			mMailIdBytes = mailIdBytes;

			LogUtil.info(TAG, "setMailMessage", messageId, StringUtils2.toDisplayString(mMailTips.mailid), StringUtils2.toDisplayString(mailIdBytes));
			
			if (Arrays.equals(mMailIdBytes, mMailTips.mailid)) {
				loadMailMessage();

				LogUtil.info(TAG, "setMailMessage2", messageId, StringUtils2.toDisplayString(mMailTips.mailid), StringUtils2.toDisplayString(mailIdBytes));
			}
		}
	}
	
	/**
	 * Replaces mMailTips with the tips stored on the chat message, found through the conversation
	 * with remote id 10004 and mMessageId, then refreshes the reply entry. For a conversation mail
	 * the ids differ and the tips passed in by the caller stay. Each missing lookup only logs and
	 * returns.
	 */
	private void loadMailMessage() {
		if (mMailTips != null && !Arrays.equals(mMailIdBytes, mMailTips.mailid)) {
			return;
		}
		
		ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
		if (convItem == null) {
			LogUtil.info(TAG, "setMailMessage conv null");
			return;
		}
		
		MessageItem msgItem = MessageManager.getInstance().getMessageItemByLocalId(convItem.getId(), mMessageId);
		if (msgItem == null) {
			LogUtil.info(TAG, "setMailMessage msg null");
			return;
		}
		
		if (msgItem != null && msgItem.getNewMailTips() != null) {
			mMailTips = msgItem.getNewMailTips();
			updateReplyEntry();
		} else {
			LogUtil.info(TAG, "setMailMessage null null");
		}
	}
	
	/**
	 * Returns when called before initLayout has found the views. The reply entry and its divider
	 * show only when the tips list at least one conversation mail.
	 */
	public void updateReplyEntry() {
		if (mReplyEntry == null) {
			return;
		}
		
		if (mMailTips == null || AppContext.isArrayEmpty(mMailTips.convMails)) {
			mReplyEntry.setVisibility(View.GONE);
			View headerLine = mRootView.findViewById(R.id.item_head_line2);
			headerLine.setVisibility(View.GONE);
		} else {
			mReplyEntry.setVisibility(View.VISIBLE);
			View headerLine = mRootView.findViewById(R.id.item_head_line2);
			headerLine.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View initLayout(LayoutInflater inflater) {
		// Inflated without a parent. The host fragment framework attaches mRootView.
		mRootView = inflater.inflate(R.layout.read_mail_fragment_layout, null);
		
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		mTitleView = (EmojiconTextView) mRootView.findViewById(com.tencent.R.id.item_title);
		mProgressBar = mRootView.findViewById(R.id.progress_bar_view);
		mScrollView = (MScrollView) mRootView.findViewById(com.tencent.R.id.scrollView);
		mContentLayout = mRootView.findViewById(R.id.item_content_layout);

		// The click reads mMail.getInfo().calendar, so it relies on onResult having loaded the
		// mail and bound the calendar.
		mCalendarInfoView = new CalendarViewHolder(mRootView.findViewById(R.id.calender_info_view), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CalenderDetailFragment fragment = new CalenderDetailFragment();
				fragment.setCalendar(mMail.getInfo().calendar);
				addFragment(fragment, R.id.fragment_container);
			}
		});
		
		mReplyEntry = mRootView.findViewById(R.id.item_reply_entry);
		mReplyEntry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With exactly one conversation mail, that mail opens directly in a new
				// ReadMailFragment. Setting recvAddrs to this mail's sender makes the new fragment
				// decode subject and body through bytesToStringSafe instead of the GBK path, in
				// updateTitle and loadContentToWebViewCheck. Passing this mail's id as mailIdBytes
				// makes the ids differ there, so it is treated as a conversation mail. With
				// several mails, a ReplyMailListFragment lists them instead.
				if (mMailTips.convMails.length == 1) {
					ReadMailFragment fragment = new ReadMailFragment();
					
					WwMail.NewMailTips tips = MailAppUtil.toNewMailTips(mMailTips.convMails[0]);
					tips.recvAddrs = new byte[][] { mMailTips.fromAddr };
					
					fragment.setMailMessage(mMessageId, tips, mMailTips.mailid);
					fragment.setTabIndex(R.layout.fragment_container);
					addFragment(fragment, R.id.fragment_container);
				} else {
					ReplyMailListFragment fragment = new ReplyMailListFragment();

					fragment.setMailMessage(mMessageId, mMailTips);
					fragment.setTabIndex(R.layout.fragment_container);
					addFragment(fragment, R.id.fragment_container);
				}
			}
		});
		
		// The simple header is shown first. getSimpleHeader and getDetailHeader swap the two
		// headers in the same container when clicked.
		getChildFragmentManager().beginTransaction().replace(R.id.item_header, getSimpleHeader()).commit();
		mHeaderContainer = mRootView.findViewById(R.id.item_header_container);
		
		mWebView = (WebView) mRootView.findViewById(R.id.item_content);
		mPlaceholder = mRootView.findViewById(R.id.item_placeholder);
		mOperateBar = mRootView.findViewById(R.id.operate_bar);
		
		mAttachmentLayout = (ReadMailAttachmentLinearLayout) mRootView.findViewById(R.id.item_attachments);
		mAttachmentLayout.setClickListener(new ReadMailAttachmentLinearLayout.OnAttachmentActionListener() {
			
			@Override
			public void onItemClick(int position) {
				FileDownloadPreviewActivity.openMailAttachment(getActivity(), mMail, position);
			}
			
			@Override
			public void onOperateClick(int position) {
				showAttachmentMenu(position);
			}
			
			@Override
			public void onItemLongClick(int position) {
				showAttachmentMenu(position);
			}
		});
		
		// JavaScript and file access start disabled, and zoom stays off until onPageFinished turns
		// it on. With LOAD_CACHE_ELSE_NETWORK, cached resources are used whenever they exist.
		WebSettings settings = mWebView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(false);
		settings.setSupportZoom(false);
		settings.setAllowFileAccess(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadsImagesAutomatically(true);
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // removeJavascriptInterface exists from API 11, hence the version check before removing
        // the interface registered under that name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Scrollbars stay hidden while loading. onPageFinished turns them back on.
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        
        mWebView.setWebViewClient(new WebViewClient() {
        	
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                
                if (!mDetached) {
                	showStateFragment(0);
                	setupAttachments();
                	
                    mWebView.setVerticalScrollBarEnabled(true);
                    mWebView.setHorizontalScrollBarEnabled(true);
                	mWebView.getSettings().setSupportZoom(true);

                	mWebView.loadUrl("javascript:window.resetContentHeight2();");
                }
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	LogUtil.info(TAG, "shouldOverrideUrlLoading", url, ". scale = " + mWebView.getScale(), mWebView.getHeight(), mWebView.getContentHeight(), mContentHeight);
            	
            	boolean handled = true;
            	if (url.startsWith("tel:")) {
                	SystemContactUtil.ContactDialogBuilder builder = new SystemContactUtil.ContactDialogBuilder();

            		String phoneNumber = url.replace("tel:", "");
                    builder.setPhoneNumber(phoneNumber);

                    builder.setContactData(ContactUtil.findContactInternal(getActivity(), phoneNumber, true));

                    // Two sets of action types are passed to the sheet, depending on whether PSTN
                    // calling is enabled. The set used when it is enabled has one more entry.
                    if (PstnCallManager.isPstnEnabledAny()) {
    					builder.setActionTypes(new int[] { 6, 5, 7, 4 });
                    } else {
    					builder.setActionTypes(new int[] { 5, 7, 4 });
                    }
                    
                    SystemContactUtil.showContactActionSheet(getActivity(), builder);
            	} else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
            		CommonWebViewActivity.launchBasic("", Uri.decode(url));
            	} else if (url.startsWith("mailto:")) {
            		final String mailAddress = url.replace("mailto:", "");
            		// Send and Copy are always added. After the contact permission check, the menu
            		// gets either add-new and add-to-existing (no contact has this email) or
            		// view-contact (one does). If permission is refused, only a toast is shown and
            		// the menu never appears.
            		final KeyedTaskList menu = new KeyedTaskList();
            		menu.addItem(AppContext.getString(R.string.conversation_menu_send_mail), new Runnable() {
            			
            			@Override
            			public void run() {
            				MailAppUtil.composeMailWithQqApp(getActivity(), null, mailAddress);
            			}
            		});
            		menu.addItem(AppContext.getString(R.string.copy), new Runnable() {
            			
						@Override
						public void run() {
							PhoneUtils.copyToClipboard(mailAddress);
						}
					});
            		
					PermissionHelper.checkContactPermission(new PermissionHelper.PermissionCallback() {
						
						@Override
						public void onPermissionResult(boolean granted) {
							if (granted) {
								Uri uri = findContactUri(mailAddress);
								if (uri == null) {
				            		menu.addItem(AppContext.getString(R.string.add_new_contact), new Runnable() {
				            			
										@Override
										public void run() {
											SystemContactUtil.addNewContactIntent("", "", "", mailAddress);
										}
				            		});
				            		menu.addItem(AppContext.getString(R.string.add_to_exist_contact), new Runnable() {
				            			
										@Override
										public void run() {
											SystemContactUtil.addOrEditContactIntent("", "", "", mailAddress);
										}
				            		});
								} else {
									final Uri contactUri = uri;
				            		menu.addItem(AppContext.getString(R.string.view_exist_contact), new Runnable() {
				            			
										@Override
										public void run() {
										    Intent view = new Intent(Intent.ACTION_VIEW);
										    view.setData(contactUri);
										    AppContext.startActivitySafely(view);
										}
				            		});
								}
	            		        DialogUtil.showProvidedList(getActivity(), null, menu);
							} else {
								ToastUtil.show(R.string.running_permission_contact, 1);
							}
						}
					});
            	} else if (url.startsWith("mailcall://height/")) {
            		// Clearing mHeightUpdated stops onScaleChanged from resizing while a new
            		// height is pending. The value is rounded, for example "812.6" gives 813. An
            		// unparsable value keeps the previous mContentHeight. The 500 ms debounce
            		// applies a burst of reports only once.
            		mHeightUpdated = false;
            		
            		String strHeight = url.substring("mailcall://height/".length());
            		
					try {
						mContentHeight = Math.round(Float.parseFloat(strHeight));
					} catch (NumberFormatException e) {
						LogUtil.info(TAG, "invalid height", strHeight);
					}
					
					MainThreadHelper.removeCallbacks(mUpdateHeightTask);
					MainThreadHelper.postDelayed(mUpdateHeightTask, 500L);
            	} else {
            		handled = super.shouldOverrideUrlLoading(view, url);
            	}
            	
				return handled;
            }
            
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
            	LogUtil.info(TAG, "onScaleChanged webview = " + mWebView.getHeight(), "," , mWebView.getContentHeight(), mContentHeight, mHeightUpdated, oldScale, newScale);
            	LogUtil.info(TAG, "onScaleChanged 2", view.getScrollX(), view.getScrollY());
            	
            	if (mHeightUpdated) {
					view.setScrollY(0);
					
					mScale *= (newScale / oldScale);
					
					ViewGroup.LayoutParams params = mWebView.getLayoutParams();
					params.height = Math.round(params.height * newScale / oldScale);
					
					mWebView.setLayoutParams(mWebView.getLayoutParams());
					mWebView.requestLayout();
            	}
            }
            
			@Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        		try {
        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            			String url = request.getUrl().toString();
                        Map<String, String> headers = request.getRequestHeaders();
                    	return interceptRequest(url, headers);
        			}
        		} catch (Throwable e) {

        		}
            	
            	return super.shouldInterceptRequest(view, request);
            }
        	
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            	Map<String, String> headers = new HashMap<String, String>();
                
                return interceptRequest(url, headers);
            }
        });
        
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
        	
			@Override
			public boolean onLongClick(View v) {
				boolean handled = false;
				
				WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
				if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
					final String url = hitTestResult.getExtra();
					if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
	            		KeyedTaskList menu = new KeyedTaskList();
	            		menu.addItem(AppContext.getString(R.string.web_link_op_open), new Runnable() {
							
							@Override
							public void run() {
			            		CommonWebViewActivity.launchBasic("", url);
							}
						});
	            		menu.addItem(AppContext.getString(R.string.copy), new Runnable() {
							
							@Override
							public void run() {
								PhoneUtils.copyToClipboard(url);
							}
						});
	            		
	            		DialogUtil.showProvidedList(getActivity(), null, menu);
					}
					
					handled = true;
				}
				
				return handled;
			}
		});
        
        // Every relayout of the root recomputes the placeholder. The pending scroll to the top
        // runs at most once per placeholder change.
        mRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override  
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
            		int oldLeft, int oldTop, int oldRight, int oldBottom) {
            	adjustWebViewHeight();
            	
            	if (mScrollToTopPending) {
            		scrollToTop();
            		mScrollToTopPending = false;
            	}
            }
        });
        
        mDownloadContent = mRootView.findViewById(R.id.downLoad_mail_content);
        mDownloadingView = mRootView.findViewById(R.id.downloading);
        mDownloadTip = (TextView) mRootView.findViewById(R.id.download_tip);
        // Starts a full download of the mail body. The result comes back to this.onResult.
        // showLoading(false) hides the attachments and the state view without showing the spinner.
        mDownloadTip.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				mDownloadingView.setVisibility(View.VISIBLE);
				mDownloadTip.setText(com.tencent.R.string.loading);
				mDownloadTip.setTextColor(AppContext.getColor(R.color.common_gray_text_color));
				showLoading(false);
				
				getMailService().DownloadMail(mMail, ReadMailFragment.this);
			}
		});
        
        // updateReplyEntry runs again here because setMailMessage may have loaded the tips before
        // these views existed.
        initOperateBar();
        updateReplyEntry();

        AppContext.getEventCenter().register(this, TOPICS);
		return mRootView;
	}
	
	/**
	 * When not detached and images are allowed, the image is loaded through
	 * MailUtil.loadBodyImage. Its callback schedules a page reload 5 s later and a flag update 1 s
	 * later, each debounced by removing the previous post. A null result returns null, so the
	 * WebView loads that URL itself. Otherwise the response is rewrapped with the same mime type,
	 * encoding and stream. In every other case the empty response is returned.
	 */
	private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
    	WebResourceResponse response = null;
    	
        if (!mStopTokens.contains("ssstoppp") && mLoadImages) {
        	if (headers == null) {
        		headers = new HashMap<String, String>();
        	}
        	
        	WebResourceResponse resp = MailUtil.loadBodyImage(url, headers, mMail, new Runnable() {
				
				@Override
				public void run() {
					MainThreadHelper.removeCallbacks(mReloadTask);
					MainThreadHelper.postDelayed(mReloadTask, 5000L);
					
					MainThreadHelper.removeCallbacks(mUpdateFlagsTask);
					MainThreadHelper.postDelayed(mUpdateFlagsTask, 1000L);
				}
			}, mStopTokens, mInlineResources);
        	
			MainThreadHelper.removeCallbacks(mUpdateFlagsTask);
			MainThreadHelper.postDelayed(mUpdateFlagsTask, 1000L);
			
			response = resp == null ? null : new WebResourceResponse(resp.getMimeType(), resp.getEncoding(), resp.getData());
        } else {
        	response = mEmptyResponse;
        }
        
        return response;
	}
	
	/**
	 * Reloads the same HTML and base URL. It is scheduled 5 s after the last loadBodyImage
	 * callback.
	 */
	private Runnable mReloadTask = new Runnable() {
		
		@Override
		public void run() {
			LogUtil.info(TAG, "loadDataWithBaseURL reload");
			mWebView.loadDataWithBaseURL(mBaseUrl, mHtmlContent, "text/html", "UTF-8", null);
		}
	};
	
	/**
	 * Converts the reported height to view pixels. For example, 800 at a scale of 2.75 gives a
	 * layout height of 2200. It then relayouts the WebView and the scroll view and sets
	 * mHeightUpdated so later zoom changes rescale the height. Errors, such as from a destroyed
	 * WebView, are ignored.
	 */
	private Runnable mUpdateHeightTask = new Runnable() {
		
		@Override
		public void run() {
			try {
				LogUtil.info(TAG, "updateHeight. scale = " + mWebView.getScale() + ", webview = " + mWebView.getHeight(), ",", mWebView.getContentHeight(), mContentHeight);
				
				int height = (int) (mContentHeight * mWebView.getScale());
				
				ViewGroup.LayoutParams params2 = mWebView.getLayoutParams();
				params2.height = height;
				
				mWebView.setLayoutParams(mWebView.getLayoutParams());
				mWebView.requestLayout();
				mScrollView.requestLayout();
				
				mHeightUpdated = true;
			} catch (Throwable e) {
			}
		}
	};
	
	private boolean mHeightUpdated = false;
	private float mScale = 1;
	
	/**
	 * Listeners are attached only when the bar is visible in the inflated layout. Otherwise its
	 * buttons get none. For local mails delete is disabled and drawn in its pressed image.
	 */
	private void initOperateBar() {
		mOperateBar = mRootView.findViewById(R.id.operate_bar);
		if (mOperateBar.getVisibility() == View.VISIBLE) {
			mOperateBar.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reply-all is offered only when To and Cc together hold more than one
					// address. For example, one To and no Cc gives only Reply and Forward. Choices
					// are matched by their label text.
					int ccSize = mMail.getInfo().ccList == null ? 0 : mMail.getInfo().ccList.length;
					int toSize = mMail.getInfo().toList == null ? 0 : mMail.getInfo().toList.length;
					final int sum = ccSize + toSize;
					BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(getActivity());
					builder.addItem(R.drawable.icon_bottom_sheet_reply, AppContext.getString(R.string.mail_reply), AppContext.getString(R.string.mail_reply));
					if (sum > 1) {
						builder.addItem(R.drawable.icon_bottom_sheet_replyall, AppContext.getString(R.string.mail_reply_all), AppContext.getString(R.string.mail_reply_all));
					}
					builder.addItem(R.drawable.icon_bottom_sheet_forward, AppContext.getString(R.string.mail_forward), AppContext.getString(R.string.mail_forward));
					
					builder.setItemClickListener(new BottomSheetDialog.Builder.ItemClickListener() {
						
						@Override
						public void onClick(BottomSheetDialog dialog, View iv, int newState, String text) {
							if (text.equals(AppContext.getString(R.string.mail_reply))) {
								replyMail();
							} else if (text.equals(AppContext.getString(R.string.mail_reply_all))) {
								replyAllMail();
							} else if (text.equals(AppContext.getString(R.string.mail_forward))) {
								forwardMail();
							}

							dialog.dismiss();
						}
					});
					
					BottomSheetDialog dialog = builder.create();
					dialog.show();
				}
			});
			
			mOperateBar.findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareMail();
				}
			});
			
			if (!mIsLocalMail) {
				mOperateBar.findViewById(R.id.delete).setEnabled(true);
				mOperateBar.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onDelete();
					}
				});
			} else {
				mOperateBar.findViewById(R.id.delete).setEnabled(false);
				((ImageButton) mOperateBar.findViewById(R.id.delete)).setImageResource(R.drawable.icon_bottombar_delete_press);
				mOperateBar.findViewById(R.id.delete).setClickable(false);
			}
			
			mOperateBar.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BottomSheetDialog dialog = createMoreMenu();
					if (dialog != null) {
					    dialog.show();
					}
				}
			});
		}
	}

	/**
	 * Local mail that has either a positive file id and message id, or a non-blank file path. For
	 * example, file id 5, message id 0 and a blank path gives false.
	 */
	private boolean canFavorite() {
		return mIsLocalMail && (mFileId > 0 && mMessageId > 0 || !StringUtils.isBlankOrNull(mFilePath));
	}

	/**
	 * Needs the cloud disk config flag, the same file source test as canFavorite, and feature
	 * number 15 enabled in CloudDiskEngine.
	 */
	private boolean canSaveToCloudDisk() {
		return AppConfig.cloudDiskEnabled && (!StringUtils.isBlankOrNull(mFilePath) || mFileId > 0 && mMessageId > 0) && CloudDiskEngine.getInstance().isFeatureEnabled(15);
	}

	/**
	 * For a local mail: favorite and cloud disk when allowed, then open-by-other always. For a
	 * server mail: mark unread, then add or remove blacklist depending on whether the sender's
	 * address is blacklisted now. Each click is matched by its label and then dismisses the sheet.
	 */
	private BottomSheetDialog createMoreMenu() {
		BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(getActivity());

		if (mIsLocalMail) {
			if (canFavorite()) {
				builder.addItem(R.drawable.email_eml_favorite, AppContext.getString(R.string.mail_eml_more_favorite), AppContext.getString(R.string.mail_eml_more_favorite));
			}

			if (canSaveToCloudDisk()) {
				builder.addItem(R.drawable.email_eml_cloud_disk, AppContext.getString(R.string.mail_eml_more_clouddisk), AppContext.getString(R.string.mail_eml_more_clouddisk));
			}

			builder.addItem(R.drawable.email_eml_downopen, AppContext.getString(R.string.mail_eml_more_openbyother), AppContext.getString(R.string.mail_eml_more_openbyother));

			builder.setItemClickListener(new BottomSheetDialog.Builder.ItemClickListener() {
				@Override
				public void onClick(BottomSheetDialog dialog, View iv, int newState, String text) {

					if (text.equals(AppContext.getString(R.string.mail_eml_more_favorite))) {
						collectMail();
					} else if (text.equals(AppContext.getString(R.string.mail_eml_more_clouddisk))) {
						saveToCloudDisk();
					} else if (text.equals(AppContext.getString(R.string.mail_eml_more_openbyother))) {
						openByOther();
					}

					dialog.dismiss();
				}
			});
		} else {
			builder.addItem(R.drawable.icon_bottom_sheet_mark_unread, AppContext.getString(R.string.mail_mark_unread), AppContext.getString(R.string.mail_mark_unread));

			boolean isInBlackList = MailBlackListUtil.isBlackListed(StringUtils.bytesToStringSafe(mMail.getInfo().from.address));
			if (isInBlackList) {
				builder.addItem(R.drawable.icon_bottom_sheet_remove_to_blacklist, AppContext.getString(R.string.mail_remove_to_blacklist), AppContext.getString(R.string.mail_remove_to_blacklist));
			} else {
				builder.addItem(R.drawable.icon_bottom_sheet_add_to_blacklist, AppContext.getString(R.string.mail_add_to_blacklist), AppContext.getString(R.string.mail_add_to_blacklist));
			}

			builder.setItemClickListener(new BottomSheetDialog.Builder.ItemClickListener() {

				@Override
				public void onClick(BottomSheetDialog dialog, View iv, int newState, String text) {

					if (text.equals(AppContext.getString(R.string.mail_mark_unread))) {
						markUnread();
					} else if (text.equals(AppContext.getString(R.string.mail_add_to_blacklist))) {
						addSenderToBlacklist();
					} else if (text.equals(AppContext.getString(R.string.mail_remove_to_blacklist))) {
						removeSenderFromBlacklist();
					}

					dialog.dismiss();
				}
			});
		}

		return builder.create();
	}

	/**
	 * Passes -1 in place of an attachment index, together with the local file path. A false return
	 * shows the not-supported toast.
	 */
	private void openByOther() {
		if (!FileDownloadEngine.previewMailOrFile(getActivity(), mMail, -1, mFilePath, mPreviewEnabled)) {
			ToastUtil.show(R.string.file_preview_none_support_toast, 1);
		}
	}

	/**
	 * Only the file id and message id pair is used here. It looks up the stored message and hands
	 * its remote id to the cloud disk engine.
	 */
	private void saveToCloudDisk() {
		if (!canSaveToCloudDisk()) {
			return;
		}

		if (mFileId > 0 && mMessageId > 0) {
			MessageItem msgItem = MessageManager.getInstance().getMessageItemById(mFileId, mMessageId, 0);

			CloudDiskEngine.getInstance().saveMessageFile((Activity) getContext(), mFileId, msgItem.getRemoteId());
		}
	}

	/**
	 * With a file id and message id, the stored chat message is favorited. Otherwise the local
	 * file is uploaded first by uploadAsFavorite.
	 */
	private void collectMail() {
		if (!canFavorite()) {
			return;
		}

		if (mFileId > 0 && mMessageId > 0) {
			FavoriteManager.getInstance().favoriteMessage(mFileId, mMessageId, 0, getActivity());
		} else {
			uploadAsFavorite();
		}
	}

	/**
	 * Asks for confirmation first. On the positive button, the pair (current account address,
	 * sender address) is added. On success a blacklist-update event is published and a
	 * confirmation is shown. Any exception, for example from a missing sender, is only logged.
	 */
	private void addSenderToBlacklist() {
		StatisticsUtil.report(78502205, "mail_sender_to_black_list", 1);

		try {
			final String name = StringUtils.bytesToStringSafe(mMail.getInfo().from.name);
			final String address = StringUtils.bytesToStringSafe(mMail.getInfo().from.address);

			DialogUtil.showPersistentDialog(getActivity(), null, AppContext.getString(R.string.mail_balck_list_add_tip, name, address), AppContext
					.getString(R.string.mail_balck_list_add_confirm), AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE: {
							LogUtil.info(TAG, "onDeleteEmailAddr:", address);

							boolean result = MailBlackListUtil.addMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), address);
							if (result) {
								AppContext.getEventCenter().publish("event_topic_mail_black_list_update", 0, 0, 0, null);
								DialogUtil.showConfirmDialog(getContext(), null, AppContext.getString(R.string.mail_balck_list_add_succ_toast, name, address), AppContext.getString(R.string.common_ok), null);
							}

						}
						break;

						default:
							break;
					}
				}
			});
		} catch (Throwable e) {
			LogUtil.info(TAG, "onBlackList", e);
		}
	}

	/**
	 * Removes the sender at once without a confirmation step, then publishes the same update event
	 * on success.
	 */
	private void removeSenderFromBlacklist() {

		try {
			String name = StringUtils.bytesToStringSafe(mMail.getInfo().from.name);
			final String address = StringUtils.bytesToStringSafe(mMail.getInfo().from.address);

			boolean result = MailBlackListUtil.removeMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), address);
			if (result) {
				AppContext.getEventCenter().publish("event_topic_mail_black_list_update", 0, 0, 0, null);
				DialogUtil.showConfirmDialog(getContext(), null, AppContext.getString(R.string.mail_balck_list_remove_succ_toast, name, address), AppContext.getString(R.string.common_ok), null);
			}

		} catch (Throwable e) {
			LogUtil.info(TAG, "onBlackList", e);
		}
	}

	/**
	 * Sizes the placeholder so that a short mail still fills the screen. For example, screen 1920,
	 * status bar 60, top bar 150, header 300, no attachments, WebView 800 and bar 140 add up to
	 * 1450, leaving a placeholder of 470. A total at or above the screen height gives 0. Any
	 * change sets the pending scroll to the top.
	 */
	private void adjustWebViewHeight() {
		LogUtil.info(TAG, "adjustWebViewHeight topbar = " + mTopBarView.getHeight() + ", header = " + mHeaderContainer.getHeight() + ". scale = " + mWebView.getScale() + ", webview = " + mWebView.getHeight(), ",", mWebView.getContentHeight(), mContentHeight);
		
		Rect r = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		final int statusBarHeight = r.top;
		
		int screenHeight = AppContext.getScreenHeight();
		
        ViewGroup.LayoutParams params = mPlaceholder.getLayoutParams();

        int totalHeight = statusBarHeight
        		+ mTopBarView.getHeight() 
        		+ mHeaderContainer.getHeight()
        		+ mAttachmentLayout.getHeight() 
        		+ mWebView.getHeight() 
        		+ mOperateBar.getHeight();
        int h = totalHeight < screenHeight ? screenHeight - totalHeight : 0;
        if (params.height != h) {
            params.height = h;
            mPlaceholder.setLayoutParams(params);

            mScrollToTopPending = true;
        }
	}
	
	/**
	 * An out-of-range position or a missing list is ignored. Share is always offered. Collect and
	 * cloud disk need an attachment type other than 2. The Wx share and open items need
	 * downloadState 4, the value this class treats as fully downloaded, plus the file existing at
	 * the save path. Send depends on FeatureConfig.
	 */
	private void showAttachmentMenu(final int position) {
		final WwMail.MailAttachment[] attachs = mMail.getInfo().attachList;
		if (position < 0 || attachs == null || position >= attachs.length) {
			return;
		}
		
    	KeyedTaskList menu = new KeyedTaskList();
    	String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(attachs[position]);
		
    	menu.addItem(AppContext.getString(R.string.mail_shareto_msg), new Runnable() {
			
			@Override
			public void run() {
				shareAttachment(position);
			}
		});
    	
    	if (attachs[position].type != 2) {
        	menu.addItem(AppContext.getString(R.string.mail_attach_collect), new Runnable() {
    			
    			@Override
    			public void run() {
    				collectAttachment(position);
    			}
    		});
    	}
    	
		if (AppConfig.cloudDiskEnabled && attachs[position].type != 2) {
			menu.addItem(AppContext.getString(R.string.mail_eml_more_clouddisk), new Runnable() {

				@Override
				public void run() {
					saveAttachmentToCloud(position);
				}
			});
		}

    	if (attachs[position].downloadState == 4 && FileUtil.isFileExist(path) && FeatureConfig.canShareToWx()) {
    		menu.addItem(AppContext.getString(R.string.mail_shareto_wx), new Runnable() {

    			@Override
    			public void run() {
    				shareAttachmentToWx(position);
    			}
    		});
    	}

    	if (FeatureConfig.canSendAttachment()) {
    		menu.addItem(AppContext.getString(R.string.mail_attach_send), new Runnable() {
    			
    			@Override
    			public void run() {
    				sendAttachment(position);
    			}
    		});
    	}

    	if (attachs[position].downloadState == 4 && FileUtil.isFileExist(path) && FeatureConfig.canOpenAttachment()) {
	    	menu.addItem(AppContext.getString(R.string.mail_attach_open), new Runnable() {
	    		
				@Override
				public void run() {
					openAttachment(position);
				}
			});
    	}
    	
	    DialogUtil.showProvidedList(getActivity(), null, menu);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void bindView() {
		updateTitle();
	}
	
	/**
	 * For local mails any loaded mail counts. Otherwise the loaded mail's remote id must equal the
	 * tips' mail id, so a mismatched mail never fills the title or headers.
	 */
	private boolean isThisMail() {
		boolean result = false;
		if (mIsLocalMail) {
			result = mMail != null && mMail.getInfo() != null;
		} else {
			result = mMail != null && mMail.getInfo() != null && mMailTips != null && Arrays.equals(mMail.getInfo().remoteId, mMailTips.mailid);
		}
		
		LogUtil.info(TAG, "isThisMail", result);
		return result;
	}
	
	/**
	 * Prefers the loaded mail's subject. Otherwise it falls back to the tips subject, decoded with
	 * bytesToStringSafe when recvAddrs is non-empty and as GBK otherwise. Line breaks are
	 * stripped, and an empty result shows the no-subject text.
	 */
	private void updateTitle() {
		String titleStr = "";
		if (isThisMail()) {
			titleStr = StringUtils.bytesToStringSafe(mMail.getInfo().subject);
		}
		if (StringUtils.isEmpty(titleStr) && mMailTips != null) {
			if (mMailTips.recvAddrs != null && mMailTips.recvAddrs.length > 0) {
				titleStr = StringUtils.bytesToStringSafe(mMailTips.subject);
			} else {
				titleStr = StringUtils.gbkBytesToString(mMailTips.subject);
			}
		}
		if (!PhoneUtils.isNullOrEmpty(titleStr)) {
			titleStr = titleStr.replace("\n", "").replace("\r", "");
		}
		titleStr = PhoneUtils.isNullOrEmpty(titleStr) ? AppContext.getString(R.string.mail_no_subject) : titleStr;
		mTitleView.setText(titleStr);
	}
	
	/**
	 * loadMail runs last because a cache hit calls onResult synchronously, and that needs the top
	 * bar and the views ready.
	 */
	@Override
	public void initView() {
		super.initView();
		
		initTopBar();
		initPreviewFlag();
		loadMail();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Scrolling is off while paused. onResume turns it back on after 500 ms.
		mScrollView.setEnabled(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		MainThreadHelper.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mScrollView.setEnabled(true);
			}
		}, 500L);
		
		// Download states may have changed while another screen was on top, so the rows are
		// rebuilt from mMail.
		mAttachmentLayout.refreshAttachmentViews(mMail);
	}
	
	private void initTopBar() {
		mTopBarView.setOnButtonClickedListener(this);
		
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		updateButtonsState();
	}
	
	/**
	 * Actions need a loaded mail with a sender. More also needs readState: with tips it must be
	 * the message's own mail, without tips any loaded mail. For example, a conversation mail
	 * opened from the reply entry keeps More disabled.
	 */
	private void updateButtonsState() {
		boolean enabled = (mMail != null && mMail.getInfo() != null && mMail.getInfo().from != null);
		
		mTopBarView.getButton(8).setEnabled(enabled);
		mOperateBar.findViewById(R.id.reply).setEnabled(enabled);
		mOperateBar.findViewById(R.id.forward).setEnabled(enabled);
		mOperateBar.findViewById(R.id.delete).setEnabled(enabled);
		boolean readState = mMailTips != null ? Arrays.equals(mMailIdBytes, mMailTips.mailid) : mMail != null;
		mOperateBar.findViewById(R.id.more).setEnabled(enabled && readState);
	}
	
	@Override
	public void onTopBarViewButtonClicked(View view, int viewId) {
		if (viewId == 1) {
			popOrFinish();
		} else if (viewId == 8) {
			if (mActionDialog != null) {
				mActionDialog.dismiss();
				mActionDialog = null;
			}
			
			final KeyedTaskList menu = new KeyedTaskList();
			menu.addItem(AppContext.getString(R.string.mail_reply), new Runnable() {
				
				@Override
				public void run() {
					replyMail();
				}
			});
			if (hasMultipleRecipients()) {
				menu.addItem(AppContext.getString(R.string.mail_reply_all), new Runnable() {
					
					@Override
					public void run() {
						replyAllMail();
					}
				});
			}
			
			menu.addItem(AppContext.getString(R.string.mail_forward), new Runnable() {
				
				@Override
				public void run() {
					forwardMail();
				}
			});
			menu.addItem(AppContext.getString(R.string.mail_mark_unread), new Runnable() {
				
				@Override
				public void run() {
					markUnread();
				}
			});
			menu.addItem(AppContext.getString(R.string.mail_shareto_msg), new Runnable() {
				
				@Override
				public void run() {
					shareMail();
				}
			});
			menu.addItem(AppContext.getString(R.string.mail_delete), new Runnable() {
				
				@Override
				public void run() {
					onDelete();
				}
			});
			
			mActionDialog = DialogUtil.showProvidedList(getActivity(), null, menu);			
		}
	}
	
	/**
	 * The text depends on whether login has verify info. The request code is handed to
	 * showMailVerifyOrGuide, so onActivityResult can repeat the action: 1 reply, 2 reply all, 3
	 * forward, 4 send attachment, 7 share.
	 */
	private void showInvalidMailDialog(int requestCode) {
		String msg = null;
		String hint = null;
		
		LogUtil.info(TAG, "corpMailInvalidJump: " + requestCode);
		
		if (!LoginState.hasVerifyInfo()) {
			msg = AppContext.getString(R.string.mail_info_deleted_tip);
			hint = AppContext.getString(R.string.mail_info_deleted_act);
		} else {
			msg = AppContext.getString(R.string.mail_info_notbonded_tip, LoginState.getUserInfo(null).email);
			hint = AppContext.getString(R.string.mail_info_notbonded_act);
		}
		
		UserInfo info = AccountManager.getUserInfo((UserInfo.UserInfoCallback) null);
		LogUtil.info(TAG, "userInfo: " + info + ", Email: " + (info != null ? info.email : "null"));
		
		final int requestCodeFinal = requestCode;
		DialogUtil.showSimpleDialog(getActivity(), 
				AppContext.getString(R.string.mail_info_please_bond), 
				msg, 
				hint, 
				AppContext.getString(R.string.common_cancel), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case Dialog.BUTTON_POSITIVE:
							MailAppUtil.showMailVerifyOrGuide(getActivity(), true, requestCodeFinal);
							break;
						default:
							break;
						}
					}
				});
	}
	
	/**
	 * Looks up a saved draft first. With none, buildReplyMail starts from a fresh compose mail
	 * with quoted content and type REPLY. With a draft, its content is kept and type REPLY_DRAFT
	 * is used.
	 */
	private void replyMail() {
		if (LoginState.isMailValid()) {
			getMailService().GetDraftMail(mMail, new IGetDraftMailCallback() {

				@Override
				public void onResult(Mail mail) {
					Mail replyMail = buildReplyMail(mail);
					ComposeMailActivity.startWithType(getActivity(), replyMail, mail == null ? ComposeMailActivity.ComposeType.REPLY : ComposeMailActivity.ComposeType.REPLY_DRAFT);

				}
			});
		} else {
			showInvalidMailDialog(1);
		}
	}
	
	private void replyAllMail() {
		if (LoginState.isMailValid()) {
			getMailService().GetDraftMail(mMail, new IGetDraftMailCallback() {

				@Override
				public void onResult(Mail mail) {
					Mail replyAllMail = buildReplyAllMail(mail);
					ComposeMailActivity.startWithType(getActivity(), replyAllMail, mail == null ? ComposeMailActivity.ComposeType.REPLY : ComposeMailActivity.ComposeType.REPLY_DRAFT);

				}
			});
		} else {
			showInvalidMailDialog(2);
		}
	}
	
	/**
	 * The body counts as missing when it is not downloaded, or when any type-1 attachment is not
	 * in state 4. Other attachments count only when they are sent as files (neither link nor
	 * server forwarding), or when sharing as EML. For example, a downloaded body with link
	 * forwarding and shareAsEml false returns "", so no prompt appears.
	 */
	private String getForwardTip(boolean shareAsEml) {
		LogUtil.debug(TAG, "onForward", mStopTokens.size(), mMail.getInfo().downloaded);
		
		boolean mailBodyNotDownload = !mMail.getInfo().downloaded;
		boolean forbiddenDown = LoginState.isAttachForwardByLink() || LoginState.isAttachForwardByServer();
		boolean attachNotDownload = false;
		if ((!forbiddenDown || shareAsEml) && mMail.getInfo().attachList != null) {
			for (WwMail.MailAttachment attach : mMail.getInfo().attachList) {
				if (attach != null && attach.downloadState != 4) {
					if (attach.type == 1) {
						mailBodyNotDownload = true;
					} else {
						attachNotDownload = true;
					}
				}
			}
		}
		
		LogUtil.debug(TAG, "onForward NotDown", mailBodyNotDownload, attachNotDownload);
		
		String hintText = null;
		if (mailBodyNotDownload && attachNotDownload) {
			hintText = AppContext.getString(R.string.mail_forward_all_notdownloaded_tip);
		} else if (mailBodyNotDownload) {
			hintText = AppContext.getString(R.string.mail_forward_notdownloaded_tip);
		} else if (attachNotDownload) {
			hintText = AppContext.getString(R.string.mail_forward_att_notdownloaded_tip);
		} else {
			hintText = "";
		}
		
		return hintText;
	}
	
	/**
	 * A prompt appears only when getForwardTip is non-empty. Both paths then fetch the draft and
	 * open the composer with type FORWARD or FORWARD_DRAFT.
	 */
	private void forwardMail() {
		if (LoginState.isMailValid()) {
			final String hintText = getForwardTip(false);
			if (!TextUtils.isEmpty(hintText)) {
				showForwardConfirm(hintText, new ForwardConfirmListener() {
					
					@Override
					public void onConfirm() {
						getMailService().GetDraftMail(mMail, new IGetDraftMailCallback() {
							@Override
							public void onResult(Mail mail) {
								Mail forwardMail = buildForwardMail(mail);
								ComposeMailActivity.startWithType(getActivity(), forwardMail, mail == null ? ComposeMailActivity.ComposeType.FORWARD : ComposeMailActivity.ComposeType.FORWARD_DRAFT);
							}
						});
					}
				});
			} else {
				getMailService().GetDraftMail(mMail, new IGetDraftMailCallback() {

					@Override
					public void onResult(Mail mail) {
						Mail forwardMail = buildForwardMail(mail);
						ComposeMailActivity.startWithType(getActivity(), forwardMail, mail == null ? ComposeMailActivity.ComposeType.FORWARD : ComposeMailActivity.ComposeType.FORWARD_DRAFT);

					}
				});
			}
		} else {
			showInvalidMailDialog(3);
		}
	}
	
	/**
	 * The step to run after the user picks a full or a partial forward.
	 */
	interface ForwardConfirmListener {
		void onConfirm();
	}
	
	/**
	 * Full forward downloads everything first, then continues. Partial forward continues at once.
	 * Cancel does nothing. downloaded is captured up front to choose between the attachment and
	 * the body texts.
	 */
	private void showForwardConfirm(String hintText, final ForwardConfirmListener l) {
		final boolean downloaded = mMail.getInfo().downloaded;
        
		LogUtil.debug(TAG, "handleForwardInComplete", downloaded, hintText);
		
		CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitleText(null);
        dialog.setMessage(hintText);
        dialog.setPositiveButton(AppContext.getString(R.string.mail_forward_full),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	final Dialog waitDialog = MailUtil.showCustomDialog(getActivity(), AppContext.getString(downloaded ? R.string.mail_attanch_downloading : R.string.mail_downloading), null, 
                    			AppContext.getString(R.string.common_cancel), 
                    			new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
				                    	LogUtil.debug(TAG, "handleForwardInComplete canceled");
				                    	
			                    		// Stops every non-type-1 attachment that is not yet
			                    		// downloaded. attIdx also counts null entries, so it stays
			                    		// aligned with attachList.
			                    		int attIdx = 0;
				                    	for (WwMail.MailAttachment attach : mMail.getInfo().attachList) {
				                    		if (attach != null && attach.type != 1 && attach.downloadState != 4) {
				                    			getMailService().StopDownloadingAttachment(attIdx, mMail, null);
				                    		}
				                    		
				                    		attIdx++;
				                    	}
									}
								});

                    	// A one-element array lets the callback pass itself to
                    	// checkAndDownloadMail again on retry.
                    	final CommonCallbacks.CommonCallback[] listenerHolder = new CommonCallbacks.CommonCallback[] {null};
                    	listenerHolder[0] = new CommonCallbacks.CommonCallback() {
							
							@Override
							public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
								LogUtil.debug(TAG, "handleForwardInComplete commonCallback", type);
								
								waitDialog.dismiss();
								
								// Type 1 means everything downloaded, and the forward continues.
								// Any other type offers a retry that restarts the whole check.
								if (type != 1) {
									DialogUtil.showSimpleDialog(getActivity(), null, AppContext.getString(downloaded ? R.string.mail_attanch_download_fail : R.string.mail_download_fail),
											AppContext.getString(R.string.mail_retry), AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											switch(which) {
											case Dialog.BUTTON_POSITIVE:
												checkAndDownloadMail(getActivity(), mMail, listenerHolder[0]);
												break;
											default:
												break;
											}
										}
									});
								} else if (l != null) {
									l.onConfirm();
								}
							}
						};
						
						checkAndDownloadMail(getActivity(), mMail, listenerHolder[0]);
                    }
                });
        dialog.setNegativeButton(AppContext.getString(R.string.mail_forward_no_full),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
						if (l != null) {
							l.onConfirm();
						}
                    }
                });
        dialog.setCancelButton(AppContext.getString(R.string.common_cancel), null);
        
	    dialog.setSize(200, 100);
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setMessageGravity(10);
	    try {
	    	dialog.show();
	    } catch (Exception e){}
	}

	/**
	 * Collects the index of every attachment not in state 4, type 1 included. If the body is
	 * downloaded, they download one at a time: any type 0 result fails the chain, and an empty
	 * list reports 1. For example, pending [1, 3] downloads 1, then 3, then reports 1. If the body
	 * is missing, DownloadMail runs first, its result goes through onResult, and the check repeats
	 * on the new mail.
	 */
	private void checkAndDownloadMail(final Activity activity, final Mail mail, final CommonCallbacks.CommonCallback callback) {
		final List<Integer> pendingDownloadAttList = new ArrayList<Integer>();
		if (mail.getInfo().attachList != null) {
			int index = 0;
			for (WwMail.MailAttachment attach : mail.getInfo().attachList) {
				if (attach != null) {
					if (attach.downloadState != 4) {
						pendingDownloadAttList.add(index);
					}
				}
				
				index++;
			}
		}
		
		LogUtil.debug(TAG, "checkAndDownlaodMail", pendingDownloadAttList.size(), mail.getInfo().downloaded);
		
		if (mail.getInfo().downloaded) {
			if (pendingDownloadAttList.size() <= 0) {
				if (callback != null) {
					callback.onCallback(1, 0, 0, null, null);
				}
				
				return;
			}
			
			final CommonCallbacks.CommonCallback[] listenerHolder = new CommonCallbacks.CommonCallback[] {null};
			listenerHolder[0] = new CommonCallbacks.CommonCallback() {
				
				@Override
				public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
					LogUtil.debug(TAG, "checkAndDownlaodMail commonCallback", type);
					
					if (type == 0) {
						if (callback != null) {
							callback.onCallback(0, 0, 0, null, null);
						}
					} else {
						if (pendingDownloadAttList.size() <= 0) {
							if (callback != null) {
								callback.onCallback(1, 0, 0, null, null);
							}
							return;
						}
						
						MailUtil.downloadAttachment(null, mail, pendingDownloadAttList.remove(0), listenerHolder[0]);
					}
				}
			};
			
			MailUtil.downloadAttachment(null, mail, pendingDownloadAttList.remove(0), listenerHolder[0]);
		} else {
			getMailService().DownloadMail(mail, new IReadMailCallback() {
				
				@Override
				public void onResult(int errorCode, Mail readMail) {
					LogUtil.debug(TAG, "checkAndDownlaodMail onResult", errorCode, readMail);
					
					if (errorCode == 0 && readMail != null) {
						ReadMailFragment.this.onResult(errorCode, readMail);
						checkAndDownloadMail(activity, readMail, callback);
					} else if (callback != null) {
						callback.onCallback(0, 0, 0, null, null);
					}
				}
				
			});
		}
	}
	
	/**
	 * Passes state 0 to MarkMails for this mail. Success shows a confirmation, failure a toast
	 * with an icon.
	 */
	private void markUnread() {
		if (!LoginState.isMailValid()) {
			showInvalidMailDialog(0);
		} else {
			MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
			service.MarkMails(new Mail[] { mMail }, 0, new IMarkMailsCallback() {

				@Override
				public void onResult(int errorCode) {
					if (errorCode == 0) {
						DialogUtil.showConfirmDialog(getContext(), null, AppContext.getString(R.string.mail_mark_unread_success), AppContext.getString(R.string.common_ok), null);
					} else {
						ToastUtil.showWithIcon(AppContext.getString(R.string.mail_mark_unread_fail), R.drawable.icon_fail);
					}
				}
			});
		}
	}
	
	/**
	 * Starts from the draft if one exists, else from a new compose mail. Only a new one gets
	 * quoted content. To is set to the original sender and Cc is emptied. When the target has no
	 * attachments, only the original's type-1 attachments are carried over. replyMailId is the
	 * original's remote id.
	 */
	private Mail buildReplyMail(Mail replyMail) {
		MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
		Mail mail = replyMail == null ? service.GetComposeMail() : replyMail;

		WwMail.Mail m = mail.getInfo();
		m.subject = getReplySubject(mMail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
		if (replyMail == null) {
			m.content = getQuotedContent(mMail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
		}
		
		if (AppContext.isBytesEmpty(m.convId) && mMailIdBytes != null && mMailIdBytes.length > 0) {
			m.convId = mMailIdBytes;
		}
		
		m.convId = getConvId(mMail);
		m.replyMailId = mMail.getInfo().remoteId;
		LogUtil.debug(TAG, "convId: " + StringUtils.bytesToNormalizedString(m.convId) + ", mOMailId: " + StringUtils.bytesToNormalizedString(mMailIdBytes) + ", replyMailId :" + StringUtils.bytesToNormalizedString(m.replyMailId));
		
		m.toList = new WwMail.MailAddress[] { mMail.getInfo().from };
		m.ccList = WwMail.MailAddress.emptyArray();
		if (AppContext.isArrayEmpty(m.attachList) && !AppContext.isArrayEmpty(mMail.getInfo().attachList)) {
			List<WwMail.MailAttachment> list = new ArrayList<WwMail.MailAttachment>();
			for (WwMail.MailAttachment att : mMail.getInfo().attachList) {
				try {
					// Serialising and parsing again gives a separate copy, so edits in the
					// composer leave the shown mail unchanged.
					WwMail.MailAttachment att2 = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(att));
					if (att2.type == 1) {
						list.add(att2);
					}
	                
	            } catch (Throwable e) {
	            	e.printStackTrace();
	            }
			}
			
			m.attachList = list.toArray(new WwMail.MailAttachment[0]);
		}
		if (mMail.getInfo().remoteId != null && mMail.getInfo().remoteId.length > 0) {
			m.replyMailId = mMail.getInfo().remoteId;
		}
		
		mail.setInfo(m);
		return mail;
	}
	
	/**
	 * To becomes the original To without the user's own address, plus the sender unless that is
	 * the user. Cc is the original Cc without the user. For example, sender A, To [me, B] and Cc
	 * [C, me] give To [B, A] and Cc [C]. Any exception, such as a missing list, leaves To and Cc
	 * as the draft had them.
	 */
	private Mail buildReplyAllMail(Mail replyAllMail) {
		MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
		Mail mail = replyAllMail == null ? service.GetComposeMail() : replyAllMail;

		WwMail.Mail m = mail.getInfo();
		m.subject = getReplySubject(mMail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
		if (replyAllMail == null) {
			m.content = getQuotedContent(mMail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
		}
		
		if (AppContext.isBytesEmpty(m.convId) && mMailIdBytes != null && mMailIdBytes.length > 0) {
			m.convId = mMailIdBytes;
		}
		
		m.convId = getConvId(mMail);
		m.replyMailId = mMail.getInfo().replyMailId;
		try {
			byte[] myAddress = AccountManager.getLoginUserInfo((UserInfo.UserInfoCallback) null).email.getBytes();
			List<WwMail.MailAddress> list = new ArrayList<WwMail.MailAddress>();
			for (WwMail.MailAddress address : mMail.getInfo().toList) {
				if (!Arrays.equals(myAddress, address.address)) {
					list.add(address);
				}
			}
			if (!Arrays.equals(myAddress, mMail.getInfo().from.address)) {
				list.add(mMail.getInfo().from);
			}
			WwMail.MailAddress[] toList = new WwMail.MailAddress[list.size()];
			list.toArray(toList);
			list.clear();
			m.toList = toList;
			
			for (WwMail.MailAddress address : mMail.getInfo().ccList) {
				if (!Arrays.equals(myAddress, address.address)) {
					list.add(address);
				}
			}
			WwMail.MailAddress[] ccList = new WwMail.MailAddress[list.size()];
			list.toArray(ccList);
			m.ccList = ccList;
		} catch (Throwable e) {
		}
		
		if (AppContext.isArrayEmpty(m.attachList) && !AppContext.isArrayEmpty(mMail.getInfo().attachList)) {
			List<WwMail.MailAttachment> list = new ArrayList<WwMail.MailAttachment>();
			for (WwMail.MailAttachment att : mMail.getInfo().attachList) {
				try {
					WwMail.MailAttachment att2 = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(att));
					if (att2.type == 1) {
						list.add(att2);
					}
	                
	            } catch (Throwable e) {
	            	e.printStackTrace();
	            }
			}
			
			m.attachList = list.toArray(new WwMail.MailAttachment[0]);
		}
		if (mMail.getInfo().remoteId != null && mMail.getInfo().remoteId.length > 0) {
			m.replyMailId = mMail.getInfo().remoteId;
		}
		
		mail.setInfo(m);
		return mail;
	}
	
	/**
	 * Attachments are rebuilt only when the draft is not already a forward of this mail, so
	 * reopening a forward draft does not add them twice. Non-type-1 copies get a new local id.
	 * When attachments are sent as files, only downloaded ones are kept, and their url is set to
	 * the local save path. Type-1 entries are always kept. To and Cc are cleared for the user to
	 * fill in.
	 */
	private Mail buildForwardMail(Mail forwardMail) {
		MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
		Mail mail = forwardMail == null ? service.GetComposeMail() : forwardMail;

		WwMail.Mail m = mail.getInfo();
		m.subject = getReplySubject(mMail.getInfo(), AppContext.getString(R.string.mail_forward_title)).getBytes();
		if (forwardMail == null) {
			m.content = getQuotedContent(mMail.getInfo(), AppContext.getString(R.string.mail_forward_title)).getBytes();
		}
		
		boolean removeUnDownloaded = !LoginState.isAttachForwardByServer() && !LoginState.isAttachForwardByLink();
		
		if (!Arrays.equals(m.forwardMailId, mMail.getInfo().remoteId) && mMail.getInfo().attachList != null && mMail.getInfo().attachList.length > 0) {
			List<WwMail.MailAttachment> list = new ArrayList<WwMail.MailAttachment>();
			for (WwMail.MailAttachment att : mMail.getInfo().attachList) {
				try {
					WwMail.MailAttachment att2 = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(att));
					if (att2.type != 1) {
						att2.localId = Util.GenerateUniqueId();
						
						if (removeUnDownloaded && att2.downloadState == 4) {
							att2.url = getMailService().GetMailAttachmentSavePath(att).getBytes();
						}
					}
					
					if (!removeUnDownloaded || att2.downloadState == 4 || att2.type == 1) {
						list.add(att2);
					}
	            } catch (Throwable e) {
	            	e.printStackTrace();
	            }
			}
			
			m.attachList = list.toArray(new WwMail.MailAttachment[0]);
		}
		m.forwardMailId = mMail.getInfo().remoteId;
		m.toList = null;
		m.ccList = null;
		
		mail.setInfo(m);
		
		return mail;
	}
	
	/**
	 * Prefixes the given title to the original subject. A null or empty title returns the subject
	 * alone.
	 */
	private String getReplySubject(WwMail.Mail mail, String title) {
		String subject = StringUtils.bytesToStringSafe(mail.subject);
		String result = title != null && title.length() > 0 ? title + subject : subject;
		
		return result;
	}
	
	/**
	 * The quoted body is mQuoteHtml, the HTML set by the last loadContentHtml, with tables wrapped
	 * and meta refresh removed.
	 */
	private String getQuotedContent(WwMail.Mail mail, String title) {
		String quoteHeadHtml = buildQuoteHtml(mail, StringUtils.bytesToStringSafe(mail.subject));
		
		StringBuilder sb = new StringBuilder();
		sb.append(quoteHeadHtml);
		sb.append(mQuoteHtml);
		
		return sb.toString();
	}
	
	/**
	 * Lists sender name, send time, To, Cc and subject, each as a div. The date is stored in
	 * seconds, hence the factor of 1000. Each recipient is written as name<address>, or the bare
	 * address when it has no name, and recipients are joined with a full-width comma. The subject
	 * line appears only when the subject is non-empty.
	 */
	private String buildQuoteHtml(WwMail.Mail mail, String subject) {
		StringBuilder sb = new StringBuilder();
		// The compose screen finds the quote at this exact text, %% included, in new and saved drafts alike.
		sb.append("<br/><br/><div style=\"font-size:70%%;padding:2px 0;\">---------------原始邮件---------------</div>");
		sb.append("<div style=\"font-size:70%%;background:#f0f0f0;color:#212121;padding:8px;border-radius:4px\">");
		
	    if (mail.from != null) {
	    	String name = StringUtils.bytesToStringSafe(mail.from.name);
    		sb.append("<div>发件人: ").append(name).append("</div>");
	    }
	    
	    if (mail.date != 0) {
		    Date date = new Date(mail.date * 1000L);
		    String formatDateStr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
		    sb.append("<div>发送时间: ").append(formatDateStr).append("</div>");
	    }
	    
		if (mail.toList != null && mail.toList.length > 0) {
			StringBuilder builder = new StringBuilder();
			for(int i=0; i<mail.toList.length; i++) {
				if (i > 0) {
					builder.append("，");
				}
				if (mail.toList[i].name != null && mail.toList[i].name.length > 0) {
					builder.append(StringUtils.bytesToStringSafe(mail.toList[i].name)).append("<").append(StringUtils.bytesToStringSafe(mail.toList[i].address)).append(">");
				} else {
					builder.append(StringUtils.bytesToStringSafe(mail.toList[i].address));
				}
			}
			sb.append("<div>收件人: ").append(builder.toString()).append("</div>");
		}

		if (mail.ccList != null && mail.ccList.length > 0) {
			StringBuilder builder = new StringBuilder();
			for(int i=0; i<mail.ccList.length; i++) {
				if (i > 0) {
					builder.append("，");
				}
				if (mail.ccList[i].name != null && mail.ccList[i].name.length > 0) {
					builder.append(StringUtils.bytesToStringSafe(mail.ccList[i].name)).append("<").append(StringUtils.bytesToStringSafe(mail.ccList[i].address)).append(">");
				} else {
					builder.append(StringUtils.bytesToStringSafe(mail.ccList[i].address));
				}
			}
		    sb.append("<div>抄送人: ").append(builder.toString()).append("</div>");
		}
		if (mail.subject != null && mail.subject.length > 0) {
		    sb.append("<div>主题: ").append(subject).append("</div>");
		}
		sb.append("</div>");
		
		return sb.toString();
	}
	
	/**
	 * For the message's own mail, the chat message is deleted from its conversation before going
	 * back. Otherwise the fragment just goes back. In both cases, when the mail account is valid,
	 * the mail is also deleted on the server by remote id, and that result is only logged.
	 */
	private void onDelete() {
		if (mMailTips != null && Arrays.equals(mMailIdBytes, mMailTips.mailid)) {
			ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
			if (convItem != null) {
				Conversation conv = convItem.getConversation();
				MessageItem msgItem = MessageManager.getInstance().getMessageItemByLocalId(convItem.getId(), mMessageId);
				if (msgItem != null) {
					Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().DeleteMsg(conv, msgItem.getRawMessage());

					onBackClick();
				} else {
					LogUtil.error(TAG, "删除邮件失败。messageitem = null。message id = " + mMessageId);
				}
			} else {
				LogUtil.error(TAG, "删除邮件失败。conversationItem = null。");
			}
		} else {
			onBackClick();
		}
		
		StatisticsUtil.report(78502205, "DeleteMail", 1);
		if (LoginState.isMailValid()) {
			getMailService().DeleteMails(new String[] { StringUtils.bytesToStringSafe(mMail.getInfo().remoteId) }, new IDeleteMailsCallback() {

				@Override
				public void onResult(int errCode) {
					LogUtil.info(TAG, "删除邮件 onResult", errCode);
				}
			});
		}
	}
	
	/**
	 * A local EML file is shared directly. Otherwise the mail account must be valid. The forward
	 * tip is computed with shareAsEml true, so every undownloaded attachment counts toward the
	 * prompt.
	 */
	private void shareMail() {
		if (!StringUtils.isBlankOrNull(mFilePath)) {
			shareAsEml();
		} else if (LoginState.isMailValid()) {
			final String hintText = getForwardTip(true);
			if (!TextUtils.isEmpty(hintText)) {
				showForwardConfirm(hintText, new ForwardConfirmListener() {
					
					@Override
					public void onConfirm() {
						shareAsEml();
					}
				});
			} else {
				shareAsEml();
			}
		} else {
			showInvalidMailDialog(7);
		}
	}

	/**
	 * Returns the mail's own conversation id when it is non-empty. Otherwise the service derives
	 * one from the remote id, encoded as UTF-8.
	 */
	private byte[] getConvId(Mail msg) {
		return msg.getInfo().convId == null || msg.getInfo().convId.length <= 0 ? StringUtils.stringToBytesUtf8Strict(getMailService().MakeConvId(StringUtils.bytesToStringSafe(msg
				.getInfo().remoteId))) : msg.getInfo().convId;
	}
	
	/**
	 * The conversation id is stored and saved on the mail before the EML is requested. UI work in
	 * the callback is posted to the main thread. On success the file is copied into the emaileml
	 * directory under the subject name, and a send intent goes to AppSchemeLaunchActivity with the
	 * participants' addresses and a share name of at most 50 characters. A failed copy is only
	 * logged, and the intent is still sent.
	 */
	private void shareAsEml() {
		if (mMail != null && !mSharing) {
			final WwMail.Mail mail = mMail.getInfo();
			LogUtil.debug(TAG, "convId: " + StringUtils.bytesToNormalizedString(mail.convId) + ", mOMailId: " + StringUtils.bytesToNormalizedString(mMailIdBytes) + ", replyMailId :" + StringUtils.bytesToNormalizedString(mail.replyMailId));
			mMail.getInfo().convId = getConvId(mMail);
			mMail.saveInfo();
			
			mSharing = true;
			dismissProgressDialog();
			showProgressDialog(AppContext.getString(R.string.login_waiting));
			getMailService().GetEmlByMail(mMail, new IGetEmlByMailCallback() {
				
				@Override
				public void onResult(int errCode, final String emlPath) {
					LogUtil.debug(TAG, "onShareToMsg doShareWithEml resp", errCode, emlPath);
					if (errCode != 0) {
						MainThreadHelper.post(new Runnable() {
							
							@Override
							public void run() {
								dismissProgressDialog();
								mSharing = false;
								ToastUtil.show(R.string.mail_eml_send_fail, 0);
							}
						});
					} else {
						String name = StringUtils.bytesToNormalizedString(mail.subject);
						// Removes / ? % * | " < > from the name, for example "Q3/Report?" becomes
						// "Q3Report". An empty result falls back to the no-subject text below.
						name = name.replaceAll("[/\\?%*|\"<>]", "");
						String emlFileName = name;
						
						String basePath = FileUtil.getDirPath("emaileml");
						FileUtil.ensureDir(basePath);
						
						StringBuilder sb = new StringBuilder(basePath);
						if (PhoneUtils.isNullOrEmpty(emlFileName)) {
							emlFileName = AppContext.getString(R.string.mail_no_subject);
						}
						sb.append(emlFileName).append(".eml");
						final String emlFilePath = sb.toString();
						if (!FileUtil.copyFile(emlPath, emlFilePath)) {
							LogUtil.info(TAG, "onShareToMsg copyFile fail", emlPath, emlFilePath);
						}
						
						final String fileName = emlFileName;
						MainThreadHelper.post(new Runnable() {
							
							@Override
							public void run() {
								mSharing = false;
								dismissProgressDialog();
								
								try {
									Intent intent = new Intent(Intent.ACTION_SEND);
				            		intent.setClass(getActivity(), AppSchemeLaunchActivity.class);

				            		Uri uri = FileUtil.getFileUri(emlFilePath);
									intent.putExtra(Intent.EXTRA_STREAM, uri);
									intent.putExtra("select_extra_key_emails", getShareEmails());
									intent.putExtra("share_from_id", 1);
									String trimmedFileName = fileName;
									intent.putExtra("share_name", trimmedFileName.length() > 50? trimmedFileName.substring(0, 50) : trimmedFileName);
	
									intent.setType("emaileml");
				            		AppContext.startActivitySafely(intent);
								} catch (Throwable e) {
									LogUtil.info(TAG, "onShareToMsg 2", e);
								}
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * Uploads the file under a random id with upload type 101. On success it builds a MessageItem2
	 * of content type 20 that holds the file name, the server file id from resp and the file size,
	 * then favorites it. Any error code shows the failure toast.
	 */
	private void uploadAsFavorite() {
		if (!StringUtils.isBlankOrNull(mFilePath)) {
			FileTransferEngine.getInstance().uploadFileWithOptions(UUID.randomUUID().toString(), 101, mFilePath, "", new FileTransferEngine.UploadCallback() {

				@Override
				public void onProgressChanged(String id, int type, int percent) {
				}

				@Override
				public void onUploadCompleted(String id, int errorCode, String resp, byte[] encryptKey, String md5) {
					if (errorCode != 0) {
						ToastUtil.show(R.string.favorite_fail, 3);
					} else {
						MessageItem2 item = new MessageItem2<>();
						item.setSenderId(LoginState.getCurrentVid());
						item.setMsgSeq((int) (System.currentTimeMillis() / 1000));
						item.setContentType(20);

						WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
						fileMessage.fileName = FileUtil.getFileName(mFilePath).getBytes();
						fileMessage.fileId = resp.getBytes();
						fileMessage.size = FileUtil.getFileSize(mFilePath);
						item.setFileMessage(fileMessage);

						FavoriteManager.getInstance().favoriteItem(item, getActivity());
						ToastUtil.show(R.string.favorite_suc, 3);
					}
				}
			});
		}
	}
	
	/**
	 * A set keeps each address once. It collects the non-empty addresses of sender, To, Cc and
	 * Bcc. It returns an empty array when the loaded mail is not this one.
	 */
	private String[] getShareEmails() {
		Set<String> emails = new HashSet<String>();
		if (!isThisMail()) {
			return emails.toArray(new String[0]);
		}

		if (mMail.getInfo().from != null) {
			String tmpAddress = StringUtils.bytesToStringSafe(mMail.getInfo().from.address);
			if (!TextUtils.isEmpty(tmpAddress)) {
				emails.add(tmpAddress);
			}
		}
		
		if (mMail.getInfo().toList != null && mMail.getInfo().toList.length > 0) {
			for (WwMail.MailAddress address : mMail.getInfo().toList) {
				if (address != null) {
					String tmpAddress = StringUtils.bytesToStringSafe(address.address);
					if (!TextUtils.isEmpty(tmpAddress)) {
						emails.add(tmpAddress);
					}
				}
			}
		}

		if (mMail.getInfo().toList != null && mMail.getInfo().ccList.length > 0) {
			for (WwMail.MailAddress address : mMail.getInfo().ccList) {
				if (address != null) {
					String tmpAddress = StringUtils.bytesToStringSafe(address.address);
					if (!TextUtils.isEmpty(tmpAddress)) {
						emails.add(tmpAddress);
					}
				}
			}
		}

		if (mMail.getInfo().toList != null && mMail.getInfo().bccList.length > 0) {
			for (WwMail.MailAddress address : mMail.getInfo().bccList) {
				if (address != null) {
					String tmpAddress = StringUtils.bytesToStringSafe(address.address);
					if (!TextUtils.isEmpty(tmpAddress)) {
						emails.add(tmpAddress);
					}
				}
			}
		}

		return emails.toArray(new String[0]);
	}
	
	/**
	 * Counts distinct addresses of sender, To and Cc. A repeated address is added again only if it
	 * is an alias, which makes no difference to the set. More than 2 means multiple. For example,
	 * sender A and To [me] give 2 and false, while To [me, B] gives 3 and true. Aliases only count
	 * if GetComposeData has called back before the loops run.
	 */
	private boolean hasMultipleRecipients() {
		boolean isMulti = true;
		Set<String> allEmails = new HashSet<String>();
		final Set<String> aliasSet = new HashSet<String>();

		getMailService().GetComposeData(new IGetComposeMailDataCallback() {

			@Override
			public void onResult(int errCode, WwMail.ComposeData data) {
				if (data != null && data.aliasList.length > 0) {
					for (WwMail.Alias alias : data.aliasList) {
						aliasSet.add(StringUtils.bytesToStringSafe(alias.alias));
					}
				}
			}
		});

		if (mMail.getInfo().from != null) {
			allEmails.add(StringUtils.bytesToStringSafe(mMail.getInfo().from.address));
		}
		if (mMail.getInfo().toList != null) {
			for (WwMail.MailAddress address : mMail.getInfo().toList) {
				String email = StringUtils.bytesToStringSafe(address.address);
				if (!aliasSet.contains(email) && allEmails.contains(email)) {
					continue;
				}

				allEmails.add(email);
			}
		}

		if (mMail.getInfo().ccList != null) {
			for (WwMail.MailAddress address : mMail.getInfo().ccList) {
				String email = StringUtils.bytesToStringSafe(address.address);
				if (!aliasSet.contains(email) && allEmails.contains(email)) {
					continue;
				}

				allEmails.add(email);
			}
		}

		if (allEmails.size() > 2) {
			isMulti = true;
		} else {
			isMulti = false;
		}

		return isMulti;
	}

	/**
	 * The stop token is added before the WebView is destroyed, so image interception and flag
	 * updates stop touching it.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mDetached = true;
		mStopTokens.add("ssstoppp");
		
        mWebView.destroy();
	}

	/**
	 * Holds mails for one message id at a time: opening a different message id clears everything.
	 * The inner map is keyed by remote mail id string.
	 */
	private static LongSparseArray<HashMap<String, Mail>> sMailCache = new LongSparseArray<HashMap<String, Mail>>();
	
	/**
	 * Uses mMail when set, else the cache entry for the tips' mail id. A cache hit marks an unread
	 * mail (unread == 1) as read and calls onResult synchronously. A miss clears mMail and asks
	 * the service, which calls back into onResult.
	 */
	private void loadMail() {
		String mailId = StringUtils.bytesToStringSafe(mMailTips == null ? null : mMailTips.mailid);
		Mail mail = null;
		if (sMailCache.get(mMessageId) == null) {
			sMailCache.clear();
			sMailCache.put(mMessageId, new HashMap<String, Mail>());
		}

		if ((mail = mMail) == null) {
			mail = sMailCache.get(mMessageId).get(mailId);
		}
		
		showLoading(true);
		if (mail == null) {
			LogUtil.info(TAG, "readmail from service : mailid = " + mailId + ", messageid = " + String.valueOf(mMessageId));
			
			mMail = null;
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ReadMail(mailId, this);
		} else {
			if (mail.getInfo().unread == 1) {
				Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
					.MarkMailsById(new String[] { mailId }, 1, new IMarkMailsCallback() {
	
						@Override
						public void onResult(int errorCode) {
							LogUtil.debug(TAG, "mark mail read: " + errorCode);
						}
					});
			}
			
	        LogUtil.info(TAG, "readmail from cache : mailid = " + mailId + ", real mailid = " + StringUtils.bytesToStringSafe(mail.getInfo().remoteId) + ", messageid = " + String.valueOf(mMessageId));
			onResult(0, mail);
		}
	}
	
	@Override
	public void onResult(int errCode, Mail readMail) {
		LogUtil.debug(TAG, "readmail onResult", errCode, mDetached);
		
		if (mDetached) {
			return;
		}
		
		loadMailMessage();
		mDownloadingView.setVisibility(View.GONE);
		if (readMail != null && readMail.getInfo() != null) {
			if (sMailCache != null && sMailCache.get(mMessageId) != null) {
				sMailCache.get(mMessageId).put(StringUtils.bytesToStringSafe(readMail.getInfo().remoteId), readMail);
			}

			LogUtil.debug(TAG, "readmail onResult mailid", readMail.getInfo().remoteId);
			
			if (readMail.getInfo().msgId == 0) {
				readMail.getInfo().msgId = mMessageId;
				readMail.setInfo(readMail.getInfo());
				
				getMailService().UpdateMail(readMail);
			}
			mMail = readMail;

			mCalendarInfoView.bindCalendar(mMail.getInfo().calendar);

			mMail.AddObserver(new IMailObserver() {
				
				@Override
				public void onSendMailStateChanged(Mail mail, String type, String param) {
				}
				
				@Override
				public void onSendMailProgressChanged(Mail mail) {
				}
				
				@Override
				public void onAttachmentDownloadStateChanged(Mail mail, int attachIndex) {
					mAttachmentLayout.refreshAttachmentViews(mail);
				}
				
				@Override
				public void onAttacheDownloadProgressChanged(Mail mail, int attachIndex) {
				}
			});
			
			if (mMail.getInfo().downloaded) {
				mDownloadContent.setVisibility(View.GONE);
				mDownloadingView.setVisibility(View.GONE);
			} else {
				mDownloadContent.setVisibility(View.VISIBLE);
				mDownloadingView.setVisibility(View.GONE);
				mDownloadTip.setText(R.string.mail_download_all);
				mDownloadTip.setTextColor(AppContext.getColor(R.color.common_blue_link_color));
			}
		}

		// Code 0 renders the mail. Code 501 disables the actions and shows state -1, or 501 when
		// the tips' toUin equals the current user's bizuin; a null mMailTips also ends in 501
		// through the catch. Any other code is shown as it is.
		if (errCode == 0) {
			Check.checkTrue(mMail != null, "read mail is null");
			
			loadContentHtml();
			saveMessageContent();
			updateAttachmentVisibility();
		} else if (errCode == 501){
			mInvalidMail = true;
			
			mTopBarView.getButton(8).setEnabled(false);
			mOperateBar.setEnabled(false);
			
			try {
				if (mMailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin) {
					throw new Exception();
				}
				
				showStateFragment(-1);
			} catch (Exception e) {
				showStateFragment(501);
			}
		} else {
			showStateFragment(errCode);
		}
	}
	
	/**
	 * Runs for local mails, or when tips sync is enabled and this is the message's own mail. The
	 * loaded attachment list is copied into the tips, which are serialised back into the stored
	 * chat message, and listeners are notified.
	 */
	private void saveMessageContent() {
		if (!(mIsLocalMail || mMail != null && LoginState.isMailTipsSyncEnabled() && Arrays.equals(mMailIdBytes, mMailTips.mailid))) {
			return;
		}
		
		if (mIsLocalMail && mMail == null) {
			return;
		}
		
		ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
		if (convItem == null) {
			return;
		}
		
		MessageItem msgItem = MessageManager.getInstance().getMessageItemByLocalId(convItem.getId(), mMessageId);
		if (msgItem == null) {
			return;
		}
		
		mMailTips.attachments = mMail.getInfo().attachList;

		WwMessage.Message msg = msgItem.getRawMessage().getInfo();
		msg.content = MessageNano.toByteArray(mMailTips);
		msgItem.getRawMessage().setInfo(msg);
		msgItem.getRawMessage().notifyUpdated();
	}

    /**
     * Case-insensitive. "<table" followed by a space or ">" gets a wrapping div in front, and
     * "</table>" gets "</div>" after it. For example, "<TABLE border=1>x</table>" becomes "<div
     * class='qmTableArea'><TABLE border=1>x</table></div>". "<tablex" is left alone, and null
     * gives "".
     */
    public String wrapTables(String html) {
    	if (html == null) {
    		return "";
    	}
    	
        html = html.replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0");
        html = html.replaceAll("(?i)<\\/table>", "</table></div>");
        return html;
    }
	
    private String mQuoteHtml;
   
	/**
	 * Display metrics are read on the main thread. The worker then builds the page from the
	 * template head, the body and the template tail. The base URL carries the page width and font
	 * size: for example, 1080 px wide at scaledDensity 3 gives a pageWidth of 360, and density 3
	 * with scaledDensity 3.3 gives a fontSize of 19.8. applyImageSetting runs before the load is
	 * posted, so mLoadImages is decided before any image request arrives.
	 */
	private void loadContentHtml() {
		if (mMail == null) {
			return;
		}
		
        final byte[] content = mMail.getInfo().content;

		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float pageWidth = dm.widthPixels / dm.scaledDensity;
		final float fontSize = 18 * dm.scaledDensity / dm.density;

        final MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        final MailSettingInfo.MailSetting setting = service.GetMailSetting();
		
		MainThreadHelper.postToWorker(new Runnable() {
			
			@Override
			public void run() {
				StringBuilder sb = new StringBuilder();
				
				sb.append(ResourceLoader.loadTemplate(getActivity(), ResourceLoader.MAIL_TEMPLATE_FILE, "main_head"));
				
        		if (loadContentToWebViewCheck()) {
        			mQuoteHtml = StringUtils.bytesToStringSafe(content);
        		} else {
        	        mQuoteHtml = StringUtils.gbkBytesToString(content);
        		}
        		mQuoteHtml = wrapTables(mQuoteHtml);
        		mQuoteHtml = ReadMailView.removeMetaRefresh(mQuoteHtml);
        		
				sb.append(mQuoteHtml);
				sb.append(ResourceLoader.loadTemplate(getActivity(), ResourceLoader.MAIL_TEMPLATE_FILE, "main_tail"));
				String htmlContent = sb.toString();
				
				sb.setLength(0);
				sb.append("file:///read?t=mail");
				sb.append("&pageWidth=").append(pageWidth);
				sb.append("&fontSize=").append(fontSize);
				String baseUrl = sb.toString();
				
				mHtmlContent = htmlContent;
				mBaseUrl = baseUrl;
				applyImageSetting(setting);

		        LogUtil.debug(TAG, "updateLoadImage", mLoadImages);
		        
		        MainThreadHelper.post(new Runnable() {
					
					@Override
					public void run() {
						loadContentToWebView();
					}
				});
			}
		});
	}
	
	/**
	 * True when a local mail has To recipients, or the tips have recvAddrs. True selects
	 * bytesToStringSafe, false the GBK decode.
	 */
	private boolean loadContentToWebViewCheck() {
		if (mIsLocalMail) {
			return mMail == null || mMail.getInfo() == null || mMail.getInfo().toList == null || mMail.getInfo().toList.length <= 0 ? false : true;
		} else {
			return mMailTips == null || mMailTips.recvAddrs == null || mMailTips.recvAddrs.length <= 0 ? false : true;
		}
	}
	
	/**
	 * Does nothing if no mail is loaded. The title is refreshed together with the body.
	 */
	private void loadContentToWebView() {
		if (mMail == null) {
			return;
		}
		
		LogUtil.info(TAG, "loadDataWithBaseURL updateUI");
		mWebView.loadDataWithBaseURL(mBaseUrl, mHtmlContent, "text/html", "UTF-8", null);
		updateTitle();
	}
	
	/**
	 * The spinner appears only when startAnim is true. The attachments and the state view are
	 * hidden either way.
	 */
	private void showLoading(boolean startAnim) {
		if (startAnim) {
	    	mProgressBar.setVisibility(View.VISIBLE);
		}
    	mAttachmentLayout.setVisibility(View.INVISIBLE);
    	mRootView.findViewById(R.id.item_state_fragment).setVisibility(View.GONE);
    	updateButtonsState();
	}
	
	/**
	 * A non-zero code shows a SystemBusyFragment. Its action type 0 removes it and calls loadMail
	 * again, and type 1 opens verification with request 6, which also reloads on success. Zero
	 * shows the WebView and the attachments and scrolls to the top. Both paths refresh the buttons
	 * and the headers.
	 */
	private void showStateFragment(final int errCode) {
		if (errCode != 0) {
	    	mProgressBar.setVisibility(View.GONE);
			
			final SystemBusyFragment busyFragment = new SystemBusyFragment();
			busyFragment.setErrorCode(errCode);
			busyFragment.setActionListener(new CommonCallbacks.CommonCallback() {
				
				@Override
				public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
					if (type == 0) {
						try {
							getChildFragmentManager().beginTransaction().remove(busyFragment).commit();
						} catch (Throwable e) {
						}
						loadMail();
					} else if (type == 1) {
						MailAppUtil.showMailVerifyOrGuide(getActivity(), true, 6);
					}
				}
			});
			
			mRootView.findViewById(R.id.item_state_fragment).setVisibility(View.VISIBLE);
			try {
				getChildFragmentManager().beginTransaction().replace(R.id.item_state_fragment, busyFragment).commit();
			} catch (Throwable e) {
			}
		} else {
	    	mProgressBar.setVisibility(View.GONE);
	    	mWebView.setVisibility(View.VISIBLE);
	    	updateAttachmentVisibility();
	    	
	    	mRootView.findViewById(R.id.item_state_fragment).setVisibility(View.GONE);
	    	scrollToTop();
		}
		
		updateButtonsState();
		
		if (mSimpleHeader != null) {
			if (isThisMail()) {
				mSimpleHeader.setMail(mMail.getInfo()); 
			}
		}
		
		if (mDetailHeader != null) {
			if (isThisMail()) {
				mDetailHeader.updateMail(mMail.getInfo()); 
			}
		}
	}
	
	/**
	 * Flag 1 loads images straight away. Otherwise, a mail without flag 2 or 4 is classified once:
	 * flag 4 if the HTML contains "<img" or "<IMG", else flag 2, saved on the main thread. With
	 * flag 4, fetchPicMode 0 loads images, mode 1 loads only on Wi-Fi, and any other mode shows
	 * the load-images button. For example, an image mail in mode 1 on mobile data gets flag 4 and
	 * the button, and interceptRequest keeps returning empty bodies.
	 */
	private void applyImageSetting(final MailSettingInfo.MailSetting setting) {
		if (mMail == null || setting == null) {
			return;
		}
		
		if (AppContext.hasAnyFlag(mMail.getInfo().flags, 1L)) {
			mLoadImages = true;
		} else {
			if (!AppContext.hasAnyFlag(mMail.getInfo().flags, 2L) 
					&& !AppContext.hasAnyFlag(mMail.getInfo().flags, 4L)) {
				if (mHtmlContent.contains("<img") || mHtmlContent.contains("<IMG")) {
					mMail.getInfo().flags |= 4L;
				} else {
					mMail.getInfo().flags |= 2L;
				}
				
				MainThreadHelper.post(new Runnable() {
					
					@Override
					public void run() {
						if (mMail != null) {
							mMail.setInfo(mMail.getInfo());
							
							getMailService().UpdateMailFlags(mMail);
						}
					}
				});
			}
			
			if (AppContext.hasAnyFlag(mMail.getInfo().flags, 4L)) {
				if (setting.fetchPicMode == 0) {
					mLoadImages = true;
				} else if (setting.fetchPicMode == 1) {
					if (!NetworkUtil.isWifiConnected()) {
						MainThreadHelper.post(new Runnable() {
							
							@Override
							public void run() {
								mRootView.findViewById(R.id.container_load_img).setVisibility(View.VISIBLE) ;
							}
						});
					} else {
						mLoadImages = true;
					}
				} else {
					MainThreadHelper.post(new Runnable() {
						
						@Override
						public void run() {
							mRootView.findViewById(R.id.container_load_img).setVisibility(View.VISIBLE) ;
						}
					});
				}
				
		        MainThreadHelper.post(new Runnable() {
					
					@Override
					public void run() {
						mRootView.findViewById(R.id.item_load_img).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Enables images and reloads the stored page, so intercepted image
								// requests now go to loadBodyImage.
								showLoading(true);
								mLoadImages = true;
								
								mWebView.loadDataWithBaseURL(mBaseUrl, mHtmlContent, "text/html", "UTF-8", null);
								mRootView.findViewById(R.id.container_load_img).setVisibility(View.GONE) ;
								LogUtil.info(TAG, "loadDataWithBaseURL updateLoadImage");
							}
						});
					}
				});
			}
		}
	}
	
	/**
	 * Counts only the attachments MailUtil treats as normal. The list is hidden when there are
	 * none or when the mail is invalid.
	 */
	private void updateAttachmentVisibility() {
        if (mMail != null) {
            int cnt = MailUtil.countNormalAttachments(mMail.getInfo().attachList);
            mAttachmentLayout.setVisibility(!mInvalidMail && cnt > 0 ? View.VISIBLE : View.GONE);
        }
	}
	
	/**
	 * Same visibility rule as updateAttachmentVisibility, and it also fills the rows when they are
	 * shown.
	 */
	private void setupAttachments() {
		if (mMail != null) {
			final WwMail.Mail mail = mMail.getInfo();
			
	        int cnt = MailUtil.countNormalAttachments(mail.attachList);
	        mAttachmentLayout.setVisibility(!mInvalidMail && cnt > 0 ? View.VISIBLE : View.GONE);
			
			if (!mInvalidMail && cnt > 0) {
				mAttachmentLayout.setAttachments(mMail, mail.attachList);
			}
		}
	}
	
	/**
	 * Built once, from the tips, and filled with the mail when it already matches. The detail link
	 * swaps in the detail header.
	 */
	private ReadMailSimpleHeaderFragment getSimpleHeader() {
		if (mSimpleHeader == null) {
			mSimpleHeader = ReadMailSimpleHeaderFragment.newInstance(mMailTips);
			if (isThisMail()) {
				mSimpleHeader.setMail(mMail.getInfo());
			}
			mSimpleHeader.setListener(new ReadMailSimpleHeaderFragment.SimpleHeaderActionListener() {
				
				@Override
				public void onDetailClicked() {
					getChildFragmentManager().beginTransaction().replace(R.id.item_header, getDetailHeader()).commit();
					mRootView.requestLayout();
				}

				@Override
				public void onAttachmentPanelClicked() {
					try {
						int[] location1 = new int[] { 0, 0 };
						mAttachmentLayout.getLocationOnScreen(location1);
						
						int[] location2 = new int[] { 0, 0 };
						mOperateBar.getLocationOnScreen(location2);
						// When the attachment list lies below the operate bar on screen, the view
						// only scrolls to it. Otherwise it scrolls and flashes the two marker
						// lines.
						if (location1[1] > location2[1]) {
							mScrollView.smoothScrollTo(0, mAttachmentLayout.getBottom());
							return;
						}
					} catch (Throwable e) {
					}
					
					mScrollView.smoothScrollTo(0, mAttachmentLayout.getBottom());
					final View line1 = mRootView.findViewById(R.id.item_anim_line1);
					final View line2 = mRootView.findViewById(R.id.item_anim_line2);
					
					line1.clearAnimation();
					line1.setVisibility(View.VISIBLE);
					line1.setAlpha(1);
					line1.setScaleY(1);
					line2.clearAnimation();
					line2.setVisibility(View.VISIBLE);
					line2.setAlpha(1);
					line2.setScaleY(1);
					
					// Both lines fade from 1 to 0 and shrink vertically to nothing over 1 s. line1
					// shrinks toward its bottom edge and line2 toward its top. Each line is set to
					// GONE when its animation ends.
					AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
					alphaAnim.setDuration(1000);
					ScaleAnimation scaleAnim1 = new ScaleAnimation(1, 1, 1, 0, line1.getWidth() / 2, line1.getHeight());
					scaleAnim1.setDuration(1000);
					ScaleAnimation scaleAnim2 = new ScaleAnimation(1, 1, 1, 0, line1.getWidth() / 2, 0);
					scaleAnim2.setDuration(1000);

					AnimationSet animationSet1 = new AnimationSet(true);
					animationSet1.addAnimation(alphaAnim);
					animationSet1.addAnimation(scaleAnim1);
					animationSet1.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							line1.setVisibility(View.GONE);
						}
					});
					
					AnimationSet animationSet2 = new AnimationSet(true);
					animationSet2.addAnimation(alphaAnim);
					animationSet2.addAnimation(scaleAnim2);
					animationSet2.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							line2.setVisibility(View.GONE);
						}
					});
					
					line1.startAnimation(animationSet1);
					line2.startAnimation(animationSet2);
				}
			});
		}
		
		return mSimpleHeader;
	}
	
	/**
	 * Built once, from the loaded mail if there is one, else from the tips. Hiding it swaps the
	 * simple header back in.
	 */
	private ReadMailDetailHeaderFragment getDetailHeader() {
		if (mDetailHeader == null) {
			if (mMail != null) {
				mDetailHeader = ReadMailDetailHeaderFragment.newInstance(mMail.getInfo());
			} else {
				mDetailHeader = ReadMailDetailHeaderFragment.newInstanceFromTips(mMailTips);
			}
			mDetailHeader.setListener(new ReadMailDetailHeaderFragment.HeaderActionListener() {
				
				@Override
				public void onHideClicked() {
					getChildFragmentManager().beginTransaction().replace(R.id.item_header, getSimpleHeader()).commit();
					mRootView.requestLayout();
				}

				@Override
				public void onAttachmentPanelClicked() {
					scrollToAttachments();
				}
			});
		}
		
		return mDetailHeader;
	}
	
	private void scrollToAttachments() {
		mScrollView.scrollTo(0, mAttachmentLayout.getBottom());
	}
	
	private void scrollToTop() {
		mScrollView.scrollTo(0, 0);
	}
	
	/**
	 * Needs a valid mail account. Otherwise the index is kept and verification runs with request
	 * 4. When attachments are forwarded by server or link, the attachment is copied into a new
	 * compose mail directly. Otherwise it is downloaded first and its url set to the local save
	 * path. Each copy gets a new local id.
	 */
	private void sendAttachment(final int index) {
		if (LoginState.isMailValid()) {
			if (LoginState.isAttachForwardByServer() || LoginState.isAttachForwardByLink()) {
	            Mail mail = getMailService().GetComposeMail();
				
				WwMail.Mail m = mail.getInfo();
				m.attachList = new WwMail.MailAttachment[1];
				try {
					m.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(mMail.getInfo().attachList[index]));
					m.attachList[0].localId = Util.GenerateUniqueId();
				} catch (Throwable e) {
					LogUtil.error(TAG, e.toString());
					e.printStackTrace();
				}
				mail.setInfo(m);
				ComposeMailActivity.startWithType(getActivity(), mail, ComposeMailActivity.ComposeType.NEW);
			} else {
				MailUtil.downloadAttachment(getActivity(), mMail, index, new CommonCallbacks.CommonCallback() {
					
					@Override
					public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
						if (type == 1) {
				            Mail mail = getMailService().GetComposeMail();
							
							WwMail.Mail m = mail.getInfo();
							m.attachList = new WwMail.MailAttachment[1];
							try {
								m.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(mMail.getInfo().attachList[index]));
								m.attachList[0].url = getMailService().GetMailAttachmentSavePath(m.attachList[0]).getBytes();
								m.attachList[0].localId = Util.GenerateUniqueId();
							} catch (Throwable e) {
								LogUtil.error(TAG, e.toString());
								e.printStackTrace();
							}
							mail.setInfo(m);
							ComposeMailActivity.startWithType(getActivity(), mail, ComposeMailActivity.ComposeType.NEW);
						}
					}
				});
			}
		} else {
			showInvalidMailDialog(4);
			
			mPendingAttachIndex = index;
		}
	}
	
	/**
	 * The index is stored because the contact picker result (request 5) arrives later in
	 * onActivityResult, which forwards the attachment to the chosen contacts. When attachments go
	 * as files, the picker opens only after a successful download.
	 */
	private void shareAttachment(final int index) {
		mPendingAttachIndex = index;
		if (LoginState.isAttachForwardByServer() || LoginState.isAttachForwardByLink()) {
			SelectFactory.startForwardSelect(getActivity(), 5, 0L, 0L, null);
		} else {
			MailUtil.downloadAttachment(getActivity(), mMail, index, new CommonCallbacks.CommonCallback() {
				
				@Override
				public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
					if (type == 1) {
						SelectFactory.startForwardSelect(getActivity(), 5, 0L, 0L, null);
					}
				}
			});
		}
	}

	/**
	 * Needs the Wx app installed. The saved attachment file is copied to cache before sharing. In
	 * the download branch, the index is read back from mPendingAttachIndex when the download
	 * completes.
	 */
	private void shareAttachmentToWx(int position) {
		if (!WXSDKEngine.getInstance().isWxInstalled()) {
			ToastUtil.showShort(R.string.login_tips_wx_invalid_installed);
			return;
		}

		mPendingAttachIndex = position;
		if (LoginState.isAttachForwardByServer() || LoginState.isAttachForwardByLink()) {
			WwMail.MailAttachment attach = mMail.getInfo().attachList[mPendingAttachIndex];
			String attFilePath = getMailService().GetMailAttachmentSavePath(attach);

			WXSDKEngine.getInstance().shareFile(FileDownloadEngine.copyDataFileToCache(attFilePath), FileUtil.getFileName(attFilePath), null, R.drawable.message_file_type_email, false);
		} else {
			MailUtil.downloadAttachment(getActivity(), mMail, position, new CommonCallbacks.CommonCallback() {

				@Override
				public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {

					if (type == 1) {
						WwMail.MailAttachment attach = mMail.getInfo().attachList[mPendingAttachIndex];
						String attFilePath = getMailService().GetMailAttachmentSavePath(attach);

						WXSDKEngine.getInstance().shareFile(FileDownloadEngine.copyDataFileToCache(attFilePath), FileUtil.getFileName(attFilePath), null, R.drawable.message_file_type_email, false);
					}
				}
			});
		}
	}

	private void saveAttachmentToCloud(int position) {
		MailUtil.downloadAttachment(getActivity(), mMail, position, new CommonCallbacks.CommonCallback() {

			@Override
			public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
			}
		});
	}

	private void collectAttachment(final int position) {
		if (LoginState.isAttachForwardByServer() || LoginState.isAttachForwardByLink()) {
			MailUtil.collectAttachment(getActivity(), mMail, position);
		} else {
			MailUtil.downloadAttachment(getActivity(), mMail, position, new CommonCallbacks.CommonCallback() {
				
				@Override
				public void onCallback(int type, int category, int operation, String stringValue, Object targetHint) {
					if (type == 1) {
						MailUtil.collectAttachment(getActivity(), mMail, position);
					}
				}
			});
		}
	}
	
	/**
	 * Passes the stored preview flag and an empty path, so the preview uses the attachment at this
	 * position.
	 */
	private void openAttachment(int position) {
		FileDownloadEngine.previewMailOrFile(getActivity(), mMail, position, "", mPreviewEnabled);
	}
	
    /**
     * Resolves through the current profile on every call instead of keeping a reference.
     */
    private MailService getMailService() {
    	return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if (resultCode == Activity.RESULT_OK) {
    		if (requestCode == 1) {
    			replyMail();
    		}
    		
    		if (requestCode == 2) {
    			replyAllMail();
    		}
    		
    		if (requestCode == 3) {
    			forwardMail();
    		}
    		
    		if (requestCode == 4) {
    			sendAttachment(mPendingAttachIndex);
    		}
    		
    		if (requestCode == 5) {
				ContactItem[] toSendList = SelectFactory.getSelectedContactItems(data);
				MailAppUtil.forwardMailAttachment(getActivity(), mMail.getInfo().attachList[mPendingAttachIndex], toSendList) ;
    		}
    		
    		if (requestCode == 6) {
    			loadMail();
    		}
    		
    		if (requestCode == 7) {
    			shareAsEml();
    		}
    	}
    }
    
    /**
     * 通过给定的email查询联系人的uri
     */
	public Uri findContactUri(String email){
	    Cursor cursor = null;
	    String contactId = null;
	    // The email filter URI matches contacts by address. Only the first row's contact id is
	    // used, the cursor is always closed, and no match returns null.
	    Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(email));
	    ContentResolver resolver = getActivity().getContentResolver();
	    String[] cols = new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME};
	    try {
	        cursor = resolver.query(uri, cols, null, null, null);
	        if( cursor != null && cursor.getCount() > 0 ) {
	            cursor.moveToNext();
	            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
	            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
	        }
	    } finally {
	        if (cursor != null) {
	            cursor.close();
	        }
	    }
	    uri = null;
	    
	    if( !TextUtils.isEmpty(contactId) ){
	        uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
	    }
	    return uri;
	}
	
	@Override
	public void onTPFEvent(String eventName, final int extraData1, int extraData2, int extraData3, Object extraData) {
		super.onTPFEvent(eventName, extraData1, extraData2, extraData3, extraData);
		LogUtil.debug(TAG, "onTPFEvent", eventName, extraData1);
		
		if (TextUtils.equals(eventName, "topic_message_list_update")) {
			if (extraData1 == 100) {
				loadMailMessage();
				MainThreadHelper.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadMailMessage();
					}
				}, 500L);
				MainThreadHelper.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadMailMessage();
					}
				}, 1000L);
				MainThreadHelper.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadMailMessage();
					}
				}, 3000L);
			}
		}
	}

	/**
	 * Read in initView and passed to every preview call in this fragment.
	 */
	private void initPreviewFlag() {
		mPreviewEnabled = FeatureConfig.isPreviewEnabled();
	}
}
