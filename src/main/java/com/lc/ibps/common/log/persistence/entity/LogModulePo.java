/*
 * Bean for a log module, keyed by alias, with a display name and an enabled flag.
 */
package com.lc.ibps.common.log.persistence.entity;

/**
 * 描述：日志模块 实体对象
 */
public class LogModulePo {

	private String alias;
	private String name;
	/**
	 * Enabled flag held as text, not a boolean.
	 */
	private String enabled;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
}
