package io.leocad.webcachedimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the WebCachedImageView library's cache: images by url and size, in memory and in
 * the app's cache folder. The mode is a sum of flags, 1 for memory and 2 for disk, so 3 keeps
 * both.
 */
public class CacheManager {

	private static final int MODE_MEMORY = 1;
	private static final int MODE_DISK = 2;

	private static CacheManager instance;

	private final Context context;
	private final int cacheMode;
	private final LruCache<String, Bitmap> memoryCache;
	private final File diskDir;

	private CacheManager(Context context, int cacheMode, float memoryPercent) {
		this.context = context;
		this.cacheMode = cacheMode;
		// The memory cache takes the given percent of the heap, counted in bytes.
		int maxBytes = (int) (Runtime.getRuntime().maxMemory() / 100 * memoryPercent);
		memoryCache = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		diskDir = new File(context.getCacheDir(), "webcachedimageview");
	}

	/**
	 * One cache for the application the context belongs to.
	 */
	public static synchronized CacheManager getInstance(Context context, int cacheMode,
			float memoryPercent) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new CacheManager(app, cacheMode, memoryPercent);
		}
		return instance;
	}

	private static String key(String url, int width, int height) {
		return url + "@" + width + "x" + height;
	}

	private File diskFile(String url, int width, int height) {
		return new File(diskDir, Integer.toHexString(key(url, width, height).hashCode()) + ".png");
	}

	public Bitmap getCachedOnMemory(String url, int width, int height) {
		if ((cacheMode & MODE_MEMORY) == 0)
			return null;
		return memoryCache.get(key(url, width, height));
	}

	public Bitmap getCachedOnDisk(String url, int width, int height) {
		File file = diskFile(url, width, height);
		if ((cacheMode & MODE_DISK) == 0 || !file.exists())
			return null;
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void cacheOnMemory(String url, Bitmap bitmap, int width, int height) {
		if ((cacheMode & MODE_MEMORY) != 0)
			memoryCache.put(key(url, width, height), bitmap);
	}

	public void cacheOnDisk(String url, Bitmap bitmap, int width, int height) {
		if ((cacheMode & MODE_DISK) == 0)
			return;
		diskDir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(diskFile(url, width, height))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// An image that can't be written is fetched again next time.
		}
	}

}
