/*
 * Stand-in for the platform's string helper, handed on to commons-lang3.
 */
package com.lc.ibps.base.core.util.string;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(String str) {
		return StringUtils.isNotEmpty(str);
	}

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static String trim(String str) {
		return StringUtils.trim(str);
	}

	/**
	 * 去掉两端的指定字符
	 */
	public static String trimBoth(String str, String chars) {
		return StringUtils.strip(str, chars);
	}
}
