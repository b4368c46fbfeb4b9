/*
 * Stand-in for the Twitter service: it signs in as the local account and keeps, in memory, each
 * status posted, so that a post can be read back. It refuses what Twitter refuses: an empty status
 * or one over 140 characters. No network, no keys.
 */
package com.twitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Twitter
{
	private static final int MAX_STATUS_LENGTH = 140;
	private static final Map<String, List<String>> sTimelines = new HashMap<>();
	private final List<String> mTimeline;

	private Twitter(String account)
	{
		mTimeline = sTimelines.computeIfAbsent(account, a -> new ArrayList<>());
	}

	/** Signs in as the user of this machine. */
	public static Twitter signIn()
	{
		return new Twitter(System.getProperty("user.name"));
	}

	/** Posts the status; false when it is refused. */
	public boolean updateStatus(String status)
	{
		if (status == null || status.isEmpty() || status.length() > MAX_STATUS_LENGTH)
		{
			return false;
		}
		mTimeline.add(status);
		return true;
	}

	public List<String> getTimeline()
	{
		return Collections.unmodifiableList(mTimeline);
	}
}
