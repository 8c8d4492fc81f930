/*
 * Builds Universal Image Loader display-option sets for the app. Each variant downsamples by an
 * integer factor and decodes as RGB_565. The variants differ only in caching, placeholder drawable
 * and rounded-corner display.
 */
package com.fentedex.doctor.zlg.utils.imageload;

import android.graphics.Bitmap;

import com.fentedex.doctor.zlg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImgOptionsUtil {

	/**
	 * 默认设置
	 */
	public static DisplayImageOptions getDefaultOpt() {
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
		// at the cost of the alpha channel.
		return new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
	}
	
	/**
	 * 默认设置，带占位图（为0时使用默认头像）
	 */
	public static DisplayImageOptions getDefaultOpt(int defaultImg) {
		// Zero means no resource was given, so ic_doc_default is used for the loading, empty-URI
		// and failure images alike.
		if(defaultImg == 0)
			defaultImg = R.drawable.ic_doc_default;
		return new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg)
				.showImageOnLoading(defaultImg)
				.build();
	}
	
	/**
	 * 不缓存设置
	 */
	public static DisplayImageOptions getNoCacheOpt() {
		// No cacheInMemory or cacheOnDisk call is made, so the builder defaults apply and both
		// caches stay off.
		return new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
	
	/**
	 * 默认圆角
	 */
	public static DisplayImageOptions getCirclOpt(int defaultImg) {
		if(defaultImg == 0)
			defaultImg = R.drawable.ic_doc_default;
		// RoundedBitmapDisplayer(200) uses a 200-pixel corner radius, so an image up to about 400
		// px across is drawn fully round, while larger ones only get rounded corners.
		return new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg)
				.showImageOnLoading(defaultImg)
				.displayer(new RoundedBitmapDisplayer(200))
				.build();
	}


	
}
