// Stand-in for the vendor pairing SDK's model com.q360.fastconnect.api.model (not served): which
// help page a failure links to.
package com.q360.fastconnect.api.model;

public enum ConnectErrorType {
    MORE_HELPER, SUPPORT_5G_HELP, CONN_NET_ERROR
}
