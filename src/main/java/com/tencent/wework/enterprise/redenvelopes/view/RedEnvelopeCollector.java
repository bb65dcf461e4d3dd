/*
 * Renders a red-envelope opening card inside a RelativeLayout and turns the user's taps into
 * listener events. A caller first runs init to inflate one of two layouts and find the child
 * views. It then passes a CollectorData snapshot to setCollectorData, which copies it into fields
 * and calls updateStatus. updateStatus dispatches on the status code to a do-method that shows,
 * hides and sizes views by the type code, and for type 3 a self or other praise layout is applied
 * last, chosen by the showSelfPraise flag those methods set. Tapping the praise icon checks the
 * account binding through EnterpriseService, then starts a fade and a frame animation under a
 * 100-second timeout that stopAnimation removes.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.msg.views.GroupSettingGridView;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import android.animation.ObjectAnimator;
import unnamed.StringUtil3;
import unnamed.EmojiManager;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.RedEnvelopeCollectorAdapter;
import unnamed.EnterpriseService;
import unnamed.ActivityTracker;
import unnamed.AccountManager;

public class RedEnvelopeCollector extends RelativeLayout implements View.OnClickListener {
    /**
     * Fade-out animator for the praise icon, created anew by each startCollectAnimation;
     * stopAnimation cancels it only when the rotation drawable also exists.
     */
    private ObjectAnimator alphaAnimator = null;
    /**
     * Formats the average share with exactly two decimals, e.g. 3.5 becomes "3.50" and 1.234
     * becomes "1.23".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Kept from the constructor and used for resources, dialogs, the grid adapter and the bind
     * call.
     */
    private Context mContext;
    private RedEnvelopeCollectorAdapter adapter;
    /**
     * Background area of the card; a tap on it cancels only while rootClickable is true.
     */
    private RelativeLayout rootView;
    private RelativeLayout parentBg;
    private TextView fromUserNameView = null;
    private TextView dateView = null;
    private TextView amountView = null;
    private TextView amountTipsView = null;
    private ImageView payerCancelView;
    private PhotoImageView payerAvatar;
    private TextView payerNameView;
    private TextView sendInfoView;
    private ImageView praiseIcon;
    private ImageView praiseIconRotation;
    private TextView praiseInfoView;
    private TextView praiseSubInfoView;
    /**
     * Grid of collector avatars; init blocks its touches, and setSelectContactHeadUrl caps its
     * columns at four.
     */
    private GroupSettingGridView collectorGrid;
    /**
     * Link to the collector list; a click on it reports onFinish.
     */
    private TextView showCollectView;
    private CollectorListener listener;
    /**
     * Type code 1, 2 or 3 stored by setRedEnvelopeType; every status handler branches on it.
     */
    private int type = 1;
    /**
     * Status code from the data; updateStatus maps 2, 3, 4, 5, 6, 8, 9 and 10 to handlers and
     * sends any other value to onCancel.
     */
    private int status;
    /**
     * averageAmount is not supplied by the data; setCollectorData derives it as totalAmount
     * divided by the count.
     */
    private double totalAmount, collectedAmount, averageAmount;
    private boolean isFull;
    private boolean hasOtherCollected;
    private String infoText;
    /**
     * Whether the other side has collected; read only when the type-3 other praise tips are
     * chosen.
     */
    private boolean oppositeCollected = false;
    private boolean hasDeposit = false;
    /**
     * Reset to true by each setCollectorData and cleared wherever the praise icon is offered, so a
     * background tap no longer cancels while the icon can be tapped.
     */
    private boolean rootClickable = true;
    private String dateText;
    /**
     * Bound to the looper of the thread that builds the view; it carries the timeout posted by
     * startCollectAnimation and removed by stopAnimation.
     */
    private Handler handler = new Handler();
    /**
     * Size of the last non-null head URL list; null lists leave it unchanged.
     */
    private int headCount = 1;
    private AnimationDrawable rotationDrawable;
    private ArrayList<String> contactHeadUrls;
    /**
     * Set only in the type-3 branches of the status handlers; after updateStatus it picks between
     * setupSelfPraiseView and setupOtherPraiseView.
     */
    private boolean showSelfPraise = false;
    private String senderName;
    /**
     * Subtype code; with type 1 and status 2 or 3, the value 4 selects the common send text and
     * any other value the single text.
     */
    private int subType = 4;
    /**
     * Posted with a 100 000 ms delay by startCollectAnimation and removed by stopAnimation; if it
     * runs, only the listener is told, and no view is changed.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    /**
     * Builds an empty view; init must run before any setter that touches child views, because
     * those fields stay null until then.
     */
    public RedEnvelopeCollector(final Context context) {
        this(context, null);
    }

    /**
     * Only stores the context; nothing is inflated here.
     */
    public RedEnvelopeCollector(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Inflates the exclusive or the common layout straight into this view; each must contain every
     * id init looks up, since init casts and uses the results without null checks.
     */
    private void inflateLayout(Boolean isExclusive) {
        if (isExclusive)
            LayoutInflater.from(getContext()).inflate(R.layout.red_envelop_exclusive_collector_view, this, true);
        else
            LayoutInflater.from(getContext()).inflate(R.layout.red_envelop_collector_view, this, true);
    }

    /**
     * Type-3 look for the viewer's own praise: the amounts and grid are hidden, the sender name
     * goes through StringUtil3.truncate with a limit of 20, and the name and date get bottom
     * margins of 38 dp and 14 dp. infoText must be non-null; above 14 characters it is drawn at 14
     * sp, otherwise at 16 sp, so a 15-character message uses 14 sp.
     */
    private void setupSelfPraiseView() {
        collectorGrid.setVisibility(GONE);
        amountView.setVisibility(GONE);
        amountTipsView.setVisibility(GONE);
        collectorGrid.setVisibility(GONE);
        parentBg.setBackgroundResource(R.drawable.red_envelope_zs_self_box_bg);
        fromUserNameView.setTextColor(AppUtils.getColor(R.color.red_envelope_box_from_user_name_text_color));
        fromUserNameView.setText(String.format(AppUtils.getString(R.string.red_envelop_praise_user_name), StringUtil3.truncate(senderName, 20)));
        praiseInfoView.setVisibility(VISIBLE);
        dateView.setTextColor(AppUtils.getColor(R.color.red_envelope_zs_date_text_color));

        // The casts require both text views to sit directly in a RelativeLayout; setMargins
        // replaces all four margins from the layout file, not only the bottom one.
        LayoutParams layoutParams = (LayoutParams) fromUserNameView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AppUtils.dip2px(38));
        fromUserNameView.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams) dateView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AppUtils.dip2px(14));
        dateView.setLayoutParams(layoutParams);
        if (infoText.length() > 14) {
            praiseInfoView.setTextSize(14);
        } else {
            praiseInfoView.setTextSize(16);
        }
        praiseInfoView.setText(infoText);
        dateView.setText(dateText);
    }

    /**
     * Type-3 look for a praise aimed at someone else: the icon, grid and list link are hidden and
     * the average amount is shown with a tip. It uses the same 14-character limit as the self
     * look, and it also reads status, hasDeposit, hasOtherCollected and oppositeCollected, so all
     * of them must be assigned first.
     */
    private void setupOtherPraiseView() {
        praiseIcon.setVisibility(GONE);
        collectorGrid.setVisibility(GONE);
        showCollectView.setVisibility(GONE);
        amountView.setVisibility(VISIBLE);
        amountTipsView.setVisibility(VISIBLE);

        parentBg.setBackgroundResource(R.drawable.red_envelope_zs_other_box_bg);
        fromUserNameView.setTextColor(AppUtils.getColor(R.color.red_envelope_zs_opened_date_text_color));
        fromUserNameView.setText(String.format(AppUtils.getString(R.string.red_envelop_praise_user_name), StringUtil3.truncate(senderName, 20)));
        dateView.setText(dateText);
        dateView.setTextColor(AppUtils.getColor(R.color.red_envelope_zs_opened_date_text_color));
        LayoutParams layoutParams = (LayoutParams) fromUserNameView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AppUtils.dip2px(36));
        fromUserNameView.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams) dateView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AppUtils.dip2px(17));
        dateView.setLayoutParams(layoutParams);

        // A long message also moves the amount up: 14 dp top margin above 14 characters, 20 dp
        // otherwise.
        if (infoText.length() > 14) {
            praiseInfoView.setTextSize(14);
            layoutParams = (LayoutParams) amountView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(14), AppUtils.dip2px(15), 0);
            amountView.setLayoutParams(layoutParams);
        } else {
            praiseInfoView.setTextSize(16);
            layoutParams = (LayoutParams) amountView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(20), AppUtils.dip2px(15), 0);
            amountView.setLayoutParams(layoutParams);
        }
        praiseInfoView.setVisibility(VISIBLE);
        praiseInfoView.setText(infoText);

        // Shows the average share, e.g. a total of 10.00 over a count of 3 gives "3.33".
        amountView.setText(String.format(AppUtils.getString(R.string.red_envelope_sum_with_unit), decimalFormat.format(averageAmount)));
        // Tips are tried in order: the late text when the other side has not collected and status
        // is 10 or 5, then the deposit text, then one of four texts chosen by hasOtherCollected
        // and oppositeCollected. Example: status 4, no deposit, hasOtherCollected true and
        // oppositeCollected false gives the wait-to-collect text.
        if (!oppositeCollected && (status == 10 || status == 5)) {
            amountTipsView.setText(AppUtils.getString(R.string.red_envelop_late_to_collect));
        } else if (hasDeposit) {
            amountTipsView.setText(AppUtils.getString(R.string.red_envelop_has_deposit));
        } else {
            if (hasOtherCollected) {
                if (oppositeCollected) {
                    amountTipsView.setText(AppUtils.getString(R.string.red_envelop_opposite_has_collect_no_sum));
                } else {
                    amountTipsView.setText(AppUtils.getString(R.string.red_envelop_wait_to_collect_no_sum));
                }
            } else {
                if (oppositeCollected) {
                    amountTipsView.setText(AppUtils.getString(R.string.red_envelope_incentive_opposite_has_collect));
                } else {
                    amountTipsView.setText(AppUtils.getString(R.string.red_envelope_incentive_opposite_not_collect));
                }
            }
        }
    }

    /**
     * Must run once before setCollectorData. It finds the child views and routes clicks on the
     * background, the close button, the praise icon and the list link to onClick.
     */
    public void init(boolean isExclusive) {
        inflateLayout(isExclusive);

        rootView = (RelativeLayout) findViewById(R.id.root_view);
        parentBg = (RelativeLayout) findViewById(R.id.red_envelop_parent_bg);
        fromUserNameView = (TextView) findViewById(R.id.praise_from_user_name);
        dateView = (TextView) findViewById(R.id.praise_from_user_date);
        amountView = (TextView) findViewById(R.id.amount_of_money);
        amountTipsView = (TextView) findViewById(R.id.amount_of_money_tips);
        payerCancelView = (ImageView) findViewById(R.id.red_envelope_payer_cancel);
        payerAvatar = (PhotoImageView) findViewById(R.id.payer_avatar);
        payerNameView = (TextView) findViewById(R.id.payer_name);
        sendInfoView = (TextView) findViewById(R.id.praise_send_info);
        praiseIcon = (ImageView) findViewById(R.id.praise_icon);
        praiseIconRotation = (ImageView) findViewById(R.id.praise_icon_rotation);
        praiseInfoView = (TextView) findViewById(R.id.praise_info);
        praiseSubInfoView = (TextView) findViewById(R.id.praise_sub_info);
        collectorGrid = (GroupSettingGridView) findViewById(R.id.red_envelope_collector_list);
        collectorGrid.setTouchBlocked(true);
        showCollectView = (TextView) findViewById(R.id.praise_show_collect);

        rootView.setOnClickListener(this);
        payerCancelView.setOnClickListener(this);
        praiseIcon.setOnClickListener(this);
        showCollectView.setOnClickListener(this);

        payerAvatar.setCircularMode(true);
    }

    /**
     * Swaps the praise icon image; before init the icon is still null and the call does nothing.
     */
    public void setCoinType(int res) {
        if (praiseIcon != null) {
            praiseIcon.setImageResource(res);
        }
    }

    /**
     * Turns the payer name and info text white; a view still null before init is skipped.
     */
    public void setLishiSpecialColor() {
        if (payerNameView != null) {
            payerNameView.setTextColor(mContext.getResources().getColor(com.tencent.R.color.white));
        }

        if (praiseInfoView != null) {
            praiseInfoView.setTextColor(mContext.getResources().getColor(com.tencent.R.color.white));
        }
    }

    /**
     * Runs one handler per status. The default branch sends onCancel to the listener, so an
     * unknown status ends the card rather than drawing it.
     */
    private void updateStatus() {
        ToastUtil.showToast("status " + status, 1);
        switch (status) {
            case 2:
                doOpenable();
                break;
            case 3:
                doCollecting();
                break;
            case 4:
                doFinished();
                break;
            case 5:
                doLate();
                break;
            case 6:
                doPermissionDenied();
                break;
            case 8:
                doShowDetails();
                break;
            case 9:
                doCollected();
                break;
            case 10:
                doWait();
                break;
            default:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }

        // Runs after every branch, the default one included, so type 2 shows the list link
        // whenever others have collected.
        if (type == 2 && hasOtherCollected) {
            showCollectView.setVisibility(VISIBLE);
        }
    }

    /**
     * Status 3. Types 1 and 2 offer the praise icon and turn off background cancel, and type 2
     * also shows the list link when others have collected. Type 3 sets showSelfPraise only when a
     * deposit exists and the envelope is not full, then hides both info texts. Any other type
     * value leaves the views as they are.
     */
    private void doCollecting() {
        if (type == 1) {
            praiseInfoView.setText(infoText);
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(VISIBLE);
            praiseIcon.setClickable(true);
            rootClickable = false;
            showCollectView.setVisibility(GONE);
            adjustInfoTextLayout();
        } else if (type == 3) {
            if (hasDeposit && !isFull) {
                showSelfPraise = true;
            } else {
                showSelfPraise = false;
            }
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        } else if (type == 2) {
            praiseInfoView.setText(infoText);
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(VISIBLE);
            praiseIcon.setClickable(true);
            rootClickable = false;
            if (hasOtherCollected) {
                showCollectView.setVisibility(VISIBLE);
                showCollectView.setText(AppUtils.getString(R.string.red_envelop_show_other_collect));
            } else {
                showCollectView.setVisibility(GONE);
            }
            adjustInfoTextLayout();
        }
    }

    /**
     * Status 4. Type 1 shows the finished text with no icon or link. Type 3 hides the texts and
     * clears showSelfPraise. Every other type drops the send info, shows the missed text and
     * offers the list link.
     */
    private void doFinished() {
        if (type == 1) {
            praiseInfoView.setPadding(0, AppUtils.dip2px(16), 0, 0);
            praiseInfoView.setText(AppUtils.getString(R.string.red_envelop_finish_collecting));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(GONE);
            adjustInfoTextLayout();
        } else if (type == 3) {
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
            showSelfPraise = false;
        } else {
            sendInfoView.setVisibility(GONE);
            praiseInfoView.setPadding(0, AppUtils.dip2px(16), 0, 0);
            praiseInfoView.setText(AppUtils.getString(R.string.red_envelop_miss_to_collect));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(VISIBLE);
            showCollectView.setText(AppUtils.getString(R.string.red_envelop_show_other_collect));
            adjustInfoTextLayout();
        }
    }

    /**
     * Sizes the info text by length: above 13 characters it gets a 45 dp top margin and 20 sp,
     * otherwise 55 dp and 22 sp, so 14 characters take the first branch. Side margins are 15 dp in
     * both cases, and infoText must be non-null.
     */
    private void adjustInfoTextLayout() {
        if (infoText.length() > 13) {
            LayoutParams layoutParams = (LayoutParams) praiseInfoView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(45), AppUtils.dip2px(15), 0);
            praiseInfoView.setLayoutParams(layoutParams);
            praiseInfoView.setTextSize(20);
        } else {
            LayoutParams layoutParams = (LayoutParams) praiseInfoView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(55), AppUtils.dip2px(15), 0);
            praiseInfoView.setLayoutParams(layoutParams);
            praiseInfoView.setTextSize(22);
        }
    }

    /**
     * Status 6. Type 3 hides the texts and clears showSelfPraise. Type 1 shows the wait text with
     * the total only when others have collected, then reports onFinish in either case. The praise
     * icon is hidden for every type.
     */
    private void doPermissionDenied() {
        ToastUtil.showToast("doPermissionDenied", 1);
        if (type == 3) {
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
            showSelfPraise = false;
        } else if (type == 1) {
            if (hasOtherCollected) {
                praiseInfoView.setText(String.format(AppUtils.getString(R.string.red_envelop_wait_to_collect), totalAmount));
                praiseSubInfoView.setVisibility(GONE);
            }
            if (listener != null) {
                listener.onFinish();
            }
        }
        praiseIcon.setVisibility(GONE);
    }

    /**
     * Status 8. Every type but 3 reports onFinish; type 3 instead hides the texts and clears
     * showSelfPraise.
     */
    private void doShowDetails() {
        if (listener != null && type != 3) {
            listener.onFinish();
        }
        if (type == 3) {
            showSelfPraise = false;
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        }
    }

    /**
     * Status 9. The collected text carries totalAmount for type 1 and collectedAmount otherwise.
     * Every type but 3 reports onFinish, while type 3 hides the text it has just set.
     */
    private void doCollected() {
        praiseInfoView.setText(String.format(AppUtils.getString(R.string.red_envelop_has_collect), type == 1 ? totalAmount : collectedAmount));
        if (listener != null && type != 3) {
            listener.onFinish();
        }
        if (type == 3) {
            showSelfPraise = false;
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        }
    }

    /**
     * Status 5. Type 2 shows the late text and the list link. Type 3 hides the texts. Every other
     * type shows the expired text with the total, gets a 50 dp top margin and reports onFinish.
     */
    private void doLate() {
        if (type == 2) {
            praiseInfoView.setPadding(0, AppUtils.dip2px(16), 0, 0);
            praiseInfoView.setText(AppUtils.getString(R.string.red_envelop_late_to_collect));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(VISIBLE);
            showCollectView.setText(AppUtils.getString(R.string.red_envelop_show_other_collect));
        } else if (type == 3) {
            showSelfPraise = false;
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        } else {
            LayoutParams layoutParams = (LayoutParams) praiseInfoView.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(15), AppUtils.dip2px(50), AppUtils.dip2px(15), 0);
            praiseInfoView.setLayoutParams(layoutParams);
            praiseInfoView.setText(String.format(AppUtils.getString(R.string.red_envelop_has_expired), totalAmount));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(VISIBLE);
            if (listener != null) {
                if (type != 3) {
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * Status 10. Type 1 shows the late text with no link, type 3 hides the texts, and every other
     * type shows the late text with the list link.
     */
    private void doWait() {
        if (type == 1) {
            praiseInfoView.setPadding(0, AppUtils.dip2px(16), 0, 0);
            praiseInfoView.setText(AppUtils.getString(R.string.red_envelop_late_to_collect));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(GONE);
        } else if (type == 3) {
            showSelfPraise = false;
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        } else {
            praiseInfoView.setPadding(0, AppUtils.dip2px(16), 0, 0);
            praiseInfoView.setText(AppUtils.getString(R.string.red_envelop_late_to_collect));
            praiseSubInfoView.setVisibility(GONE);
            praiseIcon.setVisibility(GONE);
            showCollectView.setVisibility(VISIBLE);
            showCollectView.setText(AppUtils.getString(R.string.red_envelop_show_other_collect));
        }
    }

    /**
     * Status 2. Type 3 follows the same deposit and fullness rule as status 3. Every other type
     * offers the praise icon, hides the grid and turns off background cancel, and type 2 shows the
     * list link only when others have collected.
     */
    private void doOpenable() {
        if (type == 3) {
            if (hasDeposit && !isFull) {
                showSelfPraise = true;
            } else {
                showSelfPraise = false;
            }
            praiseInfoView.setVisibility(GONE);
            praiseSubInfoView.setVisibility(GONE);
        } else {
            praiseInfoView.setText(infoText);
            praiseIcon.setVisibility(VISIBLE);
            praiseIcon.setClickable(true);
            rootClickable = false;
            praiseSubInfoView.setVisibility(GONE);
            collectorGrid.setVisibility(GONE);
            if (type == 2) {
                if (hasOtherCollected) {
                    showCollectView.setVisibility(VISIBLE);
                    showCollectView.setText(AppUtils.getString(R.string.red_envelop_show_other_collect));
                } else {
                    showCollectView.setVisibility(GONE);
                }
            } else {
                showCollectView.setVisibility(GONE);
            }

            adjustInfoTextLayout();
        }
    }

    /**
     * Binds the account through EnterpriseService and toasts the outcome: errCode 0 is success;
     * otherwise the returned message is shown when it has content, or a generic failure text when
     * it is blank or null.
     */
    private void bindWx() {
        EnterpriseService.getInstance().bindWechat(mContext, new ICommonLoginCallback() {
            @Override
            public void onLogin(final int errCode, final int hintType, final int minutesCount, final String errorMsg) {
                if (errCode == 0) {
                    ToastUtil.showToast(R.string.bind_success);
                } else if (StringUtils2.isBlankOrNull(errorMsg)) {
                    ToastUtil.showToast(R.string.bind_fail);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * After logout completes, this clears tracked activities and the custom emoji group list, sets
     * the login type with the arguments 2 and -1, and starts login from this view's context, which
     * must be an Activity for the cast to hold.
     */
    private void onLogout() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ActivityTracker.getInstance().clearAllActivities();
                EmojiManager.getCustomEmojiStore().clearGroupList();
                AccountManager.setLoginType(2, -1);
                WeworkUtil.startLoginByDomain((Activity) getContext(), false);
            }
        });
    }

    /**
     * Replaces the listener. Every callback site checks for null except startCollectAnimation,
     * which therefore needs a listener set before it is called directly.
     */
    public void setCollectorEventListener(CollectorListener listener) {
        this.listener = listener;
    }

    /**
     * The screen's events: opening the coin unwraps, the collected list shows the detail, a cancel
     * leaves, and a wait past the timeout is a failed open.
     */
    public void setCollectorEventListener(final CollectorEventListener eventListener) {
        // The names cross over: onAnimationStart, sent after the animation starts, becomes
        // onUnwrap, while onPrepareAnimation, sent before it, becomes onAnimationStart.
        setCollectorEventListener(new CollectorListener() {
            @Override
            public void onAnimationStart() {
                eventListener.onUnwrap();
            }

            @Override
            public void onPrepareAnimation() {
                eventListener.onAnimationStart();
            }

            @Override
            public void onFinish() {
                eventListener.onShowDetail();
            }

            @Override
            public void onCancel() {
                eventListener.onCollectorExit();
            }

            @Override
            public void onTimeout() {
                eventListener.onOpenFailed();
            }
        });
    }

    /**
     * Event callbacks reached only through the adapter that setCollectorEventListener installs.
     */
    public interface CollectorEventListener {
        void onCollectorExit();

        void onAnimationStart();

        void onUnwrap();

        void onShowDetail();

        void onOpenFailed();
    }

    /**
     * collectorData must be non-null, and infoText must be non-null for every status handler that
     * measures it. Each call redraws from scratch on the same views, so a reused card keeps any
     * visibility that no handler resets.
     */
    public void setCollectorData(CollectorData collectorData) {
        // Handlers that offer the icon clear this flag, so it is restored first to let a
        // background tap cancel again.
        rootClickable = true;

        setRedEnvelopeType(collectorData.redEnvelopeType);
        this.subType = collectorData.subType;
        this.status = collectorData.status;

        this.senderName = collectorData.senderName;
        this.collectedAmount = collectorData.collectedAmount;
        this.totalAmount = collectorData.totalAmount;
        // For type 3, headUrls must hold at least one entry because its first URL becomes the
        // avatar. This runs after status, subType and the amounts are assigned because
        // setPayerAvatarAndName reads them to choose the send-info and amount text.
        setPayerAvatarAndName((type == 3 ? collectorData.headUrls.get(0) : collectorData.payerId), (type == 3 ? collectorData.payerName : collectorData.senderName));
        this.isFull = collectorData.isFull;
        this.hasOtherCollected = collectorData.hasOtherCollected;
        this.infoText = collectorData.infoText;
        this.oppositeCollected = collectorData.oppositeCollected;
        this.hasDeposit = collectorData.hasDeposit;
        this.dateText = collectorData.dateText;
        // Double division: 10.0 over a count of 4 gives 2.5, shown as "2.50"; a count of 0 gives
        // Infinity, or NaN when the total is also 0.
        this.averageAmount = totalAmount / collectorData.count;
        setSelectContactHeadUrl(collectorData.headUrls);
        updateStatus();

        // Runs after updateStatus because showSelfPraise is set by its type-3 branches; for other
        // types the status handlers alone shape the card.
        if (type == 3) {
            if (showSelfPraise) {
                setupSelfPraiseView();
            } else {
                setupOtherPraiseView();
            }
        }
    }

    /**
     * Stores the type and sets the first visibility: type 1 hides the grid and shows the list
     * link, type 2 hides the grid, and type 3 shows the grid only while isFull is false. Other
     * values change nothing. It reads isFull as currently stored, because setCollectorData assigns
     * that field after calling this.
     */
    public void setRedEnvelopeType(int type) {
        this.type = type;
        switch (this.type) {
            case 1:
                collectorGrid.setVisibility(GONE);
                showCollectView.setVisibility(VISIBLE);
                break;
            case 2:
                collectorGrid.setVisibility(GONE);
                break;
            case 3:
                if (!isFull) {
                    collectorGrid.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Sets the avatar and name, then for status 2 or 3 picks the send text: type 1 with subType 4
     * gets the common text, type 1 with any other subType the single text, and type 2 the random
     * text. Other statuses or types leave it unchanged. It also presets the collected amount text,
     * which later handlers may overwrite.
     */
    public void setPayerAvatarAndName(String avatar, String name) {
        payerAvatar.setContact(avatar);
        payerNameView.setText(name);

        if (status == 2 || status == 3) {
            if (type == 1) {
                if (subType == 4) {
                    final String nameStr = AppUtils.getString(R.string.red_envelope_common_text);
                    sendInfoView.setText(nameStr);
                } else {
                    final String nameStr = AppUtils.getString(R.string.red_envelope_single_text);
                    sendInfoView.setText(nameStr);
                }
            } else if (type == 2) {
                final String nameStr = AppUtils.getString(R.string.red_envelope_random_text);
                sendInfoView.setText(nameStr);
            }
        }

        if (type == 3) {

        }

        praiseInfoView.setText(String.format(AppUtils.getString(R.string.red_envelop_has_collect), type == 1 ? totalAmount : collectedAmount));
    }

    /**
     * A null list is ignored and keeps the old grid. Otherwise the grid gets min(size, 4) columns
     * of 50 dp each: 2 URLs give 2 columns and 100 dp, 7 URLs give 4 columns and 200 dp. A new
     * adapter is built on every call.
     */
    public void setSelectContactHeadUrl(ArrayList<String> urls) {
        if (urls != null) {
            this.contactHeadUrls = urls;
            this.headCount = urls.size();
            if (contactHeadUrls != null) {
                collectorGrid.getLayoutParams().width = AppUtils.dip2px((headCount > 4 ? 4 : headCount) * 50);
                collectorGrid.setNumColumns(headCount > 4 ? 4 : headCount);
                adapter = new RedEnvelopeCollectorAdapter(mContext);
                adapter.setType(1);
                collectorGrid.setAdapter(adapter);
                adapter.updateData(contactHeadUrls);
            }
        }
    }

    /**
     * Sends onPrepareAnimation, fades the praise icon out over 400 ms, posts the rotation start so
     * it runs after the current click handling returns, and arms the timeout. listener must be
     * non-null. Each call posts another timeout; stopAnimation removes every pending one.
     */
    public void startCollectAnimation() {
        listener.onPrepareAnimation();
        alphaAnimator = ObjectAnimator.ofFloat(praiseIcon, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(400L).start();

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                startRotationAnimation();
            }
        });
        // 100 * 1000 ms is 100 seconds.
        handler.postDelayed(timeoutRunnable, 100 * 1000);
    }

    /**
     * praise_icon_rotation must hold an AnimationDrawable, or the cast throws ClassCastException.
     */
    public void startRotationAnimation() {
        praiseIconRotation.setVisibility(VISIBLE);
        rotationDrawable = (AnimationDrawable) praiseIconRotation.getDrawable();
        rotationDrawable.start();
    }

    /**
     * Stops the fade and the frames only once the rotation has begun, when both objects exist. The
     * timeout is removed in every case, so this can be called before any animation.
     */
    public void stopAnimation() {
        if (alphaAnimator != null && rotationDrawable != null) {
            alphaAnimator.cancel();
            rotationDrawable.stop();
            praiseIconRotation.setVisibility(View.GONE);
        }
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * A background tap cancels only while rootClickable is true, and the close button always
     * cancels. The praise icon first needs a bound, unexpired account and shows a dialog
     * otherwise. The list link and grid ids report onFinish.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.root_view:
                if (listener != null && rootClickable) {
                    listener.onCancel();
                }
                break;
            case R.id.red_envelope_payer_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.praise_icon:
                // Both states are read before branching; a missing binding is handled ahead of
                // expiry.
                final boolean isBind = EnterpriseService.getInstance().isLocalBindWx();
                final boolean isExpired = EnterpriseService.getInstance().isWxExpired();
                if (!isBind) {
                    // Positive starts binding and negative only closes the dialog; no animation
                    // starts either way.
                    DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.red_envelop_bind_wx_before_collect), null, AppUtils.getString(R.string.red_envelop_to_bind_wx), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWx();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
                    return;
                }

                if (isExpired) {
                    // Positive logs out and restarts login; the envelope is not opened.
                    DialogUtil.showSimpleDialog(getContext(), AppUtils.getString(R.string.red_envelop_rebind_wx_before_collect), null, AppUtils.getString(R.string.red_envelop_to_re_login), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    onLogout();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
                    return;
                }
                // Without a listener the tap does nothing. Otherwise the animation starts, sending
                // onPrepareAnimation, then onAnimationStart follows, and the icon is disabled so a
                // second tap cannot start another animation and timeout.
                if (listener != null) {
                    startCollectAnimation();
                    listener.onAnimationStart();
                    praiseIcon.setClickable(false);
                }
                break;
            case R.id.praise_show_collect://show list
            case R.id.red_envelope_collector_list:
                if (listener != null) {
                    listener.onFinish();
                }
                break;
        }
    }

    /**
     * For one open, onPrepareAnimation comes before onAnimationStart. onFinish asks for the
     * details list, onCancel asks to leave, and onTimeout arrives when stopAnimation was not
     * called within 100 seconds.
     */
    public interface CollectorListener {
        void onAnimationStart();

        void onPrepareAnimation();

        void onFinish();

        void onCancel();

        void onTimeout();
    }

    /**
     * Snapshot filled by the caller and copied field by field in setCollectorData; headUrls feeds
     * the grid and, for type 3, the avatar.
     */
    public static class CollectorData {
        public int redEnvelopeType;
        public int subType;
        public int status;
        public double collectedAmount;
        public double totalAmount;
        public boolean isFull;
        public boolean hasOtherCollected;
        public String infoText;
        public boolean oppositeCollected;
        public boolean hasDeposit;
        public String dateText;
        /**
         * Divisor for averageAmount.
         */
        public int count;
        public ArrayList<String> headUrls;
        /**
         * Used as the avatar contact for every type except 3.
         */
        public String payerId;
        public String payerName;
        public String senderName;
        public boolean hasReceived;
        public boolean isSelfSender;
        public boolean isSelfInList;
        public boolean isBestLuck;
    }
}
