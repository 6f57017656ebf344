/*
 * Tests the tone chooser under Robolectric by putting tones into its media store and checking the
 * chooser's list, tab images and result. The first test opens the chooser from the set screen's
 * tone button. It then hands the chooser's result back to that screen and checks the file name
 * shown, the preview player's source and the tone saved with the alarm. The second opens the
 * chooser with a plain pick intent, switches to the SD card tab and leaves with back.
 */
package com.elvito.alarmpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

public class ChooseMusicActivityTest extends Fixture {

    /** Puts a tone into the media store, which gives it its file path. */
    private String addTone(Uri store, String title, String file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file);
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/ogg");
        // The insert returns the new row's URI, and querying that row's DATA column reads back the
        // file path the store gave the tone, which the test later compares with what the screens
        // show and save.
        Uri tone = app.getContentResolver().insert(store, values);
        try (Cursor cursor = app.getContentResolver().query(tone,
                new String[] { MediaStore.Audio.Media.DATA }, null, null, null)) {
            // moveToFirst is needed before getString can read the single row; try-with-resources
            // closes the cursor.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static ListView tones(Activity chooser) {
        // Idles the main looper first, so list rows posted during setup or after a tab click exist
        // before a child is read.
        idle();
        return chooser.findViewById(R.id.listMusic);
    }

    private static int image(Activity activity, int id) {
        // Gives the resource id the view's drawable was made from, which is how the tests tell a
        // tab's on and off images apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aChosenPhoneToneReturnsToTheSetScreenWhichShowsAndPreviewsIt() {
        String path = addTone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Bell", "Bell.ogg");
        AlaramSetActivity set = Robolectric.buildActivity(AlaramSetActivity.class).setup().get();
        set.findViewById(R.id.goTone).performClick();
        // The tone button starts the chooser for a result, and this request intent is used both to
        // build the chooser and to match the result delivered back.
        IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(ChooseMusicActivity.class.getName(), pick.intent.getComponent().getClassName());

        Activity chooser = Robolectric.buildActivity(ChooseMusicActivity.class, new Intent(pick.intent)).setup().get();
        // Only the internal store holds a tone here, so the phone list's first row is Bell.
        RadioButton bell = (RadioButton) tones(chooser).getChildAt(0);
        assertEquals("Bell", bell.getText().toString());
        bell.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        // Robolectric passes no result between separately built activities, so the chooser's
        // result intent is delivered to the set screen by hand, tied to the original request
        // intent.
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The set screen shows only the part of the path after its last slash.
        assertEquals(path.substring(path.lastIndexOf('/') + 1),
                ((TextView) set.findViewById(R.id.textTone)).getText().toString());
        // The preview player must have been given the chosen path, parsed as a Uri.
        assertEquals(DataSource.toDataSource(app, Uri.parse(path)),
                shadowOf(AlaramSetActivity.mMediaPlayer).getDataSource());
        // Saving the alarm stores the full path, not the file name the screen shows.
        set.findViewById(R.id.btn).performClick();
        assertEquals(path, db.getAllAlaramList().get(0).getTone());
    }

    @Test
    public void theSdCardButtonListsTheCardsMusicAndBackReturnsNoTone() {
        addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Song", "Song.ogg");
        Activity chooser = Robolectric.buildActivity(ChooseMusicActivity.class,
                new Intent(Intent.ACTION_PICK)).setup().get();
        assertEquals(R.drawable.phone, image(chooser, R.id.buttonPhone));
        assertEquals(R.drawable.sd_off, image(chooser, R.id.buttonSdCard));

        chooser.findViewById(R.id.buttonSdCard).performClick();
        // Song was put only into the external store, so seeing it first proves the list switched
        // stores.
        assertEquals("Song", ((RadioButton) tones(chooser).getChildAt(0)).getText().toString());
        assertEquals(R.drawable.phone_off, image(chooser, R.id.buttonPhone));
        assertEquals(R.drawable.sd, image(chooser, R.id.buttonSdCard));

        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        // Back sets no result, so the code stays at Activity's default, RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
