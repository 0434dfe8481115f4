/*
 * AsyncTask that runs DialogUtils.saveImage for the path given to its constructor on a background
 * thread, then shows a success or failure toast on the UI thread.
 */
package com.caltevex.ticketapp.fragment;

import android.os.AsyncTask;

import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.ToastUtil;

class SaveImageTask extends AsyncTask<String, Void, Boolean> {
    final MainActivity activity;
    final String imagePath;

    SaveImageTask(MainActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showSaveResult(result);
    }

    /**
     * The path comes from the constructor field, not from the execute arguments.
     */
    protected Boolean saveImage(String... params) {
        return DialogUtils.saveImage(activity, imagePath);
    }

    protected void showSaveResult(Boolean result) {
        // The Boolean from DialogUtils.saveImage is unboxed here: true shows the success toast and
        // false the failure toast.
        if (result) {
            ToastUtil.show("保存成功");
        } else {
            ToastUtil.show("保存失败");
        }

        super.onPostExecute(result);
    }
}
