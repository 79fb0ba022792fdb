// Stand-in for the Authorize.Net Accept SDK: the kind of request.
package net.authorize.acceptsdk.datamodel.transaction;

public enum TransactionType {
    SDK_TRANSACTION_ENCRYPTION
}
