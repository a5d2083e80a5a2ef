// Part of the cloud stand-in: the vendor's mail host. The addresses that the app's e-mail pages name as
// the recipient (the config's registeredEmail, the cancellation address) are on hosts that the hosts file
// points at this machine, where an SMTP server (subethasmtp) on port 25 (standin.smtpPort) takes the mail
// that a user's mail app sends there; the cloud reads each mail that comes in (AccountApi.mailed).
package standin.cloud;

import org.subethamail.smtp.server.SMTPServer;

import java.net.InetAddress;

final class MailHost {
    private final SMTPServer smtp;

    MailHost(CloudStandIn c) {
        smtp = SMTPServer.port(Integer.getInteger("standin.smtpPort", 25)).bindAddress(InetAddress.getLoopbackAddress())
                .messageHandler((context, from, to, data) -> AccountApi.mailed(c, from))
                .build();
        smtp.start();
    }

    void stop() {
        smtp.stop();
    }
}
