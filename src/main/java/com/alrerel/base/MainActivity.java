/*
 * Lists the categories from DatabaseHelper in a single-choice list. When a quiz button is tapped
 * with a category checked, it starts that button's quiz activity and passes the checked Category
 * as the serializable extra "category".
 */
package com.alrerel.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.model.Category;
import com.alrerel.base.quiz.QuizOnePicFourWordsActivity;
import com.alrerel.base.quiz.QuizOnePicOneWordActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;

/**
 * The app's start: choose a category, then a quiz, which starts with that category.
 */
public class MainActivity extends BaseActivity {

	private ListView listViewCategories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		listViewCategories = (ListView) findViewById(R.id.listViewCategories);
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		// getAllCategories returns a filled list, so the helper can be closed on the next line;
		// the adapter shows each item through Category.toString, which is its name.
		listViewCategories.setAdapter(new ArrayAdapter<Category>(this, android.R.layout.simple_list_item_single_choice, dbHelper.getAllCategories()));
		dbHelper.close();
	}

	/**
	 * A quiz button starts nothing until a category is chosen.
	 */
	@Override
	public void onClick(View v) {
		int position = listViewCategories.getCheckedItemPosition();
		if(position == ListView.INVALID_POSITION) {
			return;
		}
		Intent intent;
		// Any view id other than btnQuiz1 and btnQuiz2, btnQuiz3 included, falls to the default
		// and starts QuizOnePicOneWordActivity.
		switch (v.getId()) {
		case R.id.btnQuiz1:
			intent = new Intent(this, QuizSixPicsOneWordActivity.class);
			break;
		case R.id.btnQuiz2:
			intent = new Intent(this, QuizOnePicFourWordsActivity.class);
			break;
		default:
			intent = new Intent(this, QuizOnePicOneWordActivity.class);
			break;
		}
		intent.putExtra("category", (Category) listViewCategories.getItemAtPosition(position));
		startActivity(intent);
	}
}
