/*
 * A fixed name and address pair for a LAN server; refresh does nothing here.
 */
package unnamed;

public class ServerEntry5 {
	private final String name;
	private final String address;

	public String getAddress() {
		return this.address;
	}

	public void refresh() {
	}

	public String getName() {
		return this.name;
	}

	public ServerEntry5(String name, String address) {
		this.name = name;
		this.address = address;
	}
}
