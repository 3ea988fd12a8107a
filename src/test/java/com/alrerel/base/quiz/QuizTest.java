/*
 * Plays the three quizzes through MainActivity as a user would and checks their counters, page
 * counter, sounds and timing. Every MediaPlayer data source is recorded in played and reported as
 * a 200 ms sound. Completion listeners therefore fire after 200 ms of main-looper time, and
 * idle(300) lets a played sound end. The static helpers start, idle, text and answer are shared
 * with MainActivityTest and AdsTest, and answers are found by the Word each view carries as its
 * tag.
 */
package com.alrerel.base.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.MainActivity;
import com.alrerel.base.config.Configuration;
import com.alrerel.base.model.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The three quizzes as the launcher starts them. Every sound plays for 200 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * The six picture views of the six-pictures quiz; WORDS holds the four word views of the
	 * four-words quiz.
	 */
	public static final int[] PICTURES = {R.id.imageViewQuizLevel_1_1, R.id.imageViewQuizLevel_1_2, R.id.imageViewQuizLevel_1_3, R.id.imageViewQuizLevel_1_4, R.id.imageViewQuizLevel_1_5, R.id.imageViewQuizLevel_1_6};
	static final int[] WORDS = {R.id.textViewQuizLevel_2_1, R.id.textViewQuizLevel_2_2, R.id.textViewQuizLevel_2_3, R.id.textViewQuizLevel_2_4};
	/**
	 * A fresh list for each test, since JUnit builds a new instance for each one.
	 */
	private final List<DataSource> played = new ArrayList<>();

	@Before
	public void recordSounds() {
		// The provider is asked for media info each time a player gets a data source;
		// MediaInfo(200, 0) means a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
	}

	@After
	public void unmute() {
		// Configuration is one instance for the whole run, so a test that mutes would otherwise
		// leave later tests silent.
		Configuration.getInstance().setMuted(false);
	}

	/**
	 * Chooses the category in the launcher, taps the quiz's button and starts what it asks for.
	 */
	public static <T extends Activity> ActivityController<T> start(Class<T> quiz, int button, String categoryName) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView categories = main.findViewById(R.id.listViewCategories);
		// There is no break: every item with that name is clicked, and the last one stays checked.
		// The controller returned is already set up, so callers can pause and resume it.
		for (int i = 0; i < categories.getCount(); i++) {
			if (categories.getItemAtPosition(i).toString().equals(categoryName)) {
				shadowOf(categories).performItemClick(i);
			}
		}
		main.findViewById(button).performClick();
		return Robolectric.buildActivity(quiz, shadowOf(main).getNextStartedActivity()).setup();
	}

	static void idle(long millis) {
		// Runs the tasks posted to the main looper that fall due within millis, such as sound
		// completions and delayed moves to the next question.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The view among ids whose word is (or, with right false, is not) the one to find. */
	public static View answer(Activity activity, int[] ids, Word toFind, boolean right) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			// Words are compared by name, so with right false the first view of any other word is
			// returned.
			if (((Word) view.getTag()).getName().equals(toFind.getName()) == right) {
				return view;
			}
		}
		throw new AssertionError("no such answer");
	}

	private DataSource sound(Activity activity, String name) {
		// The android.resource URI of the raw resource, in the form that equals the DataSource
		// recorded when that sound plays.
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + activity.getResources().getIdentifier(name, "raw", activity.getPackageName()));
	}

	private DataSource lastPlayed() {
		return played.get(played.size() - 1);
	}

	@Test
	public void sixPicturesCountFirstTapsAndReplayTheWord() {
		Activity quiz = start(QuizSixPicsOneWordActivity.class, R.id.btnQuiz1, "Tiere").get();
		Word word = (Word) quiz.findViewById(R.id.textViewWordToFind).getTag();
		assertEquals(word.getName(), text(quiz, R.id.textViewWordToFind));
		int shown = 0;
		for (int id : PICTURES) {
			assertNotNull(((ImageView) quiz.findViewById(id)).getDrawable());
			shown += ((Word) quiz.findViewById(id).getTag()).getName().equals(word.getName()) ? 1 : 0;
		}
		assertEquals(1, shown);
		// Within 800 ms the quiz has played the word to find.
		idle(800);
		assertEquals(sound(quiz, word.getSound()), lastPlayed());

		answer(quiz, PICTURES, word, false).performClick();
		assertEquals(sound(quiz, "wrong"), lastPlayed());
		assertEquals("1 / 4", text(quiz, R.id.textViewPageCounter));
		// The wrong first tap decided this question: the right tap moves on but counts 0 right and
		// 1 wrong.
		answer(quiz, PICTURES, word, true).performClick();
		assertEquals(Arrays.asList("0", "1", "2 / 4"), Arrays.asList(text(quiz, R.id.textViewCorrectCounter), text(quiz, R.id.textViewWrongCounter), text(quiz, R.id.textViewPageCounter)));

		word = (Word) quiz.findViewById(R.id.textViewWordToFind).getTag();
		answer(quiz, PICTURES, word, true).performClick();
		assertEquals(Arrays.asList("1", "1", "3 / 4"), Arrays.asList(text(quiz, R.id.textViewCorrectCounter), text(quiz, R.id.textViewWrongCounter), text(quiz, R.id.textViewPageCounter)));
		word = (Word) quiz.findViewById(R.id.textViewWordToFind).getTag();
		// The speaker replays the word of the current question.
		quiz.findViewById(R.id.imageViewSpeaker2).performClick();
		assertEquals(sound(quiz, word.getSound()), lastPlayed());
	}

	@Test
	public void fourWordsMoveOnWhenTheWordsSoundEndsOrAfterASecondMuted() {
		Activity quiz = start(QuizOnePicFourWordsActivity.class, R.id.btnQuiz2, "Tiere").get();
		Word word = (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
		answer(quiz, WORDS, word, false).performClick();
		assertEquals(sound(quiz, "wrong"), lastPlayed());
		// 300 ms outlasts the 200 ms wrong sound, yet the quiz stays on question 1.
		idle(300);
		assertEquals("1 / 4", text(quiz, R.id.textViewPageCounter));

		answer(quiz, WORDS, word, true).performClick();
		// A right answer plays the word and moves on only when that sound ends, hence 1 / 4 until
		// the next idle.
		assertEquals(sound(quiz, word.getSound()), lastPlayed());
		assertEquals("1 / 4", text(quiz, R.id.textViewPageCounter));
		idle(300);
		assertEquals("2 / 4", text(quiz, R.id.textViewPageCounter));
		assertEquals("1", text(quiz, R.id.textViewWrongCounter));

		Configuration.getInstance().setMuted(true);
		int sounds = played.size();
		word = (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
		answer(quiz, WORDS, word, false).performClick();
		answer(quiz, WORDS, word, true).performClick();
		answer(quiz, WORDS, word, true).performClick();
		// When muted nothing plays, so the quiz waits a second: it is still 2 / 4 after 900 ms and
		// 3 / 4 after 1000 ms, and the second right tap does not move it twice.
		idle(900);
		assertEquals("2 / 4", text(quiz, R.id.textViewPageCounter));
		idle(100);
		assertEquals("3 / 4", text(quiz, R.id.textViewPageCounter));
		assertEquals("2", text(quiz, R.id.textViewWrongCounter));
		// No sound was recorded while muted.
		assertEquals(sounds, played.size());
	}

	/** Taps, for each letter, a visible letter button that shows it. */
	private static void spell(Activity quiz, String letters) {
		for (char letter : letters.toCharArray()) {
			letterButton(quiz, letter).performClick();
		}
	}

	private static TextView letterButton(Activity quiz, char letter) {
		for (int i = 1; i <= 19; i++) {
			// The letter buttons are btn1 to btn19, looked up by name; the first visible one that
			// shows the letter is used.
			TextView button = quiz.findViewById(quiz.getResources().getIdentifier("btn" + i, "id", quiz.getPackageName()));
			if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
				return button;
			}
		}
		throw new AssertionError("no button for " + letter);
	}

	private static Word wordToSpell(Activity quiz) {
		return (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
	}

	@Test
	public void spellingSolvesDeletesMendsAndHelps() {
		Activity quiz = start(QuizOnePicOneWordActivity.class, R.id.btnQuiz3, "Tiere").get();
		String name = wordToSpell(quiz).getName();
		TextView first = letterButton(quiz, name.charAt(0));
		first.performClick();
		// Each unfilled letter shows as '-', so replaceAll(".", "-") builds the expected answer:
		// for Hund after tapping H it is "H---".
		assertEquals(name.charAt(0) + name.substring(1).replaceAll(".", "-"), text(quiz, R.id.textViewUserAnswer));
		quiz.findViewById(R.id.btnDelete).performClick();
		assertEquals(name.replaceAll(".", "-"), text(quiz, R.id.textViewUserAnswer));
		// Delete empties the slot and shows the tapped button again, with its letter.
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals(String.valueOf(name.charAt(0)), first.getText().toString());

		spell(quiz, name);
		assertEquals("1", text(quiz, R.id.textViewCorrectCounter));
		// Help on a solved word counts nothing.
		quiz.findViewById(R.id.btnHelp).performClick();
		assertEquals("0", text(quiz, R.id.textViewWrongCounter));
		idle(300);
		assertEquals("2 / 4", text(quiz, R.id.textViewPageCounter));

		// A wrong full answer plays "wrong" and stays; delete and the right letters mend it.
		name = wordToSpell(quiz).getName();
		spell(quiz, new StringBuilder(name).reverse().toString());
		assertEquals(sound(quiz, "wrong"), lastPlayed());
		idle(300);
		assertEquals("2 / 4", text(quiz, R.id.textViewPageCounter));
		// One delete per letter empties every slot before the word is spelled again.
		for (int i = 0; i < name.length(); i++) {
			quiz.findViewById(R.id.btnDelete).performClick();
		}
		spell(quiz, name);
		// The wrong full answer already counted, so the mended right one leaves wrong at 1.
		assertEquals("1", text(quiz, R.id.textViewWrongCounter));
		idle(300);
		assertEquals("3 / 4", text(quiz, R.id.textViewPageCounter));

		name = wordToSpell(quiz).getName();
		// Help fills in the whole word and counts as wrong, which raises the wrong counter to 2.
		quiz.findViewById(R.id.btnHelp).performClick();
		assertEquals(name, text(quiz, R.id.textViewUserAnswer));
		assertEquals("2", text(quiz, R.id.textViewWrongCounter));
		idle(300);
		assertEquals("4 / 4", text(quiz, R.id.textViewPageCounter));
	}

	/** Answers every question of the four-words quiz right; returns the words it asked. */
	private static List<String> askedWords(String categoryName) {
		Activity quiz = start(QuizOnePicFourWordsActivity.class, R.id.btnQuiz2, categoryName).get();
		List<String> asked = new ArrayList<>();
		while (!quiz.isFinishing()) {
			Word word = (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
			asked.add(word.getName());
			answer(quiz, WORDS, word, true).performClick();
			idle(300);
		}
		// The list is sorted, so the comparison ignores the order of the questions.
		Collections.sort(asked);
		return asked;
	}

	@Test
	public void categoriesChooseTheQuestionsAndTheWrongAnswers() {
		// Favorites asks three questions and Tiere four; each list holds every word that was
		// asked.
		assertEquals(Arrays.asList("Apfel", "Hund", "Rot"), askedWords("Favorites"));
		assertEquals(Arrays.asList("Hund", "Katze", "Maus", "Vogel"), askedWords("Tiere"));

		List<String> zahlen = Arrays.asList("Drei", "Eins", "Fünf", "Vier", "Zwei");
		Activity quiz = start(QuizSixPicsOneWordActivity.class, R.id.btnQuiz1, "Zahlen").get();
		// In Zahlen every one of the six pictures, wrong ones too, shows a word of that category.
		while (!quiz.isFinishing()) {
			for (int id : PICTURES) {
				assertTrue(zahlen.contains(((Word) quiz.findViewById(id).getTag()).getName()));
			}
			answer(quiz, PICTURES, (Word) quiz.findViewById(R.id.textViewWordToFind).getTag(), true).performClick();
		}
	}
}
