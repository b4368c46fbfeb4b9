/*
 * Tests the Twitter status editor that Quotes opens from its twitter button, and its hand-off to
 * TwitterPost. setUp clicks that button, keeps the message extra and runs TwitterLogin through
 * setup with the same intent. Each test then edits the status field, posts through the post
 * helper, or hands a result back with receiveResult. Timelines live in a static map for each
 * account, so the tests count entries or read the last one instead of assuming an empty timeline.
 */
package net.brisarel.nietzscheisms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.twitter.Twitter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterLoginTest
{
	private ActivityController<TwitterLogin> mController;
	private Quotes mQuotes;
	private String mMessage;

	@Before
	public void setUp()
	{
		mQuotes = Robolectric.setupActivity(Quotes.class);
		mQuotes.findViewById(R.id.twitter).performClick();
		Intent intent = shadowOf(mQuotes).getNextStartedActivity();
		mMessage = intent.getStringExtra("message");
		// The controller is kept so tests can recreate the activity and reach the new instance
		// through get().
		mController = Robolectric.buildActivity(TwitterLogin.class, intent).setup();
	}

	private EditText status()
	{
		// Looked up on every call because recreate replaces the activity and its views.
		return (EditText)mController.get().findViewById(R.id.status);
	}

	@Test
	public void editorStartsWithQuoteAndAttributionAndABanner()
	{
		ViewGroup ad = (ViewGroup)mController.get().findViewById(R.id.ad);
		assertTrue(ad.getChildAt(0) instanceof AdWhirlLayout);
		// The message joins quote and attribution with one space, and the editor must start with
		// it unchanged.
		assertEquals(((TextView)mQuotes.findViewById(R.id.quote)).getText() + " "
				+ ((TextView)mQuotes.findViewById(R.id.attrib)).getText(), mMessage);
		assertEquals(mMessage, status().getText().toString());
	}

	@Test
	public void counterAndPostButtonFollowTheLength()
	{
		TwitterLogin login = mController.get();
		TextView count = (TextView)login.findViewById(R.id.charsremaining);
		TextView label = (TextView)login.findViewById(R.id.charsremaininglabel);
		Button post = (Button)login.findViewById(R.id.post);
		// length, shown count, label, count colour, post enabled
		Object[][] cases = {
			{0, "140", R.string.charsremaining, R.color.green, false},
			{139, "1", R.string.charremaining, R.color.green, true},
			{140, "0", R.string.charsremaining, R.color.green, true},
			{141, "1", R.string.charover, R.color.red, false},
			{145, "5", R.string.charsover, R.color.red, false},
		};
		// The counter shows 140 minus the length while that is not negative, and the length minus
		// 140 past that. Length 0 leaves 140 with nothing to post. Length 139 uses the singular
		// label. Length 140 can still be posted. Length 141 is one over, shown in red with the
		// singular over label.
		for (Object[] c : cases)
		{
			// Setting the text alone must update the counter, the label and the button, with no
			// further call.
			status().setText("x".repeat((Integer)c[0]));
			String what = "length " + c[0];
			assertEquals(what, c[1], count.getText().toString());
			assertEquals(what, login.getString((Integer)c[2]), label.getText().toString());
			assertEquals(what, login.getColor((Integer)c[3]), count.getCurrentTextColor());
			assertEquals(what, c[4], post.isEnabled());
			// The post button's text colour follows its enabled state: black when posting is
			// allowed, gray otherwise.
			assertEquals(what, login.getColor((Boolean)c[4] ? R.color.black : R.color.gray), post.getCurrentTextColor());
		}
	}

	@Test
	public void editedTextSurvivesRecreation()
	{
		status().setText("edited");
		// recreate rebuilds the activity from saved state, so the edit must survive instead of
		// reverting to the intent's message.
		mController.recreate();
		assertEquals("edited", status().getText().toString());
	}

	private Intent post(String text)
	{
		status().setText(text);
		mController.get().findViewById(R.id.post).performClick();
		// The editor must start TwitterPost for a result, so that the answer can decide whether
		// the editor closes.
		Intent intent = shadowOf(mController.get()).getNextStartedActivityForResult().intent;
		assertEquals(TwitterPost.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void postedStatusLandsOnTwitterAndClosesTheEditor()
	{
		Intent intent = post("edited status");
		// Built with the editor's intent, TwitterPost posts the edited text, so the editor passes
		// its current status under the message key.
		TwitterPost twitterPost = Robolectric.buildActivity(TwitterPost.class, intent).setup().get();
		assertTrue(twitterPost.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(twitterPost).getResultCode());
		// signIn shares one timeline for this machine's user, so the new status is its last entry.
		List<String> timeline = Twitter.signIn().getTimeline();
		assertEquals("edited status", timeline.get(timeline.size() - 1));

		// Handing RESULT_OK back must finish the editor.
		shadowOf(mController.get()).receiveResult(intent, Activity.RESULT_OK, null);
		assertTrue(mController.get().isFinishing());
	}

	@Test
	public void refusedStatusKeepsTheEditorOpen()
	{
		// Counted first because the static timeline may already hold posts from other tests.
		int posted = Twitter.signIn().getTimeline().size();
		Intent intent = post("kept");
		// 141 characters is one over the 140 that updateStatus accepts, so this post is refused.
		Intent tooLong = new Intent(intent).putExtra("message", "x".repeat(141));
		TwitterPost twitterPost = Robolectric.buildActivity(TwitterPost.class, tooLong).setup().get();
		assertTrue(twitterPost.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(twitterPost).getResultCode());
		assertEquals("Could not post to Twitter", ShadowToast.getTextOfLatestToast());
		// A refused status must add nothing to the timeline.
		assertEquals(posted, Twitter.signIn().getTimeline().size());

		shadowOf(mController.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
		// RESULT_CANCELED keeps the editor open with its text unchanged, so the status can be
		// shortened and sent again.
		assertFalse(mController.get().isFinishing());
		assertEquals("kept", status().getText().toString());
	}
}
