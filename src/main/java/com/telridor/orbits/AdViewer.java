/*
 * Rotates a list of downloaded ad images in a FlipImageView, alternating with a fixed initial
 * view, and opens an ad's market link when it is tapped. Start shows the initial view, then either
 * downloads the config lines from configUrl (when the stored day differs from today) or reloads
 * the saved lines from SharedPreferences. ApplyConfigs starts one BitmapWorkerTask per
 * "marketPath,imagePath" line. Each task gets its bitmap from the memory cache, the disk cache or
 * a sampled HTTP decode, and adds an AdInfo. Once every line has produced an AdInfo, a Handler
 * starts UpdateTimeTask. That task reposts itself, showing each ad for adDuration and then the
 * initial view for initialViewDuration, until Stop removes it.
 */
package com.telridor.orbits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import io.leocad.webcachedimageview.CacheManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdViewer {

	/**
	 * Both durations are milliseconds passed to Handler.postDelayed.
	 */
	private int initialViewDuration = 5000;
	private int adDuration = 5000;

	/**
	 * Raw config lines, each expected as "marketPath,imagePath". They come either from the
	 * download or from loadConfigs.
	 */
	private ArrayList<String> adConfigs;
	/**
	 * Index in adInfos of the next ad to show. UpdateTimeTask advances it and sets it back to 0
	 * after the last ad.
	 */
	private int currentAdIndex = 0;
	private String packageName;
	private String configUrl;

	private View initialView;
	private FlipImageView flipImageView;
	/**
	 * Filled on the UI thread in the order the image tasks finish, which can differ from the order
	 * of the config lines.
	 */
	private Vector<AdInfo> adInfos;

	public CacheManager mCacheMgr;
	private Activity activity;

	/**
	 * Stays null until all images have loaded, which is why Stop checks it.
	 */
	private Handler mHandler;
	/**
	 * With two ads the cycle is: index 0 shows ad 0 and becomes 1; index 1 shows ad 1 and becomes
	 * 2; index 2 equals the size, so the initial view shows and the index returns to 0.
	 */
	private Runnable UpdateTimeTask = new Runnable() {

		public void run() {
			if (currentAdIndex == adInfos.size()) {

				ShowInitialView();
				currentAdIndex = 0;
				mHandler.postDelayed(UpdateTimeTask, initialViewDuration);

			} else {

				ShowFlippedImageView();
				currentAdIndex++;
				mHandler.postDelayed(UpdateTimeTask, adDuration);

			}
		}
	};

	public AdViewer(Activity activity, View initView,
			FlipImageView flipImageView, String url) {

		this.activity = activity;
		this.initialView = initView;
		this.flipImageView = flipImageView;
		// The package name is used as the SharedPreferences file name for the saved config and the
		// update day.
		this.packageName = activity.getPackageName();
		this.configUrl = url;

		adInfos = new Vector<AdInfo>();

	}

	public void Start() {
		try {

			initialView.setVisibility(View.VISIBLE);
			flipImageView.setVisibility(View.GONE);

			initialView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ShowApp("https://play.google.com/store/apps/developer?id=Sample+Studio");

				}
			});

			// Must exist before ApplyConfigs runs, because every BitmapWorkerTask receives this
			// instance as its first argument.
			mCacheMgr = CacheManager.getInstance(activity, 3, 12.5f);

			// The config is downloaded at most once per day of the month. Without a network
			// connection on that path nothing is loaded and the rotation never starts.
			if (isUpdatedRecently() == false) {

				if (Utils.haveNetworkConnection(activity)) {
					new DownloadConfigTask().execute(configUrl);
				}

			} else {

				Log.d("REKLAM", "Resimler guncel....");

				// loadConfigs always leaves adConfigs non-null, possibly empty.
				loadConfigs();

				if (adConfigs != null) {
					ApplyConfigs();
				}

			}

		} catch (Exception e) {

		}

	}

	/**
	 * Display the initial view (imageview).
	 */
	private void ShowInitialView() {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				flipImageView.setVisibility(View.GONE);
				// Both faces are cleared, so returning to the initial view drops the previous ad
				// images from the flip view.
				flipImageView.setDrawable(null);
				flipImageView.setFlippedDrawable(null);
				initialView.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Display the other views(imageview).
	 */
	private void ShowFlippedImageView() {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// UpdateTimeTask runs on the main thread, so runOnUiThread runs this body at once,
				// and it reads currentAdIndex before the increment that follows the call.
				final AdInfo adInfo = adInfos.get(currentAdIndex);

				// The new image goes on the face opposite the current flip state, and toggleFlip
				// below turns to that face.
				if (flipImageView.isFlipped()) {
					flipImageView.setDrawable(adInfo.GetDrawable());
				} else {
					flipImageView.setFlippedDrawable(adInfo.GetDrawable());
				}

				// The listener captures this adInfo, so a tap opens the ad that is on screen until
				// the next ad replaces the listener.
				flipImageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						ShowApp(adInfo.GetMarketPath());

					}
				});

				flipImageView.toggleFlip();

				initialView.setVisibility(View.GONE);
				flipImageView.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Stops ad
	 */
	public void Stop() {
		// Only removes the pending reposts; views keep whatever they currently show.
		if (mHandler != null)
			mHandler.removeCallbacks(UpdateTimeTask);
	}

	/**
	 * Launch the related application on google play or other market places.
	 */
	private void ShowApp(String marketPath) {
		if (Utils.haveNetworkConnection(activity))
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(marketPath)));
		else {
			Toast.makeText(activity, R.string.no_internet_connection,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Check whether the ad config was updated today.
	 * 
	 * @return true if the stored update day equals the current day of month.
	 */

	private boolean isUpdatedRecently() {

		// Only the day of the month is compared, so a save on the 5th also counts as current on
		// the 5th of a later month. The default 0 never matches a real day, so the first run
		// downloads.
		SharedPreferences prefs = activity.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);

		Time now = new Time();
		now.setToNow();

		int updateDay = prefs.getInt("day", 0);

		return updateDay == now.monthDay;

	}

	/**
	 * Save related ad configurations (text) to the shared preferences.
	 */
	private void saveConfigs() {

		SharedPreferences prefs = activity.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);

		// The count is stored under "numAd" and each line under its index as key ("0", "1", ...),
		// committed one by one. loadConfigs reads back the same layout.
		prefs.edit().putInt("numAd", adConfigs.size()).commit();

		for (int i = 0; i < adConfigs.size(); i++) {

			prefs.edit().putString("" + i, adConfigs.get(i)).commit();

		}

	}

	/**
	 * Load ad configurations from shared preferences.
	 */
	private void loadConfigs() {
		SharedPreferences prefs = activity.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);

		int numAd = prefs.getInt("numAd", 0);

		// Lines are appended, not replaced, so calling this again on a filled list repeats
		// entries.
		if (adConfigs == null)
			adConfigs = new ArrayList<String>();

		for (int i = 0; i < numAd; i++) {

			adConfigs.add(prefs.getString("" + i, ""));

		}

	}

	/**
	 * Update ad configuration modified time in shared preferences with current
	 * time.
	 */
	private void setUpdateTime() {

		SharedPreferences prefs = activity.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);

		Time now = new Time();
		now.setToNow();
		int updateDay = now.monthDay;

		prefs.edit().putInt("day", updateDay).commit();

	}

	/**
	 * Set the imageview bitmaps.
	 */
	private void ApplyConfigs() {

		// Runs only with a network connection, even when the images may already be cached.
		if (adConfigs.size() == 0
				|| Utils.haveNetworkConnection(activity) == false)
			return;

		for (String config : adConfigs) {

			// Lines that do not split into exactly two fields are skipped, e.g. "a,b,c". Such a
			// line also keeps adInfos from ever matching adConfigs.size(), so the rotation then
			// never starts.
			String[] items = config.split(",");

			// adString = "marketpath,imagepath"
			if (items.length == 2) {

				String marketPath = items[0];
				String imgPath = items[1];

				BitmapWorkerTask task = new BitmapWorkerTask(imgPath,
						marketPath);

				// The arguments are read in this order in doInBackground; 200x200 is the size used
				// for the cache keys and for sampling.
				task.execute(mCacheMgr, 200, 200);

			}

		}

	}

	/**
	 * Download the ad configurations from config url.
	 */
	private class DownloadConfigTask extends
			AsyncTask<String, Void, ArrayList<String>> {

		/**
		 * Collects every line of the response. On any error it returns the lines read so far,
		 * possibly none, and never null.
		 */
		protected ArrayList<String> doInBackground(String... urls) {
			String urlString = urls[0];
			String result = "";
			ArrayList<String> strings = new ArrayList<String>();
			BufferedReader in = null;

			try {
				URL url = new URL(urlString);
				in = new BufferedReader(new InputStreamReader(
						url.openStream()));
				while ((result = in.readLine()) != null) {

					strings.add(result);

				}
				in.close();

			} catch (MalformedURLException e) {

			} catch (IOException e) {

			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			return strings;
		}

		/**
		 * Runs on the UI thread. Because the result is never null, even an empty list is saved and
		 * dated for today; ApplyConfigs then returns at once.
		 */
		protected void onPostExecute(ArrayList<String> result) {

			Log.d("REKLAM", "Resimler download edildi.");

			adConfigs = result;

			if (adConfigs != null) {

				saveConfigs();
				setUpdateTime();
				ApplyConfigs();

			}
		}
	}

	/**
	 * Download bitmap (image) for background thread execution.
	 */
	private class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {

		public String url;
		public String appUrl;

		public BitmapWorkerTask(String imageUrl, String appUrl) {

			this.url = imageUrl;
			this.appUrl = appUrl;

		}

		/**
		 * Builds a new HTTP client for each request; the caller must close the returned stream.
		 */
		private InputStream fetchStream(String urlString)
				throws IllegalStateException, IOException {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(urlString);
			HttpResponse response;
			response = httpclient.execute(httpget);
			return response.getEntity().getContent();
		}

		/**
		 * Fetches the URL twice: first only to read the image bounds, then, since that first
		 * stream is used up, again to decode at the chosen sample size. Any failure yields null.
		 */
		private Bitmap decodeSampledBitmapFromUrl(String url, int reqWidth,
				int reqHeight) throws IOException {
			InputStream inStream = null;

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Bitmap result = null;
			try {
				inStream = fetchStream(url);
				BitmapFactory.decodeStream(inStream, null, options);
				inStream.close();

				// Calculate inSampleSize
				options.inSampleSize = calculateInSampleSize(options, reqWidth,
						reqHeight);

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;
				inStream = fetchStream(url);
				result = BitmapFactory.decodeStream(inStream, null, options);
				inStream.close();
			} catch (Exception e) {
				result = null;
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
				}
			}

			return result;
		}

		/**
		 * Example: an 800x600 image with a 200x200 request gives round(600/200)=3 and
		 * round(800/200)=4, and the smaller value 3 is used. Images no larger than the request
		 * keep 1.
		 */
		private int calculateInSampleSize(BitmapFactory.Options options,
				int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqHeight || width > reqWidth) {
				final int halfHeight = Math.round((float) height / reqHeight);
				final int halfWidth = Math.round((float) width / reqWidth);
				// Choose the smallest ratio as inSampleSize value
				inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
			}

			return inSampleSize;
		}

		@Override
		protected Bitmap doInBackground(Object... args) {
			CacheManager mgr = (CacheManager) args[0];
			int reqWidth = (Integer) args[1];
			int reqHeight = (Integer) args[2];

			// Checks the memory cache, then the disk cache, then the network; a downloaded bitmap
			// is stored in both caches.
			Bitmap bitmap = mgr.getCachedOnMemory(url, reqWidth, reqHeight);

			if (bitmap == null) {
				bitmap = mgr.getCachedOnDisk(url, reqWidth, reqHeight);

				if (bitmap == null) {
					try {
						bitmap = decodeSampledBitmapFromUrl(url, reqWidth,
								reqHeight);
					} catch (IOException e) {
						Log.e("AdViewer", "Can't download image at " + url, e);
					}
					if (bitmap != null) {
						mgr.cacheOnMemory(url, bitmap, reqWidth, reqHeight);
						mgr.cacheOnDisk(url, bitmap, reqWidth, reqHeight);
					}
				}
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap value) {
			Bitmap bitmap = value;

			// A cancelled task adds nothing, so the count check below cannot pass for it.
			if (isCancelled()) {
				bitmap = null;
			}

			if (bitmap != null) {

				Drawable img = new BitmapDrawable(activity.getResources(),
						bitmap);
				adInfos.add(new AdInfo(appUrl, img));

				// Starts the rotation only when the number of loaded ads equals the number of
				// config lines.
				if (adInfos.size() == adConfigs.size() && adInfos.size() > 0) {

					currentAdIndex = 0;

					// Created here on the UI thread, so UpdateTimeTask and its reposts all run on
					// the main thread.
					mHandler = new Handler();
					mHandler.removeCallbacks(UpdateTimeTask);
					mHandler.postDelayed(UpdateTimeTask, 0);

				}

			}

		}

	}

	/**
	 * Ad item entry for caching & display
	 */
	private class AdInfo {

		/**
		 * Pairs an ad's market link with its decoded image for display and tap handling.
		 */
		private String marketPath;
		private Drawable drawable;

		public AdInfo(String marketPath, Drawable drawable) {

			this.marketPath = marketPath;
			this.drawable = drawable;

		}

		public String GetMarketPath() {
			return marketPath;

		}

		public Drawable GetDrawable() {
			return drawable;
		}

	}

}
