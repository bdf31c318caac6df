/*
 * Shows a loading screen with an app name, icon and looping animation while a worker thread
 * fetches a versioned zip of a React Native bundle, unpacks it under external storage and starts
 * CommonRNActivity with the component name, version and bundle path. initView reads the intent
 * extras into fields, and loadSmallProgram later uses those fields. onWindowFocusChanged starts
 * the animation, and each exit path stops it. Any failure on the worker thread becomes a toast and
 * a finish on the UI thread.
 */
package cc.alvavia.wisdomepa.rn.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.alvavia.wisdomepa.App.WisdomEpaApplication;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.global.bean.SmallProgramBean;
import cc.alvavia.wisdomepa.rn.CommonRNActivity;
import cc.alvavia.wisdomepa.util.HttpUtil;

import com.alibaba.fastjson.JSONObject;
import com.facebook.common.internal.ByteStreams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LoadRNActivity extends BaseNetworkActivity  implements DefaultHardwareBackBtnHandler , HttpCallBack {

    @BindView(R.id.iv_app_icon)
    SimpleDraweeView ivAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    /**
     * appName names the per-app folders under both the archive and runtime paths, so two apps with
     * the same name share those folders.
     */
    private String appName,bundleName,fileUrl,md5;

    private int version = 0;
    AnimationDrawable animationDrawable;
    /**
     * Archives are stored as app/<appName>/<version>.android.zip and unpacked into
     * runtime/<appName>/<version>/, both under one folder on external storage.
     */
    private static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().toString()
            + File.separator + "cc.alvavia.wisdomepa";
    private static final String APP_BUNDLE_PATH = APP_ROOT_PATH + File.separator + "app";
    private static final String APP_RUNTIME_PATH = APP_ROOT_PATH + File.separator + "runtime";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set by downloadFile: the Content-Length reported by the connection (-1 when the server gives
     * none) and the running count of bytes written.
     */
    int fileSize;
    int downLoadFileSize;
    public static Map<String,String> rnGlobalParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_rn);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        WisdomEpaApplication.getInstance().setActivity(this);
        doInit(savedInstanceState);
    }

    @Override
    protected void initView() {
        appName = getIntent().getStringExtra("RN_APP_NAME");
         bundleName = getIntent().getStringExtra("RN_APP_BUNDLENAME");
        fileUrl = getIntent().getStringExtra("RN_APP_FILEURL");
        // A missing extra leaves version at 0, which loadSmallProgram treats as incomplete info
        // and fails on.
        version = getIntent().getIntExtra("RN_APP_VERSION",0);
        // A fixed fallback means componentName passed on is never empty, so the bundleName part of
        // the later check never fails.
        if (TextUtils.isEmpty(bundleName)) {
            bundleName = "TestSmallApp";
        }
        tvAppName.setText(appName == null ? "示例移动中台" : appName);
        ivAppIcon.setActualImageResource(R.mipmap.ic_launcher);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable keeps running until it is stopped or onDestroy runs, so it is
                // stopped here too; the worker checks isFinishing before it launches anything.
                finish();
                if (animationDrawable != null){
                    animationDrawable.stop();
                }
            }
        });
    }

    /**
     * Runs on every focus change and each time loads and restarts the drawable, so the field holds
     * the drawable now shown. The field first becomes non-null here, which is why other code
     * checks it for null.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ivAnim.setImageResource(R.drawable.loading_anim);
        animationDrawable = (AnimationDrawable) ivAnim.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
         // Starts the worker straight from the intent extras; OnSuccessCallBack can start the same
         // worker again.
         loadSmallProgram();
    }


    private void loadLocalSmallApp(){
        Intent intent = new Intent();
        intent.setClass(this, CommonRNActivity.class);
        intent.putExtra("componentName", "TestSmallApp");
        intent.putExtra("version", "100");
        intent.putExtra("path", new File("/storage/emulated/0/cc.alvavia.wisdomepa.base/runtime/环保小程序/100/AndroidBundle/index.android.bundle").getPath());
        if (animationDrawable != null){
            animationDrawable.stop();
        }
        startActivity(intent);
        finish();
    }

    private void loadSmallApp(){
        HashMap<String, String> params = new HashMap<>();
        params.put("ticket", WisdomEpaApplication.getInstance().getTicket());
        params.put("keyWords","TestSmallApp");
        HttpUtil.post(0x00,"http://192.168.252.12:8089/api/mock/trueExam.do?id=161882931400712000006",params,this ,this);
    }



    /**
     * Does the whole load off the UI thread: it checks the extras, prepares both folders,
     * downloads unless the archive is verified, extracts every file entry and then launches the RN
     * screen. Any exception, including the one for missing info, is caught and reported.
     */
    private void loadSmallProgram() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (version == 0 || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(fileUrl)) {
                        throw new IllegalArgumentException("小程序信息不全");
                    }
                    // Example: appName "Demo" and version 3 give <root>/app/Demo/3.android.zip and
                    // the runtime folder <root>/runtime/Demo/3/.
                    String fileName = APP_BUNDLE_PATH + File.separator + appName + File.separator + version + ".android.zip";
                    File zipFile = new File(fileName);
                    File zipDir = zipFile.getParentFile();
                    if (zipDir != null && !zipDir.exists()) {
                        zipDir.mkdirs();
                    }
                    String decompressDir = APP_RUNTIME_PATH + File.separator + appName
                            + File.separator + version + File.separator;
                    File decompressFile = new File(decompressDir);
                    if (!decompressFile.exists()) {
                        decompressFile.mkdirs();
                    }

                    boolean verified = false;
                    if (zipFile.exists()) {
                        // 已有的压缩包只在与 md5 一致时使用, 否则重新下载
                        verified = md5 != null && md5.equalsIgnoreCase(getFileMD5(zipFile));
                    }else{
                        // With no archive on disk, files left over from an earlier unpack of this
                        // version are removed. The folder itself goes too, but extraction
                        // recreates parent folders for each entry.
                        deleteFolder(decompressFile);
                    }

                    if (!verified) {
                        downloadFile(fileUrl, zipFile);
                    }

                    ZipFile zFile = new ZipFile(zipFile);
                    Enumeration<? extends ZipEntry> entries = zFile.entries();
                    // The trailing separator makes the prefix check exact: runtime/Demo/30/x does
                    // not match runtime/Demo/3/.
                    String decompressRoot = decompressFile.getCanonicalPath() + File.separator;
                    while (entries.hasMoreElements()) {
                        ZipEntry zipEntry = entries.nextElement();
                        // Directory entries are skipped because each file creates its own parent
                        // folders below.
                        if (zipEntry.isDirectory()) {
                            continue;
                        }
                        File targetFile = new File(decompressFile, zipEntry.getName());
                        // skip entries that would land outside the target directory
                        if (!targetFile.getCanonicalPath().startsWith(decompressRoot)) {
                            continue;
                        }
                        if (!targetFile.getParentFile().exists()) { // 若还没创建
                            targetFile.getParentFile().mkdirs();
                        }
                        try (InputStream inputStream = zFile.getInputStream(zipEntry);
                             FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                            ByteStreams.copy(inputStream, outputStream);
                        }
                    }
                    zFile.close();
                    // The path assumes the archive holds the bundle at
                    // AndroidBundle/index.android.bundle.
                    String bundlePath = decompressDir + "AndroidBundle" + File.separator + "index.android.bundle";
                    Intent intent = new Intent();
                    intent.putExtra("componentName", bundleName);
                    // CommonRNActivity reads the version as a String
                    intent.putExtra("version", String.valueOf(version));
                    intent.putExtra("path", bundlePath);
                    if (animationDrawable != null){
                        animationDrawable.stop();
                    }
                    intent.setClass(LoadRNActivity.this, CommonRNActivity.class);
                    // 下载期间已返回时不再打开小程序
                    if (!isFinishing()) {
                        startActivity(intent);
                    }
                    // finish runs whether or not the RN screen was started, so this screen never
                    // stays behind it.
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    // Toast and finish must run on the UI thread, hence the hop from the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoadRNActivity.this,"小程序加载出错",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Deletes depth-first, children before the folder, because File.delete fails on a non-empty
     * directory. A plain file passed in is deleted directly, and failed deletes are ignored.
     */
    private void deleteFolder(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFolder(file);
                } else {
                    file.delete();
                }
            }
        }
        folder.delete();
    }

    /**
     * Feeds the file into an MD5 digest in 1 KB chunks and returns 32 lowercase hex characters. It
     * returns null when the path is not a regular file or reading fails.
     */
    private String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // BigInteger drops leading zeros, so %032x pads them back: a digest whose first byte is
        // 0x00 would otherwise print only 30 digits.
        return String.format("%032x", bigInt);
    }

    /**
     * Overwrites saveFile with the whole body at fileUrl. An IOException while reading or writing
     * deletes the partial file and is rethrown, so the caller reports it.
     */
    private void downloadFile(String fileUrl, File saveFile) throws IOException{
        URL url = new URL(fileUrl);
        URLConnection urlConnection = url.openConnection();
        fileSize = urlConnection.getContentLength();
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        downLoadFileSize = 0;
        try (InputStream inputStream = urlConnection.getInputStream();
             OutputStream outputStream = new FileOutputStream(saveFile)) {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                downLoadFileSize += bytesRead;
            }
        } catch (IOException e) {
            // 下载中断时不留下不完整的压缩包
            saveFile.delete();
            throw e;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after stopping makes the null checks elsewhere skip it.
        if (animationDrawable != null){
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * React Native calls this when it does not handle back itself; it goes straight to the
     * Activity default.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the response to a request posted with this activity as callback. An empty body, or a
     * parsed SmallProgramBean with no data entries, shows the error toast and finishes. Otherwise
     * it starts loadSmallProgram, which still works from the intent extras, not from the response.
     */
    @Override
    public void OnSuccessCallBack(int resultCode, Object resultMsg) {
        if (resultMsg == null || TextUtils.isEmpty(resultMsg.toString())){
            Toast.makeText(LoadRNActivity.this,"小程序加载出错",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        SmallProgramBean result = JSONObject.parseObject(resultMsg.toString(),SmallProgramBean.class);
        if (result.getDataList() == null || result.getDataList().isEmpty()){
            Toast.makeText(LoadRNActivity.this,"小程序加载出错",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadSmallProgram();
    }
}
