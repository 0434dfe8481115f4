/*
 * List adapter for film rows in one of two modes, fixed at construction. viewType 0 shows the
 * rating, today's cinema and session counts, and the buy button. Any other value shows the release
 * date and hides the rating, the buy button and the pay layout. Films are appended with addFilms
 * or removed with clearFilms, and each call redraws the list. getView reuses rows through
 * FilmViewHolder tags, blanks text whose field is null, loads the poster with Glide, and binds a
 * BuyClickListener for the row's position.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @Title: FilmListAdapter.java
 * @Description: 排片详情，排片列表适配器
 *
 */
public class FilmListAdapter extends BaseAdapter {

    /**
     * Set once in the constructor, so every row of one adapter takes the same branch in getView.
     */
    private int viewType;


    private LinearLayout.LayoutParams itemLayoutParams;
    private int padding;

    public FilmListAdapter(Context c, int viewType,com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions) {
        this.viewType = viewType;
        context = c;
        this.imageOptions = imageOptions;
        // Shared by every upcoming-film row; FILL_PARENT in both directions makes the content
        // layout fill its parent.
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Right padding for upcoming-film rows: 10dp converted to pixels for this device's
        // density.
        padding = ScreenUtil.dipToPx(c, 10.0F);
    }

    public void clearFilms(){
        films.clear();
        notifyDataSetChanged();
    }
    public void addFilms(FilmDetail[] arrays) {
        // A null array is ignored. Otherwise entries are appended after the existing ones,
        // duplicates included, so a load adds to the list unless clearFilms ran first.
        if (arrays != null) {
            Collections.addAll(films, arrays);
            notifyDataSetChanged();
        }
    }

    Context context = null;
    LayoutInflater inflater = null;
    /**
     * Overwritten on every getView call and meaningful only during that call.
     */
    FilmViewHolder holder;
    ArrayList<FilmDetail> films = new ArrayList<FilmDetail>();
    protected com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    @Override
    public int getCount() {
        return films.size();
    }

    @Override
    public Object getItem(int arg0) {
        return films.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is just the position, so ids shift whenever films are cleared or reordered.
        return arg0;
    }

    private FilmDetail currentFilm;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new FilmViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.bd_film_list_item1, null);
            holder.filmImage = (ImageView) convertView.findViewById(R.id.bd_film_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.bd_film_name);
            holder.scoreText = (TextView) convertView.findViewById(R.id.bd_film_score);
            holder.commentsText = (TextView) convertView.findViewById(R.id.bd_film_comments);
            holder.buyText = (TextView) convertView.findViewById(R.id.bd_film_buy);
            holder.bookingText = (TextView) convertView.findViewById(R.id.bd_film_booking);
            holder.sessionText = (TextView) convertView.findViewById(R.id.bd_film_session);
            holder.starringText = (TextView) convertView.findViewById(R.id.bd_film_starring);
            holder.payLayout = (RelativeLayout) convertView.findViewById(R.id.mPayLayout);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.mContentLayout);
            holder.filmLayout = (LinearLayout) convertView.findViewById(R.id.filmLayout);
            holder.directorText = (TextView) convertView.findViewById(R.id.bd_film_director);
            holder.threeDText = (TextView) convertView.findViewById(R.id.bd_film_3d);
            holder.imaxText = (TextView) convertView.findViewById(R.id.bd_film_imax);
            
            convertView.setTag(holder);
        } else {
            holder = (FilmViewHolder) convertView.getTag();
        }

        currentFilm = films.get(position);

        if(currentFilm.getFilmName() != null){
            holder.nameText.setText(currentFilm.getFilmName());
        }else{
            holder.nameText.setText("");
        }
        
        
        if(currentFilm.getMainActors() != null){
            holder.starringText.setText("主演："+currentFilm.getMainActors());
        }else{
            holder.starringText.setText("");
        }
        
        if(currentFilm.getDirector()!= null){
            holder.directorText.setText("导演："+currentFilm.getDirector());
        }else{
            holder.directorText.setText("");
        }
        
        // A non-null critic line is shown in commentsText and filmLayout is hidden; a null critic
        // line reverses both.
        if(currentFilm.getFilmCritic() != null && currentFilm.getFilmCritic().length()>=0){
        	holder.commentsText.setText(currentFilm.getFilmCritic());
        	holder.commentsText.setVisibility(View.VISIBLE);
        	holder.filmLayout.setVisibility(View.GONE);
        }else{
        	 holder.commentsText.setText("");
        	holder.commentsText.setVisibility(View.GONE);
        	holder.filmLayout.setVisibility(View.VISIBLE);
        }
        // Glide loads the poster asynchronously into the reused ImageView, centre-cropped and
        // disk-cached, showing the default background until the image arrives and then
        // cross-fading.
        Glide.with(context).load(currentFilm.getFrontImg()).centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_product_default_bg)
                .crossFade()
                .into(holder.filmImage);
        if (viewType == 0) { //正在上映的用户评分
            if(currentFilm.getAveragedegree() != null){
                holder.scoreText.setText(currentFilm.getAveragedegree());
            }else{
                holder.scoreText.setText("");
            }
            
            // The session line is blanked when either count is null.
            if (currentFilm.getCinemaCount() == null || currentFilm.getFilmCount() == null) {
                holder.sessionText.setText("");
            } else {
                // With 12 cinemas and 80 sessions, the line reads "今天12家影院排片80场".
                holder.sessionText.setText("今天" + currentFilm.getCinemaCount() + "家影院排片" + currentFilm.getFilmCount() + "场");
            }

            holder.scoreText.setVisibility(View.VISIBLE);
            holder.buyText.setVisibility(View.VISIBLE);
            holder.payLayout.setVisibility(View.VISIBLE);

        } else { //即将上映的公映日期
            if (currentFilm.getFirstShowDate() != null) {
                holder.sessionText.setText("上映时间: " + currentFilm.getFirstShowDate());
            } else {
                holder.sessionText.setText("上映时间: 暂无 ");
            }

            holder.scoreText.setVisibility(View.GONE);
            holder.buyText.setVisibility(View.GONE);
            holder.payLayout.setVisibility(View.GONE);
            // Only this branch changes the content layout's params and padding. viewType never
            // changes for an adapter, so the other branch has nothing to restore.
            holder.contentLayout.setLayoutParams(itemLayoutParams);
            holder.contentLayout.setPadding(0, 0, padding, 0);
        }
        

        // A new listener is created on each bind and captures the current position; the film
        // itself is looked up again when the button is clicked.
        holder.buyText.setOnClickListener(new BuyClickListener(this, position));

        return convertView;
    }

    class FilmViewHolder {
        ImageView filmImage;
        TextView nameText, scoreText, sessionText, buyText, bookingText,starringText,directorText,threeDText,commentsText,imaxText;
        LinearLayout contentLayout,filmLayout;
        RelativeLayout payLayout;
    }
}
