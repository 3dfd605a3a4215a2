/*
 * Stand-in for the platform's MyBatis query DAO: statements "namespace.name" of the entity's mapping.
 */
package com.lc.ibps.base.db.ddd.dao;

import java.util.List;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

public abstract class MyBatisQueryDaoImpl<PK, P> implements IQueryDao<PK, P> {

	@Resource
	protected SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	@Override
	public P get(PK id) {
		return getByKey("get", id);
	}

	protected P getByKey(String name, Object param) {
		return sqlSessionTemplate.selectOne(getNamespace() + "." + name, param);
	}

	protected List<P> findByKey(String name, Object param) {
		return sqlSessionTemplate.selectList(getNamespace() + "." + name, param);
	}
}
