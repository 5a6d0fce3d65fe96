/*
 * A video's id and title, as decoded from the server's JSON lists.
 */
package com.telvomex.santalivideo.model;

public class Video {
	public String id;
	public String title;
}
