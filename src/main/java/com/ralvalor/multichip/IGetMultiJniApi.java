package com.ralvalor.multichip;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The chip service's entry: one Bundle per card, holding its JniApiParam under "JniApiParam" and its
 * card binder under "Binder"; callMethod takes the method name under "method".
 * The chip service that implements it ships as its own app and is not part of this project;
 * Stub.asInterface hands back a binder of this process as it is, and answers null for a binder of
 * another process, whose transport is not rebuilt here.
 */
public interface IGetMultiJniApi extends IInterface {

    abstract class Stub extends Binder implements IGetMultiJniApi {
        private static final String DESCRIPTOR = "com.ralvalor.multichip.IGetMultiJniApi";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGetMultiJniApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGetMultiJniApi ? (IGetMultiJniApi) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    List<Bundle> getMultiJniApi() throws RemoteException;

    Bundle callMethod(Bundle params) throws RemoteException;
}
