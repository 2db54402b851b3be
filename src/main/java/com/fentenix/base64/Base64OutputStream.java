/*
 * Encodes bytes written to it as base64 text on the wrapped stream. write packs up to three bytes
 * into bits and emits four characters through flushBlock once three are held. close flushes a
 * partial group, padded, before closing the wrapped stream.
 */
package com.fentenix.base64;

import java.io.IOException;
import java.io.OutputStream;

public final class Base64OutputStream
	extends OutputStream
{
	private OutputStream out = null;
    private int bits = 0;
    private int bitCount = 0;
    private int charsOnLine = 0;
    private int lineLength = 0;

    public Base64OutputStream(OutputStream out)
    {
        this.out = out;
        this.lineLength = 0;
    }

    protected final void flushBlock()
        throws IOException
    {
        if(bitCount > 0)
        {
            if(lineLength > 0 && charsOnLine == lineLength)
            {
                out.write("\r\n".getBytes());
                charsOnLine = 0;
            }
            // Each index keeps six bits: << 8 >>> 26 takes bits 23..18, and the later shifts take
            // 17..12, 11..6 and 5..0. With one byte held, two characters and two pads are written;
            // with two bytes, three characters and one pad.
            char c0 = Base64Alphabet.ALPHABET.charAt(bits << 8 >>> 26);
            char c1 = Base64Alphabet.ALPHABET.charAt(bits << 14 >>> 26);
            char c2 = bitCount >= 2 ? Base64Alphabet.ALPHABET.charAt(bits << 20 >>> 26) : Base64Alphabet.PAD;
            char c3 = bitCount >= 3 ? Base64Alphabet.ALPHABET.charAt(bits << 26 >>> 26) : Base64Alphabet.PAD;
            out.write(c0);
            out.write(c1);
            out.write(c2);
            out.write(c3);
            charsOnLine = charsOnLine + 4;
            bitCount = 0;
            bits = 0;
        }
    }

    @Override
    public final void close()
        throws IOException
    {
        flushBlock();
        out.close();
    }

    @Override
    public final void write(int in)
        throws IOException
    {
        // Byte number 0, 1 and 2 of a group goes to shift 16, 8 and 0.
        bits |= (in & 255) << 16 - bitCount * 8;
        bitCount = bitCount + 1;
        if(bitCount == 3)
            flushBlock();
    }
    
}
