/*
 * Shows one shared bottom sheet that sends a ShareData to a WeChat chat, the WeChat friend circle
 * or the system SMS composer. The instance and the ShareData live in static fields: show stores
 * the data and displays the singleton, and onClick later reads that stored data, so show must run
 * before any option is tapped. The constructor inflates the view, looks up the options, wires the
 * listeners and creates the WeChat API in that order, each step using the previous one. A WeChat
 * share loads the thumbnail asynchronously and sends from whichever load callback ends the load.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.wechat.WeChatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

public class ShareWayPopupWindow extends PopupWindow implements View.OnClickListener {

	private TextView tv_wechat, tv_friend_circle, tv_sms, tv_cancel;
	/**
	 * Created once on App.self and reused by every later call.
	 */
	private static ShareWayPopupWindow shareWayPopupWindow;
	/**
	 * Replaced on each show; every share path reads it.
	 */
	private static ShareData shareData;
	private View rootView;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;//支持分享朋友圈版本号

	private IWXAPI weChatApi;

	private ShareWayPopupWindow(Context context) {
		super(context);
		initRootView();
		findViews();
		addListener();
		initSharedTool();
	}

	/**
	 * Builds the window on App.self, so App.self must be non-null here; the Context overload and
	 * show fill it when it is null.
	 */
	public static ShareWayPopupWindow getInstance() {
		if (shareWayPopupWindow == null) {
			shareWayPopupWindow = new ShareWayPopupWindow(App.self);
		}
		return shareWayPopupWindow;
	}

	/**
	 * The context is stored only while App.self is null; once the instance exists, later calls
	 * return it unchanged.
	 */
	public static ShareWayPopupWindow getInstance(Context context) {
		if (App.self == null) {
			App.self = context;
		}
		if (shareWayPopupWindow == null) {
			shareWayPopupWindow = new ShareWayPopupWindow(App.self);
		}
		return shareWayPopupWindow;
	}

	/**
	 * @param parent
	 *            父窗口的view
	 */
	public static void show(Context context, View parent, ShareData data) {
		if (App.self == null) {
			App.self = context;
		}
		shareData = data;
		getInstance().showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
		try {
			// Writes PopupWindow's private mLayoutInScreen field by reflection; if the field is
			// missing or inaccessible, the stack trace is printed and the window keeps its
			// default.
			Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
			mLayoutInScreen.setAccessible(true);
			mLayoutInScreen.set(this, needFullScreen);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private void findViews() {
		tv_wechat = (TextView) rootView.findViewById(R.id.tv_wechat);
		tv_friend_circle = (TextView) rootView.findViewById(R.id.tv_friend_circle);
		tv_sms = (TextView) rootView.findViewById(R.id.tv_sms);
		tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
	}

	private void addListener() {
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Releases are compared with the top of the pop_share_way panel: with the panel
				// top at 1400, an ACTION_UP at y 800 dismisses and one at 1500 does not.
				int height = rootView.findViewById(R.id.pop_share_way).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch reaching the root is consumed, so backdrop taps never reach the
				// views below.
				return true;
			}
		});

		tv_wechat.setOnClickListener(this);
		tv_friend_circle.setOnClickListener(this);
		tv_sms.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initRootView() {
		rootView = View.inflate(App.self, R.layout.popup_share_way, null);
		setContentView(rootView);

		// 表示Pop的窗口扩充到全屏，忽略屏幕上方的状态栏
		fitPopupWindowOverStatusBar(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimFade);// 设置动画
		// 设置没有边框的背景,使填充模式生效
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wechat:
			// Each WeChat option dismisses the sheet whether it shared or only showed a toast.
			if (weChatApi.isWXAppInstalled()) {
				share2WeChat(false);
			} else {
				DisplayUtil.showToast("请检查微信是否已安装");
			}
			dismiss();
			break;
		case R.id.tv_friend_circle:
			if (weChatApi.isWXAppInstalled()) {
				if (isSupportFriendCircle()) {
					share2WeChat(true);
				} else {
					DisplayUtil.showToast("您的手机不支持分享到微信朋友圈");
				}
			} else {
				DisplayUtil.showToast("请检查微信是否已安装");
			}
			dismiss();
			break;
		case R.id.tv_sms:
			// When the SMS option is INVISIBLE, the click returns early and the sheet stays open.
			if (tv_sms.getVisibility() == View.INVISIBLE) {
				return;
			}
			sendSMS(shareData.getShareDesc() + " 下载地址：http://download.example/app");
			dismiss();
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
	}

	private void initSharedTool() {
		// The app id is registered with the new API before any sendReq in shareImg.
		weChatApi = WXAPIFactory.createWXAPI(App.self, "YOUR_WECHAT_APP_ID", false);
		weChatApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void share2WeChat(final boolean isFriendCircle) {
		final int imgRes;
		// The fallback image is chosen now because the load callbacks run later.
		if (shareData.isQrCode()) {
			imgRes = R.mipmap.ic_we_chat_share;
		} else {
			imgRes = R.mipmap.ic_logo;
		}
		String imageUrl = shareData.getImageUrl();
		// The image is requested at 100x100. Completion shares the loaded bitmap, and failure or
		// cancellation shares the bundled image, so each ended load sends one request.
		ImageLoader.getInstance().loadImage(imageUrl, new ImageSize(100, 100), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				byte[] bytes = getByteArrByResImg(imgRes);
				shareImg(bytes, isFriendCircle);
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				byte[] bytes = WeChatUtil.bmpToByteArray(bitmap, true);
				shareImg(bytes, isFriendCircle);
			}

			@Override
			public void onLoadingCancelled(String s, View view) {
				byte[] bytes = getByteArrByResImg(imgRes);
				shareImg(bytes, isFriendCircle);
			}
		});


	}

	private byte[] getByteArrByResImg(int imgRes) {
		Bitmap bitmap = BitmapFactory.decodeResource(App.self.getResources(), imgRes);
		// The bundled image is scaled to 150x150, and the decoded original is recycled before the
		// scaled copy is converted.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		bitmap.recycle();
		return WeChatUtil.bmpToByteArray(thumbBmp, true);
	}

	private void shareImg(byte[] bytes, boolean isFrientCircle) {
		//创建一个WXWebpageObject对象
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		localWXWebpageObject.webpageUrl = shareData.getShareURL();
		//用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage mediaMessage = new WXMediaMessage(localWXWebpageObject);
		mediaMessage.title = shareData.getShareTitle();
		mediaMessage.description = shareData.getShareDesc();
		if (isFrientCircle) {
			// Friend-circle shares swap in the separate friend-circle title but keep the
			// description.
			mediaMessage.title = shareData.getShareFriendCircleTitle();
		}
		mediaMessage.thumbData = bytes;
		//构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = mediaMessage;
		// The scene decides where WeChat posts the message: the timeline for the friend circle, a
		// chat session otherwise.
		req.scene = isFrientCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// 调用api接口发送数据到微信
		weChatApi.sendReq(req);
	}

	private String buildTransaction(String type) {
		// The type is followed by the current millisecond count, so shares in different
		// milliseconds get distinct strings; a null type gives the bare count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 判断是否支持微信好友圈
	 */
	private boolean isSupportFriendCircle() {
		// The friend circle is offered only when the installed WeChat reports a supported API
		// level at or above TIMELINE_SUPPORTED_VERSION.
		int wxSdkVersion = weChatApi.getWXAppSupportAPI();
		if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
			return true;
		}
		return false;
	}

	/**
	 * 调用系统发短信
	 *
	 */
	private void sendSMS(String SmsContent) {
		// smsto: with no number opens the composer without a recipient, and the body goes in the
		// sms_body extra.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", SmsContent);
		App.self.startActivity(intent);
	}

	/**
	 * 设置短信控件是否显示
	 *
	 */
	public void setSMSWayVisibility(int visibility) {
		// Setting INVISIBLE also makes onClick ignore the SMS option.
		tv_sms.setVisibility(visibility);
	}
}
