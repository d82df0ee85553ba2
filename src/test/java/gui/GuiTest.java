/*
 * Runs the converter end to end through its Swing window. It writes three peak-list files into a
 * temporary folder, starts main.Main, finds the window by title, fills its three text fields and
 * clicks RUN twice: first with Overwrite and an invalid threshold, then with Append on the same
 * output. Each time the CSV is read back and compared after sorting, so row order is not checked.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The conversion job as a user runs it: the window that main.Main opens, its fields, its radio
 * buttons and its RUN button. Needs a display (Xvfb where there is none).
 */
public class GuiTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Expected first line of the CSV; after Append it must still appear only once, at the top.
	 */
	private static final String HEADER = "sample,No,rt,mz,maxo,sn,Width";
	
	@Test
	public void runConvertsEveryPeakListInTheFolderToOneCsv() throws Exception {
		File input = folder.newFolder("in");
		write(new File(input, "a.txt"), "Peak list export\n"
				+ "Scan\t#\t1\nRT\t0.52\n\n100.2\t1500\n101.0\t999\n102.7\t5000\n\n"
				+ "Scan\t#\t2\nRT\t0.61\n\n200.0\t1000\n200.5\t2500\n\n");
		// Its rows are expected in the output despite the upper-case extension.
		write(new File(input, "b.TXT"), "Scan\t#\t7\nRT\t1.25\n\n300.1\t4500\n\n");
		// No row from this file appears in the expected output, so files not ending in .txt are
		// expected to be skipped.
		write(new File(input, "c.csv"), "Scan\t#\t9\nRT\t2.0\n\n400.0\t9000\n\n");
		File output = new File(folder.getRoot(), "result");
		
		Main.main(new String[0]);
		Frame frame = null;
		// The last showing frame with this title wins; if none matches, frame stays null and
		// collect fails.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().equals("PeakList Format Converter")) {
				frame = f;
			}
		}
		final List<Component> components = new ArrayList<Component>();
		collect(frame, components);
		final List<JTextField> fields = new ArrayList<JTextField>();
		JTextArea display = null;
		for (Component c : components) {
			if (c instanceof JTextField) {
				fields.add((JTextField) c);
			} else if (c instanceof JTextArea) {
				display = (JTextArea) c;
			}
		}
		// Index 0 is the input folder, 1 the output path and 2 the threshold, following collect's
		// depth-first order; reordering the window's fields breaks these lines.
		fields.get(0).setText(input.getAbsolutePath());
		fields.get(1).setText(output.getAbsolutePath());
		// Not a number, so the run is expected to fall back to 1000 and say so in the text area.
		fields.get(2).setText("ten");
		click(components, "Overwrite");
		
		// Peaks at 999 and 1000 are missing, and sn is intensity over 1000, e.g. 1500 gives 1.5.
		List<String> rows = Arrays.asList(
				"a.txt,1,0.52,100.2,1500,1.5,0",
				"a.txt,1,0.52,102.7,5000,5.0,0",
				"a.txt,2,0.61,200.5,2500,2.5,0",
				"b.TXT,7,1.25,300.1,4500,4.5,0");
		List<String> lines = read(new File(output.getPath() + ".csv"));
		assertEquals(HEADER, lines.get(0));
		assertEquals(rows, sorted(lines.subList(1, lines.size())));
		assertTrue(display.getText().contains("Threshold Value ERROR, Default Value 1000 is used."));
		
		click(components, "Append");
		lines = read(new File(output.getPath() + ".csv"));
		assertEquals(HEADER, lines.get(0));
		List<String> twice = new ArrayList<String>(rows);
		twice.addAll(rows);
		// Append adds a second copy of every row without repeating the header.
		assertEquals(sorted(twice), sorted(lines.subList(1, lines.size())));
		frame.dispose();
	}
	
	/**
	 * Selects the radio button of that name, then clicks RUN, on the event thread.
	 */
	private void click(final List<Component> components, final String option) throws Exception {
		// The checks that follow read the file right after this returns, so they rely on RUN
		// finishing its work inside doClick.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Component c : components) {
					if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(option)) {
						((AbstractButton) c).setSelected(true);
					}
				}
				for (Component c : components) {
					if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals("RUN")) {
						((AbstractButton) c).doClick();
					}
				}
			}
		});
	}
	
	/**
	 * Each container is listed before its children, which fixes the field order used above.
	 */
	private void collect(Container container, List<Component> components) {
		for (Component c : container.getComponents()) {
			components.add(c);
			if (c instanceof Container) {
				collect((Container) c, components);
			}
		}
	}
	
	private void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	private List<String> read(File file) throws Exception {
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}
	
	private List<String> sorted(List<String> lines) {
		List<String> copy = new ArrayList<String>(lines);
		Collections.sort(copy);
		return copy;
	}
	
}
