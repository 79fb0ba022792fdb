/*
 * Wraps a token refresh answer: a success flag and, under data, the new token.
 */
package atpl.cc.collegeone.model;

public class RefreshTokenResponse {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested so the token is reached as data.token.
     */
    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
