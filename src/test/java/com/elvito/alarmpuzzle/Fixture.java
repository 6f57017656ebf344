package com.elvito.alarmpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.elvito.alarmpuzzle.data.AlaramDB;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the app's database, a wall clock set to a chosen weekday and time, every
 * tone playable, and the alarms that AlarmManager holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Fixture {
    /**
     * Captured before any test runs, so restoreZone can undo setNow's change to the JVM-wide
     * default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    protected Application app;
    protected AlaramDB db;

    @Before
    public void setUpFixture() {
        app = RuntimeEnvironment.getApplication();
        db = new AlaramDB(app);
        // Every data source reports 1000 ms long with no preparation delay, so any tone prepares
        // and plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the phone's alarm volume, which starts at 0 here
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * The app reads the wall clock through Date and Calendar in the default time zone: a zone
     * whose offset lands now on the coming dayOfWeek (Calendar's numbering) at hour:minute:00.
     */
    protected static void setNow(int dayOfWeek, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        // Days ahead are kept in 0..6. For example, today Thursday (5) and wanting Tuesday (3)
        // gives (3 - 5 + 7) % 7 = 5. The same weekday gives 0, today.
        target.add(Calendar.DAY_OF_YEAR, (dayOfWeek - target.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // The offset can be days either way. Seven days is 604,800,000 ms, which still fits in an
        // int.
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "Test"));
    }

    /** hour:minute, days after today on the app's clock. */
    protected static long at(int days, int hour, int minute) {
        // Reads the default zone, so after setNow "today" is the chosen weekday.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_YEAR, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    protected List<ScheduledAlarm> scheduled() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** When the alarm with this row id is scheduled to go off. */
    protected long scheduledAt(int id) {
        for (ScheduledAlarm alarm : scheduled()) {
            // Each alarm's PendingIntent carries the row id as its request code; the first match
            // wins.
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm.triggerAtTime;
            }
        }
        throw new AssertionError("alarm " + id + " is not scheduled");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        // Idles first so a dialog posted by the last action has been shown.
        idle();
        return ShadowDialog.getLatestDialog();
    }
}
