// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the hook that
// lets the app wire the buttons of its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
