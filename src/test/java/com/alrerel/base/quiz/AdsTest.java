/*
 * Checks the quiz toolbar and the ad flow around the quiz screens. The quizzes are started through
 * QuizTest.start, and ad callbacks are timed by advancing the main looper. Outcomes are read from
 * log messages counted by tag, and private ad objects are reached through reflection.
 */
package com.alrerel.base.quiz;

import static com.alrerel.base.quiz.QuizTest.idle;
import static com.alrerel.base.quiz.QuizTest.start;
import static com.alrerel.base.quiz.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.advertising.FacebookAds;
import com.alrerel.base.advertising.StartAppAds;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * The toolbar and the ads around a quiz screen, with the ad SDKs' stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static long logged(String tag, String message) {
		// Counts every captured log entry for the tag whose message equals the text exactly;
		// counts build up over the whole test.
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
	}

	private static Object field(Class<?> owner, Object object, String name) throws Exception {
		// getDeclaredField sees only fields declared on owner itself, so owner must be the class
		// that declares the field, not a subclass.
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	@Test
	public void toolbarNamesQuizAndCategoryAndGoesBack() {
		Activity quiz = start(QuizOnePicFourWordsActivity.class, R.id.btnQuiz2, "Tiere").get();
		assertEquals(quiz.getString(R.string.quiz2) + " - Tiere", text(quiz, R.id.textViewCategoryName));
		quiz.findViewById(R.id.imageViewBack).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void interstitialAndBannersShowAroundTheQuiz() {
		ActivityController<QuizSixPicsOneWordActivity> controller = start(QuizSixPicsOneWordActivity.class, R.id.btnQuiz1, "Tiere");
		Activity quiz = controller.get();
		idle(5000);
		// Either interstitial source opening is enough, so the two counts are added.
		assertTrue(logged("AdmobInterstitial", "ADMOB: onAdOpened") + logged("FacebookAds", "onInterstitialDisplayed () called") > 0);
		ViewGroup facebook = quiz.findViewById(R.id.adFacebookContainer);
		assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);

		controller.pause();
		ViewGroup admob = quiz.findViewById(R.id.adContainer);
		// Pausing takes the banner out of its container, and resuming puts back the very same
		// static QuizBaseActivity.adView instance.
		assertEquals(0, admob.getChildCount());
		controller.resume();
		assertSame(QuizBaseActivity.adView, admob.getChildAt(0));
	}

	@Test
	public void chartboostShowsWhenFacebookFailsAndBackClosesIt() throws Exception {
		Activity quiz = start(QuizSixPicsOneWordActivity.class, R.id.btnQuiz1, "Tiere").get();
		FacebookAds facebookAds = (FacebookAds) field(BaseActivity.class, quiz, "facebookAds");
		((InterstitialAdListener) field(FacebookAds.class, facebookAds, "facebookAdsListener")).onError(null, new AdError());
		idle(5000);
		// The first back press closes the open ad and leaves the quiz running; only the second
		// finishes it.
		quiz.onBackPressed();
		assertFalse(quiz.isFinishing());
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void interstitialsDisplayUnlessDestroyedFirst() {
		FacebookAds facebookAds = new FacebookAds(Robolectric.buildActivity(Activity.class).setup().get());
		facebookAds.displayInterstitial();
		// It is destroyed before the looper runs, so the posted display never logs.
		facebookAds.onDestroy();
		idle(5000);
		assertEquals(0, logged("FacebookAds", "DisplayInterstitial () called"));

		new StartAppAds(RuntimeEnvironment.getApplication()).displayNow();
		idle(10);
		assertEquals(1, logged("StartAppAds", "###adDisplayed() called"));
		StartAppAds destroyed = new StartAppAds(RuntimeEnvironment.getApplication());
		destroyed.displayNow();
		destroyed.destroy();
		idle(10);
		// The count is still 1, not 2: it includes the earlier instance's display, and the
		// destroyed one adds nothing.
		assertEquals(1, logged("StartAppAds", "###adDisplayed() called"));
	}
}
