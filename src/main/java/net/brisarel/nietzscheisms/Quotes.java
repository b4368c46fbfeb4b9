/*
 * Shows one quote at a time from the bundled read-only quote database and lets the user step
 * through, shake for a random one, or share it. onCreate must install and open the database
 * through QuotesDbHelper before any fetch, because the helper reads the row count when it opens.
 * The next, previous and shake handlers each fetch a cursor and pass it to refreshContent, which
 * displays it, rebuilds the ad banner and closes the cursor. The sharing buttons read the text
 * views, not the database, so they send whatever refreshContent last displayed.
 * adsenseInterstitial reuses the ad container that refreshContent looked up.
 */
package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.io.IOException;

public class Quotes extends Activity implements AdWhirlLayout.AdWhirlInterface
{
	public static final int ACTIVITY_TWITTERPOST=0;
	/**
	 * Item id for the help menu entry; onMenuItemSelected matches on it to start the Help screen.
	 */
	private static final int HELP_ID = Menu.FIRST;

    private QuotesDbHelper mDbHelper;
    private TextView mQuoteText;
    private TextView mAttribText;

    private ViewGroup mAdView;    
    private AdWhirlLayout mAdWhirlLayout;
    
    /**
     * Held for the life of the activity; its callback asks for a random quote when shaking stops.
     */
    Shaker mShaker = null;
    boolean mShaking = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        mDbHelper = new QuotesDbHelper(this);

		try
		{
			// checkDb in the helper always returns false, so the bundled asset is copied over the
			// database file on every onCreate. A copy failure surfaces as an Error and ends the
			// activity.
			mDbHelper.createDataBase();
		}
	 	catch (IOException ioe)
	 	{
	 		throw new Error("Unable to create database");
	 	}
 
		try
		{
			// Opens the file read-only and caches the row count that all fetch methods use to pick
			// and wrap row numbers.
			mDbHelper.openDataBase();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}    
		
		// The shake callback reaches the text views only through refreshContent, which runs after
		// a shake, once the lookups below have completed.
		initShaker();
		
		mQuoteText = (TextView)findViewById(R.id.quote);
		mAttribText = (TextView)findViewById(R.id.attrib);
        
        ImageButton next = (ImageButton) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // The helper counts from the last row it fetched and wraps past the end, so with 10
               // rows, next after row 10 shows row 1.
               refreshContent(mDbHelper.fetchNextQuote(), true);
            }
       });

        ImageButton previous = (ImageButton) findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Wraps the other way: previous from row 1 goes to the last row.
               refreshContent(mDbHelper.fetchPreviousQuote(), true);
            }
       });

        ImageButton email = (ImageButton) findViewById(R.id.email);
        email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {      
        		Intent i = new Intent(Intent.ACTION_SEND);
        		i.setType("plain/text");
        		i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Quote from " + getString(R.string.app_name));
        		// The attribution text already starts with "--", so the mail body is the quote, a
        		// blank line, then "--author".
        		i.putExtra(android.content.Intent.EXTRA_TEXT, mQuoteText.getText().toString() + "\n\n" + mAttribText.getText().toString());
        		v.getContext().startActivity(Intent.createChooser(i, "Send email"));        		
            }
       });

        ImageButton sms = (ImageButton) findViewById(R.id.sms);
        sms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { 
        		Intent sendIntent = new Intent(Intent.ACTION_VIEW);		
        		// Quote and attribution are joined with a space into the "sms_body" extra, which
        		// the messaging app reads as prefilled text.
        		sendIntent.putExtra("sms_body", mQuoteText.getText().toString() + " " + mAttribText.getText().toString() ); 
        		sendIntent.setType("vnd.android-dir/mms-sms");
        		startActivity(sendIntent);  
            }
       });

        ImageButton twitter = (ImageButton) findViewById(R.id.twitter);
        twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { 
            	Intent i = new Intent(v.getContext(), TwitterLogin.class);
            	String message = mQuoteText.getText().toString() + " " + mAttribText.getText().toString();
            	// TwitterLogin reads this "message" extra as the starting text of its editor.
            	i.putExtra("message", message);
                startActivity(i);         	
            }
       });
        
        ImageButton facebook = (ImageButton) findViewById(R.id.facebook);
        facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { 
            	Intent i = new Intent(v.getContext(), FacebookPost.class);
            	// Facebook gets quote and attribution as separate extras rather than one joined
            	// string.
            	i.putExtra("quote", mQuoteText.getText().toString());
            	i.putExtra("attrib", mAttribText.getText().toString());
                startActivity(i);         	
            }
       });

        // First quote is random: the helper draws a row in 1..row count and redraws while it
        // equals the last fetched row, which starts at 0, so the first draw is always kept.
        refreshContent(mDbHelper.fetchRandomQuote(), true);
    }
    
    private void initShaker()
    {
		double threshold = 1.75;		
		int delay = 200;
		// The threshold and delay go straight to Shaker; a device whose model string contains this
		// value gets the lower threshold of 1.5 instead of 1.75.
		if (Build.MODEL.contains("MB300"))
		{
			threshold = 1.5;
		}
		
    	mShaker = new Shaker(this, threshold, delay, new Shaker.Callback() {	
			@Override
			public void shakingStarted() {
			}
			
			@Override
			public void shakingStopped() {
				// Only the end of a shake loads a quote, so one shake gesture produces one new
				// quote rather than one per movement.
				refreshContent(mDbHelper.fetchRandomQuote(), true);
			}
		});
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.add(0, HELP_ID, 0, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
    	return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId())
        {
            case HELP_ID:
                Intent i = new Intent(this, Help.class);
                startActivity(i);
                return true;
        }

        // Items other than help fall through to the default handling.
        return super.onMenuItemSelected(featureId, item);
    }
        
	/**
	 * A null or empty cursor leaves the current quote on screen. The cursor is closed on every
	 * path. An empty attribution is replaced by default_attrib and shown
	 * after "--". With refreshAd set, the banner in R.id.ad is rebuilt. Every caller passes true,
	 * so each new quote rebuilds it. Any exception is logged and dropped, and the quote text may
	 * already have changed.
	 */
	private void refreshContent(Cursor q, boolean refreshAd)
	{
		Log.i("Quotes", "refreshing content");
    	if ((q != null) && (q.getCount() > 0))
    	{
			try
			{
				mQuoteText.setText(q.getString(q.getColumnIndexOrThrow(QuotesDbHelper.KEY_QUOTE)));
				String attrib = q.getString(q.getColumnIndexOrThrow(QuotesDbHelper.KEY_ATTRIB));
				if (attrib.equals(""))
				{
					attrib = getString(R.string.default_attrib);
				}
				mAttribText.setText("--" + attrib);
				Log.i("Quotes", mQuoteText.getText().toString());
	    		if (refreshAd)
	    		{
	    	        mAdView = (ViewGroup)findViewById(R.id.ad);
	    	        
	    	        if (mAdView != null)
	    	        {
	    	        	Log.i("Quotes", "creating AdWhirlLayout");
	        	        // A fresh layout is built on every refresh; removeAllViews below drops the
	        	        // previous banner so the container holds only one.
	        	        mAdWhirlLayout = new AdWhirlLayout(this, getString(R.string.adwhirl_id));
	        	        if (mAdWhirlLayout != null)
	        	        {
	            	        mAdWhirlLayout.setAdWhirlInterface(this);
	            	        mAdWhirlLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	            	        RelativeLayout.LayoutParams adWhirlLayoutParams = 
	            				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	            	        
	            	        if (adWhirlLayoutParams != null)
	            	        {
	                	        mAdView.removeAllViews();
	                	        mAdView.addView(mAdWhirlLayout, adWhirlLayoutParams);        	        
	            	        }
	        	        }
	        	        Log.i("Quotes", "AdView created");
	    	        }
	    		}
			}
			catch (Exception e)
			{
				Log.i("Quotes", "Exception while processing quote");
				// String.valueOf turns a null exception message into the text "null" before
				// logging.
				Log.i("Quotes", String.valueOf(e.getMessage()));
			}
    	}
    	if (q != null)
    	{
    		// The helper returns a new cursor from every fetch, so it is closed here whether or
    		// not it had a row.
    		q.close();
    	}
	}
	
	@Override
	public void adWhirlGeneric() {
	}

	/**
	 * Builds an image-ad spec from string resources with test ads off, then swaps it into the same
	 * container as the banner, replacing whatever refreshContent placed there.
	 */
	public void adsenseInterstitial()
	{
		Log.i(getClass().getName(), "Adsense interstital");
		GoogleAdView adView = new GoogleAdView(this);
		AdSenseSpec spec = new AdSenseSpec(getString(R.string.adsense_publisher))
			.setCompanyName(getString(R.string.adsense_company))
			.setAppName(getString(R.string.adsense_app))
			.setKeywords(getString(R.string.adsense_keywords))
			.setAdType(AdSenseSpec.AdType.IMAGE)
			.setAdTestEnabled(false);
		
		RelativeLayout.LayoutParams adsenseLayoutParams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            
        if (adsenseLayoutParams != null)
        {        	
            mAdView.removeAllViews();
            mAdView.addView(adView, adsenseLayoutParams);        	        
            adView.showAds(spec);
        }
	}
}
