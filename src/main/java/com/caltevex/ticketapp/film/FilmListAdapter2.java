/*
 * Supplies film rows to a list view from a list that addFilms fills and clear empties, and both
 * notify the view. getView recycles rows through a holder kept in the view's tag and loads posters
 * with Glide. Each row shows either a quoted critic line or the director and cast lines. Each bind
 * attaches a FilmBuyClickListener, which reads this adapter's films and context when the buy
 * button is pressed.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilmListAdapter2 extends BaseAdapter
{
    Context context;
    List<FilmInfo2> films = new ArrayList<FilmInfo2>();

    public FilmListAdapter2(Context context)
    {
        this.context = context;
    }

    /**
     * Null is ignored. Otherwise the films are appended after any already shown, so a new list
     * needs clear first.
     */
    public void addFilms(FilmInfo2[] films)
    {
        if (films != null)
        {
            Collections.addAll(this.films, films);
            notifyDataSetChanged();
        }
    }

    public void clear()
    {
        this.films.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return films.size();
    }

    @Override
    public Object getItem(int i)
    {
        return films.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        FilmViewHolder holder = new FilmViewHolder();
        // A new row inflates the layout and stores its nine views in the holder through setTag,
        // and a recycled row takes them back from getTag.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.bd_film_list_item1, null);
            holder.posterView = (ImageView) view.findViewById(R.id.bd_film_img);
            holder.nameView = (TextView) view.findViewById(R.id.bd_film_name);
            holder.commentsView = (TextView) view.findViewById(R.id.bd_film_comments);
            holder.directorView = (TextView) view.findViewById(R.id.bd_film_director);
            holder.starringView = (TextView) view.findViewById(R.id.bd_film_starring);
            holder.sessionView = (TextView) view.findViewById(R.id.bd_film_session);
            holder.scoreView = (TextView) view.findViewById(R.id.bd_film_score);
            holder.buyView = (TextView) view.findViewById(R.id.bd_film_buy);
            holder.filmLayout = (LinearLayout) view.findViewById(R.id.filmLayout);
            view.setTag(holder);
        }
        else
        {
            holder = (FilmViewHolder) view.getTag();
        }
        FilmInfo2 film = films.get(i);
        // For a null film entry none of the row's views are rewritten, but the buy listener is
        // still attached below.
        if (film != null)
        {
            if (film.getFilmName() != null)
            {
                holder.nameView.setText(film.getFilmName());
            }
            else
            {
                holder.nameView.setText("");
            }
            // Glide caches both the source and the resized images on disk and shows the default
            // background until the poster arrives.
            if (film.getGaoqingPic() != null)
            {
                Glide.with(context).load(film.getGaoqingPic()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_home_default_bg).crossFade().into(holder.posterView);
            }
            else
            {
                // Clearing cancels any Glide load still pending on this recycled view, so a late
                // poster from an earlier film cannot replace the default image set next.
                Glide.clear(holder.posterView);
                holder.posterView.setImageResource(R.drawable.img_home_default_bg);
            }
            if (film.getAveragedegree() != null)
            {
                holder.scoreView.setText(film.getAveragedegree());
            }
            else
            {
                holder.scoreView.setText("");
            }

            // A critic line takes precedence: the director and cast block is hidden and the text
            // is wrapped in quotes. Without a critic line, the block shows only when the director
            // and the cast are both non-null. Otherwise both views keep whatever state the row had
            // from its last bind.
            if (film.getFilmCritic() != null)
            {
                holder.filmLayout.setVisibility(View.GONE);
                holder.commentsView.setVisibility(View.VISIBLE);
                holder.commentsView.setText("“" + film.getFilmCritic() + "”");
            }
            else
            {
                if (film.getDirector() != null && film.getMainActors() != null)
                {
                    holder.commentsView.setVisibility(View.GONE);
                    holder.filmLayout.setVisibility(View.VISIBLE);
                    holder.directorView.setText("导演：" + film.getDirector());
                    holder.starringView.setText("主演：" + film.getMainActors());
                }
            }
            // Example: a cinema count of 12 and a film count of 80 produce "今天12影院排片80场". If
            // either count is null, the line is blank.
            if (film.getCinemaCount() != null && film.getFilmCount() != null)
            {
                holder.sessionView.setText("今天" + film.getCinemaCount() + "影院排片" + film.getFilmCount() + "场");
            }
            else
            {
                holder.sessionView.setText("");
            }
        }
        // A new listener is set on each bind, so the button opens the film now at row i and not
        // the one a recycled view showed before.
        holder.buyView.setOnClickListener(new FilmBuyClickListener(this, i));

        return view;
    }


    class FilmViewHolder
    {
        ImageView posterView;
        TextView nameView;
        TextView commentsView;
        TextView directorView;
        TextView starringView;
        TextView sessionView;
        TextView scoreView;
        TextView buyView;
        LinearLayout filmLayout;
    }
}
