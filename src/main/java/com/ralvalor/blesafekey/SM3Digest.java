/*
 * Computes an SM3 hash. update pads the input and splits it into 64-byte blocks. Each block is
 * expanded into 68 message words and 64 derived words, which 64 compression rounds fold into an
 * eight-word chain value. Each update call starts again from InitIV, so the chain value depends
 * only on that call's input. doFinal then writes the chain value out as 32 big-endian bytes.
 */
package com.ralvalor.blesafekey;

import java.math.BigInteger;

public class SM3Digest {

	/**
	 * Eight 32-bit initial chain words. reset and update point chainValue at this shared array,
	 * and hashData only reads it through clone and xor.
	 */
	static Word[] InitIV = new Word[]{
		new Word(0x7380166FL),
		new Word(0x4914B2B9L),
		new Word(0x172442D7L),
		new Word(0xDA8A0600L),
		new Word(0xA96F30BCL),
		new Word(0x163138AAL),
		new Word(0xE38DEE4DL),
		new Word(0xB0FB0E4EL)
	};

	/**
	 * Stays null until update or reset is called, and doFinal() returns null in that state.
	 */
	private Word[] chainValue = null;

	
	public String getAlgorithmName() {
		return "SM3";
	}
	
	public int getDigestSize() {
		return 32;
	}

	/**
	 * Rounds 0 to 15 use one constant and rounds 16 to 63 use another; any other index gives zero.
	 */
	Word roundConstant(int j) {
		if( j >= 0 && j <= 15 ){
			return new Word(0x79CC4519L);
		}else if( j >= 16 && j <= 63 ){
			return new Word(0x7A879D8AL);
		}else{
			return new Word(0);
		}
	}

	Word parityFunction(Word x, Word y, Word z) {
		return x.xor(y).xor(z);
	}

	Word majorityFunction(Word x, Word y, Word z) {
		return ( x.and(y) ).or(x.and(z)).or( y.and(z) );
	}

	Word chooseFunction(Word x, Word y, Word z) {
		return ( x.and(y) ).or( (x.not()).and(z) );
	}

	Word boolFunctionFF(int j, Word x, Word y, Word z) {
		if( j >= 0 && j <= 15 ){
			return parityFunction(x, y, z);
		}else if( j >= 16 && j <= 63 ){
			return majorityFunction(x, y, z);
		}else{
			return new Word(0);
		}
	}

	/**
	 * As in boolFunctionFF, rounds 0 to 15 use parity. Later rounds take bits of y where x is 1
	 * and bits of z where x is 0.
	 */
	Word boolFunctionGG(int j, Word x, Word y, Word z) {
		if( j >= 0 && j <= 15 ){
			return parityFunction(x, y, z);
		}else if( j >= 16 && j <= 63 ){
			return chooseFunction(x, y, z);
		}else{
			return new Word(0);
		}
	}

	Word permuteP0(Word x) {
		return x.xor(x.cycleLeftShift(9)).xor(x.cycleLeftShift(17));
	}

	Word permuteP1(Word x) {
		return x.xor(x.cycleLeftShift(15)).xor(x.cycleLeftShift(23));
	}


	/**
	 * Padding comes first, so data.length is a multiple of 64 and the loop covers every block. A
	 * null or empty array throws from fillData.
	 */
	public void update(byte [] data){
		data = fillData(data);
		this.chainValue = InitIV;
		for( int i = 0; i < data.length/64; ++i ){
			Word[] w = computExtMsg( data,i*64 );
			Word[] wPrime = computExtMsg( w );
			this.chainValue = hashData(this.chainValue, w, wPrime);
		}
	}

	public byte[] doFinal(){
		byte[] retBytes = null;
		if( this.chainValue != null ){
			retBytes = new byte[this.chainValue.length * 4];
			for( int i = 0; i < this.chainValue.length; ++i ){
				System.arraycopy(this.chainValue[i].getBytes(), 0, retBytes, i * 4, 4);
			}
		}
		return retBytes;
	}

	protected byte[] fillData(byte[] d){
		if( d == null || d.length == 0 ){
			throw new RuntimeException("update size must bigger than zero");
		}
		byte[] paddedData = null;
		// 计算需补0的位数k，使 (数据位数 + 1 + k) 模512余448
		int m = (d.length*8)%(512);
		int k = 0;
		if( m <= 447 && m >= 0 ){
			k = 447 - m;
		}else if( m > 447 ){
			k = (512 - m) + 447;
		}
		paddedData = new byte[d.length+(k+1)/8+8];
		for( int i = 0; i < d.length; ++i ){
			paddedData[i] = d[i];
		}
		// The (k+1)/8 padding bytes hold this 0x80 marker bit followed by k zero bits.
		paddedData[d.length] = (byte)0x80;
		for( int i = d.length + 1; i < (paddedData.length-8); ++i ){
			paddedData[i] = (byte)0;
		}
		// 将要补的长度补位
		byte[] byteOfWordLen = new byte[8];
		// The big-endian bit count is right-aligned into the last eight bytes, with leading zeros
		// before it.
		byte[] wordLen = BigInteger.valueOf(d.length*8).toByteArray();
		for( int i = 0; i < byteOfWordLen.length; ++i ){
			byteOfWordLen[i] = (byte)0;
		}
		System.arraycopy(wordLen, 0, byteOfWordLen, (byteOfWordLen.length-wordLen.length), wordLen.length);;
		for( int i = (paddedData.length-8); i < paddedData.length; ++i ){
			paddedData[i] = byteOfWordLen[i+8-paddedData.length];
		}
		return paddedData;
	}

	/**
	 * The 16 words of the block fill w[0..15]. Each later word mixes five earlier ones through P1
	 * and rotations.
	 */
	protected Word[] computExtMsg( byte[] d,int off ){
		byte[] dBytes = new byte[64];
		System.arraycopy(d, off, dBytes, 0, 64);
		Word[] w = new Word[68];
		Word[] d1 = Word.split(dBytes);
		for( int i = 0; i < d1.length; ++i ){
			w[i] = d1[i];
		}
		for( int i = 16; i < w.length; ++i ){
			w[i] = permuteP1(w[i-16].xor( w[i-9] ).xor( w[i-3].cycleLeftShift(15) )).xor( w[i-13].cycleLeftShift(7) ).xor( w[i-6] );
		}
		return w;
	}

	/**
	 * W'[i] reads extMsg[i+4], which is why 68 words are expanded for 64 rounds.
	 */
	protected Word[] computExtMsg( Word[] extMsg ){
		Word[] d = new Word[64];
		for( int i = 0; i < d.length; ++i ){
			d[i] = extMsg[i].xor(extMsg[i+4]);
		}
		return d;
	}

	protected Word[] hashData( Word[] V, Word[] Bi, Word[] wPrime ) {
		Word SS1 = new Word(0);
		Word SS2 = new Word(0);
		Word TT1 = new Word(0);
		Word TT2 = new Word(0);
		Word A = V[0].clone();
		Word B = V[1].clone();
		Word C = V[2].clone();
		Word D = V[3].clone();
		Word E = V[4].clone();
		Word F = V[5].clone();
		Word G = V[6].clone();
		Word H = V[7].clone();
		// Each round rotates the constant by i. cycleLeftShift subtracts 32 from shifts above 32,
		// so round 40 rotates by 8.
		for( int i = 0, j = 16; i <= 63; ++i,++j ){
			// 计算SS1
			Word t = roundConstant(i);
			t = t.cycleLeftShift(i);
			SS1 = A.cycleLeftShift(12).plus(E).plus(t).cycleLeftShift(7);
			SS2 = SS1.xor(A.cycleLeftShift(12));
			TT1 = boolFunctionFF(i,A,B,C).plus(D).plus(SS2).plus(wPrime[i]);
			TT2 = boolFunctionGG(i,E,F,G).plus(H).plus(SS1).plus(Bi[i]);
			D = C;
			C = B.cycleLeftShift(9);
			B = A;
			A = TT1;
			H = G;
			G = F.cycleLeftShift(19);
			F = E;
			E = permuteP0(TT2);
		}
		// XORing the result with the incoming chain value gives the chain value for the next
		// block.
		return new Word[]{ A.xor(V[0]),B.xor(V[1]),C.xor(V[2]),D.xor(V[3]),E.xor(V[4]),F.xor(V[5]),G.xor(V[6]),H.xor(V[7]) };
	}

	
	
	public int doFinal(byte[] out, int outOff) {
		int len = 0;
		if( this.chainValue != null ){
			for( int i = 0; i < this.chainValue.length; ++i ){
				System.arraycopy(this.chainValue[i].getBytes(), 0, out, i * 4 + outOff, 4);
			}
			// len is read after reset and still comes out as 32, because InitIV also holds eight
			// words. A digest that was never updated or reset writes nothing and returns 0.
			reset();
			len = this.chainValue.length * 4;
		}else{
			reset();
		}
		return len;
	}
	

	public void reset() {
		this.chainValue = InitIV;		
	}

	
	/**
	 * Single-byte and ranged updates copy into a new array and hash it as a complete message.
	 */
	public void update(byte in) {
		byte[] bs = new byte[1];
		bs[0] = in;
		update(bs);
	}
	
	public void update(byte[] in, int inOff, int len) {
		byte[] bs = new byte[len];
		System.arraycopy(in, inOff, bs, 0, len);
		update(bs);
	}
}
