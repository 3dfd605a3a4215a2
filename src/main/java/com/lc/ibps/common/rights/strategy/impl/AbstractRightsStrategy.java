/*
 * Shared base for rights strategies: subclasses supply the type and, optionally, the user's right
 * values, and buildSql passes both, with the joinNoType flag, to RightsUtil.builder.
 */
package com.lc.ibps.common.rights.strategy.impl;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.common.rights.entity.RightsContext;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.common.rights.helper.RightsUtil;
import com.lc.ibps.common.rights.strategy.RightsStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

public abstract class AbstractRightsStrategy implements RightsStrategy{

	@Override
	public List<String> getRightsValue(String userId) {
		return null;
	}
	
	@Override
	public boolean joinNoType() {
		return true;
	}
	
	protected List<String> getList(Set<String> objIds){
		List<String> objIdList=new ArrayList<String>();
		// Copies the set into a list, whose order follows the set's iteration order.
		objIdList.addAll(objIds);
		return objIdList;
	}

	@Override
	public String buildSql(RightsContext rightsContext) {
		// A null context passes a null user id on to getRightsValue.
		return RightsUtil.builder(rightsContext,getRightsType(),getRightsValue(BeanUtils.isEmpty(rightsContext)?null:rightsContext.getUserId()),joinNoType());
	}

	@Override
	public boolean hasRights(Map<RightsType, List<String>> permissionsMap,
			String[] rightsId) {
		boolean hasRights=false;
		if(BeanUtils.isEmpty(rightsId)) return hasRights;
		
		List<String> list=permissionsMap.get(getRightsType());
		if(BeanUtils.isEmpty(list)) return hasRights;
		
		// Returns true as soon as any value granted for this type appears in rightsId: list [a, b]
		// with rightsId [b] returns true at b, and no match returns false.
		for(String r:list){
			hasRights=ArrayUtils.contains(rightsId,r);
			if(hasRights){
				return hasRights;
			}
		}
			
		return hasRights;
	}

}
