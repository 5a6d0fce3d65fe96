/*
 * Builds Retrofit clients for the main API and the ad server, which both use the ApiService
 * interface and one shared OkHttp client.
 */
package com.telvomex.santalivideo.service;

import com.telvomex.santalivideo.util.Util;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

	/**
	 * Every client built here shares this, so all calls reuse one connection pool.
	 */
	private static final OkHttpClient HTTP = new OkHttpClient();

	/** The system property api.host, where set, stands for the server's host. */
	private static ApiService create(String baseUrl) {
		// The property is read on every call, so setting it affects clients built afterwards. When
		// it is unset, the base URL is used unchanged.
		String host = System.getProperty("api.host");
		if (host != null) {
			baseUrl = baseUrl.replace("https://videoapi.example", host);
		}
		// Retrofit tries converters in the order they are added. String replies such as a user id
		// or "ok" are read as plain text, and the rest go to Gson.
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(HTTP)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(ApiService.class);
	}

	public static ApiService getClient() {
		return create(Util.BASE_URL);
	}

	public static ApiService getAdClient() {
		return create(Util.BASE_URL_FOR_AD);
	}
}
