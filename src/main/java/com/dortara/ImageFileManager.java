/*
 * Saves and reads PNG images by name in the external storage root directory, each stored as the
 * name plus .PNG. The constructor records whether storage is mounted read-write or read-only and
 * keeps the directory path only when storage is available. saveImageToSDCard writes on a new
 * thread and returns at once, while saveImage writes on the caller's thread; both delete any old
 * file first. Every failure is logged rather than thrown.
 */
package com.dortara;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageFileManager {

	final private static String TAG = "ImageFileManager";
	private static ImageFileManager imageFileManager;
	
	private String mExtStorageDirectory;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	private final static String IMAGE_EXTENSION = ".PNG";
	
	public ImageFileManager(Context ctx) {
		String state = Environment.getExternalStorageState();

		// Mounted means read-write; a read-only mount is readable only; any other state leaves
		// both flags false and the directory null.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageWriteable = true;
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageWriteable = false;
			mExternalStorageAvailable = false;
		}

		if(mExternalStorageAvailable) {
			mExtStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
			
		}
	}
	
	/**
	 * Built on the first call and reused, so storage state is checked only then.
	 */
	public static ImageFileManager getInstance(Context ctx) {
		if(imageFileManager == null)
			imageFileManager = new ImageFileManager(ctx);
		
		return imageFileManager;
	}
	
	public void saveImageToSDCard(final String image_name, 
								  final Drawable d) {
		new Thread(new Runnable() {			
			@Override
			public void run() {
				deleteImageFromSDCard(image_name);
				// With a null directory, File treats the name alone as a path relative to the
				// working directory.
				File file = new File(mExtStorageDirectory, image_name + IMAGE_EXTENSION);
				try {				
				     // Only a BitmapDrawable can be saved; any other Drawable throws here and the
				     // failure is only logged.
				     Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				     OutputStream outStream = new FileOutputStream(file);
				     try {
					     // PNG is lossless, so the quality value of 100 does not change the
					     // output.
					     bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					     outStream.flush();
				     } finally {
					     outStream.close();
				     }
				}catch(Exception e){Log.e(TAG , "saving image " + image_name + "faild : " + e.getMessage());}
			}
		}).start();
	}
	
	public void saveImage(final String image_name, 
			  final Drawable d) {
		deleteImageFromSDCard(image_name);
		File file = new File(mExtStorageDirectory, image_name + IMAGE_EXTENSION);
		try {				
		     Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
		     OutputStream outStream = new FileOutputStream(file);
		     try {
			     bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			     outStream.flush();
		     } finally {
			     outStream.close();
		     }
		}catch(Exception e){Log.e(TAG, "saving image " + image_name + "faild : " + e.getMessage());}		
	}
	
	private void deleteImageFromSDCard(String image_name) {
		try{
			File file = new File(mExtStorageDirectory, image_name + IMAGE_EXTENSION);		
			// delete returns false for a missing file, which is ignored.
			file.delete();
		}catch(Exception e){Log.e(TAG , "deleting image " + image_name + "faild :" + e.getMessage());}
	}
	
	public Bitmap readImageFromSDCard(String image_name) {
		Bitmap bitmap = null;
		try{
			// A null directory makes the StringBuilder constructor throw, so unavailable storage
			// returns null; a missing file also gives null from decodeFile.
			StringBuilder imagePath = new StringBuilder(mExtStorageDirectory); 
			imagePath.append(File.separator).append(image_name).append(IMAGE_EXTENSION);
		 	bitmap = BitmapFactory.decodeFile(imagePath.toString());
		}catch(Exception e){Log.e(TAG , "reading image " + image_name + "faild :" + e.getMessage());}
		return bitmap;
	}
}
