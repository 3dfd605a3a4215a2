/*
 * Stand-in for the platform's repository interface.
 */
package com.lc.ibps.base.framework.repository;

public interface IRepository<PK, P, D> {

	D newInstance();

	D newInstance(P po);
}
