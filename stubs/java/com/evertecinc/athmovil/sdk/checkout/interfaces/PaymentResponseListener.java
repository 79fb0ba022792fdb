// Stand-in for the ATH Movil checkout SDK: how a payment ended.
package com.evertecinc.athmovil.sdk.checkout.interfaces;

import com.evertecinc.athmovil.sdk.checkout.objects.Items;

import java.util.ArrayList;
import java.util.Date;

/**
 * In these stubs only PaymentResponse.validatePaymentResponse calls this listener, and only its
 * onCancelledPayment, so the completed, expired and exception callbacks never run.
 */
public interface PaymentResponseListener {
    void onCompletedPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber,
                            Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items);

    void onCancelledPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber,
                            Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items);

    void onExpiredPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber,
                          Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items);

    void onPaymentException(String title, String message);
}
