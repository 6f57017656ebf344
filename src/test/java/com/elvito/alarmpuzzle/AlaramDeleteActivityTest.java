/*
 * Checks the delete screen against real rows and schedules: ticking, the confirm dialog's cancel
 * and yes, a tapped row opening the editor, and the back button. Alarms are stored and then
 * scheduled with their row id as request code, the same pairing the app uses, so scheduled() shows
 * what a delete cancels.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlaramDeleteActivityTest extends Fixture {

    /**
     * Scheduled for today at hour:00, which lies ahead of the 7:00 the first test fixes.
     */
    private int addScheduledAlaram(String name, int hour) {
        int id = (int) db.addAlaram(hour + ":0", "2", "0", 3, "content://settings/system/alarm_alert",
                "true", "5", "true", name, 1, "true", "false");
        new Alarm().SetAlarm(app, id, hour, 0, 5, 2, new Date());
        return id;
    }

    /**
     * Returns the view the list currently holds at that position, after idle() has run.
     */
    private static View row(Activity activity, int position) {
        idle();
        return ((ListView) activity.findViewById(R.id.deleteListAlaram)).getChildAt(position);
    }

    @Test
    public void tickedAlarmsAreDeletedWithTheirSchedulesAfterYesOnly() {
        setNow(Calendar.TUESDAY, 7, 0);
        int work = addScheduledAlaram("Work", 8);
        int gym = addScheduledAlaram("Gym", 9);
        Activity delete = Robolectric.setupActivity(AlaramDeleteActivity.class);
        assertEquals("8:00 AM", ((TextView) row(delete, 0).findViewById(R.id.alaramTime)).getText().toString());
        row(delete, 0).findViewById(R.id.removeCheck).performClick();
        // drawn again, as when it scrolls back into view, the row keeps its tick
        ListView rows = delete.findViewById(R.id.deleteListAlaram);
        // The redraw passes no old view, so the tick must come from state the adapter keeps, not
        // from the checkbox itself.
        assertTrue(((CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.removeCheck)).isChecked());

        delete.findViewById(R.id.btn).performClick();
        Dialog confirm = latestDialog();
        assertEquals("Delete the ticked alarms?",
                ((TextView) confirm.findViewById(R.id.dialogText)).getText().toString());
        confirm.findViewById(R.id.dialogButtonCancel).performClick();
        assertEquals(2, db.getAllAlaramList().size());
        assertEquals(2, scheduled().size());

        delete.findViewById(R.id.btn).performClick();
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        assertEquals(1, db.getAllAlaramList().size());
        assertEquals(gym, db.getAllAlaramList().get(0).getId());
        assertEquals(1, scheduled().size());
        scheduledAt(gym);
        assertEquals(0, db.getAlaram(work).getId());
        // After the yes the list is rebuilt, so Gym has moved up to position 0.
        assertEquals("Gym", ((TextView) row(delete, 0).findViewById(R.id.alaramName)).getText().toString());
    }

    @Test
    public void aTappedRowOpensThatAlarmForEditing() {
        addScheduledAlaram("Work", 8);
        int gym = addScheduledAlaram("Gym", 9);
        Activity delete = Robolectric.setupActivity(AlaramDeleteActivity.class);
        // Position 1 is Gym, as rows follow insertion order.
        row(delete, 1).findViewById(R.id.listDeleteRowLayout).performClick();
        Intent edit = shadowOf(delete).getNextStartedActivity();
        assertEquals(AlaramSetActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(gym, edit.getIntExtra("id", 0));
        assertTrue(delete.isFinishing());
    }

    @Test
    public void theBackButtonReturnsToTheList() {
        Activity delete = Robolectric.setupActivity(AlaramDeleteActivity.class);
        delete.findViewById(R.id.btnImg).performClick();
        // The header's back image goes through onBackPressed, so it both finishes this screen and
        // opens the list.
        assertTrue(delete.isFinishing());
        assertEquals(AlaramListActivity.class.getName(),
                shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }
}
