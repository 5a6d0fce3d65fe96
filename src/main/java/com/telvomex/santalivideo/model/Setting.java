/*
 * Server settings: the YouTube API key and whether ads should show.
 */
package com.telvomex.santalivideo.model;

public class Setting {
	public String youtubeApi;
	public boolean adsVisibility;
}
