/*
 * Runs the shared flow of a quiz screen: onCreate reads the Category extra and loads
 * categoryWords, the words still to ask, and allWords, the pool of other choices. It also sets up
 * the counters, audio and ads. A subclass draws each target with getWordToFind, which removes it
 * so each word is asked once, and adds other choices to quizWords with putWordsIntoQuizWords.
 * checkResult scores a tap and calls the subclass's goToNextQuiz. getResult and getPercent report
 * correct answers against categoryWordsSize, which is fixed before any word is drawn. Because
 * onCreate looks views up by id, the subclass must set its layout before calling it.
 */
package com.alrerel.base.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.advertising.AdmobInterstitial;
import com.alrerel.base.advertising.ChartboostAds;
import com.alrerel.base.advertising.FacebookAds;
import com.alrerel.base.advertising.FacebookAdsFailed;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Random;

public abstract class QuizBaseActivity extends BaseActivity{
	public static final String TAG = QuizBaseActivity.class.getSimpleName();
	/**
	 * Milliseconds that playAudioWithDelay waits before playing.
	 */
	private static final int DELAY = 800;
	/**
	 * For these three category names, other choices come only from the same category and may
	 * repeat across questions.
	 */
	private static final String CAT_ALPHABET = "Alphabet";
	private static final String CAT_FARBEN = "Farben";
	private static final String CAT_ZAHLEN = "Zahlen";

	/**
	 * Question number shown in the page counter; the subclass increments it before each question.
	 */
	protected int position = 0;
	/**
	 * Set by the first tap of a question, so only a correct answer with no earlier tap counts as
	 * correct.
	 */
	protected boolean firstTimeClicked = false;
	protected boolean answerCorrect = false; 
	protected int correctAnswerCounter = 0;
	protected int wrongAnswerCounter = 0;
	/**
	 * Number of words to ask. It is read once in onCreate, before getWordToFind starts shrinking
	 * categoryWords, so it stays the denominator of the score.
	 */
	protected int categoryWordsSize = 0;
	
	protected TextView textViewCorrectCounter;
	protected TextView textViewWrongCounter;
	protected TextView textViewPageCounter;
	
	/**
	 * allWords is the pool of other choices, quizWords holds the current target plus its other
	 * choices, and categoryWords holds the words not yet asked.
	 */
	protected ArrayList<Word> allWords;
	protected ArrayList<Word> quizWords;
	protected ArrayList<Word> categoryWords;
	protected Category category;
	protected Random random;
	
	private Handler handler;
	private LinearLayout adContainer;
	
	public static AdView adView;
	protected AudioPlayer audioPlayer;
	// Facebook Ads
	private com.facebook.ads.AdView facebookAdView;
	protected DatabaseHelper dbHelper;
	
	private FacebookAdsFailed facebookAdsFailedListener = new FacebookAdsFailed() {
		@Override
		public void onFacebookAdsFailed() {
			// if facebookAds load failed, then lod Chartboost interstitial
			chartboostAds = new ChartboostAds(QuizBaseActivity.this);
			chartboostAds.onStart();
			chartboostAds.displayInterstitial();
		}
	};
	
	/**
	 * The Facebook banner is added to adFacebookContainer only after it loads; on error it is
	 * destroyed and never shown.
	 */
	private AdListener facebookBannerListener = new AdListener() {

		@Override
		public void onError(final Ad ad, final AdError error) {
			if(facebookAdView!=null){
				facebookAdView.destroy();
			}
		}

		@Override
		public void onAdLoaded(final Ad ad) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.adFacebookContainer);
	        layout.addView(facebookAdView);
		}
		
		@Override
		public void onAdClicked(final Ad ad) {
		}
	}; 
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry a Category under "category"; it is used without a null
		// check.
		category = (Category) getIntent().getExtras().get("category");
		textViewCorrectCounter = (TextView) findViewById(R.id.textViewCorrectCounter);
		textViewWrongCounter = (TextView) findViewById(R.id.textViewWrongCounter);
		textViewPageCounter = (TextView) findViewById(R.id.textViewPageCounter);

		dbHelper = new DatabaseHelper(this);
		// "Favorites" asks the favourite words instead of looking words up by category id.
		if (category.getName().equals("Favorites")) {
			categoryWords = dbHelper.getAllFavouriteWords();
		} else {
			categoryWords = dbHelper.getAllCategoryWords(category.getId());
		}
		if (category.getName().equals(CAT_ALPHABET) || category.getName().equals(CAT_FARBEN) || category.getName().equals(CAT_ZAHLEN)) {
			allWords = dbHelper.getAllCategoryWords(category.getId());
		} else {
			allWords = dbHelper.getAllWords();
		}
		quizWords = new ArrayList<Word>();
		random = new Random();

		textViewCorrectCounter.setText(Integer.toString(correctAnswerCounter));
		textViewWrongCounter.setText(Integer.toString(wrongAnswerCounter));
		// Fixed here, because each question then removes one word from categoryWords.
		categoryWordsSize = categoryWords.size();
		audioPlayer = new AudioPlayer(this);
		handler = new Handler();
		
		adContainer = (LinearLayout) findViewById(R.id.adContainer);
		// The AdMob banner that onResume puts into adContainer.
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.bannerID));
		adView.loadAd(new AdRequest.Builder().build());
	
		
		// Randomly pick the AdMob or the Facebook interstitial
		if (new Random().nextInt(2) == 0) {
			admobInterstitial = new AdmobInterstitial(this);
			admobInterstitial.initAndDisplayInterstitial();
			interstitialDisplayed = true;
		} else {
			facebookAds = new FacebookAds(QuizBaseActivity.this);
			facebookAds.setFacebookAdsFailed(facebookAdsFailedListener);
			facebookAds.displayInterstitial();
		}
		
		facebookAds = new FacebookAds(QuizBaseActivity.this);
		facebookAds.setFacebookAdsFailed(facebookAdsFailedListener);
		facebookAds.displayInterstitial();
		loadAndDisplayFacebookBanner();
	}
	
	private void loadAndDisplayFacebookBanner() {
        // The banner loads asynchronously; facebookBannerListener places it when it arrives.
        facebookAdView = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebookBannerID), AdSize.BANNER_HEIGHT_50);
        facebookAdView.setAdListener(facebookBannerListener);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        facebookAdView.loadAd();
	}

	protected void setCurrentPageIndex(int position) {
		// For example, the third of ten questions shows "3 / 10".
		textViewPageCounter.setText(position + " / " + categoryWordsSize);
	}

	protected Word getWordToFind() {
		// nextInt throws when the list is empty, so callers must check the size first, as
		// goToNextQuiz does.
		int index = random.nextInt(categoryWords.size());
		return categoryWords.remove(index);
	}
	
	/**
	 * The target goes in first; the caller shuffles afterwards, so its slot is random.
	 */
	protected void putWordsIntoQuizWords(Word wordToFound, int size) {
		quizWords.add(wordToFound);
		
		if (category.getName().equals(CAT_ALPHABET) || category.getName().equals(CAT_FARBEN) || category.getName().equals(CAT_ZAHLEN)) {
			// Skips any word whose name equals the target's, and any word drawn before unless
			// allWords is too small to give `size` others. allWords must hold at least one word
			// with another name, or this loop never ends.
			int counter = 0;
			while(counter != size) {
				int rand = random.nextInt(allWords.size());
				Word w = allWords.get(rand);
				if (!w.getName().equals(wordToFound.getName()) && (allWords.size() <= size || !quizWords.contains(w))) {
					quizWords.add(w);
					counter++;
				}
			}
		} else {

		// Outside the three named categories, each drawn word is removed from allWords, so no
		// other choice appears twice in the session.
		for (int i = 0; i < size; i++) {
			int index = random.nextInt(allWords.size());
			Word w = allWords.remove(index);
			// allWords can also hold the target or a word with its name; such a draw is swapped
			// for one more random draw.
			if (w.getName().equals(wordToFound.getName())) {
				int index1 = random.nextInt(allWords.size());
				w = allWords.remove(index1);
			}
			quizWords.add(w);
		}
		}
	}

	/**
	 * Compares names ignoring case. A correct first tap adds to the correct counter. A correct tap
	 * after a wrong one adds to the wrong counter, so wrong, then right, gives wrong +1. A wrong
	 * tap alone changes no counter.
	 */
	protected void checkResult(Word wordClicked, Word wordToFound) {
		if (wordClicked.getName().equalsIgnoreCase(wordToFound.getName())) {

			if (!firstTimeClicked) {
				firstTimeClicked = true;
				textViewCorrectCounter.setText(Integer.toString(++correctAnswerCounter));
			} else {
				textViewWrongCounter.setText(Integer.toString(++wrongAnswerCounter));
			}
			playAudioNow("correct");
			goToNextQuiz();
		} else {
			// play sound for wrong answer
			if (!firstTimeClicked) {
				firstTimeClicked = true;	
			}
			playAudioNow("wrong");
		}
	}
	
	public void playAudioWithDelay(String fileName) {
		// The handler was created in onCreate, so the sound plays on that thread's looper after
		// DELAY.
		handler.postDelayed(new SoundPlayer(fileName), DELAY);
	}
	/**
	 * Carries one sound name to the delayed post.
	 */
	class SoundPlayer implements Runnable {
		private String soundName;
		public SoundPlayer(String soundName) {
			this.soundName = soundName;
		}
		@Override
		public void run() {
			audioPlayer.play(soundName);
		}
	}
	
	protected void playAudioNow(String fileName) {
		audioPlayer.play(fileName);
	}

	protected String getResult() {
		// For example, seven correct out of ten words gives "7 / 10".
		return correctAnswerCounter + " / " + categoryWordsSize;
	}
	
	protected int getPercent() {
		if (categoryWordsSize == 0) {
			return 0;
		}
		// Integer division rounds down: 2 of 3 gives 66.
		return correctAnswerCounter * 100 / categoryWordsSize;
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
		
	}
	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
		if (adContainer != null) {
			// Detaching the banner here lets onResume add it again without it already having a
			// parent.
			adContainer.removeAllViews();
		}
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
		if (adContainer != null) {
			// Clearing first keeps adView the only child and avoids adding a view that is already
			// attached.
			adContainer.removeAllViews();
			adContainer.addView(adView);
		}
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed()");
		// If an interstitial is on screen, close it.
		if (Chartboost.onBackPressed()) {
			return;
		}
		else super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the Facebook banner along with the screen.
		if (facebookAdView != null) {
			facebookAdView.destroy();
		}
	}
	
	/**
	 * Move to next quiz
	 */
	public abstract void goToNextQuiz();
}
