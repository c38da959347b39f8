/*
 * Provides the contact screen fragment. It shows the store's contact details read from the
 * "contact" shared preferences and lets the user send a message. onCreateView keeps the inflated
 * root, and onActivityCreated then runs initilize, which looks views up in that root and in the
 * activity's custom action bar. On send, the four form fields are checked in order: name, email,
 * subject, message. The prompt for the first field that fails is shown as a toast; otherwise the
 * request parameters are built, the keyboard is hidden, an AsyncControllUpLoader is started and
 * the form is cleared.
 */
package com.talbenex.demonstration.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncControllUpLoader;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ContactUsAct extends Fragment implements OnClickListener {
	View view;
	TextView txtPhone,txtMobile,txtWeb,txtFax,txtEmail,txtHotline,txtAddress,
			txtLblPhone,txtLblMobile,txtLblWeb,txtLblFax,txtLblEmail,txtLblHotline,txtLblAddress;
	Button btnSend, btnFace, btnPaint, btnTwitter, btnPlus;

	EditText etName, etEmail, etSubject, etMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it, because the fragment manager adds it to the
		// container. It is kept in a field so that initilize can look up the child views.
		view = inflater.inflate(R.layout.contact_frag, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Wiring happens here, not in onCreateView, because initilize needs both the stored root
		// view and an attached activity.
		initilize();
	}

	private void initilize() {

		// Requires the activity's action bar to have a custom view that contains
		// custom_title_text.
		TextView txt = (TextView) getActivity().getActionBar().getCustomView()
				.findViewById(R.id.custom_title_text);
		txt.setText(R.string.contact);

		txtPhone = (TextView) view.findViewById(R.id.contact_txt_phone);
		txtMobile = (TextView) view.findViewById(R.id.contact_txt_mobile);
		txtWeb = (TextView) view.findViewById(R.id.contact_txt_webSite);
		txtFax = (TextView) view.findViewById(R.id.contact_txt_fax);
		txtEmail = (TextView) view.findViewById(R.id.contact_txt_email);
		txtHotline = (TextView) view.findViewById(R.id.contact_txt_hotline);
		txtAddress = (TextView) view.findViewById(R.id.contact_txt_address);
		
		txtLblPhone = (TextView) view.findViewById(R.id.contact_txt_lblPhone);
		txtLblMobile = (TextView) view.findViewById(R.id.contact_txt_lblMobile);
		txtLblWeb = (TextView) view.findViewById(R.id.contact_txt_lblWeb);
		txtLblFax = (TextView) view.findViewById(R.id.contact_txt_lblFax);
		txtLblEmail = (TextView) view.findViewById(R.id.contact_txt_lblEmail);
		txtLblHotline = (TextView) view.findViewById(R.id.contact_txt_lblHot);
		txtLblAddress = (TextView) view.findViewById(R.id.contact_txt_lblAddress);

		etEmail = (EditText) view.findViewById(R.id.contact_et_email);
		etName = (EditText) view.findViewById(R.id.contact_et_name);
		etSubject = (EditText) view.findViewById(R.id.contact_et_subject);
		etMessage = (EditText) view.findViewById(R.id.contact_et_message);
		
		btnSend = (Button) view.findViewById(R.id.contact_btn_send);
		btnSend.setOnClickListener(this);

		// Loading contact informations from shared perfences

		SharedPreferences pref = getActivity().getSharedPreferences("contact",
				Context.MODE_PRIVATE);
		// Any key not yet saved reads as an empty string, so its field shows blank rather than
		// failing.
		String phone = pref.getString("phone", "");
		String mobile = pref.getString("mobile", "");
		String web = pref.getString("website", "");
		String fax = pref.getString("fax", "");
		String email = pref.getString("email", "");
		String hotline = pref.getString("hotline", "");
		String address = pref.getString("address", "");
		
		txtPhone.setText(phone);
		txtMobile.setText(mobile);
		txtWeb.setText(web);
		txtFax.setText(fax);
		txtEmail.setText(email);
		txtHotline.setText(hotline);
		txtAddress.setText(address);
		
		// All fourteen text views go in one array, the seven values first and then the seven
		// labels, so StaticData can colour them together.
		TextView[] textViews = {txtPhone,txtMobile,txtWeb,txtFax,txtEmail,txtHotline,txtAddress,
				txtLblPhone,txtLblMobile,txtLblWeb,txtLblFax,txtLblEmail,txtLblHotline,txtLblAddress};
		
		StaticData.setContactFeildsColors(getActivity(), textViews);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_btn_send:
			// Each check sets the message shown if the next field is invalid
			String message = getResources().getString(R.string.enter_name);
			// For example, an empty name shows enter_name and stops here. A filled name with the
			// email "abc" passes this check, but isEmailValid then fails, and enter_email is
			// shown.
			if (etName.getText() != null && !etName.getText().toString().equals(""))
				message = getResources().getString(R.string.enter_email);
			else {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				return;
			}
			// The email field has no separate empty check; an empty string is left for
			// isEmailValid to judge.
			if (StaticData.isEmailValid(etEmail.getText().toString()))
				message = getResources().getString(R.string.enter_subject);
			else {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				return;
			}
			if (etSubject.getText() != null
					&& !etSubject.getText().toString().equals(""))
				message = getResources().getString(R.string.enter_message);
			else {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				return;
			}
			// The true branch is an empty statement. A filled message falls through to sending,
			// and enter_message is shown only when this check fails.
			if (etMessage.getText() != null
					&& !etMessage.getText().toString().equals(""));
			else {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				return;
			}
			// The request carries action=contact, the store id, and the name, sub, email and msg
			// fields. The list grows past its initial capacity as the six pairs are added.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair(StaticData.ACTION,
					"contact"));
			nameValuePairs.add(new BasicNameValuePair(StaticData.STORE_ID,
					StaticData.STORE_NUMBER));
			nameValuePairs.add(new BasicNameValuePair("name", etName.getText()
					.toString()));
			nameValuePairs.add(new BasicNameValuePair("sub", etSubject.getText()
					.toString()));
			nameValuePairs.add(new BasicNameValuePair("email", etEmail.getText()
					.toString()));
			nameValuePairs.add(new BasicNameValuePair("msg", etMessage.getText()
					.toString()));
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the message field's window token to close the soft keyboard before the upload
			// starts.
			imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
			AsyncControllUpLoader upLoader = new AsyncControllUpLoader(
					getActivity(), nameValuePairs, 1);
			upLoader.execute();
			// The fields are cleared as soon as execute() returns, without waiting for the outcome
			// of the upload.
			etName.setText("");
			etEmail.setText("");
			etSubject.setText("");
			etMessage.setText("");
			break;
		}

	}

}
