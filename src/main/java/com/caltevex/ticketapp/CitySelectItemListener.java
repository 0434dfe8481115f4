/*
 * Handles a tap in the hot-city grid by logging the pinyin of the city name and storing the city's
 * siteId on the activity. It returns the grid item to the caller under "SiteSummary" with result
 * code 2, then closes with the bottom slide-out animation. Unlike the full-list handler, it copies
 * no jxCityName onto the returned city.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.util.PinyinConverter;

// 热门城市项点击事件处理类
class CitySelectItemListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CitySelectItemListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CityInfo cityInfo = (CityInfo) this.activity.hotCityGrid.getItemAtPosition(position);
        MobclickAgent.onEvent(this.activity, "shouye_qiehuanchengshi_" + PinyinConverter.toPinyin(cityInfo.getCityName()));
        this.activity.siteId = cityInfo.getSiteId();
        int siteId = this.activity.hotCities.get(position).getSiteId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SiteSummary", cityInfo);
        intent.putExtras(bundle);
        this.activity.setResult(2, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.activity_bottom_out);
    }
}
