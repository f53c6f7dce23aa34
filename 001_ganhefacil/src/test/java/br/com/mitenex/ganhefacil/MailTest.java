/*
 * Sends mail through MyMail to a GreenMail SMTPS server that is started fresh for each test and
 * stopped after it, then inspects what arrived. Mail is pointed at the local server only through
 * the mail.smtp.host and mail.smtp.port system properties, so the tests expect MyMail to take its
 * server from them. The first test checks the licence notice built from the two constructor
 * strings. The second checks the general send with a subject, an HTML body, two recipients and an
 * attached file.
 */
package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.mail.MyMail;

import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Security;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MailTest {

	private GreenMail server;

	@BeforeEach
	void setUp() {
		// The local server's certificate is self-signed.
		Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
		server = new GreenMail(ServerSetupTest.SMTPS);
		server.start();
		System.setProperty("mail.smtp.host", "localhost");
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTPS.getPort()));
	}

	@AfterEach
	void tearDown() {
		server.stop();
	}

	@Test
	void licenceNoticeArrivesWithSubjectRecipientsAndBody() throws Exception {
		MyMail mail = new MyMail("ABCDEFGHIJKLMNOP", "QRSTUVWXYZ0123456789ABCD");
		mail.sendMail();
		MimeMessage[] received = server.getReceivedMessages();
		// GreenMail keeps one received copy per delivered recipient, so the count equals the
		// number of confirmation addresses.
		assertEquals(Constants.CONFIRMATION_MAILS.length, received.length);
		MimeMessage message = received[0];
		assertEquals("Propheta 2.0 - Licença Gerada", message.getSubject());
		assertEquals(Constants.CONFIRMATION_MAILS[0], message.getRecipients(Message.RecipientType.TO)[0].toString());
		String body = (String) ((MimeMultipart) message.getContent()).getBodyPart(0).getContent();
		// The first constructor string comes back grouped in fours with dots, and the <br> shows
		// the body is built as HTML.
		assertTrue(body.contains("ABCD.EFGH.IJKL.MNOP") && body.contains("<br>"), body);
	}

	@Test
	void attachmentArrivesBesideTheBody() throws Exception {
		Path file = Files.writeString(Files.createTempFile("anexo", ".txt"), "conteudo do anexo");
		new MyMail("A", "B").sendMail("Assunto", "<b>corpo</b>", new String[] { "a@localhost", "b@localhost" },
				file.toString());
		MimeMessage message = server.getReceivedMessages()[0];
		assertEquals(2, message.getAllRecipients().length);
		MimeMultipart parts = (MimeMultipart) message.getContent();
		assertEquals(2, parts.getCount());
		assertEquals(file.getFileName().toString(), parts.getBodyPart(1).getFileName());
		assertEquals("conteudo do anexo", parts.getBodyPart(1).getContent());
	}
}
