package atpl.cc.collegeone.utils;

/**
 * Hands out gradient colour pairs in turn, starting over after the last one, so neighbouring rows
 * get different colours.
 */
public class ColorWheel {
    private static final int[][] GRADIENTS = {
            {0xFF5C6BC0, 0xFF3949AB},
            {0xFF26A69A, 0xFF00897B},
            {0xFFEF6C00, 0xFFE65100},
            {0xFF9575CD, 0xFF7E57C2},
            {0xFFEC407A, 0xFFD81B60},
            {0xFF689F38, 0xFF558B2F},
    };
    private int next = 0;

    public int[] getGcolors() {
        int[] colors = GRADIENTS[next];
        next = (next + 1) % GRADIENTS.length;
        return colors;
    }
}
