/*
 * Fills a list of tones from the media store, either the phone's internal audio or the external
 * audio, and shows the phone's list first. setMusicList swaps the two source buttons' images and
 * queries title and file path sorted by title. It copies each row into an AlaramMusic and hands
 * the list and this screen's intent to a new MusicAdapter. Back only finishes this screen without
 * animation, returning to the screen beneath it.
 */
package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.alarmpuzzle.data.AlaramMusic;
import com.elvito.alarmpuzzle.data.MusicAdapter;

import java.util.ArrayList;

/**
 * The tone chooser: the phone's tones or the SD card's music from the media store. A tapped tone
 * goes back to the set screen as the data of this screen's intent.
 */
public class ChooseMusicActivity extends Activity
{
	private ImageView buttonPhone, buttonSdCard, headerBtnImg;
	private TextView headerText;
	private ListView listMusic;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_music);

		headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(getResources().getString(R.string.alaram_setting_alaram_tone_level_text));
		headerText.setVisibility(View.VISIBLE);
		headerBtnImg = (ImageView) findViewById(R.id.btnImg);
		headerBtnImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		listMusic = (ListView) findViewById(R.id.listMusic);
		buttonPhone = (ImageView) findViewById(R.id.buttonPhone);
		buttonSdCard = (ImageView) findViewById(R.id.buttonSdCard);
		buttonPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setMusicList(true);
			}
		});
		buttonSdCard.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setMusicList(false);
			}
		});
		setMusicList(true);
	}

	/**
	 * lists the phone's tones, or the SD card's music, and lights the chosen button
	 */
	private void setMusicList(boolean phone)
	{
		// The two images are chosen oppositely, so exactly one source button looks selected.
		buttonPhone.setImageResource(phone ? R.drawable.phone : R.drawable.phone_off);
		buttonSdCard.setImageResource(phone ? R.drawable.sd_off : R.drawable.sd);
		Uri uri = phone ? MediaStore.Audio.Media.INTERNAL_CONTENT_URI
				: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		ArrayList<AlaramMusic> alaramMusicList = new ArrayList<AlaramMusic>();
		// Only two columns are asked for, in this order, so index 0 below is the title and index 1
		// the path.
		Cursor cursor = getContentResolver().query(uri, new String[]
		{ MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA }, null, null,
				MediaStore.Audio.Media.TITLE);
		// With a null cursor the adapter gets an empty list rather than the old rows.
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				AlaramMusic alaramMusic = new AlaramMusic();
				alaramMusic.setDisplayName(cursor.getString(0));
				alaramMusic.setPath(cursor.getString(1));
				alaramMusicList.add(alaramMusic);
			}
			// Closed as soon as its rows are copied out; the adapter holds only the copies.
			cursor.close();
		}
		// Each call replaces the adapter, so switching source drops the other list entirely.
		listMusic.setAdapter(new MusicAdapter(this, alaramMusicList, R.layout.choose_music_list_row,
				getIntent()));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		ApplicationInfo.pendingOveriding(this);
	}
}
