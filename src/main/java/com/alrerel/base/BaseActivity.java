/*
 * Base screen for the app's activities. It fills the toolbar title text, recolours the toolbar
 * views, closes the screen when the back image is tapped, and passes lifecycle events on to the ad
 * wrappers. The ad fields stay null until a subclass creates them, so every hook checks for null
 * before forwarding. Back presses go to Chartboost first, and the activity only handles them when
 * Chartboost does not.
 */
package com.alrerel.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.advertising.AdmobInterstitial;
import com.alrerel.base.advertising.ChartboostAds;
import com.alrerel.base.advertising.FacebookAds;
import com.alrerel.base.advertising.StartAppAds;

import java.util.Random;

public abstract class BaseActivity extends Activity {

	public static final String TAG = BaseActivity.class.getSimpleName();
	
	protected AdmobInterstitial admobInterstitial;
	protected ChartboostAds chartboostAds;
	protected FacebookAds facebookAds;
	protected StartAppAds startAppAds;
	/** 
	 * Flag that indicates whether the interstitial ad is displayed or not.
	 */
	protected static boolean interstitialDisplayed = false;
	protected Random random = new Random();
	
	/**
	 * Display title + subTitle e.g.: Word of the day - sport
	 */
	public void createTitle(int idMainTitle, int idSubTitle) {
		// Joins two string resources with " - ". For example, "Word of the day" and "sport" become
		// "Word of the day - sport", which is then passed to setToolbarTitle.
		setToolbarTitle(getResources().getString(idMainTitle) + " - " + getResources().getString(idSubTitle));
	}
	
	/**
	 * Display title + subTitle e.g.: Word of the day - sport
	 */
	public void createTitleByName(int idMainTitle, String subTitle) {
		setToolbarTitle(getResources().getString(idMainTitle) + " - " + subTitle );
	}
	
	/**
	 * Set only the sub title in the tool bar
	 */
	public void setToolbarTitle(String subTitleText) {
		
		// The view is looked up again on every call. A layout without textViewCategoryName simply
		// gets no title, because of the null check.
		TextView textViewCategoryName = (TextView)findViewById(R.id.textViewCategoryName);
		if(textViewCategoryName != null) {
			textViewCategoryName.setText(subTitleText);
		}
	}

	/**
	 * Has the public void (View) signature Android requires for click handlers declared with
	 * android:onClick in XML. Only imageViewBack is handled, and any other id does nothing.
	 */
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch (id) { 
		case R.id.imageViewBack:
			finish();
			break;
		}
	}
	
	/**
	 * The value goes to setBackgroundResource, so it must be a drawable or color resource id, not
	 * an ARGB value. Each of the five toolbar views is optional in the current layout.
	 */
	protected void setToolbarBackgroundColor(int color) {
		
		View toolbar01 = findViewById(R.id.toolbar01);
		View toolbar02 = findViewById(R.id.toolbar02);
		View toolbar03 = findViewById(R.id.toolbar03);
		View toolbarItem01 = findViewById(R.id.toolbar_item01);
		View toolbarItem02 = findViewById(R.id.toolbar_item02);
		
		if(toolbar01 != null) {
			toolbar01.setBackgroundResource(color);
		}
		if(toolbar02 != null) {
			toolbar02.setBackgroundResource(color);
		}
		if(toolbar03 != null) {
			toolbar03.setBackgroundResource(color);
		}
		if(toolbarItem01 != null) {
			toolbarItem01.setBackgroundResource(color);
		}
		if(toolbarItem02 != null) {
			toolbarItem02.setBackgroundResource(color);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Chartboost is the only wrapper told about resume; the other wrappers have no resume
		// handling here.
		if(chartboostAds != null) {
			chartboostAds.onResume();
		}
		Log.d(TAG, "onResume()");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()"); 
		
		// Each wrapper removes its pending delayed display Runnable from its Handler, so it cannot
		// fire after this activity is gone.
		if(admobInterstitial != null) {
			admobInterstitial.destroy();
		}
		
		if(chartboostAds != null) {
			chartboostAds.onDestroy();
		}
		
		if(facebookAds != null) {
			facebookAds.onDestroy();
		}
		
		if(startAppAds != null) {
			startAppAds.destroy();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "onRestart()");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(chartboostAds != null) {
			chartboostAds.onStop();
		}
		Log.d(TAG, "onStop()");
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed()");
		
		// Chartboost.onBackPressed returns true when it consumed the press, such as by closing an
		// ad on screen. Only otherwise does the default back behaviour finish the activity.
		if(!Chartboost.onBackPressed()) {
			super.onBackPressed();
		}
	}
	
}
