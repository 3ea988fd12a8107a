/*
 * Drives MainActivity under Robolectric. One test checks that no quiz starts before a category is
 * checked, and that each of the three buttons then starts its quiz with the checked category. The
 * other plays a whole picture quiz through QuizTest's helpers and reads the score screen it
 * starts.
 */
package com.alrerel.base;

import static com.alrerel.base.quiz.QuizTest.PICTURES;
import static com.alrerel.base.quiz.QuizTest.answer;
import static com.alrerel.base.quiz.QuizTest.start;
import static com.alrerel.base.quiz.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;
import com.alrerel.base.quiz.QuizOnePicFourWordsActivity;
import com.alrerel.base.quiz.QuizOnePicOneWordActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;
import com.alrerel.base.quiz.ScroreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, from the launcher to the score.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void quizStartsOnlyWithTheChosenCategory() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnQuiz1).performClick();
		// Nothing is checked yet, so the click returns early and no intent is recorded.
		assertNull(shadowOf(main).getNextStartedActivity());

		ListView categories = main.findViewById(R.id.listViewCategories);
		assertEquals("Favorites", categories.getItemAtPosition(0).toString());
		// Position 4 holds the category named Tiere, which every started intent must carry.
		shadowOf(categories).performItemClick(4);
		int[] buttons = {R.id.btnQuiz1, R.id.btnQuiz2, R.id.btnQuiz3};
		Class<?>[] quizzes = {QuizSixPicsOneWordActivity.class, QuizOnePicFourWordsActivity.class, QuizOnePicOneWordActivity.class};
		for (int i = 0; i < 3; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(quizzes[i].getName(), intent.getComponent().getClassName());
			assertEquals("Tiere", ((Category) intent.getSerializableExtra("category")).getName());
		}
	}

	@Test
	public void quizEndsOnTheScoreItEarned() {
		Activity quiz = start(QuizSixPicsOneWordActivity.class, R.id.btnQuiz1, "Tiere").get();
		Word word = (Word) quiz.findViewById(R.id.textViewWordToFind).getTag();
		// One wrong first tap, then right taps until the quiz finishes: with four questions and
		// only the first tap of each counted, the score is 3 right of 4, which is 75 percent.
		answer(quiz, PICTURES, word, false).performClick();
		while (!quiz.isFinishing()) {
			answer(quiz, PICTURES, (Word) quiz.findViewById(R.id.textViewWordToFind).getTag(), true).performClick();
		}
		// The score screen is built from the intent the finished quiz started, so its extras are
		// the ones the quiz sent.
		Activity score = Robolectric.buildActivity(ScroreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
		assertEquals("3 / 4", text(score, R.id.textViewResult));
		assertEquals("75 %", text(score, R.id.textViewPercent));
		score.findViewById(R.id.imageViewBack).performClick();
		assertTrue(score.isFinishing());
	}
}
