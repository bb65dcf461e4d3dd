/*
 * Hex helpers for logging and byte checks: encodeHex and ByteToHexString turn each byte into two
 * hex characters, high nibble first, decodeHex packs ASCII hex pairs back into bytes, and
 * CheckHexStr and ArrayCompare test byte arrays.
 */
package com.ralvalor.blesafekey;

public class BleUtils {

	private static final char[] DIGITS_LOWER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f' };
	private static final char[] DIGITS_UPPER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
            'D', 'E', 'F' };
	public static char[] encodeHex(byte[] data) {
		return encodeHex(data, true);
	}
	public static char[] encodeHex(byte[] data, boolean toLowerCase) {
		return encodeHex(data, data.length, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
	}
	protected static char[] encodeHex(byte[] data, int length, char[] toDigits) {
        // Output is twice the encoded length; e.g. 0x3C gives '3','c' with lower-case digits. A
        // length below data.length encodes only that prefix.
        char[] out = new char[length << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < length; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }
	public static String encodeHexStr(final byte[] data) {
        return encodeHexStr(data, data.length, true);
    }
	public static String encodeHexStr(final byte[] data, int length, final boolean toLowerCase) {
        return encodeHexStr(data, length, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }
	protected static String encodeHexStr(final byte[] data, int length, final char[] toDigits) {
        return new String(encodeHex(data, length, toDigits));
    }
	 public static byte[] decodeHex(byte[] data) {
		 
		 int len = data.length;

	        // Each output byte needs two characters, so odd input is rejected; e.g. the bytes
	        // '3','C' give 0x3C.
	        if ((len & 0x01) != 0) {
	        	 throw new RuntimeException("Odd number of characters.");
	        }

	        byte[] out = new byte[len >> 1];

	        // two characters form the hex value.
	        for (int i = 0, j = 0; j < len; i++) {
	          
	            int f = toDigit( (char)data[j], j) << 4;
	            j++;
	            f = f | toDigit( (char)data[j], j);
	            j++;
	            out[i] = (byte) (f & 0xFF);
	        }

	        return out;
		 
	    }
	 protected static int toDigit(final char ch, final int index) {
	        final int digit = Character.digit(ch, 16);
	        if (digit == -1) {
	        	return 0xFF -digit;
	        }
	        return digit;
	    }
	
	
	
	 public static String  ByteToHexString(byte[] pValueIn, int iLen)
	    {
	        
	        StringBuilder  strSend = new StringBuilder();
	        
	        int uiVal;
	        // An empty array returns null whatever iLen is; otherwise iLen must not exceed the
	        // array length.
	        if (pValueIn.length > 0)
	        {
	            for (int i = 0; i < iLen; i++)
	            {
	                // Masking with 0xFF turns negative bytes into 0..255 so both nibbles index
	                // DIGITS_UPPER; e.g. -1 gives "FF".
	                uiVal = (pValueIn[i] & 0xFF);   
	                
	                int regexHigh = uiVal >> 4;
	                
	                if(regexHigh > 0xf || regexHigh< 0x00) 
	                {
	                	break;
	                }
	                
	                strSend.append(DIGITS_UPPER[regexHigh]);
	                
	                regexHigh = (uiVal & 0x0F);
	                
	                if(regexHigh > 0xf) 
	                {
	                	break;
	                }
	                
	                strSend.append( DIGITS_UPPER[regexHigh]);

	               
	            }
	            
	            return strSend.toString();
	           
	        }
	        else
	        {
	            return null;
	        }
	    }
	 
	 public static boolean CheckHexStr(byte[] pValueIn)
	    {
	        boolean bRet = false;
	        byte uiVal;

	        if( pValueIn!=null)
	        {
	            for (int i = 0; i < pValueIn.length; i++)
	            {
	                uiVal = pValueIn[i];

	                //字母只允许 A-F 和 a-f
	                if ( (uiVal >= 'A' && uiVal <= 'Z' && uiVal > 'F') || 
	                     (uiVal >= 'a' && uiVal <= 'z' && uiVal > 'f')
		                )
	                {
	                    return bRet;
	                }

	            }
	            bRet = true;
	        }
	        return bRet;
	    }
	 
	 public static boolean ArrayCompare(byte[] srcData,byte[] dstData,int length )
	 {
		 boolean bRet = false;
		 
		 // False for a null array or a length past srcData; length 0 gives true, and only the
		 // first length bytes are compared.
		 if(srcData==null||dstData==null ||length>srcData.length)
		 {
			return bRet; 
		 }
		 
		 for(int i=0;i<length;i++)
		 {
			 if(srcData[i]!=dstData[i])
			 {
				 return bRet;
			 }
		 }
		 bRet=true;
		 return bRet;
	 }
	 

}
