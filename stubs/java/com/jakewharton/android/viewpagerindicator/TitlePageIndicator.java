/*
 * Small working replacement for the page indicator library's title indicator, which no registry
 * serves: a strip above a ViewPager that draws the current page's title, taken from the adapter's
 * TitleProvider, and follows page changes, passing each one on to the listener set on it.
 */
package com.jakewharton.android.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private int current;

	public TitlePageIndicator(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
		setBackgroundColor(Color.DKGRAY);
	}

	/**
	 * The library's indicator throws IllegalStateException when the pager has no adapter or an
	 * adapter that is not a TitleProvider; this stub accepts any pager and then draws nothing.
	 */
	public void setViewPager(ViewPager view) {
		pager = view;
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	/* The current page's title, or null without a pager or a TitleProvider adapter. */
	private String getCurrentTitle() {
		if (pager == null || !(pager.getAdapter() instanceof TitleProvider)) {
			return null;
		}
		return ((TitleProvider) pager.getAdapter()).getTitle(current);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (paint.getFontSpacing() * 2);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the current title is drawn, whereas the library's indicator also draws the
		// neighbouring titles.
		String title = getCurrentTitle();
		if (title != null) {
			float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(title, getWidth() / 2f, baseline, paint);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
