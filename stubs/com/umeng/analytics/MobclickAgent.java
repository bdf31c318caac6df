/* Stand-in for the Umeng analytics agent (com.umeng), which no registry here serves: contacts nothing. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
