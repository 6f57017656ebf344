/*
 * Runs one alarm row through AlaramDB: insert, read every column back, change single columns,
 * rewrite the whole row and delete it.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvito.alarmpuzzle.data.AlaramData;

import org.junit.Test;

public class AlaramDBTest extends Fixture {

    @Test
    public void writesAndReadsAnAlarmColumnByColumn() {
        // Argument order is time, repeat days, type, sound, tone, on/off, snooze length, snooze
        // on/off, name, the tenth int, puzzle and weekly flag; booleans go in as the strings
        // "true" and "false" and are read back as booleans.
        int id = (int) db.addAlaram("7:5", "135", "2", 4, "/tone.ogg", "true", "10", "false", "Work", 1, "true", "false");
        assertTrue(id > 0);
        AlaramData alarm = db.getAlaram(id);
        assertEquals("7:5", alarm.getTime());
        assertEquals("135", alarm.getRepeatDays());
        assertEquals("2", alarm.getType());
        assertEquals(4, alarm.getSound());
        assertEquals("/tone.ogg", alarm.getTone());
        assertTrue(alarm.isOnOffStatus());
        assertEquals("10", alarm.getSnozeDuration());
        assertFalse(alarm.isSnozeOnOffStatus());
        assertEquals("Work", alarm.getName());
        // A fresh row reads -2 for the snooze repeat count.
        assertEquals(-2, alarm.getSnoozRepeatTemp());
        assertTrue(alarm.isPuzzleStatus());
        assertFalse(alarm.isWeeklyAlaramOnOffStatus());

        db.updateAlaramOnOffStatus(id, "false");
        db.updateAlaramPuzzleOnOffStatus(id, "false");
        db.updateAlaramWeeklyOnOffStatus(id, "true");
        db.updateAlaramSnoozRepeat(id, 3);
        alarm = db.getAlaram(id);
        assertFalse(alarm.isOnOffStatus());
        assertFalse(alarm.isPuzzleStatus());
        assertTrue(alarm.isWeeklyAlaramOnOffStatus());
        assertEquals(3, alarm.getSnoozRepeatTemp());
        // Each single-column update left the time as it was.
        assertEquals("7:5", alarm.getTime());

        db.updateAlaram(id, "9:0", "2", "0", 1, "/other.ogg", "true", "5", "true", "Gym", 1, "false", "true");
        alarm = db.getAlaram(id);
        assertEquals("9:0", alarm.getTime());
        assertEquals("Gym", alarm.getName());
        // The full update brings the snooze repeat count back to -2, dropping the 3 set just
        // before.
        assertEquals(-2, alarm.getSnoozRepeatTemp());
        assertEquals(1, db.getAllAlaramList().size());

        db.deleteAlaram(id);
        assertTrue(db.getAllAlaramList().isEmpty());
        // A missing id yields an object whose id is 0, not null.
        assertEquals(0, db.getAlaram(id).getId());
    }
}
