// Stand-in for the ATH Movil checkout SDK: one line of a payment.
package com.evertecinc.athmovil.sdk.checkout.objects;

public class Items {
    private final String name;
    private final String desc;
    private final Double price;
    private final Long quantity;
    private final String metadata;

    public Items(String name, String desc, Double price, Long quantity, String metadata) {
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.quantity = quantity;
        this.metadata = metadata;
    }
}
