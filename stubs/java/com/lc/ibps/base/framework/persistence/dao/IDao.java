/*
 * Stand-in for the platform's DAO interface.
 */
package com.lc.ibps.base.framework.persistence.dao;

public interface IDao<PK, P> {

	void create(P po);

	void update(P po);

	void delete(PK id);
}
