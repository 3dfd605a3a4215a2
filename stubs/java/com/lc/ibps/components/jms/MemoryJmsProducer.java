/*
 * Stand-in for the message broker: keeps the sent messages in an in-memory queue.
 */
package com.lc.ibps.components.jms;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MemoryJmsProducer implements IJmsProducer {

	private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	@Override
	public void sendToQueue(Object message) {
		queue.add(message);
	}

	public BlockingQueue<Object> getQueue() {
		return queue;
	}
}
