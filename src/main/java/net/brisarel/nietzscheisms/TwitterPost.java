package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.twitter.Twitter;

/**
 * Posts the "message" extra as a status of the signed-in account. Answers RESULT_OK when the post
 * went through, RESULT_CANCELED with a short Toast when it did not, and finishes.
 */
public class TwitterPost extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String message = getIntent().getStringExtra("message");
		if (Twitter.signIn().updateStatus(message))
		{
			setResult(RESULT_OK);
		}
		else
		{
			Toast.makeText(this, "Could not post to Twitter", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
