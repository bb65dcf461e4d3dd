/*
 * Tag picker panel. setTagList wraps tag records in selectable TagItem objects shown by a
 * TagAdapter in a ListView, or shows an empty-state view when the list is null or empty. Tapping a
 * row flips that item's selected flag and refreshes the adapter, and getSelectTagIds collects the
 * ids of selected items. The close icon notifies a CloseListener. The constructor must inflate the
 * layout before bindView looks up the child views and attaches listeners.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TagAdapter;
import unnamed.AppUtils;

/**
 * 用来发帖的时候选择标签的总布局
 *
 */
public class TagCheckboxView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface CloseListener {
        void onClose();
    }

    private ListView tagListView;
    private EmptyViewStub mEmptyViewStub;
    private ImageView closeButton;

    /**
     * Rebuilt by each non-empty setTagList, which drops earlier selections; null until then.
     */
    private List<TagItem> tagItems = null;
    private TagAdapter tagAdapter = null;
    private CloseListener closeListener = null;

    public TagCheckboxView(Context context) {
        this(context, null);
    }

    public TagCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: bindView calls findViewById, which finds nothing until initLayout has
        // inflated the layout.
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void setTagList(List<ColleagueBbsProtocol.BBSTagInfo> tagInfos) {
        if (AppUtils.isEmpty(tagInfos))
            showEmptyState();
        else {
            mEmptyViewStub.hide();
            buildTagItems(tagInfos);
            tagAdapter.bindData(tagItems);
            // The adapter is set again on every non-empty call, after bindData has given it the
            // new items.
            tagListView.setAdapter(tagAdapter);
        }
    }

    private void buildTagItems(List<ColleagueBbsProtocol.BBSTagInfo> tagInfos) {
        tagItems = new ArrayList<TagItem>();
        for (ColleagueBbsProtocol.BBSTagInfo tagInfo : tagInfos) {
            TagItem tagItem = new TagItem(tagInfo);
            tagItems.add(tagItem);
        }
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    private void showEmptyState() {
        // The stub's layout is set before inflating, then the empty image and text are applied and
        // shown.
        mEmptyViewStub.trySetLayoutResource(EmptyViewStub.EMPTY_TYPE_DEFAULT);

        mEmptyViewStub.inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.VIEW_EMPTY_IMAGE, R.drawable.colleague_empty_topic)
                .setTextResource(EmptyViewStub.VIEW_EMPTY_TEXT, R.string.colleague_bbs_topic_empty)
                .show();
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.colleague_topic_select_layout, this);
    }

    /**
     * Hook with no behavior here; the constructor calls it before inflation, and initView after
     * bindView.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public void bindView() {
        tagListView = (ListView) findViewById(R.id.colleague_topic_list);
        mEmptyViewStub = (EmptyViewStub) findViewById(R.id.empty_view_stub);
        closeButton = (ImageView) findViewById(R.id.colleague_iv_close);

        tagAdapter = new TagAdapter(getContext());

        closeButton.setOnClickListener(this);
        tagListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.colleague_iv_close:
                onCloseClicked();
                break;
        }
    }

    private void onCloseClicked() {
        if (null != closeListener)
            closeListener.onClose();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps before any items exist or at positions past the last item; with 3 items,
        // position 3 gives 3 > 2 and returns.
        if (AppUtils.isEmpty(tagItems) || position > tagItems.size() - 1)
            return;
        TagItem item = tagItems.get(position);
        if (item != null) {
            item.selected = !item.selected;

            // Lets the adapter redraw the row with its flipped state.
            tagAdapter.notifyDataSetChanged();
        }
    }

    public List<Long> getSelectTagIds() {
        // The HashSet drops duplicate tag ids, so two items sharing an id yield one entry, and the
        // returned order follows the set rather than the list.
        Set<Long> tagIds = new HashSet<Long>();
        if (AppUtils.isEmpty(tagItems))
            return new ArrayList<Long>(tagIds);
        for (TagItem item : tagItems) {
            if (item.selected) {
                tagIds.add(item.tagInfo.tagId);
            }
        }
        return new ArrayList<Long>(tagIds);
    }

    public static class TagItem {
        public ColleagueBbsProtocol.BBSTagInfo tagInfo;
        public boolean selected;

        public TagItem(ColleagueBbsProtocol.BBSTagInfo tagInfo) {
            this.tagInfo = tagInfo;
            // New items start unselected.
            selected = false;
        }
    }
}
