/*
 * Lists photo albums from ImageManager and opens ImageChooseActivity for a tapped album, passing
 * on the selection limit, flag and index it received. When that screen returns result code 1 with
 * a non-null image list, its intent becomes this screen's result 1 and this screen closes.
 */
package com.caltevex.ticketapp.pictures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.BucketListAdapter;
import com.caltevex.ticketapp.model.ImageBucket;
import com.caltevex.ticketapp.model.ImageItem;
import com.caltevex.ticketapp.util.ImageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册信息界面
 */
public class ImageBucketChooseActivity extends Activity
{
    private ListView listView;
    private BucketListAdapter bucketAdapter;

    /**
     * Holds the list the adapter is built on; selectBucket changes its items in place and then
     * notifies the adapter.
     */
    List<ImageBucket> buckets = new ArrayList<ImageBucket>();

    /**
     * Maximum number of images the child screen may select; it defaults to 9 when the caller
     * leaves out the extra.
     */
    int canAddImageSize;
    /**
     * flag and index come from the caller and are only forwarded to ImageChooseActivity; flag
     * becomes -1 when the extra is missing.
     */
    int flag = 0;
    String index = null;

    private ImageManager imageManager;

    /**
     * Points to the live instance from onCreate until onDestroy clears it, so the static field
     * does not keep a destroyed activity.
     */
    private static ImageBucketChooseActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket_choose);
        current = this;

        imageManager = ImageManager.getInstance(getApplicationContext());

        loadIntentData();
        setupViews();
    }

    private void loadIntentData()
    {
        buckets = imageManager.getBuckets(false);

        canAddImageSize = getIntent().getIntExtra("can_add_image_size", 9);

        flag = getIntent().getIntExtra("flag", -1);
        index = getIntent().getStringExtra("index");
    }

    private void setupViews()
    {
        listView = (ListView)this.findViewById(R.id.listview);
        bucketAdapter = new BucketListAdapter(this, buckets);
        listView.setAdapter(bucketAdapter);

        TextView titleText = (TextView)findViewById(R.id.title);
        titleText.setText("相册");

        listView.setOnItemClickListener(new BucketItemClickListener(this));

        TextView returnButton = (TextView)findViewById(R.id.action);
        returnButton.setOnClickListener(new BucketBackClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        current = null;

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode)
        {
            case 101:
                // Only result code 1 for request code 101 is handled. Any other result, or a
                // missing intent, bundle or image list, leaves this screen open.
                if (resultCode == 1)
                {
                    if (intent != null)
                    {
                        Bundle bundle = intent.getExtras();

                        if (bundle != null)
                        {
                            List<ImageItem> imageList = (List<ImageItem>)bundle.getSerializable("image_list");

                            if (imageList != null)
                            {
                                Intent toWritteInformationIntent = new Intent();
                                Bundle toWritteInformationBundle = new Bundle();
                                bundle.putSerializable("image_list", (Serializable)imageList);
                                toWritteInformationIntent.putExtras(toWritteInformationBundle);
                                ImageBucketChooseActivity.this.setResult(1, intent);
                                finish();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // 给被选中的相册添加标记
    final void selectBucket(int position)
    {
        // Marks only the row at position as selected. For three albums and position 1 the flags
        // become false, true, false, and a position outside the list clears them all.
        int size = buckets.size();

        for (int i = 0; i != size; ++i)
        {
            if (i == position)
            {
                buckets.get(i).selected = true;
            }
            else
            {
                buckets.get(i).selected = false;
            }
        }

        bucketAdapter.notifyDataSetChanged();
    }
}
