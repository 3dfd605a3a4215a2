/*
 * Stand-in for the org service's group interface; answers JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyGroupService {

	String getByIdJson(String id);
}
