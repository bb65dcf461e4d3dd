/*
 * Feeds a list of people tied to one red envelope, where each row shows an avatar, a name, a time,
 * an amount and an optional badge. Each of four entry points is keyed by a type code (1, 2, 3 or
 * 4) that also becomes listType. Each one rebuilds the receivers list and a vid-keyed map that
 * points at the same ReceiverItem objects, sets mCount, and starts a user lookup. The lookup
 * callback later fills in names and avatars through the map and refreshes the list. bindView then
 * asks each ReceiverItem for its texts by listType, and ViewHolder applies them along with the
 * divider and background styling.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RedEnvelopeReceiverListAdapter extends BaseListAdapter {

    /**
     * Row order used by getItem and bindView; it shares its ReceiverItem objects with receiverMap,
     * so an update through either one is seen by both.
     */
    private ArrayList<ReceiverItem> receivers;
    /**
     * Vids passed to the user lookup; each accepted set call rebuilds this array.
     */
    private long[] vids;
    /**
     * The last info array given; the type 3 lookup callback reads its first entry for anonymous
     * users.
     */
    private RedEnvelopesRecvInfo[] recvInfos;
    /**
     * Type code of the last accepted set call; it picks the texts in ReceiverItem and the styling
     * in ViewHolder.
     */
    private int listType;
    /**
     * Lookup by vid; if the input holds a duplicate vid, only the later item is kept here, while
     * both stay in receivers.
     */
    private HashMap<Long, ReceiverItem> receiverMap;
    /**
     * Count reported to the list; it is set only after receivers is fully built.
     */
    private int mCount;
    /**
     * Read only when the random-list callback builds a conversation title.
     */
    protected long corpId;
    /**
     * Always prints two decimals, so 12.3 becomes 12.30.
     */
    private static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("0.00");
    /**
     * May be null; the random and average paths then skip the user lookup entirely.
     */
    private UserSceneType sceneType;

    public RedEnvelopeReceiverListAdapter(Context context, UserSceneType sceneType, long corpId) {
        this(context, sceneType);
        this.corpId = corpId;
    }

    public RedEnvelopeReceiverListAdapter(Context context, UserSceneType sceneType) {
        super(context);
        this.sceneType = sceneType;
    }

    /**
     * Type 3 path: rows come from vids, not from recvInfos, so people who have not received still
     * get a row. Any type other than 3, or null vids, leaves the adapter untouched. status is used
     * only for anonymous users inside the lookup callback.
     */
    public void setReceivers(int type, RedEnvelopesRecvInfo[] recvInfos, long[] vids, final int status) {
        if (type == 3) {
            listType = type;
            if (vids != null) {
                this.recvInfos = recvInfos;
                receivers = new ArrayList<>(vids.length);
                this.vids = vids;
                receiverMap = new HashMap<>();
                for (int i = 0; i < this.vids.length; i++) {
                    ReceiverItem item = new ReceiverItem();
                    item.vid = this.vids[i];
                    item.type = listType;
                    receiverMap.put(item.vid, item);
                    receivers.add(item);
                }
                boolean isFetchOrPrepateKey = false;
                if (recvInfos != null) {
                    for (RedEnvelopesRecvInfo info : recvInfos) {
                        // Each matched info marks the row received and converts the amount from
                        // hundredths, so 1234 becomes 12.34.
                        if (receiverMap.containsKey(info.getInfo().vid)) {
                            receiverMap.get(info.getInfo().vid).received = true;
                            receiverMap.get(info.getInfo().vid).receiveTime = info.getInfo().recvtime;
                            receiverMap.get(info.getInfo().vid).amount = (float)info.getInfo().amount / 100.0f;
                            isFetchOrPrepateKey = true;
                            Logger.d("RedEnvelopeReceiverListAdapter", "recvtime", info.getInfo().recvtime);
                        }
                    }
                }
                if(this.vids != null) {
                    // The callback may run after this method returns; it reaches receiverMap and
                    // recvInfos through the adapter, so it writes into whatever those fields hold
                    // at that moment.
                    UserManager.getUsersByIdWithSceneType(this.vids, sceneType, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int code, User[] users) {
                            if (code == 0) {
                                if (users != null) {
                                    for (User user : users) {
                                        if (user == null) {
                                            continue;
                                        }
                                        if (receiverMap.containsKey(user.getRemoteId())) {
                                            // An anonymous user takes the first info's amount and
                                            // counts as received only when status is 4, whichever
                                            // vid that info carries.
                                            if(ContactModels.ContactItem2.of(user).isAnonymous() && RedEnvelopeReceiverListAdapter.this.recvInfos !=null && RedEnvelopeReceiverListAdapter.this.recvInfos.length > 0){
                                                receiverMap.get(user.getRemoteId()).amount = RedEnvelopeReceiverListAdapter.this.recvInfos[0].getInfo().amount / 100.0f;
                                                receiverMap.get(user.getRemoteId()).received = status == 4;
                                            }
                                            receiverMap.get(user.getRemoteId()).avatar = user.getInfo().avatorUrl;
                                            receiverMap.get(user.getRemoteId()).name = RedEnvelopeDataHelper.getUserDisplayName(user);
                                        }
                                    }
                                }

                                // The list is refreshed only on success; with a nonzero code the
                                // rows keep empty names and avatars.
                                notifyDataSetChanged();
                            } else {
                                Logger.e("RedEnvelopeReceiverListAdapter", "receivers", "get user by id error", code);
                            }
                        }
                    });
                }

                // Fallback for when no vid matched: with exactly one vid and one info, that info
                // is applied to the only receiver even though its vid did not match.
                if (!isFetchOrPrepateKey && recvInfos != null && this.vids != null && receiverMap != null
                        && recvInfos.length ==1 && this.vids.length == 1
                        && receiverMap.size() == 1 && receiverMap.containsKey(this.vids[0])) {
                    for (RedEnvelopesRecvInfo info : recvInfos) {
                        receiverMap.get(this.vids[0]).received = true;
                        receiverMap.get(this.vids[0]).receiveTime = info.getInfo().recvtime;
                        receiverMap.get(this.vids[0]).amount = (float)info.getInfo().amount / 100.0f;
                    }
                }
                // Sorts newest receive time first; rows never marked received keep a time of 0 and
                // so sink below any row with a positive time.
                Collections.sort(receivers);
                mCount = receivers.size();
                // Refreshes now while names are still empty; the lookup callback refreshes again
                // once users arrive.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Type 2 path: one row per info in the order given, with time and amount taken straight from
     * each info. totalNumber only decides whether a best row is marked.
     */
    public void setRandomData(int type, RedEnvelopesRecvInfo[] receivers, int totalNumber) {
        if (type == 2 && receivers != null) {
            listType = type;
            this.recvInfos = receivers;
            this.receivers = new ArrayList<>(receivers.length);
            vids = new long[receivers.length];
            receiverMap = new HashMap<>();
            IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        if (users != null) {
                            for (User user : users) {
                                if (user == null) {
                                    continue;
                                }
                                if (receiverMap.containsKey(user.getRemoteId())) {
                                    receiverMap.get(user.getRemoteId()).avatar = user.getInfo().avatorUrl;
                                    String title = RedEnvelopeDataHelper.getConversationTitle(user, corpId);
                                    // A blank title falls back to a fixed unknown-receiver string.
                                    receiverMap.get(user.getRemoteId()).name = StringUtils2.isBlankOrNull(title) ? AppUtils.getString(R.string.red_envelope_receiver_unknown) : title;
                                }
                            }
                        }

                        notifyDataSetChanged();
                    } else {
                        Logger.e("RedEnvelopeReceiverListAdapter", "receivers", "get user by id error", code);
                    }
                }
            };
            // Stays true unless at least one per-vid lookup was issued in the loop.
            boolean mergeRefresh = true;
            for (int i = 0; i < receivers.length; i++) {
                ReceiverItem item = new ReceiverItem();
                item.vid = receivers[i].getInfo().vid;
                item.receiveTime = receivers[i].getInfo().recvtime;
                item.amount = (float)receivers[i].getInfo().amount / 100.0f;
                item.type = listType;
                vids[i] = item.vid;
                receiverMap.put(item.vid, item);
                this.receivers.add(item);
                // A scene type with an empty scene string is looked up one vid per call, and the
                // shared batch call below is then skipped.
                if (sceneType != null && sceneType.isSceneType() && TextUtils.isEmpty(sceneType.getSceneString())) {
                    UserManager.getUsersByIdWithSceneType(new long[]{item.vid}, sceneType, callback);
                    mergeRefresh = false;
                }

            }
            Logger.u("RedEnvelopeReceiverListAdapter", "updateRandomData", "mergeRefresh", mergeRefresh);
            if (vids != null) {
                // Batch path: a single lookup for all vids, made only when no per-vid lookup ran.
                if (sceneType != null && mergeRefresh) {
                    UserManager.getUsersByIdWithSceneType(vids, sceneType, callback);
                }
                // once every envelope is taken, mark the largest amount as the best
                if (vids.length == totalNumber) {
                    double amount = 0;
                    long vid = 0;
                    // Scans from the last row back with a strict comparison, so among equal top
                    // amounts the highest index wins; amounts 1.00, 3.00, 3.00 mark the third row.
                    for (int i = this.receivers.size() - 1; i >= 0; i--) {
                        if (amount < this.receivers.get(i).amount) {
                            amount = this.receivers.get(i).amount;
                            vid = this.receivers.get(i).vid;
                        }
                    }
                    receiverMap.get(vid).isBest = true;
                }
            }
            mCount = this.receivers.size();
            notifyDataSetChanged();
        }
    }

    @Deprecated
    public void setSequentialData(int type, RedEnvelopesRecvInfo[] receivedInfos, int totalNumber) {
        if (type == 4 && receivedInfos != null) {
            listType = type;
            this.recvInfos = receivedInfos;
            receivers = new ArrayList<>(receivedInfos.length);
            vids = new long[receivedInfos.length];
            receiverMap = new HashMap<>();
            IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        if (users != null) {
                            for (User user : users) {
                                if (user == null) {
                                    continue;
                                }
                                if (receiverMap.containsKey(user.getRemoteId())) {
                                    receiverMap.get(user.getRemoteId()).avatar = user.getInfo().avatorUrl;
                                    receiverMap.get(user.getRemoteId()).name = RedEnvelopeDataHelper.getUserDisplayName(user);
                                }
                            }
                        }

                        notifyDataSetChanged();
                    } else {
                        Logger.e("RedEnvelopeReceiverListAdapter", "receivers", "get user by id error", code);
                    }
                }
            };
            // Each info becomes a row in input order; this path does no sorting.
            for (int i = 0; i < receivedInfos.length; i++) {
                ReceiverItem item = new ReceiverItem();
                item.vid = receivedInfos[i].getInfo().vid;
                item.receiveTime = receivedInfos[i].getInfo().recvtime;
                item.amount = (float)receivedInfos[i].getInfo().amount / 100.0f;
                item.type = listType;
                vids[i] = item.vid;
                receiverMap.put(item.vid, item);
                receivers.add(item);

            }
            if (vids != null) {
                UserManager.getUsersByIdWithSceneType(vids, sceneType, callback);
            }
            mCount = receivers.size();
            notifyDataSetChanged();
        }
    }

    /**
     * Type 1 path: like the random path, including the per-vid or batch lookup choice, but names
     * come from the display name and no row is ever marked best, so the badge never shows here.
     */
    public void setAverageData(int type, RedEnvelopesRecvInfo[] receivers, int totalNumber) {
        if (type == 1 && receivers != null) {
            listType = type;
            this.recvInfos = receivers;
            this.receivers = new ArrayList<>(receivers.length);
            vids = new long[receivers.length];
            receiverMap = new HashMap<>();
            IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        if (users != null) {
                            for (User user : users) {
                                if (user == null) {
                                    continue;
                                }
                                if (receiverMap.containsKey(user.getRemoteId())) {
                                    receiverMap.get(user.getRemoteId()).avatar = user.getInfo().avatorUrl;
                                    receiverMap.get(user.getRemoteId()).name = RedEnvelopeDataHelper.getUserDisplayName(user);
                                }
                            }
                        }

                        notifyDataSetChanged();
                    } else {
                        Logger.e("RedEnvelopeReceiverListAdapter", "receivers", "get user by id error", code);
                    }
                }
            };
            boolean mergeRefresh = true;
            for (int i = 0; i < receivers.length; i++) {
                ReceiverItem item = new ReceiverItem();
                item.vid = receivers[i].getInfo().vid;
                item.receiveTime = receivers[i].getInfo().recvtime;
                item.amount = (float)receivers[i].getInfo().amount / 100.0f;
                item.type = listType;
                vids[i] = item.vid;
                receiverMap.put(item.vid, item);
                this.receivers.add(item);
                if (sceneType != null && sceneType.isSceneType() && TextUtils.isEmpty(sceneType.getSceneString())) {
                    UserManager.getUsersByIdWithSceneType(new long[]{item.vid}, sceneType, callback);
                    mergeRefresh = false;
                }
            }
            if (vids != null) {
                if (sceneType != null && mergeRefresh) {
                    UserManager.getUsersByIdWithSceneType(vids, sceneType, callback);
                }
            }
            mCount = this.receivers.size();
            notifyDataSetChanged();
        }
    }



    @Override
    protected View newView(int position, ViewGroup parent, int param) {
        // Inflated without a parent; the ViewHolder is stored as the tag so bindView can find the
        // row's children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.red_envelope_receiver_list_item,  null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        // A view without a ViewHolder tag is left unchanged.
        if (!(view.getTag() instanceof ViewHolder)) {
            LogUtil.w("RedEnvelopeReceiverListAdapter", "bindView", "invalid view Tag");
            return;
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Clears the four texts first, because a recycled view still holds the previous row's
        // strings.
        holder.reset();
        ReceiverItem item = receivers.get(position);
        if(item!=null) {
            holder.setAvatar(item.avatar);
            // The last row's divider runs full width; every other divider is inset by 12dp.
            if (position == this.getCount() - 1) {
                holder.setDividerVisible(true);
            } else {
                holder.setDividerVisible(false);
            }
            holder.setLeftText(item.getLeftMainText(listType), item.getLeftSubText(listType));
            holder.setRightText(item.getRightMainText(listType), item.getBadgeText(listType));
            holder.setBackground(listType);
        }
    }

    /**
     * Caches a row's child views; its methods read the adapter's listType and mContext.
     */
    public class ViewHolder {
        private TextView leftMainText = null;
        private TextView leftSubText = null;
        private TextView rightMainText = null;
        private TextView rightSubText = null;
        private View divider = null;
        public PhotoImageView avatarView = null;
        private LinearLayout rightSubWrap = null;
        private LinearLayout rightInfoView = null;
        private RelativeLayout mainInfoView = null;

        public ViewHolder(View view) {
            mainInfoView = (RelativeLayout)view.findViewById(R.id.main_info_view);
            leftMainText = (TextView) view.findViewById(R.id.left_main_tv);
            leftSubText = (TextView) view.findViewById(R.id.left_sub_tv);
            rightMainText = (TextView) view.findViewById(R.id.right_main_tv);
            rightSubText = (TextView) view.findViewById(R.id.right_sub_tv);
            avatarView = (PhotoImageView) view.findViewById(R.id.PhotoView);
            divider = view.findViewById(com.tencent.R.id.divider);
            rightSubWrap = (LinearLayout) view.findViewById(R.id.right_sub_wrap);
            rightInfoView = (LinearLayout) view.findViewById(R.id.right_info_view);
            new FontScaleView(avatarView);
        }

        public void reset() {
            leftMainText.setText(null);
            leftSubText.setText(null);
            rightMainText.setText(null);
            rightSubText.setText(null);
        }

         public void setLeftText(String mainText, String subText) {
            // A blank sub text hides its view, so the main text stands alone.
            if (StringUtils2.isBlankOrNull(subText)) {
                leftSubText.setVisibility(View.GONE);
            } else {
                leftSubText.setVisibility(View.VISIBLE);
            }
             // auto trim text
            leftMainText.setText(StringUtil3.truncate(mainText, 26));
            leftSubText.setText(subText);
        }

        public void setRightText(String mainText, String subText) {
            if (StringUtils2.isBlankOrNull(subText)) {
                rightSubWrap.setVisibility(View.GONE);
            } else {
                rightSubWrap.setVisibility(View.VISIBLE);
            }
            // The not-collected string is matched by its text to pick a special color; every other
            // value is drawn black.
            if(mainText!=null && mainText.equals(AppUtils.getString(R.string.red_envelope_incentive_not_collect))){
                rightMainText.setTextColor(AppUtils.getColor(R.color.red_envelope_incentive_no_collect_color));
            }else {
                rightMainText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            }
            // Type 3 rows center the right column vertically; other types pin it to the top.
            if(listType == 3){
                rightInfoView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }else{
                rightInfoView.setGravity(Gravity.TOP|Gravity.RIGHT);
            }
            rightMainText.setText(mainText);
            rightSubText.setText(subText);
        }

        /**
         * bindView passes the item's avatar string here.
         */
        public void setAvatar(String vid) {
            avatarView.setCircularMode(true);
            avatarView.setContact(vid);
        }

        /**
         * Margins are rewritten on every bind, because a recycled row may still hold the other
         * setting.
         */
        public void setDividerVisible(Boolean visable) {
            if (visable) {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                mParams.setMargins(0, 0, 0, 0);
                divider.setLayoutParams(mParams);
             } else {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                mParams.setMargins(AppUtils.dip2px(12), 0, 0, 0);
                 divider.setLayoutParams(mParams);
            }

        }
        /**
         * Type 4 rows get a transparent background and an invisible divider, which overrides the
         * divider margin set earlier.
         */
        public void setBackground(int type){
            int color = R.color.red_envelope_detail_bg_color;
            int visable = View.VISIBLE;
            if(type == 4) {
                color = com.tencent.R.color.transparent;
                visable = View.INVISIBLE;
            }
            if(mainInfoView!=null) {
                mainInfoView.setBackgroundColor(mContext.getResources().getColor(color));
            }
            if(divider!=null) {
                divider.setVisibility(visable);
            }
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        // A position at or beyond mCount returns null instead of throwing.
        return getCount() > position ? receivers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One row's state, shared by receivers and receiverMap; name and avatar stay null until the
     * user lookup fills them.
     */
    public class ReceiverItem implements Comparable {
        public long vid;
        public String name;
        public String avatar;
        public long receiveTime;
        public double amount;
        public boolean received;
        public boolean isBest;
        public int type;

        @Override
        public int compareTo(Object another) {
            // Orders rows by receive time alone.
            return compareByTime((ReceiverItem) another);
        }



        public String getLeftMainText(int type) {
            // TODO case is same, so don't need switch
            String text = null;
            switch (type) {
                case 2:
                case 1:
                case 4:
                case 3:
                default:
                    text = name;
                    break;
            }
            return text;
        }

        /**
         * Times are scaled by 1000 before formatting; a null result, as for unknown types, hides
         * the sub text line.
         */
        public String getLeftSubText(int type) {
            String text = null;
            switch (type) {
                case 2:
                case 1:
                case 4:
                    text = DateUtils3.formatSmartDateTime(receiveTime * 1000, false, true);
                    break;
                case 3:
                   text = received ? DateUtils3.formatSmartDateTime(receiveTime * 1000, false, true) : null; // 领取成功后显示领取时间
                default:

                    break;
            }
            return text;
        }

        /**
         * Types 1, 2 and 4 always show the amount, with 12.3 shown as 12.30 in the unit string.
         * Type 3 shows it only once received, and otherwise shows the not-collected string that
         * setRightText colors differently. Unknown types give null.
         */
        public String getRightMainText(int type) {
            String text = null;
            switch (type) {
                case 2:
                case 1:
                case 4:
                    text = String.format(AppUtils.getString(R.string.red_envelope_sum_with_unit), String.valueOf(AMOUNT_FORMAT.format(amount)));
                    break;
                case 3: {
                    text = received ? String.format(AppUtils.getString(R.string.red_envelope_sum_with_unit), String.valueOf(AMOUNT_FORMAT.format(amount))): AppUtils.getString(R.string.red_envelope_incentive_not_collect);
                }
                break;
                default:
                    break;
            }
            return text;
        }

        /**
         * Only types 1 and 2 can show the best label, and isBest is set only by setRandomData.
         */
        public String getBadgeText(int type) {
            String text = null;
            switch (type) {
                case 4:
                    text = null;
                    break;
                case 2:
                case 1:
                    text = isBest ? AppUtils.getString(R.string.red_envelop_random_best) : null;
                    break;
                case 3:
                default: {
                    text = null;
                    break;
                }
            }
            return text;
        }

        /**
         * Sorts in descending order: a later time sorts first, so Collections.sort puts the newest
         * receipts at the top.
         */
        public int compareByTime(ReceiverItem another) {
            if (receiveTime > another.receiveTime) return -1;
            if (receiveTime < another.receiveTime) return 1;
            return 0;
        }
    }
}
