// Stand-in for GMS's SignInButton: a plain frame the layout styles; setSize keeps the size asked for.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout {
    public static final int SIZE_ICON_ONLY = 2;
    public int size;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        this.size = size;
    }
}
