/*
 * Shows a fixed table string when the client reports isIntegrated, and the session username
 * otherwise.
 */
package unnamed;

public class CurrentPlayerElement extends TextWidget {

    @Override
    public Object getValue() {
        return this.client.isIntegrated() ? CommonStrings.strings[302] : this.client.getSession().getUsername();
    }

    @Override
    public String getDisplayText() {
        return MessageKeys.strings[909];
    }

    public CurrentPlayerElement() {
        super(InfoStrings.strings[457], 18);
    }
}
