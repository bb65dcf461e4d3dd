/*
 * Shows a two-tab screen, a file list and a picture list, each hosted in a fragment inside one
 * container, with a top bar for back and search. Texts and the empty-state image come from a
 * UIConf that travels as an intent extra, and the conversation id comes from another extra.
 * bindView wires the top bar. initView builds the tabs and selects the first one. Tab switches
 * then go through onTabSwitched to showFragment, which creates fragments on demand and keeps the
 * ones it has created in the fragments array.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.fileTitleTabView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.LogUtil;
import unnamed.StringUtil3;

public class CommonFileListActivity extends TransParamActivity
		implements SwitchTab.OnTabChangeListener, TopBarView.OnButtonClickedListener, TopBarView.OnTopBarClickListener {

	private TopBarView mTopBarView = null;
	private SwitchTab mSwitchTab = null;
	// 当前显示的列表页面
	private int mCurrentPage = -1;
	/**
	 * The fragment that showFragment attached last; activity results are forwarded to it, and
	 * onDestroy clears it.
	 */
	private SuperFragment mCurrentFragment = null;

	/**
	 * Read from the intent in initData, staying 0 when the extra is absent, and handed on to the
	 * search screen.
	 */
	private long conversationId = 0;
	// 通过标题弹出下拉菜单
	private RelativeLayout dropDownLayout;

	/** 界面初始化标志位 */
	private boolean initialized = false;

	/**
	 * One slot per tab, where the index is both the tab index and the fragment tag ("0" or "1");
	 * slots are filled by showFragment or restoreFragments.
	 */
	private SuperFragment[] fragments = new SuperFragment[2];

	/**
	 * Loaded lazily by getUiConf on first use.
	 */
	private UIConf uiConf = null;

	/**
	 * Screen texts and empty-state image, passed between activities under the extra
	 * "collection_file_ui_conf".
	 */
	public static class UIConf implements Parcelable {

		public String title = "";
		public String fileTabTitle = "";
		public int emptyImageRes = 0;
		public String emptyText = "";
		public boolean visible = true;

		public UIConf() {
			fillDefaults();
		}

		/**
		 * Fields are read in exactly the order writeToParcel writes them; changing the order in
		 * only one place shifts every later field, and visible travels as an int where nonzero
		 * means true.
		 */
		protected UIConf(Parcel in) {
			title = in.readString();
			fileTabTitle = in.readString();
			emptyImageRes = in.readInt();
			emptyText = in.readString();
			visible = in.readInt() != 0;
		}

		/**
		 * Only empty strings and a zero image id are replaced, so caller values survive; a UIConf
		 * with title "X" and an empty fileTabTitle keeps "X" and gets the default file tab title.
		 */
		public void fillDefaults() {
			if (StringUtil3.isEmpty(title)) {
				title = AppUtils.getString(R.string.collection_group_file);
			}

			if (StringUtil3.isEmpty(fileTabTitle)) {
				fileTabTitle = AppUtils.getString(R.string.collection_file);
			}

			if (this.emptyImageRes == 0) {
				this.emptyImageRes = R.drawable.myfile_no_file;
			}

			if (StringUtil3.isEmpty(this.emptyText)) {
				this.emptyText = AppUtils.getString(R.string.myfile_no_file);
			}

		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(fileTabTitle);
			dest.writeInt(emptyImageRes);
			dest.writeString(emptyText);
			dest.writeInt(visible ? 1 : 0);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<UIConf> CREATOR = new Creator<UIConf>() {
			@Override
			public UIConf createFromParcel(Parcel in) {
				return new UIConf(in);
			}

			@Override
			public UIConf[] newArray(int size) {
				return new UIConf[size];
			}
		};
	}

	/**
	 * 初始化布局
	 */
	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		// The content view is set here directly, so the method returns null instead of an inflated
		// view.
		setContentView(R.layout.common_file_list_activity_layout);
		return null;
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);

		if (getIntent() != null) {
			conversationId = getIntent().getLongExtra("collection_file_conversation_id", 0);
		}
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		mSwitchTab = (SwitchTab) findViewById(R.id.switch_tab);

		// topBar
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		// Reading the title here is usually the first call to getUiConf, which loads the
		// configuration from the intent.
		mTopBarView.setButton(4, 0, getUiConf().title);
		mTopBarView.setButton(8, R.drawable.top_bar_search_normal, 0);
		mTopBarView.setOnButtonClickedListener(this);
		mTopBarView.setOnTopBarClickListener(this);

		dropDownLayout = (RelativeLayout) findViewById(R.id.myfile_drop_down);

	}

	/**
	 * 绑定TAB名字
	 */
	private void setupTabs() {
		// Fragments the fragment manager already holds under tags "0" and "1" are picked up first,
		// so showFragment reuses them instead of adding a second fragment with the same tag.
		restoreFragments();

		// Relies on bindView having found mSwitchTab; otherwise this call throws.
		mSwitchTab.addListener(this);
		fileTitleTabView titleTabViews[] = new fileTitleTabView[2];

		// tab1: 文件
		fileTitleTabView tabView = new fileTitleTabView(this);
		tabView.setTabIndex(0);
		tabView.setTitle(getUiConf().fileTabTitle);
		tabView.setDividerVisible(true);
		titleTabViews[0] = tabView;

		// tab2: 图片
		tabView = new fileTitleTabView(this);
		tabView.setTabIndex(1);
		tabView.setTitle(AppUtils.getString(R.string.collection_chat_image));
		titleTabViews[1] = tabView;

		mSwitchTab.setTabView(titleTabViews);

		// 首先显示第一个TAB的内容
		mSwitchTab.setSelectedTab(0);
	}

	public UIConf getUiConf() {
		try {
			// If the extra is missing, getParcelableExtra gives null and fillDefaults throws; that
			// exception, like a failed cast, is caught and replaced by a default UIConf.
			if (uiConf == null) {
				Intent intent = getIntent();
				uiConf = (UIConf) intent.getParcelableExtra("collection_file_ui_conf");
				uiConf.fillDefaults();
			}
		} catch (Exception e) {
			uiConf = new UIConf();
		}
		return uiConf;
	}

	// =====================UI Interaction=========================
	// 页面初始化
	@Override
	public void initView() {
		setupTabs();
	}

	// 当topbar的按钮被按下的时候触发
	@Override
	public void onTopBarViewButtonClicked(View button, int buttonId) {
		// The ids match those given to setButton in bindView: 1 is back and 8 is search.
		switch (buttonId) {
		case 1: {
			closeActivity();
			break;
		}
		case 8: {
			openSearch();
			break;
		}

		}
	}

	private void openSearch() {
		// 按当前页面确定搜索类型
		int searchType = 106;
		if (mCurrentPage == 1) {
			searchType = 102;
		} else if (mCurrentPage == 2) {
			searchType = 103;
		} else if (mCurrentPage == 4) {
			searchType = 104;
		} else if (mCurrentPage == 5) {
			searchType = 105;
		} else if (mCurrentPage == 6) {
		}

		Intent intent = new Intent(this, CollectionFileSearchActivity.class);
		// The search screen gets the same conversation id this screen was opened with.
		intent.putExtra("collection_file_conversation_id", conversationId);
		intent.putExtra("search_data_type", searchType);
		intent.putExtra("popupAnimation", true);

		startActivity(intent);
	}

	// 用户返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the currently attached fragment receives the result; detached tab fragments do not.
		if (mCurrentFragment != null) {
			mCurrentFragment.onActivityResult(requestCode, resultCode, intent);
		}
	}

	private void closeActivity() {
		finish();
	}

	@Override
	public void onTopBarClicked() {

		// Only closes an open drop-down, resetting the title's extra drawable; a tap while it is
		// hidden does nothing.
		if (dropDownLayout.getVisibility() == View.VISIBLE) {
			mTopBarView.setButtonExtraDrawable(4, R.drawable.myfile_topbar_s_trangle);
			dropDownLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops references to the fragments so they are not kept through this activity.
		mCurrentFragment = null;
		fragments[0] = null;
		fragments[1] = null;
	}

	/**
	 * 显示不同的TAB页面内容
	 * 
	 * @param tabIndex
	 */
	private void showFragment(int tabIndex) {

		// Rejects indices outside the two tabs; for example, 2 is logged and nothing changes.
		if (tabIndex < 0 || tabIndex >= fragments.length) {
			LogUtil.warn("CommonFileListActivity", "showFragment", tabIndex);
			return;
		}

		if (tabIndex == 0) {
			StatisticsUtil.report(78502182, "my_file_file_tab", 1);
		} else if (tabIndex == 1) {
			StatisticsUtil.report(78502182, "my_file_pic_tab", 1);
		}

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// Only the selected tab gets a new fragment, added with its index as tag. Fragments that
		// already exist get updateData. Then the selected one is attached and all others detached,
		// so that switching back attaches them again.
		for (int i = 0; i < fragments.length; i++) {
			SuperFragment f = fragments[i];
			if (f == null && i == tabIndex) {
				switch (i) {
				case 0:
					f = new MyFileListFragment();
					break;
				case 1:
					f = new PictureListFragment();
					break;
				}
				fragments[i] = f;

				trans.add(R.id.fragment_container, f, "" + i);
			} else if (f != null) {
				f.updateData();
			}
			if (f != null) {
				if (tabIndex == i) {
					mCurrentFragment = f;
					trans.attach(f);
				} else {
					trans.detach(f);
				}
			}
		}
		// Commits even after the activity's state has been saved, where a plain commit would
		// throw; this transaction can then be lost on restore.
		trans.commitAllowingStateLoss();
	}

	/**
	 * 恢复记录的fragment
	 *
	 */
	private void restoreFragments() {
		FragmentManager fm = getSupportFragmentManager();
		for (int i = 0; i < fragments.length; i++) {
			// Tags are the decimal tab index, as given to trans.add in showFragment.
			SuperFragment f = (SuperFragment) fm.findFragmentByTag("" + i);
			if (f != null) {
				LogUtil.warn("CommonFileListActivity", "resumeFragment ", i);
				fragments[i] = f;
			}
		}
	}

	@Override
	public void onSameTabClicked(int tabIndex) {

	}

	@Override
	public void onTabSwitched(int lastTabIndex, int tabIndex) {
		LogUtil.debug("CommonFileListActivity", lastTabIndex, tabIndex);

		// Reselecting the same tab does nothing; the picture tab clears the search button's
		// drawable, and the other tab puts the search icon back.
		if (tabIndex != lastTabIndex) {
			if (tabIndex == 1) {
				// 切到了图片tab
				mTopBarView.setButton(8, 0, 0);
			} else {
				mTopBarView.setButton(8, R.drawable.top_bar_search_normal, 0);
			}
			showFragment(tabIndex);
		}
	}

	@Override
	public void onTabDoubleTapped(int tabIndex) {

	}

	@Override
	protected boolean shouldShowWaterMask() {
		// The watermark is shown only when the intent carries "open_water_mask" as true; a missing
		// intent or extra means false.
		if (getIntent() != null) {
			return getIntent().getBooleanExtra("open_water_mask", false);
		}
		return false;
	}
}
