/*
 * Callback contract for switching to an indexed default screen or to favourites.
 */
package com.telvomex.santalivideo.navigation;

public interface NavigationManager {
    public void defaultFragment(int index, boolean toMainActivity);
    public void favouriteFragment();
}
