// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;
import com.maverick.ssh2.Ssh2Context;
import com.sshtools.net.SocketWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SshConnector {

  public static final int SSH2 = 2;

  private Ssh2Context _context = new Ssh2Context();

  public static SshConnector getInstance() {
    return new SshConnector();
  }

  // JSch speaks SSH2 alone, so there is no other version to leave out.
  public void setSupportedVersions(int versions) {
  }

  public Object getContext(int version) {
    return _context;
  }

  // The session runs over the caller's own socket, keeping its timeouts; nothing is sent until
  // authenticate.
  public SshClient connect(SocketWrapper transport, String username) throws SshException {
    Socket socket = transport.getSocket();
    try {
      Session session = new JSch().getSession(username, socket.getInetAddress().getHostAddress(), socket.getPort());
      session.setSocketFactory(new SocketFactory() {
        public Socket createSocket(String host, int port) {
          return socket;
        }

        public InputStream getInputStream(Socket s) throws java.io.IOException {
          return s.getInputStream();
        }

        public OutputStream getOutputStream(Socket s) throws java.io.IOException {
          return s.getOutputStream();
        }
      });
      session.setConfig("StrictHostKeyChecking", "no");
      session.setDaemonThread(true);
      return new SshClient(session);
    } catch (JSchException e) {
      throw new SshException(e);
    }
  }
}
