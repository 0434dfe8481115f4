/*
 * Pages through a list of images and lets the user remove them. onCreate copies the list from the
 * intent, builds one ImageView per item in the same order and hands those views to
 * ZoomPagerAdapter. Because removeImageAt and removePage both work by index, imageList and the
 * adapter's pages must stay aligned. The title buttons and the page-change listener are each given
 * this activity.
 */
package com.caltevex.ticketapp.pictures;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ImageItem;
import com.caltevex.ticketapp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos of the apply form ("image_list", starting at
 * "current_img_position"). The delete button drops the shown photo; the back button returns the
 * remaining list under "image_list" (request 103 of WritteInformationActivity).
 */
public class ImageZoomActivity extends Activity
{
    /**
     * A fresh list filled by addAll, so removals here leave the caller's list as it was.
     */
    List<ImageItem> imageList = new ArrayList<ImageItem>();

    /**
     * The page shown; ZoomPageChangeListener keeps it current.
     */
    int currentIndex = 0;

    ViewPager pageContainer;

    ZoomPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        // Unchecked cast of the serializable extra; a missing extra leaves imageList empty and the
        // pager with no pages.
        List<ImageItem> images = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        if (images != null)
        {
            imageList.addAll(images);
        }
        // Defaults to 0 when absent; ViewPager itself clamps setCurrentItem to the range of pages.
        currentIndex = getIntent().getIntExtra("current_img_position", 0);

        ((TextView) findViewById(R.id.titleText)).setText("预览");
        findViewById(R.id.titleLeft).setOnClickListener(new ZoomConfirmListener(this));
        findViewById(R.id.titleRightTextView).setOnClickListener(new ZoomDeleteListener(this));

        List<View> pages = new ArrayList<View>();
        for (ImageItem item : imageList)
        {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Pages are built in imageList order, so page i shows item i.
            ImageLoader.getInstance(this).loadImage(imageView, item.thumbnailPath, item.sourcePath, false);
            pages.add(imageView);
        }
        pageContainer = (ViewPager) findViewById(R.id.vp_contains);
        pagerAdapter = new ZoomPagerAdapter(pages);
        pageContainer.setAdapter(pagerAdapter);
        pageContainer.setOnPageChangeListener(new ZoomPageChangeListener(this));
        // Called after the adapter and listener are attached, so the pager opens on the requested
        // image.
        pageContainer.setCurrentItem(currentIndex);
    }

    /**
     * Called before the last photo is deleted: the list returned is then empty.
     */
    final void prepareResult()
    {
        imageList.clear();
    }

    final void removeImageAt(int index)
    {
        // An out-of-range index is ignored rather than throwing; removing at the same index from
        // the adapter keeps pages and list aligned.
        if (index >= 0 && index < imageList.size())
        {
            imageList.remove(index);
        }
    }

    /**
     * Serves the views built in onCreate; nothing is inflated or recycled per position.
     */
    class ZoomPagerAdapter extends PagerAdapter
    {
        /**
         * The same list object built in onCreate, not a copy.
         */
        private List<View> pages;

        ZoomPagerAdapter(List<View> pages)
        {
            this.pages = pages;
        }

        void removePage(int position)
        {
            if (position >= 0 && position < pages.size())
            {
                pages.remove(position);
            }
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns each view as its own key, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View page = pages.get(position);
            // A view the pager kept attached still has a parent, and adding it again would throw
            // IllegalStateException.
            if (page.getParent() == null)
            {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only detaches the view; it stays in pages and instantiateItem can attach it again.
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt after a delete, so the pager drops the removed one.
         */
        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }
    }
}
