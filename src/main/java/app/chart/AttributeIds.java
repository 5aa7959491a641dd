/*
 * Holds one public constant array of ten integer resource ids, kept together for use elsewhere in
 * the package.
 */
package app.chart;

public final class AttributeIds {

    // Styleable attribute resource ids
    public static final int[] ATTRIBUTE_IDS =
            { 2130968652, 2130968653, 2130968686,
                    2130968687, 2130968872, 2130968885,
                    2130968995, 2130969278, 2130969297, 2130969384 };

}
