/*
 * Wraps the system vibrator for native callers. The constructor registers itself as the static
 * instance and records whether a usable vibrator exists. nativeVibrate turns a kind code into a
 * timing pattern and plays it once, and both static methods do nothing or return false before
 * construction or without a vibrator.
 */
package com.quaneno.vibrate;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.Keep;

@SuppressWarnings("WeakerAccess")
public class Vibrate {

    public boolean supported;
    public Vibrator vibrator;
    public static Vibrate instance;

    @SuppressWarnings("unused")
    public Vibrate(Context context) {
        instance = this;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Guards nativeVibrate, so the vibrator is never used when the service is null.
        supported = vibrator != null && vibrator.hasVibrator();
    }

    /**
     * Pattern values are millisecond durations that alternate off and on, starting with an off
     * delay; the repeat index -1 plays it once, using VibrationEffect on API 26 and later and the
     * older array overload below that.
     */
    public final void vibratePattern(long[] pattern) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createWaveform(pattern, -1);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void nativeVibrate(int kind) {
        if (instance == null || !instance.supported) {
            return;
        }

        // Kind 0 gives {0, 100, 50, 100}, two 100 ms pulses 50 ms apart lasting 250 ms; kinds
        // other than 0, 1 and 2 do nothing.
        if (kind == 0) {
            // big
            long time = 100;
            long wait = 50;
            long[] pattern = {0, time, wait, time};
            instance.vibratePattern(pattern);
        } else if (kind == 1) {
            // small
            long time = 50;
            long[] pattern = {0, time};
            instance.vibratePattern(pattern);
        } else if (kind == 2) {
            // big+small
            long time = 100;
            long wait = 50;
            // Adds a third pulse of 150 ms, so the whole pattern lasts 0+100+50+100+50+150 = 450
            // ms.
            long[] pattern = {0, time, wait, time, wait, time + wait};
            instance.vibratePattern(pattern);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static boolean nativeVibrateIsSupported() {
        return instance != null && instance.supported;
    }
}
