/*
 * Lazily created singleton around one Handler on the main looper, so code on any thread can post
 * work to the UI thread, now or after a delay.
 */
package com.tormeria.beauty.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class BackgroundTasks
{
	private static BackgroundTasks instance;

	private BackgroundTasks()
	{
	}

	public void runOnUiThread(Runnable runnable)
	{
		mHandler.post(runnable);
	}

	public boolean postDelayed(Runnable runnable,long delay)
	{
		return mHandler.postDelayed(runnable,delay);
	}

	@NonNull
	public Handler getHandler()
	{
		return mHandler;
	}

	@NonNull
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public static BackgroundTasks getInstance()
	{
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both passed the first check from each creating one.
		if(instance==null)
		{
			synchronized(BackgroundTasks.class)
			{
				if(instance==null)
					instance = new BackgroundTasks();
			}
		}

		return instance;
	}
}
