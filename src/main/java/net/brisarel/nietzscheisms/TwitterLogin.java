/*
 * Lets the user edit a quote before tweeting it and passes the edited text to TwitterPost. The
 * starting text comes from saved instance state first, then from the "message" extra that Quotes
 * sets. loadView must finish before the text is set, because setting it fires the watcher, which
 * touches the counter views and the post button. The watcher keeps a 140-character counter and
 * enables posting only for 1 to 140 characters. onActivityResult closes this screen once
 * TwitterPost returns RESULT_OK; any other result leaves the screen open with the text intact.
 */
package net.brisarel.nietzscheisms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

public class TwitterLogin extends Activity implements AdWhirlLayout.AdWhirlInterface
{
	/**
	 * Request code for TwitterPost; onActivityResult checks only the result code, not this value.
	 */
	private static final int ACTIVITY_POST = 0;
	private EditText mMessageText = null;
	private TextView mCharsRemaining = null;
	private TextView mCharsRemainingLabel = null;
	private Button mPostButton = null;
	private String mMessage = null;
	private Context mCtx = null;
    private ViewGroup mAdView = null;
    private AdWhirlLayout mAdWhirlLayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Kept so the anonymous click listener can build its Intent with this activity as the
		// context.
		mCtx = this;
		
		if (savedInstanceState != null)
		{
			// Saved state wins over the launch extra, so edits made before a rotation survive it.
			mMessage = savedInstanceState.getString("message");
		}

		Bundle extras = getIntent().getExtras();
		if (mMessage == null)
		{
			// With no extras the message stays null, and setText later shows an empty field.
			mMessage = extras != null ? extras.getString("message") : null;
		}
		
		loadView();

		// Setting the text triggers afterTextChanged, which initialises the counter, label and
		// button state for the starting message.
		mMessageText.setText(mMessage);
	}

	private void loadView()
	{
		setContentView(R.layout.twitterlogin);

        mAdView = (ViewGroup)findViewById(R.id.ad);
        
        mAdWhirlLayout = new AdWhirlLayout(this, getString(R.string.adwhirl_id));
        mAdWhirlLayout.setAdWhirlInterface(this);
        mAdWhirlLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        RelativeLayout.LayoutParams adWhirlLayoutParams = 
			new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // Clears the container so the AdWhirl banner is its only child.
        mAdView.removeAllViews();
        mAdView.addView(mAdWhirlLayout, adWhirlLayoutParams);        	        

		mCharsRemaining = (TextView)findViewById(R.id.charsremaining);
		mCharsRemainingLabel = (TextView)findViewById(R.id.charsremaininglabel);
		mMessageText = (EditText)findViewById(R.id.status);
		mMessageText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{				
			}
			// Updates the remaining-characters counter and enables posting only for 1-140 characters
			public void afterTextChanged(Editable s)
			{
				// Example: 150 characters gives -10, the overflow branch shows 10 with the plural
				// "over" label in red; 140 characters gives 0, shown in green with posting
				// enabled.
				int charsRemaining = 140 - s.length();
				if (charsRemaining >= 0)
				{
					mCharsRemaining.setText(Integer.toString(charsRemaining));
					// The singular label is used only at exactly one remaining character.
					if (charsRemaining == 1)
					{
						mCharsRemainingLabel.setText(R.string.charremaining);
					}
					else
					{
						mCharsRemainingLabel.setText(R.string.charsremaining);
					}
					// An empty field leaves all 140 characters remaining, so posting is disabled
					// for empty text.
					if (charsRemaining == 140)
					{
						mPostButton.setEnabled(false);
						mPostButton.setTextColor(getResources().getColor(R.color.gray));						
					}
					else
					{
						mPostButton.setEnabled(true);
						mPostButton.setTextColor(getResources().getColor(R.color.black));						
					}
					mCharsRemaining.setTextColor(getResources().getColor(R.color.green));
				}
				else
				{
					// Negated so the counter shows how many characters are over the limit rather
					// than a negative number.
					charsRemaining = charsRemaining * -1;
					mCharsRemaining.setText(Integer.toString(charsRemaining));
					if (charsRemaining == 1)
					{
						mCharsRemainingLabel.setText(R.string.charover);
					}
					else
					{
						mCharsRemainingLabel.setText(R.string.charsover);
					}
					mPostButton.setEnabled(false);
					mPostButton.setTextColor(getResources().getColor(R.color.gray));						
					mCharsRemaining.setTextColor(getResources().getColor(R.color.red));
				}
			}
		});		
		// Assigned after the watcher is registered; the watcher first fires from setText in
		// onCreate, after this line has run.
		mPostButton = (Button)findViewById(R.id.post);
		mPostButton.setOnClickListener(new View.OnClickListener() {		
			
			@Override
			public void onClick(View v) {
                Intent i = new Intent(mCtx, TwitterPost.class);
                // Sends the current edited text, not the message this screen started with.
                i.putExtra("message", mMessageText.getText().toString());
                startActivityForResult(i, ACTIVITY_POST);				
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same "message" key that onCreate reads back first.
		outState.putString("message", mMessageText.getText().toString());
	}

	/**
	 * Same image-ad swap as in Quotes, using the container that loadView looked up and replacing
	 * the AdWhirl banner.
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

	
	@Override
	public void adWhirlGeneric() {
	}
}
