/*
 * Stand-in for the AdWhirl ad service's banner: an empty view group that fetches and shows no ads
 * and never calls back into the app.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout
{
	public interface AdWhirlInterface
	{
		void adWhirlGeneric();
	}

	public AdWhirlLayout(Activity activity, String adWhirlKey)
	{
		super(activity);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface)
	{
	}
}
