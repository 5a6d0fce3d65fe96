/*
 * Whether the asked-about video is a favourite, plus a list of videos.
 */
package com.telvomex.santalivideo.model;

import java.util.ArrayList;

public class Favourite {
	public boolean favourite;
	public ArrayList<Video> videos;
}
