/*
 * Starts GameActivity and GameActivityTV in turn and checks that each start activates AppMetrica,
 * exposes the package id, sets up AdMob advertising and creates Vibrate.instance.
 */
package com.quaneno.wormhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quaneno.advertise.AdMob;
import com.quaneno.age.AgeHelper;
import com.quaneno.vibrate.Vibrate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import game.BaseGameActivity;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void bothActivitiesStartThroughTheManifest() {
        for (Class<? extends BaseGameActivity> activity : new Class[] {GameActivity.class, GameActivityTV.class}) {
            // Cleared first, so the not-null check proves this start created the instance, not the
            // previous loop round.
            Vibrate.instance = null;
            BaseGameActivity started = Game.start(activity);
            // Checks only the first AppMetrica log line.
            assertTrue(ShadowLog.getLogsForTag("AppMetrica").get(0).msg.startsWith("Activated with key appmetrica-key-placeholder"));
            assertEquals("com.quaneno.wormhunt", AgeHelper.getPackageId());
            assertTrue(started.advertise instanceof AdMob);
            assertNotNull(Vibrate.instance);
        }
    }
}
