// Stand-in for the commercial SSH API that SFTPTst imports; the SSH and SFTP work is handed on to JSch.
package com.maverick.ssh2;

public class Ssh2Context {

  // JSch starts no key re-exchange of its own, so there is nothing to switch off.
  public void setKeyReExchangeDisabled(boolean disabled) {
  }
}
