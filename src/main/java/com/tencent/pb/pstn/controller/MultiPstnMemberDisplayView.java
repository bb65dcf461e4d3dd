/*
 * Shows the members of the active multi-party call in the photo cells of a SixGridLayout found
 * among this view's children. After inflation, and whenever uiHandler receives message 1000,
 * updateView reloads the member list from PstnCallManager's active room and binds members to cells
 * in order. bindMember sets the photo, name and gray look, then picks at most one visual state:
 * invalid room, highlighted, calling or ringing. applyState switches off the effects of the other
 * states. Tapping a ringing member sets its state to 1 and rebinds it.
 */
package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.MultiPstnRoom;
import unnamed.PstnCallManager;
import unnamed.RemoteContact;

public class MultiPstnMemberDisplayView extends RelativeLayout
{
    private static final String TAG = MultiPstnMemberDisplayView.class.getSimpleName();
    /**
     * Bits read by applyState. Passing the complement of one bit switches off every effect but
     * that one, and STATE_ALL, with all bits set, switches off all three.
     */
    private static int FLAG_HIGHLIGHT = 0x1;
    private static int FLAG_CALLING = 0x2;
    private static int FLAG_CLICKABLE = 0x4;
    private static int STATE_ALL = -1;

    private MultiPstnRoom callSession;
    /**
     * Bound to the main looper, so updateView, which touches views, runs on the UI thread
     * whichever thread sends message 1000.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 1000:
            {
                updateView();
                break;
            }
            default:
                break;
            }
        }
    };

    private Map<String, RemoteContact> memberMap = new HashMap<String, RemoteContact>();
    private ArrayList<RemoteContact> memberList = new ArrayList<RemoteContact>();

    /**
     * Set in onFinishInflate. Until then updateView returns at once, while gridLayout is still
     * null.
     */
    private boolean inflated = false;
    private SixGridLayout gridLayout = null;

    public MultiPstnMemberDisplayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        inflated = true;
        gridLayout = findGrid(this);
        updateView();
    }

    /**
     * Depth-first search through the children that returns the first SixGridLayout found, or null
     * if there is none.
     */
    private static SixGridLayout findGrid(ViewGroup group)
    {
        for (int i = 0; i < group.getChildCount(); i++)
        {
            View child = group.getChildAt(i);
            if (child instanceof SixGridLayout)
                return (SixGridLayout) child;
            if (child instanceof ViewGroup)
            {
                SixGridLayout found = findGrid((ViewGroup) child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private void updateView()
    {
        if (!inflated)
            return;
        prepareUpdate();
        ArrayList<MultiPstnMemberPhotoView> photoViews = gridLayout.getAllPhotoView();
        // Binds index by index up to the shorter list. For example, six cells and four members
        // bind cells 0 to 3, and cells 4 and 5 keep whatever they showed before.
        int size = Math.min(photoViews.size(), memberList.size());
        for (int i = 0; i < size; i++)
        {
            MultiPstnMemberPhotoView photoView = photoViews.get(i);
            RemoteContact member = memberList.get(i);
            bindMember(photoView, member);
        }
    }

    private void bindMember(MultiPstnMemberPhotoView photoView, RemoteContact member)
    {
        if (photoView == null || member == null)
            return;

        photoView.setPhotoUrl(member.getHeadUrl());
        if (member.isSelf())
        {
            photoView.setName(getResources().getString(R.string.getMe));
        }
        else
        {
            photoView.setName(member.getDisplayName());
        }
        // The tag carries the member to itemClickListener.
        photoView.setTag(member);

        // The photo is gray unless the member is the current user or has state 10; an invalid room
        // grays every member below regardless.
        if (needsGray(member))
        {
            photoView.setNeedGray(true);
        }
        else
        {
            photoView.setNeedGray(false);
        }

        // Branches are checked in order, so a highlighted member that is also calling only gets
        // the highlight animation. When none match, for example state 10, applyState is not called
        // and any effects from an earlier bind remain.
        if (isInvalidCall(member))
        {
            photoView.setNeedGray(true);
            applyState(photoView, STATE_ALL);
        }
        else if (isHighlighted(member))
        {
            // ~FLAG_HIGHLIGHT has every bit but the highlight bit, so the calling animation and
            // redial are turned off while the highlight stays.
            applyState(photoView, ~FLAG_HIGHLIGHT);
            photoView.setPhotoBackAnimating(true);
        }
        else if (isCalling(member))
        {
            applyState(photoView, ~FLAG_CALLING);
            photoView.showAccessAnim();
        }
        else if (isRinging(member))
        {
            applyState(photoView, ~FLAG_CLICKABLE);
            photoView.setRedialVisible(true);
            photoView.setOnClickListener(itemClickListener);
        }
    }

    private OnClickListener itemClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Only views with a member tag react, and the cast relies on this listener being set
            // only on photo views in bindMember.
            if (v != null && v.getTag() != null)
            {
                MultiPstnMemberPhotoView photoView = (MultiPstnMemberPhotoView) v;
                RemoteContact member = (RemoteContact) v.getTag();
                // State 1 makes isCalling true on the rebind, so unless the member is highlighted,
                // redial is hidden and the access animation starts.
                member.setState(1);
                bindMember(photoView, member);
            }
        }
    };

    private void prepareUpdate()
    {
        // The members shown are those of the call under way.
        callSession = PstnCallManager.getInstance().getActiveRoom();
        // The list is cleared before refilling, so with no active room it stays empty and nothing
        // is bound.
        memberList.clear();
        if (callSession != null)
            memberList.addAll(callSession.getMembers());
    }

    private boolean needsGray(RemoteContact member)
    {
        boolean result = true;
        if (member != null)
        {
            if (member.isSelf())
            {
                result = false;
            }
            else if (10 == member.getState())
            {
                result = false;
            }
        }
        return result;
    }

    private boolean isHighlighted(RemoteContact member)
    {
        if (member == null)
            return false;
        return member.isHighlighted();
    }

    private boolean isCalling(RemoteContact member)
    {
        if (member == null || member.isSelf())
            return false;

        return 1 == member.getState();
    }

    private boolean isRinging(RemoteContact member)
    {
        if (member == null || member.isSelf())
            return false;
        return 20 == member.getState();
    }

    private boolean isInvalidCall(RemoteContact member)
    {
        // The result depends only on the session, not on the member, so it is the same for every
        // member bound in one update.
        return (callSession == null || !callSession.isValid());
    }

    // every flag set in state switches the matching effect off
    private void applyState(MultiPstnMemberPhotoView photoView, int state)
    {
        if (photoView == null)
            return;

        if (hasFlag(state, FLAG_HIGHLIGHT))
        {
            photoView.setPhotoBackAnimating(false);
        }

        if (hasFlag(state, FLAG_CALLING))
        {
            photoView.hideAccessAnim();
        }

        if (hasFlag(state, FLAG_CLICKABLE))
        {
            photoView.setRedialVisible(false);
            photoView.setOnClickListener(null);
        }
    }

    /**
     * True only when every bit of flag is set in state. For example, state ~0x1 gives true for
     * flag 0x2 and false for flag 0x1.
     */
    static boolean hasFlag(int state, int flag)
    {
        return ((state & flag) == flag);
    }

}
