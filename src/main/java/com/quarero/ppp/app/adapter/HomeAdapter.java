/*
 * Supplies rows for a list view from a list of video records, each row showing a YouTube
 * thumbnail, a name and a description. getView inflates a row only when no recycled view is
 * offered, caches the child views in a ViewHolder tag, and rebinds the holder to the record at the
 * requested position on every call. The list is held by reference, not copied.
 */
package com.quarero.ppp.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quarero.ppp.app.object.ListVideoInfo;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class HomeAdapter extends BaseAdapter {

	public String TAG = "YoutubeAdapter";
	private ArrayList<ListVideoInfo> arrVideo;
	/**
	 * Static, so every instance of this class shares it and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	public Context context;
	private AQuery listAq;

	public HomeAdapter(Context context, ArrayList<ListVideoInfo> arrVideo) {
		this.arrVideo = arrVideo;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listAq = new AQuery(context);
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
		// Ids are the positions themselves, so they change whenever items shift.
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_item_home_v2, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
			viewHolder.lblNameVideo = (TextView) convertView.findViewById(R.id.lblNameVideo);
			viewHolder.lblDescription = (TextView) convertView.findViewById(R.id.lblDescription);
			viewHolder.lblNameVideo.setSelected(true);
			viewHolder.youTubeView = (YouTubePlayerView) convertView.findViewById(R.id.youtube_view);
			convertView.setTag(viewHolder);
		}
		// Scopes the shared AQuery to this row so the id lookup below targets its image view.
		AQuery aq = this.listAq.recycle(convertView);
		// The record at this position must be non-null, since it is used without a check.
		final ListVideoInfo itemVideo = arrVideo.get(position);
		final ViewHolder holderVideo = (ViewHolder) convertView.getTag();
		String url = "http://img.youtube.com/vi/" + itemVideo.getYoutubeId() + "/default.jpg";
		aq.id(holderVideo.imgVideo).image(url);
		holderVideo.lblNameVideo.setText(itemVideo.getNameVideo());
		holderVideo.lblDescription.setText(itemVideo.getDesCription());

		return convertView;
	}

	static class ViewHolder {
		ImageView imgVideo;
		TextView lblNameVideo;
		TextView lblDescription;
		YouTubePlayerView youTubeView;
		
	}
}
