package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers. The stream form returns lowercase hex, bytesToHex uppercase.
 */
public class Md5Util {
	/**
	 * 计算文件的Md5码
	 * 
	 * @param fileToCalc
	 *            计算的文件
	 * @return 文件的md5字符串，计算错误返回空
	 */
	public static String getMD5(File fileToCalc) {
		// 1024 * 100 = 102400 bytes is only the read buffer size. The whole file is hashed.
		return getMD5Head(fileToCalc, 1024 * 100);
	}

	/**
	 * 计算文件的Md5码
	 * 
	 * @param fileToCalc
	 *            计算的文件
	 * @param fromIndexLength
	 *            读取缓冲区大小的上限
	 * @return 文件的md5字符串，计算错误返回空
	 */
	public static String getMD5Head(File fileToCalc, long fromIndexLength) {
		String sRet = null;
		if ((fileToCalc == null) || fromIndexLength <= 0 || !fileToCalc.exists()) {
			return sRet;
		}
		FileInputStream fileInputStream = null;

		try {
			fileInputStream = new FileInputStream(fileToCalc);
			// getMD5 reads to end of stream, so this only sizes the buffer. An empty file still
			// gets a one-byte buffer, so the result is the MD5 of no bytes.
			int length = (int) (fromIndexLength > fileToCalc.length() ? Math.max(fileToCalc.length(), 1) : fromIndexLength);
			sRet = getMD5(fileInputStream, length);
		} catch (Exception e) {
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return sRet;
	}

	/**
	 * get the MD5 value of one inputstream.
	 * 
	 * @param len
	 *            size of the read buffer
	 */
	public static final String getMD5(InputStream fIn, int len) {
		if ((fIn == null) || len <= 0) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder(32);
			byte[] buffer = new byte[len];
			int bytesCount = -1;
			while ((bytesCount = fIn.read(buffer)) != -1) {
				digest.update(buffer, 0, bytesCount);
			}
			byte[] bytesFile = digest.digest();
			for (int i = 0; i < bytesFile.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) keeps the low two. For
				// example, 0x0a becomes "10a" and then "0a", never "a".
				sb.append(Integer.toString((bytesFile[i] & 0xFF) + 0x100, 16).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns "" when MD5 is unavailable.
	 */
	public static String md5OfBytes(byte[] bytes) {
		String hashedPass = "";
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(bytes);
			hashedPass = bytesToHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashedPass;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder s = new StringBuilder(bytes.length * 2);

		for (byte result : bytes) {
			// Each byte gives two nibble digits: 0x3c gives "3" and "c", upper-cased to "3C".
			s.append(Integer.toHexString((result & 0xF0) >>> 4));
			s.append(Integer.toHexString((result & 0x0F)));
		}

		return s.toString().toUpperCase();
	}
}
