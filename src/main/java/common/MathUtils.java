package common;

/**
 * Small arithmetic and message helpers of the raster conversions.
 */
public final class MathUtils {

    /**
     * @return a builder holding prefix, value and suffix, for the caller to append to
     */
    public static StringBuilder buildMessage(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * @return a * numerator / denominator + base, in integer arithmetic
     */
    public static int scaleAdd(int a, int numerator, int denominator, int base) {
        // Integer division truncates, and a denominator of 0 throws ArithmeticException. For
        // example scaleAdd(10, 3, 4, 1): 30 / 4 = 7, plus 1 = 8.
        return a * numerator / denominator + base;
    }
}
