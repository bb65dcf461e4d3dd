package com.ralvalor.multichip;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The chip service's card status channel: callMethod takes the method name under "method" and
 * answers "ret".
 * The chip service that implements it ships as its own app and is not part of this project;
 * Stub.asInterface hands back a binder of this process as it is, and answers null for a binder of
 * another process, whose transport is not rebuilt here.
 */
public interface ICardStatusBinder extends IInterface {

    abstract class Stub extends Binder implements ICardStatusBinder {
        private static final String DESCRIPTOR = "com.ralvalor.multichip.ICardStatusBinder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICardStatusBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICardStatusBinder ? (ICardStatusBinder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    Bundle callMethod(Bundle params) throws RemoteException;
}
