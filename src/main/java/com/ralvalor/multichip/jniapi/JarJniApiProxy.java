/*
 * Wraps a remote IMultiJniApi service behind int-returning methods so callers can run card, PIN,
 * file, key, cipher, hash and certificate operations through one object. Before contacting the
 * service, each operation calls getBinder; a null result makes it return -97, and an exception
 * thrown by the service call is turned into -10001. Some methods also check their arguments first
 * and return -10000 without calling the service. The binder is cleared by a death recipient when
 * the service process dies, and getBinder then asks JarMultiJniApiManager for a new proxy matching
 * the stored cardId and takes over its binder. binderDeathLink also hands the service a Messenger,
 * and card-change messages it receives on the main thread overwrite cardId, which the next
 * reconnection uses. getCardId and getSn build higher-level results from GetDevInfo and ReadCert.
 */
package com.ralvalor.multichip.jniapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Pair;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.SafeKey.XDJA_DIR;
import com.ralvalor.SafeKey.XDJA_FILE;
import com.ralvalor.SafeKey.XDJA_KEY_ATTR;
import com.ralvalor.SafeKey.XDJA_RSA_PRIKEY;
import com.ralvalor.SafeKey.XDJA_RSA_PUBKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PARAM;
import com.ralvalor.SafeKey.XDJA_SM2_PRIKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PUBKEY;
import com.ralvalor.multichip.IMultiJniApi;

import java.security.cert.X509Certificate;

/**
 *
 * 安全SDK中对应jniapi的代理
 *
 */
public class JarJniApiProxy {

    /**
     * Remote service interface used by every wrapper. The death recipient sets it to null, and
     * getBinder fills it again, so it can change between calls.
     */
    protected IMultiJniApi binder;
    /**
     * Key passed to JarMultiJniApiManager when a new binder is needed. The public constructor sets
     * it and the main-thread handler overwrites it; the protected constructor leaves it null.
     */
    private String cardId;
    /**
     * Used only by getBinder to ask the manager for a new proxy. The application context is
     * preferred so the proxy does not keep a shorter-lived Context reachable.
     */
    private Context context;
    /**
     * Opaque card type given by the creator and returned unchanged by getCardType; nothing here
     * interprets it.
     */
    protected int cardType;

    /**
     * Unlike the public constructor, this one neither stores a cardId nor calls binderDeathLink,
     * so a proxy built this way gets no death recipient and no card-change listener.
     */
    protected JarJniApiProxy(Context context, IMultiJniApi binder, int cardType) {
        this.context = context.getApplicationContext();
        // getApplicationContext can return null, for example on a Context that is not yet
        // attached, so the Context passed in is kept instead.
        if (this.context == null) {
            this.context = context;
        }
        this.binder = binder;
        this.cardType = cardType;
    }

    /**
     * Fields are assigned before binderDeathLink runs because the death callback and the handler
     * write to binder and cardId. If binder is null, the failure inside binderDeathLink is caught
     * and printed, and construction still succeeds.
     */
    public JarJniApiProxy(Context context, IMultiJniApi binder, String cardId, int cardType) {
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        this.binder = binder;
        this.cardId = cardId;
        this.cardType = cardType;
        binderDeathLink();
    }

    /**
     * The status from GetDevInfo comes first in the pair. On 0, the second value is the first 32
     * bytes of devinfo.cardid decoded with the platform default charset; on any other status it is
     * an empty string, for example (-97, "") when no binder can be obtained.
     */
    public Pair<Integer, String> getCardId() {
        XDJA_DEVINFO devinfo = new XDJA_DEVINFO();
        int ret = GetDevInfo(devinfo);
        if (ret == 0) {
            // 32个字符
            String sn = new String(devinfo.cardid, 0, 32);
            return Pair.create(ret, sn);
        }
        return Pair.create(ret, "");
    }

    public int getCardType() {
        return this.cardType;
    }

    /**
     * 获取SN号，从指定区域证书中解析获取
     */
    public Pair<Integer, String> getSn(int bizType, int certType) {
        // Maps certType to a certificate slot: 1 selects slot 2 and 2 selects slot 5. Any other
        // value returns (-10000, "") without reading the card, so getSn(x, 3) fails at once.
        int certId = 0;

        if (certType == 1) {
            certId = 2;
        } else if (certType == 2) {
            certId = 5;
        } else {
            return Pair.create(-10000, "");
        }
        // 获取证书标识
        byte[] fid = Arithmetic.convertToFid(bizType, certId);

        // 缓存2048
        byte[] cert = new byte[2048];
        // Only certLen[0] is read afterwards; it gives the number of valid bytes in cert.
        int[] certLen = new int[2];
        int ret = ReadCert(fid, cert, certLen);
        if (ret != 0) {
            return Pair.create(ret, "");
        }
        // 解析证书内容
        X509Certificate x509Certificate = Arithmetic.getX509Certificate(cert, certLen[0]);
        if (x509Certificate != null) {
            // BigInteger.toByteArray gives the minimal big-endian two's-complement form, so a
            // serial whose top bit is set gets a leading 0x00. For example, serial 0x80 becomes
            // {0x00, 0x80}. The bytes are copied over the start of the now-unneeded cert buffer.
            byte[] sns = x509Certificate.getSerialNumber().toByteArray();
            System.arraycopy(sns, 0, cert, 0, sns.length);
            certLen[0] = sns.length;

            String sn = "";
            // Each byte becomes two lowercase hex digits. The formatter treats a negative byte as
            // unsigned, so 0x80 prints as "80", and the example above yields "0080".
            for (int i = 0; i < certLen[0]; i++) {
                sn += String.format("%02x", cert[i]);
            }
            return Pair.create(ret, sn);
        } else {
            return Pair.create(-10004, "");
        }
    }

    /**
     * The only wrapper that passes no handle to the service. Version bytes and their length are
     * written into the caller's arrays by the service call.
     */
    public int GetVersion(byte[] hardVer, int[] hardVerLen) {
        try {
            // This check is repeated in every wrapper. Calling getBinder may first try to
            // reconnect, and only if that fails is -97 returned.
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetVersion(hardVer, hardVerLen);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including RemoteException from a dead service, is reported as -10001.
            return handleException(e);
        }
    }

    public int LockDev() {
        try {
            if (getBinder() == null) {
                return -97;
            }
            // handle is the shared field; it is passed unchanged to every handle-taking service
            // call.
            return binder.LockDev(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int UnlockDev() {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.UnlockDev(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The APDU and its lengths are not checked here. The output array and the one-slot length
     * array are handed to the service as they are, and its status code is returned directly.
     */
    public int Transmit(byte[] apduCmd, int apduCmdInLen, byte[] apduCmdOut, int[] apduCmdOutLen) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.Transmit(handle, apduCmd, apduCmdInLen, apduCmdOut, apduCmdOutLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int GetDevInfo(XDJA_DEVINFO devinfo) {

        try {
            // The null check is done before getBinder, so bad input returns -10000 without
            // attempting a reconnection.
            if (null == devinfo) {
                return -10000;
            }

            if (getBinder() == null) {
                return -97;
            }

            return binder.GetDevInfo(handle, devinfo);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Passes the seed and its length straight through; the status code comes from the service.
     */
    public int ActivateCard(byte[] seed, int seedLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.ActivateCard(handle, seed, seedLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The returned int is the service's value, which can differ from a plain 0/error status. The
     * local codes -97 and -10001 can still appear.
     */
    public int GetActivateState() {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetActivateState(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Lengths are checked outside the try and before the binder, so an oldPin of 6 bytes with
     * oldPinLen 8 returns -10000 and no service call is made.
     */
    public int ChangePIN(int pinType, byte[] oldPin, int oldPinLen, byte[] newPin, int newPinLen) {

        if (null == oldPin || oldPin.length < oldPinLen || null == newPin
            || newPin.length < newPinLen) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.ChangePIN(handle, pinType, oldPin, oldPinLen, newPin, newPinLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The count is returned as the int result, so a caller cannot tell a count from a status code
     * without knowing the service's ranges. The local codes -97 and -10001 may also come back.
     */
    public int GetPinTryCount(int pinType) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetPinTryCount(handle, pinType);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The same length rule as ChangePIN: pin must hold at least pinLen bytes, otherwise -10000.
     */
    public int VerifyPIN(int pinType, byte[] pin, int pinLen) {
        if (null == pin || pin.length < pinLen) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.VerifyPIN(handle, pinType, pin, pinLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Unlike ChangePIN, neither PUK nor new PIN is checked here; null or short arrays go to the
     * service as they are.
     */
    public int UnlockPIN(int pinType, byte[] puk, int pukLen, byte[] newPin, int newPinLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.UnlockPIN(handle, pinType, puk, pukLen, newPin, newPinLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * This has the same parameters as UnlockPIN but reaches a different service method; no local
     * checks are made.
     */
    public int ReloadPIN(int pinType, byte[] puk, int pukLen, byte[] newPin, int newPinLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder
                .ReloadPIN(handle, pinType, puk, pukLen, newPin, newPinLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int CardReset() {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.CardReset(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * pDir is forwarded without a null check, so a null is passed to the service unchanged.
     */
    public int CreateDir(XDJA_DIR pDir) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.CreateDir(handle, pDir);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Only null is rejected locally. The fid length is left for the service to judge.
     */
    public int SelectFile(byte[] fid) {
        try {
            if (null == fid) {
                return -10000;
            }

            if (getBinder() == null) {
                return -97;
            }

            return binder.SelectFile(handle, fid);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The result is written into maxFileNum by the service; the array is not checked here.
     */
    public int GetDirSize(int[] maxFileNum) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.GetDirSize(handle, maxFileNum);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int DeleteFile(byte[] fid) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.DeleteFile(handle, fid);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * pFi is forwarded to the service as given.
     */
    public int CreateFile(XDJA_FILE pFi) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.CreateFile(handle, pFi);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int GetFileInfo(byte[] fid, XDJA_FILE pFi) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetFileInfo(handle, fid, pFi);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * offset, len and the size of pData are not compared here; range errors come only from the
     * service status.
     */
    public int ReadFile(byte[] fid, int offset, int len, byte[] pData) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.ReadFile(handle, fid, offset, len, pData);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * As with ReadFile, the write range is not checked on this side.
     */
    public int WriteFile(byte[] fid, int offset, int len, byte[] pData) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteFile(handle, fid, offset, len, pData);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The key read from fid is written into pPuk by the service call.
     */
    public int ReadRsaPubKey(byte[] fid, XDJA_RSA_PUBKEY pPuk) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.ReadRsaPubKey(handle, fid, pPuk);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int WriteRsaPubKey(byte[] fid, XDJA_RSA_PUBKEY pPuk) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteRsaPubKey(handle, fid, pPuk);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The private key structure is sent as it is; no validation is done on this side.
     */
    public int WriteRsaPriKey(byte[] fid, XDJA_RSA_PRIKEY pPri) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteRsaPriKey(handle, fid, pPri);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int ReadSm2PubKey(byte[] fid, XDJA_SM2_PUBKEY pPuk) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.ReadSm2PubKey(handle, fid, pPuk);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int WriteSm2PubKey(byte[] fid, XDJA_SM2_PUBKEY pPuk) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteSm2PubKey(handle, fid, pPuk);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int WriteSm2PriKey(byte[] fid, XDJA_SM2_PRIKEY pPri) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteSm2PriKey(handle, fid, pPri);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Demands a cert buffer of at least 2048 bytes, which getSn relies on. certLen is not checked
     * and receives the byte count from the service.
     */
    public int ReadCert(byte[] fid, byte[] cert, int[] certLen) {

        if (null == fid || null == cert || cert.length < 2048) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.ReadCert(handle, fid, cert, certLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int WriteCert(byte[] fid, byte[] cert, int certLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.WriteCert(handle, fid, cert, certLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The random bytes fill the given array. Only null is rejected; a zero-length array is passed
     * on.
     */
    public int GenRandom(int highRrequire, byte[] random) {

        try {
            if (null == random) {
                return -10000;
            }

            if (getBinder() == null) {
                return -97;
            }

            return binder.GenRandom(handle, highRrequire, random);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int DESKEY(byte[] indata, byte[] checkData, int keyLen, int mode, byte[] outdata,
                      byte[] iv) {

        try {

            if (getBinder() == null) {
                return -97;
            }

            // A null iv becomes an empty array, so the service never receives null. This happens
            // only after a binder was obtained.
            if (null == iv) {
                iv = new byte[0];
            }
            return binder.DESKEY(handle, indata, checkData, keyLen, mode, outdata, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }

    }

    /**
     * Applies the same null-iv rule as DESKEY; the data and check lengths are not checked here.
     */
    public int DES3KEY(byte[] indata, int indatalen, byte[] checkData, int checkLen, int mode,
                       byte[] outdata, byte[] iv) {

        try {

            if (getBinder() == null) {
                return -97;
            }

            if (null == iv) {
                iv = new byte[0];
            }
            return binder.DES3KEY(handle, indata, indatalen, checkData, checkLen, mode, outdata, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }

    }

    /**
     * Applies the same null-iv rule as DESKEY; no other arguments are checked.
     */
    public int AESKEY(byte[] indata, int indatalen, byte[] checkData, int checkLen, int mode,
                      byte[] outdata, byte[] iv) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            if (null == iv) {
                iv = new byte[0];
            }
            return binder.AESKEY(handle, indata, indatalen, checkData, checkLen, mode, outdata, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }

    }

    public int CreateKey(XDJA_KEY_ATTR pkeyAttr) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.CreateKey(handle, pkeyAttr);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * mode is a single byte passed through unchanged.
     */
    public int ImportKey(int keyType, byte[] indata, byte mode) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.ImportKey(handle, keyType, indata, mode);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * indata and outdata must each hold at least indatalen bytes. In modes 16 and 17, iv must be
     * exactly 16 bytes. For example, mode 17 with an 8-byte iv, or indatalen 32 with a 16-byte
     * outdata, returns -10000.
     */
    public int SM1(byte[] indata, int indatalen, int mode, byte[] outdata, byte padtype, byte[] iv) {

        // CBC模式下iv必须为16字节
        if (null == indata || indata.length < indatalen || null == outdata
            || outdata.length < indatalen || ((mode == 16
                                               || mode == 17 || mode == 16) && (null == iv || iv.length != 16))) {

            return -10000;
        }
        // This runs after validation, so it only affects modes other than 16 and 17; there a null
        // iv is sent as an empty array.
        if (null == iv) {
            iv = new byte[0];
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM1(handle, indata, indatalen, mode, outdata, padtype, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }

    }

    public int ImportTmpKey(byte[] indata) {

        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.ImportTmpKey(handle, indata);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }

    }

    /**
     * Unlike SM1 there are no length or iv checks. A null iv still becomes an empty array, but
     * only after the binder is obtained.
     */
    public int TmpSM1(byte[] indata, int indatalen, int mode, byte[] outdata, byte[] iv) {

        try {
            if (getBinder() == null) {
                return -97;
            }
            if (null == iv) {
                iv = new byte[0];
            }
            return binder.TmpSM1(handle, indata, indatalen, mode, outdata, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * checkValue and key must hold keyLen bytes, and modes 16 and 17 need a 16-byte iv. keyin
     * itself is not checked. For example, keyLen 16 with a 15-byte key returns -10000.
     */
    public int SM1KEY(byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) {

        // CBC模式下iv必须为16字节
        if (null == checkValue || checkValue.length < keyLen || null == key
            || key.length < keyLen || ((mode == 16
                                        || mode == 17 || mode == 16) && (null == iv || iv.length != 16))) {
            return -10000;
        }

        if (null == iv) {
            iv = new byte[0];
        }

        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.SM1KEY(handle, keyin, checkValue, keyLen, mode, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Has no local checks apart from turning a null iv into an empty array.
     */
    public int SSF33(byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            if (null == iv) {
                iv = new byte[0];
            }
            return binder.SSF33(handle, keyin, checkValue, keyLen, mode, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Same pattern as SSF33: binder check, then a null iv becomes an empty array.
     */
    public int SM4KEY(byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            if (null == iv) {
                iv = new byte[0];
            }
            return binder.SM4KEY(handle, keyin, checkValue, keyLen, mode, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Same pattern as SM4KEY, but a different service method is called.
     */
    public int SM4KEYEx(byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            if (null == iv) {
                iv = new byte[0];
            }
            return binder.SM4KEYEx(handle, keyin, checkValue, keyLen, mode, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Same pattern as SM4KEY, forwarded to a different service method.
     */
    public int SM6KEY(byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) {
        try {
            if (getBinder() == null) {
                return -97;
            }
            if (null == iv) {
                iv = new byte[0];
            }
            return binder.SM6KEY(handle, keyin, checkValue, keyLen, mode, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * pubKey_E, pubKey_N and both key structures are passed through; the service fills whatever it
     * writes into them.
     */
    public int GenRSAKeyPair(int bits, byte[] pubKey_E, byte[] pubKey_N,
                             XDJA_RSA_PUBKEY pPuk, XDJA_RSA_PRIKEY pPri) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GenRSAKeyPair(handle, bits, pubKey_E, pubKey_N, pPuk, pPri);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * keySign must have at least two bytes; it is indexed without a length check and outside the
     * try, so a shorter array throws to the caller. If its first two bytes are both 0, pRsaPuk is
     * required. Otherwise a null pRsaPuk is replaced by an empty XDJA_RSA_PUBKEY.
     */
    public int RSAPubKeyCalc(byte[] keySign, XDJA_RSA_PUBKEY pRsaPuk, byte[] indata, int indatalen,
                             byte[] outdata, int[] outdatalen) {

        if (null == keySign || null == indata || indata.length < indatalen || null == outdata
            || null == outdatalen) {
            return -10000;
        }

        XDJA_RSA_PUBKEY pkey;
        // 内部密钥
        if (keySign[0] == 0
            && keySign[1] == 0) {
            // For example, keySign {0,0,...} with pRsaPuk null returns -10000, while keySign
            // {0,1,...} with pRsaPuk null goes ahead with a blank key.
            if (null == pRsaPuk) {
                return -10000;
            } else {
                pkey = pRsaPuk;
            }
        } else {
            if (null == pRsaPuk) {
                pkey = new XDJA_RSA_PUBKEY();
            } else {
                pkey = pRsaPuk;
            }
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.RSAPubKeyCalc(handle, keySign, pkey, indata, indatalen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Only presence and the indata length are checked; keySign is passed without the two-byte rule
     * used in RSAPubKeyCalc.
     */
    public int RSAPriKeyCalc(byte[] keySign, byte[] indata, int indatalen, byte[] outdata,
                             int[] outdatalen) {

        if (null == keySign || null == indata || indata.length < indatalen || null == outdata
            || null == outdatalen) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.RSAPriKeyCalc(handle, keySign, indata, indatalen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * No local checks: the AES key, randomA and the output arrays go to the service as given.
     */
    public int RSAPriKeyCalcEx(byte[] indata, int indatalen, int reqPadType, byte[] aesKey,
                               byte[] randomA, int randomALen, byte[] outdata, int[] outdatalen) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.RSAPriKeyCalcEx(handle, indata, indatalen, reqPadType, aesKey, randomA,
                randomALen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The OID, input and output lengths are all left for the service to check.
     */
    public int RSASign(int padType, byte[] pdigestOID, int digestOIDLen, byte[] indata,
                       int inDataLen, byte[] outData, int[] outDataLen) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.RSASign(handle, padType, pdigestOID, digestOIDLen, indata, inDataLen,
                outData, outDataLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The parameters are forwarded in exactly this order, with each length before its array
     * (otherLen then other, indatalen then indata), so callers must keep that pairing.
     */
    public int RSASignVerify(int padType, byte[] pdigestOID, XDJA_RSA_PUBKEY pPubKey, int otherLen,
                             byte[] other, int indatalen, byte[] indata) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.RSASignVerify(handle, padType, pdigestOID, pPubKey, otherLen, other,
                indatalen, indata);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The caller's RSA public key is passed through; there is no blank-key substitution as in
     * RSAPubKeyCalc.
     */
    public int PackEnvelope(byte[] aesKey, XDJA_RSA_PUBKEY pRSAPubKey, int reqPadType,
                            byte[] outdata, int[] outdatalen) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.PackEnvelope(handle, aesKey, pRSAPubKey, reqPadType, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * aesKeyLen is passed to the service and not compared with aesKey here.
     */
    public int UnpackEnvelope(byte[] indata, int indatalen, byte[] aesKey, int aesKeyLen) {

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.UnpackEnvelope(handle, indata, indatalen, aesKey, aesKeyLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int KeyDisperse(int keyOption, byte[] data, int keyLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.KeyDisperse(handle, keyOption, data, keyLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * id and idLen are passed through unchanged.
     */
    public int SetSM2Id(byte[] id, int idLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SetSM2Id(handle, id, idLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The service writes the id and its length into the caller's arrays.
     */
    public int GetSM2Id(byte[] id, int[] idLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetSM2Id(handle, id, idLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int SetSM2Param(XDJA_SM2_PARAM pSM2Param) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SetSM2Param(handle, pSM2Param);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * pSM2Param is filled in by the service; it is not created here when null.
     */
    public int GetSM2Param(XDJA_SM2_PARAM pSM2Param) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GetSM2Param(handle, pSM2Param);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Two independent choices, one for the public and one for the private structure: first two
     * bytes 0 means the caller must supply the structure, otherwise a null is replaced by a new
     * empty one. Both sign arrays are indexed outside the try, so null or arrays shorter than two
     * bytes throw to the caller.
     */
    public int GenSM2KeyPair(byte[] keySign_e, byte[] keySign_s,
                             XDJA_SM2_PUBKEY pPuk, XDJA_SM2_PRIKEY pPri) {

        XDJA_SM2_PUBKEY pkey = null;
        // 内部密钥
        if (keySign_e[0] == 0
            && keySign_e[1] == 0) {
            if (null == pPuk) {
                return -10000;
            } else {
                pkey = pPuk;
            }
        } else {
            if (null == pPuk) {
                pkey = new XDJA_SM2_PUBKEY();
            } else {
                pkey = pPuk;
            }
        }

        XDJA_SM2_PRIKEY pprikey = null;
        // 内部密钥
        if (keySign_s[0] == 0
            && keySign_s[1] == 0) {
            // For example, keySign_s {0,0} with pPri null returns -10000 even if the public side
            // was valid, and nothing is sent to the service.
            if (null == pPri) {
                return -10000;
            } else {
                pprikey = pPri;
            }
        } else {
            if (null == pPri) {
                pprikey = new XDJA_SM2_PRIKEY();
            } else {
                pprikey = pPri;
            }
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.GenSM2KeyPair(handle, keySign_e, keySign_s, pkey, pprikey);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Limits plaintext to 155 bytes and requires outdata to hold indatalen + 97 bytes. For
     * example, indatalen 100 needs a 197-byte outdata, and indatalen 156 returns -10000.
     */
    public int SM2Encrypt(byte[] pubkey_e, XDJA_SM2_PUBKEY pPubKey, byte[] indata, int indatalen,
                          byte[] outdata, int[] outdatalen) {

        if (null == pubkey_e || null == indata || indata.length < indatalen || indatalen > 155
            || null == outdata || outdata.length < (indatalen + 97) || null == outdatalen) {
            return -10000;
        }

        XDJA_SM2_PUBKEY pkey = null;
        // 内部密钥
        if (pubkey_e[0] == 0
            && pubkey_e[1] == 0) {
            // The same two-zero-byte rule as RSAPubKeyCalc decides whether a missing public key is
            // an error or is replaced by an empty one.
            if (null == pPubKey) {
                return -10000;
            } else {
                pkey = pPubKey;
            }
        } else {
            if (null == pPubKey) {
                pkey = new XDJA_SM2_PUBKEY();
            } else {
                pkey = pPubKey;
            }
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2Encrypt(handle, pubkey_e, pkey, indata, indatalen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Unlike SM2Encrypt there are no size limits and no key substitution; pPubKey, even if null,
     * is passed as given.
     */
    public int SM2EncryptGM(byte[] pubkey_e, XDJA_SM2_PUBKEY pPubKey, byte[] indata, int indatalen,
                            byte[] outdata, int[] outdatalen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2EncryptGM(handle, pubkey_e, pPubKey, indata, indatalen, outdata,
                outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * No local checks; output size and length handling are left to the service.
     */
    public int SM2Decrypt(byte[] prikey_s, byte[] indata, int indatalen,
                          byte[] outdata, int[] outdatalen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2Decrypt(handle, prikey_s, indata, indatalen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Forwarded unchanged to a different service method than SM2Decrypt.
     */
    public int SM2DecryptGM(byte[] prikey_s, byte[] indata, int indatalen, byte[] outdata,
                            int[] outdatalen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2DecryptGM(handle, prikey_s, indata, indatalen, outdata, outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * A null id is rejected only when indatalen is 1; otherwise it becomes an empty array. For
     * example, indatalen 0 with id null goes on with id of length 0.
     */
    public int SM2Sign(byte[] id, byte[] prikey_s, int indatalen,
                       byte[] indata, int otherLen, byte[] other, int[] outdatalen) {

        if (indatalen == 1 && null == id) {
            return -10000;
        }

        if (null == id) {
            id = new byte[0];
        }

        // indata is compared with otherLen, not indatalen, and other must hold at least 64 bytes.
        if (null == prikey_s || null == indata || indata.length < otherLen || null == other
            || other.length < 64 || null == outdatalen) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2Sign(handle, id, prikey_s, indatalen, indata, otherLen, other,
                outdatalen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int SM2SignVerify(byte[] pubkey_e, int idLen, XDJA_SM2_PUBKEY pPubKey, byte[] id,
                             int indatalen, byte[] indata) {

        // id must hold at least indatalen bytes; idLen is passed separately and not checked.
        if (null == pubkey_e || null == id || id.length < indatalen || null == indata) {
            return -10000;
        }

        XDJA_SM2_PUBKEY pkey = null;
        // 内部密钥
        if (pubkey_e[0] == 0
            && pubkey_e[1] == 0) {
            if (null == pPubKey) {
                return -10000;
            } else {
                pkey = pPubKey;
            }
        } else {
            if (null == pPubKey) {
                pkey = new XDJA_SM2_PUBKEY();
            } else {
                pkey = pPubKey;
            }
        }

        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2SignVerify(handle, pubkey_e, idLen, pkey, id, indatalen, indata);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * Unlike SM3 there is no output-size check here.
     */
    public int SHA1(byte[] indata, int indatalen, byte[] outdata) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SHA1(handle, indata, indatalen, outdata);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    public int SM3(byte[] indata, int indatalen, byte[] outdata) {

        // outdata must have room for a 32-byte digest, and indata must hold indatalen bytes;
        // otherwise -10000.
        if (null == indata || indata.length < indatalen || null == outdata
            || outdata.length < 32) {
            return -10000;
        }

        try {
            if (getBinder() == null) {
                return -97;
            }
            return binder.SM3(handle, indata, indatalen, outdata);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * pubk_R and its length array receive the service's output; nothing is checked here.
     */
    public int SM2KeyGenInit(byte[] keySign, byte[] pubk_R, int[] pubk_RLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2KeyGenInit(handle, keySign, pubk_R, pubk_RLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * All seven arguments, including the single bytes local and lenR, are forwarded in this order.
     */
    public int SM2KeyGenCompute(byte[] pubkA1_R1, byte[] pubkA2_R2, byte[] keySign, int pubk2_RLen,
                                byte[] pubk1P_R, int[] pubk1P_RLen, byte local, byte lenR) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2KeyGenCompute(handle, pubkA1_R1, pubkA2_R2, keySign, pubk2_RLen,
                pubk1P_R, pubk1P_RLen, local, lenR);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * The R value and its length are passed through unchecked.
     */
    public int SM2KeyGenVerify(byte[] pubk2P_R, int pubk2P_RLen) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.SM2KeyGenVerify(handle, pubk2P_R, pubk2P_RLen);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * activeUrl is passed to the service unchanged, including when it is null.
     */
    public int ActivateCardByURL(String activeUrl) {
        try {
            if (getBinder() == null) {
                return -97;
            }

            return binder.ActivateCardByURL(handle, activeUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return handleException(e);
        }
    }

    /**
     * 统一调用
     */
    public Bundle callMethod(Bundle params) {
        // Failure bundles carry only the int key "ret" (-97 with no binder, -10001 on exception).
        // A successful call returns the service's own Bundle unchanged.
        Bundle ret = null;
        try {
            if (getBinder() == null) {
                ret = new Bundle();
                ret.putInt("ret", -97);
                return ret;
            }

            return binder.callMethod(params);
        } catch (Exception e) {
            e.printStackTrace();
            ret = new Bundle();
            ret.putInt("ret", -10001);
            return ret;
        }
    }

    /**
     * Every exception type maps to the same -10001, so callers cannot tell remote failures from
     * local ones.
     */
    private int handleException(Exception e) {
        e.printStackTrace();
        return -10001;
    }

    /**
     * Initialised to 0 and passed as the first argument of every handle-taking service call.
     */
    private long handle = 0;

    /**
     * Bound to the main looper, so card-change messages from the service are handled on the main
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and msg.obj must then be an XDJA_DEVINFO or the cast
            // throws. The whole cardid array is decoded, unlike getCardId, which takes only the
            // first 32 bytes.
            if (msg.what == 1) {
                cardId = new String(((XDJA_DEVINFO) msg.obj).cardid);
            }
        }
    };

    /**
     * 获取binder，为空时通过管理器重新获取并监听
     */
    protected IMultiJniApi getBinder() {
        if (binder == null) {
            Pair<Integer, JarJniApiProxy> pair = JarMultiJniApiManager.getInstance().make(context,
                cardId);
            // A null pair or non-zero status leaves binder null, and the calling wrapper returns
            // -97; the next call tries again.
            if (pair != null && pair.first == 0) {
                binder = pair.second.binder;
                binderDeathLink();
            }
        }
        return binder;
    }

    /**
     * Registers a death recipient and then a card-change listener on the current binder. Any
     * exception, including a null binder, is printed and swallowed, so either registration can be
     * silently skipped.
     */
    private void binderDeathLink() {
        try {
            // A new recipient is created on each call, so every successful reconnection through
            // getBinder adds another one.
            binder.asBinder().linkToDeath(new IBinder.DeathRecipient() {

                @Override
                public void binderDied() {
                    // 服务端挂了，需要重置binder
                    binder = null;
                }
            }, 1);

            // 监听卡的变化
            Messenger msg = new Messenger(handler);
            Bundle mesBundle = new Bundle();
            mesBundle.putString("method", "SetCardChangeListener");
            mesBundle.putBinder("Binder", msg.getBinder());
            // The result Bundle is ignored; whether the listener was accepted is not checked.
            binder.callMethod(mesBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
