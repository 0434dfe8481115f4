/*
 * Grid adapter that shows one remote image per path, loading each one through the shared Universal
 * Image Loader instance with the display options the caller supplies. Paths are relative and get
 * the configured base URL put in front before loading. Views are recycled through a holder stored
 * in the view's tag.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;

// 网络图片页面适配器
public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	protected DisplayImageOptions options;
	private String[] paths = null;

	public ImageGridAdapter(Context context, String[] path, DisplayImageOptions options) {
		this.context = context;
		this.paths = path;
		this.options = options;
	}

	@Override
	public int getCount() {
		// The paths array must be non-null; an empty array gives an empty grid.
		return paths.length;
	}

	@Override
	public Object getItem(int position) {
		return paths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (view == null) {
			// The view is inflated without a parent, so the parent does not apply the layout
			// params of the item's root.
			view = LayoutInflater.from(context).inflate(R.layout.item_publish, null);

			holder.imageView = (ImageView) view.findViewById(R.id.item_grid_image);
			holder.deleteImage = (ImageView) view.findViewById(R.id.item_delete_image);
			holder.updateImage = (ImageView) view.findViewById(R.id.item_update_image);
			holder.bgText = (TextView) view.findViewById(R.id.item_grid_tv_bg);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The delete and update overlays are hidden on every bind, which keeps this grid
		// display-only.
		holder.deleteImage.setVisibility(View.GONE);
		holder.updateImage.setVisibility(View.GONE);
		holder.bgText.setBackgroundResource(R.drawable.tv_bg);

		// The base URL and path are joined with no separator added, so a path such as img/1.jpg is
		// appended directly to baseUrl.
		ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + paths[position], holder.imageView,
				options);

		return view;
	}

	class ViewHolder {
		private ImageView imageView;
		private ImageView deleteImage;
		private ImageView updateImage;
		private TextView bgText;
	}

}
