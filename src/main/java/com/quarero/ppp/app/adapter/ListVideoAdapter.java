/*
 * Fills a list view with video rows showing a YouTube thumbnail, a name and a description for each
 * record. getView builds a row and its ViewHolder only when no recycled view is given, then binds
 * the record at that position through the cached holder and an AQuery image request. Null records
 * are logged and the row is returned as it was.
 */
package com.quarero.ppp.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quarero.ppp.app.object.ListVideoInfo;
import com.quarero.ppp.app.utility.SmartLog;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListVideoAdapter extends BaseAdapter {
	public String TAG = "ListVideoAdapter";
	private ArrayList<ListVideoInfo> arrVideo;
	/**
	 * Static field shared across instances; each new adapter overwrites it.
	 */
	private static LayoutInflater inflater = null;
	public Context context;
	private AQuery listAq;

	public ListVideoAdapter(Activity _Activity, ArrayList<ListVideoInfo> arrVideo) {
		this.arrVideo = arrVideo;
		this.context = _Activity;
		inflater = (LayoutInflater) _Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listAq = new AQuery(_Activity);
	}

	@Override
	public int getCount() {
		return arrVideo.size();
	}

	@Override
	public Object getItem(int position) {
		return arrVideo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holderVideo;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_item_video, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.lblNameVideo = (TextView) convertView.findViewById(R.id.lblNameVideo);
			viewHolder.lblDescription = (TextView) convertView.findViewById(R.id.lblDescription);
			viewHolder.imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
			convertView.setTag(viewHolder);
		}
		// Rebinds the shared AQuery to this row so the image request resolves against it.
		AQuery aq = listAq.recycle(convertView);
		ListVideoInfo itemVideo = arrVideo.get(position);
		if (itemVideo != null) {
			holderVideo = (ViewHolder) convertView.getTag();
			// Inserts the record's YouTube id between the fixed prefix and /default.jpg, so an id
			// of abc ends in /vi/abc/default.jpg.
			String url = "http://img.youtube.com/vi/" + itemVideo.getYoutubeId() + "/default.jpg";
			aq.id(holderVideo.imgVideo).image(url);
			holderVideo.lblNameVideo.setText(itemVideo.getNameVideo());
			holderVideo.lblDescription.setText(itemVideo.getDesCription());
		} else {
			SmartLog.log(TAG, "Null Object !");
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView imgVideo;
		TextView lblNameVideo;
		TextView lblDescription;
		TextView lblDate;
	}
}
