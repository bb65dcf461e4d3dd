/*
 * A screen that lists the new members of a room-creation confirmation message in a 30-span grid. A
 * header row sits on top, a footer row at the bottom, and the member cells are centred in between.
 * initData reads the Param extra and builds the item list and adapter. initView sets up the grid
 * with that adapter and calls refreshView. refreshView asks the conversation engine for the users
 * behind the member ids, and onResult simply redraws the grid.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddMemberAdapter;
import unnamed.AddMemberItem;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.RecyclerAdapterBase;
import unnamed.RoomCreatorConfirmItem;

public class AddMemberConfirmActivity extends CommonActivity implements IGetUserByIdCallback {

    /**
     * Carries the message id through the launch intent; it is written and read as the single
     * Parcelable field.
     */
    public static class Param implements Parcelable {
        public IMessageItemDefine.MessageID messageId;

        public Param() {}

        protected Param(Parcel in) {
            // The class loader comes from ConversationItem.ConversationID's class, while the field
            // type is IMessageItemDefine.MessageID.
            messageId = (IMessageItemDefine.MessageID) in.readParcelable(ConversationItem.ConversationID.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(messageId, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    public static void start (Context context, final Param param) {
        AppUtils.startActivitySafely(context, createIntent(context, AddMemberConfirmActivity.class, param));
    }

    private RecyclerView mRecyclerView;
    private RecyclerAdapterBase<AddMemberItem> adapter;

    private Param param;


    /**
     * Builds the list as header (type 1), then the members, then footer (type 2). The list is also
     * read by the span lookup in setupRecyclerView, so a new view type needs a case there as well.
     */
    private void loadMembers () {
        List<AddMemberItem> items = new ArrayList<>();
        adapter = new AddMemberAdapter(this);

        AddMemberItem topItem = new AddMemberItem();
        topItem.setViewType(1);
        topItem.param = param;
        items.add(topItem);

        MessageItem2 item = MessageManager.getInstance().getMessageItem(param.messageId);

        // Any other kind of message yields only the header and footer.
        if (item instanceof RoomCreatorConfirmItem) {
            RoomCreatorConfirmItem room = (RoomCreatorConfirmItem) AppUtils.cast(item);
            long[] members = room.getNewMembers();
            int length = AppUtils.getLongArrayLength(members);
            for (int i = 0; i < length; i ++) {
                long uid = members[i];
                // leading space that centers the incomplete last row
                if (length / 5 * 5 == i) {
                    AddMemberItem spaceItem = new AddMemberItem();
                    spaceItem.setViewType(3);
                    // Each member takes 6 of 30 spans, so 5 fit in a row. The spacer takes half of
                    // the unused width. For 7 members the last row holds 2: (30 - 12) / 2 = 9,
                    // which gives a 9-span spacer, then 12 spans of members, leaving 9 free on the
                    // right.
                    spaceItem.spanSize = (30 - ((length % 5) * 6)) / 2;
                    items.add(spaceItem);
                }
                AddMemberItem addMemberItem = new AddMemberItem();
                addMemberItem.setId(uid);
                addMemberItem.param = param;
                items.add(addMemberItem);
            }
        }

        AddMemberItem bottomItem = new AddMemberItem();
        bottomItem.setViewType(2);
        bottomItem.param = param;
        items.add(bottomItem);

        adapter.updateData(items);
    }

    /**
     * adapter is created in loadMembers, so initData must have run before this.
     */
    private void setupRecyclerView () {
        GridLayoutManager manager = new GridLayoutManager(this, 30);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AddMemberItem item = adapter.getItemAt(position);
                int size;
                switch (item.getViewType()) {
                case 1:
                case 2:
                    // Header and footer take the full 30-span row.
                    size = 30;
                    break;
                case 3:
                    size = item.spanSize;
                    break;
                default:
                    // Ordinary member cells take 6 spans, giving five per row.
                    size = 6;
                    break;
                }
                return size;
            }
        });
        // The layout manager and adapter are attached here, so the grid stays empty until initView
        // runs.
        getContentView().setBackgroundResource(R.color.common_white_bg_color);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // param is required from here on; loadMembers and refreshView both read param.messageId.
        param = (Param) AppUtils.cast(getExtraParam());
        loadMembers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_view_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = findViewById(R.id.common_recycle_view);
    }

    @Override
    public void initView() {
        super.initView();
        setupRecyclerView();
        getTopBar().setDefaultStyle(AppUtils.getString(R.string.add_member_confirm_detail));
        refreshView();

    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The list holds the new members and the sender's id. The engine is asked to fetch these
        // users for the conversation, and this activity is the callback.
        MessageItem2 messageItem2 = MessageManager.getInstance().getMessageItem(param.messageId);
        if (messageItem2 instanceof RoomCreatorConfirmItem) {
            RoomCreatorConfirmItem  roomCreatorConfirmItem = (RoomCreatorConfirmItem) AppUtils.cast(messageItem2);
            long[] ids = Longs.concat (roomCreatorConfirmItem.getNewMembers(), new long[] {roomCreatorConfirmItem.getFromVid()});
            ConversationEngine.getInstance().fetchUsersForConversation(ids, param.messageId.getConversationLocalId(), this);
        }

    }

    @Override
    public void onResult(int errorCode, User[] data) {
        // errorCode and data are not read; a redraw is enough because the items hold only ids.
        adapter.notifyDataSetChanged();
    }
}
