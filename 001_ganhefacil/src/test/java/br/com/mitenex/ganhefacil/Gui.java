package br.com.mitenex.ganhefacil;

import br.com.mitenex.ganhefacil.util.Repository;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/** Test helper: runs the program on a copy of res/ and img/, drives frames and closes dialogs. */
public class Gui {

	/** Copies the shipped files into the working folder (target/run), closes all windows and loads them. */
	public static void reset() throws Exception {
		for (Window w : Window.getWindows())
			SwingUtilities.invokeAndWait(w::dispose);
		for (String dir : new String[] { "res", "img" }) {
			Files.createDirectories(Path.of(dir));
			try (var files = Files.list(Path.of("../..", dir))) {
				for (Path f : (Iterable<Path>) files::iterator)
					Files.copy(f, Path.of(dir, f.getFileName().toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Files.deleteIfExists(Path.of("res/generated.txt"));
		Repository.init();
	}

	/** Runs the action on the event thread and returns the messages of the dialogs it showed, closing each. */
	public static List<String> run(Runnable action) throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		List<String> messages = new ArrayList<>();
		Set<Window> seen = new HashSet<>();
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} finally {
				done.set(true);
			}
		});
		long end = System.currentTimeMillis() + 180_000;
		while (!done.get() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && seen.add(w)) {
					JOptionPane pane = find((JDialog) w, JOptionPane.class);
					if (pane != null) {
						Object m = pane.getMessage();
						messages.add(m instanceof JLabel ? ((JLabel) m).getText()
								: m instanceof JTextComponent ? ((JTextComponent) m).getText() : String.valueOf(m));
					}
					SwingUtilities.invokeLater(w::dispose);
				}
			}
		}
		SwingUtilities.invokeAndWait(() -> { });
		return messages;
	}

	/** The showing frame of the given type, or null. */
	public static <T> T frame(Class<T> type) {
		for (Frame f : Frame.getFrames())
			if (type.isInstance(f) && f.isShowing())
				return type.cast(f);
		return null;
	}

	public static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** All the text shown by labels and text components inside root. */
	public static String text(Container root) throws BadLocationException {
		StringBuilder s = new StringBuilder();
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel)
				s.append(((JLabel) c).getText()).append('\n');
			if (c instanceof JTextComponent)
				s.append(((JTextComponent) c).getDocument().getText(0, ((JTextComponent) c).getDocument().getLength())).append('\n');
			if (c instanceof Container)
				s.append(text((Container) c));
		}
		return s.toString();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
