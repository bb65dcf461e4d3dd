/*
 * Turns arrays of received or sent red-envelope records into RedEnvelopeItem rows and binds them
 * into a two-column list item view. loadRecvInfos or loadSendInfos replaces the whole item list
 * and sets listType, which then decides how every row's title, status text and luck icon are
 * chosen, and reports progress through the optional Listener. For received records, display names
 * are fetched asynchronously per vid into receiverNames, and each callback schedules a debounced
 * MSG_CODE_UPDATE so the list redraws once names arrive. bindView reads items, listType and
 * receiverNames, so a load method must run before rows with content are drawn.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter is its own Handler.Callback, so the refresh messages it posts to mHandler come back
 * to handleMessage; a Handler built without a Looper uses the constructing thread's looper, so the
 * adapter must be created on a looper thread.
 */
public class RedEnvelopeStatisticsAdapter extends BaseListAdapter implements android.os.Handler.Callback {

    /**
     * Not called when a load method gets null; otherwise onLoadStart fires before the rebuild and
     * onCountChanged after it, with the new row count.
     */
    public static interface Listener {
        void onLoadStart();
        void onCountChanged(int count);
    }

    /**
     * One list row; fields a load method does not set keep their defaults, so status, recvNum and
     * totalNum stay 0 for received items.
     */
    public static class RedEnvelopeItem {

        public int dataType = 0;    // 0 - 领取数据, 1 - 发送数据
        public long vid;
        public String hongbaoId;
        public String ticket;
        public int hongbaoType;
        public int subHongbaoType;
        public double amount;
        public long receiveTime; // sendtime or recvtime
        public int status;
        public int recvNum;
        public int totalNum;
        public boolean isGlobalGroup;
        public String name;

        public RedEnvelopeItem(int dataType) {
            this.dataType = dataType;
        }

        /**
         * For received lists this returns the vid as a decimal string, which bindView uses as the
         * receiverNames key; for sent lists it picks a label from hongbaoType and then
         * subHongbaoType, e.g. type 1 with sub 3 gives red_envelop_personal, type 2 gives
         * red_envelop_random, and unknown types fall back to red_envelop.
         */
        public String getTitle(int listType) {
            String title;

            if (listType == RED_ENVELOPE_LIST_TYPE_IN) {

                title = String.valueOf(vid);

            } else {

                switch (hongbaoType) {
                    case 1: {
                        if (subHongbaoType == 3) {
                            title = AppUtils.getString(R.string.red_envelop_personal);
                        } else if (subHongbaoType == 4) {
                            title = AppUtils.getString(R.string.red_envelop_common);
                        } else {
                            title = AppUtils.getString(R.string.red_envelop);
                        }

                        break;
                    }
                    case 2:
                        title = AppUtils.getString(R.string.red_envelop_random);
                        break;
                    case 3:
                        title = AppUtils.getString(R.string.red_envelop_directional);
                        break;
                    default:
                        title = AppUtils.getString(R.string.red_envelop);
                        break;
                }
            }

            return title;
        }

        public String getTime(int listType) {
            // receiveTime holds seconds and the formatter takes milliseconds, so 60 becomes 60000.
            return DateUtils3.formatSmartDate(receiveTime * 1000, false, true);
        }

        public String getSumText(int listType) {
            return String.format(AppUtils.getString(R.string.red_envelope_sum), priceFormat.format(amount));
        }

        /**
         * Received rows get the same type labels as sent titles plus type 4 mapped to
         * red_envelop_startup; sent rows get a receipt state from the counts and status, and
         * status values other than 2, 3, 4, 5, 8 and 10 leave the empty string.
         */
        public String getStatusText(int listType) {

            String text = "";

            if (listType == RED_ENVELOPE_LIST_TYPE_IN) {

                switch (hongbaoType) {
                    case 1: {
                        if (subHongbaoType == 3) {
                            text = AppUtils.getString(R.string.red_envelop_personal);
                        } else if (subHongbaoType == 4) {
                            text = AppUtils.getString(R.string.red_envelop_common);
                        } else {
                            text = AppUtils.getString(R.string.red_envelop);
                        }

                        break;
                    }
                    case 2:
                        text = AppUtils.getString(R.string.red_envelop_random);
                        break;
                    case 3:
                        text = AppUtils.getString(R.string.red_envelop_directional);
                        break;
                    case 4: {
                        text = AppUtils.getString(R.string.red_envelop_startup);
                        break;
                    }
                    default:
                        text = AppUtils.getString(R.string.red_envelop);
                        break;
                }

            } else {

                // Checked before status, so equal counts show the fully-received text whatever the
                // status is, including 0 of 0.
                if (recvNum == totalNum) {
                    return AppUtils.getString(R.string.red_envelope_personal_fully_rcv);
                } else {
                    switch (status) {
                        case 3:
                            text = String.format(AppUtils.getString(R.string.red_envelope_personal_partly_rcv), recvNum, totalNum);
                            break;
                        case 2: {
                            // Status 2 with nothing taken shows the available text; with 1 of 5
                            // taken it shows the partly-received text formatted with 1 and 5.
                            if (recvNum > 0) {
                                text = String.format(AppUtils.getString(R.string.red_envelope_personal_partly_rcv), recvNum, totalNum);
                            } else {
                                text = AppUtils.getString(R.string.red_envelope_personal_available);
                            }
                            break;
                        }
                        case 5:
                        // Returns directly: type 1 gets the single-expire text, other types show
                        // taken and total counts, e.g. 2 and 5.
                        case 10: {
                            if (hongbaoType == 1) {
                                return AppUtils.getString(R.string.red_envelope_personal_single_expire);
                            } else {
                                return String.format(AppUtils.getString(R.string.red_envelope_personal_multi_expire), recvNum, totalNum);
                            }
                        }
                        case 4:
                        case 8:
                            text = AppUtils.getString(R.string.red_envelope_personal_fully_rcv);
                            break;
                    }
                }
            }

            return text;
        }
    }

    private static final int MSG_CODE_UPDATE = 100;
    /**
     * Always two decimals: 12.5 prints as 12.50 and 3 as 3.00.
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public static final int RED_ENVELOPE_LIST_TYPE_IN = 0; // 收到的红包
    public static final int RED_ENVELOPE_LIST_TYPE_OUT = 1; // 发出的红包

    /**
     * Set by the last load call and applied to every row, not per item.
     */
    private int listType = 0;

    private ArrayList<RedEnvelopeItem> items;

    /**
     * Keyed by vid as a decimal string and filled from lookup callbacks, which may arrive after
     * the load method returns.
     */
    private HashMap<String, String> receiverNames;
    /**
     * vids[i] holds the vid of items.get(i) for received lists; loadSendInfos leaves it untouched.
     */
    private long[] vids;

    private Listener listener = null;

    private Handler mHandler = new Handler(this);

    public RedEnvelopeStatisticsAdapter(Context context) {
        super(context);
    }

    /**
     * A null array clears the rows and redraws without calling the listener or changing listType.
     */
    public void loadRecvInfos(RedEnvelopesRecvInfo[] recvInfos) {
        if (recvInfos == null) {
            items = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        if (listener != null) {
            listener.onLoadStart();
        }

        listType = RED_ENVELOPE_LIST_TYPE_IN;

        items = new ArrayList<>(recvInfos.length);
        vids = new long[recvInfos.length];
        receiverNames = new HashMap<>(recvInfos.length);

        for (int i = 0; i < recvInfos.length; i++) {

            RedEnvelopeItem item = new RedEnvelopeItem(RED_ENVELOPE_LIST_TYPE_IN);

            item.vid = recvInfos[i].getInfo().vid;
            item.hongbaoId = recvInfos[i].getInfo().hongbaoid;
            item.ticket = StringUtils2.bytesToStringSafe(recvInfos[i].getInfo().hbticket);
            item.receiveTime = recvInfos[i].getInfo().recvtime;
            // Stored amounts are in hundredths, so 1234 becomes 12.34 after this float division.
            item.amount =  recvInfos[i].getInfo().amount / 100.0f;
            item.hongbaoType = recvInfos[i].getInfo().hongbaotype;
            item.subHongbaoType = recvInfos[i].getInfo().subhongbaotype;
            // Only the value 1 counts as true; any other value gives false.
            item.isGlobalGroup = recvInfos[i].getInfo().globalgroup == 1;
            // When this sender name is blank, bindView falls back to the name looked up into
            // receiverNames.
            item.name = StringUtils2.bytesToStringSafe(recvInfos[i].getInfo().sendername);

            vids[i] = item.vid;

            items.add(item);

            // One lookup per record, each with a scene key carrying that record's hongbaoId.
            UserManager.getUsersByIdWithSceneType(new long[]{item.vid},
                    new UserSceneType(16, item.hongbaoId),
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int code, User[] users) {

                            // Each returned user is stored under its remote id string, which is
                            // found by bindView when it equals the row's vid; a blank display name
                            // is replaced by the unknown-receiver placeholder.
                            if (code == 0) {
                                for (User user : users) {
                                    receiverNames.put(String.valueOf(user.getRemoteId()),
                                            StringUtils2.isBlankOrNull(RedEnvelopeDataHelper.getUserDisplayName(user))
                                                    ? AppUtils.getString(R.string.red_envelope_receiver_unknown)
                                                    : RedEnvelopeDataHelper.getUserDisplayName(user));
                                }

                            } else {
                                Logger.e("RedEnvelopeStatisticsListAdapter", "receivers", "get user by id error", code);
                            }

                            // Debounces redraws: while one update is queued no other is added, so
                            // 20 callbacks arriving within 100 ms cause a single
                            // notifyDataSetChanged about 500 ms after the first.
                            if (!mHandler.hasMessages(MSG_CODE_UPDATE)) {
                                mHandler.sendEmptyMessageDelayed(MSG_CODE_UPDATE, 500);
                            }
                        }
                    });
        }

        // Posted without the hasMessages check, so a redraw follows 50 ms after load even when
        // callbacks that ran during the loop already queued a 500 ms one.
        mHandler.sendEmptyMessageDelayed(MSG_CODE_UPDATE, 50);

        if (listener != null) {
            listener.onCountChanged(items != null ? items.size() : 0);
        }

        notifyDataSetChanged();
    }

    /**
     * Sent rows all use the current account's vid and need no name lookup, so receiverNames is not
     * touched; only this path fills status, recvNum and totalNum.
     */
    public void loadSendInfos(RedEnvelopesSendInfo[] sendInfos) {
        if (sendInfos == null) {
            items = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        if (listener != null) {
            listener.onLoadStart();
        }

        listType = RED_ENVELOPE_LIST_TYPE_OUT;

        items = new ArrayList<>(sendInfos.length);

        for (int i = 0; i < sendInfos.length; i++) {

            RedEnvelopeItem item = new RedEnvelopeItem(RED_ENVELOPE_LIST_TYPE_OUT);

            item.vid = AccountHelper.getVid();
            item.hongbaoId = sendInfos[i].getInfo().hongbaoid;
            item.ticket = StringUtils2.bytesToStringSafe(sendInfos[i].getInfo().hbticket);
            item.hongbaoType = sendInfos[i].getInfo().hongbaotype;
            item.subHongbaoType = sendInfos[i].getInfo().subhongbaotype;
            item.receiveTime = sendInfos[i].getInfo().sendtime;
            item.amount =  sendInfos[i].getInfo().amount / 100.0f;
            item.status = sendInfos[i].getInfo().status;
            item.recvNum = sendInfos[i].getInfo().recvNum;
            item.totalNum = sendInfos[i].getInfo().totalnum;
            item.isGlobalGroup = sendInfos[i].getInfo().globalgroup == 1;

            items.add(item);
        }

        if (listener != null) {
            listener.onCountChanged(items != null ? items.size() : 0);
        }

        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int type) {
        // The ViewHolder is stored in the tag so bindView can reuse the looked-up TextViews for
        // recycled views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.red_envelope_personal_list_item_view, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        // Views lacking a ViewHolder tag are skipped with a warning and keep whatever they showed.
        if (!(view.getTag() instanceof ViewHolder)) {
            LogUtil.warn("RedEnvelopeStatisticsListAdapter", "bindView", "invalid view Tag");
            return;
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Recycled views still hold the previous row's text, so it is cleared before binding; a
        // null item then stays blank.
        viewHolder.reset();

        final RedEnvelopeItem item = items.get(position);

        if (item == null) {
            return;
        }

        String title;

        // A received row prefers the record's own sender name, then the looked-up name; with
        // neither yet, the title stays blank until a later refresh redraws it.
        if (listType == RED_ENVELOPE_LIST_TYPE_IN) {
            title = item.name;
            if (StringUtils2.isBlankOrNull(title)) {
                if (receiverNames.containsKey(item.getTitle(listType))) {
                    title = receiverNames.get(item.getTitle(listType));
                }
            }
        } else {
            title = item.getTitle(listType);
        }

        // Only received rows of type 2 get the luck icon.
        viewHolder.setLuckIcon(listType == RED_ENVELOPE_LIST_TYPE_IN && item.hongbaoType == 2);
        viewHolder.bindLeft(title, item.getTime(listType));
        viewHolder.bindRight(item.getSumText(listType), item.getStatusText(listType));
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;

        switch (msg.what) {
            case MSG_CODE_UPDATE:
                Logger.d("RedEnvelopeStatisticsListAdapter", "handleMessage MSG_CODE_UPDATE");
                notifyDataSetChanged();
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    /**
     * Holds the four TextViews found once per inflated view, plus the icon flag that bindLeft
     * reads.
     */
    class ViewHolder {
        private TextView leftMainTv = null;
        private TextView leftSubTv = null;
        private TextView rightMainTv = null;
        private TextView rightSubTv = null;
        private boolean hasLuckIcon = false;

        public ViewHolder(View root) {
            leftMainTv = (TextView) root.findViewById(R.id.left_main_tv);
            leftSubTv = (TextView) root.findViewById(R.id.left_sub_tv);
            rightMainTv = (TextView) root.findViewById(R.id.right_main_tv);
            rightSubTv = (TextView) root.findViewById(R.id.right_sub_tv);
        }

        public void reset() {
            leftMainTv.setText(null);
            leftSubTv.setText(null);
            rightMainTv.setText(null);
            rightSubTv.setText(null);
        }

        /**
         * Must be called before bindLeft, which reads the flag; bindView keeps that order.
         */
        public void setLuckIcon(boolean hasLuckIcon) {
            this.hasLuckIcon = hasLuckIcon;
        }

        public void bindLeft(String mainText, String subText) {

            // A blank time string hides the sub line rather than showing an empty row.
            if (StringUtils2.isBlankOrNull(subText)) {
                leftSubTv.setVisibility(View.GONE);
            }

            if (hasLuckIcon) {
                // The luck icon is drawn after the main text, at its intrinsic size; passing all
                // nulls removes one left from a recycled view.
                leftMainTv.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.red_envelope_luck_icon), null);
            } else {
                leftMainTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            leftMainTv.setText(mainText);
            leftSubTv.setText(subText);
        }

        public void bindRight(String mainText, String subText) {

            // Hidden only for null; the empty string that getStatusText can return leaves the view
            // visible but blank.
            if (subText == null) {
                rightSubTv.setVisibility(View.GONE);
            }
            // The unit string is appended to the already formatted sum, so the amount and its unit
            // always appear together.
            rightMainTv.setText(mainText + AppUtils.getString(R.string.red_envelop_random_sum_unit));
            rightSubTv.setText(subText);
        }
    }
}
