package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Starts zing4u once in the headless emulator, pointed at a game server socket of the tests. */
final class Emulator {
  private static ServerSocket server;
  private static DataInputStream received;

  static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    server = new ServerSocket(0);
    server.setSoTimeout(5000);
    File jad = File.createTempFile("program", ".jad");
    try (FileWriter out = new FileWriter(jad)) {
      out.write("Game-Server: localhost:" + server.getLocalPort() + "\n");
    }
    Headless.main(new String[] {"--rms", "memory", "--propertiesjad", jad.getPath(),
        "--appclassloader", "system", "unnamed.zing4u"});
    after(null);
  }

  static Displayable current() {
    return Display.getDisplay(zing4u.midlet).getCurrent();
  }

  /** Waits for the screen to change from previous, as the event thread shows the next one. */
  static Displayable after(Displayable previous) throws InterruptedException {
    for (int i = 0; i < 100 && current() == previous; i++) {
      Thread.sleep(50);
    }
    return current();
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(zing4u.midlet).getDisplayAccess();
  }

  /** Presses the current screen's command with this label, then waits for the next screen. */
  static Displayable press(String label) throws InterruptedException {
    Displayable shown = current();
    Vector commands = display().getCurrentUI().getCommandsUI();
    for (int i = 0; i < commands.size(); i++) {
      if (((CommandUI) commands.elementAt(i)).getCommand().getLabel().equals(label)) {
        display().commandAction(((CommandUI) commands.elementAt(i)).getCommand(), shown);
        return after(shown);
      }
    }
    throw new AssertionError("no command " + label);
  }

  /** Opens the battle menu and selects the entry with this text. */
  static Displayable choose(String text) throws InterruptedException {
    List menu = (List) press("Menu");
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getString(i).equals(text)) {
        menu.setSelectedIndex(i, true);
        display().commandAction(List.SELECT_COMMAND, menu);
        return after(menu);
      }
    }
    throw new AssertionError("no entry " + text);
  }

  /** The next upgrade message that reached the game server. */
  static byte[] receive() throws Exception {
    if (received == null) {
      Socket client = server.accept();
      client.setSoTimeout(5000);
      received = new DataInputStream(client.getInputStream());
    }
    byte[] message = new byte[4];
    received.readFully(message);
    return message;
  }

  static int pending() throws Exception {
    Thread.sleep(200);
    return received.available();
  }
}
