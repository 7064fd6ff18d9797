/*
 * Adapts a list of video records into compact rows, each with a YouTube thumbnail and one label
 * combining the name and description. Rows are inflated only when none is recycled, with the image
 * and label views cached in a ViewHolder tag. Every bind loads the thumbnail through AQuery and
 * rewrites the label, so reused rows show nothing of an earlier item.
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
import com.quarero.ppp.app.object.ListVideoInfo;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class YoutubeAdapter extends BaseAdapter
{
	public String TAG = "YoutubeAdapter";
	private ArrayList<ListVideoInfo> arrVideo;
	private static LayoutInflater inflater = null;
	public Context context;
	private AQuery listAq;
	
	public YoutubeAdapter(Context _Activity,ArrayList<ListVideoInfo> arrVideo) {
		this.arrVideo = arrVideo;
		this.context = _Activity;
		inflater = (LayoutInflater) _Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Uses the position as the id, so ids are not stable.
        return position;
    }

    @SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
        	convertView = inflater.inflate(R.layout.row_item_home, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
            viewHolder.lblNameVideo = (TextView) convertView.findViewById(R.id.lblNameVideo);
            viewHolder.lblNameVideo.setSelected(true);
            convertView.setTag(viewHolder);
        }
        AQuery aq = listAq.recycle(convertView);
        // Unlike ListVideoAdapter, there is no null check; the record at the position must exist
        // and be non-null.
        final ListVideoInfo itemVideo = arrVideo.get(position);
		final ViewHolder holderVideo = (ViewHolder) convertView.getTag();
		String url = "http://img.youtube.com/vi/" + itemVideo.getYoutubeId() + "/default.jpg";
		aq.id(holderVideo.imgVideo).image(url);
		// Joins name and description with one space, so Intro and Part one show as Intro Part one.
		holderVideo.lblNameVideo.setText(itemVideo.getNameVideo() + " " + itemVideo.getDesCription());
		
		return convertView;
	}

    static class ViewHolder {
    	ImageView imgVideo;
    	TextView lblNameVideo;
    }
}
