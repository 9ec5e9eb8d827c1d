package unnamed;

public class HiddenModule extends Module
{
    public static HiddenModule instance;
    
    /**
     * Registers itself as the shared instance. It does not enable itself.
     */
    public HiddenModule() {
        super(ShaderStringTable.strings[871], 16);
        HiddenModule.instance = this;
    }
}
