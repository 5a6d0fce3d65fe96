/*
 * One comment on a video: the posting user's id and its text.
 */
package com.telvomex.santalivideo.model;

public class Comment {
	public String userid;
	public String comment;
}
