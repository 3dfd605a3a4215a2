/*
 * Stand-in for the platform's message types.
 */
package com.lc.ibps.components.jms.constants;

public enum AppMsgType {
	CACHE, DS
}
