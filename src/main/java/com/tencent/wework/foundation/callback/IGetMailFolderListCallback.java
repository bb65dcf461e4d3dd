/*
 * Callback reporting an integer ret and an array of MailFolder objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.MailFolder;

public interface IGetMailFolderListCallback {
    void onResult(int ret, MailFolder[] folders);
}
