/*
 * Builds the notice e-mail sent when a license is generated. It has a fixed subject, takes its
 * recipients from Constants.CONFIRMATION_MAILS, and wraps the text from getData in an HTML body.
 */
package br.com.mitenex.ganhefacil.util.mail;

import br.com.mitenex.ganhefacil.util.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyMail extends Mail {
  private String codeOfUser;
  private String license;

  public MyMail(String codeOfUser, String license) {
    this.codeOfUser = codeOfUser;
    this.license = license;
  }

  @Override
  public String getAssunto() {
    return "Propheta 2.0 - Licença Gerada";
  }

  @Override
  public List<String> getDestinatarios() {
    return Arrays.asList(Constants.CONFIRMATION_MAILS);
  }

  @Override
  public String getMessage() {
    String res = "Uma licença para o programa Propheta 2.0 foi gerada:<br><br>";
    // getData ends each line with a newline, which HTML ignores, so each newline becomes <br> to
    // keep one item per line in the body.
    res += "<b>" + getData().replace("\n", "<br>") + "</b>";
    return res;
	}

  /**
   * Monta o texto com data, hora, código do usuário e licença, agrupando os
   * dois últimos em blocos de 4 caracteres separados por ponto.
   */
  public String getData() {
    // Date and hour are both formatted from the same instant d, so they always agree.
    Date d = Calendar.getInstance().getTime();
    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    String date = df.format(d);
    df = new SimpleDateFormat("HH:mm");
    String hour = df.format(d);
    String code = "";
    String license = "";
    char[] auxC = codeOfUser.toCharArray();
    char[] auxL = this.license.toCharArray();
    // A dot follows every fourth character but never the last one, since k < length fails there: a
    // 10-character code ABCDEFGHIJ becomes ABCD.EFGH.IJ, and an 8-character code ABCDEFGH becomes
    // ABCD.EFGH.
    for (int k = 0; k < auxC.length; ) {
      code += auxC[k++];
      if ((k % 4) == 0 && k < auxC.length) {
        code += ".";
      }
    }
    for (int j = 0; j < auxL.length; ) {
      license += auxL[j++];
      if ((j % 4) == 0 && j < auxL.length) {
        license += ".";
      }
    }
        
    String data = "";
    data += "Data: " + date + ".\n";
    data += "Hora: " + hour + ".\n";
    data += "Código do usuário: " + code + ".\n";
    data += "Licença gerada: " + license + ".\n";
    return data;
  }
}
