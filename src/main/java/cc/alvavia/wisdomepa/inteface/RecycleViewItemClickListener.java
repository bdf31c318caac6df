/*
 * Callback contract for a list item click, passing the clicked view and its name.
 */
package cc.alvavia.wisdomepa.inteface;

import android.view.View;

public interface RecycleViewItemClickListener {
    void onItemClick(View view, String name);
}
