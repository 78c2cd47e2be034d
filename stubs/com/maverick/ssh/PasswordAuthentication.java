// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh;

public class PasswordAuthentication implements SshAuthentication {

  private String _password;

  // The JSch session already carries the user name given to SshConnector.connect.
  public void setUsername(String username) {
  }

  public void setPassword(String password) {
    _password = password;
  }

  public String getPassword() {
    return _password;
  }
}
