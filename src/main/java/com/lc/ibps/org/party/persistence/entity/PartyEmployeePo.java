/*
 * Employee bean with only a name, plus a factory reading one from JSON.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

/**
 * 描述：员工
 */
public class PartyEmployeePo {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static PartyEmployeePo fromJsonString(String json) {
		// Non-object JSON text gives null without parsing.
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyEmployeePo.class) : null;
	}
}
