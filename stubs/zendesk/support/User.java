// Stand-in for the Zendesk Support SDK (not served): User — a person taking part in a ticket.
package zendesk.support;

public class User {
    Long id;
    String name;
    boolean isAgent;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAgent() {
        return isAgent;
    }
}
