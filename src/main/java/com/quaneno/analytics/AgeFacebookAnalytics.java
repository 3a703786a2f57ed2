/*
 * Forwards native analytics events and level changes to the Facebook SDK on a single background
 * thread. The constructor sets up the SDK, creates the logger and registers itself as the static
 * instance. The @Keep entry points queue tasks that receive that instance, and calls made before
 * construction are dropped.
 */
package com.quaneno.analytics;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.appevents.j_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import r2.a_2;

import tasks.LogEventTask;
import tasks.LogLevelTask;

import z1.c0_2;
import z1.k_2;

public class AgeFacebookAnalytics
{
	public j_2 logger;
	public String tag;
	public boolean loggingEnabled;
	public static AgeFacebookAnalytics instance;

	/**
	 * Runs queued tasks one at a time, in the order they were submitted, off the caller's thread.
	 */
	public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public AgeFacebookAnalytics(Application application, String tag, String appId)
	{
		instance = this;
		this.tag = tag;
		loggingEnabled = true;

		// turn the user setting on and record when it was changed
		if (!a_2.b(c0_2.class))
		{
			try
			{
				c0_2.a_2 setting = c0_2.e;
				setting.c = Boolean.TRUE;
				setting.d = System.currentTimeMillis();
				if (c0_2.c.get())
				{
					c0_2.a.j(setting);
				}
				else
				{
					c0_2.a.d();
				}
			}
			catch (Throwable t)
			{
				a_2.a(c0_2.class, t);
			}
		}
		k_2.p = true;
		synchronized (k_2.class)
		{
			k_2.j(application);
		}

		logger = new j_2(application, appId);
	}

	public final void log(String message)
	{
		if (loggingEnabled)
		{
			Log.i(tag, "(FacebookAnalytics) " + message);
		}
	}

	@Keep
	public static void nativeLogEvent(final String name, final String json)
	{
		if (instance != null)
		{
			// The name and JSON are handed, together with the instance, to a task that runs later
			// on the executor thread.
			instance.executor.execute(new LogEventTask(instance, name, json));
		}
	}

	@Keep
	public static void nativeLogLevel(final String level)
	{
		if (instance != null)
		{
			instance.executor.execute(new LogLevelTask(instance, level));
		}
	}
}
