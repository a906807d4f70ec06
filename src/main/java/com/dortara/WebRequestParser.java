/*
 * Downloads content from URLs with a 10-second connect timeout and turns it into a drawable, a
 * text reader, a string or a list of matched substrings. fetch opens the connection and returns
 * its content object, and the other downloaders cast that object to an InputStream. Most public
 * methods log or swallow errors and return null instead of throwing; fetchURL passes them to the
 * caller.
 */
package com.dortara;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class WebRequestParser {

	private static final String TAG = "WebRequestParser";

	private static final int CONNECTION_TIMEOUT = 10000;

	/**
	 * Download Image
	 */
	public Drawable ImageOperations(String imageAddress) {
		Drawable d = null;
		try {
			// If the content object is not an InputStream, the cast fails and the last catch logs
			// it.
			InputStream is = (InputStream) this.fetch(imageAddress);
			try {
				d = BitmapDrawable.createFromStream(is, "src");
			} finally {
				is.close();
			}
		} catch (MalformedURLException e) {
			Log.e(TAG, "error while downloading image : " + imageAddress + " "
					+ e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, "error while downloading image : " + imageAddress + " "
					+ e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "error while downloading image : " + imageAddress + " "
					+ e.getMessage());
		}

		// null when the download or decoding failed.
		return d;
	}

	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		URLConnection conn = url.openConnection();
		conn.setConnectTimeout(CONNECTION_TIMEOUT);
		// The returned object's type depends on the content type the connection reports, which is
		// why callers must cast it.
		Object content = conn.getContent();
		conn.getContentLength();
		
		return content;
	}

	public Reader fetchURL(String address) throws MalformedURLException, IOException{
		// Used when there is no Content-Type header or it names no charset.
		String charset = "ISO-8859-1";

		URL url = new URL(address);
		URLConnection conn = url.openConnection();
        conn.setConnectTimeout(CONNECTION_TIMEOUT);

		String contentType = conn.getContentType();
		// For "text/html; charset=UTF-8" the index points at "charset=", and adding its 8
		// characters leaves "UTF-8" as the charset.
		int index = contentType == null ? -1 : contentType.indexOf("charset=");

		if ( index != -1 )
			charset = contentType.substring(index + 8);

		InputStream input = new BufferedInputStream(conn.getInputStream());
		// The caller owns this reader and must close it to release the stream.
		return new InputStreamReader(input, charset);
	}

	public String fetchDataAsText(String address){
		String result = null;
		try{
		// Any failure, including a failed cast, leaves result null.
		InputStream is = (InputStream)fetch(address);
		result = convertStreamToString(is);
		}catch(Exception ex){
		}
		return result;
	}

	/**
	 * Fetch elements from web. any elements that found will return in string
	 * array.
	 */
	public String[] findData(String address, String[] elements)  {
		String[] result = null;
		try {
			ArrayList<String> foundedElements = new ArrayList<String>();

			InputStream is = (InputStream) fetch(address);
			String htmlAsString = convertStreamToString(is);

			// Matching is a plain case-sensitive substring test against the whole page, and found
			// elements keep their input order.
			for (int i = 0; i < elements.length; i++) {
				try {
					if (htmlAsString.indexOf(elements[i]) != -1)
						foundedElements.add(elements[i]);
				} catch (Exception ex) {
				}
			}
			// An empty array means nothing matched; null means the fetch failed.
			result = foundedElements.toArray(new String[0]);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String convertStreamToString(InputStream is) {
		String line = "";
		StringBuilder total = new StringBuilder();

		// Bytes are decoded with the platform default charset, not the one the server declares.
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		try {
			while ((line = rd.readLine()) != null) {
				// Every line, including the last, ends with "\n", so original line endings are
				// normalized.
				total.append(line + "\n");
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return total.toString();

	}

	/**
	 * Checks if is a valid url.
	 * 
	 * @param URL1
	 *            a url
	 * @return true if a valid url
	 */
	public static boolean isValidUrl(String URL1) {
		boolean valid = false;

		try {
			// Only the URL constructor's parsing is checked; no connection is made.
			new URL(URL1);
			valid = true;
		} catch (MalformedURLException e) {
		}
		return valid;
	}

}
