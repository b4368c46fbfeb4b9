/*
 * Resolves the launcher activity from the package manager's launch intent, runs it through
 * Robolectric's full setup and prints its quote and attrib text. It asserts nothing; it fails only
 * when the lookup, the cast or a view lookup throws.
 */
package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, under Robolectric, and prints what its screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws ClassNotFoundException
	{
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// asSubclass throws if the launcher class is not an Activity, so the test stops here
		// rather than later.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(((TextView)activity.findViewById(R.id.quote)).getText());
		System.out.println(((TextView)activity.findViewById(R.id.attrib)).getText());
	}
}
