/*
 * Runs a picture-choice quiz: each round shows one word as text and six pictures, and the user
 * taps the matching picture. goToNextQuiz picks the word and stores it as the text view's tag. It
 * then has putWordsIntoQuizWords collect candidate words, deals them in shuffled order onto the
 * six image views and plays the word's sound after a delay. onClick passes the tapped picture's
 * word and the word to find to the base class's checkResult, and the speaker view replays the
 * sound. When categoryWords is empty, the score screen starts with the result and percent, and
 * this activity finishes.
 */
package com.alrerel.base.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.model.Word;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 6 Bilder fuer 1 Wort finden
 *
 */

public class QuizSixPicsOneWordActivity extends QuizBaseActivity {

	private TextView textViewWordToFind;
	private ImageView imageViewQuizLevel11, imageViewQuizLevel12, imageViewQuizLevel13, imageViewQuizLevel14, imageViewQuizLevel15, imageViewQuizLevel16;
	/**
	 * Holds the six image views in the order they are dealt.
	 */
	private ArrayList<ImageView> imageViewList;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quiz_six_images_for_one_word);
    	super.onCreate(savedInstanceState);
    	createTitleByName(R.string.quiz1, category.getName());
		setToolbarBackgroundColor(R.color.color02);
		
		textViewWordToFind = (TextView)findViewById(R.id.textViewWordToFind);
		
		imageViewQuizLevel11 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_1);
		imageViewQuizLevel12 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_2);
		imageViewQuizLevel13 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_3);
		imageViewQuizLevel14 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_4);
		imageViewQuizLevel15 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_5);
		imageViewQuizLevel16 = (ImageView)findViewById(R.id.imageViewQuizLevel_1_6);
		
		// The list must exist before goToNextQuiz deals the pictures.
		fillImageViewList();
		
		goToNextQuiz();
	
    }

	private void setTextViewWordToFind(Word wordToFind) {
		textViewWordToFind.setText(wordToFind.getName());
		textViewWordToFind.setTag(wordToFind);
	}
	
	/**
	 * Shuffles quizWords and removes one word per image view, so quizWords must hold at least six
	 * words and keeps only the rest. Each image gets the word's picture and the word itself as its
	 * tag, which onClick reads back.
	 */
	private void fillImageViewsWithImages() {
		Collections.shuffle(quizWords);
		for(ImageView imageView : imageViewList){
			Word word = quizWords.remove(0);
			setImageViewBackgroundColor(word,imageView);
			imageView.setImageResource(Utilities.getImageIdByName(word.getImage(),this));
			imageView.setTag(word);
			Log.d(TAG, "###### Word: " + word.toString());
		}
	}

	private void setImageViewBackgroundColor(Word word, ImageView imageView) {
		// Reads the word to find from the text view's tag, which must already be set; names are
		// compared ignoring case, so the matching picture gets the green background and every
		// other picture the red one.
		Word toFound = (Word) textViewWordToFind.getTag();
		if(toFound.getName().equalsIgnoreCase(word.getName())){
			imageView.setBackgroundResource(R.drawable.xml_color_green_white);
		}
		else{
			imageView.setBackgroundResource(R.drawable.xml_color_red_white);
		}
	}

	private void fillImageViewList() {
		imageViewList = new ArrayList<ImageView>();
		imageViewList.add(imageViewQuizLevel11);
		imageViewList.add(imageViewQuizLevel12);
		imageViewList.add(imageViewQuizLevel13);
		imageViewList.add(imageViewQuizLevel14);
		imageViewList.add(imageViewQuizLevel15);
		imageViewList.add(imageViewQuizLevel16);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v); 
		
		// Set by setTextViewWordToFind in goToNextQuiz.
		Word wordToFound = (Word) textViewWordToFind.getTag();
		
		int id = v.getId();
		
		if(id == R.id.imageViewQuizLevel_1_1){
			Word word = (Word) imageViewQuizLevel11.getTag();
			checkResult(word, wordToFound);
		}
		
		else if(id == R.id.imageViewQuizLevel_1_2){
			Word word = (Word) imageViewQuizLevel12.getTag();
			checkResult(word, wordToFound);
		}
		
		else if(id == R.id.imageViewQuizLevel_1_3){
			Word word = (Word) imageViewQuizLevel13.getTag();
			checkResult(word, wordToFound);
		}
		
		else if(id == R.id.imageViewQuizLevel_1_4){
			Word word = (Word) imageViewQuizLevel14.getTag();
			checkResult(word, wordToFound);
		}
		
		else if(id == R.id.imageViewQuizLevel_1_5){
			Word word = (Word) imageViewQuizLevel15.getTag();
			checkResult(word, wordToFound);
		}
		
		else if(id == R.id.imageViewQuizLevel_1_6){
			Word word = (Word) imageViewQuizLevel16.getTag();
			checkResult(word, wordToFound);
		}
		else if(id == R.id.imageViewSpeaker2){
			// The speaker view replays the current word's sound without scoring anything.
			playAudioNow(wordToFound.getSound());
		}
	}
	
	

	@Override
	public void goToNextQuiz() {
		//1) Categorie Words schon angeschaut  abfragen 
		if(categoryWords.size() != 0)
		{					
			quizWords.clear();
			// A new word starts unmissed.
			firstTimeClicked = false;

			//2) Position
			setCurrentPageIndex(++position);
			//3) TextView WordToFind fullen
			Word wordToFind = getWordToFind();
			// Must come before fillImageViewsWithImages, whose background colouring reads this
			// tag.
			setTextViewWordToFind(wordToFind);
			//5) Set the list of quizWords
			putWordsIntoQuizWords(wordToFind, 5);
			//6) Quiz-Wörter in die ImageViews eintragen
			fillImageViewsWithImages();
			//7) Audio starten
			playAudioWithDelay(wordToFind.getSound());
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
	 * These lifecycle overrides only call the base class.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
}
