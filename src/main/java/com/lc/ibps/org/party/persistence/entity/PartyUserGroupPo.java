/*
 * Bean joining one user to one group, with its row id, both ids and both display names.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 描述：人员分组成员
 */
public class PartyUserGroupPo {

	private String id;
	private String userId;
	private String groupId;
	/**
	 * Names sit beside the ids as plain text; nothing here keeps them in step with the user or
	 * group.
	 */
	private String userName;
	private String groupName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
