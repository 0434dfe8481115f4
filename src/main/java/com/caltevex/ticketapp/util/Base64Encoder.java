/*
 * Encodes bytes as standard Base64 with '=' padding. encodeToString turns a string into bytes with
 * the platform default charset and wraps the encoded characters in a new string. When the class
 * loads, a decode table is filled that maps each alphabet character to its 6-bit value and every
 * other byte to -1.
 */
package com.caltevex.ticketapp.util;

/**
 * Util class for base64 encoding.
 *
 */
public class Base64Encoder {
	private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	private static byte[] decodeTable = new byte[256];
	
	static {
		for (int i = 0; i < 256; i++) decodeTable[i] = (byte)-1;
		for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = (byte)(i - 'A');
		for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = (byte)((i + 26) - 'a');
		for (int i = '0'; i <= '9'; i++) decodeTable[i] = (byte)((i + 52) - '0');
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}
	
	public static String encodeToString(String plaintext) {
		return new String(Base64Encoder.encode(plaintext.getBytes()));
	}
	
	/**
	 * Encode a byte array with Base64.
	 * @param plain Byte array to encode.
	 * @return the Base64 encoded char array.
	 */
	public static char[] encode(byte[] plain){
		// There is one 4-character block for each started 3-byte group, rounded up: 4 bytes give 2
		// blocks and 8 characters, and an empty array gives an empty result.
		int iterations = (plain.length + 2) / 3;
		int cipherBlockSize = iterations * 4;
		
		char[] cipher = new char[cipherBlockSize];
		
		for( int i=0; i<iterations; i++ ){
			
			int j = i*3;
			int k = i*4;
			int b1 = plain[j] & 0xff;
			int b2 = 0, b3 = 0;
			boolean b2available = false;
			boolean b3available = false;
			if( j + 1 < plain.length ){
				b2 = plain[j+1] & 0xff;
				b2available = true;
			}
			if( j + 2 < plain.length ){
				b3 = plain[j+2] & 0xff;
				b3available = true;
			}
			
			int n = (b1 << 16) | (b2 << 8) | b3;
			int n1 = n & 0x3f;
			// Index 64 is '=' in the alphabet, so missing input bytes become padding; the single
			// byte 'M' encodes as TQ==.
			int last = b3available ? n1 : 64;
			cipher[k+3] = alphabet[ last ];
			int o = n >> 6;
			int n2 = o & 0x3f;
			int p = b2available ? n2 : 64;
			cipher[k+2] = alphabet[ p ];
			int q = o >> 6;
			int n3 = q & 0x3f;
			cipher[k+1] = alphabet[ n3 ];
			
			q = q >> 6;
			n3 = q & 0x3f;
			cipher[k+0] = alphabet[ n3 ];
		}
		
		return cipher;
	}
	
}
