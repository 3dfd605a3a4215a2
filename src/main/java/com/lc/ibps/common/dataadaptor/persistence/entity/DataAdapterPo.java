/*
 * Bean for a data adapter: the connection alias and table to copy from, those to copy into, and
 * the column mappings saved, loaded and deleted together with it through the adapter repository.
 */
package com.lc.ibps.common.dataadaptor.persistence.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：DATA_ADAPTER 实体对象
 */
public class DataAdapterPo {

	private String id;
	private String sourceConnInfo;
	private String sourceTable;
	private String targetConnInfo;
	private String targetTable;
	/**
	 * When set on a re-save, the old mappings are replaced by the new list instead of kept, as
	 * DataAdapterTest checks.
	 */
	private boolean delBeforeSave;
	/**
	 * Starts as an empty mutable list so callers can add to it directly; the setter may swap in
	 * any list, including a fixed-size one.
	 */
	private List<DataAdapterDetailPo> dataAdapterDetailPoList = new ArrayList<DataAdapterDetailPo>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSourceConnInfo() {
		return sourceConnInfo;
	}

	public void setSourceConnInfo(String sourceConnInfo) {
		this.sourceConnInfo = sourceConnInfo;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}

	public String getTargetConnInfo() {
		return targetConnInfo;
	}

	public void setTargetConnInfo(String targetConnInfo) {
		this.targetConnInfo = targetConnInfo;
	}

	public String getTargetTable() {
		return targetTable;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public boolean isDelBeforeSave() {
		return delBeforeSave;
	}

	public void setDelBeforeSave(boolean delBeforeSave) {
		this.delBeforeSave = delBeforeSave;
	}

	public List<DataAdapterDetailPo> getDataAdapterDetailPoList() {
		return dataAdapterDetailPoList;
	}

	public void setDataAdapterDetailPoList(List<DataAdapterDetailPo> dataAdapterDetailPoList) {
		this.dataAdapterDetailPoList = dataAdapterDetailPoList;
	}
}
