/*
 * Feeds a list of customer questions and their replies to a ListView. addItems appends an array of
 * Ask records and keeps the Context that getView later needs for the fallback head drawable, and
 * clear empties the list; both refresh it. getView reuses rows through an AskViewHolder kept in
 * the view tag. Each row shows the question, its optional reply and reply time, and a head image
 * loaded through the shared ImageLoader singleton, either as a full URL or as a path joined to
 * ApiUrls.baseUrl.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskAdapter extends BaseAdapter {

	/**
	 * Set from the parent's context whenever a new row is inflated.
	 */
	LayoutInflater inflater = null;
	/**
	 * Starts empty and is only appended to by addItems or emptied by clear.
	 */
	List<Ask> items = new ArrayList<Ask>();
	Context context;
	// display options that use the default head image
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.img_pro_head)
	.showImageForEmptyUri(R.drawable.img_pro_head)
	.showImageOnFail(R.drawable.img_pro_head)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.build();

	public AskAdapter() {
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Ask at that position, so callers index items
		// to reach the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * lst must be non-null, since Collections.addAll walks its elements; the Context stored here
	 * is the one getView uses when a row has no head image.
	 */
	public void addItems(Ask[] lst, Context context) {
		this.context = context;
		Collections.addAll(items, lst);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// A fresh holder is built on every call but kept only for a newly inflated row; a recycled
		// row swaps it for the holder stored in its tag.
		AskViewHolder holder = new AskViewHolder();
		if (v == null) {
			inflater = LayoutInflater.from(parent.getContext());
			v = inflater.inflate(R.layout.ask_item, null);

			holder.nameView = (TextView) v.findViewById(R.id.txtCustomerName);
			holder.dateView = (TextView) v.findViewById(R.id.txtDate);
			holder.questionView = (TextView) v.findViewById(R.id.txtQuestion);
			holder.answerView = (TextView) v.findViewById(R.id.txtAnswer);
			holder.answerTimeView = (TextView) v.findViewById(R.id.txtAnswerTime);
			holder.headImage = (CircleImageView)v.findViewById(R.id.heading);
			v.setTag(holder);
		} else {
			holder = (AskViewHolder) v.getTag();
		}

		Ask item = items.get(position);
		// Only null falls back to the fixed display name; an empty string is shown as it is.
		if (item.getEMAILPHONE() != null) {
			holder.nameView.setText(item.getEMAILPHONE());
		}else{
			holder.nameView.setText("星河网友");
		}
		holder.dateView.setText(item.getCREATETIME());
		holder.questionView.setText(item.getINFO());
		// The reply shows only when non-empty, passed through Html.fromHtml so the fixed label
		// prefix renders in the red font colour ahead of the reply; otherwise GONE hides it so a
		// recycled row drops an earlier reply.
		if (item.getANSWERINFO() != null && item.getANSWERINFO().length() > 0) {
			holder.answerView.setVisibility(View.VISIBLE);
			holder.answerView
					.setText(Html.fromHtml("<font color='#ee4e5c'>客服回复："
							+ "</font>" + item.getANSWERINFO()));
		} else {
			holder.answerView.setVisibility(View.GONE);
		}
		
		if (item.getANSWERTIME() != null && item.getANSWERTIME().length() > 0) {
			holder.answerTimeView.setVisibility(View.VISIBLE);
			holder.answerTimeView.setText(item.getANSWERTIME());
		} else {
			holder.answerTimeView.setVisibility(View.GONE);
		}
		if (item.getHEADIMAGE() != null && item.getHEADIMAGE().length() > 0) {
			// The test is contains, not a prefix check, so any value holding "http" anywhere is
			// loaded as given, while a value such as upload/a.png loads as ApiUrls.baseUrl
			// followed by upload/a.png.
			if(item.getHEADIMAGE().contains("http")){
			
				ImageLoader.getInstance().displayImage(item.getHEADIMAGE(), holder.headImage, displayOptions);
			
			}else{
				ImageLoader.getInstance().displayImage((ApiUrls.baseUrl+item.getHEADIMAGE()).toString(),
						holder.headImage, displayOptions);
			}
		
		}
        else{
        	// Cancelling first stops a recycled row's pending load from painting over the
        	// placeholder; the default head drawable then goes on as background using the Context
        	// stored by addItems.
        	ImageLoader.getInstance().cancelDisplayTask(holder.headImage);
        	holder.headImage.setImageDrawable(null);
        	holder.headImage.setBackground(context.getResources().getDrawable(R.drawable.img_pro_head));
        }
		return v;
	}
	class AskViewHolder {
		TextView nameView;
		TextView dateView;
		TextView questionView;
		TextView answerView;
		TextView answerTimeView;
		CircleImageView headImage;
	}
}
