/*
 * Shows a fixed chat preview of two messages, one outgoing and one incoming, drawn by the regular
 * message list adapter. The constructor builds the sample data, inflates the layout, finds the
 * list and creates a load-more view, then attaches the adapter. initView needs both the list and
 * load-more view from bindView and the data from initData, so it runs last.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.MessageListAdapter;

public class FontSizeExampleView extends RelativeLayout
{
  private SuperListView listView = null;
  private MessageListLoadMoreView loadMoreView = null;
  
  private List<MessageItem2> mDataList = null;
  
  public FontSizeExampleView(Context context) {
    this(context, null);
  }
  
  public FontSizeExampleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    
    // initData can run before inflation because it touches no views, while initView must come
    // after bindView because it uses the list and the load-more view.
    this.initData(context, attrs);
    this.initLayout(LayoutInflater.from(context));
    this.bindView();
    this.initView();
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    this.mDataList = new ArrayList<MessageItem2>();
    
    //1. Outgoing message
    MessageItem2 item1 = new MessageItem2<>();
    item1.setLocalId(-1L);
    // The outgoing sample shows the signed-in account's photo URL, while the incoming sample below
    // uses a bundled drawable instead.
    item1.setPhotoUrl(AccountManager.getPhotoUrl());
    item1.setContent(AppUtils.getString(R.string.setting_font_example_outgoing_text));
    item1.setViewType(0);
    item1.setConversationType(0);
    
    //2. Incoming message
    MessageItem2 item2 = new MessageItem2<>();
    item2.setLocalId(-1L);
    item2.setPhotoResId(R.drawable.mytip);
    item2.setContent(AppUtils.getString(R.string.setting_font_example_incoming_text));
    item2.setViewType(5);
    item2.setConversationType(0);
    
    this.mDataList.add(item1);
    this.mDataList.add(item2);
  }
  
  public void initView()
  {
    MessageListAdapter adapter = new MessageListAdapter(getContext());
    // The adapter takes this two-item list as its whole data source, so the preview never shows
    // more than these two rows.
    adapter.updateDataSource(this.mDataList, null);
    adapter.setEnableLongClick(false);
    
    //1. attach loaded more view
    loadMoreView.setVisible(false);
    // The hidden load-more view serves as a header spacer above the first message; its minimum
    // height is set below to the first message's top-margin dimension.
    this.listView.addHeaderView(this.loadMoreView);
    
    //2. Set adapter
    this.listView.setAdapter(adapter);
    
    //3. 使loadmore的高度和message一致
    loadMoreView.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.message_item_first_postion_top_margin));
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.font_size_example_layout, this);
  }
  
  public void bindView()
  {
    this.listView = (SuperListView)findViewById(R.id.font_size_example_list_view);
    // Created in code rather than found in the layout, so it appears only after initView adds it
    // to the list as a header.
    this.loadMoreView = new MessageListLoadMoreView(getContext());
  }
}
