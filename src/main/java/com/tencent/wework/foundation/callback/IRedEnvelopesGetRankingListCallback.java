/*
 * Callback reporting a boolean rc, an error code, cur_month, cur_cnt and an array of
 * RedEnvelopesRecvRankItem.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesRecvRankItem;

public interface IRedEnvelopesGetRankingListCallback {
    void onResult(boolean rc, int error_code, int cur_month, int cur_cnt, RedEnvelopesRecvRankItem[] vec_recv);
}
