/*
 * Stand-in for the platform's domain base: holds the entity and saves it through the DAO that
 * the subclass sets in init(), which runs once the bean is made.
 */
package com.lc.ibps.base.framework.domain;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeanWrapperImpl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;

public abstract class AbstractDomain<PK, P> {

	private P data;
	private IDao<PK, P> dao;

	protected abstract void init();

	@PostConstruct
	public void initDomain() {
		init();
	}

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	public PK getId() {
		return (PK) new BeanWrapperImpl(data).getPropertyValue("id");
	}

	public void setDao(IDao<PK, P> dao) {
		this.dao = dao;
	}

	public UniqueIdUtil getIdGenerator() {
		return new UniqueIdUtil();
	}

	/**
	 * 无主键时新增，否则更新
	 */
	public void save() {
		if (BeanUtils.isEmpty(getId())) {
			create();
		} else {
			dao.update(data);
		}
	}

	public void create() {
		if (BeanUtils.isEmpty(getId())) {
			new BeanWrapperImpl(data).setPropertyValue("id", UniqueIdUtil.getId());
		}
		dao.create(data);
	}

	public void deleteByIds(PK[] ids) {
		for (PK id : ids) {
			dao.delete(id);
		}
	}
}
