/*
 * Shows each alarm as a list row with its name, its time in 12-hour form and, for weekly alarms,
 * lit weekday images, plus a check box that marks it for deletion. The constructor scales the two
 * check images once from the screen width, and every row built later in getView wraps them in a
 * state drawable for its box. Ticking or unticking a box writes that row's alarm into or out of
 * the shared static ApplicationInfo.alaramDeleteMap. Tapping a row opens AlaramSetActivity for
 * that alarm's id and finishes the host, so the context must be an Activity.
 */
package com.elvito.alarmpuzzle.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvito.alarmpuzzle.AlaramSetActivity;
import com.elvito.alarmpuzzle.ApplicationInfo;
import com.elvito.alarmpuzzle.R;

import java.util.ArrayList;

public class AlaramDeleteAdapter extends BaseAdapter
{
	/**
	 * Layout resource inflated for every row in getView.
	 */
	private int resourceId;
	private ArrayList<AlaramData> alaramList;
	private Bitmap bmpScaledRadioCheck, bmpScaledRadioUnCheck;
	/**
	 * Set in the constructor before setListCheckBox reads it to load the check images.
	 */
	private Resources res = null;

	private Context mContext;
	private LayoutInflater mInflater;
	private AlaramDB alaramDb;

	public AlaramDeleteAdapter(Context c, ArrayList<AlaramData> alaramListdata,
			int layoutId)
	{
		mContext = c;
		resourceId = layoutId;
		alaramList = alaramListdata;
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		alaramDb = new AlaramDB(c);
		// Must come before setListCheckBox, which reads res; getView in turn relies on the scaled
		// bitmaps that call produces.
		res = mContext.getResources();
		setListCheckBox();
	}

	@Override
	public int getCount()
	{
		return alaramList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position, so a row reaches its alarm through alaramList by index
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	public static class ViewHolder
	{
		LinearLayout listDeleteRowLayout;
		ImageView textSun, textMon, textTue, textWed, textThurs, textFri,
				textSat, nextBtn;
		TextView name, time;
		CustomCheckBox checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is ignored, so the day images
		// start from the layout's defaults and no listener from another position carries over.
		View view = mInflater.inflate(resourceId, null);
		ViewHolder holder;
		holder = new ViewHolder();
		holder.textSun = (ImageView) view.findViewById(R.id.textSun);
		holder.textMon = (ImageView) view.findViewById(R.id.textMon);
		holder.textTue = (ImageView) view.findViewById(R.id.textTue);
		holder.textWed = (ImageView) view.findViewById(R.id.textWed);
		holder.textThurs = (ImageView) view.findViewById(R.id.textThurs);
		holder.textFri = (ImageView) view.findViewById(R.id.textFri);
		holder.textSat = (ImageView) view.findViewById(R.id.textSat);
		holder.nextBtn = (ImageView) view.findViewById(R.id.nextBTnn);
		holder.name = (TextView) view.findViewById(R.id.alaramName);
		holder.time = (TextView) view.findViewById(R.id.alaramTime);
		holder.checkBox = (CustomCheckBox) view.findViewById(R.id.removeCheck);
		holder.listDeleteRowLayout = (LinearLayout) view
				.findViewById(R.id.listDeleteRowLayout);
		view.setTag(holder);
		Log.i("inside if image adapter", "" + position);

		// getTime must hold hour and minute split by a colon, so "7:05" gives hour 7 and minute 5;
		// text without a colon or with non-digits throws here.
		int hour = Integer.parseInt(alaramList.get(position).getTime()
				.split(":")[0]);
		int minute = Integer.parseInt(alaramList.get(position).getTime()
				.split(":")[1]);

		String minuteSpan = "";
		if (minute < 10)
			minuteSpan = "0" + minute;
		else
			minuteSpan = "" + minute;

		// Converts 24-hour time to 12-hour text: 13:05 gives "1:05 PM", 12:30 gives "12:30 PM" and
		// 0:30 gives "12:30 AM".
		String timeSpan = "";
		if (hour > 12)
			timeSpan = (hour - 12) + ":" + minuteSpan + " " + "PM";
		else if (hour == 12)
			timeSpan = hour + ":" + minuteSpan + " " + "PM";
		else
			timeSpan = (hour == 0 ? 12 : hour) + ":" + minuteSpan + " " + "AM";

		holder.name.setText(alaramList.get(position).getName());
		holder.time.setText(timeSpan);
		// Only the digits 0 to 6 light an image and any other character is skipped; a non-weekly
		// alarm keeps every day image as the layout draws it.
		if (alaramList.get(position).isWeeklyAlaramOnOffStatus())
		{
			// each digit of the repeat days string is a weekday, 0 = Sunday
			for (int i = 0; i < alaramList.get(position).getRepeatDays()
					.length(); i++)
			{

				String charecter = ""
						+ alaramList.get(position).getRepeatDays().charAt(i);
				System.out.println("charecter valueeee:::;" + charecter);
				if (charecter.equals("0"))
					holder.textSun.setImageResource(R.drawable.on_sun);
				else if (charecter.equals("1"))
					holder.textMon.setImageResource(R.drawable.on_mon);
				else if (charecter.equals("2"))
					holder.textTue.setImageResource(R.drawable.on_tue);
				else if (charecter.equals("3"))
					holder.textWed.setImageResource(R.drawable.on_wed);
				else if (charecter.equals("4"))
					holder.textThurs.setImageResource(R.drawable.on_thu);
				else if (charecter.equals("5"))
					holder.textFri.setImageResource(R.drawable.on_fri);
				else if (charecter.equals("6"))
					holder.textSat.setImageResource(R.drawable.on_sat);
			}

		}

		holder.listDeleteRowLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, AlaramSetActivity.class);
				// The alarm's id travels as the "id" extra; the cast before finish requires
				// mContext to be an Activity.
				intent.putExtra("id", alaramList.get(position).getId());
				mContext.startActivity(intent);
				ApplicationInfo.pendingOveriding(mContext);
				((Activity) mContext).finish();

			}
		});

		// The selection is keyed by "deleteAlaram" plus the row position. Unticking removes the
		// same key, and ticking the same row again simply overwrites it. A row drawn again shows
		// its tick.
		setListDrawbleForCheckBox(holder.checkBox);
		// The tick is restored before the listener is attached, so restoring it does not run put
		// or remove again.
		holder.checkBox.setChecked(ApplicationInfo.alaramDeleteMap.containsKey("deleteAlaram" + position));
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked)
					{
						if (isChecked)
						{
							// The alarm object itself is stored as the value, not just its
							// position.
							ApplicationInfo.alaramDeleteMap.put("deleteAlaram"
									+ position, alaramList.get(position));
						} else
						{
							ApplicationInfo.alaramDeleteMap.remove("deleteAlaram"
									+ position);
						}

					}
				});

		return view;
	}

	private void setListCheckBox()
	{
		// Example: a 720-pixel-wide screen gives buttonWidth 72 and buttonHeight 72 * 60 / 51 = 84
		// with integer division.
		int buttonWidth = (ApplicationInfo.getScreenWidth(mContext) * 10) / 100;
		int buttonHeight = Math.abs((buttonWidth * 60) / 51);

		// The cast throws if the resource is not a bitmap drawable.
		BitmapDrawable radiothumb = (BitmapDrawable) res
				.getDrawable(R.drawable.check_on);

		Bitmap radiobmpOrg = radiothumb.getBitmap();
		// The scaled bitmap is buttonHeight wide and buttonWidth tall, so 84 by 72 in the example
		// above.
		bmpScaledRadioCheck = Bitmap.createScaledBitmap(radiobmpOrg,
				buttonHeight, buttonWidth, true);

		BitmapDrawable radioUncheckthumb = (BitmapDrawable) res
				.getDrawable(R.drawable.check_off);

		Bitmap radioUncheckbmpOrg = radioUncheckthumb.getBitmap();
		bmpScaledRadioUnCheck = Bitmap.createScaledBitmap(radioUncheckbmpOrg,
				buttonHeight, buttonWidth, true);

	}

	/**
	 * The "on" image is used for the checked state. No entry matches an enabled unchecked box, so
	 * it falls back to the first entry that an empty state matches: the "off" image.
	 */
	private void setListDrawbleForCheckBox(CheckBox check)
	{
		// Each call builds a new StateListDrawable and new BitmapDrawables, but all of them wrap
		// the same two scaled bitmaps.
		StateListDrawable mIcon = new StateListDrawable();
		mIcon.addState(new int[]
		{ android.R.attr.state_checked }, new BitmapDrawable(
				bmpScaledRadioCheck));
		mIcon.addState(new int[]
		{ -android.R.attr.state_enabled }, new BitmapDrawable(
				bmpScaledRadioUnCheck));

		check.setEnabled(true);
		check.setButtonDrawable(mIcon);
	}

	/**
	 * Walks the view tree depth-first, descending into every nested ViewGroup, and gives each
	 * CheckBox it reaches the same state drawable that a row's box gets.
	 */
	private void setCheckBoxList(ViewGroup v)
	{
		View c = null;
		int count = v.getChildCount();
		System.out.println("all layouts:::: count::" + count);
		for (int i = 0; i < count; i++)
		{
			c = v.getChildAt(i);
			System.out.println("all layouts:::: view::" + c);
			if (c instanceof ViewGroup)
			{
				setCheckBoxList((ViewGroup) c);
				System.out.println("inside view group cccccc::" + c);
			} else if (c instanceof CheckBox)
			{
				setListDrawbleForCheckBox((CheckBox) c);
			}
		}
	}
}
