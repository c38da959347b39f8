/*
 * Dialog offering up to three phone numbers read from the "contact" shared preferences, where each
 * button dials its own number. The constructor sets up the window, and initilize then loads the
 * numbers, labels the buttons and wires the clicks, so the numbers stay fixed while the dialog
 * exists.
 */
package com.talbenex.demonstration.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.talbenex.demonstration.R;

public class PhonePopup extends Dialog implements View.OnClickListener {

	SharedPreferences pref;
	Context context ;
	String phone , mobile, hotLine ;
	Button btnPhone, btnMobile, btnHotLine;

	public PhonePopup(Context context) {
		super(context);
		this.context = context ;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets only the layout's own drawing show.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.phone_popup);
		initilize();
	}

	private void initilize() {
		// Missing keys default to an empty string, so an unset mobile or phone number still shows
		// a button carrying only its label.
		pref = context.getSharedPreferences("contact", Context.MODE_PRIVATE);
		phone = pref.getString("phone", "");
		mobile = pref.getString("mobile", "");
		hotLine = pref.getString("hotline", "");
		btnMobile = (Button) findViewById(R.id.phone_btn_mobile);
		btnPhone = (Button) findViewById(R.id.phone_btn_line);
		btnHotLine = (Button) findViewById(R.id.phone_btn_hotLine);
		btnMobile.setText("Mobile :"+mobile);
		btnPhone.setText("Phone :"+phone);
		btnHotLine.setText("Hotline :"+hotLine);
		
		btnMobile.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
		btnHotLine.setOnClickListener(this);
		// Only the hotline button is hidden when its number is empty.
		if(hotLine.equals(""))
		{
			btnHotLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.phone_btn_mobile:
			makeCall(mobile);
			break;
			
		case R.id.phone_btn_line:
			makeCall(phone);
			break;
			
		case R.id.phone_btn_hotLine:
			makeCall(hotLine);
			break;
		default:
			break;
		}
	}

	/**
	 * ACTION_CALL dials straight away and needs the CALL_PHONE permission; a stored number 0123
	 * becomes the URI tel:0123.
	 */
	private void makeCall(String code) {
		Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+code));
		// Starts the call through the context passed to the constructor.
		context.startActivity(callIntent);
	}
}
