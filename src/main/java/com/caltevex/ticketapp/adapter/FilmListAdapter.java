/*
 * Shows films as list rows with a poster, name, type icons, actors, director and duration. Each
 * row also shows either a score or a release date, chosen by displayMode. Films are appended with
 * addItems and removed with clear, and both refresh the list. getView fills missing values with
 * fixed fallback text and loads the poster through the shared image loader.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FilmListAdapter extends BaseAdapter {
	Context context = null;
	LayoutInflater inflater = null;
	ArrayList<FilmDetail> films = new ArrayList<FilmDetail>();
	
	private boolean isGridMode = false;
	/**
	 * A value of 0 shows the score line. Any other value shows the first release date and also
	 * resets the name's layout.
	 */
	private int displayMode;

	protected DisplayImageOptions imageOptions;

	public FilmListAdapter(Context context,boolean isGridMode,int displayMode) {
		this.displayMode = displayMode;
		this.context = context;
		this.isGridMode = isGridMode;
		// Loading, empty-URI and failed posters all show the same default drawable. Results are
		// cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_product_default_bg)
				.showImageForEmptyUri(R.drawable.img_product_default_bg)
				.showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true).cacheOnDisk(true).build();

	}

	@Override
	public int getCount() {
		return films.size();
	}

	@Override
	public Object getItem(int position) {
		return films.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		films.clear();
		notifyDataSetChanged();
	}

	public void addItems(FilmDetail[] items) {
		// A null array is ignored without a refresh.
		if (items != null) {
			Collections.addAll(this.films, items);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilmListViewHolder holder = new FilmListViewHolder();
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.film_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.product_name);
			holder.showTimeText = (TextView) convertView
					.findViewById(R.id.product_play_time);
			holder.actorsText = (TextView) convertView
					.findViewById(R.id.product_play_venue);
			holder.posterImage = (ImageView) convertView
					.findViewById(R.id.product_main_ad);
			holder.specialLayout = (LinearLayout) convertView
					.findViewById(R.id.pnlSpecial);
			holder.markIcon=(ImageView)convertView.findViewById(R.id.img_mark); //活动标识
			holder.specialText = (TextView) convertView
					.findViewById(R.id.txtSpecial);
			holder.scoreText = (TextView) convertView.findViewById(R.id.product_play_price);
			
			// durationText is looked up from the same view id as showTimeText, so both fields
			// refer to one view and that view shows the duration.
			holder.durationText=(TextView)convertView.findViewById(R.id.product_play_time);		
			holder.directorText = (TextView) convertView.findViewById(R.id.tv_director);
			
			
			holder.typeIcon1=(ImageView)convertView.findViewById(R.id.iv_film_type1);
			holder.typeIcon2=(ImageView)convertView.findViewById(R.id.iv_film_type2);
			holder.typeIcon3=(ImageView)convertView.findViewById(R.id.iv_film_type3);
			holder.typeIcon4=(ImageView)convertView.findViewById(R.id.iv_film_type4);
			
			convertView.setTag(holder);
		} else {
			holder = (FilmListViewHolder) convertView.getTag();
		}
		FilmDetail film = films.get(position);
		//显示片子类型图标
		if(film.getShowType()!=null){
			// Icon display is left to DialogUtils. With a null show type the icons are not touched
			// at all.
			DialogUtils.showFilmTypeIcons(film.getShowType(), holder.typeIcon1, holder.typeIcon2, holder.typeIcon3, holder.typeIcon4);
		}
		//显示片名
		if (film.getFilmName() != null) {
			holder.nameText.setText(film.getFilmName());
		} else {
			holder.nameText.setText("");
		}
		// A missing actor or director value shows 暂无 after the label instead of leaving it blank.
		if(film.getMainActors()!=null){
			holder.actorsText.setText("演员: " + film.getMainActors());
		}else{
			holder.actorsText.setText("演员: 暂无");
		}
		// A null or empty duration writes a single space, which replaces any text left by a
		// recycled row.
		if (!TextUtils.isEmpty(film.getDuration())) {
			holder.durationText.setText("片长: "+film.getDuration());
		}
		else{
			holder.durationText.setText(" ");
		}
		//显示导演
		if(film.getDirector()!=null){
			
			holder.directorText.setText("导演: "+film.getDirector());
		}else{
			
			holder.directorText.setText("导演: 暂无");
		}

		//显示分数
		if (displayMode==0) {
			
			// A null score still prints a number, giving "评分: 0".
			if (film.getAveragedegree()!=null) {
				holder.scoreText.setText("评分: " + film.getAveragedegree());
			} 
			else{
				holder.scoreText.setText("评分: 0");
			}
		} else {
			
			if (film.getFirstShowDate()!=null) {
				holder.scoreText.setText("上映时间: " + film.getFirstShowDate());
			} else {
				holder.scoreText.setText("上映时间: 暂无 ");
			}
		}
		
		// In any mode other than 0, the name gets full width and wrap-content height, and its
		// padding is removed.
		if (displayMode!=0) {
			holder.nameText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
			holder.nameText.setPadding(0, 0, 0, 0);
		}
		// The poster URL is used as given, with no base URL prepended.
		ImageLoader.getInstance().displayImage(film.getFrontImg(), holder.posterImage,
				imageOptions);
		

		return convertView;
	}

	class FilmListViewHolder {
		ImageView posterImage,typeIcon1,typeIcon2,typeIcon3,typeIcon4;
		TextView nameText,scoreText,durationText,directorText,showTimeText, actorsText,
				specialText;
		LinearLayout specialLayout;
		ImageView markIcon;
		
		
	}
}
