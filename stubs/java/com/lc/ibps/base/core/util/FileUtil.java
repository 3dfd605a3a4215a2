/*
 * Stand-in for the platform's file helper. The classes folder is the classpath folder that holds
 * conf/; the build lays it out as a web root's WEB-INF/classes.
 */
package com.lc.ibps.base.core.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.util.StreamUtils;

public class FileUtil {

	public static String readFile(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	public static String readByClassPath(String path) {
		try (InputStream in = FileUtil.class.getResourceAsStream("/" + path)) {
			return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getClassesPath() {
		try {
			return new File(FileUtil.class.getResource("/conf").toURI()).getParent();
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getWebRootPath() {
		return new File(getClassesPath()).getParentFile().getParent();
	}

	public static void copyFile(String from, String to) throws IOException {
		Path target = Paths.get(to);
		Files.createDirectories(target.getParent());
		Files.copy(Paths.get(from), target, StandardCopyOption.REPLACE_EXISTING);
	}
}
