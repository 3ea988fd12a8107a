/*
 * Runs a spelling quiz: each round shows one word's picture and deals that word's letters,
 * shuffled, onto up to 19 buttons that the user taps to build the answer. goToNextQuiz loads a
 * word and fills the image and the buttons. onClick writes each tapped letter into the dashed
 * answer line, hides its button, and records in charPositionToQuizBtnId which button the letter
 * came from so Delete can restore it. A full-length answer goes to checkResult, which scores the
 * word once. It then moves on after a one-second delay when muted, or after the word's sound
 * finishes otherwise. When categoryWords is empty, the score screen starts and this activity
 * finishes.
 */
package com.alrerel.base.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.config.Configuration;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayerCompletionListener;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Any category : 1 Wort finden aus 1 Bild zusammensetzen
 *
 */

public class QuizOnePicOneWordActivity extends QuizBaseActivity {

	public static final String TAG = QuizOnePicOneWordActivity.class.getSimpleName();
	private ArrayList<Button> quizBtns;
	private ImageView imageViewToFound;

	
	private TextView textViewUserAnswer;
	/**
	 * Index of the next dash to fill in the answer line, from 0 up to the word's length; it also
	 * equals the number of entries in charPositionToQuizBtnId.
	 */
	private int charPosition = 0; 
	/**
	 * Maps each filled answer position to the index in quizBtns of the button whose letter fills
	 * it; keys run 0..charPosition-1, so Delete can find the last one by the map's size.
	 */
	private Map<Integer, Integer> charPositionToQuizBtnId;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quiz_one_image_one_word);
    	super.onCreate(savedInstanceState);
    	createTitleByName(R.string.quiz3, category.getName());
		setToolbarBackgroundColor(R.color.color02);
		
    	
    	imageViewToFound = (ImageView)findViewById(R.id.imageViewQuizLevel2);
    	charPositionToQuizBtnId = new HashMap<Integer, Integer>();

		// Must run before goToNextQuiz, which writes into quizBtns and textViewUserAnswer.
		createAllBtnQuiz();
    	
		goToNextQuiz();
    }

	@Override
	public void goToNextQuiz() {
		//1) Categorie Words schon angeschaut  abfragen 
		if(categoryWords.size() != 0)
		{
			// Clears the solved flag so checkResult and the audio completion listener act on the
			// new word.
			if(answerCorrect) answerCorrect = false;						
			quizWords.clear();
			firstTimeClicked = false;

			//2) Position
			setCurrentPageIndex(++position);
			//3) WordToFind holen
			Word wordToFound = getWordToFind();
					
			//4) ImageView WordToFound fullen
			setImageViewWordToFound(wordToFound);		
			
			//5) Set the list of quizWords
			putWordsIntoQuizWords(wordToFound, 3);
			
			//6) Quiz-Wörter in die Btn eintragen
			fillBtnsWithCharacters(wordToFound);
		}
		else{
			//Score Activity starten mit Pers and result
			
    		Intent intent= new Intent(this, ScroreActivity.class);
    		// Reached when no category words remain: the score screen gets the result and percent,
    		// and finish removes this quiz from the back stack.
    		intent.putExtra("Result",  getResult());			
    		intent.putExtra("Percent", getPercent());
    		startActivity(intent);
    		finish();			
		}	
		
	}

	/**
	 * Deals the word's letters in shuffled order, one per button from index 0, and resets the
	 * answer line to one dash per letter. Example: for "Haus", four buttons show a shuffle such as
	 * u, H, s, a, the answer reads "----", and buttons 4 to 18 are hidden. Names can use at most
	 * the 19 buttons.
	 */
	private void fillBtnsWithCharacters(Word toFound) {
		String name = toFound.getName();
		char[] nameArr = name.toCharArray();
		List<Character> nameList = new ArrayList<Character>();
		for(char c : nameArr)
		{
			nameList.add(c);
		}
		Collections.shuffle(nameList);
	
		textViewUserAnswer.setText(Utilities.fillStringWithCharacter(name.length(), '-'));
		//1- Nettoyer les buttons
		for(Button btn : quizBtns)
		{
			btn.setText("");
			btn.setVisibility(View.VISIBLE);
		}
		// The next tapped letter goes to the first dash.
		charPosition = 0;

		//2- Fillen
		for(int i = 0; i < nameList.size(); i++)
		{
			Button btn = quizBtns.get(i);
			btn.setText(nameList.get(i)+"");
		}
		
		//3- Cacher was uebrig ist
		if(nameList.size() <= quizBtns.size())
		{
			for(int j = nameList.size(); j < quizBtns.size(); j++)
			{
				Button btn = quizBtns.get(j);
				btn.setText("");
				btn.setVisibility(View.INVISIBLE);
			}
		}
		
		
	}

	private void setImageViewWordToFound(Word word) {
		// The word is stored as the image's tag; onClick reads it back as the word to find.
		imageViewToFound.setImageResource(Utilities.getImageIdByName(word.getImage(), this));
		imageViewToFound.setTag(word);
	}

	private void createAllBtnQuiz() {
		textViewUserAnswer = (TextView)findViewById(R.id.textViewUserAnswer);
    	// Each tag equals the button's index in quizBtns; onClick records it, and Delete uses it
    	// to get the button back with quizBtns.get.
    	Button btnQuiz1 = (Button)findViewById(R.id.btn1);    	btnQuiz1.setTag(0);
		Button btnQuiz2 = (Button)findViewById(R.id.btn2);    	btnQuiz2.setTag(1);
		Button btnQuiz3 = (Button)findViewById(R.id.btn3);		btnQuiz3.setTag(2);
		Button btnQuiz4 = (Button)findViewById(R.id.btn4);		btnQuiz4.setTag(3);
		Button btnQuiz5 = (Button)findViewById(R.id.btn5);		btnQuiz5.setTag(4);   	
		Button btnQuiz6 = (Button)findViewById(R.id.btn6);   	btnQuiz6.setTag(5);
		Button btnQuiz7 = (Button)findViewById(R.id.btn7);		btnQuiz7.setTag(6);
		Button btnQuiz8 = (Button)findViewById(R.id.btn8);		btnQuiz8.setTag(7);
		Button btnQuiz9 = (Button)findViewById(R.id.btn9);		btnQuiz9.setTag(8);
		Button btnQuiz10 = (Button)findViewById(R.id.btn10);   	btnQuiz10.setTag(9);   	
		Button btnQuiz11 = (Button)findViewById(R.id.btn11);   	btnQuiz11.setTag(10);
		Button btnQuiz12 = (Button)findViewById(R.id.btn12);	btnQuiz12.setTag(11);
		Button btnQuiz13 = (Button)findViewById(R.id.btn13);	btnQuiz13.setTag(12);
		Button btnQuiz14 = (Button)findViewById(R.id.btn14);	btnQuiz14.setTag(13);
		Button btnQuiz15 = (Button)findViewById(R.id.btn15);	btnQuiz15.setTag(14); 
		Button btnQuiz16 = (Button)findViewById(R.id.btn16);   	btnQuiz16.setTag(15); 
		Button btnQuiz17 = (Button)findViewById(R.id.btn17);   	btnQuiz17.setTag(16); 
		Button btnQuiz18 = (Button)findViewById(R.id.btn18);	btnQuiz18.setTag(17); 
		Button btnQuiz19 = (Button)findViewById(R.id.btn19);    btnQuiz19.setTag(18); 

		// The add order must match the tags 0 to 18 set above.
		quizBtns = new ArrayList<Button>();
		quizBtns.add(btnQuiz1);
		quizBtns.add(btnQuiz2); 
		quizBtns.add(btnQuiz3);
		quizBtns.add(btnQuiz4);
		quizBtns.add(btnQuiz5);  	
		quizBtns.add(btnQuiz6);
		quizBtns.add(btnQuiz7);
		quizBtns.add(btnQuiz8);
		quizBtns.add(btnQuiz9); 
		quizBtns.add(btnQuiz10); 	
		quizBtns.add(btnQuiz11);
		quizBtns.add(btnQuiz12);
		quizBtns.add(btnQuiz13);
		quizBtns.add(btnQuiz14); 
		quizBtns.add(btnQuiz15);
		quizBtns.add(btnQuiz16);
		quizBtns.add(btnQuiz17);  	
		quizBtns.add(btnQuiz18);
		quizBtns.add(btnQuiz19);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int myID = v.getId();
		Word wordToFound = (Word) imageViewToFound.getTag();
		switch(myID)
		{
		case R.id.btn1:                     case R.id.btn2:     case R.id.btn3:
		case R.id.btn4:  case R.id.btn5:    case R.id.btn6:     case R.id.btn7:
		case R.id.btn8:  case R.id.btn9:    case R.id.btn10:    case R.id.btn11:
		case R.id.btn12: case R.id.btn13:   case R.id.btn14:    case R.id.btn15:
		case R.id.btn16: case R.id.btn17:   case R.id.btn18:    case R.id.btn19:
			Button btn 			= (Button)v;

			String oldText 		= textViewUserAnswer.getText().toString();
			char[] oldTextArr 	= oldText.toCharArray();
			
			// Records the source button before charPosition advances, so the key is the position
			// being filled.
			charPositionToQuizBtnId.put(charPosition, Integer.parseInt(btn.getTag().toString()));

			// Replaces the dash at the current position with the button's letter, then moves to
			// the next dash.
			oldTextArr[charPosition++] = btn.getText().charAt(0);
			
			//  Button unsichtbar machen
			btn.setVisibility(View.INVISIBLE);
			
			//  Zusammensetzen
			String newText = String.valueOf(oldTextArr);
			textViewUserAnswer.setText(newText);
			
			//  Überprüfen
			if(charPosition == wordToFound.getName().length())
			{
				// Runs only once every dash is filled; a wrong full answer stays on screen for the
				// user to take back with Delete.
				Log.d(TAG, "Check the answer");
				String userInput = textViewUserAnswer.getText().toString();
				checkResult(userInput, wordToFound);
			}
			
			break;
			
			
		// Shows the solution. Setting firstTimeClicked first makes checkResult count this word as
		// wrong, unless it is already solved.
		case R.id.btnHelp:
			Log.d(TAG, "BTN HELP");
			textViewUserAnswer.setText(wordToFound.getName());
			firstTimeClicked = true;
			checkResult(wordToFound.getName(), wordToFound);
			break;
			
		case R.id.btnDelete:
			Log.d(TAG, "BTN DELETE");

			if(charPosition > 0)
			{
				charPosition--;
				String oldText2 		= textViewUserAnswer.getText().toString();
				Log.d(TAG, "oldText = " + oldText2);
				char[] oldTextArr2 	= oldText2.toCharArray();
				// The letter is saved before it is blanked so it can be put back on its button.
				char oldChar = oldTextArr2[charPosition];
				oldTextArr2[charPosition] = '-';
				String newText2 = String.valueOf(oldTextArr2);
				Log.d(TAG, "newText = " + newText2);
				textViewUserAnswer.setText(newText2);
				
				// Keys are 0..charPosition, so size minus one is the position just cleared.
				// Example: after taps on buttons 5, 2 and 9 the map is {0=5, 1=2, 2=9}; Delete
				// blanks position 2, removes key 2 and shows button 9 again with its letter.
				int quizButtonId = charPositionToQuizBtnId.remove(charPositionToQuizBtnId.size() - 1);		
				Button quizButton = quizBtns.get(quizButtonId);
				quizButton.setText(String.valueOf(oldChar));
				quizButton.setVisibility(View.VISIBLE);
			}
			break;	
		}
	}

	/**
	 * A word counts once, when it is finally solved. Correct on the first try counts as correct.
	 * Correct after a wrong full answer or after help counts as wrong. A wrong answer only sets
	 * the flag. A solved word counts no more until the next word is shown.
	 */
	protected void checkResult(String userInput, Word wordToFound) {
		// Ignores input once the word is solved, so it is not counted twice while the delay or
		// sound runs.
		if(answerCorrect) return;
		if(userInput.equals(wordToFound.getName()))
		{
			if(!firstTimeClicked){
				firstTimeClicked = true;
				textViewCorrectCounter.setText(Integer.toString(++correctAnswerCounter));
			}
			else {
				textViewWrongCounter.setText(Integer.toString(++wrongAnswerCounter));
			}
			answerCorrect = true;
			// Empties the answer state so Delete does nothing until the next word is dealt.
			charPosition = 0;
			charPositionToQuizBtnId.clear();
			
			if(Configuration.getInstance().isMuted()){
				// When muted, the quiz advances after a fixed 1000 ms through a Handler on the
				// calling thread's looper.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						goToNextQuiz();
					}
				}, 1000);
			}
			else{
				// When not muted, the completion listener advances once the word's sound ends.
				playAudioNow(wordToFound.getSound());
				audioPlayer.setAudioPlayerCompletionListener(audioPlayerCompletionListener);
			}
		}
		else{
			// Marks the word as missed, so a later correct answer counts as wrong.
			if(!firstTimeClicked){
				firstTimeClicked = true;
			}
			playAudioNow("wrong");
		}
	}
	
	private AudioPlayerCompletionListener audioPlayerCompletionListener = new AudioPlayerCompletionListener() {
		
		@Override
		public void playAudioCompleted() {
			// Checks answerCorrect so that a finished sound for an unsolved word does not advance
			// the quiz.
			if (answerCorrect) {
				goToNextQuiz();
			}
		}
	};

	/**
	 * These lifecycle overrides only call the base class and add no behaviour of their own.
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
