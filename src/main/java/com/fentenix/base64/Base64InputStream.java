/*
 * Decodes base64 text read from a wrapped stream into bytes, one four-character group at a time.
 * read() hands out decoded bytes from a small buffer by position. When the buffer runs out, it
 * reads and decodes the next group into one to three bytes. CR and LF are skipped, and any other
 * character outside the alphabet or pad fails with IOException.
 */
package com.fentenix.base64;

import java.io.IOException;
import java.io.InputStream;

public final class Base64InputStream
	extends InputStream
{
	private int position = 0;
	private int[] buffer;
	private boolean endOfStream = false;
	private InputStream source;
	
	public Base64InputStream(InputStream source)
	{
		this.source = source;
	}

	@Override
	public final void close()
		throws IOException
	{
		source.close();
	}

	@Override
	public final int read()
		throws IOException
	{
		if ((buffer == null) || (position == buffer.length))
		{
			if (endOfStream)
				return -1;
			char[] quad = new char[4];
			int quadLen = 0;
			do
			{
				int d = source.read();
				if (d == -1)
				{
					if (quadLen != 0)
					{
						throw new IOException("Bad base64 stream");
					} else
					{
						buffer = new int[0];
						endOfStream = true;
						break;
					}
				}
				char c = (char)d;
				if ((Base64Alphabet.ALPHABET.indexOf(c) != -1) || (c == Base64Alphabet.PAD))
				{
					quad[(quadLen++)] = c;
				} else
				{
					if (c != '\r' && c != '\n')
					{
						throw new IOException("Bad base64 stream");
					}
				}
				// A group is complete only after four alphabet or pad characters. Line breaks
				// don't count toward it.
				if (quadLen < 4)
					continue;
				boolean padMet = false;
				for (int i = 0; i < 4; i++)
					if (quad[i] != Base64Alphabet.PAD)
					{
						if (padMet)
						{
							throw new IOException("Bad base64 stream");
						}
					} else
					{
						if (!padMet)
							padMet = true;
					}

				int outLen = 3;
				if (quad[3] == Base64Alphabet.PAD)
				{
					outLen--;
					// A padded group must be the last one, so the very next character must be end
					// of input, not even a line break.
					if (source.read() != -1)
					{
						throw new IOException("Bad base64 stream");
					}
					endOfStream = true;
					if (quad[2] == Base64Alphabet.PAD)
					{
						outLen--;
					}
				}
				int value = 0;
				for (int i = 0; i < 4; i++)
					if (quad[i] != Base64Alphabet.PAD)
					{
						// Characters land at shifts 18, 12, 6 and 0. With two pads only shifts 18
						// and 12 are set, and outLen 1 takes bits 23..16 as the single byte.
						value |= Base64Alphabet.ALPHABET.indexOf(quad[i]) << (3 - i) * 6;
					}

				buffer = new int[outLen];
				for (int i = 0; i < outLen; i++)
					buffer[i] = value >>> (2 - i) * 8 & 255;

				break;
			} while (true);
			if (buffer.length == 0)
			{
				buffer = null;
				return -1;
			}
			position = 0;
		}
		return buffer[(position++)];
	}
}
