/*
 * Bean for a position in an organisation, pairing a job level's id, name and level with the
 * organisation's id and name.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 描述：组织职务
 */
public class PartyPositionPo {

	/**
	 * Accessors make the property names levelID and orgID, with uppercase ID, so mapped keys must
	 * match exactly.
	 */
	private String levelID;
	private String orgID;
	private String levelName;
	private String level;
	private String orgName;

	public String getLevelID() {
		return levelID;
	}

	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	public String getOrgID() {
		return orgID;
	}

	public void setOrgID(String orgID) {
		this.orgID = orgID;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
