/*
 * Holds a sandbox id and a token array, both fixed at construction; the getter returns that same
 * array.
 */
package unnamed;

public class SandboxCredentials {
	private final String[] UserTokens;
	private final String SandboxId;

	public SandboxCredentials(String sandboxId, String[] userTokens) {
       SandboxId = sandboxId;
       UserTokens = userTokens;
   }

	public String[] getUserTokens() {
		return UserTokens;
	}

	public String getSandboxId() {
		return SandboxId;
	}
}
