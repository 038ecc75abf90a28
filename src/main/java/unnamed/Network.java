package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;

/**
 * The client's one connection to the game server, whose address ("host:port") is the MIDlet
 * property Game-Server.
 */
final class Network
{
  private static Network instance;
  
  private OutputStream out;
  
  static Network instance()
  {
    if (instance == null) {
      instance = new Network();
    }
    return instance;
  }
  
  /**
   * Opens the connection on the first message. Writes the four bytes as one message; when the
   * server can't be reached the message is lost and the next one opens the connection again.
   */
  void sendUpgrade(byte type, byte kind, byte playerId, byte level)
  {
    try {
      if (out == null) {
        out = Connector.openOutputStream("socket://".concat(zing4u.midlet.getAppProperty("Game-Server")));
      }
      out.write(new byte[] { type, kind, playerId, level });
      out.flush();
    } catch (IOException e) {
      out = null;
    }
  }
}
