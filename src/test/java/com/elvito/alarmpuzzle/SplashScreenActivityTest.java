/*
 * Tests the splash screen: its first launch stores one default alarm, and three seconds later it
 * opens the alarm list and finishes. A second launch adds no further alarm, and back during the
 * wait closes the splash without opening the list. Time moves only through the main looper's
 * idleFor, so the delay is checked just before and at 3000 ms.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvito.alarmpuzzle.data.AlaramData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenActivityTest extends Fixture {

    @Test
    public void splashAddsTheDefaultAlarmOnceThenOpensTheListAfterThreeSeconds() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // setupActivity runs create and resume, so the default row already exists by now.
        assertEquals(1, db.getAllAlaramList().size());
        AlaramData alarm = db.getAllAlaramList().get(0);
        assertEquals("8:0", alarm.getTime());
        assertFalse(alarm.isOnOffStatus());
        assertFalse(alarm.isWeeklyAlaramOnOffStatus());
        assertTrue(alarm.isSnozeOnOffStatus());
        assertEquals("5", alarm.getSnozeDuration());
        assertTrue(alarm.isPuzzleStatus());

        // At 2900 ms nothing has started; the next 100 ms reach 3000 ms, when the list opens and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(AlaramListActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch finds the row already there, so the count stays at one.
        Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(1, db.getAllAlaramList().size());
    }

    @Test
    public void backDuringTheSplashClosesItWithoutOpeningTheList() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        splash.onBackPressed();
        // After back, the full three seconds pass without the list being started.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
