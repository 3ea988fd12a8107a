package com.alrerel.base.quiz;

import android.os.Bundle;
import android.widget.TextView;

import com.alrerel.app.learngermanbase.R;
import com.alrerel.base.BaseActivity;

/**
 * Shows the score a quiz ended with: "Result" (e.g. "3 / 4") and "Percent" (e.g. 75 as "75 %").
 */
public class ScroreActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		((TextView) findViewById(R.id.textViewResult)).setText(getIntent().getStringExtra("Result"));
		((TextView) findViewById(R.id.textViewPercent)).setText(getIntent().getIntExtra("Percent", 0) + " %");
	}
}
