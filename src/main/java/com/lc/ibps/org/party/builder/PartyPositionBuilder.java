/*
 * Fills the level and organization display fields on position records in place, using services
 * fetched from the application context. The list form returns at once on an empty list and passes
 * each element to the single form. The single form copies the name and level from the level record
 * for the position's level id, then the name of the organization for its org id.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.service.IPartyLevelQueryService;
import com.lc.ibps.api.org.service.IPartyOrgService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import java.util.List;

/**
 *
 * <pre>
 * 描述：组织职务对象的构建
 * </pre>
 *
 */
public class PartyPositionBuilder {

	/**
	 * 构建职务列表
	 * @param list
	 */
	public static void build(List<PartyPositionPo> list) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (PartyPositionPo po : list) {
			build(po);
		}
	}

	/**
	 * 填充职务的级别和所属组织信息
	 * @param po
	 */
	public static void build(PartyPositionPo po) {
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		// Both services are looked up on every call, so each position costs two lookups and two
		// fetches.
		IPartyLevelQueryService partyLevelQueryService = AppUtil.getBean(IPartyLevelQueryService.class);
		// 获取组织职务级别
		String data = partyLevelQueryService.get(po.getLevelID());
		PartyLevelPo levelPo = PartyLevelPo.fromJsonString(data);
		// If no level is found, the level fields stay unchanged, and the organization lookup still
		// runs.
		if (BeanUtils.isNotEmpty(levelPo)) {
			po.setLevelName(levelPo.getName());
			po.setLevel(levelPo.getLevel());
		}
		IPartyOrgService partyOrgService = AppUtil.getBean(IPartyOrgService.class);
		data = partyOrgService.getByIdJson(po.getOrgID());
		// 获取所属组织
		PartyOrgPo orgPo = PartyOrgPo.fromJsonString(data);
		if (BeanUtils.isNotEmpty(orgPo)) {
			po.setOrgName(orgPo.getName());
		}
	}

}
