package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.content.Context;

import com.elvito.alarmpuzzle.data.AlaramData;

import java.util.HashMap;

/**
 * State shared by the screens: the API level, the open set screen, the alarm list and the alarms
 * ticked on the delete screen.
 */
public class ApplicationInfo
{
	/**
	 * This stays 0 until something assigns it.
	 */
	public static int currentapiVersion;

	/** The set screen while it is open; ShowAlaram's exit ad finishes it. */
	public static Activity currentActivity;

	/** The alarm list while it is open; ShowAlaram's exit ad finishes it. */
	public static Activity topActivity;

	/** The alarms ticked on the delete screen, keyed by "deleteAlaram" plus the row position. */
	public static HashMap<String, AlaramData> alaramDeleteMap = new HashMap<String, AlaramData>();

	/**
	 * The display's width in pixels.
	 */
	public static int getScreenWidth(Context context)
	{
		// The value is in raw pixels, not dp, and follows the current orientation, so it changes
		// on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The screen change shows no transition, as in SplashScreenActivity. The context must be an
	 * Activity.
	 */
	public static void pendingOveriding(Context context)
	{
		((Activity) context).overridePendingTransition(0, 0);
	}
}
