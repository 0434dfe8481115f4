/*
 * Shows the images of one album in a grid and lets the user pick up to maxCount of them. The item
 * click listener toggles selections in selectedImages and selectedIds and refreshes the finish
 * button's count. The album list, its name, flag and index arrive as intent extras. Finish, item
 * and back clicks are handled by separate listener classes that read this activity's
 * package-private fields.
 */
package com.caltevex.ticketapp.pictures;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.ImageListAdapter;
import com.caltevex.ticketapp.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageChooseActivity extends Activity
{
    ImageListAdapter imageAdapter;

    /**
     * Starts empty and stays empty if the intent carries no "image_list", so the grid then shows
     * no items.
     */
    List<ImageItem> imageList = new ArrayList<ImageItem>();

    private HashMap<String, ImageItem> selectedById = new HashMap<String, ImageItem>();
    List<ImageItem> selectedImages = new ArrayList<ImageItem>();

    List<String> selectedIds = new ArrayList<String>();

    private GridView gridView;

    private TextView titleView;
    private TextView actionView;
    Button finishButton;

    int maxCount;

    private String bucketName;
    private int flag = -1;
    private String index = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_choose);

        imageList = (List<ImageItem>)this.getIntent().getSerializableExtra("image_list");

        if (imageList == null)
        {
            imageList = new ArrayList<ImageItem>();
        }

        bucketName = getIntent().getStringExtra("buck_name");

        if (TextUtils.isEmpty(bucketName))
        {
            // With no album name, the title falls back to a fixed prompt text.
            bucketName = "请选择";
        }

        flag = getIntent().getIntExtra("flag", -1);
        index = getIntent().getStringExtra("index");

        // flag 1 means single selection, so maxCount becomes 1. Any other flag, including the
        // default -1, takes can_add_image_size, or 9 when that extra is missing.
        if (flag != 1)
        {
            maxCount = getIntent().getIntExtra("can_add_image_size", 9);
        }
        else
        {
            maxCount = flag;
        }

        initViews();

        bindListeners();
    }

    private void initViews()
    {
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(bucketName);

        gridView = (GridView)this.findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        imageAdapter = new ImageListAdapter(this, imageList);
        gridView.setAdapter(imageAdapter);

        finishButton = (Button)findViewById(R.id.finish_btn);
        actionView = (TextView)findViewById(R.id.action);

        // The label starts at zero selected, for example 完成(0/9) with the default limit; the item
        // click listener rewrites it after each change.
        finishButton.setText(
                "完成(" + selectedImages.size()+ "/" + maxCount + ")");

        imageAdapter.notifyDataSetChanged();
    }

    private void bindListeners()
    {
        finishButton.setOnClickListener(new FinishClickListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        actionView.setOnClickListener(new ImageChooseBackListener(this));
    }
}
