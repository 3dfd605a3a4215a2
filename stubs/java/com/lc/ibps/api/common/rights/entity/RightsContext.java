/*
 * Stand-in for the platform's rights context: the user, the entity type whose rights are asked,
 * and the SQL parameters collected in order.
 */
package com.lc.ibps.api.common.rights.entity;

import java.util.ArrayList;
import java.util.List;

public class RightsContext {

	private final String userId;
	private final String entityType;
	private final List<Object> params = new ArrayList<Object>();

	public RightsContext(String userId, String entityType) {
		this.userId = userId;
		this.entityType = entityType;
	}

	public String getUserId() {
		return userId;
	}

	public String getEntityType() {
		return entityType;
	}

	public List<Object> getParams() {
		return params;
	}
}
