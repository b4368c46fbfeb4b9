/*
 * Stand-in for the Facebook service: it signs in the local account and keeps, in memory, what is
 * published to its feed, so that a post can be read back. It refuses a post when nobody is signed
 * in. No network, no keys.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Facebook
{
	private static String sUser = null;
	private static final List<String> sFeed = new ArrayList<>();

	/** Signs in the user of this machine. */
	public static void login()
	{
		sUser = System.getProperty("user.name");
	}

	public static void logout()
	{
		sUser = null;
	}

	public static boolean isLoggedIn()
	{
		return sUser != null;
	}

	/** Publishes the message to the feed; false when nobody is signed in. */
	public static boolean publish(String message)
	{
		if (sUser == null)
		{
			return false;
		}
		sFeed.add(message);
		return true;
	}

	public static List<String> getFeed()
	{
		return Collections.unmodifiableList(sFeed);
	}
}
