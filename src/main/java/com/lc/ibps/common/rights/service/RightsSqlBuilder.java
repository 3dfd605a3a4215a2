/*
 * Joins the SQL fragments that each rights type's strategy builds for one rights context into a
 * single union query. A type with no registered strategy, or whose fragment is empty, adds
 * nothing, so an empty type list gives an empty string.
 */
package com.lc.ibps.common.rights.service;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.common.rights.entity.RightsContext;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.common.rights.strategy.RightsStrategy;
import com.lc.ibps.common.rights.strategy.RightsStrategyFactory;

import java.util.List;

public class RightsSqlBuilder {
	
	private static final String UNION=" union ";
	
	public static String buildSqls(List<RightsType> rightTypes,RightsContext rightsContext){
		StringBuilder sb=new StringBuilder();
		int i=0;
		String sql="";
		for(RightsType rightType : rightTypes){
			RightsStrategy rightStrategy=RightsStrategyFactory.get(rightType);
			if(BeanUtils.isEmpty(rightStrategy)) continue;
			
			sql=rightStrategy.buildSql(rightsContext);
			
			if(StringUtil.isEmpty(sql)) continue;
			// i counts only the fragments already appended, so the separator falls between
			// fragments: A, empty, C gives "A union C".
			if(i>0) sb.append(UNION);
			sb.append(sql);
			i++;
		}
		return sb.toString();
	}

}
