/*
 * A JUnit rule that swaps System.out for an in-memory UTF-8 stream before each test and restores
 * the previous stream after it. Tests search text() for what was printed in between.
 */
package com.zalneren.zombiewalk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;

/** Collects what the native stand-in prints on stdout during a test. */
public class NativeOutput extends ExternalResource {
	private final ByteArrayOutputStream lines = new ByteArrayOutputStream();
	private PrintStream original;

	@Override
	protected void before() throws Exception {
		original = System.out;
		System.setOut(new PrintStream(lines, true, "UTF-8"));
	}

	@Override
	protected void after() {
		System.setOut(original);
	}

	public String text() {
		try {
			return lines.toString("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
