package com.fentedex.doctor.zlg.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentedex.common.CommonApplication;
import com.dallavan.examplet.doctorlibrary.net.NetClient;
import com.fentedex.common.ProjectConfig;
import com.fentedex.doctor.zlg.cloudroom.net.CloudNetClient;
import com.fentedex.doctor.zlg.cloudroom.net.CloudRecipeNet;
import com.fentedex.doctor.zlg.base.ActivityLifecycle;
import com.fentedex.doctor.zlg.modules.common.HttpLogActivity;
import com.fentedex.doctor.zlg.utils.ShakeUtils;
import com.fentedex.doctor.zlg.utils.net.RecipeNet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;

/**
 * The older version's application: the program's one Application (AppApplication) extends it, so
 * its statics answer and {@code (App) getApplication()} holds.
 */
public class App extends CommonApplication {
    public static Context self;
    public static String mLatitude;
    public static String mLongitude;
    public static boolean isAppForeground;

    private String rongKey;
    private int user2Id;

    @Override
    public void onCreate() {
        self = this;
        // The program's start (CommonApplication, AppApplication) runs first: the settings the
        // calls below read are registered there.
        super.onCreate();
        // Pictures are fetched the way the calls go (OkHttpUtils), so an address that the calls are
        // pointed at serves the pictures too.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                return OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(imageUri).build()).execute().body().byteStream();
            }
        }).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        // The HTTP log screen opens on a shake, in debug builds only.
        ShakeUtils.getInstance().init(this, ProjectConfig.isDebug());
        ShakeUtils.getInstance().setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake(Activity activity) {
                activity.startActivity(new Intent(activity, HttpLogActivity.class));
            }
        });
        // The prescription screens reach the server through these.
        NetClient.get().init(new RecipeNet());
        CloudNetClient.get().init(new CloudRecipeNet());
        // The picture screens (avatar, papers) pick and crop through GalleryFinal.
        GalleryFinal.init(new CoreConfig.Builder(this, null, null).build());
    }

    public String getRongKey() {
        return rongKey;
    }

    public void setRongKey(String rongKey) {
        this.rongKey = rongKey;
    }

    public int getUser2Id() {
        return user2Id;
    }

    public void setUser2Id(int user2Id) {
        this.user2Id = user2Id;
    }
}
