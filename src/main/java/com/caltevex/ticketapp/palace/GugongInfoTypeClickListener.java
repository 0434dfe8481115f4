package com.caltevex.ticketapp.palace;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.CardTypeItem;

class GugongInfoTypeClickListener implements View.OnClickListener {
	final PalaceAddTouristInfoActivity activity;
	final CardTypeItem item;

	GugongInfoTypeClickListener(PalaceAddTouristInfoActivity activity, CardTypeItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "gugong_info_type");
        // selectPosition must be set before the dialog opens. The card-type choice listeners write
        // to the tourist row at that index.
        activity.selectPosition = item.getIndex();
        activity.showIdTypeDialog(item);
	}
}
