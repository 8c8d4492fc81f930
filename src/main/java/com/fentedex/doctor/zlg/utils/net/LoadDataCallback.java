/*
 * Base network callback. Subclasses must implement the single-argument success and failure
 * methods; the requestId overloads drop the id and delegate to them by default, and the start,
 * finally and finish hooks do nothing unless overridden.
 */
package com.fentedex.doctor.zlg.utils.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadDataCallback {

	public void onNetStart(){};

	public abstract void onLoadSuccess(JSONObject object) throws JSONException;

	public void onLoadSuccess(JSONObject object, int requestId) throws JSONException {
		onLoadSuccess(object);}

	public abstract void onLoadFailure(String errMsg);

	public void onLoadFailure(String errMsg, int requestId){ onLoadFailure(errMsg); }

	public void onFinallyCall() {}

	public void onFinallyCall(int requestId){ onFinallyCall();}

	public void onNetFinshed(){};

}
