/*
 * Wraps a room answer: a success flag and, under data, the room url.
 */
package atpl.cc.collegeone.model;

public class VirtualRoom {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
