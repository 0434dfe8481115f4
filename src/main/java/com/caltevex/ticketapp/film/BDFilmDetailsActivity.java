/*
 * Loads one film's details by film number and fills this page with them. onCreate injects the
 * annotated views, reads the extras and calls loadWithNetworkCheck, which posts the detail request
 * answered through FilmDetailCallback. showFilmDetail takes a FilmProfile and fills the text
 * fields, rating stars, a poster grid and a blurred background. Tapping the poster runs
 * openExpandedImage, which zooms a full-size copy out of the thumbnail's bounds and saves those
 * bounds and the scale for closeExpandedImage to reverse. The back key closes an open zoom before
 * leaving, and a static field points at the most recent page.
 */
package com.caltevex.ticketapp.film;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmPicture;
import com.caltevex.ticketapp.model.FilmProfile;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.TouchImageView;

import java.math.BigDecimal;

/**
 * 电影详情页面
 */
public class BDFilmDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in every onCreate and cleared in onDestroy while it still holds that page. getInstance
	 * returns the most recently created page, or null if none is alive.
	 */
	public static BDFilmDetailsActivity instance;// 本对象
	/**
	 * The ViewInject fields are filled by ViewUtils.inject in onCreate, so they stay null until it
	 * has run after setContentView.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView backButton;// 返回按钮
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv3DIMAX)
	private TextView showTypeView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ivs_bg1)
	private ImageView backgroundImage;// 电影海报背景图片
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.imgProduct)
	ImageView posterImage;// 电影海报
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tvs_bg1)
	private TextView backgroundText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_name)
	private TextView nameView;// 影名
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_score)
	private TextView scoreView;// 总评分
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_time)
	private TextView durationView;// 影时
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_showdate)
	private TextView showDateView; //上影时间
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_director)
	private TextView directorView;// 导演
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_starring)
	private TextView starringView;// 演员
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_plot)
	private TextView plotView;// 剧情描述
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.gv_films)
	private GridView postersGrid; // 宣传图片们
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.GvRelativeLayoutt)
	private RelativeLayout postersLayout;// 宣传图片容器
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.bd_rl_loading_layout)
	RelativeLayout loadingLayout;// 加载中布局
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.nodata)
	RelativeLayout emptyLayout;// 无数据布局
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_now_buy)
	private LinearLayout buyButtonLayout;// 立即购票布局
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.bd_film_star)
	private RatingBar ratingBar;// 星星
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_score)
	private LinearLayout scoreLayout; //分数包裹
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_type)
	private TextView typeView;// 剧情类别
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_Area)
	private TextView areaView;// 国家地区
	private YongLeApplication app;

	/**
	 * Sent as filmNo in the detail request and passed on to the seat page by the buy button.
	 */
	String filmNo;// 电影编号

	FilmProfile filmDetail;// 电影详情
	public FilmPicture[] pictures;// 电影宣传图片
	private String filmName, averageDegree, showTypeCode; //页面传入的数据

	/**
	 * Comes from the Type extra, default 0. Any nonzero value hides the buy bar and the score, and
	 * makes showFilmDetail stretch the name view to full width with no padding.
	 */
	private int detailType;// 页面类型
	private LinearLayout bottomBar;// 下部购票条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_film_details1);
		ViewUtils.inject(this);
		app = (YongLeApplication) getApplication();
		instance = this;

		filmNo = getIntent().getStringExtra("filmNo");
		showTypeCode = getIntent().getStringExtra("ShowType");
		filmName = getIntent().getStringExtra("filmName");
		detailType = getIntent().getIntExtra("Type", 0);
		averageDegree = getIntent().getStringExtra("averagedegree");
		// Max 10, so the bar uses the same 0 to 10 steps as the rounded score set in
		// showFilmDetail.
		ratingBar.setMax(10);
		backgroundText = (TextView) findViewById(R.id.tvs_bg1);
		backgroundImage = (ImageView) findViewById(R.id.ivs_bg1);
		buyButtonLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);

		bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);

		// 当Type不为零时，下部购票条及评分隐藏
		if (detailType == 0) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
			scoreView.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.GONE);
			showTypeView.setText("");
		}
		posterImage.setOnClickListener(this);
		loadWithNetworkCheck();
	}

	public static BDFilmDetailsActivity getInstance() {
		return instance;
	}

	/**
	 * 检查网路连通状态，并根据情况确定执行加载或是显示网路连接错误提示
	 */
	private void loadWithNetworkCheck() {
		// When offline this only shows the empty layout, whose click hides it and calls this
		// again. When online, requestFilmDetail shows the loading layer and posts.
		if (NetworkUtil.isNetworkConnected(this)) {
			requestFilmDetail();
		} else {
			ToastUtil.showToast(R.string.checknetwork);
			emptyLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only while it still points at this page, so destroying
		// an older page does not null out a newer one.
		if (instance == this) {
			instance = null;
		}
		// Glide's clearMemory must run on the main thread, hence the check.
		if (com.bumptech.glide.util.Util.isOnMainThread()) {
			Glide.get(getApplicationContext()).clearMemory();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			emptyLayout.setVisibility(View.GONE);
			loadWithNetworkCheck();
			break;
		// 顶部返回
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		// 图片放大
		case R.id.imgProduct:
			// Zooming needs a loaded film with a front image. Until the reply arrives filmDetail
			// is null, so poster taps are ignored.
			if (filmDetail != null && filmDetail.getFrontImg() != null) {
				openExpandedImage(posterImage, filmDetail.getFrontImg());
			}
			break;
		// 立即购票
		case R.id.ll_now_buy:
			MobclickAgent.onEvent(BDFilmDetailsActivity.this, "movie-seat");
			Intent intent = new Intent(this, BDSelectFilmActivity.class);
			intent.putExtra("filmNo", filmNo);
			intent.putExtra("filmName", filmName);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			break;
		}
	}

	/**
	 * 展示电影详情
	 * @param film 电影详情
	 */
	void showFilmDetail(FilmProfile film) {
		// A null profile leaves the page as it is, including any visible empty layout.
		if (film == null) {
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		filmDetail = film;
		if (detailType != 0) {
			nameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			nameView.setPadding(0, 0, 0, 0);
		}
		//影名
		if (film.getFilmName() != null) {
			nameView.setText(film.getFilmName());
		}
		//导演
		if (film.getDirector() != null) {
			directorView.setText(film.getDirector());
		} else {
			directorView.setText(" - ");
		}
		//演员
		if (film.getMainActors() != null) {
			starringView.setText(film.getMainActors());
		} else {
			starringView.setVisibility(View.GONE);
		}
		//影时
		if (film.getDuration() != null) {
			durationView.setText(film.getDuration());
		} else {
			durationView.setVisibility(View.GONE);
		}
		if (film.getFirstShowDate() != null) {
			showDateView.setText(film.getFirstShowDate() + " 大陆上映");
		} else {
			showDateView.setVisibility(View.GONE);
		}
		//总评分、五星评分
		if (film.getAveragedegree() == null || "".equals(film.getAveragedegree()) || "-".equals(film.getAveragedegree())) {
			scoreView.setVisibility(View.GONE);
		} else {
			scoreView.setText(film.getAveragedegree());
			double d = Double.valueOf(film.getAveragedegree());
			// Rounds HALF_UP on the exact double, so 7.5 gives 8 and 7.4 gives 7. Scores from 8.1
			// to 9.9 are pinned to 9 instead: 8.4 shows 9 rather than 8, and 9.8 shows 9 rather
			// than 10.
			int i = (new BigDecimal(d)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			if (d >= 8.1 && d <= 9.9) {
				ratingBar.setProgress(9);
			} else {
				ratingBar.setProgress(i);
			}
		}
		//剧情描述
		if (film.getFilmDesc() != null) {
			plotView.setText(Html.fromHtml(film.getFilmDesc()));
		} else {
			plotView.setText(" - ");
		}
		//剧情类别
		if (film.getFilmType() == null || "".equals(film.getFilmType())) {
			typeView.setVisibility(View.GONE);
		} else {
			// Commas become slashes, so "A,B" shows as "A/B".
			typeView.setText(film.getFilmType().replace(",", "/"));
		}
		//国家地区
		if (film.getOriginArea() == null || "".equals(film.getOriginArea())) {
			areaView.setText(" - ");
		} else {
			// Uses the same replacement plus a trailing slash, so "A,B" becomes "A/B/".
			areaView.setText(film.getOriginArea().replace(",", "/") + "/");
		}
		//2D/3D等类型
		if (film.getShowType() != null && !"".equals(film.getShowType())) {
			showTypeView.setText(film.getShowType());
		}
		//电影海报等宣传图片
		if (film.getFilmPictures() != null) {
			pictures = film.getFilmPictures();
			if (film.getFilmPictures().length > 0) {
				PosterAdapter adapter = new PosterAdapter(film.getFilmPictures());
				postersGrid.setAdapter(adapter);
			} else {
				postersLayout.setVisibility(View.INVISIBLE);
			}
		}
		// Only the sharp poster load, which goes into imageTarget, is guarded by the main-thread
		// check. The blurred background below is loaded from the same URL with radius 25
		// regardless.
		if (com.bumptech.glide.util.Util.isOnMainThread()) {
			//加载前景海报
			if (film.getFrontImg() != null) {
				Glide.with(getApplicationContext()).load(film.getFrontImg()).asBitmap().into(imageTarget);
			}
		}
		//背景图
		Glide.with(getApplicationContext()).load(film.getFrontImg())
				.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 25)})
				.into(backgroundImage);
	}

	/**
	 * Created as a field initializer, so it is bound to this page from construction and reused for
	 * every poster load.
	 */
	private com.bumptech.glide.request.target.SimpleTarget imageTarget = new PosterBitmapTarget(this);
	private int animDuration = 400;//动画时长

	/**
	 * 加载电影详情
	 */
	private void requestFilmDetail() {
		loadingLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("filmNo", filmNo);
		params.addBodyParameter("isParater", "1");
		HttpManager.post(ApiUrls.movieFilmDetailsUrl, params, new FilmDetailCallback(this));
	}

	//保存视图属性的外部变量
	View originView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.expanded_images)
	TouchImageView expandedImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.container)
	private RelativeLayout rootContainer;

	/**
	 * Holds the running open or close animation, so the next one can cancel it first instead of
	 * two sets driving the same properties.
	 */
	Animator currentAnimator;
	/**
	 * Written by openExpandedImage and read by closeExpandedImage to animate back. Both this and
	 * the scale are unset until the image has been opened once.
	 */
	private Rect startBounds;
	private float startScale;

	/**
	 * 打开放大图片
	 */
	private void openExpandedImage(final View thumbView, String path) {
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		originView = thumbView;
		startBounds = new Rect();
		Rect finalBounds = new Rect();
		Point globalOffset = new Point();
		// 获取缩放视图的起始和最终边界矩形和全局偏移量。该方法的目的是runtime判断设置图片的位置和大小
		originView.getGlobalVisibleRect(startBounds);
		rootContainer.getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		// 调整图片的开始边界更准确的衡量最终边界
		float startScale;
		// Stretches the start rectangle along one axis to the final aspect ratio, so one uniform
		// scale maps it onto the final rectangle. Example: start 100x200, final 800x1200. Since
		// 0.67 > 0.5, startScale = 200/1200 ≈ 0.167, startWidth ≈ 133.3 and deltaWidth ≈ 16.7.
		// Left and right each move out by that amount, truncated to int by the compound
		// assignment.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		// 隐藏缩略图，显示放大图
		originView.setAlpha(0f);
		expandedImage.setVisibility(View.VISIBLE);
		//必须设置Pivot基准坐标，才能使图像通过移动定位到正确的位置
		expandedImage.setPivotX(0f);
		expandedImage.setPivotY(0f);
		// 设置放大图的脚本
		AnimatorSet set = new AnimatorSet();
		// X and Y travel from the start corner to the final corner while both scales go from
		// startScale to 1, over animDuration (400 ms) with deceleration.
		set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left, finalBounds.left)).with(
				ObjectAnimator.ofFloat(expandedImage, View.Y, startBounds.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f));
		set.setDuration(animDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new FilmDetailAnimatorListener(BDFilmDetailsActivity.this));
		set.start();
		currentAnimator = set;

		// 当点击放大图时，放大图和背景平滑下降回到原图大小和位置
		final float startScaleFinal = startScale;
		this.startScale = startScaleFinal;
		expandedImage.setOnClickListener(new FilmDetailClickListener(BDFilmDetailsActivity.this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes a zoomed image and consumes the key. Otherwise it goes through
			// onBackPressed and is also consumed, so super.onKeyDown only sees other keys.
			if (expandedImage.getVisibility() == View.VISIBLE) {
				closeExpandedImage();
				return true;
			} else {
				onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭放大图片
	 */
	final void closeExpandedImage() {
		// Requires openExpandedImage to have run first. Only end values are given, so each
		// property animates from wherever it is now, which lets a close interrupt an open midway.
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		expandedImage.setBackgroundColor(getResources().getColor(R.color.transparent));
		// 返回原图大小和位置的脚本
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left)).with(
				ObjectAnimator.ofFloat(expandedImage, View.Y, startBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale));
		set.setDuration(animDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new FilmDetailFadeListener(BDFilmDetailsActivity.this));
		set.start();
		currentAnimator = set;
	}

	/**
	 * 
	 * 展示电影宣传图片的GridView使用的适配器
	 *
	 */
	class PosterAdapter extends BaseAdapter {
		private FilmPicture[] pictures;
		final BDFilmDetailsActivity activity = BDFilmDetailsActivity.this;
		private PosterViewHolder holder;

		PosterAdapter(FilmPicture[] pictures) {
			this.pictures = pictures;
		}

		/**
		 * Set by getCount and read by getView to find the last cell, so it relies on getCount
		 * running before views are built.
		 */
		int count;

		@Override
		public int getCount() {
			// For example, 6 pictures give 4 cells and 3 pictures give 3.
			if (pictures.length >= 4) {
				count = 4;
			} else {
				count = pictures.length;
			}
			return count;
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
				holder = new PosterViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.iv_icons);
				holder.lastLayer = (LinearLayout) convertView.findViewById(R.id.ll_last);
				holder.countText = (TextView) convertView.findViewById(R.id.last_num);
				holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
				convertView.setTag(holder);
			} else {
				holder = (PosterViewHolder) convertView.getTag();
			}
			// Each cell is a square a quarter of the screen width less 50dp. If 50dp is 150px on a
			// 1080px-wide screen, that is (1080 - 150) / 4 = 232px. The same size goes to the
			// image, the clickable background and the overlay layer.
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4,
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4);
			holder.image.setLayoutParams(iconParams);
			holder.background.setLayoutParams(new RelativeLayout.LayoutParams(
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4,
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4));
			android.widget.LinearLayout.LayoutParams lastLayoutParams = new android.widget.LinearLayout.LayoutParams(
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4,
					(ScreenUtil.getScreenWidth(BDFilmDetailsActivity.this) - ScreenUtil.dip2px(BDFilmDetailsActivity.this, 50.0F)) / 4);
			holder.lastLayer.setLayoutParams(lastLayoutParams);

			FilmPicture picture = pictures[position];
			imageLoader.displayImage(picture.getPictureUrl(), holder.image, homeImageOptions);

			// Only position count - 1 shows the overlay: position 3 with 6 pictures, position 2
			// with 3. Visibility is set in both branches because cells are recycled.
			if (count == position + 1) {
				holder.lastLayer.setVisibility(View.VISIBLE);
			} else {
				holder.lastLayer.setVisibility(View.GONE);
			}
			holder.countText.setText("更多");
			holder.background.setOnClickListener(new PosterClickListener(PosterAdapter.this, position));
			return convertView;
		}
	}

	/**
	 * Caches the four child views in each cell's tag, so recycled cells skip findViewById.
	 */
	class PosterViewHolder {
		ImageView image;
		LinearLayout lastLayer;
		TextView countText;
		RelativeLayout background;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.FilmDetailsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.FilmDetailsActivity");
	}

}
