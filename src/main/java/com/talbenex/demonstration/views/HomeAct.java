/*
 * Provides a host activity with a sliding menu that swaps support fragments into the
 * realtabcontent frame. The extra "1" on the launching intent picks the first screen: "1" selects
 * ServicesAct, "2" selects OffersAct, and "0" or any other value selects HomeFra. inHome records
 * whether HomeFra is on screen, so Back closes the activity from home and otherwise returns to
 * HomeFra.
 */
package com.talbenex.demonstration.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.utilities.StaticData;

public class HomeAct extends BaseActivity {

	Fragment mContent,fContent;
	/**
	 * This field is static, so it is shared by every instance of the activity and outlives any
	 * single one. Back resets it to 0 when it returns home.
	 */
	static int currFragment = 0;
	FrameLayout frameLayout;
	int inHome=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlidingActionBarEnabled(true);
		StaticData.loadContact(this);
		initlize();
	}

	public void initlize() {
		setContentView(R.layout.tabslayout);
		frameLayout=(FrameLayout)findViewById(R.id.realtabcontent);
		// Extra "1" selects the fragment to start with
		String fn=getIntent().getExtras().getString("1");
		// Requires the intent to carry extras with a string under "1". A value such as "5" falls
		// through to the final branch and opens HomeFra.
		if(fn.equals("0")){
			switchContent(new HomeFra());
			setInHome(1);
		}
		else if(fn.equals("1")){
			switchContent(new ServicesAct());
			setInHome(0);
		}
		else if(fn.equals("2")){
			switchContent(new OffersAct());
			setInHome(0);
		}else{
			switchContent(new HomeFra());
			setInHome(1);
		}
	}

	public void switchContent(Fragment fragment) {
		// mContent always holds the fragment most recently shown through this method.
		mContent = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.realtabcontent, fragment).commit();
		// A second transaction that contains only a back-stack entry is committed, separately from
		// the replace.
		getSupportFragmentManager().beginTransaction().addToBackStack(null).commit();
		// Closes the sliding menu so that the new content is visible.
		getSlidingMenu().showContent();
	}

	/**
	 * Shows framework fragments through the platform FragmentManager. Unlike switchContent, it
	 * neither updates mContent nor touches the back stack.
	 */
	public void switchContentFa(android.app.Fragment fragment) {
		getFragmentManager().beginTransaction()
				.replace(R.id.realtabcontent, fragment).commit();
		getSlidingMenu().showContent();
	}

	public static int getCurrFragment() {
		return currFragment;
	}

	public static void setCurrFragment(int currFragment) {
		HomeAct.currFragment = currFragment;
	}

	public Fragment getfContent() {
		return fContent;
	}

	public void setfContent(Fragment fContent) {
		this.fContent = fContent;
	}
	public void setInHome(int homeFlage){
		this.inHome=homeFlage;
	}
	@Override
	public void onBackPressed() {
		// For example, when launched with "1", inHome is 0. The first Back shows HomeFra and sets
		// inHome to 1, and the second Back finishes the activity.
		if(inHome==1){
			finish();
		}else{
			switchContent(new HomeFra());
			setCurrFragment(0);
			setInHome(1);
		}
	}
}
