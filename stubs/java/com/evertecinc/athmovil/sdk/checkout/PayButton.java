// Stand-in for the ATH Movil checkout SDK (not served by any registry): the "pay with ATH Movil" button.
package com.evertecinc.athmovil.sdk.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class PayButton extends ImageButton {
    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentDescription("ATH Movil");
    }
}
