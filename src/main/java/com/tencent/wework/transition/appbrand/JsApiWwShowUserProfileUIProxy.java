/*
 * Opens a contact's profile for the vid extra by looking the user up asynchronously and then
 * starting the contact detail screen. buildTargetIntent shows progress, starts the lookup and
 * calls waitForResult, so the proxy stays open until the callback finishes it.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Intent;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.UserManager;

public class JsApiWwShowUserProfileUIProxy extends ActivityTransition
{
    @Override
    protected Intent buildTargetIntent(Intent intent)
    {
        try
        {
            long uid = intent.getLongExtra("vid", 0L);
            // A missing vid reads as 0, so no lookup runs and null is returned before
            // waitForResult is called.
            if (0L == uid) {
                return null;
            }
            showProgress(null, 750);
            UserManager.getUsersByIdWithScene(new long[] { uid }, 4, 0L, new IGetUserByIdCallback()
            {
                @Override
                public void onResult(int errCode, User[] users)
                {
                    // Only the first returned user is shown; an error code or an empty result just
                    // finishes the proxy.
                    if ((errCode == 0) && (users != null) && (users.length >= 1))
                    {
                        ContactDetailActivity.start(JsApiWwShowUserProfileUIProxy.this, users[0], 0, 0, false, new UserSceneType(4, 0L));
                        finish();
                    }
                    else
                    {
                        finish();
                    }
                }
            });
        }
        catch (Exception e) {}
        waitForResult();
        return null;
    }

    @Override
    protected void onTransitionResult(Intent intent)
    {
        finish();
    }
}
