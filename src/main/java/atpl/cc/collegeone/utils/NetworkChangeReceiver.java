package atpl.cc.collegeone.utils;

/**
 * Holds whether the device was last seen online; AppUtils reads it before showing its offline
 * message.
 */
public class NetworkChangeReceiver {
    public static boolean connected = true;
}
