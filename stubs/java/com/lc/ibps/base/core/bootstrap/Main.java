/*
 * Stand-in for the host program's start: starts the module's Spring context, runs the
 * Initializable beans, says what it started, closes the context and ends the JVM as the host does.
 */
package com.lc.ibps.base.core.bootstrap;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Main {

	public static void main(String[] args) throws InterruptedException {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			System.out.println("Started context with " + context.getBeanDefinitionCount() + " beans");
			for (Initializable initializable : context.getBeansOfType(Initializable.class).values()) {
				if (initializable.getDelay() > 0) {
					Thread.sleep(initializable.getDelay());
				}
				initializable.initialize();
				System.out.println("Initialized: " + initializable.getType());
			}
		}
		System.out.println("Closed");
		System.exit(0);
	}
}
