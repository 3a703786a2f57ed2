/*
 * Turns native analytics calls into Firebase Analytics events. The constructor obtains the
 * FirebaseAnalytics object and registers itself as the static instance. nativeLogEvent converts a
 * JSON object string into a Bundle of typed parameters, and nativeLogLevel sends a "level" event
 * carrying the level name. Both entry points do nothing until an instance exists.
 */
package com.quaneno.analytics;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public class AgeFirebaseAnalytics
{
	public FirebaseAnalytics firebaseAnalytics;
	public String tag;
	public boolean loggingEnabled;
	public static AgeFirebaseAnalytics instance;

	public AgeFirebaseAnalytics(Application application, String tag)
	{
		instance = this;
		this.tag = tag;
		loggingEnabled = true;

		firebaseAnalytics = FirebaseAnalytics.getInstance(application);
	}

	public final void log(String message)
	{
		if (loggingEnabled)
		{
			Log.i(tag, "(FirebaseAnalytics) " + message);
		}
	}

	@Keep
	public static void nativeLogEvent(String name, String json)
	{
		if (instance != null)
		{
			instance.log("logEvent: " + name + ": " + json);

			Bundle bundle = instance.parseBundle(json);
			instance.firebaseAnalytics.a.zzy(name, bundle);
		}
	}

	@Keep
	public static void nativeLogLevel(String level)
	{
		if (instance != null)
		{
			instance.log("logLevel: " + level);

			Bundle bundle = new Bundle();
			bundle.putString("event", level);
			instance.firebaseAnalytics.a.zzy("level", bundle);
		}
	}

	/**
	 * Maps each top-level JSON key to a Bundle entry chosen by the value's runtime class,
	 * recursing into nested objects; invalid JSON yields an empty bundle. For example,
	 * {"score":12,"win":true,"meta":{"x":1.5}} gives an int, a boolean and a nested Bundle holding
	 * a double.
	 */
	public final Bundle parseBundle(String json)
	{
		Bundle result = new Bundle();
		JSONObject obj = null;
		try
		{
			obj = new JSONObject(json);
		}
		catch (Exception e)
		{
			log("(EE) Error parsing: " + e);
			return result;
		}

		Iterator<String> iter = obj.keys();
		while (iter.hasNext())
		{
			String key = iter.next();
			try
			{
				Object value = obj.get(key);
				String valueType = value.getClass().getSimpleName();
				switch (valueType)
				{
					case "String":
					{
						result.putString(key, (String) value);
						break;
					}
					case "Integer":
					{
						result.putInt(key, (Integer) value);
						break;
					}
					case "Long":
					{
						result.putLong(key, (Long) value);
						break;
					}
					case "Boolean":
					{
						result.putBoolean(key, (Boolean) value);
						break;
					}
					case "Double":
					{
						result.putDouble(key, (Double) value);
						break;
					}
					case "Float":
					{
						result.putFloat(key, (Float) value);
						break;
					}
					case "JSONObject":
					{
						result.putBundle(key, parseBundle(value.toString()));
						break;
					}
					default:
					{
						// An unsupported type, such as an array, is stored as its class name (for
						// example "JSONArray"), so the key is still present.
						result.putString(key, valueType);
						log("(EE) Getting value for key '" + key + "' error: type unsupported");
					}
				}
			}
			catch (Exception e)
			{
				// A failure on one key is logged and that key is skipped; the remaining keys are
				// still copied.
				log("(EE) Getting value for key '" + key + "' error: " + e);
			}
		}

		return result;
	}
}
