/*
 * Stand-in for the platform's data source message.
 */
package com.lc.ibps.components.jms.model;

import java.io.Serializable;

public class AppJmsDsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String dataSourceJson;
	private final String oldAlias;

	public AppJmsDsVo(String dataSourceJson, String oldAlias) {
		this.dataSourceJson = dataSourceJson;
		this.oldAlias = oldAlias;
	}

	public String getDataSourceJson() {
		return dataSourceJson;
	}

	public String getOldAlias() {
		return oldAlias;
	}
}
