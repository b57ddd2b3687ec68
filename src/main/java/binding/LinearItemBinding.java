package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

/**
 * Binds an image, a list and three text views under a LinearLayout root.
 */
public final class LinearItemBinding implements ViewBinding {
    public final AppCompatImageView image;
    public final RecyclerView list;
    public final LinearLayout rootView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;


    /**
     * firstText, secondText and thirdText come from title, descText and dateText respectively.
     */
    public LinearItemBinding(LinearLayout rootView2, AppCompatImageView image2, RecyclerView list2, AppCompatTextView title, AppCompatTextView catText, AppCompatTextView descText, AppCompatTextView dateText) {
        this.rootView = rootView2;
        this.image = image2;
        this.list = list2;
        this.firstText = title;
        this.secondText = descText;
        this.thirdText = dateText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds getRoot() where it is
     * needed. The inflated root must be a LinearLayout for the final cast to succeed.
     */
    public static LinearItemBinding inflate(LayoutInflater inflater) {
        View appBarLayout = inflater.inflate(2131558520, null, false);
        // id of the view looked up last, reported if it is missing
        int id = 2131362147;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findRequiredView(appBarLayout, 2131362147);
        if (imageView != null) {
            id = 2131362341;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findRequiredView(appBarLayout, 2131362341);
            if (recyclerView != null) {
                id = 2131362530;
                AppCompatTextView collapsingToolbar = (AppCompatTextView) ViewFinder.findRequiredView(appBarLayout, 2131362530);
                if (collapsingToolbar != null) {
                    id = 2131362599;
                    AppCompatTextView cat = (AppCompatTextView) ViewFinder.findRequiredView(appBarLayout, 2131362599);
                    if (cat != null) {
                        id = 2131362637;
                        AppCompatTextView desc = (AppCompatTextView) ViewFinder.findRequiredView(appBarLayout, 2131362637);
                        if (desc != null) {
                            id = 2131362649;
                            AppCompatTextView orderDesc = (AppCompatTextView) ViewFinder.findRequiredView(appBarLayout, 2131362649);
                            if (orderDesc != null) {
                                // Arguments follow lookup order, so reordering the lookups means
                                // reordering these arguments too.
                                return new LinearItemBinding(
                                        (LinearLayout) appBarLayout,
                                        imageView,
                                        recyclerView,
                                        collapsingToolbar,
                                        cat,
                                        desc,
                                        orderDesc);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Each check ends the chain, so the name reported is
        // that of the first absent view.
        String missingId = appBarLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
