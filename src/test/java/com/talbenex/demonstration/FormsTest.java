/*
 * Robolectric tests for the contact, subscribe, and product, service and offer question forms.
 * Each test opens a screen, types into its EditTexts, taps send, and checks the latest toast and
 * the posts the backend recorded under the form's action. A refused send must leave the post count
 * unchanged. An accepted one must clear the listed fields and add a post whose keys carry the
 * typed values.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.OffersDetails;
import com.talbenex.demonstration.views.ProductsDetails;
import com.talbenex.demonstration.views.ServiceDetails;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest extends AppTest {

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(View screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	/** Taps send and checks the toast it shows at once and that nothing reaches the backend. */
	private static void refused(View screen, int send, String toast, String action) throws Exception {
		// Counted before the tap, so posts from earlier steps or tests don't count.
		int before = posts(action).size();
		screen.findViewById(send).performClick();
		// Read before finishAsyncTasks, so the message must come from the click handler itself.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Runs whatever the tap queued, so a post that slipped through would show in the count
		// below.
		finishAsyncTasks();
		assertEquals(before, posts(action).size());
	}

	/** Taps send on a valid form: the backend records it, the toast confirms, the fields clear. */
	private static JSONObject sent(View screen, int send, String action, String toast, int... fields) throws Exception {
		int before = posts(action).size();
		screen.findViewById(send).performClick();
		// The success toast follows the send, so queued tasks run first here, unlike in refused.
		finishAsyncTasks();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		for (int field : fields)
			assertEquals("", text(screen, field));
		// With 3 earlier posts for the action, get(3) is the one this tap added, provided posts
		// come back in the order recorded.
		return posts(action).get(before);
	}

	private static View showMenuEntry(int position) throws Exception {
		HomeAct home = startHome("0");
		// Lets the home screen's startup tasks finish before the menu is used.
		finishAsyncTasks();
		chooseMenu(home, position);
		// Ids are then looked up inside the fragment container that shows the chosen entry.
		return home.findViewById(R.id.realtabcontent);
	}

	@Test
	public void contactShowsTheStoredDetailsAndSendsAValidForm() throws Exception {
		// Menu entry 8 opens the contact screen.
		View screen = showMenuEntry(8);
		assertEquals("0223456789", text(screen, R.id.contact_txt_phone));
		assertEquals("01001234567", text(screen, R.id.contact_txt_mobile));
		assertEquals("www.demo-store.example", text(screen, R.id.contact_txt_webSite));
		assertEquals("0223456780", text(screen, R.id.contact_txt_fax));
		assertEquals("info@demo-store.example", text(screen, R.id.contact_txt_email));
		assertEquals("19999", text(screen, R.id.contact_txt_hotline));
		assertEquals("12 Nile Street, Cairo", text(screen, R.id.contact_txt_address));

		type(screen, R.id.contact_et_name, "Mona");
		type(screen, R.id.contact_et_email, "mona@mail.example");
		type(screen, R.id.contact_et_subject, "Opening hours");
		type(screen, R.id.contact_et_message, "When do you open?");
		// Toast texts are matched exactly, spelling included.
		JSONObject post = sent(screen, R.id.contact_btn_send, "contact", "message sent succssfully",
				R.id.contact_et_name, R.id.contact_et_email, R.id.contact_et_subject, R.id.contact_et_message);
		assertEquals("Mona", post.getString("name"));
		assertEquals("mona@mail.example", post.getString("email"));
		// Subject and message go out under the short keys sub and msg.
		assertEquals("Opening hours", post.getString("sub"));
		assertEquals("When do you open?", post.getString("msg"));
		// stid is not typed by the user; the form adds the store number, expected here to be 6.
		assertEquals("6", post.getString("stid"));
	}

	@Test
	public void contactChecksNameEmailFormatSubjectAndMessageInThatOrder() throws Exception {
		View screen = showMenuEntry(8);
		// Each step fills only the field just reported, so the next tap proves the check order.
		refused(screen, R.id.contact_btn_send, "Please enter your name", "contact");
		type(screen, R.id.contact_et_name, "Mona");
		// mona@ gets the same message as an empty email, so the contact form reports a bad format
		// as a missing email.
		type(screen, R.id.contact_et_email, "mona@");
		refused(screen, R.id.contact_btn_send, "Please enter your email", "contact");
		type(screen, R.id.contact_et_email, "mona@mail.example");
		refused(screen, R.id.contact_btn_send, "Please enter the subject", "contact");
		type(screen, R.id.contact_et_subject, "Hours");
		refused(screen, R.id.contact_btn_send, "Please enter your message", "contact");
	}

	@Test
	public void subscribeSendsAValidFormAndChecksEmailNameAndMobileInThatOrder() throws Exception {
		// Menu entry 6 opens the subscribe screen.
		View screen = showMenuEntry(6);
		refused(screen, R.id.sup_btn_send, "Please enter your email", "subs");
		type(screen, R.id.sup_et_email, "sami@mail.example");
		refused(screen, R.id.sup_btn_send, "Please enter your name", "subs");
		type(screen, R.id.sup_et_name, "Sami");
		refused(screen, R.id.sup_btn_send, "Please enter your mobile", "subs");
		type(screen, R.id.sup_et_mobile, "01005556666");
		JSONObject post = sent(screen, R.id.sup_btn_send, "subs", "welcom in appe",
				R.id.sup_et_email, R.id.sup_et_name, R.id.sup_et_mobile);
		assertEquals("Sami", post.getString("name"));
		assertEquals("sami@mail.example", post.getString("email"));
		assertEquals("01005556666", post.getString("mobile"));
	}

	/**
	 * ASKING and the five arrays below are parallel: index 0 is products, 1 services, 2 offers.
	 */
	private static final Class<?>[] ASKING = {ProductsDetails.class, ServiceDetails.class, OffersDetails.class};
	private static final String[] ACTIONS = {"askstuff", "askhelp", "askoffer"};
	private static final String[] ITEM_KEYS = {"proid", "serid", "offerid"};
	/**
	 * The service form sends its question under gues, not ques.
	 */
	private static final String[] QUESTION_KEYS = {"ques", "gues", "ques"};
	/**
	 * The offer form confirms with the same text as the contact form.
	 */
	private static final String[] TOASTS = {"Question sent succssfully", "Question sent succssfully", "message sent succssfully"};
	/** send, question, email, name: the service details have their own ids. */
	private static final int[][] IDS = {
			{R.id.proDetails_btn_send, R.id.proDetails_et_question, R.id.proDetails_et_email, R.id.proDetails_et_name},
			{R.id.serDetails_btn_send, R.id.serDetails_et_question, R.id.serDetails_et_email, R.id.serDetails_et_name},
			{R.id.proDetails_btn_send, R.id.proDetails_et_question, R.id.proDetails_et_email, R.id.proDetails_et_name}};

	/**
	 * The cast is unchecked because the array element type is Class<?>.
	 */
	@SuppressWarnings("unchecked")
	private static View details(int i) throws Exception {
		// Each details screen opens for item id 2 with FLAG set to "0".
		Activity screen = Robolectric.buildActivity((Class<Activity>) ASKING[i],
				new Intent().putExtra("id", 2L).putExtra(StaticData.FLAG, "0")).setup().get();
		// Lets the screen load its item before the form is used.
		finishAsyncTasks();
		// The decor view lets findViewById reach every view in the window.
		return screen.getWindow().getDecorView();
	}

	@Test
	public void askFormsPostTheQuestionWithTheItemId() throws Exception {
		for (int i = 0; i < 3; i++) {
			View screen = details(i);
			type(screen, IDS[i][1], "Is it in stock?");
			type(screen, IDS[i][2], "ali@mail.example");
			type(screen, IDS[i][3], "Ali");
			JSONObject post = sent(screen, IDS[i][0], ACTIONS[i], TOASTS[i], IDS[i][1], IDS[i][2], IDS[i][3]);
			// The long extra 2 comes back in the post as the string "2", under proid, serid or
			// offerid.
			assertEquals("2", post.getString(ITEM_KEYS[i]));
			assertEquals("Is it in stock?", post.getString(QUESTION_KEYS[i]));
			assertEquals("Ali", post.getString("name"));
		}
	}

	@Test
	public void askFormsCheckQuestionEmailEmailFormatAndNameInThatOrder() throws Exception {
		for (int i = 0; i < 3; i++) {
			View screen = details(i);
			refused(screen, IDS[i][0], "Please enter your question", ACTIONS[i]);
			type(screen, IDS[i][1], "Is it in stock?");
			refused(screen, IDS[i][0], "Please enter your email", ACTIONS[i]);
			// Unlike the contact form, these forms give a separate message for a malformed email.
			type(screen, IDS[i][2], "ali at mail");
			refused(screen, IDS[i][0], "Please enter a correct email", ACTIONS[i]);
			type(screen, IDS[i][2], "ali@mail.example");
			// The name is checked last, after the email format.
			refused(screen, IDS[i][0], "Please enter your name", ACTIONS[i]);
		}
	}
}
