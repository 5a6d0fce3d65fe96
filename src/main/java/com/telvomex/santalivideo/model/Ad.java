/*
 * Carries an ad's id, as decoded from the ad endpoint's reply.
 */
package com.telvomex.santalivideo.model;

public class Ad {
	public String id;
}
