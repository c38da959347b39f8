/*
 * Shows one store offer fetched by id. The launching intent supplies the offer id, an optional
 * title and a flag, and initialize binds the views and then calls work, which requests the offer
 * JSON asynchronously and hands it to renderProduct by name. The scrollable content stays hidden
 * until that callback receives a non-null result. Buttons switch between a details panel and an
 * ask-our-team form, share the shown text, open notifications or a phone dialog, and the form
 * posts a validated question tied to the same offer id. Back navigation, including the hardware
 * key, goes through back, whose target depends on the flag.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.AsyncControllUpLoader;
import com.talbenex.demonstration.model.dataObject.Offers;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OffersDetails extends Activity implements View.OnClickListener {

	Button btnShare, btnBuy, btnAsk, btnSend, btnDetails, btnBack,btnNoti;
	LinearLayout linAsk, linDetails;
	AQuery aq = new AQuery(this);
	ImageView ivOffImage;
	ScrollView scrollView;
	TextView txtOffOldPrice, txtBuyPrice, txtTitle, txtDesc,txtNumNoti,txtPageTitle;
	EditText etEmail, etName, etQuestion;
	Offers offers;
	ProgressBar bar ;
	/**
	 * Navigation flag from the intent; only the value "1" changes where back leads.
	 */
	String flag ;
	/**
	 * Offer id from the intent extras, used both in the details request URL and in the question
	 * upload; Bundle.getLong yields 0 when the extra is absent.
	 */
	long id;
	int prog = 0 ;
	/**
	 * Title passed by the caller; when it is null or empty, renderProduct shows the fetched
	 * offer's title instead.
	 */
	String title = "" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_details);
		initialize();

	}

	private void initialize() {
		
		flag = getIntent().getExtras().getString(StaticData.FLAG);
		title = getIntent().getExtras().getString("title");
		btnBack = (Button) findViewById(R.id.proDetails_btn_back);
		btnBuy = (Button) findViewById(R.id.proDetails_btn_buy);
		btnNoti = (Button) findViewById(R.id.proDetails_Btn_noti);
		btnDetails = (Button) findViewById(R.id.proDetails_btn_details);
		btnAsk = (Button) findViewById(R.id.proDetails_btn_askOurTeam);
		btnSend = (Button) findViewById(R.id.proDetails_btn_send);
		btnShare = (Button) findViewById(R.id.proDetails_btn_share);

		txtOffOldPrice = (TextView) findViewById(R.id.proDetails_txt_oldPrice);
		txtBuyPrice = (TextView) findViewById(R.id.proDetails_txt_currPrice);
		txtTitle = (TextView) findViewById(R.id.proDetails_txt_title);
		txtDesc = (TextView) findViewById(R.id.proDetails_txt_detDesc);
		txtNumNoti = (TextView) findViewById(R.id.proDetails_txt_noti);
		StaticData.notiNum(this, txtNumNoti);
		StaticData.checkNoti(this, txtNumNoti);
		etName = (EditText) findViewById(R.id.proDetails_et_name);
		etEmail = (EditText) findViewById(R.id.proDetails_et_email);
		etQuestion = (EditText) findViewById(R.id.proDetails_et_question);
		linAsk = (LinearLayout) findViewById(R.id.proDetails_lin_askOurTeam);
		linDetails = (LinearLayout) findViewById(R.id.proDetails_lin_details);
		ivOffImage = (ImageView) findViewById(R.id.proDetails_iv_proImage);
		bar = (ProgressBar) findViewById(R.id.productDetails_progress);
		scrollView = (ScrollView) findViewById(R.id.proDetails_scrollView);
		// Stays hidden until renderProduct gets data, so a failed request leaves the content
		// hidden instead of showing empty fields.
		scrollView.setVisibility(View.GONE);
		
		btnAsk.setTextColor(getResources().getColor(R.color.text_color_red));
		btnDetails.setTextColor(getResources().getColor(R.color.text_color_red));
		// The ask tab starts with an inactive background; the tab cases in onClick swap
		// backgrounds from then on.
		btnAsk.setBackgroundResource(R.drawable.item_inac);
		
		

		btnShare.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnNoti.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		// strike through the old price
		txtOffOldPrice.setPaintFlags(txtOffOldPrice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		txtTitle.setText(title);
		id = getIntent().getExtras().getLong("id");

		// Must run after id is read on the line above, because the request URL embeds it.
		work();
	}

	/**
	 * AQuery shows the progress view during the request and then calls the method named
	 * renderProduct on this activity by reflection, so that method must stay public with this
	 * exact name and parameter list.
	 */
	public void work() {
		String url = "http://www.shop-server.example/api/services?action=offerdetails&offerid="
				+id + "&stid=" + StaticData.STORE_NUMBER;
		aq.progress(R.id.productDetails_progress).ajax(url, JSONObject.class,
				this, "renderProduct");
	}

	/**
	 * Parses the JSON through CommonFaced into offers, reveals the content and fills the views; a
	 * null json changes nothing. Prices get a label prefix, so an old price of 120 appears as "Old
	 * Price :120".
	 */
	public void renderProduct(String url, JSONObject json, AjaxStatus status) {

		if (json != null) {
			CommonFaced faced = new CommonFaced();
			offers = faced.findOfferDetails(json.toString());
			bar.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// Falls back to the server title only when the caller passed none, so a non-empty
			// caller title always wins.
			if(title == null || title.equals(""))
			aq.id(R.id.proDetails_txt_title).text(offers.getTitle());
			aq.id(R.id.proDetails_txt_detDesc).text(offers.getDesc());
			aq.id(R.id.proDetails_txt_oldPrice).text("Old Price :"+offers.getOldPrice());
			aq.id(R.id.proDetails_txt_currPrice).text("Price : "+offers.getPrice());
			// The image loads with its own progress indicator, separate from the page progress
			// bar.
			aq.id(R.id.proDetails_iv_proImage).progress(R.id.proDetails_image_progress).image(offers.getImage());
			
			// The handler reads offers when clicked and passes the image URL to the zoom screen
			// under the IMAGEZOOM key.
			aq.id(R.id.proDetails_iv_proImage).clicked(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OffersDetails.this, ZoomingHolderActivity.class);
					intent.putExtra(StaticData.IMAGEZOOM, offers.getImage());
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		case R.id.proDetails_btn_back:
			back();
			break;
			
		case R.id.proDetails_Btn_noti:
			StaticData.openNotification(this);
			break;
		case R.id.proDetails_btn_buy:
			StaticData.openPhoneDialog(this);
			break;
		case R.id.proDetails_btn_share:
			// Shares whatever the title and description views show at tap time, so before data
			// arrives only the caller's title and an empty description go out.
			Intent intentShare = new Intent(
					android.content.Intent.ACTION_SEND);
			String shareBody = txtDesc.getText().toString();
			intentShare
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intentShare.putExtra(
					android.content.Intent.EXTRA_SUBJECT,txtTitle.getText().toString());
			intentShare.putExtra(android.content.Intent.EXTRA_TEXT,
					shareBody);
			intentShare.setType("text/plain");
			startActivity(Intent.createChooser(intentShare,
					"share to your frinds"));
			break;

		case R.id.proDetails_btn_details:
			btnAsk.setBackgroundResource(R.drawable.ask_inactive);
			btnDetails.setBackgroundResource(R.drawable.item_ac);
			// INVISIBLE keeps the hidden panel's space in the layout, so switching tabs swaps
			// panels without other views moving.
			linAsk.setVisibility(View.INVISIBLE);
			linDetails.setVisibility(View.VISIBLE);
			break;

		case R.id.proDetails_btn_askOurTeam:
			btnDetails.setBackgroundResource(R.drawable.ask_inactive);
			btnAsk.setBackgroundResource(R.drawable.item_ac);
			linAsk.setVisibility(View.VISIBLE);
			linDetails.setVisibility(View.INVISIBLE);
			break;

		// Checks run in this order: question present, email present, email format, then name. The
		// first failure shows its message and stops, so each tap shows at most one message.
		case R.id.proDetails_btn_send:
			String questMessage = getResources().getString(
					R.string.enter_question);
			if (etQuestion.getText() == null
					|| etQuestion.getText().toString().equals("")) {
				StaticData.viewMessage(this, questMessage);
			}
			else {
				String emailMessage = getResources().getString(R.string.enter_email);
				if(etEmail.getText() == null || etEmail.getText().toString().equals(""))
				{
					StaticData.viewMessage(this, emailMessage);
				}
				else {
					String emailMessageFormat = getResources().getString(R.string.enter_correct_mail);
					if (StaticData.isEmailValid(etEmail.getText().toString()) == false)
					{
						StaticData.viewMessage(this, emailMessageFormat);
					}
					else {
						
						String nameMessage = getResources().getString(R.string.enter_name);
						if(etName.getText() == null || etName.getText().toString().equals(""))
						{
							StaticData.viewMessage(this, nameMessage);
						}else {
							// Sized for the six pairs added next: action, store id, offer id,
							// name, email and question.
							List<NameValuePair> data = new ArrayList<NameValuePair>(
									6);
							data.add(new BasicNameValuePair(StaticData.ACTION,
									"askoffer"));
							data.add(new BasicNameValuePair(StaticData.STORE_ID,
									StaticData.STORE_NUMBER));
							data.add(new BasicNameValuePair("offerid", String
									.valueOf(id)));
							data.add(new BasicNameValuePair("name", etName.getText()
									.toString()));
							data.add(new BasicNameValuePair("email", etEmail.getText()
									.toString()));
							data.add(new BasicNameValuePair("ques", etQuestion.getText()
									.toString()));
							// Hides the soft keyboard before the upload starts.
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
							// The pairs already hold String copies of the field text, so clearing
							// the fields right after starting the upload does not change what is
							// sent.
							AsyncControllUpLoader upLoader = new AsyncControllUpLoader(this, data, 5);
							upLoader.execute();
							etEmail.setText("");
							etName.setText("");
							etQuestion.setText("");
						}

					}
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * With flag "1" it opens HomeAct with extra "1" set to "2" and closes this screen; otherwise
	 * it runs the default back behaviour. Calling super.onBackPressed here instead of
	 * onBackPressed avoids recursing into the override below.
	 */
	private void back() {
		if(flag != null && flag.equals("1"))
		{
			Intent intent = new Intent(this, HomeAct.class);
			intent.putExtra("1", "2");
			startActivity(intent);
			finish();
		}
		else {
			super.onBackPressed();
			finish();
		}
	}



	/**
	 * Routes the hardware back key through back, so both back paths behave alike.
	 */
	@Override
	public void onBackPressed() {
		back();
	}
}
