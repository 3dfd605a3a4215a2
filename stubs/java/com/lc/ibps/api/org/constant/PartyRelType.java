/*
 * Stand-in for the platform's party relation kinds.
 */
package com.lc.ibps.api.org.constant;

public enum PartyRelType {
	GROUP_USER("groupUser");

	private final String key;

	PartyRelType(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
