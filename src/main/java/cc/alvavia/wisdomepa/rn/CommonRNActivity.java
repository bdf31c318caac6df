/*
 * Hosts one React Native component from a bundle file: the component name, bundle path and version
 * come from the launching Intent and are returned from the three getter overrides. On each resume
 * it finishes itself when the stored "hasLogin" flag is false. Otherwise it registers itself and
 * its component with LauncherAppUtils, and it unregisters both in onDestroy.
 */
package cc.alvavia.wisdomepa.rn;

import android.os.Bundle;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.rn.preloadreact.PreLoadReactActivity;
import cc.alvavia.wisdomepa.util.LauncherAppUtils;

import javax.annotation.Nullable;

public class CommonRNActivity extends PreLoadReactActivity {

    public String componentName;
    public String path;
    public String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the base
        // class calls the getters during its own onCreate.
        componentName = getIntent().getStringExtra("componentName");
        path = getIntent().getStringExtra("path");
        version = getIntent().getStringExtra("version");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WisdomEpaApplication.getInstance().setActivity(this);
        // The login check runs on every resume, not only at creation, so a logout made elsewhere
        // closes this screen when it returns to the foreground.
        if (!(boolean)SPrefUtils.get(this, "hasLogin", false)) {
            finish();
        }else{
            LauncherAppUtils.addActivity(this);
            LauncherAppUtils.addComponent(componentName);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The application's current-activity reference is cleared unconditionally, even if another
        // activity set it after this one resumed.
        WisdomEpaApplication.getInstance().setActivity(null);
        LauncherAppUtils.removeActivityByKill(this);
        LauncherAppUtils.removeComponent(componentName);
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return componentName;
    }

    @Override
    protected String getJSBundleFile() {
        return path;
    }

    @Nullable
    @Override
    protected String getJSBundleVersion() {
        return version;
    }
}
