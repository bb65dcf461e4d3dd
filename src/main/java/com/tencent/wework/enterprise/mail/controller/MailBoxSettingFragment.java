/*
 * Lets the user choose which mailbox folders are checked. The initial state comes from each
 * folder's received flag, and the full selection is sent back through SetFoldersPush after every
 * change. onCreateView shows a progress dialog, requests the folder list and registers as a mail
 * service observer. The list arrives in onResult, which splits folders into a system list and an
 * ordinary list, each with its own adapter, and resets selectedCount. Add, delete and update
 * notifications simply request the list again, so they also end in onResult; onClick refuses any
 * toggle that would leave no folder checked.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetMailFolderListCallback;
import com.tencent.wework.foundation.callback.ISetMailFoldersPushCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.observer.IMailServiceObserver;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.StringUtils2;

/**
 * 企业邮箱-收件箱管理
 */
public class MailBoxSettingFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener, IGetMailFolderListCallback, IMailServiceObserver {

    private SuperListView sysboxListView;
    private SuperListView boxListView;
    private MailBoxSettingFragment.MailBoxFolderAdapter sysboxAdapter;
    private MailBoxSettingFragment.MailBoxFolderAdapter boxAdapter;
    private TopBarView mTopBarView;
    private static String TAG = "MailBoxSetting";
    /**
     * Number of checked folders across both lists; recomputed by onResult, moved by one in
     * onClick, and used to block unchecking the last folder.
     */
    private int selectedCount = 0;

    /**
     * Created once and dismissed from several places; reset to null on every dismissal.
     */
    private Dialog progressDialog;

    @Override
    public void onNotifyUpdateFolders(MailFolder[] folders) {
        // The folders passed in are not used; the whole list is fetched again and replaces both
        // adapters' data in onResult.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public void onNotifySyncStateChanged(int state) {

    }

    @Override
    public void onNotifySendMail(Mail mail) {

    }

    @Override
    public void onNotifyDeleteFolders(MailFolder[] folders) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public void onNotifyAddFolders(MailFolder[] folders) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.enterprise_mailbox_settings_layout, null);
        initUI();
        // The dialog stays up until onResult gets ret 0 with a non-null array, isInterceptTouch
        // runs, or the fragment is destroyed.
        showProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
        // Paired with RemoveObserver in onDestroy.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().AddObserver(this);
        return mRootView;
    }

    private void initUI() {

        sysboxAdapter = new MailBoxFolderAdapter(getActivity());
        boxAdapter = new MailBoxFolderAdapter(getActivity());

        sysboxListView = (SuperListView) mRootView.findViewById(R.id.sysbox_list_view);
        boxListView = (SuperListView) mRootView.findViewById(R.id.box_list_view);
        sysboxListView.setAdapter(sysboxAdapter);
        boxListView.setAdapter(boxAdapter);

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_setting_box_title);
        mTopBarView.setOnButtonClickedListener(this);

        // A no-op listener makes the root view clickable, so taps on its empty areas are consumed
        // by the root view.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Reached from the checkbox listener in bindView, which passes the row's CommonItemView
        // tagged with its MailBoxFolderItem; any other view does nothing.
        if (v instanceof CommonItemView) {
            CommonItemView b = (CommonItemView) v;

            if (v.getTag() instanceof MailBoxFolderItem) {

                // Unchecking subtracts one and checking adds one. With one folder checked, tapping
                // it gives 0, so a dialog is shown and nothing changes. With two checked, the same
                // tap gives 1 and is applied.
                final int newSelectedCount = selectedCount + (((MailBoxFolderItem) b.getTag()).selected ? -1 : 1);
                if (newSelectedCount <= 0) {
                    DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(R.string.mail_setting_box_no_zero), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;
                } else {
                    ((MailBoxFolderItem) b.getTag()).selected = !((MailBoxFolderItem) b.getTag()).selected;
                    selectedCount = newSelectedCount;
                    boxAdapter.notifyDataSetChanged();
                    sysboxAdapter.notifyDataSetChanged();
                }
                // 保存结果
                final List<MailFolder> mailFolders_to_set_true = new ArrayList<MailFolder>();
                final List<MailFolder> mailFolders_to_set_false = new ArrayList<MailFolder>();
                for (MailBoxFolderItem folderItem : sysboxAdapter.mDatas) {
                    if (folderItem.selected) {
                        mailFolders_to_set_true.add(folderItem.folder);
                    } else {
                        mailFolders_to_set_false.add(folderItem.folder);
                    }
                }
                for (MailBoxFolderItem folderItem : boxAdapter.mDatas) {
                    if (folderItem.selected) {
                        mailFolders_to_set_true.add(folderItem.folder);
                    } else {
                        mailFolders_to_set_false.add(folderItem.folder);
                    }
                }
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SetFoldersPush(mailFolders_to_set_false.toArray(new MailFolder[0]), mailFolders_to_set_true.toArray(new MailFolder[0]), new ISetMailFoldersPushCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        // The result is only logged; the local toggle stays as made whatever the
                        // error code.
                        LogUtil.debug(TAG, "SetFoldersPush", errorCode);
                    }
                });
            }
        }

    }

    /**
     * Rebuilds both lists from scratch on every result, failed ones included; a null or empty
     * array clears both lists and sets selectedCount to 0.
     */
    @Override
    public void onResult(int ret, MailFolder[] folders) {

        List<MailBoxFolderItem> boxItemList = new ArrayList<MailBoxSettingFragment.MailBoxFolderItem>();
        List<MailBoxFolderItem> sysboxItemList = new ArrayList<MailBoxSettingFragment.MailBoxFolderItem>();
        int selectedTotal = 0;
        if (folders != null && folders.length > 0) {
            for (MailFolder folder : folders) {
                MailBoxFolderItem item = new MailBoxFolderItem();
                item.folder = folder;
                boolean bSysFolder = false;
                // If reading a folder's info throws, the item keeps only the fields set before the
                // failure and is still added. It goes to the ordinary list unless the system test
                // had already passed.
                try {
                    // A folder counts as system only when its info type is 1 and bit 0x100 of its
                    // attribute is set.
                    bSysFolder = folder.getInfo().type == 1 &&
                            (folder.getInfo().attribute & 0x100L) != 0;
                    item.name = StringUtils2.bytesToNormalizedString(folder.getInfo().name);
                    item.selected = folder.getInfo().received;

                    if (item.selected) {
                        ++selectedTotal;
                    }
                } catch (Throwable e) {
                }
                (bSysFolder ? sysboxItemList : boxItemList).add(item);
            }
        }
        selectedCount = selectedTotal;

        boxAdapter.mDatas.clear();
        boxAdapter.mDatas.addAll(boxItemList);
        boxAdapter.notifyDataSetChanged();
        sysboxAdapter.mDatas.clear();
        sysboxAdapter.mDatas.addAll(sysboxItemList);
        sysboxAdapter.notifyDataSetChanged();
        // The title above the ordinary list shows only when that list has entries.
        mRootView.findViewById(R.id.enterprise_mail_setting_info_title).setVisibility(boxAdapter.mDatas.isEmpty() ? View.GONE : View.VISIBLE);
        // A failed result leaves the dialog up; the back-key handler from showProgress still lets
        // the user leave.
        if (ret == 0 && folders != null) {
            dismissProgress();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean isInterceptTouch() {
        // Any call here closes the progress dialog before deferring to the base behaviour.
        dismissProgress();
        return super.isInterceptTouch();
    }

    /**
     * One row's state; onClick flips selected in place, and the same object is reused when
     * building the push arrays.
     */
    class MailBoxFolderItem {
        public String name;
        public boolean selected;
        public MailFolder folder;
    }

    class MailBoxFolderAdapter extends BaseListAdapter {

        /**
         * Replaced wholesale by onResult and read directly by the fragment in onClick.
         */
        private List<MailBoxFolderItem> mDatas = new ArrayList<MailBoxSettingFragment.MailBoxFolderItem>();

        public MailBoxFolderAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {

            return getFolderItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public MailBoxFolderItem getFolderItem(int position) {

            // Out-of-range positions yield null, which bindView treats as nothing to bind.
            return (position < 0 || position >= mDatas.size()) ? null : mDatas.get(position);
        }

        @Override
        protected View createView(int position, ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.enterprise_mailbox_settings_item, null);

            MailBoxViewHolder mailBoinxViewHolder = new MailBoxViewHolder();
            // The holder stored as the tag is what bindView reads back; a row without one is
            // skipped.
            convertView.setTag(mailBoinxViewHolder);

            mailBoinxViewHolder.boxView = (CommonItemView) convertView.findViewById(R.id.mail_box);
            mailBoinxViewHolder.descView = (TextView) convertView.findViewById(R.id.ml_desc);

            return convertView;
        }

        @Override
        protected void bindView(final View convertView, int position, int viewType) {
            final MailBoxViewHolder boxViewHolder = (MailBoxViewHolder) convertView.getTag();
            if (boxViewHolder == null) {
                return;
            }
            MailBoxFolderItem item = getFolderItem(position);
            if (item == null) {
                return;
            }

            boxViewHolder.boxView.setContentInfoWithLimit(item.name);
            // Tagging the item view with its data item is what lets onClick find the folder from
            // the view alone.
            boxViewHolder.boxView.setTag(item);
            // The checkbox click is routed to the fragment's onClick with the item view rather
            // than the checkbox, so the instanceof and tag checks there succeed.
            boxViewHolder.boxView.setAccessoryChecked(item.selected, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailBoxSettingFragment.this.onClick(boxViewHolder.boxView);
                }
            });

            boxViewHolder.boxView.setContentInfoWithLimit(item.name);
        }
    }

    class MailBoxViewHolder {
        public CommonItemView boxView;
        public TextView descView;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int ButtonId) {
        switch (ButtonId) {
            case 1:
                onBackClick();
                break;

            default:
                break;
        }
    }


    /**
     * Exceptions from dismiss are swallowed, and the field is cleared in finally so the next
     * showProgress builds a new dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }
    }


    private void showProgress() {
        // Built only on first use. Touch and back-key cancelling are disabled; instead the key
        // listener treats back-key release as leaving the page and returns true, consuming every
        // key while the dialog shows.
        if (progressDialog == null) {
            progressDialog = DialogUtil.showCustomProgress(getActivity(), "");
            View rootView = progressDialog.findViewById(R.id.dialog_root_view);
            if (rootView != null)
                rootView.setBackgroundColor(0x00000000);

            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        MailBoxSettingFragment.this.onBackClick();
                    }
                    return true;
                }
            });
        }
        // A failure to show is only logged, and the dialog object is kept in the field.
        try {
            progressDialog.show();
        } catch (Exception e) {
            LogUtil.warn(TAG, "MailBoxSettingFragment: checkAndShowProgress:", e);
        }

    }
}
