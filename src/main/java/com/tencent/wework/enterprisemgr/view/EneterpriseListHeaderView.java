/*
 * Header view for an enterprise list: it inflates a fixed layout into itself, looks up its child
 * views once, and offers setters that fill or hide each part. The constructor runs initData,
 * initLayout, bindView and initView in that order, so every child field is set before any setter
 * is called; initData and initView do nothing here. Text setters hide a label when its text is
 * null or empty, and click setters wrap the caller's listener so that it receives the specific
 * child view.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;

public class EneterpriseListHeaderView extends RelativeLayout {
	private View operateView = null;

	private View corpAdminLayout = null;
	private TextView corpAdminName = null;

	private TextView corpStat = null;

	private TextView briefCorpName = null;

	private ImageView corpEditIcon = null;

	private View corpEditDivider = null;

	private TextView corpAdoptBtn = null;

	private PhotoImageView briefLogo = null;

	private TextView corpFullName = null;

	public EneterpriseListHeaderView(Context context) {
		this(context, null);
	}

	public EneterpriseListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context, attrs);
		// The inflater argument is ignored; initLayout builds its own inflater from the view's
		// context.
		initLayout(null);
		bindView();
		initView();
	}

	public void initData(Context context, AttributeSet attrs) {
	}

	public View initLayout(LayoutInflater inflater) {
		// Inflating with this as the root attaches the layout's children directly to this view, so
		// the return value is not needed and is always null.
		LayoutInflater inflater2 = LayoutInflater.from(getContext());
		inflater2.inflate(R.layout.sdk_my_enterprise_list_header_layout, this);
		return null;
	}

	public void bindView() {
		operateView = findViewById(R.id.cur_operate);

		corpAdminLayout = findViewById(R.id.corp_admin_layout);

		corpAdminName = (TextView) findViewById(R.id.corp_admin_name);

		corpStat = (TextView) findViewById(R.id.cur_corp_stat);

		briefCorpName = (TextView) findViewById(R.id.cur_brief_corpname);

		corpEditIcon = (ImageView) findViewById(R.id.corp_edit_icon);

		corpEditDivider = findViewById(R.id.corp_edit_divider_line);

		corpAdoptBtn = (TextView) findViewById(R.id.corp_adopt_btn);

		briefLogo = (PhotoImageView) findViewById(R.id.cur_brief_logo);

		corpFullName = (TextView) findViewById(R.id.cur_corp_full_name);
	}

	public void initView() {
	}

	private static void setTextOrHide(TextView target, String text) {
		if (null != target) {
			target.setText(text);
			// The text is set even when it is empty, so null or an empty string both clears the
			// label and removes it from layout with GONE.
			if (null != text && text.length() > 0) {
				target.setVisibility(View.VISIBLE);
			} else {
				target.setVisibility(View.GONE);
			}
		}
	}

	public void setEnterpriseShortName(String name) {
		if (null != briefCorpName) {
			setTextOrHide(briefCorpName, name);
		}
	}

	public void setEnterpriseFullName(String name) {
		if (null != corpFullName) {
			setTextOrHide(corpFullName, name);
		}
	}

	public void setEnterpriseMgrBtnListener(View.OnClickListener listener) {
		// Attaching a listener also shows the operate view; setEnterpriseMgrBtnVisible can hide it
		// again.
		operateView.setVisibility(View.VISIBLE);
		operateView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller receives operateView itself, not the clicked argument.
				listener.onClick(operateView);
			}
		});
	}

	public void setEnterpriseMgrBtnVisible(boolean vis) {
		operateView.setVisibility(vis ? View.VISIBLE : View.GONE);
	}

	public void setEnterpriseLogo(String url) {
		briefLogo.setImage(url, com.tencent.R.drawable.transparent_background, true);
	}

	public void setEnterpriseLogoVisible(boolean vis) {
		briefLogo.setVisibility(vis ? View.VISIBLE : View.GONE);
	}

	public void setEnterAdminName(String name) {
		// A blank or null name removes the whole admin row; otherwise the row is shown and the
		// name label is filled.
		if (StringUtils2.isBlankOrNull(name)) {
			corpAdminLayout.setVisibility(View.GONE);
		} else {
			corpAdminLayout.setVisibility(View.VISIBLE);
			if (null != corpAdminName) {
				setTextOrHide(corpAdminName, name);
			}
		}
	}

	public void setEnterpriseHeaderStat(int stateStringResId, int stateBgResId, int stateTextColorResId) {
		// All three resource ids must be positive. For example, (0, bg, color) hides the badge and
		// does not apply a partial style.
		if (stateStringResId > 0 && stateBgResId > 0 && stateTextColorResId > 0) {
			corpStat.setBackgroundResource(stateBgResId);
			// getColor turns the id into a color value; passing the id straight to setTextColor
			// would be read as a color.
			corpStat.setTextColor(getResources().getColor(stateTextColorResId));
			corpStat.setText(stateStringResId);
			corpStat.setVisibility(View.VISIBLE);
		} else {
			corpStat.setVisibility(View.GONE);
		}
	}

	public void setNameEditIconListener(View.OnClickListener listener) {
		corpEditIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(corpEditIcon);
			}
		});
	}

	public void setEnterpriseClaimBtnListener(View.OnClickListener listener) {
		corpAdoptBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(corpAdoptBtn);
			}
		});
	}
}
