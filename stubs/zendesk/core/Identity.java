// Stand-in for the Zendesk SDK (not served): Identity.
package zendesk.core;

public interface Identity {
}
