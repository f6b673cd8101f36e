/*
 * Base for cancellable tasks: subclasses supply onStart and a log tag, and may override onCancel.
 * start clears the cancel flag and runs onStart on the caller's thread. startAsync clears the flag
 * and runs onStart on an IO pool thread, skipping it if cancel came first and logging any
 * throwable. run does the same skip and catch for callers that pass the task to an executor.
 * cancel only sets the flag and calls onCancel, so a running onStart stops only by polling
 * isCanceled.
 */
package com.ralsadex.tsmart.confignet.model.task;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralsadex.libsoftap.util.TLogUtils;

/**
 * 所有任务的父类
 */
public abstract class BaseTask implements IBaseTask, Runnable {

	/**
	 * Volatile so that a cancel from one thread is seen by the pool thread that checks it before
	 * onStart.
	 */
	private volatile boolean bCancel;

	/**
	 * 取消任务
	 */
	@Override
	public void cancel() {
		TLogUtils.dTag(getTaskTag(), "cancel task");
		bCancel = true;
		onCancel();
	}

	/**
	 * 查询是否取消
	 */
	public boolean isCanceled() {
		return bCancel;
	}

	@Override
	public void run() {
		Log.i(getTaskTag(), "start task async");
		try {
			// Unlike start and startAsync, run does not reset the flag, so a task cancelled before
			// it is run skips onStart.
			if (!bCancel) {
				onStart();
			}
		} catch (Throwable e) {
			Log.e(getTaskTag(), "task exception:", e);
		}
	}

	/**
	 * 启动任务[同步使用]
	 */
	@Override
	public void start() {
		TLogUtils.dTag(getTaskTag(), "start task");
		bCancel = false;
		onStart();
	}

	/**
	 * 启动任务 默认异步执行
	 */
	public void startAsync() {
		bCancel = false;
		ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
			@Override
			public Object doInBackground() throws Throwable {
				Log.i(getTaskTag(), "start task async");
				try {
					if (!bCancel) {
						onStart();
					}
				} catch (Throwable e) {
					Log.e(getTaskTag(), "task exception:", e);
				}
				return null;
			}

			@Override
			public void onSuccess(Object result) {

			}
		});
	}

	/**
	 * 开始任务
	 */
	abstract public void onStart();

	/**
	 * 任务取消时回调
	 */
	public void onCancel() {
	}

	/**
	 * 任务的Tag
	 */
	abstract protected String getTaskTag();

}
