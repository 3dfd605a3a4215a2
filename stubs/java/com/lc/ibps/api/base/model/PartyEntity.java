/*
 * Stand-in for the platform's party entity interface.
 */
package com.lc.ibps.api.base.model;

public interface PartyEntity {

	String getId();

	String getAlias();
}
