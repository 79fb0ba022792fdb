// Stand-in for the ATH Movil checkout SDK: reads ATH Movil's answer from the returning intent and tells
// the listener how the payment ended.
package com.evertecinc.athmovil.sdk.checkout;

import android.content.Intent;

import com.evertecinc.athmovil.sdk.checkout.interfaces.PaymentResponseListener;

import java.util.ArrayList;
import java.util.Date;

public class PaymentResponse {
    public static void validatePaymentResponse(Intent intent, PaymentResponseListener listener) {
        if (intent == null || !intent.hasExtra(OpenATHM.STATUS)) {
            return;
        }
        double total = intent.getDoubleExtra(OpenATHM.TOTAL, 0);
        if (OpenATHM.CANCELLED.equals(intent.getStringExtra(OpenATHM.STATUS))) {
            listener.onCancelledPayment(new Date(), null, null, null, null, null, total, 0.0, total, null, null, null, null, new ArrayList<>());
        }
    }
}
