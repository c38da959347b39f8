/*
 * Shows one product fetched from the store service and lets the user share it, call, or send a
 * question about it. initialize reads the product id, an optional title and the flag from the
 * launching intent, wires every button to onClick, hides the content and calls work. work starts
 * an AQuery request whose result comes back in renderProduct, which parses it through CommonFaced,
 * fills the title, description, price and image, and only then reveals the content. onClick
 * switches between the details and ask panels, validates and uploads the question form, and back
 * decides where leaving the screen goes based on the flag.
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
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ProductsDetails extends Activity implements View.OnClickListener{

	Button btnBack,btnNoti,btnDetails,btnAsk,btnSend,btnShare,btnBuy;
	
	TextView txtTitle,txtDesc,txtProOldPrice,
	txtBuyPrice,txtNoti,txtSep;
	
	EditText etName,etEmail,etQuestion;
	
	LinearLayout linDetails,linAsk;
	
	ImageView ivProImage;
	
	ProgressBar bar;
	
	ScrollView scrollView;
	
	/**
	 * Product id from the intent extra "id"; it feeds the viewItem call, the details URL and the
	 * question upload.
	 */
	long id;
	
	/**
	 * Read as a String; only the exact value "1" makes back open HomeAct instead of doing the
	 * normal back step.
	 */
	String flag;
	
	int prog=0;
	
	/**
	 * Null until renderProduct gets a response; the image click listener reads it, and that
	 * listener is attached only after it is set.
	 */
	Products products;
	
	 AQuery aq = new AQuery(this);
	 
	 /**
	  * Title from the intent, shown at once; renderProduct replaces it only when this is null or
	  * empty.
	  */
	 String title="";
	 
	 String imageName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.product_details);
		
		initialize();
		
	}
	
	private void initialize(){
		// getExtras() is dereferenced directly, so this screen must be started with extras or
		// initialize throws.
		id=  getIntent().getExtras().getLong("id");
		flag= getIntent().getExtras().getString(StaticData.FLAG);
		title= getIntent().getExtras().getString("title");
		
		StaticData.viewItem(this, "viewpro", "proid", String.valueOf(id));
		
		btnBack=(Button)findViewById(R.id.proDetails_btn_back);
		btnNoti=(Button)findViewById(R.id.proDetails_Btn_noti);
		btnBuy=(Button)findViewById(R.id.proDetails_btn_buy);
		btnDetails=(Button)findViewById(R.id.proDetails_btn_details);
		btnAsk=(Button)findViewById(R.id.proDetails_btn_askOurTeam);
		btnSend=(Button)findViewById(R.id.proDetails_btn_send);
		btnShare=(Button)findViewById(R.id.proDetails_btn_share);
		
		txtProOldPrice=(TextView)findViewById(R.id.proDetails_txt_oldPrice);
		txtBuyPrice=(TextView)findViewById(R.id.proDetails_txt_currPrice);
		txtTitle=(TextView)findViewById(R.id.proDetails_txt_title);
		txtDesc=(TextView)findViewById(R.id.proDetails_txt_detDesc);
		txtSep=(TextView)findViewById(R.id.proDetails_txt_sep);
		txtNoti=(TextView)findViewById(R.id.proDetails_txt_noti);
		
		etName=(EditText)findViewById(R.id.proDetails_et_name);
		etEmail=(EditText)findViewById(R.id.proDetails_et_email);
		etQuestion=(EditText)findViewById(R.id.proDetails_et_question);
		
		linAsk=(LinearLayout)findViewById(R.id.proDetails_lin_askOurTeam);
		linDetails=(LinearLayout)findViewById(R.id.proDetails_lin_details);
		
		ivProImage=(ImageView)findViewById(R.id.proDetails_iv_proImage);
		
		bar =(ProgressBar)findViewById(R.id.productDetails_progress);
		 
		 scrollView=(ScrollView)findViewById(R.id.proDetails_scrollView);
		 
		 // The content stays hidden until renderProduct has filled it, so only the progress bar
		 // shows while the request runs.
		 scrollView.setVisibility(View.GONE);
		
		btnShare.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnNoti.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		txtSep.setVisibility(View.GONE);		
		
		btnAsk.setBackgroundResource(R.drawable.ask_inactive);
		
		txtProOldPrice.setVisibility(View.GONE);
		
		// INVISIBLE rather than GONE keeps the ask panel's layout space while the details panel is
		// shown.
		linAsk.setVisibility(View.INVISIBLE);
		
		StaticData.checkNoti(this, txtNoti);
		
		txtTitle.setText(title);
		
		btnAsk.setTextColor(getResources().getColor(R.color.text_color_red));
		btnDetails.setTextColor(getResources().getColor(R.color.text_color_red));
		
		
		
		// The request starts only after every view is looked up, because renderProduct uses bar
		// and scrollView.
		work();
	}
	
	public void work(){
		// For example, id 42 gives action=prodetails&proid=42 followed by the store number as
		// stid.
		String url = "http://www.store-api.example/services?action=prodetails&proid="+id+"&stid="+StaticData.STORE_NUMBER;
		
		// AQuery shows the progress view while loading and then calls the method named
		// "renderProduct" on this object by reflection, so that method must stay public with this
		// exact parameter list.
		aq.progress(R.id.productDetails_progress).ajax(url, JSONObject.class,this, "renderProduct");
	}
	
	/**
	 * Called by AQuery on the UI thread. When json is null nothing changes, so the scroll view
	 * stays hidden.
	 */
	public void renderProduct(String url, JSONObject json, AjaxStatus status){
		
		if(json!=null){
			CommonFaced commonFaced = new CommonFaced();
			products =commonFaced.findProductDetails(json.toString());
			
			bar.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// Keeps a title passed in the intent; e.g. an intent title "Chair" stays even if the
			// service returns a different one.
			if(title==null || title.equals(""))
				 aq.id(R.id.proDetails_txt_title).text(products.getTitle());
			 aq.id(R.id.proDetails_txt_detDesc).text(products.getDesc());
			 
			 // The price is concatenated as is; a price of 25 shows "Price : 25".
			 aq.id(R.id.proDetails_txt_currPrice).text("Price : "+products.getPrice());
			 
			 // The image loads asynchronously with its own progress view, separate from the page's
			 // progress bar.
			 aq.id(R.id.proDetails_iv_proImage).progress(R.id.proDetails_image_progress).image(products.getImage());
			 
			 // Registered only after a successful response, so products is non-null whenever this
			 // listener runs.
			 aq.id(R.id.proDetails_iv_proImage).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(ProductsDetails.this,ZoomingHolderActivity.class);
					intent.putExtra(StaticData.IMAGEZOOM, products.getImage());
					startActivity(intent);
					
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {

		// One listener serves all seven buttons; the view id picks the action.
		switch (v.getId()) {
		case R.id.proDetails_btn_back:
			back();
			break;
			
		case R.id.proDetails_Btn_noti:
			StaticData.openNotification(this);
			break;
		case R.id.proDetails_btn_buy:
			StaticData.openPhoneDialog(ProductsDetails.this);
			break;
		case R.id.proDetails_btn_share:
			// Subject and body come from the text views, so the share carries whatever they hold
			// at tap time, including the intent title.
			Intent intentShare=new Intent(Intent.ACTION_SEND);
			String shareBody =txtDesc.getText().toString();
			 intentShare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intentShare.putExtra(Intent.EXTRA_SUBJECT,txtTitle.getText().toString());
			 intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
			 intentShare.setType("text/plain"); 
			startActivity(Intent.createChooser(intentShare, "share to your frinds"));
			break;
		case R.id.proDetails_btn_details:
			// Details tab: marks details active, ask inactive, and swaps which panel is visible.
			btnAsk.setBackgroundResource(R.drawable.ask_inactive);
			btnDetails.setBackgroundResource(R.drawable.item_ac);			
			linAsk.setVisibility(View.INVISIBLE);
			linDetails.setVisibility(View.VISIBLE);
			break;
		case R.id.proDetails_btn_askOurTeam:
			btnDetails.setBackgroundResource(R.drawable.ask_inactive);
			btnAsk.setBackgroundResource(R.drawable.item_ac);
			linAsk.setVisibility(View.VISIBLE);
			linDetails.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.proDetails_btn_send:
			// Checks run in order question, email present, email format, name; the first failure
			// shows its message and nothing is sent.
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
							
							// Six fields: action askstuff, store id, product id, and the three
							// form values.
							List<NameValuePair> nameValuePairs =new ArrayList<NameValuePair>(6);	
							       
							nameValuePairs.add(new BasicNameValuePair(StaticData.ACTION, "askstuff"));
							nameValuePairs.add(new BasicNameValuePair(StaticData.STORE_ID, StaticData.STORE_NUMBER));
							nameValuePairs.add(new BasicNameValuePair("proid", String.valueOf(id)));
							nameValuePairs.add(new BasicNameValuePair("name", etName.getText().toString()));
							nameValuePairs.add(new BasicNameValuePair("email", etEmail.getText().toString()));
							nameValuePairs.add(new BasicNameValuePair("ques", etQuestion.getText().toString()));
							
							// Hides the keyboard before the upload starts, using the name field's
							// window token.
							InputMethodManager imm = (InputMethodManager)getSystemService(
								      Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
								
							// The upload runs asynchronously; the fields below are cleared as soon
							// as it is started, not after it finishes.
							AsyncControllUpLoader upLoader =new AsyncControllUpLoader(ProductsDetails.this,nameValuePairs,2);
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
	
	private void back() {
		// A null flag falls to the else branch without throwing.
		if (flag != null && flag.equals("1")) {
			Intent intent = new Intent(ProductsDetails.this, HomeAct.class);
			intent.putExtra("1", "1");
			startActivity(intent);
			finish();
		} else {
			// Runs the default back behaviour via super, bypassing this class's own onBackPressed,
			// which would otherwise loop back into this method.
			super.onBackPressed();
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
	 // The hardware back key goes through the same flag check as the on-screen back button.
	 back();
	}

}
