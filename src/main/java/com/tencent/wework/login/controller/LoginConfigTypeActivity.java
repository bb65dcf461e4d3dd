/*
 * Picker for choosing between organization-domain and manual server setup. It reads the current
 * mode from the IS_CONFIG_BY_ORG_DOMAIN extra and shows two rows through ItemAdapter, with the
 * matching row selected. A tap returns RESULT_OK with the new mode only if the mode changed,
 * otherwise RESULT_CANCELED, and then the screen finishes. initData builds the adapter, bindView
 * finds the views, and initView then attaches the adapter to the list.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.IndexPair;
import unnamed.ItemAdapter;

public class LoginConfigTypeActivity extends LightSuperActivity {
	/**
	 * The current choice, where true selects the domain row; a tap updates it before the result is
	 * built.
	 */
	private boolean orgDomainMode;

	private TopBarView mTopBarView = null;
	private ListView mListView = null;
	private ItemAdapter adapter = null;

	public void initData(Context context, AttributeSet attributeSet){
		super.initData(context, attributeSet);
        this.orgDomainMode = getIntent().getBooleanExtra("IS_CONFIG_BY_ORG_DOMAIN", false);

        this.adapter = new ItemAdapter(this);
        // groupIndex 1 is drawn as the domain row and any other index as the server row. Selection
        // mirrors orgDomainMode, so notifyDataSetChanged repaints the marks after a tap.
        this.adapter.setItemBinder(new ItemAdapter.ItemBinder()
        {
            public View createItemView(IndexPair item)
            {
                return createListItemView();
            }

            public void bindItemView(IndexPair item, View view, int position, int viewType)
            {
                FontSizeSettingItemView itemView = (FontSizeSettingItemView)view;
                if (item.groupIndex == 1)
                {
                    itemView.setText(AppUtils.getString(R.string.login_setting_type_org_domain));
                    itemView.setSelected(orgDomainMode);
                }
                else
                {
                    itemView.setText(AppUtils.getString(R.string.login_setting_type_server_setting_manual));
                    itemView.setSelected(!orgDomainMode);
                }
            }
        });
		loadTypeList();
	}

	  /**
	   * Exactly two items: groupIndex 1 is the domain row and 2 is the server row. onItemClick
	   * relies on 1 meaning domain mode.
	   */
	  private void loadTypeList()
	  {
	    List<IndexPair> typeList = new ArrayList<>();
	    typeList.add(new IndexPair(1, 0));
	    typeList.add(new IndexPair(2, 0));
	    this.adapter.updateData(typeList);
	  }

    private View createListItemView()
    {
        FontSizeSettingItemView itemView = new FontSizeSettingItemView(this);
        // -1 is MATCH_PARENT width, and the height is the common item dimension. The binder casts
        // each row back to FontSizeSettingItemView, so rows must be created here.
        itemView.setLayoutParams(new AbsListView.LayoutParams(-1, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height)));
        return itemView;
    }

    public View initLayout(LayoutInflater layoutInflater)
    {
        setContentView(R.layout.setting_common_select_layout);
        return null;
    }

    /**
     * Must run before initView, which uses both views.
     */
    public void bindView()
    {
        this.mTopBarView = ((TopBarView)findViewById(R.id.top_bar_view));
        this.mListView = ((ListView)findViewById(R.id.item_list));
    }

    public void initView() {
        initTopBarView();
        setupListView();
    }

    private void initTopBarView()   {
        mTopBarView.setDefaultWhiteStyle("");
        // Only button 1 is set up, and it closes the screen without setting a result, which the
        // platform reports as RESULT_CANCELED.
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setTitleColor(ColorCompat.getColor(this, R.color.top_bar_blue_text_color));
        mTopBarView.setBackgroundColor(this.getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void setupListView()
    {
        // The header takes list position 0 and is added before setAdapter, so the click handler
        // shifts item positions by getHeaderViewsCount.
        CommonListFooterItemView headerView = new CommonListFooterItemView(this);
        headerView.setFooterVisible(true);
        headerView.setMoreText(null);
        this.mListView.addHeaderView(headerView);
        this.mListView.setAdapter(this.adapter);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // With one header, tapping position 2 gives index 1, the IndexPair(2, 0) server
                // row, so orgDomainMode becomes false.
                int i = position - mListView.getHeaderViewsCount();
                IndexPair item = (IndexPair)adapter.getItem(i);
                Intent intent;
                if (item != null) {
                    boolean oldOrgDomainMode = orgDomainMode;
                    orgDomainMode = (item.groupIndex == 1);
                    adapter.notifyDataSetChanged();
                    // Only a real change returns RESULT_OK with the new mode. LoginConfigActivity
                    // ignores other results and rebuilds its views only on a change.
                    if (oldOrgDomainMode != orgDomainMode) {
                        intent = new Intent();
                        intent.putExtra("IS_CONFIG_BY_ORG_DOMAIN", orgDomainMode);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Uses the same extra key that initData reads and that the result carries back.
     */
    public static Intent createIntent(Context context, boolean orgDomainMode)
    {
        Intent intent = new Intent(context, LoginConfigTypeActivity.class);
        intent.putExtra("IS_CONFIG_BY_ORG_DOMAIN", orgDomainMode);
        return intent;
    }

    public boolean isLoginActivity()
    {
        return true;
    }
}
