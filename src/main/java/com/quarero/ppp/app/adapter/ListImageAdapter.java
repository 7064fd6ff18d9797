/*
 * Feeds a list view with one scalable image per record, loading each image from the record's link
 * through AQuery. Rows are inflated only when no recycled view is supplied; with no holder cached,
 * the image view is looked up on every call. Null records are logged and their row is returned
 * without a new image request.
 */
package com.quarero.ppp.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.quarero.ppp.app.lazyloader.ImageLoader;
import com.quarero.ppp.app.object.ListImageInfo;
import com.quarero.ppp.app.utility.SmartLog;
import com.quarero.ppp.app.widget.ScaleImageView;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListImageAdapter extends BaseAdapter
{
	public String TAG = "ListImageAdapter";
	private ArrayList<ListImageInfo> arrImage;
	/**
	 * Shared by all instances; the latest constructor call sets it.
	 */
	private static LayoutInflater inflater = null;
	public Context context;
	private ImageLoader mLoader;
	private AQuery listAq;
	
	public ListImageAdapter(Activity _Activity,ArrayList<ListImageInfo> arrImage) {
		this.arrImage = arrImage;
		this.context = _Activity;
		inflater = (LayoutInflater) _Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mLoader = new ImageLoader(context);
		this.listAq = new AQuery(context);
	}

    @Override
    public int getCount() {
        return arrImage.size();
    }

    @Override
    public Object getItem(int position) {
    	return arrImage.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids are not stable across list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
        	convertView = inflater.inflate(R.layout.row_item_image, null);
        }
        // Points the shared AQuery at this row before the image request targets its view.
        AQuery aq = listAq.recycle(convertView);
        ListImageInfo o = arrImage.get(position);
        if(o != null)
        {
        	ScaleImageView imgImageItem = (ScaleImageView) convertView.findViewById(R.id.imgImageItem);
        	String link = o.getLinkUrl();
        	link = link.replaceAll("\\/", "/");
        	aq.id(imgImageItem).image(link);
        }
        else
        {
        	SmartLog.log(TAG, "Null Object !");
        }
		return convertView;
	}

    static class ViewHolder {
    }
}
