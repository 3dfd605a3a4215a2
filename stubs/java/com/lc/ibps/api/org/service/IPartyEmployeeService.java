/*
 * Stand-in for the org service's employee interface; answers JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyEmployeeService {

	String getByIdJson(String id);
}
