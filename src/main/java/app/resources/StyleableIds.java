/*
 * Holds public integer arrays of attribute ids alongside small int constants with the values 0, 1
 * and 2.
 */
package app.resources;

public final class StyleableIds {
    /**
     * Paired names share values: firstAltIndex and firstIndex are both 0, and secondAltIndex and
     * secondIndex are both 1.
     */
    public static final int firstAltIndex = 0;
    public static final int firstIndex = 0;
    public static final int secondAltIndex = 1;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    public static final int[] mainAttributes = {16843173, 16843551, 2130903082};
    /**
     * The seven entries are consecutive ids, each one greater than the one before.
     */
    public static final int[] sideAttributes = {2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457};
    public static final int[] extendedAttributes = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903448, 2130903458, 2130903459, 2130903460, 2130904081};
    public static final int[] baseAttributes = {16842755, 16842960, 16842961};
    /**
     * Repeats the first and third entries of baseAttributes, leaving out the middle one.
     */
    public static final int[] compactAttributes = {16842755, 16842961};
    public static final int[] layoutAttributes = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Begins with the same id as the first entry of mainAttributes.
     */
    public static final int[] shortAttributes = {16843173, 16844052};
}
