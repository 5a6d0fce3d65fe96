/*
 * Retrofit interface that declares every HTTP GET the app sends to its backend. Each method's path
 * is resolved against whatever base URL the Retrofit instance was built with. Most paths carry a
 * fixed dbname query taken from the name constant, and Retrofit appends the @Query arguments after
 * it. Listing methods take an offset for paging. The ad-related calls carry no dbname and send the
 * user id under the key uid rather than userid.
 */
package com.telvomex.santalivideo.service;

import com.telvomex.santalivideo.model.Ad;
import com.telvomex.santalivideo.model.Category;
import com.telvomex.santalivideo.model.Comment;
import com.telvomex.santalivideo.model.Favourite;
import com.telvomex.santalivideo.model.Setting;
import com.telvomex.santalivideo.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

/**
 * Interface fields are implicitly public static final, so this literal is a compile-time constant
 * and can be concatenated into annotation values; it duplicates Util.DB_NAME as a separate
 * literal, so the two must be changed together.
 */
String name = "spt_santali_songs";

@GET("getHomeVideos.php?dbname="+name)
Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid,
                                     @Query("offset") int offset,
                                     @Query("filter") String filter);

/**
 * Unlike the other video lookups, this one is deserialised into a single Favourite object, not a
 * list.
 */
@GET("getSuggestedVideos2.php?dbname="+name)
Call<Favourite> getSuggestedVideos(@Query("userid") String userid,
                                   @Query("videoid") String videoid,
                                   @Query("categoryid") int categoryid,
                                   @Query("package") String packageName);

@GET("getHomeVideosByCategoryId.php?dbname="+name)
Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset,
                                                 @Query("categoryid") int categoryid,
                                                 @Query("filter") String filter);

@GET("getHomeVideosBySubCategoryId.php?dbname="+name)
Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset,
                                                    @Query("subcategoryid") int subCategoryId,
                                                    @Query("filter") String filter);

/**
 * This endpoint and the next two send the app's package name along with the user id.
 */
@GET("getFavouriteVideos2.php?dbname="+name)
Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid, @Query("package") String packageName);

@GET("getHistoryVideos2.php?dbname="+name)
Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid,
                                        @Query("offset") int offset,
                                        @Query("package") String packageName);

@GET("setFavouriteVideo2.php?dbname="+name)
Call<Favourite> setFavouriteVideo(@Query("userid") String userid,
                                  @Query("videoid") String videoid,
                                  @Query("package") String packageName);

/**
 * The category id goes out as a String under the key catid, whereas the listing calls send an int
 * categoryid.
 */
@GET("insertUserVideo.php?dbname="+name)
Call<String> insertUserVideo(@Query("userid") String userid,
                             @Query("videoid") String videoid,
                             @Query("catid") String categoryid);

@GET("updateVideoError.php?dbname="+name)
Call<String> updateVideoError(@Query("reason") String reason,
                              @Query("videoid") String videoid,
                              @Query("userid") String userid);

@GET("getCategories.php?dbname="+name)
Call<ArrayList<Category>> getCategories();

@GET("getComments.php?dbname="+name)
Call<ArrayList<Comment>> getComments(@Query("userid") String userid, @Query("videoid") String videoid);

@GET("addComment.php?dbname="+name)
Call<String> addComment(@Query("userid") String userid, @Query("comment") String comment, @Query("videoid") String videoid);

/**
 * The body is read as a plain String, so the Retrofit instance needs a converter able to produce
 * String results.
 */
@GET("getUserId.php?dbname="+name)
Call<String> getUserId(@Query("deviceid") String deviceid);

@GET("getLatestVideos.php?dbname="+name)
Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

@GET("getHDVideos.php?dbname="+name)
Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

@GET("getTrendingVideos.php?dbname="+name)
Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

@GET("updateOnServerThatUserMadeAdFree.php?dbname="+name)
Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userid);

@GET("getSettings.php?dbname="+name)
Call<Setting> getSettings(@Query("userid") String userid, @Query("count") int count);

/**
 * The keyword travels in the URL query string and is URL-encoded by Retrofit.
 */
@GET("getSearchVideos.php?dbname="+name)
Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userid, @Query("keyword") String keyword, @Query("offset") int offset);

@GET("getNotificationVideo.php?dbname="+name)
Call<Video> getNotificationVideo(@Query("userid") String userid);

/**
 * No dbname is sent here or in the two calls below, and the user id goes out under uid.
 */
@GET("getAdsForVideoApp.php")
Call<Ad> getAds(@Query("uid") String userid, @Query("package") String packageName);

/**
 * Returns the raw OkHttp ResponseBody unparsed, and a ResponseBody must be closed after use or its
 * connection is not released.
 */
@GET("updateAdsSeen.php")
Call<ResponseBody> updateAdsSeen(@Query("uid") String userid, @Query("package") String packageName, @Query("adid") String adId);

@GET("updateBackAdsSeen.php")
Call<ResponseBody> updateBackAdsSeen(@Query("uid") String userid, @Query("package") String packageName, @Query("adid") String adId);

/**
 * The review text is sent as a GET query parameter, so its length is limited by the URL the server
 * accepts.
 */
@GET("saveReview.php?dbname="+name)
Call<String> saveReview(@Query("userid") String userid, @Query("review") String review);

}
