package com.elvito.alarmpuzzle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

/**
 * Schedules, cancels and receives the alarms. Each alarm is a broadcast to this receiver under the
 * alarm's row id as request code, so ShowAlaram.CancelAlarm finds it too.
 */
public class Alarm extends BroadcastReceiver
{
	/**
	 * Wakes the phone and shows the puzzle for the alarm whose row id the broadcast carries.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The lock is taken before the puzzle starts, so the phone stays awake until ShowAlaram
		// releases it.
		WakeLocker.acquire(context);
		Intent show = new Intent(context, ShowAlaram.class);
		// A receiver's context has no task of its own, so Android needs NEW_TASK to start an
		// activity from here.
		show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id is 0 when the extra is missing.
		show.putExtra("requestCode", intent.getIntExtra("requestCode", 0));
		context.startActivity(show);
	}

	/**
	 * Schedules the alarm for date at hour:minute; a minute past 59 rolls over into the next hour.
	 * The day and snooze length are not needed to schedule it.
	 */
	public void SetAlarm(Context context, int requestCode, int hour, int minute, int snoozeMinutes,
			int day, Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The date gives only the day; its time is replaced. Calendar is lenient, so 7:65 becomes
		// 8:05.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed so that the alarm rings on the minute.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		Intent intent = new Intent(context, Alarm.class);
		intent.putExtra("requestCode", requestCode);
		// The same request code gives the same PendingIntent, so scheduling an id again replaces
		// its earlier time and extras instead of adding a second alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP is wall-clock time and wakes the device. A time already past fires at once.
		alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	/**
	 * Schedules a snoozed alarm; it replaces the alarm's schedule, as it has the same request code.
	 */
	public void setSnozAlarm(Context context, int id, int hour, int minute, int snoozeMinutes,
			int day, Date date)
	{
		SetAlarm(context, id, hour, minute, snoozeMinutes, day, date);
	}

	public void CancelAlarm(Context context, int requestCode)
	{
		// PendingIntent matching ignores extras, so this bare intent finds the one SetAlarm
		// scheduled under the same code.
		Intent intent = new Intent(context, Alarm.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
