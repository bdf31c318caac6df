/*
 * Reads an asset file into one string and caches the text of the most recently read file only.
 */
package cc.alvavia.wisdomepa.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取assets文件夹下资源文件的类
 */

public class AssetsUtil {
    private static  String iconStr;
    //iconStr 所读的文件名
    private static String iconFile;

    public static String getFromAssets(Context context, String fileName) {
        // A cache hit needs both non-empty cached text and the same file name, so an empty file is
        // read again on every call.
        if (!TextUtils.isEmpty(iconStr) && fileName.equals(iconFile)) {
            return iconStr;
        }
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String result = "";
            // readLine drops line breaks, so a file with lines a and b comes back as ab.
            while ((line = bufReader.readLine()) != null)
                result += line;
            iconStr = result;
            iconFile = fileName;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any read failure the result is null and the previous cache is left as it was.
        return null;
    }
}
