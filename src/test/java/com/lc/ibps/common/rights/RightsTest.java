/*
 * Checks how RightsSqlBuilder turns a list of rights types into one parameterized query over
 * SYS_RIGHTS, and how the strategies from RightsStrategyFactory resolve a user's rights values and
 * test ids against a permission map. Each grant row holds an entity type, an entity id, a rights
 * type key as in RightsType.getKey, and a value. The users' org, position and role memberships are
 * not in this table: the tests expect them from the org data the strategies read, for example u1
 * in orgs o2 and o3, position p1 and role r1.
 */
package com.lc.ibps.common.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.lc.ibps.AbstractContextTest;
import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.common.rights.entity.RightsContext;
import com.lc.ibps.common.rights.service.RightsSqlBuilder;
import com.lc.ibps.common.rights.strategy.RightsStrategy;
import com.lc.ibps.common.rights.strategy.RightsStrategyFactory;

public class RightsTest extends AbstractContextTest {

	@Before
	public void grants() {
		jdbcTemplate.update("delete from SYS_RIGHTS");
		// f7 goes to a role no test user has, f8 is 'none', and m1 is a menu grant that a 'form'
		// query must leave out even though it names u1.
		jdbcTemplate.update("insert into SYS_RIGHTS values ('form', 'f1', 'all', null), ('form', 'f2', 'employee', 'u1'), "
				+ "('form', 'f3', 'org', 'o2'), ('form', 'f4', 'orgSub', 'o1'), ('form', 'f5', 'position', 'p1'), "
				+ "('form', 'f6', 'role', 'r1'), ('form', 'f7', 'role', 'r9'), ('form', 'f8', 'none', null), ('menu', 'm1', 'employee', 'u1')");
	}

	/**
	 * Asserting that the user id is absent from the SQL means user values must go in as bind
	 * parameters. They are collected in order in context.getParams() and passed positionally to
	 * queryForList.
	 */
	private HashSet<String> granted(String userId, RightsType... types) {
		RightsContext context = new RightsContext(userId, "form");
		String sql = RightsSqlBuilder.buildSqls(Arrays.asList(types), context);
		assertFalse(sql.contains(userId));
		return new HashSet<String>(jdbcTemplate.queryForList(sql, String.class, context.getParams().toArray()));
	}

	private static HashSet<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	@Test
	public void buildSqlsGivesTheEntitiesTheUserReaches() {
		// Traced for u1: f2 through employee u1, f3 through org o2, f4 through orgSub o1, f5
		// through position p1 and f6 through role r1. f1 is missing because ALL is not asked for,
		// and f7, f8 and m1 do not match.
		assertEquals(set("f2", "f3", "f4", "f5", "f6"), granted("u1", RightsType.USER, RightsType.ORG, RightsType.ORG_SUB, RightsType.POSITION, RightsType.ROLE));
		// u2 holds no position grant, so only the ALL grant f1 comes back.
		assertEquals(set("f1"), granted("u2", RightsType.ALL, RightsType.POSITION));
		RightsContext context = new RightsContext("u9", "form");
		// With no org or role values for the user, the test expects an empty string and no
		// parameters instead of a query that returns nothing.
		assertEquals("", RightsSqlBuilder.buildSqls(Arrays.asList(RightsType.ORG, RightsType.ROLE), context));
		assertTrue(context.getParams().isEmpty());
	}

	/**
	 * Sorts in place; the strategies' list order is not part of what is checked.
	 */
	private static List<String> sorted(List<String> list) {
		Collections.sort(list);
		return list;
	}

	@Test
	public void rightsValuesOfEachStrategy() {
		assertEquals(Arrays.asList("u1"), RightsStrategyFactory.get(RightsType.USER).getRightsValue("u1"));
		assertEquals(Arrays.asList("o2", "o3"), sorted(RightsStrategyFactory.get(RightsType.ORG).getRightsValue("u1")));
		assertEquals(Arrays.asList("o1", "o2", "o3"), sorted(RightsStrategyFactory.get(RightsType.ORG_SUB).getRightsValue("u2")));
		assertEquals(Arrays.asList("p1"), RightsStrategyFactory.get(RightsType.POSITION).getRightsValue("u1"));
		assertEquals(Arrays.asList("r1"), RightsStrategyFactory.get(RightsType.ROLE).getRightsValue("u1"));
		// A user without roles gives null, not an empty list.
		assertNull(RightsStrategyFactory.get(RightsType.ROLE).getRightsValue("u2"));
		for (RightsType type : new RightsType[] { RightsType.ORG, RightsType.ORG_SUB, RightsType.POSITION, RightsType.ROLE }) {
			// An empty user id is expected to give null from all four membership strategies.
			assertNull(RightsStrategyFactory.get(type).getRightsValue(""));
		}
	}

	@Test
	public void hasRightsOfEachStrategy() {
		// Permissions are keyed by rights type. hasRights is expected to compare the ids only
		// against the list of the strategy's own type.
		Map<RightsType, List<String>> permissions = new HashMap<RightsType, List<String>>();
		permissions.put(RightsType.ORG, Arrays.asList("o2", "o3"));
		String[] rightsId = { "o3" };
		assertTrue(RightsStrategyFactory.get(RightsType.ALL).hasRights(permissions, rightsId));
		assertFalse(RightsStrategyFactory.get(RightsType.NONE).hasRights(permissions, rightsId));
		RightsStrategy org = RightsStrategyFactory.get(RightsType.ORG);
		assertTrue(org.hasRights(permissions, rightsId));
		assertFalse(org.hasRights(permissions, new String[] { "o1" }));
		// An empty id array matches nothing, so the result is false.
		assertFalse(org.hasRights(permissions, new String[0]));
		// The map has no ROLE entry, so the role check fails even for an id that is in the ORG
		// list.
		assertFalse(RightsStrategyFactory.get(RightsType.ROLE).hasRights(permissions, rightsId));
	}
}
