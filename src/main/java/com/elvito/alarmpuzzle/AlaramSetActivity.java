/*
 * Runs the screen that creates or edits one alarm, holding time, name, type, tone, alarm-stream
 * volume, snooze, puzzle and weekly-repeat settings. onCreate lays out the view and calls
 * getComponent, which fills defaults when the intent has no extras and otherwise loads the record
 * named by the "id" extra through setEditPage. Toggles, dialogs and day icons keep their state in
 * string fields ("true"/"false" flags and one digit per weekday), and the header button reads them
 * back, writes the record with AlaramDB and schedules it through Alarm before opening the list
 * screen. The static mMediaPlayer previews the tone: setPlayer creates it, touching the volume
 * slider or pressing a volume key starts it, and most other interactions stop and release it.
 */
package com.elvito.alarmpuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.elvito.alarmpuzzle.data.AlaramDB;
import com.elvito.alarmpuzzle.data.AlaramData;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for creating and editing an alaram
 *
 */
public class AlaramSetActivity extends Activity implements View.OnTouchListener {

	private ImageView alaramType, alaramTone,headerBackground;
	private RelativeLayout alaramToneLayout, alaramTypeLayout;
	private RelativeLayout mainLayout,alaramSnoozeLayout1;
	private ImageView headerBtnImg,headerBtn, headerRemove,soundIcon;
	private Dialog _dialog;
	private CustomTimePicker alaramTimePicker;
	private ImageView textSun,textMon,textTue,textWed,textThurs,textFri,textSat,snozOn,snozOff,puzzleOn,puzzleOff;
	/**
	 * Flags are kept as the strings "true" and "false" and handed to AlaramDB as they are. Once
	 * getComponent has run, snozDurationText holds only the snooze minutes as digits, such as "5",
	 * because the save step parses it with Integer.parseInt; snozRepeatText begins with the repeat
	 * count digit.
	 */
	private String snozOnOffStatus = "true", snozDurationText = "1 分", snozRepeatText = "1 回";
	private String[] types ;
	private TextView textType, textTone, textSnoz, headerText;
	private SeekBar soundBar;
	private boolean soundStatus = false;
	private AlaramDB alaramdb;
	private AudioManager am;
	private ToggleButton sonzOnOffBtn;
	/**
	 * id stays 0 for a new alarm and holds the record id when editing, which decides between
	 * addAlaram and updateAlaram on save; snozTimeArray is filled when the snooze dialog opens.
	 */
	private int id = 0,snozTimeArray[];
	private EditText edittextName;
	private LinearLayout repeatLayout;
	private String []repeatdays;
	private String puzzleOnOffStatus = "false";
	private ScrollView scrollView;
	/**
	 * Static, so one preview player is shared by every instance of this screen; it is null
	 * whenever it has been stopped and released.
	 */
	public static MediaPlayer mMediaPlayer;
	private ImageView repeatGo,weeklyrepeatOnOff,checkRepeatWeekLy;
	private String repeatWeeklyStatus="false";
	/**
	 * Indexed 0 for Sunday through 6 for Saturday, the same numbering as Date.getDay, so a day
	 * number can index this array directly.
	 */
	private ImageView []days = null;
	/**
	 * Each status is either "" or its own day digit, so joining them from Sunday to Saturday gives
	 * the repeat string, for example "135" for Monday, Wednesday and Friday.
	 */
	private String textSunStatus="",textMonStatus = "",textTuesStatus = "",textWedStatus = "",textThursStatus = "",textFriStatus = "",textSatStatus= "";
	private String totalWeekDays="";
	private int snozeOnImg = R.drawable.snooze_on_2,snozeOffImg = R.drawable.snooze_off;
	private int puzzleOnImg = R.drawable.snooze_on_2,puzzleOffImg = R.drawable.snooze_off;
	private boolean status = false;
	private ImageView snozLayoutClick;
	/**
	 * The checkboxes of the repeat dialog, rebuilt each time it opens and again when its OK button
	 * is pressed.
	 */
	private CheckBox[] radios;
	/**
	 * Index into types as a string, "0", "1" or "2"; it is what gets saved as the alarm type.
	 */
	private String alaramTypeText = "";
	private String onOffStatus;

	/**
	 * Null for a new alarm; setRepeatDaysOnOff checks it to choose between the saved repeat days
	 * and today.
	 */
	private AlaramData alaramData;
	private AdView ad;
	private RemoteControlReceiver receiver;
	public static String toneUrl = null;

	private boolean isChecked;
	/**
	 * Scaled once in getComponent, wrapped by the dialog button drawables, and recycled in
	 * onDestroy.
	 */
	private Bitmap bmpScaledRadioCheck, bmpScaledRadioUnCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ApplicationInfo.currentActivity = this;
		// The platform requires window features to be requested before setContentView, so this
		// order has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_alaram_set);
		getComponent();
	}

	/**
	 * Looks up every view, wires listeners, scales images, and then takes one of two paths:
	 * defaults for a new alarm, or setEditPage for an existing one.
	 */
	@SuppressLint("NewApi")
	private void getComponent() {

		// While this screen has focus, hardware volume keys adjust the alarm stream, which is the
		// same stream the slider controls.
		setVolumeControlStream(AudioManager.STREAM_ALARM);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The receiver listens for volume-change broadcasts; it is unregistered in onDestroy, so
		// the two calls must stay paired.
		receiver = new RemoteControlReceiver();
		IntentFilter intfilter = new IntentFilter();
		intfilter.addAction("android.media.VOLUME_CHANGED_ACTION");
		registerReceiver(receiver, intfilter);
		Resources res = getResources();
		// The order of this array defines the type indices stored in alaramTypeText.
		types = res.getStringArray(R.array.alaram_type_array);
		this.alaramdb = new AlaramDB(AlaramSetActivity.this);
		this.mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		alaramTypeLayout = (RelativeLayout) findViewById(R.id.alaramTypeLayout);
		alaramToneLayout = (RelativeLayout) findViewById(R.id.alaramToneLayout);
		alaramSnoozeLayout1 = (RelativeLayout) findViewById(R.id.alaramSnoozeLayout1);

		// Each view gets its own ClickedListner instance; all of them dispatch on which view was
		// clicked, so sharing one would behave the same.
		alaramTypeLayout.setOnClickListener(new AlaramSetActivity.ClickedListner());
		alaramToneLayout.setOnClickListener(new AlaramSetActivity.ClickedListner());
		alaramSnoozeLayout1.setOnClickListener(new AlaramSetActivity.ClickedListner());

		this.headerBtnImg = (ImageView) findViewById(R.id.btnImg);
		this.headerBackground=(ImageView)findViewById(R.id.headerBackground);
		this.headerBackground.setImageResource(R.drawable.header01);
		this.headerBtn = (ImageView) findViewById(R.id.btn);
		this.headerRemove = (ImageView) findViewById(R.id.remove);
		this.headerRemove.setVisibility(View.VISIBLE);
		this.headerRemove.setImageResource(R.drawable.cancel);
		repeatLayout = (LinearLayout) findViewById(R.id.repeatLayout);
		repeatLayout.setOnClickListener(new AlaramSetActivity.ClickedListner());
		headerText = (TextView) findViewById(R.id.headerText);
		scrollView = (ScrollView)findViewById(R.id.scrollViewMain);
		// A touch anywhere on the background reaches onTouch, which stops a playing preview.
		mainLayout.setOnTouchListener(this);

		alaramTimePicker = (CustomTimePicker) findViewById(R.id.alaramTimePicker);
		// On API levels above GINGERBREAD_MR1 the picker's child views are recoloured and restyled
		// by setTextColorBlack.
		if(ApplicationInfo.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			setTextColorBlack(alaramTimePicker);
		}
		textSun = (ImageView) findViewById(R.id.textSun);
		textMon = (ImageView) findViewById(R.id.textMon);
		textTue = (ImageView) findViewById(R.id.textTue);
		textWed = (ImageView) findViewById(R.id.textWed);
		textThurs = (ImageView) findViewById(R.id.textThurs);
		textFri = (ImageView) findViewById(R.id.textFri);
		textSat = (ImageView) findViewById(R.id.textSat);
		repeatGo = (ImageView) findViewById(R.id.repeatGo);
		weeklyrepeatOnOff = (ImageView) findViewById(R.id.repeatOnOff);
		snozOn = (ImageView) findViewById(R.id.snozOn);
		snozOff = (ImageView) findViewById(R.id.snozOff);
		puzzleOn = (ImageView) findViewById(R.id.puzzleOn);
		puzzleOff = (ImageView) findViewById(R.id.puzzleOff);

		textType = (TextView) findViewById(R.id.textType);
		textTone = (TextView) findViewById(R.id.textTone);
		textSnoz = (TextView) findViewById(R.id.textSnoz);

		// The default snooze is 5 minutes. The label shows "5" plus the unit text, while
		// snozDurationText keeps only "5" so it can be parsed when saving.
		String snoztext = 5 + " "+getResources().getString(R.string.alaram_setting_alaram_snooz_time_interval_text);
		textSnoz.setText(snoztext);
		snozDurationText = 5+"";

		// Only the first character of this string is parsed at save time, which gives a repeat
		// count of 1 here.
		snozRepeatText = 1 + " "+getResources().getString(R.string.alaram_setting_alaram_snooz_repeat_interval_text);

		days = new ImageView[7];

		days[0] = textSun;
		days[1] = textMon;
		days[2] = textTue;
		days[3] = textWed;
		days[4] = textThurs;
		days[5] = textFri;
		days[6] = textSat;


		//set the onclick listener
		textSun.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textMon.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textTue.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textWed.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textThurs.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textFri.setOnClickListener(new AlaramSetActivity.ClickedListner());
		textSat.setOnClickListener(new AlaramSetActivity.ClickedListner());

		snozOn.setOnClickListener(new AlaramSetActivity.ClickedListner());
		snozOff.setOnClickListener(new AlaramSetActivity.ClickedListner());

		puzzleOn.setOnClickListener(new AlaramSetActivity.ClickedListner());
		puzzleOff.setOnClickListener(new AlaramSetActivity.ClickedListner());

		weeklyrepeatOnOff.setOnClickListener(new AlaramSetActivity.ClickedListner());


		alaramType = (ImageView) findViewById(R.id.goType);
		alaramTone = (ImageView) findViewById(R.id.goTone);
		soundBar = (SeekBar) findViewById(R.id.soundBar);
		edittextName = (EditText) findViewById(R.id.edittextName);

		// rejects input whose last character is a space separator
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Returning null keeps the input as typed, and returning "" drops the whole
				// inserted chunk. Typing or pasting "ab " therefore inserts nothing, while "a b"
				// is kept because its last character is not a space.
				if (end >= 1
						&& Character.getType(source.charAt(end - 1)) == Character.SPACE_SEPARATOR) {
					return "";
				}
				return null;
			}
		};
		this.edittextName.setFilters(new InputFilter[] { filter });
		snozLayoutClick = (ImageView) findViewById(R.id.snozLayoutClick);

		this.headerText.setText(getResources().getString(R.string.alaram_setting_header_text));
		this.headerText.setVisibility(View.VISIBLE);
		this.headerBtnImg.setVisibility(View.INVISIBLE);
		
        this.headerBtn.setVisibility(View.VISIBLE);
        this.headerBtn.setOnClickListener(new ClickedListner());

        this.headerRemove.setOnClickListener(new ClickedListner());
		alaramType.setOnClickListener(new ClickedListner());
		alaramTone.setOnClickListener(new ClickedListner());
		snozLayoutClick.setOnClickListener(new ClickedListner());
		

		// Button size is 7% of the screen width, and the height equals the width because of the
		// 34/34 factor. For example, a 720 px screen gives 50 by 50.
		int buttonWidth = (ApplicationInfo.getScreenWidth(this)*7)/100;
		int buttonHeight = Math.abs((buttonWidth*34)/34);	


	// The slider thumb is scaled to a square 6% of the screen width, for example 43 px on a 720 px
	// screen, and its bounds are reset to that size before it is applied.
	Bitmap bmpOrg = ((BitmapDrawable)res.getDrawable(R.drawable.slider_handle)).getBitmap();
	int widthball=(ApplicationInfo.getScreenWidth(this)*6)/100;
	Bitmap bmpScaled = Bitmap.createScaledBitmap(bmpOrg, widthball, widthball, true);
	Drawable newThumb = new BitmapDrawable(res, bmpScaled);
	newThumb.setBounds(0, 0, newThumb.getIntrinsicWidth(), newThumb.getIntrinsicHeight());
	soundBar.setThumb(newThumb);
	
	      Bitmap radiobmpOrg = ((BitmapDrawable)res.getDrawable(R.drawable.radio_check)).getBitmap();
	    
	      // The scaled check and uncheck bitmaps are reused by every radio and checkbox drawable
	      // built by setListDrawbleForRadio and setListDrawbleForCheck.
	      bmpScaledRadioCheck = Bitmap.createScaledBitmap(radiobmpOrg, buttonHeight, buttonWidth, true);

	     
	      Bitmap radioUncheckbmpOrg = ((BitmapDrawable)res.getDrawable(R.drawable.radio_uncheck)).getBitmap();
	    
	      bmpScaledRadioUnCheck = Bitmap.createScaledBitmap(radioUncheckbmpOrg, buttonHeight, buttonWidth, true);

		// The slider range equals the alarm stream's maximum volume index, so a progress value can
		// be written straight to the stream.
		this.soundBar.setMax(this.am.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		
			   // This runs before the change listener is attached at the next step, so setting the
			   // initial position does not call onProgressChanged while no player exists yet.
			   this.soundBar.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_ALARM)/2);

		this.soundBar.setOnSeekBarChangeListener(new OnSeekChange());

		// No extras means a new alarm; the edit path expects an int "id" extra.
		if(getIntent().getExtras()==null)
		{
			// A new alarm also resets the system alarm stream to half, which matches the slider
			// position set above.
			am.setStreamVolume(AudioManager.STREAM_ALARM, am.getStreamMaxVolume(AudioManager.STREAM_ALARM)/2, 0);

			//use the device default alarm tone
			Uri toneDiffultUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			if (toneDiffultUrl!=null)
			{
				toneUrl = toneDiffultUrl.toString();
				if(toneUrl.toLowerCase().startsWith("file://"))
					toneUrl = (new File(URI.create(toneUrl))).getAbsolutePath();

			}
			
			// The display name is the last path segment, cut to 35 characters plus "...." when
			// longer. For example, a 40-character file name shows its first 35 characters.
			String[] tempTone = toneUrl.split("/");
			String tone = tempTone[tempTone.length - 1];
			if(tone.length()>35)
			{
				tone = tone.substring(0,35)+"....";
			}
			// A new alarm starts with the first type, index "0".
			textType.setText(types[0]);
			alaramTypeText = "0";
			// The default tone's segment "alarm_alert" is replaced by a fixed Japanese label when
			// the language resource equals "Japaneese".
			if(tone.equals("alarm_alert") && getResources().getString(R.string.language).equals("Japaneese"))
				tone = "アラーム音（初期設定）";
			textTone.setText(tone);

			//set the media player
			setPlayer(getApplicationContext(),toneUrl);

			// New alarms start with snooze and puzzle on and weekly repeat off.
			snozOnOffStatus = "true";
			snozOn.setImageResource(R.drawable.alaramon);
							
			puzzleOnOffStatus = "true";
			puzzleOn.setImageResource(R.drawable.alaramon);
			
			repeatWeeklyStatus = "false";
			weeklyrepeatOnOff.setImageResource(R.drawable.alaramoff);
			// While weekly repeat is off, the day icons get no click listener, so tapping them
			// does nothing.
			for(int i=0;i<days.length;i++)
			{
	    		 days[i].setOnClickListener(null);
	    	}

			//get the cuurent time and set it to timer picker
			// The default time is one minute ahead of now; at minute 59 that is the next hour.
			Date date = new Date(System.currentTimeMillis() + 60 * 1000);
			alaramTimePicker.setCurrentHour(date.getHours());
			alaramTimePicker.setCurrentMinute(date.getMinutes());
			// With repeat off, this clears all day statuses and shows every day's off image.
			setRepeatDaysOnOff();
			repeatGo.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Editing path: the saved record for this id fills every widget.
			id = getIntent().getExtras().getInt("id"); //get the clicked editable item id
			setEditPage(this.alaramdb.getAlaram(id));
		}
	}
	
	/**
	 * set the player
	 * @param context
	 * @param resouceName
	 */
	public void setPlayer(Context context,String resouceName)
	{
		try {
			// The player gets a data source but is not prepared here. Callers that play it
			// (onStartTrackingTouch, onKeyDown) call prepare before start.
			Uri alert = Uri.parse(resouceName);
			// A new player replaces the static field; the one it replaces is released first.
			if (mMediaPlayer != null)
				mMediaPlayer.release();
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(context, alert);

			final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// The alarm stream type and looping are set only when the alarm stream volume is
			// nonzero; with the stream muted the player keeps its defaults.
			if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
		        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
		        mMediaPlayer.setLooping(true);
		    }
		} catch(Exception e) {
			e.printStackTrace();
	    }
	}
	
	/**
	 * Walks the picker's view tree recursively: nested groups are visited, text views are
	 * recoloured grey, and image buttons are matched by content description.
	 */
	private void setTextColorBlack(ViewGroup v) {

		if (v != null) {
			int count = v.getChildCount();
			for (int i = 0; i < count; i++) {
				View c = v.getChildAt(i);
				System.out.println("all layouts:::: view::" + c);
				if (c instanceof ViewGroup) {
					setTextColorBlack((ViewGroup) c);
					System.out.println("inside view group cccccc::" + c);
				} else if (c instanceof TextView) {
					((TextView) c).setTextColor(Color.parseColor("#565656"));
				} else if (c instanceof EditText) {
					((EditText) c)
							.setBackgroundResource(R.drawable.listviewborder);
				} else if (c instanceof ImageButton) {
					String desc = ((ImageButton) c).getContentDescription().toString();
					System.out.println("id::::" + desc);
					// The four increment and decrement buttons and "Set AM" lose their image and
					// get 10 px padding; "Set PM" only loses its image.
					if (desc.equals("Increment hour")) {
						((ImageButton) c).setImageResource(0);
						((ImageButton) c).setPadding(10, 10, 10, 10);
					} else if (desc.equals("Decrement hour")) {
						((ImageButton) c).setImageResource(0);
						((ImageButton) c).setPadding(10, 10, 10, 10);
					} else if (desc.equals("Increment minute")) {
						((ImageButton) c).setImageResource(0);
						((ImageButton) c).setPadding(10, 10, 10, 10);
					} else if (desc.equals("Decrement minute")) {
						((ImageButton) c).setImageResource(0);
						((ImageButton) c).setPadding(10, 10, 10, 10);
					} else if (desc.equals("Set PM")) {
						((ImageButton) c).setImageResource(0);
					} else if (desc.equals("Set AM")) {
						((ImageButton) c).setImageResource(0);
						((ImageButton) c).setPadding(10, 10, 10, 10);
					}
				}
			}
		}
	}
	
	/**
	 * Constructing the alaram type dialog
	 */
	private void constructAlaramTypeDialog() {

		//create the custom dialog
		_dialog = new Dialog(this);
		// The dialog is built fresh each time and stored in the shared _dialog field, which the OK
		// handler reads back.
		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialog.setContentView(R.layout.alaram_type_dialog);
		_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		final RadioGroup radioGroup = (RadioGroup) _dialog.findViewById(R.id.radioGroupType);
		//set the radio buttons text and on off
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
			// Labels come from types by position, so the layout's radio group must not have more
			// children than types has entries.
			radioButton.setText(types[i]);
			setListDrawbleForRadio(radioButton);
		}

		// The radio whose label equals the current type label is checked; if none matches, all
		// stay unchecked.
		setRadioCheck(radioGroup, this.textType.getText().toString());

		LinearLayout dialogMainLayout = (LinearLayout)_dialog.findViewById(R.id.dialogAlaramType);
		
		final ImageView imgOk = (ImageView) _dialog.findViewById(R.id.btnOk);
		// The dialog is 92% of the screen width, with its height in a 445:664 ratio. For example,
		// 720 px gives 662 wide by 443 tall.
		int layOutWidth = (ApplicationInfo.getScreenWidth(this)*92)/100;
		int layoutHeight = Math.abs((layOutWidth*445)/664);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)dialogMainLayout.getLayoutParams();
		params.height = layoutHeight;
		params.width = layOutWidth;
		params.gravity = Gravity.CENTER;		// gravity center for FrameLayout
		dialogMainLayout.setLayoutParams(params);

		imgOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RadioButton radio = (RadioButton) _dialog.findViewById(radioGroup.getCheckedRadioButtonId());
				// The checked id maps to the stored index: radio0 gives "0", radio1 gives "1", and
				// any other id gives "2".
				if(R.id.radio0 == radioGroup.getCheckedRadioButtonId())
					alaramTypeText = "0";
				else if(R.id.radio1 == radioGroup.getCheckedRadioButtonId())
					alaramTypeText = "1";
				else
					alaramTypeText = "2";
				textType.setText(radio.getText());
				_dialog.dismiss();
			}
		});

		_dialog.show();
	}

	public void onRadioButtonClicked(View v)
	{
	}
	
	/**
	 * constructing the tone open dialog 
	 */
	private void constructAlaramToneDialog() {
		Intent intent = new Intent(this, ChooseMusicActivity.class);
		intent.setAction(Intent.ACTION_PICK);
		// Request code 2 is the value onActivityResult matches to take the picked tone.
		startActivityForResult(intent, 2);
	}

	/**
	 * Snooz duration dialog open
	 */
	private void constructAlaramSnozDialog() {

		//create the sonz custom dialog
		_dialog = new Dialog(this);
		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialog.setContentView(R.layout.snooz_repeat_duration_dialog);
		_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		// Five fixed snooze lengths in minutes, matched by position to the dialog's radio
		// children, so the group must have at most five children.
		snozTimeArray = new int[5];  
		snozTimeArray[0]=5;
		snozTimeArray[1]=10;
		snozTimeArray[2]=15;
		snozTimeArray[3]=30;
		snozTimeArray[4]=60;
		
		//set the duration radio buttons
		final RadioGroup radioGroupDuration = (RadioGroup) _dialog.findViewById(R.id.radioGroupSnozDuration);
		
		for (int i = 0; i < radioGroupDuration.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) radioGroupDuration.getChildAt(i);
			setListDrawbleForRadio(radioButton);
		}

		System.out.println("snoz duration text::::"+snozDurationText);

		LinearLayout dialogMainLayout = (LinearLayout)_dialog.findViewById(R.id.snozMainLayout);
		//scaling the snooz dialog layout 
		int layOutWidth = (ApplicationInfo.getScreenWidth(this)*92)/100;
		int layoutHeight = Math.abs((layOutWidth*659)/664);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)dialogMainLayout.getLayoutParams();
		params.height = layoutHeight;
		params.width = layOutWidth;
		params.gravity = Gravity.CENTER;		// gravity center for FrameLayout
		dialogMainLayout.setLayoutParams(params);
		String durationText = "";
		for(int i=0;i<radioGroupDuration.getChildCount();i++)
		{
			RadioButton radio = (RadioButton) radioGroupDuration.getChildAt(i);
			radio.setText(snozTimeArray[i]+" "+getResources().getString(R.string.alaram_snoz_dialog_minute_text));
			// The match is a substring test, and the last match wins. With snozDurationText "15",
			// index 0 matches "5" first, then index 2 matches "15" and overwrites it, so the
			// 15-minute radio is preselected.
			if(snozDurationText.contains(snozTimeArray[i]+""))
				durationText = snozTimeArray[i]+" "+getResources().getString(R.string.alaram_snoz_dialog_minute_text);
		}
		
		// If no duration matched, durationText stays "" and no radio is checked.
		setSnozRadioCheck(radioGroupDuration, durationText);

		//get the sonz ok click 
		ImageView _btnOk = (ImageView) _dialog.findViewById(R.id.btnOk);
		_btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioButton radioDuration = (RadioButton) _dialog.findViewById(radioGroupDuration.getCheckedRadioButtonId());

				// This first value is replaced inside the loop whenever the radio text contains
				// one of the durations. Again the last match wins, so "15 ..." ends as "15",
				// leaving only digits for parsing at save time.
				snozDurationText = radioDuration.getText().toString().substring(0,2) +getResources().getString(R.string.alaram_setting_alaram_snooz_time_interval_text);
				String durationText = "";
				//set the chosen duration on the snooze label
				for(int i=0;i<radioGroupDuration.getChildCount();i++)
				{
					if(radioDuration.getText().toString().contains(snozTimeArray[i]+""))
					{
						snozDurationText = snozTimeArray[i]+"";
						durationText = snozDurationText+ " "+getResources().getString(R.string.alaram_setting_alaram_snooz_time_interval_text);
					}
						
				}
				// The label shows the chosen minutes and the unit, for example "30" followed by
				// the interval text.
				textSnoz.setText(durationText);
				_dialog.dismiss();
			}
		});

		_dialog.show();
	}

	/**
	 * setting teh alaram edit page
	 * @param alaramData
	 */
	private void setEditPage(AlaramData alaramData) {
		// The record is kept so setRepeatDaysOnOff, called at the end, can show its saved days.
		this.alaramData = alaramData;

		//set the tone 
		toneUrl = alaramData.getTone();
		// The player is created before the slider is set below, because a progress change calls
		// onProgressChanged, which sets the volume on mMediaPlayer.
		setPlayer(getApplicationContext(),toneUrl);

		//set the tone name
		String[] tempTone = alaramData.getTone().split("/");
		String tone = tempTone[tempTone.length - 1];
		if(tone.length()>35)
		{
			tone = tone.substring(0,35)+"....";
		}
		if(tone.equals("alarm_alert") && getResources().getString(R.string.language).equals("Japaneese"))
			tone = "アラーム音（初期設定）";
		//setting alaram type
		textType.setText(types[Integer.parseInt(alaramData.getType())]);
		alaramTypeText = alaramData.getType();
		textTone.setText(tone);

		//Set the name
		this.edittextName.setText(alaramData.getName());

		//set snooz repret
		snozRepeatText = alaramData.getSnoozeRepeat()+ " "+getResources().getString(R.string.alaram_setting_alaram_snooz_repeat_interval_text);

		//set snooz duration
		snozDurationText = alaramData.getSnozeDuration();

		//set the snoz text
		textSnoz.setText(snozDurationText+" "+getResources().getString(R.string.alaram_setting_alaram_snooz_time_interval_text));

		//set the on off status
		this.onOffStatus = alaramData.isOnOffStatus()+"";

		// The snooze flag also decides whether the snooze duration row can be clicked.
		if(alaramData.isSnozeOnOffStatus())
		{
			snozOnOffStatus = "true";
			snozOn.setImageResource(R.drawable.alaramon);
			snozLayoutClick.setVisibility(View.VISIBLE);
		}
		else
		{
			snozOnOffStatus = "false";
			snozOn.setImageResource(R.drawable.alaramoff);
			snozLayoutClick.setVisibility(View.GONE);
		}
		
		if(alaramData.isPuzzleStatus())
		{
			puzzleOnOffStatus = "true";
			puzzleOn.setImageResource(R.drawable.alaramon);			
		}
		else 
		{
			puzzleOn.setImageResource(R.drawable.alaramoff);
			puzzleOnOffStatus = "false";
		}
		
		// With weekly repeat on, the day icons become clickable and the repeat arrow is shown;
		// with it off, both are disabled.
		if(alaramData.isWeeklyAlaramOnOffStatus())
		{			
			repeatWeeklyStatus = "true";
			weeklyrepeatOnOff.setImageResource(R.drawable.alaramon);
			for(int i=0;i<days.length;i++)
	    	{
	    		days[i].setOnClickListener(new ClickedListner());
	    	}
			repeatGo.setVisibility(View.VISIBLE);
		}
		else 
		{
			weeklyrepeatOnOff.setImageResource(R.drawable.alaramoff);
			repeatWeeklyStatus = "false";
			for(int i=0;i<days.length;i++)
			{
	    		 days[i].setOnClickListener(null);
	    	}
			repeatGo.setVisibility(View.INVISIBLE);
		}

		// The saved volume is applied to both the slider and the system alarm stream, so the
		// preview plays at the stored level.
		this.soundBar.setProgress(alaramData.getSound());
		this.am.setStreamVolume(AudioManager.STREAM_ALARM, alaramData.getSound(), 0);
		// Time is stored as "hour:minute" without zero padding, for example "7:5" for 07:05, which
		// this split reverses.
		String[] timeParts = alaramData.getTime().split(":");
		alaramTimePicker.setCurrentHour(Integer.parseInt(timeParts[0]));
		alaramTimePicker.setCurrentMinute(Integer.parseInt(timeParts[1]));

		// This runs last so it sees the repeatWeeklyStatus and alaramData set above.
		setRepeatDaysOnOff();
	}
	
	/**
	 * set the repeat days from the saved alaram
	 * @param alaramData1
	 */
	private void setAlaramRepeatDays(AlaramData alaramData1)
	{
		for(int i = 0 ; i < alaramData1.getRepeatDays().length() ; i++)
		{
			String charecter  = ""+alaramData1.getRepeatDays().charAt(i);
			System.out.println("charecter valueeee:::;" +charecter);
			if(charecter.equals("0"))
			{
				textSun.setImageResource(R.drawable.on_sun);
				textSunStatus = "0";
			}
			else if(charecter.equals("1"))
			{
				textMon.setImageResource(R.drawable.on_mon);
				textMonStatus = "1";
			}
			else if(charecter.equals("2"))
			{
				textTue.setImageResource(R.drawable.on_tue);
				textTuesStatus = "2";
			}
			else if(charecter.equals("3"))
			{
				textWed.setImageResource(R.drawable.on_wed);
				textWedStatus = "3";
			}
			else if(charecter.equals("4"))
			{
				textThurs.setImageResource(R.drawable.on_thu);
				textThursStatus = "4";
			}
			else if(charecter.equals("5"))
			{
				textFri.setImageResource(R.drawable.on_fri);	
				textFriStatus = "5";
			}
			else if(charecter.equals("6"))
			{
				textSat.setImageResource(R.drawable.on_sat);
				textSatStatus = "6";
			}
		}
	}
	
	/**
	 * With weekly repeat on, shows the saved record's days, or for a new alarm marks only today;
	 * with it off, clears all seven days. For example, a new alarm toggled on a Wednesday (getDay
	 * 3) sets textWedStatus to "3".
	 */
	private void setRepeatDaysOnOff()
	{
		Date date = new Date();
		int day = date.getDay();
		if(repeatWeeklyStatus=="true")
		{
			if(alaramData!=null)
				setAlaramRepeatDays(alaramData);
			else
			{
				if(day==0)
				{
					textSunStatus = "0";
					days[day].setImageResource(R.drawable.l_on_sun);
				}
				else if(day==1)
				{
					textMonStatus = "1";
					days[day].setImageResource(R.drawable.l_on_mon);
				}
				else if(day==2)
				{
					textTuesStatus = "2";
					days[day].setImageResource(R.drawable.l_on_tue);
				}
				else if(day==3)
				{
					textWedStatus = "3";
					days[day].setImageResource(R.drawable.l_on_wed);
				}
				else if(day==4)
				{
					textThursStatus = "4";
					days[day].setImageResource(R.drawable.l_on_thu);	
				}
				else if(day==5)
				{
					textFriStatus = "5";
					days[day].setImageResource(R.drawable.l_on_fri);
				}
				else if(day==6)
				{
					textSatStatus = "6";
					days[day].setImageResource(R.drawable.l_on_sat);
				}
			}
		}
		else
		{
			textSun.setImageResource(R.drawable.l_off_sun);
			textSunStatus = "";
			textMon.setImageResource(R.drawable.l_off_mon);
			textMonStatus = "";
			textTue.setImageResource(R.drawable.l_off_tue);
			textTuesStatus = "";
			textWed.setImageResource(R.drawable.l_off_wed);
			textWedStatus = "";
			textThurs.setImageResource(R.drawable.l_off_thu);
			textThursStatus = "";
			textFri.setImageResource(R.drawable.l_off_fri);
			textFriStatus = "";
			textSat.setImageResource(R.drawable.l_off_sat);
			textSatStatus = "";
		}
	}
	
	
	/**
	 * 
	 * @return true or false based on the all days select condition
	 */
	private boolean checkallStatus()
	{
		// Each status is one character or empty, so a length of 7 means every day is selected.
		String total = textSunStatus+textMonStatus+textTuesStatus+textWedStatus+textThursStatus+textFriStatus+textSatStatus;
		if(total.length()==7)
			return true;
		else
			return false;
	}

	/**
	 * make the character as character capital
	 * @param str
	 * @return
	 */
	public static String UppercaseFirstLetters(String str)
	{
		// Starting as true capitalises a letter at index 0.
		boolean prevWasWhiteSp = true;
		char[] chars = str.toCharArray();
		for (int i = 0;i < chars.length; i++)
		{
			if (Character.isLetter(chars[i]))
			{
				if (prevWasWhiteSp)
				{
					chars[i] = Character.toUpperCase(chars[i]);
				}
				prevWasWhiteSp = false;
			}
			else
			{
				// Any non-letter resets the flag, and only whitespace sets it to true. So
				// "jean-luc o'neil" becomes "Jean-luc O'neil", because the hyphen and apostrophe
				// do not start a new word.
				prevWasWhiteSp = Character.isWhitespace(chars[i]);
			}
		}
		return new String(chars);
	}

	/**
	 * set the radio button click according to the selection
	 * @param radioGroup
	 * @param text
	 */
	private void setRadioCheck(RadioGroup radioGroup, String text) {
		int count = radioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View o = radioGroup.getChildAt(i);
			if (o instanceof RadioButton) {
				RadioButton radio = (RadioButton) o;
				// The match is on exact label text; a text that matches no button leaves all of
				// them unchecked.
				if (radio.getText().toString().equals(text))
					radio.setChecked(true);
				else
					radio.setChecked(false);
			}
		}
	}

	/**
	 * Works the same as setRadioCheck, exact label match and every other button unchecked, here
	 * used for the duration group.
	 */
	private void setSnozRadioCheck(RadioGroup radioGroup, String text) {
		int count = radioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View o = radioGroup.getChildAt(i);
			if (o instanceof RadioButton) {
				RadioButton radio = (RadioButton) o;
				if (radio.getText().toString().equals(text))
					radio.setChecked(true);
				else
					radio.setChecked(false);
			}
		}
	}
	
	
	/**
	 * today if it is a repeat day, otherwise the next repeat day of the week
	 */
	private int getNearestDay(String repeatedDays)
	{
		// Starts at 0, so 0 (Sunday) is returned when no day matches, for example for an empty
		// repeat string.
		int day=0;
		Date date = new Date();
		int currentday = date.getDay();
		if(!repeatedDays.contains(currentday+""))
		{
			// Tries the six following days in order, wrapping with %7. For example, with today
			// Friday (5) and repeat string "13", it checks 6 and then 0, and stops at 1.
			for(int i=0;i<6;i++)
			{
				currentday = (currentday+1)%7;
				if(repeatedDays.contains(currentday+""))
				{
					day = currentday;
					break;
				}
			}
		}
		else
		{
			day = currentday;
		}		
		return day;
	}
	
	/**
	 * the next repeat day after the given day, or the given day when only one day repeats
	 */
	private int getNearestDay(String repeatedDays,int curentDay)
	{
		int day=0;
		Date date = new Date();
		// A single repeat day is its own next occurrence. Otherwise the scan starts the day after
		// curentDay, wraps 7 to 0 and checks six days. For example, "135" with curentDay 5 checks
		// 6, then 0, then returns 1.
		if(repeatedDays.length()!=1)
		{
			int currentday = curentDay+1;
			for(int i=0;i<6;i++)
			{
				if(currentday==7)
					currentday = 0;
				if(repeatedDays.contains(currentday+""))
				{
					day = currentday;
					break;
				}
				else
					currentday = currentday+1;
			}
		}
		else
		{
			day = curentDay;
		}		
		return day;
	}
	
	/**
	 * get the date which says the next selected day
	 * @param day
	 * @return
	 */
	private Date getNextDayDate(int day) {
        // Calendar.DAY_OF_WEEK counts 1 for Sunday to 7 for Saturday, which is why callers pass a
        // Date.getDay value plus one.
        Calendar now = Calendar.getInstance();
        int weekday = now.get(Calendar.DAY_OF_WEEK);
        if (weekday != day) {
            // Days to add, modulo 7. For example, on a Wednesday (4) asking for Monday (2) gives
            // (7 - 4 + 2) % 7 = 5. The result keeps the current time of day and only moves the
            // date.
            int days = (7 - weekday + day) % 7;
            now.add(Calendar.DAY_OF_YEAR, days);
        }

        Date date = now.getTime();
        System.out.println("date year:::" + date.getYear());
        System.out.println("date month:::" + date.getMonth());
        System.out.println("date day:::" + date.getDate());
        return date;
    }
	
	/**
	 * get the same day of next week
	 * @return
	 */
    private Date getNextWeekSameDate()
    {
    	// Returns the current moment one week ahead; the clone leaves the original calendar
    	// untouched.
    	Calendar originalDate = Calendar.getInstance();
    	System.out.println("The original date is : "+originalDate.getTime());

    	// Create a duplicate Calendar object
    	Calendar nextWeekDate = (Calendar) originalDate.clone();

    	// Add one week to the date/calendar
    	nextWeekDate.add(Calendar.WEEK_OF_YEAR, 1);

    	// Print it
    	System.out.println("The next week date is: "+nextWeekDate.getTime());
    	return nextWeekDate.getTime();
    }
	

	/**
	 * Returning true consumes the touch. Only a preview that is actually playing is stopped and
	 * released, while an idle prepared player is kept.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (mMediaPlayer != null)
		{
			if (mMediaPlayer.isPlaying())
			{
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
		return true;
	}

	/**
	 * The click listeners for the alaram set
	 *
	 */
	private class ClickedListner implements View.OnClickListener {

		/**
		 * Dispatches on which view was clicked; most branches first stop and release a playing
		 * preview so that no dialog opens over a looping tone.
		 */
		public void onClick(View view) {
			if (view == alaramType) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				constructAlaramTypeDialog();
			}
			else if (view == repeatLayout) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}

				// The repeat dialog opens only while weekly repeat is on.
				if(repeatWeeklyStatus=="true")
					constructAlaramRepeatDialog();
			}
			else if (view == alaramTypeLayout) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				constructAlaramTypeDialog();
			}
			else if (view == alaramTone) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				constructAlaramToneDialog();
			}
			else if (view == alaramToneLayout) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				constructAlaramToneDialog();
			}
			else if (view == snozOn) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				// Toggles snooze and shows or hides the row that opens the duration dialog.
				if (snozOnOffStatus == "false") 
				{
					snozOnOffStatus = "true";
					snozOn.setImageResource(R.drawable.alaramon);
					snozLayoutClick.setVisibility(View.VISIBLE);
				} 
				else
				{
					snozOnOffStatus = "false";
					snozOn.setImageResource(R.drawable.alaramoff);
					snozLayoutClick.setVisibility(View.GONE);
				}
			}
			else if (view == weeklyrepeatOnOff) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				// Toggles weekly repeat, enabling or disabling the day icons and the repeat arrow
				// to match.
				if (repeatWeeklyStatus == "false") 
				{
					repeatWeeklyStatus = "true";
					weeklyrepeatOnOff.setImageResource(R.drawable.alaramon);
					for(int i=0;i<days.length;i++)
			    	{
			    		 days[i].setOnClickListener(new AlaramSetActivity.ClickedListner());
			    	}
					repeatGo.setVisibility(View.VISIBLE);
				} 
				else
				{
					repeatWeeklyStatus = "false";
					weeklyrepeatOnOff.setImageResource(R.drawable.alaramoff);
					for(int i=0;i<days.length;i++)
					{
			    		 days[i].setOnClickListener(null);
			    	}
					repeatGo.setVisibility(View.INVISIBLE);
				}
				// Refreshes the day icons and statuses for the new state: today or the saved days
				// when on, all cleared when off.
				setRepeatDaysOnOff();
			} 
			else if (view == puzzleOn) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				if (puzzleOnOffStatus == "false") 
				{
					puzzleOnOffStatus = "true";
					puzzleOn.setImageResource(R.drawable.alaramon);
				} 
				else
				{
					puzzleOnOffStatus = "false";
					puzzleOn.setImageResource(R.drawable.alaramoff);
				}
			}
			else if (view == puzzleOff) {
			}
			else if (view == headerRemove) {
				// Cancel closes this screen and opens the list screen; pendingOveriding is called
				// right after startActivity.
				finish();
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				startActivity(new Intent(AlaramSetActivity.this,AlaramListActivity.class));
				ApplicationInfo.pendingOveriding(AlaramSetActivity.this);
			} 
			else if (view == alaramType) {
				
			} 
			else if (view == headerBtn) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				// A new AlaramDB on the application context replaces the field before writing.
				alaramdb = new AlaramDB(getApplicationContext());
				String duration = snozDurationText;
				// Only the first character is the repeat count. For example, "1" followed by the
				// unit text gives 1.
				int repeat = Integer.parseInt(snozRepeatText.charAt(0)+"");
				String type = alaramTypeText;
			
				int sound = soundBar.getProgress();
				String tone = toneUrl;
				String name = edittextName.getText().toString();
				// Hour and minute are joined without padding, for example 7:05 becomes "7:5", the
				// form setEditPage splits back.
				String time = alaramTimePicker.getCurrentHour() + ":"+ alaramTimePicker.getCurrentMinute();

				Date date = new Date();
				int currentHour = date.getHours();
				int currentMinute = date.getMinutes();
				int hour = alaramTimePicker.getCurrentHour();
				int minute = alaramTimePicker.getCurrentMinute();
				int day = date.getDay();
				
				// Joining the statuses gives the repeat string. For example, Monday and Wednesday
				// on give "13"; no days gives "", for which getNearestDay returns 0.
				totalWeekDays = textSunStatus+textMonStatus+textTuesStatus+textWedStatus+textThursStatus+textFriStatus+textSatStatus;
				int nearestDay = getNearestDay(totalWeekDays);
				// A one-off alarm fires today if the picked time is still ahead, otherwise
				// tomorrow; the same minute counts as passed. For example, at 22:30 an alarm for
				// 07:00 gives day + 1, and on a Saturday (6) that is 7, for which
				// getNextDayDate(8) adds (7 - 7 + 8) % 7 = 1 day.
				if(repeatWeeklyStatus=="false")
				{
					if (currentHour > hour)
					{
						nearestDay = day + 1;
					}
					else if (currentHour == hour) 
					{
						if (currentMinute == minute) 
						{
							nearestDay = day + 1;
						}else if(currentMinute>minute)
						{
							nearestDay = day + 1;
						}else
						{
							nearestDay = day;
						}
					}else if(currentHour<hour)
					{
						nearestDay = day;
					}
					// A one-off alarm stores that single day number as its repeat string.
					totalWeekDays = nearestDay+"";
				}
				
				System.out.println("nearestDay::"+nearestDay);
				System.out.println("date hours::"+ day);
				System.out.println("date currentHour::"+ currentHour);
				System.out.println("date hour::"+ hour);
				long rowid;
				// A new record's row id becomes the alarm id; an edit keeps the existing id. Both
				// paths save the on/off state as "true".
				if (id == 0)
					rowid = alaramdb.addAlaram(time, totalWeekDays, type, sound, tone, "true", duration, snozOnOffStatus, name,repeat,puzzleOnOffStatus,repeatWeeklyStatus);
				else {
					rowid = id;
					alaramdb.updateAlaram(id, time, totalWeekDays, type, sound, tone, "true", duration, snozOnOffStatus, name,repeat,puzzleOnOffStatus,repeatWeeklyStatus);
				}

				Alarm alaram = new Alarm();
				// Any pending alarm under this id is cancelled before the new one is set, so
				// editing does not leave the old schedule behind. The long row id is turned into
				// an int through its decimal string, which throws NumberFormatException beyond the
				// int range.
				if(repeatWeeklyStatus=="false")
				{
					System.out.println("rowid:::::"+rowid+":::nearestDay::"+nearestDay);
					alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
					alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextDayDate(nearestDay+1));
					finish();
					startActivity(new Intent(AlaramSetActivity.this,AlaramListActivity.class));
					ApplicationInfo.pendingOveriding(AlaramSetActivity.this);
				}
				else
				{
					// Case where the picked hour and minute equal the current ones and today is a
					// repeat day. nearsetDayReal is the next repeat day after today, or today
					// itself when only one day repeats.
					if((currentHour==hour&&currentMinute==alaramTimePicker.getCurrentMinute())&&nearestDay==day)
					{
						int nearsetDayReal = getNearestDay(totalWeekDays,nearestDay);
						// Seconds since midnight, for example 07:30 gives 27000; seconds within
						// the minute are not counted.
						int currentSecond = (currentHour*3600)+(currentMinute*60);
						int alaramSecond = (hour*3600)+(minute*60);
						if(nearsetDayReal==nearestDay)
						{
							// When today is the only repeat day, this schedules the same weekday
							// next week.
							if(currentSecond>=alaramSecond)
							{								
								Log.i("inside else if if greater than current hour:","" + nearsetDayReal);
								alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
								alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearsetDayReal,getNextWeekSameDate());
							}			
							else
							{
								Log.i("inside else if else greater than current hour:","" + nearsetDayReal);
								alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
								alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearsetDayReal,getNextDayDate(nearsetDayReal+1));
								
							}
							Log.i("inside else if greater than current hour:","" + nearsetDayReal);
						}		
						else
						{
							alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
							alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearsetDayReal,getNextDayDate(nearsetDayReal+1));
							Log.i("inside else else greater than current hour:","" + nearsetDayReal);
						}
						finish();
						startActivity(new Intent(AlaramSetActivity.this,AlaramListActivity.class));
						ApplicationInfo.pendingOveriding(AlaramSetActivity.this);						
					}
					else
					{							
						// Editing with a time other than the current minute, or with today not a
						// repeat day.
						if(id>0)
						{
							System.out.println("date hours::"+ date.getHours());
							System.out.println("date minute::"+ date.getMinutes());
							// Today is a repeat day and the time is still ahead, so the alarm is
							// set for today.
							if((currentHour<hour || (currentHour==hour && currentMinute<=minute)) && nearestDay==day) 
							{
								alaram.CancelAlarm(getApplicationContext(), id);
								alaram.SetAlarm(getApplicationContext(), id, alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextDayDate(nearestDay+1));
							}			
							else if((currentHour>hour || (currentHour==hour && currentMinute>=minute)) && nearestDay==day)
							{
								int nearsetDayReal = getNearestDay(totalWeekDays,nearestDay);
								if(nearsetDayReal==nearestDay)
								{
									alaram.CancelAlarm(getApplicationContext(), id);
									alaram.SetAlarm(getApplicationContext(), id, alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextWeekSameDate());
								}
								else
								{
									alaram.CancelAlarm(getApplicationContext(), id);
									alaram.SetAlarm(getApplicationContext(), id, alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearsetDayReal,getNextDayDate(nearsetDayReal+1));
								}
							}	
							else if(nearestDay>day)
							{
								System.out.println("nearestDay:::: greter than dayyy:::"+nearestDay);
								alaram.CancelAlarm(getApplicationContext(), id);
								alaram.SetAlarm(getApplicationContext(), id, alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextDayDate(nearestDay+1));
							}	
							else if(nearestDay<day)
							{
								System.out.println("nearestDay:::: less than dayyy:::"+nearestDay);
								alaram.CancelAlarm(getApplicationContext(), id);
								alaram.SetAlarm(getApplicationContext(), id, alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextDayDate(nearestDay+1));
							}
						}
						else							
						{										
							// A new weekly alarm uses the same rules as an edit when today's time
							// has passed.
							if((currentHour>hour || (currentHour==hour && currentMinute>=minute)) && nearestDay==day)
							{
								int nearsetDayReal = getNearestDay(totalWeekDays,nearestDay);
								if(nearsetDayReal==nearestDay)
								{
									alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
									alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextWeekSameDate());
								}
								else
								{
									alaram.CancelAlarm(getApplicationContext(), Integer.parseInt(rowid + ""));
									alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearsetDayReal,getNextDayDate(nearsetDayReal+1));
								}
							}
							else
							{
								// This branch calls SetAlarm without a CancelAlarm call first.
								alaram.SetAlarm(getApplicationContext(), Integer.parseInt(rowid + ""), alaramTimePicker.getCurrentHour(),alaramTimePicker.getCurrentMinute(),Integer.parseInt(duration),nearestDay,getNextDayDate(nearestDay+1));
							}
						}
						// After any weekly save the screen closes and the list screen opens.
						finish();
						startActivity(new Intent(AlaramSetActivity.this,AlaramListActivity.class));
						ApplicationInfo.pendingOveriding(AlaramSetActivity.this);
					}
				}
			} 
			else if (view == snozLayoutClick) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}
				// The duration dialog opens only while snooze is on.
				if(snozOnOffStatus=="true")
				constructAlaramSnozDialog();
			} 
			else if (view == alaramSnoozeLayout1) {
				if (mMediaPlayer != null)
				{
					if (mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				}

				if(snozOnOffStatus=="true")
				constructAlaramSnozDialog();
			} 
			else if (Arrays.asList(days).contains(view)) {
				// A tapped day switches on or off, through the statuses that the repeat dialog uses.
				CheckBox[] dayChecks = new CheckBox[days.length];
				for (int i = 0; i < days.length; i++)
					dayChecks[i] = new CheckBox(AlaramSetActivity.this);
				// The tapped icon's index equals its day number. For example, with Monday and
				// Wednesday on ("13"), tapping textWed unchecks index 3 and leaves the statuses as
				// "1".
				setRepeatDaysrRadioDialog(dayChecks);
				dayChecks[Arrays.asList(days).indexOf(view)].toggle();
				setRepeatDaysDialog(dayChecks);
			}
		}

	}

	/**
	 * The check change listenetr for the on off
	 *
	 */
	public class CheckedLitner implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Maps the checked state of sonzOnOffBtn onto the snooze flag string; other buttons are
		 * ignored.
		 */
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (buttonView == sonzOnOffBtn) {
				if (isChecked)
					snozOnOffStatus = "true";
				else
					snozOnOffStatus = "false";
			}
		}
	}

	/**
	 * The seek change listener for the alaram volume
	 *
	 */
	private class OnSeekChange implements SeekBar.OnSeekBarChangeListener {

		/**
		 * Letting go of the slider stops and releases the preview, so the next drag builds a fresh
		 * player.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (mMediaPlayer != null)
			{
				if (mMediaPlayer.isPlaying())
				{
					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
			}
		}

		/**
		 * Starting a drag plays the tone so the user can hear the level. With no player, setPlayer
		 * creates one first; calling prepare on a player that is already started throws
		 * IllegalStateException, which is caught and printed.
		 */
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			try {
				if (mMediaPlayer != null)
				{
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}
				else
				{
					setPlayer(getApplicationContext(),toneUrl);
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}


			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// This maps the linear seek position onto a logarithmic gain for the preview player,
			// where the gain equals 1 - log(max - progress) / log(max). For example, with max 7
			// and progress 3, the gain is 1 - ln4/ln7, about 0.29. From max - 1 up the gain is 1.
			float volume = (float) (1 - (Math.log(Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_ALARM) - progress)) / Math.log(am.getStreamMaxVolume(AudioManager.STREAM_ALARM))));
			// The raw progress is written to the alarm stream, which works because the slider's
			// maximum equals the stream's maximum.
			am.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);  
			// This also runs for setProgress calls made while the listener is attached, which is
			// why onNewIntent detaches it first.
			mMediaPlayer.setVolume(volume, volume);
			System.out.println("arg2::::::valueeeee inside:::::onprogress changed::::::" );
		}
	}
	
	/**
	 * syncs the volume bar with the volume passed in the intent
	 */
	@Override
	protected void onNewIntent(Intent intent) { 
		super.onNewIntent(intent);
		boolean status = intent.getExtras().getBoolean("status");
		if(status)
		{
			int volume = intent.getExtras().getInt("volume");
			// The listener is detached while the slider is moved, so syncing from an incoming
			// volume does not write the volume back or touch the player; it is reattached right
			// after. The intent must carry extras, or getExtras returns null.
			soundBar.setOnSeekBarChangeListener(null);
			soundBar.setProgress(volume);
			soundBar.setOnSeekBarChangeListener(new OnSeekChange());
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys start the preview, creating the player if needed, with every exception
		// swallowed. Any other key stops a playing preview. The key always reaches super, so the
		// alarm stream volume still changes.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP))
		{

			try {
				if (mMediaPlayer != null)
				{

					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}
				else
				{
					setPlayer(getApplicationContext(),toneUrl);
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}


			} catch (Exception e) {
			}
		}
		else
		{
			if (mMediaPlayer != null)
			{
				if (mMediaPlayer.isPlaying())
				{
					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	 
	@Override
	public void onBackPressed() { 
		// The default back handling runs first; the preview is then stopped and the list screen
		// opened in its place.
		super.onBackPressed();
		if (mMediaPlayer != null)
		{
			if (mMediaPlayer.isPlaying())
			{
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
		finish();
		startActivity(new Intent(AlaramSetActivity.this,AlaramListActivity.class));
		ApplicationInfo.pendingOveriding(AlaramSetActivity.this);
	}

	//sets the day images and statuses from the checked boxes of the repeat dialog
	private void setRepeatDaysDialog(CheckBox[] radios)
	{		
		// Index i of radios is day number i, so the array needs at least seven entries. A checked
		// box sets that day's digit and on image, and an unchecked one sets "" and the off image.
		if(radios[0].isChecked())
		{
			textSun.setImageResource(R.drawable.l_on_sun);			
			textSunStatus = "0";
		}
		else
		{
			textSun.setImageResource(R.drawable.l_off_sun);
			textSunStatus = "";
		}
		if(radios[1].isChecked())
		{
			textMon.setImageResource(R.drawable.l_on_mon);
			textMonStatus = "1";
		}
		else
		{
			textMon.setImageResource(R.drawable.l_off_mon);
			textMonStatus = "";
		}

		if(radios[2].isChecked())
		{
			textTue.setImageResource(R.drawable.l_on_tue);
			textTuesStatus = "2";
		}
		else
		{
			textTue.setImageResource(R.drawable.l_off_tue);
			textTuesStatus = "";
		}

		if(radios[3].isChecked())
		{
			textWed.setImageResource(R.drawable.l_on_wed);
			textWedStatus = "3";
		}
		else
		{
			textWed.setImageResource(R.drawable.l_off_wed);
			textWedStatus = "";
		}

		if(radios[4].isChecked())
		{
			textThurs.setImageResource(R.drawable.l_on_thu);
			textThursStatus = "4";
		}
		else
		{
			textThurs.setImageResource(R.drawable.l_off_thu);
			textThursStatus = "";
		}

		if(radios[5].isChecked())
		{
			textFri.setImageResource(R.drawable.l_on_fri);
			textFriStatus = "5";
		}
		else
		{
			textFri.setImageResource(R.drawable.l_off_fri);
			textFriStatus = "";
		}

		if(radios[6].isChecked())
		{
			textSat.setImageResource(R.drawable.l_on_sat);
			textSatStatus = "6";
		}
		else
		{
			textSat.setImageResource(R.drawable.l_off_sat);
			textSatStatus = "";
		}
	}
	
	private void setRepeatDaysrRadioDialog(CheckBox[] radios)
	{		
		// The reverse of setRepeatDaysDialog: a box is checked exactly when its day's status holds
		// that day's digit.
		if(textSunStatus == "0")
		{			
			radios[0].setChecked(true);
		}
		else
		{
			radios[0].setChecked(false);
		}
		if(textMonStatus == "1")
		{
			radios[1].setChecked(true);
		}
		else
		{
			radios[1].setChecked(false);
		}

		if(textTuesStatus == "2")
		{
			radios[2].setChecked(true);
		}
		else
		{
			radios[2].setChecked(false);
		}

		if(textWedStatus == "3")
		{
			radios[3].setChecked(true);
		}
		else
		{
			radios[3].setChecked(false);
		}

		if(textThursStatus == "4")
		{
			radios[4].setChecked(true);
		}
		else
		{
			radios[4].setChecked(false);
		}

		if(textFriStatus =="5")
		{
			radios[5].setChecked(true);
		}
		else
		{
			radios[5].setChecked(false);
		}

		if(textSatStatus == "6")
		{
			radios[6].setChecked(true);
		}
		else
		{
			radios[6].setChecked(false);
		}
	}
	
	/**
	 * set alaram repeat dialog which says the repeat days
	 */
	private void constructAlaramRepeatDialog() {
		this._dialog = new Dialog(this);
		this._dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this._dialog.setContentView(R.layout.days_repeat_set_dialog);
		this._dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this._dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Labels come from this array by position, so it needs at least as many entries as the
		// dialog has checkboxes.
		repeatdays = getResources().getStringArray(
				R.array.alaram_repeat_days_array);
		final LinearLayout repeatLay = (LinearLayout) this._dialog.findViewById(R.id.repeatRadioLayout);
		
		radios = new CheckBox[repeatLay.getChildCount()];

		for (int i = 0; i < repeatLay.getChildCount(); i++) {
			CheckBox radioButton = (CheckBox) repeatLay.getChildAt(i);
			setListDrawbleForCheck(radioButton);
			radioButton.setText(repeatdays[i]);
			radios[i] = radioButton;
		}
		
		// The boxes start from the current statuses. Closing the dialog without OK leaves the
		// statuses unchanged.
		setRepeatDaysrRadioDialog(radios);
		
		LinearLayout dialogMainLayout = (LinearLayout) this._dialog.findViewById(R.id.daysrepeatMainLayout);
		int layOutWidth = ApplicationInfo.getScreenWidth(this) * 92 / 100;
		// The height is in a 783:664 ratio, taller than wide. For example, 662 px wide gives 780
		// tall.
		int layoutHeight = Math.abs(layOutWidth * 783 / 664);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogMainLayout.getLayoutParams();
		params.height = layoutHeight;
		params.width = layOutWidth;
		params.gravity = Gravity.CENTER;
		dialogMainLayout.setLayoutParams(params);
		
		ImageView _btnOk = (ImageView) _dialog.findViewById(R.id.btnOk);
		_btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The boxes are collected again from the layout and their states applied, which
				// commits the selection.
				radios = new CheckBox[repeatLay.getChildCount()];
				
				for (int i = 0; i < repeatLay.getChildCount(); i++) {
					CheckBox radioButton = (CheckBox) repeatLay.getChildAt(i);
					radios[i] = radioButton;
				}

				setRepeatDaysDialog(radios);
				_dialog.dismiss();
			}
		});

		this._dialog.show();
	}
	
	private void setListDrawbleForRadio(RadioButton radio)
	{			
		// Builds a two-state button image from the shared scaled bitmaps; each call wraps them in
		// new BitmapDrawables.
		StateListDrawable mIcon = new StateListDrawable();
		// The checked state shows the check image. No entry matches an enabled unchecked button,
		// so it falls back to the first entry that an empty state matches: the unchecked image.
		mIcon.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(bmpScaledRadioCheck));
		mIcon.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(bmpScaledRadioUnCheck));
		radio.setEnabled(true);
		radio.setButtonDrawable(mIcon);
	}
	
	private void setListDrawbleForCheck(CheckBox cheBox)
	{			
		// Same two-state image as setListDrawbleForRadio, applied to checkboxes; the bitmaps stay
		// usable until onDestroy recycles them.
		StateListDrawable mIcon = new StateListDrawable();
		mIcon.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(bmpScaledRadioCheck));
		mIcon.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(bmpScaledRadioUnCheck));
		cheBox.setEnabled(true);
		cheBox.setButtonDrawable(mIcon);
	}
	
	/**
	 * overriding the activity result method, takes the tone chosen in the music activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 2 is the tone picker started by constructAlaramToneDialog; a cancelled pick
		// or missing data leaves the tone unchanged.
		if (requestCode == 2){
			if (resultCode == RESULT_OK && data != null) {
				// Get the Uri of the selected file
				Uri uri = data.getData();
				String path = null;
				data.getType();
				if (uri != null)
				{
					path = uri.toString();
					if(path.toLowerCase().startsWith("file://"))
						path = (new File(URI.create(path))).getAbsolutePath();
				}

				toneUrl = path;
				//set the media source from the music activity url
				setPlayer(getApplicationContext(),toneUrl);
				// The display name uses the same last-segment and 35-character rule as the default
				// path.
				String[] tempTone = toneUrl.split("/");
				String tone = tempTone[tempTone.length - 1];
				if(tone.length()>35)
				{
					tone = tone.substring(0,35)+"....";
				}
				textTone.setText(tone);
			}

		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Starts analytics tracking for this screen; onStop makes the matching stop call.
		EasyTracker.getInstance().activityStart(this);
	} 
	
	@Override
	protected void onStop() { 
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		// Leaving the screen stops and releases a playing preview, so the tone does not keep
		// looping in the background.
		if (mMediaPlayer != null)
		{
			if (mMediaPlayer.isPlaying())
			{
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Pairs with the registerReceiver call in getComponent; the bitmaps are then recycled
		// because the dialog drawables built from them are no longer needed.
		unregisterReceiver(receiver);
		if (this.bmpScaledRadioCheck != null) {
			this.bmpScaledRadioCheck.recycle();
			this.bmpScaledRadioCheck = null;
		}
		if (this.bmpScaledRadioUnCheck != null) {
			this.bmpScaledRadioUnCheck.recycle();
			this.bmpScaledRadioUnCheck = null;
		}
	}

}
