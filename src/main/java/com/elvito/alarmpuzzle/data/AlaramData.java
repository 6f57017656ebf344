/*
 * Holds one alarm's settings as plain fields, each with a getter and setter, and is filled by
 * AlaramDB from a table row; no setter checks or converts its value.
 */
package com.elvito.alarmpuzzle.data;

/**
 * A new instance has id 0, null strings, zero numbers and false flags, which is also what
 * AlaramDB.getAlaram returns when no row matches.
 */
public class AlaramData {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * accessors.
     */
    int id ;
    String time ;
    String repeatDays;
    String type;
    int  sound ;
    String  tone;
    /**
     * Flags are filled from text columns by Boolean.parseBoolean, so false here can mean the
     * stored text was something other than "true" or was null.
     */
    boolean onOffStatus ;
    String  snozeDuration;
    boolean snozeOnOffStatus;
    String Name;
    int snoozeRepeat;
    /**
     * Filled from the snoze_repeat_temp column, which AlaramDB sets to -2 on add and on full
     * update.
     */
    int snoozRepeatTemp;
    boolean puzzleStatus;
    boolean weeklyAlaramOnOffStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public boolean isOnOffStatus() {
        return onOffStatus;
    }

    public void setOnOffStatus(boolean onOffStatus) {
        this.onOffStatus = onOffStatus;
    }

    public String getSnozeDuration() {
        return snozeDuration;
    }

    public void setSnozeDuration(String snozeDuration) {
        this.snozeDuration = snozeDuration;
    }

    public boolean isSnozeOnOffStatus() {
        return snozeOnOffStatus;
    }

    public void setSnozeOnOffStatus(boolean snozeOnOffStatus) {
        this.snozeOnOffStatus = snozeOnOffStatus;
    }

    public String getName() {
        return Name;
    }

    /**
     * Assigns the capitalised field Name; the parameter differs in case, so no this. prefix is
     * needed.
     */
    public void setName(String name) {
        Name = name;
    }

    public int getSnoozeRepeat() {
        return snoozeRepeat;
    }

    public void setSnoozeRepeat(int snoozeRepeat) {
        this.snoozeRepeat = snoozeRepeat;
    }

    public int getSnoozRepeatTemp() {
        return snoozRepeatTemp;
    }

    public void setSnoozRepeatTemp(int snoozRepeatTemp) {
        this.snoozRepeatTemp = snoozRepeatTemp;
    }

    public boolean isPuzzleStatus() {
        return puzzleStatus;
    }

    public void setPuzzleStatus(boolean puzzleStatus) {
        this.puzzleStatus = puzzleStatus;
    }

    public boolean isWeeklyAlaramOnOffStatus() {
        return weeklyAlaramOnOffStatus;
    }

    public void setWeeklyAlaramOnOffStatus(boolean weeklyAlaramOnOffStatus) {
        this.weeklyAlaramOnOffStatus = weeklyAlaramOnOffStatus;
    }
}
