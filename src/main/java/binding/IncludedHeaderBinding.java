/*
 * Binds one of three header layouts under a RelativeLayout root, told apart by kind. Kind 0 holds
 * an avatar, a name and a mark, kind 1 holds a list, two texts and a line view, and kind 2 holds
 * two counters and their rows. The generic fields are filled for every kind, and the named fields
 * only for their own kind. bind builds kind 0 from an inflated view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;
import com.college.examination.phone.student.R;

public final class IncludedHeaderBinding implements ViewBinding {
    /**
     * This field is typed Object because it holds a different view for each kind: the ImageView
     * for kind 0, importantErrorLayout for kind 2 and the line view for kind 1. Callers must cast
     * it.
     */
    public final Object image;
    /**
     * This field is also an Object: the root layout when the binding is built by bind,
     * totalErrorLayout for kind 2 and the RecyclerView for kind 1.
     */
    public final Object layout;
    public final RelativeLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * Set to 0, 1 or 2 by whichever constructor ran, and never changed afterwards.
     */
    public final int kind;
    /** Kind 0 (the asker's header): avatar, name and mark. Null for the other kinds. */
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView markView;
    /** Kind 2 (the mistake notebook's header): the two counters and their rows. Null otherwise. */
    public final RelativeLayout totalErrorLayout;
    public final RelativeLayout importantErrorLayout;
    public final TextView totalErrorView;
    public final TextView importantErrorView;

    public IncludedHeaderBinding(RelativeLayout rootView, ImageView imageView, RelativeLayout layout, TextView firstText, TextView secondText) {
        this.kind = 0;
        this.rootView=rootView;
        this.image = imageView;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.avatarImage = imageView;
        this.nameText = firstText;
        this.markView = secondText;
        this.totalErrorLayout = null;
        this.importantErrorLayout = null;
        this.totalErrorView = null;
        this.importantErrorView = null;
    }

    /**
     * Every branch returns rootView, so the result does not depend on kind.
     */
    public RelativeLayout getLayout() {
        switch (this.kind) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Looks up avatar_image, header_title and tv_date in that order and builds a kind 0 binding.
     * The first null lookup ends the chain and leads to the throw below.
     */
    public static IncludedHeaderBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = R.id.avatar_image;
        ImageView avatarImage = (ImageView) ViewFinder.findRequiredView(view, R.id.avatar_image);
        if (avatarImage != null) {
            // view itself must be a RelativeLayout, or this cast throws ClassCastException. It
            // then serves as both rootView and layout.
            RelativeLayout rootLayout = (RelativeLayout) view;

            id = R.id.header_title;
            TextView nameText = (TextView) ViewFinder.findRequiredView(view, R.id.header_title);
            if (nameText != null) {
                id = R.id.tv_date;
                TextView markText = (TextView) ViewFinder.findRequiredView(view, R.id.tv_date);
                if (markText != null) {
                    return new IncludedHeaderBinding(rootLayout, avatarImage, rootLayout, nameText, markText);
                }
            }
        }
        // id still holds the lookup that failed. If header_title is missing, id was set to it just
        // before, so the message names that resource and not avatar_image.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Delegates to getLayout for each kind, so getRoot is always rootView.
        switch (this.kind) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            default:
                return getLayout();
        }
    }


    /**
     * In this kind 2 constructor, layout takes totalErrorLayout and image takes
     * importantErrorLayout, while the generic texts carry the two counter views.
     */
    public IncludedHeaderBinding(RelativeLayout rootView, RelativeLayout totalErrorLayout, RelativeLayout importantErrorLayout, TextView totalErrorView, TextView importantErrorView) {
        this.kind = 2;
        this.rootView = rootView;
        this.layout = totalErrorLayout;
        this.image = importantErrorLayout;
        this.firstText = totalErrorView;
        this.secondText = importantErrorView;
        this.avatarImage = null;
        this.nameText = null;
        this.markView = null;
        this.totalErrorLayout = totalErrorLayout;
        this.importantErrorLayout = importantErrorLayout;
        this.totalErrorView = totalErrorView;
        this.importantErrorView = importantErrorView;
    }


    /**
     * Kind 1: layout holds the RecyclerView and image holds the line view.
     */
    public IncludedHeaderBinding(RelativeLayout rootView, RecyclerView list, TextView firstText, TextView secondText, View lineView) {
        this.kind = 1;
        this.rootView = rootView;
        this.layout = list;
        this.firstText = firstText;
        this.secondText = secondText;
        this.image = lineView;
        // The named fields of kinds 0 and 2 stay null here, so reading avatarImage or
        // totalErrorView on a kind 1 binding gives null.
        this.avatarImage = null;
        this.nameText = null;
        this.markView = null;
        this.totalErrorLayout = null;
        this.importantErrorLayout = null;
        this.totalErrorView = null;
        this.importantErrorView = null;
    }
}
