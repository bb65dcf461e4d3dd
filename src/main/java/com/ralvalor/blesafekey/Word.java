/*
 * Holds an unsigned 32-bit value as four big-endian bytes plus a cached long. Every operation
 * reads both operands through getLong and wraps the result with the long constructor, which keeps
 * only the low 32 bits.
 */
package com.ralvalor.blesafekey;

import java.math.BigInteger;

public class Word {

	byte[] bytesValue = new byte[4];
	Long longValue = null;
	
	//只保留低32位
	public Word( long l ){
		for( int i = 0; i < 4; ++i ){
			bytesValue[i] = (byte)(l>>>(24-i*8));
		}
		longValue = l&0xFFFFFFFFL;
	}
	
	private Word( byte[] b, int off ){
		bytesValue[0] = b[off];bytesValue[1] = b[off+1];
		bytesValue[2] = b[off+2];bytesValue[3] = b[off+3];
		longValue = this.getLong();
	}
	
	public Word( byte[] b ){
		this(b,0);
	}

	public long getLong(){
		if( longValue == null ){
			long lo = (
					((bytesValue[0]&(long)0xFF) << 24) |
					((bytesValue[1]&(long)0xFF) << 16) |
					((bytesValue[2]&(long)0xFF) << 8) |
					(bytesValue[3]&(long)0xFF)
			)&0xFFFFFFFFL;
			return lo;
		}else{
			return longValue;
		}
	}

	public byte[] getBytes(){
		return bytesValue;
	}

	public Word xor( Word w ){
		long d = getLong()^w.getLong();
		return new Word(d);
	}

	public Word and( Word w ){
		long d = getLong()&w.getLong();
		return new Word(d);
	}
	
	/**
	 * A carry past bit 31 is dropped by the constructor, so 0xFFFFFFFF plus 1 gives 0.
	 */
	public Word plus( Word w ){
		long d = getLong()+w.getLong();
		return new Word(d);
	}

	public Word or( Word w ){
		long d = getLong()|w.getLong();
		return new Word(d);
	}
	
	public Word not( ){
		long d = getLong()^0xFFFFFFFFL;
		return new Word(d);
	}

	/**
	 * A shift of 40 becomes 8; only one 32 is subtracted.
	 */
	public Word cycleLeftShift( int n ){
		if( n == 32 ){
			return this;
		}
		if( n > 32 ){
			n = n-32;
		}
		return new Word((getLong()<<n&0xFFFFFFFFL)|(getLong()>>(32-n)));
	}
	
	/**
	 * Trailing bytes beyond a multiple of four are ignored, so 10 bytes give two words.
	 */
	public static Word[] split( byte[] b ){
		Word[] w = new Word[b.length/4];
		for( int i = 0; i < w.length; ++i ){
			w[i] = new Word(b,i*4);
		}
		return w;
	}
	
	// 16进制字符串
	@Override
	public String toString(){
		// Leading zeros are not printed.
		return BigInteger.valueOf(getLong()).toString(16);
	}
	
	@Override
	public Word clone(){
		return new Word(getLong());
	}
	
}
