/*
 * Stand-in for the platform's disruptor helper: a wait strategy by name.
 */
package com.lc.ibps.base.core.helper;

import java.util.concurrent.TimeUnit;

import com.lmax.disruptor.BlockingWaitStrategy;
import com.lmax.disruptor.BusySpinWaitStrategy;
import com.lmax.disruptor.SleepingWaitStrategy;
import com.lmax.disruptor.TimeoutBlockingWaitStrategy;
import com.lmax.disruptor.WaitStrategy;
import com.lmax.disruptor.YieldingWaitStrategy;

public class DisruptorHelper {

	public static WaitStrategy createWaitStrategy(String name, long timeout, TimeUnit unit) {
		if ("sleeping".equalsIgnoreCase(name)) {
			return new SleepingWaitStrategy();
		}
		if ("yielding".equalsIgnoreCase(name)) {
			return new YieldingWaitStrategy();
		}
		if ("busySpin".equalsIgnoreCase(name)) {
			return new BusySpinWaitStrategy();
		}
		if ("timeoutBlocking".equalsIgnoreCase(name)) {
			return new TimeoutBlockingWaitStrategy(timeout, unit);
		}
		return new BlockingWaitStrategy();
	}
}
