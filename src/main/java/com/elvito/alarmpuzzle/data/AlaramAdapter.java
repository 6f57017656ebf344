/*
 * Adapter that shows a list of alarms: each row gets the time in 12-hour form, the name, an on/off
 * icon and, for weekly alarms, highlighted weekday icons. Tapping the icon flips the alarm's
 * on/off state in AlaramDB and in the list entry. Turning it off cancels the scheduled alarm.
 * Turning it on picks the weekday and date of the next ring and passes them to Alarm.SetAlarm.
 * Weekdays are digits 0 (Sunday) to 6 (Saturday) in the repeat-day string; the getNearestDay
 * overloads pick one, and getNextDayDate and getNextWeekSameDate turn it into a Date.
 */
package com.elvito.alarmpuzzle.data;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvito.alarmpuzzle.Alarm;
import com.elvito.alarmpuzzle.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlaramAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;
	/**
	 * The caller's list, held by reference; getCount reads its size, rows index it by position,
	 * and taps change its entries in place.
	 */
	private ArrayList<AlaramData> alaramList;
	private AlaramDB alaramDb;
	private int resourceId;

	/**
	 * The seven day icons run Sunday to Saturday, matching repeat-day digits 0 to 6.
	 */
	public static class ViewHolder {
		TextView time;
		TextView name;
		ImageView imageView;

		ImageView textSun;
		ImageView textMon;
		ImageView textTue;
		ImageView textWed;
		ImageView textThurs;
		ImageView textFri;
		ImageView textSat;

	}

	public int getCount() {
		return alaramList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		View view = mInflater.inflate(resourceId, null);

		final ViewHolder holder = new ViewHolder();
		holder.textSun = (ImageView) view.findViewById(R.id.textSun);
		holder.textMon = (ImageView) view.findViewById(R.id.textMon);
		holder.textTue = (ImageView) view.findViewById(R.id.textTue);
		holder.textWed = (ImageView) view.findViewById(R.id.textWed);
		holder.textThurs = (ImageView) view.findViewById(R.id.textThurs);
		holder.textFri = (ImageView) view.findViewById(R.id.textFri);
		holder.textSat = (ImageView) view.findViewById(R.id.textSat);

		holder.name = (TextView) view.findViewById(R.id.alaramName);
		holder.time = (TextView) view.findViewById(R.id.alaramTime);

		holder.imageView = (ImageView) view.findViewById(R.id.alramOnOff);

		view.setTag(holder);
		Log.i("inside if image adapter", position + "");

		String minuteSpan;
		// The stored time is "H:M" text split on ':'; for example "7:5" gives hour 7 and minute 5,
		// shown as "7:05 AM". Text without ':' or with non-digits throws while the row is built.
		final int hour = Integer.parseInt(alaramList.get(position).getTime()
				.split(":")[0]);
		final int minute = Integer.parseInt(alaramList.get(position).getTime()
				.split(":")[1]);
		if (minute < 10) {
			minuteSpan = "0" + minute;
		} else {
			minuteSpan = "" + minute;
		}
		String timeSpan;

		// Hours are converted to 12-hour text, e.g. "13:05" gives "1:05 PM", "12:00" gives "12:00
		// PM" and "0:30" gives "12:30 AM".
		if (hour > 12) {
			timeSpan = (hour - 12) + ":" + minuteSpan + " PM";
		} else if (hour == 12) {
			timeSpan = (hour) + ":" + minuteSpan + " PM";
		} else {
			timeSpan = (hour == 0 ? 12 : hour) + ":" + minuteSpan + " AM";
		}

		// check for on/off and set images

		if (alaramList.get(position).isOnOffStatus()) {
			holder.imageView.setImageResource(R.drawable.alaramon);
		} else {
			holder.imageView.setImageResource(R.drawable.alaramoff);
		}

		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The alarm id is both the database key and the request id for CancelAlarm and
				// SetAlarm, so both calls address the same scheduled alarm.
				int requestId = alaramList.get(position).getId();

				int repeat = Integer
						.parseInt(alaramList.get(position).getSnozeDuration());
				int nearestDay = getNearestDay(alaramList.get(position)
						.getRepeatDays());
				System.out.println("nearest days::" + nearestDay);
				Alarm alaram = new Alarm();

				int currentHour;
				int currentMinute;
				int day;

				Date date = new Date();

				// Date.getDay numbers weekdays 0 for Sunday to 6 for Saturday, the same digits as
				// the repeat-day string.
				currentHour = date.getHours();
				currentMinute = date.getMinutes();
				day = date.getDay();

				Log.i("time in hour:", hour + "");
				Log.i("time in minute:", minute + "");

				{
					// The snooze repeat count is set to -2 on every tap, before the on/off branch
					// is chosen.
					alaramDb.updateAlaramSnoozRepeat(
							alaramList.get(position).getId(), -2);
					// The current state is read from the database; the list entry follows it, so a
					// row drawn again shows the new state.
					if (alaramDb.getAlaram(alaramList.get(position).getId())
							.isOnOffStatus()) {

						holder.imageView.setImageResource(R.drawable.alaramoff);
						alaramDb.updateAlaramOnOffStatus(alaramList.get(
								position).getId(), "false");
						alaramList.get(position).setOnOffStatus(false);

						alaram.CancelAlarm(mContext, requestId);

					} else {
						holder.imageView.setImageResource(R.drawable.alaramon);
						alaramDb.updateAlaramOnOffStatus(alaramList.get(
								position).getId(), "true");
						alaramList.get(position).setOnOffStatus(true);

						if (!alaramList.get(position)
								.isWeeklyAlaramOnOffStatus()) {
							// A non-weekly alarm is scheduled only if its repeat days hold today
							// or tomorrow; otherwise it is marked on but nothing is scheduled. On
							// Saturday (6), (6 + 1) % 7 = 0 checks Sunday.
							if (alaramList
									.get(position)
									.getRepeatDays()
									.contains(day + "")
									|| alaramList.get(position)
											.getRepeatDays()
											.contains((day + 1) % 7 + "")) {
								// The ring time is still ahead today. getNextDayDate takes
								// Calendar day numbers (1 to 7), hence the +1 on the 0 to 6
								// weekday.
								if (currentHour < hour
										|| (currentHour == hour && currentMinute < minute)) {
									alaram.CancelAlarm(mContext, requestId);
									alaram.SetAlarm(mContext, requestId,
											hour, minute, repeat,
											nearestDay,
											getNextDayDate(nearestDay + 1));

								} else {
									// the time has passed today: tomorrow
									alaram.CancelAlarm(mContext, requestId);
									// For example, on Saturday (6) this asks for weekday 0 and
									// Calendar day 1, the coming Sunday.
									alaram.SetAlarm(mContext, requestId,
											hour, minute, repeat, (day + 1) % 7,
											getNextDayDate((day + 1) % 7 + 1));
								}
							}
						} else {
							// A weekly alarm whose nearest repeat day is today and whose time has
							// not passed yet, to the minute.
							if ((currentHour < hour || (currentHour == hour
									&& currentMinute <= minute))
									&& nearestDay == day) {

								Log.i("inside greater than current hour:",
										hour + "");
								// The alarm is strictly later today, so the date is today's.
								if (currentHour != hour
										|| currentMinute != minute) {

									alaram.SetAlarm(mContext, requestId,
											hour, minute, repeat,
											nearestDay,
											getNextDayDate(nearestDay + 1));

									Log.i("inside if greater than current hour:",
											nearestDay + "");
								} else {
									Log.i("inside else greater than current hour:",
											nearestDay + "");
									// The alarm minute is the current minute, so the next listed
									// repeat day after today is looked up instead.
									int nearsetDayReal = getNearestDay(
											alaramList.get(position)
													.getRepeatDays(),
											nearestDay);

									// Both values are seconds since midnight; 7:30 gives 27000.
									int currentSecond = ((currentHour * 3600) + currentMinute * 60);
									int alaramSecond = (hour * 3600)
											+ minute * 60;
									// The overload returns today when the repeat string has one
									// character. Then the alarm goes a week ahead from now;
									// otherwise it goes to the next listed weekday.
									if (nearsetDayReal == nearestDay) {
										if (currentSecond >= alaramSecond) {
											Log.i("inside else if if greater than current hour:",
													nearsetDayReal + "");
											alaram.SetAlarm(mContext,
													requestId, hour,
													minute, repeat,
													nearsetDayReal,
													getNextWeekSameDate());
										} else {
											Log.i("inside else if else greater than current hour:",
													nearsetDayReal + "");
											alaram.SetAlarm(mContext,
													requestId, hour,
													minute, repeat,
													nearsetDayReal,
													getNextDayDate(nearsetDayReal + 1));

										}
										Log.i("inside else if greater than current hour:",
												nearsetDayReal + "");
									} else {
										alaram.SetAlarm(mContext, requestId,
												hour, minute, repeat,
												nearsetDayReal,
												getNextDayDate(nearsetDayReal + 1));
										Log.i("inside else else greater than current hour:",
												nearsetDayReal + "");
									}
								}

							} else if (nearestDay != day) {
								// today is no repeat day: the nearest one
								alaram.SetAlarm(mContext, requestId, hour,
										minute, repeat, nearestDay,
										getNextDayDate(nearestDay + 1));
							} else {
								Log.i("inside less than current hour:",
										hour + "::day::" + day);
								// Today is a repeat day but its time has passed. The alarm moves
								// to the next listed day, or to a week from now when today is the
								// only day.
								int nearsetDayReal = getNearestDay(
										alaramList.get(position)
												.getRepeatDays(), nearestDay);
								if (nearsetDayReal == nearestDay) {
									alaram.SetAlarm(mContext, requestId,
											hour, minute, repeat,
											nearestDay, getNextWeekSameDate());
								} else {

									alaram.SetAlarm(mContext, requestId,
											hour, minute, repeat,
											nearsetDayReal,
											getNextDayDate(nearsetDayReal + 1));

								}

							}
						}
					}
				}
			}
		});

		holder.name.setText(alaramList.get(position).getName());

		holder.time.setText(timeSpan);
		// Icons are only switched on here; days not listed keep the image from the layout.
		if (alaramList.get(position).isWeeklyAlaramOnOffStatus()) {
			for (int i = 0; i < alaramList.get(position).getRepeatDays()
					.length(); i++) {
				// Each character is read as a weekday digit, so "135" lights Monday, Wednesday and
				// Friday; other characters match no branch.
				String charecter = alaramList.get(position).getRepeatDays()
						.charAt(i) + "";
				System.out.println("charecter valueeee:::;" + charecter);
				if (charecter.equals("0")) {
					holder.textSun.setImageResource(R.drawable.on_sun);

				} else if (charecter.equals("1")) {

					holder.textMon.setImageResource(R.drawable.on_mon);

				} else if (charecter.equals("2")) {

					holder.textTue.setImageResource(R.drawable.on_tue);

				} else if (charecter.equals("3")) {

					holder.textWed.setImageResource(R.drawable.on_wed);

				} else if (charecter.equals("4")) {

					holder.textThurs.setImageResource(R.drawable.on_thu);

				} else if (charecter.equals("5")) {

					holder.textFri.setImageResource(R.drawable.on_fri);

				} else if (charecter.equals("6")) {

					holder.textSat.setImageResource(R.drawable.on_sat);

				}
			}
		}
		return view;
	}

	// Constructor
	public AlaramAdapter(Context c, ArrayList<AlaramData> alarmList,
			int resourceId) {

		mContext = c;
		this.resourceId = resourceId;
		this.alaramList = alarmList;

		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each adapter opens its own AlaramDB on the given context; tap handlers use it for reads
		// and writes.
		alaramDb = new AlaramDB(c);

	}

	/**
	 * Returns today if its digit is listed. Otherwise it checks the next six days with wrap-around
	 * and returns the first listed one. If none is listed it returns 0, the same as Sunday. For
	 * example, on Friday (5) with "1", it tries 6, then 0, then 1 and returns 1.
	 */
	private int getNearestDay(String repeatedDays) {
		int day = 0;
		Date date = new Date();
		int currentday = date.getDay();
		if (!repeatedDays.contains(currentday + "")) {
			for (int i = 0; i < 6; i++) {
				currentday = currentday + 1;

				// wrap from Saturday (6) back to Sunday (0)
				if (currentday == 7)
					currentday = 0;

				if (repeatedDays.contains(currentday + "")) {
					day = currentday;
					break;
				}

			}

		} else {
			day = currentday;
		}
		System.out.println("currentday::::repeatedDays:::" + currentday + ":::"
				+ repeatedDays);
		return day;
	}

	/**
	 * dayDate uses Calendar's DAY_OF_WEEK, 1 for Sunday to 7 for Saturday. The result keeps the
	 * current time of day, moved forward by (7 - weekday + dayDate) % 7 days. On Thursday (5) a
	 * target of Monday (2) gives (7 - 5 + 2) % 7 = 4 days. The same weekday returns now.
	 */
	private Date getNextDayDate(int dayDate) {

		Calendar now = Calendar.getInstance();

		int weekday = now.get(Calendar.DAY_OF_WEEK);

		// Offset that is required to reach the requested day of the week
		if (weekday != dayDate) {

			int days = (7 - weekday + dayDate) % 7;
			now.add(Calendar.DAY_OF_YEAR, days);

		}
		Date date = now.getTime();
		System.out.println("date mondayyyyyyyyy:::" + date);
		return date;

	}

	/**
	 * Gives exactly one week from this moment, same weekday and time of day.
	 */
	private Date getNextWeekSameDate() {
		// Original date
		Calendar originalDate = Calendar.getInstance();
		System.out.println("The original date is : " + originalDate.getTime());

		// Clone the Calendar and add one week
		Calendar nextWeekDate = (Calendar) originalDate.clone();
		nextWeekDate.add(Calendar.WEEK_OF_YEAR, 1);
		System.out.println("The next week date is: " + nextWeekDate.getTime());

		return nextWeekDate.getTime();

	}

	/**
	 * Looks for the first listed weekday after curentDay. It checks the six other days in order,
	 * wrapping past 6 to 0, and returns 0 if none match. With curentDay 3 and "35" it tries 4,
	 * then 5, and returns 5.
	 */
	private int getNearestDay(String repeatedDays, int curentDay) {

		int returnDay = 0, day;

		// A one-character repeat string is taken to be curentDay itself and is not checked against
		// it.
		if (repeatedDays.length() == 1) {
			returnDay = curentDay;
		} else {
			day = curentDay + 1;
			for (int i = 0; i < 6; i++) {
				// wrap from Saturday (6) back to Sunday (0)
				if (day == 7)
					day = 0;

				if (repeatedDays.contains(day + "")) {
					returnDay = day;
					break;
				}
				day++;
			}

		}
		return returnDay;

	}

}
