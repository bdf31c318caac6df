/*
 * Application entry point that also hosts React Native. It keeps a static reference to itself and
 * sets up ApplicationSettings, the shared OkGo client (15 s connect, 30 s read timeout) and Fresco
 * at startup. It gives the React host the app's own package and stores a ticket string and the
 * current React screen set by other code.
 */
package cc.alvavia.wisdomepa.App;

import android.app.Activity;
import android.app.Application;

import cc.alvavia.toolsmoudle.ApplicationSettings;
import cc.alvavia.wisdomepa.rn.WisdomEpaReactPackage;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.lzy.okgo.OkGo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WisdomEpaApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate; getInstance returns null before the application is created.
     */
    private static WisdomEpaApplication instance;
    private String ticket;
    /**
     * 当前显示的RN界面
     */
    private Activity activity;

    /**
     * Created once per application; getPackages contributes only WisdomEpaReactPackage to the
     * React instance.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new WisdomEpaReactPackage());
        }
    };

    public static WisdomEpaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so code run during the initialisation below can
        // already reach getInstance.
        instance = this;
        ApplicationSettings.getInstance().initSetting(this);
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
        Fresco.initialize(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
