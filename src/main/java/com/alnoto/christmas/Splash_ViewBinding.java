/*
 * Looks up the required tvChristmas TextView in the given view and stores it on the Splash; unbind
 * has nothing to release because no listeners are set.
 */
package com.alnoto.christmas;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Splash_ViewBinding implements Unbinder {
    public Splash_ViewBinding(Splash splash, View view) {
        splash.tvChristmas = Utils.findRequiredViewAsType(view, R.id.tvChristmas, "field 'tvChristmas'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
