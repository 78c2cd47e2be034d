// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh;

public class SshException extends Exception {

  public SshException(Throwable cause) {
    super(cause);
  }
}
