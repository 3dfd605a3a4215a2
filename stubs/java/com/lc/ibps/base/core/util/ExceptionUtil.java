/*
 * Stand-in for the platform's exception helper.
 */
package com.lc.ibps.base.core.util;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ExceptionUtil {

	/**
	 * 根异常的信息
	 */
	public static String analysisCause(Throwable e) {
		return ExceptionUtils.getRootCause(e).getMessage();
	}

	public static String getStackTraceAsString(Throwable e) {
		return e == null ? "" : ExceptionUtils.getStackTrace(e);
	}
}
