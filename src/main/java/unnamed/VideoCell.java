/*
 * Declares a video grid cell as a render target that is bound to a call member, plus a factory for
 * creating cell layouts. CellNameUtil builds member labels: "me" for the current user, otherwise
 * the cached contact name, then the username, then the phone number, plus a WeChat tag or a corp
 * label. bindNameViews can split the name and the label across two views. When a label exists, it
 * waits for layout and caps the name's width, so the label stays whole. A weak map keeps one
 * pending layout listener per name view, so a rebind removes the earlier one. releaseCell disables
 * a cell's views and the cell.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public interface VideoCell extends VideoRenderTarget
{
	interface CellFactory
	{
		RelativeLayout createCell(Context context, long userId, int index, int renderStyle, TalkRoomContext.VideoFrameInfo info);
		boolean isForeignCell(RelativeLayout tag, int count, int index);
	}

    void setCellState(final long userid, int pos, boolean activing, Set<Long> attachedUsers, boolean tooltipShowed, boolean voiceMicListShowing);

	public long getUserId();
	public ImageView getAvatarView();
    public void bindMember(WwPvmerge.PVMergeMember member, boolean simple);
    public void disable();

    OpenGlView getGlView();

	public static class CellNameUtil {
        private final static String meLabel = AppUtils.getString(R.string.me);
        private final static String wechatTag = AppUtils.getString(R.string.common_at_wechat);
        private final static int wechatColor = Color.parseColor("#2CB437");
        /**
         * Weak keys let discarded name views drop out of the map, and weak values keep the map
         * from holding a listener alive; the views the listener is registered on hold it strongly.
         */
        private final static Map<View, WeakReference<View.OnLayoutChangeListener>> pendingNameListeners = new WeakHashMap<>();

        /**
         * Removes the pending listener from the name view, the tail view and the name view's
         * current parent. Does nothing if none is stored or it has been collected.
         */
        private static void detachNameListener(TextView nameView, TextView nameTailView) {
            final WeakReference<View.OnLayoutChangeListener> ref = pendingNameListeners.remove(nameView);
            final View.OnLayoutChangeListener old = null == ref ? null : ref.get();
            if (null != old) {
                nameView.removeOnLayoutChangeListener(old);
                if (null != nameTailView) {
                    nameTailView.removeOnLayoutChangeListener(old);
                }
                if (nameView.getParent() instanceof View) {
                    ((View) nameView.getParent()).removeOnLayoutChangeListener(old);
                }
            }
        }

        /**
         * 在名字后显示“微信用户”标识
         * 在名字后显示“@YY企业名”标识
         * 当名字较长时先截断名字，保证标识的完整
         */
        public static void bindNameViews(final TextView nameView, final TextView nameTailView, final WwPvmerge.PVMergeMember member, boolean simpleStyle) {
            if (null != nameView) {
                // Detaching first keeps repeated binds from stacking listeners that would write
                // stale text.
                detachNameListener(nameView, nameTailView);
                final CharSequence members[] = new CharSequence[2];

                // With a tail view, simpleStyle is forced true and the inline indicator is off,
                // because the label goes to the tail. Without one, the WeChat tag stays inline in
                // the name.
                members[0] = VideoCell.CellNameUtil.buildDisplayName(member, simpleStyle || (null != nameTailView), null == nameTailView);
                if (null != nameTailView) {
                    if (User.isWeixinXidUser(member.vid)) {
                        final String tag = " " + wechatTag;
                        // The colored span starts at index 1, so the leading space stays
                        // uncolored: a tag of length n+1 is colored over [1, n+1).
                        final int tagStartPos = 0 + " ".length();
                        final int tagEndPos = tag.length();
                        final SpannableString tagSpan = new SpannableString(tag);
                        tagSpan.setSpan(new ForegroundColorSpan(wechatColor), tagStartPos, tagEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        members[1] = tagSpan;
                    } else if (0 != member.corpid && AccountManager.getCorpId() != member.corpid && !TextUtils.isEmpty(member.corpname)) {
                        final String tag = " @" + member.corpname;
                        final int tagStartPos = 0 + " ".length();
                        final int tagEndPos = tag.length();
                        final SpannableString tagSpan = new SpannableString(tag);
                        tagSpan.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.common_orange_color)), tagStartPos, tagEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        members[1] = tagSpan;
                    }
                }

                // With no label, the name gets no width cap and the tail is cleared; this also
                // covers the case with no tail view.
                if (TextUtils.isEmpty(members[1])) {
                    nameView.setMaxWidth(Integer.MAX_VALUE);

                    nameView.setText(members[0]);
                    if (null != nameTailView) {
                        nameTailView.setText("");
                    }
                } else {
                    // One listener instance is registered on the name, the tail and the parent,
                    // and is stored in the map. In this branch the name text is set only inside
                    // the listener.
                    final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
                    nameView.addOnLayoutChangeListener(listener[0] = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // This runs once both the tail and the parent have a measured width.
                            // For a parent of 300px and a tail of 80px, the name is capped at
                            // 220px, so the tail keeps its full width.
                            if (null != nameTailView && null != nameView && nameTailView.getMeasuredWidth() > 0 && ((View) nameView.getParent()).getMeasuredWidth() > 0) {
                                // The listener is dropped from the name, the tail and the
                                // parent.
                                detachNameListener(nameView, nameTailView);
                                nameView.setMaxWidth(((View) nameView.getParent()).getMeasuredWidth() - nameTailView.getMeasuredWidth());
                                nameView.setText(members[0]);
                            }
                        }
                    });
                    if (null != nameTailView) {
                        nameTailView.addOnLayoutChangeListener(listener[0]);
                    }
                    if (null != nameView && nameView.getParent() != null) {
                        ((View) nameView.getParent()).addOnLayoutChangeListener(listener[0]);
                    }
                    // Stored so the next bind, or the listener itself, can detach it.
                    pendingNameListeners.put(nameView, new WeakReference<>(listener[0]));

                    if (null != nameTailView) {
                        // Setting the tail text is what gives the tail content to measure on a
                        // later layout pass, so the listener can then fire.
                        nameTailView.setText(members[1]);
                    }
                }
            }
        }

        /**
         * Uses the full style choice but always puts the WeChat tag inline.
         */
        public static CharSequence getDisplayName(WwPvmerge.PVMergeMember member, boolean simpleStyle) {
            return buildDisplayName(member, simpleStyle, true);
        }

        /**
         * The current user gets meLabel with no tag. Otherwise the name falls back from the
         * contact cache to the username, then to the phone number. A WeChat user gets an inline
         * tag only when needindicator is set; any other user gets a " - corp" suffix unless
         * simpleStyle is set.
         */
        public static CharSequence buildDisplayName(WwPvmerge.PVMergeMember member, boolean simpleStyle, boolean needindicator) {
            CharSequence memberName = "";
            if (member.vid == AccountManager.getVid()) {
                memberName = meLabel;
            } else {
                String name = "";
                final ContactModels.ContactItem2 contact = ConversationEngine.getInstance().getContactCacheEntryById(member.vid);
                if (null != contact) {
                    final ConversationItem.ConversationID convID = new ConversationItem.ConversationID(1, 0L, member.convid);
                    name = contact.getDisplayName(convID, false);
                }
                if (StringUtil3.isEmpty(name)) {
                    name = member.username;
                }
                if (StringUtil3.isEmpty(name)) {
                    name = member.phonenum;
                }
                memberName = name;

                if (User.isWeixinXidUser(member.vid)) {
                    if (needindicator) {
                        final String tag = name + " " + wechatTag;
                        // For a name of length 3, the tag starts at 4 and ends at 4 plus the tag
                        // length. The first baseline span covers the space at index 3, and the
                        // second span, linked to the first, covers the tag.
                        final int tagStartPos = name.length() + " ".length();
                        final int tagEndPos = tagStartPos + wechatTag.length();
                        final SpannableString span = new SpannableString(tag);
                        memberName = span;
                        span.setSpan(new ForegroundColorSpan(wechatColor), tagStartPos, tagEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The tag text is drawn at 14dp, because the second argument marks the
                        // size as density-independent.
                        span.setSpan(new AbsoluteSizeSpan(14, true), tagStartPos, tagEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        final BaselineShiftSpan baseSpan = new BaselineShiftSpan(0, null);
                        span.setSpan(baseSpan, tagStartPos - 1, tagStartPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new BaselineShiftSpan(0, baseSpan), tagStartPos, tagEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    if (!simpleStyle) {
                        if (!StringUtil3.isEmpty(member.corpname)) {
                            try {
                                // A nonzero corp id is compared against the account's corp id;
                                // otherwise the corp names are compared. Any exception is
                                // swallowed, leaving just the name.
                                if (0 != member.corpid) {
                                    if (AccountManager.getCorpId() != member.corpid) {
                                        // The result has the form "name - corpname".
                                        memberName = String.format("%1$s - %2$s", name, member.corpname);
                                    }
                                } else {
                                    final String localCorpName = PhoneCallHelper.getCorpName();
                                    if (!member.corpname.equals(localCorpName)) {
                                        memberName = String.format("%1$s - %2$s", name, member.corpname);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            return memberName;
        }

        /**
         * A null cell is ignored. The cell's views are disabled first, and then the VideoCell
         * stored as the tag by createCell has disable called on it.
         */
        public static void releaseCell(RelativeLayout cell) {
            if (null != cell) {
                ViewUtil.disableViewTree(cell);
                final VideoCell videoCell = (VideoCell) cell.getTag();
                if (null != videoCell) {
                    videoCell.disable();
                }
            }
        }
    }

}
