/*
 * Participant entity bean with id, alias and party type, exposed through PartyEntity, plus a
 * helper turning a JSON array into a list.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.base.core.util.JacksonUtil;

import java.util.List;

/**
 * 描述：参与者实体
 */
public class PartyEntityPo implements PartyEntity {

	private String id;
	private String alias;
	private String partyType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public static List<PartyEntityPo> fromJsonArrayString(String json) {
		// No shape check precedes parsing here, unlike the single-object factories of the sibling
		// beans.
		return JacksonUtil.getDTOList(json, PartyEntityPo.class);
	}
}
