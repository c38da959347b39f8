/*
 * Shows notifications in a cancelable popup dialog with no title and a transparent window
 * background. The constructor sets up the window and the R.layout.notifaction content, then
 * initilize() wires the cancel button to dismiss the dialog. initilize() also starts an
 * AsyncController with the list view, StaticData.NOTIFACTION_FLAG and the owning activity.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncController;
import com.talbenex.demonstration.utilities.StaticData;

public class  NotifiactionPopup extends Dialog {

    ListView notifList;
    LinearLayout layout;
    ProgressBar bar;
    AsyncController controller;
    /**
     * Kept as an Activity rather than a plain Context because AsyncController is given it.
     */
    Activity context;


    public NotifiactionPopup(Activity context) {
        super(context);
        this.context=context;
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window frame so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.notifaction);
        setCancelable(true);

        // Must follow setContentView, since the views it looks up exist only after the layout is
        // set.
        initilize();

    }

    private void initilize() {
        notifList=(ListView)findViewById(R.id.noti_list);
        Button btnCancel=(Button)findViewById(R.id.noti_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        controller = new AsyncController(notifList, StaticData.NOTIFACTION_FLAG, context);
        controller.execute();
    }

}
