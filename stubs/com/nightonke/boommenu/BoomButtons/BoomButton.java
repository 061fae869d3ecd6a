// Stand-in for BoomMenu (no registry here serves it): one button of a BoomMenuButton.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

public abstract class BoomButton extends TextView {

    protected BoomButton(Context context) {
        super(context);
    }
}
