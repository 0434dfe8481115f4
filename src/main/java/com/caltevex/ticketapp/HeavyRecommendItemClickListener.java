package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.widget.DialogUtils;

class HeavyRecommendItemClickListener implements AdapterView.OnItemClickListener
{
	final HeavyRecommendActivity activity;

	HeavyRecommendItemClickListener(HeavyRecommendActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// wasDragged is true when the touch listener saw a vertical drag over 50 px, so a scroll
		// ending on a row opens nothing.
		if(!activity.wasDragged && !DialogUtils.isFastClick(activity))
		{
			ProductItem item = (ProductItem)activity.listView.getItemAtPosition(position);
			// Rows that map to no ProductItem are ignored.
			if (item != null)
			{
				Intent intent = new Intent(activity.getApplicationContext(), ProductActivity.class);
				intent.putExtra("product_id", "" + item.getProductId());
				activity.startActivity(intent);
			}
		}
	}
}
