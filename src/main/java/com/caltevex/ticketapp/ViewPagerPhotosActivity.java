/*
 * Shows a set of pictures full screen in a swipeable pager and lets the user save the current one
 * to external storage. onCreate takes the picture array from whichever film page is open, wraps it
 * in PhotoPagerAdapter and jumps to the index passed as the "position" extra. Each page is a
 * zoomable view filled by the shared image loader. PhotoDownloadTask copies the picture URL's
 * bytes to a file on a background thread. Then, on the UI thread, it asks the media scanner to
 * index the file and shows a toast.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltevex.ticketapp.film.BDFilmDetailsActivity;
import com.caltevex.ticketapp.model.FilmPicture;
import com.caltevex.ticketapp.util.ZoomOutPageTransformer;
import com.caltevex.ticketapp.view.photoview.ZoomablePhotoView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ViewPagerPhotosActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    /**
     * Index of the page to show first. It is read from the intent, and each new PhotoDownloadTask
     * reads it to choose which picture to save.
     */
    int currentPosition;
    /**
     * Holds the opening page's own array by reference, not a copy. It stays null if neither page
     * is open or holds pictures.
     */
    private FilmPicture[] pictures;
    private TextView pageIndicator;
    private Button downloadButton;
    private LinearLayout buttonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoviews);

        // Defaults to the first page when the opener sends no position.
        currentPosition = getIntent().getIntExtra("position", 0);
        // The poster page lies over the detail page while it is open, so it is the one that opened the pager.
        if (FilmPosterActivity.getInstance() != null && !FilmPosterActivity.getInstance().isFinishing()) {
            if (FilmPosterActivity.getInstance().pictures != null) {
                pictures = FilmPosterActivity.getInstance().pictures;
            }
        } else if (BDFilmDetailsActivity.getInstance() != null) {
            if (BDFilmDetailsActivity.getInstance().pictures != null) {
                pictures = BDFilmDetailsActivity.getInstance().pictures;
            }
        }

        downloadButton = (Button) findViewById(R.id.btn_xiazai);
        downloadButton.setOnClickListener(this);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_linearlayout);
        buttonLayout.setOnClickListener(this);
        pageIndicator = (TextView) findViewById(R.id.tv_titles);
        findViewById(R.id.titleLeft).setOnClickListener(this);
        findViewById(R.id.rl_bg).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(pictures));
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOnPageChangeListener(new ViewPagerPhotosPageListener(this));

        // The label is one-based: position 0 in a set of 5 shows "1/5".
        updatePageIndicator(currentPosition + 1, viewPager.getAdapter().getCount());
        pageIndicator.setOnClickListener(new ViewPagerPhotosCloseClickListener(this));

        // Called after the adapter is attached, because the pager can only move to an index the
        // adapter reports.
        viewPager.setCurrentItem(currentPosition);
    }


    final void updatePageIndicator(int page, int total) {
        pageIndicator.setText(page + "/" + total);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Both the button and its surrounding layout start a download, and each tap runs its
            // own new task.
            case R.id.btn_xiazai:
                new PhotoDownloadTask().execute();
                break;
            case R.id.btn_linearlayout:
                new PhotoDownloadTask().execute();
                break;
            // Tapping the background or the title's left item closes the viewer with the
            // centre-out exit animation.
            case R.id.rl_bg:
                finish();
                overridePendingTransition(0, R.anim.activity_center_out);
                break;
            case R.id.titleLeft:
                finish();
                overridePendingTransition(0, R.anim.activity_center_out);
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the viewer with the left slide animations instead of
        // the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages are created on demand. The page view itself is the key: isViewFromObject matches it by
     * identity and destroyItem removes it from the container.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        final ViewPagerPhotosActivity activity = ViewPagerPhotosActivity.this;
        FilmPicture[] pictures;

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            return createPage(view, position);
        }

        public PhotoPagerAdapter(FilmPicture[] pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.length;
        }

        /**
         * Each picture is requested twice: once straight into the view with the home options, and
         * once through loadImage with the product options, whose result goes to the listener
         * rather than to this view. The view is added to the container before it is returned, as
         * the pager expects of instantiateItem.
         */
        public View createPage(ViewGroup view, int position) {
            ZoomablePhotoView photoView = new ZoomablePhotoView(view.getContext());
            FilmPicture p = pictures[position];
            imageLoader.displayImage(p.getPictureUrl(), photoView, homeImageOptions);
            view.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            photoView.setOnPhotoTapListener(new ViewPagerPhotosTapListener(this));
            imageLoader.loadImage(p.getPictureUrl(), productImageOptions, new ViewPagerPhotosImageLoadListener(this));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    public class PhotoDownloadTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Resolved when the task is created. The folder is made on the first download if it is
         * absent.
         */
        File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ticketo");
        /**
         * Captured at construction, so a later change to currentPosition does not change which
         * picture this task saves.
         */
        final int position = currentPosition;

        @Override
        protected Boolean doInBackground(Void... params) {
            return downloadPicture(params);
        }

        @Override
        protected void onPostExecute(Boolean s) {
            showDownloadResult(s);
        }

        /**
         * Opens a connection with a 5 s connect timeout, then copies the stream in 1024-byte
         * chunks, writing only as many bytes as each read returned. Returns true only when the
         * whole copy finished. A malformed URL or any I/O error is logged and falls through to
         * false.
         */
        protected Boolean downloadPicture(Void... params) {
            InputStream is = null;
            OutputStream os = null;
            try {
                URL url = new URL(pictures[position].getPictureUrl());
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(5 * 1000);
                is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                if (!saveDir.exists()) {
                    saveDir.mkdir();
                }
                String fileName = pictures[position].getPictureUrl();
                String fileNameArray[] = fileName.split("/");
                // The file name is the last path segment of the URL: "a/b/pic.jpg" splits to [a,
                // b, pic.jpg] and gives "pic.jpg". A file with the same name in the folder is
                // overwritten.
                fileName = fileNameArray[fileNameArray.length - 1];

                os = new FileOutputStream(saveDir.getPath() + "/" + fileName);
                while ((bytesRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                os.close();
                is.close();
                return true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the streams on the failure paths too; on the success path they were
                // already closed before returning.
                closeQuietly(os);
                closeQuietly(is);
            }
            return false;
        }

        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs on the UI thread from onPostExecute. The name is derived exactly as in
         * downloadPicture, so the scanned path matches the written file. The directory broadcast
         * and the single-file scan both ask the gallery to index the new image.
         */
        protected void showDownloadResult(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveDir.getPath())));//通知图库更新
                String fileName = pictures[position].getPictureUrl();
                String fileNameArray[] = fileName.split("/");
                fileName = fileNameArray[fileNameArray.length - 1];
                MediaScannerConnection.scanFile(ViewPagerPhotosActivity.this, new String[]{
                        saveDir.getPath() + "/" + fileName}, null, null);
                Toast.makeText(getApplicationContext(), "保存图片成功/Ticketo/" + fileName, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
