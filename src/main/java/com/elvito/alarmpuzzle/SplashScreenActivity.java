/*
 * Shows a splash layout for three seconds, then opens the alarm list unless back was pressed
 * first. On the very first launch it also stores one default alarm through AlaramDB. A preference
 * flag records that this has been done, so later launches skip it. The back-press flag is shared
 * between onBackPressed and the delayed runnable, and onDestroy cancels that runnable.
 */
package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.elvito.alarmpuzzle.data.AlaramDB;

import java.io.File;
import java.net.URI;
import java.util.Date;

public class SplashScreenActivity extends Activity
{

	
	
	private SharedPreferences.Editor _edit;
	private SharedPreferences _sharPreferences;
	private AlaramDB alaramdb;
	private Handler handler=new Handler();
	/**
	 * Set by onBackPressed and read by the delayed runnable to decide between just finishing and
	 * opening the list.
	 */
	private boolean backPressed=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		// Records the device's SDK level in a shared static field before anything else runs.
		ApplicationInfo.currentapiVersion = Build.VERSION.SDK_INT;
		
		sharedPreference = getSharedPreferences("diffult_alarm", MODE_PRIVATE);
		edit = sharedPreference.edit();

		// The flag defaults to false. On the first launch it is written and committed before the
		// default alarm is saved, and later launches skip both steps.
		boolean alramPresent=sharedPreference.getBoolean("diffult_alarm_status",false);
		if(!alramPresent)
		{
		edit.putBoolean("diffult_alarm_status", true);
		edit.commit();
		saveDiffultAlarm();
		}
		// After 3000 ms, the list screen is opened with no transition animation. The splash is
		// finished either way, so it does not stay on the back stack.
		handler.postDelayed(new Runnable()
		{
			
			@Override
			public void run() 
			{
				if(backPressed)
				{
					finish();
				}else
				{
				startActivity(new Intent(SplashScreenActivity.this, AlaramListActivity.class));
				overridePendingTransition(0, 0);
				finish();
				}
			}
		}, 3000);
	}
	
	/*
	 * Saving diffult alarm
	 */
	private SharedPreferences sharedPreference;
	private SharedPreferences.Editor edit;
	/**
	 * Builds the default alarm: 8:0, today's weekday, switched off, snooze on with a duration of 5
	 * and a repeat count of 1, day repeat off, and the default name string.
	 */
	private void saveDiffultAlarm()
	{
		alaramdb=new AlaramDB(SplashScreenActivity.this);
        Date date =new Date();
        // Date.getDay returns 0 for Sunday through 6 for Saturday, and the value is stored as a
        // string; for example, a Wednesday gives "3".
        int day=date.getDay();
        String alaramTime="8:0";
        String alaramType, alaramSnoozOnOff, alaramName, alaramSnozDuration;
        int alaramSnozRepeat;
        String alaramTone="";
        getResources().getStringArray(R.array.alaram_type_array);
        alaramType="0";
        alaramSnoozOnOff="true";
        alaramName=getResources().getString(R.string.alaram_setting_alaram_name_level_default_text);
        alaramSnozDuration="5";
        alaramSnozRepeat=1;
        String repeatDaysOnOff="false";
        String alaramOnOff="false";
        
       // This is the system's default alarm tone. If it returns null, the tone is stored empty.
       Uri toneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        
        if(toneUri!=null)
        {
    	 alaramTone=toneUri.toString();
    	
    	 if (alaramTone.toLowerCase().startsWith("file://"))
    	    {
	       		File file = new File(URI.create(alaramTone));
	       		alaramTone = file.getAbsolutePath();
    	    }
        }
        
		// The snooze on/off string also switches the puzzle on; 50 is the stored volume.
		alaramdb.addAlaram(alaramTime, ""+day, alaramType, 50, alaramTone, alaramOnOff, alaramSnozDuration, alaramSnoozOnOff, alaramName, alaramSnozRepeat, alaramSnoozOnOff, repeatDaysOnOff);


		
	}
	


	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// super.onBackPressed already finishes this activity. The flag keeps a still-pending
		// runnable from opening the list.
		backPressed=true;
	}

	// A splash made again, as on rotation, posts its own delay; this one's is dropped.
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
	
	
	

}
