/*
 * Reacts to a tap on a city row by logging an analytics event keyed by the converted city name and
 * marking the city as selected in the adapter. It then hands the city id and name back to the
 * calling activity as result code 2 and finishes with a bottom slide-out animation.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.City;
import com.caltevex.ticketapp.util.PinyinConverter;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final FilmCityListActivity activity;

    CityItemClickListener(FilmCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        City city = (City)activity.cityAdapter.getItem(position);
        MobclickAgent.onEvent(activity, "dianying_qiehuanchengshi_" + PinyinConverter.toPinyin(city.getCityName()));
        activity.cityAdapter.setSelectedCity(city.getCityId());
        Intent result = new Intent();
        result.putExtra("cityId", city.getCityId());
        result.putExtra("cityName", city.getCityName());
        activity.setResult(2, result);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_bottom_out);
    }
}
