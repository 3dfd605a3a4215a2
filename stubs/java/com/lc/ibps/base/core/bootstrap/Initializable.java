/*
 * Stand-in for the platform's start-up hook: the start runs each such bean after the context is up.
 */
package com.lc.ibps.base.core.bootstrap;

public interface Initializable {

	String getType();

	/**
	 * 延迟毫秒数，-1 为立即执行
	 */
	long getDelay();

	void initialize();
}
