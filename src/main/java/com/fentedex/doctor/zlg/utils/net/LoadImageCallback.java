/*
 * Receives either the decoded Bitmap or an error message from an image load.
 */
package com.fentedex.doctor.zlg.utils.net;

import android.graphics.Bitmap;

public interface LoadImageCallback {

	void onLoadFailure(String errMsg);
 
	void onLoadSuccess(Bitmap bitmap);

}
