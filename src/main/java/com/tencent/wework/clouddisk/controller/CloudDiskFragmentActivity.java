package com.tencent.wework.clouddisk.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.clouddisk.view.CloudDiskFragmentActionBar;
import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CloudDiskEntry;

/**
 * Hosts the cloud disk's folders: it opens on the root folder, and each folder that the user
 * enters stacks its own CloudDiskFragment. The fragments share the action bar at the bottom and
 * the folder picked so far (the select data); a pick made to save forwarded messages carries
 * those messages with it.
 */
public class CloudDiskFragmentActivity extends SuperActivity {
    private static final String EXTRA_SCENE = "extra_scene";
    private static final String EXTRA_FORWARD_MESSAGES = "extra_forward_messages";

    /** The selection shared by the fragments of one pick. */
    public static class SelectData {
        public CloudDiskEntry selectedEntry;
    }

    private final SelectData selectData = new SelectData();
    private CloudDiskFragmentActionBar actionBar;

    public static Intent createIntent() {
        Intent intent = new Intent(AppUtils.appContext, CloudDiskFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The disk opened to pick the folder that the messages (their bytes) are saved into. */
    public static Intent createIntent(byte[] forwardMessages) {
        return createIntent().putExtra(EXTRA_SCENE, 1).putExtra(EXTRA_FORWARD_MESSAGES, forwardMessages);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.cloud_disk_fragment_activity_layout);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        actionBar = (CloudDiskFragmentActionBar) findViewById(R.id.cloud_disk_action_bar);
        int scene = getIntent().getIntExtra(EXTRA_SCENE, 0);
        // A folder shown again after a pop reloads its listing (CloudDiskFragment.onBackStackResume).
        setOnBackStackResumeEnabled();
        addFragment(CloudDiskFragment.newInstanceByObjectId("", "", AppUtils.getString(R.string.cloud_disk_title), scene),
                R.id.fragment_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The folder shown picks through this activity (the forward's conversations, 257).
        if (getTopFragment() != null) {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public CloudDiskFragmentActionBar getFragmentActionBar() {
        return actionBar;
    }

    public SelectData getSelectData() {
        return selectData;
    }

    /** The messages to save into the picked folder, as the forward request holds them. */
    public byte[] getForwardMessages() {
        return getIntent().getByteArrayExtra(EXTRA_FORWARD_MESSAGES);
    }
}
