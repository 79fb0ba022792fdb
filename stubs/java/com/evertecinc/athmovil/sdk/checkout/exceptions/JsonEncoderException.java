// Stand-in for the ATH Movil checkout SDK (not served by any registry): a payment that could not be started.
package com.evertecinc.athmovil.sdk.checkout.exceptions;

public class JsonEncoderException extends Exception {
    public JsonEncoderException(String message) {
        super(message);
    }
}
