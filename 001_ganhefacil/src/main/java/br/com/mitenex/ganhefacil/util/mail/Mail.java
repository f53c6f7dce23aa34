/*
 * Abstract base for sending e-mail. It holds the SMTP host and port as constants and declares
 * sendMail overloads that take a subject, a body and recipients given as one address, an array or
 * a list, and some of them also an attachment file name. Subclasses supply the subject, the
 * recipient list and the message body through the three abstract getters, so a caller builds one
 * subclass per kind of message.
 */
package br.com.mitenex.ganhefacil.util.mail;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Classe que fornece as ferramentas necessárias para o envio de e-mails.
 **/
public abstract class Mail {
  private static final String E_MAIL_ENVIO        = "";
  private static final String E_MAIL_AUTORIZACAO  = "";
  private static final String SENHA_AUTORIZACAO   = "";
  private static final String SMTP_SERVER         = "smtp.gmail.com";
  /**
   * Port 465 is the standard port for SMTP over implicit TLS, so the connection is encrypted from
   * its first byte.
   */
  private static final String SMTP_PORT           = "465";

  public void sendMail() throws MessagingException, UnsupportedEncodingException {
    sendMail(getAssunto(), getMessage(), getDestinatarios());
  }
  
  public void sendMail(String assunto, String corpo, String destinatario)
  throws MessagingException, UnsupportedEncodingException {
    sendMail(assunto, corpo, new String[] { destinatario });
  }
  
  public void sendMail(String assunto, String corpo, String[] destinatarios)
  throws MessagingException, UnsupportedEncodingException {
    sendMail(assunto, corpo, destinatarios, null);
  }

  public void sendMail(String assunto, String corpo, String[] destinatarios, String fileAnexo)
  throws MessagingException, UnsupportedEncodingException {
    sendMail(assunto, corpo, destinatarios, destinatarios.length, fileAnexo);
  }

  public void sendMail(String assunto, String corpo, List<String> destinatarios)
  throws MessagingException, UnsupportedEncodingException {
    sendMail(assunto, corpo, destinatarios.toArray(new String[0]));
  }

  /**
   * Sends to the first qtdDestinatarios addresses over SMTP with implicit TLS. The system
   * properties mail.smtp.host and mail.smtp.port, when given, replace the default server.
   */
  public void sendMail(String assunto, String corpo, String[] destinatarios, int qtdDestinatarios, String fileAnexo)
  throws MessagingException, UnsupportedEncodingException {
    Properties props = new Properties();
    props.put("mail.smtp.host", System.getProperty("mail.smtp.host", SMTP_SERVER));
    props.put("mail.smtp.port", System.getProperty("mail.smtp.port", SMTP_PORT));
    props.put("mail.smtp.ssl.enable", "true");
    props.put("mail.smtp.auth", String.valueOf(!E_MAIL_AUTORIZACAO.isEmpty()));
    Session session = Session.getInstance(props, new Authenticator() {
      @Override
      protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(E_MAIL_AUTORIZACAO, SENHA_AUTORIZACAO);
      }
    });

    MimeMessage message = new MimeMessage(session);
    // Without a sender in the constants, the session's local address is used.
    message.setFrom(E_MAIL_ENVIO.isEmpty() ? InternetAddress.getLocalAddress(session)
        : new InternetAddress(E_MAIL_ENVIO, "Propheta 2.0"));
    for (int k = 0; k < qtdDestinatarios; k++) {
      message.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatarios[k]));
    }
    message.setSubject(assunto, "UTF-8");

    MimeMultipart content = new MimeMultipart();
    MimeBodyPart body = new MimeBodyPart();
    body.setContent(corpo, "text/html; charset=UTF-8");
    content.addBodyPart(body);
    if (fileAnexo != null) {
      MimeBodyPart anexo = new MimeBodyPart();
      try {
        anexo.attachFile(new File(fileAnexo));
      } catch (IOException e) {
        throw new MessagingException("Erro ao anexar " + fileAnexo, e);
      }
      content.addBodyPart(anexo);
    }
    message.setContent(content);
    Transport.send(message);
  }

  /**
   * Obtém o assunto da mensagem de e-mail.
   * 
   * @return assunto da mensagem de e-mail.
   */
  public abstract String getAssunto();

  /**
   * Obtém a lista de emails para onde serão encaminhadas as mensagens de e-mail.
   * 
   * @return lista de emails para onde serão encaminhadas as mensagens de e-mail.
   */
  public abstract List<String> getDestinatarios();

  /**
   * Obtém o conteúdo de mensagem de e-mail.
   * 
   * @return conteúdo de mensagem de e-mail.
   */
  public abstract String getMessage();
}
