/*
 * Callbacks for batches of mail folders being added, updated or deleted, for sent mail, and for
 * sync-state changes. The sync-state codes are the int constants declared here.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;

public interface IMailServiceObserver {
	int MAIL_SERVICE_SYNC_STATE_SYNCING = 1;
	int MAIL_SERVICE_SYNC_STATE_ERROR = 2;
	int MAIL_SERVICE_SYNC_STATE_SUCCESS = 3;
	int MAIL_NO_PSW_LOGIN = 4;
	int MAIL_NO_PSW_LGOIN_ERROR = 5;

	void onNotifyAddFolders(MailFolder[] folders);

	void onNotifyUpdateFolders(MailFolder[] folders);

	void onNotifyDeleteFolders(MailFolder[] folders);

	void onNotifySendMail(Mail mail);

	/**
	 * The argument is one of the codes above, which run from 1 to 5. No code 0 is declared.
	 */
	void onNotifySyncStateChanged(int error);
}
