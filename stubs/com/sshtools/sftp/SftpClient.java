// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.sshtools.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshException;

import java.io.InputStream;

public class SftpClient {

  private ChannelSftp _channel;

  public SftpClient(SshClient ssh) throws SshException {
    try {
      _channel = (ChannelSftp) ssh.getSession().openChannel("sftp");
      _channel.connect();
    } catch (Exception e) {
      throw new SshException(e);
    }
  }

  // A missing file throws here, before any byte is read.
  public InputStream getInputStream(String path) throws SshException {
    try {
      return _channel.get(path);
    } catch (Exception e) {
      throw new SshException(e);
    }
  }
}
