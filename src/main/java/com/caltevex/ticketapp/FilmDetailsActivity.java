/*
 * Shows the details of the one film named by the filmNo intent extra. It fetches the film's
 * profile from the server, fills in the text, poster and picture grid, and offers a buy button
 * plus an animated full-screen zoom of the poster. onCreate reads the extras, finds the views and
 * calls loadIfOnline, and bindFilm later stores the profile in film so that clicks can use it.
 * zoomInFromView records startRect and zoomScale, and zoomOutToView animates the expanded image
 * back to them, so a zoom-out relies on an earlier zoom-in.
 */
package com.caltevex.ticketapp;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmPicture;
import com.caltevex.ticketapp.model.FilmProfile;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapBlur;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.TouchImageView;

/**
 * 电影详情
 * 
 */
public class FilmDetailsActivity extends BaseActivity implements View.OnClickListener {

	TextView backgroundText;
	ImageView backgroundImage;
	private GridView posterGrid;
	private TextView filmNameText;
	private TextView directorText;
	private TextView actorsText;
	private TextView showDateText;
	private TextView durationText;
	private TextView descText;
	private ImageView productImage;
	private TextView titleView;

	/**
	 * Set in bindFilm whenever the profile carries a non-null picture array, even an empty one.
	 */
	public FilmPicture[] filmPictures;

	/**
	 * Stays null until bindFilm receives a non-null body, so a poster click does nothing before
	 * the data loads.
	 */
	FilmProfile film;
	String filmNo;
	private ImageView typeIcon1;
	private ImageView typeIcon2;
	private ImageView typeIcon3;
	private ImageView typeIcon4;
	private LinearLayout bottomLayout;
	TextView noDataText;


	private int showMode;// 0:在线显示 1:即将上映
	public static FilmDetailsActivity instance;
	private YongLeApplication app;
	private String showType;
	RelativeLayout loadingLayout;
	private String filmName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_details_left);
		app = (YongLeApplication) getApplication();
		// getInstance returns the instance created most recently, until that instance is destroyed.
		instance=this;
		filmNo = getIntent().getStringExtra("filmNo");
		showType = getIntent().getStringExtra("ShowType");
		filmName = getIntent().getStringExtra("filmName");
		showMode = getIntent().getIntExtra("Type", 0);

		findViewById(R.id.titleLeft).setOnClickListener(this);
		TextView rightTextView = (TextView) findViewById(R.id.titleRightTextView);
		rightTextView.setText("分享");
		rightTextView.setOnClickListener(this);
		rightTextView.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("电影详情");

		backgroundText = (TextView) findViewById(R.id.tvs_bg1);
		backgroundImage = (ImageView) findViewById(R.id.ivs_bg1);

		findViewById(R.id.ll_now_buy).setOnClickListener(this);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		// Mode 0 shows the bottom buy bar; any other mode hides it.
		if (showMode == 0) bottomLayout.setVisibility(View.VISIBLE);
		else bottomLayout.setVisibility(View.GONE);

		noDataText = (TextView) findViewById(R.id.nodata);
		noDataText.setOnClickListener(this);

		posterGrid = (GridView) findViewById(R.id.gv_films);
		filmNameText = (TextView) findViewById(R.id.tv_film_name);
		directorText = (TextView) findViewById(R.id.tv_film_direct);
		actorsText = (TextView) findViewById(R.id.tv_film_mactors);
		showDateText = (TextView) findViewById(R.id.tv_film_showdate);
		durationText = (TextView) findViewById(R.id.tv_film_time);
		descText = (TextView) findViewById(R.id.tv_film_desc);
		productImage = (ImageView) findViewById(R.id.imgProduct);
		typeIcon1 = (ImageView) findViewById(R.id.iv_film_type1);
		typeIcon2 = (ImageView) findViewById(R.id.iv_film_type2);
		typeIcon3 = (ImageView) findViewById(R.id.iv_film_type3);
		typeIcon4 = (ImageView) findViewById(R.id.iv_film_type4);

		productImage.setOnClickListener(this);
		expandedImage = (TouchImageView) findViewById(R.id.expanded_images);

		loadIfOnline();
	}
	
	public static FilmDetailsActivity getInstance(){
		return instance;
	}

	private void loadIfOnline() {
		// When offline, the no-data text appears, and tapping it calls this method again through
		// onClick.
		if (NetworkUtil.isNetworkConnected(this)) loadFilmDetail();
		else {
			ToastUtil.show(R.string.checknetwork);
			noDataText.setVisibility(View.VISIBLE);
		}
	}

	final void registerPreDrawListener() {
		backgroundImage.getViewTreeObserver().addOnPreDrawListener(new FilmPreDrawListener(this));
	}

	/**
	 * Kept so that onDestroy can recycle it; zoomScale and startRect are written by zoomInFromView
	 * and read by zoomOutToView.
	 */
	private Bitmap blurredBitmap;
	private float zoomScale;
	private Rect startRect;

	@SuppressLint("NewApi")
	void captureBlurredView(Bitmap source, View view) {
		// Returns early for a view that has not been measured, since a bitmap with zero width or
		// height cannot be created.
		if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) return;

		// A scale factor of 1 gives a bitmap the same size as the view, for example 1080x600 for a
		// 1080x600 view; a factor of 2 would halve both sides and scale the canvas by 0.5.
		float scaleFactor = 1;
		float radius = 50;

		blurredBitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
				(int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(blurredBitmap);
		// Shifts the canvas by the view's left and top, so the part of the source at the view's
		// position is drawn at the bitmap's origin; for example, with top 300, source row 300
		// lands on row 0.
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(source, 0, 0, paint);

		try {
			// If blurring runs out of memory, the view keeps its previous background.
			blurredBitmap = BitmapBlur.stackBlur(blurredBitmap, (int) radius, true);
			view.setBackground(new BitmapDrawable(getResources(), blurredBitmap));
		} catch (OutOfMemoryError oom) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared only while it still points at this activity, so a newer instance
		// stays reachable.
		if (instance == this) instance = null;
		if (blurredBitmap != null) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.imgProduct:
			// The zoom runs only after bindFilm has stored a film that has a front image.
			if (film != null && film.getFrontImg() != null) zoomInFromView(productImage, film.getFrontImg());
			break;
		case R.id.ll_now_buy:
			MobclickAgent.onEvent(this, "filmnowbuy");
			// The buy button passes on the filmNo and filmName that this activity received as
			// extras.
			Intent intent = new Intent(this, SelectFilmActivity.class);
			intent.putExtra("filmNo", filmNo);
			intent.putExtra("filmName", filmName);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			break;
		case R.id.nodata:
			noDataText.setVisibility(View.GONE);
			loadIfOnline();
			break;
		default:
			break;
		}
	}

	/**
	 * A null body is ignored, so the no-data state and the existing views stay as they are.
	 */
	void bindFilm(FilmProfile body) {
		if (body != null) {
			noDataText.setVisibility(View.GONE);
			film = body;

			DialogUtils.showFilmTypeIcons(showType, typeIcon1, typeIcon2, typeIcon3, typeIcon4);
			// In any mode other than 0, the name text is widened to the full width and its padding
			// is removed.
			if (showMode != 0) {
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				filmNameText.setLayoutParams(lp2);
				filmNameText.setPadding(0, 0, 0, 0);
			}

			if (body.getFilmName() != null) {
				filmNameText.setText(body.getFilmName());
				titleView.setText(body.getFilmName());
			}

			// The director, actors and duration rows are hidden when their field is null.
			if (body.getDirector() != null) {
				directorText.setText("导演:" + body.getDirector());
			} else {
				directorText.setVisibility(View.GONE);
			}

			if (body.getMainActors() != null) {
				actorsText.setText("主演:" + body.getMainActors());
			} else {
				actorsText.setVisibility(View.GONE);
			}

			if (body.getDuration() != null) {
				durationText.setText("片长:" + body.getDuration());
			} else {
				durationText.setVisibility(View.GONE);
			}

			// The same row shows the rating in mode 0 and the first show date otherwise; when that
			// value is null, the row keeps its layout text.
			if (showMode == 0) {
				if (body.getAveragedegree() != null) showDateText.setText("评分:" + body.getAveragedegree());
			} else {
				if (body.getFirstShowDate() != null) showDateText.setText("上映:" + body.getFirstShowDate());
			}

			if (body.getFilmDesc() != null) {
				descText.setText(Html.fromHtml(body.getFilmDesc()));
			}

			if (body.getFrontImg() != null) {
				imageLoader.displayImage(body.getFrontImg(), productImage, productImageOptions);
			}
			
			// In mode 0 the expanded image prefers the high-resolution picture and falls back to
			// the front image; other modes use the front image.
			if (showMode == 0) {
				if (body.getGaoqingPic() != null) {
					imageLoader.displayImage(body.getGaoqingPic(), expandedImage, productImageOptions);
				} else {
					if (body.getFrontImg() != null) {
						imageLoader.displayImage(body.getFrontImg(), expandedImage, productImageOptions);
					}
				}
				
			} else {
				if (body.getFrontImg() != null) {
					imageLoader.displayImage(body.getFrontImg(), expandedImage, productImageOptions);
				}
			}
			
			
			
			if (body.getFilmPictures() != null) {
				filmPictures = body.getFilmPictures();
				// The grid gets an adapter only when there is at least one picture.
				if (body.getFilmPictures().length > 0) {
					PosterAdapter posterAdapter = new PosterAdapter(body.getFilmPictures());
					posterGrid.setAdapter(posterAdapter);
				}
			}

			imageLoader.loadImage(body.getFrontImg(), productImageOptions, new FilmImageLoadListener(this));
		}
	}

	/**
	 * Caches the views found in each grid cell, so recycled cells skip the findViewById lookups.
	 */
	class PosterHolder {
		ImageView posterImage;
		LinearLayout lastLayout;
		TextView lastNumText;
		RelativeLayout posterBgLayout;
	}

	class PosterAdapter extends BaseAdapter {
		private FilmPicture[] pictures;
		final FilmDetailsActivity activity = FilmDetailsActivity.this;
		/**
		 * Set by getCount and read by getView to mark the last visible cell.
		 */
		int displayCount;
		/**
		 * Overwritten on every getView call with the holder of the cell currently being bound.
		 */
		private PosterHolder holder;

		PosterAdapter(FilmPicture[] filmPictures) {
			pictures = filmPictures;
		}

		@Override
		public int getCount() {
			// Caps the grid at four cells; for example, 7 pictures give 4 cells and 2 pictures
			// give 2.
			if (pictures.length >= 4) {
				displayCount = 4;
			} else displayCount = pictures.length;
			return displayCount;
		}

		@Override
		public Object getItem(int position) {
			return pictures[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_detal_poster_item, null);
				holder = new PosterHolder();
				holder.posterImage = (ImageView) convertView.findViewById(R.id.iv_icons);
				holder.lastLayout = (LinearLayout) convertView.findViewById(R.id.ll_last);
				holder.lastNumText = (TextView) convertView.findViewById(R.id.last_num);
				holder.posterBgLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
				convertView.setTag(holder);
			} else holder = (PosterHolder) convertView.getTag();

			// Each cell is a square with a side of (screen width minus 50dp) / 4. For example, a
			// 1080px screen where 50dp is 150px gives (1080 − 150) / 4 = 232px.
			RelativeLayout.LayoutParams imagesLp = new RelativeLayout.LayoutParams((ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4, (ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4);
			holder.posterImage.setLayoutParams(imagesLp);
			RelativeLayout.LayoutParams imagesLp3 = new RelativeLayout.LayoutParams((ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4, (ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4);
			holder.posterBgLayout.setLayoutParams(imagesLp3);

			RelativeLayout.LayoutParams imagesLp2 = new RelativeLayout.LayoutParams((ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4, (ScreenUtil.getScreenWidth(FilmDetailsActivity.this) - ScreenUtil.dip2px(FilmDetailsActivity.this, 50)) / 4);
			holder.lastLayout.setLayoutParams(imagesLp2);

			FilmPicture item = pictures[position];
			imageLoader.displayImage(item.getPictureUrl(), holder.posterImage, homeImageOptions);
			// Only the last visible cell shows the "more" overlay; with 4 cells, that is position
			// 3.
			if (displayCount == position + 1) holder.lastLayout.setVisibility(View.VISIBLE);
			else holder.lastLayout.setVisibility(View.GONE);
			holder.lastNumText.setText("更多");
			holder.posterBgLayout.setOnClickListener(new FilmPhotoClickListener(this, position));
			return convertView;
		}

	}

	private void loadFilmDetail() {
		loadingLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Sends filmNo and isParater=1, then hands the response to FilmDetailCallback.
		params.addBodyParameter("filmNo", filmNo);
		params.addBodyParameter("isParater", "1");

		HttpManager.get(ApiUrls.movieFilmDetailsUrl, params, new FilmDetailCallback(this));
	}

	/**
	 * Used as the duration in milliseconds for both the zoom-in and the zoom-out.
	 */
	private int animDuration = 400;
	View sourceView;
	/**
	 * Cancelled at the start of each zoom so that two animator sets never move the image at once.
	 */
	Animator currentAnimator;
	TouchImageView expandedImage;

	/**
	 * 放大原始图像到全屏
	 * 
	 * @param thumbView
	 *            放大前的视图
	 * @param imageUrl
	 *            图像资源地址
	 */
	private void zoomInFromView(View thumbView, String imageUrl) {
		// Cancels any running zoom first, so a new zoom starts from the image's current state.
		if (currentAnimator != null) currentAnimator.cancel();
		sourceView = thumbView;

		startRect = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();

		// 原始视图的边界
		sourceView.getGlobalVisibleRect(startRect);
		// 最终边界
		findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
		// Both rectangles are shifted to the container's origin, which is the frame that the
		// expanded image's X and Y animate in.
		startRect.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);

		// 保持长宽比
		float startScale;
		// Widens or heightens startRect to match the final aspect ratio. For example, a 200x200
		// thumbnail and 1000x1500 final bounds take the else branch: startScale = 200/1000 = 0.2,
		// startHeight = 300 and deltaHeight = 50, so startRect grows to 200x300.
		if (((float) finalBounds.width() / finalBounds.height()) > ((float) startRect.width() / startRect.height())) {
			startScale = (float) startRect.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startRect.width()) / 2;
			startRect.left = (int) (startRect.left - deltaWidth);
			startRect.right = (int) (startRect.right + deltaWidth);
		} else {
			startScale = (float) startRect.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startRect.height()) / 2;
			startRect.top = (int) (startRect.top - deltaHeight);
			startRect.bottom = (int) (startRect.bottom + deltaHeight);
		}

		// 隐藏原始图像，显示放大版本
		sourceView.setAlpha(0f);
		expandedImage.setVisibility(View.VISIBLE);

		// 设置比例中心
		expandedImage.setPivotX(0f);
		expandedImage.setPivotY(0f);

		// 组织放大动画集
		AnimatorSet set = new AnimatorSet();
		// Position and scale animate together from the thumbnail's rectangle to the full bounds.
		set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startRect.left, finalBounds.left)).with(ObjectAnimator.ofFloat(expandedImage, View.Y, startRect.top, finalBounds.top)).with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f)).with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f));
		set.setDuration(animDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new FilmAnimationEndListener(this));
		set.start();
		currentAnimator = set;
		// Saved so that zoomOutToView can shrink the image back to the same scale.
		zoomScale = startScale;

		expandedImage.setOnClickListener(new FilmDetailClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the expanded image showing, back zooms out and consumes the key.
			if (expandedImage.getVisibility() == View.VISIBLE) {
				zoomOutToView();
				return true;
			}
			// Otherwise onBackPressed runs, and the key event still goes on to super.onKeyDown.
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	final void zoomOutToView() {
		if (currentAnimator != null) currentAnimator.cancel();

		// Animate the four positioning/sizing properties in parallel,
		// back to their original values.
		AnimatorSet set = new AnimatorSet();
		// Only end values are given, so each animator starts from the image's current values, and
		// a zoom-out begun mid-zoom continues from wherever the image is.
		set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startRect.left)).with(ObjectAnimator.ofFloat(expandedImage, View.Y, startRect.top)).with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, zoomScale)).with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, zoomScale));
		set.setDuration(animDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new FilmFadeAnimationListener(this));
		set.start();
		currentAnimator = set;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking uses a fixed name string and is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.FilmDetailsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.FilmDetailsActivity");
	}
}
