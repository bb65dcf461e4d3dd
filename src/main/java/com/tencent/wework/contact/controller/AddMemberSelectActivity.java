package com.tencent.wework.contact.controller;

/**
 * Picks the people to add to a group conversation. The intent's extras (the conversation, the
 * group's member limit and its text, the folders shown) configure the selection as for every
 * selection screen.
 */
public class AddMemberSelectActivity extends CommonSelectActivity {
}
