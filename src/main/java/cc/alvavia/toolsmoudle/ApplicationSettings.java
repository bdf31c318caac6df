/*
 * Keeps app-wide settings in one lazily created shared instance and also resolves cache
 * directories on disk. The scan method, user name and password are stored and read through an
 * SpUtil object that initSetting creates from a Context. Until initSetting runs, saves are ignored
 * and getters return "". The password is encrypted with RSAUtils before it is stored and decrypted
 * when read back. The cache directory lookup tries external storage first, falls back to internal
 * storage, and creates the directory when it is missing.
 */
package cc.alvavia.toolsmoudle;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cc.alvavia.toolsmoudle.encode.RSAUtils;

import java.io.File;

/*
*        描    述：总体配置读写类
* */
public class ApplicationSettings {
    /**
     * Set by saveScanMethod only when the save goes through; getScanMethod reads storage, not this
     * field.
     */
    public String ScanMethod;
    /**
     * Null until initSetting runs; every save and get checks it first.
     */
    private SpUtil mSPrefUtils;

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static ApplicationSettings instance;

    /**
     * SP 文件操作所需常量
     */
    private final String Scan_Method = "scanMethod";
    /**
     * Values saved earlier under this key are found again only while this string stays the same.
     */
    private final String USER_NAME = "phoneNum";
    private final String PSW = "psw";




    private ApplicationSettings() {
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized ApplicationSettings getInstance() {

        if (instance == null) {
            instance = new ApplicationSettings();
        }
        return instance;
    }

    /**
     * 初始化设置
     */
    public void initSetting(Context mContext) {
        //初始化配置
        LogUtils.d("MYINFO","软件设置初始化设置了");
        // Only the first call creates SpUtil; later calls with a different Context keep the first
        // one.
        if (mSPrefUtils == null) {
            LogUtils.d("MYINFO","初始化软件设置中的sputils");
            mSPrefUtils = new SpUtil(mContext);
        }

    }


    /**
     * SP操作
     * -------------------------------------------------------------------
     */
    public void saveScanMethod(String trainingMode){
        // Before initSetting the value is dropped silently and ScanMethod stays unchanged.
        if(mSPrefUtils != null) {
            mSPrefUtils.put(Scan_Method, trainingMode);
            this.ScanMethod = trainingMode;
            LogUtils.d("MYINFO","成功保存了一次扫描方式");
        }
    }

    public String getScanMethod() {
        if(mSPrefUtils != null) {
            // The read goes through the static SpUtil.get, and the instance check only gates it;
            // the cast expects a String to be stored.
            return (String) SpUtil.get(Scan_Method, "");
        }
        return "";
    }



    public String getPsw(){
        if(mSPrefUtils != null) {
            String temp =  (String) SpUtil.get(PSW, "");
            // An empty stored value means nothing was saved, so it is returned as "" without
            // calling decrypt.
            if(TextUtils.isEmpty(temp)){
                return "";
            }else {
                return RSAUtils.decrypt(temp);
            }

        }
        return "";
    }

    public void savePsw(String psw){
        if(mSPrefUtils != null) {
            // Only the encrypted form is stored; getPsw reverses it.
            mSPrefUtils.put(PSW, RSAUtils.encrypt(psw));
        }
    }

    public String getUserName(){
        if(mSPrefUtils != null) {
            return (String) SpUtil.get(USER_NAME, "");
        }
        return "";
    }

    public void saveUserName(String userName){
        if(mSPrefUtils != null) {
            mSPrefUtils.put(USER_NAME, userName);
        }
    }

/////////////////////////////////缓存目录/////////////////////////////////////////////////////////

    /**
     * Returns a directory on external storage device
     *
     * @param context
     *      The context use to retrieve the external storage directory
     * @param getSubFile
     *      The parent directory's name of cache file
     * @return The external cache directory or internal cache directory if the external storage
     * device is not available
     */
    public static File getCacheDirectory(Context context, String getSubFile) {
        // If external storage is not mounted, the external lookup returns null and the internal
        // directory is used instead.
        File cacheFile = getExternalCacheDirectory(context, getSubFile);
        if (null == cacheFile) {
            cacheFile = getInternalCacheDirectory(context, getSubFile);
        }
        if (null == cacheFile) {
            LogUtils.e("getCacheDirectory","getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        }else {
            if(!cacheFile.exists()){
                if(!cacheFile.mkdirs()){
                    LogUtils.e("getCacheDirectory","getCacheDirectory fail ,the reason is make directory fail !");
                }
            }
        }
        return cacheFile;
    }

    /**
     *返回外部储存文件
     */
    public static File getExternalCacheDirectory(Context mContext, String getSubFile) {
        File cacheFile;
        // When storage is not mounted, this returns null so that callers can fall back to internal
        // storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An empty name gives the external cache dir; any other name gives
            // getExternalFilesDir(name), which is under files rather than cache.
            if (TextUtils.isEmpty(getSubFile)) {
                cacheFile = mContext.getExternalCacheDir();// 外部缓存路径
            }else{
                cacheFile = mContext.getExternalFilesDir(getSubFile);
            }
            if (cacheFile == null) {
                // The path is built by hand, e.g. package com.x with sub "img" gives <external
                // root>/Android/data/com.x/cache/img.
                cacheFile = new File(Environment.getExternalStorageDirectory(), "Android/data/" + mContext.getPackageName() + "/cache/" + getSubFile);// 内置sd卡
            }
            if(null == cacheFile){
                LogUtils.e("getExternalDirectory","getExternalDirectory fail ,the reason is sdCard unknown exception !");
            }else {
                // A mkdirs failure is only logged, and the File is still returned.
                if (!cacheFile.exists()) {// 判断文件是否存在
                    if (!cacheFile.mkdirs()) {// 创建文件
                        LogUtils.e("getExternalDirectory","getExternalDirectory fail ,the reason is make directory fail !");
                    }
                }
            }
        } else {
            LogUtils.e("getExternalDirectory","getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
            return null;// 不存在sd卡
        }
        return cacheFile;// 返回路径目录
    }

    /**
     * 返回内部存储内存的文件
     * @param context
     *          The context of use to retrieve the internal storage directory
     * @param getSubFile
     *          The parent directory of cache file
     * @return The internal cache directory
     */
    public static File getInternalCacheDirectory(Context context, String getSubFile) {
        File internalCacheDir;
        // An empty name gives getCacheDir; "img" gives <filesDir>/img instead.
        if (TextUtils.isEmpty(getSubFile)) {
            internalCacheDir = context.getCacheDir();
        } else {
            internalCacheDir = new File(context.getFilesDir(), getSubFile);
        }
        if (!internalCacheDir.exists()) {// 判断文件是否存在
            if (!internalCacheDir.mkdirs()) {// 创建文件
                LogUtils.e("getInternalDirectory","getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return internalCacheDir;
    }

}
