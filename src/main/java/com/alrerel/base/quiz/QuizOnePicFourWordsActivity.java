/*
 * Runs a quiz that shows one picture and four words, where the player taps the word that names the
 * picture. Each goToNextQuiz call draws a target, shows its image, stores the word in the image's
 * tag and adds three other choices. It then shuffles the four into the text views, each of which
 * keeps its word in its tag. onClick maps a tapped view to its word and passes it to the
 * overridden checkResult. A correct answer moves on after the word's sound ends, or after one
 * second when muted. When no words are left, it opens the score screen with the result and percent
 * and finishes.
 */
package com.alrerel.base.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.config.Configuration;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayerCompletionListener;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

public class QuizOnePicFourWordsActivity extends QuizBaseActivity {

	public static final String TAG = QuizOnePicFourWordsActivity.class.getSimpleName();
	private ImageView imageViewToFound;
	private TextView textviewQuizLevel21;
	private TextView textviewQuizLevel22;
	private TextView textviewQuizLevel23;
	private TextView textviewQuizLevel24;
	private ArrayList<TextView> textViewList;
	
	/**
	 * Runs after a sound ends, but moves on only when a correct answer is pending, so the end of
	 * the "wrong" sound does nothing.
	 */
	private AudioPlayerCompletionListener audioPlayerCompletionListener = new AudioPlayerCompletionListener() {
		@Override
		public void playAudioCompleted() {
			if (answerCorrect) {
				goToNextQuiz();
				answerCorrect = false;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must exist before super.onCreate, which looks up the counter views.
		setContentView(R.layout.quiz_one_image_four_words);
		super.onCreate(savedInstanceState);
		// category is only set by super.onCreate, so the title must come after it.
		createTitleByName(R.string.quiz2, category.getName());
		setToolbarBackgroundColor(R.color.color02);
		
		imageViewToFound = (ImageView) findViewById(R.id.imageViewQuizLevel2);
		textviewQuizLevel21 = (TextView) findViewById(R.id.textViewQuizLevel_2_1);
		textviewQuizLevel22 = (TextView) findViewById(R.id.textViewQuizLevel_2_2);
		textviewQuizLevel23 = (TextView) findViewById(R.id.textViewQuizLevel_2_3);
		textviewQuizLevel24 = (TextView) findViewById(R.id.textViewQuizLevel_2_4);

		fillTextViewList();
		goToNextQuiz();
	}

	/**
	 * Move to  next quiz
	 */
	@Override
	public void goToNextQuiz() {
		// This size check keeps getWordToFind from drawing from an empty list.
		if (categoryWords.size() != 0) {
			quizWords.clear();
			firstTimeClicked = false;
			answerCorrect = false;
			
			// Incremented before drawing, so the first question shows "1 / N".
			setCurrentPageIndex(++position);
			Word wordToFound = getWordToFind();
			setImageViewWordToFound(wordToFound);
			// Three others plus the target make four, one for each text view.
			putWordsIntoQuizWords(wordToFound, 3); // the parameter is count of random words to display

			fillTextViewsWithTexts();
		} else {
			// The score screen reads "Result" as a string and "Percent" as an int.
			Intent intent = new Intent(QuizOnePicFourWordsActivity.this, ScroreActivity.class);
			intent.putExtra("Result", getResult());
			intent.putExtra("Percent", getPercent());
			startActivity(intent);
			finish();
		}
	}
	
	private void fillTextViewsWithTexts() {
		Collections.shuffle(quizWords);
		for (TextView textView : textViewList) {
			// Taking from the front four times empties quizWords, which must hold at least four
			// words.
			Word word = quizWords.remove(0);
			setTextViewBackgroundColor(word, textView);
			textView.setText(word.getName());
			textView.setTag(word);
			Log.d(TAG, "###### Quiz Words: " + word.toString());
		}
	}

	private void setTextViewBackgroundColor(Word word, TextView textView) {
		// Reads the target from the image tag, so setImageViewWordToFound must run before the
		// views are filled, as goToNextQuiz does.
		Word toFound = (Word) imageViewToFound.getTag();
		if (toFound.getName().equalsIgnoreCase(word.getName())) {
			textView.setBackgroundResource(R.drawable.xml_color_green);
		} else {
			textView.setBackgroundResource(R.drawable.xml_color_red);
		}
	}

	private void setImageViewWordToFound(Word word) {
		imageViewToFound.setImageResource(Utilities.getImageIdByName(word.getImage(), this));
		imageViewToFound.setTag(word);
	}

	private void fillTextViewList() {
		textViewList = new ArrayList<TextView>();
		textViewList.add(textviewQuizLevel21);
		textViewList.add(textviewQuizLevel22);
		textViewList.add(textviewQuizLevel23);
		textViewList.add(textviewQuizLevel24);
	}

	@Override
	public void onClick(View v) {
		// After the base handling, the view id picks the text view whose tag holds the tapped
		// word.
		super.onClick(v);
		Word wordToFound = (Word) imageViewToFound.getTag();
		int id = v.getId();
		if (id == R.id.textViewQuizLevel_2_1) {
			Word word = (Word) textviewQuizLevel21.getTag();
			checkResult(word, wordToFound);
		} else if (id == R.id.textViewQuizLevel_2_2) {
			Word word = (Word) textviewQuizLevel22.getTag();
			checkResult(word, wordToFound);
		} else if (id == R.id.textViewQuizLevel_2_3) {
			Word word = (Word) textviewQuizLevel23.getTag();
			checkResult(word, wordToFound);
		} else if (id == R.id.textViewQuizLevel_2_4) {
			Word word = (Word) textviewQuizLevel24.getTag();
			checkResult(word, wordToFound);
		}
	}

	/**
	 * A correct answer plays the word's own sound rather than "correct". When muted, the next
	 * question follows after 1000 ms; otherwise the completion listener moves on. Until then,
	 * taps count nothing.
	 */
	@Override
	protected void checkResult(Word wordClicked, Word wordToFound) {
		if (answerCorrect) return;
		if (wordClicked.getName().equalsIgnoreCase(wordToFound.getName())) {
			if (!firstTimeClicked) {
				firstTimeClicked = true;
				textViewCorrectCounter.setText(Integer.toString(++correctAnswerCounter));
			} else {
				textViewWrongCounter.setText(Integer.toString(++wrongAnswerCounter));
			}
			// Set before the sound or delay starts, so the completion listener knows to advance;
			// goToNextQuiz clears it.
			answerCorrect = true;
			if (Configuration.getInstance().isMuted()) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						goToNextQuiz();
					}
				}, 1000); // 1.sec
			} else {
			 // Plays the target's own sound; the listener attached just after calls goToNextQuiz
			 // when the sound ends.
			 playAudioNow(wordToFound.getSound());
			 audioPlayer.setAudioPlayerCompletionListener(audioPlayerCompletionListener);
			}
		} else {
			// play sound for wrong answer
			if (!firstTimeClicked) {
				firstTimeClicked = true;
			}
			playAudioNow("wrong");
		}
	}	
	
	/**
	 * These overrides only delegate; the banner is still detached and reattached by the base
	 * class.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
