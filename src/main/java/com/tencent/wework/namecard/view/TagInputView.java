/*
 * Tag entry field: the strings in mData appear as chip views in a QMUIFloatLayout, followed by one
 * single-line edit field. A keyboard done or next action moves the trimmed text into mData. Every
 * change calls updateView, which marks all pooled TagItems free, empties the layout and refills it
 * by reusing free items or inflating new ones. Clicking a chip toggles selection so that at most
 * one is selected, and each rebuild clears the selection.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * 自定义的标签输入View
 */
public class TagInputView extends FrameLayout implements View.OnClickListener,
        View.OnKeyListener, TextView.OnEditorActionListener {

    /**
     * Pool of every TagItem ever created. It only grows, and each item is also stored as its
     * view's tag.
     */
    private List<TagItem> tagViews = new ArrayList<>();

    /**
     * 已保存的数据，包括显示位置不固定的
     */
    private List<String> mData = new ArrayList<>();

    private QMUIFloatLayout tagLayout = null;

    private ConfigurableEditText inputEditText = null;

    public TagInputView(Context context) {
        super(context);
        init();
    }

    public TagInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.name_card_tag_input_view, this);
        tagLayout = (QMUIFloatLayout) findViewById(R.id.float_layout);
        inputEditText = new ConfigurableEditText(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Keeps the field at least 100 px wide when it is empty, so it still takes up space after
        // the last chip.
        inputEditText.setMinimumWidth(100);
        inputEditText.setLayoutParams(params);
        inputEditText.setImeActionLabel("ok", EditorInfo.IME_ACTION_DONE);
        inputEditText.setOnEditorActionListener(this);
        inputEditText.setOnKeyListener(this);
        inputEditText.setMaxLines(1);
        inputEditText.setSingleLine(true);
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        inputEditText.setCursorVisible(true);
        inputEditText.setBackgroundResource(0);
        inputEditText.setHintTextColor(AppUtils.getColor(R.color.nc_gray_21));
        updateView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        LogUtil.v("TagInputView", String.format(Locale.CHINA, "TagInputView.onEditorAction actionid: %s", actionId));
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                LogUtil.v("TagInputView", "TagInputView.onEditorAction ");
                // Whitespace-only input is dropped, yet the action still counts as handled.
                // Duplicates are added again.
                if (!v.getText().toString().trim().equals("")) {
                    mData.add(v.getText().toString().trim());
                    inputEditText.setText("");
                    updateView();
                    inputEditText.requestFocus();
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.v("TagInputView", "TagInputView.onKey keyCode: " +
                keyCode + " action: " + event.getAction());
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                LogUtil.v("TagInputView", "TagInputView.onKey " + inputEditText.getText().toString());
                break;
        }

        // Returns false so every key, delete included, still reaches the edit field; delete is
        // only logged.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tag is the TagItem that createTagView attached to this view.
        TagItem item = (TagItem) v.getTag();
        // Clicking the selected chip deselects it; clicking any other clears all chips and then
        // selects this one.
        if (item.isSelected) {
            item.isSelected = !item.isSelected;
            item.updateView();
        } else {
            // 重置所有标签的选中状态
            for (TagItem element : tagViews) {
                element.isSelected = false;
                element.updateView();
            }
            item.isSelected = true;
            item.updateView();
        }
    }

    private TagItem getTagView() {
        TagItem item = getNextViewFromPool();
        return item == null ? createTagView() : item;
    }

    /**
     * Returns the first free item in creation order and marks it in use, so the same rebuild
     * cannot hand it out twice.
     */
    private TagItem getNextViewFromPool() {
        TagItem item = null;
        for (TagItem itemview : tagViews) {
            if (!itemview.inUse) {
                LogUtil.v("TagInputView", "TagInputView.getNextViewFromPool get old one");
                itemview.inUse = true;
                return itemview;
            }
        }
        LogUtil.v("TagInputView", "TagInputView.getNextViewFromPool no old one can use :(");
        return item;
    }

    private TagItem createTagView() {
        LogUtil.v("TagInputView", "TagInputView.createTagView new one");
        View tagView = LayoutInflater.from(getContext()).inflate(
                R.layout.name_card_tag, null);
        tagView.setOnClickListener(this);
        // New items start in use for the same reason.
        TagItem item = new TagItem(tagView, true);
        tagView.setTag(item);
        tagViews.add(item);
        return item;
    }

    /**
     * Also clears the selection, which is why every rebuild loses it.
     */
    private void recycle() {
        for (TagItem element : tagViews) {
            element.inUse = false;
            element.isSelected = false;
        }
    }

    private void updateView() {
        recycle();
        // Pooled views must leave their old parent before being added again; Android rejects
        // adding a view that still has one.
        tagLayout.removeAllViews();

        for (String data : mData) {
            TagItem item = getTagView();
            item.textView.setText(data);

            item.updateView();
            tagLayout.addView(item.tagRootView);
        }

        // The edit field is always the last child, after every chip.
        tagLayout.addView(inputEditText);
    }

    static class TagItem {
        // 当前标签是否正在使用中
        boolean inUse = false;
        View tagRootView = null;
        boolean isSelected = false;
        TextView textView = null;

        public TagItem(View view, boolean inUsing) {
            tagRootView = view;
            // Each inflated chip layout must contain this text view id.
            textView = (TextView) tagRootView.findViewById(com.tencent.R.id.text);
            inUse = inUsing;
        }

        public void updateView() {
            if (isSelected) {
                textView.setTextColor(AppUtils.getColor(com.tencent.R.color.white));
                textView.setBackgroundColor(AppUtils.getColor(R.color.nc_blue_5));
            } else {
                textView.setTextColor(AppUtils.getColor(R.color.nc_black_2));
                textView.setBackgroundColor(AppUtils.getColor(R.color.nc_gray_10));
            }
        }
    }

    /**
     * Unlike the editor action, it adds the string without trimming or any empty check.
     */
    public void addTag(String tag) {
        mData.add(tag);
        updateView();
    }

    public void clearData() {
        mData.clear();
        inputEditText.setText("");
        updateView();
    }

    /**
     * Pending text moves into mData, then the field is cleared and the view refreshed. The live
     * list is returned.
     */
    public List<String> getTagList() {
        // Commits pending typed text first, so callers get what the user sees, including the
        // unconfirmed entry.
        String text = inputEditText.getText().toString().trim();
        if (!text.equals("")) {
            mData.add(text);
            inputEditText.setText("");
            updateView();
        }
        return mData;
    }

    public EditText getEditText() {
        return inputEditText;
    }
}
