/*
 * Clips the picture on a background thread, then on the UI thread hands the bitmap to the user
 * center, reports RESULT_OK and closes the clipping screen.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.os.AsyncTask;

class ClipPictureTask extends AsyncTask<String, Void, String>{		
		protected String clipImage(String... params) {
			// The clipped bitmap travels through the activity field, since the background step
			// returns null.
			activity.clipBitmap = activity.clipImageLayout.clip();
			return null;
		}

		protected void onClipDone(String result) {
			super.onPostExecute(result);
			UserCenterActivity.getInstance().setHeadBitmap(activity.clipBitmap);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}

		@Override
		protected String doInBackground(String... params) {
			return clipImage(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onClipDone(result);
		}
		
		
		final ClipPictureActivity activity;
		
		ClipPictureTask(ClipPictureActivity activity){
			this.activity = activity;
		}
		
	}
