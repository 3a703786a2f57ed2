/*
 * Static bridge that gives native code access to an Android activity. init stores the activity and
 * the package names, and the other methods use them to report locale, display density, OS, device
 * and app version details, to open URLs and set the clipboard, and to read and write typed values
 * in one shared-preferences file. Most methods that touch the activity use it without a null
 * check, so init must run before them; getDPI instead returns -1 when no activity is set. The
 * inset array is replaced as a whole by setSafeInsets and read back by getSafeInsets.
 */
package com.quaneno.age;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;

import java.util.Locale;

@Keep
public class AgeHelper
{
	private static final String PREFS_NAME = "AgePrefsFile";
	/**
	 * Set by init and used as the Context for preferences, system services and package queries.
	 */
	private static Activity mActivity;
	private static String mPackageId = null;
	private static String mPackageName = null;
	/**
	 * Four inset values, all zero until set; volatile so that an array swapped in on one thread is
	 * visible to readers on another.
	 */
	public static volatile int[] mSafeInsets = {0, 0, 0, 0};
	
	public static void init(Activity activity, String packageName)
	{
		mActivity = activity;
		mPackageName = packageName;
		try
		{
			// On failure the package id stays null and only the error is logged.
			mPackageId = mActivity.getApplicationInfo().packageName;
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "Error getting package name: " + e);
		}
	}
	
	private static Activity getActivity()
	{
		return mActivity;
	}
	
	private static Context getContext()
	{
		return mActivity;
	}

	public static String getPackageId()
	{
		return mPackageId;
	}
	
	public static String getPackageName()
	{
		return mPackageName;
	}

	public static String getApkPath()
	{
		return getContext().getPackageCodePath();
	}
	
	public static String getStoragePath()
	{
		return getContext().getFilesDir().getAbsolutePath();
	}
	
	/**
	 * Maps the current locale to a language code with a script-based form for Chinese. An explicit
	 * Hant or Hans script wins; otherwise zh with country HK or TW gives zh-hant and CN gives
	 * zh-hans. Any other locale returns the bare language, so zh_SG falls through the switch and
	 * returns zh.
	 */
	public static String getLangCode()
	{
		Locale locale = mActivity.getResources().getConfiguration().locale;
		String script = locale.getScript();
		if ( script.equals( "Hant" ) )
		{
			return "zh-hant";
		}
		else if ( script.equals( "Hans" ) )
		{
			return "zh-hans";
		}
		else if ( locale.getLanguage().equals( "zh" ) )
		{
			switch ( locale.getCountry() )
			{
				case "HK":
				case "TW":
					return "zh-hant";
				case "CN":
					return "zh-hans";
			}
		}

		return locale.getLanguage();
	}
	

	public static int getDPI()
	{
		WindowManager wm;
		if (mActivity != null && (wm = mActivity.getWindowManager()) != null)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = wm.getDefaultDisplay();
			if (display != null)
			{
				display.getMetrics(metrics);
				// density is a scale over the 160 dpi baseline (DENSITY_DEFAULT), so density 2.75
				// gives 440; the cast truncates any fraction.
				return (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
			}
		}
		// -1 means no activity, window manager or display was available.
		return -1;
	}
	
	public static int getSDKVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static String getOsVersion()
	{
		// Result is the release, a dot, the incremental build string, then " sdk " and the API
		// level.
		return Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL + " sdk " + Build.VERSION.SDK_INT;
	}
	
	public static boolean isTV()
	{
		UiModeManager uiModeManager = (UiModeManager)getActivity().getSystemService(Context.UI_MODE_SERVICE);
		return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
	}
	
	public static boolean isHPE()
	{
		return getActivity().getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
	}

	public static boolean isScreenRound()
	{
		// The round-screen query exists only from API 23 (M); on older releases the short-circuit
		// returns false without calling it.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mActivity.getResources().getConfiguration().isScreenRound();
	}

	public static void terminateProcess()
	{
		Log.v(mPackageName, "terminateProcess is called. The process will be terminated.");
		// Ends the whole process with status 0 right after logging.
		System.exit(0);
	}

	/**
	 * Implemented in native code; it takes a Runnable to run on the game thread.
	 */
	public native static void runOnGameThread(Runnable r);

	public static String getVendorId()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
	
	/**
	 * Returns the telephony device id, or null when that id is null or empty, or when the call
	 * throws SecurityException for a missing permission.
	 */
	private static String getTelephonyDeviceId(Context context)
	{
		String devId = null; 
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			devId = manager.getDeviceId();
			if (devId != null  && !devId.isEmpty())
				return devId;
		} catch (SecurityException e) {}
		return null; 
	}
    
    /**
     * Tries sources in order and returns the first usable one: ANDROID_ID unless it is null or
     * equals the one excluded constant, then Build.SERIAL if non-null, then a non-empty telephony
     * id, else an empty string. Exceptions from the first two lookups are swallowed so that the
     * next source is tried.
     */
    public static String getDeviceId()
    {
    	try {
	        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	        if (androidId != null && !"9774d56d682e549c".equals(androidId))
	        	return androidId;
    	} catch (Exception e) {}
    	
        try {
            String serial = Build.SERIAL;
            if (serial != null)
            	return serial;
    	} catch (Exception e) {}
    	
        String telId = getTelephonyDeviceId(mActivity);
		if (telId != null  && !telId.isEmpty())
			return telId;
        
        return "";
    }

// === Preferences
	// save
	public static void setIntegerForKey(String key, int value)
	{
		// All preferences share the private file AgePrefsFile (MODE_PRIVATE). apply updates memory now
		// and writes to disk in the background.
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void setFloatForKey(String key, float value)
	{
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	public static void setBoolForKey(String key, boolean value)
	{
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static void setStringForKey(String key, String value)
	{
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static void setDoubleForKey(String key, double value)
	{
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		// The double is narrowed to float, so it is stored and read back with float precision
		// only; for example, 0.1 comes back as about 0.10000000149.
		editor.putFloat(key, (float)value);
		editor.apply();
	}

	// load
	public static int getIntegerForKey(String key, int defValue)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		int out = defValue;
		try
		{
			out = settings.getInt(key, defValue);
		} catch (Exception e)
		{
			e.printStackTrace();
			// getInt throws when the key holds another type, so the raw value is converted
			// instead: a String is parsed (a non-numeric string throws NumberFormatException out
			// of this method), a Float is truncated (2.9 gives 2), true gives 1, and false or any
			// other value leaves defValue.
			Object value = settings.getAll().get(key);
			if (value instanceof String) {
				out = Integer.parseInt(value.toString());
			} else if (value instanceof Float) {
				out = ((Float)value).intValue();
			} else if (value instanceof Boolean && (Boolean)value) {
				out = 1;
			}
		}
		return out;
	}

	public static float getFloatForKey(String key, float defValue)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		float out = defValue;
		try
		{
			out = settings.getFloat(key, defValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Fallback conversion: a String is parsed, an Integer is widened (3 gives 3.0), true
			// gives 1.0, and anything else keeps defValue.
			Object value = settings.getAll().get(key);
			if (value instanceof String) {
				out = Float.parseFloat(value.toString());
			} else if (value instanceof Integer) {
				out = ((Integer)value).floatValue();
			} else if (value instanceof Boolean && (Boolean)value) {
				out = 1.f;
			}
		}
		return out;
	}

	public static boolean getBoolForKey(String key, boolean defValue)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		boolean out = defValue;
		try
		{
			out = settings.getBoolean(key, defValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Object value = settings.getAll().get(key);
			// parseBoolean is true only for "true" in any letter case; for numbers, any nonzero
			// Integer or Float counts as true.
			if (value instanceof String) {
				out = Boolean.parseBoolean(value.toString());
			} else if (value instanceof Integer) {
				out = (Integer)value != 0;
			} else if (value instanceof Float) {
				out = (Float)value != 0.f;
			}
		}
		return out;
	}

	public static String getStringForKey(String key, String defValue)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String out = defValue;
		try
		{
			out = settings.getString(key, defValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any stored type becomes its string form; for example, an int 5 is returned as "5".
			out = settings.getAll().get(key).toString();
		}
		return out;
	}

	public static double getDoubleForKey(String key, double defValue)
	{
		// Reads through the float getter, so a value written by setDoubleForKey comes back at
		// float precision.
		return getFloatForKey(key, (float)defValue);
	}

	public static void deleteValueForKey(String key)
	{
		SharedPreferences.Editor editor = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.apply();
	}
// === Preferences

	public static int[] getSafeInsets()
	{
		return mSafeInsets;
	}

	public static void setSafeInsets(int[] safeInsets)
	{
		// The reference is stored as given, without a copy, so the caller's array becomes the one
		// that getSafeInsets returns.
		mSafeInsets = safeInsets;
	}
	
	public static String getAppVersion ()
	{
		String version = "n/a";
		try {
 	        //get the package info
			Context context = getActivity();
	        // Any failure leaves the version as "n/a".
	        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        version = pi.versionName;
		} catch (Exception e) {}

		return version;
	}

	public static String getAppBuild ()
	{
		String version = "n/a";
		try {
 	        //get the package info
			Context context = getActivity();
	        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// getLongVersionCode exists from API 28 (P); older releases fall back to the int
			// versionCode.
			version = String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode);
		} catch (Exception e) {}

		return version;
	}
	
	public static boolean openUrl(String url)
	{
		try
		{
			// A parse failure, or no activity able to handle the URI, is caught, logged and
			// reported as false.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mActivity.startActivity(browserIntent);
			return true;
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "Url can't be opened: " + url);
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean setClipboard(String value)
	{
		try
		{
			ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The value goes in as plain text under the clip label "text".
			ClipData clip = ClipData.newPlainText("text", value);
			clipboard.setPrimaryClip(clip);
			return true;
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "Can't set text to Clipboard: " + value);
			e.printStackTrace();
		}
		return false;
	}
}
