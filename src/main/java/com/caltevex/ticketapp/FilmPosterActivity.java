/*
 * Shows the pictures of one film in a grid, titled with the filmName extra and loaded for the
 * filmNo extra. onCreate records itself in the static instance, looks up the views, sets the click
 * handlers and calls loadData, which posts filmNo when online or shows a tappable empty view
 * otherwise. The response goes to a PosterCallback built with this. PosterAdapter renders a
 * picture array with cells half the screen width and 180 dp tall, each with its own click listener
 * carrying the item position.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmPicture;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 看点详情右边模块照片
 */

public class FilmPosterActivity extends BaseActivity implements View.OnClickListener {
    public FilmPicture[] pictures;

    /**
     * Set in every onCreate and cleared in onDestroy if it still points to this activity.
     * getInstance therefore returns the last created activity, or null once it is destroyed.
     */
    public static FilmPosterActivity instance;

    private String filmNo;

    TextView noDataView;
    
    RelativeLayout loadingLayout;

    GridView gridView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_details_right);
        instance = this;

        filmNo = getIntent().getStringExtra("filmNo");
        String filmName = getIntent().getStringExtra("filmName");

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataView = (TextView) findViewById(R.id.nodata);
        // The empty view is the retry target for loadData.
        noDataView.setOnClickListener(this);

        findViewById(R.id.titleLeft).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleText)).setText(filmName);

        gridView = (GridView) findViewById(R.id.gv_film_poster);

        loadData();
    }

    public static FilmPosterActivity getInstance() {
        return instance;
    }

    private void loadData() {
        if (NetworkUtil.isNetworkConnected(this)) {
            requestPosters();
        } else {
            ToastUtil.show(R.string.checknetwork);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nodata:
                // Hidden before retrying; loadData shows it again if the device is still offline.
                noDataView.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.titleLeft:
                finish();
                // Plays the left-in/left-out transition as this screen closes.
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
                break;
        }
    }

    private void requestPosters() {
        loadingLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("filmNo", filmNo);
        HttpManager.post(ApiUrls.movieFilmPicturesUrl,params,
                new PosterCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng page name is a fixed string equal to this class's full name and must match the
        // one in onPause.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.FilmPosterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.FilmPosterActivity");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Adapter over the array passed to its constructor; the array must be non-null because
     * getCount reads its length.
     */
    class PosterAdapter extends BaseAdapter {
        private FilmPicture[] pictures;
        final FilmPosterActivity activity = FilmPosterActivity.this;

        public PosterAdapter(FilmPicture[] pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.length;
        }

        @Override
        public Object getItem(int position) {
            return pictures[position];
        }

        @Override
        public long getItemId(int position) {
            // The array index doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses rows through the view holder stored in the row's tag; a new row is inflated
            // only when none is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_poster_item, null);
                holder = new PosterViewHolder();
                holder.posterImage = (ImageView) convertView.findViewById(R.id.iv_icons);
                holder.background = (RelativeLayout)convertView.findViewById(R.id.rl_bg);
                convertView.setTag(holder);
            } else {
                holder = (PosterViewHolder) convertView.getTag();
            }
            // The size is set on every bind from the current screen width: a 1080 px wide screen
            // gives cells 540 px wide, and dip2px turns 180 dp into pixels for the height.
            holder.background.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(FilmPosterActivity.this) / 2, ScreenUtil.dip2px(FilmPosterActivity.this, 180.0F)));
            holder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(FilmPosterActivity.this) / 2, ScreenUtil.dip2px(FilmPosterActivity.this, 180.0F)));
            FilmPicture picture = pictures[position];
            // The image is loaded from the picture URL into the possibly recycled ImageView with
            // homeImageOptions.
            imageLoader.displayImage(picture.getPictureUrl(), holder.posterImage, homeImageOptions);
            // A fresh listener on each bind carries the current position, so a recycled row
            // reports the index it now shows.
            holder.background.setOnClickListener(new PosterPhotoClickListener(this, position));
            return convertView;
        }

        /**
         * Shared by all getView calls; it is only meaningful within one call.
         */
        private PosterViewHolder holder;

    }

    class PosterViewHolder {
        ImageView posterImage;
        RelativeLayout background;
    }
}
