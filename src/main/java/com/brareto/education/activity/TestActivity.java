/*
 * Shows the activity_test layout and nothing else; it binds no views and handles no events.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brareto.education.R;

public class TestActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}

}
