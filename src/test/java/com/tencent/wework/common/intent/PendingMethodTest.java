/*
 * Checks that a callback wrapped by CallbackWrapper survives an Intent's round trip through a
 * Parcel. PendingMethod.fromIntent must return the very same object, and null for a key the intent
 * lacks.
 */
package com.tencent.wework.common.intent;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallbackWrapper;

@RunWith(RobolectricTestRunner.class)
public class PendingMethodTest {

    @Test
    public void theWrappedCallbackComesBackAfterTheIntentIsParcelled() {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
            }
        };
        Intent intent = new Intent().putExtra("extra_callback", CallbackWrapper.wrap(callback));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The class loader lets the unparcelled extras resolve the wrapper's class when fromIntent
        // reads them.
        received.setExtrasClassLoader(PendingMethod.class.getClassLoader());

        Runnable back = PendingMethod.fromIntent(received, "extra_callback");
        assertSame(callback, back);
        assertNull(PendingMethod.fromIntent(received, "missing"));
        parcel.recycle();
    }
}
