/*
 * Lists music choices as radio buttons and returns the one tapped to the calling screen. The
 * constructor scales the two radio images from the screen width before any row is built, and each
 * row wraps them in a state drawable. A tap sets the chosen item's path as the data of the Intent
 * handed to the constructor, passes it to setResult with RESULT_OK and finishes the host, so the
 * context must be an Activity.
 */
package com.elvito.alarmpuzzle.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.elvito.alarmpuzzle.ApplicationInfo;
import com.elvito.alarmpuzzle.R;

import java.util.ArrayList;

public class MusicAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<AlaramMusic> alaramMusicList;
	private int resourceId;
	/**
	 * Result intent supplied by the caller; each tap overwrites its data before it is returned.
	 */
	private Intent intent;
	private LayoutInflater mInflater;
	private AlaramDB alaramDb;
	private Bitmap bmpScaledRadioCheck, bmpScaledRadioUnCheck;

	@Override
	public int getCount()
	{
		return alaramMusicList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// No item object is exposed; rows read alaramMusicList by index.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	public static class ViewHolder
	{
		RadioButton radio;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Rows are inflated afresh on each call with convertView unused, so no radio state or
		// listener carries over between positions.
		View view = mInflater.inflate(resourceId, null);
		ViewHolder holder;
		holder = new ViewHolder();
		holder.radio = (RadioButton) view.findViewById(R.id.radioMusic);
		setListDrawbleForRadio(holder.radio);
		holder.radio.setText(alaramMusicList.get(position).getDisplayName());
		holder.radio.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// getPath is turned into the result's data URI as is; the tap then ends the
				// screen, so only one choice is ever returned.
				intent.setData(Uri.parse(alaramMusicList.get(position).getPath()));
				((Activity) mContext).setResult(Activity.RESULT_OK, intent);
				((Activity) mContext).finish();
				
			}
		});
		view.setTag(holder);
		Log.i("inside if image adapter", "" + position);
		return view;
	}

	public MusicAdapter(Context c, ArrayList<AlaramMusic> alaramMusicListdata,
			int layoutId, Intent intent)
	{
		mContext = c;
		resourceId = layoutId;
		this.alaramMusicList = alaramMusicListdata;
		this.intent = intent;
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		alaramDb = new AlaramDB(c);
		// Must run before any getView, which wraps the bitmaps this sets.
		setListRadioButton();

	}

	private void setListRadioButton()
	{
		Resources res = mContext.getResources();
		// Example: a 720-pixel-wide screen gives 5040 / 100 = 50, and multiplying by 34 then
		// dividing by 34 leaves the height at 50, so the images are square.
		int buttonWidth = (ApplicationInfo.getScreenWidth(mContext) * 7) / 100;
		int buttonHeight = Math.abs((buttonWidth * 34) / 34);

		BitmapDrawable radiothumb = (BitmapDrawable) res
				.getDrawable(R.drawable.radio_check);
		Bitmap radiobmpOrg = radiothumb.getBitmap();
		// Height is passed as the width argument and width as the height, which changes nothing
		// here because both are equal.
		bmpScaledRadioCheck = Bitmap.createScaledBitmap(radiobmpOrg,
				buttonHeight, buttonWidth, true);

		BitmapDrawable radioUncheckthumb = (BitmapDrawable) res
				.getDrawable(R.drawable.radio_uncheck);
		Bitmap radioUncheckbmpOrg = radioUncheckthumb.getBitmap();
		bmpScaledRadioUnCheck = Bitmap.createScaledBitmap(radioUncheckbmpOrg,
				buttonHeight, buttonWidth, true);
	}

	/**
	 * Checked shows the check image. No entry matches an enabled unchecked button, so it falls
	 * back to the first entry that an empty state matches: the uncheck image.
	 */
	private void setListDrawbleForRadio(RadioButton radio)
	{

		// Each radio gets its own drawables, all wrapping the same two shared bitmaps.
		StateListDrawable mIcon = new StateListDrawable();
		mIcon.addState(new int[]
		{ android.R.attr.state_checked }, new BitmapDrawable(
				bmpScaledRadioCheck));
		mIcon.addState(new int[]
		{ -android.R.attr.state_enabled }, new BitmapDrawable(
				bmpScaledRadioUnCheck));

		radio.setEnabled(true);
		radio.setButtonDrawable(mIcon);
	}
}
