/*
 * Shows a growing list of film coupons, each row giving face value, name, expiry, usage scope and
 * minimum spend, with a marker on the row at selectedPosition. addCoupons appends whole arrays and
 * clear empties the list, and each one redraws afterwards. setSelectedPosition does not redraw, so
 * the marker moves only on the next refresh. getView hides any field whose source value is zero,
 * null or empty, and rebuilds the scope text from up to three coupon fields.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmCouponDetail;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it refers only to the views of the row drawn last.
	 */
	CouponViewHolder holder;
	private LayoutInflater inflater = null;
	/**
	 * -1 means no coupon is selected, a value no row position can equal.
	 */
	private int selectedPosition = -1;
	private List<FilmCouponDetail> coupons = new ArrayList<>();
	private CouponSelectListener listener = null;
	private int unusedFlag = 0;

	private Context context;

	public CouponAdapter(Context context) {
		this.context = context;
	}

	public void addCoupons(FilmCouponDetail[] couponInfos) {
		if (couponInfos != null) {
			Collections.addAll(coupons, couponInfos);
			this.notifyDataSetChanged();
		}
	}

	public void clear() {
		coupons.clear();
		this.notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new CouponViewHolder();
		if (convertView == null) {
			// 获得布局文件
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.film_item_coupon, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.film_coupon_layout);// 获得控件
			holder.priceText = (TextView) convertView.findViewById(R.id.txt_film_coupon_price);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_film_coupon_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_film_coupon_time);
			holder.explainText = (TextView) convertView.findViewById(R.id.txt_suoming);
			holder.scopeText = (TextView) convertView.findViewById(R.id.txt_fanwei);
			holder.lineImage = (ImageView) convertView.findViewById(R.id.line_image);
			holder.selectedText = (TextView) convertView.findViewById(R.id.tv_film_select);
			convertView.setTag(holder);// 设置在convertView上
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		// Decodes the divider drawable and scales it to the screen width on every call, for new
		// and recycled rows alike.
		holder.lineImage.setImageBitmap(BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(context),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.coupon_horicontal_line)));
		// 获取当前位置优惠券信息
		FilmCouponDetail coupon = coupons.get(position);
		// 面值
		holder.priceText.setVisibility(View.VISIBLE);
		// Each field is first made visible because a recycled row may have hidden it for an
		// earlier coupon; it is hidden again only if this coupon lacks the value.
		if (coupon.getParvalue() != 0)
			holder.priceText.setText("￥" + coupon.getParvalue());
		else
			holder.priceText.setVisibility(View.GONE);
		// 现金券名称
		holder.nameText.setVisibility(View.VISIBLE);
		if (coupon.getCashcouponname() != null)
			holder.nameText.setText(coupon.getCashcouponname());
		else
			holder.nameText.setVisibility(View.GONE);
		// 到期时间
		holder.timeText.setVisibility(View.VISIBLE);
		// Both dates must be present, though only the end date is shown, followed by the expiry
		// suffix.
		if (coupon.getBegindate() != null && coupon.getEnddate() != null)
			holder.timeText.setText(coupon.getEnddate() + "到期");
		else
			holder.timeText.setVisibility(View.GONE);
		// 使用范围
		String shiyong = "";
		String fenzhan = "";
		String fenlai = "";
		String suoyou = "";
		// The scope line gets a label only if it lacks one, and ASCII colons become full-width
		// ones. A branch line and a category line follow on new lines when present. Example: scope
		// "all films" with branch "North" yields "适用范围：all films\n适用分站：North".
		if (!coupon.getUsescope().contains("适用范围"))
			shiyong += "适用范围：";
		shiyong += coupon.getUsescope();
		shiyong = shiyong.replace(":", "：");
		suoyou = shiyong;
		if (!TextUtils.isEmpty(coupon.getDishalltype())) {
			fenzhan += "适用分站：" + coupon.getDishalltype();
			fenzhan = fenzhan.replace(":", "：");
			fenlai += "\n" + fenzhan;
		}
		suoyou += fenlai;
		// The category text is appended after the colon conversion above, so its ASCII-colon
		// prefix still matches here and is swapped for the short category label.
		if (!TextUtils.isEmpty(coupon.getUseproducttype())) {
			suoyou += "\n" + coupon.getUseproducttype();
			suoyou = suoyou.replace("此现金券适用的商品分类为:", "适用分类：");
		}
		if (suoyou != null)
			holder.scopeText.setText(suoyou);
		else
			holder.scopeText.setVisibility(View.GONE);
		// 最小消费说明
		holder.explainText.setVisibility(View.VISIBLE);
		if (coupon.getLowest() != 0)
			holder.explainText.setText("订单总金额满" + coupon.getLowest() + "元可用");
		else
			holder.explainText.setVisibility(View.GONE);
		holder.layout.setBackgroundResource(R.drawable.coupon_list_item_un_selected);

		// For the selected row the marker always ends up visible, since a matching position is
		// never -1; every other row hides it.
		if (selectedPosition == position) {
			if (holder.selectedText.getVisibility() == View.VISIBLE)
				holder.selectedText.setVisibility(View.GONE);
			else
				holder.selectedText.setVisibility(View.VISIBLE);
			if (selectedPosition != -1)
				holder.selectedText.setVisibility(View.VISIBLE);
		} else {
			holder.selectedText.setVisibility(View.GONE);
		}

		return convertView;
	}

	class CouponViewHolder {
		private ImageView lineImage;
		private TextView selectedText;
		private TextView priceText;
		private TextView nameText;
		private TextView explainText;
		private TextView scopeText;
		private TextView timeText;
		private LinearLayout layout;
	}

	public interface CouponSelectListener {
	}
}
