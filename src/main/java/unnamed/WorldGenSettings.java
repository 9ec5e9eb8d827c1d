/*
 * Holds a copy of world generation values taken from a Settings object. The package-private
 * constructor reads setting1 through setting78 once each and stores them in public final fields,
 * so the values cannot be reassigned after construction. Field numbers do not follow setting
 * numbers: setting1 lands in floatSetting35 and setting78 in intSetting01, so which field holds
 * which setting can only be read from the constructor.
 */
package unnamed;

public class WorldGenSettings {
   /**
    * Every field is final and assigned exactly once in the constructor, so a new field needs an
    * assignment there or the class will not compile.
    */
   public final int intSetting01;
   public final int intSetting02;
   public final float floatSetting35;
   public final float floatSetting72;
   public final float floatSetting04;
   public final boolean flagSetting03;
   public final int intSetting05;
   public final int intSetting06;
   public final float floatSetting07;
   public final int intSetting08;
   public final int intSetting09;
   public final int intSetting10;
   public final float floatSetting11;
   public final int intSetting12;
   public final int intSetting13;
   public final boolean flagSetting14;
   public final int intSetting15;
   public final int intSetting16;
   public final int intSetting17;
   public final int intSetting18;
   public final boolean flagSetting19;
   public final float floatSetting20;
   public final int intSetting21;
   public final int intSetting22;
   public final int intSetting23;
   public final int intSetting24;
   public final int intSetting25;
   public final boolean flagSetting26;
   public final int intSetting27;
   public final int intSetting28;
   public final int intSetting29;
   public final int intSetting30;
   public final int intSetting31;
   public final float floatSetting32;
   public final int intSetting33;
   public final int intSetting34;
   public final float floatSetting45;
   public final boolean flagSetting46;
   public final boolean flagSetting47;
   public final float floatSetting48;
   public final int intSetting49;
   public final boolean flagSetting50;
   public final float floatSetting51;
   public final int intSetting52;
   public final int intSetting53;
   public final int intSetting54;
   public final int intSetting55;
   public final int intSetting56;
   public final int intSetting57;
   public final int intSetting58;
   public final int intSetting59;
   public final int intSetting60;
   public final float floatSetting61;
   public final int intSetting62;
   public final int intSetting63;
   public final float floatSetting64;
   public final float floatSetting65;
   public final float floatSetting66;
   public final float floatSetting67;
   public final int intSetting68;
   public final boolean flagSetting69;
   public final int intSetting70;
   public final boolean flagSetting71;
   public final int intSetting73;
   public final int intSetting74;
   public final int intSetting75;
   public final int intSetting76;
   public final int intSetting77;
   public final int intSetting78;
   public final int intSetting36;
   public final int intSetting37;
   public final int intSetting38;
   public final float floatSetting39;
   public final int intSetting40;
   public final boolean flagSetting41;
   public final boolean flagSetting42;
   public final int intSetting43;
   public final int intSetting44;

   /**
    * Package-private, so only classes in the unnamed package can build one; the assignments run in
    * Settings order, setting1 to setting78.
    */
   WorldGenSettings(Settings se) {
      // setting1 to setting16 are all copied into float fields.
      this.floatSetting35 = se.setting1;
      this.floatSetting20 = se.setting2;
      this.floatSetting04 = se.setting3;
      this.floatSetting45 = se.setting4;
      this.floatSetting11 = se.setting5;
      this.floatSetting66 = se.setting6;
      this.floatSetting64 = se.setting7;
      this.floatSetting67 = se.setting8;
      this.floatSetting72 = se.setting9;
      this.floatSetting07 = se.setting10;
      this.floatSetting32 = se.setting11;
      this.floatSetting51 = se.setting12;
      this.floatSetting39 = se.setting13;
      this.floatSetting48 = se.setting14;
      this.floatSetting61 = se.setting15;
      this.floatSetting65 = se.setting16;
      // From setting17 to setting31, ints and flags mix irregularly: setting17, 20, 28 and 30 go
      // to int fields, and the rest go to boolean fields.
      this.intSetting76 = se.setting17;
      this.flagSetting46 = se.setting18;
      this.flagSetting26 = se.setting19;
      this.intSetting12 = se.setting20;
      this.flagSetting47 = se.setting21;
      this.flagSetting71 = se.setting22;
      this.flagSetting19 = se.setting23;
      this.flagSetting41 = se.setting24;
      this.flagSetting42 = se.setting25;
      this.flagSetting69 = se.setting26;
      this.flagSetting50 = se.setting27;
      this.intSetting62 = se.setting28;
      this.flagSetting03 = se.setting29;
      this.intSetting05 = se.setting30;
      this.flagSetting14 = se.setting31;
      // Every value from setting32 to setting78 goes to an int field.
      this.intSetting59 = se.setting32;
      this.intSetting02 = se.setting33;
      this.intSetting31 = se.setting34;
      this.intSetting55 = se.setting35;
      this.intSetting49 = se.setting36;
      this.intSetting23 = se.setting37;
      this.intSetting36 = se.setting38;
      this.intSetting53 = se.setting39;
      this.intSetting75 = se.setting40;
      this.intSetting18 = se.setting41;
      this.intSetting15 = se.setting42;
      this.intSetting33 = se.setting43;
      this.intSetting30 = se.setting44;
      this.intSetting21 = se.setting45;
      this.intSetting57 = se.setting46;
      this.intSetting77 = se.setting47;
      this.intSetting38 = se.setting48;
      this.intSetting29 = se.setting49;
      this.intSetting56 = se.setting50;
      this.intSetting63 = se.setting51;
      this.intSetting44 = se.setting52;
      this.intSetting60 = se.setting53;
      this.intSetting09 = se.setting54;
      this.intSetting28 = se.setting55;
      this.intSetting27 = se.setting56;
      this.intSetting22 = se.setting57;
      this.intSetting43 = se.setting58;
      this.intSetting34 = se.setting59;
      this.intSetting73 = se.setting60;
      this.intSetting68 = se.setting61;
      this.intSetting06 = se.setting62;
      this.intSetting74 = se.setting63;
      this.intSetting13 = se.setting64;
      this.intSetting54 = se.setting65;
      this.intSetting25 = se.setting66;
      this.intSetting52 = se.setting67;
      this.intSetting40 = se.setting68;
      this.intSetting37 = se.setting69;
      this.intSetting24 = se.setting70;
      this.intSetting70 = se.setting71;
      this.intSetting17 = se.setting72;
      this.intSetting78 = se.setting73;
      this.intSetting16 = se.setting74;
      this.intSetting08 = se.setting75;
      this.intSetting10 = se.setting76;
      this.intSetting58 = se.setting77;
      // Swapping the sources of two same-typed lines here changes which setting a reader sees
      // without any compile error, so the mapping must be checked by hand.
      this.intSetting01 = se.setting78;
   }
}
