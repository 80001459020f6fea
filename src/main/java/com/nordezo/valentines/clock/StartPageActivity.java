/*
 * Shows the start screen without a title bar and, when its image is tapped, starts
 * SelectionActivity; it keeps no other state.
 */
package com.nordezo.valentines.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Start page: one button that opens the selection screen
 */
public class StartPageActivity extends Activity {

	private ImageView imageStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page_activity);

		imageStart = (ImageView) findViewById(R.id.imageStart);

		imageStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartPageActivity.this, SelectionActivity.class));
			}
		});
	}
}
