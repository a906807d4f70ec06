/*
 * Fits an image inside a layout by scaling both sides with one factor, so the aspect ratio is
 * kept. A shared single instance holds the default display of the first Activity passed to init.
 */
package com.dortara;

import android.app.Activity;
import android.view.Display;
import android.widget.ImageView;

public class ScreenFiter {
	private static ScreenFiter SF=null;
	private static Display display=null;
	private ScreenFiter(Activity act)
	{
		display=act.getWindowManager().getDefaultDisplay();
	}
	public static ScreenFiter init(Activity act)
	{
		// Only the first call builds the instance and reads the display; later calls return it and
		// ignore their Activity.
		if (SF==null)
			SF=new ScreenFiter(act);
		return SF;
	}
	
	public void scaleImage(int image_width, int image_height, int layout_width, int layout_height, ImageView img)
	{
	}
	
	public int[] getViewdimensions(int image_width, int image_height, int layout_width, int layout_height)
	{
		int [] new_dim=new int[2];
		
		double	height_scale_factor=((double)(layout_height))/image_height;
		double	width_scale_factor=((double)(layout_width))/image_width;
		
		// The larger factor wins, so the result covers the layout and may overflow it: a 100x200
		// image in a 300x300 layout gives factors 1.5 and 3.0, so the result is 300x600.
		double	scale_factor=height_scale_factor>=width_scale_factor?height_scale_factor:width_scale_factor;
		
		new_dim[0]=(int) (image_width*scale_factor);
		new_dim[1]=(int) (image_height*scale_factor);
		
		return new_dim;
	}

}
