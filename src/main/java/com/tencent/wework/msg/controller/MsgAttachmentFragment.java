/*
 * Shows attachment entries in a grid and reports the attachment type of the clicked entry to a
 * listener. setData may be called before or after the view exists. The list is kept and handed to
 * the adapter in onCreateView, or pushed at once if the adapter already exists.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.views.MsgAttachmentGridView;
import com.tencent.wework.msg.views.MsgAttachmentItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentAdapter;
import unnamed.MsgAttachmentPanel;

public class MsgAttachmentFragment extends SuperFragment implements View.OnClickListener {

    private MsgAttachmentGridView attachmentGridView = null;
    private AttachmentAdapter attachmentAdapter;
    private List<MsgAttachmentPanel.AttachmentItem> mDataList;
    private MsgAttachmentPanel.OnAttachmentClickListener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_attachment_fragment_layout, null);
        attachmentGridView = (MsgAttachmentGridView) view.findViewById(R.id.attachment_panel);
        attachmentAdapter = new AttachmentAdapter(getContext());
        attachmentAdapter.setItemClickListener(this);
        if (mDataList != null) {
            attachmentAdapter.updateData(new ArrayList<>((mDataList)));
        }
        attachmentGridView.setAdapter(attachmentAdapter);
        return view;
    }

    public void setData(List<MsgAttachmentPanel.AttachmentItem> dataList){
        // Stores a copy, so later changes to the caller's list have no effect here; null becomes
        // an empty list.
        mDataList = new ArrayList<>();
        if (dataList!=null){
            mDataList.addAll(dataList);
        }
        if (attachmentAdapter!=null){
            attachmentAdapter.updateData(mDataList);
        }
    }

    public void setAttachmentListener(MsgAttachmentPanel.OnAttachmentClickListener l){
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that are not MsgAttachmentItemView, or clicks with no listener set,
        // are ignored.
        if (v instanceof MsgAttachmentItemView){
            int type = ((MsgAttachmentItemView) v).getAttachmentType();
            if (listener!=null){
                listener.onAttachmentClick(type);
            }
        }
    }
}
