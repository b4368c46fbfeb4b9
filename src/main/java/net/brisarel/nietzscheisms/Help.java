/*
 * Shows the help layout and finishes when the back view is clicked, returning to the activity that
 * started it.
 */
package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows help_text; the back button closes the screen.
 */
public class Help extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
