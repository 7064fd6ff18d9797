/*
 * Shows a list of user records, each row holding a name label and a star icon whose visibility
 * depends on the record's kind. Rows are inflated once and their child views kept in a ViewHolder
 * tag for reuse; setItem appends to the same list the adapter reads from. A null record is logged
 * and its row is returned unchanged.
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

import com.quarero.ppp.app.object.ListUserInfo;
import com.quarero.ppp.app.utility.SmartLog;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListUserAdapter extends BaseAdapter
{
	public String TAG = "Demo";
	private ArrayList<ListUserInfo> arrUser;
	private static LayoutInflater inflater = null;
	public Context context;
	
	public ListUserAdapter(Activity _Activity,ArrayList<ListUserInfo> arrUser) {
		this.arrUser = arrUser;
		this.context = _Activity;
		inflater = (LayoutInflater) _Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public int getCount() {
        return arrUser.size();
    }
    
    /**
     * Appends to the backing list without notifying observers, so the caller must call
     * notifyDataSetChanged for the new row to appear.
     */
    public void setItem(ListUserInfo o) {
    	arrUser.add(o);
    }
    
    @Override
    public Object getItem(int position) {
    	return arrUser.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
	    ViewHolder holderUser;
        if(convertView == null)
        {
        	convertView = inflater.inflate(R.layout.row_item_user, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.lblUser = (TextView) convertView.findViewById(R.id.lblUser);
            viewHolder.lblUser.setSelected(true);
            viewHolder.imgStar = (ImageView) convertView.findViewById(R.id.imgStar);
            convertView.setTag(viewHolder);
        }
        
        ListUserInfo o = arrUser.get(position);
        if(o != null)
        {
            holderUser = (ViewHolder) convertView.getTag();
            
            holderUser.lblUser.setText(o.getName());
            
            // Kind "0" hides the star and any other value, such as "1", shows it; both branches
            // set visibility because a recycled row keeps its previous state.
            if(o.getKind().equalsIgnoreCase("0"))
            {
            	holderUser.imgStar.setVisibility(View.GONE);
            }
            else
            {
            	holderUser.imgStar.setVisibility(View.VISIBLE);
            }
            
        }
        else
        {
        	SmartLog.log(TAG, "Null Object !");
        }
		return convertView;
	}

    static class ViewHolder {
    	TextView lblUser;
    	ImageView imgStar;
    }
}
