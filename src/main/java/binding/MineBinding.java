/*
 * Keeps the teacher profile's views as final fields set once by the constructor, with mineMenu an
 * included binding for the menu. getRoot returns the RelativeLayout root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The teacher profile: avatar, name, position, the menu and logout.
 */
public final class MineBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MineMenuBinding mineMenu;
    public final AppCompatImageView avatar;
    public final RelativeLayout infoLayout;
    public final TextView logoutButton;
    public final TextView detailText;
    public final TextView extraText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView positionText;

    /**
     * Several parameters are renamed on storage: logoutText becomes logoutButton, titleText
     * becomes nameText, and subtitleText becomes positionText. So the eighth argument fills
     * nameText and the ninth fills positionText.
     */
    public MineBinding(RelativeLayout rootView, MineMenuBinding mineMenu, AppCompatImageView avatar, RelativeLayout infoLayout, TextView logoutText, TextView detailText, TextView extraText, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.mineMenu = mineMenu;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.logoutButton = logoutText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.nameText = titleText;
        this.positionText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
