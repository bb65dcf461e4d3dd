/*
 * Callbacks that each receive a list of PostCompleteInfo protocol entries that were added, deleted
 * or updated.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.util.ArrayList;

public interface IForumServiceObserver {
    void onAddPostInfo(ArrayList<PostCompleteInfo> params);

    void onDeletePostInfo(ArrayList<PostCompleteInfo> params);

    void onUpdatePostInfo(ArrayList<PostCompleteInfo> params);
}
