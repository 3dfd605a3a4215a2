/*
 * Stand-in for the platform's data source model.
 */
package com.lc.ibps.api.common.ds.model;

public interface DataSourceModel {
}
