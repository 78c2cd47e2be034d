/*
 * Tests SFTPTst against an SSH server on localhost. runMain captures what main prints so the
 * banner and the reported size can be checked. The other tests call connect, login, disconnect,
 * assign_arg and doit directly and check the state flags, the login error and how auth codes
 * become text.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

// Runs against the local OpenSSH server that sftp-server.sh starts.
public class SFTPTstTest {

  /**
   * Files.size reads this path on the local disk, so the server must share the test machine's file
   * system.
   */
  private static final String FILE = "/home/sftpuser/in/GG_5.dat";

  private String runMain(String... args) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush pushes each println into the buffer straight away.
    System.setOut(new PrintStream(buffer, true));
    try {
      SFTPTst.main(args);
    } finally {
      // Restoring in finally keeps a throwing main from leaving later output captured.
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  public void mainCollectsTheFile() throws Exception {
    String out = runMain("localhost", "sftpuser", "sftppass", FILE);
    assertTrue(out.contains("Collecting(" + FILE + ") as 'sftpuser' from: localhost"));
    assertTrue(out.contains("File size: " + Files.size(Paths.get(FILE)) + ";"));
  }

  @Test
  public void mainWithOtherArgumentCountKeepsTheDefaults() {
    String out = runMain("localhost", "sftpuser", "sftppass");
    assertTrue(out.startsWith("Collecting(" + FILE + ") as 'sftpuser' from: localhost"));
    assertFalse(out.contains("File size"));
  }

  @Test
  public void callerSessionConnectsLogsInAndDisconnects() throws Exception {
    SFTPTst sftp = new SFTPTst();
    sftp.connect("localhost", 22, "sftpuser");
    assertTrue(sftp.isConnected());
    assertFalse(sftp.isLoggedIn());
    sftp.login("sftpuser", "sftppass");
    assertTrue(sftp.isLoggedIn());
    sftp.disconnect();
    assertFalse(sftp.isConnected());
    assertFalse(sftp.isLoggedIn());
  }

  @Test
  public void wrongPasswordFailsTheLogin() throws Exception {
    SFTPTst sftp = new SFTPTst();
    sftp.connect("localhost", 22, "sftpuser");
    try {
      sftp.login("sftpuser", "wrong");
      fail();
    } catch (Exception e) {
      assertEquals("auth state: FAILED", e.getMessage());
    }
    assertFalse(sftp.isLoggedIn());
    sftp.disconnect();
  }

  @Test(expected = Exception.class)
  public void missingRemoteFileThrows() throws Exception {
    SFTPTst sftp = new SFTPTst();
    sftp.assign_arg(new String[] {"localhost", "sftpuser", "sftppass", "/home/sftpuser/in/missing.dat"});
    sftp.doit();
  }

  @Test
  public void translatesAuthStates() {
    SFTPTst sftp = new SFTPTst();
    assertEquals("COMPLETE", sftp.translateAuthProtocolState(1));
    assertEquals("FAILED", sftp.translateAuthProtocolState(2));
    assertEquals("CANCELLED", sftp.translateAuthProtocolState(4));
    // Any code other than 1, 2 and 4 gives "(UNKNOWN)", as 3 does here.
    assertEquals("(UNKNOWN)", sftp.translateAuthProtocolState(3));
  }
}
