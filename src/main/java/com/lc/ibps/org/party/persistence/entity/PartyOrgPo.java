/*
 * Organisation bean with only a name, plus a factory returning null for text that is not a JSON
 * object.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

/**
 * 描述：组织
 */
public class PartyOrgPo {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static PartyOrgPo fromJsonString(String json) {
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyOrgPo.class) : null;
	}
}
