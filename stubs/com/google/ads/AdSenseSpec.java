/*
 * Stand-in for the AdSense ad service's ad request: it records nothing and requests no ads.
 */
package com.google.ads;

public class AdSenseSpec
{
	public enum AdType { IMAGE }

	public AdSenseSpec(String publisherId)
	{
	}

	public AdSenseSpec setCompanyName(String companyName) { return this; }

	public AdSenseSpec setAppName(String appName) { return this; }

	public AdSenseSpec setKeywords(String keywords) { return this; }

	public AdSenseSpec setAdType(AdType adType) { return this; }

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) { return this; }
}
