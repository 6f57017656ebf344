/*
 * Drives the alarm set screen under Robolectric, either as a new alarm built with no extras or as
 * an existing one opened with an "id" extra. Each test works the picker, dialogs, day images and
 * save or leave buttons, then checks the row written by AlaramDB and the broadcast scheduled for
 * it. Days are the digits 0 (Sunday) to 6 (Saturday), and at(d, h, m) is the time d days after the
 * weekday setNow fixed. The last two tests cover the volume bar: dragging it previews the tone
 * through the static mMediaPlayer, and a hardware volume broadcast moves it.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvito.alarmpuzzle.data.AlaramData;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AlaramSetActivityTest extends Fixture {
    private static final String TONE = "content://settings/system/alarm_alert";

    private static AlaramSetActivity newAlarm() {
        AlaramSetActivity set = Robolectric.buildActivity(AlaramSetActivity.class).setup().get();
        // Runs idle() before the screen is handed back, as click does after each tap.
        idle();
        return set;
    }

    private static void setTime(AlaramSetActivity set, int hour, int minute) {
        CustomTimePicker picker = set.findViewById(R.id.alaramTimePicker);
        // The picker takes a 24-hour hour, the same form the stored time uses.
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    private static void click(AlaramSetActivity set, int id) {
        set.findViewById(id).performClick();
        idle();
    }

    private static String text(AlaramSetActivity set, int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    private static int image(AlaramSetActivity set, int id) {
        return shadowOf(((ImageView) set.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private AlaramData saved() {
        // Also asserts that saving wrote exactly one row.
        assertEquals(1, db.getAllAlaramList().size());
        return db.getAllAlaramList().get(0);
    }

    private static void assertListOpens(AlaramSetActivity set) {
        // Both save and leave end by finishing this screen and starting the list.
        assertTrue(set.isFinishing());
        assertEquals(AlaramListActivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewAlarmIsSavedScheduledAndTheListOpens() {
        setNow(Calendar.TUESDAY, 7, 0);
        AlaramSetActivity set = newAlarm();
        setTime(set, 9, 30);
        ((EditText) set.findViewById(R.id.edittextName)).setText("Wake");
        // Puzzle starts on for a new alarm, so this tap turns it off.
        click(set, R.id.puzzleOn);
        click(set, R.id.btn);

        AlaramData alarm = saved();
        assertEquals("9:30", alarm.getTime());
        assertEquals("Wake", alarm.getName());
        // A one-off alarm still stores a day: today's digit, 2 for Tuesday.
        assertEquals("2", alarm.getRepeatDays());
        // The defaults are type 0 (Sound), a 5-minute snooze, snooze on, weekly off and TONE.
        assertEquals("0", alarm.getType());
        assertEquals("5", alarm.getSnozeDuration());
        assertTrue(alarm.isOnOffStatus());
        assertFalse(alarm.isPuzzleStatus());
        assertFalse(alarm.isWeeklyAlaramOnOffStatus());
        assertTrue(alarm.isSnozeOnOffStatus());
        assertEquals(TONE, alarm.getTone());
        // 9:30 is ahead of 7:00, so it rings today.
        assertEquals(at(0, 9, 30), scheduledAt(alarm.getId()));
        assertListOpens(set);
    }

    @Test
    public void aOneOffAlarmWhoseTimeHasPassedRingsTomorrowAcrossTheWeekEnd() {
        setNow(Calendar.SATURDAY, 10, 0);
        AlaramSetActivity set = newAlarm();
        setTime(set, 9, 30);
        click(set, R.id.btn);
        // Saturday 10:00 is past 9:30, so it rings the next day, wrapping to Sunday.
        assertEquals(at(1, 9, 30), scheduledAt(saved().getId()));
    }

    @Test
    public void weeklyDaysAreChosenByTapOrDialogAndTheNearestIsScheduled() {
        setNow(Calendar.TUESDAY, 7, 0);
        AlaramSetActivity set = newAlarm();
        click(set, R.id.textThurs);
        // With repeat off, a day tap changes nothing and Thursday stays unlit.
        assertEquals(R.drawable.l_off_thu, image(set, R.id.textThurs));

        click(set, R.id.repeatOnOff);
        // Turning repeat on lights today, Tuesday.
        assertEquals(R.drawable.l_on_tue, image(set, R.id.textTue));
        click(set, R.id.textThurs);
        click(set, R.id.textTue);
        assertEquals(R.drawable.l_on_thu, image(set, R.id.textThurs));
        // With repeat on, each tap toggles its day: Thursday on, Tuesday off.
        assertEquals(R.drawable.l_off_tue, image(set, R.id.textTue));

        click(set, R.id.repeatLayout);
        Dialog dialog = latestDialog();
        ViewGroup days = dialog.findViewById(R.id.repeatRadioLayout);
        // The dialog's children are in weekday order, so index 4 is Thursday and matches digit 4.
        assertEquals("Thursday", ((CheckBox) days.getChildAt(4)).getText().toString());
        assertTrue(((CheckBox) days.getChildAt(4)).isChecked());
        // The dialog opens showing the days lit on the screen: Thursday ticked, Tuesday not.
        assertFalse(((CheckBox) days.getChildAt(2)).isChecked());
        ((CheckBox) days.getChildAt(6)).setChecked(true);
        dialog.findViewById(R.id.btnOk).performClick();
        // OK copies the ticks back into the day images.
        assertEquals(R.drawable.l_on_sat, image(set, R.id.textSat));

        setTime(set, 8, 0);
        click(set, R.id.btn);
        AlaramData alarm = saved();
        assertEquals("46", alarm.getRepeatDays());
        assertTrue(alarm.isWeeklyAlaramOnOffStatus());
        // Days 4 and 6 from Tuesday 7:00: Thursday is nearest, 2 days on.
        assertEquals(at(2, 8, 0), scheduledAt(alarm.getId()));
    }

    /** A weekly alarm rings today only while its hour and minute are ahead, new or edited. */
    @Test
    public void aWeeklyAlarmRingsTodayOnlyWhileItsTimeIsAhead() {
        setNow(Calendar.TUESDAY, 10, 20);
        AlaramSetActivity set = newAlarm();
        click(set, R.id.repeatOnOff);
        // Saturday joins Tuesday, which turning repeat on has already lit.
        click(set, R.id.textSat);
        setTime(set, 9, 40);
        click(set, R.id.btn);
        int id = saved().getId();
        // Tuesday 10:20 is past 9:40, so Saturday, 4 days on, is next.
        assertEquals(at(4, 9, 40), scheduledAt(id));

        setNow(Calendar.TUESDAY, 9, 50);
        AlaramSetActivity edit = Robolectric.buildActivity(AlaramSetActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        setTime(edit, 10, 10);
        click(edit, R.id.btn);
        // The edit keeps the days; at 9:50 a time of 10:10 is ahead, so today, Tuesday, is chosen.
        assertEquals(at(0, 10, 10), scheduledAt(id));
    }

    @Test
    public void theTypeDialogSetsTheAlarmType() {
        AlaramSetActivity set = newAlarm();
        assertEquals("Sound", text(set, R.id.textType));
        click(set, R.id.goType);
        Dialog dialog = latestDialog();
        // radio0 is Sound, the default type 0.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio0)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio2)).setChecked(true);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Sound and vibrate", text(set, R.id.textType));
        click(set, R.id.btn);
        // The third button, radio2, stores type 2.
        assertEquals("2", saved().getType());
    }

    /** The labels are matched on their digits: 15 is told from 5, and a stored 15 is preselected. */
    @Test
    public void theSnoozeDialogKeepsTheChosenLength() {
        AlaramSetActivity set = newAlarm();
        assertEquals("5 min", text(set, R.id.textSnoz));
        click(set, R.id.snozLayoutClick);
        Dialog dialog = latestDialog();
        RadioGroup lengths = dialog.findViewById(R.id.radioGroupSnozDuration);
        assertEquals("15 minutes", ((RadioButton) lengths.getChildAt(2)).getText().toString());
        assertTrue(((RadioButton) lengths.getChildAt(0)).isChecked());
        ((RadioButton) lengths.getChildAt(2)).setChecked(true);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("15 min", text(set, R.id.textSnoz));
        click(set, R.id.btn);
        assertEquals("15", saved().getSnozeDuration());

        AlaramSetActivity edit = Robolectric.buildActivity(AlaramSetActivity.class,
                new Intent().putExtra("id", saved().getId())).setup().get();
        // When editing, the snooze row alaramSnoozeLayout1 opens the same dialog as
        // snozLayoutClick.
        click(edit, R.id.alaramSnoozeLayout1);
        lengths = latestDialog().findViewById(R.id.radioGroupSnozDuration);
        assertTrue(((RadioButton) lengths.getChildAt(2)).isChecked());
        assertFalse(((RadioButton) lengths.getChildAt(0)).isChecked());
    }

    @Test
    public void snoozeOffHidesTheLengthAndIsSaved() {
        AlaramSetActivity set = newAlarm();
        click(set, R.id.snozOn);
        // Snooze starts on, so this tap turns it off and the length row goes.
        assertEquals(View.GONE, set.findViewById(R.id.snozLayoutClick).getVisibility());
        Dialog before = latestDialog();
        click(set, R.id.alaramSnoozeLayout1);
        // With snooze off, the snooze row opens no dialog, so the latest one is unchanged.
        assertEquals(before, latestDialog());
        click(set, R.id.btn);
        assertFalse(saved().isSnozeOnOffStatus());
    }

    @Test
    public void theNameRefusesATrailingSpace() {
        EditText name = newAlarm().findViewById(R.id.edittextName);
        name.setText("Wake");
        // A space typed on its own is dropped, but a space followed by text in the same append is
        // kept.
        name.append(" ");
        assertEquals("Wake", name.getText().toString());
        name.append(" up");
        assertEquals("Wake up", name.getText().toString());
    }

    @Test
    public void cancelAndBackReturnToTheListWithoutSaving() {
        AlaramSetActivity set = newAlarm();
        click(set, R.id.remove);
        assertListOpens(set);
        set = newAlarm();
        set.onBackPressed();
        assertListOpens(set);
        // Neither path wrote a row or scheduled a broadcast.
        assertTrue(db.getAllAlaramList().isEmpty());
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void editShowsTheStoredAlarmAndSaveUpdatesItsRowAndSchedule() {
        setNow(Calendar.TUESDAY, 7, 0);
        // Stored as 13:05 on Tuesday and Saturday, with type 1, sound 2, snooze 10, puzzle off and
        // weekly on.
        int id = (int) db.addAlaram("13:5", "26", "1", 2, TONE, "true", "10", "true", "Work", 1, "false", "true");
        AlaramSetActivity set = Robolectric.buildActivity(AlaramSetActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        CustomTimePicker picker = set.findViewById(R.id.alaramTimePicker);
        assertEquals(13, (int) picker.getCurrentHour());
        assertEquals(5, (int) picker.getCurrentMinute());
        assertEquals("Work", text(set, R.id.edittextName));
        assertEquals("Vibrate", text(set, R.id.textType));
        // The tone row shows the last segment of the tone URI.
        assertEquals("alarm_alert", text(set, R.id.textTone));
        assertEquals("10 min", text(set, R.id.textSnoz));
        // A stored puzzle off shows the off image; weekly on shows repeat on.
        assertEquals(R.drawable.alaramoff, image(set, R.id.puzzleOn));
        assertEquals(R.drawable.alaramon, image(set, R.id.repeatOnOff));
        assertEquals(R.drawable.on_tue, image(set, R.id.textTue));
        // The stored sound level 2 becomes the volume bar's progress.
        assertEquals(2, ((SeekBar) set.findViewById(R.id.soundBar)).getProgress());

        ((EditText) set.findViewById(R.id.edittextName)).setText("Gym");
        click(set, R.id.btn);
        AlaramData alarm = saved();
        // Saving an edit updates the same row instead of adding one.
        assertEquals(id, alarm.getId());
        assertEquals("Gym", alarm.getName());
        assertEquals("26", alarm.getRepeatDays());
        // Tuesday is a stored day and 13:05 is ahead of 7:00, so it rings today.
        assertEquals(at(0, 13, 5), scheduledAt(id));
    }

    @Test
    public void draggingTheVolumeBarPreviewsTheToneAtThatVolume() {
        AlaramSetActivity set = newAlarm();
        SeekBar bar = set.findViewById(R.id.soundBar);
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
        // A press at x=2 followed by a move to the far end drags the progress to the maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() - 2, y, 0));

        assertTrue(AlaramSetActivity.mMediaPlayer.isPlaying());
        assertEquals(bar.getMax(), bar.getProgress());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Dragging set the alarm stream's volume to the bar's progress while the tone plays.
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 2, y, 0));
        // Lifting the finger stops the preview and clears the static player.
        assertNull(AlaramSetActivity.mMediaPlayer);
    }

    @Test
    public void aHardwareVolumeChangeMovesTheBar() {
        ActivityController<AlaramSetActivity> controller = Robolectric.buildActivity(AlaramSetActivity.class).setup();
        // Stream value 6 is the volume the bar should show.
        Intent change = new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 6);
        // Android hands a receiver that an activity registered that activity as its context.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(change)) {
            receiver.onReceive(controller.get(), change);
        }
        // The receiver restarts the set screen rather than moving the bar directly.
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AlaramSetActivity.class.getName(), again.getComponent().getClassName());
        controller.newIntent(again);
        // Only after that intent is delivered does the bar read 6.
        assertEquals(6, ((SeekBar) controller.get().findViewById(R.id.soundBar)).getProgress());
    }
}
