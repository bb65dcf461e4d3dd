/*
 * Declares the per-card command set of the chip service as a binder interface, plus a Stub base
 * class that a card implementation extends. A caller turns an IBinder into this type through
 * Stub.asInterface and then issues commands with the device handle hDevice first; the interface
 * keeps no state, so that handle goes with every call. Results other than the status come back
 * through caller-made arrays and Parcelable holders, which a same-process callee can fill in place
 * because Java passes these objects by reference.
 */
package com.ralvalor.multichip;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.SafeKey.XDJA_DIR;
import com.ralvalor.SafeKey.XDJA_FILE;
import com.ralvalor.SafeKey.XDJA_KEY_ATTR;
import com.ralvalor.SafeKey.XDJA_RSA_PRIKEY;
import com.ralvalor.SafeKey.XDJA_RSA_PUBKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PARAM;
import com.ralvalor.SafeKey.XDJA_SM2_PRIKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PUBKEY;

/**
 * One card of the chip service: the card commands, each answering 0 or an error code, and
 * callMethod, which takes the method name under "method".
 * The chip service that implements it ships as its own app and is not part of this project;
 * Stub.asInterface hands back a binder of this process as it is, and answers null for a binder of
 * another process, whose transport is not rebuilt here.
 */
public interface IMultiJniApi extends IInterface {

    /**
     * Implements none of the commands, so it stays abstract and a concrete card class must supply
     * each one; it adds only the binder identity.
     */
    abstract class Stub extends Binder implements IMultiJniApi {
        private static final String DESCRIPTOR = "com.ralvalor.multichip.IMultiJniApi";

        public Stub() {
            // Registers this object under DESCRIPTOR on the binder, so a later
            // queryLocalInterface(DESCRIPTOR) on it answers this same object.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves a binder to the interface without wrapping it: a null binder, or one registered
         * under another descriptor, answers null, so callers must check the result before use.
         */
        public static IMultiJniApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also guards the cast, so a local interface of another type under
            // the same descriptor yields null rather than a ClassCastException.
            return local instanceof IMultiJniApi ? (IMultiJniApi) local : null;
        }

        @Override
        public IBinder asBinder() {
            // Returns the Stub itself, since it is its own Binder.
            return this;
        }
    }

    /**
     * A same-process callee can fill devinfo's fields in place; if it swaps cardid or cosver for
     * arrays of other lengths, parcelling devinfo later fails on the reading side, which expects
     * 32 and 64 bytes.
     */
    int GetDevInfo(long hDevice, XDJA_DEVINFO devinfo) throws RemoteException;

    /**
     * Takes no hDevice, unlike the card commands below; besides the status, hardVer and hardVerLen
     * are its only channels out.
     */
    int GetVersion(byte[] hardVer, int[] hardVerLen) throws RemoteException;

    int LockDev(long hDevice) throws RemoteException;

    int UnlockDev(long hDevice) throws RemoteException;

    /**
     * Counts travel apart from arrays here: apduCmdInLen beside apduCmd, and apduCmdOutLen as an
     * int[] because the int return is already taken by the status code; the same int[] pattern
     * recurs wherever a later command takes one.
     */
    int Transmit(long hDevice, byte[] apduCmd, int apduCmdInLen, byte[] apduCmdOut, int[] apduCmdOutLen) throws RemoteException;

    int ActivateCard(long hDevice, byte[] seed, int seedLen) throws RemoteException;

    int GetActivateState(long hDevice) throws RemoteException;

    int ChangePIN(long hDevice, int pinType, byte[] oldPin, int oldPinLen, byte[] newPin, int newPinLen) throws RemoteException;

    int GetPinTryCount(long hDevice, int pinType) throws RemoteException;

    int VerifyPIN(long hDevice, int pinType, byte[] pin, int pinLen) throws RemoteException;

    int UnlockPIN(long hDevice, int pinType, byte[] puk, int pukLen, byte[] newPin, int newPinLen) throws RemoteException;

    int ReloadPIN(long hDevice, int pinType, byte[] puk, int pukLen, byte[] newPin, int newPinLen) throws RemoteException;

    int CardReset(long hDevice) throws RemoteException;

    int CreateDir(long hDevice, XDJA_DIR pDir) throws RemoteException;

    int SelectFile(long hDevice, byte[] fid) throws RemoteException;

    int GetDirSize(long hDevice, int[] maxFileNum) throws RemoteException;

    int DeleteFile(long hDevice, byte[] fid) throws RemoteException;

    int CreateFile(long hDevice, XDJA_FILE pFi) throws RemoteException;

    int GetFileInfo(long hDevice, byte[] fid, XDJA_FILE pFi) throws RemoteException;

    int ReadFile(long hDevice, byte[] fid, int offset, int len, byte[] pData) throws RemoteException;

    int WriteFile(long hDevice, byte[] fid, int offset, int len, byte[] pData) throws RemoteException;

    int ReadRsaPubKey(long hDevice, byte[] fid, XDJA_RSA_PUBKEY pPuk) throws RemoteException;

    int WriteRsaPubKey(long hDevice, byte[] fid, XDJA_RSA_PUBKEY pPuk) throws RemoteException;

    int WriteRsaPriKey(long hDevice, byte[] fid, XDJA_RSA_PRIKEY pPri) throws RemoteException;

    int ReadSm2PubKey(long hDevice, byte[] fid, XDJA_SM2_PUBKEY pPuk) throws RemoteException;

    int WriteSm2PubKey(long hDevice, byte[] fid, XDJA_SM2_PUBKEY pPuk) throws RemoteException;

    int WriteSm2PriKey(long hDevice, byte[] fid, XDJA_SM2_PRIKEY pPri) throws RemoteException;

    int ReadCert(long hDevice, byte[] fid, byte[] cert, int[] certLen) throws RemoteException;

    int WriteCert(long hDevice, byte[] fid, byte[] cert, int certLen) throws RemoteException;

    /**
     * No length is passed, so random's own length is the only size the callee can learn.
     */
    int GenRandom(long hDevice, int highRrequire, byte[] random) throws RemoteException;

    /**
     * DESKEY passes keyLen but no count for indata, so indata's own length is all the callee sees
     * of it, unlike DES3KEY and AESKEY below, which pass indatalen.
     */
    int DESKEY(long hDevice, byte[] indata, byte[] checkData, int keyLen, int mode, byte[] outdata, byte[] iv) throws RemoteException;

    int DES3KEY(long hDevice, byte[] indata, int indatalen, byte[] checkData, int checkLen, int mode, byte[] outdata, byte[] iv) throws RemoteException;

    int AESKEY(long hDevice, byte[] indata, int indatalen, byte[] checkData, int checkLen, int mode, byte[] outdata, byte[] iv) throws RemoteException;

    int CreateKey(long hDevice, XDJA_KEY_ATTR pkeyAttr) throws RemoteException;

    int ImportKey(long hDevice, int keyType, byte[] indata, byte mode) throws RemoteException;

    /**
     * ImportKey's mode and SM1's padtype are bytes where most other commands take int; casting an
     * int above 127 to them gives a negative byte, for example 200 becomes -56.
     */
    int SM1(long hDevice, byte[] indata, int indatalen, int mode, byte[] outdata, byte padtype, byte[] iv) throws RemoteException;

    int ImportTmpKey(long hDevice, byte[] indata) throws RemoteException;

    int TmpSM1(long hDevice, byte[] indata, int indatalen, int mode, byte[] outdata, byte[] iv) throws RemoteException;

    int SM1KEY(long hDevice, byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) throws RemoteException;

    int SSF33(long hDevice, byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) throws RemoteException;

    int SM4KEY(long hDevice, byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) throws RemoteException;

    int SM4KEYEx(long hDevice, byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) throws RemoteException;

    int SM6KEY(long hDevice, byte[] keyin, byte[] checkValue, int keyLen, int mode, byte[] key, byte[] iv) throws RemoteException;

    /**
     * Hands both raw arrays and the key holders to one call; the holders' m and d are 256 bytes as
     * created, the size their parcel read expects.
     */
    int GenRSAKeyPair(long hDevice, int bits, byte[] pubKey_E, byte[] pubKey_N, XDJA_RSA_PUBKEY pPuk, XDJA_RSA_PRIKEY pPri) throws RemoteException;

    int RSAPubKeyCalc(long hDevice, byte[] keySign, XDJA_RSA_PUBKEY pkey, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int RSAPriKeyCalc(long hDevice, byte[] keySign, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int RSAPriKeyCalcEx(long hDevice, byte[] indata, int indatalen, int reqPadType, byte[] aesKey, byte[] randomA, int randomALen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int RSASign(long hDevice, int padType, byte[] pdigestOID, int digestOIDLen, byte[] indata, int inDataLen, byte[] outData, int[] outDataLen) throws RemoteException;

    /**
     * Here the count comes before its data (otherLen then other, indatalen then indata), as in
     * SM2SignVerify; both are positional, and swapping two int or two byte[] arguments still
     * compiles.
     */
    int RSASignVerify(long hDevice, int padType, byte[] pdigestOID, XDJA_RSA_PUBKEY pPubKey, int otherLen, byte[] other, int indatalen, byte[] indata) throws RemoteException;

    int PackEnvelope(long hDevice, byte[] aesKey, XDJA_RSA_PUBKEY pRSAPubKey, int reqPadType, byte[] outdata, int[] outdatalen) throws RemoteException;

    int UnpackEnvelope(long hDevice, byte[] indata, int indatalen, byte[] aesKey, int aesKeyLen) throws RemoteException;

    int KeyDisperse(long hDevice, int keyOption, byte[] data, int keyLen) throws RemoteException;

    int SetSM2Id(long hDevice, byte[] id, int idLen) throws RemoteException;

    int GetSM2Id(long hDevice, byte[] id, int[] idLen) throws RemoteException;

    int SetSM2Param(long hDevice, XDJA_SM2_PARAM pSM2Param) throws RemoteException;

    int GetSM2Param(long hDevice, XDJA_SM2_PARAM pSM2Param) throws RemoteException;

    int GenSM2KeyPair(long hDevice, byte[] keySign_e, byte[] keySign_s, XDJA_SM2_PUBKEY pkey, XDJA_SM2_PRIKEY pprikey) throws RemoteException;

    int SM2Encrypt(long hDevice, byte[] pubkey_e, XDJA_SM2_PUBKEY pkey, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int SM2EncryptGM(long hDevice, byte[] pubkey_e, XDJA_SM2_PUBKEY pPubKey, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int SM2Decrypt(long hDevice, byte[] prikey_s, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int SM2DecryptGM(long hDevice, byte[] prikey_s, byte[] indata, int indatalen, byte[] outdata, int[] outdatalen) throws RemoteException;

    int SM2Sign(long hDevice, byte[] id, byte[] prikey_s, int indatalen, byte[] indata, int otherLen, byte[] other, int[] outdatalen) throws RemoteException;

    int SM2SignVerify(long hDevice, byte[] pubkey_e, int idLen, XDJA_SM2_PUBKEY pkey, byte[] id, int indatalen, byte[] indata) throws RemoteException;

    int SHA1(long hDevice, byte[] indata, int indatalen, byte[] outdata) throws RemoteException;

    int SM3(long hDevice, byte[] indata, int indatalen, byte[] outdata) throws RemoteException;

    int SM2KeyGenInit(long hDevice, byte[] keySign, byte[] pubk_R, int[] pubk_RLen) throws RemoteException;

    /**
     * local and lenR are bytes, so any int a caller holds for them needs a cast, with the same
     * wrap above 127 as for SM1.
     */
    int SM2KeyGenCompute(long hDevice, byte[] pubkA1_R1, byte[] pubkA2_R2, byte[] keySign, int pubk2_RLen, byte[] pubk1P_R, int[] pubk1P_RLen, byte local, byte lenR) throws RemoteException;

    int SM2KeyGenVerify(long hDevice, byte[] pubk2P_R, int pubk2P_RLen) throws RemoteException;

    int ActivateCardByURL(long hDevice, String activeUrl) throws RemoteException;

    /**
     * The method name in the Bundle is checked only by the callee, so a misspelt "method" value
     * compiles and fails only when called.
     */
    Bundle callMethod(Bundle params) throws RemoteException;
}
