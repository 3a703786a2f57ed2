/*
 * Reports analytics events and purchases from native code to Yandex AppMetrica. The constructor
 * activates the SDK with crash, native-crash and automatic revenue tracking off and activity
 * auto-tracking on, then registers itself as the static instance. The @Keep static methods forward
 * events, revenue and buffer flushes through that instance, and they do nothing until it exists.
 */
package com.quaneno.analytics;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Currency;
import java.util.Locale;

public class AgeAppMetricaAnalytics
{
	public String tag;
	public boolean loggingEnabled;
	public static AgeAppMetricaAnalytics instance;

	public AgeAppMetricaAnalytics(Application application, String tag, String apiKey)
	{
		// The most recently constructed object becomes the instance used by the static entry
		// points.
		instance = this;
		this.tag = tag;
		loggingEnabled = true;

		YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(apiKey)
				.withCrashReporting(false)
				.withNativeCrashReporting(false)
				.withRevenueAutoTrackingEnabled(false)
				.build();
		YandexMetrica.activate(application, config);
		YandexMetrica.enableActivityAutoTracking(application);
	}

	public final void log(String message)
	{
		if (loggingEnabled)
		{
			Log.i(tag, "(AppMetricaAnalytics) " + message);
		}
	}

	@Keep
	public static void nativeLogEvent(String name, String json)
	{
		if (instance != null)
		{
			instance.log("logEvent: " + name + " data: " + json);
			YandexMetrica.reportEvent(name, json);
		}
	}


	@Keep
	public static void nativeLogPurchase(String productID, String price, String currency)
	{
		if (instance != null)
		{
			instance.log("logPurchase: " + productID + " revenue: " + price + " " + currency);

			double revenue = 0;
			try {
				// An unparseable price leaves revenue at 0, and the purchase is still reported.
				revenue = Double.parseDouble(price);
			} catch (Exception e) {}

			try {
				Currency cur;
				try {
					cur = Currency.getInstance(currency);
				} catch (Exception ignored) {
					// An unknown currency code falls back to the currency of the default display
					// locale's country.
					cur = Currency.getInstance( Locale.getDefault( Locale.Category.DISPLAY ) );
				}

				// Revenue is passed in micro-units: a price of 4.99 becomes Math.round(4990000.0),
				// which is 4990000.
				Revenue r = Revenue.newBuilderWithMicros(Math.round(revenue * 1e6), cur)
						.withProductID(productID)
						.withQuantity(1)
						.withPayload("{\"source\":\"Google Play\"}")
						.build();
				YandexMetrica.reportRevenue(r);
			} catch (Exception e) {
				instance.log("logPurchase error: " + e);
			}
		}
	}

	@Keep
	public static void nativeFlushBuffer()
	{
		if (instance != null)
		{
			instance.log("logFlushBuffer");
			YandexMetrica.sendEventsBuffer();
		}
	}
}
