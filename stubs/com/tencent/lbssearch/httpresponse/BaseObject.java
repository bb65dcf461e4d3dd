package com.tencent.lbssearch.httpresponse;

/**
 * Stand-in for the Tencent place search SDK's answer base: what a listener is handed.
 */
public class BaseObject {
}
