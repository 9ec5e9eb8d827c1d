/*
 * Matches a type id plus an optional list of metadata values; the one-argument constructor leaves
 * the list null, which MatcherUtils.containsValue treats as accepting any metadata. Both matches
 * overloads require the type id to match first, and getMetas returns the stored array itself.
 */
package unnamed;

public class MetaMatcher {
    private int[] metas;
    private final int typeId;

    public MetaMatcher(final int typeId, final int[] metas) {
        this.metas = null;
        this.typeId = typeId;
        this.metas = metas;
    }

    /**
     * Uses the state's block id as the type id and its index as the metadata value.
     */
    public boolean matches(final BlockState state) {
        return state.getBlockId() == this.typeId && MatcherUtils.containsValue(state.getIndex(), this.metas);
    }

    @Override
    public String toString() {
        return StringTableQ.strings[21] + this.typeId + StringTableQ.strings[474] + GameDisplay.joinInts(this.metas);
    }

    public int[] getMetas() {
        return this.metas;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public int getBlockId() {
        return this.getTypeId();
    }

    public MetaMatcher(int typeId) {
        this.metas = null;
        this.typeId = typeId;
    }

    public boolean matches(final int typeId, final int metadata) {
        return typeId == this.typeId && MatcherUtils.containsValue(metadata, this.metas);
    }
}
