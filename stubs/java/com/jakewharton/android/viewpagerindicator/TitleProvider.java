/*
 * Stand-in for the page indicator library's title interface, which no registry serves: a pager
 * adapter gives the indicator each page's title through it.
 */
package com.jakewharton.android.viewpagerindicator;

public interface TitleProvider {
	String getTitle(int position);
}
