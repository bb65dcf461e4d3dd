package com.ralvalor.multichip.param;

import android.os.Bundle;

/**
 * A certificate to import into a card: its container, type and bytes, handed to the chip service
 * as the parameters of an "importCert" call.
 */
public class CertBean {
    public int containerId;
    public int certType;
    public byte[] cert;

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("containerId", containerId);
        bundle.putInt("certType", certType);
        bundle.putByteArray("cert", cert);
        return bundle;
    }
}
