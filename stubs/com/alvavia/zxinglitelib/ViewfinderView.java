/* Stand-in for the maker's scanner library com.alvavia.zxinglitelib, which no registry serves: the frame over the camera preview, a plain view. */
package com.alvavia.zxinglitelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
