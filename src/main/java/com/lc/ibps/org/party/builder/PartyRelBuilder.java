/*
 * Creates an unsaved relation record linking a main party to a sub party, keeping each party's
 * type value and the relation kind key under a newly generated unique id.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

/**
 *
 * <pre>
 * 描述：用户组与用户或组的关系
 * </pre>
 *
 */
public class PartyRelBuilder {

	/**
	 * 生成用户或用户组关系
	 * 
	 * @param mainPid
	 * @param mainType
	 * @param subPid
	 * @param subType
	 * @param biz
	 * @return
	 */
	public static PartyRelPo build(String mainPid, PartyType mainType, String subPid, PartyType subType,
			PartyRelType biz) {
		PartyRelPo rel = new PartyRelPo();
		rel.setId(UniqueIdUtil.getId());
		rel.setMainPid(mainPid);
		// All three enum arguments must be non-null, since their values are read directly.
		rel.setMainType(mainType.getValue());
		rel.setSubPid(subPid);
		rel.setSubType(subType.getValue());
		rel.setBiz(biz.key());
		return rel;
	}

}
