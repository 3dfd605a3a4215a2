/*
 * Bean for a role with its id and name and the id and name of its subsystem.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 描述：角色
 */
public class PartyRolePo {

	private String id;
	private String name;
	private String subSystemId;
	/**
	 * Subsystem name is held beside the id as plain text; nothing here keeps it in step with
	 * SubSystemPo.
	 */
	private String subSystemName;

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

	public String getSubSystemId() {
		return subSystemId;
	}

	public void setSubSystemId(String subSystemId) {
		this.subSystemId = subSystemId;
	}

	public String getSubSystemName() {
		return subSystemName;
	}

	public void setSubSystemName(String subSystemName) {
		this.subSystemName = subSystemName;
	}
}
