package com.tencent.wework.transition.appbrand;

import android.content.Intent;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.SelectFactory;

/**
 * A mini program's contact pick: the app's contact picker as a web page's pick opens it (scene
 * 108, which presets no row of its own), for one colleague, or for up to "max_num" when the
 * request gives it, with the "selected_vid" ones ticked. One colleague goes
 * back as "vid", "name" and "imageUrl"; a request with "max_num" gets the JSON array "contacts"
 * of them.
 */
public class JsApiChooseWeworkContactUIProxy extends ActivityTransition {

    @Override
    protected Intent buildTargetIntent(Intent intent) {
        int maxNum = intent.getIntExtra("max_num", 0);
        Intent target = new Intent(this, CommonSelectActivity.class);
        target.putExtra("extra_key_multi_select", maxNum > 1);
        target.putExtra("extra_key_select_sense", 108);
        target.putExtra("extra_key_select_title", getString(R.string.contact_select));
        if (maxNum > 1) {
            target.putExtra("select_extra_key_max_select_count", maxNum);
        }
        long[] selected = intent.getLongArrayExtra("selected_vid");
        if (selected != null) {
            target.putExtra("select_extra_key_select_init_ids", selected);
        }
        return target;
    }

    @Override
    protected void onTransitionResult(Intent intent) {
        ContactItem[] items = SelectFactory.getSelectedContactItems(intent);
        List<User> users = new ArrayList<>();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i].mType == ContactItem.ItemTypeUser && items[i].mUser != null) {
                users.add(items[i].mUser);
            }
        }
        if (users.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        if (getIntent().getIntExtra("max_num", 0) > 0) {
            JSONArray contacts = new JSONArray();
            try {
                for (User user : users) {
                    contacts.put(new JSONObject().put("vid", String.valueOf(user.getRemoteId()))
                            .put("name", user.getInfo().name).put("imageUrl", user.getInfo().avatorUrl));
                }
            } catch (JSONException e) {
                LogUtil.warn("JsApiChooseWeworkContactUIProxy", "contacts", e);
                return;
            }
            result.putExtra("contacts", contacts.toString());
        } else {
            User user = users.get(0);
            result.putExtra("vid", user.getRemoteId());
            result.putExtra("name", user.getInfo().name);
            result.putExtra("imageUrl", user.getInfo().avatorUrl);
        }
        setResult(RESULT_OK, result);
    }
}
