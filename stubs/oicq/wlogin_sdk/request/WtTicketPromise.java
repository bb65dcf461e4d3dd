package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * Stand-in for the wtlogin sign-in SDK's ticket request callback.
 */
public interface WtTicketPromise {
    void Done(Ticket ticket);

    void Failed(ErrMsg errMsg);

    void Timeout(ErrMsg errMsg);
}
