/*
 * Abstract base for sending e-mail. It holds the SMTP host and port as constants and declares
 * sendMail overloads that take a subject, a body and recipients given as one address, an array or
 * a list, and some of them also an attachment file name. Subclasses supply the subject, the
 * recipient list and the message body through the three abstract getters, so a caller builds one
 * subclass per kind of message.
 */
package br.com.mitenex.ganhefacil.util.mail;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.mail.MessagingException;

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

  public void sendMail() throws MessagingException, UnsupportedEncodingException {}
  
  public void sendMail(String assunto, String corpo, String destinatario)
  throws MessagingException, UnsupportedEncodingException {}
  
  public void sendMail(String assunto, String corpo, String[] destinatarios)
  throws MessagingException, UnsupportedEncodingException {}

  public void sendMail(String assunto, String corpo, String[] destinatarios, String fileAnexo)
  throws MessagingException, UnsupportedEncodingException {}

  public void sendMail(String assunto, String corpo, List<String> destinatarios)
  throws MessagingException, UnsupportedEncodingException {}

  public void sendMail(String assunto, String corpo, String[] destinatarios, int qtdDestinatarios, String fileAnexo)
  throws MessagingException, UnsupportedEncodingException {}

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
