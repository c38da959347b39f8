/*
 * Shows one service fetched from the store service and lets the user call or send a question about
 * it. initialize reads the service id, an optional title and the flag from the intent, wires the
 * buttons to onClick, hides the content and calls work. work's AQuery request comes back in
 * renderService, which parses it through CommonFaced, fills title, description and image, and then
 * reveals the content. onClick handles tab switching, the phone dialog and the validated question
 * upload, and back decides where leaving goes based on the flag.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.talbenex.demonstration.model.dataObject.Services;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ServiceDetails extends Activity implements View.OnClickListener {

	Button btnBack, btnNoti, btnDetails, btnAsk, btnSend, btnShare;

	TextView txtTitle, txtDesc,txtNumNoti;

	EditText etName, etEmail, etQuestion;

	LinearLayout linAsk, linDetails;

	ImageView ivSerImage;
	
	ProgressBar bar;
	
	ScrollView scrollView;

	long id;
	
	/**
	 * Read as a String; only the exact value "1" sends back to HomeAct instead of the normal back
	 * step.
	 */
	String flag;
	
	/**
	 * Null until renderService gets a response; the image click listener that reads it is attached
	 * only after that.
	 */
	Services services;
	
	AQuery aq = new AQuery(this);
	
	/**
	 * Title from the intent, shown at once; renderService replaces it only when this is null or
	 * empty.
	 */
	String title="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.service_details);

		initialize();

	}

	private void initialize() {
		// getExtras() is dereferenced directly, so this screen must be started with extras or
		// initialize throws.
		id = getIntent().getExtras().getLong("id");
		flag = getIntent().getExtras().getString(StaticData.FLAG);
		title = getIntent().getExtras().getString("title");
		
		StaticData.viewItem(this, "viewser", "serid", String.valueOf(id));

		btnBack = (Button) findViewById(R.id.serDetails_btn_back);
		// btnShare holds the view serDetails_btn_call; in onClick that id opens the phone dialog,
		// not a share.
		btnShare = (Button) findViewById(R.id.serDetails_btn_call);
		btnNoti = (Button) findViewById(R.id.serDetails_Btn_noti);
		btnDetails = (Button) findViewById(R.id.serDetails_btn_details);
		btnAsk = (Button) findViewById(R.id.serDetails_btn_askOurTeam);
		btnSend = (Button) findViewById(R.id.serDetails_btn_send);

		txtTitle = (TextView) findViewById(R.id.serDetails_txt_title);
		txtDesc = (TextView) findViewById(R.id.serDetails_txt_detDesc);
		txtNumNoti = (TextView) findViewById(R.id.serDetails_txt_noti);
		

		bar=(ProgressBar)findViewById(R.id.serviceDetails_progress);

		StaticData.notiNum(this, txtNumNoti);
		
		StaticData.checkNoti(this, txtNumNoti);

		etName = (EditText) findViewById(R.id.serDetails_et_name);
		etEmail = (EditText) findViewById(R.id.serDetails_et_email);
		etQuestion = (EditText) findViewById(R.id.serDetails_et_question);

		linAsk = (LinearLayout) findViewById(R.id.serDetails_lin_askOurTeam);
		linDetails = (LinearLayout) findViewById(R.id.serDetails_lin_details);

		ivSerImage = (ImageView) findViewById(R.id.serDetails_iv_proImage);
		
		 scrollView=(ScrollView)findViewById(R.id.serDetails_scrollView);
		 
		 // Hidden until renderService fills it, so only the progress bar shows during loading.
		 scrollView.setVisibility(View.GONE);

		btnAsk.setBackgroundResource(R.drawable.ask_inactive);

		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnNoti.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		
		// INVISIBLE keeps the ask panel's layout space while details are shown.
		linAsk.setVisibility(View.INVISIBLE);
		txtTitle.setText(title);
		btnAsk.setTextColor(getResources().getColor(R.color.text_color_red));
		btnDetails.setTextColor(getResources().getColor(R.color.text_color_red));
		
		// Started after all views are looked up, because renderService uses bar and scrollView.
		work();
	}
	
	public void work(){
		// For example, id 7 gives action=serdetails&serid=7 followed by the store number as stid.
		String url = "http://www.store-api.example/services?action=serdetails&serid="+id+"&stid="+StaticData.STORE_NUMBER;
		
		// AQuery shows the progress view and then calls the method named "renderService" by
		// reflection, so it must stay public with this parameter list.
		aq.progress(R.id.serviceDetails_progress).ajax(url, JSONObject.class,this, "renderService");
	}
	
	/**
	 * Called on the UI thread; when json is null nothing changes and the content stays hidden.
	 */
	public void renderService(String url, JSONObject json, AjaxStatus status){
		
		if(json!=null){
			CommonFaced commonFaced = new CommonFaced();
			services = commonFaced.findServiceDetails(json.toString());
			
			bar.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// An intent title such as "Repair" is kept; the fetched title is used only when none
			// was passed.
			if(title==null || title.equals(""))
			aq.id(R.id.serDetails_txt_title).text(services.getTitle());
			aq.id(R.id.serDetails_txt_detDesc).text(services.getDesc());
			aq.id(R.id.serDetails_iv_proImage).progress(R.id.serDetails_image_progress).image(services.getImage());
			
			// Opens the zoom screen with the same image value that was loaded into the view.
			aq.id(R.id.serDetails_iv_proImage).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(ServiceDetails.this,ZoomingHolderActivity.class);
					intent.putExtra(StaticData.IMAGEZOOM, services.getImage());
					startActivity(intent);
					
				}
			});
		}
	}

	@Override
	public void onClick(View v) {

		// One listener serves all six buttons; the view id selects the action.
		switch (v.getId()) {
		case R.id.serDetails_btn_back:
			back();
			break;
			
		case R.id.serDetails_Btn_noti:
			StaticData.openNotification(this);
			break;

		case R.id.serDetails_btn_call:
			StaticData.openPhoneDialog(ServiceDetails.this);
			break;

		// The two tab cases mirror each other: each marks its own button active and shows only its
		// own panel.
		case R.id.serDetails_btn_details:
			btnAsk.setBackgroundResource(R.drawable.ask_inactive);
			btnDetails.setBackgroundResource(R.drawable.item_ac);
			linAsk.setVisibility(View.INVISIBLE);
			linDetails.setVisibility(View.VISIBLE);
			break;
		case R.id.serDetails_btn_askOurTeam:
			btnDetails.setBackgroundResource(R.drawable.ask_inactive);
			btnAsk.setBackgroundResource(R.drawable.item_ac);
			linAsk.setVisibility(View.VISIBLE);
			linDetails.setVisibility(View.INVISIBLE);
			break;
			
			
		case R.id.serDetails_btn_send:
			
		         // Checks run in order question, email present, email format, name; the first
		         // failure shows its message and stops the send.
		         String questMessage = getResources().getString(R.string.enter_question);
			    
			if(etQuestion.getText()==null || etQuestion.getText().toString().equals(""))
				StaticData.viewMessage(this, questMessage);
			else
			{
				String emailMessage = getResources().getString(R.string.enter_email);
				if(etEmail.getText()==null || etEmail.getText().toString().equals(""))
					StaticData.viewMessage(this, emailMessage);
				else {
					String emailMessageFormat = getResources().getString(R.string.enter_correct_mail);
					if(!StaticData.isEmailValid(etEmail.getText().toString()))
						StaticData.viewMessage(this, emailMessageFormat);
					else {
						String nameMessage = getResources().getString(R.string.enter_name);
				
				if(etName.getText()==null || etName.getText().toString().equals(""))
					StaticData.viewMessage(this, nameMessage);
				else {
					
					// Six fields: action askhelp, store id, service id under serid, and the three
					// form values.
					List<NameValuePair> nameValuePairs =new ArrayList<NameValuePair>(6);	
					       
					nameValuePairs.add(new BasicNameValuePair(StaticData.ACTION, "askhelp"));
					nameValuePairs.add(new BasicNameValuePair(StaticData.STORE_ID, StaticData.STORE_NUMBER));
					nameValuePairs.add(new BasicNameValuePair("serid", String.valueOf(id)));
					nameValuePairs.add(new BasicNameValuePair("name", etName.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("email", etEmail.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("gues", etQuestion.getText().toString()));
					
					// Hides the keyboard before the upload starts, using the name field's window
					// token.
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
						
					// The upload runs asynchronously, and the form is cleared immediately after it
					// is started.
					AsyncControllUpLoader upLoader =new AsyncControllUpLoader(ServiceDetails.this,nameValuePairs,2);
					upLoader.execute();
					
					etEmail.setText("");
					etName.setText("");
					etQuestion.setText("");
				}
						}
					}
			}
			default:
				break;
			}
		
		 }
	
	
	@Override
	public void onBackPressed() {
		// The hardware back key follows the same flag check as the on-screen back button.
		back();
		}
	
	private void back() {
		// A null flag falls to the else branch, which runs the default back step via super so this
		// class's override is not re-entered.
		if (flag != null && flag.equals("1")) {
			Intent intent = new Intent(ServiceDetails.this, HomeAct.class);
			intent.putExtra("1", "1");
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
			finish();
		}
	}
}
