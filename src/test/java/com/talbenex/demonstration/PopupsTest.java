/*
 * Robolectric tests for the notification and phone popups opened from HomeAct. The notification
 * test opens its popup from the action bar's custom view, lets its list load, then clicks each row
 * and reads the activity that row started. The phone test opens PhonePopup through
 * StaticData.openPhoneDialog and checks that each button dials the number stored in the "contact"
 * preferences. It then blanks the hotline to show that its button is hidden.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.NotifiactionPopup;
import com.talbenex.demonstration.views.OffersDetails;
import com.talbenex.demonstration.views.PhonePopup;
import com.talbenex.demonstration.views.ProductsDetails;
import com.talbenex.demonstration.views.ServiceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest extends AppTest {

	@Test
	public void notificationsPopupOpensTheNotifiedProductServiceOrOffer() throws Exception {
		HomeAct home = startHome("0");
		home.getActionBar().getCustomView().findViewById(R.id.custom_btn_noti).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof NotifiactionPopup);
		finishAsyncTasks();
		ListView list = (ListView) popup.findViewById(R.id.noti_list);
		// The three rows are an offer, a service and a product in that order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Phone Bundle offer", text(list.getAdapter().getView(0, null, list), R.id.notiRow_txt_title));

		// Each click starts the matching details activity with the notified item's id, so the same
		// id 1 can name both an offer and a product.
		String[] opened = {OffersDetails.class.getName(), ServiceDetails.class.getName(), ProductsDetails.class.getName()};
		long[] ids = {1, 2, 1};
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, i, 0);
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(opened[i], intent.getComponent().getClassName());
			assertEquals(ids[i], intent.getLongExtra("id", 0));
		}
		popup.findViewById(R.id.noti_btn_cancel).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void phonePopupCallsTheStoredNumbersAndHidesAnEmptyHotline() throws Exception {
		HomeAct home = startHome("0");
		// Background tasks are drained before the popup opens, so the numbers it shows are final.
		finishAsyncTasks();
		StaticData.openPhoneDialog(home);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof PhonePopup);
		assertEquals("Phone :0223456789", ((Button) popup.findViewById(R.id.phone_btn_line)).getText().toString());
		assertEquals(View.VISIBLE, popup.findViewById(R.id.phone_btn_hotLine).getVisibility());
		// numbers and buttons are parallel arrays: buttons[i] must dial numbers[i].
		String[] numbers = {"tel:0223456789", "tel:01001234567", "tel:19999"};
		int[] buttons = {R.id.phone_btn_line, R.id.phone_btn_mobile, R.id.phone_btn_hotLine};
		for (int i = 0; i < 3; i++) {
			popup.findViewById(buttons[i]).performClick();
			Intent call = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getDataString());
		}

		// An empty hotline in the "contact" preferences must hide its button; commit writes at
		// once, so the reopened popup sees the change.
		RuntimeEnvironment.getApplication().getSharedPreferences("contact", Context.MODE_PRIVATE).edit().putString("hotline", "").commit();
		StaticData.openPhoneDialog(home);
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.phone_btn_hotLine).getVisibility());
	}
}
