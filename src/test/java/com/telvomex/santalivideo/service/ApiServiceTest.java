/*
 * Runs each ApiService call against a live server and checks the answers against its fixed
 * five-video catalog. Calls run synchronously through the body helper. Tests that change server
 * state use their own user ids, so their results don't depend on each other.
 */
package com.telvomex.santalivideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvomex.santalivideo.model.Comment;
import com.telvomex.santalivideo.model.Favourite;
import com.telvomex.santalivideo.model.Setting;
import com.telvomex.santalivideo.model.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/** Against the stand-in server, which mvn test starts; in the app's host. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

	/**
	 * Both clients share the ApiService interface but use different base URLs; only the ad calls
	 * use the second one.
	 */
	private final ApiService api = ApiClient.getClient();
	private final ApiService ads = ApiClient.getAdClient();

	/**
	 * Runs the call synchronously and returns the decoded body, which Retrofit leaves null for a
	 * non-2xx reply.
	 */
	private static <T> T body(Call<T> call) throws IOException {
		return call.execute().body();
	}

	private static List<String> ids(List<Video> videos) {
		List<String> ids = new ArrayList<>();
		for (Video video : videos) {
			ids.add(video.id);
		}
		return ids;
	}

	@Test
	public void registrationGivesEachDeviceItsOwnId() throws IOException {
		String first = body(api.getUserId("device-a"));
		assertEquals(first, body(api.getUserId("device-a")));
		assertNotEquals(first, body(api.getUserId("device-b")));
	}

	@Test
	public void videoLists() throws IOException {
		List<Video> home = body(api.getHomeVideos("u1", 0, ""));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), ids(home));
		assertEquals("Karam Song", home.get(0).title);
		// The int is an offset, not a page number: 2 skips the first two of the five videos and
		// leaves 3, 4 and 5.
		assertEquals(Arrays.asList("3", "4", "5"), ids(body(api.getHomeVideos("u1", 2, ""))));
		assertEquals(Arrays.asList("2", "4"), ids(body(api.getHomeVideosByCategoryId(0, 2, ""))));
		assertEquals(Arrays.asList("1", "5"), ids(body(api.getHomeVideosBySubCategoryId(0, 11, ""))));
		// Latest returns the same five videos newest first, the reverse of the home order.
		assertEquals(Arrays.asList("5", "4", "3", "2", "1"), ids(body(api.getLatestVideos(0, ""))));
		assertEquals(Arrays.asList("1", "4", "5"), ids(body(api.getHDVideos(0))));
		// Matching ignores case: the uppercase query SONG still finds video 1, titled Karam Song.
		assertEquals(Arrays.asList("1", "3", "5"), ids(body(api.getSearchVideos("u1", "SONG", 0))));
		assertEquals("Dance", body(api.getCategories()).get(1).name);
	}

	@Test
	public void favouritesToggleAndShowInSuggestions() throws IOException {
		// Each call toggles the favourite. Video 4 becomes a favourite, then the second call
		// removes it, which leaves only video 3.
		assertTrue(body(api.setFavouriteVideo("fav", "3", "pkg")).favourite);
		assertTrue(body(api.setFavouriteVideo("fav", "4", "pkg")).favourite);
		assertFalse(body(api.setFavouriteVideo("fav", "4", "pkg")).favourite);
		assertEquals(Arrays.asList("3"), ids(body(api.getFavouriteVideos("fav", "pkg"))));
		Favourite suggested = body(api.getSuggestedVideos("fav", "3", 1, "pkg"));
		// The flag reports on video 3, the video asked about, which is still a favourite.
		assertTrue(suggested.favourite);
		assertEquals(Arrays.asList("1", "5"), ids(suggested.videos));
	}

	@Test
	public void watchesReachHistoryAndTrending() throws IOException {
		// Video 2 is watched twice and video 3 six times, with video 3 watched last.
		for (String videoId : new String[] {"2", "3", "2", "3", "3", "3", "3", "3"}) {
			body(api.insertUserVideo("watcher", videoId, "1"));
		}
		// History lists each video once, most recent first. Trending ranks video 3 first, with six
		// watches to video 2's two.
		assertEquals(Arrays.asList("3", "2"), ids(body(api.getHistoryVideos("watcher", 0, "pkg"))));
		assertEquals("3", body(api.getTrendingVideos(0, "")).get(0).id);
	}

	@Test
	public void commentsListedOldestFirstPerVideo() throws IOException {
		body(api.addComment("c1", "first", "2"));
		body(api.addComment("c2", "second", "2"));
		body(api.addComment("c1", "other", "1"));
		// Both comments on video 2 come back, from either user, while c1's comment on video 1 does
		// not. c2's later comment is second, so the oldest comes first.
		List<Comment> comments = body(api.getComments("c1", "2"));
		assertEquals(2, comments.size());
		assertEquals("c2", comments.get(1).userid);
		assertEquals("second", comments.get(1).comment);
	}

	@Test
	public void settingsTurnAdsOffOnceTheUserIsAdFree() throws IOException {
		Setting setting = body(api.getSettings("adfree", 1));
		assertEquals("catalog-youtube-key", setting.youtubeApi);
		assertTrue(setting.adsVisibility);
		body(api.updateOnServerThatUserMadeAdFree("adfree"));
		// Marking the user ad-free turns adsVisibility off on the next settings fetch.
		assertFalse(body(api.getSettings("adfree", 1)).adsVisibility);
	}

	@Test
	public void adsSeenAreNotShownAgain() throws IOException {
		assertEquals("a1", body(ads.getAds("viewer", "pkg")).id);
		// An ad reported seen through either call is skipped afterwards. The body is closed
		// because its content is never read.
		body(ads.updateAdsSeen("viewer", "pkg", "a1")).close();
		assertEquals("a2", body(ads.getAds("viewer", "pkg")).id);
		body(ads.updateBackAdsSeen("viewer", "pkg", "a2")).close();
		// Once both ads are seen none is left, so the body decodes as null.
		assertNull(body(ads.getAds("viewer", "pkg")));
	}

	@Test
	public void reportsAreAnswered() throws IOException {
		// Both reports are answered with a plain string, read by the scalars converter.
		assertEquals("ok", body(api.updateVideoError("does not play", "2", "reporter")));
		assertEquals("ok", body(api.saveReview("reporter", "good songs")));
	}
}
