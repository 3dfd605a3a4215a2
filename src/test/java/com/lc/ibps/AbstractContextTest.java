/*
 * Base for JUnit 4 tests that run inside the Spring context from applicationContext.xml.
 */
package com.lc.ibps;

import javax.annotation.Resource;

import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 在模块的 Spring 上下文中运行的测试
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class AbstractContextTest {

	@Resource
	protected JdbcTemplate jdbcTemplate;
}
