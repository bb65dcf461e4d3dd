/*
 * Drives a Bluetooth-connected security device by building short command frames (class,
 * instruction, P1, P2, length byte, then data) and sending them through one static BleInterfaceApi
 * link. ConnectService must run first, because it creates that link; until then ExecApdu, and
 * every device command built on it, returns -1. Each command method fills a local cmd buffer,
 * calls ExecApdu, and copies the reply data into caller-supplied arrays. ExecApdu maps the reply's
 * two trailing status bytes to 0 or a nonzero code and strips them from the reported length. Large
 * payloads are split into chunks that fit one frame. PIN commands wrap the PIN with an RSA key and
 * a challenge fetched from the device, and SM2 signing can compute its digest in software before
 * the device signs.
 */
package com.ralvalor.blesafekey;

import android.content.Context;
import android.util.Log;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.SafeKey.XDJA_FILE;
import com.ralvalor.SafeKey.XDJA_RSA_PRIKEY;
import com.ralvalor.SafeKey.XDJA_RSA_PUBKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PARAM;
import com.ralvalor.SafeKey.XDJA_SM2_PRIKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PUBKEY;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XDJAKeyCmd {
	/**
	 * Static, so every instance shares one link. It is set only by ConnectService and stays set
	 * after DisConnectService. While it is null, ExecApdu and Transmit return -1 and the getters
	 * return null or -1.
	 */
	private static BleInterfaceApi mBleInterfaceApi = null;
	private static final int MAX_BLOCK = 176;

	//SM2推荐曲线参数
	private static final byte[] p0 = {-1, -1, -1, -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0,
			0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1};
	/**
	 * Like p0, each of a0 through n0 is a 32-byte array, the same per-field width that GetSM2Param
	 * and SetSM2Param move.
	 */
	private static final byte[] a0 = {-1, -1, -1, -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0,
			0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -4};
	private static final byte[] b0 = {40, -23, -6, -98, -99, -97, 94, 52, 77, 90, -98, 75, -49, 101, 9, -89, -13, -105,
			-119, -11, 21, -85, -113, -110, -35, -68, -67, 65, 77, -108, 14, -109};
	private static final byte[] x0 = {50, -60, -82, 44, 31, 25, -127, 25, 95, -103, 4, 70, 106, 57, -55, -108, -113,
			-29, 11, -65, -14, 102, 11, -31, 113, 90, 69, -119, 51, 76, 116, -57};
	private static final byte[] y0 = {-68, 55, 54, -94, -12, -10, 119, -100, 89, -67, -50, -29, 107, 105, 33, 83, -48,
			-87, -121, 124, -58, 42, 71, 64, 2, -33, 50, -27, 33, 57, -16, -96};
	private static final byte[] n0 = {-1, -1, -1, -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 114, 3, -33, 107,
			33, -58, 5, 43, 83, -69, -12, 9, 57, -43, 65, 35};

	/**
	 * Decodes the status word, the last two bytes of the first length bytes of code, into a result
	 * code. A length above the array size or below 2 gives -3, 0x90 0x00 gives 0, and any pair not
	 * listed below gives -4.
	 */
	static  private int CheckResCode(byte [] code, int length){
		byte r1, r2;
		int rc;
		
		if(length > code.length )return -3;
		
		if(length < 2)return -3;
		
		r1 = code[length - 2];
		r2 = code[length - 1];
		
		rc = -4;
		
		// This is tested first, so among 0x6E replies only 0x6E03 (-99) and 0x6E04 (-11) reach
		// their later branches; every other 0x6Exx yields -62.
		if (r1 == 0x6e && r2 != 0x03 && r2 != 0x04) {
			rc = -62;
		}else if (r1 == (byte) 0x90 && r2 == 0x00) {
			rc = 0;
		}else if (r1 == 0x63 && (r2 & 0xf0) == 0xc0) {
			if(r2 == (byte) 0xc0){
				rc = -10;
			}else{
				rc = r2 & 0x0f;
			}
		}else if (r1 == 0x69 && r2 == (byte) 0x88) {
			rc = -10;
		}else if (r1 == 0x65 && r2 == (byte) 0x81) {
			rc = -11;
		}else if (r1 == 0x6e && r2 == (byte) 0x04) {
			rc = -11;
		}else if (r1 == 0x67 && r2 == 0x00){
			rc = -12;
		}else if (r1 == 0x69 && r2 == 0x00){
			rc = -13;
		}else if (r1 == 0x69 && r2 == (byte) 0x81){
			rc = -14;
		}else if (r1 == 0x69 && r2 == (byte) 0x82){
			rc = -15;
		}else if (r1 == 0x69 && r2 == (byte) 0x83){
			rc = -16;
		}else if (r1 == 0x69 && r2 == (byte) 0x85){
			rc = -40;
		}else if (r1 == 0x6a && r2 == (byte)0x80){
			rc = -18;
		}else if (r1 == 0x6a && r2 == (byte)0x81){
			rc = -19;
		}else if (r1 == 0x6a && r2 == (byte)0x82){
			rc = -20;
		}else if (r1 == 0x6a && r2 == (byte)0x84){
			rc = -21;
		}else if (r1 == 0x6a && r2 == (byte)0x85){
			rc = -22;
		}else if (r1 == 0x6a && r2 == (byte)0x86){
			rc = -23;
		}else if (r1 == 0x6a && r2 == (byte)0x87){
			rc = -24;
		}else if (r1 == 0x6a && r2 == (byte)0x88){
			rc = -25;
		}else if (r1 == 0x6a && r2 == (byte)0x89){
			rc = -26;
		}else if (r1 == 0x6c){
			rc = -27;
		}else if (r1 == 0x6d && r2 == 0x00){
			rc = -28;
		}else if (r1 == 0x6e && r2 == 0x03){
			rc = -99;
		}else if (r1 == 0x6f && r2 == 0x00){
			rc = -29;
		}else if (r1 == (byte)0x93 && r2 == 0x02){
			rc = -30;
		}else if (r1 == (byte)0x94 && r2 == 0x02){
			rc = -31;
		}else if (r1 == (byte)0x94 && r2 == 0x03){
			rc = -32;
		}else if (r1 == (byte)0x94 && r2 == 0x04){
			rc = -33;
		}else if (r1 == 0x6b && r2 == 0x00){
			rc = -60;
		}else if (r1 == 0x6b && r2 == 0x01){
			rc = -61;
		}
		return rc;		
	}
	
	private int ExecApdu(byte [] cmd, int clen, byte [] res, int [] rlen ){
		return ExecApdu(cmd,clen,res,rlen,0);
	}
	
	/**
	 * A nonzero code from execSafeCommand is returned unchanged. Otherwise the reply's status word
	 * decides the result, and a decoded -2 causes one resend after a one-second pause.
	 */
	private int ExecApdu(byte [] cmd, int clen, byte [] res, int [] rlen, int timeout ){
		int rc = -1;
		if(mBleInterfaceApi == null){
			return rc;
		}
		rc = mBleInterfaceApi.execSafeCommand(cmd,clen,res,rlen,timeout);
		if( rc == 0){
			rc = CheckResCode(res,rlen[0]);
			if( rc == -2){ //重发处理
				Log.i(BleErrID.LOG_TAG, "sleep 1 second and retry");
				try {
					// If the sleep is interrupted, the exception is printed and the resend still
					// happens.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The resend overwrites res and rlen. If this second transfer fails, its code is
				// returned before the length adjustment below.
				rc = mBleInterfaceApi.execSafeCommand(cmd,clen,res,rlen,timeout);
				if( rc == 0){
					rc = CheckResCode(res,rlen[0]);
				}else{
					return rc;
				}
			}
			// This runs whatever the decoded code is, so rlen[0] afterwards counts data bytes
			// only. For example, 16 data bytes plus 0x90 0x00 arrive as 18 and leave 16.
			rlen[0] = rlen[0] - 2;
		}
		
		return rc;
	}
	
	// 连接蓝牙服务
	public int ConnectService(Context context,String name, String remoteMac) {
		// The first call creates the shared link with the given context. Later calls reuse it even
		// if they pass a different context.
		if (mBleInterfaceApi == null) {
			mBleInterfaceApi = new BleInterfaceApi(context);
		}

		// The callee takes the MAC first and the name second, the reverse of this method's
		// parameter order.
		return mBleInterfaceApi.ConnectBleService(remoteMac,name);
	}
	
	//设置蓝牙服务回调
	public void SetCallBack(BleCallback callback){
		// Does nothing before ConnectService has created the link.
		if(mBleInterfaceApi != null)
			mBleInterfaceApi.SetCallBack(callback);
	}
		
	//关闭蓝牙服务
	public void DisConnectService() {
		// The link object is kept, so a later ConnectService reconnects through the same instance.
		if (mBleInterfaceApi != null) {
			mBleInterfaceApi.DisConnectService();
		}
	}
	
	//切卡到USB模式
	public int ChangeToUsbmode(){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rlen[] = new int[2];
		
		// Command 0xBE 0x01 with expected length 4; only the decoded status comes back to the
		// caller.
		cmd[0] = (byte)0xbe;cmd[1]=0x01;cmd[2]=0x00;cmd[3]=0x00;cmd[4]=0x04;
		return ExecApdu(cmd,5,res,rlen);
	}
	
	//切卡到SPI模式
	public int ChangeToSpimode(){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rlen[] = new int[2];
		
		// Same frame as ChangeToUsbmode except the instruction's second byte is 0x02.
		cmd[0] = (byte)0xbe;cmd[1]=0x02;cmd[2]=0x00;cmd[3]=0x00;cmd[4]=0x04;
		return ExecApdu(cmd,5,res,rlen);
	}
	
	/** 获取已连接蓝牙设备信息
	* @return  未连接服务返回null
	*/
	public XDJABleInfo GetConnectedDev(){
		if(mBleInterfaceApi == null) return  null;
		
		return mBleInterfaceApi.GetConnectedDev();
	}
	
	/** 获取蓝牙服务状态
	* @return  未连接服务返回-1
	*/
	public int GetBleServiceState(){
		// Returns -1 before any ConnectService call; otherwise it returns the link's own state
		// value.
		if(mBleInterfaceApi == null) return  -1;
		
		return mBleInterfaceApi.getCurrentState();
	}
	
	//获取蓝牙电量
	public int GetBattery(){
		byte[] cmd = new byte[10];
		byte[] res = new byte[10];
		int rlen[] = new int[2];
		int rc;
		
		// Command 0xBE 0x04 asks for 4 bytes; res is only 10 bytes long.
		cmd[0] = (byte)0xbe;cmd[1]=0x04;cmd[2]=0x00;cmd[3]=0x00;cmd[4]=0x04;
		rc = ExecApdu(cmd,5,res,rlen);
		if(rc != 0) return rc;
		// The level is the second reply byte, read as a signed Java byte. A raw value above 0x7F
		// therefore returns negative, as error codes do.
		return res[1];
	}
		
//透传接口，不检查状态码
//输入：cmd 指令
//	iCmdLen 指令长度
//输出：res 返回数据（含2字节状态码）
//	pusRespLen 返回长度
public int Transmit(byte[] cmd,int iCmdLen,byte[] res,int pusRespLen[]){
	// A frame needs at least the 5 header bytes. The status word is not decoded, and pusRespLen
	// keeps its 2 trailing status bytes.
	if(iCmdLen < 5) return -9;
	if(mBleInterfaceApi == null)return -1;
	
	return mBleInterfaceApi.execSafeCommand(cmd,iCmdLen,res,pusRespLen,0);
}

//取设备信息	
public int GetDevInfo(XDJA_DEVINFO pDevInfo){
	byte[] cmd = new byte[512];
	byte[] res = new byte[512];
	int rlen[] = new int[2];
	int rc;
	
	//卡号
	cmd[0] = (byte)0x00; cmd[1] = (byte)0x83; cmd[2] = 0x00; cmd[3]=0x00; cmd[4]=0x10;
	// Instruction 0x83 with expected length 0x10 reads the 16-byte card number.
	rc = ExecApdu(cmd,5,res,rlen);	
	if(rc != 0) return rc;
	// A wrong length returns rc, which is 0 at this point, so the caller sees success with
	// pDevInfo untouched.
	if(rlen[0] != 0x10) return rc;

	// The 16 bytes become 32 hex characters, which fill cardid exactly.
	System.arraycopy(BleUtils.encodeHexStr(res,rlen[0], false).getBytes(), 0, pDevInfo.cardid,0,32);
	
	//操作系统版本号
	cmd[0] = (byte)0x00; cmd[1] = (byte)0xb2; cmd[2] = 0x01; cmd[3]=0x00; cmd[4]=0x40;
	// Reads 64 bytes (0x40) of system version text. A different length again returns 0, with
	// cardid already filled.
	rc = ExecApdu(cmd,5,res,rlen);	
	if(rc != 0) return rc;
	if(rlen[0] != 0x40) return rc;
	
	System.arraycopy(res, 0, pDevInfo.cosver,0,64);
	// cardtype is a fixed constant, not a value read from the device.
	pDevInfo.cardtype = 0x700;
	pDevInfo.reserve = 0 ;
	return rc;
}

//取蓝牙cos版本、蓝牙卡片信息、蓝牙版本信息
public int GetBleInfo(XDJABleVer pVersion){
	byte[] cmd = new byte[512];
	byte[] res = new byte[512];
	int rlen[] = new int[2];
	int rc;
	
	//卡号
	cmd[0] = (byte)0x00; cmd[1] = (byte)0x83; cmd[2] = 0x00; cmd[3]=0x00; cmd[4]=0x10;
	// Same 16-byte card number read as in GetDevInfo, stored as 32 hex characters.
	rc = ExecApdu(cmd,5,res,rlen);	if(rc != 0) return rc;
	if(rlen[0] != 0x10) return rc;
	System.arraycopy(BleUtils.encodeHexStr(res,rlen[0], false).getBytes(), 0, pVersion.cardid,0,32);
	
	//cos版本
	cmd[0] = (byte)0x00; cmd[1] = (byte)0xb2; cmd[2] = 0x01; cmd[3]=0x00; cmd[4]=(byte)0x80;
	// The same 0xB2 0x01 read as GetDevInfo, but asking for 128 bytes (0x80).
	rc = ExecApdu(cmd,5,res,rlen);	if(rc != 0) return rc;
	if(rlen[0] != 0x80) return rc;
	System.arraycopy(res, 0, pVersion.cosver,0,128);
	
	//蓝牙版本
	cmd[0] = (byte)0xbe; cmd[1] = 0x03; cmd[2] = 0x00; cmd[3]=0x00; cmd[4]=(byte)0x2a;
	// Command 0xBE 0x03 asks for 42 bytes (0x2A) of Bluetooth version data.
	rc = ExecApdu(cmd,5,res,rlen);	if(rc != 0) return rc;
	// A short version reply returns 0 explicitly. In that case cardid and cosver are filled but
	// blever is not.
	if(rlen[0] != 0x2a) return 0;
	System.arraycopy(res, 0, pVersion.blever,0,42);
	
	return rc;	
}

//判断设备是否已激活
public int GetActivateState(){
	byte[] cmd = new byte[512];
	byte[] res = new byte[512];
	int rlen[] = new int[2];
	
	// 0xB2 with P1 0x04 and expected length 0. The state is reported only through the decoded
	// status code.
	cmd[0] = (byte)0x00; cmd[1] = (byte)0xb2; cmd[2] = 0x04;cmd[3]
			= 0x00; cmd[4] = 0x00;
	return ExecApdu(cmd,5,res,rlen);
}

//修改pin, pinNo 修改pin号0x01--0x16; old_Pin:不能为空 最长16个字符内，有效长度3～16
//          new_Pin:不能为空 最长16个字符内
public int ChangePIN(int pinNo,byte[] old_Pin,final int oldPinLen, byte[] new_Pin,final int newPinLen){
	// PIN numbers run from 1 to 0x16 (22); anything else returns -6 before the device is
	// contacted.
	if(pinNo < 1 || pinNo > 0x16) return -6;
	
	// Both PINs must be 3 to 16 bytes, so each fits the 16-byte slot it gets in plain below.
	if(oldPinLen < 3 || oldPinLen > 16 || newPinLen < 3 || newPinLen > 16){
		return -9;
	}
	
	int rc;
	byte[] cmd   = new byte[512];
	byte[] res   = new byte[512];
	byte[] plain = new byte[128];
	byte[] pubkey = new byte [128];
	byte[] random = new byte [16];
	byte[] challenge = new byte [16];
	byte[] enc;
	int rlen[] = new int[2];
	
	// Asks for 0x87 (135) bytes. Bytes 2..129 of the reply are taken as the 128-byte RSA modulus.
	cmd[0] = 0x00; cmd[1] = (byte)0xb2; cmd[2] = 0x00;cmd[3] = 0x00;cmd[4]=(byte) 0x87;
	rc = ExecApdu(cmd,5,res,rlen);
	if(rc != 0) return rc;
	
	System.arraycopy(res, 2, pubkey, 0, 128);
	
	
	cmd[0] = 0; cmd[1] = (byte) 0x84;cmd[2] = 0;cmd[3] = 0;cmd[4] = 0x10;
	// Fetches a 16-byte device challenge, which the encrypted block must carry back.
	rc = ExecApdu(cmd,5,res,rlen);
	if(rc != 0 ) return rc;
	
	System.arraycopy(res, 0, challenge, 0, 16);

	//随机填充
	Arrays.fill(plain, (byte)0xff);plain[0] = 0x00; plain[1] = 0x02;plain[63] = 0x00;
	SecureRandom random2 = new SecureRandom();
	random2.nextBytes(random);
	System.arraycopy(challenge, 0, plain, 64, 16);
	System.arraycopy(random, 0, plain, 64+16, 16);	
	
	//填充新旧pin,旧pin在前，新pin在后
	Arrays.fill(plain, 96, 112, (byte)0x06);System.arraycopy(old_Pin, 0,plain, 96, oldPinLen);
	Arrays.fill(plain, 112, 128,(byte)0x06);System.arraycopy(new_Pin, 0,plain, 112, newPinLen);		
	
	try{	
		BigInteger modulus = new BigInteger(BleUtils.ByteToHexString(pubkey,128),16);
		// The public exponent is fixed at 65537; only the modulus comes from the device.
		BigInteger exponent = new BigInteger("010001",16);
		RSAPublicKeySpec rsa = new RSAPublicKeySpec(modulus,exponent);
		KeyFactory fac = KeyFactory.getInstance("RSA");
		PublicKey pub = fac.generatePublic(rsa);
		
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, pub);
		
		// The whole 128-byte block is the cipher input. Any exception while building the key or
		// encrypting returns -1.
		enc = cipher.doFinal(plain);
	}catch (Exception e) {
		e.printStackTrace();
		return -1;
	} 
	
	// Instruction 0x28 with P2 set to the PIN number and Lc 0x80. The 128 ciphertext bytes follow,
	// giving a 133-byte frame.
	cmd[0] = (byte) 0x80; cmd[1] = (byte) 0x28;cmd[2] = 0x00;cmd[3] = (byte) pinNo;cmd[4] = (byte) 0x80;
	System.arraycopy(enc, 0, cmd, 5, 128);
	rc = ExecApdu(cmd,133,res,rlen);	
	
	return rc;
}

/**
* @param pinNo pin号 0x01--0x16
*/
public int GetPinTryCount(int pinNo){
	int rc;
	byte[] cmd   = new byte[512];
	byte[] res   = new byte[512];
	int rlen[] = new int[2];
	
	// Same 1..0x16 range check as ChangePIN, returning -6.
	if(pinNo < 1 || pinNo > 0x16) return -6;
	
	// Instruction 0x20 with no data. The count appears only through the status mapping, so a
	// 0x63Cx reply returns the positive count x.
	cmd[0] = 0x00; cmd[1] = 0x20; cmd[2] = 0x00; cmd[3]= (byte) pinNo; cmd[4] = 0;
	rc = ExecApdu(cmd,5,res,rlen);	
	
	return rc;
}

/**
* @param pinNo pin号 0x01--0x16
* @param pin_val 					PIN内容
* @param pinLen 				PIN长度
*/
public int VerifyPIN(int pinNo, byte[] pin_val,final int pinLen){
	int rc;
	byte[] cmd   = new byte[512];
	byte[] res   = new byte[512];
	byte[] plain = new byte[128];
	byte[] pubkey = new byte [128];
	byte[] random = new byte [16];
	byte[] challenge = new byte [16];
	byte[] enc;
	int rlen[] = new int[2];
	
	if(pinNo < 1 || pinNo > 0x16) return -6;
	
	// Fetches the device RSA modulus from reply bytes 2..129, as in ChangePIN.
	cmd[0] = 0x00; cmd[1] = (byte)0xb2; cmd[2] = 0x00;cmd[3] = 0x00;cmd[4]=(byte) 0x87;
	rc = ExecApdu(cmd,5,res,rlen);
	if(rc != 0 ) return rc;
	
	System.arraycopy(res, 2, pubkey, 0, 128);
	
	
	cmd[0] = 0; cmd[1] = (byte) 0x84;cmd[2] = 0;cmd[3] = 0;cmd[4] = 0x10;
	rc = ExecApdu(cmd,5,res,rlen);
	if(rc != 0 ) return rc;
	
	System.arraycopy(res, 0, challenge, 0, 16);
			
	// The layout differs from ChangePIN. The zero separator is at 79, the challenge at 80..95,
	// random bytes at 96..111, and the single PIN at 112..127, padded with 0x06.
	Arrays.fill(plain, (byte)0xff);plain[0] = 0; plain[1] = 0x02;plain[79] = 0;
	SecureRandom random2 = new SecureRandom();
	random2.nextBytes(random);
	System.arraycopy(challenge, 0, plain, 64+16, 16);
	System.arraycopy(random, 0, plain, 64+16+16, 16);		
	Arrays.fill(plain, 112, 128, (byte)0x06);
	// pinLen is not range-checked here; it has to fit the 16-byte slot starting at 112.
	System.arraycopy(pin_val, 0,plain, 112, pinLen);
	
	try{
		BigInteger modulus = new BigInteger(BleUtils.ByteToHexString(pubkey,128),16);
		BigInteger exponent = new BigInteger("010001",16);
		RSAPublicKeySpec rsa = new RSAPublicKeySpec(modulus,exponent);
		KeyFactory fac = KeyFactory.getInstance("RSA");
		PublicKey pub = fac.generatePublic(rsa);	
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, pub);
		enc = cipher.doFinal(plain);
	}catch (Exception e) {
		e.printStackTrace();
		return -1;
	} 
	
	// Instruction 0x22 with P2 set to the PIN number, followed by the 128-byte ciphertext; the
	// frame is 133 bytes.
	cmd[0] = (byte) 0x00; cmd[1] = (byte) 0x22;cmd[2] = 0x00;cmd[3] = (byte) pinNo;cmd[4] = (byte) 0x80;
	System.arraycopy(enc, 0, cmd, 5, 128);
	rc = ExecApdu(cmd,133,res,rlen);	
	
	return rc;
}

//重装pin
public int ReloadPIN(int pinNo, byte[] old_pin, final int oldPinLen, byte[] new_pin, final int newPinLen){
	int rc;
	// This buffer becomes the outgoing frame: a 5-byte header, 32 bytes of encrypted new PIN and a
	// 4-byte MAC.
	byte[] power_on_pin  = new byte[64];
	byte[] new_pin_temp  = new byte[64];
	byte[] blk           = new byte[64];
	byte[] key           = new byte[24]; 
	byte[] iv            = new byte[8];
	byte[] res           = new byte[512];
	int rlen[] = new int[2];
	
	//验证pin参数
	if(oldPinLen > 16 || oldPinLen < 3){
		return -9;
	}
	
	if(newPinLen > 16 || newPinLen < 3){
		return -9;
	}
	
	// An out-of-range PIN number gives -9 here, not the -6 used by ChangePIN and VerifyPIN.
	if(pinNo < 1 || pinNo > 0x16) return -9;

	//原pin的3des密钥为 pin补0x06至16字节，再以前8字节作后８字节
	Arrays.fill(key, (byte)0x06); System.arraycopy(old_pin, 0, key, 0, oldPinLen);
	// Bytes 16..23 repeat the first 8 bytes of the padded PIN, giving a 24-byte DESede key made
	// from the padded PIN followed by its first 8 bytes.
	System.arraycopy(key, 0, key, 16, 8);
	
	//新pin补0x06至16字节并加0x80，用3DES ECB加密
	Arrays.fill(blk, 0, 16,(byte)6); System.arraycopy(new_pin, 0, blk, 0, newPinLen);blk[16] = (byte) 0x80;
	// ECB-encrypts 32 bytes of blk: the new PIN padded to 16 with 0x06, then 0x80, then zeros. The
	// ciphertext is written straight into the frame at offset 5.
	try{
		SecretKeySpec _3desKey = new SecretKeySpec(key,"DESede");
		Cipher cipher = Cipher.getInstance("DESede/ECB/Nopadding"); 
		cipher.init(Cipher.ENCRYPT_MODE,_3desKey);
	 	cipher.doFinal(blk, 0, 32, power_on_pin, 5); 
	}catch (Exception e) {
		e.printStackTrace();
		return -9;
	}
	
	//取4字节随机因子
	rc = GenRandom(4,iv);
	if(rc != 0) return rc;
	//组指令并用3DES CBC计算4字节MAC
	
	power_on_pin[0] =(byte) 0x84; power_on_pin[1] = (byte) 0x5e;power_on_pin[2]=0x00;power_on_pin[3]=(byte) pinNo;
	// Lc 36 is 32 ciphertext bytes plus the 4-byte MAC. The 37 header-and-data bytes are copied
	// into blk and marked with 0x80, and the zeros after them fill blk to 48 bytes, six DES
	// blocks.
	power_on_pin[4] = 36; System.arraycopy(power_on_pin, 0, blk, 0, 37); blk[37]=(byte) 0x80;
	try{
		SecretKeySpec _3desKey = new SecretKeySpec(key,"DESede"); 
		Cipher cipher = Cipher.getInstance("DESede/CBC/Nopadding");
		// CBC runs over the 48-byte blk with the same DESede key derived from the old PIN.
		cipher.init(Cipher.ENCRYPT_MODE,_3desKey,new IvParameterSpec(iv));
		cipher.doFinal(blk, 0, 48, new_pin_temp, 0);
	}catch (Exception e) {
		e.printStackTrace();
		return -9;
	}
	// Output bytes 32..35 become the MAC at frame offsets 37..40.
	System.arraycopy(new_pin_temp, 32, power_on_pin, 37, 4);
	
	// The frame length is 41, that is 5 + 32 + 4.
	rc = ExecApdu(power_on_pin,41,res,rlen);	
	
	return rc;
}
	
	/** 检查Acl权限
	* @param acl 权限值
	* @return 1:权限可用 0:权限不可用
	*/
	private static int CheckAcl(byte acl){
		// An access value passes if it is exactly 0xF0 or 0x0F, or if its low nibble is 5 or less.
		// For example, 0x03 and 0xF5 pass, but 0x16 fails because its nibble is 6.
		byte acl2;
		acl2 = (byte)(acl & 0x0f);
		
		if(acl == (byte)0xf0 || acl == 0x0f) return 1;
		if(acl2 > 0x05) return 0;
		
		return 1;
	}
	
	/** 创建一个文件
	* @param file         
	* file.id;          文件ID
	* file.type;        文件类型，支持1、2、3
	* file.room;        要占用的eeprom空间
	* file.read_Acl;    读权限   
	* file.write_Acl;   写权限
	* file.use_Acl;     使用权限
	* @return
	*/
	public int CreateFile(XDJA_FILE file){
		int rc = -9;
		int rlen[] = new int[2];
		
		byte [] cmd = new byte [512];
		byte [] res = new byte[512];
		
		// The IDs 3F00 and 0001, and type 4, are refused with -9 before anything is sent.
		if( (file.id[0] == (byte)0x3f && file.id[1] == 0x00) || (file.type == 0x04) ||
				 (file.id[0] == 0x00 && file.id[1] == 0x01)	){
			return rc;
		}
		
		// Instruction 0xE0 with the two ID bytes in P1/P2 and a fixed 7-byte descriptor.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xe0; cmd[2] = file.id[0]; cmd[3] = file.id[1];
		cmd[4] = (byte)7;

		if(1 == file.type){
			if(!(CheckAcl(file.read_Acl) == 1 && CheckAcl(file.write_Acl) == 1)){
				return rc;
			}
			// Tag 0x28 is followed by room as two big-endian bytes; room 1000, for example, gives
			// 0x03 0xE8. Only the low 16 bits of room are sent.
			cmd[5] = 0x28; cmd[6] = (byte)(file.room / 256);cmd[7] = (byte)(file.room%256);
			cmd[8] = file.read_Acl; cmd[9] = file.write_Acl;cmd[10] = (byte)0xff;cmd[11] = (byte)0xff;
		}else if(2 == file.type){
			if(!(CheckAcl(file.use_Acl) == 1 && CheckAcl(file.write_Acl) == 1 && CheckAcl(file.read_Acl) == 1)){
				return rc;
			}
	
			// Type 2 uses tag 0x3E and requires all three access values to pass CheckAcl. The
			// order is use, write, read.
			cmd[5] = 0x3E;cmd[6] = (byte)(file.room / 256);cmd[7] = (byte)(file.room%256);
			cmd[8] = file.use_Acl;cmd[9] = file.write_Acl;cmd[10] = file.read_Acl;cmd[11] = (byte)0xff;
		}else if(3 == file.type){
			if(!(CheckAcl(file.use_Acl) == 1 && CheckAcl(file.write_Acl) == 1) ){
				return rc;
			}
			
			// Type 3 uses tag 0x3D and checks only the use and write values; the third access slot
			// is fixed at 0x0F.
			cmd[5] = 0x3d;cmd[6] = (byte)(file.room / 256);cmd[7] = (byte)(file.room%256);
			cmd[8] = file.use_Acl;cmd[9] = file.write_Acl;cmd[10] = 0x0f;cmd[11] = (byte)0xff;
		}else{
			return rc;
		}
		
		// The frame is 12 bytes: a 5-byte header and the 7-byte descriptor.
		rc = ExecApdu( cmd,12,res,rlen);
		return rc;
	}
	
	/** 选择一个文件
	*/
	public int SelectFile(byte [] fileid){
		int rc;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		
		int[] rlen = new int[2];
		// Instruction 0xA4 with a 2-byte body. Only fileid[0] and fileid[1] are used.
		cmd[0] = (byte)0x00; cmd[1] = (byte)0xa4; cmd[2] = 0; cmd[3] = 0; cmd[4] = 2;
		cmd[5] = fileid[0]; cmd[6] = fileid[1];
		
		rc = ExecApdu(cmd,7,res,rlen);	
				
		return rc;
	}
	
	/** 读取一段二进制数据
	*/
	public int ReadFile(byte[] fileid,int offset, int len, byte [] data){
		int local_offset = 0;
		int rc;
		int rlen[] = new int[2];
		
		byte [] cmd = new byte[512];
		byte [] res = new byte[512];
		
		int send_len;
		int read_len;
		
		//选择文件
		rc = SelectFile(fileid);	if(rc != 0) return rc;
		
		read_len = len;	local_offset = 0;
		while(read_len > 0){
			// Reads at most 174 bytes per command, with the file offset split big-endian into
			// P1/P2. For example, 400 bytes from offset 0 are read as 174 at 0, 174 at 174 and 52
			// at 348.
			send_len = (read_len > 174) ? 174:read_len;
			cmd[0] = 0x00; cmd[1] = (byte)0xb0; cmd[2] = (byte)(offset / 256);
			cmd[3] =(byte)(offset % 256); cmd[4] = (byte)send_len;
				
			rc = ExecApdu(cmd,5,res,rlen);
			if(rc != 0) return rc;

			// The copy length comes from the reply, while both offsets advance by the requested
			// send_len. data must hold at least len bytes. A len of 0 sends only the select and
			// returns 0.
			System.arraycopy(res, 0, data, local_offset, rlen[0]);
			local_offset += send_len;
			read_len -= send_len;
			offset += send_len;
		}
		return 0;
	}
	
	/** 写入一段二进制数据
	*/
	public int WriteFile(byte[] fileid, int offset, int len, byte [] data){
		int local_offset;
		int rlen[] = new int[2];
		
		byte [] cmd = new byte[512];
		byte [] res = new byte[512];
		
		int send_len;
		int write_len;
		
		//选择文件
		int rc = SelectFile(fileid);	if(rc != 0) return rc;
		
		write_len = len;	local_offset = 0;
		int file_offset = offset;
		while(write_len > 0){
			// Writes at most 171 bytes per command, so a full frame is 176 bytes. For example, 400
			// bytes go out as 171, 171 and 58.
			send_len = (write_len > 171) ? 171:write_len;
			cmd[0] = 0x00; cmd[1] = (byte)0xd6; cmd[2] = (byte)(file_offset / 256);
			cmd[3] =(byte)(file_offset % 256); cmd[4] = (byte)send_len;
				
			System.arraycopy(data, local_offset, cmd, 5, send_len);	
			rc = ExecApdu(cmd,5 + send_len,res,rlen); if(rc != 0) return rc;
			
			file_offset += send_len;
			local_offset += send_len;
			write_len -= send_len;
		}
		return 0;
	}
	
	/** 读取RSA公钥，未实现，直接返回0
	*/
	public int ReadRsaPubKey(byte[] fileid, XDJA_RSA_PUBKEY pubkey){
		return 0;
	}
	
	/** 读取SM2公钥，未实现，直接返回0
	*/
	public int ReadSm2PubKey(byte[] fileid, XDJA_SM2_PUBKEY pubkey){
		return 0;
	}
	
	/** 读取证书文件
	* @param  fileid		文件id
	* @return cert_len 		证书长度
	*/
	public int ReadCert(byte[] fileid, byte[] cert,int [] cert_len){
		byte [] temp = new byte[512];
		int rc;
		
		// The first 4 bytes form a header, and bytes 2..3 hold the body length big-endian. For
		// example, 0x03 0x20 gives 800.
		rc = ReadFile(fileid, 0, 4, temp);	if(rc != 0) return rc;
		
		cert_len[0] = (temp[2] & 0xff) << 8 | (temp[3] & 0xff);

		//检查证书有效长度
		if(cert_len[0] < 100 || cert_len[0] > 1536){
			return -49;
		}
		// With a null cert only the length is reported. Otherwise the body is read from file
		// offset 4.
		if(cert != null){
			rc = ReadFile(fileid, 4, cert_len[0], cert);	
		}
		
		return rc;
	}
	
	/** 取随机数
	*/
	public int GenRandom(int len, byte [] random){
		int offset =0;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		int send_len;
		int random_len;
		// Zero or negative lengths return -9 without contacting the device.
		if(len <= 0){
			return -9;
		}
		
		cmd[0] = 0x00; cmd[1] = (byte)0x84; cmd[2] = 0x00; cmd[3] = 0;
		
		random_len = len;
		while(random_len > 0){
			// Asks for at most 158 bytes per command. For example, 300 bytes come back as 158 and
			// then 142. random must hold len bytes.
			send_len = (random_len > 158) ? 158:random_len;
	
			cmd[4] = (byte)send_len;
			int rc = ExecApdu(cmd,5,res,rlen);	if(rc !=  0) return rc;
			
			// Copies the requested count, send_len, not the count the reply reported.
			System.arraycopy(res, 0, random, offset, send_len);
			random_len-=send_len;
			offset+=send_len;
		}
		return 0;
		
	}
	
	/** SM1加解密 
	*/
	public int SM1( byte [] data, int data_len, int mode,
			byte[] result, byte key_id, byte[] iv){
		int rc , offset = 0,local_data_len,send_len,block_len,cmd_len;
		int []rlen = new int[2];
		
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
	
		local_data_len = data_len;		
		// A mode whose high nibble is set carries a 16-byte IV in each frame, so its data chunk
		// shrinks from 144 to 128 bytes. Either way the Lc stays at 144 or below.
		send_len = (mode & 0xf0) == 0 ? 144:128;
		
		// Only whole 16-byte blocks are accepted. A data_len of 0 sends nothing and returns 0.
		if(data_len % 16 != 0){
			return -9;
		}
		
		cmd[0] = (byte)0x00;cmd[1] = (byte)0x88;
		cmd[2] = 0x00;cmd[3] = key_id;
		// P1 0x02 marks the IV-carrying modes, and those modes must have an iv.
		if((mode & 0xf0) != 0){
			cmd[2] = 0x02;
			if(iv == null){
				return -9;
			}
		}	
		
		offset = 0;
		while(local_data_len > 0){
			block_len = (local_data_len > send_len )? send_len:local_data_len;
			// Only modes 0 and 1 send bare data; every other mode sends the IV followed by the
			// data chunk.
			if(mode == 0 || mode ==1){
				cmd[4] = (byte)block_len;
				System.arraycopy(data, offset, cmd, 5, block_len);	
				cmd_len = 5 + block_len;
			}else{
				cmd[4] = (byte)(block_len + 16);
				
				//1. 填充IV
				System.arraycopy(iv, 0, cmd, 5, 16);		
				
				//2. 取数据
				System.arraycopy(data, offset, cmd, 5 + 16, block_len);	
				cmd_len = 5 + 16 + block_len;
			}
			
			rlen[0] = block_len;
			rc = ExecApdu(cmd,cmd_len,res,rlen);	
			if( rc != 0) return rc;

			// A reply longer than the whole result array returns -3. Output lands at the same
			// offset as its input chunk.
			if(rlen[0] > result.length) return -3;
			System.arraycopy(res, 0, result, offset, rlen[0]);
			
			//3.更新IV
			if(mode == 0x10){
				System.arraycopy(data, offset + block_len - 16, iv , 0, 16);
			}else if(mode == 0x11){
				System.arraycopy(result, offset + block_len - 16, iv , 0, 16);
			}
			
			offset += block_len;
			local_data_len -= block_len;
		}
		
		return 0;
	}
	
	/** 带外key SM1加解密 
	*/
	public int SM1KEY(byte [] inkey, byte [] data, int data_len, int mode,
								  byte[] result,byte[] iv){
		int rc , offset = 0,local_data_len,send_len,block_len,cmd_len;
		int []rlen = new int[2];
		
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
	
		local_data_len = data_len;		
		send_len = (mode & 0xf0) == 0 ? 144:128;
		
		if(data_len % 16 != 0){
			return -9;
		}
		
		// The key is sent with every frame, and P2 is 0 here. SM4KEYEx builds the same frames with
		// P2 set to 0x03.
		cmd[0] = (byte)0x00;cmd[1] = (byte)0x87;
		cmd[2] = 0x00;cmd[3] = 0x00;
		if((mode & 0xf0) != 0){
			if(iv == null){
				return -9;
			}
		}	
		
		offset = 0;
		// Mode maps to P1 as follows: 0 gives 0x02, 1 gives 0x00, 0x10 gives 0x03, and any other
		// value gives 0x01.
		if(mode == 0){
			cmd[2] = 0x02;
		}else if(mode == 1){
			cmd[2] = 0x00;
		}else if(mode == 0x10){
			cmd[2] = 0x03;
		}else{
			cmd[2] = 0x01;
		}
		while(local_data_len > 0){
			block_len = (local_data_len > send_len )? send_len:local_data_len;
			if(mode == 0 || mode ==1){
				// The 16-byte key comes first. Non-IV frames therefore carry 16 + up to 144 bytes,
				// and IV frames 32 + up to 128, so both top out at Lc 160 in a 165-byte frame.
				cmd[4] = (byte)(block_len + 16);
				
				//块秘钥
				System.arraycopy(inkey, 0, cmd, 5, 16);
				
				//数据	
				System.arraycopy(data, offset, cmd, 5 + 16, block_len);	
				cmd_len = 5 + 16 + block_len;
			}else{
				cmd[4] = (byte)(block_len + 32);
				
				//块秘钥
				System.arraycopy(inkey, 0, cmd, 5, 16);
				
				//填充IV
				System.arraycopy(iv, 0, cmd, 5 + 16, 16);
				
				//取数据
				System.arraycopy(data, offset, cmd, 5 + 32, block_len);	
				cmd_len = 5 + 32 + block_len;
			}
			
			rlen[0] = block_len;
			rc = ExecApdu(cmd,cmd_len,res,rlen);	
			if( rc != 0) return rc;

			if(rlen[0] > result.length) return -3;
			System.arraycopy(res, 0, result, offset, rlen[0]);
			
			//更新IV
			if(mode == 0x10){
				// IV chaining works as in SM1, from the input for 0x10 and from the output for
				// 0x11.
				System.arraycopy(data, offset + block_len - 16, iv , 0, 16);
			}else if(mode == 0x11){
				System.arraycopy(result, offset + block_len - 16, iv , 0, 16);
			}
			
			offset += block_len;
			local_data_len -= block_len;
		}
		
		return 0;
	}
	
	
	/** 带外key SM4加解密 
	*/
	public int SM4KEYEx(byte [] inkey, byte [] data, int data_len, int mode,
								  byte[] result,byte[] iv){
		int rc , offset = 0,local_data_len,send_len,block_len,cmd_len;
		int []rlen = new int[2];
		
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
	
		local_data_len = data_len;		
		send_len = (mode & 0xf0) == 0 ? 144:128;
		
		if(data_len % 16 != 0){
			return -9;
		}
		
		cmd[0] = (byte)0x00;cmd[1] = (byte)0x87;
		// P2 0x03 is the only difference from SM1KEY's frame. The mode-to-P1 mapping and the chunk
		// sizes are the same.
		cmd[2] = 0x00;cmd[3] = 0x03;
		if((mode & 0xf0) != 0){
			if(iv == null){
				return -9;
			}
		}	
		
		offset = 0;
		if(mode == 0){
			cmd[2] = 0x02;
		}else if(mode == 1){
			cmd[2] = 0x00;
		}else if(mode == 0x10){
			cmd[2] = 0x03;
		}else{
			cmd[2] = 0x01;
		}
		while(local_data_len > 0){
			block_len = (local_data_len > send_len )? send_len:local_data_len;
			if(mode == 0 || mode ==1){
				cmd[4] = (byte)(block_len + 16);
				
				//块秘钥
				System.arraycopy(inkey, 0, cmd, 5, 16);
				
				//数据	
				System.arraycopy(data, offset, cmd, 5 + 16, block_len);	
				cmd_len = 5 + 16 + block_len;
			}else{
				cmd[4] = (byte)(block_len + 32);
				
				//块秘钥
				System.arraycopy(inkey, 0, cmd, 5, 16);
				
				//填充IV
				System.arraycopy(iv, 0, cmd, 5 + 16, 16);
				
				//取数据
				System.arraycopy(data, offset, cmd, 5 + 32, block_len);	
				cmd_len = 5 + 32 + block_len;
			}
			
			rlen[0] = block_len;
			rc = ExecApdu(cmd,cmd_len,res,rlen);	
			if( rc != 0) return rc;
			
			// The reply is copied into result at the chunk's offset, with no length check against
			// result.
			System.arraycopy(res, 0, result, offset, rlen[0]);
			
			//更新IV
			if(mode == 0x10){
				System.arraycopy(data, offset + block_len - 16, iv , 0, 16);
			}else if(mode == 0x11){
				System.arraycopy(result, offset + block_len - 16, iv , 0, 16);
			}
			
			offset += block_len;
			local_data_len -= block_len;
		}
		
		return 0;
	}
	/** 实现SHA1摘要
	*/
	public int SHA1Ex(byte[] pucData, int nDataLen, byte[] pucHash){
		int rc;
		int[] rlen = new int[2];
		
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		
		
		// Instruction 0xCC. For every call, the final reply, including its 2 status bytes, is
		// received directly into pucHash, so pucHash needs room for the digest plus 2.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xcc;  
		// Up to 171 bytes a single command is sent with P1 0 and the length in both P2 and Lc.
		if(nDataLen <= 171 ){
			cmd[2] = 0x00; cmd[3] = (byte) nDataLen; cmd[4] = (byte) nDataLen;
			System.arraycopy(pucData, 0, cmd, 5, nDataLen);	
			return ExecApdu(cmd,nDataLen + 5,pucHash,rlen);
		}else{
			// Longer input goes out in 171-byte blocks: a first block with P1 0x01, middle blocks
			// with 0x02 and a last block with 0xFF. For example, 400 bytes give cnt_mb 2 and
			// cnt_sb 58, so the blocks are bytes 0..170, 171..341 and 342..399.
			int cnt_mb = nDataLen/171;int cnt_sb = nDataLen%171;
			
			//如果刚好整除前一块，整满一块
			if(cnt_sb == 0){ cnt_mb -= 1; cnt_sb = 171; }
			
			cmd[2] = 0x01; cmd[3] = 0x00; cmd[4] = (byte)171;
			System.arraycopy(pucData, 0, cmd, 5, 171);
			rc = ExecApdu(cmd, 5 + 171, res, rlen); if(rc != 0)return rc;
			
			//中间块
			for(int i = 1;i < cnt_mb;i++){
				cmd[2] = 0x02; cmd[3] = 0x00; cmd[4] = (byte)171;
				System.arraycopy(pucData, i * 171, cmd, 5, 171);
				rc = ExecApdu(cmd, 5 + 171, res, rlen); if(rc != 0)return rc;
			}
			
			//结束块
			if(rc == 0){				
				cmd[2] = (byte)0xff; cmd[3] = 0x00; cmd[4] = (byte) cnt_sb;
				System.arraycopy(pucData, 171 * cnt_mb, cmd, 5, cnt_sb);

				return ExecApdu(cmd, 5 + cnt_sb, pucHash, rlen);
			}
		}
		return rc;
		
	}
	
	/** 软件计算SM3摘要
	 * @param in           原始数据
	 * @param inLen        原始数据长度
	 * @param out          对应的hash
	 */
	public int SM3(byte[] in, int inLen, byte[] out) {
		// Computed entirely in software, with no device traffic. out receives the 32-byte digest,
		// and the method returns 0.
		SM3Digest digest = new SM3Digest();
		byte[] hash = null;

		digest.update(in, 0, inLen);

		hash = digest.doFinal();
		System.arraycopy(hash, 0, out, 0, 32);
		return 0;
	}
	
	/** 实现SM3摘要
	*/
	public int SM3Ex(byte[] pucData, int nDataLen, byte[] pucHash){
		int rc;
		int[] rlen = new int[2];
		
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		
		
		// Instruction 0xBB, split into blocks exactly as in SHA1Ex. pucHash likewise receives the
		// raw final reply with its status bytes.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xbb;  
		if(nDataLen <= 171 ){
			cmd[2] = 0x00; cmd[3] = (byte) nDataLen; cmd[4] = (byte) nDataLen;
			System.arraycopy(pucData, 0, cmd, 5, nDataLen);	
			return ExecApdu(cmd,nDataLen + 5,pucHash,rlen);
		}else{
			int cnt_mb = nDataLen/171;int cnt_sb = nDataLen%171;
					//如果刚好整除前一块，整满一块
			if(cnt_sb == 0){ cnt_mb -= 1; cnt_sb = 171; }
			
			cmd[2] = 0x01; cmd[3] = 0x00; cmd[4] = (byte)171;
			System.arraycopy(pucData, 0, cmd, 5, 171);
			rc = ExecApdu(cmd, 5 + 171, res, rlen); if(rc != 0)return rc;
			
			//中间块
			for(int i = 1;i < cnt_mb;i++){
				cmd[2] = 0x02; cmd[3] = 0x00; cmd[4] = (byte)171;
				System.arraycopy(pucData, i * 171, cmd, 5, 171);
				rc = ExecApdu(cmd, 5 + 171, res, rlen); if(rc != 0)return rc;
			}
			
			//结束块
			if(rc == 0){				
				cmd[2] = (byte)0xff; cmd[3] = 0x00; cmd[4] = (byte) cnt_sb;
				System.arraycopy(pucData, 171 * cnt_mb, cmd, 5, cnt_sb);

				return ExecApdu(cmd, 5 + cnt_sb, pucHash, rlen);
			}
		}
		return rc;	
	}
	
	
	/** 实现RSA密钥对生成
	* 
	* @param keysize 			密钥长度
	* @param pubkey_file_id		公钥文件
	* @param prikey_file_id		私钥文件
	* @param pubkey			公钥
	* @param prikey			私钥
	* @return 错误码,0为成功
	*/
	public int GenRSAKeyPair( int keysize, byte[] pubkey_file_id, byte[] prikey_file_id,
			XDJA_RSA_PUBKEY pubkey, XDJA_RSA_PRIKEY prikey){
		int rc = -9,rlen[] = new int[2];
		byte [] cmd = new byte [512];
		byte [] res = new byte [512];
		
		// Only 1024- and 2048-bit sizes are accepted; anything else returns -9.
		if(keysize != 1024 && keysize != 2048) 
			return rc;
		
		//公私钥文件不能同时为空
		if(pubkey_file_id[1] == 0x00 && prikey_file_id[1] == 0x00)
			return -98;
		
		//不保存公钥，又没传入公钥指针
		if(pubkey_file_id[1] == 0x00 && pubkey == null)
			return rc;
		
		// Only the second byte of each file ID is sent, as P1 and P2. A zero byte means that key
		// is not stored in a file. P3 0 selects 1024 bits and 1 selects 2048.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xce; cmd[2] = pubkey_file_id[1] ; cmd[3] = prikey_file_id[1];
		cmd[4] = keysize == 1024 ? (byte)0x00:(byte)0x01;
		
		// This is the only call here that passes a nonzero timeout argument, 1, to the link.
		rc = ExecApdu(cmd,5,res,rlen,1);	if(rc != 0) return rc;
		
		if(pubkey_file_id[1] == 0x00){
			// Before the keysize/8-byte modulus at offset 2 is copied, the response must have 0x6E at 0
			// and 0x65 right after the modulus, or -34 is returned.
			if(!(res[0] == 0x6e && res[2 + keysize / 8] == 0x65)){
				return -34;
			}
			// The exponent is set to 65537 rather than read from the reply. When a public key file
			// is given, pubkey is left untouched.
			pubkey.bits = keysize;
			System.arraycopy(res,2,pubkey.m,0,keysize / 8);
			pubkey.e = 0x10001;
		}
		
		return 0;
	}
	
	/** RSA公钥运算
	* 
	* @param keyid    
	* @param pubkey 		公钥，由GenRSAKeyPair函数获取
	* @param data			待加密数据
	* @param len			待加密数据长度
	* @param out			加密输出
	* @param out_len		加密数据长度
	* @return 错误码,0为成功
	*/
	public int RSAPubKeyCalc(byte[] keyid, XDJA_RSA_PUBKEY pubkey, byte[] data, int len, byte[] out, int out_len[]){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rc = 0;
 	
		// Input must be exactly 128 or 256 bytes, one full modulus.
		if(len != 128 && len != 256){
			return -9;
		}
		
		// Id byte 0 means software encryption with the first pubkey.bits/8 bytes of pubkey.m and exponent
		// 65537. out_len is the cipher output length, and exceptions give -36.
		if(keyid[1] == (byte)0x00){
			if(pubkey == null){
				return -9;
			}		
			
			try{
				BigInteger modulus = new BigInteger(BleUtils.ByteToHexString(pubkey.m,pubkey.bits / 8),16);
				BigInteger exponent = new BigInteger("010001",16);
				RSAPublicKeySpec rsa = new RSAPublicKeySpec(modulus,exponent);
				KeyFactory fac = KeyFactory.getInstance("RSA");
				PublicKey pub = fac.generatePublic(rsa);
				
				Cipher cipher = Cipher.getInstance("RSA");
				cipher.init(Cipher.ENCRYPT_MODE,pub);
				
				byte [] tmp = cipher.doFinal(data,0,len);
				out_len[0] = tmp.length;
				System.arraycopy(tmp,0,out, 0, tmp.length);
			}catch (Exception e) {
				e.printStackTrace();
				return -36;
			} 
			
			return rc;
		}
		
		// Instruction 0xC6 with both ID bytes in P1/P2. Lc is the low byte of len, so 256 is sent
		// as 0x00. out_len[0] receives the reply data length.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xc6; cmd[2] = keyid[0]; cmd[3] = keyid[1];
		cmd[4] = (byte)len;
		System.arraycopy(data, 0, cmd, 5, len);
		rc = ExecApdu(cmd,5 + len,res,out_len);		if(rc != 0)return rc;
		System.arraycopy(res,0,out,0,out_len[0]);
		
		return 0;
	}
	

	/** RSA私钥运算
	* @param keyid    
	* @param data			待运算数据
	* @param len			待运算数据长度
	* @param out			运算输出
	* @param out_len		输出数据长度
	* @return 错误码,0为成功
	*/
	public int RSAPriKeyCalc(byte[] keyid, byte[] data, int len, byte[] out, int out_len[]){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rc = 0;
		if(len != 128 && len != 256){
			return -9;
		}
		// Instruction 0xC8, framed like the device branch of RSAPubKeyCalc.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xc8; cmd[2] = keyid[0]; cmd[3] = keyid[1];
		cmd[4] = (byte)len;
		System.arraycopy(data, 0, cmd, 5, len);
		rc = ExecApdu(cmd,5 + len,res,out_len);		if(rc != 0)return rc;
		System.arraycopy(res,0,out,0,out_len[0]);
			
		return 0;
	}
	
	public int GetSM2Id(byte[] id,int[] len){
		int rc ;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		// Instruction 0x8E with expected length 0. Whatever data comes back is taken as the ID.
		cmd[0]= 0; cmd[1] = (byte)0x8e; cmd[2] = 0x00; cmd[3] = 0x00; cmd[4] = 00;
		
		rc = ExecApdu(cmd,5,res,rlen); if( rc != 0 ) return rc;
		// An empty reply returns 0 without touching len or id.
		if(rlen[0] <= 0){
			return 0;
		}
		
		len[0] = rlen[0];
		// With a null id only the length is reported.
		if(id != null)
			System.arraycopy(res, 0, id, 0, len[0]);
		
		return 0;
	}
	
	/** 设置数字签名使用的SM2 Id
	*/
	public int SetSM2Id(byte[] id, int len){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		// The body is two tag bytes, a length byte and the ID, so Lc is len + 3. For example, a
		// 16-byte ID gives Lc 19 and a 24-byte frame.
		cmd[0]= 0; cmd[1] = (byte)0xda; cmd[2] = 0x00; cmd[3] = 0x00; cmd[4] = (byte)(len + 3);
		
		//put DI element
		cmd[5] = (byte) 0x49; cmd[6] = (byte) 0x44; cmd[7] = (byte) len;
		//numberid
		System.arraycopy(id, 0, cmd, 8, len);
		
		return ExecApdu(cmd,5 + len + 3,res,rlen);
	}
	
	public int GetSM2Param(XDJA_SM2_PARAM param){
		int rc;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		// Instruction 0x9E. The reply holds six 34-byte entries, each a 2-byte tag and length
		// followed by 32 value bytes.
		cmd[0]= 0; cmd[1] = (byte)0x9e; cmd[2] = 0x00; cmd[3] = 0x00; cmd[4] = 00;
		rc = ExecApdu(cmd,5,res,rlen);		if(rc != 0)return rc;
		
		// The values start at offsets 2, 36, 70, 104, 138 and 172, in the order p, a, b, n, x, y.
		System.arraycopy(res, 2, param.p, 0, 32);
		System.arraycopy(res, 36, param.a, 0, 32);
		System.arraycopy(res, 36 + 34, param.b, 0, 32);	
		System.arraycopy(res, 36 + 34 + 34, param.n, 0, 32);		
		System.arraycopy(res, 36 + 34 + 34 + 34, param.x, 0, 32);
		System.arraycopy(res, 36 + 34 + 34 + 34 + 34, param.y, 0, 32);	
		
		return 0;
	}
	
	public int SetSM2Param(XDJA_SM2_PARAM param){
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		// Lc 0xCC is 204, six fields of 2 tag-and-length bytes plus 32 value bytes each. The tags
		// are 0x70, 0x61, 0x62, 0x6E, 0x78 and 0x79, each with length 0x20.
		cmd[0]= 0; cmd[1] = (byte)0xd8; cmd[2] = 0x01; cmd[3] = 0x00; cmd[4] = (byte) 0xcc;
		
		//p
		cmd[5] = 0x70; cmd[6] = 0x20;
		System.arraycopy(param.p, 0, cmd, 7, 32);
		cmd[7 + 32] = 0x61; cmd[7 + 32 + 1] = 0x20;
		System.arraycopy(param.a, 0, cmd, 7 + 32 + 2, 32);
		cmd[7 + 32 + 2 + 32] = 0x62; cmd[7 + 32 + 2 + 32 + 1] = 0x20;
		System.arraycopy(param.b, 0, cmd, 7 + 32 + 2 + 32 + 2, 32);
		cmd[7 + 32 + 2 + 32 + 2 + 32] = 0x6e; cmd[7 + 32 + 2 + 32 + 2 + 32 + 1] = 0x20;
		System.arraycopy(param.n, 0, cmd, 7 + 32 + 2 + 32 + 2 + 32 + 2, 32);
		cmd[7 + 32 + 2 + 32 + 2 + 32 + 2 + 32] = 0x78; cmd[7 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 1] = 0x20;
		System.arraycopy(param.x, 0, cmd, 7 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 2, 32);
		cmd[7 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 2 + 32] = 0x79; cmd[7 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 1] = 0x20;
		// The +34 covers y's own 2 tag-and-length bytes plus the preceding 32, placing y at offset
		// 177.
		System.arraycopy(param.y, 0, cmd, 7 + 32 + 2 + 32 + 2 + 32 + 2 + 32 + 2 + 34, 32);
		
		// The frame length is 209, that is 5 + 204.
		int rc = ExecApdu(cmd, 209, res, rlen);
		
		return rc;
	}
	
	/** SM2密钥对生成
	*/
	public int GenSM2KeyPair(byte[] pubkey_file_id, byte[] prikey_file_id,XDJA_SM2_PUBKEY pubkey,XDJA_SM2_PRIKEY prikey){
		int rc ;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
		// Instruction 0xBE with the second byte of each file ID as P1/P2. A zero byte asks for
		// that key to be returned instead of stored.
		cmd[0]= (byte)0x80; cmd[1] = (byte)0xbe; cmd[2] = pubkey_file_id[1]; cmd[3] = prikey_file_id[1]; cmd[4] = 00;
		rc = ExecApdu(cmd,5,res,rlen);
		
		if(rc == 0){
			// With no public key file, x comes from reply offset 2 and y from offset 36. A private
			// key that is not stored comes from offset 70.
			if(pubkey_file_id[1] == 0x00){
				System.arraycopy(res, 2, pubkey.x, 0, 32);
				System.arraycopy(res, 36, pubkey.y, 0, 32);	
			}
			if(prikey_file_id[1] == 0x00){
				System.arraycopy(res, 70, prikey.d, 0, 32);	
			}
		}
		
		return rc;
	}
	
	/** sm2加密
	*/
	public int SM2Encrypt(byte [] keyid, XDJA_SM2_PUBKEY pubkey, byte [] data,
			final int data_len, byte []enc_data, int []enc_datalen){
		int rc ;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int[] rlen = new int[2];
		
	 	
		// Requires keyid[0] to be 0 and data_len to be 1..58 bytes. A pubkey is needed when
		// keyid[1] is 0.
		if(keyid[0] != (byte)0x00 || (keyid[1] == (byte)0x00 && pubkey == null) ||
			(data_len <= 0 || data_len > 58)){
			return -9;
		}
		
		//无内存中公钥
		if(keyid[1] == 0x00){
			// With no key file, the public key is first loaded into the device. The body is tags
			// 0x78 and 0x79, each with 32 bytes, so Lc is 0x44 (68) and the frame is 73 bytes.
			cmd[0] = (byte)0x80; cmd[1] = (byte)0xcc; cmd[2]= 0x00; cmd[3] = 0x01; cmd[4] = (byte) 0x44;
			cmd[5] = 0x78; cmd[6] = 0x20;
			
			System.arraycopy(pubkey.x, 0, cmd, 7,  32);
			cmd[39] = 0x79; cmd[40] = 0x20;
			System.arraycopy(pubkey.y, 0, cmd, 41,  32);
			
			rc = ExecApdu(cmd,73,res,rlen); if(rc != 0) return rc;
		}
		
		//加密操作
		cmd[0] = (byte) 0x80; cmd[1] = (byte) 0xb6; cmd[2] = 0x00;cmd[3] = keyid[1];cmd[4] = (byte)data_len;
		System.arraycopy(data, 0, cmd, 5, data_len);
		rc = ExecApdu(cmd,5+data_len,res,enc_datalen);
		if(rc == 0){
			System.arraycopy(res, 0, enc_data, 0, enc_datalen[0]);
		}
		
		return rc;
	}
	
	/** SM2解密
	*/
	public int SM2Decrypt(byte []keyid,byte[] enc_data, int enc_datalen,
			byte[] dec_data,int[] dec_datalen){
		int rc;
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		
		// Instruction 0xB8 with P2 set to keyid[1] and Lc set to the low byte of enc_datalen.
		// dec_datalen[0] receives the plaintext length.
		cmd[0] = (byte) 0x80; cmd[1] = (byte) 0xb8; cmd[2] = 0x00;cmd[3] = keyid[1];
		cmd[4] = (byte)enc_datalen;
		
		System.arraycopy(enc_data, 0, cmd, 5, enc_datalen);
		rc = ExecApdu(cmd,5+enc_datalen,res,dec_datalen);
		if(rc == 0){
			System.arraycopy(res, 0, dec_data, 0, dec_datalen[0]);
		}
		
		return rc;
	}
	
	/** 计算Za，再对Za与数据做SM3摘要，结果写入za
	*/
	private void DoSm3CalZa(byte[] id,final int iLen,XDJA_SM2_PARAM pParam,XDJA_SM2_PUBKEY pPublicKey,
							byte[] data, final int nLen, byte[] za){
		// The first hash input is the ID length in bits as two big-endian bytes, then the ID,
		// param a, b, x, y and the public key's x and y. For example, a 16-byte ID gives 0x00 0x80
		// and a 210-byte input.
		int bit_len = iLen * 8;
		byte[] temp = new byte[2];
		// The buffer holds nLen + 256 bytes, so the first input, 2 + iLen + 192 bytes, fits
		// whenever iLen is at most nLen + 62.
		byte[] bit_in = new byte[nLen + 256];
		SM3Digest sm3 = new SM3Digest();
		byte [] sm3_hash;
		
		temp[0] = (byte)(bit_len >> 8); temp[1] = (byte)bit_len;
		System.arraycopy(temp, 0, bit_in, 0, 2);
		System.arraycopy(id, 0, bit_in, 2, iLen);
		System.arraycopy(pParam.a, 0, bit_in, 2 + iLen, 32);
		System.arraycopy(pParam.b, 0, bit_in, 2 + iLen + 32, 32);
		System.arraycopy(pParam.x, 0, bit_in, 2 + iLen + 32 + 32, 32);
		System.arraycopy(pParam.y, 0, bit_in, 2 + iLen + 32 + 32 + 32, 32);
		System.arraycopy(pPublicKey.x, 0, bit_in, 2 + iLen + 32 + 32 + 32 + 32, 32);
		System.arraycopy(pPublicKey.y, 0, bit_in, 2 + iLen + 32 + 32 + 32 + 32 + 32, 32);
		sm3.update(bit_in, 0, 2 + iLen + 32 + 32 + 32 + 32 + 32 + 32);
		sm3_hash = sm3.doFinal();
		
		sm3 = new SM3Digest();
		
		// The second hash runs over the first 32-byte hash followed by the data. Its result is
		// what za receives.
		System.arraycopy(sm3_hash, 0, bit_in, 0, 32);
		System.arraycopy(data, 0, bit_in, 32, nLen);
		sm3.update(bit_in, 0, 32 + nLen);
		sm3_hash = sm3.doFinal();
		
		System.arraycopy(sm3_hash, 0, za, 0, 32);
	}
	
	/** SM2签名，计算Za时ID长度固定为16
	*/
	public int SM2Sign(byte [] keyfileid, byte[] keyid, int model, byte [] data_or_hash, int iLen, byte[] sig, int [] sig_len){
		int[] rlen = new int[2];
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rc;
		byte[] temp = new byte[32];
		
		byte [] sm2_id = new byte [128];
		int [] sm2_id_len = new int [2];
		
		XDJA_SM2_PARAM param = new XDJA_SM2_PARAM();
		XDJA_SM2_PUBKEY pubkey = new XDJA_SM2_PUBKEY();
		
		// keyid[1] must be nonzero. Model 0 takes a ready 32-byte hash, and model 1 takes raw data
		// to be hashed here.
		if(keyid[1] == 0x00 || !((model == 1) || (model == 0) )||
				(model == 0 && iLen != 32)){
			return -9;
		}
		
		if(model == 1){
			//验证文件参数
			if(keyfileid[1] == (byte)0x00) {
				return -9;
			}
			
			// Model 1 needs the device's stored ID and curve values, plus the public key read from
			// the key file as 68 bytes: x at 2 and y at 36.
			rc = GetSM2Id(sm2_id,sm2_id_len);	if(rc != 0) return rc;
			rc = GetSM2Param(param);			if(rc != 0) return rc;
			if(rc == 0){
				rc = ReadFile(keyfileid, 0, 68, res);
			}
			if(rc != 0) return rc;
			
			System.arraycopy(res, 2, pubkey.x, 0, 32);
			System.arraycopy(res, 36, pubkey.y, 0, 32);
			
			DoSm3CalZa(sm2_id,16,param,pubkey,data_or_hash,iLen,temp);
		}else {
			System.arraycopy(data_or_hash, 0, temp, 0, 32);
		}
		
		// Instruction 0xE2 with P2 set to keyid[1]. The body is tag 0x65, length 0x20 and the
		// 32-byte digest, so Lc is 34 and the frame is 39 bytes.
		cmd[0] = (byte) 0x80; cmd[1] = (byte) 0xe2; cmd[2] = 0x00; 
		cmd[3] = keyid[1]; cmd[4] = (byte)34;
		cmd[5] = 0x65; cmd[6] = (byte)0x20;
		System.arraycopy(temp, 0, cmd, 7, 32);

		rc = ExecApdu(cmd,7+32,res,rlen);
		
		if(rc == 0){
			// sig receives whatever data the device returned, and sig_len[0] records its length.
			System.arraycopy(res, 0, sig, 0, rlen[0]);
			sig_len[0] = rlen[0];
		}
		
		return rc;
	}
	
	/** SM2验签
	*/
	public int SM2SignVerify(byte [] pubkeyfile, int model, XDJA_SM2_PUBKEY pubkey, byte [] data_or_hash, int iLen, byte[] sig){
		int[] rlen = new int[2];
		byte[] cmd = new byte[512];
		byte[] res = new byte[512];
		int rc;
		byte[] temp = new byte[32];
		
		byte [] sm2_id = new byte [128];
		int [] sm2_id_len = new int [2];
		
		XDJA_SM2_PARAM param = new XDJA_SM2_PARAM();
		XDJA_SM2_PUBKEY xpubkey = new XDJA_SM2_PUBKEY();
		
		// Either a key file or an in-memory pubkey is required. As in SM2Sign, model 0 needs a
		// 32-byte hash.
		if((pubkeyfile[1] == (byte)0x00 && pubkey == null) || !((model == 1) || model == 0) ||
				(model == 0 && iLen != 32)){
			return -9;
		}
		
		if(model == 1){
			//验证文件参数
			if(pubkeyfile[1] == (byte)0x00) {
				return -9;
			}
			
			rc = GetSM2Id(sm2_id,sm2_id_len);	if(rc != 0) return rc;
			rc = GetSM2Param(param);			if(rc != 0) return rc;
			if(rc == 0){
				if(pubkeyfile[1] != 0x00){
					rc = ReadFile(pubkeyfile, 0, 68, res);
					if(rc != 0) return rc;
					System.arraycopy(res, 2, xpubkey.x, 0, 32);
					System.arraycopy(res, 36, xpubkey.y, 0, 32);
				}else xpubkey = pubkey;
			}
			
			// Unlike SM2Sign, this uses the ID length the device reported rather than a fixed 16.
			DoSm3CalZa(sm2_id,sm2_id_len[0],param,xpubkey,data_or_hash,iLen,temp);
		}else {
			System.arraycopy(data_or_hash, 0, temp, 0, 32);
		}
		
		// With no key file, the in-memory public key is first loaded with the same 73-byte frame
		// SM2Encrypt uses.
		if(pubkeyfile[1] == 0x00){
			cmd[0] = (byte)0x80; cmd[1] = (byte) 0xcc; cmd[2]= 0x00; cmd[3] = 0x01; cmd[4] = (byte) 0x44;
			cmd[5] = 0x78; cmd[6] = 0x20;
			
			System.arraycopy(pubkey.x, 0, cmd, 7,  32);
			cmd[39] = 0x79; cmd[40] = 0x20;
			System.arraycopy(pubkey.y, 0, cmd, 41,  32);
			
			rc = ExecApdu(cmd,73,res,rlen); if(rc != 0) return rc;
		}
		
		// Instruction 0xE4. The body is three 34-byte tagged fields: the digest under 0x65, the
		// first 32 bytes of sig under 0x72 and the second 32 under 0x73. That gives Lc 0x66 (102)
		// and a 107-byte frame.
		cmd[0] = (byte)0x80; cmd[1] = (byte)0xe4; cmd[2] = 0x00; cmd[3] = pubkeyfile[1];
		cmd[4] = 0x66; 
		cmd[5] = 0x65; cmd[6] = 0x20; System.arraycopy(temp, 0, cmd, 7, 32);
		cmd[39] = 0x72;cmd[40] = 0x20; System.arraycopy(sig, 0, cmd, 41, 32);
		cmd[73] = 0x73;cmd[74] = 0x20; System.arraycopy(sig, 32, cmd, 75, 32);
		
		rc = ExecApdu(cmd,107,res,rlen);
		
		return rc;		
	}
	
	/******************************************协同运算API******************************/

	/**
	 * SM2协同密钥初始化，未实现，直接返回0
	 */
	public int SM2KeyGenInit( byte [] param, byte [] t, int [] t_len ){
		return 0;
	}
	
	/**
	 * SM2协同运算，未实现，直接返回0
	 */
	public int SM2KeyGenCompute(byte[] first_param,byte[] second_param,byte[] data,
									int data_len, byte []sign, int [] sign_len, byte sign_pubkey, byte compute_service){
		return 0;
	}
	
	/**
	 * SM2协同验签，未实现，直接返回0
	 */
	public int SM2KeyGenVerify(byte []sign,int sign_pubkey){
		return 0;
	}
	
}
