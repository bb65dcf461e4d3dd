package com.tencent.wework.contact.controller;

/**
 * Picks the people of a multi-party phone call. The intent's extras (the members already in the
 * call, whether the call may be interrupted) configure the selection as for every selection
 * screen.
 */
public class MultiPstnSelectActivity extends CommonSelectActivity {
}
