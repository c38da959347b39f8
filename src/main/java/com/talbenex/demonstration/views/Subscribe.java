/*
 * A subscription form where the user enters email, name and mobile, and on send the values are
 * posted with the store id under the action "subs" through AsyncControllUpLoader. The fields are
 * checked in the order email, name, mobile. The first empty field shows its message and stops the
 * send. After the upload starts, the keyboard is hidden and the fields are cleared. A static
 * helper crops a bitmap to a circle sized from that bitmap.
 */
package com.talbenex.demonstration.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncControllUpLoader;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Subscribe extends Fragment {
	View view;
	EditText etEmail, etName, etMobile;
	Button btnSend;
	ImageView ivAppIcon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.subscribe_frag, container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.custom_title_text)).setText(R.string.subscripton);
		initialize();
	}

	private void initialize() {
		btnSend = (Button) view.findViewById(R.id.sup_btn_send);
		etName = (EditText) view.findViewById(R.id.sup_et_name);
		etEmail = (EditText) view.findViewById(R.id.sup_et_email);
		etMobile = (EditText) view.findViewById(R.id.sup_et_mobile);
		ivAppIcon = (ImageView) view.findViewById(R.id.sup_iv_appIcon);

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String emailMessage = getResources().getString(
						R.string.enter_email);
				// Only a null or zero-length text is rejected, so input made only of spaces
				// passes.
				if (etEmail.getText() == null
						|| etEmail.getText().toString().equals("")) {
					StaticData.viewMessage(getActivity(), emailMessage);
					return;
				}
				String nameMessage = getResources().getString(R.string.enter_name);
				if (etName.getText() == null
						|| etName.getText().toString().equals("")) {
					StaticData.viewMessage(getActivity(), nameMessage);
					return;
				}
				String mobileMessage = getResources().getString(
						R.string.enter_mobile);
				if (etMobile.getText() == null
						|| etMobile.getText().toString().equals("")) {
					StaticData.viewMessage(getActivity(), mobileMessage);
					return;
				}
				// The capacity of 5 matches the five pairs added below.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair(StaticData.ACTION,
						"subs"));
				nameValuePairs.add(new BasicNameValuePair(StaticData.STORE_ID,
						StaticData.STORE_NUMBER));
				nameValuePairs.add(new BasicNameValuePair("name", etName
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("email",
						etEmail.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("mobile",
						etMobile.getText().toString()));
				
				// forcing hiding key board
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The window token of etMobile is used to hide the keyboard for the whole window
				// that holds the form.
				imm.hideSoftInputFromWindow(etMobile.getWindowToken(), 0);
				
				AsyncControllUpLoader upLoader = new AsyncControllUpLoader(
						getActivity(), nameValuePairs,
						3);
				// execute() returns without waiting for the upload. The fields can be cleared at
				// once because their text was already copied into the pairs as Strings.
				upLoader.execute();
				
				// reset the values
				etEmail.setText("");
				etName.setText("");
				etMobile.setText("");

			}
		});// end click listener

	}

	/**
	 * The output has the input's size, and the circle's radius is half the width. For a 100x80
	 * bitmap, the center is (50,40) and the radius is 50, so the circle is cut off at the top and
	 * bottom edges. pixels is not read.
	 */
	public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			int color = 0xff424242;
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
					bitmap.getWidth() / 2, paint);

			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		} catch (NullPointerException e) {
		} catch (OutOfMemoryError o) {
		}
		// Returns null if bitmap is null, because getWidth throws before anything is created, or
		// if creating the bitmap runs out of memory.
		return result;
	}

}
