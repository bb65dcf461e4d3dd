/*
 * Shows a list of font size choices and reports the chosen font level to a listener. Construction
 * runs a fixed chain. Styled attributes decide whether previews are shown and the adapter is
 * built, the layout is inflated into this view, the list is looked up with this view as its click
 * handler, and only then is the adapter attached. A row click passes that item's level outward and
 * moves the selection. setSelectedItem moves the selection by level without notifying anyone.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import unnamed.FontSizeAdapter;
import unnamed.FontSizeItem;

public class FontSizeSettingView extends RelativeLayout implements android.widget.AdapterView.OnItemClickListener {
	
	private static String TAG = "FontSizeSettingView";

	private SuperListView listView = null;
	private FontSizeAdapter adapter = null;
	
    private FontSizeChangeListener fontSizeChangeListener = null;
    
    // 默认显示预览
    private boolean showPreview = true;

	/**
     * 初始化vie的必须过程
     * 注意顺序, 不要变化
     * context 上下文
     * attrs xml布局属性
     */
    public FontSizeSettingView(Context context, AttributeSet attrs) {
    	super(context,attrs);
    	
        // initData has to come first because it builds the adapter that initView attaches;
        // bindView needs the inflated layout, and initView needs both the list and the adapter, so
        // any other order leaves a null field.
        initData(context, attrs);
        
        initLayout(LayoutInflater.from(context));
        
        bindView();
        
        initView();
    }
    
    /*
     * 构造函数
     * @param context 上下文
     */
    public FontSizeSettingView(Context context) {
        this(context, null);
    }
    
    /**
     * 设置选中的item
     * @param fontLevel
     */
    public void setSelectedItem(int fontLevel) {
    	
    	// A level that no item carries gives -1, and the current selection is then left unchanged.
    	int position=findPositionByFontLevel(fontLevel);
    	
    	if(position>=0) {
    		adapter.setSelectedLevel(position);
    	}
    }
    
    /**
     * Linear scan over the adapter returning the first position whose item has this level, or -1;
     * with levels 1, 2, 3 at positions 0 to 2, level 2 gives position 1.
     */
    private int findPositionByFontLevel(int fontLevel) {
    	
    	int result=-1;
    	
    	for(int i=0;i<adapter.getCount();i++) {
    		FontSizeItem item = (FontSizeItem) adapter.getItem(i);
    		
    		if(item.getFontLevel()==fontLevel) {
    			result=i;
    			break;
    		}
    	}
    	
    	return result;
    }
    
    public void setFontChangeListener(FontSizeChangeListener listener) {
    	this.fontSizeChangeListener = listener;
    }
    
	public void initData(Context context, AttributeSet attrs) {
		
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.FontSizeSettingView);
		
		for(int i=0;i<array.getIndexCount();i++) {
			int attr = array.getIndex(i);
			switch(attr) {
				// 第一个样式属性: 是否显示预览
				case 0:
					showPreview = array.getBoolean(attr, showPreview);
			}
		}
			
		array.recycle();
		
		// Built after the attribute loop so the adapter receives the final showPreview value, the
		// default true when the attribute is absent.
		adapter=new FontSizeAdapter(context,showPreview);
		
	}

	public void initView() {
		listView.setAdapter(adapter);		
	}

	public View initLayout(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.font_size_setting_layout, this);
        
        return view;
	}

	public void bindView() {
		listView = (SuperListView) findViewById(R.id.font_size_setting_list_view);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		FontSizeItem item = (FontSizeItem) adapter.getItem(position);
		
		// The listener is told before the selection moves, and it is told again even when the
		// already selected row is clicked.
		if(fontSizeChangeListener!=null) {
			fontSizeChangeListener.onFontSizeChanged(item.getFontLevel());
		}
		
		adapter.setSelectedLevel(position);	
	}
	
	public static interface FontSizeChangeListener {
		public void onFontSizeChanged(int fontLevel);
	}

}
