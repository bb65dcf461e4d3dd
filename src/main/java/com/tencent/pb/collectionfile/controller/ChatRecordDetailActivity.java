/*
 * Opens the multi-item favorite detail screen for a chat record; the message is handed over
 * through MessageManager's shared slot, and only a from-type of 7 travels in the intent.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;

import unnamed.MessageItem2;
import unnamed.MessageManager;

public class ChatRecordDetailActivity extends MyFavoriteItemMultiDetailActivity {

  public static void launch(Context context, MessageItem2 item) {
    Intent intent = new Intent(context, ChatRecordDetailActivity.class);
    intent.putExtra("image_message_from_type", 7);
    // The message is stored before startActivity so that it is already in place when the new
    // activity starts.
    MessageManager.setSharedMessage(item);
    context.startActivity(intent);
  }
}
