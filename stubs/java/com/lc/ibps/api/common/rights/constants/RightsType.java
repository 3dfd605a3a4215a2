/*
 * Stand-in for the platform's rights types; the key is the strategy bean's prefix.
 */
package com.lc.ibps.api.common.rights.constants;

public enum RightsType {
	ALL("all"), NONE("none"), USER("employee"), ORG("org"), ORG_SUB("orgSub"), POSITION("position"), ROLE("role");

	private final String key;

	RightsType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
