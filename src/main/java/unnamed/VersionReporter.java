package unnamed;

import java.util.concurrent.Callable;

class VersionReporter implements Callable {
    final PlayerData owner;

    VersionReporter(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.toText();
    }

    /**
     * Only two versions change the text. Any other version, or any Throwable while choosing, keeps the
     * default.
     */
    public String toText() {
        String versionString = ReportStrings.strings[0x21c & 0x2615];
        try {
            switch(this.owner.saveVersion) {
                case 19132: {
                    versionString = ReportStrings.strings[0x215 & 0x297];
                    break;
                }
                case 19133: {
                    versionString = ReportStrings.strings[0x216 & 0x2b16];
                }
            }
        }
        catch (Throwable versionError) {}
        // The numeric version is always shown next to the chosen text.
        return String.format(ReportStrings.strings[0x12d7 & ~0x5ce8], this.owner.saveVersion, versionString);
    }
}
