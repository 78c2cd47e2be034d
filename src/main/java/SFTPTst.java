/*
 * Downloads one remote file over SFTP and reports its byte count and elapsed time. main takes
 * host, user, password and path from exactly four command-line arguments, otherwise keeping the
 * defaults, prints them, then calls doit. doit opens a socket to port 22, runs the SSH2 handshake,
 * authenticates by password and reads the file in 32 KB chunks while counting bytes. connect must
 * run before login, since loginWithAuthClient uses _ssh, and the SftpClient exists only after
 * authentication succeeds. disconnect runs in a finally block, closing the SSH client and socket
 * and clearing all three fields.
 */
import com.maverick.ssh.PasswordAuthentication;
import com.maverick.ssh.SshAuthentication;
import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshConnector;
import com.maverick.ssh.SshException;
import com.maverick.ssh2.Ssh2Context;
import com.sshtools.net.SocketWrapper;
import com.sshtools.sftp.SftpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;


public class SFTPTst {

  private Socket _socket = null;
  private SftpClient _sftp = null;
  private SshClient _ssh = null;
  /**
   * Milliseconds used as the connect timeout and, when non-zero, as the socket read timeout.
   */
  private int _timeout = 5000;



  /**
   * Becomes true as soon as connect yields an SSH client, before any authentication.
   */
  public boolean isConnected() {
    return (_ssh != null);
  }

  /**
   * True only after authentication returned 1 and the SFTP client was built.
   */
  public boolean isLoggedIn() {
    return (_sftp != null);
  }


  /**
     * Get a <code>SshConnector</code> instance restricted to SSH2 with
     * key re-exchange disabled.
     *
     * @return SshConnector
     * @throws SshException
     */
    protected SshConnector getSshConnector() throws SshException {
        SshConnector con = SshConnector.getInstance();

            con.setSupportedVersions(SshConnector.SSH2);

        // Cast the newly retrieved context to an SSH2Context
        Ssh2Context cxt = (Ssh2Context)con.getContext(SshConnector.SSH2);
        cxt.setKeyReExchangeDisabled(true);

        return con;
    }



  public void connect(String host, int port, String username) throws Exception {

    SshConnector con = getSshConnector();
    // Create a socket to the SFTP server
    _socket = new Socket();

    // Connect the socket
    _socket.connect(new InetSocketAddress(host, port), _timeout);

    // Puts the same limit on each blocking read, so a stalled server raises a timeout instead of
    // hanging.
    if(_timeout != 0) {
      _socket.setSoTimeout(_timeout);
    }

    // Get an SshClient!
    _ssh = con.connect(new SocketWrapper(_socket), username);
  }

  public void disconnect() {


    // Each resource is released only if set, so a partial connect or a second call does nothing
    // extra.
    if(_ssh != null)
      _ssh.disconnect();


    if(_socket != null) {
      try {
        _socket.close();
      } catch(IOException ioe) {
          ioe.printStackTrace();
      }
    }


    // Clearing the fields makes isConnected and isLoggedIn report false afterwards.
    _sftp = null;
    _ssh = null;
    _socket = null;

  }


  /**
   * Perform a login with a username and password
   *
   * @param username The username to login with
   * @param password The password to login with
   *
   * @throws Exception
   */
  public void login(String username, String password) throws Exception {

    PasswordAuthentication pwd = new PasswordAuthentication();

      pwd.setUsername(username);
      pwd.setPassword(password);
      loginWithAuthClient(pwd);
  }

  /**
   * A utility function that translates an authentication result
   * state identifier into a string
   *
   * @param state
   * @return String
   */
  public String translateAuthProtocolState(int state) {
    // Only codes 1, 2 and 4 are named; any other value, such as 3, maps to (UNKNOWN).
    switch (state) {
            case 1:
                return "COMPLETE";

            case 2:
                return "FAILED";

            case 4:
                return "CANCELLED";

            default:
                return "(UNKNOWN)";
        }
  }

  /**
   * Authenticate with the given client and open the SFTP session
   *
   * @param client
   *
   * @throws Exception
   */
  public void loginWithAuthClient(SshAuthentication client) throws Exception {

          // Needs connect to have run first, because _ssh is null otherwise.
          int result = _ssh.authenticate(client);

          // Any result other than 1 aborts with the translated state, so 2 gives "auth state:
          // FAILED" and _sftp stays null.
          if (result != 1) {
            throw new Exception("auth state: " + translateAuthProtocolState(result));
          } else {
            _sftp = new SftpClient(_ssh);
          }

  }



  private String _host = "localhost";
  private String _user = "sftpuser";
  private String _password = "<password>";
  private String _file_with_path = "/home/sftpuser/in/GG_5.dat";


   public void info() {
         System.out.println("Collecting("+_file_with_path+") as '" + _user + "' from: " + _host);
    }

    public void assign_arg(String [] args) {

        // Any other argument count keeps every default.
        if (args.length == 4) {
            _host = args[0];
            _user = args[1];
            _password = args[2];
            _file_with_path = args[3];
        }
    }

        public void doit ()  throws Exception {
        int res;
        int buffSize=1024*32;
        long byteCounter =0;

        byte [] buff = new byte [buffSize];
        byte [] dataBuff;
        long start=System.currentTimeMillis();

        try {
          connect(this._host, 22, this._user);

          // Login using password authentication
          login(this._user, this._password);

          InputStream inStream = _sftp.getInputStream(_file_with_path);

          try {
            // The loop stops when read returns 0 or -1 at end of stream.
            while(0 < (res =inStream.read(buff))) {
              // A full buffer is handed to dataBuff and replaced, so the next read cannot
              // overwrite it; a short read is copied into an exact-length array, so a final
              // 1000-byte read gives a 1000-byte dataBuff.
              if(res == buffSize) {
                dataBuff = buff;
                buff=new byte[buffSize];

              } else {
                dataBuff = new byte[res];
                System.arraycopy(buff,0,dataBuff,0,res);
              }

              byteCounter += res;
            }
          } finally {
            inStream.close();
          }

          // Elapsed time includes connecting and authenticating, and integer division truncates,
          // so 1999 ms prints 1.
          long total = System.currentTimeMillis()-start;
          System.out.println("File size: " + byteCounter + "; Transfer time (sec): " + total/1000);
        } finally {
          disconnect();
        }

    }

public static void main( String[] arguments )
{
        SFTPTst sftpTst = new SFTPTst();
    sftpTst.assign_arg(arguments);
    sftpTst.info();
    try {
      sftpTst.doit();
    } catch (Exception e) {
      e.printStackTrace();
    }

}

}
