/*
 * Stand-in for the org service's party entity interface; answers JSON.
 */
package com.lc.ibps.api.org.service;

public interface IPartyEntityService {

	String findAll();

	String findByUserIdPartyTypeJson(String userId, String partyType);

	String findParentsJson(String alias, String partyType);
}
