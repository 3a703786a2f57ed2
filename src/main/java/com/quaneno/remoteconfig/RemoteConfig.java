/*
 * Bridges native code and the remote-config library. The constructor sets up the config settings
 * and requests an installation id; nativeFetch turns a JSON description from native code into
 * defaults and starts a fetch; applyConfigValues copies the library's current values back into
 * that JSON before it goes to nativeUpdateValues. configValues maps each key to an object with a
 * "type" and a "value". Per nativeFetch call, native code is updated at most once, by whichever of
 * FetchCompleteListener or FetchWatchdog succeeds first with their shared FetchState. The static
 * instance serves the native entry points.
 */
package com.quaneno.remoteconfig;

import a6.d_2;
import a6.e;
import a6.f_2;
import a6.i_2;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;

import b6.g_2;

import com.applovin.exoplayer2.a.d0_2;
import com.applovin.exoplayer2.b0_2;
import com.applovin.exoplayer2.q0_2;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u4.n_2;

public class RemoteConfig
{
    /**
     * Replaced by each constructor call; before any call nativeFetch does nothing and
     * nativeGetInstallationID returns "".
     */
    public static RemoteConfig instance;
    public Activity activity;
    /**
     * Stays null when no app entry exists at construction; nativeFetch then skips the defaults and
     * the fetch but still posts the watchdog, which finds configValues null and only logs an
     * error.
     */
    public e firebaseConfig = null;
    /**
     * Types bool, int, uint, float, string and json are handled; a key of any other type is kept
     * but never gets a default or an update.
     */
    public JSONObject configValues = null;
    public boolean loggingEnabled;
    public String logTag;

    public static final class FetchState
    {
        /**
         * Both the listener and the watchdog run on the main thread, so checking and setting this
         * flag needs no lock.
         */
        public boolean nativeCallbackTriggered = false;
    }


    private static native void nativeUpdateValues(String json);

    public RemoteConfig(Activity activity, String logTag)
    {
        instance = this;

        this.activity = activity;
        this.logTag = logTag;
        this.loggingEnabled = true;

        boolean fireBaseObjectAvailable;
        synchronized (m4.e.k)
        {
            ArrayList<m4.e> apps = new ArrayList<>(m4.e.l.values());
            fireBaseObjectAvailable = !apps.isEmpty();
        }

        // Check if firebase object is available
        if (fireBaseObjectAvailable)
        {
            firebaseConfig = m4.e.c().b(i_2.class).c();

            // The branches differ only in the value given to the settings builder: 0 for builds
            // marked debuggable in the manifest, 3600 otherwise.
            int flags = activity.getApplicationInfo().flags;
            boolean isDebugBuild = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (isDebugBuild)
            {
                log("(WW) Debug mode enabled!");
                f_2.a_2 configSettings = new f_2.a_2();
                configSettings.a(0L);
                f_2 settings = new f_2(configSettings);
                // Tasks.call runs the update on executor firebaseConfig.b, and the constructor
                // does not wait for it.
                Tasks.call(firebaseConfig.b, new d_2(firebaseConfig, settings));
            }
            else
            {
                f_2.a_2 configSettings = new f_2.a_2();
                configSettings.a(3600L);
                f_2 settings = new f_2(configSettings);
                Tasks.call(firebaseConfig.b, new d_2(firebaseConfig, settings));
            }
        }
        else
        {
            log("(EE) RemoteConfig not available!");
        }

        // Request the Firebase installation ID
        try
        {
            // Any exception leaves installationId empty; on success InstallationIdListener fills
            // it in later, so readers see "" until then.
            s5.d_2 installations = (s5.d_2) m4.e.c().b(s5.e.class);
            installations.getId().addOnCompleteListener(new InstallationIdListener(this));
        }
        catch (Exception ex)
        {
            installationId = "";
            log("Failed to access firebase object!");
        }
    }

    public final void log(String val)
    {
        if (loggingEnabled)
        {
            Log.i(logTag, "(FirebaseConfig) " + val);
        }
    }

    public interface RemoteConfigCallback
    {
        void onFetchComplete();
    }

    /**
     * Copies configValues through its string form, overwrites each handled type's "value" with
     * what firebaseConfig returns now, then swaps the copy in. Iterating the original while
     * writing the copy keeps the key iterator valid. A key that fails is logged and keeps its old
     * value; a null configValues throws before anything changes.
     */
    public static void applyConfigValues(RemoteConfig remoteConfig) throws JSONException
    {
        JSONObject newValues = new JSONObject(remoteConfig.configValues.toString());
        Iterator<String> keys = remoteConfig.configValues.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            try
            {
                JSONObject configValue = (JSONObject) newValues.get(key);
                String typeName = configValue.getString("type");
                if (typeName.equals("bool"))
                {
                    configValue.put("value", remoteConfig.firebaseConfig.a(key));
                }
                else if (typeName.equals("int"))
                {
                    // int is narrowed by a cast, while uint stores the unnarrowed value.
                    configValue.put("value", (int) remoteConfig.firebaseConfig.b(key));
                }
                else if (typeName.equals("uint"))
                {
                    configValue.put("value", remoteConfig.firebaseConfig.b(key));
                }
                else if (typeName.equals("float"))
                {
                    // Reads the key as a double from g_2.b(parameterHandler.c), else from
                    // g_2.b(parameterHandler.d), else uses 0.0 after g_2.d reports the miss; a
                    // JSONException at either lookup counts as not found.
                    g_2 parameterHandler = remoteConfig.firebaseConfig.g;
                    b6.d_2 activeConfigs = g_2.b(parameterHandler.c);
                    Double value = null;
                    if (activeConfigs != null)
                    {
                        try
                        {
                            value = activeConfigs.b.getDouble(key);
                        }
                        catch (JSONException error)
                        {
                            value = null;
                        }
                    }
                    if (value != null)
                    {
                        // On a hit it also calls parameterHandler.a with that container and key;
                        // the value stored is the one already read.
                        parameterHandler.a(g_2.b(parameterHandler.c), key);
                    }
                    else
                    {
                        b6.d_2 defaultConfigs = g_2.b(parameterHandler.d);
                        if (defaultConfigs != null)
                        {
                            try
                            {
                                value = defaultConfigs.b.getDouble(key);
                            }
                            catch (JSONException error)
                            {
                            }
                        }
                        if (value == null)
                        {
                            g_2.d(key, "Double");
                            value = 0.0;
                        }
                    }
                    // JSONObject.put widens the float back to double, so 0.1 is stored as
                    // 0.10000000149011612.
                    configValue.put("value", value.floatValue());
                }
                else if (typeName.equals("string"))
                {
                    configValue.put("value", remoteConfig.firebaseConfig.c(key));
                }
                else if (typeName.equals("json"))
                {
                    // Only a JSON object parses; an array or plain text is logged and the key
                    // keeps its previous value.
                    String rawValue = remoteConfig.firebaseConfig.c(key);
                    try
                    {
                        JSONObject jsonObject = new JSONObject(rawValue);
                        configValue.put("value", jsonObject);
                    }
                    catch (Exception error)
                    {
                        remoteConfig.log("(EE) Error parsing: " + error);
                    }
                }
            }
            catch (Exception error)
            {
                remoteConfig.log("(EE) Getting value for key '" + key + "' error: " + error);
            }
        }

        remoteConfig.configValues = newValues;
    }

    public static void updateNativeValues(String json)
    {
        nativeUpdateValues(json);
    }

    /**
     * Parses jsonStr into configValues, registers each typed value as a default, posts a
     * five-second watchdog and starts a fetch that reports to FetchCompleteListener; both share
     * one new FetchState.
     */
    @Keep
    public static void nativeFetch(String jsonStr)
    {
        final n_2 callbackExecutor = n_2.INSTANCE;
        RemoteConfig config = instance;
        if (config != null)
        {
            if (config.firebaseConfig != null)
            {
                HashMap<String, Object> defaultValues = new HashMap<>();
                try
                {
                    // A parse failure leaves configValues as it was, from an earlier call or null,
                    // and leaves defaultValues empty.
                    config.configValues = new JSONObject(jsonStr);
                    Iterator<String> iterator = config.configValues.keys();
                    while (iterator.hasNext())
                    {
                        String key = iterator.next();
                        try
                        {
                            JSONObject configValue = (JSONObject) config.configValues.get(key);
                            String typeName = configValue.getString("type");
                            // A missing or wrongly typed value throws and skips only that key,
                            // e.g. type "int" with value "abc".
                            if (typeName.equals("bool"))
                            {
                                boolean value = configValue.getBoolean("value");
                                defaultValues.put(key, value);
                            }
                            else if (typeName.equals("int"))
                            {
                                int value = configValue.getInt("value");
                                defaultValues.put(key, value);
                            }
                            else if (typeName.equals("uint"))
                            {
                                long value = configValue.getLong("value");
                                defaultValues.put(key, value);
                            }
                            else if (typeName.equals("float"))
                            {
                                double value = configValue.getDouble("value");
                                defaultValues.put(key, value);
                            }
                            else if (typeName.equals("string"))
                            {
                                String value = configValue.getString("value");
                                defaultValues.put(key, value);
                            }
                            else if (typeName.equals("json"))
                            {
                                // The raw value is kept and becomes its toString text below.
                                Object value = configValue.get("value");
                                defaultValues.put(key, value);
                            }
                        }
                        catch (Exception error)
                        {
                            config.log("(EE) Getting value for key '" + key + "' error: " + error);
                        }
                    }
                }
                catch (Exception error)
                {
                    config.log("(EE) Error parsing: " + error);
                }

                // Register the parsed values as defaults
                e firebaseConfig = config.firebaseConfig;
                // Every default becomes a string: booleans as "true" or "false", numbers by
                // toString, e.g. 1.5 as "1.5", and byte arrays through the default charset.
                HashMap<String, String> stringDefaults = new HashMap<>();
                for (Map.Entry<String, Object> entry : defaultValues.entrySet())
                {
                    Object value = entry.getValue();
                    if (value instanceof byte[])
                    {
                        stringDefaults.put(entry.getKey(), new String((byte[]) value));
                    }
                    else
                    {
                        stringDefaults.put(entry.getKey(), value.toString());
                    }
                }
                b6.d_2 defaultsContainer;
                try
                {
                    Date fetchTime = b6.d_2.g;
                    JSONArray abtExperiments = new JSONArray();
                    JSONObject personalizationMetadata = new JSONObject();
                    JSONObject configsJson = new JSONObject(stringDefaults);
                    defaultsContainer = new b6.d_2(configsJson, fetchTime, abtExperiments, personalizationMetadata, 0L);
                }
                catch (JSONException error)
                {
                    // No defaults are registered then, but the fetch below still starts.
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", error);
                    defaultsContainer = null;
                }
                if (defaultsContainer != null)
                {
                    // Handed to firebaseConfig.e.c without waiting for it to finish.
                    firebaseConfig.e.c(defaultsContainer).onSuccessTask(callbackExecutor, new q0_2(19));
                }
            }
            config.log("Fetch start");
            final FetchState state = new FetchState();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new FetchWatchdog(config, state), 5000);

            if (config.firebaseConfig != null)
            {
                e firebaseConfig = config.firebaseConfig;
                com.google.firebase.remoteconfig.internal.b_2 configImpl = firebaseConfig.f;
                // Reads the stored interval, falling back to b_2.j, and passes it with the headers
                // into the fetch chain.
                long minimumFetchIntervalInSeconds = configImpl.h.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.b_2.j);
                // Copying the map keeps the added fetch-type header out of configImpl.i.
                Map<String, String> customHeaders = new HashMap<>(configImpl.i);
                customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                // The completion listener is tied to the activity, so it runs on the main thread
                // and is dropped if the activity stops first, leaving delivery to the watchdog.
                configImpl.f.b().continueWithTask(configImpl.c, new b6.e(configImpl, minimumFetchIntervalInSeconds, customHeaders))
                        .onSuccessTask(callbackExecutor, new b0_2(13))
                        .onSuccessTask(firebaseConfig.b, new d0_2(firebaseConfig, 5))
                        .addOnCompleteListener(config.activity, new FetchCompleteListener(config, state));
            }
        }
    }

    /**
     * volatile so a write from InstallationIdListener is visible to any thread calling
     * nativeGetInstallationID.
     */
    public volatile String installationId = "";

    @Keep
    static public String nativeGetInstallationID()
    {
        if (instance != null)
        {
            return instance.installationId;
        }
        else
        {
            return "";
        }
    }
}
