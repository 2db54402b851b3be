package com.fentenix.base64;

/**
 * The standard base64 alphabet, in the order of the 6-bit values it encodes, and the pad.
 */
public final class Base64Alphabet {
	/**
	 * Index i holds the character for the 6-bit value i, from 0 to 63.
	 */
	public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	public static final char PAD = '=';
}
