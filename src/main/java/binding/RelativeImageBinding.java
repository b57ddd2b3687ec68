/*
 * Binds an image and a RecyclerView under a RelativeLayout root, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
    public final ImageView image;
    public final RecyclerView list;
    public final RelativeLayout rootView;


    /**
     * image and list take their arguments, and rootView is the first argument, which getRoot
     * returns.
     */
    public RelativeImageBinding(RelativeLayout rootView, ImageView image, RecyclerView list, View closeButton) {
        this.rootView = rootView;
        this.image = image;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
