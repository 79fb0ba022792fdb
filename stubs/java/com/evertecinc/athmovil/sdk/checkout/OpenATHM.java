// Stand-in for the ATH Movil checkout SDK (not served by any registry). It checks the payment as the SDK
// does, then answers for ATH Movil at once: the payment is not made (cancelled). The answer comes back to
// the calling activity as a new intent, as ATH Movil's would, for PaymentResponse to read.
package com.evertecinc.athmovil.sdk.checkout;

import android.content.Context;
import android.content.Intent;

import com.evertecinc.athmovil.sdk.checkout.exceptions.InvalidPaymentRequestException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.JsonEncoderException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.NullATHMPaymentObjectException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.NullApplicationContextException;
import com.evertecinc.athmovil.sdk.checkout.objects.ATHMPayment;

public class OpenATHM {
    static final String STATUS = "athm_status";
    static final String TOTAL = "athm_total";
    static final String CANCELLED = "CANCELLED";

    public static void validateData(ATHMPayment payment) throws NullATHMPaymentObjectException, NullApplicationContextException,
            InvalidPaymentRequestException, JsonEncoderException {
        if (payment == null) {
            throw new NullATHMPaymentObjectException("No payment");
        }
        Context context = payment.getContext();
        if (context == null) {
            throw new NullApplicationContextException("No context");
        }
        if (payment.getTotal() <= 0 || payment.getItems() == null || payment.getItems().isEmpty()) {
            throw new InvalidPaymentRequestException("The payment has no total or no items");
        }
        Intent answer = new Intent(context, context.getClass());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        answer.putExtra(STATUS, CANCELLED);
        answer.putExtra(TOTAL, payment.getTotal());
        context.startActivity(answer);
    }
}
