/*
 * Runs HttpTasks one at a time on a background thread and tracks sent tasks for timeouts and
 * retries. addTask puts a task both in pendingQueue, which the worker drains in order, and in
 * backupQueue, where it stays until it is removed by id, by index, by clearing or by timeout.
 * checkTaskIsTimeOut scans backupQueue. It drops tasks past their limit and reports them in one
 * EventListTimeOutCheck, and it re-queues unacknowledged tasks on every fifth second, up to three
 * times. Queue changes lock on pendingQueue.
 */
package com.syvazo.http;

import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.model.EventListTimeOutCheck;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class TaskManager {

	/**
	 * 单例：全部调用时，需要进行判空否则有可能getInstance()为空
	 */
	private static TaskManager instance = null;

	/**
	 * 待执行的任务队列
	 */
	private final LinkedList<HttpTask> pendingQueue = new LinkedList<>();

	/**
	 * 备份pendingQueue,任务默认会被放进去，避免丢失指令 发送指令失败的时候处理
	 */
	private final LinkedList<HttpTask> backupQueue = new LinkedList<>();

	/**
	 * 单线程异步添加删除指令发送指令
	 */
	private final TaskWorker worker;

	public TaskManager() {
		this.worker = new TaskWorker();
		this.worker.start();
	}


	/**
	 * Creates the single manager and starts its worker on the first call; later calls do nothing.
	 * getInstance returns null until this has run.
	 */
	public static void init() {
		if (instance == null) {
			synchronized (TaskManager.class) {
				if (instance == null) {
					instance = new TaskManager();
				}
			}
		}
	}

	public static TaskManager getInstance() {
		return instance;
	}

	/**
	 * 单线程异步添加删除指令发送指令
	 */
	private class TaskWorker extends Thread {
		@Override
		public void run() {
			while (true) {
				HttpTask task;
				synchronized (pendingQueue) {
					// 等待直到队列中有新任务加入
					while (pendingQueue.isEmpty()) {
						try {
							// Woken by notify from addTask, redoTask or clearTask. The loop checks
							// again, so a wake from clearTask just goes back to waiting.
							pendingQueue.wait();
						} catch (InterruptedException e) {
							// 继续等待
						}
					}
					// The lock is released before run, so callers can add tasks while one
					// executes.
					task = pendingQueue.removeFirst();
				}

				// 执行任务
				try {
					task.run();
					try {
						Thread.sleep(0L);
					} catch (InterruptedException e) {
                        e.printStackTrace();
					}

				} catch (RuntimeException ex) {

					// 任务执行出错，任务保留等待下次继续执行
				}
			}
		}
	}

	//添加任务
	public void addTask(HttpTask task) {
		synchronized (pendingQueue) {
			pendingQueue.addLast(task);
			// 通知TaskWorker工作
			pendingQueue.notify();
			// Both queues hold the same object, so retryCount and acked changes are seen by both.
			backupQueue.addLast(task);

		}
	}

	//重新添加任务
	public void redoTask(HttpTask task) {
		// Re-queues for execution without adding a second backup entry.
		synchronized (pendingQueue) {
			pendingQueue.addLast(task);
			// 通知TaskWorker工作
			pendingQueue.notify();
		}
	}
	//清除所有任务
	public void clearTask(){
		synchronized (pendingQueue){
			pendingQueue.clear();
			pendingQueue.notify();
			backupQueue.clear();
		}
	}

	//根据id删除指令
	public boolean removeTaskById(String noticeId){
		synchronized (pendingQueue){
			boolean hasRemoved = false;
			for (int i=0;i<backupQueue.size();i++){
				// Only the first match is removed. pendingQueue is untouched, so a queued task
				// with this id still runs.
				if (backupQueue.get(i).taskId.equals(noticeId)){
					backupQueue.remove(i);
					hasRemoved = true;
					break;
				}
			}
			return hasRemoved;
		}
	}

	public void setAckTaskById(String noticeId){
		synchronized (pendingQueue){
			for (int i=0;i<backupQueue.size();i++){
				if (backupQueue.get(i).taskId.equals(noticeId)){
					backupQueue.get(i).acked = true;
					break;
				}
			}
		}
	}

	//根据索引删除备份队列中的任务
	public void removeTaskByIndex(int index){
		synchronized (pendingQueue){
			backupQueue.remove(index);
		}
	}

	//获取备份队列中的任务数量
	public int getQueueBackUpSize(){
		synchronized (pendingQueue){
			return this.backupQueue.size();
		}
	}

	//获取所有
	public LinkedList<HttpTask> getQueueBackUp(){
		synchronized (pendingQueue){
			// Returns the live list, not a copy, so changes made through it alter the manager's
			// state directly.
			return this.backupQueue;
		}
	}


	//检查队列任务,发送超时 回复超时
	public void checkTaskIsTimeOut(){
		if (backupQueue.size() > 0){
			synchronized (pendingQueue){
				ArrayList<String> timeOutTaskList = new ArrayList<>();
				long currentTime = System.currentTimeMillis();
				//布防任务的超时为20秒加退出延时，其余任务为20秒
				if (CommonDataUtil.getInstance().getMultiDataEntry() != null) {
					// Added to the 20-second limit for arm tasks; for example, an exitdelay of 30
					// gives a 50-second timeout.
					int exitdelay = CommonDataUtil.getInstance().getMultiDataEntry()
							.getResult().getAdvanced_setting().getExitdelay();

					for (int i=0;i<backupQueue.size();i++){
						// Whole seconds since the first run. Tasks not yet run have startTime 0,
						// and the startTime > 0 checks skip them.
						long during = (currentTime-backupQueue.get(i).startTime)/1000L;

						if (exitdelay > 0 && (backupQueue.get(i).type.equals("TASK_ARM") || backupQueue.get(i).type.equals("TASK_HOMEARM"))){

							if (backupQueue.get(i).startTime > 0L&&during>=(20+exitdelay)){
								timeOutTaskList.add(backupQueue.get(i).taskId);
								// i-- keeps the index on the element that shifted into this slot
								// after the removal.
								backupQueue.remove(i);
								i--;
							}
							else if (backupQueue.get(i).startTime > 0L && !backupQueue.get(i).acked && during>0L&&during%5L==0L&&backupQueue.get(i).retryCount < 3){
								backupQueue.get(i).retryCount++;
								// redoTask takes the pendingQueue lock again, which works because
								// Java monitors are reentrant.
								redoTask(backupQueue.get(i));
							}
						}else {
							if (backupQueue.get(i).startTime > 0L && ((currentTime-backupQueue.get(i).startTime)/1000L)>=20L){
								timeOutTaskList.add(backupQueue.get(i).taskId);
								backupQueue.remove(i);
								i--;
							}
							else if (backupQueue.get(i).startTime > 0L && !backupQueue.get(i).acked && during>0L&&during%5L==0L&&backupQueue.get(i).retryCount < 3){
								backupQueue.get(i).retryCount++;
								redoTask(backupQueue.get(i));
							}
						}
					}
					if (timeOutTaskList.size()>0){
						// Posts one event with every id that timed out during this pass.
						EventBus.getDefault().post(new EventListTimeOutCheck(timeOutTaskList));
					}
				}

			}
		}
	}
}
