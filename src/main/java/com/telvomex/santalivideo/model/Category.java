/*
 * Id and display name of one video category from the server.
 */
package com.telvomex.santalivideo.model;

public class Category {
	public int id;
	public String name;
}
