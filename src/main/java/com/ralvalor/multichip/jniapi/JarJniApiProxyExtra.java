/*
 * Builds card operations on a JarJniApiProxy: reading a container's certificate to get its serial
 * number or public key, sending container and key-pair commands as Bundles through callMethod, and
 * SM2 signing with one PIN retry. Certificate reads use the exchange slot for CERT_TYPE_RSA2048
 * and the sign slot for CERT_TYPE_SM2, map it to a file ID with Arithmetic.convertToFid, and read
 * it into a 2048-byte buffer with ReadCert. Bundle commands put the command name under "method"
 * and return "ret". Some codes come from this class: -10000 for a bad certType, -10001 for no
 * result, -10004 for an undecodable certificate. Other nonzero codes come from the proxy.
 */
package com.ralvalor.multichip.jniapi;

import android.os.Bundle;
import android.util.Pair;

import com.ralvalor.multichip.param.CertBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * @see android.util.Pair
 */
public class JarJniApiProxyExtra {


    /**
     * Only CERT_TYPE_RSA2048 and CERT_TYPE_SM2 are accepted. Any other value, RSA1024 included,
     * returns (-10000, "") without touching the card.
     */
    public Pair<Integer, String> getSn(JarJniApiProxy jarJniApiProxy, int containerId, int certType) {

        /* Check Arithmetic Params */
        if (certType != Arithmetic.CERT_TYPE_RSA2048
                && certType != Arithmetic.CERT_TYPE_SM2) {
            return Pair.create(-10000, "");
        }

        int jarCertType = certType == Arithmetic.CERT_TYPE_RSA2048 ? Arithmetic.EXC_CERT : Arithmetic.SIGN_CERT;
        int rc = 0;
        // 读取证书
        byte[] cert = new byte[2048];
        // ReadCert puts the certificate length in certLen[0]. The second element is never read.
        int[] certLen = new int[2];
        byte[] certFid = Arithmetic.convertToFid(containerId, jarCertType);
        rc = jarJniApiProxy.ReadCert(certFid, cert, certLen);
        /* 读取证书失败 */
        if(rc != 0) {
            return Pair.create(rc, "");
        } else {
            X509Certificate x509Certificate = Arithmetic.getX509Certificate(cert, certLen[0]);
            /* 解码证书失败 */
            if(x509Certificate == null) {
                return Pair.create(-10004, "");
            } else {
                // BigInteger.toByteArray gives the minimal two's-complement form, so a serial
                // whose top bit is set gains a leading zero byte. For example, serial 0x80 yields
                // bytes 00 80 and the string "0080". These bytes overwrite the start of the
                // certificate buffer, which is not needed after parsing.
                byte[] encodedX509 = x509Certificate.getSerialNumber().toByteArray();
                System.arraycopy(encodedX509, 0, cert, 0, encodedX509.length);
                certLen[0] = encodedX509.length;
                String hexSerial = "";
                for (int i = 0; i < certLen[0]; i++) {
                    // %02x prints each byte as two lowercase hex digits, negative bytes included;
                    // (byte)0xAB gives "ab".
                    hexSerial += String.format("%02x", cert[i]);
                }
                /* 获取序列号成功 */
                return Pair.create(rc, hexSerial);
            }
        }
    }

    /**
     * 获取容器某类证书的公钥
     *
     * @param containerId 容器编号
     * @param certType    Arithmetic.CERT_TYPE_RSA2048, Arithmetic.CERT_TYPE_SM2
     * @return Pair<返回码, 公钥数组>
     */
    public static Pair<Integer, byte[]> getPubKey(JarJniApiProxy jarJniApiProxy, int containerId, int certType) {

        /* Check Arithmetic Params */
        if (certType != Arithmetic.CERT_TYPE_RSA2048 && certType != Arithmetic.CERT_TYPE_SM2) {
            // Uses the same certType rule as getSn, but the failure pair carries a null array
            // instead of an empty string.
            return Pair.create(-10000, null);
        }

        int jarCertType = (certType == Arithmetic.CERT_TYPE_RSA2048) ? Arithmetic.EXC_CERT : Arithmetic.SIGN_CERT;
        int rc = 0;
        // 读取证书
        byte[] cert = new byte[2048];
        int[] certLen = new int[1];
        byte[] certFid = Arithmetic.convertToFid(containerId, jarCertType);
        rc = jarJniApiProxy.ReadCert(certFid, cert, certLen);
        if(rc != 0) {
            return Pair.create(rc, null);
        } else {
            // The private parser returns null for a certificate it cannot read or a key type it
            // does not handle, and that null is reported here as -1.
            byte[] pubKey = getPubKey(cert, certLen[0]);
            return pubKey == null ? Pair.create(-1, null) : Pair.create(0, pubKey);
        }
    }

    /**
     * Unlike the other Bundle commands, this one does not catch exceptions from callMethod. On
     * success it returns the "info" string alongside "ret".
     */
    public static Pair<Integer, String> importCert(JarJniApiProxy JarJniApiProxy, CertBean certBean) {
        Bundle methodParams = new Bundle();
        methodParams.putString("method", "importCert");
        methodParams.putAll(certBean.getBundle());
        Bundle result = JarJniApiProxy.callMethod(methodParams);
        if(result != null) {
            int ret = result.getInt("ret");
            String sn = result.getString("info");
            return Pair.create(ret, sn);
        } else {
            return Pair.create(-10001, "");
        }
    }

    /**
     * 创建容器
     * @param JarJniApi
     * @param role
     * @param pin
     * @param containerId
     * @param containerName
     * @return ERROR_CODE
     */
    public static int createContainer(JarJniApiProxy JarJniApi, int role, String pin, int containerId, String containerName) {
        // The result stays -10001 when callMethod returns null or when any exception is thrown
        // while building or sending the request.
        int rc = -10001;
        try {
            Bundle methodParams = new Bundle();
            methodParams.putString("method", "createContainer");
            methodParams.putInt("role", role);
            methodParams.putString("pin", pin);
            methodParams.putInt("containerId", containerId);
            methodParams.putString("containerName", containerName);

            Bundle result = JarJniApi.callMethod(methodParams);
            if(result != null) {
                rc = result.getInt("ret");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;
    }

    /**
     * Sends "genSM2KeyPair" with only the container number and handles errors the same way as
     * createContainer.
     */
    public static int genSignSM2KeyPair(JarJniApiProxy JarJniApi, int containerId) {
        int rc = -10001;
        try {
            Bundle methodParams = new Bundle();
            methodParams.putString("method", "genSM2KeyPair");
            methodParams.putInt("containerId", containerId);
            Bundle result = JarJniApi.callMethod(methodParams);
            if(result != null) {
                rc = result.getInt("ret");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;

    }

    /**
     * bits is forwarded unchecked with "genRSAKeyPair".
     */
    public static int genSignRSAKeyPair(JarJniApiProxy JarJniApi, int containerId, int bits) {
        int rc = -10001;
        try {
            Bundle methodParams = new Bundle();
            methodParams.putString("method", "genRSAKeyPair");
            methodParams.putInt("containerId", containerId);
            methodParams.putInt("bits", bits);
            Bundle result = JarJniApi.callMethod(methodParams);
            if(result != null) {
                rc = result.getInt("ret");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;
    }

    public static int clearContainer(JarJniApiProxy JarJniApi, int role, String pin, int containerId) {
        int rc = -10001;
        try {
            Bundle methodParams = new Bundle();
            methodParams.putString("method", "clearContainer");
            methodParams.putInt("containerId", containerId);
            methodParams.putInt("role", role);
            methodParams.putString("pin", pin);
            Bundle result = JarJniApi.callMethod(methodParams);
            if (result != null) {
                rc = result.getInt("ret");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;
    }

    /**
     * Returns the key bytes of the certificate's public key with its header removed: 22 bytes for
     * RSA (24 when the encoding uses two-byte lengths, as for 2048-bit keys), 26 for the other
     * listed algorithm. Any other algorithm returns null.
     */
    private static byte[] getPubKey(byte[] cert, int certLen) {
        // Certificate parsing sits in the outer try, so a certificate that cannot be parsed goes
        // straight to the outer catch and returns null. The byte-pattern search below runs only
        // when reading the parsed key throws.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream inStream = new ByteArrayInputStream(cert, 0, certLen);
            X509Certificate xc = (X509Certificate) cf.generateCertificate(inStream);
            String keyAlgorithm;
            byte[] encodedPublicKeyInfo;
            try {
                PublicKey pk = xc.getPublicKey();
                keyAlgorithm = pk.getAlgorithm();
                encodedPublicKeyInfo = pk.getEncoded();
                if ("RSA".equals(keyAlgorithm)) {
                    int rsaHeaderLen = encodedPublicKeyInfo[1] == (byte) 0x82 ? 24 : 22;
                    return Arrays.copyOfRange(encodedPublicKeyInfo, rsaHeaderLen, encodedPublicKeyInfo.length);
                } else if ("1.2.840.10045.2.1".equals(keyAlgorithm)) {
                    return Arrays.copyOfRange(encodedPublicKeyInfo, 26, encodedPublicKeyInfo.length);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            byte[] RSA_PUB_KEY_2048_PREFIX = {
                    0x30, (byte) 0x81, (byte) 0x9F,
                    0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x01, 0x05, 0x00,
                    0x03, (byte) 0x81, (byte) 0x8D, 0x00
            };

            // The search runs over the raw certificate bytes. The test index > 0 rejects indexOf's
            // -10 and -1 codes, and it also skips a match at offset 0.
            int index = indexOf(cert, RSA_PUB_KEY_2048_PREFIX, 0);
            if (index > 0) {
                // Arrays.copyOfRange pads with zeros if the 140 bytes run past the end of cert.
                return Arrays.copyOfRange(cert, index + RSA_PUB_KEY_2048_PREFIX.length, index + RSA_PUB_KEY_2048_PREFIX.length + 140);
            }

            byte[] SM2_PUB_KEY_2048_PREFIX = {
                    0x30, 0x59, 0x30, 0x13,
                    0x06, 0x07, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x02, 0x01,
                    0x06, 0x08, 0x2A, (byte) 0x81, 0x1C, (byte) 0xCF, 0x55, 0x01, (byte) 0x82, 0x2D,
                    0x03, 0x42, 0x00
            };

            index = indexOf(cert, SM2_PUB_KEY_2048_PREFIX, 0);
            if (index > 0) {
                // Takes the 65 bytes after the prefix, padded with zeros past the end of cert as
                // above.
                return Arrays.copyOfRange(cert, index + SM2_PUB_KEY_2048_PREFIX.length, index + SM2_PUB_KEY_2048_PREFIX.length + 65);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /* 未识别的公钥类型  */
        return null;
    }

    /**
     * Returns the first position at or after start where every byte of sub matches. It returns -10
     * for null or empty input and -1 when sub cannot fit or is absent. Example: source
     * {1,2,3,2,3}, sub {2,3} and start 0 give 1.
     */
    private static int indexOf(byte[] source, byte[] sub, int start) {
        if (source == null || source.length == 0 || sub == null || sub.length == 0) {
            return -10;
        }
        int sLen = source.length;
        int subLen = sub.length;

        if (sLen < subLen || start + subLen > sLen) {
            return -1;
        }
        int endSub = sLen - subLen;
        for (int i = start; i <= endSub; i++) {
            int rc = 0;
            for (int j = 0; j < subLen; j++) {
                if (source[i + j] != sub[j]) {
                    break;
                } else {
                    rc++;
                }
            }
            if (rc == subLen) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Signs with the two file IDs that follow the certificate's ID. For container 1 with
     * CERT_TYPE_SM2 the certificate is 51, so prikeyFileId is 52 and pubkeyFileId is 53. A null
     * proxy throws NullPointerException, and any certType other than RSA2048 or SM2 throws
     * ArithmeticException, both before anything is sent.
     */
    public static int SM2Sign(JarJniApiProxy jarJniApi, int role, String pin,
            int containerId, int certType, int alg, byte[] in, int inLen, byte[] sig, int[] sigLen) {
        int rc = 0;
        byte[] prikeyFileId = new byte[2];
        byte[] pubkeyFileId = new byte[2];

        if(jarJniApi == null){
            throw new NullPointerException("Proxy is null!");
        }
        /* Check Alg Params */
        byte[] certFileId;
        if(certType == Arithmetic.CERT_TYPE_RSA2048) {
            certFileId = Arithmetic.convertToFid(containerId, Arithmetic.EXC_CERT);
        } else {
            if (certType == Arithmetic.CERT_TYPE_SM2) {
                certFileId = Arithmetic.convertToFid(containerId, Arithmetic.SIGN_CERT);
            } else {
                throw new ArithmeticException("certType is error!");
            }
        }
        prikeyFileId[0] = 0x00;
        prikeyFileId[1] = (byte)(certFileId[1] + 1);
        pubkeyFileId[0] = 0x00;
        pubkeyFileId[1] = (byte)(certFileId[1] + 2);

        rc = jarJniApi.SM2Sign(prikeyFileId, pubkeyFileId, alg, in, inLen, sig, sigLen);
        // A -15 from the first attempt triggers one PIN verification and a single retry. A failed
        // verification returns its own code, and the retry's result is returned as is, even if it
        // is -15 again. A null pin throws at pin.getBytes().
        if (rc == -15) {
            rc = jarJniApi.VerifyPIN(role, pin.getBytes(), pin.length());
            if(rc != 0) {
                return rc;
            }

            rc = jarJniApi.SM2Sign(prikeyFileId, pubkeyFileId, alg, in, inLen, sig, sigLen);
        }

        return rc;
    }
}
