package com.elvito.alarmpuzzle;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the wake lock that Alarm takes when an alarm goes off, so that the phone wakes to show the
 * puzzle. ShowAlaram releases it after stop or snooze.
 */
public abstract class WakeLocker
{
	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context)
	{
		// An earlier lock is released first. Otherwise a second alarm would overwrite the field
		// and leave the first lock held with nothing left to release it.
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on; ON_AFTER_RELEASE keeps it lit briefly after
		// release.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "alarmpuzzle:alarm");
		// The lock has no timeout and is held until release().
		wakeLock.acquire();
	}

	public static void release()
	{
		// Releasing a wake lock that is not held throws, so this may be called when nothing is
		// held.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		wakeLock = null;
	}
}
