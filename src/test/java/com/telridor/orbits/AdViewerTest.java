/*
 * Drives AdViewer with the main menu's real views against a local HTTP server started for each
 * test. The server answers /ads.txt with whatever the config field holds when the request arrives,
 * answers every other path from a file under stubs/ads, and counts requests per path. The tests
 * then check what the views show and what lands in shared preferences. Timing is driven by idling
 * the main looper, and Poll.until waits for work done off the main thread.
 */
package com.telridor.orbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.format.Time;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdViewerTest {

	/** The colours of the stand-in server's ad0.png, ad1.png and ad2.png */
	private static final int[] AD_COLORS = { Color.rgb(229, 57, 53), Color.rgb(67, 160, 71),
			Color.rgb(30, 136, 229) };

	private HttpServer server;
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
	private String base;
	private String config;

	private Activity activity;
	private View initialView;
	private FlipImageView flipImageView;
	private AdViewer adViewer;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// A ConcurrentHashMap, because the server's handler runs on its own thread while the
			// test thread reads the counts.
			hits.merge(path, 1, Integer::sum);
			// For example, /ad1.png is served from stubs/ads/ad1.png. The config text is read at
			// request time, so a test can replace it before calling Start.
			byte[] body = path.equals("/ads.txt") ? config.getBytes()
					: Files.readAllBytes(Paths.get("stubs/ads" + path));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		config = "";
		for (int i = 0; i < 3; i++)
			config += "market://details?id=com.example.ad" + i + "," + base + "/ad" + i + ".png\n";

		// The main menu's views, given to AdViewer as MainActivity gives them
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.activity_main);
		initialView = activity.findViewById(R.id.button_more_games);
		flipImageView = activity.findViewById(R.id.adImageView);
		adViewer = new AdViewer(activity, initialView, flipImageView, base + "/ads.txt");
	}

	@After
	public void tearDown() {
		adViewer.Stop();
		server.stop(0);
	}

	/**
	 * Paths that were never requested count as 0.
	 */
	private int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	/**
	 * The preferences named after the package, where the tests read and seed numAd, day and the
	 * numbered config lines.
	 */
	private SharedPreferences prefs() {
		return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * The three ad images are told apart by colour: the top-left pixel must match AD_COLORS at the
	 * given index, and the image view must have replaced the initial view.
	 */
	private void assertShows(int ad) {
		assertEquals(View.VISIBLE, flipImageView.getVisibility());
		assertEquals(View.GONE, initialView.getVisibility());
		BitmapDrawable shown = (BitmapDrawable) flipImageView.getDrawable();
		assertEquals(AD_COLORS[ad], shown.getBitmap().getPixel(0, 0));
	}

	private void idleFiveSeconds() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/**
	 * After one config download, numAd is 3 and the last image is cached at 200x200 in memory and
	 * on disk. The ads then show five seconds apart, 0, 1, 2, after which the initial view returns
	 * for one step before ad 0 shows again. A click opens ad 0's link.
	 */
	@Test
	public void downloadsTheConfigAndTurnsThroughTheAds() throws Exception {
		adViewer.Start();
		Poll.until(() -> flipImageView.getVisibility() == View.VISIBLE);
		assertEquals(1, hits("/ads.txt"));
		assertEquals(3, prefs().getInt("numAd", 0));
		String image = base + "/ad2.png";
		assertNotNull(adViewer.mCacheMgr.getCachedOnMemory(image, 200, 200));
		assertNotNull(adViewer.mCacheMgr.getCachedOnDisk(image, 200, 200));

		for (int ad = 0; ad < 3; ad++) {
			assertShows(ad);
			idleFiveSeconds();
		}
		assertEquals(View.VISIBLE, initialView.getVisibility());
		assertEquals(View.GONE, flipImageView.getVisibility());
		idleFiveSeconds();
		assertShows(0);

		flipImageView.performClick();
		assertEquals("market://details?id=com.example.ad0",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void configSavedTodayIsUsedWithoutDownload() throws Exception {
		Time now = new Time();
		now.setToNow();
		// Seeds the day-of-month, the count and the lines under the keys "0", "1" and "2", so
		// Start finds a config dated today.
		SharedPreferences.Editor editor = prefs().edit().putInt("day", now.monthDay).putInt("numAd", 3);
		String[] lines = config.split("\n");
		for (int i = 0; i < 3; i++)
			editor.putString("" + i, lines[i]);
		editor.commit();

		adViewer.Start();
		Poll.until(() -> flipImageView.getVisibility() == View.VISIBLE);
		assertShows(0);
		assertEquals(0, hits("/ads.txt"));
	}

	/**
	 * A line that splits into three comma parts is still counted in numAd, yet no image is fetched
	 * and the initial view stays up.
	 */
	@Test
	public void lineOfOtherThanTwoPartsStartsNoDownload() throws Exception {
		config = "market://details?id=com.example.ad0," + base + "/ad0.png,extra\n";
		adViewer.Start();
		Poll.until(() -> prefs().getInt("numAd", 0) == 1);
		assertEquals(0, hits("/ad0.png"));
		assertEquals(View.VISIBLE, initialView.getVisibility());
		assertEquals(View.GONE, flipImageView.getVisibility());
	}

	@Test
	public void clickWithoutNetworkShowsToast() {
		// With no active network, Utils.haveNetworkConnection returns false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		adViewer.Start();
		// The click shows the no-connection toast, opens nothing and starts no download.
		initialView.performClick();
		assertEquals(activity.getString(R.string.no_internet_connection),
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, hits("/ads.txt"));
	}

}
