/*
 * Wraps a DropdownListView and its DropdownAdapter in one view that callers fill with DropdownItem
 * data and listen to for clicks. The constructor creates the adapter in initData before initView
 * attaches it to the list. The click listener is kept in a field, so it reaches the list whether
 * it is set before or after binding.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

import java.util.List;

import unnamed.DropdownAdapter;
import unnamed.DropdownPopup;

public class DropdownView extends RelativeLayout
{
    public DropdownView(Context context)
    {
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

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        this.itemClickListener = listener;
        refreshItemClickListener();
    }

    public void setData(List<DropdownPopup.DropdownItem> dataList)
    {
        adapter.setData(dataList);
    }

    private void refreshItemClickListener()
    {
        // Guards against a missing list, and initView calls this again after attaching the
        // adapter.
        if (listView != null)
        {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    public int getDataCount()
    {
        return adapter.getCount();
    }

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(R.layout.dropdown_view_layout, this);
        // The inflated root is not returned, so callers get null.
        return null;
    }

    public void bindView()
    {
        listView = (DropdownListView) findViewById(R.id.dropdown_list_view);
    }

    public void initData(Context context, AttributeSet attrs)
    {
        adapter = new DropdownAdapter(getContext());
    }

    public void initView()
    {
        listView.setAdapter(adapter);
        refreshItemClickListener();
    }

    public DropdownPopup.DropdownItem getItem(int position)
    {
        DropdownPopup.DropdownItem item = null;
        try
        {
            item = (DropdownPopup.DropdownItem) adapter.getItem(position);
        }
        catch (Exception e)
        {
        }
        // Null when the adapter throws, such as for an out-of-range position or an item of another
        // type.
        return item;
    }

    private DropdownListView listView = null;
    private DropdownAdapter adapter = null;
    private AdapterView.OnItemClickListener itemClickListener = null;
}
