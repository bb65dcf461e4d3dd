/*
 * Builds one row of a custom list dialog by inflating a layout into this RelativeLayout and
 * caching its title, description, leading icon and selection icon, with a setter for each. The
 * constructor inflates, binds, then runs the data and view hooks in that order, and every setter
 * relies on bindView having filled the fields first. As a Checkable, the row keeps its own checked
 * flag and mirrors it onto the selection icon's selected state.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class CustomListDialogItemView extends RelativeLayout implements Checkable
{

    public CustomListDialogItemView(Context context) {
        super(context);

        // 加载布局
        initLayout(LayoutInflater.from(context));

        // 绑定控件
        bindView();

        // 初始化数据
        initData(context, null);

        // 初始化View
        initView();
    }

    public void setContent(CharSequence str)
    {
        contentText.setText(str);
    }

    public void setContentRightIcon(int resId)
    {
        // A negative id becomes 0, which clears the end drawable and leaves the padding alone. An
        // id of 0 or more first sets 5 dp of drawable padding.
        if (resId < 0) {
            resId = 0;
        } else {
            contentText.setCompoundDrawablePadding(AppUtils.dip2px(5.0F));
        }
        contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setContentColor(int color)
    {
        contentText.setTextColor(color);
    }

    public void setContentIcon(int resId)
    {
        // Non-positive ids are ignored, and nothing here hides the icon again once it is shown.
        if (resId > 0) {
            this.mImageView.setVisibility(VISIBLE);
            this.mImageView.setImageResource(resId);
        }
    }

    public ImageView getContectIconView()
    {
        return this.mImageView;
    }

    public void setDesc(String desc)
    {
        descText.setText(desc);
    }

    public void setDescTextColor(int color)
    {
        descText.setTextColor(color);
    }

    public void setListItemHeight(int height)
    {
        // Non-positive heights are ignored, and the existing params object is changed in place.
        if (height > 0) {
            LayoutParams layoutParams = (LayoutParams) itemRoot.getLayoutParams();
            layoutParams.height = height;
        }
    }

    public void setSelectIconVisible(boolean visible)
    {
        selectIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSelectIconRes(int resId)
    {
        if (resId > 0)
        {
            selectIcon.setImageResource(resId);
        }
    }

    public void setSingleLine()
    {
        contentText.setMaxLines(1);
    }

    public void setMaxLines(int lineCount)
    {
    	try
    	{
    		contentText.setMaxLines(lineCount);

            LayoutParams layoutParams = (LayoutParams) itemRoot.getLayoutParams();
            // Switching the root to WRAP_CONTENT lets extra lines grow the row instead of being
            // cut off by a fixed height.
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            itemRoot.setLayoutParams(layoutParams);
    	}
    	catch (Throwable e)
    	{
    		// Any failure, such as the root's params not being RelativeLayout params, is swallowed
    		// and leaves the row as it was.
    		;
    	}
    }

    public View initLayout(LayoutInflater inflater)
    {
        // Passing this as the root attaches the layout's children directly under this view.
        View layout = inflater.inflate(R.layout.custom_dialog_list_item_view, this);
        // AbsListView params let the row be returned from a list adapter.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        this.setBackgroundResource(com.tencent.R.color.white);
        return layout;
    }

    public void bindView()
    {
        itemRoot = (RelativeLayout) findViewById(R.id.custom_dialog_list_item_root);
        contentText = (TextView) findViewById(R.id.main_content);
        mImageView = (ImageView) findViewById(R.id.content_icon);
        selectIcon = (ImageView) findViewById(R.id.select_icon);
        // The selection icon starts hidden, and callers or subclasses turn it on with
        // setSelectIconVisible.
        selectIcon.setVisibility(GONE);
        descText = (TextView) findViewById(R.id.desc_content);
    }

    /**
     * Empty hook that the constructor calls after bindView.
     */
    public void initData(Context context, AttributeSet attrs)
    {
    }

    public void initView()
    {
    }

    @Override
    public void setChecked(boolean checked)
    {
        isSelect = checked;
        // Putting the flag into the icon's selected state lets a selector drawable show checked
        // versus unchecked.
        selectIcon.setSelected(checked);
    }

    @Override
    public boolean isChecked()
    {
        return isSelect;
    }

    @Override
    public void toggle()
    {
        setChecked(!isSelect);
    }

    private RelativeLayout itemRoot;
    private TextView contentText;
    private TextView descText;
    private ImageView mImageView;
    private ImageView selectIcon;

    private boolean isSelect = false;
}
