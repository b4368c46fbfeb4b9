/*
 * Tests the Quotes screen under Robolectric against the rows of its quotes database. setUp
 * registers an accelerometer before the activity starts, then reads every row into mRows in
 * display form. The tests compare what the quote and attrib views show with those rows. They also
 * check the intents started for email, SMS and help, the reaction to a shake and the views in the
 * ad container.
 */
package net.brisarel.nietzscheisms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.GoogleAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest
{
	private SensorManager mSensorManager;
	private Quotes mQuotes;
	/** Each row of the bundled database as it should be shown: quote, then "--" and attribution. */
	private final List<String> mRows = new ArrayList<>();

	@Before
	public void setUp()
	{
		Context ctx = RuntimeEnvironment.getApplication();
		mSensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
		// Added before the activity is set up, so that a sensor lookup made during its creation
		// finds an accelerometer.
		shadowOf(mSensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		mQuotes = Robolectric.setupActivity(Quotes.class);

		// Opening read-only needs the file to exist already, so this runs after the activity is
		// set up.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("quotes").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT _id, quote, attrib FROM quotes ORDER BY _id", null);
		while (c.moveToNext())
		{
			// Ids must run 1, 2, 3 with no gaps, so a row's index in mRows is its id minus one.
			assertEquals(mRows.size() + 1, c.getInt(0));
			// An empty attribution is expected to display as default_attrib after the "--".
			String attrib = c.getString(2).isEmpty() ? ctx.getString(R.string.default_attrib) : c.getString(2);
			mRows.add(c.getString(1) + "\n--" + attrib);
		}
		c.close();
		db.close();
	}

	private String text(int id)
	{
		return ((TextView)mQuotes.findViewById(id)).getText().toString();
	}

	private String shown()
	{
		// Joined by one newline to match mRows, so the attrib view is expected to include the
		// leading "--".
		return text(R.id.quote) + "\n" + text(R.id.attrib);
	}

	private void assertAdWhirlBanner()
	{
		ViewGroup ad = (ViewGroup)mQuotes.findViewById(R.id.ad);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof AdWhirlLayout);
	}

	@Test
	public void startShowsAQuoteOfTheDatabaseWithItsAttribution()
	{
		// The shown text doubles as the failure message, so a mismatch names what was displayed.
		assertTrue(shown(), mRows.contains(shown()));
	}

	@Test
	public void nextAndPreviousStepThroughEveryRowAndWrap()
	{
		// The activity may start on any row, so stepping is measured from the row it shows.
		int start = mRows.indexOf(shown());
		int n = mRows.size();
		for (int step = 1; step <= n; step++)
		{
			mQuotes.findViewById(R.id.next).performClick();
			// n steps come back to start, so the wrap past the last row is checked too; with n = 5
			// and start = 3, the steps show rows 4, 0, 1, 2, 3.
			assertEquals(mRows.get((start + step) % n), shown());
		}
		for (int step = 1; step <= n; step++)
		{
			mQuotes.findViewById(R.id.previous).performClick();
			// Java's % keeps the dividend's sign, so adding n and taking % again maps the result
			// into 0..n-1; start 1, step 3, n 5 gives (-2 % 5 + 5) % 5 = 3.
			assertEquals(mRows.get(((start - step) % n + n) % n), shown());
		}
	}

	private void accelerate(float x, float y, float z)
	{
		Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Delivers one reading to every listener registered for the accelerometer, as the sensor
		// would.
		shadowOf(mSensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}

	@Test
	public void aShakeShowsAnotherQuoteOnceItHasStopped()
	{
		String before = shown();
		// A reading of (0, 0, g) has a force of 1 g, which must not count as a shake, even one
		// second later.
		accelerate(0, 0, SensorManager.GRAVITY_EARTH);
		SystemClock.sleep(1000);
		accelerate(0, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(before, shown());

		// The force here is sqrt(400 + 96.17) / 9.81, about 2.27 g, which is taken as a shake; a
		// quiet reading 150 ms later must not change the quote yet.
		accelerate(20, 0, SensorManager.GRAVITY_EARTH);
		SystemClock.sleep(150);
		accelerate(0, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(before, shown());

		// A quiet reading 250 ms after the shake must bring a new quote, so together these checks
		// expect the stop delay to be above 150 ms and at most 250 ms.
		SystemClock.sleep(100);
		accelerate(0, 0, SensorManager.GRAVITY_EARTH);
		assertNotEquals(before, shown());
		// assertNotEquals passes for any other text, so the new text must also be a database row.
		assertTrue(mRows.contains(shown()));
	}

	@Test
	public void emailSendsQuoteAndAttributionThroughAChooser()
	{
		mQuotes.findViewById(R.id.email).performClick();
		Intent chooser = shadowOf(mQuotes).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Email puts a blank line between quote and attribution inside a chooser's SEND intent.
		assertEquals(text(R.id.quote) + "\n\n" + text(R.id.attrib), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void smsCarriesQuoteAndAttribution()
	{
		mQuotes.findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(mQuotes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// SMS carries its text in the sms_body extra of a VIEW intent, joined by one space.
		assertEquals(text(R.id.quote) + " " + text(R.id.attrib), sms.getStringExtra("sms_body"));
	}

	@Test
	public void helpOpensFromTheMenuAndBackClosesIt()
	{
		// The help item is expected under the id Menu.FIRST.
		assertTrue(shadowOf(mQuotes).clickMenuItem(Menu.FIRST));
		Intent intent = shadowOf(mQuotes).getNextStartedActivity();
		assertEquals(Help.class.getName(), intent.getComponent().getClassName());

		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		ViewGroup content = (ViewGroup)shadowOf(help).getContentView();
		// The help text must be the first child of the content view.
		assertEquals(help.getString(R.string.help_text), ((TextView)content.getChildAt(0)).getText().toString());
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void eachQuoteGetsABannerAndAdsenseReplacesIt()
	{
		// Checked again after next because each new quote is expected to leave exactly one AdWhirl
		// banner in the container.
		assertAdWhirlBanner();
		mQuotes.findViewById(R.id.next).performClick();
		assertAdWhirlBanner();

		// Afterwards the container still holds one child, now a GoogleAdView, so the banner is
		// replaced rather than joined.
		mQuotes.adsenseInterstitial();
		ViewGroup ad = (ViewGroup)mQuotes.findViewById(R.id.ad);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof GoogleAdView);
	}
}
