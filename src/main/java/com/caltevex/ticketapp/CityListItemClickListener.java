/*
 * Handles a tap in the full city list by logging analytics events and marking the city as
 * selected. The city is returned to the caller as a "SiteSummary" extra with result code 2, then
 * the screen closes with a bottom slide-out animation.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.util.PinyinConverter;
import com.caltevex.ticketapp.util.SortLetterComparator;

import java.util.Collections;
import java.util.List;

// 城市列表项点击事件处理类
class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityListItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CityInfo data = (CityInfo) this.activity.cityListView.getItemAtPosition(position);
        MobclickAgent.onEvent(this.activity, "shouye_qiehuanchengshi_" + PinyinConverter.toPinyin(data.getCityName()));
        // The list is rebuilt and sorted exactly as CityListCallback does for the adapter, so its
        // order matches the rows on screen.
        List<CityInfo> sortedList = this.activity.buildSortedList(this.activity.cityList);
        Collections.sort(sortedList, new SortLetterComparator());
        this.activity.siteId = data.getSiteId();
        // position - 1 skips one leading row of the list view; for example, a tap at position 1
        // reads sortedList entry 0. That entry's jxCityName is then copied onto the returned city.
        String jxCityName = sortedList.get(position - 1).getJxCityName();
        view.findViewById(R.id.iv_citylist_selected).setVisibility(View.VISIBLE);
        // The second event id is the siteId followed by "city".
        MobclickAgent.onEvent(this.activity, this.activity.siteId + "city");
        this.activity.cityAdapter.setSelectedSiteId(this.activity.siteId);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        data.setJxCityName(jxCityName);
        bundle.putSerializable("SiteSummary", data);
        intent.putExtras(bundle);
        this.activity.setResult(2, intent);
        this.activity.finish();
        // 0 means no enter animation for the screen that comes back into view.
        this.activity.overridePendingTransition(0, R.anim.activity_bottom_out);
    }
}
