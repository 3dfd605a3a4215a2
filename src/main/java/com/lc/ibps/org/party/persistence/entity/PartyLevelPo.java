/*
 * Bean for a job level with a name and a level value, plus a JSON factory.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

/**
 * 描述：职务级别
 */
public class PartyLevelPo {

	private String name;
	/**
	 * Level value held as text.
	 */
	private String level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public static PartyLevelPo fromJsonString(String json) {
		// Null for text that is not a JSON object.
		return JacksonUtil.isJsonObject(json) ? JacksonUtil.getDTO(json, PartyLevelPo.class) : null;
	}
}
