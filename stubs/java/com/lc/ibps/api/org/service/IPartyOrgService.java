/*
 * Stand-in for the org service's org interface; answers JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyOrgService {

	String getByIdJson(String id);
}
