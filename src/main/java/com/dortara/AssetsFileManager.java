/*
 * Loads bundled assets by path relative to the assets folder, as a decoded bitmap, a prepared
 * media player or a raw stream, with each helper catching every failure and returning null instead
 * of throwing, so callers must null-check the result.
 */
package com.dortara;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.InputStream;

public class AssetsFileManager {
	private static final String TAG = "AssetsFileManager";
	/**
	 * Returns null if the asset is missing or BitmapFactory cannot decode it.
	 */
	public static Bitmap getBitmapFromAsset(String filePath, Context context) {
		InputStream istr = null;
		Bitmap bitmap = null;
		try{
			istr = context.getAssets().open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		}
		catch (Exception e) {
		}
		return bitmap;
	}
	
	/**
	 * On any failure a player that was already created is released before null is returned;
	 * prepare() is synchronous, so a returned player can start at once.
	 */
	public static MediaPlayer getMediaPlayerFromAssets(String filePath, Context context) {
		MediaPlayer mp = null;
		try{
			AssetFileDescriptor afd = context.getAssets().openFd(filePath);		
			mp = new MediaPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mp.prepare();
		}
		catch (Exception e) {
			if (mp != null)
				mp.release();
			mp = null;
		}
		return mp;
	}
	
	/**
	 * The caller owns the returned stream and must close it.
	 */
	public static InputStream getFileIntputStream(String filePath, Context context) {
		InputStream is;
		try{
			is = context.getAssets().open(filePath);
		}
		catch (Exception e) {
			Log.e(TAG, "error in getFileIntputStream : " + e.getMessage());
			is = null;
		}
		return is;		
	}
}
