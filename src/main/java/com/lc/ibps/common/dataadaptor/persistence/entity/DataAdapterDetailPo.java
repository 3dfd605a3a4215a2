/*
 * Bean for one column mapping of a data adapter, pairing a source column with a target column.
 */
package com.lc.ibps.common.dataadaptor.persistence.entity;

/**
 * 描述：DATA_ADAPTER_DETAIL 实体对象
 */
public class DataAdapterDetailPo {

	private String id;
	/**
	 * Id of the owning adapter; both detail DAOs pass this value to their ByMainId statements.
	 */
	private String mainId;
	private String sourceField;
	private String targetField;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainId() {
		return mainId;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public String getSourceField() {
		return sourceField;
	}

	public void setSourceField(String sourceField) {
		this.sourceField = sourceField;
	}

	public String getTargetField() {
		return targetField;
	}

	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}
}
