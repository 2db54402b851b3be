/*
 * Checks the base64 stream pair by round trips through in-memory byte streams. encode writes ASCII
 * text through Base64OutputStream and returns what reached the buffer, and decode reads a
 * Base64InputStream to its end. The tests pin output with one and with two trailing '=', line
 * breaks skipped between groups, and the single IOException message for malformed input.
 */
package com.fentenix.base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class Base64StreamTest {

	private static String encode(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64OutputStream base64 = new Base64OutputStream(out);
		base64.write(text.getBytes("US-ASCII"));
		base64.close();
		return out.toString("US-ASCII");
	}

	private static String decode(String text) throws IOException {
		InputStream in = new Base64InputStream(new ByteArrayInputStream(text.getBytes("US-ASCII")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		in.close();
		return out.toString("US-ASCII");
	}

	@Test
	public void encodesFullAndPaddedGroupsAndDecodesThemBack() throws IOException {
		assertEquals("TWFu", encode("Man"));
		assertEquals("TWE=", encode("Ma"));
		assertEquals("TQ==", encode("M"));
		assertEquals("Man", decode("TWFu"));
		// CR LF and a bare LF inside the input are skipped, and a padded group may follow full
		// ones.
		assertEquals("ManMa", decode("TW\r\nFu\nTWE="));
		assertEquals("M", decode("TQ=="));
	}

	@Test
	public void decodingRefusesBrokenStreams() {
		// Covers padding followed by data, a group of three characters, bytes after the padding,
		// and a character outside the alphabet.
		for (String broken : new String[] { "AB=C", "TWF", "TQ==A", "TW*u" }) {
			try {
				decode(broken);
				fail(broken);
			} catch (IOException expected) {
				assertEquals("Bad base64 stream", expected.getMessage());
			}
		}
	}
}
