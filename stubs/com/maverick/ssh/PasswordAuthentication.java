// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh;

public class PasswordAuthentication implements SshAuthentication {

  private String _username;
  private String _password;

  public void setUsername(String username) {
    _username = username;
  }

  public void setPassword(String password) {
    _password = password;
  }

  public String getPassword() {
    return _password;
  }
}
