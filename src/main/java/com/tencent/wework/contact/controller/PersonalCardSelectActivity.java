package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.model.ContactItem;

public class PersonalCardSelectActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createSelectFragment(CommonSelectFragment.SelectParams params) {
        return new PersonalCardSelectFragment(this, params);
    }

    @Override
    protected CharSequence getItemDisplayName(ContactItem item) {
        // A null item is passed to the superclass. Otherwise the user's display name is used.
        if (item == null) {
            return super.getItemDisplayName(item);
        }
        return item.getUser().getDisplayName(null, false, 0, false);
    }
}
