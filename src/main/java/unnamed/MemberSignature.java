/*
 * Immutable pair of a member name and its signature; the constructor takes the name first.
 */
package unnamed;

public class MemberSignature {
    private final String signature;
    private final String name;

    public String getSignature() {
        return this.signature;
    }

    public MemberSignature(String memberName, String memberSignature) {
        this.name = memberName;
        this.signature = memberSignature;
    }

    public String getName() {
        return this.name;
    }
}
