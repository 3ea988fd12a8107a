/*
 * Builds an SQLite database from the statements in the words.sql asset the first time
 * SQLiteOpenHelper creates it, then reads categories and words from it with queries on the
 * readable database. Every word query goes through getWords, which maps the three selected
 * columns, in order, to a Word. Callers open the helper, read from it and close it themselves.
 */
package com.alrerel.base.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The categories and words. The database is made from assets/words.sql when it is first opened.
 * Each getter returns a new list, which the caller may change.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "words.db";
	private static final int DATABASE_VERSION = 1;
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Runs the statements of assets/words.sql, which are separated by ';'.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			Scanner scanner = new Scanner(context.getAssets().open("words.sql"), "UTF-8").useDelimiter(";");
			while(scanner.hasNext()) {
				// Trimmed pieces that are empty, such as the whitespace after the last ';', are
				// skipped rather than passed to execSQL.
				String statement = scanner.next().trim();
				if(statement.length() > 0) {
					db.execSQL(statement);
				}
			}
			scanner.close();
		} catch (IOException e) {
			// onCreate cannot throw a checked exception, so a missing or unreadable asset becomes
			// an unchecked one and creating the database fails.
			throw new IllegalStateException("assets/words.sql cannot be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<Category> getAllCategories() {
		ArrayList<Category> categories = new ArrayList<Category>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM category ORDER BY id", null);
		while(cursor.moveToNext()) {
			categories.add(new Category(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return categories;
	}

	public ArrayList<Word> getAllWords() {
		return getWords("SELECT name, image, sound FROM word", null);
	}

	public ArrayList<Word> getAllCategoryWords(int categoryId) {
		// The id is bound to the ? placeholder as a string.
		return getWords("SELECT name, image, sound FROM word WHERE category_id = ?", new String[] {Integer.toString(categoryId)});
	}

	public ArrayList<Word> getAllFavouriteWords() {
		return getWords("SELECT name, image, sound FROM word WHERE favourite = 1", null);
	}

	private ArrayList<Word> getWords(String sql, String[] args) {
		ArrayList<Word> words = new ArrayList<Word>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while(cursor.moveToNext()) {
			// Column indices follow the SELECT order: name, image, sound.
			words.add(new Word(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return words;
	}
}
