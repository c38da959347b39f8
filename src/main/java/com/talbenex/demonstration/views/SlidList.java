/*
 * Side menu list that builds nine entries from string resources and icons and swaps the content
 * fragment of HomeAct when one is tapped. It also wires three buttons to the Twitter, Facebook and
 * email actions in StaticData. values and imags are parallel arrays, so entry i pairs the i-th
 * label with the i-th icon, and each case in onListItemClick must follow that same order.
 * onItemClick stores a current-fragment marker in HomeAct before handing it the fragment. The
 * locations entry stores marker 1, which lets a second tap on it only toggle the menu.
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
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.utilities.StaticData;

public class SlidList extends ListFragment implements View.OnClickListener {
	View view;
	String home, services, offers, whats, about, location, partnars, news,
			brands, subscrib, contact;
	Button btnTwitter, btnFace, btnEmail;
	/**
	 * The icon order follows values, with whats new before offers. The fill loop indexes this
	 * array by values.length, so adding a label without an icon throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int [] imags =  {R.drawable.home_icon,R.drawable.services_icon,R.drawable.whatsnew,R.drawable.offers_icon,R.drawable.location_icon,R.drawable.news,R.drawable.subscribe,R.drawable.about_icon,R.drawable.contact_icon};
	ListView listView;
	ImageView ivAppIcon;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.list, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These lookups use the view saved in onCreateView, which the fragment lifecycle runs
		// before onActivityCreated.
		btnTwitter = (Button) view.findViewById(R.id.slid_btn_twitter);
		btnFace = (Button) view.findViewById(R.id.slid_btn_face);
		btnEmail = (Button) view.findViewById(R.id.slid_btn_email);
		ivAppIcon = (ImageView) view.findViewById(R.id.list_iv_appIcon);
		btnTwitter.setOnClickListener(this);
		btnFace.setOnClickListener(this);
		btnEmail.setOnClickListener(this);
		home = getActivity().getResources().getString(R.string.list_home);
		services = getActivity().getResources().getString(R.string.list_servises);
		offers = getActivity().getResources().getString(R.string.list_offers);
		whats = getActivity().getResources().getString(R.string.list_whats);
		about = getActivity().getResources().getString(R.string.list_about);
		location = getActivity().getResources().getString(R.string.list_loc);
		partnars = getActivity().getResources().getString(R.string.list_par);
		news = getActivity().getResources().getString(R.string.list_news);
		brands = getActivity().getResources().getString(R.string.list_bra);
		subscrib = getActivity().getResources().getString(R.string.list_sups);
		contact = getActivity().getResources().getString(R.string.list_contact);
		
		// making list 

		String values[] = { home, services,whats, offers, location,
				news, subscrib, about, contact };
		// The adapter is created with resource 0 because its getView inflates R.layout.row itself.
		SampleAdapter adapter = new SampleAdapter(getActivity());
		
		// add data to list by for loop and array
		for (int i = 0; i < values.length; i++) {
			adapter.add(new SampleItem(values[i], imags[i]));
		}
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {

		// The cast requires the host activity to be HomeAct.
		HomeAct act = (HomeAct) getActivity();
		// The cases are not in numeric order. Positions follow values, so 2 is whats new and 3 is
		// offers. The home entry sets setInHome(1), and every other entry sets it to 0.
		switch (position) {
		case 0: onItemClick(new HomeFra(), 0); act.setInHome(1); break;

		case 1: onItemClick(new ServicesAct(), 0); act.setInHome(0);break;
		case 3: onItemClick(new OffersAct(), 0); act.setInHome(0);break;
		case 2: onItemClick(new WhatsNewFrag(), 0); act.setInHome(0);break;

		// the locations entry only toggles the menu when locations is already shown
		case 4:
			// The break inside this block skips creating a new Locations fragment.
			if (HomeAct.getCurrFragment() == 1)
				{
				act.toggle();
				act.setInHome(0);
				break;
				}
			onItemClick(new Locations(), 1);
			act.setInHome(0);
			break;
		case 6: onItemClick(new Subscribe(), 0); act.setInHome(0);break;

		case 5: onItemClick(new NewsF(), 0); act.setInHome(0);break;
		
		case 7: onItemClick(new AboutFrag(), 0); act.setInHome(0);break;
		
		case 8: onItemClick(new ContactUsAct(), 0); act.setInHome(0);break;
			
		// A position outside 0 to 8 does nothing.
		default:
			break;
		}
	}

	/**
	 * Pairs a menu label with its drawable resource id.
	 */
	private class SampleItem {
		public String tag;
		public int iconRes;

		public SampleItem(String n, int r) {
			tag = n;
			iconRes = r;
		}
	}

	public class SampleAdapter extends ArrayAdapter<SampleItem> {

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is, because every row uses the same layout and only the
			// icon and title are rebound.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.row, null);
			}
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.row_icon);
			icon.setImageResource(getItem(position).iconRes);
			TextView title = (TextView) convertView.findViewById(R.id.row_title);
			title.setText(getItem(position).tag);

			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slid_btn_twitter:
			StaticData.likeTwitter(getActivity());
			break;
		case R.id.slid_btn_face:
			StaticData.likeFaceBook(getActivity());
			break;
		case R.id.slid_btn_email:
			StaticData.sendEmail(getActivity());
			break;
		default:
			break;
		}
	}

	/**
	 * Draws into a fixed 50x50 bitmap. It fills a gray circle centered at (25,25) with radius 25,
	 * then draws the source's top-left 50x50 region only where the circle has pixels, which crops
	 * it to a circle. pixels is not read. Either caught error returns whatever result holds at
	 * that point, which is null if the bitmap was never created.
	 */
	public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
		Bitmap result = null;
		try {
			result = Bitmap
					.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			int color = 0xff424242;
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, 50, 50);

			paint.setAntiAlias(true);
			// Clearing to fully transparent keeps the area outside the circle transparent after
			// the SRC_IN draw.
			canvas.drawARGB(0, 0, 0, 0);

			paint.setColor(color);
			canvas.drawCircle(25,25,25, paint);

			// SRC_IN keeps source pixels only where the destination already has alpha, which is
			// inside the circle.
			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		} catch (NullPointerException e) {
		} catch (OutOfMemoryError o) {
		}
		return result;
	}
	
	/**
	 * Shows the given fragment as the content of the home activity.
	 * @param fragment the fragment to show
	 * @param curr the current fragment marker, 1 for locations
	 */
	private void onItemClick(Fragment fragment, int curr) {
		HomeAct homeAct = (HomeAct) getActivity();
		// The marker is set before switchContent, so getCurrFragment already reports the new
		// fragment.
		homeAct.setCurrFragment(curr);
		homeAct.setfContent(fragment);// changing view
		homeAct.switchContent(fragment);// changing fragment through content
	}

}
