// Stand-in for the letter-avatar library's colour generator under its shortened name: picks a
// colour from a fixed palette by the key's hash, so that one key always gets the same colour.
package com.a.a.a.a;

public final class b {
    private static final int[] PALETTE = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
            0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE, 0xFFFF8A65
    };

    private b() {
    }

    public static int a(String key) {
        return PALETTE[Math.floorMod(key.hashCode(), PALETTE.length)];
    }
}
