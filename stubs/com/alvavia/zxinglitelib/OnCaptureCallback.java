/* Stand-in for the maker's scanner library com.alvavia.zxinglitelib, which no registry serves: hears each decoded code; true means the app handled it. */
package com.alvavia.zxinglitelib;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
