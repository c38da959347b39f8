/*
 * Holds the app's shared request vocabulary and small UI helpers as statics: server URLs, form and
 * query parameter keys, action names, reply field names, and integer flag and id codes. Its
 * methods start background requests, show toasts and popups, color text views from resources, and
 * open browser or email apps. The contact helpers read the SharedPreferences file named by
 * CON_ACTION, and checkNoti reads the one named by ALL_NOT_ACTION. Each sees only what was stored
 * there earlier and otherwise falls back to an empty default. STORE_NUMBER and STORE_NAME are
 * mutable globals shared by all callers.
 */
package com.talbenex.demonstration.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncControllUpLoader;
import com.talbenex.demonstration.controller.utilities.AsyncController;
import com.talbenex.demonstration.views.NotifiactionPopup;
import com.talbenex.demonstration.views.PhonePopup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class StaticData {
    /**
     * Unlike POST_URL and GET_URL this is not final, so any code may reassign it at run time and
     * every later reader sees the new base.
     */
    public static String IMAGE_URL = "https://www.demo-store.example/admin/uploads/";
    /**
     * Uploader.uploadDate sends every form post to this address.
     */
    public final static String POST_URL = "https://www.demo-store.example/services";
    /**
     * Ends in "?" so an encoded query string can be appended directly without adding a separator.
     */
    public final static String GET_URL = "https://www.demo-store.example/services?";
    /**
     * Parameter key whose value names the server operation, such as CAT_ACTION or
     * VIEW_PAGE_ACTION.
     */
    public static String ACTION = "action";
    /**
     * viewPage and viewItem always send "1" under this key, not STORE_NUMBER, so changing the
     * store number does not change those reports.
     */
    public static String STORE_ID = "stid";
    public static String DEVELOPER_KEY = "key";
    public static String START = "start";
    public static String END = "end";
    public static String TYPE = "type";
    /**
     * Mutable and replaced through setStoreNumber, so readers see whatever store number was set
     * last rather than this starting value.
     */
    public static String STORE_NUMBER = "6";
    public static String FLAG = "flag";
    public static String WHATES_NEW_ACTION = "whatsnew";
    public static String IMAGEZOOM = "IMAGEZOOM";
    public static String ACTION_STORE = "getstore";
    public static String STORE_NAME_P = "name";
    /**
     * Starts empty and is filled only through setStoreName.
     */
    public static String STORE_NAME = "";
    public static String STOREID = "id";
    public static String STORE_KEY = "keys";
    /*
     * device data
     */
    public static String REGISTER_ACTION = "reg";
    public static String REG_DEVICE_NAME = "name";
    public static String REG_DEVICE_OS = "osv";
    public static String REG_DEVICE_TYPE = "type";
    public static String REG_DEVICE_KEY = "key";
    public static String REG_DEVICE_LANG = "lan";

    /*categories and products
      * */
    public final static String CAT_ACTION = "cat";
    public final static String CAT_ID = "id";
    public final static String CAT_TITLE = "title";
    public final static String CAT_DESC = "desc";
    public final static String CAT_IMAGE = "image";
    public final static String PRO_ID = "id";
    public final static String PRO_TITLE = "title";
    public final static String PRO_SMALL_DESC = "desc";
    public final static String PRO_SMALL_IMAGE = "image";
    public final static String PRO_CURRENT_PRICE = "price";
    public final static String PRO_OLD_PRICE = "oldprice";
    public final static String PRO_FULL_DESC = "fullDesc";
    public final static String PRO_FULL_IMAGE = "fullImage";
    public final static String PRO_CAT = "catid";
    public final static String PRO_DET_ACTION = "prodetails";
    /**
     * Sent with PRO_DET_ACTION to name the product whose details are wanted. PRO_P_PROID uses the
     * same "proid" key when asking about a product.
     */
    public final static String PRO_DET_PARM = "proid";
    /*
     * services
     */
    public final static String ALL_SER_ACTION = "services";
    public final static String SER_ID = "id";
    public final static String SER_TITLE = "title";
    public final static String SER_DESC = "desc";
    public final static String SER_IMAGE = "image";
    public final static String SER_DET_ACTION = "serdetails";
    public final static String SER_DET_PARM = "serid";
    public final static String SER_FULL_DESC = "fullDesc";
    public final static String SER_FULL_IMAGE = "fullImage";


    /*
     * offers
     */
    public final static String ALL_OFF_ACTION = "offers";
    public final static String OFF_ID = "id";
    public final static String OFF_TITLE = "title";
    public final static String OFF_DESC = "desc";
    public final static String OFF_IMAGE = "image";
    public final static String OFF_CURRENT_PRICE = "price";
    public final static String OFF_OLD_PRICE = "oldprice";
    public final static String OFF_FULL_DESC = "fullDesc";
    public final static String OFF_FULL_IMAGE = "fullImage";
    public final static String OFF_DET_ACTION = "offerdetails";
    public final static String OFF_DET_PARM = "offerid";

    /*
         * barnds
         */
    public final static String ALL_BARND_ACTION = "brand";
    public final static String BRN_ID = "id";
    public final static String BRN_NAME = "name";
    public final static String BRN_LOGL = "logo";
    public final static String BRN_LINK = "link";

    /*
     * partners
     */
    public final static String PAR_ID = "id";
    public final static String PAR_NAME = "name";
    public final static String PAR_LOGL = "logo";
    public final static String PAR_LINK = "link";

    /*
     * branches
     */
    public final static String ALL_BRANCH_ACTION = "branches";
    public final static String BAR_ID = "id";
    public final static String BAR_NAME = "name";
    public final static String BAR_ADDRESS = "address";
    public final static String BAR_LAT = "lat";
    public final static String BAR_LANG = "lang";
    public final static String BAR_PHONE = "phone";


    /*
     * news
     */
    public final static String ALL_NEW_ACTION = "news";
    public final static String NEW_ID = "id";
    public final static String NEW_TITLE = "title";
    public final static String NEW_DESC = "desc";
    public final static String NEW_FULL_DESC = "fullDesc";
    public final static String NEW_IMAGE = "image";
    public final static String NEW_FULL_IMAGE = "fullImage";
    public final static String NEW_DATE = "date";
    public final static String NEW_DET_ACTION = "newsdetails";
    public final static String NEW_DET_PARM = "newsid";

    /*
     * proucts order infor
     */
    public final static String PRO_P_EMAIL = "email";
    public final static String PRO_P_NAME = "name";
    public final static String PRO_P_QUSE = "ques";
    public final static String PRO_P_PROID = "proid";
    public final static String PRO_P_ACTION = "askstuff";
    /*
     * services order infor
     */
    public final static String SER_P_EMAIL = "email";
    public final static String SER_P_NAME = "name";
    public final static String SER_P_GUSE = "gues";
    public final static String SER_P_SERID = "serid";
    public final static String SER_P_ACTION = "askhelp";
    /*
     * offers order infor
     */
    public final static String OFF_P_EMAIL = "email";
    public final static String OFF_P_NAME = "name";
    public final static String OFF_P_QUSE = "ques";
    public final static String OFF_P_PROID = "offerid";
    public final static String OFF_P_ACTION = "askoffer";


    /*
     * ABOUT
     */
    public final static String ABOUT_ACTION = "about";
    public final static String ABO_ID = "id";
    public final static String ABO_TITLE = "title";
    public final static String ABO_ABOUT = "about";
    public final static String ABO_IMAGE = "image";

    /*
     * contact
     */
    public final static String CON_ACTION = "contact";
    public final static String CON_ACTION_POST = "contact";
    public final static String CON_ID = "id";
    public final static String CON_ADDERSS = "address";
    public final static String CON_PHONE = "phone";
    public final static String CON_FACEBOCK = "facebook";
    public final static String CON_EMAIL = "email";
    public final static String CON_FAX = "fax";
    public final static String CON_GOOGLE_PLUS = "googleplus";
    public final static String CON_HOTLINE = "hotline";
    public final static String CON_TWITTER = "twitter";
    public final static String CON_MOBILE = "mobile";
    public final static String CON_WEBSUIT = "website";
    /**
     * Form keys for posting a contact message, as opposed to the CON_ keys above, which name
     * fields of the stored contact details.
     */
    public final static String CON_P_NAME = "name";
    public final static String CON_P_EMAIL = "email";
    public final static String CON_P_MESSSAGE = "msg";
    public final static String CON_P_SUP = "sub";
    /*
     * gallary
     */
    public final static String GAL_ACTION = "gallery";
    public final static String GAL_ID = "id";
    public final static String GAL_DESC = "desc";
    public final static String GAL_IMAGE = "image";
    /*
     * basic
     */
    public final static String PAGE_ID = "pageid";


    /*
     * notafactions
     */
    public final static String NOT_FLAG = "notiFlag";
    public final static String NOT_SHOW_FLAG = "Show";
    public final static String NOT_HIDE_FLAG = "Hide";
    public final static String NOT_TYPE = "type";
    public final static String NOT_TYPEID = "typeid";
    public final static String NOT_ID = "id";
    public final static String NOT_TITLE = "title";
    public final static String NOT_CONTENT = "content";
    public final static String NOT_ADDEDDATE = "addedDate";
    public final static String NOT_STATUS = "status";
    /**
     * Also the name of the SharedPreferences file checkNoti opens.
     */
    public final static String ALL_NOT_ACTION = "noti";
    /**
     * Action values for the view reports sent by viewPage and viewItem.
     */
    public final static String VIEW_PAGE_ACTION = "viewpage";
    public final static String VIEW_PRO_ACTION = "viewpro";
    public final static String VIEW_SER_ACTION = "viewser";


    /*
     * susbcritions
     */
    public final static String SUB_ACTION = "subs";
    public final static String SUB_NAME = "name";
    public final static String SUB_EMAIL = "email";
    public final static String SUB_MOBILE = "mobile";
    public final static String ALL_PARTNARS_ACTION = "partners";
    public final static String ALL_PRO_ACTION = "pro";
    /**
     * The *_FLAG constants below take each number from 1 to 19 exactly once, so a flag names one
     * request kind. AsyncController receives them, for example CONTACT_FLAG and NOTI_NUM_FLAG. A
     * new flag needs an unused number.
     */
    public final static int CATEGORIES_FLAG = 1;
    /**
     * The *_ID constants form a separate set using each number from 1 to 9 once. Their values
     * overlap the flags, for example PRODUCT_LIST_ID and CATEGORIES_FLAG are both 1, so the two
     * sets must not be swapped.
     */
    public final static int PRODUCT_LIST_ID = 1;
    public final static int PRODUCTS_FLAG = 2;
    public final static int PRODUCT_DET_FLAG = 3;
    public final static int SERVICE_LIST_ID = 2;
    public final static int SERVICES_FLAG = 4;
    public final static int SERVICE_DET_FLAG = 5;
    public final static int ABOUT_FLAG = 16;
    public final static int ABOUT_ID = 5;
    public final static int GALLARY_FLAG = 13;
    public final static int GALLERY_ID = 8;
    public final static int CONTACT_FLAG = 17;
    public final static int NOTI_NUM_FLAG = 18;
    /**
     * Equal to BRANDS_ID by value only; one is a flag and the other an id.
     */
    public final static int BARNDS_FLAG = 9;
    public static final int BRANDS_ID = 9;
    public static final int BRANCHES_FLAG = 10;

    public final static int NEWS_FLAG = 11;
    public final static int NEWS_LIST_ID = 4;
    public final static int NEW_DETAIL_FLAG = 12;


    public final static int OFFERS_FLAG = 6;
    public final static int OFFERS_LIST_ID = 3;
    public final static int OFFER_DET_FLAG = 7;

    public final static int PARTNERS_FLAG = 8;
    public final static int PARTNER_ID = 7;

    public final static int WHATES_NEW_FLAG = 14;
    public final static int WHATS_NEW_ID = 6;


    public static final int NOTIFACTION_FLAG = 15;
    public static final int STORE_FLAG = 19;


    /**
     * Expects a JSON object with a "msg" field, e.g. {"msg":"sent"} gives "sent". Malformed JSON
     * or a missing key throws JSONException, which is printed and yields "".
     */
    public static String parseMessage(String s) {
        String message = "";
        try {
            JSONObject obj = new JSONObject(s);
            message = obj.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Shows the text as a long toast. Toast needs a thread with a Looper, normally the main
     * thread.
     */
    public static void viewMessage(Context context, String string) {
        Toast t = Toast.makeText(context, string, Toast.LENGTH_LONG);
        t.show();
    }

    /**
     * The TextView and Button overloads take the widget directly; the Activity and View overloads
     * below look it up by id first. All of them read colors from R.color resources.
     */
    public static void setTitleColor(Context context, TextView title) {
        title.setTextColor(context.getResources().getColor(R.color.text_color_title));
    }


    /**
     * Applies the contact text color to each element in order. An empty array changes nothing, and
     * a null element throws NullPointerException when reached.
     */
    public static void setContactFeildsColors(Context context, TextView[] conTypes) {
        for (int i = 0; i < conTypes.length; i++) {
            conTypes[i].setTextColor(context.getResources().getColor(R.color.text_color_contects));
        }
    }

    /**
     * Buttons get the title color, not a color of their own.
     */
    public static void setButtonColor(Context context, Button button) {
        button.setTextColor(context.getResources().getColor(R.color.text_color_title));

    }

    public static void setDescColor(Context context, TextView title) {
        title.setTextColor(context.getResources().getColor(R.color.text_color_desc));
    }

    /**
     * findViewById returns null when the id is absent, which throws NullPointerException at
     * setTextColor. A view that is not a TextView fails the cast with ClassCastException.
     */
    public static void setTitleColor(Activity context, int id) {
        TextView title = (TextView) context.findViewById(id);
        title.setTextColor(context.getResources().getColor(R.color.text_color_title));
    }

    public static void setDescColor(Activity context, int id) {
        TextView title = (TextView) context.findViewById(id);
        title.setTextColor(context.getResources().getColor(R.color.text_color_desc));
    }

    /**
     * Takes the resources from the view itself, so it works inside inflated rows or fragments
     * without an Activity.
     */
    public static void setTitleColor(View view, int id) {
        TextView title = (TextView) view.findViewById(id);
        title.setTextColor(view.getResources().getColor(R.color.text_color_title));
    }

    public static void setDescColor(View view, int id) {
        TextView title = (TextView) view.findViewById(id);
        title.setTextColor(view.getResources().getColor(R.color.text_color_desc));
    }

    /**
     * Builds three form pairs and starts AsyncControllUpLoader with 0 as its third argument, then
     * returns without waiting. Example: viewPage(ctx, "12") sends action=viewpage, stid=1,
     * pageid=12.
     */
    public static void viewPage(Context context, String pageNumber) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair(ACTION, VIEW_PAGE_ACTION));
        nameValuePairs.add(new BasicNameValuePair(STORE_ID, "1"));
        nameValuePairs.add(new BasicNameValuePair(PAGE_ID, pageNumber));
        AsyncControllUpLoader asynch = new AsyncControllUpLoader(context, nameValuePairs, 0);
        asynch.execute();
    }

    /**
     * The type argument becomes the key of the third pair. Example: viewItem(ctx, VIEW_PRO_ACTION,
     * PRO_DET_PARM, "5") sends action=viewpro, stid=1, proid=5.
     */
    public static void viewItem(Context context, String action, String type, String itemNumber) {

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair(ACTION, action));
        nameValuePairs.add(new BasicNameValuePair(STORE_ID, "1"));
        nameValuePairs.add(new BasicNameValuePair(type, itemNumber));
        AsyncControllUpLoader asynch = new AsyncControllUpLoader(context, nameValuePairs, 0);
        asynch.execute();

    }

    /**
     * Starts the contact request in the background and returns at once; callers cannot read its
     * result from here.
     */
    public static void loadContact(Activity contaxt) {
        AsyncController asynch = new AsyncController(CONTACT_FLAG, contaxt);
        asynch.execute();
    }

    /**
     * A missing facebook entry reads as "" and shows a toast. Any other stored string is parsed as
     * a URI and opened with ACTION_VIEW.
     */
    public static void likeFaceBook(Activity contaxt) {
        SharedPreferences contact = contaxt.getSharedPreferences(
                CON_ACTION, Context.MODE_PRIVATE);
        String facebook = contact.getString(CON_FACEBOCK, "");

        if (!facebook.equals("")) {
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(facebook));
            contaxt.startActivity(browserIntent);
        } else {
            viewMessage(contaxt,
                    "no facebook account in the current time");
        }
    }

    /**
     * Same flow as likeFaceBook but reads CON_TWITTER and accepts any Context.
     */
    public static void likeTwitter(Context contaxt) {
        SharedPreferences contact = contaxt.getSharedPreferences(
                CON_ACTION, Context.MODE_PRIVATE);
        String twitter = contact.getString(CON_TWITTER, "");

        if (!twitter.equals("")) {
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(twitter));
            contaxt.startActivity(browserIntent);
        } else {
            viewMessage(contaxt,
                    "no twitter account in the current time");
        }

    }

    /**
     * Opens an email chooser addressed to the stored CON_EMAIL. A missing entry still opens it,
     * with "" as the address.
     */
    public static void sendEmail(Context context) {
        SharedPreferences contact = context.getSharedPreferences(
                CON_ACTION, Context.MODE_PRIVATE);
        String email = contact.getString(CON_EMAIL, "");
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward email apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email);

        // Replaces the plain string put just above under the same key; EXTRA_EMAIL is read as a
        // String array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                email});
        // Uses the app name as the subject.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                context.getResources().getString(R.string.app_name));

        // createChooser makes the user pick an app on each call instead of using a default.
        context.startActivity(Intent.createChooser(emailIntent,
                "Send Email"));
    }

    /**
     * The window attributes are copied, changed and written back with setAttributes before show,
     * so the popup opens anchored bottom-left. Its position is offset 500 pixels on each axis from
     * that corner.
     */
    public static void openNotification(Activity context) {
        NotifiactionPopup notifiactionPopup = new NotifiactionPopup(context);
        WindowManager.LayoutParams layoutParams = notifiactionPopup.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 500;
        layoutParams.y = 500;
        notifiactionPopup.getWindow().setAttributes(layoutParams);
        notifiactionPopup.show();
    }

    public static void openPhoneDialog(Context context) {
        PhonePopup phonePopup = new PhonePopup(context);
        phonePopup.show();
    }

    /**
     * The TextView is handed to the controller before execute so it is already set when the
     * background work runs.
     */
    public static void notiNum(Activity activity, TextView notiNum) {
        AsyncController asynch = new AsyncController(NOTI_NUM_FLAG, activity);
        asynch.setTxtNotiNum(notiNum);
        asynch.execute();
    }

    /**
     * The badge is hidden when the stored flag is "Hide", "false" or missing (read as ""). Any
     * other value, such as "Show", makes it visible. INVISIBLE keeps its layout space.
     */
    public static void checkNoti(Activity activity, TextView notiView) {
        SharedPreferences contact = activity.getSharedPreferences(ALL_NOT_ACTION, Context.MODE_PRIVATE);
        String flag = contact.getString(NOT_FLAG, "");
        if (flag.equals(StaticData.NOT_HIDE_FLAG) || flag.equals("false") || flag.equals("")) {
            notiView.setVisibility(View.INVISIBLE);
        } else {
            notiView.setVisibility(View.VISIBLE);

        }

    }

    public static boolean isEmailValid(String email) {
        Log.v("Email", email);
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }

    /**
     * Replaces the shared STORE_NUMBER for every later reader.
     */
    public static void setStoreNumber(String storeNumber) {
        STORE_NUMBER = storeNumber;
    }

    /**
     * Plain static assignment with no synchronization; later readers of STORE_NAME see this value.
     */
    public static void setStoreName(String storeName) {
        STORE_NAME = storeName;
    }
}
