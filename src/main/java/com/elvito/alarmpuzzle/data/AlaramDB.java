/*
 * Stores alarm settings in a private SQLite database file. Every method opens the database, runs
 * one statement and closes it again. The constructor creates the single alarm table if it is
 * absent. The add, update and delete methods write rows keyed by the integer id, and the two read
 * methods turn rows back into AlaramData objects. Flags go in as text and come out as booleans
 * through Boolean.parseBoolean. Every method catches all exceptions and only prints them, so a
 * failure shows up only as a default return value or as a write that did not happen.
 */
package com.elvito.alarmpuzzle.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Instances hold no open connection between calls, so each method can be used on its own; the cost
 * is a fresh open and close on every call.
 */
public class AlaramDB {

    /**
     * File name passed to openOrCreateDatabase in every method; all methods must use this same
     * name to reach the same table.
     */
    private static final String DB = "alaram.db";
    private static final String TABLE_ALARAM = "alaram";
    /**
     * Declared INTEGER PRIMARY KEY below, so SQLite uses it as the row id and fills it on insert
     * when no value is given, which addAlaram relies on because it never puts an id.
     */
    private static final String COL_ALARAM_ID = "id";
    private  static final  String COL_ALARAM_TIME = "time" ;
    private  static final  String COL_ALARAM_REPEAT_DAYS = "repeat_days" ;
    private  static final  String COL_ALARAM_TYPE = "type" ;
    private  static final  String COL_ALARAM_SOUND = "sound" ;
    private  static final  String COL_ALARAM_TONE = "tone" ;
    private  static final  String COL_ALARAM_ON_OFF_STATUS = "on_off_status" ;
    private  static final  String COL_ALARAM_SNOZE_DURATION = "snoze_duration" ;
    private  static final  String COL_ALARAM_SNOZE_ON_OFF_STATUS = "snoze_on_off_status" ;
    private  static final  String COL_ALARAM_NAME = "name" ;
    private  static final  String COL_ALARAM_SNOZE_REPEAT = "snoze_repeat" ;
    /**
     * Written as -2 by both addAlaram and updateAlaram, and changed on its own only by
     * updateAlaramSnoozRepeat.
     */
    private  static final  String COL_ALARAM_SNOZE_REPEAT_TEMP = "snoze_repeat_temp" ;
    private  static final  String COL_ALARAM_PUZZLE_STATUS = "puzzle_status" ;
    private  static final  String COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS = "snoz_puzzle_on_off_status" ;

    /**
     * Kept from the constructor and used by every method to open the database file.
     */
    private Context context;

    /**
     * Flag columns are declared TEXT and hold whatever string the caller passes, such as "true";
     * the read methods treat any other text, and null, as false. IF NOT EXISTS makes the statement
     * harmless when the table already exists, so it can run on every construction.
     */
    private static final String QUERY_CREATE_TABLE_ALARAM ="CREATE TABLE IF NOT EXISTS "
            + TABLE_ALARAM + " ( "
            +COL_ALARAM_ID +" INTEGER PRIMARY KEY , "
            +  COL_ALARAM_TIME + " TEXT " + " ,"
            + COL_ALARAM_REPEAT_DAYS + " TEXT " + " ,"
            + COL_ALARAM_TYPE + " TEXT " + " ,"
            + COL_ALARAM_SOUND + " INTEGER " + " ,"
            + COL_ALARAM_TONE + " TEXT " + " ,"
            + COL_ALARAM_ON_OFF_STATUS +" TEXT " + " ,"
            + COL_ALARAM_SNOZE_DURATION +" TEXT " + " ,"
            + COL_ALARAM_SNOZE_ON_OFF_STATUS +" TEXT " + " ,"
            + COL_ALARAM_NAME +" TEXT " + " ,"
            + COL_ALARAM_SNOZE_REPEAT + " INTEGER" + " , "
            + COL_ALARAM_SNOZE_REPEAT_TEMP + " INTEGER " + " ,"
            + COL_ALARAM_PUZZLE_STATUS +" TEXT" + " ,"
            + COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS + " TEXT" +" );";



    /**
     * Opens or creates the database file in private mode, creates the table, then closes the
     * handle in finally. The inner catch lets a failed CREATE still reach the close, and errors
     * are printed, not rethrown, so construction always completes.
     */
    public AlaramDB(Context context){

        this.context=context;

        SQLiteDatabase db = null;
        try {
            db = context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            try {
                db.execSQL(QUERY_CREATE_TABLE_ALARAM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Inserts one row and returns the id that SQLite assigned. The result is 0 when an exception
     * happens before insert runs, and SQLiteDatabase.insert itself returns -1 when the insert
     * fails, so a value below 1 means no row was stored. Flag parameters are stored exactly as
     * given, so only "true" (in any case) reads back as true.
     */
    public long addAlaram(String time, String repet_days, String type,int sound, String tone, String on_off_status
            , String snoz_duration, String snoz_on_off_status, String name, int snoz_repeat ,
                          String puzzle_status , String weekly_on_off_status ){



        long rowId=0;
        SQLiteDatabase sqLiteDatabase=null;
        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put(COL_ALARAM_TIME,time );
            contentValues.put(COL_ALARAM_REPEAT_DAYS,repet_days );
            contentValues.put(COL_ALARAM_TYPE,type );
            contentValues.put(COL_ALARAM_SOUND,sound );
            contentValues.put(COL_ALARAM_TONE,tone );
            contentValues.put(COL_ALARAM_ON_OFF_STATUS,on_off_status );
            contentValues.put(COL_ALARAM_SNOZE_DURATION,snoz_duration );
            contentValues.put(COL_ALARAM_SNOZE_ON_OFF_STATUS,snoz_on_off_status );
            contentValues.put(COL_ALARAM_NAME,name );
            contentValues.put(COL_ALARAM_SNOZE_REPEAT,snoz_repeat );
            // Every new row starts with -2 here, whatever snooze repeat value is passed in.
            contentValues.put(COL_ALARAM_SNOZE_REPEAT_TEMP,-2 );
            // The weekly repeat on/off is kept in the snooze-puzzle column.
            contentValues.put(COL_ALARAM_PUZZLE_STATUS,puzzle_status );
            contentValues.put(COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS,weekly_on_off_status );
            rowId=sqLiteDatabase.insert(TABLE_ALARAM,null,contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
        return rowId  ;

    }

    /**
     * Reads every row with SELECT * and builds one AlaramData per row. No ORDER BY is used, so
     * this query does not fix the order of the list. An error stops the loop and returns the rows
     * read so far, possibly none.
     */
    public ArrayList<AlaramData> getAllAlaramList(){
        ArrayList<AlaramData> alaramList=new ArrayList<>();
        int id ;
        String time ;
        String repeat_days;
        String type;
        int  sound ;
        String  tone;
        boolean onOffStatus ;
        String snoze_duation;
        boolean snoze_on_off_status;
        String  name;
        int snoze_repeat;
        int snoz_repeat_temp;
        boolean puzzle_status;
        boolean weekly_on_off_status;
        Cursor cursor=null;
        SQLiteDatabase sqLiteDatabase=null;
        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            cursor=sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_ALARAM,null);
            while (cursor.moveToNext()){
                id=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_ID));
                time=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TIME));
                repeat_days=cursor.getString(cursor.getColumnIndex(COL_ALARAM_REPEAT_DAYS));
                type=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TYPE));
                sound=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SOUND));
                tone=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TONE));
                // parseBoolean ignores case: "true" or "TRUE" gives true, while "1", "yes" or a
                // null column give false.
                onOffStatus=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_ON_OFF_STATUS)));
                snoze_duation=cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_DURATION));
                snoze_on_off_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_ON_OFF_STATUS)));
                name=cursor.getString(cursor.getColumnIndex(COL_ALARAM_NAME));
                snoze_repeat=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SNOZE_REPEAT));
                snoz_repeat_temp=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SNOZE_REPEAT_TEMP));
                puzzle_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_PUZZLE_STATUS)));
                // The snooze-puzzle column is read into the weekly on/off flag, matching how
                // addAlaram and updateAlaram write it.
                weekly_on_off_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS)));
                AlaramData alaramData=new AlaramData();
                alaramData.setId(id);
                alaramData.setName(name);
                alaramData.setOnOffStatus(onOffStatus);
                alaramData.setRepeatDays(repeat_days);
                alaramData.setSnoozeRepeat(snoze_repeat);
                alaramData.setSnoozRepeatTemp(snoz_repeat_temp);
                alaramData.setSnozeDuration(snoze_duation);
                alaramData.setSnozeOnOffStatus(snoze_on_off_status);
                alaramData.setSound(sound);
                alaramData.setTime(time);
                alaramData.setTone(tone);
                alaramData.setType(type);
                alaramData.setPuzzleStatus(puzzle_status);
                alaramData.setWeeklyAlaramOnOffStatus(weekly_on_off_status);
                alaramList.add(alaramData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        return alaramList;
    }
    /**
     * Looks up one alarm by id. Because id is the primary key, the loop runs at most once. When no
     * row matches, or an error occurs, the object created before the query is returned with
     * defaults: id 0, null strings, zero numbers and false flags.
     */
    public AlaramData getAlaram(int rid){
        int id=0 ;
        String time ;
        String repeat_days;
        String type;
        int  sound ;
        String  tone;
        boolean onOffStatus ;
        String snoze_duation;
        boolean snoze_on_off_status;
        String  name;
        int snoze_repeat;
        int snoz_repeat_temp;
        boolean puzzle_status;
        boolean weekly_on_off_status;
        Cursor cursor=null;
        SQLiteDatabase sqLiteDatabase=null;
        AlaramData alaramData=new AlaramData();
        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            // The int id is concatenated straight into the WHERE clause; for example, rid 7 gives
            // "... where id=7".
            cursor=sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_ALARAM+" where "+COL_ALARAM_ID+"="+rid,null);
            while (cursor.moveToNext()){
                id=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_ID));
                time=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TIME));
                repeat_days=cursor.getString(cursor.getColumnIndex(COL_ALARAM_REPEAT_DAYS));
                type=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TYPE));
                sound=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SOUND));
                tone=cursor.getString(cursor.getColumnIndex(COL_ALARAM_TONE));
                onOffStatus=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_ON_OFF_STATUS)));
                snoze_duation=cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_DURATION));
                snoze_on_off_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_ON_OFF_STATUS)));
                name=cursor.getString(cursor.getColumnIndex(COL_ALARAM_NAME));
                snoze_repeat=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SNOZE_REPEAT));
                snoz_repeat_temp=cursor.getInt(cursor.getColumnIndex(COL_ALARAM_SNOZE_REPEAT_TEMP));
                puzzle_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_PUZZLE_STATUS)));
                weekly_on_off_status=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS)));

                alaramData.setId(id);
                alaramData.setName(name);
                alaramData.setOnOffStatus(onOffStatus);
                alaramData.setRepeatDays(repeat_days);
                alaramData.setSnoozeRepeat(snoze_repeat);
                alaramData.setSnoozRepeatTemp(snoz_repeat_temp);
                alaramData.setSnozeDuration(snoze_duation);
                alaramData.setSnozeOnOffStatus(snoze_on_off_status);
                alaramData.setSound(sound);
                alaramData.setTime(time);
                alaramData.setTone(tone);
                alaramData.setType(type);
                alaramData.setPuzzleStatus(puzzle_status);
                alaramData.setWeeklyAlaramOnOffStatus(weekly_on_off_status);

            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        return alaramData;
    }

    /**
     * Rewrites every column of the row whose id matches, so callers must pass all current values,
     * not just the changed ones. An unknown id updates nothing and gives no signal.
     */
    public void updateAlaram(int id, String time, String repet_days, String type,int sound, String tone, String on_off_status,
                             String snoz_duration, String snoz_on_off_status, String name, int snoz_repeat ,
                             String puzzle_status , String weekly_on_off_status){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues cv=new ContentValues();
            cv.put(COL_ALARAM_TIME,time);
            cv.put(COL_ALARAM_REPEAT_DAYS,repet_days);
            cv.put(COL_ALARAM_TYPE,type);
            cv.put(COL_ALARAM_SOUND,sound);
            cv.put(COL_ALARAM_TONE,tone);
            cv.put(COL_ALARAM_ON_OFF_STATUS,on_off_status);
            cv.put(COL_ALARAM_SNOZE_DURATION,snoz_duration);
            cv.put(COL_ALARAM_SNOZE_ON_OFF_STATUS,snoz_on_off_status);
            cv.put(COL_ALARAM_NAME,name);
            cv.put(COL_ALARAM_SNOZE_REPEAT,snoz_repeat);
            // As in addAlaram, a full update resets the temporary snooze count to -2.
            cv.put(COL_ALARAM_SNOZE_REPEAT_TEMP,-2);
            cv.put(COL_ALARAM_PUZZLE_STATUS,puzzle_status);
            cv.put(COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS,weekly_on_off_status);

            sqLiteDatabase.update(TABLE_ALARAM, cv , COL_ALARAM_ID+"="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Changes only the on/off text of one alarm and leaves the other columns as they are. The
     * update runs inside a transaction that is marked successful before it is ended, so the change
     * is committed.
     */
    public void updateAlaramOnOffStatus(int id,String onOffStatus){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues cv=new ContentValues();
            cv.put(COL_ALARAM_ON_OFF_STATUS,onOffStatus);
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.update(TABLE_ALARAM, cv , COL_ALARAM_ID+"="+id,null);
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }
    /**
     * Changes only the puzzle status text of one alarm.
     */
    public void updateAlaramPuzzleOnOffStatus(int id,String onOffStatus){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues cv=new ContentValues();
            cv.put(COL_ALARAM_PUZZLE_STATUS,onOffStatus);
            sqLiteDatabase.update(TABLE_ALARAM, cv , COL_ALARAM_ID+"="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }
    /**
     * Writes the weekly on/off text into the snooze-puzzle column, the same column the read
     * methods take the weekly flag from.
     */
    public void updateAlaramWeeklyOnOffStatus(int id, String onOffStatus){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues cv=new ContentValues();
            cv.put(COL_ALARAM_SNOZE_PUZZLE_ON_OFF_STATUS,onOffStatus);
            sqLiteDatabase.update(TABLE_ALARAM, cv , COL_ALARAM_ID+"="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }
    /**
     * Writes the value to the temporary snooze column; the snoze_repeat column keeps its
     * configured count.
     */
    public void updateAlaramSnoozRepeat(int id,int snoozRepeat){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            ContentValues cv=new ContentValues();
            cv.put(COL_ALARAM_SNOZE_REPEAT_TEMP,snoozRepeat);
            sqLiteDatabase.update(TABLE_ALARAM, cv , COL_ALARAM_ID+"="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }
    /**
     * Removes the row with the given id; an unknown id deletes nothing and raises no error.
     */
    public void deleteAlaram(int id){
        SQLiteDatabase sqLiteDatabase=null;

        try {

            sqLiteDatabase = this.context.openOrCreateDatabase(DB, context.MODE_PRIVATE, null);
            sqLiteDatabase.delete(TABLE_ALARAM, COL_ALARAM_ID+"="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase!=null){
                sqLiteDatabase.close();
            }
        }
    }

}
