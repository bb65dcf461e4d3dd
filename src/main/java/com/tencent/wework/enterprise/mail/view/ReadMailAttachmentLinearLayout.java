/*
 * Builds the attachment rows of a read-mail screen and routes their taps to one listener.
 * setAttachments removes every child except the bottom line and inflates a row for each attachment
 * whose type is not 1. It fills in the name, a size or expiry text and a type icon, then tags the
 * row and its operate button with the attachment's index in the passed array. Rows held in
 * attachmentViews are rechecked by the mail observer and by refreshAttachmentViews. When an
 * attachment reaches downloadState 4, its operate button is shown and wired, and the row leaves
 * the list.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.WeworkUtil;

/**
 * 邮件详情中附件列表
 *
 */
public class ReadMailAttachmentLinearLayout extends LinearLayout {

    public static interface OnAttachmentActionListener {
        public void onItemClick(int index);
        public void onOperateClick(int index);
        public void onItemLongClick(int index);
    }

    /**
     * Receiver of all row events; while null, taps and long presses are ignored.
     */
    private OnAttachmentActionListener clickListener = null;

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every view wired to this listener carries an Integer tag holding its attachment
            // index; the cast fails on any other tag.
            int index = (Integer) v.getTag();
            if (clickListener != null) {
                // The operate button goes to onOperateClick, and any other view goes to
                // onItemClick.
                if (v.getId() == R.id.item_operate) {
                    clickListener.onOperateClick(index);
                } else {
                    clickListener.onItemClick(index);
                }
            }
        }
    };

    private OnLongClickListener mLongClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            int index = (Integer) v.getTag();
            if (clickListener != null) {
                clickListener.onItemLongClick(index);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };

    /**
     * Rows still waiting for a download state change; entries are removed once handled.
     */
    private List<View> attachmentViews = new ArrayList<View>();

    public ReadMailAttachmentLinearLayout(Context context) {
        super(context);
    }

    public ReadMailAttachmentLinearLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMailAttachmentLinearLayout(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickListener(OnAttachmentActionListener listener) {
        clickListener = listener;
    }

    public void setAttachments(final Mail mail,
            WwMail.MailAttachment[] attachs) {
        // Walks backwards so that removals do not shift the positions still to be visited; the
        // bottom line view survives each refresh.
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            View child = this.getChildAt(i);
            if (child.getId() != R.id.item_bottom_line) {
                this.removeView(child);
            }
        }
        if (attachs != null) {
            for (int i = 0; i < attachs.length; i++) {
                WwMail.MailAttachment attach = attachs[i];
                // Type 1 attachments get no row, but i still counts them, so each tag stays an
                // index into the full array.
                if (attach.type == 1) {
                    continue;
                }
                View layout = LayoutInflater.from(getContext()).inflate(
                        R.layout.read_mail_attachment_item_view_layout, null);
                TextView fileName = (TextView) layout
                        .findViewById(R.id.item_file_name);
                if (AppUtils.getSdkVersion() <= Build.VERSION_CODES.KITKAT) {
                    fileName.setEllipsize(TextUtils.TruncateAt.END);
                }
                TextView fileSize = (TextView) layout
                        .findViewById(R.id.item_file_size);
                ImageView fileType = (ImageView) layout
                        .findViewById(R.id.item_file_type);

                String fileNameStr = StringUtils2.bytesToStringSafe(attach.name);
                fileName.setText(fileNameStr);
                // Type 2 shows the size text, a label and the time until expiry. Other types
                // prefer the numeric attachSize and fall back to the size text when attachSize is
                // 0 or less.
                if (attach.type == 2) {
                    fileSize.setText(StringUtils2.bytesToStringSafe(attach.size) + " "
                            + AppUtils.getString(R.string.mail_ftn_attach_id) + " "
                            + formatExpireTime(attach.expire));
                } else {
                    if (attach.attachSize > 0) {
                        fileSize.setText(formatFileSize(attach.attachSize));
                    } else {
                        fileSize.setText(StringUtils2.bytesToStringSafe(attach.size));
                    }
                }
                fileType.setImageResource(WeworkUtil
                        .getFileTypeIcon(fileNameStr));

                // The tag lets the shared listeners recover which attachment the row belongs to.
                layout.setTag(i);
                layout.setOnClickListener(mClickListener);
                // A View keeps only its latest click listener, so row taps go through this one to
                // onItemClick with the row's tag.
                layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick((Integer) v.getTag());
                        }
                    }
                });

                View operate = layout.findViewById(R.id.item_operate);
                // 只要是附件，就显示这个按钮
                operate.setVisibility(View.VISIBLE);
                operate.setOnClickListener(mClickListener);
                operate.setTag(i);
                layout.setOnLongClickListener(mLongClickListener);
                this.addView(layout);
            }
            if (!attachmentViews.isEmpty()) {
                // The observer is registered only when rows are pending.
                mail.AddObserver(new IMailObserver() {

                    @Override
                    public void onSendMailStateChanged(Mail mail, String subject,
                            String content) {
                    }

                    @Override
                    public void onAttachmentDownloadStateChanged(Mail mail, int downloadState) {
                        // Reads the current attachment list so each pending row's index maps back
                        // to its attachment.
                        WwMail.MailAttachment[] attachList = mail.getInfo().attachList;
                        if (attachmentViews.size() > 0) {
                            for (int i = 0; i < attachmentViews.size(); i++) {
                                View view = attachmentViews.get(i);
                                int index = (Integer) view.getTag();
                                WwMail.MailAttachment attach = attachList[index];
                                if (attach.downloadState == 4) {
                                    View operate = view.findViewById(R.id.item_operate);
                                    operate.setVisibility(View.VISIBLE);
                                    operate.setOnClickListener(mClickListener);
                                    operate.setTag(index);
                                    view.setOnLongClickListener(mLongClickListener);
                                    // Removing during the forward loop shifts later rows down one
                                    // place; i-- makes the next pass visit the row that moved into
                                    // slot i.
                                    attachmentViews.remove(i);
                                    i--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onAttacheDownloadProgressChanged(Mail mail, int progress) {
                    }

                    @Override
                    public void onSendMailProgressChanged(Mail mail) {
                    }
                });
            }
        }
    }

    public void refreshAttachmentViews(Mail mail) {

        if (attachmentViews.size() > 0) {
            // Calls requestInfo before reading the attachment list, then applies the same
            // downloadState 4 check as the observer.
            mail.requestInfo();
            WwMail.MailAttachment[] attachList = mail.getInfo().attachList;
            for (int i = 0; i < attachmentViews.size(); i++) {
                View view = attachmentViews.get(i);
                int index = (Integer) view.getTag();
                WwMail.MailAttachment attach = attachList[index];
                if (attach.downloadState == 4) {
                    View operate = view.findViewById(R.id.item_operate);
                    operate.setVisibility(View.VISIBLE);
                    operate.setOnClickListener(mClickListener);
                    operate.setTag(index);
                    view.setOnLongClickListener(mLongClickListener);
                    attachmentViews.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Turns an expiry time into a message. nTime is in seconds, since it is compared with the
     * current milliseconds divided by 1000, and -1 means already expired.
     */
    private String formatExpireTime(long nTime) {

        String retStr = "";
        if (nTime == -1) {
            retStr = AppUtils.getString(R.string.mail_ftn_attach_expired);
        } else {
            Date date = new Date();
            long now = date.getTime();

            // Seconds left: for example, 90000 left gives 90000 / 86400 ≈ 1.04 days, which is
            // rounded up to 2 days.
            long expTime = nTime - now / 1000;
            // 已过期
            if (expTime < 0) {
                retStr = AppUtils.getString(R.string.mail_ftn_attach_expired);
                // 有效期1天以上
            } else if ((double) expTime / (24 * 3600) >= 1) {
                retStr = String.format(
                        AppUtils.getString(R.string.mail_ftn_attach_expired_days),
                        (int) Math.ceil((double) expTime / (24 * 3600)));
                // 有效期1小时以上
            } else if ((double) expTime / 3600 >= 1) {
                retStr = String.format(
                        AppUtils.getString(R.string.mail_ftn_attach_expired_hours),
                        (int) Math.floor((double) expTime / 3600));
                // 一小时内即将过期
            } else {
                retStr = AppUtils.getString(R.string.mail_ftn_attach_will_expired);
            }

        }
        return retStr;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {
        // Uses 1024-based units: 500 gives "500B", 2048 gives "2K", 1572864 gives "1.5M", and 1
        // GiB or more is shown with two decimals in G.
        if (size < 1024) {
            return String.format("%dB", size);
        } else if (size < 1024 * 1024) {
            return String.format("%dK", (size / 1024));
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.1fM", size / 1024.0f / 1024.0f * 10 / 10);
        } else {
            return String.format("%.2fG", size / 1024.0f / 1024.0f / 1024.0f * 100
                    / 100);
        }
    }
}
