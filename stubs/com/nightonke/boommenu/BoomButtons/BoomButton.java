// Stand-in for BoomMenu (not served by Maven Central): one button of a BoomMenuButton.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

public abstract class BoomButton extends TextView {

    protected BoomButton(Context context) {
        super(context);
    }
}
