/*
 * Defines a Binder IPC contract for a device and cryptography service. The abstract methods at the
 * end are the operations. Stub is the server side: it unpacks each incoming Parcel and calls those
 * methods. Proxy is the client side: it packs arguments, calls transact and unpacks the reply.
 * Both sides share the DESCRIPTOR token and the TRANSACTION_ codes, and for each code the Proxy
 * writes fields in exactly the order the matching Stub case reads them, and back again for the
 * reply. Output arrays cross only as lengths (-1 for null), output structures come back behind an
 * int presence flag, and every operation returns the implementation's int status.
 */
package com.ralvalor.SafeKey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The operations are declared at the end of this interface, and a service implements them by
 * subclassing Stub. Parameter names differ between these declarations, the Proxy methods and the
 * Stub's locals. Only the position and type of each argument tie them together on the wire.
 */
public interface IJniApiBinder extends IInterface {

	/**
	 * Server-side base class: a subclass supplies the abstract operations, and Binder delivers
	 * each incoming call to onTransact below. The Stub marshals nothing itself beyond what each
	 * case reads and writes.
	 */
	abstract public static class Stub extends Binder implements IJniApiBinder {

		// 用来识别该类中的onTransact
		private static final String DESCRIPTOR = "com.ralvalor.SafeKey.IJniApiBinder";

		// 定义通信码常量
		static final int TRANSACTION_GetVersion = IBinder.FIRST_CALL_TRANSACTION;
		/**
		 * Each code is one above the previous, so GetVersion is FIRST_CALL_TRANSACTION + 0 and
		 * EnumDev is + 1. Client and server must agree on every number, so a new operation takes
		 * the next free offset rather than shifting existing ones.
		 */
		static final int TRANSACTION_EnumDev = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_OpenDev = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_OpenDevByName = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_OpenDevByNameEx = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_CloseDev = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_LockDev = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_UnlockDev = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_Transmit = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_GetDevInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_ActivateCard = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_GetActivateState = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_ChangePIN = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_GetPinTryCount = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_VerifyPIN = IBinder.FIRST_CALL_TRANSACTION + 14;
		static final int TRANSACTION_UnlockPIN = IBinder.FIRST_CALL_TRANSACTION + 15;
		static final int TRANSACTION_ReloadPIN = IBinder.FIRST_CALL_TRANSACTION + 16;
		static final int TRANSACTION_SelectFile = IBinder.FIRST_CALL_TRANSACTION + 17;
		static final int TRANSACTION_DeleteFile = IBinder.FIRST_CALL_TRANSACTION + 18;
		static final int TRANSACTION_CreateFile = IBinder.FIRST_CALL_TRANSACTION + 19;
		static final int TRANSACTION_ReadFile = IBinder.FIRST_CALL_TRANSACTION + 20;
		static final int TRANSACTION_WriteFile = IBinder.FIRST_CALL_TRANSACTION + 21;
		static final int TRANSACTION_ReadSm2PubKey = IBinder.FIRST_CALL_TRANSACTION + 22;
		static final int TRANSACTION_ReadCert = IBinder.FIRST_CALL_TRANSACTION + 23;
		static final int TRANSACTION_WriteCert = IBinder.FIRST_CALL_TRANSACTION + 24;
		static final int TRANSACTION_GenRandom = IBinder.FIRST_CALL_TRANSACTION + 25;
		static final int TRANSACTION_AESKEY = IBinder.FIRST_CALL_TRANSACTION + 26;
		static final int TRANSACTION_SM1 = IBinder.FIRST_CALL_TRANSACTION + 27;
		static final int TRANSACTION_SM1KEY = IBinder.FIRST_CALL_TRANSACTION + 28;
		static final int TRANSACTION_SM4KEY = IBinder.FIRST_CALL_TRANSACTION + 29;
		static final int TRANSACTION_GenRSAKeyPair = IBinder.FIRST_CALL_TRANSACTION + 30;
		static final int TRANSACTION_RSAPubKeyCalc = IBinder.FIRST_CALL_TRANSACTION + 31;
		static final int TRANSACTION_RSAPriKeyCalc = IBinder.FIRST_CALL_TRANSACTION + 32;
		static final int TRANSACTION_GetSM2Id = IBinder.FIRST_CALL_TRANSACTION + 33;
		static final int TRANSACTION_GetSM2Param = IBinder.FIRST_CALL_TRANSACTION + 34;
		static final int TRANSACTION_GenSM2KeyPair = IBinder.FIRST_CALL_TRANSACTION + 35;
		static final int TRANSACTION_SM2Encrypt = IBinder.FIRST_CALL_TRANSACTION + 36;
		static final int TRANSACTION_SM2EncryptGM = IBinder.FIRST_CALL_TRANSACTION + 37;
		static final int TRANSACTION_SM2Decrypt = IBinder.FIRST_CALL_TRANSACTION + 38;
		static final int TRANSACTION_SM2DecryptGM = IBinder.FIRST_CALL_TRANSACTION + 39;
		static final int TRANSACTION_SM2Sign = IBinder.FIRST_CALL_TRANSACTION + 40;
		static final int TRANSACTION_SM2SignVerify = IBinder.FIRST_CALL_TRANSACTION + 41;
		static final int TRANSACTION_SM3 = IBinder.FIRST_CALL_TRANSACTION + 42;
		static final int TRANSACTION_GetTFMountPath = IBinder.FIRST_CALL_TRANSACTION + 43;
		/**
		 * ActivateCardByURL is the highest code at FIRST_CALL_TRANSACTION + 44. onTransact hands
		 * any code not listed here to Binder's own handling.
		 */
		static final int TRANSACTION_ActivateCardByURL = IBinder.FIRST_CALL_TRANSACTION + 44;

		// 将接口类转变成Binder类型
		public Stub() {
			// Attaches this object under DESCRIPTOR. When asInterface is later given this Binder
			// in the same process, it returns this object directly instead of wrapping it in a
			// Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		// 将Binder类转变成其对应的接口类
		public static IJniApiBinder asInterface(IBinder obj) {
			// A null binder yields a null interface rather than a Proxy wrapping nothing.
			if (obj == null)
				return null;

			// queryLocalInterface finds the object attached in the constructor only when the
			// binder lives in this process, and calls then go straight to the implementation with
			// no Parcel marshalling. For a remote binder it returns null, and the binder is
			// wrapped in a Proxy that marshals every call.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IJniApiBinder))
				return (IJniApiBinder) iin;
			else
				return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			// The Stub is its own Binder, so this instance is what gets handed to other processes.
			return this;
		}

		// reply是服务端向客户端发的信息，data是客户端想服务端传的信息
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Each case follows the same sequence. It checks the token, reads the arguments in the
			// Proxy's write order and allocates output buffers from the lengths the Proxy sent. It
			// then calls the abstract method and writes the no-exception header, the int result
			// and the outputs in the order the Proxy reads them. Returning true tells Binder the
			// code was handled.
			switch(code) {
			// INTERFACE_TRANSACTION is the framework's descriptor query. Answering with DESCRIPTOR
			// lets a client learn which interface this binder implements.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
				
			case TRANSACTION_GetVersion:
				{
					int rlt = 0;
					// enforceInterface consumes the token the Proxy wrote with writeInterfaceToken
					// and throws SecurityException if it does not match DESCRIPTOR. A call meant
					// for another interface therefore never reaches the reads below.
					data.enforceInterface(DESCRIPTOR);
					// The Proxy sends the caller's array lengths, not their contents, and -1 means
					// the caller passed null, so the implementation receives null. Example: a
					// caller with byte[32] and int[1] sends 32 and 1, and the implementation gets
					// new byte[32] and new int[1], both zero-filled.
					int nVersionLen = data.readInt();
					byte[] version = nVersionLen < 0 ? null : new byte[nVersionLen];
					int len = data.readInt();
					int[] pVersionLen = len < 0 ? null : new int[len];
					rlt = GetVersion(version, pVersionLen);
					// The no-exception header must come before every other reply field, because
					// the Proxy's readException consumes it before reading rlt.
					reply.writeNoException();
					reply.writeInt(rlt);
					// The arrays go back at the sizes the caller sent. The Proxy's readByteArray
					// and readIntArray copy into the caller's own arrays and require equal
					// lengths, and this is what lets those copies succeed.
					reply.writeByteArray(version);
					reply.writeIntArray(pVersionLen);
					return true;
				}
			case TRANSACTION_EnumDev:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);

					// flag is read first and the output length second, matching the Proxy. The
					// int[] DevName is output only and starts zero-filled.
					int flag = data.readInt();
					int nDevNameLen = data.readInt();
					int[] DevName = nDevNameLen < 0 ? null : new int[nDevNameLen];
					rlt = EnumDev(flag, DevName);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeIntArray(DevName);
					return true;
				}
			case TRANSACTION_OpenDev:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// A Java long cannot carry a result back, so the handle output travels as a
					// long[] whose length the Proxy sent. The implementation writes into this
					// array, and the whole array is returned.
					int devNum = data.readInt();
					int hDeviceLen = data.readInt();
					long[] hDevice = hDeviceLen < 0 ? null : new long[hDeviceLen];
					rlt = OpenDev(devNum, hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeLongArray(hDevice);
					return true;
				}
			case TRANSACTION_OpenDevByName:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// createByteArray rebuilds the array the Proxy wrote with writeByteArray, and
					// a null written there comes back as null. Unlike output buffers, input arrays
					// travel with their contents.
					byte[] DevName = data.createByteArray();
					int hDeviceLen = data.readInt();
					long[] hDevice = hDeviceLen < 0 ? null : new long[hDeviceLen];

					rlt = OpenDevByName(DevName, hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeLongArray(hDevice);
					return true;
				}
			case TRANSACTION_OpenDevByNameEx:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// Same wire layout as OpenDevByName, with only the code and the called method
					// differing. If the layout changes, both cases and both Proxy methods must
					// change together.
					byte[] DevName = data.createByteArray();
					int hDeviceLen = data.readInt();
					long[] hDevice = hDeviceLen < 0 ? null : new long[hDeviceLen];
					rlt = OpenDevByNameEx(DevName, hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeLongArray(hDevice);
					return true;
				}
			case TRANSACTION_CloseDev:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// The handle arrives as a plain long, of the kind the open operations return
					// in their long[] output. The only reply is the status int.
					long hDevice = data.readLong();
					rlt = CloseDev(hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_LockDev:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// LockDev and UnlockDev share CloseDev's layout: one long in, one status int
					// out.
					long hDevice = data.readLong();
					rlt = LockDev(hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_UnlockDev:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long hDevice = data.readLong();
					rlt = UnlockDev(hDevice);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_Transmit:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					// Reads the handle, the command bytes and the separate commandLen int, then
					// two output lengths. commandLen is passed through as sent and is not compared
					// with command.length here.
					long hDevice = data.readLong();
					byte[] command = data.createByteArray();
					int commandLen = data.readInt();
					int len = data.readInt();
					// response and responseLen are sized by the caller, so byte[258] and int[1]
					// arrive as 258 and 1. The whole 258-byte buffer is returned however many
					// bytes the implementation filled.
					byte[] response = len < 0 ? null : new byte[len];
					len = data.readInt();
					int[] responseLen = len < 0 ? null : new int[len];

					rlt = Transmit(hDevice, command, commandLen, response, responseLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(response);
					reply.writeIntArray(responseLen);
					return true;
				}
			case TRANSACTION_GetDevInfo:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// The caller's XDJA_DEVINFO object does not cross the process boundary, so an
					// empty one is built here for the implementation to fill. The Proxy later
					// copies the returned fields into the caller's object.
					XDJA_DEVINFO dev = new XDJA_DEVINFO();
					rlt = GetDevInfo(handle, dev);
					reply.writeNoException();
					reply.writeInt(rlt);
					// dev was just constructed, so this branch writes the presence flag 1 followed
					// by the struct. Flag 1 given to writeToParcel is
					// PARCELABLE_WRITE_RETURN_VALUE, which marks the write as a return value.
					if (dev != null) {
						reply.writeInt(1);
						dev.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			case TRANSACTION_ActivateCard:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// The activation bytes and their length arrive as separate fields, so len can
					// differ from the array length. The status int is the only reply.
					byte[] activation = data.createByteArray();
					int len = data.readInt();
					rlt = ActivateCard(handle, activation, len);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_GetActivateState:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// There is no output array, so whatever state the implementation reports has
					// to be carried in the returned int.
					rlt = GetActivateState(handle);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_ChangePIN:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Fields are read in this order: handle, PIN type, old PIN bytes, old length,
					// new PIN bytes, new length. The local named type holds the array the Proxy
					// wrote as OldPIN, and pin holds NewPIN.
					int PinType = data.readInt();
					byte[] type = data.createByteArray();
					int OldPinLen = data.readInt();
					byte[] pin = data.createByteArray();
					int NewPinLen = data.readInt();
					rlt = ChangePIN(handle, PinType, type, OldPinLen, pin, NewPinLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_GetPinTryCount:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					int PinType = data.readInt();
					// With no output array, the count comes back only as the returned int.
					rlt = GetPinTryCount(handle, PinType);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_VerifyPIN:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					int PinType = data.readInt();
					// type holds the PIN bytes the Proxy wrote as pPin, and PinLen follows as a
					// separate int.
					byte[] type = data.createByteArray();
					int PinLen = data.readInt();
					rlt = VerifyPIN(handle, PinType, type, PinLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_UnlockPIN:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Six fields are read in this order: handle, PIN type, new PIN, its length,
					// administration key, its length. The locals pin and AdminPinLen hold the
					// administration key and its length.
					int PinType = data.readInt();
					byte[] type = data.createByteArray();
					int PinLen = data.readInt();
					byte[] pin = data.createByteArray();
					int AdminPinLen = data.readInt();
					rlt = UnlockPIN(handle, PinType, type, PinLen, pin, AdminPinLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_ReloadPIN:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Same layout as UnlockPIN under its own code. The interface names the second
					// argument FIfileID while the Proxy calls it PIN_TYPE, but both occupy the
					// same int slot.
					int PinType = data.readInt();
					byte[] type = data.createByteArray();
					int PinLen = data.readInt();
					byte[] pin = data.createByteArray();
					int AdminPinLen = data.readInt();
					rlt = ReloadPIN(handle, PinType, type, PinLen, pin, AdminPinLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_SelectFile:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// The file identifier is a single byte array with no separate length field, so
					// its array length is the only size information.
					byte[] file = data.createByteArray();
					rlt = SelectFile(handle, file);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}

			case TRANSACTION_DeleteFile:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Same layout as SelectFile: a handle plus one byte array in, and only the
					// status out.
					byte[] FileID = data.createByteArray();
					rlt = DeleteFile(handle, FileID);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_CreateFile:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// The Proxy writes 1 and then the XDJA_FILE fields when it has an object, and
					// a lone 0 otherwise. When the caller passed null, the implementation receives
					// null.
					XDJA_FILE xdja_file = data.readInt() != 0 ? // 如果等于1，则说明data中有值，否则没有
							XDJA_FILE.CREATOR.createFromParcel(data) : null;
					rlt = CreateFile(handle, xdja_file);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}

			case TRANSACTION_ReadFile:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] FileID = data.createByteArray();
					// FileOffset and FileLen describe the read, while the buffer length is sent
					// separately. For example, offset 0, length 128 and a byte[128] buffer
					// allocate byte[128] here, and the full buffer is returned.
					int FileOffset = data.readInt();
					int FileLen = data.readInt();
					int len = data.readInt();
					byte[] buffer = len < 0 ? null : new byte[len];
					rlt = ReadFile(handle, FileID, FileOffset, FileLen, buffer);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(buffer);
					return true;
				}
			case TRANSACTION_WriteFile:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] FileID = data.createByteArray();
					int FileOffset = data.readInt();
					int FileLen = data.readInt();
					// Unlike ReadFile, the data buffer travels with its contents and only the
					// status is returned. FileLen and buffer.length are independent values chosen
					// by the caller.
					byte[] buffer = data.createByteArray();
					rlt = WriteFile(handle, FileID, FileOffset, FileLen, buffer);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_ReadSm2PubKey:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] KeyBlockName = data.createByteArray();
					// The key object is created here, filled by the implementation and sent back
					// behind a presence flag of 1. The Proxy then reads those fields into the
					// caller's own XDJA_SM2_PUBKEY.
					XDJA_SM2_PUBKEY pKey = new XDJA_SM2_PUBKEY();
					rlt = ReadSm2PubKey(handle, KeyBlockName, pKey);
					reply.writeNoException();
					reply.writeInt(rlt);
					if (pKey != null) {
						reply.writeInt(1);
						pKey.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			case TRANSACTION_ReadCert:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// SignFlag is an input, while cert and CertLen are outputs sized by the
					// caller. For example, byte[2048] and int[1] arrive as 2048 and 1.
					byte[] SignFlag = data.createByteArray();
					int len = data.readInt();
					byte[] cert = len < 0 ? null : new byte[len];
					len = data.readInt();
					int[] CertLen = len < 0 ? null : new int[len];

					rlt = ReadCert(handle, SignFlag, cert, CertLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(cert);
					reply.writeIntArray(CertLen);
					return true;
				}

			case TRANSACTION_WriteCert:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] SignFlag = data.createByteArray();
					// The certificate bytes are followed by CertLen as its own int, which reaches
					// the implementation without any check against cert.length here.
					byte[] cert = data.createByteArray();
					int CertLen = data.readInt();
					rlt = WriteCert(handle, SignFlag, cert, CertLen);
					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_GenRandom:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// RndLen is the requested count and len is the buffer length, and both come
					// from the caller. Asking for 16 bytes with a byte[16] buffer sends 16 and 16
					// and returns a 16-byte array.
					int RndLen = data.readInt();
					int len = data.readInt();
					byte[] rnd = len < 0 ? null : new byte[len];
					rlt = GenRandom(handle, RndLen, rnd);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(rnd);
					return true;
				}
			case TRANSACTION_AESKEY:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Fields are read in this order: key and key length, the chaining data (named
					// iv here) and its length, the operation int, the output length, and last the
					// mac array. This mirrors the Proxy's writes exactly.
					byte[] key = data.createByteArray();
					int len = data.readInt();
					byte[] iv = data.createByteArray();
					int ivLen = data.readInt();
					int iOperation = data.readInt();
					int cryptdataLen = data.readInt();
					// cryptData is output only and sized by the caller. mac arrives with its
					// contents and is written back after the call, so it works as an in-out
					// buffer.
					byte[] cryptData = cryptdataLen < 0 ? null : new byte[cryptdataLen];
					byte[] mac = data.createByteArray();

					rlt = AESKEY(handle, key, len, iv, ivLen, iOperation, cryptData, mac);
					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(cryptData);
					reply.writeByteArray(mac);
					return true;
				}
			case TRANSACTION_SM1:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] key = data.createByteArray();
					int keyLen = data.readInt();
					int operationMode = data.readInt();
					// The output length is read before the single byte M and the input array,
					// matching the Proxy.
					int len = data.readInt();
					byte[] dataOut = len < 0 ? null : new byte[len];
					byte M = data.readByte();
					byte[] dataIn = data.createByteArray();

					rlt = SM1(handle, key, keyLen, operationMode, dataOut, M, dataIn);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(dataOut);
					// dataIn is written back after dataOut, which makes it in-out from the
					// caller's view. Changing the order on either side would copy bytes into the
					// wrong array, or make readByteArray throw on mismatched lengths.
					reply.writeByteArray(dataIn);
					return true;
				}
			case TRANSACTION_SM1KEY:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] key = data.createByteArray();
					// key and seed arrive with their contents, cryLen and operationMode as ints,
					// cdata as an output length only, and mac with its contents. Both cdata and
					// mac go back in the reply.
					byte[] seed = data.createByteArray();
					int cryLen = data.readInt();
					int operationMode = data.readInt();
					int len = data.readInt();
					byte[] cdata = len < 0 ? null : new byte[len];
					byte[] mac = data.createByteArray();

					rlt = SM1KEY(handle, key, seed, cryLen, operationMode, cdata, mac);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(cdata);
					reply.writeByteArray(mac);
					return true;
				}
			case TRANSACTION_SM4KEY:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Identical layout to SM1KEY under a separate code, so both cases and both
					// Proxy methods must change together.
					byte[] key = data.createByteArray();
					byte[] seed = data.createByteArray();
					int cryLen = data.readInt();
					int operationMode = data.readInt();
					int len = data.readInt();
					byte[] cdata = len < 0 ? null : new byte[len];
					byte[] mac = data.createByteArray();

					rlt = SM4KEY(handle, key, seed, cryLen, operationMode, cdata, mac);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(cdata);
					reply.writeByteArray(mac);
					return true;
				}

			case TRANSACTION_GenRSAKeyPair:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// nModulusBits, seed and nExponent are inputs. The public and private key
					// objects are created here for the implementation to fill.
					int nModulusBits = data.readInt();
					byte[] seed = data.createByteArray();
					byte[] nExponent = data.createByteArray();

					XDJA_RSA_PUBKEY pKey = new XDJA_RSA_PUBKEY();
					XDJA_RSA_PRIKEY pKey1 = new XDJA_RSA_PRIKEY();

					rlt = GenRSAKeyPair(handle, nModulusBits, seed, nExponent, pKey, pKey1);

					reply.writeNoException();
					reply.writeInt(rlt);

					// The public key block and its flag always precede the private key block, and
					// the Proxy reads the two flags in the same order.
					if (pKey != null) {
						reply.writeInt(1);
						pKey.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}

					if (pKey1 != null) {
						reply.writeInt(1);
						pKey1.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			case TRANSACTION_RSAPubKeyCalc:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					byte[] input_data = data.createByteArray();
					// The public key is optional on the wire. A flag of 0 gives the implementation
					// null, and a nonzero flag is followed by the XDJA_RSA_PUBKEY fields, rebuilt
					// through its CREATOR.
					XDJA_RSA_PUBKEY pKey = data.readInt() != 0 ? // 如果等于1，则说明data中有值，否则没有
							XDJA_RSA_PUBKEY.CREATOR.createFromParcel(data) : null;

					// mac and iOperation follow the key, then the two output lengths. mac is an
					// input here and is not returned.
					byte[] mac = data.createByteArray();
					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_dataLen = len < 0 ? null : new int[len];

					rlt = RSAPubKeyCalc(handle, input_data, pKey, mac, iOperation, output_data,
							output_dataLen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_dataLen);
					return true;
				}
			case TRANSACTION_RSAPriKeyCalc:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Instead of a key object, this call names a key block with the bKeyBlockName
					// bytes. Its outputs follow the same length-then-allocate pattern as
					// RSAPubKeyCalc.
					byte[] input_data = data.createByteArray();
					byte[] bKeyBlockName = data.createByteArray();

					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_dataLen = len < 0 ? null : new int[len];

					rlt = RSAPriKeyCalc(handle, input_data, bKeyBlockName, iOperation, output_data,
							output_dataLen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_dataLen);
					return true;
				}
			case TRANSACTION_GetSM2Id:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();

					// value and value_len are both output only. With byte[64] and int[1] the Proxy
					// sends 64 and 1 and gets back arrays of those sizes.
					int len = data.readInt();
					byte[] value = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] value_len = len < 0 ? null : new int[len];

					rlt = GetSM2Id(handle, value, value_len);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(value);
					reply.writeIntArray(value_len);
					return true;
				}
			case TRANSACTION_GetSM2Param:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();

					// As in GetDevInfo, the object is built empty here and returned behind a
					// presence flag.
					XDJA_SM2_PARAM param = new XDJA_SM2_PARAM();
					rlt = GetSM2Param(handle, param);

					reply.writeNoException();
					reply.writeInt(rlt);
					if (param != null) {
						reply.writeInt(1);
						param.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			case TRANSACTION_GenSM2KeyPair:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();

					// The inputs are the key block name and the pwd bytes. The public and private
					// key objects are created here and written back in that order, each behind a
					// presence flag.
					byte[] bKeyBlockName = data.createByteArray();
					byte[] pwd = data.createByteArray();

					XDJA_SM2_PUBKEY PubKey = new XDJA_SM2_PUBKEY();
					XDJA_SM2_PRIKEY PriKey = new XDJA_SM2_PRIKEY();

					rlt = GenSM2KeyPair(handle, bKeyBlockName, pwd, PubKey, PriKey);

					reply.writeNoException();
					reply.writeInt(rlt);

					if (PubKey != null) {
						reply.writeInt(1);
						PubKey.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}

					if (PriKey != null) {
						reply.writeInt(1);
						PriKey.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
			case TRANSACTION_SM2Encrypt:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Reads the key block name, an optional public key behind its flag, the mac
					// array, iOperation and the two output lengths. mac is passed as an input
					// only.
					byte[] bKeyBlockName = data.createByteArray();

					XDJA_SM2_PUBKEY pKey = data.readInt() != 0 ? // 如果等于1，则说明data中有值，否则没有
							XDJA_SM2_PUBKEY.CREATOR.createFromParcel(data) : null;

					byte[] mac = data.createByteArray();
					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_datalen = len < 0 ? null : new int[len];

					rlt = SM2Encrypt(handle, bKeyBlockName, pKey, mac, iOperation, output_data,
							output_datalen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_datalen);
					return true;
				}
			case TRANSACTION_SM2EncryptGM:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Same layout as SM2Encrypt under its own code; only the called method
					// differs.
					byte[] bKeyBlockName = data.createByteArray();

					XDJA_SM2_PUBKEY pKey = data.readInt() != 0 ? // 如果等于1，则说明data中有值，否则没有
							XDJA_SM2_PUBKEY.CREATOR.createFromParcel(data) : null;

					byte[] mac = data.createByteArray();
					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_datalen = len < 0 ? null : new int[len];

					rlt = SM2EncryptGM(handle, bKeyBlockName, pKey, mac, iOperation, output_data,
							output_datalen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_datalen);
					return true;
				}
			case TRANSACTION_SM2Decrypt:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// No key object is sent. The key block name and the en_data bytes are the
					// inputs, and the outputs are allocated from the caller's lengths.
					byte[] bKeyBlockName = data.createByteArray();

					byte[] en_data = data.createByteArray();
					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_datalen = len < 0 ? null : new int[len];

					rlt = SM2Decrypt(handle, bKeyBlockName, en_data, iOperation, output_data,
							output_datalen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_datalen);
					return true;
				}
			case TRANSACTION_SM2DecryptGM:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Same layout as SM2Decrypt, routed by its own code to SM2DecryptGM.
					byte[] bKeyBlockName = data.createByteArray();

					byte[] en_data = data.createByteArray();
					int iOperation = data.readInt();

					int len = data.readInt();
					byte[] output_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] output_datalen = len < 0 ? null : new int[len];

					rlt = SM2DecryptGM(handle, bKeyBlockName, en_data, iOperation, output_data,
							output_datalen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(output_data);
					reply.writeIntArray(output_datalen);
					return true;
				}
			case TRANSACTION_SM2Sign:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Seven fields follow the handle, in the Proxy's order: key block name, pwd,
					// iOperation, input data, its separate length, the signature buffer length and
					// the length-array length.
					byte[] bKeyBlockName = data.createByteArray();
					byte[] pwd = data.createByteArray();
					int iOperation = data.readInt();
					byte[] input_data = data.createByteArray();
					int inputteLen = data.readInt();

					int len = data.readInt();
					byte[] signature_data = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] signature_datalen = len < 0 ? null : new int[len];

					rlt = SM2Sign(handle, bKeyBlockName, pwd, iOperation, input_data, inputteLen,
							signature_data, signature_datalen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(signature_data);
					reply.writeIntArray(signature_datalen);
					return true;
				}
			case TRANSACTION_SM2SignVerify:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// Every argument is an input: hash with its length, an optional public key
					// behind a flag, SignData with its length, and the signature bytes. Only rlt
					// is returned, so it alone carries the outcome.
					byte[] hash = data.createByteArray();
					int hashLen = data.readInt();
					XDJA_SM2_PUBKEY pKey = data.readInt() != 0 ? // 如果等于1，则说明data中有值，否则没有
							XDJA_SM2_PUBKEY.CREATOR.createFromParcel(data) : null;

					byte[] SignData = data.createByteArray();
					int SignDataLen = data.readInt();
					byte[] signature = data.createByteArray();

					rlt = SM2SignVerify(handle, hash, hashLen, pKey, SignData, SignDataLen, signature);

					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			case TRANSACTION_SM3:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// data2 and ierlen are the input and its length. dagest is an output sized by
					// the caller, so byte[32] sends 32 and returns a 32-byte array.
					byte[] data2 = data.createByteArray();
					int ierlen = data.readInt();

					int len = data.readInt();
					byte[] dagest = len < 0 ? null : new byte[len];

					rlt = SM3(handle, data2, ierlen, dagest);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(dagest);
					return true;
				}
			case TRANSACTION_GetTFMountPath:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();

					// Like GetSM2Id, both the path buffer and its int array are outputs sized by
					// the caller.
					int len = data.readInt();
					byte[] MountPath = len < 0 ? null : new byte[len];

					len = data.readInt();
					int[] MountPathLen = len < 0 ? null : new int[len];

					rlt = GetTFMountPath(handle, MountPath, MountPathLen);

					reply.writeNoException();
					reply.writeInt(rlt);
					reply.writeByteArray(MountPath);
					reply.writeIntArray(MountPathLen);
					return true;
				}
			case TRANSACTION_ActivateCardByURL:
				{
					int rlt = 0;
					data.enforceInterface(DESCRIPTOR);
					long handle = data.readLong();
					// readString pairs with the Proxy's writeString, so the URL arrives as a
					// String, and as null if the caller passed null.
					String url = data.readString();

					rlt = ActivateCardByURL(handle, url);

					reply.writeNoException();
					reply.writeInt(rlt);
					return true;
				}
			default:
				// Codes this switch does not know, such as framework dump requests, go to Binder's
				// own onTransact, which returns false for codes it does not recognise.
				return super.onTransact(code, data, reply, flags);
			}
		}

		/**
		 * Client side, returned by asInterface for a binder in another process. Each method
		 * obtains two pooled Parcels, writes DESCRIPTOR and then the arguments, and calls transact
		 * synchronously. It then checks for a remote exception, reads the int result, copies
		 * outputs into the caller's arrays or objects, and recycles both Parcels.
		 */
		static class Proxy implements IJniApiBinder {
			/**
			 * The remote binder that every call goes through, fixed at construction.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				// Returns the remote binder rather than this Proxy, so writing the interface into
				// another Parcel sends the underlying binder.
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				// Answers from the local constant without a remote call; the server answers
				// INTERFACE_TRANSACTION with the same string.
				return DESCRIPTOR;
			}

			/**
			 * 获取版本信息
			 * 
			 * @param Version 获取的版本  
			 * @param nVersionLen 版本长度
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int GetVersion(byte[] Version, int[] nVersionLen) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					// Only the output arrays' lengths are sent. Null becomes -1, so the Stub
					// passes null to the implementation rather than an empty array.
					if (Version == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(Version.length);
					}
					if (nVersionLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(nVersionLen.length);
					}
					// Flags 0 make this a blocking two-way call, so reply is filled before
					// transact returns. A dead remote process makes transact throw a
					// RemoteException.
					mRemote.transact(Stub.TRANSACTION_GetVersion, data, reply, 0);// 调用出具体实现类的函数
					// readException rethrows any exception the server side recorded in the reply
					// header. On the normal path it consumes the header written by
					// writeNoException, leaving rlt next.
					reply.readException();
					rlt = reply.readInt();
					// readByteArray copies into the caller's existing array and requires the
					// returned length to equal its length. That holds because the Stub allocated
					// exactly the length sent above.
					reply.readByteArray(Version);
					reply.readIntArray(nVersionLen);

				}finally {
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 枚举设备
			 * 
			 * @param flag  设备类型  
			 */
			@Override
			public int EnumDev(int flag, int[] DevName) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					
					// flag is written before the array length, matching the Stub's read order.
					data.writeInt(flag);
					if (DevName == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(DevName.length);
					}
					mRemote.transact(Stub.TRANSACTION_EnumDev, data, reply, 0);// 调用出具体实现类的函数
					reply.readException();

					rlt = reply.readInt();
					// The implementation's values land in the caller's DevName array, whose length
					// the caller fixed.
					reply.readIntArray(DevName);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 打开设备
			 * 
			 * @param devNum  设备号 
			 * @param hDevice 返回的句柄
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int OpenDev(int devNum, long[] hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(devNum);
					if (hDevice == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(hDevice.length);
					}

					mRemote.transact(Stub.TRANSACTION_OpenDev, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					// The handle lands in the caller's hDevice array. Later calls such as CloseDev
					// take it back as a plain long.
					reply.readLongArray(hDevice);

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 打开设备级联使用
			 * 
			 * @param DevName  设备名 
			 * @param hDevice  返回的句柄 
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int OpenDevByName(byte[] DevName, long[] hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The name travels with its contents, while hDevice contributes only its
					// length.
					data.writeByteArray(DevName);

					if (hDevice == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(hDevice.length);
					}
					mRemote.transact(Stub.TRANSACTION_OpenDevByName, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readLongArray(hDevice);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 打开设备，可用于级联
			 * 
			 * @param DevName  设备名 
			 * @param hDevice  返回的句柄 
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int OpenDevByNameEx(byte[] DevName, long[] hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(DevName);

					if (hDevice == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(hDevice.length);
					}
					// Differs from OpenDevByName only in the transaction code it sends.
					mRemote.transact(Stub.TRANSACTION_OpenDevByNameEx, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readLongArray(hDevice);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 设备关闭
			 * 
			 * @param hDevice  设备句柄 
			 * 	@return 0x00000000成功，其它失败 
			 */
			@Override
			public int CloseDev(long hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// One long is the whole request. The reply holds only the no-exception header
					// and the status.
					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_CloseDev, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 设备加锁
			 * 
			 * @param hDevice 设备句柄 
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int LockDev(long hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_LockDev, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 设备解锁
			 * 
			 * @param hDevice 设备句柄 
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int UnlockDev(long hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_UnlockDev, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 传透指令
			 * 
			 * @param hDevice  设备句柄 
			 * @param command  APDU Command  
			 * @param commandLen  command长度 
			 * @param response  APDU response 
			 * @param responseLen  response长度
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int Transmit(long hDevice, byte[] command, int commandLen, byte[] response,
					int[] responseLen) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(command);
					// commandLen is sent as given rather than derived from command.length, so it
					// may differ from the array's size.
					data.writeInt(commandLen);

					// response and responseLen are outputs, and only their sizes cross. For
					// example, byte[258] and int[1] send 258 and 1.
					if (response == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(response.length);
					}

					if (responseLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(responseLen.length);
					}

					mRemote.transact(Stub.TRANSACTION_Transmit, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					// The Stub returns arrays of exactly the sizes sent, so the copies into
					// response and then responseLen line up in this order.
					reply.readByteArray(response);
					reply.readIntArray(responseLen);

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 获取设备信息
			 * 
			 * @param hDevice  设备句柄 
			 *  @param DevInfo  设备信息    
			 */
			@Override
			public int GetDevInfo(long hDevice, XDJA_DEVINFO DevInfo) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_GetDevInfo, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					// A nonzero flag means the struct's fields follow, and they are read into the
					// caller's DevInfo, so DevInfo has to be a real object. A zero flag leaves it
					// unchanged.
					if (reply.readInt() != 0) {
						DevInfo.readFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 设备激活
			 * 
			 * @param hDevice  设备句柄 
			 * @param activation  激活码 
			 * @param nLen  长度
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int ActivateCard(long hDevice, byte[] activation, int nLen)
					throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(activation);
					// nLen travels as its own int after the bytes, so it is not tied to
					// activation.length.
					data.writeInt(nLen);

					mRemote.transact(Stub.TRANSACTION_ActivateCard, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * 获取激活状态
			 * 
			 * @param hDevice 设备句柄 
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int GetActivateState(long hDevice) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_GetActivateState, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					// The returned int is the only result of this call.
					rlt = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * PIN修改
			 * 
			 * @param hDevice 设备句柄 
			 * @param PIN_TYPE PIN 类型   
			 * @param OldPIN   原始PIN码
			 * @param OldPINLen 原始PIN码长度
			 * @param NewPIN  新的PIN码 
			 * @param NewPINLen  新的PIN码长度
			 * @return 0x00000000成功，其它失败 
			 */
			@Override
			public int ChangePIN(long hDevice, int PIN_TYPE, byte[] OldPIN, int OldPINLen,
					byte[] NewPIN, int NewPINLen) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					// The write order is PIN type, old PIN, old length, new PIN, new length, which
					// is the order the Stub reads into its locals. Swapping two writes here would
					// swap the old and new PIN on the server.
					data.writeInt(PIN_TYPE);
					data.writeByteArray(OldPIN);
					data.writeInt(OldPINLen);
					data.writeByteArray(NewPIN);
					data.writeInt(NewPINLen);

					mRemote.transact(Stub.TRANSACTION_ChangePIN, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 获取PIN剩余次数
			 * 
			 * @param hDevice 设备句柄 
			 * @param PIN_TYPE  PIN类型    
			 */
			@Override
			public int GetPinTryCount(long hDevice, int PIN_TYPE) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeInt(PIN_TYPE);

					mRemote.transact(Stub.TRANSACTION_GetPinTryCount, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * PIN校验
			 * 
			 * @param hDevice 设备句柄 
			 * @param PIN_TYPE  PIN 类型    
			 * @param pPin  输入的PIN值 
			 * @param PinLen  PIN长度  
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int VerifyPIN(long hDevice, int PIN_TYPE, byte[] pPin, int PinLen)
					throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeInt(PIN_TYPE);
					// The PIN bytes and PinLen are written as separate fields, so PinLen is not
					// derived from pPin.length.
					data.writeByteArray(pPin);
					data.writeInt(PinLen);

					mRemote.transact(Stub.TRANSACTION_VerifyPIN, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * PIN解锁
			 * 
			 * @param hDevice  设备句柄 
			 * @param PIN_TYPE  PIN类型   
			 * @param newPIN  新的PIN值 
			 * @param newPINLen 新的PIN值长度  
			 * @param administrationKey  管理密钥  
			 * @param administrationKeyLen  管理密钥长度  
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int UnlockPIN(long hDevice, int PIN_TYPE, byte[] newPIN, int newPINLen,
					byte[] administrationKey, int administrationKeyLen) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeInt(PIN_TYPE);
					// newPIN and its length come before administrationKey and its length. The Stub
					// reads them into pin and AdminPinLen in that same position.
					data.writeByteArray(newPIN);
					data.writeInt(newPINLen);
					data.writeByteArray(administrationKey);
					data.writeInt(administrationKeyLen);

					mRemote.transact(Stub.TRANSACTION_UnlockPIN, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * PIN重载
			 * 
			 * @param hDevice   设备句柄 
			 * @param PIN_TYPE  PIN类型    
			 * @param newPIN  新的PIN  
			 * @param newPINLen 新的PIN值长度  
			 * @param administrationKey  管理密钥  
			 * @param administrationKeyLen 管理密钥长度  
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int ReloadPIN(long hDevice, int PIN_TYPE, byte[] newPIN, int newPINLen,
					byte[] administrationKey, int administrationKeyLen) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeInt(PIN_TYPE);
					data.writeByteArray(newPIN);
					data.writeInt(newPINLen);
					data.writeByteArray(administrationKey);
					data.writeInt(administrationKeyLen);

					// Sends the same six fields as UnlockPIN, but under TRANSACTION_ReloadPIN,
					// which selects ReloadPIN on the server.
					mRemote.transact(Stub.TRANSACTION_ReloadPIN, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 选择文件
			 * 
			 * @param hDevice    设备句柄 
			 * @param FileName   文件名
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int SelectFile(long hDevice, byte[] FileName) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(FileName);

					mRemote.transact(Stub.TRANSACTION_SelectFile, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 删除文件
			 * 
			 * @param hDevice   设备句柄 
			 * @param FileID  文件ID
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int DeleteFile(long hDevice, byte[] FileID) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(FileID);

					mRemote.transact(Stub.TRANSACTION_DeleteFile, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 文件建立
			 * 
			 * @param hDevice   设备句柄 
			 * @param FileInfo  文件信息 
			 * @return  0x00000000成功，其它失败 
			 */

			@Override
			public int CreateFile(long hDevice, XDJA_FILE FileInfo) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					// A present description is marked with 1 before its fields, and an absent one
					// with a lone 0, which is the form the Stub's CreateFile case expects. Flags 0
					// mark this as an argument, not a return value.
					if (FileInfo != null) {
						data.writeInt(1);
						FileInfo.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					mRemote.transact(Stub.TRANSACTION_CreateFile, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 读文件
			 * 
			 * @param hDevice   设备句柄 
			 * @param FileID  文件ID  
			 * @param FileOffset  文件偏移 
			 * @param FileLen  文件长度
			 * @param FileData  文件数据
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int ReadFile(long hDevice, byte[] FileID, int FileOffset, int FileLen,
					byte[] FileData) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(FileID);
					data.writeInt(FileOffset);
					data.writeInt(FileLen);
					// Only the buffer's length is sent. For example, FileOffset 16, FileLen 64 and
					// byte[64] send 16, 64 and 64, and the reply is copied over all 64 bytes of
					// FileData.
					if (FileData == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(FileData.length);
					}

					mRemote.transact(Stub.TRANSACTION_ReadFile, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(FileData);

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;

			}

			/**
			 * 写文件
			 * 
			 * @param hDevice   设备句柄 
			 * @param FileID  文件ID  
			 * @param FileOffset  文件偏移  
			 * @param FileLen 文件长度
			 * @param FileData  写入的数据 
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int WriteFile(long hDevice, byte[] FileID, int FileOffset, int FileLen,
					byte[] FileData) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(FileID);
					data.writeInt(FileOffset);
					data.writeInt(FileLen);
					// The data is sent whole and only the status comes back, so the caller's
					// FileData is not modified.
					data.writeByteArray(FileData);

					mRemote.transact(Stub.TRANSACTION_WriteFile, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 读SM2签名公钥
			 * 
			 * @param hDevice   设备句柄 
			 * @param KeyBlockName  存储名 
			 * @param pKey  签名公钥结构
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int ReadSm2PubKey(long hDevice, byte[] KeyBlockName, XDJA_SM2_PUBKEY pKey)
					throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(KeyBlockName);

					mRemote.transact(Stub.TRANSACTION_ReadSm2PubKey, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					// The returned key fields are read into the caller's pKey when the flag is
					// nonzero, so pKey has to be an object supplied by the caller.
					if (reply.readInt() != 0) {
						pKey.readFromParcel(reply);
					}

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * 读数字证书
			 * 
			 * @param hDevice   设备句柄 
			 * @param SignFlag  签名印章标志 
			 * @param cert  证书 
			 * @param pcertLen  证书长度 
			 * @return  0x00000000成功，其它失败 
			 */
			@Override
			public int ReadCert(long hDevice, byte[] SignFlag, byte[] cert, int[] pcertLen)
					throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(SignFlag);

					// cert and pcertLen are outputs. Sending their lengths lets the Stub allocate
					// matching buffers, for example byte[1024] and int[1].
					if (cert == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(cert.length);
					}

					if (pcertLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(pcertLen.length);
					}

					mRemote.transact(Stub.TRANSACTION_ReadCert, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					// cert is read before pcertLen because the Stub writes them in that order.
					reply.readByteArray(cert);
					reply.readIntArray(pcertLen);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends the handle, SignFlag, the certificate bytes and certLen in that order, and
			 * reads back only the status. None of the caller's arrays are changed.
			 */
			@Override
			public int WriteCert(long hDevice, byte[] SignFlag, byte[] cert, int certLen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(SignFlag);
					data.writeByteArray(cert);
					data.writeInt(certLen);

					mRemote.transact(Stub.TRANSACTION_WriteCert, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends RndLen, the count to request, then the length of the Rnd buffer. The returned
			 * buffer is copied into Rnd, so Rnd must already have the size the caller wants back.
			 */
			@Override
			public int GenRandom(long hDevice, int RndLen, byte[] Rnd) throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeInt(RndLen);

					if (Rnd == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(Rnd.length);
					}

					mRemote.transact(Stub.TRANSACTION_GenRandom, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(Rnd);

				} finally {
					reply.recycle();
					data.recycle();
				}

				return rlt;
			}

			/**
			 * Packs key, the chaining data and their lengths, iOperation, the cryptData length and
			 * the mac contents. After the call both cryptData and mac are overwritten from the
			 * reply, so mac acts as an in-out buffer.
			 */
			@Override
			public int AESKEY(long hDevice, byte[] key, int keyLen, byte[] nCipherChainData,
					int nCipherChainLen, int iOperation, byte[] cryptData, byte[] mac)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeByteArray(key);
					data.writeInt(keyLen);
					data.writeByteArray(nCipherChainData);
					data.writeInt(nCipherChainLen);
					data.writeInt(iOperation);
					if (cryptData == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(cryptData.length);
					}
					// mac is sent with its contents after the cryptData length, matching the
					// Stub's read order.
					data.writeByteArray(mac);

					mRemote.transact(Stub.TRANSACTION_AESKEY, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(cryptData);
					reply.readByteArray(mac);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends key, keyLen, operationMode, the dataOut length, the byte M and the dataIn
			 * contents. The reply overwrites dataOut and then dataIn, so the caller's dataIn may
			 * change.
			 */
			@Override
			public int SM1(long hDevice, byte[] key, int keyLen, int operationMode, byte[] dataOut,
					byte M, byte[] dataIn) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(key);
					data.writeInt(keyLen);
					data.writeInt(operationMode);
					if (dataOut == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(dataOut.length);
					}
					// M goes after the dataOut length and before dataIn, the position where the
					// Stub's readByte expects it.
					data.writeByte(M);
					data.writeByteArray(dataIn);

					mRemote.transact(Stub.TRANSACTION_SM1, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(dataOut);
					reply.readByteArray(dataIn);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * key and seed travel with their contents, cdata only by length, and mac with its
			 * contents. On return both cdata and mac are overwritten from the reply.
			 */
			@Override
			public int SM1KEY(long hDevice, byte[] key, byte[] seed, int cryLen, int operationMode,
					byte[] cdata, byte[] mac) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(key);
					data.writeByteArray(seed);
					data.writeInt(cryLen);
					data.writeInt(operationMode);
					if (cdata == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(cdata.length);
					}
					data.writeByteArray(mac);

					mRemote.transact(Stub.TRANSACTION_SM1KEY, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(cdata);
					reply.readByteArray(mac);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Same packing as SM1KEY, sent under TRANSACTION_SM4KEY so the server calls SM4KEY.
			 */
			@Override
			public int SM4KEY(long hDevice, byte[] key, byte[] seed, int cryLen, int operationMode,
					byte[] cdata, byte[] mac) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(key);
					data.writeByteArray(seed);
					data.writeInt(cryLen);
					data.writeInt(operationMode);
					if (cdata == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(cdata.length);
					}
					data.writeByteArray(mac);

					mRemote.transact(Stub.TRANSACTION_SM4KEY, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(cdata);
					reply.readByteArray(mac);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends nModulusBits, seed and nExponent. The key objects are not sent at all, only
			 * filled from the reply, so both must be objects created by the caller.
			 */
			@Override
			public int GenRSAKeyPair(long hDevice, int nModulusBits, byte[] seed, byte[] nExponent,
					XDJA_RSA_PUBKEY pKey, XDJA_RSA_PRIKEY pKey1) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeInt(nModulusBits);
					data.writeByteArray(seed);
					data.writeByteArray(nExponent);

					mRemote.transact(Stub.TRANSACTION_GenRSAKeyPair, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					// The public key's flag and fields are read before the private key's,
					// mirroring the Stub's write order.
					if (reply.readInt() != 0) {
						pKey.readFromParcel(reply);
					}

					if (reply.readInt() != 0) {
						pKey1.readFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * The public key is sent as a presence flag plus its fields, followed by mac,
			 * iOperation and the two output lengths. Only output_data and output_dataLen are
			 * updated on return.
			 */
			@Override
			public int RSAPubKeyCalc(long hDevice, byte[] input_data, XDJA_RSA_PUBKEY pKey,
					byte[] mac, int iOperation, byte[] output_data, int[] output_dataLen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(input_data);
					// Flags 0 mark this as an argument write, while the Stub uses 1 when writing
					// its return values.
					if (pKey != null) {
						data.writeInt(1);
						pKey.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					data.writeByteArray(mac);
					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_dataLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_dataLen.length);
					}

					mRemote.transact(Stub.TRANSACTION_RSAPubKeyCalc, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_dataLen);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Names the key by bKeyBlockName instead of sending a key object, and otherwise packs
			 * and unpacks like RSAPubKeyCalc.
			 */
			@Override
			public int RSAPriKeyCalc(long hDevice, byte[] input_data, byte[] bKeyBlockName,
					int iOperation, byte[] output_data, int[] output_dataLen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(input_data);
					data.writeByteArray(bKeyBlockName);

					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_dataLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_dataLen.length);
					}

					mRemote.transact(Stub.TRANSACTION_RSAPriKeyCalc, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_dataLen);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends only the two output lengths. The reply overwrites value first and then
			 * value_len.
			 */
			@Override
			public int GetSM2Id(long hDevice, byte[] value, int[] value_len) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					if (value == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(value.length);
					}

					if (value_len == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(value_len.length);
					}

					mRemote.transact(Stub.TRANSACTION_GetSM2Id, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(value);
					reply.readIntArray(value_len);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends just the handle, and fills the caller's param from the reply when the presence
			 * flag is nonzero.
			 */
			@Override
			public int GetSM2Param(long hDevice, XDJA_SM2_PARAM param) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					mRemote.transact(Stub.TRANSACTION_GetSM2Param, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					if (reply.readInt() != 0) {
						param.readFromParcel(reply);
					}

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends the key block name and pwd. It then reads the public key into pKey and the
			 * private key into pKey1, each only when its flag is nonzero.
			 */
			@Override
			public int GenSM2KeyPair(long hDevice, byte[] bKeyBlockName, byte[] pwd,
					XDJA_SM2_PUBKEY pKey, XDJA_SM2_PRIKEY pKey1) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);
					data.writeByteArray(pwd);

					mRemote.transact(Stub.TRANSACTION_GenSM2KeyPair, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					if (reply.readInt() != 0) {
						pKey.readFromParcel(reply);
					}

					if (reply.readInt() != 0) {
						pKey1.readFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Packs the key block name, an optional public key, mac, iOperation and the output
			 * lengths. The reply updates only output_data and output_datalen.
			 */
			@Override
			public int SM2Encrypt(long hDevice, byte[] bKeyBlockName, XDJA_SM2_PUBKEY pKey,
					byte[] mac, int iOperation, byte[] output_data, int[] output_datalen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);

					if (pKey != null) {
						data.writeInt(1);
						pKey.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					data.writeByteArray(mac);
					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_datalen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_datalen.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM2Encrypt, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_datalen);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Wire layout identical to SM2Encrypt; only the transaction code routes it to
			 * SM2EncryptGM.
			 */
			@Override
			public int SM2EncryptGM(long hDevice, byte[] bKeyBlockName, XDJA_SM2_PUBKEY pKey,
					byte[] mac, int iOperation, byte[] output_data, int[] output_datalen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);

					if (pKey != null) {
						data.writeInt(1);
						pKey.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					data.writeByteArray(mac);
					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_datalen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_datalen.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM2EncryptGM, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_datalen);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends the key block name and the en_data contents with iOperation, then the output
			 * lengths. The result comes back in output_data and output_datalen.
			 */
			@Override
			public int SM2Decrypt(long hDevice, byte[] bKeyBlockName, byte[] en_data,
					int iOperation, byte[] output_data, int[] output_datalen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);

					data.writeByteArray(en_data);
					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_datalen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_datalen.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM2Decrypt, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_datalen);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Same layout as SM2Decrypt, routed by TRANSACTION_SM2DecryptGM.
			 */
			@Override
			public int SM2DecryptGM(long hDevice, byte[] bKeyBlockName, byte[] en_data,
					int iOperation, byte[] output_data, int[] output_datalen)
					throws RemoteException {

				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);

					data.writeByteArray(en_data);
					data.writeInt(iOperation);

					if (output_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_data.length);
					}

					if (output_datalen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(output_datalen.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM2DecryptGM, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(output_data);
					reply.readIntArray(output_datalen);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends the key block name, pwd, iOperation, input_data and inputteLen, then the sizes
			 * of the signature buffer and length array. The reply overwrites signature_data and
			 * signature_datalen.
			 */
			@Override
			public int SM2Sign(long hDevice, byte[] bKeyBlockName, byte[] pwd, int iOperation,
					byte[] input_data, int inputteLen, byte[] signature_data,
					int[] signature_datalen) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);

					data.writeByteArray(bKeyBlockName);
					data.writeByteArray(pwd);

					data.writeInt(iOperation);
					data.writeByteArray(input_data);
					data.writeInt(inputteLen);

					if (signature_data == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(signature_data.length);
					}

					if (signature_datalen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(signature_datalen.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM2Sign, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

					reply.readByteArray(signature_data);
					reply.readIntArray(signature_datalen);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * All arguments after the handle are inputs and none is written back, so the status
			 * int is the whole answer.
			 */
			@Override
			public int SM2SignVerify(long hDevice, byte[] hash, int hashLen, XDJA_SM2_PUBKEY pKey,
					byte[] SignData, int SignDataLen, byte[] signature) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);

					data.writeLong(hDevice);
					data.writeByteArray(hash);
					data.writeInt(hashLen);

					if (pKey != null) {
						data.writeInt(1);
						pKey.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					data.writeByteArray(SignData);
					data.writeInt(SignDataLen);
					data.writeByteArray(signature);

					mRemote.transact(Stub.TRANSACTION_SM2SignVerify, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Sends data2 with ierlen and the dagest length. The reply is copied into dagest,
			 * which the caller sizes.
			 */
			@Override
			public int SM3(long hDevice, byte[] data2, int ierlen, byte[] dagest)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					data.writeByteArray(data2);
					data.writeInt(ierlen);

					if (dagest == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(dagest.length);
					}

					mRemote.transact(Stub.TRANSACTION_SM3, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(dagest);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * Returns the path bytes in MountPath and its companion int array in MountPathLen,
			 * both sized by the caller, for example byte[256] and int[1].
			 */
			@Override
			public int GetTFMountPath(long hDevice, byte[] MountPath, int[] MountPathLen)
					throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);

					if (MountPath == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(MountPath.length);
					}

					if (MountPathLen == null) {
						data.writeInt(-1);
					} else {
						data.writeInt(MountPathLen.length);
					}

					mRemote.transact(Stub.TRANSACTION_GetTFMountPath, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();
					reply.readByteArray(MountPath);
					reply.readIntArray(MountPathLen);

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}

			/**
			 * The URL is written with writeString and is the only String argument in the
			 * interface. The status int is the sole result.
			 */
			@Override
			public int ActivateCardByURL(long hDevice, String ActivateUrl) throws RemoteException {
				int rlt = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeLong(hDevice);
					data.writeString(ActivateUrl);

					mRemote.transact(Stub.TRANSACTION_ActivateCardByURL, data, reply, 0);// 调用出具体实现类的函数

					reply.readException();
					rlt = reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
				return rlt;
			}
		}
	}
	
	/**
	 * The implementation fills output arrays such as version and nVersionLen in place. Through a
	 * Proxy, their contents before the call are not sent, only their lengths.
	 */
	public abstract int GetVersion(byte[] version, int[] nVersionLen) throws RemoteException;

	public abstract int EnumDev(int flag, int[] nDevNameLen) throws RemoteException;

	public abstract int OpenDev(int devNum, long[] hDevice) throws RemoteException;

	public abstract int OpenDevByName(byte[] DevName, long[] hDevice) throws RemoteException;

	public abstract int OpenDevByNameEx(byte[] DevName, long[] hDevice) throws RemoteException;

	public abstract int CloseDev(long hDevice) throws RemoteException;

	public abstract int LockDev(long hDevice) throws RemoteException;

	public abstract int UnlockDev(long hDevice) throws RemoteException;

	/**
	 * Transmit names its length parameters constLen and iLen here, while the Proxy calls them
	 * commandLen and responseLen. Position, not name, ties them together.
	 */
	public abstract int Transmit(long hDevice, byte[] command, int constLen, byte[] response,
			int[] iLen) throws RemoteException;

	/**
	 * The implementation fills struct parameters such as DevInfo. Through a Proxy, a server-side
	 * copy is filled and its fields are then copied into the caller's object.
	 */
	public abstract int GetDevInfo(long hDevice, XDJA_DEVINFO DevInfo) throws RemoteException;

	public abstract int ActivateCard(long hDevice, byte[] nEffectiveDate, int nLen)
			throws RemoteException;

	public abstract int GetActivateState(long hDevice) throws RemoteException;

	public abstract int ChangePIN(long hDevice, int PinType, byte[] pPin1, int nPin1Len, byte[] pPin2,
			int nPin2Len) throws RemoteException;

	public abstract int GetPinTryCount(long hDevice, int PIN_TYPE) throws RemoteException;

	public abstract int VerifyPIN(long hDevice, int PIN_TYPE, byte[] pPin, int nPinLen)
			throws RemoteException;

	public abstract int UnlockPIN(long hDevice, int UNLOCK_TYPE, byte[] pPin, int nPinLen,
			byte[] UnlockPasswd, int nUnlockPasswdLen) throws RemoteException;

	/**
	 * The second parameter is named FIfileID here and PIN_TYPE in the Proxy, but it is the same
	 * int slot on the wire.
	 */
	public abstract int ReloadPIN(long hDevice, int FIfileID, byte[] pPin, int nPinLen,
			byte[] UnlockMsg, int nUnlockMsgLen) throws RemoteException;

	public abstract int SelectFile(long hDevice, byte[] FileID) throws RemoteException;

	public abstract int DeleteFile(long hDevice, byte[] FileID) throws RemoteException;

	public abstract int CreateFile(long hDevice, XDJA_FILE FileInfo) throws RemoteException;

	public abstract int ReadFile(long hDevice, byte[] FileID, int ofOffset, int nReadLen,
			byte[] pReadOut) throws RemoteException;

	public abstract int WriteFile(long hDevice, byte[] FileID, int ofOffset, int nWriteLen,
			byte[] pWrite) throws RemoteException;

	public abstract int ReadSm2PubKey(long hDevice, byte[] SignFlag, XDJA_SM2_PUBKEY pKey)
			throws RemoteException;

	public abstract int ReadCert(long hDevice, byte[] SignFlag, byte[] cert, int[] pcertLen)
			throws RemoteException;

	abstract public int WriteCert(long hDevice, byte[] SignFlag, byte[] cert, int certLen)
			throws RemoteException;

	public abstract int GenRandom(long hDevice, int RndLen, byte[] Rnd) throws RemoteException;

	/**
	 * des and mac correspond to the Proxy's cryptData and mac. des is sent by length only while
	 * mac is sent with its contents, and both are overwritten on return.
	 */
	public abstract int AESKEY(long hDevice, byte[] key, int len, byte[] iv, int ivlen, int mode,
			byte[] des, byte[] mac) throws RemoteException;

	/**
	 * dataIn is both sent and returned, so a remote implementation can change the caller's array.
	 */
	public abstract int SM1(long hDevice, byte[] key, int keyLen, int operationMode, byte[] dataOut,
			byte M, byte[] dataIn) throws RemoteException;

	public abstract int SM1KEY(long hDevice, byte[] key, byte[] seed, int cryLen, int operationMode,
			byte[] cdata, byte[] mac) throws RemoteException;

	public abstract int SM4KEY(long hDevice, byte[] key, byte[] seed, int cryLen, int operationMode,
			byte[] cdata, byte[] mac) throws RemoteException;

	public abstract int GenRSAKeyPair(long hDevice, int nModulusBits, byte[] seed, byte[] nExponent,
			XDJA_RSA_PUBKEY pKey, XDJA_RSA_PRIKEY pKey1) throws RemoteException;

	public abstract int RSAPubKeyCalc(long hDevice, byte[] input_data, XDJA_RSA_PUBKEY pKey,
			byte[] mac, int iOperation, byte[] output_data, int[] output_dataLen)
			throws RemoteException;

	public abstract int RSAPriKeyCalc(long hDevice, byte[] input_data, byte[] bKeyBlockName,
			int iOperation, byte[] output_data, int[] output_dataLen)
			throws RemoteException;

	public abstract int GetSM2Id(long hDevice, byte[] value, int[] value_len) throws RemoteException;

	public abstract int GetSM2Param(long hDevice, XDJA_SM2_PARAM param) throws RemoteException;

	public abstract int GenSM2KeyPair(long hDevice, byte[] bKeyBlockName, byte[] pwd,
			XDJA_SM2_PUBKEY pKey, XDJA_SM2_PRIKEY pKey1) throws RemoteException;

	public abstract int SM2Encrypt(long hDevice, byte[] bKeyBlockName, XDJA_SM2_PUBKEY pKey,
			byte[] mac, int iOperation, byte[] output_data, int[] output_datalen)
			throws RemoteException;

	public abstract int SM2EncryptGM(long hDevice, byte[] bKeyBlockName, XDJA_SM2_PUBKEY pKey,
			byte[] mac, int iOperation, byte[] output_data, int[] output_datalen)
			throws RemoteException;

	public abstract int SM2Decrypt(long hDevice, byte[] bKeyBlockName, byte[] en_data,
			int iOperation, byte[] output_data, int[] output_datalen) throws RemoteException;

	public abstract int SM2DecryptGM(long hDevice, byte[] bKeyBlockName, byte[] en_data,
			int iOperation, byte[] output_data, int[] output_datalen) throws RemoteException;

	public abstract int SM2Sign(long hDevice, byte[] bKeyBlockName, byte[] pwd, int iOperation,
			byte[] input_data, int inputteLen, byte[] signature_data, int[] signature_datalen)
			throws RemoteException;

	public abstract int SM2SignVerify(long hDevice, byte[] hash, int hashLen, XDJA_SM2_PUBKEY pKey,
			byte[] SignData, int SignDataLen, byte[] signature) throws RemoteException;

	public abstract int SM3(long hDevice, byte[] data, int ierlen, byte[] dagest)
			throws RemoteException;

	public abstract int GetTFMountPath(long hDevice, byte[] MountPath, int[] MountPathLen)
			throws RemoteException;

	/**
	 * The last operation, matching TRANSACTION_ActivateCardByURL. Adding an operation takes a new
	 * code, a Stub case, a Proxy method and a declaration here, all using one field order.
	 */
	public abstract int ActivateCardByURL(long hDevice, String ActivateUrl) throws RemoteException;
}
