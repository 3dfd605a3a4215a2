/*
 * Bean for one variable a data source definition takes: name, descriptive comment, type and
 * required flag.
 */
package com.lc.ibps.common.ds.persistence.entity;

/**
 * 描述：数据源定义的参数
 */
public class VariableDefPo {

	private String name;
	private String comment;
	private String type;
	/**
	 * Required flag kept as text rather than a boolean.
	 */
	private String isReq;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsReq() {
		return isReq;
	}

	public void setIsReq(String isReq) {
		this.isReq = isReq;
	}
}
