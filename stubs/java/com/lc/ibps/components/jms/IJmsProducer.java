/*
 * Stand-in for the platform's message producer.
 */
package com.lc.ibps.components.jms;

public interface IJmsProducer {

	void sendToQueue(Object message);
}
