// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

public class SshClient {

  private Session _session;

  SshClient(Session session) {
    _session = session;
  }

  public Session getSession() {
    return _session;
  }

  // 1 (COMPLETE) when the server takes the password, 2 (FAILED) when it refuses it.
  public int authenticate(SshAuthentication auth) throws SshException {
    _session.setPassword(((PasswordAuthentication) auth).getPassword());
    try {
      _session.connect();
      return 1;
    } catch (JSchException e) {
      if (e.getMessage() != null && e.getMessage().startsWith("Auth fail")) {
        return 2;
      }
      throw new SshException(e);
    }
  }

  public void disconnect() {
    _session.disconnect();
  }
}
