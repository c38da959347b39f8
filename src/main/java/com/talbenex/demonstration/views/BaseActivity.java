package com.talbenex.demonstration.views;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.utilities.StaticData;

/**
 * Puts the SlidList menu behind the content and the custom title bar (title, notifications button
 * and badge) in the action bar, whose home button opens and closes the menu.
 */
public class BaseActivity extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SlidList()).commit();

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.custom_actionbar);
		actionBar.getCustomView().findViewById(R.id.custom_btn_noti)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StaticData.openNotification(BaseActivity.this);
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
