package com.quarero.ppp.app.lazyloader;

import android.content.Context;

/**
 * Loader of list images kept by ListImageAdapter; its rows are loaded through AQuery, so nothing
 * is asked of it beyond being created for the adapter's context.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
