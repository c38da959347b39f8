/*
 * Shows a modal dialog with no title bar that tells the user the internet connection is down. Both
 * buttons in the close_dialog layout only dismiss it, so constructing it and calling show() is all
 * a caller needs to do.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbenex.demonstration.R;

public class ConnectionDwon extends Dialog implements OnClickListener {
	Activity context;
	Button btnOk,btnClose;
	TextView txtBody;
	public ConnectionDwon(Activity context){
		super(context);
		this.context = context;
		// Android needs window features to be requested before content is set, so this call must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.close_dialog);
		initilize();

	}
	private void initilize() {
		btnOk = (Button)findViewById(R.id.close_btn_ok);
		btnClose = (Button)findViewById(R.id.close_btn_cancel);
		txtBody=(TextView)findViewById(R.id.dialog_txt_body);
		txtBody.setText("Internet Connection is down plase connect to internet and try agin ...");
		btnOk.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.close_btn_ok :
			dismiss();
			break;
		case R.id.close_btn_cancel:
			dismiss();
			break;
		}
	}

}
