package unnamed;

/**
 * An immutable snapshot of generation settings. Every field is a final primitive copied once from
 * a Settings instance, so later changes to that instance never reach an existing object.
 */
public class WorldGenSettings {
   /**
    * Fields are public and read directly with no accessors, so renaming or retyping one means
    * updating every reader.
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
    * Package-private, so only code in this package builds one. No range checks or defaults are
    * applied; each value arrives exactly as read from se. The assignments are plain field reads,
    * so their order has no effect.
    */
   WorldGenSettings(Settings se) {
      this.floatSetting35 = se.floatSetting35;
      this.floatSetting20 = se.floatSetting20;
      this.floatSetting04 = se.floatSetting04;
      this.floatSetting45 = se.floatSetting45;
      this.floatSetting11 = se.floatSetting11;
      this.floatSetting66 = se.floatSetting66;
      this.floatSetting64 = se.floatSetting64;
      this.floatSetting67 = se.floatSetting67;
      this.floatSetting72 = se.floatSetting72;
      this.floatSetting07 = se.floatSetting07;
      this.floatSetting32 = se.floatSetting32;
      this.floatSetting51 = se.floatSetting51;
      this.floatSetting39 = se.floatSetting39;
      this.floatSetting48 = se.floatSetting79;
      this.floatSetting61 = se.floatSetting61;
      this.floatSetting65 = se.floatSetting65;
      this.intSetting76 = se.intSetting76;
      this.flagSetting46 = se.flagSetting46;
      this.flagSetting26 = se.flagSetting26;
      this.intSetting12 = se.intSetting12;
      this.flagSetting47 = se.flagSetting47;
      this.flagSetting71 = se.flagSetting71;
      this.flagSetting19 = se.flagSetting19;
      this.flagSetting41 = se.flagSetting41;
      this.flagSetting42 = se.flagSetting42;
      this.flagSetting69 = se.flagSetting69;
      this.flagSetting50 = se.flagSetting50;
      this.intSetting62 = se.intSetting62;
      this.flagSetting03 = se.flagSetting03;
      this.intSetting05 = se.intSetting05;
      this.flagSetting14 = se.flagSetting14;
      this.intSetting59 = se.intSetting59;
      this.intSetting02 = se.intSetting02;
      this.intSetting31 = se.intSetting31;
      this.intSetting55 = se.intSetting55;
      this.intSetting49 = se.intSetting49;
      this.intSetting23 = se.intSetting23;
      this.intSetting36 = se.intSetting36;
      this.intSetting53 = se.intSetting53;
      this.intSetting75 = se.intSetting75;
      this.intSetting18 = se.intSetting18;
      this.intSetting15 = se.intSetting15;
      this.intSetting33 = se.intSetting33;
      this.intSetting30 = se.intSetting30;
      this.intSetting21 = se.intSetting21;
      this.intSetting57 = se.intSetting57;
      this.intSetting77 = se.intSetting77;
      this.intSetting38 = se.intSetting38;
      this.intSetting29 = se.intSetting29;
      this.intSetting56 = se.intSetting56;
      this.intSetting63 = se.intSetting63;
      this.intSetting44 = se.intSetting44;
      this.intSetting60 = se.intSetting60;
      this.intSetting09 = se.intSetting09;
      this.intSetting28 = se.intSetting28;
      this.intSetting27 = se.intSetting27;
      this.intSetting22 = se.intSetting22;
      this.intSetting43 = se.intSetting43;
      this.intSetting34 = se.intSetting34;
      this.intSetting73 = se.intSetting73;
      this.intSetting68 = se.intSetting68;
      this.intSetting06 = se.intSetting06;
      this.intSetting74 = se.intSetting74;
      this.intSetting13 = se.intSetting13;
      this.intSetting54 = se.intSetting54;
      this.intSetting25 = se.intSetting25;
      this.intSetting52 = se.intSetting52;
      this.intSetting40 = se.intSetting40;
      this.intSetting37 = se.intSetting37;
      this.intSetting24 = se.intSetting24;
      this.intSetting70 = se.intSetting70;
      this.intSetting17 = se.intSetting17;
      this.intSetting78 = se.intSetting78;
      this.intSetting16 = se.intSetting16;
      this.intSetting08 = se.intSetting08;
      this.intSetting10 = se.intSetting10;
      this.intSetting58 = se.intSetting58;
      this.intSetting01 = se.intSetting01;
   }
}
