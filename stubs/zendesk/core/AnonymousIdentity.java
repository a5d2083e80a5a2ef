// Stand-in for the Zendesk SDK (not served): AnonymousIdentity.
package zendesk.core;

public class AnonymousIdentity implements Identity {
    /**
     * This builder takes only an email identifier, while the Zendesk SDK's
     * AnonymousIdentity.Builder also offers withNameIdentifier for the user's name.
     */
    public static class Builder {
        private String email;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(email);
        }
    }

    private final String email;

    private AnonymousIdentity(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
