/*
 * Death recipient that drops the manager's cached type proxy for one card type, so a later make by
 * type fetches a new one.
 */
package com.ralvalor.multichip.jniapi;

import android.os.IBinder;

class TypeProxyDeathRecipient implements IBinder.DeathRecipient{

    final JarMultiJniApiManager manager;
    final int cardType;

    TypeProxyDeathRecipient(JarMultiJniApiManager manager, int cardType){
        this.manager = manager;
        this.cardType = cardType;
    }

    @Override
    public void binderDied() {
        manager.getTypeProxyMap().remove(cardType);
    }
}
