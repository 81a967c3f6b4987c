/*
 * Binds each RowScores item to a recycled or newly inflated row. The three texts are set directly.
 * The picture goes through the ImageView's tag, which holds the URL the icon is meant to show.
 * getView sets the tag before it calls load, and load's main-thread callback sets the bitmap only
 * while the tag still holds that URL. A row recycled for another player while its download runs
 * therefore never shows the earlier player's picture.
 */
package com.brarilia.yakrugamev2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// The top-scores rows: position, name and score, and the player's picture loaded from its URL
// in the background (the picture stays empty when it can't be loaded).
public class CustomListViewAdapter extends ArrayAdapter<RowScores> {

	private int resource;
	/**
	 * Bound to the main looper, so the bitmap is always applied on the UI thread, whichever worker
	 * thread decoded it.
	 */
	private Handler ui = new Handler(Looper.getMainLooper());

	public CustomListViewAdapter(Context context, int resource, List<RowScores> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		RowScores item = getItem(position);
		((TextView) row.findViewById(R.id.tv_singlecount)).setText(item.getPosition());
		((TextView) row.findViewById(R.id.tv_singlename)).setText(item.getName());
		((TextView) row.findViewById(R.id.tv_singlescore)).setText(item.getScore());
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// Skips a new download when the row already shows this URL, as on a redraw of an unchanged
		// row. getPicture() must not be null, since equals is called on it.
		if (!item.getPicture().equals(icon.getTag())) {
			// Clearing first keeps the previous player's bitmap from showing while the new one
			// loads.
			icon.setImageDrawable(null);
			icon.setTag(item.getPicture());
			load(icon, item.getPicture());
		}
		return row;
	}

	private void load(final ImageView icon, final String picture) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Connecting or reading that stalls for 15 s throws, and the empty catch below
					// ends the thread, leaving the icon empty.
					URLConnection con = new URL(picture).openConnection();
					con.setConnectTimeout(15000);
					con.setReadTimeout(15000);
					InputStream in = con.getInputStream();
					// decodeStream returns null for data it cannot decode, and the null check in
					// the callback then leaves the icon empty.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					ui.post(new Runnable() {
						@Override
						public void run() {
							// the row may show another player by now
							if (bitmap != null && picture.equals(icon.getTag())) {
								icon.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
