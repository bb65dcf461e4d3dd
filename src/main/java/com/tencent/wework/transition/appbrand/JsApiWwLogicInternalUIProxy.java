/*
 * Runs an internal command that a mini program sent as JSON and replies through a ResultReceiver.
 * initData reads the receiver "rr" and the "data" JSON, then calls processCommand at once. Missing
 * JSON, a missing "cmd" or an unknown command closes the proxy, while "fuliCompleMobile" opens
 * PhoneNumberModifyConfirmActivity and closes when that screen returns. The overridden finish
 * sends RESULT_OK to the receiver exactly once and plays the pop animation on the way out.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.AttributeSet;

import com.tencent.R;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.TextUtil;
import unnamed.StringUtils2;

public class JsApiWwLogicInternalUIProxy extends SuperActivity {
    ResultReceiver mResultReceiver = null;
    /**
     * Stays null when "data" is blank or cannot be parsed, and processCommand then closes
     * immediately.
     */
    JSONObject requestJson;

    public static final class CommandNames
    {
        // Joins the values of this class's String fields, quoted and comma-separated.
        public static String joinFieldValues()
        {
            // Any failure outside the per-field loop leaves this empty string as the result.
            String str = "";
            try
            {
                ArrayList quotedValues = new ArrayList<>();
                // getDeclaredFields has no guaranteed order; for example, static fields "a" and
                // "b" may yield "\"a\",\"b\"" or "\"b\",\"a\"".
                for (Field field : CommandNames.class.getDeclaredFields()) {
                    try
                    {
                        if (field.getType() == String.class) {
                            // get(null) works only for static fields; an instance field throws and
                            // is skipped by the inner catch.
                            quotedValues.add("\"" + field.get(null).toString() + "\"");
                        }
                    }
                    catch (Exception ignored) {}
                }
                str = new TextUtil.Joiner<>().setSeparator(",").joinArray((String[])quotedValues.toArray(new String[quotedValues.size()]));
            }
            catch (Throwable ignored) {}
            return str;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The same pop animation is played again in finish, so entering and leaving look alike.
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    private void processCommand()
    {
        if (this.requestJson == null)
        {
            finish();
            return;
        }
        String command = "";
        try
        {
            // getString throws when "cmd" is absent or null, and the proxy then closes.
            command = this.requestJson.getString("cmd");
        }
        catch (Exception e)
        {
            Log.e("JsApiWwLogicInternalUIProxy", "Exception %s", e);
            finish();
            return;
        }
        // Commands match without regard to case.
        if ("inviteWXFriends".equalsIgnoreCase(command)) {
            return;
        }
        if ("fuliCompleMobile".equalsIgnoreCase(command))
        {
            Intent intent = PhoneNumberModifyConfirmActivity.createIntent(this);
            // Request code 1002 is the one onActivityResult waits for before closing.
            startActivityForResult(intent, 1002);
        }
        else
        {
            finish();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        if (getIntent() != null)
        {
            this.mResultReceiver = ((ResultReceiver)getIntent().getParcelableExtra("rr"));
            String data = getIntent().getStringExtra("data");
            if (!StringUtils2.isBlankOrNull(data)) {
                try
                {
                    this.requestJson = new JSONObject(data);
                }
                catch (Exception e)
                {
                    Log.w("JsApiWwLogicInternalUIProxy", "jsonObject parse Exception. ", e);
                }
            }
        }
        // Called from initData, so the command starts as soon as the intent has been read.
        processCommand();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone-number screen (1002) has returned: the proxy closes and answers the call.
        if (requestCode == 1002) {
            finish();
        }
    }

    @Override
    public void finish()
    {
        // Answers the mini program's call once the proxy closes.
        if (this.mResultReceiver != null)
        {
            // The reply carries no data; RESULT_OK is sent even when the command was unknown or
            // missing.
            this.mResultReceiver.send(RESULT_OK, null);
            // Clearing the receiver keeps a repeated finish from replying twice.
            this.mResultReceiver = null;
        }
        super.finish();
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }
}
