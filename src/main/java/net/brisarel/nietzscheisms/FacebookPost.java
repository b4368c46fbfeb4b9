/*
 * Builds one message from the quote and attrib extras, then lets the login button toggle the
 * Facebook sign-in and the feed button publish that message. onCreate and the login handler both
 * end in updateView, which reads the sign-in state afresh, so the label, the login button's text
 * and the feed button's enabled state follow it. A post that goes through finishes the screen. A
 * refused post shows a Toast and leaves the screen open.
 */
package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Facebook;

/**
 * Signs the user in to Facebook or out again, and publishes the "quote" and "attrib" extras to the
 * user's feed. The screen closes once the post went through.
 */
public class FacebookPost extends Activity
{
	private TextView mLabel;
	private Button mLoginButton;
	private Button mFeedButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);

		Bundle extras = getIntent().getExtras();
		// The starting intent must carry both extras, which are joined by one newline; quote "Q"
		// and attrib "--N" give "Q\n--N".
		final String message = extras.getString("quote") + "\n" + extras.getString("attrib");

		mLabel = (TextView)findViewById(R.id.label);
		mLoginButton = (Button)findViewById(R.id.loginButton);
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Facebook.isLoggedIn())
				{
					Facebook.logout();
				}
				else
				{
					Facebook.login();
				}
				// Without this refresh, the label and buttons would keep showing the sign-in state
				// from before the toggle.
				updateView();
			}
		});

		mFeedButton = (Button)findViewById(R.id.feedButton);
		mFeedButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// publish refuses while nobody is signed in; finishing only on success keeps the
				// screen open for another try.
				if (Facebook.publish(message))
				{
					finish();
				}
				else
				{
					Toast.makeText(v.getContext(), "Could not post to Facebook", Toast.LENGTH_SHORT).show();
				}
			}
		});
		updateView();
	}

	/**
	 * Reads isLoggedIn on each call instead of keeping a copy, so the view matches the service's
	 * static sign-in state.
	 */
	private void updateView()
	{
		boolean loggedIn = Facebook.isLoggedIn();
		mLabel.setText(loggedIn ? R.string.loggedin : R.string.notloggedin);
		mLoginButton.setText(loggedIn ? R.string.facebooklogout : R.string.facebooklogin);
		mFeedButton.setEnabled(loggedIn);
	}
}
