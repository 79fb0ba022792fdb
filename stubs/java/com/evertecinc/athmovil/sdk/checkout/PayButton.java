// Stand-in for the ATH Movil checkout SDK (not served by any registry): the "pay with ATH Movil" button.
package com.evertecinc.athmovil.sdk.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PayButton extends Button {
    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("ATH Movil");
    }
}
