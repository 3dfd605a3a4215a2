/*
 * Bean for a user group with id and name, plus a JSON factory.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

/**
 * 描述：人员分组
 */
public class PartyGroupPo {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static PartyGroupPo fromJsonString(String json) {
		// Returns null when the text is not a JSON object, so callers must check.
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyGroupPo.class) : null;
	}
}
