package main;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import data.Peak;
import data.Spectrum;

import org.junit.Test;

public class PeakSelectorTest {
	
	@Test
	public void selectByWindowKeepsTheClearPeaksOfEachSpectrum() {
		Spectrum spectrum = new Spectrum();
		spectrum.setFileName("a.txt");
		spectrum.setSpectrumIndex(3);
		spectrum.setRetentionTime(0.75);
		double[] masses = {100.0, 100.2, 100.4, 100.6, 100.8, 101.0, 101.2, 101.4, 101.6, 101.8, 102.0, 102.2, 102.4, 102.6};
		int[] intensities = {1200, 1200, 9000, 1200, 1200, 1200, 1200, 1200, 1200, 8000, 1200, 1200, 1200, 1200};
		for (int i = 0; i < masses.length; i++) {
			spectrum.addPeak(new Peak(masses[i], intensities[i]));
		}
		ArrayList<Spectrum> spectrumList = new ArrayList<Spectrum>();
		spectrumList.add(spectrum);
		
		ArrayList<Spectrum> result = new PeakSelector().selectByWindow(spectrumList);
		
		assertEquals(1, result.size());
		Spectrum selected = result.get(0);
		assertEquals("a.txt", selected.getFileName());
		assertEquals(3, selected.getSpectrumIndex());
		assertEquals(0.75, selected.getRetentionTime(), 0);
		assertEquals(2, selected.getPeakList().size());
		assertEquals(100.4, selected.getPeakList().get(0).getMass(), 0);
		assertEquals(9000, selected.getPeakList().get(0).getIntensity());
		assertEquals(101.8, selected.getPeakList().get(1).getMass(), 0);
		assertEquals(8000, selected.getPeakList().get(1).getIntensity());
	}
	
}
