/*
 * Checks that PeakReader.parseFile splits a file into one spectrum per Scan block and keeps only
 * peaks above the noise threshold, including in a last block with no blank line after it.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import data.Spectrum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PeakReaderTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void parseFileKeepsTheSpectrumThatEndsAtTheEndOfTheFile() throws Exception {
		File file = folder.newFile("a.txt");
		// Without a trailing blank line, the second spectrum survives only if the reader closes
		// the open spectrum at end of file.
		Files.write(file.toPath(), ("Scan\t#\t1\nRT\t0.52\n\n100.2\t1500\n101.0\t1000\n\n"
				+ "Scan\t#\t2\nRT\t0.61\n\n200.0\t2500\n200.5\t999\n").getBytes(StandardCharsets.UTF_8));
		PeakReader peakReader = new PeakReader();
		peakReader.setNoiseThreshold(1000);
		
		ArrayList<Spectrum> spectrumList = peakReader.parseFile(file.getAbsolutePath());
		
		assertEquals(2, spectrumList.size());
		// 101.0 at exactly 1000 is dropped, so a peak must be strictly above the threshold.
		assertEquals(1, spectrumList.get(0).getPeakList().size());
		assertEquals(100.2, spectrumList.get(0).getPeakList().get(0).getMass(), 0);
		assertEquals(2, spectrumList.get(1).getSpectrumIndex());
		assertEquals(0.61, spectrumList.get(1).getRetentionTime(), 0);
		assertEquals(1, spectrumList.get(1).getPeakList().size());
		assertEquals(2500, spectrumList.get(1).getPeakList().get(0).getIntensity());
	}
	
}
