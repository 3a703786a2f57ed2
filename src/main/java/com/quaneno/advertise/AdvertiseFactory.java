/*
 * Chooses and builds one ad mediator from a JSON config string. Mediator classes are registered by
 * id beforehand, and native code then requests creation, which is posted to the UI thread of the
 * static activity; that activity must be set first. The chosen constructor receives the activity,
 * the log tag, logging enabled and the mediator's own config section. The new object is then
 * handed to the activity through MediatorCallback.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.quaneno.age.AgeHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * simple factory to provide abstraction to create ad plugin
 */

public class AdvertiseFactory {
	public static HashMap<String, Constructor<?>> constructors = new HashMap<>();
	public static String logTag = null;
	public static String defaultMediator = null;
	public static Constructor<?> defaultConstructor = null;
	public static Activity activity = null;

	public interface MediatorCallback{
		void onMediatorCreated(AdvertiseBase mediator);
	}

	/**
	 * Keeps the first declared constructor of com.quaneno.advertise.<className> taking
	 * (Activity, String, boolean, JSONObject). The first id registered becomes the default.
	 * Registering an id again replaces its map entry but not the default. An unknown class only
	 * prints a stack trace.
	 */
	public static void registerMediator(String id, String className){
		Constructor<?> res = null;
		String fullClassName = "com.quaneno.advertise." + className;
		try {
			Constructor<?>[] declared = Class.forName(fullClassName).getDeclaredConstructors();
			for (int i = 0, length = declared.length; i < length; i++) {
				Constructor<?> constructor = declared[i];
				System.out.format("(ADS) %s%n", constructor.toGenericString());
				Type[] pType = constructor.getGenericParameterTypes();
				Class<?>[] cType = constructor.getParameterTypes();
				final String[] expectedTypes = {"android.app.Activity", "java.lang.String", "boolean", "org.json.JSONObject"};
				// A constructor matches only with exactly four parameters whose canonical type
				// names equal expectedTypes in order. Each parameter is printed with a star when
				// it matches.
				if (pType.length == 4) {
					boolean matched = true;
					for (int j = 0; j < pType.length; j++) {
						boolean paramMatched = cType[j].getCanonicalName().equals(expectedTypes[j]);
						System.out.format("(ADS) %7c%s[%d]: %s%n", paramMatched ? '*' : ' ', "GenericParameterType", j, pType[j]);
						if (!paramMatched) {
							matched = false;
						}
					}
					if (matched) {
						res = constructor;
						break;
					} // found
				} // all parameters
			} // all constructors
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (res != null){
			if (defaultConstructor == null){
				defaultConstructor = res;
				defaultMediator = id;
			}
			constructors.put(id, res);
		}
	}

	@Keep
	public static void nativeCreate(final String config) {
		// Without an activity, the request is dropped without a log.
		if (activity != null) {
			try {
				activity.runOnUiThread(
						new Runnable() {
							public void run() {
								createMediator(config);
							}
						}
				);
			}
			catch (Exception e){
				log("(EE) nativeCreate Exception: " + e);
			}
		}
	}
	public static void createMediator(String config){
		// A second creation is refused, because the base constructor has already set
		// AdvertiseBase.instance.
		if ((activity == null) || (AdvertiseBase.instance != null)) {
			log("Activity was not set or trying to initialize twice.");
			return;
		}
		if (AgeHelper.isHPE()) {
			log("Can't create ad provider for HPE platform.");
			return;
		}
		JSONObject remoteConfig = null;
		try {
			remoteConfig = new JSONObject(config);
		}
		catch (Exception e) {
			log("Error parsing remote config: " + e);
		}
		/* Search for mediator */
		String id = null;
		// Unparsable JSON leaves remoteConfig null, and a missing key likewise leaves id null
		// here.
		try {
			id = remoteConfig.getString("mediator");
		}
		catch (Exception e) {
		} // no warnings
		// An unknown or absent id falls back to the first registered mediator. For example,
		// {"mediator":"x"} with x unregistered uses defaultMediator and then reads that id's
		// section.
		Constructor<?> constructor = constructors.get(id);
		if (constructor == null) {
			id = defaultMediator;
			constructor = defaultConstructor;
		}
		/* validating mediator */
		if (constructor == null) {
			/* validating mediator failed: stop doing anything else */
			log("Failed to find mediator.");
			return;
		}
		JSONObject mediatorConfig = null;
		try {
			// A missing section leaves mediatorConfig null; getConfigString in the mediator then
			// falls back to string resources.
			mediatorConfig = remoteConfig.getJSONObject(id);
		} catch (Exception e) {
		} // no warnings
		/* creating mediator */
		try {
			AdvertiseBase mediatorInstance = (AdvertiseBase) constructor.newInstance(activity, logTag, true, mediatorConfig);
			// If the activity does not implement MediatorCallback, the cast throws and creation is
			// logged as failed. By then the mediator has already been constructed and set as
			// AdvertiseBase.instance.
			MediatorCallback mediatorCallback = (MediatorCallback)activity;
			if (mediatorCallback != null) {
				mediatorCallback.onMediatorCreated(mediatorInstance);
			}
		} catch (Exception ex) {
			log("Failed to created mediator." + ex);
		}
	}
	/**
	 * Unlike AdvertiseBase.log, this always logs, using the factory's tag and no prefix.
	 */
	public static void log(String msg) {
		Log.i(logTag, "(ADS)" + msg);
	}
}
