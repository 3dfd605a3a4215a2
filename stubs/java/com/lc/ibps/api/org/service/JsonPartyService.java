/*
 * Stand-in for the org service: reads party records (id, alias, name, partyType, parentId, level,
 * userIds) from the JSON file that the setting org.party.file names, and answers by filtering them.
 */
package com.lc.ibps.api.org.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.core.util.JacksonUtil;

public class JsonPartyService implements IPartyEntityService, IPartyLevelQueryService, IPartyOrgService, IPartyEmployeeService, IPartyGroupService {

	private final List<Map<String, Object>> parties;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public JsonPartyService() {
		parties = (List) JacksonUtil.getDTOList(FileUtil.readByClassPath(AppUtil.getProperty("org.party.file")), Map.class);
	}

	private Map<String, Object> find(String key, Object value, String partyType) {
		for (Map<String, Object> party : parties) {
			if (value != null && value.equals(party.get(key)) && (partyType == null || partyType.equals(party.get("partyType")))) {
				return party;
			}
		}
		return null;
	}

	@Override
	public String findAll() {
		return JacksonUtil.toJsonString(parties);
	}

	@Override
	public String findByUserIdPartyTypeJson(String userId, String partyType) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> party : parties) {
			Object userIds = party.get("userIds");
			if (partyType.equals(party.get("partyType")) && userIds instanceof List && ((List<?>) userIds).contains(userId)) {
				list.add(party);
			}
		}
		return JacksonUtil.toJsonString(list);
	}

	@Override
	public String findParentsJson(String alias, String partyType) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> party = find("alias", alias, partyType);
		while (party != null && (party = find("id", party.get("parentId"), partyType)) != null) {
			list.add(party);
		}
		return JacksonUtil.toJsonString(list);
	}

	@Override
	public String get(String id) {
		return getByIdJson(id);
	}

	@Override
	public String getByIdJson(String id) {
		Map<String, Object> party = find("id", id, null);
		return party == null ? null : JacksonUtil.toJsonString(party);
	}
}
