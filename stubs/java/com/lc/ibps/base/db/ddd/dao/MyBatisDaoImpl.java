/*
 * Stand-in for the platform's MyBatis DAO: statements "namespace.name" of the entity's mapping.
 */
package com.lc.ibps.base.db.ddd.dao;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

import com.lc.ibps.base.framework.persistence.dao.IDao;

public abstract class MyBatisDaoImpl<PK, P> implements IDao<PK, P> {

	@Resource
	protected SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	@Override
	public void create(P po) {
		sqlSessionTemplate.insert(getNamespace() + ".create", po);
	}

	@Override
	public void update(P po) {
		sqlSessionTemplate.update(getNamespace() + ".update", po);
	}

	@Override
	public void delete(PK id) {
		deleteByKey("delete", id);
	}

	protected void deleteByKey(String name, Object param) {
		sqlSessionTemplate.delete(getNamespace() + "." + name, param);
	}
}
