package com.elvito.alarmpuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvito.alarmpuzzle.data.AlaramDB;
import com.elvito.alarmpuzzle.data.AlaramData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.beyond.bead.Bead;

/**
 * Activity shown when an alarm goes off.
 * It simply converts a bitmap image into small pieces, sets them in the layout
 * as a puzzle and, once solved, displays a dialog box to choose
 * stop or snooz button
 * 
 * If we click on stop button it will simply stop the alarmtone and check the alaram type weather
 * it is a only single alaram or weekly alaram 
 * if it is a weekly alaram then set another alaram
 * if it is single alaram then cancel the current alaram
 * 
 * If we click snooz then it will delay the alaram for the set snoz repeat time
 * and after that again set the puzzle when snooz repeat time successfully completed
 * and it will continue its execution unti we stop this
 * 
 */
public class ShowAlaram extends Activity{
	
	/** The mark status */
	private int status = 0;
	
	/** The alarm data variable */
	AlaramData alaramData;
	
	/** The alarm DB.*/
	AlaramDB alaramDb;
	
	/** Array list of splitted images*/
	private ArrayList<ImageView> _listOfImageViews;
	
	/** The layout which can hold splited images, it will be draw on main layout */
	private LinearLayout _imagesLayout;
	
	/** The first substituted image */
	private ImageView _img;
	
	/** The second substituted image */
	private ImageView _img1;
	
	/** The virtual layout to help draw image in rows and columns. */
	private LinearLayout _layout;
	
	/** The number of rows, the image is splitted  */
	private int rows;
	
	/** The number of columns, the image is splitted  */
	private int columns;
	
	/** The position1 of substituted image*/
	private int position1;
	
	/** The position2 of substituted image*/
	private int position2;
	
	/** Message code sent when the puzzle is completed*/
	private static final int GAME_COMPLETE_STATUS = 1;
	
	/** The sample image to be displayed*/
	private Bitmap _imageBitMap;
	
	/** The mediaplayer. to start and stop the alarm tone*/
	MediaPlayer mMediaPlayer;
	
	/** The vibration. Used to alarm phone vibration*/
	Vibrator vibration;
	
	/** The header buttonnImage. 
	 * This is just set invisible*/
	private ImageView headerBtnImg; 
	
	/** The header remove.
	 * This is just set invisible  */
	private ImageView hederRemove;
	
	/** The  header text.Its display headername */
	private TextView headerText;
	
	/** The  footer alarm time text. Its display current time */
	private TextView alaramTimeText;
	
	/** The  digital clock. Its same as alarmtime text, it display current time*/
	private DigitalClock digitalClock;
	
	/** The count number of swaps made in the puzzle */
	private int swapCount = 0;
	
	/**The Bead is used to display advertisement */
	private Bead mBeadExit = null;
	
	/** Set when the alarm was snoozed */
	private boolean snozStatus = false;
	
	/** The count number of taps to display unsplitted image */
	private int tapCountDebug = 0;
	
	/** The footer layout */
	private LinearLayout _pazzleTimeFooter; 
	
	/** The realImageList. Contains splitted images in their original order */
	private ArrayList<Map<String, Object>> _realImageList;
	
	/** The suffleImageList. Contains random splitted image*/
	private ArrayList<Map<String, Object>> _suffleImageList;
	
	/** The deplayed time in millisecond after little snooz time*/
	private long delayMillis;
	
	/** The image view which is currently being dragged. */
	View _viewOnTouch = null;
	
	/** The countdown timer to countdown snooz time. */
	private CountDownTimer countDownTimer;
	
	
	
	/**
	 * Called when alarm is set off
	 * 
	 * @param savedInstanceState
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // The window feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_alaram);
        // This loads alaramData, which the next lines read, so it has to run first.
        getComponent(); //initailize compoents
        // This must be set before setPuzzle and drawImage, because both of them branch on it.
        ApplicationInfo.currentapiVersion = Build.VERSION.SDK_INT; // get the android device version
        // The snooze duration is stored as minutes text, for example "5" becomes 300000 ms.
        // Integer.parseInt throws if the stored value is not a whole number.
        delayMillis=Integer.parseInt(alaramData.getSnozeDuration())*60*1000;
        //first set puzzle and tone if it is evable, when alaram set off, for the first time
        if(alaramData.isPuzzleStatus()){
   	     setPuzzle();
   	   }else{
   		  showAlaramOnOff(this);
   	   }
        //when snoze is evable it will call the timer, which brings the puzzle back
        if(alaramData.isSnozeOnOffStatus() && alaramData.isPuzzleStatus()){
           this.setTimer(delayMillis);
         }
       
    }
	
	/**
	 * init the snooze timer in millisecond
	 * 
	 * @param totalTimeCountInMilliseconds
	 */
	private void  setTimer(long totalTimeCountInMilliseconds){
		 // The timer only matters through onFinish; each tick just logs, every 500 ms. When it
		 // fires, the puzzle is rebuilt and a new timer of the same length starts. So the puzzle
		 // comes back every snooze period until showAlaramOnOff cancels the timer.
		 countDownTimer= new CountDownTimer(totalTimeCountInMilliseconds, 500) {
			 	// This is called every interval
	            public void onTick(long millisUntilFinished) {
	            	  System.out.println("timeTakenToComplete:::"+millisUntilFinished);
	            }
	 
	            public void onFinish() {
	            	  setPuzzle();  //calls after finishing total time
	            	  // The finished timer is cancelled before a replacement is created and
	            	  // assigned to the same field. After this, countDownTimer always refers to
	            	  // the newest timer, which is the one the dialog cancels.
	            	  countDownTimer.cancel();
	            	  setTimer(delayMillis); 
	            	  setFooterTimer();
	            }
			 
         }.start();
	}
	
	/**
	 * This method is used to set current time into the footer
	 */
	private void setFooterTimer(){
		Date date     = new Date();
		int hour = date.getHours();
		int minute = date.getMinutes();
		String min="";
		String time="";
		// Minutes are padded to two digits, so 9:05 is not shown as 9:5.
		if(minute < 10){
			min = "0"+minute;
		}else{
			min = minute+"";
		}
		// Hours 13 to 23 lose 12, hour 12 is PM, and the rest are AM, hour 0 as 12. Example: 14:07
		// is shown as "2:07 PM".
		if(hour > 12){
			hour = hour - 12;
			time = hour+":"+min+" PM";
		}else if (hour==12) {
			time = hour+":"+min+" PM";
		}else{
			time = (hour==0 ? 12 : hour)+":"+min+" AM";
		}
		//assign the text label
		alaramTimeText.setText(time);
	}
	
	
	/**
	 * Initialise the components 
	 */
	private void getComponent(){
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); //turn the screen on
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); //show over the lock screen
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep the screen on this value
	    //get the mainlayout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		//get the pazzle time footer
		_pazzleTimeFooter = (LinearLayout) findViewById(R.id.footerLayout);
		
		//initialise the footer layout 
		int height = Math.abs(((317*ApplicationInfo.getScreenWidth(this))/720));
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) _pazzleTimeFooter.getLayoutParams();
		params.height = height;
		_pazzleTimeFooter.setLayoutParams(params);
		//add onclick event listener to the footer
		_pazzleTimeFooter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				debugTest();
			}
		});
		
		//get digital clock object
		digitalClock = (DigitalClock) findViewById(R.id.digitalClock);
		//get the data for set alarm
 		alaramDb = new AlaramDB(ShowAlaram.this);
		// The launching intent must carry an int extra named "requestCode". If the extras are
		// missing, this call throws.
		alaramData = alaramDb.getAlaram(getIntent().getExtras().getInt("requestCode"));
		alaramTimeText = (TextView) findViewById(R.id.alaramTimeText);
		setFooterTimer();
		_imagesLayout = (LinearLayout) findViewById(R.id.imagesLayout);
		// Playback starts here, before any puzzle is built. It depends on alaramData being loaded
		// on the line above.
		playAlaramSound(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//set header for this activity
		this.headerBtnImg = (ImageView) findViewById(R.id.btnImg);
		hederRemove = (ImageView) findViewById(R.id.remove);
		headerBtnImg.setVisibility(View.INVISIBLE);
		hederRemove.setVisibility(View.INVISIBLE);
		headerText = (TextView) findViewById(R.id.headerText); 
		headerText.setVisibility(View.VISIBLE);
		headerText.setText(getResources().getString(R.string.show_alaram_header_text));
		// The exit ad is requested at start-up, so it can be shown at once when stop or snooze is
		// pressed.
		setExitAd();
	}
	
	
	 /**
 	 * set the puzzle into the screen
 	 * This method contains the main function to convert a sample image into
 	 * pieces and display them in main layout in a format
 	 * 
 	 */
	private void setPuzzle(){
		 // The old grid is cleared first. When the snooze timer rebuilds the puzzle, new rows
		 // would otherwise be added under the old ones.
		 _imagesLayout.removeAllViews();
			 ArrayList<Integer> _bitmapImageList;
		     _bitmapImageList = new ArrayList<Integer>(); //contains list of bitmaps which should be displayed in alaram time
		     _bitmapImageList.add(R.drawable.pazzle01);
		     _bitmapImageList.add(R.drawable.pazzle02);
		     _bitmapImageList.add(R.drawable.pazzle03);
		     _bitmapImageList.add(R.drawable.pazzle04);
		     _bitmapImageList.add(R.drawable.pazzle05);
		 //set rows and columns of pieces
		 rows=3;
		 columns=3;
		 // Shuffling and then taking element 0 picks one of the five images at random.
		 Collections.shuffle(_bitmapImageList); // shuffle the bitmap list to display random image
		 int screenWidth = (int) (ApplicationInfo.getScreenWidth(this)-convertDpToPixel(20, this)); // get the screen width
		 // On API levels below 10, the target height is a fixed 200. Otherwise the screen width
		 // minus 20 dp, in dp, is passed as the height, because scaleDownBitmap reads only its
		 // height argument.
		 if(ApplicationInfo.currentapiVersion<Build.VERSION_CODES.GINGERBREAD_MR1){
		    _imageBitMap = decodeSampledBitmapFromResourceLowerVersion(getResources(), _bitmapImageList.get(0), 200, 200); // randomly select the sample images and decode the image form resoures and convert into bit map
		 }else{
		    _imageBitMap = decodeSampledBitmapFromResource(getResources(), _bitmapImageList.get(0), 200, (int) (screenWidth/getResources().getDisplayMetrics().density)); // randomly select the sample images and decode the image form resoures and convert into bit map
		 }
		 // The order matters. createBitmaps fills both piece lists, drawImage shuffles and lays
		 // out the tiles, and getAllChildImage indexes the tiles that were just added.
		 createBitmaps(_imageBitMap); //split the image into bitmaps
		 drawImage();  // draw the splited images into the screen
		 getAllChildImage(); //fetch all drawed child images
	}
	
	/**
	 * Set exit ad for puzzle
	 */
	private void setExitAd(){
		String pKey = getString(R.string.exit_dialog_sdk_key); 
		mBeadExit = Bead.createExitInstance(pKey);
		mBeadExit.setOnCancelClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling the exit ad closes this screen and the two tracked activities, then
				// returns to the alarm list.
				finish();
				if(ApplicationInfo.currentActivity!=null){  
					 ApplicationInfo.currentActivity.finish();
				 	 ApplicationInfo.currentActivity = null;
				}
			     if(ApplicationInfo.topActivity!=null){
				     ApplicationInfo.topActivity.finish();
				     ApplicationInfo.topActivity = null;
			     }
			     
 				Intent intent = new Intent(getApplicationContext(), AlaramListActivity.class);
 				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing list screen and closes anything above
 				// it.
 				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 				startActivity(intent);
 				ApplicationInfo.pendingOveriding(ShowAlaram.this);
			 
			}
		}); 
       
        mBeadExit.setOnFinishClickListener(new android.view.View.OnClickListener() {
            
			@Override
            public void onClick(View v)
            {
				if(ApplicationInfo.currentActivity!=null){
					ApplicationInfo.currentActivity.finish();
					ApplicationInfo.currentActivity = null;
				}
				
			     if(ApplicationInfo.topActivity!=null){
				     ApplicationInfo.topActivity.finish();
				     ApplicationInfo.topActivity = null;
			     }
			    finish();
			    ApplicationInfo.pendingOveriding(ShowAlaram.this);
           }
        });
        mBeadExit.requestAd(ShowAlaram.this);
	}
	
	
	/**
	 * This is Wrapper method, for rescaling the bitmap before decode
	 * It is used to rescale bitmap for android api version 10 and above
	 * 
	 * @param res         The  Resources object, to fetch all bitmap images from resource
	 * @param resId       The bitmap  resource ID
	 * @param reqWidth    The required width of resulting bitmap
	 * @param reqHeight   The required height of resulting bitmap 
	 * 
	 * @return bitmap image
	 */
	@SuppressLint("NewApi")
	public Bitmap decodeSampledBitmapFromResource( Resources res, int resId,int reqWidth, int reqHeight) {
		  
	        // First decode with inJustDecodeBounds=true to check dimensions
		    Log.i("bitmap value inside decodeSampledBitmapFromResource:::", "inside bitmap...");
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // The first decode only reads the bounds into options and produces no pixels. The
	        // value it returns is not used.
	        options.inJustDecodeBounds = true;
	        Log.i("bitmap value inside decodeSampledBitmapFromResource:::", "inside bitmap...");
	        BitmapFactory.decodeResource(res, resId, options);
	        options.inPurgeable = true; // To ensure next time,when you open a bitmap can be cleared
	        options.inInputShareable = true; // make the inpuShareable to true
	        // BitmapFactory treats an inSampleSize of 1 or less as 1, so the full-size image is
	        // decoded before it is scaled.
	        options.inSampleSize = 0;
	        options.inPreferQualityOverSpeed = true;
	        options.inTempStorage = new byte[16384];
	        options.inJustDecodeBounds = false;
	       return  scaleDownBitmap(BitmapFactory.decodeResource(res, resId, options), reqHeight, this);
	}
	
	/**
	 * This is Wrapper method, for rescaling the bitmap before decode for lower version than android
	 * version 10
	 * 
	 * @param res     The  Resources object, to fetch all bitmap images from resource
	 * @param resId   The bitmap  resource ID
	 * @param reqWidth  The required width of resulting bitmap
	 * @param reqHeight The required height of resulting bitmap
	 * 
	 * @return  bitmap image
	 */
	public Bitmap decodeSampledBitmapFromResourceLowerVersion( Resources res, int resId,int reqWidth, int reqHeight) {
		  
	        // First decode with inJustDecodeBounds=true to check dimensions
		    Log.i("bitmap value inside decodeSampledBitmapFromResource:::", "inside bitmap...");
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        Log.i("bitmap value inside decodeSampledBitmapFromResource:::", "inside bitmap...");
	        BitmapFactory.decodeResource(res, resId, options);
	        options.inSampleSize = 0;
	        options.inTempStorage = new byte[16384];
	        options.inJustDecodeBounds = false;
	       return  scaleDownBitmap(BitmapFactory.decodeResource(res, resId, options), reqHeight, this);
		
	}
	
	
	/**
	 * This is Wrapper method, which scale down the image height
	 * It just calculate percentage of width for the given height
	 * assume like this 
	 *        width     height
	 *        720        800
	 *        X          80
	 *        
	 * So to calculate required width a equation form like this
	 *    width_of_bitmap*height_required/height_of_bimtap
	 *    
	 *    calculate required width 
	 *       720*80/800=72
	 * 
	 * @param photo
	 * @param newHeight
	 * @param context
	 * 
	 * @return bitmap
	 */
	public Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {

	    final float densityMultiplier = context.getResources().getDisplayMetrics().density;        

	    // The requested height is in dp. Example: newHeight 200 at density 2 gives h = 400. For an
	    // 800x600 source, w = 400 * 800 / 600 = 533.
	    int h= (int) (newHeight*densityMultiplier);
	    int w= (int) (h * photo.getWidth()/((double) photo.getHeight()));

	    // The width follows the source's aspect ratio, so only the height is fixed.
	    return Bitmap.createScaledBitmap(photo, w, h, true);
	}
	
	/**
	 * Main function to create bitmaps from a big bitmap.
	 * 
	 * @param source The Bitmap from which we create smaller Bitmaps.
	 * @return Array of Bitmaps that we've created from the big one.
	 */
	public Bitmap[] createBitmaps(Bitmap source) {
	    	Bitmap[] bmp = new Bitmap[rows * columns];
	    	Map<String, Object> _realSplitImagesMap;
	    	Map<String, Object> _suffleSplitImagesMap;
	    	_realImageList = new ArrayList<Map<String,Object>>();
	    	_suffleImageList = new ArrayList<Map<String,Object>>();
		    int k = 0;
	        int width = source.getWidth();
	        int height = source.getHeight();
		    for(int i=0; i<rows; i++) {
	            for(int j=0; j<columns; j++) {
	                // The slices use integer division, so a width that does not divide by 3 loses
	                // its remainder. Example: 533 wide gives three 177 px slices, and the last 2
	                // px are not used.
	                bmp[k] = Bitmap.createBitmap(
	                                source,
	                                width*j/columns,
	                                i*height/rows,
	                                width/columns,
	                                height/rows);
	                
	                // Both lists hold the same Bitmap objects. "position" is the piece's original
	                // index, i * columns + j, running from 0 to 8 in the 3x3 grid.
	                _realSplitImagesMap = new HashMap<String, Object>(); //contains list of real splitted images
	                _realSplitImagesMap.put("image", bmp[k]);  
	                _realSplitImagesMap.put("position", k);
	                _realImageList.add(_realSplitImagesMap);
	                
	                _suffleSplitImagesMap = new HashMap<String, Object>();  //contains list of suffled splitted images
	                _suffleSplitImagesMap.put("image", bmp[k]);
	                _suffleSplitImagesMap.put("position", k);
	                _suffleImageList.add(_suffleSplitImagesMap);
	                k++;
	            }
	        }
	    	return bmp;
	    } 
	 
	 /**
 	 * Draw the shuffled images layout.
 	 * It will get images from  Shuffle list  and draws into layout
 	 * 
 	 */
 	@SuppressLint("NewApi") private void drawImage(){
 		// The order is fully random and can come out already solved. No swap is needed to show the
 		// solved state in that case.
 		Collections.shuffle(_suffleImageList);
         int k = 1; // it is select the number of linear layout iteration like 1,2,3 
         int i;
         _layout = new LinearLayout(ShowAlaram.this);
         for( i=1; i<=_suffleImageList.size(); i++){
             ImageView _img = new ImageView(ShowAlaram.this); // create a object of image view
         	DisplayMetrics metrics = new DisplayMetrics(); // display metrics to calculate screen dimensions
         	getWindowManager().getDefaultDisplay().getMetrics(metrics); //get dimensions of deevice
         	// This is the same footer height formula as in getComponent. The tile area is sized to
         	// leave room for the footer.
         	int height = Math.abs(((317*ApplicationInfo.getScreenWidth(this))/720));
         	
         	/**
         	 * find the display screen width and high with system dpi
         	 * calculate image high like this 
         	 * height=(screenhigh-140dp-footer_h)/3 (3 is represent here number of rows into which the 
         	 *                                        image splited
         	 */
         	int screenHeight = (int) (metrics.heightPixels-convertDpToPixel(140, this)-height);//to get height of every rows
         	int screenWidth = (int) (metrics.widthPixels-convertDpToPixel(20, this)); //to get width of every columns
         	
         	/**
         	 * Calculate image height and width based upon rows and columnss
         	 */
         	int imageHeight = screenHeight/rows;
         	// Example: 720 px wide minus 40 px of margin leaves 680 px. With three columns, each
         	// tile is 226 px wide.
         	int imageWidth = screenWidth/columns;
         	Log.i("image height width set::::", imageHeight+" "+imageWidth);
         	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,
                     LinearLayout.LayoutParams.WRAP_CONTENT
                 );
             param.height = imageHeight;
             param.width = imageWidth;
             _img.setLayoutParams(param);
             _img.setImageBitmap((Bitmap)_suffleImageList.get(i-1).get("image"));
             _img.setAdjustViewBounds(true);
             _img.setScaleType(ScaleType.FIT_XY);
             _img.setBackgroundResource(R.drawable.imageborder); //its contains nineood bitmap to make round corner of image
             // The id is the tile's index in the shuffled list. swapList and
             // drawDiagonalImagesMatch use the id directly as a list index.
             _img.setId(i-1); // set image id
             
             /**
              * Check  currentals version, if deevice version is greater than 10 then it will
              * set both ontouchlistener and ondraglistener
              * otherwise only onclick listener
              */
             if(ApplicationInfo.currentapiVersion >Build.VERSION_CODES.GINGERBREAD_MR1)
             {	 
             /**
              * Add ontouch listener to substuted image
              */
             _img.setOnTouchListener(new OnTouchListener() {
				
				@SuppressLint("NewApi") 
				@Override
				public boolean onTouch(View imagView, MotionEvent event) {
					boolean bRet = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
			            ClipData data = ClipData.newPlainText("", "");
			            DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imagView);
			            // The dragged view is passed as local state, and onDrag reads it back with
			            // getLocalState.
			            imagView.startDrag(data, shadowBuilder, imagView, 0);
			            bRet = true;
			            _viewOnTouch = imagView;
			        }
			        return bRet;
				}
			});
             
             /**
              * Add ondrag listener to substituted image
              */
             _img.setOnDragListener(new OnDragListener() {
				
				@Override
				public boolean onDrag(View imgView, DragEvent event) {
					
	                final View dragView = (View) event.getLocalState();
					switch (event.getAction()) {
			        case DragEvent.ACTION_DRAG_STARTED:
			             break;
			        case DragEvent.ACTION_DRAG_ENTERED:
			        		// The source tile is hidden as soon as the drag enters any tile. It is
			        		// made visible again on drop or when the drag ends.
			        		_viewOnTouch.setVisibility(View.INVISIBLE);
			        		Log.i("number of time drag ACTION_DRAG_ENTERED called", "aaaaaaaaaaaaaaaaaa");
			        	break;
			        case DragEvent.ACTION_DRAG_ENDED:
			        	if(dropEventNotHandled(event)){
			        		Log.i("inside drop event not handeled", "false");
			        		_viewOnTouch.setVisibility(View.VISIBLE);
			        	}
			            break;
			        case DragEvent.ACTION_DROP:
			        	if(dropEventNotHandled(event)){
		     		       _viewOnTouch.setVisibility(View.VISIBLE); 
                           // A tile's parent is a row layout, and the row's parent is the grid.
                           // This check only accepts drops on tiles of the current puzzle grid.
                           LinearLayout matchLayout = (LinearLayout) imgView.getParent().getParent(); 
                           if(_imagesLayout==matchLayout){
				        	 if ((imgView != null)&&(dragView != null)&&(dragView.getId()!=imgView.getId())) {
				                // The two playGame calls are the first and second pick of one
				                // swap. They only pair up correctly while status is 0 before the
				                // drop.
				                playGame(dragView);
				                playGame(imgView);
				              }
                         }else{
				        		Log.i("inside match viewwww", "falseeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"); 
				        	}
			        	}else{
			        		Log.i("inside else of dropEventNot handeled", "qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
			        	}
			            break;
			        default:
			            break;
			        }
			        // Returning true for every action keeps this view receiving later drag events
			        // for the same drag, including the drop.
			        return true;
				}
			});
             }else{
            	 _img.setOnClickListener(new OnClickListener() {
     				public void onClick(View v) {
     					playGameLowerVersion(v);
     				}
             	});
               }
             _layout.addView(_img);
             // A new row starts after every `columns` tiles. In the 3x3 grid that is at i = 3, 6
             // and 9; after the ninth tile the spare empty layout is never added.
             if (i == (columns*k)) {
                 _imagesLayout.addView(_layout);
                 _layout = new LinearLayout(ShowAlaram.this);
                 Log.i("draw image add layouts value of i and k", i+"  "+k);
                 k = k+1;
             }
             
         }
        
    
     }
 	
 	/**
 	 * Convert dp to pixel for the requested context
 	 * 
 	 * @param dp
 	 * @param context
 	 * @return
 	 */
 	public static float convertDpToPixel(float dp, Context context) {
         Resources resources = context.getResources();
         DisplayMetrics metrics = resources.getDisplayMetrics();
         // Example: 20 dp at 320 dpi is 20 * 2 = 40 px.
         return dp * (metrics.densityDpi / 160f);
     }
 	
 	/**
 	 * This is called when click over image
 	 * 
 	 * @param _imgView 
 	 */
	private void playGameLowerVersion(View _imgView){
		/**check currents play status,it is initailized 0, and it increased by 1 in each turn till it is not equal to max(1)
 	     * In each itaeration it check the comparision of postion of clicked images, image 1 and image 2
 	     * if their position are not equal then only it will update their position into both the images
 	     * if it is equal the first image stays selected.
 	     */
		if(status==0){
			status++;
			_img = (ImageView)_imgView;
			Animation myFadeInAnimation = AnimationUtils.loadAnimation(ShowAlaram.this, R.anim.blink); 
			_img.startAnimation(myFadeInAnimation);
			_img.setBackgroundResource(R.drawable.imageborder);
			position1 = _imgView.getId();
			 
		}else if (status==1){
			status =0;
			swapCount=swapCount+1;
			try {
			    // This pause runs on the UI thread, so the screen is frozen for 200 ms between the
			    // second tap and the swap.
			    Thread.sleep(200);
			} catch (InterruptedException e) {
			    e.printStackTrace();
			}
			_img1 = (ImageView)_imgView;
			position2 = _imgView.getId();
			 // caluclation of wrong click position, like attemt to interchange the first position with 
		    //first position. So it will simply reject. and changes only in case of differnt position
			if(!(position1==position2)){
				swapImage(_img,_img1);
		        swapList(position1,position2);
		      }else{
		    	 // Tapping the same tile twice keeps it selected as the first pick, and the tap
		    	 // still counts in swapCount.
		    	 status=1;
		    }
		}
	}
	
	/**
	 * Its check weather droped event is handeled by the receved motion event or not.
	 * 
	 * @param dragEvent
	 * @return false if drop operation was handeled by the receiver
	 */
	@SuppressLint("NewApi")
	private boolean dropEventNotHandled(DragEvent dragEvent)
	{   
	    return !dragEvent.getResult();
	}
	
	/**
	 * Set tone to the device accoding to the alaram type settings
	 * 
	 */
	public void playAlaramSound(Context ct){
		 try {
			 // Type "0" plays the tone, "1" vibrates and "2" does both. Any other value does
			 // neither, and every exception is swallowed here.
			 if(alaramData.getType().equals("0")){
				 setPlayer(ct, alaramData.getTone());
		    }else if(alaramData.getType().equals("1")){
		    	  setVibration();
		    }else if(alaramData.getType().equals("2")){
		          setPlayer(ct, alaramData.getTone());
		          setVibration();
		    }
		  }catch(Exception e){}
	}

	
    /**
     * This method is used to show  alaram dialog box containing two propositions
     * one is for snooz which is used to snoz alaram
     * second is stop which will stop alaram
     * 
     * When snooz button will clicked then it wiill set the alaram again
     * after the snooz time.
     * 
     * When second option which is stop clicked then it will
     * if it was single time alaram or simple alaram then cancel the alaram
     * if it was weekly repeated days alaram 
     * it will reset alaram agin for nexdays
     */
    
	private void showAlaramOnOff(final Context c){
		// Stopping the timer here keeps the puzzle from reappearing while the dialog is open.
		if(countDownTimer!=null){
			countDownTimer.cancel();
		}
		final Dialog _dialog = new Dialog(ShowAlaram.this); //create a new dailog box
		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialog.setContentView(R.layout.alarm_snoz_stop_dialog);
		_dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog ignores back and outside touches, so only stop or snooze can close it.
		_dialog.setCancelable(false); // set the dialog box is cannot outofocus, the only button can be clicked
	    LinearLayout dialogMainLayout = (LinearLayout) _dialog.findViewById(R.id.dialogMainLayout); //get the main layout
	    LinearLayout  bootomAd = (LinearLayout) _dialog.findViewById(R.id.bottomAd); //get bottom advertisement
	    ImageView _imgStop = (ImageView) _dialog.findViewById(R.id.dialogButtonYes);
	    _imgStop.setImageResource(R.drawable.stop);
	    _imgStop.setBackgroundResource(0);
	    
	    ImageView _imgSnooz = (ImageView) _dialog.findViewById(R.id.dialogButtonCancel);
	    _imgSnooz.setImageResource(R.drawable.snooze);
	    _imgSnooz.setBackgroundResource(0);
	    
	    /**
	     * calculate the dialog button's width and hight for all devices
	     */
	    int buttonWidth = (34*ApplicationInfo.getScreenWidth(this))/100;
	    int buttonHeight = Math.abs(((82*buttonWidth)/244));
	    android.widget.LinearLayout.LayoutParams paramsStop = (android.widget.LinearLayout.LayoutParams) _imgStop.getLayoutParams();
	    paramsStop.width = buttonWidth;
	    paramsStop.height = buttonHeight;
	    _imgStop.setLayoutParams(paramsStop);
	    
	    android.widget.LinearLayout.LayoutParams paramsCancel = (android.widget.LinearLayout.LayoutParams) _imgSnooz.getLayoutParams();
	    paramsCancel.width = buttonWidth;
	    paramsCancel.height = buttonHeight;
	    
	    /**
	     * calculate the main window  width and hight for all devices
	     */
	    int layOutWidth = (92*ApplicationInfo.getScreenWidth(this))/100;
		int layoutHeight = Math.abs(((445*layOutWidth)/664));
	    android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dialogMainLayout.getLayoutParams();
	    params.height = layoutHeight;
	    params.width = layOutWidth;
	    params.gravity = Gravity.CENTER;
	    dialogMainLayout.setLayoutParams(params);
	    
	    /**
	     * Set the advertisement window for all deevices window
	     */
	    android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) bootomAd.getLayoutParams();
	    // The ad strip is kept 10 px narrower than the dialog body.
	    params1.width = params.width-10;
	    bootomAd.setLayoutParams(params1);
	    
	    TextView text = (TextView)_dialog.findViewById(R.id.dialogText);
	    text.setText(getResources().getString(R.string.top_page_header_text));
	    
	    // Snooze is offered only when snooze is enabled for this alarm.
	    if(alaramData.isSnozeOnOffStatus()){
	    	_imgSnooz.setVisibility(View.VISIBLE);
	    }else{
	    	_imgSnooz.setVisibility(View.GONE);
	    }
	    
	     /** 
	      * When stop button clicked 
	      * the media tone, which was started previously will be stoped
	      * and if it is a simple single time alaram it will just cancel
	      * and if it is the alaram and we set it to be repeated in sevaralt
	      * week days it will set alaram again for nex set time.
	      */
	    _imgStop.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
			     // Stopping, releasing and then nulling the player makes the later checks, and
			     // onDestroy, skip it safely.
			     if(mMediaPlayer!=null){
				    	 mMediaPlayer.stop();
				    	 mMediaPlayer.release();
				    	 mMediaPlayer=null;
			     }
				 
				 if(vibration!=null){
					    vibration.cancel();
					 	vibration=null;
				    }
			     
				// A one-time alarm is cancelled and marked off. A weekly alarm is rescheduled for
				// its next chosen day. Both paths store -2 as the snooze repeat.
				if(!alaramData.isWeeklyAlaramOnOffStatus()){
					  CancelAlarm(c, alaramData.getId());
					  alaramDb.updateAlaramOnOffStatus(alaramData.getId(), "false");
					  alaramDb.updateAlaramSnoozRepeat(alaramData.getId(), -2);
				 }else{
					  setAlaramNext(c, alaramData);
					  alaramDb.updateAlaramSnoozRepeat(alaramData.getId(), -2);
				}
		        // The wake lock is released before the ad is shown and the dialog is dismissed.
		        WakeLocker.release();
				mBeadExit.showAd(ShowAlaram.this);
				_dialog.dismiss();
			}
		 });
		
	     /**
		  * When snooz clicked
		  * stop all media tone or vibration
		  * and set snozStatus true, and set alaram 
		  * on little delay time
		  * 
		  */
	    _imgSnooz.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				 if(mMediaPlayer!=null){
				    	 mMediaPlayer.stop();
				    	 mMediaPlayer.release();
				    	 mMediaPlayer=null;
				    }
				 
				 if(vibration!=null){
					    vibration.cancel();
					 	vibration=null;
				  }
				 snozStatus = true;
				 // The alarm is rescheduled from the current time, not from the original alarm
				 // time.
				 setAlaramSnozing(c);
		         WakeLocker.release();
			     mBeadExit.showAd(ShowAlaram.this);
		         _dialog.dismiss();
			}
		 });
	     
		 _dialog.show();
	}
	
	/**
	 * When we click one images on by and the onther one
	 * then this methd is called
	 * 
	 * @param _imgView
	 */
	private void playGame(View _imgView){
		/**check current play status,it is initailized 0, and it increased by 1 in each turn till it is not equal to max(1)
	     * In each itaeration it check the comparision of postion of clicked images, image 1 and image 2
	     * if their position are not equal then only it will update their position into both the images
	     */
		if(status==0){
			status++;
			_img = (ImageView)_imgView;
			_img.setBackgroundResource(R.drawable.imageborder);
			position1 = _imgView.getId();
		}else if (status==1){
			status =0;
			swapCount=swapCount+1;
			_img1 = (ImageView)_imgView;
			position2 = _imgView.getId();
			 // caluclation of wrong click position, like attemt to interchange the first position with 
		    //first position. So it will simply reject. and changes only in case of differnt position
			if(!(position1==position2)){
				swapImage(_img,_img1); //interchange position for clicked images
				Log.i("position1:::position2", " "+position1+":::::"+position2);
		       swapList(position1,position2); //swaping position of shuffled list array so that check the matching of array
		    }
		}
	}
	
	/**
	 * Replace the images when the  clicked image have different position than the other one
	 * 
	 * @param _img     first image
	 * @param _img1    second image
	 */
	private void swapImage(ImageView _img,ImageView _img1){
		_img.clearAnimation();
		// The casts need each tile to hold a BitmapDrawable. setImageBitmap in drawImage provides
		// one.
		BitmapDrawable  drawable = (BitmapDrawable) _img.getDrawable();
		BitmapDrawable  drawable1 = (BitmapDrawable) _img1.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		Bitmap bitmap1 = drawable1.getBitmap();
		_img1.setImageBitmap(bitmap);
		_img1.setBackgroundResource(R.drawable.imageborder);
		_img.setImageBitmap(bitmap1);
		_img.setBackgroundResource(R.drawable.imageborder);
	}
	
	/**
	 * Swap the image array list position
	 * Here when array list position is swaped then all the parametes calculated for drawa matches 
	 * will be handeled here
	 * the main funtion of this method is to check ithe position of image matches its original position or not
	 * it calls method which help to calculate their matching
	 * 
	 * @param position
	 * @param position1
	 */
	private void swapList(int position,int position1){
		Log.i("before swap _suffleImageList position 1,2 val", " "+_suffleImageList.get(position).get("position")+":::"+_suffleImageList.get(position1).get("position"));
		 	// The list index equals the id of the view in that slot, set in drawImage. Swapping
		 	// the entries keeps the list in the same order as the tiles on screen.
		 	Map<String, Object> temp = _suffleImageList.get(position);
		 	_suffleImageList.set(position, _suffleImageList.get(position1));
	 		_suffleImageList.set(position1, temp);
	 		Log.i("after swap _suffleImageList position 1,2 val", " "+_suffleImageList.get(position).get("position")+":::"+_suffleImageList.get(position1).get("position"));
	 		//draw diagonal matches image
	 		drawDiagonalImagesMatch(_suffleImageList,position1);
	 		drawDiagonalImagesMatch(_suffleImageList,position);
	 		// The counter starts at 1, so the puzzle counts as solved only when all nine slots
	 		// match. The loop stops at the first slot that does not match.
	 		int counter=1;
	 		int  realPostion;
	 	 	int sufflePosition;
	 	 	/**
	 	 	 * If the real postion of the image and its suffle  postion is equal then 
	 	 	 * increse the count by 1, so that if the counr become equal to the gaeImageslist size 
	 	 	 * puzzle completed successfully else do not do anything
	 	 	 */
	 	 	for(int i=0;i<_realImageList.size();i++){
		 	 	 realPostion = (Integer) _realImageList.get(i).get("position");
		 	 	 sufflePosition = (Integer) _suffleImageList.get(i).get("position");
		 	 	  Log.i("realPostion::sufflePosition", " "+realPostion+" "+sufflePosition);
			 	 	  if((realPostion==sufflePosition)){
			 	 		 counter+=1;
			 	 	  }else{
			 	 		   break;
			 	 	  }
	 	         }
	 	 	   
	 	 	// Completion goes through the handler, which stops the tone and opens the stop/snooze
	 	 	// dialog.
	 	 	if(counter==_realImageList.size()+1){
	 	 			Message msg = new Message();
				 	msg.what = GAME_COMPLETE_STATUS;
				 	handler.sendMessage(msg);
	 	     }
	}
	
	/**
	 * This method simply take indexed position as parameter ans swaped list
	 * and give hit if matched by backgound color
	 * 
	 * It will simple calculate right,left,top and bottom index of passed postion 
	 * 
	 * @param _shuffleList
	 * @param position
	 */
	private void drawDiagonalImagesMatch(ArrayList<Map<String, Object>> _shuffleList,int position){
	 
		
			 // These neighbour indexes can fall outside the grid or wrap into another row. The
			 // branches below decide which of them get read. Example in the 3x3 grid: position 4
			 // gives top 1, left 3, right 5, bottom 7.
			 int top = position-columns;
			 int left = position-1;
			 int right = position+1;
			 int bottom = position+columns;
			 int tempPositionRight;
			 int tempPositionLeft;
			 int tempPositionBotoom;
			 int tempPositionTop = 0;
			 int realPosition =  (Integer) _realImageList.get(position).get("position");
			 int comparePosition = (Integer)_shuffleList.get(position).get("position");
			 Log.i("right left top bottom ",""+right+" "+left+" "+top+" "+bottom);
			 Log.i("position ", position+"");
			 Log.i("realPosition ", realPosition+"");
			 Log.i("comparePosition ", comparePosition+"");
			 // A tile is marked, with the imageborderremove background, when the piece now in its
			 // slot is the piece that belongs there. Each neighbour below is marked by the same
			 // rule, checked for its own slot.
			 if(realPosition==comparePosition){
				  Log.i("match the position:::", "matcheddddddddddddddddd");
				  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
			 }
			 
			 // matched only in midium position
			 if((position>0)&&(position!=(rows*columns)-columns)&&(position!=columns-1)&&(position!=(rows*columns)-1)&&(((position-columns)%columns)!=0)&&(((position-rows)%columns)!=0)&&(position>columns-1)&&(position<((columns*(rows-1))))){
				 if(right>=0){ 
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside medium position right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  } 
				 }
				 
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside medium position left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside medium position top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					 }
				 }
				 
				 if(bottom>=0){
					  tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside medium position bottom", tempPositionBotoom+" "+bottom);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
			 }else if(position==0){ //for 0th position
				 if(right>=0){
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside positon 0 right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  } 
				 }
				 
				 if(bottom>=0){
					  tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside positon 0 bottom", tempPositionBotoom+" "+bottom);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
			 }else if(position==(rows*columns)-columns){  //for left 0th position of last row
				 if(right>=0){
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside left cornerbottom right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  } 
				 }
				 
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside left corner bottom top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					 }
				 }
			 }else if(position==columns-1){ // for right most position of first row
				
				
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside right most corner top left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				}
				
				if(bottom>=0){
					  tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside right most corner top bottom", tempPositionTop+" "+top);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				}
				
				
				
			 }else if(position==((rows*columns)-1)){ // for last position
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside right most corner bottom left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside right most corner bottom top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					      _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					 }
				}
				 
			 }else if(((position-columns)%columns)==0){ // matching at left column middle
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside left column middle top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 if(right>=0){
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside left column middle right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  } 
				 }
				 if(bottom>=0){
					 tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside left column middle top", tempPositionTop+" "+top);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
			 }else if((position<(columns*(rows-1)))&&(((position-rows)%columns)==0)){ //matching at right column middle
				
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside right column middle top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					 }
				 }
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside right column middle left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 if(bottom>=0){
					 tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside right column middle top", tempPositionBotoom+" "+bottom);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 
			 }else if(position<(columns-1)){  //matching on the 0th rows
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside top row left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 if(right>=0){
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside top row right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 if(bottom>=0){
					  tempPositionBotoom = (Integer) _shuffleList.get(bottom).get("position");
					  Log.i("inside top row bottom", tempPositionBotoom+" "+bottom);
					  if(tempPositionBotoom==bottom){
						  Log.i("inside bottom match", bottom+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
						   _listOfImageViews.get(bottom).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
			 }else if(position>(columns*(rows-1))){
				 Log.i("inside bottom row::::::" , position+"");
				 if(left>=0){
					  tempPositionLeft = (Integer) _shuffleList.get(left).get("position");
					  Log.i("inside bottom row left", tempPositionLeft+" "+left);
					  if(tempPositionLeft==left){
						  Log.i("inside left match", left+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(left).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 if(right>=0){
					  tempPositionRight = (Integer) _shuffleList.get(right).get("position");
					  Log.i("inside bottom row right", tempPositionRight+" "+right);
					  if(tempPositionRight==right){
						  Log.i("inside right match", right+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(right).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
				 
				 if(top>=0){
					  tempPositionTop = (Integer) _shuffleList.get(top).get("position");
					  Log.i("inside bottom row top", tempPositionTop+" "+top);
					  if(tempPositionTop==top){
						  Log.i("inside top match", top+"");
						 if(realPosition==comparePosition){
							  _listOfImageViews.get(position).setBackgroundResource(R.drawable.imageborderremove);
						 }
					   _listOfImageViews.get(top).setBackgroundResource(R.drawable.imageborderremove);
					  }
				 }
			     }
	 }
	
	/**
	 * Fetch split array layouts one by one and than fetch eachnildren images
	 * 
	 * Simple way to fetc child for 2 dimentional array methods:
	 * get parent layout
	 * got child images
	 * and perform operations with it
	 * 
	 */
	private void getAllChildImage(){
		// Tiles are collected row by row, left to right. So the index in _listOfImageViews equals
		// each view's id and its index in _suffleImageList.
		_listOfImageViews = new  ArrayList<ImageView>();
		int childcount = _imagesLayout.getChildCount();
		Log.i("Main layout child count::", childcount+"");
		for(int i=0;i<childcount;i++){
			LinearLayout layout = (LinearLayout) _imagesLayout.getChildAt(i);
			Log.i("layout child::", layout.getChildCount()+"");
			for(int j=0;j<layout.getChildCount();j++){
				_listOfImageViews.add((ImageView) layout.getChildAt(j));
			}
		}
	}
	/**
	 * This will cancel the alaram with the given request code.
	 * 
	 * @param context
	 * @param requestCode
	 */
	public void CancelAlarm(Context context,int requestCode) {
	        Intent intent = new Intent(context, Alarm.class);
	        // The alarm is found by matching this request code and an intent for Alarm.
	        // FLAG_CANCEL_CURRENT cancels the existing PendingIntent before AlarmManager is told
	        // to drop it.
	        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
	                PendingIntent.FLAG_CANCEL_CURRENT);
	        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	        alarmManager.cancel(sender);
	}
	
	/**
	 * Plays desired music.
	 * 
	 * @param context
	 * @param resouceName uri of the tone
	 */
	public void setPlayer(Context context,String resouceName) {
		try{
	         Uri alert = Uri.parse(resouceName);
	         mMediaPlayer = new MediaPlayer();
             mMediaPlayer.setDataSource(context, alert);
             final AudioManager audioManager = (AudioManager) context
                                     .getSystemService(Context.AUDIO_SERVICE);
             // Nothing plays when the alarm stream volume is 0. In that case the player is created
             // but never prepared.
             if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            	 mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            	 // Looping keeps the tone going until it is stopped in a dialog button, the
            	 // handler or onDestroy.
            	 mMediaPlayer.setLooping(true);
            	 // Calculate the log volume so that the appearance of volume change is linear in log scale
            	 float log1=(float)(Math.log(Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)-alaramData.getSound()))/Math.log(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)));
            	 float log10=1-log1;
            	 mMediaPlayer.setVolume(log10, log10);
                 mMediaPlayer.prepare();
                 mMediaPlayer.start();
             } 
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	    
	/**
		 * Starts phone vibration.
		 */
	public void setVibration(){
			  vibration = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		      // The pattern is: start at once, vibrate 200 ms, pause 500 ms. A repeat index of 0
		      // loops it until cancel.
		      long[] pattern = {0, 200, 500};
		      vibration.vibrate(pattern, 0);
	}
	
	/**
	 * After press on stop button on the dialog box
	 * If the alaram was set for several weeks day
	 * then it will automatically set again for the next day 
	 * with the previous defined select weeks day
	 *  
	 * @param c
	 * @param alaramData the alarm to set again
	 */
	private void setAlaramNext(Context c, AlaramData alaramData){
		 Alarm alaram = new Alarm();
		 // The stored time must be "hour:minute". Otherwise the split or the parse throws.
		 int hour = Integer.parseInt(alaramData.getTime().split(":")[0]);
		 int minute = Integer.parseInt(alaramData.getTime().split(":")[1]);
		 int repeatTime = Integer.parseInt(alaramData.getSnozeDuration());
		 int nearestDay = getNearestDay(alaramData.getRepeatDays());
		 Date date = new Date();
		 // Date.getDay counts Sunday as 0 through Saturday as 6. The repeat days are compared in
		 // that numbering.
		 int  day =  date.getDay();
		 int realNearstDay =  getNearestDay(alaramData.getRepeatDays(),nearestDay);
		 CancelAlarm(c, alaramData.getId());
		 // If today is not a repeat day, the alarm is set for the nearest coming day. Otherwise
		 // the next repeat day after today is used, or the same day a week later when only one day
		 // repeats.
		 if(day!=nearestDay){
			 // Adding 1 converts the 0-based Date day to Calendar.DAY_OF_WEEK, where Sunday is 1.
			 alaram.SetAlarm(c, alaramData.getId(), hour, minute, repeatTime,nearestDay, getNextDayDate(nearestDay+1));
		 }else{
				if(realNearstDay==nearestDay){
				    alaram.SetAlarm(c, alaramData.getId(), hour, minute, repeatTime,nearestDay, getNextWeekSameDate());
				 }else{
				   alaram.SetAlarm(c, alaramData.getId(), hour, minute, repeatTime,realNearstDay, getNextDayDate(realNearstDay+1));
			     }
		}
	}
	
	/**
	 * This mehtod will set the alaram again after the snoz time,
	 * counted from the current time
	 * 
	 * @param c
	 */
	private void setAlaramSnozing(Context c){
		 Alarm alaram = new Alarm();
		 int repeatTime = Integer.parseInt(alaramData.getSnozeDuration());
		 Date date = new Date();
		 int  day =  date.getDay();
		 // The minute is the current minute plus the snooze length and can go past 59. For
		 // example, 58 plus 5 is passed as 63.
		 alaram.setSnozAlarm(c, alaramData.getId(), date.getHours(), date.getMinutes()+repeatTime, repeatTime, day,date);
		 
	}
	
	/**
	 * Find nearest date from the given selected week days and current day
	 *  
	 * If the current day is one of the repeated days it is returned,
	 * otherwise the following days are checked one by one
	 * 
	 */
	private int getNearestDay(String repeatdays){
		Date date = new Date();
		int day=0;
		int currentday=date.getDay();
		// Repeat days are stored as a string of day digits, so contains checks for a single digit.
		if(repeatdays.contains(currentday+"")){
			day = currentday;
		}else{
    		// At most six further days are tried, wrapping past the end of the week. If none of
    		// them is in the string, the method returns 0.
    		for(int i=0;i<6;i++){
				currentday=(currentday+1)%7;
				if(repeatdays.contains(currentday+"")){
					day = currentday;
		    		break;
		    	}
			}
	    }
		return day;
	}
	
	/**
	 * This method is used to find next available date, which is egual to the
	 * passed day value as parameter
	 * 
	 * @param day
	 * 
	 * @return Date
	 */
	private Date getNextDayDate(int day){
		   Calendar calendar = Calendar.getInstance();
		   int today_date = calendar.get(Calendar.DAY_OF_WEEK);
		    if (today_date != day) {
		        // add days to current date
		        calendar.add(Calendar.DAY_OF_YEAR, (7-today_date+day)%7);
		    }
		  Date date = calendar.getTime();
		  System.out.println("date year:::"+date.getYear());
		  System.out.println("date month:::"+date.getMonth());
		  System.out.println("date day:::"+date.getDate());
		 return date;
	}
	
	/**
	 *  This method is used next week date,it will return a date agter 7 days from the curent day
	 * 
	 * @return Date
	 */
	private Date getNextWeekSameDate(){
		final Calendar originalDate = Calendar.getInstance();
		System.out.println("The original date is : " + originalDate.getTime());
        // Cloning leaves originalDate unchanged, so both times can be logged.
        final Calendar nextWeekDate = (Calendar) originalDate.clone();  
        nextWeekDate.add(Calendar.WEEK_OF_YEAR, 1);  
        System.out.println("The next week date is: " + nextWeekDate.getTime());
     return nextWeekDate.getTime();
	}
	
	/**
	 * Find nearest date from the given selected week days and next passed current day
	 * 
	 * using repeated days and input curDay this will calculate the nearest day from the defined days
	 * by iterating next days of curday
	 * 
	 * If only one day is repeated, the passed day is returned
	 * 
	 */
	private int getNearestDay(String repeatdays,int curDay){
		int day=0;
		int currentday=curDay;
		// A one-character string means a single repeat day, so the passed day is returned as it
		// is.
		if(!(repeatdays.length()==1)){
		  currentday=currentday+1;
		  for(int i=0;i<6;i++){
				if(currentday==7){
					currentday=0;
				}
				if(repeatdays.contains(currentday+"")){
					day = currentday;
		    		break;
		    	}
				currentday=currentday+1;
		   }
		}else{
			day = currentday;
		}
		return day;
	}
	
	/**
	 * Checks which activity of the application is at the top of the running tasks
	 */
	private void findActivityInBackground(){
		final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		final List<RunningTaskInfo> recentTaskInfos = activityManager.getRunningTasks(10);
	    final Iterator<RunningTaskInfo> i = recentTaskInfos.iterator();
	    while (i.hasNext()) {
	    	RunningTaskInfo task = i.next();
	     	if (task.topActivity.getClassName().equals(AlaramListActivity.class.getName())) {
	     		Toast.makeText(getApplicationContext(), "inside AlaramListActivityyy", Toast.LENGTH_LONG).show();
	            Log.i("activity", "This is last activity in the stack");
	        }else if(task.topActivity.getClassName().equals(AlaramSetActivity.class.getName())){
	        	Toast.makeText(getApplicationContext(), "inside AlaramSetActivity", Toast.LENGTH_LONG).show();
	        }else if (task.topActivity.getClassName().equals(AlaramDeleteActivity.class.getName())) {
	        	Toast.makeText(getApplicationContext(), "inside AlaramDeleteActivity", Toast.LENGTH_LONG).show();
	        }
	    }
	}
	
	/**
	 * For just debug purpose to hit the show alarm dialog box
	 * Simply it will call when we click over footer layout ten 
	 * times
	 */
	private void debugTest(){
		// Ten taps on the footer show the solved image and open the dialog without solving the
		// puzzle.
		tapCountDebug=tapCountDebug+1;
		if(tapCountDebug==10){
			for(int i=0;i<_listOfImageViews.size();i++){
				_listOfImageViews.get(i).setImageBitmap((Bitmap)_realImageList.get(i).get("image"));
				_listOfImageViews.get(i).setBackgroundResource(R.drawable.imageborderremove);
			}
			showAlaramOnOff(ShowAlaram.this);
			
		}
	}
	
	/**
	 * When back key is pressed 
	 * nothing will happen
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * On destory of this activity
	 * All media playears or vibration will be stoped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mBeadExit is created in getComponent during onCreate, so this call expects onCreate to
		// have finished.
		mBeadExit.endAd();
		// the snooze timer would go on building puzzles for a closed screen
		if(countDownTimer!=null){
			countDownTimer.cancel();
		}
		if(mMediaPlayer!=null){
	    	 mMediaPlayer.stop();
	    	 mMediaPlayer.release();
	    	 mMediaPlayer=null;
		}
		 
		if(vibration!=null){
		    vibration.cancel();
		 	vibration=null;
		}
		
		// The source bitmap is recycled here. The piece bitmaps cut from it are separate objects
		// and are not recycled.
		if(_imageBitMap!=null){
			_imageBitMap.recycle();
			_imageBitMap = null;
			System.gc();
		}
	}
	
	/**
	 * Used to recive new intent or new object of the activity if activity already running in backgroud
	 * 
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		alaramDb = new AlaramDB(ShowAlaram.this);
		// This local variable hides the field, so the alarm shown on screen keeps its original
		// data.
		AlaramData alaramData = alaramDb.getAlaram(intent.getExtras().getInt("requestCode"));
	    // A new alarm arriving while this screen is open is handled as if stop were pressed. It is
	    // cancelled or rescheduled without showing a puzzle.
	    if(!alaramData.isWeeklyAlaramOnOffStatus()){
	    	CancelAlarm(this, alaramData.getId());
			alaramDb.updateAlaramOnOffStatus(alaramData.getId(), "false");
			alaramDb.updateAlaramSnoozRepeat(alaramData.getId(), -2);
        }else{
			setAlaramNext(this, alaramData);
			alaramDb.updateAlaramSnoozRepeat(alaramData.getId(), -2);
        }
	}
	
	/**
	 * Called when the activity comes to the foreground 
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Called when the activity is starting.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Called when the activity Stop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	/**
	 * Handler called when the puzzle is completed,
	 * stops the tone and shows the stop/snooz dialog
	 *
	 */
    Handler handler = new Handler()
    {
	    @Override
	    public void handleMessage(Message msg) {
	         switch (msg.what) {
	             case GAME_COMPLETE_STATUS: 
	            	 if(mMediaPlayer!=null){
	            	    	 mMediaPlayer.stop();
	            	    	 mMediaPlayer.release();
	            	    	 mMediaPlayer=null;
	             	  }
	            	 
	            	 if(vibration!=null){
	     			    vibration.cancel();
	     			 	vibration=null;
	     		     }
	            	 // The tone is stopped before the dialog is shown, so the dialog appears in
	            	 // silence.
	            	 showAlaramOnOff(ShowAlaram.this);
	            	 break;
	        }    
	   }
    };
}
