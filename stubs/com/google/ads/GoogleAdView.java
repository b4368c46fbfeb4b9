/*
 * Stand-in for the AdSense ad service's ad view: an empty view that fetches and shows no ads.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

public class GoogleAdView extends View
{
	public GoogleAdView(Context context)
	{
		super(context);
	}

	public void showAds(AdSenseSpec spec)
	{
	}
}
