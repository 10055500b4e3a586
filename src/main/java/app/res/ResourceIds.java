/*
 * Groups integer identifiers into nested holder classes by kind, and pairs attribute arrays with
 * index constants that give each attribute's position in its array. Each plain constant's value is
 * the hex number spelled in its name, so referring to it by name and writing the literal give the
 * same int. No logic runs here; the only code is two static blocks that assign fields declared
 * without an initializer. Fields initialized in their declaration are compile-time constants that
 * other classes copy in at compile time, while the block-assigned ones are read from this class at
 * run time.
 */
package app.res;

/**
 * Final with private constructors throughout, so neither this class nor any nested holder can be
 * subclassed or instantiated; they exist only to scope constants.
 */
public final class ResourceIds {

	private ResourceIds(){
	}

	/**
	 * Declaration order here is not numeric order, so code that needs the ids sorted must sort
	 * them itself.
	 */
	public static final class Id{
		private Id(){
		}

        /**
         * Initialized with a constant expression, so callers compile 0x7f090034 into their own
         * class files; a change here reaches them only once they are recompiled.
         */
        public static final int id_7f090034 = 0x7f090034;
        public static final int id_7f090035 = 0x7f090035;
        public static final int id_7f090036 = 0x7f090036;
        public static final int id_7f090037 = 0x7f090037;
        public static final int id_7f090038 = 0x7f090038;
        public static final int id_7f090039 = 0x7f090039;
        public static final int id_7f09003a = 0x7f09003a;
        public static final int id_7f090043 = 0x7f090043;
        public static final int id_7f090045 = 0x7f090045;
        public static final int id_7f090046 = 0x7f090046;
        public static final int id_7f09004c = 0x7f09004c;
        public static final int id_7f09004e = 0x7f09004e;
        public static final int id_7f090064 = 0x7f090064;
        public static final int id_7f09008f = 0x7f09008f;
        public static final int id_7f0900c1 = 0x7f0900c1;
        public static final int id_7f0900ef = 0x7f0900ef;
        public static final int id_7f090135 = 0x7f090135;
        public static final int id_7f09014c = 0x7f09014c;
        public static final int id_7f09014d = 0x7f09014d;
        public static final int id_7f09016b = 0x7f09016b;
        public static final int id_7f09016e = 0x7f09016e;
        public static final int id_7f0901da = 0x7f0901da;
        public static final int id_7f0901db = 0x7f0901db;
        public static final int id_7f09040d = 0x7f09040d;
        public static final int id_7f09040e = 0x7f09040e;
        public static final int id_7f09040f = 0x7f09040f;
        /**
         * From here, small values alternate with large ones, e.g. 0x7f09001a comes between
         * 0x7f09040f and 0x7f090410, so neighbours in the source are not neighbours in value.
         */
        public static final int id_7f09001a = 0x7f09001a;
        public static final int id_7f090410 = 0x7f090410;
        public static final int id_7f09001b = 0x7f09001b;
        public static final int id_7f090473 = 0x7f090473;
        public static final int id_7f09001c = 0x7f09001c;
        public static final int id_7f090474 = 0x7f090474;
        public static final int id_7f09001d = 0x7f09001d;
        public static final int id_7f090549 = 0x7f090549;
        public static final int id_7f09001e = 0x7f09001e;
        public static final int id_7f09054a = 0x7f09054a;
        public static final int id_7f09001f = 0x7f09001f;
        public static final int id_7f09054b = 0x7f09054b;
        public static final int id_7f090020 = 0x7f090020;
        public static final int id_7f09054c = 0x7f09054c;
        public static final int id_7f090021 = 0x7f090021;
        public static final int id_7f090552 = 0x7f090552;
        public static final int id_7f090022 = 0x7f090022;
        public static final int id_7f090555 = 0x7f090555;
        public static final int id_7f090023 = 0x7f090023;
        public static final int id_7f090556 = 0x7f090556;
        public static final int id_7f090024 = 0x7f090024;
        public static final int id_7f090557 = 0x7f090557;
        public static final int id_7f090025 = 0x7f090025;
        public static final int id_7f09055d = 0x7f09055d;
        public static final int id_7f090026 = 0x7f090026;
        public static final int id_7f09055e = 0x7f09055e;
        public static final int id_7f090027 = 0x7f090027;
        public static final int id_7f090574 = 0x7f090574;
        public static final int id_7f090028 = 0x7f090028;
        public static final int id_7f090577 = 0x7f090577;
        public static final int id_7f090029 = 0x7f090029;
        public static final int id_7f09002a = 0x7f09002a;
        public static final int id_7f09002b = 0x7f09002b;
        public static final int id_7f09002c = 0x7f09002c;
        public static final int id_7f09002d = 0x7f09002d;
        public static final int id_7f09002e = 0x7f09002e;
        public static final int id_7f09002f = 0x7f09002f;
        public static final int id_7f090030 = 0x7f090030;
        public static final int id_7f090031 = 0x7f090031;
        public static final int id_7f090032 = 0x7f090032;
        public static final int id_7f090033 = 0x7f090033;

	}

    /**
     * Several of these values reappear inside Styleable arrays, e.g. 0x7f03002c is element 3 of
     * attrs_010101a5_7f0301e2 and 0x7f030400 is element 9 of attrs_01010532_7f030400, so a value
     * here and its array entry must stay equal.
     */
    public static final class Attr{
        private Attr(){
        }

        public static final int attr_7f03002c = 0x7f03002c;
        public static final int attr_7f030187 = 0x7f030187;
        public static final int attr_7f030189 = 0x7f030189;
        public static final int attr_7f03018a = 0x7f03018a;
        public static final int attr_7f03018b = 0x7f03018b;
        public static final int attr_7f03018c = 0x7f03018c;
        public static final int attr_7f03018d = 0x7f03018d;
        public static final int attr_7f03018e = 0x7f03018e;
        public static final int attr_7f030190 = 0x7f030190;
        public static final int attr_7f030191 = 0x7f030191;
        public static final int attr_7f030192 = 0x7f030192;
        public static final int attr_7f030400 = 0x7f030400;

    }

    /**
     * Every value in a holder shares that holder's leading bytes (0x7f0c here, 0x7f09 in Id,
     * 0x7f03 in Attr), so equal low halves in different holders still give different ints.
     */
    public static final class Layout{
        private Layout(){
        }

        public static final int layout_7f0c008c = 0x7f0c008c;
        public static final int layout_7f0c01e0 = 0x7f0c01e0;
        public static final int layout_7f0c01e1 = 0x7f0c01e1;
        public static final int layout_7f0c01e8 = 0x7f0c01e8;
        public static final int layout_7f0c01e9 = 0x7f0c01e9;
        public static final int layout_7f0c01ed = 0x7f0c01ed;
        public static final int layout_7f0c01ee = 0x7f0c01ee;
    }

    /**
     * Four values; 0x7f0500f1 and 0x7f0500f2 are adjacent, while 0x7f050130 and 0x7f050132 skip
     * one number.
     */
    public static final class Bool{
        private Bool(){
        }

        public static final int bool_7f0500f1 = 0x7f0500f1;
        public static final int bool_7f0500f2 = 0x7f0500f2;
        public static final int bool_7f050130 = 0x7f050130;
        public static final int bool_7f050132 = 0x7f050132;
    }

    /**
     * Fields use the color_ prefix while the holder is Color2, so a reference reads
     * Color2.color_7f060062; the 22 values form two unbroken runs, 0x7f060062 to 0x7f060068 and
     * 0x7f06018d to 0x7f06019b.
     */
    public static final class Color2 {
        private Color2(){
        }

        public static final int color_7f060062 = 0x7f060062;
        public static final int color_7f060063 = 0x7f060063;
        public static final int color_7f060064 = 0x7f060064;
        public static final int color_7f060065 = 0x7f060065;
        public static final int color_7f060066 = 0x7f060066;
        public static final int color_7f060067 = 0x7f060067;
        public static final int color_7f060068 = 0x7f060068;
        public static final int color_7f06018d = 0x7f06018d;
        public static final int color_7f06018e = 0x7f06018e;
        public static final int color_7f06018f = 0x7f06018f;
        public static final int color_7f060190 = 0x7f060190;
        public static final int color_7f060191 = 0x7f060191;
        public static final int color_7f060192 = 0x7f060192;
        public static final int color_7f060193 = 0x7f060193;
        public static final int color_7f060194 = 0x7f060194;
        public static final int color_7f060195 = 0x7f060195;
        public static final int color_7f060196 = 0x7f060196;
        public static final int color_7f060197 = 0x7f060197;
        public static final int color_7f060198 = 0x7f060198;
        public static final int color_7f060199 = 0x7f060199;
        public static final int color_7f06019a = 0x7f06019a;
        public static final int color_7f06019b = 0x7f06019b;
    }

    public static final class Dimen{
        private Dimen(){

        }

        /**
         * No initializer here, so unlike its siblings this is not a constant expression: it cannot
         * be a switch case label, and other classes read it at run time instead of copying the
         * value in.
         */
        public static final int dimen_7f070055;
        public static final int dimen_7f0701a2 = 0x7f0701a2;
        public static final int dimen_7f0701a3 = 0x7f0701a3;
        public static final int dimen_7f0701a4 = 0x7f0701a4;
        public static final int dimen_7f0701a5 = 0x7f0701a5;
        public static final int dimen_7f0701a6 = 0x7f0701a6;
        public static final int dimen_7f0701a7 = 0x7f0701a7;
        public static final int dimen_7f0701a8 = 0x7f0701a8;
        public static final int dimen_7f0701a9 = 0x7f0701a9;
        public static final int dimen_7f0701aa = 0x7f0701aa;
        public static final int dimen_7f0701ab = 0x7f0701ab;
        public static final int dimen_7f0701ac = 0x7f0701ac;
        public static final int dimen_7f0701ad = 0x7f0701ad;

        static {
            // Runs once when Dimen is initialized; Java requires a blank static final to be
            // assigned exactly once here, or compilation fails.
            dimen_7f070055 = 0x7f070055;
        }

    }

    /**
     * Inside ResourceIds this nested name hides java.lang.Integer, so code in this file that means
     * the standard class must write java.lang.Integer in full.
     */
    public static final class Integer {
        private Integer(){
        }

        public static final int integer_7f0a0017 = 0x7f0a0017;

    }

    /**
     * Holds a single value; the name avoids clashing with java.lang.String inside this file.
     */
    public static final class StringRes {
        private StringRes(){
        }

        public static final int string_7f110117 = 0x7f110117;

    }

    /**
     * Seven values in two runs: five from 0x7f120177 to 0x7f12017f with gaps, then 0x7f12026a and
     * 0x7f12026b.
     */
    public static final class Style {
        private Style(){
        }

        public static final int style_7f120177 = 0x7f120177;
        public static final int style_7f120178 = 0x7f120178;
        public static final int style_7f12017a = 0x7f12017a;
        public static final int style_7f12017d = 0x7f12017d;
        public static final int style_7f12017f = 0x7f12017f;
        public static final int style_7f12026a = 0x7f12026a;
        public static final int style_7f12026b = 0x7f12026b;

    }

    // Each index constant is named after its attribute array and the attribute it selects.
    public static final class Styleable {
        private Styleable(){
        }

        /**
         * Each index constant equals its attribute's zero-based position in the array:
         * attrs_0101011c_0101030d_01010196 is 3 because 0x01010196 is the fourth element.
         * Reordering an array means renumbering all of its indexes.
         */
        public static final int[] attrs_0101011c_0101030d = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };

        /**
         * These six are blank finals assigned in the static block below, so they are not constant
         * expressions and cannot be switch case labels; those declared with "= n" further down can
         * be.
         */
        public static final int attrs_0101011c_0101030d_0101011c;
        public static final int attrs_0101011c_0101030d_01010194;
        public static final int attrs_0101011c_0101030d_01010195;
        public static final int attrs_0101011c_0101030d_01010196;
        public static final int attrs_0101011c_0101030d_0101030c;
        public static final int attrs_0101011c_0101030d_0101030d;

        /**
         * The name joins the first and last elements; every array in this holder lists its values
         * in ascending order.
         */
        public static final int[] attrs_010100d0_01010199 = { 0x010100d0, 0x01010199 };

        public static final int attrs_010100d0_01010199_010100d0;
        public static final int attrs_010100d0_01010199_01010199;

        /**
         * 0x01010199 is index 1 in the previous array but index 0 here, so an index is only
         * meaningful together with its own array.
         */
        public static final int[] attrs_01010199_0101044b = { 0x01010199, 0x01010449, 0x0101044a, 0x0101044b };

        public static final int attrs_01010199_0101044b_01010199;
        public static final int attrs_01010199_0101044b_01010449;
        public static final int attrs_01010199_0101044b_0101044a;
        public static final int attrs_01010199_0101044b_0101044b;

        /**
         * Unlike the three arrays above, this array's indexes are given in their declarations and
         * are therefore compile-time constants.
         */
        public static final int[] attrs_010101a5_7f0301e2 = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f03002c, 0x7f0301e2 };

        public static final int attrs_010101a5_7f0301e2_010101a5 = 0;
        public static final int attrs_010101a5_7f0301e2_0101031f = 1;
        public static final int attrs_010101a5_7f0301e2_01010647 = 2;
        /**
         * Selects the element equal to Attr.attr_7f03002c.
         */
        public static final int attrs_010101a5_7f0301e2_7f03002c = 3;
        public static final int attrs_010101a5_7f0301e2_7f0301e2 = 4;

        /**
         * The values are consecutive, so each index is the value minus 0x7f030189; for example,
         * 0x7f03018d − 0x7f030189 = 4.
         */
        public static final int[] attrs_7f030189_7f03018f = { 0x7f030189, 0x7f03018a, 0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f03018e, 0x7f03018f };

        public static final int attrs_7f030189_7f03018f_7f030189 = 0;
        public static final int attrs_7f030189_7f03018f_7f03018a = 1;
        public static final int attrs_7f030189_7f03018f_7f03018b = 2;
        public static final int attrs_7f030189_7f03018f_7f03018c = 3;
        public static final int attrs_7f030189_7f03018f_7f03018d = 4;
        public static final int attrs_7f030189_7f03018f_7f03018e = 5;
        public static final int attrs_7f030189_7f03018f_7f03018f = 6;

        /**
         * Five 0x0101 values come first and five 0x7f03 values follow; indices 5 to 9 hold the
         * values of attr_7f030187, attr_7f030190, attr_7f030191, attr_7f030192 and attr_7f030400.
         */
        public static final int[] attrs_01010532_7f030400 = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030187, 0x7f030190, 0x7f030191, 0x7f030192, 0x7f030400 };

        public static final int attrs_01010532_7f030400_01010532 = 0;
        public static final int attrs_01010532_7f030400_01010533 = 1;
        public static final int attrs_01010532_7f030400_0101053f = 2;
        public static final int attrs_01010532_7f030400_0101056f = 3;
        public static final int attrs_01010532_7f030400_01010570 = 4;
        public static final int attrs_01010532_7f030400_7f030187 = 5;
        public static final int attrs_01010532_7f030400_7f030190 = 6;
        public static final int attrs_01010532_7f030400_7f030191 = 7;
        public static final int attrs_01010532_7f030400_7f030192 = 8;
        public static final int attrs_01010532_7f030400_7f030400 = 9;

        public static final int[] attrs_0101019d_01010513 = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

        /**
         * Twelve entries, so the valid indices run from 0 to 11; the last index constant must stay
         * one less than the array length.
         */
        public static final int attrs_0101019d_01010513_0101019d = 0;
        public static final int attrs_0101019d_01010513_0101019e = 1;
        public static final int attrs_0101019d_01010513_010101a1 = 2;
        public static final int attrs_0101019d_01010513_010101a2 = 3;
        public static final int attrs_0101019d_01010513_010101a3 = 4;
        public static final int attrs_0101019d_01010513_010101a4 = 5;
        public static final int attrs_0101019d_01010513_01010201 = 6;
        public static final int attrs_0101019d_01010513_0101020b = 7;
        public static final int attrs_0101019d_01010513_01010510 = 8;
        public static final int attrs_0101019d_01010513_01010511 = 9;
        public static final int attrs_0101019d_01010513_01010512 = 10;
        public static final int attrs_0101019d_01010513_01010513 = 11;

        /**
         * 0x010101a5 is index 0 here, as it is in attrs_010101a5_7f0301e2, but that match comes
         * only from both arrays starting with it.
         */
        public static final int[] attrs_010101a5_01010514 = { 0x010101a5, 0x01010514 };

        public static final int attrs_010101a5_01010514_010101a5 = 0;
        public static final int attrs_010101a5_01010514_01010514 = 1;

        // Same attributes as attrs_0101011c_0101030d.
        public static final int[] attrs_0101011c_0101030d_other = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };

        public static final int attrs_0101011c_0101030d_other_0101011c;
        public static final int attrs_0101011c_0101030d_other_01010194;
        public static final int attrs_0101011c_0101030d_other_01010195;
        public static final int attrs_0101011c_0101030d_other_01010196;
        public static final int attrs_0101011c_0101030d_other_0101030c;
        public static final int attrs_0101011c_0101030d_other_0101030d;

        /**
         * A one-element array, so its only valid index is 0.
         */
        public static final int[] attrs_01010199 = { 0x01010199 };

        public static final int attrs_01010199_01010199;

        static {
            // Assigns each blank final index above exactly once; each value must match the
            // attribute's place in its array, e.g. 0x0101044a is element 2 of
            // attrs_01010199_0101044b, hence 2.
            attrs_0101011c_0101030d_0101011c = 0;
            attrs_0101011c_0101030d_01010194 = 1;
            attrs_0101011c_0101030d_01010195 = 2;
            attrs_0101011c_0101030d_01010196 = 3;
            attrs_0101011c_0101030d_0101030c = 4;
            attrs_0101011c_0101030d_0101030d = 5;
            attrs_010100d0_01010199_010100d0 = 0;
            attrs_010100d0_01010199_01010199 = 1;
            attrs_01010199_0101044b_01010199 = 0;
            attrs_01010199_0101044b_01010449 = 1;
            attrs_01010199_0101044b_0101044a = 2;
            attrs_01010199_0101044b_0101044b = 3;
            // These mirror the attrs_0101011c_0101030d values one for one, since both arrays list
            // the same six values in the same order.
            attrs_0101011c_0101030d_other_0101011c = 0;
            attrs_0101011c_0101030d_other_01010194 = 1;
            attrs_0101011c_0101030d_other_01010195 = 2;
            attrs_0101011c_0101030d_other_01010196 = 3;
            attrs_0101011c_0101030d_other_0101030c = 4;
            attrs_0101011c_0101030d_other_0101030d = 5;
            // 0x01010199 is index 0 here, while the same value is index 1 in
            // attrs_010100d0_01010199.
            attrs_01010199_01010199 = 0;
        }

    }

}
