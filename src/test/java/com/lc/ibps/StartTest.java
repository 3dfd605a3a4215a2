/*
 * Starts Main in a separate JVM on the test classpath and checks it exits with 0 after printing
 * log initialization directly followed by Closed.
 */
package com.lc.ibps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.util.StreamUtils;

import com.lc.ibps.base.core.bootstrap.Main;

public class StartTest {

	@Test
	public void startRunsLogInitialzationAndCloses() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Main.class.getName()).start();
		// Reads stdout to its end before waitFor, so the child never blocks on a full pipe.
		String out = StreamUtils.copyToString(process.getInputStream(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor());
		assertTrue(out, out.contains("Initialized: log\nClosed"));
	}
}
