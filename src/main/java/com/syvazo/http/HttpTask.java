/*
 * Base for queued requests; TaskManager reads these fields to time out, retry and acknowledge
 * tasks.
 */
package com.syvazo.http;

public abstract class HttpTask {

	abstract void run();
	public String taskId;
	public long startTime = 0L;
	public int retryCount;
	public String type;
	public boolean acked;
}
