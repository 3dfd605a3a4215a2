package com.lc.ibps;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.lc.ibps.base.core.bootstrap.Main;

public class StartTest {

	@Test
	public void startRunsLogInitialzationAndCloses() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = buf.toString("UTF-8");
		assertTrue(text, text.contains("Initialized: log\nClosed"));
	}
}
