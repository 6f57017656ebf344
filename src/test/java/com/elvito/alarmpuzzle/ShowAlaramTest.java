/*
 * Tests the alarm screen under Robolectric, adding alarms straight to the database and opening the
 * screen by firing the scheduled PendingIntent or by building it with a requestCode extra holding
 * the row id. Pieces are read from the grid of image views, three rows of three, and are compared
 * by bitmap identity with the screen's own _realImageList, read by reflection, which holds the
 * correct order. Moves are made with synthetic touch and drag events, or with taps under a faked
 * SDK level. The dialog's stop and snooze buttons are checked against AlarmManager's schedule, the
 * saved alarm state and the next started activity, with the clock fixed by setNow.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

public class ShowAlaramTest extends Fixture {
    /**
     * A system alarm-tone URI, stored as every test alarm's tone.
     */
    private static final String TONE = "content://settings/system/alarm_alert";

    /**
     * Only time, days, type and the puzzle and weekly flags vary, the flags stored as the strings
     * "true" or "false"; the other values are shared, so the snooze test's five-minute step comes
     * from them. The cast keeps the returned row id as the int request code.
     */
    private int addAlaram(String time, String days, String type, boolean puzzle, boolean weekly) {
        return (int) db.addAlaram(time, days, type, 3, TONE, "true", "5", "true", "Work", 1,
                "" + puzzle, "" + weekly);
    }

    private static ActivityController<ShowAlaram> show(int id) {
        ActivityController<ShowAlaram> controller = Robolectric.buildActivity(ShowAlaram.class,
                new Intent().putExtra("requestCode", id)).setup();
        idle();
        return controller;
    }

    /**
     * Flattens the grid row by row, so indexes 0 to 2 are the top row and index 4 is the centre;
     * every test numbers slots this way, in the same order as _realImageList.
     */
    private static List<ImageView> pieces(Activity activity) {
        List<ImageView> pieces = new ArrayList<>();
        ViewGroup rows = activity.findViewById(R.id.imagesLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                pieces.add((ImageView) row.getChildAt(j));
            }
        }
        return pieces;
    }

    private static Bitmap bitmap(ImageView piece) {
        // Pieces are told apart by bitmap instance, since a swap moves bitmaps between image views
        // that stay where they are.
        return ((BitmapDrawable) piece.getDrawable()).getBitmap();
    }

    /** A drag of one piece onto another, as the user's finger makes it. */
    private static void drag(View from, View to) {
        // The touch starts on the source piece, both drag events carry that piece as local state
        // as a real drag from it would, and idling lets anything the drop posts run.
        from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENTERED)
                .setLocalState(from).build());
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(from).build());
        idle();
    }

    /** Drags each piece to its place, slot by slot; the pieces' right order is the screen's own. */
    private static void solve(ShowAlaram activity) {
        // Slots are filled in order: for each slot, the piece holding that slot's correct bitmap
        // is dragged onto it, and the swap only sends the displaced bitmap to a later slot. For
        // example, if slot 0's bitmap sits at piece 5, one drag fixes slot 0 and moves slot 0's
        // old bitmap to 5. A slot already in place is skipped by the piece != check.
        List<Map<String, Object>> real = ReflectionHelpers.getField(activity, "_realImageList");
        List<ImageView> pieces = pieces(activity);
        for (int slot = 0; slot < pieces.size(); slot++) {
            for (ImageView piece : pieces) {
                if (bitmap(piece) == real.get(slot).get("image") && piece != pieces.get(slot)) {
                    drag(piece, pieces.get(slot));
                    break;
                }
            }
        }
    }

    private static boolean solvedDialogShows() {
        Dialog dialog = latestDialog();
        // Counts the puzzle as solved only if the latest dialog is still showing and carries the
        // yes button.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialogButtonYes) != null;
    }

    @Test
    public void alarmBroadcastWakesThePhoneAndShowsThePuzzleWithToneAndVibration() throws Exception {
        // One minute before the alarm's 8:0 on Tuesday.
        setNow(Calendar.TUESDAY, 7, 59);
        int id = addAlaram("8:0", "2", "2", true, false);
        new Alarm().SetAlarm(app, id, 8, 0, 5, 2, new Date());

        // Firing the scheduled PendingIntent delivers the alarm broadcast, and after idling the
        // receiver has started the alarm screen and taken a wake lock.
        scheduled().get(0).operation.send();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowAlaram.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("requestCode", 0));
        // NEW_TASK is required when an activity is started from a context that is not an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        ShowAlaram activity = Robolectric.buildActivity(ShowAlaram.class, started).setup().get();
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mMediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Type "2" plays the tone and vibrates at once, and with the puzzle on the grid has three
        // rows of nine pieces in all.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.imagesLayout)).getChildCount());
        assertEquals(9, pieces(activity).size());
        assertFalse(solvedDialogShows());
    }

    @Test
    public void alarmTypeChoosesToneOrVibration() {
        // Type "0" only plays the tone, leaving the vibration field null; type "1" only vibrates
        // and creates no player.
        ShowAlaram tone = show(addAlaram("8:0", "2", "0", false, false)).get();
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(tone, "mMediaPlayer")).isPlaying());
        assertNull(ReflectionHelpers.getField(tone, "vibration"));

        ShowAlaram vibrate = show(addAlaram("8:0", "2", "1", false, false)).get();
        assertNull(ReflectionHelpers.getField(vibrate, "mMediaPlayer"));
        assertNotNull(ReflectionHelpers.getField(vibrate, "vibration"));
    }

    @Test
    public void solvingThePuzzleByDragStopsTheToneAndOpensStopSnooze() {
        ShowAlaram activity = show(addAlaram("8:0", "2", "0", true, false)).get();
        MediaPlayer player = ReflectionHelpers.getField(activity, "mMediaPlayer");
        solve(activity);

        assertFalse(player.isPlaying());
        assertTrue(solvedDialogShows());
        for (ImageView piece : pieces(activity)) {
            assertEquals(R.drawable.imageborderremove, shadowOf(piece.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void aSwapMarksAPiecePutInPlaceAndTheDialogWaitsForAllNine() {
        ShowAlaram activity = show(addAlaram("8:0", "2", "0", true, false)).get();
        List<Map<String, Object>> real = ReflectionHelpers.getField(activity, "_realImageList");
        List<ImageView> pieces = pieces(activity);
        // the first piece out of place is brought home by one swap
        int slot = 0;
        // Stops at the first slot whose piece holds the wrong bitmap.
        while (bitmap(pieces.get(slot)) == real.get(slot).get("image")) {
            slot++;
        }
        ImageView home = pieces.get(slot);
        for (ImageView piece : pieces) {
            // The drag is a swap: home receives its correct bitmap and the dragged piece takes
            // home's old one.
            if (bitmap(piece) == real.get(slot).get("image")) {
                Bitmap before = bitmap(home);
                drag(piece, home);
                assertSame(real.get(slot).get("image"), bitmap(home));
                assertSame(before, bitmap(piece));
                break;
            }
        }
        // A piece brought to its place gets the border-removed background at once, before the
        // whole puzzle is done.
        assertEquals(R.drawable.imageborderremove, shadowOf(home.getBackground()).getCreatedFromResId());

        // a piece dropped on itself changes nothing
        Bitmap same = bitmap(pieces.get(slot));
        drag(pieces.get(slot), pieces.get(slot));
        assertSame(same, bitmap(pieces.get(slot)));

        // That one swap may have finished the puzzle, so the dialog is expected exactly when all
        // nine slots now match.
        boolean solved = true;
        for (int i = 0; i < pieces.size(); i++) {
            solved &= bitmap(pieces.get(i)) == real.get(i).get("image");
        }
        assertEquals(solved, solvedDialogShows());
    }

    @Test
    public void belowApi11TwoTapsSwapPieces() {
        int id = addAlaram("8:0", "2", "0", true, false);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked to 10 only while the screen is built, and the finally puts the real
        // level back even if building throws, so other tests see the true value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        ShowAlaram activity;
        try {
            activity = show(id).get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<ImageView> pieces = pieces(activity);
        Bitmap first = bitmap(pieces.get(0));
        Bitmap second = bitmap(pieces.get(4));
        // The first tap marks the piece with an animation; the second tap, on the centre piece,
        // swaps their bitmaps.
        pieces.get(0).performClick();
        assertNotNull(pieces.get(0).getAnimation());
        pieces.get(4).performClick();
        assertSame(second, bitmap(pieces.get(0)));
        assertSame(first, bitmap(pieces.get(4)));
    }

    /** The picture is as high as the screen is wide, less 20 dp, on a dense screen too. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void thePuzzleFitsTheScreenWidth() {
        ShowAlaram activity = show(addAlaram("8:0", "2", "1", true, false)).get();
        // Screen width less 20 dp in pixels, 40 px at xhdpi's density of 2, split into three rows
        // with integer division.
        int height = (int) (ApplicationInfo.getScreenWidth(activity) - ShowAlaram.convertDpToPixel(20, activity));
        assertEquals(height / 3, bitmap(pieces(activity).get(0)).getHeight());
    }

    @Test
    public void withThePuzzleOffTheDialogOpensAtOnce() {
        // vibrating, as below; no puzzle is built behind the dialog as snooze periods pass
        ShowAlaram activity = show(addAlaram("8:0", "2", "1", false, false)).get();
        assertTrue(solvedDialogShows());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        // No pieces exist after five minutes, so no puzzle was built later either.
        assertTrue(pieces(activity).isEmpty());
    }

    @Test
    public void withSnoozeOnThePuzzleComesBackEverySnoozePeriod() {
        // vibrating: Robolectric's looping tone makes five minutes of its time slow to pass
        ActivityController<ShowAlaram> controller = show(addAlaram("8:0", "2", "1", true, false));
        ShowAlaram activity = controller.get();
        ImageView firstPiece = pieces(activity).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        // Five minutes on, the grid holds new image views, still nine of them.
        assertNotSame(firstPiece, pieces(activity).get(0));
        assertEquals(9, pieces(activity).size());

        // a closed screen builds no more puzzles
        firstPiece = pieces(activity).get(0);
        // Once the screen is destroyed, another five minutes leave the very same views in the
        // grid.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        assertSame(firstPiece, pieces(activity).get(0));
    }

    @Test
    public void stopCancelsAOneOffAlarmAndTheExitDialogFinishes() {
        setNow(Calendar.TUESDAY, 7, 59);
        int id = addAlaram("8:0", "2", "0", false, false);
        new Alarm().SetAlarm(app, id, 8, 0, 5, 2, new Date());
        Activity list = Robolectric.buildActivity(AlaramListActivity.class).setup().get();
        ShowAlaram activity = show(id).get();

        // The yes button stops the alarm.
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        assertTrue(scheduled().isEmpty());
        assertFalse(db.getAlaram(id).isOnOffStatus());
        // A one-off alarm is unscheduled, switched off, and its snooze counter is stored as -2.
        assertEquals(-2, db.getAlaram(id).getSnoozRepeatTemp());

        // the exit "ad" stand-in: Finish closes the alarm screen and the list behind it
        View finish = ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) finish).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theExitDialogsCancelGoesBackToTheList() {
        ShowAlaram activity = show(addAlaram("8:0", "2", "0", false, false)).get();
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The exit dialog's content holds a button group whose first child finishes and whose
        // second returns to the list.
        buttons.getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlaramListActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP brings back the list already on the stack instead of stacking a new one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Stopping a weekly alarm schedules its next repeat day, the week wrapping both ways. */
    @Test
    public void stopSchedulesAWeeklyAlarmForItsNextDay() {
        // Tuesday and Saturday, stopped on Tuesday: that Saturday
        setNow(Calendar.TUESDAY, 8, 1);
        // Stopped at 8:01, after the alarm time, so from Tuesday the next listed day is four days
        // on.
        int id = addAlaram("8:0", "26", "0", false, true);
        show(id);
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        assertEquals(at(4, 8, 0), scheduledAt(id));
        // A weekly alarm stays switched on after stop.
        assertTrue(db.getAlaram(id).isOnOffStatus());

        // Monday and Saturday, stopped on Saturday: Monday
        setNow(Calendar.SATURDAY, 8, 1);
        id = addAlaram("8:0", "16", "0", false, true);
        show(id);
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        // at counts days from the faked today, so 2 here spans Saturday to Monday across the end
        // of the week.
        assertEquals(at(2, 8, 0), scheduledAt(id));

        // Sunday and Thursday, stopped on Friday (a late snooze): Sunday
        setNow(Calendar.FRIDAY, 8, 1);
        // Friday is not one of the alarm's days, yet the next day is still found after it.
        id = addAlaram("8:0", "04", "0", false, true);
        show(id);
        latestDialog().findViewById(R.id.dialogButtonYes).performClick();
        assertEquals(at(2, 8, 0), scheduledAt(id));
    }

    @Test
    public void snoozeSchedulesTheAlarmSnoozeLengthMinutesFromNow() {
        setNow(Calendar.TUESDAY, 10, 58);
        int id = addAlaram("8:0", "2", "0", false, false);
        show(id);
        latestDialog().findViewById(R.id.dialogButtonCancel).performClick();
        // 10:58 plus five minutes is 11:03 the same day, whatever the alarm's own 8:0; the snooze
        // is the only alarm left scheduled.
        assertEquals(at(0, 11, 3), scheduledAt(id));
        assertEquals(1, scheduled().size());
        // Snooze must leave no wake lock held.
        assertFalse(ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aSecondAlarmWhileOneShowsIsStopped() {
        setNow(Calendar.TUESDAY, 7, 0);
        ActivityController<ShowAlaram> controller = show(addAlaram("8:0", "2", "0", true, false));
        int second = addAlaram("7:0", "2", "0", true, false);
        new Alarm().SetAlarm(app, second, 9, 0, 5, 2, new Date());

        // A second one-off alarm arriving as a new intent while the screen is up is stopped at
        // once: unscheduled, switched off and given no dialog.
        controller.newIntent(new Intent(app, ShowAlaram.class).putExtra("requestCode", second));
        assertTrue(scheduled().isEmpty());
        assertFalse(db.getAlaram(second).isOnOffStatus());
        assertFalse(solvedDialogShows());

        // a weekly one goes on to its own next day
        int weekly = addAlaram("8:0", "24", "0", true, true);
        controller.newIntent(new Intent(app, ShowAlaram.class).putExtra("requestCode", weekly));
        // From Tuesday 7:00 this weekly alarm is put on Thursday, two days on, though its 8:0
        // Tuesday time has not yet passed.
        assertEquals(at(2, 8, 0), scheduledAt(weekly));
        // Only the weekly alarm is scheduled; the one-off stays cancelled.
        assertEquals(1, scheduled().size());
    }

    @Test
    public void tenTapsOnTheFooterShowThePictureAndTheDialog() {
        ShowAlaram activity = show(addAlaram("8:0", "2", "0", true, false)).get();
        List<Map<String, Object>> real = ReflectionHelpers.getField(activity, "_realImageList");
        View footer = activity.findViewById(R.id.footerLayout);
        // Nine footer taps show nothing; the tenth puts every piece in its slot and opens the
        // dialog.
        for (int i = 0; i < 9; i++) {
            footer.performClick();
        }
        assertFalse(solvedDialogShows());
        footer.performClick();
        assertTrue(solvedDialogShows());
        List<ImageView> pieces = pieces(activity);
        for (int i = 0; i < pieces.size(); i++) {
            assertSame(real.get(i).get("image"), bitmap(pieces.get(i)));
        }
    }
}
