/*
 * Reads the volume-stream value from a received broadcast's extras and opens the alarm-setting
 * screen with that volume and a status flag of true.
 */
package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoteControlReceiver extends BroadcastReceiver 
{

    @Override
    public void onReceive(Context context, Intent intent) 
    {

System.out.println("intent::::"+intent.hasExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE"));
// The extra is cast to Integer and unboxed, so the broadcast must carry this key with an integer
// value.
int volume =(Integer) intent.getExtras().get(
        "android.media.EXTRA_VOLUME_STREAM_VALUE");

        Intent intentsend = new Intent(context, AlaramSetActivity.class);
        intentsend.putExtra("volume", volume);
        intentsend.putExtra("status", true);
       ((Activity) context).startActivity(intentsend);
        

        System.out.println("volume::::"+volume);
    }

    }
