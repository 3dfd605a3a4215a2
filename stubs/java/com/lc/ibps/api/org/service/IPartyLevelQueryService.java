/*
 * Stand-in for the org service's level interface; answers JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyLevelQueryService {

	String get(String id);
}
