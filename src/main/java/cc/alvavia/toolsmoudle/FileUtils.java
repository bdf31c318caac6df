/*
 * Writes a byte array into a named file under a given directory when external storage is mounted,
 * and shows a toast otherwise. It also builds an android.resource URI string from a resource id.
 */
package cc.alvavia.toolsmoudle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
*        描    述：文件操作类
* */
public class FileUtils {
    public static void saveBitmap(String imagePath, String fileName, byte[] fileData, Context mContext){
        LogUtils.d("The imagePath:"+imagePath);
        // When storage is not mounted, nothing is written.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file  = null;
            FileOutputStream fileOutputStream = null;
            try {
                file = new File(imagePath);
                if (!file.exists()){
                    // mkdir creates only the last directory level, so the parent of imagePath must
                    // already exist.
                    file.mkdir();
                }
                // For example, "/sdcard/pics" and "a.jpg" give "/sdcard/pics/a.jpg".
                // FileOutputStream replaces any existing file at that path.
                String path =imagePath + "/" + fileName;
                fileOutputStream = new FileOutputStream (path);
                fileOutputStream.write(fileData);
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                // The stream is closed in finally so that it is released even when the write
                // throws.
                try {
                    if(fileOutputStream != null){
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }else {
            Toast.makeText(mContext,"请检查SD卡是否可用",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * @param id 资源id
     * @return 获取资源文件的Uri地址
     */
    public static String getResourcesUri(Activity activity, int id) {
        Resources resources = activity.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
    }

}
