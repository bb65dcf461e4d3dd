/*
 * Callbacks about one Mail: its send state with subject and content, its attachment download state
 * and progress, and its send progress.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Mail;

public interface IMailObserver {
    void onSendMailStateChanged(Mail mail, String subject, String content);

    void onAttachmentDownloadStateChanged(Mail mail, int downloadState);

    void onAttacheDownloadProgressChanged(Mail mail, int progress);

    void onSendMailProgressChanged(Mail mail);
}
