/*
 * Runs an asynchronous log pipeline on an LMAX Disruptor. publishEvent copies each LogVo into a
 * ring buffer slot through LogEventTranslator, and a worker pool of LogEventHandler instances
 * takes each event and hands it to a shared daemon thread pool that saves it. Unless start was
 * called earlier, the disruptor is built on the first publish, with sizes and wait strategy read
 * from application properties. The volatile field and the synchronized re-check keep concurrent
 * first publishers from starting it twice. destroy shuts it down when the Spring container
 * disposes of the bean.
 */
package com.lc.ibps.common.log.disruptor.engine;

import com.lc.ibps.base.core.helper.DisruptorHelper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.log.disruptor.event.LogEvent;
import com.lc.ibps.common.log.disruptor.factory.LogEventFactory;
import com.lc.ibps.common.log.disruptor.handler.LogEventHandler;
import com.lc.ibps.common.log.disruptor.translator.LogEventTranslator;
import com.lc.ibps.common.log.disruptor.vo.LogVo;
import com.lc.ibps.common.log.repository.LogModuleRepository;
import com.lc.ibps.common.log.repository.LogRepository;
import com.lmax.disruptor.IgnoreExceptionHandler;
import com.lmax.disruptor.RingBuffer;
import com.lmax.disruptor.WaitStrategy;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.dsl.ProducerType;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Resource;

import org.springframework.beans.factory.DisposableBean;

/**
 * 日志消费者处理对象。
 * 
 *
 */
public class LogEngine implements DisposableBean {

	@Resource
	private LogRepository logRepository;

	@Resource
	private LogModuleRepository logModuleRepository;

	private volatile Disruptor<LogEvent> disruptor;

	/**
	 * 启动，使用默认的配置。
	 */
	public void start() {
		start(false);
	}
	
	/**
	 * 启动。
	 * 
	 * 使用默认的配置。
	 * <pre>
	 * 	disruptor.bufferSize 队列大小。
	 *  disruptor.threadSize 消费线程数。
	 *  disruptor.waitStrategy 队列拉取策略。
	 * </pre>
	 * @param queueEnabled
	 */
	public void start(boolean queueEnabled) {
		// The defaults give 1024 ring buffer slots and 1024 consumers. The Disruptor requires the
		// buffer size to be a power of two, so a configured value such as 1000 fails when the
		// disruptor is constructed.
		int bufferSize = Integer.valueOf(AppUtil.getProperty("disruptor.bufferSize", "1024"));
		int threadSize = Integer.valueOf(AppUtil.getProperty("disruptor.threadSize", "1024"));
		String waitStrategyStr = AppUtil.getProperty("disruptor.waitStrategy", "blocking");
		long waitStrategyTimeout = Long.valueOf(AppUtil.getProperty("disruptor.waitStrategy.timeout", "3"));
		TimeUnit waitStrategyTimeUnit = TimeUnit.SECONDS;
		WaitStrategy waitStrategy = DisruptorHelper.createWaitStrategy(waitStrategyStr, waitStrategyTimeout, waitStrategyTimeUnit);
		
		start(queueEnabled, bufferSize, threadSize, waitStrategy);
	}
	
	/**
	 * 启动。
	 * 
	 * @param queueEnabled
	 * @param bufferSize
	 * @param threadSize
	 * @param waitStrategy
	 */
	public void start(boolean queueEnabled, int bufferSize, int threadSize, WaitStrategy waitStrategy) {
		// The MULTI producer type is used because any number of request threads may call
		// publishEvent at the same time.
		Disruptor<LogEvent> disruptor = new Disruptor<LogEvent>(new LogEventFactory(), bufferSize, new ThreadFactory() {
			private final AtomicInteger index = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable r) {
				return new Thread(null, r, "disruptor-thread-" + index.getAndIncrement());
			}
		}, ProducerType.MULTI, waitStrategy);
		
		// Each of the threadSize handlers runs on its own disruptor thread, and each event is
		// taken by exactly one of them.
		disruptor.handleEventsWithWorkerPool(getDefaultConsumers(threadSize));
		disruptor.setDefaultExceptionHandler(new IgnoreExceptionHandler());
		
		disruptor.start();
		// The field is assigned only after start, so publishEvent, which reads it without locking,
		// never publishes into an unstarted disruptor.
		this.disruptor = disruptor;
	}
	
	/**
	 * 创建日志事件消费者，共用一个线程池。
	 * 
	 * @param threadSize
	 * @return
	 */
	private LogEventHandler[] getDefaultConsumers(int threadSize) {
		Executor executor = getExecutor(threadSize);
		LogEventHandler[] consumers = new LogEventHandler[threadSize];
        for (int i = 0; i < threadSize; i++) {
        	consumers[i] = new LogEventHandler(executor, logRepository, logModuleRepository);
        }
        
        return consumers;
	}
	
	/**
	 * 创建固定大小的守护线程池。
	 * 
	 * @param threadSize
	 * @return
	 */
	private Executor getExecutor(int threadSize) {
		// Core and maximum sizes are equal and the queue is unbounded, so the pool keeps
		// threadSize threads and queues extra save tasks instead of rejecting them.
		return new ThreadPoolExecutor(threadSize, threadSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
			
			private final AtomicLong threadNumber = new AtomicLong(1);
			
			@Override
			public Thread newThread(Runnable runnable) {
				ThreadGroup threadGroup = new ThreadGroup("log");
				Thread thread = new Thread(threadGroup, runnable, threadGroup.getName() + "-" + threadNumber.getAndIncrement());
				thread.setDaemon(true);
				if (thread.getPriority() != Thread.NORM_PRIORITY) {
					thread.setPriority(Thread.NORM_PRIORITY);
				}

				return thread;
			}
		},
		new ThreadPoolExecutor.AbortPolicy());
	}


	/**
	 * 发送事件队列。
	 * 
	 * @param vo
	 */
	public void publishEvent(LogVo vo) {
		if(null == disruptor) {
			synchronized (this) {
				if(null == disruptor) {
					start();
				}
			}
		}
		
		RingBuffer<LogEvent> ringBuffer = disruptor.getRingBuffer();
		// Claims the next slot, waiting while the buffer is full, then lets the translator fill
		// the slot before it is published to the consumers.
		ringBuffer.publishEvent(new LogEventTranslator(), vo);
	}

	/* (non-Javadoc)
	 * @see org.springframework.beans.factory.DisposableBean#destroy()
	 */
	@Override
	public void destroy() throws Exception {
		if (null != disruptor) {
			disruptor.shutdown();
		}
	}

}
