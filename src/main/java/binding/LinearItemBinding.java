/*
 * Inflates a layout and binds an image, a RecyclerView and several text views under its
 * LinearLayout root. inflate performs each lookup in a fixed order. It stops at the first missing
 * view and reports that view's resource name; otherwise it passes all the found views to the
 * constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;
import com.college.examination.phone.student.R;

public final class LinearItemBinding implements ViewBinding {
    public final AppCompatImageView image;
    public final RecyclerView list;
    public final LinearLayout rootView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;


    /**
     * firstText, secondText and thirdText come from agreementText, secondText and thirdText respectively.
     */
    public LinearItemBinding(LinearLayout rootView, AppCompatImageView image, RecyclerView list, AppCompatTextView agreementText, AppCompatTextView catText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.image = image;
        this.list = list;
        this.firstText = agreementText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_post_filter with no parent and without attaching, so the caller must add
     * the returned root to a container itself.
     */
    public static LinearItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_post_filter, null, false);
        // id of the view looked up last, reported if it is missing
        int id = R.id.image;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findRequiredView(rootView, R.id.image);
        if (imageView != null) {
            // For example, if recycler_view is missing, id holds R.id.recycler_view when the chain
            // falls through, and the exception names that resource and not image.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.tv_agreement;
                AppCompatTextView agreementText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, R.id.tv_agreement);
                if (agreementText != null) {
                    id = R.id.cat_text;
                    // cat_text must exist for inflate to succeed, and it is passed on to the
                    // constructor as catText.
                    AppCompatTextView catText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, R.id.cat_text);
                    if (catText != null) {
                        id = R.id.secondText;
                        AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, R.id.secondText);
                        if (secondText != null) {
                            id = R.id.thirdText;
                            AppCompatTextView thirdText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, R.id.thirdText);
                            if (thirdText != null) {
                                // The inflated root is cast to LinearLayout, so the layout's top
                                // element must be one; any other root type throws
                                // ClassCastException here.
                                return new LinearItemBinding(
                                        (LinearLayout) rootView,
                                        imageView,
                                        recyclerView,
                                        agreementText,
                                        catText,
                                        secondText,
                                        thirdText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and getResourceName turns the stored id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries that name, so a missing view fails at inflate time
        // rather than later, on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
