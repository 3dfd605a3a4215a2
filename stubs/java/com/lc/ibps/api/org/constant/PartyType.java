/*
 * Stand-in for the platform's party types.
 */
package com.lc.ibps.api.org.constant;

public enum PartyType {
	ORG, POSITION, ROLE, EMPLOYEE, GROUP;

	public String getValue() {
		return name().toLowerCase();
	}
}
