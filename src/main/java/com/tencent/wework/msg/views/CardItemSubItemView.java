/*
 * Tappable card row that shows a trimmed title and a picture and opens its URL in a web page when
 * clicked. setContent stores the title, URL, login type and positions, and the click path reads
 * them later. The constructor's fixed order (initData, initLayout, bindView, initView) puts the
 * click listeners on the inflated root only after it is bound. On a click, a URL listener takes
 * over if one is set; otherwise jumpWebView asks the login service to exchange keys and builds the
 * address in the callback. Long clicks go to the long-click listener with the stored index, title
 * and URL.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;

public class CardItemSubItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout rootView = null;

    private TextView mSubTitle;
    private PhotoImageView picView;
    
    /**
     * Index passed to the long-click listener; it stays -1 until setIndex is called.
     */
    private int mIndex = -1;
    private String mTitle;
    private String url;
    private String loginType;
    private int cardPosition;
    private int itemPosition;
    
    private Context mContext;
    
    private MessageListPicTxtCardView.OnUrlClickListener urlClickListener;
    private MessageListPicTxtCardView.OnItemLongClickListener longClickListener;
    
    /**
     * -1 means no tap yet; onClick compares this with the current time to drop repeat taps.
     */
    private long mLastClickTime = -1;

    public void setIndex(int index) {
    	mIndex = index;
	}
    
    public CardItemSubItemView(Context context) {
        this(context, null);
    }

    public CardItemSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        
        initData(context, attrs);

        final LayoutInflater li = LayoutInflater.from(context);

        initLayout(li);

        bindView();

        initView();
    }

	/**
	 * Must run after construction, because it writes to the bound title and picture views. The
	 * shown title is trimmed, and null becomes empty, but mTitle keeps the raw value for the page
	 * title and the listeners. Each call also reports an exposure event with the card and item
	 * positions.
	 */
	public void setContent(String title, String picPath, String url, String loginType, int cardPosition, int itemPosition) {
        this.mSubTitle.setText(StringUtils2.trimOrEmpty(title));
	    this.picView.setImage(picPath, R.drawable.default_pic, false, true);
	    this.mTitle = title;
	    this.url = url;
	    this.loginType = loginType;
	    this.cardPosition = cardPosition;
	    this.itemPosition = itemPosition;
	    
	    StatisticsUtil.report(80000175, "expo", cardPosition, itemPosition);
    }
	
    /**
     * The page is opened from the callback, which uses the field values as they are when it runs.
     */
    private void jumpWebView() {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
				.ExchangeSt(new IExchangeStCallback() {
			@Override
			public void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo currentUser) {
				LogUtil.debug("ExchangeSt errorcode", errorCode);
    		    // The click event is reported whatever errorCode the exchange returned.
    		    StatisticsUtil.report(80000175, "click", cardPosition, itemPosition);
				
	    		// A blank or null login type opens the stored URL unchanged and ignores the keys.
	    		// Any other login type needs keys so that login parameters can be appended.
	    		if (StringUtils2.isBlankOrNull(loginType)) {
	    			LogUtil.verbose("CardItemSubItemView", "onJumpWebView", "url", url);
		    		JsWebActivity.startWebActivitySimple(mTitle, url);
	    		} else if (keys != null) {
		    		// The st bytes are hex-encoded so that they can go into the query string.
		    		String st = StringUtils2.bytesToHexString(keys.st);
		    		String newUrl;
		    		if (!StringUtils2.containsSequence(url, "?")) {
		    			newUrl = url.concat(String.format("?platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
		        				AppUtils.getFullVersion(), AccountManager.getVid(), loginType, st));
		    		} else {
		    			newUrl = url.concat(String.format("&platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
		        				AppUtils.getFullVersion(), AccountManager.getVid(), loginType, st));
		    		}
		    		
	    			LogUtil.verbose("CardItemSubItemView", "onJumpWebView", "url", url);
		    		JsWebActivity.startWebActivitySimple(mTitle, newUrl);
	    		} else {
	    			LogUtil.error("CardItemSubItemView", "onJumpWebView error");
	    		}
			}
		});
    }
    
    public void setOnUrlClickListener(MessageListPicTxtCardView.OnUrlClickListener listener) {
        this.urlClickListener = listener;
    }
    
    /**
     * This overloads View.setOnLongClickListener rather than overriding it, since it takes a
     * different listener type; initView sets the root's own long-click handling.
     */
    public void setOnLongClickListener(MessageListPicTxtCardView.OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.card_item_sub_item_view, this);
    }

    public void bindView() {
        this.rootView = (RelativeLayout)this.findViewById(R.id.card_item_root_view);
        this.mSubTitle = (TextView) findViewById(R.id.card_item_sub_item_title);
        this.picView = (PhotoImageView) findViewById(R.id.card_item_sub_item_pic);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * The listeners go on the inflated root child, not on this view, so onClick and onLongClick
     * see that child's id.
     */
    public void initView() {
        this.rootView.setOnClickListener(this);

        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	// The first tap always passes, since mLastClickTime starts at -1. Later taps less than
    	// 1000 ms apart are ignored: taps at 5000 and 5600 differ by 600, so the second one is
    	// dropped.
    	if(Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
    		return;
    	}
    	mLastClickTime = System.currentTimeMillis();
    	
        switch(v.getId()) {
        case R.id.card_item_root_view:
            // A URL listener, if set, replaces the built-in web jump entirely.
            if (this.urlClickListener == null) {
    		    jumpWebView();
            } else {
            	this.urlClickListener.onUrlClick(mTitle, url);
            }
            break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean ret = false;
        switch(v.getId()) {
        case R.id.card_item_root_view:
            // The long click is reported as handled even with no listener, so Android does not
            // also send a click for it.
            ret = true;
            if(this.longClickListener != null) {
                // The last two arguments are always empty strings.
                this.longClickListener.onCardLongClick(this.mIndex, this.mTitle, this.url, "", "");
            }
            break;
        }
        return ret;
    }

    /**
     * Only positive margins are applied: left goes to the title and right to the picture, while
     * zero or negative values keep the current margins. Any exception, such as layout params of
     * another type, is caught and ignored.
     */
    public void setInfoAndPicLayoutParam(Rect margins) {
        try {
        if(margins != null) {
            LayoutParams lp = null;
            if(this.mSubTitle != null) {
                if(margins.left > 0) {
                    lp = (LayoutParams) this.mSubTitle.getLayoutParams();
                    lp.leftMargin = margins.left;
                    this.mSubTitle.setLayoutParams(lp);
                }
            }
            if(this.picView != null) {
                if(margins.right > 0) {
                    lp = (LayoutParams) this.picView.getLayoutParams();
                    lp.rightMargin = margins.right;
                    this.picView.setLayoutParams(lp);
                }
            }
        }
        } catch(Throwable e) {

        }
    }

}
