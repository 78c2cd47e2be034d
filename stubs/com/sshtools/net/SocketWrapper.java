// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.sshtools.net;

import java.net.Socket;

public class SocketWrapper {

  private Socket _socket;

  public SocketWrapper(Socket socket) {
    _socket = socket;
  }

  public Socket getSocket() {
    return _socket;
  }
}
