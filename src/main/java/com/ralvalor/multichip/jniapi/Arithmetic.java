/*
 * Turns a container number and a slot constant into a two-byte file ID, sorts an X.509 certificate
 * into SM2, RSA-1024 or RSA-2048, parses DER bytes into a certificate, and fills buffers with
 * secure random bytes. Every fid method uses the same formula: byte 0 is zero and byte 1 is slot +
 * 39 + container * 7. Each container therefore takes a block of 7 values, and slots 2 to 7 fall at
 * offsets 41 to 46 within it.
 */
package com.ralvalor.multichip.jniapi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;

public class Arithmetic {

    // 默认的容器名
    public static final int CONTAINER_NAME = 1;    

    // 交换证书
    public static final int EXC_CERT = 2;    
    public static final int EXC_PUBKEY = 3;    
    public static final int EXC_PRIKEY = 4;    

    // 签名证书
    public static final int SIGN_CERT = 5;    
    public static final int SIGN_PUBKEY = 6;    
    public static final int SIGN_PRIKEY = 7;    

    // 证书类型
    public static final int CERT_TYPE_RSA1024 = 0;
    public static final int CERT_TYPE_RSA2048 = 1;
    public static final int CERT_TYPE_SM2 = 2;

	/**
	 * Example: container 1 gives 5 + 39 + 7 = 51. The cast keeps only the low 8 bits, so sums
	 * above 127 become negative bytes and sums above 255 wrap. For instance, container 31 with
	 * SIGN_PRIKEY gives 263, which is stored as 7.
	 */
	public static byte[] getSignCertFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(SIGN_CERT + 39 + containerId * 7);

        return fid;
	}

	public static byte[] getSignPubKeyFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(SIGN_PUBKEY + 39 + containerId * 7);

        return fid;
	}

	public static byte[] getSignPriKeyFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(SIGN_PRIKEY + 39 + containerId * 7);

        return fid;
	} 

	public static byte[] getExchangeCertFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(EXC_CERT + 39 + containerId * 7);

        return fid;
	} 

	public static byte[] getExchangePubKeyFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(EXC_PUBKEY + 39 + containerId * 7);

        return fid;
	} 

	public static byte[] getExchangePriKeyFid(int containerId) {
		byte[] fid;

        fid = new byte[2];
        fid[0] = 0x00;
        fid[1] = (byte)(EXC_PRIKEY + 39 + containerId * 7);

        return fid;
	} 

    /**
     * Either of the two listed signature-algorithm OIDs gives CERT_TYPE_SM2. Otherwise the key is
     * cast to RSAKey, and a non-RSA key throws ClassCastException there. Only a 1024-bit modulus
     * gives RSA1024, so every other size, 4096 included, reports RSA2048.
     */
    public static int getCertType(X509Certificate cert) {
        String sigAlgOid;
        RSAKey rsakey;
        int bits;

        sigAlgOid = cert.getSigAlgOID();

        if(sigAlgOid.equals("1.2.156.197.1.501") || sigAlgOid.equals("1.2.156.10197.1.501"))
            return CERT_TYPE_SM2;

        rsakey = (RSAKey)cert.getPublicKey();
        bits = rsakey.getModulus().bitLength();
        if (1024 == bits) {
            return CERT_TYPE_RSA1024;
        } else {
	        return CERT_TYPE_RSA2048;
        }
    }

    /**
     * Reads only the first certLen bytes of cert. A parse failure is printed and returns null, and
     * the stream is closed in the finally block in both cases.
     */
    public static X509Certificate getX509Certificate(byte[] cert, int certLen) {
        InputStream myCert;
        X509Certificate certX509;

        myCert = new ByteArrayInputStream(cert, 0, certLen);

        try {
            try {
                certX509 = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(myCert);
                return certX509;
            } catch(CertificateException e) {
                e.printStackTrace();
                return null;
            }
        } finally {
			if(myCert != null) {
				try {
					myCert.close();	
				} catch(IOException ex) {
					ex.printStackTrace();						
				}
			} 							
		}
    }

    /**
     * Uses the slot formula above, so certType here means a slot constant: convertToFid(c,
     * SIGN_CERT) equals getSignCertFid(c).
     */
    public static byte[] convertToFid(int container, int certType){
        byte[] fid = new byte[2];

        fid[0] = 0x00;
        fid[1] = (byte)(certType + 39 + container * 7); 

        return fid;
    }

    /**
     * A zero length gives an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static byte[] genrateRandomByteArray(int length){
        byte[] buf = new byte[length];

        SecureRandom random = new SecureRandom();
        
        for(int i = 0; i < length; i++){
            // nextInt(256) yields 0..255, so each byte lies in -128..127.
            buf[i] = (byte)(random.nextInt(256) - 128);
        }

        return buf;
    }
}
