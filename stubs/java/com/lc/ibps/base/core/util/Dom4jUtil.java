/*
 * Stand-in for the platform's XML helper, handed on to dom4j.
 */
package com.lc.ibps.base.core.util;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class Dom4jUtil {

	/**
	 * 格式化后写入文件
	 */
	public static void write(String xml, String fileName) throws Exception {
		try (OutputStream out = new FileOutputStream(fileName)) {
			XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
			writer.write(DocumentHelper.parseText(xml));
			writer.flush();
		}
	}
}
