/*
 * Callback onUpgrade receiving one Upgrade.UpGradeInfoRsp object rather than raw bytes.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Upgrade;

public interface IUpgradeCallback {
    void onUpgrade(Upgrade.UpGradeInfoRsp upgradeInfoRsp);
}
