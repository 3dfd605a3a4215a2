/*
 * Builds SQL that selects entity ids granted a rights type, appending each bind value to the
 * context's parameter list in placeholder order.
 */
package com.lc.ibps.common.rights.helper;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.common.rights.entity.RightsContext;
import com.lc.ibps.base.core.util.BeanUtils;

import java.util.List;

/**
 * 权限SQL构建工具，参数按顺序加入权限上下文。
 */
public class RightsUtil {

	private static final String SQL = "select ENTITY_ID_ from SYS_RIGHTS where ENTITY_TYPE_ = ? and TYPE_ = ?";

	/**
	 * 构建授予该类型的实体ID查询语句
	 * @param rightsContext 权限上下文
	 * @param rightsType 权限类型
	 * @param values 当前用户的权限值
	 * @param joinNoType 是否按权限值过滤
	 * @return 无权限值时返回空字符串
	 */
	public static String builder(RightsContext rightsContext, RightsType rightsType, List<String> values, boolean joinNoType) {
		// Returns before touching params, so the empty string leaves nothing behind in the
		// context.
		if (joinNoType && BeanUtils.isEmpty(values)) {
			return "";
		}
		List<Object> params = rightsContext.getParams();
		params.add(rightsContext.getEntityType());
		params.add(rightsType.getKey());
		if (!joinNoType) {
			return SQL;
		}
		// Example: values [r1, r2] add " and RIGHTS_ID_ in (?, ?)", and params grow by entity
		// type, type key, r1, r2.
		StringBuilder sb = new StringBuilder(SQL).append(" and RIGHTS_ID_ in (");
		for (int i = 0; i < values.size(); i++) {
			sb.append(i > 0 ? ", ?" : "?");
			params.add(values.get(i));
		}
		return sb.append(")").toString();
	}
}
