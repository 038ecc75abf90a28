import java.io.DataInputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the game's server: listens on the port given (5555 by default, the port of the
 * Game-Server setting) and prints each upgrade message it receives as its four numbers.
 */
public class GameServer
{
  public static void main(String[] args) throws Exception
  {
    ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 5555);
    System.out.println("GameServer listening on " + server.getLocalPort());
    while (true) {
      Socket client = server.accept();
      DataInputStream in = new DataInputStream(client.getInputStream());
      try {
        while (true) {
          byte[] message = new byte[4];
          in.readFully(message);
          System.out.println("upgrade " + message[0] + " " + message[1] + " " + message[2] + " " + message[3]);
        }
      } catch (EOFException e) {
        client.close();
      }
    }
  }
}
