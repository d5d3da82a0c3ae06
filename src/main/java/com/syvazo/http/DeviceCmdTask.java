/*
 * HttpTask that sends one device command through ApiProvider's device-command call, using the
 * user's uid and the device token held by CommonDataUtil. TaskManager's worker calls run. The
 * first run stamps startTime, which the manager's timeout and retry checks read, and type is set
 * to the command so that arm commands get the longer timeout.
 */
package com.syvazo.http;

import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.common.ApiProvider;
import com.syvazo.model.StringResponseEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceCmdTask extends HttpTask {

	public DeviceCmdTask(String taskId, String cmd) {
		super();
		this.taskId = taskId;
		this.cmd = cmd;
		this.force = false;
	}

	public DeviceCmdTask(String taskId, String cmd, boolean force) {
		super();
		this.taskId = taskId;
		this.cmd = cmd;
		this.force = force;
	}

	private String cmd;
	private boolean force;
	private static final String TAG = "DeviceCmdTask";

	@Override
	void run() {
		// Retries keep the first start time, so the timeout counts from the first attempt.
		if (startTime <= 0L) {
			startTime = System.currentTimeMillis();
		}
		type = cmd;

		// With no multi data entry nothing is sent, but startTime is still set, so TaskManager can
		// still time the task out.
		if (CommonDataUtil.getInstance().getMultiDataEntry()!=null){
			ApiProvider.getApi().getDeviceCmdCall(CommonDataUtil
					.getInstance().getUser()
					.getResult().getUid(),
					CommonDataUtil.getInstance().getMultiDataEntry()
							.getResult().getDevicetoken(), taskId, cmd,
					force).enqueue(new Callback<StringResponseEntry>() {
				// Neither callback acts. The backup entry is marked or removed only through
				// TaskManager's id methods.
				@Override
				public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

				}

				@Override
				public void onFailure(Call<StringResponseEntry> call, Throwable t) {
				}
			});

		}
	}
}
