/*
 * Handles the reply to a sequence request by storing the new sequence on manager and moving its
 * state according to flag; manager must be set before the reply arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.model.pb.WwIdVerify;

class RefreshSequenceCallback implements IIDVerifyCommonCallback{

    private static final String TAG = "IdentityRecognitionManager";

    /**
     * Tri-state: null, true and false each pick a different state below.
     */
    Boolean flag;
    IdentityRecognitionManager manager;

    @Override
    public void onResult(int errorCode, byte[] data) {
        LogUtil.debug(TAG, "refreshCardRecognitionSequence", "GetLiveDetectSeq", "onResult", "errorCode", errorCode, "data size", AppUtils.getLength(data));

        // A non-empty sequence sets 17 when flag is null, 5 when true, 80 when false; an empty one
        // sets 512; an unparsable reply sets 17 with null flag, else 512; a non-zero code sets 17
        // with that code, so the manager calls onFail.
        switch(errorCode) {
            case 0:
                WwIdVerify.GetLiveDetectSeqResp resp = null;

                try {
                    resp = WwIdVerify.GetLiveDetectSeqResp.parseFrom(data);
                } catch(Exception e) {
                    LogUtil.warn(TAG, "refreshCardRecognitionSequence", "GetLiveDetectSeq", e);
                } finally {
                    if (resp != null) {
                        manager.sequence = resp.seqNo;
                        LogUtil.debug(TAG, "refreshCardRecognitionSequence", "GetLiveDetectSeq", "onResult", "mSequence", manager.sequence);

                        if (TextUtils.isEmpty(manager.sequence)) {
                            manager.setState(512, errorCode);
                        } else {
                            if ( flag == null){
                                manager.setState(17, errorCode);
                            }else {
                                if (flag) {
                                    manager.setState(5, errorCode);
                                }else{
                                    manager.setState(80, errorCode);
                                }
                            }

                        }
                    } else {
                        if ( flag == null){
                            manager.setState(17, errorCode);
                        }else {
                            manager.setState(512, errorCode);
                        }
                    }
                }
                break;

            default:
                manager.setState(17, errorCode);
                break;
        }
    }
}
