// Stand-in for the Zendesk Support SDK (not served): RequestStatus.
package zendesk.support;

public enum RequestStatus {
    New, Open, Pending, Solved, Closed
}
