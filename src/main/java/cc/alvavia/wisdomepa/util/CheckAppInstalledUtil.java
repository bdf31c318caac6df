/*
 * Decides whether a package is installed by running the shell package manager's list of
 * third-party packages and looking for an exact name match.
 */
package cc.alvavia.wisdomepa.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheckAppInstalledUtil {

    /* pm list package -3 */
    public static boolean isInstalled(String packageName) {
        try {
            Process process = Runtime.getRuntime().exec("pm list package -3");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // 去掉行首的 "package:"
                    String installedPackageName = line.substring(8);
                    // Only an exact match counts, so com.a does not match com.ab; an IOException,
                    // or reaching the end of the list, gives false.
                    if (packageName.equals(installedPackageName)) {
                        return true;
                    }
                }
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            System.out.println("MainActivity.runCommand,e=" + e);
        }
        return false;
    }
}
