// Stand-in for the ATH Movil checkout SDK: a payment to hand to ATH Movil.
package com.evertecinc.athmovil.sdk.checkout.objects;

import android.content.Context;

import java.util.ArrayList;

public class ATHMPayment {
    private final Context context;
    /**
     * Except for the context, total and items, the values set here are only stored in this stub
     * and never read. ATH Movil's SDK passes them on with the payment.
     */
    private String callbackSchema;
    private String publicToken;
    private long timeout;
    private double total;
    private double subtotal;
    private double tax;
    private String metadata1;
    private String metadata2;
    private ArrayList<Items> items;
    private String buildType;

    public ATHMPayment(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setCallbackSchema(String callbackSchema) {
        this.callbackSchema = callbackSchema;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setMetadata1(String metadata1) {
        this.metadata1 = metadata1;
    }

    public void setMetadata2(String metadata2) {
        this.metadata2 = metadata2;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }
}
