/*
 * Stand-in for the platform's query DAO interface.
 */
package com.lc.ibps.base.framework.persistence.dao;

public interface IQueryDao<PK, P> {

	P get(PK id);
}
