/*
 * Runs the game's main menu. onCreate loads saved progress from the "User_Date" preferences, sizes
 * every panel from the screen dimensions, wires the click and touch handlers, and starts worker
 * threads that fetch coin-pack prices and the top-score list, and that post the high score when a
 * Facebook id is stored. One ViewFlipper switches panels by child index: 0 menu, 1 sound, 2 info,
 * 3 how to play, 4 scores, 5 coin packs, 6 know yaks, 7 bike. A gesture listener pages the nested
 * how-to-play and know-yaks flippers. Each purchase row owns an IabHelper that launches a
 * purchase, queries inventory, consumes the item and credits "hitCount", which is shown as coins
 * at hitCount/5.
 */
package com.brarilia.yakrugamev2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.brarilia.yakrugamev2.IabHelper.OnConsumeFinishedListener;
import com.brarilia.yakrugamev2.IabHelper.OnIabPurchaseFinishedListener;
import com.brarilia.yakrugamev2.common.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main menu of the app: entry to the game, sound settings, app info, how to play,
 * knowing the yaks, top scores, sharing on Facebook and in-app purchases.
 */
public class LandingPage extends Activity implements ServiceConnection{

	private static final String TAG = "com.brarilia.yakrugamev2";
	private RelativeLayout rlmain,rlinfo,rlvol,rlTopscores,rlpurchase,rlpurchasebike;
	private LinearLayout ll,llmain, llbtns,ll_list,llslider,llknowyaksslider,llyakKarma,llyakKuttu,llyakXuxu,llyakDwangre,llyakBubu,llyakBlack,llHowtoyaks,llHowtolevels,llHowtobikeparts,llHowtobrag,llHowtoheadstart,llHowtosave,llHowtoremember,llHowtoterrain,llHowtoplayPlayerselection,llHowtobuycoins,llHowtobuybike,llplayerChimi,llplayerSonam,llbuycoin,llpurchaseouter,llpurchasebtns,llbuybike,llpurchaseouterbike,llpurchasebikesbtns,llpurchasebikeImage,ll1000coins,ll3000coins,ll6000coins,ll15000coins,llbike15000coins,llbike15000coins2;
	private ImageView imgsound,imgplay,imginfo,imgscoreboard,imgfb,imghelp,imgcrossvol,imgcrossinfo,imgcrosstopscores,imgcrosspurchase,imginapp,imgbrag,imgknowyaks,imgcrossknowyakssonam,imgcrosspurchasebike,ivimgbuycoinsbike;
	private TextView txthighscore,txtposition,txtpicture,txtname,txtscore,txtcoins,txtscoreboard,txtvolmain,txtbgvol,txtfxvol,txtinfomain,txtappinfo,txt1000coinsprice,txt3000coinsprice,txt6000coinsprice,txt15000coinsprice,txt1000coins,txt3000coins,txt6000coins,txt15000coins,txtcoinspurchase,txtbikecoins,txtbikecoins2,txtbikecoinsprice,txtbikecoinsprice2,txtcoinspurchasebike,txtyourcoinspurchasebike;
	/**
	 * Page-indicator dots. slider1 to slider11 track the eleven how-to-play pages and
	 * knowyaksslider1 to knowyaksslider8 track the eight know-yaks pages. The current page's dot
	 * gets a highlight color and the others get the theme color; onCreate, the touch handlers and
	 * onFling keep them in step.
	 */
	private View slider1,slider2,slider3,slider4,slider5,slider6,slider7,slider8,slider9,slider10,slider11,knowyaksslider1,knowyaksslider2,knowyaksslider3,knowyaksslider4,knowyaksslider5,knowyaksslider6,knowyaksslider7,knowyaksslider8,viewvol1,viewvol2;
	private ImageView imgcrossmain,ivcrosshowtoplay,imgbgvol,imgfxvol,ivbuycoins,ivbuybikes;
	/**
	 * Built in onCreate from gestureListener. onTouchEvent feeds it every touch that reaches the
	 * activity, and its onFling pages both nested flippers.
	 */
	private GestureDetector detector;
	ListView lv_top;
	private ViewFlipper viewflipper,viewflipper_knowyaks,viewflipper_howtoplay;
	/**
	 * Screen size in pixels, read once in onCreate. Almost every width, height, margin and padding
	 * set in onCreate is a fraction of these two values.
	 */
	private int defaultheight,defaultwidth,displayheight,displaywidth;
	private String yourPosition,coin1,coin2,coin3,coin4;
	/**
	 * Parallel arrays filled on the loadCoinPacks worker thread, one slot per pack in the server's
	 * "coins" array. inAppPut then reads slots 0 to 3 on the UI thread.
	 */
	private String[] coinsValue,coinsPrice;
	private String coinPrice1,coinPrice2,coinPrice3,coinPrice4;
	/**
	 * Static handle to the current menu activity, assigned in onCreate. The Facebook-missing
	 * branches use it as the context for their toasts.
	 */
	private static Activity con;
	/**
	 * Handle to the "User_Date" preference file. It holds hitCount, HighScore, totalcoins (a
	 * string), the bike flags, the Facebook profile and the sound flags. Several methods fetch it
	 * again, but every fetch opens the same file.
	 */
	private SharedPreferences dataPref;
	/**
	 * Written by loadTopScores on a worker thread and handed to the list adapter by populate on
	 * the UI thread. populate must run after the fetch finishes, which runOnUiThread guarantees.
	 */
	ArrayList<RowScores> scoreRows;
	CustomListViewAdapter adapter;
	/**
	 * isfirstlaunch comes from the "FirstLaunch" key. knowyaksflag is set true when the know-yaks
	 * panel opens and false on sound or help touches. onFling recolors the know-yaks dots and
	 * plays yak sounds only while it is true.
	 */
	private boolean isfirstlaunch,knowyaksflag;
	Typeface txttypeface;
	/**
	 * Publish permission list that requestPermissions passes to the active Facebook session.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	
	
	private WeakReference<LandingPage> mainActivityWeakRef;
	/**
	 * One dialog shared by the purchase clicks and the scoreboard wait in onCreate. Each new click
	 * replaces the reference. Setup success dismisses it, and so does populate in the menuclick
	 * "no" case.
	 */
	private ProgressDialog pDialog;
	/**
	 * scores holds the last "score" array parsed by loadTopScores.
	 */
	JSONArray scores = null,self=null;
	/**
	 * Set true by populate once the top-score adapter is installed.
	 */
	private boolean flag;
	/**
	 * Set true inside the Facebook login callback. onResume then recreates and starts the looping
	 * menu music instead of restarting the splash music service, and resets the flag to false.
	 */
	private boolean backFromFacebook=false;
	/**
	 * The only session onSessionStateChange reacts to; it is compared by reference.
	 */
	Session mCurrentSession;
	
	//Sound for menu buttons
	static MediaPlayer  mp,mp_karma,mp_xuxu,mp_kuttu,mp_bubu,mp_dwangre,mp_dawa,mp_btns, mp_buttons;
	
		/**
		 * Empty ServiceConnection callbacks required by the interface the activity declares.
		 * Billing-service binding state is tracked by mServiceConn instead.
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		/**
		 * Copy of the saved "hitCount". Coins are derived as totalScore/5, so 1250 hit points give
		 * 250 coins.
		 */
		int totalScore;
		/**
		 * Only delegates. Rotation is pinned to landscape in onCreate and onResume, so the layout
		 * computed from displaywidth and displayheight stays valid.
		 */
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}
		
		/**
		 * Handles only RESULT_OK results. The Facebook request code shares a screenshot and
		 * returns early. Any other code is offered to each non-null billing helper in turn. super
		 * runs once for every helper that reports it did not handle the result, so one result can
		 * reach super several times.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
			Log.e("yakdev->result","d"+resultCode);
			
			if (resultCode == Activity.RESULT_OK ) {
				// request code used by the Facebook SDK login flow
				if (requestCode == 64206 ) {
					
						// The base class sees the result before the share intent is built.
						super.onActivityResult(requestCode, resultCode, data);
						// Captures the current screen, writes it to external storage and the media
						// store, and gets back the media-store content URI string. That URI
						// becomes the share stream.
						String imageUri=saveBitmap(takeScreenshot());
						Intent intent =new Intent(Intent.ACTION_SEND);
						// The share text embeds the current Constants.HIGHSCORE and the store link
						// from resources.
						intent.putExtra(Intent.EXTRA_TEXT, "I have just saved "+Constants.HIGHSCORE+" Yaks in the Himalayas. Would you also like to play Yak Saving Game!\nDownload from Playstore : "+getResources().getString(R.string.applink));
						intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
					
						intent.setType("image/*"); 
						boolean facebookAppFound = false;
						// Lists the activities that accept an image ACTION_SEND and pins the
						// intent to the first one whose package starts with the Facebook app's
						// package name. Pinning the package skips the system chooser.
						List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
						for (ResolveInfo info : matches) {
						    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
						        
						        	intent.setPackage(info.activityInfo.packageName);
						        	facebookAppFound = true;
						        
						        break;
						    }
						}
						// If no Facebook activity matched, a second screenshot is captured and
						// saved, adding another media-store entry, and an ACTION_VIEW intent is
						// opened on its URI.
						if (!facebookAppFound) {
						    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(saveBitmap(takeScreenshot())));
						}
						startActivity(intent);
						// The Facebook session gets the result after the share starts, so the
						// session's login or permission request can complete.
						Session.getActiveSession().onActivityResult(this, requestCode,  resultCode, data);
						// Returning here keeps this request code away from the billing helpers
						// below.
						return;
				}
				
		        // Pass on the activity result to the helpers for handling
		        if (mHelper4 != null && !mHelper4.handleActivityResult(requestCode, resultCode, data)) {
		            // not handled, so handle it ourselves
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		        // Same pattern for the other helpers. Each was created by a purchase click, and it
		        // is null when no purchase of that kind is pending or after a successful consume.
		        if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		        if (mHelper2 != null && !mHelper2.handleActivityResult(requestCode, resultCode, data)) {
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		        if (mHelper3 != null && !mHelper3.handleActivityResult(requestCode, resultCode, data)) {
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		        if (mHelper5 != null && !mHelper5.handleActivityResult(requestCode, resultCode, data)) {
		            super.onActivityResult(requestCode, resultCode, data);
		        }
			}
			
			
		}
		
		
		/**
		 * Uploads the saved high score screenshot to Facebook.
		 */
		private void publishFeedDialog() {
			// Reads back the JPEG that saveBitmap writes, found by the same fixed name at the root
			// of external storage. mkdir on that existing directory has no effect on the result.
			File path = Environment.getExternalStorageDirectory();
		    File f = new File(path.getAbsolutePath());
		    f.mkdir(); 
		    String filename = f + "/yakrugame-highscore.jpg";
		    File file = new File(filename);
		    Bitmap img = BitmapFactory.decodeFile(filename);    
		    
			// The bitmap is re-encoded as JPEG at quality 100 into the parameter bundle's
			// "picture" entry.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			img.compress(CompressFormat.JPEG, 100, baos);
			
			byte[] data = baos.toByteArray();
			Bundle params = new Bundle();
			params.putString("name", "YakruPro");
			params.putString("caption", "Top Scores");
			params.putString("description", "Top 10 top scores");
			params.putString("method", "photos.upload");
			params.putByteArray("picture", data);

			Session session = Session.getActiveSession();
			List<String> permissions = session.getPermissions();
			// Runs when the upload finishes. It shows the Facebook error message on failure and a
			// success toast otherwise.
			Request.Callback callback = new Request.Callback() {
			    public void onCompleted(Response response) {
			        FacebookRequestError error = response.getError();
			        if (error != null) {
			            Toast.makeText(LandingPage.this,
			                "d"+error.getErrorMessage(), Toast.LENGTH_SHORT).show();
			        } else {
			            Toast.makeText(LandingPage.this,
			                "Posted successful on your wall", Toast.LENGTH_SHORT).show();
			        }
			    }
			};
			// Uploads the decoded bitmap through the active session and runs asynchronously;
			// completion is reported through callback.
			Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), img, callback);
			request.executeAsync();
	    }

		
		/**
		 * True only when there is an active Facebook session whose granted permissions include
		 * "publish_actions". Returns false when there is no session.
		 */
		public boolean checkPermissions() {
			Session s = Session.getActiveSession();
			if (s != null) {
			    return s.getPermissions().contains("publish_actions"); 
			} else 
			return false;
		}
		
		/**
		 * Asks the active session for publish permissions, and does nothing when there is none.
		 * The answer comes back through onActivityResult and is forwarded to the session there.
		 */
		public void requestPermissions() {
			Session s = Session.getActiveSession();
			if (s != null)
			    s.requestNewPublishPermissions(new Session.NewPermissionsRequest(this,PERMISSIONS));
		}
		
		
		  /**
		   * Disposes each billing helper and nulls the field, so late activity results skip them.
		   * For the music, the else pairs with the inner if: with background sound on, mp is
		   * stopped if it is playing, otherwise the splash music service is stopped. With
		   * background sound off, neither is touched.
		   */
		  @Override
		  public void onDestroy() {
		    super.onDestroy();
		    if (mHelper != null) mHelper.dispose();
		    mHelper = null;
		    if (mHelper2 != null) mHelper2.dispose();
		    mHelper2 = null;
		    if (mHelper3 != null) mHelper3.dispose();
		    mHelper3 = null;
		    if (mHelper4 != null) mHelper4.dispose();
		    mHelper4 = null;
		    if (mHelper5 != null) mHelper5.dispose();
		    mHelper5 = null;
		    
		    if(Constants.BGSOUND)
		    	if(mp.isPlaying())
		    		mp.stop();
		    	else
		    		stopService(SplashScreen.svc);
		      
		  }
		  
		  /**
		   * Billing service binder. It is set when mServiceConn connects and cleared when it
		   * disconnects.
		   */
		  IInAppBillingService mService;

		  ServiceConnection mServiceConn = new ServiceConnection() {
		       @Override
		       public void onServiceDisconnected(ComponentName name) {
		         mService = null;
		       }

		       @Override
		       public void onServiceConnected(ComponentName name, 
		          IBinder service) {
		          mService = IInAppBillingService.Stub.asInterface(service);
		       }
		  };

		  // Listener that's called when we finish querying the items we own
		  IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		     // On failure it returns early. On success it asks the inventory for the price of the
		     // test SKU and of "item2" to "item4".
		     public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		         if (result.isFailure()) {
		             return;
		         }
		         inventory.getSkuDetails(SKU_AD_FREE).getPrice();
		         inventory.getSkuDetails("item2").getPrice();
		         inventory.getSkuDetails("item3").getPrice();
		         inventory.getSkuDetails("item4").getPrice();
		         
		     }
		  };
		    
		  
		  
		  
		  @Override
		  protected void onCreate(Bundle savedInstanceState) {
			  
		    super.onCreate(savedInstanceState);
		    // requestWindowFeature must run before setContentView, or the framework throws. The
		    // full-screen flag is also set before the layout is attached.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.startlayout); 
		    
		    LandingPage.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		    // "alreadyPlayed" is reset to "no" on every creation. The background-volume toggle and
		    // onResume read it to choose between the splash music service and mp.
		    dataPref.edit().putString("alreadyPlayed", "no").commit();
		    // Defaults to true when the key is absent. The first-launch branch below writes it
		    // false, so the tutorial opens only once.
		    isfirstlaunch=dataPref.getBoolean("FirstLaunch", true);
		    dataPref.edit().putBoolean("gamestart", true).commit();
		    // Saved stats are copied into the shared Constants fields that other screens read.
		    totalScore=dataPref.getInt("hitCount", 0);
		    Constants.HIGHSCORE=dataPref.getInt("HighScore", 0);
		    Constants.BGSOUND=dataPref.getBoolean("BACKGROUND_MUSIC", true);
		    Constants.FXSOUND=dataPref.getBoolean("FX_MUSIC", true);
		    con = LandingPage.this;
		    // The font asset is loaded once here and applied to every text view later in onCreate.
		    this.mainActivityWeakRef = new WeakReference<LandingPage>(LandingPage.this);
		    
		    txttypeface=Typeface.createFromAsset(getAssets(),
					"fonts/GROBOLD.ttf");
		   
		    //Default layout values
		    Display display = getWindowManager().getDefaultDisplay();
		    // Pixel size of the default display, also published through Constants for other
		    // activities.
		    displaywidth=display.getWidth();
	        displayheight=display.getHeight();
	        Constants.displayheight=displayheight;
        	Constants.displaywidth=displaywidth;
			LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(defaultwidth,defaultheight);
	    	// Looks up every panel and control in startlayout once. The handlers and runnables
	    	// below use these fields directly.
	    	rlmain=(RelativeLayout) findViewById(R.id.yr_landing_mainrl);
	    	ll=(LinearLayout) findViewById(R.id.yr_landing_ll);
	    	rlvol=(RelativeLayout) findViewById(R.id.yr_landing_volumerl);
	    	llmain=(LinearLayout) findViewById(R.id.yr_landing_mainll);
	    	ll_list=(LinearLayout) findViewById(R.id.llList);
	    	imgplay=(ImageView) findViewById(R.id.yr_imgplay);
	    	imginfo=(ImageView) findViewById(R.id.yr_imginfo);
	    	imgsound=(ImageView) findViewById(R.id.yr_imgsound);
	   		imghelp=(ImageView) findViewById(R.id.yr_imghelp);
	    	imgfb=(ImageView) findViewById(R.id.yr_imgfb);
	    	imginapp=(ImageView) findViewById(R.id.yr_imginapp);
	    	imgknowyaks=(ImageView) findViewById(R.id.yr_knowyaks);
	    	imgscoreboard=(ImageView)findViewById(R.id.yr_imgscoreboard);
	    	txthighscore=(TextView) findViewById(R.id.yr_landing_txthighscore);
	    	txtcoins=(TextView) findViewById(R.id.yr_landing_txtcoins);
	    	txtcoinspurchase=(TextView) findViewById(R.id.yr_landing_tvyourcoins);
	    	txtcoinspurchasebike=(TextView) findViewById(R.id.yr_landing_tvcoinsbikestab);
	    	txtyourcoinspurchasebike=(TextView) findViewById(R.id.yr_landing_tvyourcoinsbikestab);
	    	txt1000coins=(TextView) findViewById(R.id.tv1000coins);
	    	txt3000coins=(TextView) findViewById(R.id.tv3000coins);
	    	txt6000coins=(TextView) findViewById(R.id.tv6000coins);
	    	txt15000coins=(TextView) findViewById(R.id.tv15000coins);
	    	txtbikecoins=(TextView) findViewById(R.id.tvbikecoins);
	    	txtbikecoinsprice=(TextView) findViewById(R.id.tvbikecoinsprice);
	    	txtbikecoins2=(TextView) findViewById(R.id.tvbikecoins2);
	    	txtbikecoinsprice2=(TextView) findViewById(R.id.tvbikecoinsprice2);
	    	txt1000coinsprice=(TextView) findViewById(R.id.tv1000coinsprice);
	    	txt3000coinsprice=(TextView) findViewById(R.id.tv3000coinsprice);
	    	txt6000coinsprice=(TextView) findViewById(R.id.tv6000coinsprice);
	    	txt15000coinsprice=(TextView) findViewById(R.id.tv15000coinsprice);
	    	viewflipper=(ViewFlipper) findViewById(R.id.viewFlipper1);
	    	viewflipper_knowyaks=(ViewFlipper) findViewById(R.id.viewFlipper2);
	    	viewflipper_howtoplay=(ViewFlipper) findViewById(R.id.viewFlipper3);
	    	txtvolmain=(TextView) findViewById(R.id.yr_landing_txtvol);
	    	txtbgvol=(TextView) findViewById(R.id.yr_landing_txtbgvol);
	    	txtfxvol=(TextView) findViewById(R.id.yr_landing_txtfxvol);
	    	imgcrossvol=(ImageView) findViewById(R.id.yr_landing_imgcrossvol);
	    	imgcrossknowyakssonam=(ImageView) findViewById(R.id.yr_landing_knowyaksimgcross2sonam);
	    	imgcrosspurchase=(ImageView) findViewById(R.id.yr_landing_imgcrosspurchase);
	    	imgcrosspurchasebike=(ImageView) findViewById(R.id.yr_landing_imgcrosspurchasebike);
	    	imgcrossmain=(ImageView) findViewById(R.id.yr_landing_imgcrossmain);
	    	imgbgvol=(ImageView) findViewById(R.id.yr_landing_imgbgvol);
	    	imgfxvol=(ImageView) findViewById(R.id.yr_landing_imgfxvol);
	    	viewvol1=findViewById(R.id.yr_landing_volview1);
	    	viewvol2=findViewById(R.id.yr_landing_volview2);
	    	rlinfo=(RelativeLayout) findViewById(R.id.yr_landing_appinforl);
	    	imgcrossinfo=(ImageView) findViewById(R.id.yr_landing_imgcrossappinfo);
	    	imgcrosstopscores=(ImageView) findViewById(R.id.yr_landing_topscorescross);
	    	txtinfomain=(TextView) findViewById(R.id.yr_landing_txtappinfo);
	    	txtscoreboard=(TextView)findViewById(R.id.tvscoreboard);
	    	txtposition=(TextView)findViewById(R.id.tvposition);
	    	txtpicture=(TextView)findViewById(R.id.tvpicture);
	    	txtname=(TextView)findViewById(R.id.tvname);
	    	txtscore=(TextView)findViewById(R.id.tvscore);
	    	txtappinfo=(TextView) findViewById(R.id.yr_landing_appinfotext);
	    	//how to play sliders
	    	llslider=(LinearLayout) findViewById(R.id.yr_landing_howtosliderll);
	    	llknowyaksslider=(LinearLayout) findViewById(R.id.yr_landing_howtosliderll6);
	    	slider1=findViewById(R.id.yr_landing_howtosliderv1);
	    	slider2=findViewById(R.id.yr_landing_howtosliderv2);
	    	slider3=findViewById(R.id.yr_landing_howtosliderv3);
	    	slider4=findViewById(R.id.yr_landing_howtosliderv4);
	    	slider5=findViewById(R.id.yr_landing_howtosliderv5);
	    	slider6=findViewById(R.id.yr_landing_howtosliderv6);
	    	slider7=findViewById(R.id.yr_landing_howtosliderv7);
	    	slider8=findViewById(R.id.yr_landing_howtosliderv8);
	    	slider9=findViewById(R.id.yr_landing_howtosliderv9);
	    	slider10=findViewById(R.id.yr_landing_howtosliderv10);
	    	slider11=findViewById(R.id.yr_landing_howtosliderv11);
	    	//which yak to know about
	    	knowyaksslider1=findViewById(R.id.yr_landing_knowyakssliderv1);
	    	knowyaksslider2=findViewById(R.id.yr_landing_knowyakssliderv2);
	    	knowyaksslider3=findViewById(R.id.yr_landing_knowyakssliderv3);
	    	knowyaksslider4=findViewById(R.id.yr_landing_knowyakssliderv4);
	    	knowyaksslider5=findViewById(R.id.yr_landing_knowyakssliderv5);
	    	knowyaksslider6=findViewById(R.id.yr_landing_knowyakssliderv6);
	    	knowyaksslider7=findViewById(R.id.yr_landing_knowyakssliderv7);
	    	knowyaksslider8=findViewById(R.id.yr_landing_knowyakssliderv8);
	    	
	    	rlTopscores=(RelativeLayout) findViewById(R.id.yr_landing_topscores);
	    	//know yaks
	    	llyakBlack=(LinearLayout)findViewById(R.id.llkaley);
	    	llyakKarma=(LinearLayout)findViewById(R.id.llkarma);
	    	llyakBubu=(LinearLayout)findViewById(R.id.llBubu);
	    	llyakDwangre=(LinearLayout)findViewById(R.id.llDwangre);
	    	llyakKuttu=(LinearLayout)findViewById(R.id.llkuttu);
	    	llyakXuxu=(LinearLayout)findViewById(R.id.llXuxu);
	    	llplayerChimi=(LinearLayout)findViewById(R.id.llchimi);
	    	llplayerSonam=(LinearLayout)findViewById(R.id.llsonam);
	    	
	    	llHowtoplayPlayerselection=(LinearLayout)findViewById(R.id.llplayerselection);
	    	llHowtoyaks=(LinearLayout)findViewById(R.id.llyaks);
	    	llHowtoremember=(LinearLayout)findViewById(R.id.llremember);
	    	llHowtoterrain=(LinearLayout)findViewById(R.id.llterrain);
	    	llHowtolevels=(LinearLayout)findViewById(R.id.lllevels);
	    	llHowtobikeparts=(LinearLayout)findViewById(R.id.llbikeparts);
	    	llHowtobrag=(LinearLayout)findViewById(R.id.llbrag);
	    	llHowtoheadstart=(LinearLayout)findViewById(R.id.llheadstart);
	    	llHowtosave=(LinearLayout)findViewById(R.id.llsave);
	    	llHowtobuycoins=(LinearLayout)findViewById(R.id.llbuycoins);
	    	llHowtobuybike=(LinearLayout)findViewById(R.id.llbuybike);
	    	ivcrosshowtoplay=(ImageView) findViewById(R.id.yr_landing_howtoplaycross);
	    	llbtns=(LinearLayout) findViewById(R.id.yr_ll_btns);
	    	imgbrag=(ImageView) findViewById(R.id.img_brag);
	    	
	    	rlpurchase=(RelativeLayout) findViewById(R.id.yr_landing_purchaserl);
	    	rlpurchasebike=(RelativeLayout) findViewById(R.id.yr_landing_purchasebikerl);
	    	llbuycoin=(LinearLayout) findViewById(R.id.yr_landing_imgbuycoinll);
	    	llbuybike=(LinearLayout)findViewById(R.id.yr_landing_imgbuybikell);
	    	llpurchaseouter=(LinearLayout) findViewById(R.id.yr_landing_purchaseouterll);
	    	llpurchaseouterbike=(LinearLayout)findViewById(R.id.yr_landing_purchaseouterbikell);
	    	llpurchasebtns=(LinearLayout) findViewById(R.id.yr_landing_buycoinsbtns);
	    	llpurchasebikesbtns=(LinearLayout) findViewById(R.id.yr_landing_buybikesbtns);
	    	llpurchasebikeImage=(LinearLayout)findViewById(R.id.yr_landing_buybikeimage);
	    	ivbuycoins=(ImageView)findViewById(R.id.yr_landing_imgbuycoins);
	    	ivbuybikes=(ImageView)findViewById(R.id.yr_landing_imgbuybikes);
	    	ivimgbuycoinsbike=(ImageView)findViewById(R.id.yr_landing_imgbuycoinsbike);
	    	ll1000coins=(LinearLayout)findViewById(R.id.yr_landing_1000coinsll);
	    	ll3000coins=(LinearLayout)findViewById(R.id.yr_landing_3000coinsll);
	    	ll6000coins=(LinearLayout)findViewById(R.id.yr_landing_6000coinsll);
	    	ll15000coins=(LinearLayout)findViewById(R.id.yr_landing_15000coinsll);
	    	llbike15000coins=(LinearLayout)findViewById(R.id.yr_landing_bike15000coinsll);
	    	llbike15000coins2=(LinearLayout)findViewById(R.id.yr_landing_bike15000coinsll2);
	    	
	    	// "totalcoins" is stored as text, so parseInt requires a numeric value; the default is
	    	// "0". At 15000 coins or more the first bike row is hidden and the second shown. For
	    	// example, hitCount 75000 gives totalcoins "15000", which selects the second row.
	    	if(Integer.parseInt(dataPref.getString("totalcoins","0"))>=15000){
    			llbike15000coins.setVisibility(View.GONE);
    			llbike15000coins2.setVisibility(View.VISIBLE);
    			
    		}
	    	// The bike flag is written as "yes" by mConsumeFinishedListener5 after a completed
	    	// bike purchase.
	    	if(dataPref.getString("bike","no").equals("yes")){
	    		llbike15000coins.setClickable(false);
	    		llbike15000coins2.setClickable(false);
	    		
	    		
	    	}
	    	
	   	//touch events
	   detector=new GestureDetector(this,gestureListener);	   
		    			
    	//Music objects
	    mp = MediaPlayer.create(this, R.raw.yakru);
	    mp.setLooping(true);
	    
	    mp_btns = MediaPlayer.create(this, R.raw.landing_btns);
	    mp_btns.setLooping(true);
	    
	    mp_buttons = MediaPlayer.create(this, R.raw.woiiiiiiyyynn);
	    mp_buttons.setLooping(false);
	    
	    
	    mp_dawa = MediaPlayer.create(this, R.raw.yak2);
	    mp_dawa.setLooping(false);
	    
	    mp_karma = MediaPlayer.create(this, R.raw.yak3);
	    mp_karma.setLooping(false);
	    
	    mp_kuttu = MediaPlayer.create(this, R.raw.orange);
	    mp_kuttu.setLooping(false);
	    
	    mp_xuxu = MediaPlayer.create(this, R.raw.xuxu);
	    mp_xuxu.setLooping(false);
	    
	    mp_dwangre = MediaPlayer.create(this, R.raw.tur);
	    mp_dwangre.setLooping(false);
	    
	    mp_bubu = MediaPlayer.create(this, R.raw.pink);
	    mp_bubu.setLooping(false);
		
	   
		try {
			mp_btns.prepareAsync();
			mp_buttons.prepareAsync();
			
		} catch (IllegalStateException e) {
		}
		
	    dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
	    // Builds nine placeholder rows ("name0" to "name8"). The visible list is later filled from
	    // the server rows by populate, not from these.
	    ArrayList<RowScores> row_items=new ArrayList<RowScores>();
	   RowScores item=null;
	    String values[] = new String[9];
	    
	   	lv_top=(ListView)findViewById(R.id.list);
		ArrayList<String> list=new ArrayList<String>();
		for(int i=0;i<values.length;i++){
			list.add(values[i]);
			item = new RowScores("","name"+i,"score"+i,"image");
			row_items.add(item);
		}
    	
		// Network work starts only when mobile or Wi-Fi reports CONNECTED. Offline, the price
		// labels keep their layout text and the score list stays unpopulated.
		if(isNetworkOnline()){
	    	// Runs on its own thread and posts either inAppPut or noInternet back to the UI
	    	// thread.
	    	new Thread(loadCoinPacks).start();
	    	dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
			// The score is posted only when a Facebook id is stored (the default "0" means none)
			// and the high score is nonzero; otherwise a toast asks the user to log in. The two
			// threads below are not ordered, so the list may load before the insert finishes.
			if(dataPref.getString("facebook_id","0").equals("0")||Constants.HIGHSCORE==0){
				Toast.makeText(this, "Login with facebook to insert your score", Toast.LENGTH_LONG).show();
			}
			else{
				new Thread(insertscore).start();
			}
			new Thread(loadTopScores).start();
		}
		
    	// Below Gingerbread the dots use plain gray and white; otherwise theme colors. In both
    	// cases the first dot of each indicator is highlighted because both flippers start on page
    	// 0.
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
    		slider2.setBackgroundColor(Color.GRAY);
			slider3.setBackgroundColor(Color.GRAY);
			slider4.setBackgroundColor(Color.GRAY);
			slider5.setBackgroundColor(Color.GRAY);
			slider6.setBackgroundColor(Color.GRAY);
			slider7.setBackgroundColor(Color.GRAY);
			slider8.setBackgroundColor(Color.GRAY);
			slider9.setBackgroundColor(Color.GRAY);
			slider10.setBackgroundColor(Color.GRAY);
			slider11.setBackgroundColor(Color.GRAY);
			slider1.setBackgroundColor(Color.WHITE);
			knowyaksslider1.setBackgroundColor(Color.WHITE);
			knowyaksslider2.setBackgroundColor(Color.GRAY);
			knowyaksslider3.setBackgroundColor(Color.GRAY);
			knowyaksslider4.setBackgroundColor(Color.GRAY);
			knowyaksslider5.setBackgroundColor(Color.GRAY);
			knowyaksslider6.setBackgroundColor(Color.GRAY);
			knowyaksslider7.setBackgroundColor(Color.GRAY);
			knowyaksslider8.setBackgroundColor(Color.GRAY);
    	}
	    else{
	    	slider2.setBackgroundColor(getResources().getColor(R.color.theme));
			slider3.setBackgroundColor(getResources().getColor(R.color.theme));
			slider4.setBackgroundColor(getResources().getColor(R.color.theme));
			slider5.setBackgroundColor(getResources().getColor(R.color.theme));
			slider6.setBackgroundColor(getResources().getColor(R.color.theme));
			slider7.setBackgroundColor(getResources().getColor(R.color.theme));
			slider8.setBackgroundColor(getResources().getColor(R.color.theme));
			slider9.setBackgroundColor(getResources().getColor(R.color.theme));
			slider10.setBackgroundColor(getResources().getColor(R.color.theme));
			slider11.setBackgroundColor(getResources().getColor(R.color.theme));
			slider1.setBackgroundColor(getResources().getColor(R.color.theme1));
			knowyaksslider1.setBackgroundColor(getResources().getColor(R.color.yak1));
			knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.theme));
			knowyaksslider8.setBackgroundColor(getResources().getColor(R.color.theme));
		}
	    
	    // populate makes the brag button clickable once the top-score list has been installed.
	    imgbrag.setClickable(false);
		
	    if (isfirstlaunch) {
	    	knowyaksflag=false;
	    	//first launch: show how to play
	    	viewflipper.setDisplayedChild(3);
			viewflipper_howtoplay.setDisplayedChild(0);
			dataPref.edit().putBoolean("FirstLaunch", false).commit();
	    }
		else{ 
			// The "menuclick" extra of the launching intent chooses the start panel. Any non-empty
			// value starts the menu music. "no" opens the scoreboard and, when online, a
			// non-cancelable wait dialog that populate dismisses. Null or empty shows the main
			// menu.
			Intent intent=getIntent();
			String menuClick = intent.getStringExtra("menuclick");
			Log.e("yakdev->name", "d+"+menuClick);
			if(menuClick!=null && menuClick.isEmpty()==false)
			{
				mp.start();
				if(menuClick.equals("no")){
					viewflipper.setDisplayedChild(4);
					if(isNetworkOnline()){
						 pDialog = new ProgressDialog(this);
					 	 pDialog.setMessage("Please wait...");
					 	 pDialog.setCancelable(false);
					 	 pDialog.show();
 					}
				}
			}
			else{
				viewflipper.setDisplayedChild(0);
			}
        }
		
		// Logs a Base64 SHA digest of each signing certificate, which is the key-hash form the
		// Facebook SDK is registered with. Both blocks do the same work with different log text.
		// Lookup or digest errors are ignored.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
			         "com.brarilia.yakrugamev2",
			         PackageManager.GET_SIGNATURES);
			    for (Signature signature : info.signatures) {
			        MessageDigest md = MessageDigest.getInstance("SHA");
			        md.update(signature.toByteArray());
			        Log.d("yakdev->KeyHash:",
			                Base64.encodeToString(md.digest(), Base64.DEFAULT));
			        
			    }
			} catch (PackageManager.NameNotFoundException e) {

			} catch (NoSuchAlgorithmException e) {

			}
		
			try {
			    PackageInfo info = getPackageManager().getPackageInfo(
			                    "com.brarilia.yakrugamev2",
			                    PackageManager.GET_SIGNATURES);
			    for (Signature signature : info.signatures) {
			         MessageDigest md = MessageDigest.getInstance("SHA");
			         md.update(signature.toByteArray());
			         Log.d("yakdev:", "key "+Base64.encodeToString(md.digest(), Base64.DEFAULT));
			        
			    }
			} catch (NoSuchAlgorithmException e) {
			} catch (PackageManager.NameNotFoundException e) {
			}
		
	    // Every label shares the GROBOLD typeface loaded above.
	    txthighscore.setTypeface(txttypeface);
	    txtcoins.setTypeface(txttypeface);
	    txtcoinspurchase.setTypeface(txttypeface); 
	    txtcoinspurchasebike.setTypeface(txttypeface);
	    txtyourcoinspurchasebike.setTypeface(txttypeface);
	    txtscoreboard.setTypeface(txttypeface);
	    txtposition.setTypeface(txttypeface);
	    txtpicture.setTypeface(txttypeface);
	    txtname.setTypeface(txttypeface);
	    txtscore.setTypeface(txttypeface);
	    txtvolmain.setTypeface(txttypeface);
	    txtbgvol.setTypeface(txttypeface);
	    txtfxvol.setTypeface(txttypeface);
	    txtinfomain.setTypeface(txttypeface);
	    txt1000coins.setTypeface(txttypeface);
	    txt3000coins.setTypeface(txttypeface);
	    txt6000coins.setTypeface(txttypeface);
	    txt15000coins.setTypeface(txttypeface);
	    txtbikecoins.setTypeface(txttypeface);
	    txtbikecoinsprice.setTypeface(txttypeface);
	    txtbikecoins2.setTypeface(txttypeface);
	    txtbikecoinsprice2.setTypeface(txttypeface);
	    txt1000coinsprice.setTypeface(txttypeface);
	    txt3000coinsprice.setTypeface(txttypeface);
	    txt6000coinsprice.setTypeface(txttypeface);
	    txt15000coinsprice.setTypeface(txttypeface);
	    
	    
	    // Volume title padding is 20% of the height on screens taller than 800 px and 15%
	    // otherwise. A 720 px screen gets (int)(0.15*720) = 108 px.
	    if(displayheight>800){
	    	txtvolmain.setPadding(0, (int)(0.2*displayheight), 0, 0);
	    }
	    else{
	    	txtvolmain.setPadding(0, (int)(0.15*displayheight), 0, 0);
	    }txt1000coins.setPadding(0, (int)(0.05*displayheight), (int)(0.05*displayheight), 0);
	    txt3000coins.setPadding(0, (int)(0.05*displayheight), (int)(0.05*displayheight), 0);
	    txt6000coins.setPadding(0, (int)(0.05*displayheight), (int)(0.05*displayheight), 0);
	    txt15000coins.setPadding(0, (int)(0.05*displayheight), (int)(0.05*displayheight), 0);
	    txtbikecoins.setPadding(0, (int)(0.07*displayheight), (int)(0.06*displayheight), 0);
	    txtbikecoinsprice.setPadding(0, (int)(0.05*displayheight), (int)(0.12*displayheight), 0);
	    txtbikecoins2.setPadding(0, (int)(0.07*displayheight), (int)(0.06*displayheight), 0);
	    txtbikecoinsprice2.setPadding(0, (int)(0.05*displayheight), (int)(0.12*displayheight), 0);
	    txt1000coinsprice.setPadding(0, (int)(0.015*displayheight), (int)(0.12*displayheight), 0);
	    txt3000coinsprice.setPadding(0, (int)(0.015*displayheight), (int)(0.12*displayheight), 0);
	    txt6000coinsprice.setPadding(0, (int)(0.015*displayheight), (int)(0.12*displayheight), 0);
	    txt15000coinsprice.setPadding(0, (int)(0.015*displayheight), (int)(0.12*displayheight), 0);
	    
	    // The app-info string is parsed as HTML, and LinkMovementMethod makes the links inside it
	    // tappable.
	    txtappinfo.setText(Html.fromHtml(getString(R.string.app_info)));
	    txtappinfo.setMovementMethod(LinkMovementMethod.getInstance());
	    imgcrossknowyakssonam.setPadding(0,(int)(0.05*displayheight), (int)(0.03*displaywidth), 0);
	    txthighscore.setText("HIGHEST SAVES: "+Constants.HIGHSCORE);
	    dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
	    totalScore=dataPref.getInt("hitCount", 0);
	    // Coins are resynced only when hitCount is a multiple of 50. Then totalcoins is rewritten
	    // as hitCount/5: 1250 gives "250". Otherwise, for example 1260, the previously stored
	    // totalcoins string is shown unchanged. onResume repeats this rule.
	    if(totalScore%50==0){
	    	dataPref.edit().putString("totalcoins",""+totalScore/5).commit();
	    	txtcoins.setText("TOTAL COINS : "+(totalScore/5));
	    	 txtcoinspurchase.setText("YOUR COINS : "+(totalScore/5));
	    	txtcoinspurchasebike.setText(""+(totalScore/5));
	   }
	    else{
	    	txtcoins.setText("TOTAL COINS : "+dataPref.getString("totalcoins","0"));
	    	 txtcoinspurchase.setText("YOUR COINS : "+dataPref.getString("totalcoins","0"));
	    	 txtcoinspurchasebike.setText(""+dataPref.getString("totalcoins","0"));
	    }
	    Log.i("yakdev->bxsond","d"+Constants.BGSOUND);
	    // The speaker icons mirror the saved background and effect sound flags.
	    if(Constants.BGSOUND)
	    	imgbgvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
	    else
	    	imgbgvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
	    
	    if(Constants.FXSOUND)
	    	imgfxvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
	    else
	    	imgfxvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
	    
	    // Each LayoutParams starts as full screen, and only the fields assigned below override
	    // that. Unassigned fields keep the full screen width or height.
	    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams volparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams infoparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams howtoparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams scoreboardparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams scoreboardparams2=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams paramsll=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams howtoplayparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams knowyaksparams_last=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams knowyaksparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams purchaseparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams inappparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams purchaseouterparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams purchasebtnsparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    LinearLayout.LayoutParams purchaseimageparams=new LinearLayout.LayoutParams(displaywidth,displayheight);
	    // On a 1280x720 screen the buy buttons are 640x79 with a 51 px left margin, from
	    // 0.50*1280, (int)(0.11*720) and (int)(0.04*1280).
	    inappparams.width=(int) (0.50*displaywidth);
	    inappparams.height=(int) (0.11*displayheight);
	    inappparams.leftMargin=(int) (0.04*displaywidth);
	    purchaseouterparams.height=(int) (0.8*displayheight);
	    purchasebtnsparams.height=(int) (0.55*displayheight);
	    purchasebtnsparams.leftMargin=(int) (0.10*displayheight);
	    purchasebtnsparams.rightMargin=(int) (0.10*displayheight);
	    purchasebtnsparams.width=(int) (0.65*displaywidth);
	    purchasebtnsparams.topMargin=(int) (0.05*displayheight);
	    purchaseparams.topMargin=(int) (0.05*displayheight);
	    purchaseparams.leftMargin=(int) (0.01*displaywidth);
	    // 80% of the height: 720 - 144 = 576 px for the purchase panels. The scoreboard uses the
	    // same value below.
	    purchaseparams.height=(int) (displayheight-(0.20*displayheight));
	    purchaseparams.width=(int) (0.78*displaywidth);
	    scoreboardparams.topMargin=(int) (0.06*displayheight);
	    scoreboardparams.leftMargin=(int) (0.12*displaywidth);
	    scoreboardparams.height=(int) (displayheight-(0.20*displayheight));
	    scoreboardparams.width=(int)(0.85*displaywidth);
	    scoreboardparams2.width=(int)(0.62*displaywidth);
	    scoreboardparams2.height=(int) (displayheight-(0.20*displayheight));
	    scoreboardparams2.leftMargin=(int) (0.10*displaywidth);
	    howtoplayparams.height=(int) (displayheight-(0.24*displayheight));
	    howtoplayparams.width=(int) (0.88*displaywidth);
	   	howtoplayparams.topMargin=(int) (0.17*displayheight);
	    howtoplayparams.leftMargin=(int) (0.06*displaywidth);
	    howtoplayparams.rightMargin=(int) (0.03*displaywidth);
	    knowyaksparams_last.height=(int) (displayheight-(0.15*displayheight));
	    knowyaksparams_last.width=(int) (0.97*displaywidth);
	    knowyaksparams_last.topMargin=(int) (0.05*displaywidth);
	    // Fixed pixel sizes. The slider strips start 60x15 and are widened to 400 and 300 px
	    // below. The 1x15 params are one instance shared by both volume divider views.
	    RelativeLayout.LayoutParams sliderll=new RelativeLayout.LayoutParams(60,15);
	    RelativeLayout.LayoutParams knowyakssliderll=new RelativeLayout.LayoutParams(60,15);
	    RelativeLayout.LayoutParams viewparams=new RelativeLayout.LayoutParams(1,15);
	    RelativeLayout.LayoutParams imgparams_sound,imgparams_play,imgparams_info,imgparams_fb,imgparams_howto,imgparams_topscores;
	    imgparams_sound=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imgparams_play=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imgparams_info=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imgparams_fb=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imgparams_howto=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imgparams_topscores=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    LinearLayout.LayoutParams imgbtns=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    paramsll.topMargin=(int)(0.23*displayheight);
	    txtscoreboard.setPadding(0,(int)(0.12*displayheight),0,0);
	   
	    
	    imgbrag.getLayoutParams().width=(int) (0.28*displaywidth);
	    imgbrag.setPadding(0,(int)(0.09*displayheight),(int)(0.04*displayheight),0);
	   
	    volparams.height=(int) (0.7*displayheight);
	    volparams.width=(int) (0.68*displaywidth);
	    volparams.topMargin=(int)(0.14*displayheight);
	    volparams.bottomMargin=(int)(0.1*displayheight);
	    viewparams.setMargins(20, 0, 60, 0);
	    volparams.leftMargin=(int)(0.15*displaywidth);
	    volparams.rightMargin=(int)(0.11*displaywidth);
	    
	    infoparams.width=displaywidth-(int)(0.06*displaywidth);
	    infoparams.topMargin=(int)(0.04*displayheight);
	    infoparams.bottomMargin=(int)(0.08*displayheight);
	    infoparams.leftMargin=(int)(0.03*displayheight);
	    infoparams.rightMargin=(int)(0.02*displayheight);
	    infoparams.height=(int)(0.9*displayheight);
	      
	    
	    // Screens taller than 400 px get proportional sizes; shorter ones get fixed pixel sizes
	    // and explicit text sizes. At 1280x720 the main panel is 504 px tall ((int)(720-216)) and
	    // 1049 px wide ((int)(1280-230.4)).
	    if(displayheight>400){
	    	params.height= (int) (displayheight - 0.3*displayheight);
	    	params.width=(int)(displaywidth - 0.18*displaywidth);
	    	params.leftMargin=(int)(displaywidth - 0.13*displaywidth);
	    	params.rightMargin=(int)(displaywidth - 0.12*displaywidth);
	    	params.topMargin=(int)(0.09*displayheight);
	        
	    	// Each main menu button is 18% of the height by 11% of the width: 129x140 px at
	    	// 1280x720. imgparams_topscores keeps wrap_content in this branch.
	    	imgparams_sound.height=(int)(0.18*displayheight);
	    	imgparams_sound.width=(int)(0.11*displaywidth);
	    	imgparams_sound.leftMargin=8;
	    	imgparams_sound.rightMargin=8;
	    	
	    	imgparams_play.height=(int)(0.18*displayheight);
	    	imgparams_play.width=(int)(0.11*displaywidth);
	    	imgparams_play.leftMargin=9;
	    	imgparams_play.rightMargin=8;
	    	
	    	imgparams_info.height=(int)(0.18*displayheight);
	    	imgparams_info.width=(int)(0.11*displaywidth);
	    	imgparams_info.leftMargin=8;
	    	imgparams_info.rightMargin=8;
	    	
	    	imgparams_fb.height=(int)(0.18*displayheight);
	    	imgparams_fb.width=(int)(0.11*displaywidth);
	    	imgparams_fb.leftMargin=8;
	    	imgparams_fb.rightMargin=8;
	    	
	    	imgparams_howto.height=(int)(0.18*displayheight);
	    	imgparams_howto.width=(int)(0.11*displaywidth);
	    	imgparams_howto.leftMargin=8;
	    	imgparams_howto.rightMargin=8;
	    	
	    	// One LayoutParams instance shared by the in-app, scoreboard and know-yaks buttons,
	    	// each 20% of the width, so 256 px at 1280.
	    	imgbtns.width=(int)(0.20*displaywidth);
	    	imgbtns.leftMargin=(int)(0.008*displaywidth);
	    	
	    	howtoparams.topMargin=(int)(0.045*displayheight);
	    	howtoparams.rightMargin=(int)(0.03*displaywidth);
	    	howtoparams.width=(int)(0.96*displaywidth);
	    	sliderll.width=400;
	    	sliderll.bottomMargin=10;
	    	knowyakssliderll.width=300;
	    	knowyakssliderll.bottomMargin=10;
	    	Log.d("yakdev->Yakru Game", "display height >400"+displayheight);
	    	
	    }
	    else{
	    	// setTextSize(float) takes scaled-pixel units. Sizes here are fixed for small screens
	    	// and are not scaled by the display size.
	    	txthighscore.setTextSize(5);
	    	txtcoins.setTextSize(25);
	    	txtcoinspurchase.setTextSize(25);
	    	txtcoinspurchasebike.setTextSize(25);
	    	txtposition.setTextSize(25);
	    	txtpicture.setTextSize(25);
	    	txtname.setTextSize(25);
	    	txtscore.setTextSize(25);
	    	txtscoreboard.setTextSize(25);
	    	txtvolmain.setTextSize(25);
	    	txtinfomain.setTextSize(25);
	    	txtbgvol.setTextSize(16);
	    	txtfxvol.setTextSize(16);
	    	// On a 480x320 screen the main panel becomes 370x200 px with an 80 px top margin.
	    	params.height= displayheight - 120;
	    	params.width=displaywidth -110;
	    	params.topMargin=80;
	    	
	    	imgparams_sound.height=45;
	    	imgparams_sound.width=45;
	    	imgparams_sound.leftMargin=3;
	    	imgparams_sound.rightMargin=3;
	    	
	    	imgparams_fb.height=45;
	    	imgparams_fb.width=45;
	    	imgparams_fb.leftMargin=3;
	    	imgparams_fb.rightMargin=3;
	    	
	    	imgparams_topscores.height=45;
	    	imgparams_topscores.width=45;
	    	imgparams_topscores.leftMargin=3;
	    	imgparams_topscores.rightMargin=3;
	    	
	    	imgparams_howto.height=45;
	    	imgparams_howto.width=45;
	    	imgparams_howto.leftMargin=3;
	    	imgparams_howto.rightMargin=3;
	    	
	    	imgparams_info.height=45;
	    	imgparams_info.width=45;
	    	imgparams_info.leftMargin=3;
	    	imgparams_info.rightMargin=3;
	    	
	    	imgparams_play.height=45;
	    	imgparams_play.width=45;
	    	imgparams_play.leftMargin=3;
	    	imgparams_play.rightMargin=3;
	    	
	    	volparams.height=displayheight - 120;
	    	volparams.width=displaywidth-120;
	    	volparams.topMargin=45;
	    	volparams.bottomMargin=40;
	    	volparams.leftMargin=55;
	    	volparams.rightMargin=85;
	    	
	    	viewparams.setMargins(10, 0, 30, 0);
	    	
	    	howtoparams.topMargin=20;
	    	howtoparams.rightMargin=20;
	    	howtoparams.width=displaywidth - 20;
	    	infoparams.topMargin=20;
	    	infoparams.bottomMargin=45;
	    	infoparams.leftMargin=20;
	    	
	    	infoparams.width=displaywidth - 40;
	    	infoparams.height=displayheight - 60;
	    	sliderll.width=400;
	    	sliderll.bottomMargin=10;
	    	knowyakssliderll.width=300;
	    	knowyakssliderll.bottomMargin=10;
	    	Log.d("yakdev->Yakru Game", "display height else");
	    	
	    
	   }
	    
	    // Both indicator strips are pinned to the bottom center of their RelativeLayout parents.
	    sliderll.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    sliderll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    knowyakssliderll.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    knowyakssliderll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    params.gravity=Gravity.CENTER_HORIZONTAL;
	    rlmain.setLayoutParams(params);
	    rlvol.setLayoutParams(volparams);
	    rlinfo.setLayoutParams(infoparams);
	    viewparams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    viewvol1.setLayoutParams(viewparams);
	    viewvol2.setLayoutParams(viewparams );
	    // The menu row is laid out around the centered sound button: info to its left, play left
	    // of info, help to its right, Facebook right of help. These rules refer to sibling view
	    // ids, so the buttons must share one RelativeLayout parent.
	    imgparams_sound.addRule(RelativeLayout.CENTER_IN_PARENT);
	    imgsound.setLayoutParams(imgparams_sound);
	    imgparams_info.addRule(RelativeLayout.LEFT_OF,imgsound.getId());
	    imginfo.setLayoutParams(imgparams_info);
	    imgparams_play.addRule(RelativeLayout.LEFT_OF,imginfo.getId());
	    imgplay.setLayoutParams(imgparams_play);
	    imgparams_howto.addRule(RelativeLayout.RIGHT_OF, imgsound.getId());
	    imghelp.setLayoutParams(imgparams_howto);
	    imgparams_fb.addRule(RelativeLayout.RIGHT_OF, imghelp.getId());
	    imgfb.setLayoutParams(imgparams_fb);
	    // All three bottom buttons take the same LayoutParams object, so any later change to it
	    // affects all three.
	    imginapp.setLayoutParams(imgbtns);
	    imgscoreboard.setLayoutParams(imgbtns);
	    imgknowyaks.setLayoutParams(imgbtns);
	    txthighscore.setPadding(0,(int)(0.14*displayheight),0,0);
	    imgcrosspurchasebike.setPadding((int)(0.03*displayheight),(int)(0.04*displayheight),(int)(0.01*displayheight),(int)(0.01*displayheight));
	    imgcrosspurchase.setPadding((int)(0.03*displayheight),(int)(0.04*displayheight),(int)(0.01*displayheight),(int)(0.01*displayheight));
	    llslider.setLayoutParams(sliderll);
	    llknowyaksslider.setLayoutParams(knowyakssliderll);
	    rlTopscores.setLayoutParams(scoreboardparams);
	    llbtns.setLayoutParams(scoreboardparams2);
	    llyakBlack.setLayoutParams(knowyaksparams_last);
	    llyakKarma.setLayoutParams(knowyaksparams_last);
	    llyakBubu.setLayoutParams(knowyaksparams_last);
	    llyakDwangre.setLayoutParams(knowyaksparams_last);
	    llyakKuttu.setLayoutParams(knowyaksparams_last);
	    llyakXuxu.setLayoutParams(knowyaksparams_last);
	    llplayerChimi.setLayoutParams(knowyaksparams_last);
	    llplayerSonam.setLayoutParams(knowyaksparams_last);
	    llHowtoplayPlayerselection.setLayoutParams(howtoplayparams);
	    llHowtoyaks.setLayoutParams(howtoplayparams);
	    llHowtoremember.setLayoutParams(howtoplayparams);
	    llHowtoterrain.setLayoutParams(howtoplayparams);
	    llHowtolevels.setLayoutParams(howtoplayparams);
	    llHowtobikeparts.setLayoutParams(howtoplayparams);
	    llHowtobrag.setLayoutParams(howtoplayparams);
	    llHowtoheadstart.setLayoutParams(howtoplayparams);
	    llHowtosave.setLayoutParams(howtoplayparams);
	    llHowtobuycoins.setLayoutParams(howtoplayparams);
	    llHowtobuybike.setLayoutParams(howtoplayparams);
	    // The coin and bike purchase panels share one LayoutParams, so both get the same size and
	    // margins.
	    rlpurchase.setLayoutParams(purchaseparams);
	    rlpurchasebike.setLayoutParams(purchaseparams);
	    llbuycoin.setLayoutParams(inappparams);
	    llbuybike.setLayoutParams(inappparams);
	    llpurchaseouter.setLayoutParams(purchaseouterparams);
	    llpurchaseouterbike.setLayoutParams(purchaseouterparams);
	    llpurchasebtns.setLayoutParams(purchasebtnsparams);
	    llpurchasebikesbtns.setLayoutParams(purchasebtnsparams);
	    
	    rlmain.setClickable(true);
	    /**
		 * purchase coins and bikes
		 */
	    
	    
	    //purchasing path
	    ll1000coins.setOnClickListener(new OnClickListener() {
	    	 
			@Override
			public void onClick(View arg0) {
				pDialog = new ProgressDialog(LandingPage.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();
				
				
				
				  mHelper = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
		          
		            // enable debug logging (for a production application, you should set this to false).
		            mHelper.enableDebugLogging(true,"yakdev->g");
		 
		            // Starting the setup process
		            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		                public void onIabSetupFinished(IabResult result) {
		                    Log.d("yakdev", "yakdev");
		                    if (!result.isSuccess()) {
		                        // there was a problem
		                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
		                    }
		                    else
		                    {
		                    	pDialog.dismiss();
		                    	// Each purchase row uses a distinct request code (10001 to 10005),
		                    	// so each helper can recognise its own result when
		                    	// onActivityResult offers it to all of them.
		                    	mHelper.launchPurchaseFlow(LandingPage.this,"1000coins", 10001,mPurchaseFinishedListener,"mypurchasetoken");
		                    }
		                    
		                }
		            });
		 
				
			}

			
	    });
	    
	    ll3000coins.setOnClickListener(new OnClickListener() {
	   	 
			@Override
			public void onClick(View arg0) {
				pDialog = new ProgressDialog(LandingPage.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();
				mHelper2 = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
		          
		            // enable debug logging (for a production application, you should set this to false).
				mHelper2.enableDebugLogging(true);
		 
		            // Starting the setup process
				mHelper2.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		                public void onIabSetupFinished(IabResult result) {
		                    Log.d("yakdev", "yakdev");
		                    if (!result.isSuccess()) {
		                        // there was a problem
		                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
		                    }
		                    else
		                    {
		                    	pDialog.dismiss();
		                    	mHelper2.launchPurchaseFlow(LandingPage.this,"3000coins", 10002,
		                 		       mPurchaseFinishedListener2,"mypurchasetoken2");
		                    }
		                    
		                }
		            });
		 
				
			}

			
	    });
	    
	    ll6000coins.setOnClickListener(new OnClickListener() {
	    	 
			@Override
			public void onClick(View arg0) {
				pDialog = new ProgressDialog(LandingPage.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();
				mHelper3 = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
		          
		            // enable debug logging (for a production application, you should set this to false).
				mHelper3.enableDebugLogging(true);
		 
		            // Starting the setup process
				mHelper3.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		                public void onIabSetupFinished(IabResult result) {
		                    Log.d("yakdev", "yakdev");
		                    if (!result.isSuccess()) {
		                        // there was a problem
		                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
		                    }
		                    else
		                    {
		                    	pDialog.dismiss();
		                    	mHelper3.launchPurchaseFlow(LandingPage.this,"6000coins", 10003,
		                 		       mPurchaseFinishedListener3,"mypurchasetoken3");
		                    }
		                    
		                }
		            });
		 
				
			}

			
	    });
	    
	    ll15000coins.setOnClickListener(new OnClickListener() {
	    	 
			@Override
			public void onClick(View arg0) {
				pDialog = new ProgressDialog(LandingPage.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();
				mHelper4 = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
		          
		            // enable debug logging (for a production application, you should set this to false).
				mHelper4.enableDebugLogging(true);
		 
		            // Starting the setup process
				mHelper4.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		                public void onIabSetupFinished(IabResult result) {
		                    Log.d("yakdev", "yakdev");
		                    if (!result.isSuccess()) {
		                        // there was a problem
		                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
		                    }
		                    else
		                    {
		                    	pDialog.dismiss();
		                    	mHelper4.launchPurchaseFlow(LandingPage.this,"15000coins", 10004,
		                 		       mPurchaseFinishedListener4,"mypurchasetoken4");
		                    }
		                    
		                }
		            });
		 
				
			}

			
	    });
	    //Purchasing to ride on bike.
	    llbike15000coins.setOnClickListener(new OnClickListener() {
	   	 
			@Override
			public void onClick(View arg0) {
				if(dataPref.getInt("hitCount", 0)>=75000){
					Toast.makeText(getApplicationContext(), "Congratulations! You have enough coins to buy bike!!!!You don't need to purchase it.", Toast.LENGTH_SHORT);
					Log.e("yakdev->dd","dd");
					dataPref.edit().putString("cointobike","yes").commit();
					dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0)-75000).commit();
	    			dataPref.edit().putString("totalcoins",""+dataPref
    						.getInt("hitCount", 0)/5).commit();
	    			txtcoins.setText("TOTAL COINS : "+(dataPref
    						.getInt("hitCount", 0)/5));
	    			 txtcoinspurchase.setText("YOUR COINS : "+(dataPref
    						.getInt("hitCount", 0)/5));
	    			txtcoinspurchasebike.setText(""+(dataPref
    						.getInt("hitCount", 0)/5));
					Toast.makeText(LandingPage.this, "You are now able to ride a bike!!!!", Toast.LENGTH_SHORT).show();
					
					// This check reads "bike", which only mConsumeFinishedListener5 writes. The
					// coin-paid branch above writes "cointobike" instead.
					if(dataPref.getString("bike","no").equals("yes")){
			    		llbike15000coins.setClickable(false);
			    		 llbike15000coins2.setClickable(false);
			    		
			    		
			    	}
				}
				else{
					pDialog = new ProgressDialog(LandingPage.this);
					pDialog.setMessage("Please wait...");
					pDialog.setCancelable(false);
					pDialog.show();
					mHelper5 = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
			          
			            // enable debug logging (for a production application, you should set this to false).
					mHelper5.enableDebugLogging(true);
			 
			            // Starting the setup process
					mHelper5.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			                public void onIabSetupFinished(IabResult result) {
			                    Log.d("yakdev", "yakdev");
			                    if (!result.isSuccess()) {
			                        // there was a problem
			                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
			                    }
			                    else
			                    {
			                    	pDialog.dismiss();
			                    	mHelper5.launchPurchaseFlow(LandingPage.this,"15000coins", 10005,
			                 		       mPurchaseFinishedListener5,"mypurchasetoken5");
			                    }
			                    
			                }
			            });
			 
					
				}
			}

			
	    });
	    
	    //Purchase bike after upgrading
	    llbike15000coins2.setOnClickListener(new OnClickListener() {
		   	 
			@Override
			public void onClick(View arg0) {
				if(dataPref.getInt("hitCount", 0)>=75000){
					Toast.makeText(getApplicationContext(), "Congratulations! You have enough coins to buy bike!!!!You don't need to purchase it.", Toast.LENGTH_SHORT);
					Log.e("yakdev->d","d");
					dataPref.edit().putString("cointobike","yes").commit();
					dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0)-75000).commit();
	    			dataPref.edit().putString("totalcoins",""+dataPref
    						.getInt("hitCount", 0)/5).commit();
	    			txtcoins.setText("TOTAL COINS : "+(dataPref
    						.getInt("hitCount", 0)/5));
	    			 txtcoinspurchase.setText("YOUR COINS : "+(dataPref
    						.getInt("hitCount", 0)/5));
	    			txtcoinspurchasebike.setText(""+(dataPref
    						.getInt("hitCount", 0)/5));
					Toast.makeText(LandingPage.this, "You are now able to ride a bike!!!!", Toast.LENGTH_SHORT).show();
					if(dataPref.getString("bike","no").equals("yes")){
			    		llbike15000coins.setClickable(false);
			    		 llbike15000coins2.setClickable(false);
			    		
			    		
			    	}
				}
				else{
					pDialog = new ProgressDialog(LandingPage.this);
					pDialog.setMessage("Please wait...");
					pDialog.setCancelable(false);
					pDialog.show();
					mHelper5 = new IabHelper(LandingPage.this, Constants.base64EncodedPublicKey);
			          
			            // enable debug logging (for a production application, you should set this to false).
					mHelper5.enableDebugLogging(true);
			 
			            // Starting the setup process
					mHelper5.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			                public void onIabSetupFinished(IabResult result) {
			                    Log.d("yakdev", "yakdev");
			                    if (!result.isSuccess()) {
			                        // there was a problem
			                        Log.d("yakdev->problem", "Problem setting up In-app Billing: " + result);
			                    }
			                    else
			                    {
			                    	pDialog.dismiss();
			                    	mHelper5.launchPurchaseFlow(LandingPage.this,"15000coins", 10005,
			                 		       mPurchaseFinishedListener5,"mypurchasetoken5");
			                    }
			                    
			                }
			            });
			 
					
				}
			}

			
	    });
	    
	    ivbuycoins.setOnClickListener(new OnClickListener() {
	    	 
			@Override
			public void onClick(View arg0) {
				viewflipper.setDisplayedChild(5);
			}

			
	    });
	    
	    ivbuybikes.setOnClickListener(new OnClickListener() {
	    	 
			// Visibility of the bike rows is re-evaluated on every open, so coin totals that
			// changed since onCreate pick the right row before child 7 is shown.
			@Override
			public void onClick(View arg0) {
				if(Integer.parseInt(dataPref.getString("totalcoins","0"))>=15000){
	    			llbike15000coins.setVisibility(View.GONE);
	    			llbike15000coins2.setVisibility(View.VISIBLE);
	    			
	    		}
				if(dataPref.getString("bike","no").equals("yes")){
		    		llbike15000coins.setClickable(false);
		    		 llbike15000coins2.setClickable(false);
		    		
		    		
		    	}
				viewflipper.setDisplayedChild(7);
			}

			
	    });
	    
	    ivimgbuycoinsbike.setOnClickListener(new OnClickListener() {
	    	 
			@Override
			public void onClick(View arg0) {
				viewflipper.setDisplayedChild(5);
			}

			
	    });
	        
	        imgbrag.setOnClickListener(new OnClickListener() {
	    	 
				// Online, the splash music service is stopped and mp paused before brag hands off
				// to sharing or Facebook login. Offline, a toast is shown and mp is started.
				@Override
				public void onClick(View arg0) {
					if(isNetworkOnline()){
						stopService(SplashScreen.svc);
						if(mp.isPlaying())
							mp.pause();
						brag();
					}
					else{
						Toast.makeText(getApplicationContext(), "It seems like you dont have network connection", Toast.LENGTH_SHORT).show();
						mp.start();
					}
					
					
			  	}
	        	
	        	});
	        
	        imginapp.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		if(isNetworkOnline()){
		    			viewflipper.setDisplayedChild(5);
  					}
  					else{
  						Toast.makeText(LandingPage.this,"It seems like you dont have network connection", Toast.LENGTH_SHORT).show();
  						viewflipper.setDisplayedChild(5);
  						ll1000coins.setClickable(false);
  						ll3000coins.setClickable(false);
  						ll6000coins.setClickable(false);
  						ll15000coins.setClickable(false);
  						llbike15000coins.setClickable(false);
  						llbike15000coins2.setClickable(false);
  					}
		    		
		    	}
		    });
	        //know yaks
	        imgknowyaks.setOnTouchListener(new OnTouchListener() {
				// pressed starts false and is only ever set to true, on DOWN and on CANCEL. After
				// the first DOWN every UP acts, even one that follows a cancelled gesture.
				private boolean pressed;

				@Override
				public boolean onTouch(View v,MotionEvent event){
				switch(event.getAction()){
				 
				case MotionEvent.ACTION_DOWN: 
				pressed = true;
				ImageView view = (ImageView) v;
				view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
				view.invalidate();
				break;
				 
				case MotionEvent.ACTION_UP:
				ImageView view1 = (ImageView) v;
				view1.getDrawable().clearColorFilter();
				
				view1.invalidate();
				 if(pressed){
					 		// Opens know yaks on its first page and plays that yak's sound.
					 		// Setting the flag lets later flings play sounds and move the dots.
					 		knowyaksflag=true;					
							viewflipper.setDisplayedChild(6);
							viewflipper_knowyaks.setDisplayedChild(0);
							//for yak first
							mp_dawa.start();
							//slider
							knowyaksslider1.setBackgroundColor(getResources().getColor(R.color.yak1));
							knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.theme));
							knowyaksslider8.setBackgroundColor(getResources().getColor(R.color.theme));
				 }
				 
				break;
			 
				case MotionEvent.ACTION_CANCEL: 
				ImageView view2 = (ImageView) v;
			 
				//clear the overlay
				view2.getDrawable().clearColorFilter();
				view2.invalidate();
				pressed = true;
			 
				break; 
				}
			 
				return true;
				}
		   });
	        
	        imgcrossvol.setOnClickListener(new OnClickListener() {
		    	
		    	@Override
				public void onClick(View v) {
		    	viewflipper.setDisplayedChild(0);
		    	}
		    });
	        imgcrossmain.setOnClickListener(new OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		if(mp.isPlaying())
						mp.stop();
		    		finish();
		    	}
		    });
	        imgcrosspurchase.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		viewflipper.setDisplayedChild(0);
		    	}
		    });
	        imgcrosspurchasebike.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		viewflipper.setDisplayedChild(0);
		    	}
		    });
	        ivcrosshowtoplay.setOnClickListener(new OnClickListener() {
	    	 
				@Override
				public void onClick(View arg0) {
					viewflipper.setDisplayedChild(0);
			  	}	
	        	
	        	});
	        imgcrossknowyakssonam.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		viewflipper.setDisplayedChild(0);
		    	}
		    });
	        imgcrossinfo.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		viewflipper.setDisplayedChild(0);
		    	}
		    });
	       imgcrosstopscores.setOnClickListener(new OnClickListener() {
		    	@Override
				public void onClick(View v) {
		    		viewflipper.setDisplayedChild(0);
		    	}
		    });
	       
	       
	       imgbgvol.setOnClickListener(new OnClickListener() {
		    	
	    	   	// Turning background sound off saves false and pauses mp, or stops the splash
	    	   	// music service when mp is not playing. Turning it on saves true and starts mp.
	    	   	// Both "alreadyPlayed" branches reach mp.start() because BGSOUND was just set to
	    	   	// true.
	    	   	public void onClick(View v) {
	    	   		if(Constants.BGSOUND){
	    	   			imgbgvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
	    	   			Constants.BGSOUND=false;
	    	   			dataPref.edit().putBoolean("BACKGROUND_MUSIC", Constants.BGSOUND).commit();
	    	   			if(mp.isPlaying())
	    					mp.pause();
	    	   			else{
	    	   				stopService(SplashScreen.svc);
	    	   			}
	    	   			
	    	   		}
		    	   	else{
		    	   		imgbgvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
		    	   		Constants.BGSOUND=true;
		    	   		dataPref.edit().putBoolean("BACKGROUND_MUSIC", Constants.BGSOUND).commit();
		    	   			if(dataPref.getString("alreadyPlayed","no").equals("yes"))
		    	   				{
		    	   				if(Constants.BGSOUND)
		    	   				{
		    	   					Log.e("yakdev->volumeon","d"+dataPref.getString("alreadyPlayed","no"));
		    		     	   		mp.start();
		    	   					}
		    	   			}
		    	   			else{
			    	   			mp.start();
			    					
			    				}
		    	   	}
		    	}
		    });
	       imgfxvol.setOnClickListener(new OnClickListener() {
		    	
		    	@Override
				public void onClick(View v) {
		    		if(Constants.FXSOUND){
		    			imgfxvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
		    			Constants.FXSOUND=false;
		    			dataPref.edit().putBoolean("FX_MUSIC", Constants.FXSOUND)
		    			.commit();
		    		}
		    		else{
		    			imgfxvol.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
		    			Constants.FXSOUND=true;
		    			dataPref.edit().putBoolean("FX_MUSIC", Constants.FXSOUND).commit();
		    		}
		    	}
		    });
	       //play: start the game
	       imgplay.setClickable(true);
	       imgplay.setOnTouchListener(new OnTouchListener() {
	   		private boolean pressed;

			@Override
			public boolean onTouch(View v,MotionEvent event){
				 switch(event.getAction()){
				  
				 case MotionEvent.ACTION_DOWN: 
					pressed = true;
					ImageView view = (ImageView) v;
					 view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
					 view.invalidate();
					break;
				  
				case MotionEvent.ACTION_UP:
				 ImageView view1 = (ImageView) v;
					view1.getDrawable().clearColorFilter();
					view1.invalidate();
					// On release the music stops, this activity finishes and GameActivity starts.
					// finish only takes effect after the handler returns, so starting the next
					// activity afterwards still works.
					if(pressed){
						if(Constants.BGSOUND)
	    	   				{
						stopService(SplashScreen.svc);
	    	   				}
						if(mp.isPlaying())
							mp.pause();
						finish();
						Intent intent=new Intent(getApplicationContext(),GameActivity.class);
						startActivity(intent);
					}
					break;
				  
				 case MotionEvent.ACTION_CANCEL: 
					ImageView view2 = (ImageView) v;
				  
					 //clear the overlay
					view2.getDrawable().clearColorFilter();
					view2.invalidate();
					pressed = true;
				  
					break; 
					}
				  
					return true;
				 }
			});
		    //app info
		    imginfo.setOnTouchListener(new OnTouchListener() {
		   		private boolean pressed;
	
				@Override
				public boolean onTouch(View v,MotionEvent event){
					 switch(event.getAction()){
					  
					 case MotionEvent.ACTION_DOWN: 
						pressed = true;
						ImageView view = (ImageView) v;
						 view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
						 view.invalidate();
						break;
					  
					case MotionEvent.ACTION_UP:
						ImageView view1 = (ImageView) v;
						view1.getDrawable().clearColorFilter();
						view1.invalidate();
						if(pressed){
							// Shows the app-info panel, flipper child 2.
							viewflipper.setDisplayedChild(2);
						
						}
						break;
					  
					 case MotionEvent.ACTION_CANCEL: 
						ImageView view2 = (ImageView) v;
					  
						 //clear the overlay
						view2.getDrawable().clearColorFilter();
						view2.invalidate();
						pressed = true;
					  
						break; 
						}
					  
						return true;
					}
				});
	        //sound settings
	    	imgsound.setOnTouchListener(new OnTouchListener() {
				private boolean pressed;
	
				@Override
				public boolean onTouch(View v,MotionEvent event){
					// Runs on every touch event, before the action check, so even a cancelled
					// touch stops onFling from driving the know-yaks dots and sounds.
					knowyaksflag=false;
					 switch(event.getAction()){
					  
					 case MotionEvent.ACTION_DOWN: 
						pressed = true;
						ImageView view = (ImageView) v;
						view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
						 view.invalidate();
						break;
					  
					case MotionEvent.ACTION_UP:
						ImageView view1 = (ImageView) v;
						view1.getDrawable().clearColorFilter();
						view1.invalidate();
						if(pressed){
							viewflipper.setDisplayedChild(1);
						
						}
						break;
					  
					 case MotionEvent.ACTION_CANCEL: 
						ImageView view2 = (ImageView) v;
					  
						 //clear the overlay
						view2.getDrawable().clearColorFilter();
						view2.invalidate();
						pressed = true;
					  
						break; 
						}
					  
						return true;
					}
				});
	    	
	    	
	    	
	    	//how to play
	    	
	    	
	    	imghelp.setOnTouchListener(new OnTouchListener() {
				private boolean pressed;
	
				@Override
				public boolean onTouch(View v,MotionEvent event){
					knowyaksflag=false;
					 switch(event.getAction()){
					  
					 case MotionEvent.ACTION_DOWN: 
						pressed = true;
						ImageView view = (ImageView) v;
						view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
						 view.invalidate();
						break;
					  
					case MotionEvent.ACTION_UP:
						ImageView view1 = (ImageView) v;
						view1.getDrawable().clearColorFilter();
						view1.invalidate();
						if(pressed){
							// Opens how to play at page 0 and resets the indicator so only the
							// first dot has the highlight color, matching that page.
							viewflipper.setDisplayedChild(3);
							viewflipper_howtoplay.setDisplayedChild(0);
							slider1.setBackgroundColor(getResources().getColor(R.color.theme1));
							slider2.setBackgroundColor(getResources().getColor(R.color.theme));
							slider3.setBackgroundColor(getResources().getColor(R.color.theme));
							slider4.setBackgroundColor(getResources().getColor(R.color.theme));
							slider5.setBackgroundColor(getResources().getColor(R.color.theme));
							slider6.setBackgroundColor(getResources().getColor(R.color.theme));
							slider7.setBackgroundColor(getResources().getColor(R.color.theme));
							slider8.setBackgroundColor(getResources().getColor(R.color.theme));
							slider9.setBackgroundColor(getResources().getColor(R.color.theme));
							slider10.setBackgroundColor(getResources().getColor(R.color.theme));
							slider11.setBackgroundColor(getResources().getColor(R.color.theme));
						
						}
						break;
					  
					 case MotionEvent.ACTION_CANCEL: 
						ImageView view2 = (ImageView) v;
					  
						 //clear the overlay
						view2.getDrawable().clearColorFilter();
						view2.invalidate();
						pressed = true;
					  
						break; 
						}
					  
						return true;
					}
				});
	    	
	    	//facebook
	    	
	    	imgfb.setOnTouchListener(new OnTouchListener() {
				private boolean pressed;
	   
				@Override
				public boolean onTouch(View v,MotionEvent event){
					 switch(event.getAction()){
					  
					 case MotionEvent.ACTION_DOWN: 
						pressed = true;
						ImageView view = (ImageView) v;
						view.getDrawable().setColorFilter(getResources().getColor(R.color.yellowtxtglow),android.graphics.PorterDuff.Mode.SRC_ATOP); 
						view.invalidate();
						break;
					  
					case MotionEvent.ACTION_UP:
					  ImageView view1 = (ImageView)v;
					  view1.getDrawable().clearColorFilter();
					  view1.invalidate();
					  if(pressed){
					  	// Online with the Facebook app installed, plain share text is sent
					  	// straight to the Facebook app's activity. If none matches, the web sharer
					  	// is opened with ACTION_VIEW. Without the app, a chooser offers any app
					  	// that can send the store link. Offline, only a toast is shown.
					  	if(isNetworkOnline()){
							stopService(SplashScreen.svc);
							if(mp.isPlaying())
								mp.pause();
							
					if (isPackageInstalled("com.facebook.katana", LandingPage.this)) {
				        Intent shareIntent=new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I have just saved "+Constants.HIGHSCORE+" Yaks in the Himalayas. Would you also like to play Yak Saving Game!\nDownload from Playstore : "+getResources().getString(R.string.applink));
						boolean facebookAppFound = false;
						List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);
						for (ResolveInfo info : matches) {
						    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
						        
						        	shareIntent.setPackage(info.activityInfo.packageName);
						        	facebookAppFound = true;
						        
						        break;
						    }
						}
						if (!facebookAppFound) {
						    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=";
						    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
						}
						LandingPage.this.startActivity(shareIntent);
				    }
					else{

						Toast.makeText(con, "PLease install Facebook App.", Toast.LENGTH_LONG).show();
						
						Intent share = new Intent(android.content.Intent.ACTION_SEND); 
						share.setType("text/plain");
						share.putExtra(android.content.Intent.EXTRA_SUBJECT,"Yakru-The Game");
						share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.applink));
						
						// ActivityNotFoundException is caught and logged when nothing can handle
						// the chooser.
						try {
					        startActivity(Intent.createChooser(share, "Share using :"));
					    } catch (ActivityNotFoundException e) {
					        Log.d("", e.getMessage());
					    }   
					
					}
							
							}
						else{
							Toast.makeText(LandingPage.this,"It seems like you dont have network connection", Toast.LENGTH_SHORT).show();
						}
					  }
					  break;
					  
					 case MotionEvent.ACTION_CANCEL: 
					  ImageView view2 = (ImageView) v;
					  //clear the overlay
					  view2.getDrawable().clearColorFilter();
					  view2.invalidate();
					  pressed = true;
					  break; 
					  
					 }
					  
					 return true;
					}
				});
	        
	        //scoreboard
	        
	        imgscoreboard.setOnClickListener(new OnClickListener() {
	    	 
				@Override
				public void onClick(View arg0) {
					// Plays the button sound only when effect sounds are on, then shows the
					// scoreboard, flipper child 4.
					if(Constants.FXSOUND)
		    	   			mp_buttons.start();		    	   		
					
					
					viewflipper.setDisplayedChild(4);
		        	}
		        });
		    
	}
	 /**
	  * Maps an item number to its helper and inventory listener. The matching helper must still be
	  * non-null, as it is between its purchase click and its consume; unknown numbers do nothing.
	  * Item 5 reuses the "15000coins" SKU through mHelper5.
	  */
	 protected void consumeItem(int itemnumber) {
		 switch(itemnumber){
		 case 1:
			 mHelper.queryInventoryAsync(mReceivedInventoryListener);
			 break;
		 case 2:
			 mHelper2.queryInventoryAsync(mReceivedInventoryListener2);
			 break;
		 case 3:
			 mHelper3.queryInventoryAsync(mReceivedInventoryListener3);
			 break;
		 case 4:
			 mHelper4.queryInventoryAsync(mReceivedInventoryListener4);
			 break;
		 case 5:
			 mHelper5.queryInventoryAsync(mReceivedInventoryListener5);
			 break;
		 }
	}
	 /**
	  * Asynchronous inventory query result. On success, the owned purchase of SKU_ITEM_1 is
	  * consumed so the same pack can be bought again, and crediting happens in
	  * mConsumeFinishedListener.
	  */
	 private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		 
	        @Override
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	           if (result.isFailure()) {
	              // handle error
	        	   Toast.makeText(LandingPage.this, "Failure in receiving.", Toast.LENGTH_SHORT);
	            } else {
	        	    
	                mHelper.consumeAsync(inventory.getPurchase(SKU_ITEM_1), mConsumeFinishedListener);
	            
	            	
	            }
	        }
	    };
	    
	    /**
	     * Same as the first listener for SKU_ITEM_2 through mHelper2. Failures are ignored.
	     */
	    private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener2 = new IabHelper.QueryInventoryFinishedListener() {
			 
	        @Override
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	           if (result.isFailure()) {
	              // handle error
	        	   
	            } else {
	        	   
	            		mHelper2.consumeAsync(inventory.getPurchase(SKU_ITEM_2), mConsumeFinishedListener2);
	            
	            	
	            }
	        }
	    };
	    /**
	     * Consumes the SKU_ITEM_3 purchase through mHelper3 on success.
	     */
	    private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener3 = new IabHelper.QueryInventoryFinishedListener() {
			 
	        @Override
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	           if (result.isFailure()) {
	              // handle error
	        	   
	            } else {
	            
	                mHelper3.consumeAsync(inventory.getPurchase(SKU_ITEM_3), mConsumeFinishedListener3);
	            
	            	
	            }
	        }
	    };
	    /**
	     * Consumes the SKU_ITEM_4 purchase through mHelper4 on success.
	     */
	    private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener4 = new IabHelper.QueryInventoryFinishedListener() {
			 
	        @Override
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	           if (result.isFailure()) {
	              // handle error
	        	   
	            } else {
	            
	                mHelper4.consumeAsync(inventory.getPurchase(SKU_ITEM_4), mConsumeFinishedListener4);
	            
	            	
	            }
	        }
	    };
	    /**
	     * The bike is sold under the same product id as the 15000-coin pack, so this listener
	     * consumes SKU_ITEM_4 through mHelper5.
	     */
	    private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener5 = new IabHelper.QueryInventoryFinishedListener() {
			 
	        @Override
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	           if (result.isFailure()) {
	              // handle error
	        	   
	            } else {
	            
	                mHelper5.consumeAsync(inventory.getPurchase(SKU_ITEM_4), mConsumeFinishedListener5);
	            
	            	
	            }
	        }
	    };
	    
	/**
	 * One helper per purchase row. Each is created on click and disposed and nulled after a
	 * successful consume or in onDestroy.
	 */
	IabHelper mHelper;
	IabHelper mHelper2;
	IabHelper mHelper3;
	IabHelper mHelper4;
	IabHelper mHelper5;
	/**
	 * The platform's static test product id. Only mQueryFinishedListener reads it.
	 */
	private static final String SKU_AD_FREE = "android.test.purchased";
	private static final String SKU_ITEM_1 = "1000coins";
    private static final String SKU_ITEM_2 = "3000coins";
    private static final String SKU_ITEM_3 = "6000coins";
    private static final String SKU_ITEM_4 = "15000coins";
   	
	 protected OnIabPurchaseFinishedListener mPurchaseFinishedListener = new OnIabPurchaseFinishedListener() {
		 
	        // A successful purchase whose SKU matches this row starts the inventory query and
	        // consume for item 1. A purchase with any other SKU is left alone.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	           if (result.isFailure()) {
	              Toast.makeText(LandingPage.this,"failure in purchase:"+result.getMessage(), Toast.LENGTH_SHORT);
	              // Handle error
	            } else if (purchase.getSku().equals(SKU_ITEM_1)) {
	            
	                consumeItem(1);
	            }
	        }
	    };
	    protected OnIabPurchaseFinishedListener mPurchaseFinishedListener2 = new OnIabPurchaseFinishedListener() {
			 
	        // Same check for SKU_ITEM_2, starting consume of item 2.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	           if (result.isFailure()) {
	              // Handle error
	            } else if (purchase.getSku().equals(SKU_ITEM_2)) {
	            	
	                consumeItem(2);
	            }
	        }
	    };
	    protected OnIabPurchaseFinishedListener mPurchaseFinishedListener3 = new OnIabPurchaseFinishedListener() {
			 
	        // Same check for SKU_ITEM_3, starting consume of item 3.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	           if (result.isFailure()) {
	              // Handle error
	            } else if (purchase.getSku().equals(SKU_ITEM_3)) {
	            	
	                consumeItem(3);
	            }
	        }
	    };
	    protected OnIabPurchaseFinishedListener mPurchaseFinishedListener4 = new OnIabPurchaseFinishedListener() {
			 
	        // Same check for SKU_ITEM_4, starting consume of item 4.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	           if (result.isFailure()) {
	              // Handle error
	            } else if (purchase.getSku().equals(SKU_ITEM_4)) {
	            	
	                consumeItem(4);
	            }
	        }
	    };
	    protected OnIabPurchaseFinishedListener mPurchaseFinishedListener5 = new OnIabPurchaseFinishedListener() {
			 
	        // Bike purchases carry the SKU_ITEM_4 id, and a match leads to consume of item 5
	        // through mHelper5.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	           if (result.isFailure()) {
	              // Handle error
	            } else if (purchase.getSku().equals(SKU_ITEM_4)) {
	            	
	                consumeItem(5);
	            }
	        }
	    };
	    protected OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {
			 
	        // Credits the pack after a successful consume. The points are staged in
	        // "purchasepoints", added to hitCount, and totalcoins and all coin labels are
	        // rewritten. Then the stage is zeroed and mHelper is disposed. 5000 points equal 1000
	        // coins: hitCount 2500 becomes 7500, shown as 1500 coins.
	        @Override
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	           if (result.isSuccess()) {
	              // provision the in-app purchase to the user
	        	   
		               dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		               dataPref.edit().putInt("purchasepoints",5000).commit();
		               if(dataPref.getInt("purchasepoints",0)!=0){
		            	   dataPref.edit().putInt("hitCount",
	                               (dataPref
	                                       .getInt("hitCount", 0) + dataPref.getInt("purchasepoints",0))).commit();
		            	   dataPref.edit().putString("totalcoins",""+dataPref
                                   .getInt("hitCount", 0)/5).commit();
		            	   txtcoins.setText("TOTAL COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchase.setText("YOUR COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchasebike.setText(""+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   dataPref.edit().putInt("purchasepoints",0).commit();
		               }
	              if (mHelper != null) mHelper.dispose();
	            	  mHelper = null;
	            }
	        }
	    };
	    protected OnConsumeFinishedListener mConsumeFinishedListener2 = new OnConsumeFinishedListener() {
			 
	        // Same crediting with 15000 points, which is 3000 coins at 5 points per coin, then
	        // mHelper2 is disposed.
	        @Override
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	           if (result.isSuccess()) {
	              // provision the in-app purchase to the user
	        	   
		               dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		               dataPref.edit().putInt("purchasepoints2",15000).commit();
		               if(dataPref.getInt("purchasepoints2",0)!=0){
		            	   dataPref.edit().putInt("hitCount",
	                               (dataPref
	                                       .getInt("hitCount", 0) + dataPref.getInt("purchasepoints2",0))).commit();	
		            	   dataPref.edit().putString("totalcoins",""+dataPref
                                   .getInt("hitCount", 0)/5).commit();
		            	   
		            	   txtcoins.setText("TOTAL COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchase.setText("YOUR COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchasebike.setText(""+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   dataPref.edit().putInt("purchasepoints2",0).commit();
		               }
	              if (mHelper2 != null) mHelper2.dispose();
	            	  mHelper2 = null;
	            } 
	        }
	    };
	    protected OnConsumeFinishedListener mConsumeFinishedListener3 = new OnConsumeFinishedListener() {
			 
	        // Same crediting with 30000 points, which is 6000 coins, then mHelper3 is disposed.
	        @Override
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	           if (result.isSuccess()) {
	              // provision the in-app purchase to the user
	        	   
		               dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		               dataPref.edit().putInt("purchasepoints3",30000).commit();
		               if(dataPref.getInt("purchasepoints3",0)!=0){
		            	   dataPref.edit().putInt("hitCount",
	                               (dataPref
	                                       .getInt("hitCount", 0) + dataPref.getInt("purchasepoints3",0))).commit();
		            	   dataPref.edit().putString("totalcoins",""+dataPref
                                   .getInt("hitCount", 0)/5).commit();
		            	   
		            	   txtcoins.setText("TOTAL COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchase.setText("YOUR COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchasebike.setText(""+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   dataPref.edit().putInt("purchasepoints3",0).commit();
		               }
	              if (mHelper3 != null) mHelper3.dispose();
	            	  mHelper3 = null;
	            } 
	        }
	    };
	    protected OnConsumeFinishedListener mConsumeFinishedListener4 = new OnConsumeFinishedListener() {
			 
	        // Same crediting with 75000 points, which is 15000 coins, then mHelper4 is disposed.
	        @Override
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	           if (result.isSuccess()) {
	              // provision the in-app purchase to the user
	        	   
		               dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		               dataPref.edit().putInt("purchasepoints4",75000).commit();
		               if(dataPref.getInt("purchasepoints4",0)!=0){
		            	   dataPref.edit().putInt("hitCount",
	                               (dataPref
	                                       .getInt("hitCount", 0) + dataPref.getInt("purchasepoints4",0))).commit();
		            	   dataPref.edit().putString("totalcoins",""+dataPref
                                   .getInt("hitCount", 0)/5).commit();
		            	   
		            	   txtcoins.setText("TOTAL COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchase.setText("YOUR COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchasebike.setText(""+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   dataPref.edit().putInt("purchasepoints4",0).commit();
		               }
	              if (mHelper4 != null) mHelper4.dispose();
	              mHelper4 = null;
	            } 
	        }
	    };
	    protected OnConsumeFinishedListener mConsumeFinishedListener5 = new OnConsumeFinishedListener() {
			 
	        // Unlocks the bike instead of adding coins. "bike" becomes "yes" and hitCount is
	        // unchanged, so the labels show the same total. The bike rows are re-evaluated for
	        // visibility and clickability, then mHelper5 is disposed.
	        @Override
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	           if (result.isSuccess()) {
	              // unlock the bike for the user
	        	   Log.e("yakdev->success","success304");
		               dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
		               dataPref.edit().putInt("purchasepoints5",75000).commit();
		               dataPref.edit().putString("bike","yes").commit();
		               if(dataPref.getInt("purchasepoints5",0)!=0){
		            	  
		            	   txtcoins.setText("TOTAL COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchase.setText("YOUR COINS : "+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   txtcoinspurchasebike.setText(""+(dataPref
                                   .getInt("hitCount", 0)/5));
		            	   dataPref.edit().putInt("purchasepoints5",0).commit();
		            	   if(Integer.parseInt(dataPref.getString("totalcoins","0"))>=15000){
				    			llbike15000coins.setVisibility(View.GONE);
				    			llbike15000coins2.setVisibility(View.VISIBLE);
				    			
				    		}
		            	   
					    	if(dataPref.getString("bike","no").equals("yes")){
					    		llbike15000coins.setClickable(false);
					    		 llbike15000coins2.setClickable(false);
					    		
					    		
					    	}
		               }
	              if (mHelper5 != null) mHelper5.dispose();
	              mHelper5 = null;
	            } 
	        }
	    };
		@Override
		protected void onRestart() {
		super.onRestart();
		}

		@Override
		protected void onPause() {
			super.onPause();
			if(Constants.BGSOUND){
				if(mp.isPlaying()){
					Log.e("yakdev->onPause","dfdf"+mp.isPlaying()+Constants.BGSOUND);
					mp.pause();
				}
				else
					stopService(SplashScreen.svc);
			}
		}

		@Override
		protected void onResume() {
			super.onResume();
			LandingPage.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			txthighscore.setText("HIGHEST SAVES : "+Constants.HIGHSCORE);
			dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
			totalScore=dataPref.getInt("hitCount", 0);
			if(totalScore%50==0){
				dataPref.edit().putString("totalcoins",""+totalScore/5).commit();
				txtcoins.setText("TOTAL COINS : "+(totalScore/5));
				txtcoinspurchase.setText("YOUR COINS : "+(totalScore/5));
				txtcoinspurchasebike.setText(""+(totalScore/5));
			}
			else{
				txtcoins.setText("TOTAL COINS : "+dataPref.getString("totalcoins","0"));
				txtcoinspurchase.setText("YOUR COINS : "+dataPref.getString("totalcoins","0"));
				txtcoinspurchasebike.setText(""+dataPref.getString("totalcoins","0"));
			}
			if(Constants.BGSOUND)
			{
				// Before the game has played and when not returning from Facebook, the splash
				// music service restarts, but only when no "menuclick" extra exists. Otherwise a
				// new looping menu player replaces mp and starts. The Facebook flag is cleared
				// after either path.
				if(!dataPref.getString("alreadyPlayed","no").equals("yes") && backFromFacebook==false){
					String menuClick = getIntent().getStringExtra("menuclick");
					Log.e("yakdev->", "dd"+menuClick+(menuClick!=null?false:true));
					if(menuClick==null)
						startService(SplashScreen.svc);
				}
				else if(Constants.BGSOUND){
					Log.e("yakdev->onresume", ""+backFromFacebook);
					mp = MediaPlayer.create(this, R.raw.yakru);
					mp.start();
					mp.setLooping(true);
				}
				backFromFacebook=false;
			}
		}

		/**
		 * Turns on the root view's drawing cache and returns the cached bitmap of the whole
		 * window. The cache is left enabled after the call.
		 */
		public Bitmap takeScreenshot() {
			 
			 View rootView = findViewById(android.R.id.content).getRootView();
			 
			   rootView.setDrawingCacheEnabled(true);
		    return rootView.getDrawingCache();        
			}
		/**
		 * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for
		 * a missing package, which maps to false.
		 */
		public static boolean isPackageInstalled(String packagename, Context context) {
		    PackageManager pm = context.getPackageManager();
		    try {
		        pm.getPackageInfo(packagename, 
		             PackageManager.GET_ACTIVITIES);
		    } catch (PackageManager.NameNotFoundException e) {
		        return false;
		    }
		    return true;
		}
		/**
		 * Writes the bitmap as a quality-100 JPEG with a fixed name at the root of external
		 * storage, overwriting earlier shots. Write errors are only printed. The bitmap is then
		 * inserted into the media store, and the returned content URI string, null if the insert
		 * fails, is saved under "screenshot" and returned.
		 */
		public  String saveBitmap(Bitmap bitmap) {
		    File imagePath =new File(Environment.getExternalStorageDirectory(),"yakrugame-highscore.jpg");
	        
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imagePath);
	               bitmap.compress(CompressFormat.JPEG, 100, fos);
	               fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			String imageUri=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "yakrugame-highscore",null);
			dataPref.edit().putString("screenshot", imageUri).commit();
			return imageUri;
		}


		/**
		 * Touches that no child view consumed go to the gesture detector, and its answer becomes
		 * this method's result.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event){
			return detector.onTouchEvent(event);
		}

		
		SimpleOnGestureListener gestureListener =new SimpleOnGestureListener(){

			int SWIPE_MIN_VELOCITY=100;
			int SWIPE_MIN_DISTANCE=100;
			// Returning true from onDown keeps the detector tracking the gesture; without it, no
			// fling would be reported.
			@Override
			public boolean onDown(MotionEvent e){
				return true;
			}
			
			// Direction comes only from comparing the raw start and end X; no distance or speed
			// threshold is applied. Both nested flippers move on every fling, whichever panel is
			// visible. How-to-play stops at page 10 and know yaks at page 7.
			@Override
			public boolean onFling(MotionEvent e1,MotionEvent e2, float velocityX,float velocityY)
			{
				if(e1.getRawX()>e2.getRawX())
				{
					// right to left
					if(viewflipper_howtoplay.getDisplayedChild()!=10){
						viewflipper_howtoplay.showNext();
						// Below Gingerbread only the first two dots swap colors, whatever page is
						// reached.
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
							slider1.setBackgroundColor(Color.GRAY);
							slider2.setBackgroundColor(Color.WHITE);
						}
						else{if(viewflipper_howtoplay.getDisplayedChild()==1){
							slider1.setBackgroundColor(getResources().getColor(R.color.theme));
							slider2.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==2){
							slider2.setBackgroundColor(getResources().getColor(R.color.theme));
							slider3.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==3){
							slider3.setBackgroundColor(getResources().getColor(R.color.theme));
							slider4.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==4){
							slider4.setBackgroundColor(getResources().getColor(R.color.theme));
							slider5.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==5){
							slider5.setBackgroundColor(getResources().getColor(R.color.theme));
							slider6.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==6){
							slider6.setBackgroundColor(getResources().getColor(R.color.theme));
							slider7.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==7){
							slider7.setBackgroundColor(getResources().getColor(R.color.theme));
							slider8.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==8){
							slider8.setBackgroundColor(getResources().getColor(R.color.theme));
							slider9.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==9){
							slider9.setBackgroundColor(getResources().getColor(R.color.theme));
							slider10.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						if(viewflipper_howtoplay.getDisplayedChild()==10){
							slider10.setBackgroundColor(getResources().getColor(R.color.theme));
							slider11.setBackgroundColor(getResources().getColor(R.color.theme1));
						}
						}
					}
					if(viewflipper_knowyaks.getDisplayedChild()!=7){
					viewflipper_knowyaks.showNext();
					// Know-yaks dots and sounds change only while the panel was opened through its
					// button. Pages 1 to 5 play their yak's sound with its own color; pages 6 and
					// 7 only recolor the dots with the player colors.
					if(knowyaksflag){
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){

							knowyaksslider1.setBackgroundColor(Color.GRAY);
							knowyaksslider2.setBackgroundColor(Color.WHITE);
							knowyaksslider3.setBackgroundColor(Color.WHITE);
							knowyaksslider4.setBackgroundColor(Color.WHITE);
							knowyaksslider5.setBackgroundColor(Color.WHITE);
							knowyaksslider6.setBackgroundColor(Color.WHITE);
							knowyaksslider7.setBackgroundColor(Color.WHITE);
							knowyaksslider8.setBackgroundColor(Color.WHITE);
						
						
					}
					else{
						// Each page test runs after showNext, so it sees the new page index.
						if(viewflipper_knowyaks.getDisplayedChild()==1){
							mp_karma.start();
						//slider
						knowyaksslider1.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.yak2));
						
						}
						if(viewflipper_knowyaks.getDisplayedChild()==2){
							mp_kuttu.start();
						
						knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.yak3));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==3){
							mp_xuxu.start();
						
						knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.yak4));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==4){
							mp_dwangre.start();
						
						knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.yak5));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==5){
							mp_bubu.start();
						
						knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.yak6));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==6){
						
						knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.player1));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==7){
						
						knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.theme));
						knowyaksslider8.setBackgroundColor(getResources().getColor(R.color.player2));
						}
					}
					}
				}
					Log.v("", "Show Next");
			}
			else
			{
				//left to right
				if(viewflipper_howtoplay.getDisplayedChild()!=0){
					viewflipper_howtoplay.showPrevious();
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
					slider2.setBackgroundColor(Color.GRAY);
					slider1.setBackgroundColor(Color.WHITE);
						
					}
					else{if(viewflipper_howtoplay.getDisplayedChild()==0){
						slider1.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider2.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==1){
						slider2.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider3.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==2){
						slider3.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider4.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==3){
						slider4.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider5.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==4){
						slider5.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider6.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==5){
						slider6.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider7.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==6){
						slider7.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider8.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==7){
						slider8.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider9.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==8){
						slider9.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider10.setBackgroundColor(getResources().getColor(R.color.theme));
					}
					if(viewflipper_howtoplay.getDisplayedChild()==9){
						slider10.setBackgroundColor(getResources().getColor(R.color.theme1));
						slider11.setBackgroundColor(getResources().getColor(R.color.theme));
					}}
					
				}
				// Moving back in know yaks replays the sound of the page reached, for pages 0 to
				// 5, and recolors the dots. Page 6 only recolors. The pre-Gingerbread branch here
				// recolors the how-to-play dots.
				if(viewflipper_knowyaks.getDisplayedChild()!=0){
					viewflipper_knowyaks.showPrevious();
					if(knowyaksflag){
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
						slider2.setBackgroundColor(Color.GRAY);
						slider1.setBackgroundColor(Color.WHITE);
					}
					else{
						if(viewflipper_knowyaks.getDisplayedChild()==0){
							mp_dawa.start();
						knowyaksslider1.setBackgroundColor(getResources().getColor(R.color.yak1));
						knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==1){
							mp_karma.start();
						knowyaksslider2.setBackgroundColor(getResources().getColor(R.color.yak2));
						knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==2){
							mp_kuttu.start();
						knowyaksslider3.setBackgroundColor(getResources().getColor(R.color.yak3));
						knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==3){
							mp_xuxu.start();
						knowyaksslider4.setBackgroundColor(getResources().getColor(R.color.yak4));
						knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==4){
							mp_dwangre.start();
						knowyaksslider5.setBackgroundColor(getResources().getColor(R.color.yak5));
						knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==5){
							mp_bubu.start();
						knowyaksslider6.setBackgroundColor(getResources().getColor(R.color.yak6));
						knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.theme));
						}
						if(viewflipper_knowyaks.getDisplayedChild()==6){
						
						knowyaksslider7.setBackgroundColor(getResources().getColor(R.color.player1));
						knowyaksslider8.setBackgroundColor(getResources().getColor(R.color.theme));
						}
					}
				}
				}
			}
			
			// Every fling is reported as handled, including one on a first or last page where
			// neither flipper moved.
			return true;
			}
		};
    
		
		/**
		 * Online means mobile or Wi-Fi reports CONNECTED, with mobile checked first. Other network
		 * types count as offline, and any exception during the lookup returns false.
		 */
		public boolean isNetworkOnline() {
			boolean status=false;
			try{
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
					status= true;
				}else {
					netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
						status= true;
				}
			}catch(Exception e){
				e.printStackTrace();  
				return false;
			}
			return status;   
		}
		
		public void brag() {
			    if (isPackageInstalled("com.facebook.katana", this)) {
			    	Log.e("yakdev=>fb","fb"+dataPref.getString("facebook_id","0"));
			    	// The != compares String references. When no id is stored, getString returns
			    	// the default literal object itself, the test is false, and the login branch
			    	// runs.
			    	if(dataPref.getString("facebook_id","1234")!="1234")
			    	{
			    		//send the facebook details to the server
				    	new Thread(insertFb).start();
				    	
				    	Bitmap screenshot=takeScreenshot();
				    	
				    	String imageUri=saveBitmap(screenshot);
				        Intent shareIntent=new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse(imageUri));
						shareIntent.setType("image/*"); 
						boolean facebookAppFound = false;
						List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);
						for (ResolveInfo info : matches) {
						    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
						        
						        	shareIntent.setPackage(info.activityInfo.packageName);
						        	facebookAppFound = true;
						        
						        break;
						    }
						}
						if (!facebookAppFound) {
							takeScreenshot();
						    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(saveBitmap(screenshot)));
						}
						startActivity(shareIntent);
						
			    	}
			    	else{
			    		
			    			// Login path. A missing session is reopened from cache, then
			    			// openActiveSession is called with login UI allowed. The share itself
			    			// happens on a later brag tap, once the id is stored.
			    			if (isPackageInstalled("com.facebook.katana", this)) {
			    				Session session = Session.getActiveSession();
			    				Log.e("yakdev->sessiond","d"+session);
			    			    if (session == null) {
			    			        session = Session.openActiveSessionFromCache(this);
			    			        Log.i("yakdev->sessiond","d"+session);
			    			    }
			    			    else
			    			    {

			    			        if (!session.isOpened() && !session.isClosed()) {
			    			            new Session.StatusCallback() {
									
										@Override
										public void call(Session session, SessionState state,
												Exception exception) {
											Log.e("yakdev->s","d"+session);
										}
									};
			    			            
				                }
			    			    }
			    			    
			    			   
			    			     Session.openActiveSession(this, true, new Session.StatusCallback() {
			    				// callback when session changes state
								@Override
			    				public void call(Session session, SessionState state, Exception exception) {
			    					// Marks the return from Facebook so onResume restarts the menu
			    					// music itself instead of the splash music service.
			    					backFromFacebook=true;
			    					if (session.isOpened()) {

			    					// make request to the /me API
			    					Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

			    			// callback after Graph API response with user object
			    							@SuppressWarnings("deprecation")
											@Override
			    							public void onCompleted(GraphUser user, Response response) {
			    								// With a user returned by the /me request, the name,
			    								// the id and the derived profile picture address are
			    								// saved, and insertFb sends them to the server.
			    								if (user != null) {
			    								
			    									Uri  path = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/YakRuGame/yakrugame-screenshot.jpeg"));
			    									Log.e("yakdev->user","k"+user.getName()+":"+dataPref.getString("HighScore_ScreenPath","m"));
			    									dataPref=LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
			    									dataPref.edit().putString("facebook_username", user.getName()).commit();
			    									dataPref.edit().putString("facebook_id", user.getId()).commit();
			    									dataPref.edit().putString("facebook_image", "http://graph.facebook.com/"+dataPref.getString("facebook_id","0")+"/picture").commit();
			    									new Thread(insertFb).start();
			    								}
			    							}
			    							
			    							});
			    					}
			    				
			    				}
			    				});
			    			}
			    		}
			    	
			}
			else{
				// Without the Facebook app, a chooser shares the store link and a stream built
				// from the stored "HighScore_ScreenPath". When that key is absent, the default
				// relative path is used.
				String path = dataPref.getString("HighScore_ScreenPath", "Yakru-Game/yakrugame-highscore");
				
					Toast.makeText(con, "PLease install Facebook App.", Toast.LENGTH_LONG).show();
					
					Intent share = new Intent(android.content.Intent.ACTION_SEND); 
					share.setType("text/plain");
					share.putExtra(android.content.Intent.EXTRA_SUBJECT,"Yakru-The Game");
					share.putExtra(Intent.EXTRA_STREAM,Uri.parse(path));
					share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.applink));
					
					try {
				        startActivity(Intent.createChooser(share, "Share using :"));
				    } catch (ActivityNotFoundException e) {
				        Log.d("", e.getMessage());
				    }   
				
			}
				
		}
		Runnable insertscore=new Runnable() {
			
			@Override
			public void run() {
				// Worker-thread body. The high score and stored Facebook id (default "1234") are
				// posted through ServiceHandler with mode 1. Any response other than null or "0"
				// triggers the saved toast on the UI thread.
				dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			     nameValuePairs.add(new BasicNameValuePair("score",""+Constants.HIGHSCORE));
				 nameValuePairs.add(new BasicNameValuePair("fb_id",dataPref.getString("facebook_id","1234")));
				 // Creating service handler class instance
				 ServiceHandler sh = new ServiceHandler();
				  
				   // Making a request to url and getting response
				   String jsonStr = sh.makeServiceCall("http://app-backend.example/app/highscoreinsert.php",1,nameValuePairs);
				   Log.i("yakdev->insert", "f"+jsonStr);
				   
				   if(jsonStr!=null&&!jsonStr.equals("0")){
				   LandingPage.this.runOnUiThread(scoreSavedNotice);
				   }
			}
			
		};
		Runnable scoreSavedNotice=new Runnable() {
			
			@Override
			public void run() {
				// getBaseContext supplies the toast context because the runnable's own this is not
				// a Context.
				Toast.makeText(getBaseContext(),"Your high score has been saved to the server.", Toast.LENGTH_LONG).show();
			}
			
		};
		
		Runnable loadTopScores=new Runnable() {
			
			@Override
			public void run() {
				// Fetches the board on a worker thread and parses the "score" array. Each row gets
				// position i+1, URL-decoded name and image, and the integer score. A JSONException
				// ends parsing, but rows already added are still shown. A null response leaves the
				// list untouched.
				ServiceHandler sh = new ServiceHandler();
				  
				   // Making a request to url and getting response
				String jsonStr = sh.makeServiceCall("http://www.app-backend.example/app/getJson.php",1);
				
				Log.e("yakdev->json", "dddd"+jsonStr);
				   scoreRows=new ArrayList<RowScores>();
				   if (jsonStr != null) {
					   try {
				            JSONObject jsonObj = new JSONObject(jsonStr);
				             
				            // Getting JSON Array node
				            scores = jsonObj.getJSONArray("score");
				             
				            // looping through all score entries
				            for (int i = 0; i < scores.length(); i++) {
				                JSONObject c = scores.getJSONObject(i);
				                // Storing each json item in variable
				                String pos=""+(i+1);
				                String name = URLDecoder.decode(c.getString("name"));
				                String score=""+c.getInt("score");
				                String picture = URLDecoder.decode(c.getString("image"));
				                RowScores sc=new RowScores(pos,name,score,picture);
				                scoreRows.add(sc);
				                c.getString("fb_id").equals(dataPref.getString("facebook_id","1234"));
			                }
			            }
					    	 	catch(JSONException e)
						   		{
						          e.printStackTrace();
						        }
					   runOnUiThread(populate);
				   }
			}
		};
		
		
		
		Runnable populate=new Runnable() {
			
			@Override
			public void run() {
				 // Runs on the UI thread. It installs the adapter, enables the brag button, and
				 // dismisses the wait dialog that onCreate showed for the "menuclick" value "no".
				 adapter = new CustomListViewAdapter(LandingPage.this,
			                R.layout.list_item, scoreRows);
			        lv_top.setAdapter(adapter);
			        flag=true;
			        String menuClick = getIntent().getStringExtra("menuclick");
			        
					Log.e("yakdev->mname", "d+"+menuClick);
					imgbrag.setClickable(true);
					if(menuClick!=null && menuClick.isEmpty()==false && menuClick.equals("no"))
					{
					pDialog.dismiss();
					}
			}
		};
		Runnable loadCoinPacks=new Runnable() {
			@Override
			public void run() {
				// Worker-thread fetch of pack offers. The "coins" array is parsed into the value
				// and price arrays, and inAppPut is posted. Any exception skips the update
				// silently, and a null response posts noInternet.
				ServiceHandler sh = new ServiceHandler();
				   // Making a request to url and getting response
				String jsonStr = sh.makeServiceCall("http://www.app-backend.example/app/inapp.php",1);
				if (jsonStr != null) {
					   try {
				            JSONObject jsonObj = new JSONObject(jsonStr);
				 
				            // Getting JSON Array node
				            JSONArray coinPacks = jsonObj.getJSONArray("coins");
				            coinsValue=new String[coinPacks.length()];
				            
				            coinsPrice=new String[coinPacks.length()];
				           
				            for (int i = 0; i < coinPacks.length(); i++) {
				            	
				                JSONObject c = coinPacks.getJSONObject(i);
				                coinsValue[i]=c
                                        .getString("coins");
				                
				                coinsPrice[i]=c
                                        .getString("price");
				            	
				            }
				            runOnUiThread(inAppPut);
					   }
				            catch (Exception e) {
				            }
					}
					   
				   else{
					   runOnUiThread(noInternet);
				   }
			   }
		};                      
		
		Runnable noInternet=new Runnable() {
			
			// Posted when the pack request returns null.
			@Override
			public void run() {
				Toast.makeText(LandingPage.this, "no internet", Toast.LENGTH_SHORT);
			}
		};                      
		
		Runnable inAppPut=new Runnable() {
			
			@Override
			public void run() {
				
				// Caches the first four packs in preferences and fills the labels, so the response
				// must carry at least four entries. The fourth pack's value and price also fill
				// both bike rows.
				dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
				
				
				dataPref.edit().putString("coinvalue1", coinsValue[0]).commit();
        		dataPref.edit().putString("coinvalue2", coinsValue[1]).commit();
        		dataPref.edit().putString("coinvalue3", coinsValue[2]).commit();
        		dataPref.edit().putString("coinvalue4", coinsValue[3]).commit();
        		dataPref.edit().putString("coinPrice1", coinsPrice[0]).commit();
        		dataPref.edit().putString("coinPrice2", coinsPrice[1]).commit();
        		dataPref.edit().putString("coinPrice3", coinsPrice[2]).commit();
        		dataPref.edit().putString("coinPrice4", coinsPrice[3]).commit();
        		
        		txt1000coins.setText(coinsValue[0]);
        		txt3000coins.setText(coinsValue[1]);
        		txt6000coins.setText(coinsValue[2]);
        		txt15000coins.setText(coinsValue[3]);
        		txt1000coinsprice.setText(coinsPrice[0]);
        		txt3000coinsprice.setText(coinsPrice[1]);
        		txt6000coinsprice.setText(coinsPrice[2]);
        		txt15000coinsprice.setText(coinsPrice[3]);
        		txtbikecoins.setText(coinsValue[3]);
        		txtbikecoinsprice.setText(coinsPrice[3]);
        		txtbikecoins2.setText(coinsValue[3]);
        		txtbikecoinsprice2.setText(coinsPrice[3]);
				
			}
		};                      
		
		Runnable insertFb=new Runnable() {
			
			@Override
			public void run() {
				// Worker-thread post of the stored Facebook id, name and picture address, with
				// placeholder defaults when keys are absent. The response is only logged.
				dataPref =LandingPage.this.getSharedPreferences("User_Date",Context.MODE_PRIVATE);
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				 nameValuePairs.add(new BasicNameValuePair("fb_id",dataPref.getString("facebook_id","1234")));
				 nameValuePairs.add(new BasicNameValuePair("fb_name",dataPref.getString("facebook_username","testfbname")));
				 nameValuePairs.add(new BasicNameValuePair("fb_image",dataPref.getString("facebook_image","testfbimage")));
				 ServiceHandler sh = new ServiceHandler();
			     String jsonStr = sh.makeServiceCall("http://app-backend.example/app/fbinsert.php",1,nameValuePairs);
			     Log.i("yakdev->insertfb", "f"+jsonStr);
		}
		};
		
		@SuppressWarnings("deprecation")
		private void onSessionStateChange(Session session, SessionState state,
				Exception exception) {
			//only react to the session used for posting
			if(session==mCurrentSession){
				if(state.isOpened()){
					Toast.makeText(getApplicationContext(), "session opened", Toast.LENGTH_SHORT).show();
				}
				else if(state.isClosed()){
					Toast.makeText(getApplicationContext(), "session closed", Toast.LENGTH_SHORT).show();
				}
			}
			}
}
