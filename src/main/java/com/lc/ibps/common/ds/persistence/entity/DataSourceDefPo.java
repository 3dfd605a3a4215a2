/*
 * Bean for one data source definition: its name, alias, status and the variable definitions it
 * takes.
 */
package com.lc.ibps.common.ds.persistence.entity;

import java.util.List;

/**
 * 描述：数据源定义，保存在 conf/dataSourceDef.xml
 */
public class DataSourceDefPo {

	private String name;
	private String alias;
	private String status;
	/**
	 * Left null until set; no empty list is created here, unlike the detail list in DataAdapterPo.
	 */
	private List<VariableDefPo> variableDefs;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<VariableDefPo> getVariableDefs() {
		return variableDefs;
	}

	public void setVariableDefs(List<VariableDefPo> variableDefs) {
		this.variableDefs = variableDefs;
	}
}
