/*
 * Node bean for a role tree: id, name, icon, type and parent id, plus the subsystem id and name
 * that PartyRolePo also carries.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 描述：角色树节点
 */
public class PartyRoleTreePo {

	private String id;
	private String name;
	private String icon;
	/**
	 * Node type as free text; nothing here interprets it.
	 */
	private String type;
	/**
	 * Link to the parent node; a tree forms only through these links, as no child list is held.
	 */
	private String parentId;
	private String subSystemId;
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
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
