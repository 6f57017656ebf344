/*
 * Drives the main list under Robolectric against the fixture's database and schedule: how rows
 * show time, name, switch and weekday images, where the header buttons lead, and what date the
 * on/off switch schedules. setNow fixes the current weekday and time, and at(d, h, m) is compared
 * with the scheduled time d days later at h:m. Repeat days are stored as weekday digits, 0 for
 * Sunday to 6 for Saturday, so "26" means Tuesday and Saturday.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AlaramListActivityTest extends Fixture {
    private static final String TONE = "content://settings/system/alarm_alert";

    private int addAlaram(String time, String days, boolean on, String name, boolean weekly) {
        // "" + on turns the flag into the stored string "true" or "false"; type, sound, tone and
        // snooze are the same for every row.
        return (int) db.addAlaram(time, days, "0", 3, TONE, "" + on, "5", "true", name, 1, "true", "" + weekly);
    }

    private static View row(ActivityController<AlaramListActivity> list, int position) {
        idle();
        return ((ListView) list.get().findViewById(R.id.listAlaram)).getChildAt(position);
    }

    /** The row as the list draws it again when it scrolls back into view. */
    private static View redrawn(ActivityController<AlaramListActivity> list, int position) {
        ListView rows = list.get().findViewById(R.id.listAlaram);
        // No convert view is passed, so the row is built from the adapter's data alone and shows
        // only what was stored.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static int image(View row, int id) {
        // Compares images by the resource the drawable was made from, not by its pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void everyAlarmShowsItsTwelveHourTimeNameSwitchAndWeeklyDays() {
        addAlaram("13:5", "26", true, "Work", true);
        addAlaram("12:0", "3", false, "Lunch", false);
        addAlaram("7:30", "1", false, "Gym", false);
        ActivityController<AlaramListActivity> list = Robolectric.buildActivity(AlaramListActivity.class).setup();
        assertSame(list.get(), ApplicationInfo.topActivity);
        assertEquals(3, ((ListView) list.get().findViewById(R.id.listAlaram)).getAdapter().getCount());

        View work = row(list, 0);
        // The stored "13:5" becomes twelve-hour time with a padded minute.
        assertEquals("1:05 PM", text(work, R.id.alaramTime));
        assertEquals("Work", text(work, R.id.alaramName));
        assertEquals(R.drawable.alaramon, image(work, R.id.alramOnOff));
        assertEquals(R.drawable.on_tue, image(work, R.id.textTue));
        assertEquals(R.drawable.on_sat, image(work, R.id.textSat));
        // Only Tuesday and Saturday are lit, matching digits 2 and 6.
        assertEquals(R.drawable.off_sun, image(work, R.id.textSun));

        View lunch = row(list, 1);
        assertEquals("12:00 PM", text(lunch, R.id.alaramTime));
        assertEquals(R.drawable.alaramoff, image(lunch, R.id.alramOnOff));
        // Lunch is not weekly, so its stored day 3 (Wednesday) stays unlit.
        assertEquals(R.drawable.off_wed, image(lunch, R.id.textWed));
        assertEquals("7:30 AM", text(row(list, 2), R.id.alaramTime));
    }

    @Test
    public void theHeaderOpensANewAlarmOrTheEditListAndTheListIsReadAgainOnReturn() {
        ActivityController<AlaramListActivity> list = Robolectric.buildActivity(AlaramListActivity.class).setup();
        list.get().findViewById(R.id.btn).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AlaramSetActivity.class.getName(), add.getComponent().getClassName());
        // A new alarm carries no extras; editing is told apart by an "id" extra.
        assertNull(add.getExtras());
        list.get().findViewById(R.id.remove).performClick();
        assertEquals(AlaramDeleteActivity.class.getName(),
                shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());

        addAlaram("6:15", "1", false, "New", false);
        // Pausing and resuming re-reads the database, which picks up the row added after setup.
        list.pause().resume();
        assertEquals("6:15 AM", text(row(list, 0), R.id.alaramTime));
    }

    @Test
    public void theSwitchTurnsAnAlarmOnWithItsScheduleAndOffWithout() {
        setNow(Calendar.MONDAY, 7, 0);
        int id = addAlaram("8:0", "1", false, "Work", false);
        ActivityController<AlaramListActivity> list = Robolectric.buildActivity(AlaramListActivity.class).setup();
        ImageView onOff = row(list, 0).findViewById(R.id.alramOnOff);

        onOff.performClick();
        assertTrue(db.getAlaram(id).isOnOffStatus());
        assertEquals(R.drawable.alaramon, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        // It is Monday 7:00 and this is a Monday alarm at 8:00, which is still ahead, so it rings
        // today.
        assertEquals(at(0, 8, 0), scheduledAt(id));
        // The redrawn row is on too, so the switch wrote the status to the database, not just the
        // image.
        assertEquals(R.drawable.alaramon, image(redrawn(list, 0), R.id.alramOnOff));

        onOff.performClick();
        assertFalse(db.getAlaram(id).isOnOffStatus());
        assertEquals(R.drawable.alaramoff, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertTrue(scheduled().isEmpty());
    }

    /** A one-off alarm switched on after its time rings the next day, Saturday to Sunday too. */
    @Test
    public void theSwitchSchedulesAOneOffAlarmForItsNextTime() {
        setNow(Calendar.SATURDAY, 9, 0);
        int passed = addAlaram("8:0", "6", false, "Work", false);
        int sunday = addAlaram("10:0", "0", false, "Gym", false);
        ActivityController<AlaramListActivity> list = Robolectric.buildActivity(AlaramListActivity.class).setup();
        row(list, 0).findViewById(R.id.alramOnOff).performClick();
        row(list, 1).findViewById(R.id.alramOnOff).performClick();
        // Saturday 9:00: Work's day 6 is today but 8:00 has passed, so it moves to the next day,
        // which wraps to Sunday, day 0.
        assertEquals(at(1, 8, 0), scheduledAt(passed));
        // Gym's stored day is 0, so it rings Sunday at 10:00 even though 10:00 Saturday is still
        // ahead.
        assertEquals(at(1, 10, 0), scheduledAt(sunday));
    }

    /**
     * A weekly alarm switched on rings later today while its hour and minute are ahead, else on
     * its nearest repeat day, or next week when today is its only day.
     */
    @Test
    public void theSwitchSchedulesAWeeklyAlarmForItsNextRepeatDay() {
        setNow(Calendar.TUESDAY, 9, 30);
        int twoDays = addAlaram("8:0", "26", false, "Work", true);
        int oneDay = addAlaram("8:0", "2", false, "Gym", true);
        int nextHour = addAlaram("10:0", "26", false, "Run", true);
        int sameHour = addAlaram("9:45", "26", false, "Walk", true);
        int twoOthers = addAlaram("8:0", "46", false, "Swim", true);
        int oneOther = addAlaram("8:0", "4", false, "Yoga", true);
        ActivityController<AlaramListActivity> list = Robolectric.buildActivity(AlaramListActivity.class).setup();
        for (int i = 0; i < 6; i++) {
            redrawn(list, i).findViewById(R.id.alramOnOff).performClick();
        }
        // From Tuesday 9:30: 8:00 has passed, so the next of days 2 and 6 is Saturday, 4 days on.
        assertEquals(at(4, 8, 0), scheduledAt(twoDays));
        // Tuesday is its only day and 8:00 has passed, so it waits a full week.
        assertEquals(at(7, 8, 0), scheduledAt(oneDay));
        assertEquals(at(0, 10, 0), scheduledAt(nextHour));
        // Same hour as now, but minute 45 is past 30, so today still counts.
        assertEquals(at(0, 9, 45), scheduledAt(sameHour));
        assertEquals(at(2, 8, 0), scheduledAt(twoOthers));
        // Both have Thursday, day 4, as the nearest day, 2 days on, whether or not another day
        // follows.
        assertEquals(at(2, 8, 0), scheduledAt(oneOther));
    }
}
