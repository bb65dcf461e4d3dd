/*
 * Delivers an error code and serialized control config bytes from a workflow service request.
 */
package com.tencent.wework.foundation.callback;

public interface IWorkflowServiceUtilityGetControlConfigCallBack {
    void onResult(int errorCode, byte[] data);
}
