/*
 * Drives FacebookPost under Robolectric, starting it either from the intent that Quotes sends for
 * its facebook button or from an intent built by hand. Facebook keeps its sign-in state and its
 * feed in static fields that outlive a single test. Each test therefore first sets the sign-in
 * state it needs. The feed size is measured before posting rather than assumed to be empty.
 */
package net.brisarel.nietzscheisms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.Facebook;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookPostTest
{
	@Test
	public void signInThenPublishQuoteAndAttributionToTheFeed()
	{
		Facebook.logout();
		// The feed may already hold posts from earlier tests in the same JVM, so later checks
		// count from this size.
		int posted = Facebook.getFeed().size();
		Quotes quotes = Robolectric.setupActivity(Quotes.class);
		String quote = ((TextView)quotes.findViewById(R.id.quote)).getText().toString();
		String attrib = ((TextView)quotes.findViewById(R.id.attrib)).getText().toString();
		// The extras must equal what Quotes displays, which ties the posted text to the visible
		// quote.
		quotes.findViewById(R.id.facebook).performClick();
		Intent intent = shadowOf(quotes).getNextStartedActivity();
		assertEquals(quote, intent.getStringExtra("quote"));
		assertEquals(attrib, intent.getStringExtra("attrib"));

		FacebookPost post = Robolectric.buildActivity(FacebookPost.class, intent).setup().get();
		TextView label = (TextView)post.findViewById(R.id.label);
		Button login = (Button)post.findViewById(R.id.loginButton);
		assertEquals(post.getString(R.string.notloggedin), label.getText().toString());
		assertEquals(post.getString(R.string.facebooklogin), login.getText().toString());

		// Signed out, publishing posts nothing and the screen stays.
		post.findViewById(R.id.feedButton).performClick();
		// performClick runs the listener even though updateView disabled the button, so this
		// exercises the refused publish: nothing is added, the screen does not finish and a Toast
		// appears.
		assertEquals(posted, Facebook.getFeed().size());
		assertFalse(post.isFinishing());
		assertEquals("Could not post to Facebook", ShadowToast.getTextOfLatestToast());

		// Signing in through the button must refresh the label and the button text at once.
		login.performClick();
		assertEquals(post.getString(R.string.loggedin), label.getText().toString());
		assertEquals(post.getString(R.string.facebooklogout), login.getText().toString());

		post.findViewById(R.id.feedButton).performClick();
		List<String> feed = Facebook.getFeed();
		assertEquals(posted + 1, feed.size());
		// The new entry sits at index posted, the old size, and reads quote, newline, attrib.
		assertEquals(quote + "\n" + attrib, feed.get(posted));
		assertTrue(post.isFinishing());
	}

	@Test
	public void loginButtonSignsOutWhenSignedIn()
	{
		// Starting signed in makes the first click take the logout branch.
		Facebook.login();
		Intent intent = new Intent().putExtra("quote", "q").putExtra("attrib", "--a");
		FacebookPost post = Robolectric.buildActivity(FacebookPost.class, intent).setup().get();
		post.findViewById(R.id.loginButton).performClick();
		assertFalse(Facebook.isLoggedIn());
		assertEquals(post.getString(R.string.notloggedin), ((TextView)post.findViewById(R.id.label)).getText().toString());
	}
}
