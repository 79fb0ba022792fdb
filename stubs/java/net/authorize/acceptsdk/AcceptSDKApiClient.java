// Stand-in for the Authorize.Net Accept SDK (not served by any registry). It checks card data as a
// tokeniser does and turns good data into an opaque, random token; no card data leaves this machine.
package net.authorize.acceptsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.authorize.acceptsdk.datamodel.transaction.CardData;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

import java.util.Base64;
import java.util.Calendar;
import java.util.UUID;

public class AcceptSDKApiClient {
    public enum Environment {
        SANDBOX, PRODUCTION
    }

    private AcceptSDKApiClient() {
    }

    public boolean getTokenWithRequest(EncryptTransactionObject transaction, EncryptTransactionCallback callback) {
        String error = check(transaction.getCardData());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onErrorReceived(new ErrorTransactionResponse(error));
            } else {
                // The token is random and tied to no card, unlike the Accept SDK's token, which
                // Authorize.Net issues for the card that was sent.
                String token = Base64.getEncoder().encodeToString((UUID.randomUUID() + ":" + UUID.randomUUID()).getBytes());
                callback.onEncryptionFinished(new EncryptTransactionResponse("COMMON.ACCEPT.INAPP.PAYMENT", token));
            }
        });
        return true;
    }

    /** The first thing wrong with the card, or null. */
    static String check(CardData card) {
        String number = card.getCardNumber();
        if (number == null || !number.matches("\\d{13,19}") || !luhn(number)) {
            return "Invalid card number";
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(card.getExpirationMonth());
            year = Integer.parseInt(card.getExpirationYear());
        } catch (NumberFormatException e) {
            return "Invalid expiration date";
        }
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year * 12 + month < current) {
            return "Invalid expiration date";
        }
        if (card.getCvvCode() != null && !card.getCvvCode().matches("\\d{3,4}")) {
            return "Invalid CVV";
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static class Builder {
        /**
         * The context and environment are ignored, so sandbox and production act alike, while the
         * Accept SDK picks its server by environment.
         */
        public Builder(Context context, Environment environment) {
        }

        /**
         * The timeout is ignored, since this stub makes no network call.
         */
        public Builder connectionTimeout(int millis) {
            return this;
        }

        public AcceptSDKApiClient build() {
            return new AcceptSDKApiClient();
        }
    }
}
